/*
 * Keeps the download folder in the app's preferences, falling back to the app's external Music
 * folder when none is saved; setDownloadPath commits synchronously.
 */
package com.dorvinia.subfm.util.data;

import android.os.Environment;

import com.dorvinia.subfm.App;

public final class StorageUtil {
	public static String getDownloadPath() {
		return App.getPreferences().getString("download_path",
				App.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath());
	}

	public static void setDownloadPath(String path) {
		App.getPreferences().edit().putString("download_path", path).commit();
	}
}
