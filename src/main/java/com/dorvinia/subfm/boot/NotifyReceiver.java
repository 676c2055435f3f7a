/*
 * setup starts NotifyService from App.context. On creation that service puts itself in the
 * foreground with a notification titled by sub_app_title, which keeps the process at foreground
 * priority.
 */
package com.dorvinia.subfm.boot;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daren.radio.app.R;
import com.dorvinia.subfm.App;

public class NotifyReceiver {
	public static void setup() {
		App.context.startService(new Intent(App.context, NotifyService.class));
	}

	public static class NotifyService extends Service {
		@Override
		public void onCreate() {
			super.onCreate();
			startForeground(1, new Notification.Builder(this).setContentTitle(getString(R.string.sub_app_title))
					.setSmallIcon(android.R.drawable.ic_media_play).build());
		}

		@Override
		public IBinder onBind(Intent intent) {
			// Null means the service cannot be bound, only started.
			return null;
		}
	}
}
