package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.database.SQLException;

/**
 * Opens the app's database through MySQLiteHelper. The first open on a new install runs
 * MySQLiteHelper.onCreate, which creates every table, writes the seed rows and loads the feeds,
 * so open() must not run on the UI thread.
 */
public class CommentsDataSource {

	private MySQLiteHelper dbHelper;

	public CommentsDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		dbHelper.getWritableDatabase();
	}

	/**
	 * Safe to call when open() failed.
	 */
	public void close() {
		dbHelper.close();
	}
}
