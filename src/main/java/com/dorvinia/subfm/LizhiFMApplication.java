/*
 * Application entry point: publishes itself as App.context, records whether the build is
 * debuggable, runs the bootstrap and then AppRuntime.startup, and passes configuration changes to
 * that bootstrap.
 */
package com.dorvinia.subfm;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.dorvinia.subfm.startup.AppBootstrap;

public class LizhiFMApplication extends Application {
	public enum Environment {
		STAGING, TESTING, PRODUCTION
	}

	public static Environment environment = Environment.PRODUCTION;
	public static boolean isDebug;
	/**
	 * Main-looper handler, so work posted here runs on the UI thread.
	 */
	public static final Handler handler = new Handler(Looper.getMainLooper());

	private AppBootstrap bootstrap;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, since App.getPreferences and the other static helpers read App.context and
		// would fail on null.
		App.context = this;
		isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		bootstrap = new AppBootstrap(this);
		bootstrap.onCreate();
		AppRuntime.startup();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		bootstrap.onConfigurationChanged();
	}
}
