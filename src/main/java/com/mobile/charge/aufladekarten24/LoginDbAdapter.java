package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Adapter over tbl_login, the single row of the shop login (seeded by MySQLiteHelper with
 * login_status "0" and "null" in every other column). open() must be called before any other
 * method.
 */
public class LoginDbAdapter {
	public static final String LOGIN_ID = "_id";
	public static final String COLUMN_LOGIN_REMEMBER = "login_remember";
	public static final String COLUMN_LOGIN_TIME = "login_time";
	public static final String COLUMN_LOGINLINK = "login_link";
	public static final String COLUMN_LOGINLINK_STATUS = "login_link_status";
	public static final String COLUMN_LOGIN_PW = "login_pw";
	public static final String COLUMN_LOGIN_PW_STATUS = "login_pw_status";
	public static final String COLUMN_LOGIN_STATUS = "login_status";

	private static final String TABLE_LOGIN = "tbl_login";

	private static final String TAG = "LoginDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * The same statement as MySQLiteHelper's, so either may create the table first.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE if not exists tbl_login ( _id integer primary key autoincrement,login_remember,login_time,login_link,login_link_status,login_pw,login_pw_status,login_status );";

	private static final String DATABASE_NAME = "Aufladekarten24.db";
	private static final int DATABASE_VERSION = 3;

	private final Context mCtx;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.w(TAG, DATABASE_CREATE);
			db.execSQL(DATABASE_CREATE);
		}

		/**
		 * Existing rows are kept. Only a missing table gets created.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
			onCreate(db);
		}
	}

	public LoginDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * @return this (self reference, allowing this to be chained in an initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public LoginDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Does nothing if open() was never called or failed.
	 */
	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * The argument order is the order of every caller. Unset values are the text "null".
	 * 
	 * @return rowId or -1 if failed
	 */
	public long createLogin_all(String login_time, String login_link, String login_link_status, String login_pw,
			String login_pw_status, String login_status, String login_remember) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_LOGIN_TIME, login_time);
		initialValues.put(COLUMN_LOGINLINK, login_link);
		initialValues.put(COLUMN_LOGINLINK_STATUS, login_link_status);
		initialValues.put(COLUMN_LOGIN_PW, login_pw);
		initialValues.put(COLUMN_LOGIN_PW_STATUS, login_pw_status);
		initialValues.put(COLUMN_LOGIN_STATUS, login_status);
		initialValues.put(COLUMN_LOGIN_REMEMBER, login_remember);

		return mDb.insert(TABLE_LOGIN, null, initialValues);
	}

	/**
	 * @return true if something was deleted, false otherwise
	 */
	public boolean deleteAllLogin() {
		int doneDelete = 0;
		doneDelete = mDb.delete(TABLE_LOGIN, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;
	}

	/**
	 * The cursor is already on the first row, as every caller reads it at once. On an empty table
	 * moveToFirst fails, so check getCount() before reading.
	 */
	public Cursor fetchAllLogin() {
		Cursor mCursor = mDb.query(TABLE_LOGIN, new String[] { LOGIN_ID, COLUMN_LOGIN_REMEMBER, COLUMN_LOGIN_TIME,
				COLUMN_LOGINLINK, COLUMN_LOGINLINK_STATUS, COLUMN_LOGIN_PW, COLUMN_LOGIN_PW_STATUS,
				COLUMN_LOGIN_STATUS }, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}
