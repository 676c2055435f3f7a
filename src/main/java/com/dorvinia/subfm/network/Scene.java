/*
 * Work item for SceneQueue.send; getType picks the listeners that are told once doScene has run.
 */
package com.dorvinia.subfm.network;

public abstract class Scene {
	public RequestResponse requestResponse;

	public abstract int getType();

	public abstract void doScene();
}
