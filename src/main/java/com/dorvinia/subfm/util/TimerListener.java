/*
 * Told TimerManager's remaining milliseconds after every start and every tick.
 */
package com.dorvinia.subfm.util;

public interface TimerListener {
	void onTimerChanged(long timeLeft);
}
