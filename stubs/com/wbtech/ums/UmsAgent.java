/* Stand-in for the stats service's client, which no registry serves: keeps what it is given, sends nothing. */
package com.wbtech.ums;

import android.content.Context;

public final class UmsAgent {
	public static String baseURL;
	public static String deviceId;
	public static String userIdentifier;
	public static int posts;

	public static void setBaseURL(Context context, String url) {
		baseURL = url;
	}

	public static void setDeviceId(Context context, String id) {
		deviceId = id;
	}

	public static void bindUserIdentifier(Context context, String identifier) {
		userIdentifier = identifier;
	}

	public static void postClientData(Context context) {
		posts++;
	}
}
