package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Adapter over three scratch tables. open() must be called before any other method, because mDb
 * stays null until then.
 */
public class TempCursorDbAdapter {
	public static final String COLUMN_TEMP_CURSOR_chec_cat_id = "chec_cat_id";
	public static final String COLUMN_TEMP_CURSOR_chec_prod_id = "chec_prod_id";
	public static final String COLUMN_TEMP_CURSOR_chec_login = "chec_login";
	public static final String COLUMN_TEMP_CURSOR_session_qookies = "session_qookies";

	public static final String CATEGORIES_ID = "_id";
	public static final String COLUMN_CATID = "categories_id";
	public static final String COLUMN_CATNAME = "categories_name";
	public static final String COLUMN_CATDESCR = "categories_descr";
	public static final String COLUMN_CATIMAGE = "categories_image";

	public static final String COLUMN_TEMP_CURSOR_chec_cat = "chec_cat";
	public static final String COLUMN_TEMP_CURSOR_chec_prod = "chec_prod";
	public static final String COLUMN_TEMP_CURSOR_chec_phone = "chec_phone";
	public static final String COLUMN_TEMP_CURSOR_chec_url = "chec_url";

	public static final String HANDY_TEMP_ID = "_handy_temp_id";
	public static final String WEB_TEMP_ID = "_web_temp_id";
	public static final String TEMP_DATTA_ID = "_temp_id";

	public static final String TABLE_TEMP_CURSOR = "tbl_temp_cursor";
	public static final String TABLE_TEMP_CURSOR_WEB = "tbl_temp_cursor_web";
	public static final String TABLE_TEMP_USSD_DATTA = "tbl_temp_ussd_datta";

	public static final String COLUMN_TEMP_USSD_MESSAGE = "ussd_message";
	public static final String COLUMN_TEMP_USSD_COUNTER = "ussd_counter";
	public static final String COLUMN_TEMP_BEWERTUNG_STATUS = "bewertung_status";

	private static final String TAG = "TempCursorDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */

	private static final String DATABASE_CREATE = "CREATE TABLE if not exists " + TABLE_TEMP_CURSOR + " ("
			+ HANDY_TEMP_ID + " integer PRIMARY KEY autoincrement," + COLUMN_TEMP_CURSOR_chec_cat + ","
			+ COLUMN_TEMP_CURSOR_chec_prod + "," + COLUMN_TEMP_CURSOR_chec_phone + ", UNIQUE (" + HANDY_TEMP_ID
			+ "));";

