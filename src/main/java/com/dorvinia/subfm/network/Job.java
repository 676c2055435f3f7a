/*
 * Argument to AppRuntime.exit; a new Job has keepProcess false, which is how MainActivity passes
 * it.
 */
package com.dorvinia.subfm.network;

public class Job {
	public boolean keepProcess;
}
