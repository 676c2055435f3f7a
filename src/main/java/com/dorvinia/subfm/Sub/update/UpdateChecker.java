/*
 * Opens the store page for this app's own package with a market: view intent; it compares no
 * versions itself.
 */
package com.dorvinia.subfm.Sub.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UpdateChecker {
	private final Context context;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	public void check() {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
