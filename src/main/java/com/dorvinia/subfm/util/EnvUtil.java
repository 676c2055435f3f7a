/*
 * Reads an int from the app's preferences under the given key, giving 0 when it is unset.
 */
package com.dorvinia.subfm.util;

import com.dorvinia.subfm.App;

public final class EnvUtil {
	public static final String serverTypeKey = "server_type";

	public static int getServerType(String key) {
		return App.getPreferences().getInt(key, 0);
	}
}
