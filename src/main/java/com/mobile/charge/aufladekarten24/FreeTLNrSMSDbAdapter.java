/*
 * Stores and searches the rows of tbl_free_tl_nr_sms, whose six value columns carry no declared
 * type and sit beside an autoincrement _id. Construction only records a Context; open creates the
 * nested SQLiteOpenHelper and keeps its writable database in mDb, which every insert, delete and
 * query uses, and close releases it. Lookups go by a name substring, by a substring of the
 * free_tl_nr_sms column or by exact _id, and each returns a Cursor positioned on its first row for
 * the caller to read and close.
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
 * Database access helper for the tbl_free_tl_nr_sms table. Offers inserting,
 * deleting and querying rows, returning results as a Cursor.
 */
public class FreeTLNrSMSDbAdapter {

	public static final String FREETLNRSMS_ID = "_id";
	public static final String COLUMN_FREE_TL_NR_SMS = "free_tl_nr_sms";
	public static final String COLUMN_FREE_TL_NR_SMS_NAME = "free_tl_nr_sms_name";
	public static final String COLUMN_FREE_TL_NR_SMS_IMAGE = "free_tl_nr_sms_image";
	public static final String COLUMN_FREE_TL_NR_SMS_VALU = "free_tl_nr_sms_valu";
	public static final String COLUMN_FREE_TL_NR_SMS_LINK = "free_tl_nr_sms_link";
	public static final String COLUMN_FREE_TL_NR_SMS_STATUS = "free_tl_nr_sms_status";

	private static final String TAG = "FREE_TL_NR_SMSDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE if not exists tbl_free_tl_nr_sms (_id integer PRIMARY KEY autoincrement,"
			+ COLUMN_FREE_TL_NR_SMS
			+ ","
			+ COLUMN_FREE_TL_NR_SMS_NAME
			+ ","
			+ COLUMN_FREE_TL_NR_SMS_IMAGE
			+ ","
			+ COLUMN_FREE_TL_NR_SMS_VALU
			+ ","
			+ COLUMN_FREE_TL_NR_SMS_LINK
			+ ","
			+ COLUMN_FREE_TL_NR_SMS_STATUS
			+ ", UNIQUE (_id));";

