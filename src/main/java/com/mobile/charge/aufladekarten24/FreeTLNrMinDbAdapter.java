/*
 * Keeps the rows of tbl_free_tl_nr, each with six untyped value columns beside an autoincrement
 * _id, inside the app's SQLite database file. A caller builds the adapter with a Context, calls
 * open to get a writable database through the nested helper, runs the insert, delete and query
 * methods, and then calls close. The mDb handle set by open is the state all other methods share,
 * so none of them work before open. Every query hands back a Cursor already moved to its first
 * row, and the caller owns it.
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
 * Database access helper for the tbl_free_tl_nr table. Offers inserting,
 * deleting and querying rows, returning results as a Cursor.
 */
public class FreeTLNrMinDbAdapter {

	public static final String FREETLNR_ID = "_id";
	public static final String COLUMN_FREE_TL_NR = "free_tl_nr";
	public static final String COLUMN_FREE_TL_NR_NAME = "free_tl_nr_name";
	public static final String COLUMN_FREE_TL_NR_IMAGE = "free_tl_nr_image";
	public static final String COLUMN_FREE_TL_NR_VALU = "free_tl_nr_valu";
	public static final String COLUMN_FREE_TL_NR_LINK = "free_tl_nr_link";
	public static final String COLUMN_FREE_TL_NR_STATUS = "free_tl_nr_status";

	private static final String TAG = "FREE_TL_NRDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE if not exists tbl_free_tl_nr (_id integer PRIMARY KEY autoincrement,"
			+ COLUMN_FREE_TL_NR
			+ ","
			+ COLUMN_FREE_TL_NR_NAME
			+ ","
			+ COLUMN_FREE_TL_NR_IMAGE
			+ ","
			+ COLUMN_FREE_TL_NR_VALU
			+ ","
			+ COLUMN_FREE_TL_NR_LINK
			+ ","
			+ COLUMN_FREE_TL_NR_STATUS + ", UNIQUE (_id));";

	/**
	 * The file name and version match the other adapters in this document, so they all open one
	 * database file; SQLiteOpenHelper calls onCreate only when that file is new, and onUpgrade
	 * only when its stored version is below 3.
	 */
	private static final String DATABASE_NAME = "Aufladekarten24.db";
	private static final String TABLE_FREE_TL_NR = "tbl_free_tl_nr";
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
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Because the statement says "if not exists", rerunning it here keeps an existing
			// tbl_free_tl_nr with all its rows and only adds the table when it is absent.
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
	public FreeTLNrMinDbAdapter(Context ctx) {
		// Only the Context is kept; no database is opened until open runs.
		this.mCtx = ctx;
	}

	/**
	 * Open the DB. If it cannot be opened, try to create a new instance of the
	 * database. If it cannot be created, throw an exception to signal the
	 * failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */

