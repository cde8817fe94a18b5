/*
 * Stores daily traffic figures, one row per record, in tbl_trafic_calender as untyped columns
 * holding the strings given. open must run first, since every other method uses the database it
 * opens, and close releases it. createTRAFICCALENDER inserts a row, the delete methods remove all
 * rows or one row by id, and the fetch methods select by date substring, by date range, by id, or
 * all rows. Each fetch returns a cursor already moved to the first row, which the caller must
 * check for emptiness and close.
 */
package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TraficDbAdapter {
	private static final String TAG = "TraficDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	public static final String TRAFIC_CALENDER_ID = "_id";
	public static final String TRAFIC_CALENDER_DATE = "calender_date";
	public static final String TRAFIC_CALENDER_WLAN_IN = "calender_wlan_in";
	public static final String TRAFIC_CALENDER_WLAN_OUT = "calender_wlan_out";
	public static final String TRAFIC_CALENDER_WLAN_SUMME = "calender_wlan_summe";
	public static final String TRAFIC_CALENDER_MOBILE_SUMME = "calender_mobile_summe";
	public static final String TRAFIC_CALENDER_MOBILE_OUT = "calender_mobile_out";
	public static final String TRAFIC_CALENDER_MOBILE_IN = "calender_mobile_in";

	public static final String TRAFIC_CALENDER_ROAMING_OUT = "calender_roaming_out";
	public static final String TRAFIC_CALENDER_ROAMING_IN = "calender_roaming_in";
	public static final String TRAFIC_CALENDER_ROAMING_SUMME = "calender_roaming_summe";

	public static final String TRAFIC_CALENDER5 = "calender_5";

	public static final String TRAFIC_CALENDER6 = "calender_6";
	public static final String TRAFIC_CALENDER7 = "calender_7";
	public static final String TRAFIC_CALENDER8 = "calender_8";
	public static final String TRAFIC_CALENDER9 = "calender_9";

	private static final String TABLE_TRAFIC_CALENDER = "tbl_trafic_calender";

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE if not exists " + TABLE_TRAFIC_CALENDER + " ("
			+ TRAFIC_CALENDER_ID + " integer PRIMARY KEY autoincrement,"// 0
			+ TRAFIC_CALENDER_DATE + ","// 1
			+ TRAFIC_CALENDER_WLAN_IN + ","// 2
			+ TRAFIC_CALENDER_WLAN_OUT + ","// 3
			+ TRAFIC_CALENDER_WLAN_SUMME + ","// 4

			+ TRAFIC_CALENDER_MOBILE_SUMME + ","// 5
			+ TRAFIC_CALENDER_ROAMING_OUT + ","// 6
			+ TRAFIC_CALENDER_MOBILE_OUT + ","// 7
			+ TRAFIC_CALENDER_ROAMING_IN + ","// 8

			+ TRAFIC_CALENDER_ROAMING_SUMME + ","// 9
			+ TRAFIC_CALENDER5 + ","// 10
			+ TRAFIC_CALENDER6 + ","// 11
			+ TRAFIC_CALENDER7 + ","// 12

			+ TRAFIC_CALENDER_MOBILE_IN + ","// 13

			+ TRAFIC_CALENDER8 + ","// 14
			+ TRAFIC_CALENDER9 + " );";// 15

	/**
	 * Same file name and version as TempCursorDbAdapter, so both adapters work on one database
	 * file and the version has to be kept in step between them.
	 */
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

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			// Reruns onCreate, whose "if not exists" keeps an existing table and its rows, so
			// upgrading leaves this table as it was.
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public TraficDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new instance of the database. If it cannot be
	 * created, throw an exception to signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public TraficDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		// Only after this is mDb set; calling any query, insert or delete before open throws a
		// NullPointerException.
		mDb = mDbHelper.getWritableDatabase();
		return this;

	}

	public void close() {
		// A no-op when open was never called.
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Create a new traffic calendar row using the values provided. If the row is successfully created return the new
	 * rowId, otherwise return a -1 to indicate failure.
	 * 
	 * @return rowId or -1 if failed
	 */
	public long createTRAFICCALENDER(String calender_date, String calender_wlan_in, String calender_wlan_summe,
			String calender_mobile_summe, String calender_roaming_out, String calender_5, String calender_6,
			String calender_7, String calender_mobile_out, String calender_roaming_in, String calender_roaming_summe,
			String calender_mobile_in, String calender_8, String calender_9, String calender_wlan_out) {

		ContentValues initialValues = new ContentValues();
		Log.w(TAG, " --> " + calender_date);
		initialValues.put(TRAFIC_CALENDER_DATE, calender_date);

		initialValues.put(TRAFIC_CALENDER_WLAN_SUMME, calender_wlan_summe);
		initialValues.put(TRAFIC_CALENDER_MOBILE_SUMME, calender_mobile_summe);
		initialValues.put(TRAFIC_CALENDER_ROAMING_OUT, calender_roaming_out);
		initialValues.put(TRAFIC_CALENDER_MOBILE_OUT, calender_mobile_out);

		initialValues.put(TRAFIC_CALENDER_ROAMING_IN, calender_roaming_in);
		initialValues.put(TRAFIC_CALENDER_ROAMING_SUMME, calender_roaming_summe);
		initialValues.put(TRAFIC_CALENDER5, calender_5);
		initialValues.put(TRAFIC_CALENDER6, calender_6);
		initialValues.put(TRAFIC_CALENDER7, calender_7);

		initialValues.put(TRAFIC_CALENDER_MOBILE_IN, calender_mobile_in);

		initialValues.put(TRAFIC_CALENDER8, calender_8);
		initialValues.put(TRAFIC_CALENDER9, calender_9);
		initialValues.put(TRAFIC_CALENDER_WLAN_IN, calender_wlan_in);
		initialValues.put(TRAFIC_CALENDER_WLAN_OUT, calender_wlan_out);
		// insert returns -1 instead of throwing when the row cannot be written.
		return mDb.insert(TABLE_TRAFIC_CALENDER, null, initialValues);
	}

	/**
	 * Delete all rows of the traffic calendar table
	 * 
	 * @return true if something was deleted, false otherwise
	 */
	public boolean deleteAllTRAFICCALENDER() {
		int doneDelete = 0;
		// A null where clause removes every row and returns the count, so an already empty table
		// gives false.
		doneDelete = mDb.delete(TABLE_TRAFIC_CALENDER, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Substring match: the fragment is wrapped in % wildcards, so an empty fragment matches every
	 * row with a non-null date, a null one becomes "%null%", and any % or _ inside it also act as
	 * wildcards.
	 */
	public Cursor fetchTRAFICCALENDERByDate(String Date_str) {

		Log.w(TAG, Date_str);

		// This projection has 15 columns and leaves out calender_9, so WLAN_OUT is at index 13 and
		// WLAN_IN at 14 here, but at 14 and 15 in fetchAllTRAFICCALENDER.
		Cursor mCursor =

		mDb.query(TABLE_TRAFIC_CALENDER, new String[] { TRAFIC_CALENDER_ID, TRAFIC_CALENDER_DATE,
				TRAFIC_CALENDER_WLAN_SUMME, TRAFIC_CALENDER_MOBILE_SUMME, TRAFIC_CALENDER_ROAMING_OUT,
				TRAFIC_CALENDER_MOBILE_OUT, TRAFIC_CALENDER_ROAMING_IN, TRAFIC_CALENDER_ROAMING_SUMME,
				TRAFIC_CALENDER5, TRAFIC_CALENDER6, TRAFIC_CALENDER7, TRAFIC_CALENDER_MOBILE_IN, TRAFIC_CALENDER8,
				TRAFIC_CALENDER_WLAN_OUT, TRAFIC_CALENDER_WLAN_IN }, TRAFIC_CALENDER_DATE + " like ? ",
				new String[] { "%" + Date_str + "%" }, null, null, null);
		if (mCursor != null) {
			// On an empty result moveToFirst returns false and the cursor stays before the first
			// row; reading a column then throws.
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	/**
	 * Both bounds are inclusive and compared as text, so the range follows chronology only if
	 * stored dates sort as strings; a from value greater than to selects nothing.
	 */
	public Cursor fetchTRAFICCALENDERBetwinDate(String inputFrom, String inputTo) {

		Log.w(TAG, inputFrom + " <> " + inputTo);

		String inputFrom_str = inputFrom;
		String inputTo_str = inputTo;

		// String.valueOf turns a null bound into the text "null" rather than failing.
		String[] between_date = { String.valueOf(inputFrom_str), String.valueOf(inputTo_str) };

		Cursor mCursor =

		mDb.query(TABLE_TRAFIC_CALENDER, new String[] { TRAFIC_CALENDER_ID, TRAFIC_CALENDER_DATE,
				TRAFIC_CALENDER_WLAN_SUMME, TRAFIC_CALENDER_MOBILE_SUMME, TRAFIC_CALENDER_ROAMING_OUT,
				TRAFIC_CALENDER_MOBILE_OUT, TRAFIC_CALENDER_ROAMING_IN, TRAFIC_CALENDER_ROAMING_SUMME,
				TRAFIC_CALENDER5, TRAFIC_CALENDER6, TRAFIC_CALENDER7, TRAFIC_CALENDER_MOBILE_IN, TRAFIC_CALENDER8,
				TRAFIC_CALENDER_WLAN_OUT, TRAFIC_CALENDER_WLAN_IN }, TRAFIC_CALENDER_DATE + " between ? and ?",
				between_date, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	/**
	 * Delete the row with the given rowId
	 * 
	 * @param rowId
	 *            id of row to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteSingleRow(String rowId) {
		int doneDelete = 0;
		// The id is bound as text; the integer primary key's affinity lets "5" match row 5, while
		// non-numeric text matches nothing and returns false.
		doneDelete = mDb.delete(TABLE_TRAFIC_CALENDER, TRAFIC_CALENDER_ID + "=?",
				new String[] { String.valueOf(rowId) });
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Return a Cursor over the list of all traffic calendar rows in the database
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllTRAFICCALENDER() {
		// Includes calender_9, giving 16 columns in projection order; a row's index here can
		// differ from its table position, e.g. WLAN_SUMME is 2 here but 4 in the table.
		Cursor mCursor = mDb.query(TABLE_TRAFIC_CALENDER, new String[] { TRAFIC_CALENDER_ID, TRAFIC_CALENDER_DATE,
				TRAFIC_CALENDER_WLAN_SUMME, TRAFIC_CALENDER_MOBILE_SUMME, TRAFIC_CALENDER_ROAMING_OUT,
				TRAFIC_CALENDER_MOBILE_OUT, TRAFIC_CALENDER_ROAMING_IN, TRAFIC_CALENDER_ROAMING_SUMME,
				TRAFIC_CALENDER5, TRAFIC_CALENDER6, TRAFIC_CALENDER7, TRAFIC_CALENDER_MOBILE_IN, TRAFIC_CALENDER8,
				TRAFIC_CALENDER9, TRAFIC_CALENDER_WLAN_OUT, TRAFIC_CALENDER_WLAN_IN }, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Same substring match as fetchTRAFICCALENDERByDate but with calender_9 in the projection, so
	 * indexes match fetchAllTRAFICCALENDER.
	 */
	public Cursor fetchMyTRAFICCALENDERFromDate(String Fav_Name) {
		Cursor mCursor = mDb.query(TABLE_TRAFIC_CALENDER, new String[] { TRAFIC_CALENDER_ID, TRAFIC_CALENDER_DATE,
				TRAFIC_CALENDER_WLAN_SUMME, TRAFIC_CALENDER_MOBILE_SUMME, TRAFIC_CALENDER_ROAMING_OUT,
				TRAFIC_CALENDER_MOBILE_OUT, TRAFIC_CALENDER_ROAMING_IN, TRAFIC_CALENDER_ROAMING_SUMME,
				TRAFIC_CALENDER5, TRAFIC_CALENDER6, TRAFIC_CALENDER7, TRAFIC_CALENDER_MOBILE_IN, TRAFIC_CALENDER8,
				TRAFIC_CALENDER9, TRAFIC_CALENDER_WLAN_OUT, TRAFIC_CALENDER_WLAN_IN }, TRAFIC_CALENDER_DATE
				+ " like ?", new String[] { "%" + Fav_Name + "%" }, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor fetchMyVavoritesFromId(String Fav_Id) {
		// Matches on _id, the primary key, so the cursor holds at most one row.
		Cursor mCursor = mDb.query(TABLE_TRAFIC_CALENDER, new String[] { TRAFIC_CALENDER_ID, TRAFIC_CALENDER_DATE,
				TRAFIC_CALENDER_WLAN_SUMME, TRAFIC_CALENDER_MOBILE_SUMME, TRAFIC_CALENDER_ROAMING_OUT,
				TRAFIC_CALENDER_MOBILE_OUT, TRAFIC_CALENDER_ROAMING_IN, TRAFIC_CALENDER_ROAMING_SUMME,
				TRAFIC_CALENDER5, TRAFIC_CALENDER6, TRAFIC_CALENDER7, TRAFIC_CALENDER_MOBILE_IN, TRAFIC_CALENDER8,
				TRAFIC_CALENDER9, TRAFIC_CALENDER_WLAN_OUT, TRAFIC_CALENDER_WLAN_IN }, TRAFIC_CALENDER_ID + " = ?",
				new String[] { String.valueOf(Fav_Id) }, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

}
