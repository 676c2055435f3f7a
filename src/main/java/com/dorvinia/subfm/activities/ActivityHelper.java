/*
 * Returns the locale of the given context's current resource configuration.
 */
package com.dorvinia.subfm.activities;

import android.content.Context;

import java.util.Locale;

public final class ActivityHelper {
	public static Locale getLocale(Context context) {
		return context.getResources().getConfiguration().locale;
	}
}
