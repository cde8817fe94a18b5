/*
 * Wraps one SQLite table in the app's database file with insert, delete and several cursor queries
 * over its rows. A nested SQLiteOpenHelper creates the table on first open and reruns the same
 * statement on a version upgrade. Callers construct the adapter with a Context, call open() to
 * obtain the writable database kept in mDb, use the insert, delete and fetch methods, and call
 * close() when done. Every fetch method moves the returned cursor to its first row before handing
 * it back.
 */
package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database access helper for the initial traffic calendar table. Defines the
 * basic create, fetch and delete operations and returns Cursors over the
 * stored rows.
 */
public class TraficInitialDbAdapter {

	/**
	 * _id is the autoincrement integer primary key that deleteSingleRow and fetchMyVavoritesFromId
	 * select on, and every query lists it first in its projection.
	 */
	public static final String TRAFIC_INITIAL_CALENDER_ID = "_id";
	public static final String TRAFIC_INITIAL_CALENDER_DATE = "initial_calender_date";
	public static final String TRAFIC_INITIAL_CALENDER_WLAN_SUMME = "initial_calender_wlan_summe";
	public static final String TRAFIC_INITIAL_CALENDER_MOBILE_SUMME  = "initial_calender_mobile_summe";
	public static final String TRAFIC_INITIAL_CALENDER_ROAMING_OUT = "initial_calender_roaming_out";
	public static final String TRAFIC_INITIAL_CALENDER_MOBILE_OUT = "initial_calender_mobile_out";
	public static final String TRAFIC_INITIAL_CALENDER_ROAMING_IN = "initial_calender_roaming_in";
	public static final String TRAFIC_INITIAL_CALENDER_ROAMING_SUMME = "initial_calender_roaming_summe";
	

	public static final String TRAFIC_INITIAL_CONNECTION = "initial_connection";
	public static final String TRAFIC_INITIAL_CALENDER6 = "initial_calender6";
	public static final String TRAFIC_INITIAL_CALENDER7 = "initial_calender7";
	public static final String TRAFIC_INITIAL_CALENDER_MOBILE_IN = "initial_calender_mobile_in";
	public static final String TRAFIC_INITIAL_CALENDER8 = "initial_calender8";
	public static final String TRAFIC_INITIAL_CALENDER9 = "initial_calender9";
	public static final String TRAFIC_INITIAL_CALENDER_WLAN_OUT  = "initial_calender_wlan_out";
	public static final String TRAFIC_INITIAL_CALENDER_WLAN_IN = "initial_calender_wlan_in";

	// ===================================================================================
	private static final String DATABASE_NAME = "Aufladekarten24.db";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade with the stored
	 * and the new version.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_TRAFIC_INITIAL_CALENDER = "tbl_trafic_initial_calender";

	// ===================================================================================
	private static final String TAG = "TraficInitialDbAdapter";

