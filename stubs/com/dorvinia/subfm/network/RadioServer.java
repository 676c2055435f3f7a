/* Stand-in for the radio server, which can't be reached: it serves its catalogue, radios, from memory. */
package com.dorvinia.subfm.network;

import com.dorvinia.subfm.model.Radio;

import java.util.ArrayList;
import java.util.List;

public final class RadioServer {
	public static final List<Radio> radios = new ArrayList<>();

	public static List<Radio> search(String keyword) {
		List<Radio> found = new ArrayList<>();
		for (Radio radio : radios) {
			if (radio.name.contains(keyword)) {
				found.add(new Radio(radio.id, radio.name, radio.copyrightId));
			}
		}
		return found;
	}

	public static Radio getRadio(long id) {
		for (Radio radio : radios) {
			if (radio.id == id) {
				Radio copy = new Radio(id, radio.name, radio.copyrightId);
				copy.url = radio.url;
				copy.episodeCount = radio.episodeCount;
				return copy;
			}
		}
		return null;
	}

	public static List<Long> getPrograms(long radioId, int offset, int count) {
		List<Long> ids = new ArrayList<>();
		Radio radio = getRadio(radioId);
		for (int i = offset; radio != null && i < radio.episodeCount && ids.size() < count; i++) {
			ids.add(radioId * 1000 + i);
		}
		return ids;
	}
}
