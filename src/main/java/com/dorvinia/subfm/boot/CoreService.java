/*
 * Service that only returns a plain Binder and reads no start action.
 */
package com.dorvinia.subfm.boot;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class CoreService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}
}
