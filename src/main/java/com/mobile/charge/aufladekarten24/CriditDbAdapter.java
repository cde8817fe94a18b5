/*
 * Keeps credit records in a table of the same database file used by CountryPrefDbAdapter and
 * returns them as cursors. The call order is the same: construct with a Context, call open() to
 * get a writable database, use the insert, lookup and delete methods that share mDb, then call
 * close(). The lookups differ only in their filter: a contains-text match on the value column, a
 * contains-text match on the tl_nr column that keeps only the newest row, or an exact _id. Every
 * returned cursor has already been moved to its first row.
 */
package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CriditDbAdapter {


	public static final String COLUMN_VALUE = "schow_cridit_value";

	public static final String CRIDITS_ID = "_id";
	public static final String COLUMN_TIME = "schow_cridit_time";
	public static final String COLUMN_STATUS = "schow_cridit_status";
	public static final String COLUMN_CRIDITS_TL_NR = "schow_cridits_tl_nr";
	public static final String COLUMN_CRIDITS_CHECKER = "schow_cridits_checker";
	public static final String COLUMN_CRIDITSCATID = "schow_cridits_cat_id";



	private static final String TAG = "CriditsDbAdapter";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "Aufladekarten24.db";
	private static final int DATABASE_VERSION = 3;

	private static final String TABLE_CRIDIT_VALUES = "tbl_cridit_values";

	/**
	 * No column has a declared type, and createSchow_cridits inserts only strings or NULL. Values
	 * such as the time and the value are therefore compared as text, not as numbers or dates.
	 */
	private static final String DATABASE_CREATE =
			"CREATE TABLE if not exists "+ TABLE_CRIDIT_VALUES
			+" (_id integer PRIMARY KEY autoincrement," 
			+ COLUMN_TIME + "," 
			+ COLUMN_VALUE + "," 
			+ COLUMN_STATUS + "," 
			+ COLUMN_CRIDITSCATID + ","
			+ COLUMN_CRIDITS_TL_NR + ","  
			+ COLUMN_CRIDITS_CHECKER   +				
			", UNIQUE (_id));";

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

			onCreate(db);
		}
	}

	public CriditDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * This has to run before the data methods, which all use mDb.
	 */
	public CriditDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Inserts a new credit row from the given values.
	 * 
	 * @return the row id of the new row, or -1 if the insert failed
	 */
	public long createSchow_cridits(String schow_cridit_time, String schow_cridit_value,String schow_cridit_status,
			String schow_cridits_cat_id,
			String schow_cridits_tl_nr,String schow_cridits_checker) {
		// Each argument goes into its own column by name, and nulls become SQL NULL. The insert
		// returns the new _id, which AUTOINCREMENT keeps increasing and which
		// fetch_Last_Schow_cridits sorts on.
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_TIME, schow_cridit_time);
		initialValues.put(COLUMN_VALUE, schow_cridit_value);
		initialValues.put(COLUMN_STATUS, schow_cridit_status);
		initialValues.put(COLUMN_CRIDITSCATID, schow_cridits_cat_id);
		initialValues.put(COLUMN_CRIDITS_TL_NR, schow_cridits_tl_nr);
		initialValues.put(COLUMN_CRIDITS_CHECKER, schow_cridits_checker);

		return mDb.insert(TABLE_CRIDIT_VALUES, null, initialValues);
	}

	/**
	 * Delete all rows of the table
	 * 
	 * @return true if any row was deleted, false otherwise
	 */
	public boolean deleteAllSchow_cridits() {

		int doneDelete = 0;
		doneDelete = mDb.delete(TABLE_CRIDIT_VALUES, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Return a Cursor over the rows whose value contains the given text,
	 * or over all rows if the text is empty
	 * 
	 * @return Cursor over the matching rows
	 */
	public Cursor fetchSchow_criditsByName(String inputText) throws SQLException {
		Log.w(TAG, String.valueOf(inputText));
		Cursor mCursor = null;
		// A null or empty text returns every row. Otherwise the DISTINCT query keeps rows whose
		// value contains the text, so "10" matches both "10" and "100".
		if (inputText == null || inputText.length() == 0) {
			mCursor = mDb.query(TABLE_CRIDIT_VALUES, new String[] {
					CRIDITS_ID ,COLUMN_TIME ,
					COLUMN_VALUE , 
					COLUMN_STATUS,
					COLUMN_CRIDITSCATID,
					COLUMN_CRIDITS_TL_NR,
					COLUMN_CRIDITS_CHECKER								
					},  null, null, null, null, null);
		}
		else{
			mCursor = mDb.query(true, TABLE_CRIDIT_VALUES, new String[] {
					CRIDITS_ID ,COLUMN_TIME ,
					COLUMN_VALUE , 
					COLUMN_STATUS,
					COLUMN_CRIDITSCATID,
					COLUMN_CRIDITS_TL_NR,
					COLUMN_CRIDITS_CHECKER								
					},  
					COLUMN_VALUE+" like ?", new String[] {"%"+inputText+"%"}, null, null,null,null);
		}
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}


	/**
	 * This returns at most one row: the one with the highest _id among rows whose tl_nr contains
	 * the text. The limit rides inside the orderBy string, which is placed after ORDER BY. For
	 * example, if rows 4 and 9 both have tl_nr "01701234" and the text is "1234", row 9 is
	 * returned. Since this is a contains match, a short text also matches longer numbers.
	 */
	public Cursor fetch_Last_Schow_cridits(String CRIDITS_TL_NR) {
		Cursor mCursor = mDb.query(TABLE_CRIDIT_VALUES, new String[] {
				CRIDITS_ID ,COLUMN_TIME ,
				COLUMN_VALUE , 
				COLUMN_STATUS,
				COLUMN_CRIDITSCATID,
				COLUMN_CRIDITS_TL_NR,
				COLUMN_CRIDITS_CHECKER								
				},COLUMN_CRIDITS_TL_NR+" like ?" , new String[] {"%"+CRIDITS_TL_NR+"%"}, null, null, CRIDITS_ID+" desc limit 1 ");

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}


	public boolean deleteSingleRow(String rowId) {
		int doneDelete = 0;
		// The id is bound as text and converted by SQLite for the integer key. A null id becomes
		// "null" and removes nothing.
		doneDelete = mDb.delete(TABLE_CRIDIT_VALUES, CRIDITS_ID + "=?", new String[] {String.valueOf(rowId)});
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;
	}
	/**
	 * Return a Cursor over all rows in the table
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllSchow_cridits() {

		// There is no filter and no ORDER BY, so the order of rows is not fixed.
		Cursor mCursor = mDb.query(TABLE_CRIDIT_VALUES, new String[] {
				CRIDITS_ID ,COLUMN_TIME ,
				COLUMN_VALUE , 
				COLUMN_STATUS,
				COLUMN_CRIDITSCATID,
				COLUMN_CRIDITS_TL_NR,
				COLUMN_CRIDITS_CHECKER								
				}, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Return a Cursor over the rows whose value contains the given text
	 * 
	 * @return Cursor over the matching rows
	 */
	public Cursor fetchMySchow_criditsFromName(String Fav_Name) {

		// The value column is matched against %text% without DISTINCT. Unlike
		// fetchSchow_criditsByName, there is no empty-text shortcut: an empty text gives %%, which
		// matches every non-NULL value.
		Cursor mCursor = mDb.query (TABLE_CRIDIT_VALUES, new String[] {
				CRIDITS_ID ,COLUMN_TIME ,
				COLUMN_VALUE , 
				COLUMN_STATUS,
				COLUMN_CRIDITSCATID,
				COLUMN_CRIDITS_TL_NR,
				COLUMN_CRIDITS_CHECKER								
				}, COLUMN_VALUE+" like ?", new String[] {"%"+Fav_Name+"%"}, null, null,null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor fetchMySchow_criditsFromId(String Fav_Id) {

		// This is an exact match on the primary key, so the cursor holds zero rows or one row.
		Cursor mCursor = mDb.query(TABLE_CRIDIT_VALUES, new String[] {
				CRIDITS_ID ,COLUMN_TIME ,
				COLUMN_VALUE , 
				COLUMN_STATUS,
				COLUMN_CRIDITSCATID,
				COLUMN_CRIDITS_TL_NR,
				COLUMN_CRIDITS_CHECKER								
				},CRIDITS_ID + " = ?", new String[] {String.valueOf(Fav_Id)}, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}



	/**
	 * Arguments bind by position: "AFG" goes into the time column, the country name into value,
	 * the continent into status and the region into cat_id. tl_nr and checker stay NULL.
	 */
	public void insertSomeSchow_cridits() {

		createSchow_cridits("AFG", "Afghanistan", "Asia","Southern and Central Asia", null, null);
		createSchow_cridits("ALB", "Albania", "Europe","Southern Europe", null, null);


	}

}
