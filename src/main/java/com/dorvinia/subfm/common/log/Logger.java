/*
 * Logs under one tag; info and error format with String.format, so a literal percent sign must be
 * doubled, while debug logs its text as given.
 */
package com.dorvinia.subfm.common.log;

import android.util.Log;

public final class Logger {
	private static final String TAG = "SubFM";

	public static void info(String format, Object... args) {
		Log.i(TAG, String.format(format, args));
	}

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void error(Throwable throwable, String format, Object... args) {
		Log.e(TAG, String.format(format, args), throwable);
	}
}
