/*
 * Keeps provider records in one SQLite table and returns them as cursors. A caller constructs the
 * adapter with a Context, calls open() before any insert, delete or fetch, because mDb stays null
 * until then, and calls close() when done. DatabaseHelper creates the table on first open; when
 * the stored schema version is older than DATABASE_VERSION it drops the table and builds it again,
 * which loses every row. The four fetch methods select the same column list and return the cursor
 * already moved to its first row.
 */
package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CategoriesDbAdapter {

	/**
	 * Integer autoincrement primary key that SQLite assigns on insert; it is separate from
	 * COLUMN_CATID, which holds the caller's own id.
	 */
	public static final String CATEGORIES_ID = "_id";
	
	/**
	 * Carries a UNIQUE constraint in DATABASE_CREATE, so an insert that repeats an existing value
	 * fails and SQLiteDatabase.insert returns -1.
	 */
	public static final String COLUMN_CATID = "categories_id";
	public static final String COLUMN_CATNAME = "categories_name";
	public static final String COLUMN_CATIMAGE = "categories_image";
	public static final String COLUMN_CATDESCR = "categories_descr";
	/**
	 * No method in this class writes the currency, country or option columns, so rows added
	 * through createCategorie hold null there; null never satisfies LIKE, so those rows are
	 * skipped by every country-filtered fetch.
	 */
	public static final String COLUMN_CAT_CURRENCY = "categories_currency";
	public static final String COLUMN_CAT_COUNTRY_ISO = "categories_country_iso";
	
	/**
	 * Written by createCategorie from its criditchec and criditload arguments, which may be null.
	 */
	public static final String COLUMN_CRIDITCHEC = "categories_cridit_chec";
	public static final String COLUMN_CRIDITLOAD = "categories_cridit_load";
	
	/**
	 * Fifteen name/code pairs, each selected by every fetch method but written by none in this
	 * class.
	 */
	public static final String COLUMN_CAT_OPTION1_NAME = "categories_option1_name";
	public static final String COLUMN_CAT_OPTION1_CODE = "categories_option1_code";
	
	public static final String COLUMN_CAT_OPTION2_NAME = "categories_option2_name";
	public static final String COLUMN_CAT_OPTION2_CODE = "categories_option2_code";
	
	public static final String COLUMN_CAT_OPTION3_NAME = "categories_option3_name";
	public static final String COLUMN_CAT_OPTION3_CODE = "categories_option3_code";
	
	public static final String COLUMN_CAT_OPTION4_NAME = "categories_option4_name";
	public static final String COLUMN_CAT_OPTION4_CODE = "categories_option4_code";
	
	public static final String COLUMN_CAT_OPTION5_NAME = "categories_option5_name";
	public static final String COLUMN_CAT_OPTION5_CODE = "categories_option5_code";
	
	public static final String COLUMN_CAT_OPTION6_NAME = "categories_option6_name";
	public static final String COLUMN_CAT_OPTION6_CODE = "categories_option6_code";
	
	public static final String COLUMN_CAT_OPTION7_NAME = "categories_option7_name";
	public static final String COLUMN_CAT_OPTION7_CODE = "categories_option7_code";
	
	public static final String COLUMN_CAT_OPTION8_NAME = "categories_option8_name";
	public static final String COLUMN_CAT_OPTION8_CODE = "categories_option8_code";
	
	public static final String COLUMN_CAT_OPTION9_NAME = "categories_option9_name";
	public static final String COLUMN_CAT_OPTION9_CODE = "categories_option9_code";
	
	public static final String COLUMN_CAT_OPTION10_NAME = "categories_option10_name";
	public static final String COLUMN_CAT_OPTION10_CODE = "categories_option10_code";
	
	public static final String COLUMN_CAT_OPTION11_NAME = "categories_option11_name";
	public static final String COLUMN_CAT_OPTION11_CODE = "categories_option11_code";
	
	public static final String COLUMN_CAT_OPTION12_NAME = "categories_option12_name";
	public static final String COLUMN_CAT_OPTION12_CODE = "categories_option12_code";
	
	public static final String COLUMN_CAT_OPTION13_NAME = "categories_option13_name";
	public static final String COLUMN_CAT_OPTION13_CODE = "categories_option13_code";
	
	public static final String COLUMN_CAT_OPTION14_NAME = "categories_option14_name";
	public static final String COLUMN_CAT_OPTION14_CODE = "categories_option14_code";
	
	public static final String COLUMN_CAT_OPTION15_NAME = "categories_option15_name";
	public static final String COLUMN_CAT_OPTION15_CODE = "categories_option15_code";

	private static final String TAG = "CategoriesDbAdapter";

	/**
	 * Helper and database are both null until open() runs; every query and insert dereferences mDb
	 * without a check.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops the
	 * table and its data.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_CATEGORIES = "tbl_cat_provider";
	
	/**
	 * Kept only so open() can build the helper later; the constructor itself touches no database.
	 */
	private final Context mCtx;

	/**
	 * Database creation SQL statement
	 */
	private static final String DATABASE_CREATE =
		"CREATE TABLE if not exists " + TABLE_CATEGORIES + " (" + CATEGORIES_ID +
		" integer PRIMARY KEY autoincrement,"+
		COLUMN_CATID + ","+
		COLUMN_CATNAME + ","+
		COLUMN_CATIMAGE + ","+
		COLUMN_CATDESCR + ","+
		COLUMN_CAT_COUNTRY_ISO + ","+
		COLUMN_CAT_CURRENCY + ","+
		COLUMN_CRIDITCHEC + ","+
		COLUMN_CRIDITLOAD + ","+
		COLUMN_CAT_OPTION1_NAME + ","+
		COLUMN_CAT_OPTION1_CODE + ","+
		COLUMN_CAT_OPTION2_NAME + ","+
		COLUMN_CAT_OPTION2_CODE + ","+
		COLUMN_CAT_OPTION3_NAME + ","+
		COLUMN_CAT_OPTION3_CODE + ","+
		COLUMN_CAT_OPTION4_NAME + ","+
		COLUMN_CAT_OPTION4_CODE + ","+
		COLUMN_CAT_OPTION5_NAME + ","+
		COLUMN_CAT_OPTION5_CODE + ","+
		COLUMN_CAT_OPTION6_NAME + ","+
		COLUMN_CAT_OPTION6_CODE + ","+
		COLUMN_CAT_OPTION7_NAME + ","+
		COLUMN_CAT_OPTION7_CODE + ","+
		COLUMN_CAT_OPTION8_NAME + ","+
		COLUMN_CAT_OPTION8_CODE + ","+
		COLUMN_CAT_OPTION9_NAME + ","+
		COLUMN_CAT_OPTION9_CODE + ","+
		COLUMN_CAT_OPTION10_NAME + ","+
		COLUMN_CAT_OPTION10_CODE + ","+
		COLUMN_CAT_OPTION11_NAME + ","+
		COLUMN_CAT_OPTION11_CODE + ","+
		COLUMN_CAT_OPTION12_NAME + ","+
		COLUMN_CAT_OPTION12_CODE + ","+
		COLUMN_CAT_OPTION13_NAME + ","+
		COLUMN_CAT_OPTION13_CODE + ","+
		COLUMN_CAT_OPTION14_NAME + ","+
		COLUMN_CAT_OPTION14_CODE + ","+
		COLUMN_CAT_OPTION15_NAME + ","+
		COLUMN_CAT_OPTION15_CODE + ","+
		"" + " UNIQUE (" + COLUMN_CATID +
		")" +
		");";

	/**
	 * File name under the app's private database directory; a different name would start an empty
	 * database rather than upgrade this one.
	 */
	private static final String DATABASE_NAME = "Aufladekarten24.db";

	/**
	 * SQLiteOpenHelper calls onCreate or onUpgrade from inside getWritableDatabase, so both run
	 * during open(), not during construction.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.w(TAG, DATABASE_CREATE);

			// Every column except _id is declared without a type, so SQLite stores each value in
			// whatever type it is bound with; "if not exists" makes a repeated run leave an
			// existing table untouched.
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Drop comes before onCreate so the table is rebuilt with the current column list; for
			// example stored version 2 and DATABASE_VERSION 3 leaves an empty version-3 table.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * @param ctx the Context within which to work
	 */
	public CategoriesDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the categories database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 */
	public CategoriesDbAdapter open() throws SQLException {
		// A new helper is built on each call; getWritableDatabase opens or creates the file and
		// throws if it cannot be opened for writing.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// The null check lets close() be called before open() without an exception; it does not
		// reset mDb.
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Create a new entry using the parameters provided. If the entry is
	 * successfully created return the new rowId for that entry, otherwise return
	 * a -1 to indicate failure.
	 */
	public long createCategorie(String catid,String name, String image, String descr, String criditchec,String criditload) {
		// Six keys are always put, even with null values, so the values set is never empty and the
		// null nullColumnHack argument is accepted.
		ContentValues initialValues = new ContentValues();
		
		
		initialValues.put(COLUMN_CATID,catid);
		initialValues.put(COLUMN_CATNAME, name);
		initialValues.put(COLUMN_CATIMAGE, image);
		initialValues.put(COLUMN_CATDESCR, descr);
		initialValues.put(COLUMN_CRIDITCHEC, criditchec);
		initialValues.put(COLUMN_CRIDITLOAD, criditload);
		
		
		// Returns the new _id, or -1 when the insert fails, for example on a duplicate catid.
		return mDb.insert(TABLE_CATEGORIES, null, initialValues);
	}

	/**
	 * Delete all categories
	 *
	 * @return true if any row was deleted, false otherwise
	 */
	public boolean deleteAllCategories() {
		int doneDelete = 0;
		// A null where clause removes every row and yields the count removed, so an already empty
		// table returns false.
		doneDelete = mDb.delete(TABLE_CATEGORIES, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Return a Cursor over the categories whose name and country ISO match,
	 * or over all categories if no name is given
	 */
	public Cursor fetchCategoriesByName(String inputText,String CountryIso) throws SQLException {
		// String.valueOf turns a null input into the text "null" so the log call cannot fail.
		Log.w(TAG, String.valueOf(inputText));
		Cursor mCursor = null;
        // With no name the country argument is ignored and every row is returned unfiltered.
        if (inputText == null || inputText.length() == 0)  {
        	
        	   mCursor = mDb.query(TABLE_CATEGORIES, new String[] {CATEGORIES_ID,COLUMN_CATID,
					COLUMN_CATNAME,COLUMN_CATIMAGE, COLUMN_CATDESCR,COLUMN_CRIDITCHEC,COLUMN_CRIDITLOAD,COLUMN_CAT_COUNTRY_ISO,
					COLUMN_CAT_CURRENCY,COLUMN_CAT_OPTION1_NAME, COLUMN_CAT_OPTION1_CODE,COLUMN_CAT_OPTION2_NAME,COLUMN_CAT_OPTION2_CODE,
					COLUMN_CAT_OPTION3_NAME,COLUMN_CAT_OPTION3_CODE,COLUMN_CAT_OPTION4_NAME,COLUMN_CAT_OPTION4_CODE,COLUMN_CAT_OPTION5_NAME,
					COLUMN_CAT_OPTION5_CODE,COLUMN_CAT_OPTION6_NAME,COLUMN_CAT_OPTION6_CODE,COLUMN_CAT_OPTION7_NAME, COLUMN_CAT_OPTION7_CODE,
					COLUMN_CAT_OPTION8_NAME,COLUMN_CAT_OPTION8_CODE,COLUMN_CAT_OPTION9_NAME,COLUMN_CAT_OPTION9_CODE,COLUMN_CAT_OPTION10_NAME,
					COLUMN_CAT_OPTION10_CODE,COLUMN_CAT_OPTION11_NAME,COLUMN_CAT_OPTION11_CODE,COLUMN_CAT_OPTION12_NAME,COLUMN_CAT_OPTION12_CODE,
					COLUMN_CAT_OPTION13_NAME,COLUMN_CAT_OPTION13_CODE,COLUMN_CAT_OPTION14_NAME,COLUMN_CAT_OPTION14_CODE,COLUMN_CAT_OPTION15_NAME,
					COLUMN_CAT_OPTION15_CODE
					}, null, null, null, null, null);
        	
        } else {
        	
        	 // Distinct query; both arguments are wrapped in %, so name "vod" with country "DE"
        	 // becomes the patterns %vod% and %DE%, substring matches that SQLite compares without
        	 // case for ASCII letters; a null country becomes the pattern %null%.
        	 mCursor = mDb.query(true, TABLE_CATEGORIES, new String[] {CATEGORIES_ID,COLUMN_CATID,
					COLUMN_CATNAME,COLUMN_CATIMAGE, COLUMN_CATDESCR,COLUMN_CRIDITCHEC,COLUMN_CRIDITLOAD,COLUMN_CAT_COUNTRY_ISO,
					COLUMN_CAT_CURRENCY,COLUMN_CAT_OPTION1_NAME, COLUMN_CAT_OPTION1_CODE,COLUMN_CAT_OPTION2_NAME,COLUMN_CAT_OPTION2_CODE,
					COLUMN_CAT_OPTION3_NAME,COLUMN_CAT_OPTION3_CODE,COLUMN_CAT_OPTION4_NAME,COLUMN_CAT_OPTION4_CODE,COLUMN_CAT_OPTION5_NAME,
					COLUMN_CAT_OPTION5_CODE,COLUMN_CAT_OPTION6_NAME,COLUMN_CAT_OPTION6_CODE,COLUMN_CAT_OPTION7_NAME, COLUMN_CAT_OPTION7_CODE,
					COLUMN_CAT_OPTION8_NAME,COLUMN_CAT_OPTION8_CODE,COLUMN_CAT_OPTION9_NAME,COLUMN_CAT_OPTION9_CODE,COLUMN_CAT_OPTION10_NAME,
					COLUMN_CAT_OPTION10_CODE,COLUMN_CAT_OPTION11_NAME,COLUMN_CAT_OPTION11_CODE,COLUMN_CAT_OPTION12_NAME,COLUMN_CAT_OPTION12_CODE,
					COLUMN_CAT_OPTION13_NAME,COLUMN_CAT_OPTION13_CODE,COLUMN_CAT_OPTION14_NAME,COLUMN_CAT_OPTION14_CODE,COLUMN_CAT_OPTION15_NAME,
					COLUMN_CAT_OPTION15_CODE
					},
        			COLUMN_CATNAME	 + " like ? AND "+COLUMN_CAT_COUNTRY_ISO + " like ?",
        			new String[] {"%" + inputText + "%", "%" + CountryIso + "%"}, null, null, null,
                null);       		
        }

		if (mCursor != null) {
			// The result of moveToFirst is ignored, so on no match the cursor is returned empty
			// and callers must check getCount before reading.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Despite returning a filtered set, rows are limited to those whose country value contains
	 * CountryIso as a substring, e.g. "AT" matches any value containing AT.
	 */
	public Cursor fetchAllCategories(String CountryIso) {

		Cursor mCursor = mDb.query(TABLE_CATEGORIES, new String[] {CATEGORIES_ID,COLUMN_CATID,
				COLUMN_CATNAME,COLUMN_CATIMAGE, COLUMN_CATDESCR,COLUMN_CRIDITCHEC,COLUMN_CRIDITLOAD,COLUMN_CAT_COUNTRY_ISO,
				COLUMN_CAT_CURRENCY,COLUMN_CAT_OPTION1_NAME, COLUMN_CAT_OPTION1_CODE,COLUMN_CAT_OPTION2_NAME,COLUMN_CAT_OPTION2_CODE,
				COLUMN_CAT_OPTION3_NAME,COLUMN_CAT_OPTION3_CODE,COLUMN_CAT_OPTION4_NAME,COLUMN_CAT_OPTION4_CODE,COLUMN_CAT_OPTION5_NAME,
				COLUMN_CAT_OPTION5_CODE,COLUMN_CAT_OPTION6_NAME,COLUMN_CAT_OPTION6_CODE,COLUMN_CAT_OPTION7_NAME, COLUMN_CAT_OPTION7_CODE,
				COLUMN_CAT_OPTION8_NAME,COLUMN_CAT_OPTION8_CODE,COLUMN_CAT_OPTION9_NAME,COLUMN_CAT_OPTION9_CODE,COLUMN_CAT_OPTION10_NAME,
				COLUMN_CAT_OPTION10_CODE,COLUMN_CAT_OPTION11_NAME,COLUMN_CAT_OPTION11_CODE,COLUMN_CAT_OPTION12_NAME,COLUMN_CAT_OPTION12_CODE,
				COLUMN_CAT_OPTION13_NAME,COLUMN_CAT_OPTION13_CODE,COLUMN_CAT_OPTION14_NAME,COLUMN_CAT_OPTION14_CODE,COLUMN_CAT_OPTION15_NAME,
				COLUMN_CAT_OPTION15_CODE
				},COLUMN_CAT_COUNTRY_ISO + " like ?", new String[] {"%" + CountryIso + "%"}, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}


	/**
	 * Same filter as the named search in fetchCategoriesByName but without DISTINCT and without
	 * the empty-name fallback, so an empty CatName gives the pattern %% which matches every
	 * non-null name.
	 */
	public Cursor fetchMyProviderFromName(String CatName,String CountryIso) {

		Cursor mCursor = mDb.query(TABLE_CATEGORIES, new String[] {CATEGORIES_ID,COLUMN_CATID,
				COLUMN_CATNAME,COLUMN_CATIMAGE, COLUMN_CATDESCR,COLUMN_CRIDITCHEC,COLUMN_CRIDITLOAD,COLUMN_CAT_COUNTRY_ISO,
				COLUMN_CAT_CURRENCY,COLUMN_CAT_OPTION1_NAME, COLUMN_CAT_OPTION1_CODE,COLUMN_CAT_OPTION2_NAME,COLUMN_CAT_OPTION2_CODE,
				COLUMN_CAT_OPTION3_NAME,COLUMN_CAT_OPTION3_CODE,COLUMN_CAT_OPTION4_NAME,COLUMN_CAT_OPTION4_CODE,COLUMN_CAT_OPTION5_NAME,
				COLUMN_CAT_OPTION5_CODE,COLUMN_CAT_OPTION6_NAME,COLUMN_CAT_OPTION6_CODE,COLUMN_CAT_OPTION7_NAME, COLUMN_CAT_OPTION7_CODE,
				COLUMN_CAT_OPTION8_NAME,COLUMN_CAT_OPTION8_CODE,COLUMN_CAT_OPTION9_NAME,COLUMN_CAT_OPTION9_CODE,COLUMN_CAT_OPTION10_NAME,
				COLUMN_CAT_OPTION10_CODE,COLUMN_CAT_OPTION11_NAME,COLUMN_CAT_OPTION11_CODE,COLUMN_CAT_OPTION12_NAME,COLUMN_CAT_OPTION12_CODE,
				COLUMN_CAT_OPTION13_NAME,COLUMN_CAT_OPTION13_CODE,COLUMN_CAT_OPTION14_NAME,COLUMN_CAT_OPTION14_CODE,COLUMN_CAT_OPTION15_NAME,
				COLUMN_CAT_OPTION15_CODE
				},
				COLUMN_CATNAME	 + " like ? AND "+COLUMN_CAT_COUNTRY_ISO + " like ?",
				new String[] {"%" + CatName + "%", "%" + CountryIso + "%"}, null, null, null,
				null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
	 * Exact match on categories_id; the UNIQUE constraint means the cursor holds at most one row.
	 */
	public Cursor fetchMyCatFromId(String CatId) {

		Cursor mCursor = mDb.query(TABLE_CATEGORIES, new String[] {CATEGORIES_ID,COLUMN_CATID,
				COLUMN_CATNAME,COLUMN_CATIMAGE, COLUMN_CATDESCR,COLUMN_CRIDITCHEC,COLUMN_CRIDITLOAD,COLUMN_CAT_COUNTRY_ISO,
				COLUMN_CAT_CURRENCY,COLUMN_CAT_OPTION1_NAME, COLUMN_CAT_OPTION1_CODE,COLUMN_CAT_OPTION2_NAME,COLUMN_CAT_OPTION2_CODE,
				COLUMN_CAT_OPTION3_NAME,COLUMN_CAT_OPTION3_CODE,COLUMN_CAT_OPTION4_NAME,COLUMN_CAT_OPTION4_CODE,COLUMN_CAT_OPTION5_NAME,
				COLUMN_CAT_OPTION5_CODE,COLUMN_CAT_OPTION6_NAME,COLUMN_CAT_OPTION6_CODE,COLUMN_CAT_OPTION7_NAME, COLUMN_CAT_OPTION7_CODE,
				COLUMN_CAT_OPTION8_NAME,COLUMN_CAT_OPTION8_CODE,COLUMN_CAT_OPTION9_NAME,COLUMN_CAT_OPTION9_CODE,COLUMN_CAT_OPTION10_NAME,
				COLUMN_CAT_OPTION10_CODE,COLUMN_CAT_OPTION11_NAME,COLUMN_CAT_OPTION11_CODE,COLUMN_CAT_OPTION12_NAME,COLUMN_CAT_OPTION12_CODE,
				COLUMN_CAT_OPTION13_NAME,COLUMN_CAT_OPTION13_CODE,COLUMN_CAT_OPTION14_NAME,COLUMN_CAT_OPTION14_CODE,COLUMN_CAT_OPTION15_NAME,
				COLUMN_CAT_OPTION15_CODE
				},COLUMN_CATID + " = ?", new String[] {CatId}, null, null, null,
				null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Inserts two fixed sample rows and ignores the results; a second call adds nothing because
	 * both catid values already exist and each insert returns -1.
	 */
	public void insertSomeCategories() {
		createCategorie("AFG", "Afghanistan","Asia", "Southern and Central Asia", null, null);
		createCategorie("ALB", "Albania", "Europe", "Southern Europe", null, null);
		
	}
}