	public FreeTLNrMinDbAdapter open() throws SQLException {

		mDbHelper = new DatabaseHelper(mCtx);
		// Until this line runs, mDb is null and every other method would throw a
		// NullPointerException, so open must come first.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Close the database.
	 */

	public void close() {

		// The guard lets close run before open without error; after close, open must be called
		// again before any other method.
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Insert a row with the given values.
	 * 
	 * @return rowId or -1 if failed
	 */

	public long createFREE_TL_NR(String tl_nr, String FREE_TL_NR_name,
			String FREE_TL_NR_image, String FREE_TL_NR_value,
			String free_tl_nr_link, String free_tl_nr_status) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(COLUMN_FREE_TL_NR, tl_nr);
		initialValues.put(COLUMN_FREE_TL_NR_NAME, FREE_TL_NR_name);
		initialValues.put(COLUMN_FREE_TL_NR_IMAGE, FREE_TL_NR_image);
		initialValues.put(COLUMN_FREE_TL_NR_VALU, FREE_TL_NR_value);
		initialValues.put(COLUMN_FREE_TL_NR_LINK, free_tl_nr_link);
		initialValues.put(COLUMN_FREE_TL_NR_STATUS, free_tl_nr_status);

		// Returns the new _id, or -1 on failure; only _id is unique, so the same values can be
		// inserted many times.
		return mDb.insert(TABLE_FREE_TL_NR, null, initialValues);
	}

	public boolean deleteAllFree_tl_Nr() {

		int doneDelete = 0;
		// A null where clause removes every row, and delete reports how many it removed; on an
		// already empty table this is 0, so the method returns false.
		doneDelete = mDb.delete(TABLE_FREE_TL_NR, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	public Cursor fetchFree_tl_NrByName(String inputText) throws SQLException {
		Log.w(TAG, String.valueOf(inputText));
		Cursor mCursor = null;
		// Null or empty input lists all rows; otherwise "Ber" becomes the pattern "%Ber%" and
		// matches any name containing it, such as "Berlin", while a typed % or _ acts as a
		// wildcard.
		if (inputText == null || inputText.length() == 0) {
			mCursor = mDb.query(TABLE_FREE_TL_NR, new String[] { FREETLNR_ID,
					COLUMN_FREE_TL_NR, COLUMN_FREE_TL_NR_NAME,
					COLUMN_FREE_TL_NR_IMAGE, COLUMN_FREE_TL_NR_VALU,
					COLUMN_FREE_TL_NR_LINK, COLUMN_FREE_TL_NR_STATUS }, null,
					null, null, null, null);

		} else {
			// The leading true makes the query DISTINCT; since the unique _id is among the
			// selected columns, no rows are merged.
			mCursor = mDb.query(true, TABLE_FREE_TL_NR, new String[] {
					FREETLNR_ID, COLUMN_FREE_TL_NR, COLUMN_FREE_TL_NR_NAME,
					COLUMN_FREE_TL_NR_IMAGE, COLUMN_FREE_TL_NR_VALU,
					COLUMN_FREE_TL_NR_LINK, COLUMN_FREE_TL_NR_STATUS },
					COLUMN_FREE_TL_NR_NAME + " like ?",
					new String[] { "%" + inputText + "%" }, null, null, null, null);
		}
		if (mCursor != null) {
			// On an empty result moveToFirst returns false but the cursor is still returned, so
			// callers should check getCount before reading.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public boolean deleteSingleRow(String rowId) {

		int doneDelete = 0;
		// String.valueOf turns a null rowId into the text "null", which equals no integer _id, so
		// nothing is removed and false comes back.
		doneDelete = mDb.delete(TABLE_FREE_TL_NR, FREETLNR_ID + "=?",
				new String[] { String.valueOf(rowId) });
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;
	}

	/**
	 * Return a Cursor over all rows in the table
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllFree_tl_Nr() {

		Cursor mCursor = mDb.query(TABLE_FREE_TL_NR, new String[] { FREETLNR_ID,
				COLUMN_FREE_TL_NR, COLUMN_FREE_TL_NR_NAME,
				COLUMN_FREE_TL_NR_IMAGE, COLUMN_FREE_TL_NR_VALU,
				COLUMN_FREE_TL_NR_LINK, COLUMN_FREE_TL_NR_STATUS }, null, null,
				null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor fetchMyFree_tl_NrFromTL_NR(String My_TL_NR) {

		// Filters on the free_tl_nr column rather than the name; a null argument becomes the
		// pattern "%null%".
		Cursor mCursor =


			mDb.query(TABLE_FREE_TL_NR, new String[] { FREETLNR_ID,
					COLUMN_FREE_TL_NR, COLUMN_FREE_TL_NR_NAME,
					COLUMN_FREE_TL_NR_IMAGE, COLUMN_FREE_TL_NR_VALU,
					COLUMN_FREE_TL_NR_LINK, COLUMN_FREE_TL_NR_STATUS }, COLUMN_FREE_TL_NR + " like ?",
					new String[] { "%" + My_TL_NR + "%" }, null, null, null);

			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			return mCursor;

	}

	public Cursor fetchMyFree_tl_NrFromId(String Fav_Id) {

		// Exact match on the primary key, so the cursor holds at most one row.
		Cursor mCursor =

				mDb.query(TABLE_FREE_TL_NR, new String[] { FREETLNR_ID,
						COLUMN_FREE_TL_NR, COLUMN_FREE_TL_NR_NAME,
						COLUMN_FREE_TL_NR_IMAGE, COLUMN_FREE_TL_NR_VALU,
						COLUMN_FREE_TL_NR_LINK, COLUMN_FREE_TL_NR_STATUS }, FREETLNR_ID
						+ " = ?", new String[] { String.valueOf(Fav_Id) }, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public void insertSomeFree_tl_Nr() {
		// Adds two fixed rows with null link and status; each call adds two more, since nothing
		// stops duplicates.
		createFREE_TL_NR("AFG", "Afghanistan", "Asia",
				"Southern and Central Asia", null, null);
		createFREE_TL_NR("ALB", "Albania", "Europe", "Southern Europe", null,
				null);

	}

}
