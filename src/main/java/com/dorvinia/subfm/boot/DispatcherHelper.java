/*
 * Starts CoreService, creating it if needed, with the command set as the intent's action.
 */
package com.dorvinia.subfm.boot;

import android.content.Context;
import android.content.Intent;

public final class DispatcherHelper {
	public static void dispatch(Context context, String command) {
		context.startService(new Intent(context, CoreService.class).setAction(command));
	}
}
