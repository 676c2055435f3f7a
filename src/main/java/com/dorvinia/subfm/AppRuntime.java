/*
 * Process-wide holder of shared runtime objects: the player manager, scene queue and notifier are
 * built once at class load, and storage is built on first request. The lifecycle listener must be
 * registered before startup or exit, because both call it directly.
 */
package com.dorvinia.subfm;

import android.provider.Settings;

import com.dorvinia.subfm.audioengine.PlayerManager;
import com.dorvinia.subfm.network.Job;
import com.dorvinia.subfm.network.LifecycleListener;
import com.dorvinia.subfm.network.Notifier;
import com.dorvinia.subfm.network.SceneQueue;
import com.dorvinia.subfm.util.data.Storage;

public final class AppRuntime {
	public static int points;

	/**
	 * Package-private and built on first use; setting it to null makes the next getStorage build a
	 * new Storage, whose UserSession rereads the session id from preferences.
	 */
	static Storage storage;
	private static final PlayerManager player = new PlayerManager();
	private static final SceneQueue sceneQueue = new SceneQueue();
	private static final Notifier notifier = new Notifier();
	private static LifecycleListener lifecycleListener;

	public static void setLifecycleListener(LifecycleListener listener) {
		lifecycleListener = listener;
	}

	static void startup() {
		lifecycleListener.onStartup();
	}

	public static void exit(Job job) {
		lifecycleListener.onProcessExit(job, true);
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static Storage getStorage() {
		if (storage == null) {
			storage = new Storage();
		}
		return storage;
	}

	public static PlayerManager getPlayer() {
		return player;
	}

	public static SceneQueue getSceneQueue() {
		return sceneQueue;
	}

	public static Notifier getNotifier() {
		return notifier;
	}
}