	/**
	 * Both are set by open(); until then mDb is null, so any insert, delete or fetch call made
	 * before open() throws a NullPointerException.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private final Context mCtx;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE if not exists "
			+ TABLE_TRAFIC_INITIAL_CALENDER
			+ " (_id integer PRIMARY KEY autoincrement,"
			+ TRAFIC_INITIAL_CALENDER_DATE
			+ "," + TRAFIC_INITIAL_CALENDER_WLAN_IN
			+ "," + TRAFIC_INITIAL_CALENDER_WLAN_OUT
			+ "," + TRAFIC_INITIAL_CALENDER_WLAN_SUMME
			+ "," + TRAFIC_INITIAL_CALENDER_MOBILE_SUMME
			+ "," + TRAFIC_INITIAL_CALENDER_ROAMING_OUT
			+ "," + TRAFIC_INITIAL_CALENDER_MOBILE_OUT
			+ "," + TRAFIC_INITIAL_CALENDER_ROAMING_IN
			+ "," + TRAFIC_INITIAL_CALENDER_ROAMING_SUMME

			+ "," + TRAFIC_INITIAL_CONNECTION
			+ "," + TRAFIC_INITIAL_CALENDER6
			+ "," + TRAFIC_INITIAL_CALENDER7
			+ "," + TRAFIC_INITIAL_CALENDER_MOBILE_IN
			+ "," + TRAFIC_INITIAL_CALENDER8
			+ "," + TRAFIC_INITIAL_CALENDER9 + " );";

	/**
	 * Opens or creates the file named by DATABASE_NAME at DATABASE_VERSION and runs the table
	 * creation when the helper finds it needed.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// context, db_name, db_factory,DB_version
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.w(TAG, DATABASE_CREATE);

			// Every column after _id is declared without a type, so SQLite keeps each value as the
			// type it was given; this adapter only ever supplies strings or nulls.
			db.execSQL(DATABASE_CREATE);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");

			// Reruns the same create statement, whose if-not-exists clause makes it add the table
			// only when it is absent.
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public TraficInitialDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public TraficInitialDbAdapter open() throws SQLException {
		// getWritableDatabase creates the file and table on first use, or runs onUpgrade when the
		// stored version is lower, and throws an SQLiteException if the database cannot be opened
		// for writing.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// Closing the helper closes the database it opened, and the null check lets close() run
		// even when open() was never called; mDb keeps its reference, so open() is needed again
		// before further use.
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Insert a new row with the given values.
	 * 
	 * @return rowId or -1 if failed
	 */
	public long createTRAFICINITIALCALENDER(

	String initial_calender_date, String initial_calender_wlan_in ,String initial_calender_wlan_summe
	, String initial_calender_mobile_summe, String initial_calender_roaming_out,

	String initial_connection, String initial_calender6, String initial_calender7,

	String initial_calender_mobile_out, String initial_calender_roaming_in, String initial_calender_roaming_summe,
	
	String initial_calender_mobile_in, String initial_calender8, String initial_calender9, String initial_calender_wlan_out) {
		// Each argument is stored under the column its parameter name matches, so the signature's
		// order, not the create statement's column order, decides where a value lands: the second
		// argument goes to wlan_in and the last to wlan_out.
		ContentValues initialValues = new ContentValues();

		initialValues.put(TRAFIC_INITIAL_CALENDER_DATE, initial_calender_date);

		initialValues.put(TRAFIC_INITIAL_CALENDER_WLAN_SUMME, initial_calender_wlan_summe);
		initialValues.put(TRAFIC_INITIAL_CALENDER_MOBILE_SUMME, initial_calender_mobile_summe);
		initialValues.put(TRAFIC_INITIAL_CALENDER_ROAMING_OUT, initial_calender_roaming_out);

		initialValues.put(TRAFIC_INITIAL_CALENDER_MOBILE_OUT, initial_calender_mobile_out);
		initialValues.put(TRAFIC_INITIAL_CALENDER_ROAMING_IN, initial_calender_roaming_in);
		initialValues.put(TRAFIC_INITIAL_CALENDER_ROAMING_SUMME, initial_calender_roaming_summe);
		
		initialValues.put(TRAFIC_INITIAL_CONNECTION, initial_connection);

		initialValues.put(TRAFIC_INITIAL_CALENDER6, initial_calender6);
		initialValues.put(TRAFIC_INITIAL_CALENDER7, initial_calender7);
		initialValues.put(TRAFIC_INITIAL_CALENDER_MOBILE_IN, initial_calender_mobile_in);
		initialValues.put(TRAFIC_INITIAL_CALENDER8, initial_calender8);
		initialValues.put(TRAFIC_INITIAL_CALENDER9, initial_calender9);
		initialValues.put(TRAFIC_INITIAL_CALENDER_WLAN_IN, initial_calender_wlan_in);
		initialValues.put(TRAFIC_INITIAL_CALENDER_WLAN_OUT, initial_calender_wlan_out);
		

		// insert returns the new _id, or -1 when SQLite reports an error; null arguments are
		// stored as SQL NULL.
		return mDb.insert(TABLE_TRAFIC_INITIAL_CALENDER, null, initialValues);
	}

