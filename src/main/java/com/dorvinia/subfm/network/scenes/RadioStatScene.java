/*
 * Scene of type 55 that asks the server for up to count program ids of a radio, starting at
 * localCount, and appends each one to ProgramStorage.
 */
package com.dorvinia.subfm.network.scenes;

import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.network.RadioServer;
import com.dorvinia.subfm.network.Scene;

public class RadioStatScene extends Scene {
	private final long radioId;
	private final int localCount;
	private final int count;

	public RadioStatScene(long radioId, int localCount, int count, int episodeCount) {
		this.radioId = radioId;
		this.localCount = localCount;
		this.count = count;
	}

	@Override
	public int getType() {
		return 55;
	}

	@Override
	public void doScene() {
		for (long programId : RadioServer.getPrograms(radioId, localCount, count)) {
			// Appends without a duplicate check, so running the same range twice stores its ids
			// twice.
			AppRuntime.getStorage().programStorage.add(radioId, programId);
		}
	}
}
