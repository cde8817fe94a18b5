package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Launcher. On a fresh install it runs InstallActivity first: every adapter opens the same
 * database file, and only the first open through MySQLiteHelper creates all tables and seed rows.
 * When InstallActivity is closed, or when the database exists, MainActivity opens.
 */
public class SplashScreen extends Activity {

	private static final int INSTALL_REQUEST = 1;
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);

		if (getDatabasePath(MY_DATABASE_NAME).exists()) {
			go_Main();
		} else {
			startActivityForResult(new Intent(this, InstallActivity.class), INSTALL_REQUEST);
		}
	}

	// InstallActivity's goClose only finishes, so any result means it was closed.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INSTALL_REQUEST) {
			go_Main();
		}
	}

	public void go_Main() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
