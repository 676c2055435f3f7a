/*
 * Runs a scene's doScene on the caller's thread, then tells that scene type's end listeners on the
 * main thread.
 */
package com.dorvinia.subfm.network;

import android.util.SparseArray;

import com.dorvinia.subfm.LizhiFMApplication;

import java.util.ArrayList;
import java.util.List;

public class SceneQueue {
	private final SparseArray<List<SceneEndListener>> listeners = new SparseArray<>();

	/**
	 * Makes and keeps an empty list on the first use of a type; a listener added twice is called
	 * twice.
	 */
	private List<SceneEndListener> getListeners(int type) {
		List<SceneEndListener> list = listeners.get(type);
		if (list == null) {
			list = new ArrayList<>();
			listeners.put(type, list);
		}
		return list;
	}

	public void addSceneEndListener(int type, SceneEndListener listener) {
		getListeners(type).add(listener);
	}

	public void removeSceneEndListener(int type, SceneEndListener listener) {
		getListeners(type).remove(listener);
	}

	public void send(final Scene scene) {
		scene.doScene();
		LizhiFMApplication.handler.post(new Runnable() {
			@Override
			public void run() {
				// The list is read when the posted task runs, so a listener removed in the
				// meantime is not called.
				for (SceneEndListener listener : getListeners(scene.getType())) {
					listener.onSceneEnd(0, 0, null, scene);
				}
			}
		});
	}
}