	/**
	 * Columns other than the id have no declared type, so each value keeps the storage class it
	 * was inserted with.
	 */
	private static final String DATABASE_CREATE_WEB = "CREATE TABLE if not exists " + TABLE_TEMP_CURSOR_WEB + " ("
			+ WEB_TEMP_ID + " integer PRIMARY KEY autoincrement," + COLUMN_TEMP_CURSOR_chec_url + ","
			+ COLUMN_TEMP_CURSOR_chec_cat_id + "," + COLUMN_TEMP_CURSOR_chec_prod_id + ","
			+ COLUMN_TEMP_CURSOR_chec_login + "," + COLUMN_TEMP_CURSOR_session_qookies + ", UNIQUE (" + WEB_TEMP_ID
			+ "));";
	private static final String CREATE_TABLE_TEMP_USSD_DATTA = "CREATE TABLE if not exists " + TABLE_TEMP_USSD_DATTA
			+ " ( " + TEMP_DATTA_ID + " integer primary key autoincrement, " + COLUMN_TEMP_USSD_MESSAGE + " TEXT, "
			+ COLUMN_TEMP_USSD_COUNTER + " TEXT, " + COLUMN_TEMP_BEWERTUNG_STATUS + " TEXT );";
	/**
	 * Uses the same file name and version as TraficDbAdapter, so both helpers open one database
	 * file. A version bump has to be made in both. Otherwise the helper with the lower number
	 * meets a newer file, and the default downgrade throws.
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

			Log.w(TAG, DATABASE_CREATE_WEB);
			db.execSQL(DATABASE_CREATE_WEB);

			Log.w(TAG, CREATE_TABLE_TEMP_USSD_DATTA);
			db.execSQL(CREATE_TABLE_TEMP_USSD_DATTA);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			// Only the two cursor tables are dropped. The USSD table stays, and onCreate skips it,
			// so its rows survive an upgrade.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMP_CURSOR);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMP_CURSOR_WEB);
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public TempCursorDbAdapter(Context ctx) {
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
	public TempCursorDbAdapter open() throws SQLException {
		// Each call builds a new helper. getWritableDatabase may run onCreate or onUpgrade here,
		// and it throws if the file cannot be opened.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;

	}

	public void close() {
		// Only the helper is closed. mDb still points at the closed database, so open() must run
		// again before further use.
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Create a new data record using the values provided. If the datta is successfully created return the new
	 * rowId for that record, otherwise return a -1 to indicate failure.
	 * 
	 * @param ChecCat
	 *            the ChecCat of the datta
	 * @param ChecProd
	 *            the ChecProd of the datta
	 * @param ChecPhone
	 *            the ChecPhone of the datta
	 * 
	 * @return rowId or -1 if failed
	 */
	public long createTempHandyDataCurs(String ChecCat, String ChecProd, String ChecPhone) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_TEMP_CURSOR_chec_cat, ChecCat);
		initialValues.put(COLUMN_TEMP_CURSOR_chec_prod, ChecProd);
		initialValues.put(COLUMN_TEMP_CURSOR_chec_phone, ChecPhone);

		return mDb.insert(TABLE_TEMP_CURSOR, null, initialValues);
	}

	/**
	 * Delete all rows of the handy temp table
	 * 
	 * @return true if something was deleted, false otherwise
	 */
	public boolean deleteAllTempHandyDataCurs() {
		int doneDelete = 0;
		doneDelete = mDb.delete(TABLE_TEMP_CURSOR, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Return a Cursor over the list of all handy temp rows in the database
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllTempHandyDataCurs() {
		// The caller owns the cursor and must close it. Indexes follow this projection: 0 id, 1
		// chec_cat, 2 chec_prod, 3 chec_phone. On an empty table moveToFirst fails, so check
		// getCount() before reading.
		Cursor mCursor = mDb.query(TABLE_TEMP_CURSOR, new String[] { HANDY_TEMP_ID, COLUMN_TEMP_CURSOR_chec_cat,
				COLUMN_TEMP_CURSOR_chec_prod, COLUMN_TEMP_CURSOR_chec_phone, }, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Wrapper that discards the row id, including the -1 returned for a failed insert.
	 */
	public void insertTempHandyDataCurs(String Prov, String Prod, String Phone) {
		createTempHandyDataCurs(Prov, Prod, Phone);
	}

	/**
	 * Arguments run url, product id, category id, login, session value. The table itself declares
	 * the category id column before the product id column.
	 */
	public long createTempWebDataCurs(String checUrl, String checProdId, String ChecCatId, String checLogin,
			String SessionQookies) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_TEMP_CURSOR_chec_url, checUrl);
		initialValues.put(COLUMN_TEMP_CURSOR_chec_prod_id, checProdId);
		initialValues.put(COLUMN_TEMP_CURSOR_chec_cat_id, ChecCatId);
		initialValues.put(COLUMN_TEMP_CURSOR_chec_login, checLogin);
		initialValues.put(COLUMN_TEMP_CURSOR_session_qookies, SessionQookies);

		return mDb.insert(TABLE_TEMP_CURSOR_WEB, null, initialValues);
	}

	/**
	 * Delete all rows of the web temp table
	 * 
	 * @return true if something was deleted, false otherwise
	 */
	public boolean deleteAllTempWebDataCurs() {
		int doneDelete = 0;
		doneDelete = mDb.delete(TABLE_TEMP_CURSOR_WEB, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Return a Cursor over the list of all web temp rows in the database
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllTempWebDataCurs() {
		// Indexes follow this projection, not the table: 0 id, 1 url, 2 chec_prod_id, 3
		// chec_cat_id, 4 login, 5 session_qookies.
		Cursor mCursor = mDb.query(TABLE_TEMP_CURSOR_WEB, new String[] { WEB_TEMP_ID, COLUMN_TEMP_CURSOR_chec_url,
				COLUMN_TEMP_CURSOR_chec_prod_id, COLUMN_TEMP_CURSOR_chec_cat_id, COLUMN_TEMP_CURSOR_chec_login,
				COLUMN_TEMP_CURSOR_session_qookies }, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public void insertTempWebDataCurs(String checUrl, String checProdId, String ChecCatId, String checLogin,
			String SessionQookies) {
		createTempWebDataCurs(checUrl, checProdId, ChecCatId, checLogin, SessionQookies);
	}

	public long createTempUSSDDatta(String ussd_message, String ussd_counter, String bewertung_status) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_TEMP_USSD_MESSAGE, ussd_message);
		initialValues.put(COLUMN_TEMP_USSD_COUNTER, ussd_counter);
		initialValues.put(COLUMN_TEMP_BEWERTUNG_STATUS, bewertung_status);

		return mDb.insert(TABLE_TEMP_USSD_DATTA, null, initialValues);
	}

	/**
	 * Delete all rows of the USSD temp table
	 * 
	 * @return true if something was deleted, false otherwise
	 */
	public boolean deleteAllUSSDHandyData() {
		int doneDelete = 0;
		doneDelete = mDb.delete(TABLE_TEMP_USSD_DATTA, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	/**
	 * Return a Cursor over the list of all datta in the database
	 * 
	 * @return Cursor over all rows
	 */

	public Cursor fetchAllUSSDDataCurs() {
		// Indexes: 0 id, 1 ussd_message, 2 ussd_counter, 3 bewertung_status. All three data
		// columns are TEXT.
		Cursor mCursor = mDb.query(TABLE_TEMP_USSD_DATTA, new String[] { TEMP_DATTA_ID, COLUMN_TEMP_USSD_MESSAGE,
				COLUMN_TEMP_USSD_COUNTER, COLUMN_TEMP_BEWERTUNG_STATUS, }, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public void insertTempUSSDDattaCurs(String ussd_message, String ussd_counter, String bewertung_status) {
		createTempUSSDDatta(ussd_message, ussd_counter, bewertung_status);
	}
}
