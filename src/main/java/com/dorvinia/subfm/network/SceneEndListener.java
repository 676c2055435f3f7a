/*
 * Called on the main thread after doScene; SceneQueue always passes 0, 0 and null for the error
 * fields.
 */
package com.dorvinia.subfm.network;

public interface SceneEndListener {
	void onSceneEnd(int errType, int errCode, String errMsg, Scene scene);
}