	/**
	 * This name and version are the same in every adapter in this document, so all three tables
	 * live in one file; the helper runs onCreate only when that file does not yet exist and
	 * onUpgrade only when its stored version is lower than 3.
	 */
	private static final String DATABASE_NAME = "Aufladekarten24.db";
	private static final String TABLE_FREE_TL_NR_SMS = "tbl_free_tl_nr_sms";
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
			// The create statement carries "if not exists", so on upgrade an existing
			// tbl_free_tl_nr_sms and its rows stay as they are; the table is only created when
			// missing.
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
	public FreeTLNrSMSDbAdapter(Context ctx) {
		// No database work happens here; the Context waits for open.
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

	public FreeTLNrSMSDbAdapter open() throws SQLException {

		mDbHelper = new DatabaseHelper(mCtx);
		// mDb is null before this assignment, so calling any query, insert or delete before open
		// ends in a NullPointerException.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Close the database.
	 */
	public void close() {

		// Calling close before open is harmless because of this check; once closed, the adapter
		// needs open again.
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
			String free_tl_nr_sms_link, String free_tl_nr_sms_status) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(COLUMN_FREE_TL_NR_SMS, tl_nr);
		initialValues.put(COLUMN_FREE_TL_NR_SMS_NAME, FREE_TL_NR_name);
		initialValues.put(COLUMN_FREE_TL_NR_SMS_IMAGE, FREE_TL_NR_image);
		initialValues.put(COLUMN_FREE_TL_NR_SMS_VALU, FREE_TL_NR_value);
		initialValues.put(COLUMN_FREE_TL_NR_SMS_LINK, free_tl_nr_sms_link);
		initialValues.put(COLUMN_FREE_TL_NR_SMS_STATUS, free_tl_nr_sms_status);

		// Gives back the new _id or -1 if the insert fails; because only _id is unique, duplicate
		// value rows are accepted.
		return mDb.insert(TABLE_FREE_TL_NR_SMS, null, initialValues);
	}

	public boolean deleteAllFree_tl_Nr() {

		int doneDelete = 0;
		// Passing null as the where clause deletes all rows; the count is 0 when the table was
		// already empty, which makes the result false.
		doneDelete = mDb.delete(TABLE_FREE_TL_NR_SMS, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	public Cursor fetchFree_tl_NrByName(String inputText) throws SQLException {
		Log.w(TAG, String.valueOf(inputText));
		Cursor mCursor = null;
		// A null or empty argument returns all rows without filtering; a value such as "Mun" turns
		// into "%Mun%" and matches names like "Munich", and any % or _ inside it also works as a
		// wildcard.
		if (inputText == null || inputText.length() == 0) {
			mCursor = mDb.query(TABLE_FREE_TL_NR_SMS, new String[] {
					FREETLNRSMS_ID, COLUMN_FREE_TL_NR_SMS,
					COLUMN_FREE_TL_NR_SMS_NAME, COLUMN_FREE_TL_NR_SMS_IMAGE,
					COLUMN_FREE_TL_NR_SMS_VALU, COLUMN_FREE_TL_NR_SMS_LINK,
					COLUMN_FREE_TL_NR_SMS_STATUS }, null, null,
					null, null, null);

		} else {
			// The true flag requests DISTINCT, but because each row's unique _id is selected,
			// every matching row is still returned.
			mCursor = mDb.query(true, TABLE_FREE_TL_NR_SMS,
					new String[] { FREETLNRSMS_ID, COLUMN_FREE_TL_NR_SMS,
							COLUMN_FREE_TL_NR_SMS_NAME,
							COLUMN_FREE_TL_NR_SMS_IMAGE,
							COLUMN_FREE_TL_NR_SMS_VALU,
							COLUMN_FREE_TL_NR_SMS_LINK,
							COLUMN_FREE_TL_NR_SMS_STATUS },
							COLUMN_FREE_TL_NR_SMS_NAME + " like ?",
							new String[] { "%" + inputText + "%" }, null, null, null,
							null);
		}
		if (mCursor != null) {
			// Positions the cursor on row 0 so it can be read at once; if nothing matched,
			// moveToFirst returns false and the empty cursor is still returned.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public boolean deleteSingleRow(String rowId) {

		int doneDelete = 0;
		// A null rowId becomes the text "null" through String.valueOf, which matches no integer
		// _id, so the count is 0 and the method returns false.
		doneDelete = mDb.delete(TABLE_FREE_TL_NR_SMS,
				FREETLNRSMS_ID + "=?", new String[] { String.valueOf(rowId) });
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;
	}

	/**
	 * Return a Cursor over all rows in the table
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllFree_tl_Nr() {

		Cursor mCursor = mDb.query(TABLE_FREE_TL_NR_SMS, new String[] {
				FREETLNRSMS_ID, COLUMN_FREE_TL_NR_SMS,
				COLUMN_FREE_TL_NR_SMS_NAME, COLUMN_FREE_TL_NR_SMS_IMAGE,
				COLUMN_FREE_TL_NR_SMS_VALU, COLUMN_FREE_TL_NR_SMS_LINK,
				COLUMN_FREE_TL_NR_SMS_STATUS }, null, null, null, null,
				null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor fetchMyFree_tl_NrFromTL_NR(String My_TL_NR) {

		// Matches a substring of the free_tl_nr_sms column, not of the name; for example "49"
		// becomes "%49%", and a null argument becomes "%null%".
		Cursor mCursor =


				mDb.query(TABLE_FREE_TL_NR_SMS, new String[] { FREETLNRSMS_ID,
						COLUMN_FREE_TL_NR_SMS, COLUMN_FREE_TL_NR_SMS_NAME,
						COLUMN_FREE_TL_NR_SMS_IMAGE,
						COLUMN_FREE_TL_NR_SMS_VALU,
						COLUMN_FREE_TL_NR_SMS_LINK,
						COLUMN_FREE_TL_NR_SMS_STATUS },
						COLUMN_FREE_TL_NR_SMS + " like ?",
						new String[] { "%" + My_TL_NR + "%" }, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
	public Cursor fetchMyFree_tl_NrFromId(String Fav_Id) {

		// Matches the primary key exactly, so the cursor has zero or one row.
		Cursor mCursor =

				mDb.query(TABLE_FREE_TL_NR_SMS, new String[] { FREETLNRSMS_ID,
						COLUMN_FREE_TL_NR_SMS, COLUMN_FREE_TL_NR_SMS_NAME,
						COLUMN_FREE_TL_NR_SMS_IMAGE,
						COLUMN_FREE_TL_NR_SMS_VALU,
						COLUMN_FREE_TL_NR_SMS_LINK,
						COLUMN_FREE_TL_NR_SMS_STATUS },FREETLNRSMS_ID + " = ?",
						new String[] { String.valueOf(Fav_Id) }, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public void insertSomeFree_tl_Nr() {
		// Inserts two fixed sample rows with null link and status; repeated calls keep adding the
		// same pair, since only _id is unique.
		createFREE_TL_NR("AFG", "Afghanistan", "Asia",
				"Southern and Central Asia", null, null);
		createFREE_TL_NR("ALB", "Albania", "Europe", "Southern Europe", null,
				null);

	}

}
