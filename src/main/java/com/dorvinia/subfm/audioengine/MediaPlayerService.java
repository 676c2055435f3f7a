/*
 * Started service that streams a stored radio's url. Each start command releases any previous
 * player and prepares a new one asynchronously, and onPrepared starts playback. The shared
 * PlayerManager state is set to 1 while preparing, 4 once playing and 3 on destroy.
 */
package com.dorvinia.subfm.audioengine;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.common.log.Logger;
import com.dorvinia.subfm.model.Radio;

import java.io.IOException;

public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener {
	private MediaPlayer mediaPlayer;

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The radioId extra defaults to 0; the radio must be saved in storage beforehand, because
		// its url is read next.
		Radio radio = AppRuntime.getStorage().radioStorage.getRadio(intent.getLongExtra("radioId", 0));
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		try {
			mediaPlayer.setDataSource(radio.url);
			mediaPlayer.prepareAsync();
			AppRuntime.getPlayer().state = 1;
		} catch (IOException e) {
			Logger.error(e, "cannot play %s", radio.url);
		}
		// The service is not recreated if the system kills the process.
		return START_NOT_STICKY;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
		AppRuntime.getPlayer().state = 4;
	}

	@Override
	public void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		AppRuntime.getPlayer().state = 3;
	}
}
