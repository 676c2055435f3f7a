/*
 * Scene of type 54 that fetches one radio from the server, saves it with detailFlag set to 1, and
 * stores the entry and a status as its request and response.
 */
package com.dorvinia.subfm.network.scenes;

import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.model.Radio;
import com.dorvinia.subfm.network.RadioServer;
import com.dorvinia.subfm.network.RequestResponse;
import com.dorvinia.subfm.network.Scene;
import com.dorvinia.subfm.network.requests.EntryData;
import com.dorvinia.subfm.network.responses.PlayerData;
import com.dorvinia.subfm.protocol.PlayerStatus;

public class RadioDetailScene extends Scene {
	private final EntryData entry;

	public RadioDetailScene(long radioId, int copyrightId) {
		entry = new EntryData(radioId, copyrightId);
	}

	@Override
	public int getType() {
		return 54;
	}

	@Override
	public void doScene() {
		Radio radio = RadioServer.getRadio(entry.radioId);
		if (radio != null) {
			radio.detailFlag = 1;
			// Saving replaces any stored Radio for that id as a whole, so the server copy's url
			// and episodeCount take over.
			AppRuntime.getStorage().radioStorage.save(radio);
		}
		PlayerData data = new PlayerData();
		// A found radio gives code 0, and a missing one gives 1.
		data.status = new PlayerStatus(radio == null ? 1 : 0);
		requestResponse = new RequestResponse(entry, data);
	}
}
