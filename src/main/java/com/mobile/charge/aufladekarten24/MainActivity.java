package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

/**
 * Tab host of the app: tab 0 balance (GuthabenActivity, the home tab), tab 1 charge
 * (ValuesMainActivity), tab 2 options (USSD_ALL_Activity). The tab screens reach it through
 * getParent().
 */
public class MainActivity extends TabActivity {

	// The running host. switchTabSpecial acts on it, so screens started on their own, whose
	// getParent() is null, can call it too.
	private static MainActivity mainInstance;

	boolean hostResumed = false;
	boolean childStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		mainInstance = this;

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("guthaben")
				.setIndicator(getString(R.string.title_main_guthaben), getResources().getDrawable(R.drawable.ic_tab_guthaben))
				.setContent(new Intent(this, GuthabenActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("aufladen")
				.setIndicator(getString(R.string.title_main_aufladen), getResources().getDrawable(R.drawable.ic_tab_aufladen))
				.setContent(new Intent(this, ValuesMainActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("option")
				.setIndicator(getString(R.string.title_main_option), getResources().getDrawable(R.drawable.ic_tab_options))
				.setContent(new Intent(this, USSD_ALL_Activity.class)));
		tabHost.setCurrentTab(0);
	}

	/**
	 * Selects tab T of the running host. Called from a screen above the host, it brings the host
	 * back to the front and closes the screens above it.
	 */
	public static void switchTabSpecial(int T) {
		if (mainInstance == null) {
			return;
		}
		mainInstance.getTabHost().setCurrentTab(T);
		if (!mainInstance.hostResumed) {
			Intent intent = new Intent(mainInstance, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mainInstance.startActivity(intent);
		}
	}

	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
		childStarted = true;
		super.startActivityFromChild(child, intent, requestCode, options);
	}

	/**
	 * A tab screen's finish() comes here. The home tab's closes the app; another tab that just
	 * started a screen stays selected, so it shows the result when the host resumes; otherwise
	 * the home tab is shown.
	 */
	@Override
	public void finishFromChild(Activity child) {
		if (child instanceof GuthabenActivity) {
			super.finishFromChild(child);
		} else if (!childStarted) {
			getTabHost().setCurrentTab(0);
		}
	}

	@Override
	protected void onResume() {
		// Set before the tab screens resume, as they may call switchTabSpecial from onResume.
		hostResumed = true;
		childStarted = false;
		super.onResume();
	}

	@Override
	protected void onPause() {
		hostResumed = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mainInstance == this) {
			mainInstance = null;
		}
		super.onDestroy();
	}
}
