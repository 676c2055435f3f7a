/*
 * Shared playback record: MediaPlayerService writes state, others read it through getState, and
 * connection clears bound when the service it was bound to is lost.
 */
package com.dorvinia.subfm.audioengine;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class PlayerManager {
	public boolean bound;
	int state;

	public final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bound = false;
		}
	};

	public int getState() {
		return state;
	}
}
