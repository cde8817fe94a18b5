package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;

/**
 * Launcher. On a fresh install it runs InstallActivity first: every adapter opens the same
 * database file, and only the first open through MySQLiteHelper creates all tables and seed rows.
 * A widget or receiver may have made the file with its adapter's table alone, so the install is
 * known by MySQLiteHelper's own comments table. When InstallActivity is closed, or when that table
 * exists, MainActivity opens.
 */
public class SplashScreen extends Activity {

	private static final int INSTALL_REQUEST = 1;
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);

		boolean installed = getDatabasePath(MY_DATABASE_NAME).exists();
		if (installed) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(getDatabasePath(MY_DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
			installed = DatabaseUtils.longForQuery(db, "select count(*) from sqlite_master where name = ?", new String[] {"comments"}) > 0;
			db.close();
		}
		if (installed) {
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
