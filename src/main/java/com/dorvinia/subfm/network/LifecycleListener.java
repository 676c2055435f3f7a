/*
 * Hooks that AppRuntime calls: onStartup from startup, and onProcessExit from exit with lifecycle
 * always true.
 */
package com.dorvinia.subfm.network;

public interface LifecycleListener {
	void onStartup();

	void onProcessExit(Job job, boolean lifecycle);
}
