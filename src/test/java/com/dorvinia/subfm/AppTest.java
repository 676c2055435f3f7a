/*
 * Robolectric tests that drive the app end to end: startup wiring, the radio list through search,
 * detail, programs, playback and exit, and the settings page up to the sleep timer.
 */
package com.dorvinia.subfm;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.*;
import android.widget.*;

import com.daren.radio.app.R;
import com.dorvinia.subfm.Sub.activities.MainActivity;
import com.dorvinia.subfm.audioengine.MediaPlayerService;
import com.dorvinia.subfm.model.Radio;
import com.dorvinia.subfm.network.*;
import com.wbtech.ums.UmsAgent;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	LizhiFMApplication app = (LizhiFMApplication) App.context;
	ShadowApplication shadow = shadowOf(app);
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

	static void settle() throws Exception {
		// The sleep lets background threads such as SearchRequest finish, and idling then runs
		// what they posted to the main looper.
		Thread.sleep(300);
		idleMainLooper();
	}

	static void has(Object text, String pattern) {
		// matches needs the whole string, hence the .* on both sides; null becomes "null", and
		// text containing a line break never matches.
		assertTrue((text + "").matches(".*" + pattern + ".*"));
	}

	View click(int id) {
		View view = controller.get().findViewById(id);
		view.performClick();
		return view;
	}

	String rows() {
		String text = "";
		ViewGroup rows = (ViewGroup) click(R.id.sub_setting_my_points_btn).getParent();
		for (int i = 0; i < 21; i++) {
			// Each call also clicks the points button. It reads seven three-text rows: i = 4 is
			// row 1, child 1. Each text is followed by a space, so an empty middle gives the
			// double space in "points  5 ".
			text += ((TextView) ((ViewGroup) rows.getChildAt(i / 3)).getChildAt(i % 3)).getText() + " ";
		}
		return text;
	}

	@Test
	public void startsUp() {
		// Concatenation runs left to right, so the first getNextStartedService is NotifyService
		// and the second supplies the action.
		has(UmsAgent.userIdentifier + " " + shadow.getNextStartedService() + shadow.getNextStartedService().getAction()
				+ shadow.getBoundServiceConnections(), "null .*NotifyService.*noop.*CoreServiceConnection");
		App.getPreferences().edit().putLong("session_uid", 7).commit();
		AppRuntime.storage = null;
		app.onCreate();
		app.onConfigurationChanged(null);
		RuntimeEnvironment.setQualifiers("fr");
		app.onConfigurationChanged(null);
		// A split length of 2 means "language changed" was logged once across both configuration
		// changes, so only the switch to fr counts.
		assertEquals("http://stat.analytics.example 7 2", UmsAgent.baseURL + " " + UmsAgent.userIdentifier + " "
				+ ShadowLog.getLogs().toString().split("language changed").length);
	}

	@Test
	public void radioList() throws Exception {
		// Radio 1 exists only locally, while the server knows radios 2 to 13, each with a url and
		// 12 episodes.
		AppRuntime.getStorage().radioStorage.save(new Radio(1, "news 1", 0));
		for (long id = 2; id < 14; id++) {
			Radio radio = new Radio(id, "news " + id, 0);
			radio.url = "u" + id;
			radio.episodeCount = 12;
			RadioServer.radios.add(radio);
		}
		controller.recreate();
		ListView list = (ListView) click(R.id.xListView);
		Adapter rows = list.getAdapter();
		rows.getView(2, null, list).performClick();
		settle();
		// With the header at position 0, position 11 is the eleventh radio.
		has(((TextView) rows.getView(11, null, list)).getText(), "news 11");
		// The trailing spaces pin exact keys: there must be no broadcast for radio_1 and one for
		// radio_2, and radio_10 to radio_13 do not count as radio_1.
		has(shadow.getBroadcastIntents(), "^(?!.*radio_1 ).*radio_2 ");
		idleMainLooper(1, SECONDS);
		assertEquals(10, AppRuntime.getStorage().programStorage.getPrograms(12).size());
		has(((TextView) rows.getView(0, null, list)).getText(), " \\d\\d:\\d\\d");
		shadow.clearStartedServices();
		list.performItemClick(null, 2, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("u2"), new ShadowMediaPlayer.MediaInfo());
		Robolectric.buildService(MediaPlayerService.class, shadow.getNextStartedService()).create().startCommand(0, 1);
		idleMainLooper();
		LizhiFMApplication.isDebug = true;
		controller.recreate();
		click(R.id.test);
		idleMainLooper();
		has(((TextView) click(R.id.test)).getText(), "Staging");
		controller.get().finish();
		controller.destroy();
		// Finishing and then destroying the activity triggers AppRuntime.exit, which must stop
		// MediaPlayerService and NotifyService and kill the process.
		has(shadow.getNextStoppedService() + "" + shadow.getNextStoppedService() + ShadowProcess.wasKilled(android.os.Process.myPid()),
				"MediaPlayerService.*NotifyService.*true");
	}

	@Test
	public void settings() throws Exception {
		AppRuntime.points = 5;
		File cached = new File(app.getCacheDir(), "d/f");
		cached.getParentFile().mkdirs();
		java.nio.file.Files.write(cached.toPath(), new byte[2000]);
		shadowOf(controller.get()).clickMenuItem(0);
		settle();
		click(R.id.sub_setting_get_point_btn);
		has(rows(), "points  5 .*timer  Off .*cache  2.00 kB .*/Music >");
		click(R.id.sub_setting_download_path_btn);
		click(R.id.sub_setting_clear_cache_btn);
		settle();
		has(rows(), "cache  0 B .*app_Music >");
		click(R.id.sub_setting_check_update_btn);
		assertEquals("market://details?id=com.daren.radio.app", shadow.getNextStartedActivity().getDataString());
		click(R.id.sub_setting_about_us_btn);
		has(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage(), "radio");
		click(R.id.sub_setting_play_clock_btn);
		idleMainLooper(1, SECONDS);
		// One second after start, 14:59 is left, so the timer starts at 15 minutes; 900 more
		// seconds run it out and stop MediaPlayerService.
		has(rows(), "timer  14:59");
		idleMainLooper(900, SECONDS);
		has(rows() + shadow.getNextStoppedService(), "timer  Off .*MediaPlayerService");
	}
}
