/*
 * Sleep timer on the main handler: start sets the remaining time and schedules one-second ticks,
 * and the tick that reaches zero stops MediaPlayerService. Every change is passed to the
 * listeners.
 */
package com.dorvinia.subfm.util;

import android.content.Intent;

import com.dorvinia.subfm.App;
import com.dorvinia.subfm.LizhiFMApplication;
import com.dorvinia.subfm.audioengine.MediaPlayerService;

import java.util.ArrayList;
import java.util.List;

public final class TimerManager implements Runnable {
	private static final TimerManager instance = new TimerManager();

	private final List<TimerListener> listeners = new ArrayList<>();
	private long timeLeft;

	public static TimerManager getInstance() {
		return instance;
	}

	public void addListener(TimerListener listener) {
		listeners.add(listener);
	}

	public void removeListener(TimerListener listener) {
		listeners.remove(listener);
	}

	public void start(long ms) {
		// Drops any pending tick, so a restart never leaves two tick chains running.
		LizhiFMApplication.handler.removeCallbacks(this);
		timeLeft = ms;
		if (ms > 0) {
			LizhiFMApplication.handler.postDelayed(this, 1000);
		}
		notifyListeners();
	}

	@Override
	public void run() {
		// For example, with start(1500) the first tick leaves 500 and reschedules, and the second
		// reaches -500, clamps to 0 and stops playback, so odd times round up to whole seconds.
		timeLeft -= 1000;
		if (timeLeft > 0) {
			LizhiFMApplication.handler.postDelayed(this, 1000);
		} else {
			timeLeft = 0;
			App.context.stopService(new Intent(App.context, MediaPlayerService.class));
		}
		notifyListeners();
	}

	private void notifyListeners() {
		for (TimerListener listener : listeners) {
			listener.onTimerChanged(timeLeft);
		}
	}
}
