/*
 * Broadcasts an intent whose action is the key, limited by setPackage to receivers in this app.
 */
package com.dorvinia.subfm.network;

import android.content.Intent;

import com.dorvinia.subfm.App;

public class Notifier {
	public void post(String key, Object data) {
		App.context.sendBroadcast(new Intent(key).setPackage(App.context.getPackageName()));
	}
}
