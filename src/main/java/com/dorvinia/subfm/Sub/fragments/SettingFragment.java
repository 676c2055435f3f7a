/*
 * Builds a settings screen of SettingsButton rows and wires each row to a small listener class
 * that holds the fragment. The fragment listens to TimerManager between onActivityCreated and
 * onDestroyView and renders the time left as minutes and seconds. Each resume refreshes the points
 * and download path. It also starts a background thread that totals the cache directory and posts
 * the result to a main-looper handler, which writes the formatted size into the clear-cache row.
 * Clearing the cache deletes its contents on the click thread, then reuses that thread class to
 * show what remains.
 */
package com.dorvinia.subfm.Sub.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daren.radio.app.R;
import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.Sub.update.UpdateChecker;
import com.dorvinia.subfm.activities.base.fragment.BaseFragment;
import com.dorvinia.subfm.util.TimerListener;
import com.dorvinia.subfm.util.TimerManager;
import com.dorvinia.subfm.util.data.StorageUtil;
import com.dorvinia.subfm.views.SettingsButton;
import com.dorvinia.subfm.views.SettingsButtonStyle;

import java.io.File;

import offerwall.OfferWall;

public class SettingFragment extends BaseFragment implements TimerListener {
	private SettingsButton myPointsButton;
	private SettingsButton getPointsButton;
	private SettingsButton playClockButton;
	/**
	 * Package-private so CacheSizeHandler can write the computed size into it.
	 */
	SettingsButton clearCacheButton;
	private SettingsButton downloadPathButton;
	private SettingsButton checkUpdateButton;
	private SettingsButton aboutUsButton;

	/**
	 * Created on the first check-update click and reused by later clicks.
	 */
	UpdateChecker presenter;
	/**
	 * Bound to the main looper so results computed on CacheSizeThread are applied on the UI
	 * thread.
	 */
	Handler cacheSizeHandler = new CacheSizeHandler(this);

