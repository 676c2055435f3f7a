/*
 * userId is read once when the session is built; any id above 0 counts as logged in.
 */
package com.dorvinia.subfm.util.data;

import com.dorvinia.subfm.App;

public class UserSession {
	public final long userId = App.getPreferences().getLong("session_uid", 0);

	public boolean isLoggedIn() {
		return userId > 0;
	}
}
