/*
 * Hosts the radio list fragment in the content area, opens settings from the menu, and shuts the
 * runtime down through AppRuntime.exit once the activity really finishes.
 */
package com.dorvinia.subfm.Sub.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.daren.radio.app.R;
import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.Sub.fragments.RadioGroupFragment;
import com.dorvinia.subfm.Sub.fragments.SettingFragment;
import com.dorvinia.subfm.network.Job;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment from saved state, so adding it
		// again here would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, new RadioGroupFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.sub_setting_title);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingFragment())
				.addToBackStack(null).commit();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skips destruction caused by recreation such as rotation, so exit runs only when the
		// activity is leaving; a new Job has keepProcess false.
		if (isFinishing()) {
			AppRuntime.exit(new Job());
		}
	}
}