	/**
	 * Zero or less shows the closed text. Otherwise minutes are whole 60000 ms units and seconds
	 * the remainder, e.g. 905000 ms gives 15 and 5, shown as 15:05. Minutes are not wrapped, so 75
	 * minutes shows 75:00.
	 */
	private void updateTimerText(long timeLeft) {
		if (timeLeft <= 0) {
			playClockButton.setButtonText(getHostContext().getString(R.string.settings_radio_timer_close));
		} else {
			String text = String.format("%02d:%02d", timeLeft / 60000,
					timeLeft / 1000 % 60);
			playClockButton.setButtonText(text);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View content = inflater.inflate(
				R.layout.sub_settings_fragment, container, false);

		myPointsButton = SettingsButton.from(content, R.id.sub_setting_my_points_btn,
				SettingsButtonStyle.VALUE);
		getPointsButton = SettingsButton.from(content,
				R.id.sub_setting_get_point_btn, SettingsButtonStyle.LINK);

		playClockButton = SettingsButton.from(content, R.id.sub_setting_play_clock_btn,
				SettingsButtonStyle.VALUE);

		clearCacheButton = SettingsButton.from(content,
				R.id.sub_setting_clear_cache_btn, SettingsButtonStyle.VALUE);
		downloadPathButton = SettingsButton.from(content,
				R.id.sub_setting_download_path_btn, SettingsButtonStyle.LINK);
		checkUpdateButton = SettingsButton.from(content,
				R.id.sub_setting_check_update_btn, SettingsButtonStyle.VALUE);
		aboutUsButton = SettingsButton.from(content,
				R.id.sub_setting_about_us_btn, SettingsButtonStyle.LINK);

		// 按钮标题
		myPointsButton.setButtonTitle(R.string.sub_setting_item_my_points);
		getPointsButton.setButtonTitle(R.string.sub_setting_item_get_points);

		playClockButton.setButtonTitle(R.string.sub_setting_item_play_clock);
		clearCacheButton.setButtonTitle(R.string.sub_setting_item_clear_cache);
		downloadPathButton
				.setButtonTitle(R.string.sub_setting_item_download_path);
		checkUpdateButton
				.setButtonTitle(R.string.sub_setting_item_check_update);
		aboutUsButton.setButtonTitle(R.string.sub_setting_item_about_us);

		// 点击事件
		getPointsButton.setOnClickListener(new GetPointsClickListener(this));

		playClockButton.setOnClickListener(new PlayClockClickListener(this));

		clearCacheButton.setOnClickListener(new ClearCacheClickListener(this));
		downloadPathButton.setOnClickListener(new DownloadPathClickListener(this));
		checkUpdateButton.setOnClickListener(new CheckUpdateClickListener(this));

		aboutUsButton.setOnClickListener(new AboutUsClickListener(this));

		// Shows the closed text until TimerManager reports a running timer.
		updateTimerText(0);

		return content;
	}

	@Override
	public final void onTimerChanged(long timeLeft) {
		updateTimerText(timeLeft);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TimerManager.getInstance().addListener(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		int points = AppRuntime.points;
		myPointsButton.setButtonText(String.valueOf(points));
		// The cache size is recomputed on every resume, so it reflects files written while the
		// screen was away.
		new CacheSizeThread(this).start();
		AppRuntime.getStorage();
		downloadPathButton.setMiddleText(StorageUtil.getDownloadPath());
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		TimerManager.getInstance().removeListener(this);
	}
}

final class CacheSizeHandler extends Handler {
	final SettingFragment owner;

	CacheSizeHandler(SettingFragment fragment) {
		super(Looper.getMainLooper());
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj is the Long byte total from CacheSizeThread; formatFileSize turns it into a
		// readable size for the host context.
		owner.clearCacheButton.setButtonText(Formatter.formatFileSize(owner.getHostContext(), (Long) msg.obj));
	}
}

final class CacheSizeThread extends Thread {
	final SettingFragment owner;

	CacheSizeThread(SettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		// Walks without deleting and sends the total as a boxed Long with what set to 0.
		owner.cacheSizeHandler.obtainMessage(0, walk(owner.getHostContext().getCacheDir(), false)).sendToTarget();
	}

	/**
	 * Recursively sums file lengths under dir; a directory contributes its children's total, not
	 * its own length. With delete true, each entry is deleted after it is counted, children first,
	 * so subdirectories are already emptied when their own delete runs. dir itself is never
	 * deleted.
	 */
	static long walk(File dir, boolean delete) {
		long size = 0;
		for (File file : dir.listFiles()) {
			size += file.isDirectory() ? walk(file, delete) : file.length();
			if (delete) {
				file.delete();
			}
		}
		return size;
	}
}

final class ClearCacheClickListener implements View.OnClickListener {
	final SettingFragment owner;

	ClearCacheClickListener(SettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		// Deletion runs on the click thread, then a new thread measures whatever is left and
		// updates the row.
		CacheSizeThread.walk(owner.getHostContext().getCacheDir(), true);
		new CacheSizeThread(owner).start();
	}
}

final class GetPointsClickListener implements View.OnClickListener {
	final SettingFragment owner;

	GetPointsClickListener(SettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		OfferWall.show(owner.getHostContext());
	}
}

final class PlayClockClickListener implements View.OnClickListener {
	int minutes;

	PlayClockClickListener(SettingFragment fragment) {
	}

	@Override
	public void onClick(View v) {
		// Cycles 15, 30, 45, 60 and then 0 minutes, e.g. from 60, (60 + 15) % 75 = 0 starts the
		// timer with 0 ms.
		minutes = (minutes + 15) % 75;
		TimerManager.getInstance().start(minutes * 60000L);
	}
}

final class DownloadPathClickListener implements View.OnClickListener {
	final SettingFragment owner;

	DownloadPathClickListener(SettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		Context context = owner.getHostContext();
		// Toggles between the external Music files directory and a private app directory named
		// Music. Only an exact match with the external path switches to the private one; any other
		// stored path switches to the external one. The clicked row is then updated.
		String music = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
		String path = StorageUtil.getDownloadPath().equals(music)
				? context.getDir("Music", Context.MODE_PRIVATE).getPath() : music;
		StorageUtil.setDownloadPath(path);
		((SettingsButton) v).setMiddleText(path);
	}
}

final class CheckUpdateClickListener implements View.OnClickListener {
	final SettingFragment owner;

	CheckUpdateClickListener(SettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		if (owner.presenter == null) {
			owner.presenter = new UpdateChecker(owner.getHostContext());
		}
		// A reused checker means repeated clicks go through the same UpdateChecker instance.
		owner.presenter.check();
	}
}

final class AboutUsClickListener implements View.OnClickListener {
	final SettingFragment owner;

	AboutUsClickListener(SettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		// The dialog has only a message and no buttons.
		new AlertDialog.Builder(owner.getHostContext()).setMessage(R.string.sub_about_us_text).show();
	}
}
