package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database access helper for the tbl_free_app table. Offers inserting,
 * deleting and querying rows, returning results as a Cursor.
 */
public class FreeAPPDbAdapter {

	public static final String FREEAPP_ID = "_id";
	public static final String COLUMN_FREE_APP = "free_app";
	public static final String COLUMN_FREE_APP_NAME = "free_app_name";
	public static final String COLUMN_FREE_APP_IMAGE = "free_app_image";
	public static final String COLUMN_FREE_APP_VALU = "free_app_valu";
	public static final String COLUMN_FREE_APP_LINK = "free_app_link";
	public static final String COLUMN_FREE_APP_STATUS = "free_app_status";

	private static final String TAG = "FREE_APPDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE if not exists tbl_free_app (_id integer PRIMARY KEY autoincrement,"
			+ COLUMN_FREE_APP
			+ ","
			+ COLUMN_FREE_APP_NAME
			+ ","
			+ COLUMN_FREE_APP_IMAGE
			+ ","
			+ COLUMN_FREE_APP_VALU
			+ ","
			+ COLUMN_FREE_APP_LINK
			+ "," + COLUMN_FREE_APP_STATUS + ", UNIQUE (_id));";

	/**
	 * All three adapters open this same file with this same version, so it must be raised in all
	 * of them together. A helper whose version is lower than the stored one hits
	 * SQLiteOpenHelper's default downgrade handling, which throws.
	 */
	private static final String DATABASE_NAME = "Aufladekarten24.db";
	private static final String TABLE_FREE_APP = "tbl_free_app";
	private static final int DATABASE_VERSION = 3;

	private final Context mCtx;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * SQLiteOpenHelper calls this only when the file has no version yet. It creates this
		 * adapter's table and no other.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			Log.w(TAG, DATABASE_CREATE);
			// The data columns carry no declared type, so SQLite keeps each value as it was bound:
			// text or NULL here.
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// This only re-runs the create statement. With "if not exists", an existing table
			// keeps its rows and a missing one is added.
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
	public FreeAPPDbAdapter(Context ctx) {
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

	public FreeAPPDbAdapter open() throws SQLException {

		// This must run before any other method, since mDb is null until then.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Close the database.
	 */
	public void close() {

		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Insert a row with the given values.
	 * 
	 * @return rowId or -1 if failed
	 */
	public long createFREE_APP(String app, String FREE_APP_name,
			String FREE_APP_image, String FREE_APP_value, String free_app_link,
			String free_app_status) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(COLUMN_FREE_APP, app);
		initialValues.put(COLUMN_FREE_APP_NAME, FREE_APP_name);
		initialValues.put(COLUMN_FREE_APP_IMAGE, FREE_APP_image);
		initialValues.put(COLUMN_FREE_APP_VALU, FREE_APP_value);
		initialValues.put(COLUMN_FREE_APP_LINK, free_app_link);
		initialValues.put(COLUMN_FREE_APP_STATUS, free_app_status);

		// Arguments passed as null are stored as SQL NULL.
		return mDb.insert(TABLE_FREE_APP, null, initialValues);
	}

	public boolean deleteAllFree_tl_Nr() {

		int doneDelete = 0;
		// A null where clause deletes every row. The result is false when the table was already
		// empty.
		doneDelete = mDb.delete(TABLE_FREE_APP, null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;

	}

	public Cursor fetchFree_tl_NrByName(String inputText) throws SQLException {
		Log.w(TAG, inputText);
		Cursor mCursor = null;
		// An empty string skips the filter and returns every row.
		if (inputText == null || inputText.length() == 0) {
			mCursor = mDb.query(TABLE_FREE_APP, new String[] { FREEAPP_ID,
					COLUMN_FREE_APP, COLUMN_FREE_APP_NAME, COLUMN_FREE_APP_IMAGE,
					COLUMN_FREE_APP_VALU, COLUMN_FREE_APP_LINK,
					COLUMN_FREE_APP_STATUS }, null, null, null, null, null);

		} else {
			// This is a substring match, distinct over all selected columns, so "ban" matches
			// "Albania". SQLite LIKE ignores case only for ASCII letters, and a % or _ in the
			// input still acts as a wildcard.
			mCursor = mDb.query(true, TABLE_FREE_APP, new String[] { FREEAPP_ID,
					COLUMN_FREE_APP, COLUMN_FREE_APP_NAME, COLUMN_FREE_APP_IMAGE,
					COLUMN_FREE_APP_VALU, COLUMN_FREE_APP_LINK,
					COLUMN_FREE_APP_STATUS }, COLUMN_FREE_APP_NAME + " like ?",
					new String[] { "%" + inputText + "%" }, null, null, null, null);
		}
		if (mCursor != null) {
			// The cursor comes back already on its first row, or past the end if empty. A loop
			// that starts with moveToNext would skip that row. The caller must close the cursor.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public boolean deleteSingleRow(String rowId) {

		int doneDelete = 0;
		// _id has integer affinity, so the text "5" matches row 5. A null rowId becomes "null" and
		// deletes nothing.
		doneDelete = mDb.delete(TABLE_FREE_APP, FREEAPP_ID + "=?",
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

		Cursor mCursor = mDb.query(TABLE_FREE_APP, new String[] { FREEAPP_ID,
				COLUMN_FREE_APP, COLUMN_FREE_APP_NAME, COLUMN_FREE_APP_IMAGE,
				COLUMN_FREE_APP_VALU, COLUMN_FREE_APP_LINK,
				COLUMN_FREE_APP_STATUS }, null, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Return a Cursor over the rows whose app column contains the given text
	 */

	public Cursor fetchMyFree_tl_NrFromAPP_PACK(String My_APP_PACK) {

		// This is a substring match on the free_app column, without the distinct flag.
		Cursor mCursor =


				mDb.query(TABLE_FREE_APP, new String[] { FREEAPP_ID,
						COLUMN_FREE_APP, COLUMN_FREE_APP_NAME,
						COLUMN_FREE_APP_IMAGE, COLUMN_FREE_APP_VALU,
						COLUMN_FREE_APP_LINK, COLUMN_FREE_APP_STATUS }, COLUMN_FREE_APP + " like ?",
						new String[] { "%" + My_APP_PACK + "%" }, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
	public Cursor fetchMyFree_tl_NrFromId(String Fav_Id) {

		Cursor mCursor =

				mDb.query(TABLE_FREE_APP, new String[] { FREEAPP_ID,
						COLUMN_FREE_APP, COLUMN_FREE_APP_NAME,
						COLUMN_FREE_APP_IMAGE, COLUMN_FREE_APP_VALU,
						COLUMN_FREE_APP_LINK, COLUMN_FREE_APP_STATUS },FREEAPP_ID
						+ " = ?", new String[] { String.valueOf(Fav_Id) }, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}


	public void insertSomeFree_tl_Nr() {
		// Each call adds two more rows. Only _id is unique, so repeated calls store duplicates.
		createFREE_APP("AFG", "Afghanistan", "Asia",
				"Southern and Central Asia", null, null);
		createFREE_APP("ALB", "Albania", "Europe", "Southern Europe", null,
				null);

	}

}
