/*
 * Stores country rows in one table of an SQLite database and returns them as cursors. A caller
 * builds the adapter with a Context and calls open() to create the helper and get a writable
 * database. It then uses the insert, query and delete methods, which all work through the shared
 * mDb handle, and finally calls close(). Until open() runs, mDb is null, so every data method
 * depends on that call order. Each fetch method returns a cursor that has already been moved to
 * its first row. The seed method fills the table through the same insert path.
 */
package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CountryPrefDbAdapter {

	/**
	 * Primary key column. Android cursor adapters expect row ids under the name _id.
	 */
	public static final String COUNTRY_PREFERNCE_ID = "_id";

	public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID = "country_iso_id";

	public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME = "country_name";
	public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX = "country_mobile_prefix";
	public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX = "country_prefix";
	public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX = "country_out_prefix";
	public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY = "country_currency";
	/**
	 * These nine columns are general-purpose text slots. The seed data puts a continent in
	 * country_1 and a region in country_3 and leaves the rest empty.
	 */
	public static final String COLUMN_COUNTRY_PREFERNCE_1 = "country_1";
	public static final String COLUMN_COUNTRY_PREFERNCE_2 = "country_2";
	public static final String COLUMN_COUNTRY_PREFERNCE_3 = "country_3";
	public static final String COLUMN_COUNTRY_PREFERNCE_4 = "country_4";
	public static final String COLUMN_COUNTRY_PREFERNCE_5 = "country_5";
	public static final String COLUMN_COUNTRY_PREFERNCE_6 = "country_6";
	public static final String COLUMN_COUNTRY_PREFERNCE_7 = "country_7";
	public static final String COLUMN_COUNTRY_PREFERNCE_8 = "country_8";
	public static final String COLUMN_COUNTRY_PREFERNCE_9 = "country_9";

	private static final String TAG = "CountryDbAdapter";

	/**
	 * Both fields are set in open(). mDb stays null until then, and each data method dereferences
	 * it.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * CriditDbAdapter uses the same file name and version, so both adapters open one database
	 * file.
	 */
	private static final String DATABASE_NAME = "Aufladekarten24.db";
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_COUNTRY_PREFERNCE = "tbl_contry_preferences";

	/**
	 * The columns have no declared type, so SQLite stores each value as the type it was inserted
	 * with; here that is text or NULL. The column order differs from the query projections, which
	 * is harmless because inserts and queries name their columns. Because of "if not exists",
	 * running the statement again changes nothing.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE if not exists "+ TABLE_COUNTRY_PREFERNCE
			+" (" 
			+ COUNTRY_PREFERNCE_ID	+ " integer PRIMARY KEY autoincrement," 
			+ COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME + "," 
			+ COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX + ","
			+ COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX + ","
			+ COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY + ","
			+ COLUMN_COUNTRY_PREFERNCE_1 + ","
			+ COLUMN_COUNTRY_PREFERNCE_3 + ","
			+ COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID + ","
			+ COLUMN_COUNTRY_PREFERNCE_2 + ","
			+ COLUMN_COUNTRY_PREFERNCE_4 + ","
			+ COLUMN_COUNTRY_PREFERNCE_5 + ","
			+ COLUMN_COUNTRY_PREFERNCE_6 + ","
			+ COLUMN_COUNTRY_PREFERNCE_7 + ","
			+ COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX + ","
			+ COLUMN_COUNTRY_PREFERNCE_8 + ","
			+ COLUMN_COUNTRY_PREFERNCE_9 + ","
			+ " UNIQUE (" + COUNTRY_PREFERNCE_ID + "));";

	private final Context mCtx;

	/**
	 * SQLiteOpenHelper calls onCreate when the file has no version yet. It calls onUpgrade when
	 * the stored version is lower than DATABASE_VERSION.
	 */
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
			// This reruns the create statement. With "if not exists", it adds the table only if it
			// is missing and leaves an existing table and its rows in place.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");

			onCreate(db);
		}
	}

	public CountryPrefDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * This must be called before any data method. getWritableDatabase creates or upgrades the file
	 * on first use and can throw when the database cannot be opened. It returns this, so
	 * construction and opening can be chained.
	 */
	public CountryPrefDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * The null check makes close() harmless when open() never ran. mDb is not cleared, so the
	 * adapter has to be opened again before further use.
	 */
	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Inserts a new country preference row from the given values.
	 * 
	 * @return the row id of the new row, or -1 if the insert failed
	 */
	public long createCOUNTRYPREFERNCE(String country_name, 
								String country_prefix, String country_currency, 
								String country_1, String country_3,
								String country_5,
								String country_6, String country_7,
								String country_iso_id,
								String country_2,
								String country_4,
								String country_mobile_prefix,
								String country_8,
								String country_9,
								String country_out_prefix) {
		// Values are stored by column name, but callers must match the fifteen positional
		// parameters one by one. For example, the third argument is the currency, the ninth is the
		// ISO code and the last is the out prefix. A null argument is stored as SQL NULL.
		ContentValues initialValues = new ContentValues();
		
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME, country_name);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY, country_currency);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_1, country_1);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_3, country_3);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID, country_iso_id);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_2, country_2);
		
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_4, country_4);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_5, country_5);
		
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_6, country_6);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_7, country_7);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX, country_mobile_prefix);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_8, country_8);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_9, country_9);
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX, country_prefix);
		
		initialValues.put(COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX, country_out_prefix);
		// A null nullColumnHack is enough here because initialValues always holds fifteen keys,
		// even when every value is null.
		return mDb.insert(TABLE_COUNTRY_PREFERNCE, null, initialValues);
	}

	/**
	 * Delete all rows of the table
	 * 
	 * @return true if any row was deleted, false otherwise
	 */
	public boolean deleteAllCOUNTRYPREFERNCE() {

		int doneDelete = 0;
		// A null where clause removes every row. The count is logged and then turned into the
		// result, so an already empty table gives false.
		doneDelete = mDb.delete(TABLE_COUNTRY_PREFERNCE, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * The filter is on the currency column. A null or empty text returns every row, and any other
	 * text returns the rows whose currency contains it.
	 */
	public Cursor fetchCOUNTRYPREFERNCEByName(String inputText) throws SQLException {
		Log.w(TAG, String.valueOf(inputText));
		Cursor mCursor = null;
		// Null is tested first, so length() is never called on a null reference.
		if (inputText == null || inputText.length() == 0) {
			mCursor = mDb.query(TABLE_COUNTRY_PREFERNCE, new String[] {
					COUNTRY_PREFERNCE_ID,COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME ,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY, 
					COLUMN_COUNTRY_PREFERNCE_1, 
					COLUMN_COUNTRY_PREFERNCE_3,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID,
					COLUMN_COUNTRY_PREFERNCE_2,
					COLUMN_COUNTRY_PREFERNCE_4,
					COLUMN_COUNTRY_PREFERNCE_5,
					COLUMN_COUNTRY_PREFERNCE_6,
					COLUMN_COUNTRY_PREFERNCE_7,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX,
					COLUMN_COUNTRY_PREFERNCE_8,
					COLUMN_COUNTRY_PREFERNCE_9,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX
					},  null, null, null, null, null);
		}
		else{
			// The leading true requests DISTINCT rows. The text is wrapped in % and bound as an
			// argument, so "EU" matches a currency of "EUR". A % or _ inside the text still acts
			// as a LIKE wildcard, and SQLite's LIKE ignores ASCII case by default.
			mCursor = mDb.query (true,TABLE_COUNTRY_PREFERNCE, new String[] {
					COUNTRY_PREFERNCE_ID,COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME ,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY, 
					COLUMN_COUNTRY_PREFERNCE_1, 
					COLUMN_COUNTRY_PREFERNCE_3,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID,
					COLUMN_COUNTRY_PREFERNCE_2,
					COLUMN_COUNTRY_PREFERNCE_4,
					COLUMN_COUNTRY_PREFERNCE_5,
					COLUMN_COUNTRY_PREFERNCE_6,
					COLUMN_COUNTRY_PREFERNCE_7,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX,
					COLUMN_COUNTRY_PREFERNCE_8,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX,
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX
					},  
					COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY+" like ?", new String[] {"%"+inputText+"%"}, null, null,null,null);
		}
		
		// On an empty result, moveToFirst returns false and leaves the cursor before the first
		// row, so callers should check getCount() before reading columns.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * This deletes by primary key. The id is bound as text, and SQLite converts it for comparison
	 * with the integer key, so "5" removes row 5. A null id becomes the string "null", deletes
	 * nothing and returns false.
	 */
	public boolean deleteSingleRow(String rowId) {
		int doneDelete = 0;
		doneDelete = mDb.delete(TABLE_COUNTRY_PREFERNCE, COUNTRY_PREFERNCE_ID + "=?", new String[] {String.valueOf(rowId)});
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;
	}
	
	/**
	 * Return a Cursor over all rows in the table
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllCOUNTRYPREFERNCE() {
		// There is no where clause and no ORDER BY, so the order of rows is not fixed.
		Cursor mCursor = mDb.query(TABLE_COUNTRY_PREFERNCE, new String[] {
				COUNTRY_PREFERNCE_ID ,COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME ,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY, 
				COLUMN_COUNTRY_PREFERNCE_1, 
				COLUMN_COUNTRY_PREFERNCE_3,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID,
				COLUMN_COUNTRY_PREFERNCE_2,
				COLUMN_COUNTRY_PREFERNCE_4,
				COLUMN_COUNTRY_PREFERNCE_5,
				COLUMN_COUNTRY_PREFERNCE_6,
				COLUMN_COUNTRY_PREFERNCE_7,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX,
				COLUMN_COUNTRY_PREFERNCE_8,
				COLUMN_COUNTRY_PREFERNCE_9,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX
				}, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * This matches the currency column against %text%, like the non-empty branch of
	 * fetchCOUNTRYPREFERNCEByName, but without DISTINCT. An empty text gives %%, which matches
	 * every non-NULL currency, and a null text becomes the pattern %null%.
	 */
	public Cursor fetchMyCOUNTRYPREFERNCEFromName(String Fav_Name) {

		Cursor mCursor = mDb.query(TABLE_COUNTRY_PREFERNCE, new String[] {
				COUNTRY_PREFERNCE_ID ,COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME ,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY, 
				COLUMN_COUNTRY_PREFERNCE_1, 
				COLUMN_COUNTRY_PREFERNCE_3, 
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID,
				COLUMN_COUNTRY_PREFERNCE_2,
				COLUMN_COUNTRY_PREFERNCE_4,
				COLUMN_COUNTRY_PREFERNCE_5,
				COLUMN_COUNTRY_PREFERNCE_6,
				COLUMN_COUNTRY_PREFERNCE_7,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX,
				COLUMN_COUNTRY_PREFERNCE_8,
				COLUMN_COUNTRY_PREFERNCE_9,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX								
				},COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY+" like ?" , new String[] {"%"+Fav_Name+"%"}, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * This is an exact match on _id, so the cursor holds zero rows or one row, already positioned
	 * on it.
	 */
	public Cursor fetchMyVavoritesFromId(String Fav_Id) {
		Cursor mCursor = mDb.query(TABLE_COUNTRY_PREFERNCE, new String[] {
				COUNTRY_PREFERNCE_ID ,COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME ,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY, 
				COLUMN_COUNTRY_PREFERNCE_1, 
				COLUMN_COUNTRY_PREFERNCE_3, 
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID,
				COLUMN_COUNTRY_PREFERNCE_2,
				COLUMN_COUNTRY_PREFERNCE_4,
				COLUMN_COUNTRY_PREFERNCE_5,
				COLUMN_COUNTRY_PREFERNCE_6,
				COLUMN_COUNTRY_PREFERNCE_7,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX,
				COLUMN_COUNTRY_PREFERNCE_8,
				COLUMN_COUNTRY_PREFERNCE_9,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX,
				COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX								
				}, COUNTRY_PREFERNCE_ID + " = ?", new String[] {String.valueOf(Fav_Id)}, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Each call adds both rows again, because only the generated _id is unique, so two calls leave
	 * four rows.
	 */
	public void insertSomeCOUNTRYPREFERNCE() {

		// Arguments are bound by position: the name goes to country_name, the ISO code to
		// country_iso_id, the continent to country_1 and the region to country_3. The other
		// eleven columns stay NULL.
		createCOUNTRYPREFERNCE("Afghanistan", null, null, "Asia", "Southern and Central Asia", null, null, null, "AFG", null, null, null, null, null, null);
		createCOUNTRYPREFERNCE("Albania", null, null, "Europe", "Southern Europe", null, null, null, "ALB", null, null, null, null, null, null);
		

	}

}
