/*
 * Keeps the Context the application class stores in onCreate and opens the app's private
 * preferences through it; calling getPreferences before then throws NullPointerException.
 */
package com.dorvinia.subfm;

import android.content.Context;
import android.content.SharedPreferences;

public final class App {
	public static final String processName = "com.daren.radio.app";

	public static Context context;

	public static String getPreferencesName() {
		return processName + "_preferences";
	}

	public static SharedPreferences getPreferences() {
		return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
	}
}