	/**
	 * Delete all rows in the table
	 * 
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteAllTRAFICINITIALCALENDER() {

		int doneDelete = 0;
		// A null where clause removes every row and delete returns how many it removed, so calling
		// this on an already empty table yields false.
		doneDelete = mDb.delete(TABLE_TRAFIC_INITIAL_CALENDER, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Return a Cursor over the rows with the given date, or over all rows if
	 * no date is given.
	 * 
	 * @returns Cursor over the matching rows
	 */
	public Cursor fetchTRAFICINITIALCALENDERByDate(String inputText)
			throws SQLException {
		Log.w(TAG, String.valueOf(inputText));
		Cursor mCursor = null;

		// Null and the empty string both fall back to all rows without a filter; any other text
		// must equal the stored date exactly to match.
		if (inputText == null || inputText.length() == 0) {
			mCursor = mDb.query(TABLE_TRAFIC_INITIAL_CALENDER,

			new String[] { TRAFIC_INITIAL_CALENDER_ID,
					TRAFIC_INITIAL_CALENDER_DATE,
					TRAFIC_INITIAL_CALENDER_WLAN_SUMME,
					TRAFIC_INITIAL_CALENDER_MOBILE_SUMME,
					TRAFIC_INITIAL_CALENDER_ROAMING_OUT,
					TRAFIC_INITIAL_CALENDER_MOBILE_OUT,
					TRAFIC_INITIAL_CALENDER_ROAMING_IN,
					TRAFIC_INITIAL_CALENDER_ROAMING_SUMME,
					TRAFIC_INITIAL_CONNECTION,

					TRAFIC_INITIAL_CALENDER6, TRAFIC_INITIAL_CALENDER7,
					TRAFIC_INITIAL_CALENDER_MOBILE_IN,
					TRAFIC_INITIAL_CALENDER8, 
					TRAFIC_INITIAL_CALENDER9,
					TRAFIC_INITIAL_CALENDER_WLAN_OUT,
					TRAFIC_INITIAL_CALENDER_WLAN_IN,

			},
			null, null, null, null, null);

		} else {
			// The leading true makes this a distinct query, and the date is bound through the ?
			// placeholder instead of being pasted into the SQL text.
			mCursor = mDb.query(true, TABLE_TRAFIC_INITIAL_CALENDER,

			new String[] { TRAFIC_INITIAL_CALENDER_ID,
					TRAFIC_INITIAL_CALENDER_DATE,
					TRAFIC_INITIAL_CALENDER_WLAN_SUMME,
					TRAFIC_INITIAL_CALENDER_MOBILE_SUMME,
					TRAFIC_INITIAL_CALENDER_ROAMING_OUT,
					TRAFIC_INITIAL_CALENDER_MOBILE_OUT,
					TRAFIC_INITIAL_CALENDER_ROAMING_IN,
					TRAFIC_INITIAL_CALENDER_ROAMING_SUMME,
					TRAFIC_INITIAL_CONNECTION,

					TRAFIC_INITIAL_CALENDER6, TRAFIC_INITIAL_CALENDER7,
					TRAFIC_INITIAL_CALENDER_MOBILE_IN,
					TRAFIC_INITIAL_CALENDER8, 
					TRAFIC_INITIAL_CALENDER_WLAN_OUT,
					TRAFIC_INITIAL_CALENDER_WLAN_IN,

			},
			 TRAFIC_INITIAL_CALENDER_DATE + " = ? " , new String[] { inputText }, null,
			null, null, null
			

			);

		}

		// moveToFirst returns false on an empty result and leaves the cursor before the first row,
		// so callers must check getCount or the move result before reading columns.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	/**
	 * Delete the row with the given rowId
	 * 
	 * @param rowId
	 *            id of the row to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteSingleRow(String rowId) {
		int doneDelete = 0;
		// The id is bound as text against _id; a null rowId becomes the string "null" through
		// String.valueOf, matches no integer id, and the method returns false.
		doneDelete = mDb.delete(TABLE_TRAFIC_INITIAL_CALENDER,
				TRAFIC_INITIAL_CALENDER_ID + "=?", new String[] { String.valueOf(rowId) });
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Return a Cursor over all rows in the table
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllTRAFICInitialCALENDER() {

		// Same projection as the unfiltered date lookup; with no ORDER BY, the row order is
		// whatever SQLite returns.
		Cursor mCursor = mDb.query(TABLE_TRAFIC_INITIAL_CALENDER,
		new String[] { TRAFIC_INITIAL_CALENDER_ID,
				TRAFIC_INITIAL_CALENDER_DATE,
				TRAFIC_INITIAL_CALENDER_WLAN_SUMME,
				TRAFIC_INITIAL_CALENDER_MOBILE_SUMME,
				TRAFIC_INITIAL_CALENDER_ROAMING_OUT,
				TRAFIC_INITIAL_CALENDER_MOBILE_OUT,
				TRAFIC_INITIAL_CALENDER_ROAMING_IN,
				TRAFIC_INITIAL_CALENDER_ROAMING_SUMME,
				TRAFIC_INITIAL_CONNECTION,

				TRAFIC_INITIAL_CALENDER6, TRAFIC_INITIAL_CALENDER7,
				TRAFIC_INITIAL_CALENDER_MOBILE_IN,
				TRAFIC_INITIAL_CALENDER8, 
				TRAFIC_INITIAL_CALENDER9,
				TRAFIC_INITIAL_CALENDER_WLAN_OUT,
				TRAFIC_INITIAL_CALENDER_WLAN_IN,

		},
		null, null, null, null, null

		);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public Cursor fetchMyTRAFICINITIALCALENDERFromDate(String Fav_Name) {
		// Substring match: the argument is wrapped in % wildcards, so "05" matches any date
		// containing 05, an empty argument matches every non-null date, and a null argument
		// searches for the text "null"; SQLite's LIKE ignores case for ASCII letters.
		Cursor mCursor = mDb.query(TABLE_TRAFIC_INITIAL_CALENDER, new String[] {

		TRAFIC_INITIAL_CALENDER_ID, TRAFIC_INITIAL_CALENDER_DATE,
				TRAFIC_INITIAL_CALENDER_WLAN_SUMME,
				TRAFIC_INITIAL_CALENDER_MOBILE_SUMME,
				TRAFIC_INITIAL_CALENDER_ROAMING_OUT,
				TRAFIC_INITIAL_CALENDER_MOBILE_OUT,
				TRAFIC_INITIAL_CALENDER_ROAMING_IN,
				TRAFIC_INITIAL_CALENDER_ROAMING_SUMME,
				TRAFIC_INITIAL_CONNECTION,

				TRAFIC_INITIAL_CALENDER6,
				TRAFIC_INITIAL_CALENDER7,  TRAFIC_INITIAL_CALENDER_MOBILE_IN, 
				TRAFIC_INITIAL_CALENDER8,
				TRAFIC_INITIAL_CALENDER9, 
				TRAFIC_INITIAL_CALENDER_WLAN_OUT, 
				TRAFIC_INITIAL_CALENDER_WLAN_IN,

		}, TRAFIC_INITIAL_CALENDER_DATE + " like ?", new String[] { "%" + Fav_Name + "%" }, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public Cursor fetchMyVavoritesFromId(String Fav_Id) {

		// Looks up at most one row by _id; String.valueOf leaves the argument as it is unless it
		// is null, which becomes "null" and matches nothing.
		Cursor mCursor = mDb.query(TABLE_TRAFIC_INITIAL_CALENDER, new String[] {

		TRAFIC_INITIAL_CALENDER_ID, TRAFIC_INITIAL_CALENDER_DATE,
				TRAFIC_INITIAL_CALENDER_WLAN_SUMME,
				TRAFIC_INITIAL_CALENDER_MOBILE_SUMME,
				TRAFIC_INITIAL_CALENDER_ROAMING_OUT,
				TRAFIC_INITIAL_CALENDER_MOBILE_OUT,
				TRAFIC_INITIAL_CALENDER_ROAMING_IN,
				TRAFIC_INITIAL_CALENDER_ROAMING_SUMME,
				TRAFIC_INITIAL_CONNECTION,

				TRAFIC_INITIAL_CALENDER6,
				TRAFIC_INITIAL_CALENDER7,  TRAFIC_INITIAL_CALENDER_MOBILE_IN, 
				TRAFIC_INITIAL_CALENDER8,
				TRAFIC_INITIAL_CALENDER9, 
				TRAFIC_INITIAL_CALENDER_WLAN_OUT, 
				TRAFIC_INITIAL_CALENDER_WLAN_IN,

		}, TRAFIC_INITIAL_CALENDER_ID + " = ?", new String[] { String.valueOf(Fav_Id) }, null, null, null);

		
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public void insertSomeTRAFICINITIALCALENDER() {

		// Each call fills only the first four parameters (date, wlan_in, wlan_summe, mobile_summe)
		// and leaves the other eleven columns NULL; every run adds new rows with fresh ids, so
		// repeated calls duplicate them.
		createTRAFICINITIALCALENDER("AFG", "Afghanistan", "Asia",
				"Southern and Central Asia", null, null, null, null,
				null, null, null, null, null, null, null);
		createTRAFICINITIALCALENDER("ALB", "Albania", "Europe", "Southern Europe"
				, null, null, null, null,
				null, null, null, null, null, null, null);
	
	}

}
