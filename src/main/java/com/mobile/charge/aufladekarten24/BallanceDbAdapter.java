/*
 * Keeps one SQLite table of balance settings in the Aufladekarten24.db database and offers insert,
 * delete and query methods on it. open() must run before any other method, because it creates the
 * helper and the writable database that every query, insert and delete uses; close() releases it.
 * Every fetch method moves its cursor to the first row before returning it, and the caller owns
 * that cursor and must close it. Rows are keyed by the autoincrement _id, and createCHECBALLANCE
 * writes every other column as a String or NULL.
 */
package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BallanceDbAdapter {
	public static final String CHEC_BALLANCE_ID = "_id";
	public static final String COLUMN_FREE_MIN = "free_min";
	public static final String COLUMN_AKTUEL_MIN = "aktuel_min";
	public static final String COLUMN_FREE_SMS = "free_sms";
	public static final String COLUMN_AKTUEL_SMS = "aktuel_sms";
	public static final String COLUMN_FREE_NET_VOLUM = "free_net_volum";
	public static final String COLUMN_AKTUEL_NET_VOLUM = "aktuel_net_volum";
	public static final String COLUMN_FESTNETZ_FLAT = "festnetz_flat";
	public static final String COLUMN_SMS_FLAT = "sms_flat";
	public static final String COLUMN_NET_FLAT = "net_flat";
	public static final String COLUMN_ALLNET_FLAT = "allnet_flat";
	public static final String COLUMN_MERGE_MIN_SMS = "merge_min_sms";
	public static final String COLUMN_ABRECHNUNG_ZEIT = "abrechnung_zeit_raum";
	public static final String COLUMN_ABRECHNUNG_ZEIT_DATE = "abrechnung_zeit_raum_date";
	public static final String COLUMN_WIDGET_FREQ = "widget_freq";
	public static final String COLUMN_TAKTUNG = "taktung_freq";
	private static final String TAG = "BallanceDbAdapter";
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_CHEC_BALLANCE = "tbl_chec_ballance_pref";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	private static final String DATABASE_NAME = "Aufladekarten24.db";
	/**
	 * Columns other than _id are declared without a type, so SQLite keeps each value with whatever
	 * type it is given; "if not exists" lets the statement run without failing against a database
	 * that already has the table.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE if not exists tbl_chec_ballance_pref (_id integer PRIMARY KEY autoincrement,"
			+ "widget_freq,"
			+ "taktung_freq,"
			+ "abrechnung_zeit_raum_date,"
			+ "festnetz_flat,"
			+ "sms_flat,"
			+ "net_flat,"
			+ "free_min,"
			+ "free_sms,"
			+ "free_net_volum,"
			+ "aktuel_min,"
			+ "aktuel_sms,"
			+ "aktuel_net_volum,"
			+ "allnet_flat,"
			+ "merge_min_sms,"
			+ "abrechnung_zeit_raum, UNIQUE (_id));";
	private final Context mCtx;

	public BallanceDbAdapter(Context paramContext) {
		this.mCtx = paramContext;
	}

	public BallanceDbAdapter open() throws SQLException {
		this.mDbHelper = new DatabaseHelper(this.mCtx);
		this.mDb = this.mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		if (this.mDbHelper != null)
			this.mDbHelper.close();
	}

	/**
	 * Parameters are matched to columns by name, not by their order in the signature, and a null
	 * argument is stored as NULL; returns the new row id, or -1 when SQLite rejects the insert.
	 */
	public long createCHECBALLANCE(String widget_freq, String taktung_freq,
			String festnetz_flat, String sms_flat, String net_flat,
			String aktuel_min, String aktuel_sms, String aktuel_net_volum,
			String free_min, String free_sms, String free_net_volum,
			String allnet_flat, String merge_min_sms,
			String abrechnung_zeit_raum, String abrechnung_zeit_raum_date) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("widget_freq", widget_freq);
		localContentValues.put("festnetz_flat", festnetz_flat);
		localContentValues.put("sms_flat", sms_flat);
		localContentValues.put("net_flat", net_flat);
		localContentValues.put("free_min", free_min);
		localContentValues.put("free_sms", free_sms);
		localContentValues.put("free_net_volum", free_net_volum);
		localContentValues.put("aktuel_min", aktuel_min);
		localContentValues.put("aktuel_sms", aktuel_sms);
		localContentValues.put("aktuel_net_volum", aktuel_net_volum);
		localContentValues.put("allnet_flat", allnet_flat);
		localContentValues.put("merge_min_sms", merge_min_sms);
		localContentValues.put("abrechnung_zeit_raum", abrechnung_zeit_raum);
		localContentValues.put("taktung_freq", taktung_freq);
		localContentValues.put("abrechnung_zeit_raum_date",
				abrechnung_zeit_raum_date);
		return this.mDb.insert("tbl_chec_ballance_pref", null,
				localContentValues);
	}

	public boolean deleteAllCHECBALLANCE() {
		int doneDelete = 0;
		doneDelete = this.mDb.delete("tbl_chec_ballance_pref", null, null);
		Log.w(TAG, Integer.toString(doneDelete));
		// True only when at least one row was removed, so calling it on an empty table returns
		// false.
		return doneDelete > 0;
	}

	public Cursor fetchCHECBALLANCEByName(String inputText) throws SQLException {
		Log.w(TAG, String.valueOf(inputText));
		Cursor mCursor = null;
		// A null or empty filter returns every row; otherwise a distinct query keeps the rows
		// whose festnetz_flat contains the text, with any % or _ in it acting as a LIKE wildcard.
		if (inputText == null || inputText.length() == 0) {
			mCursor = this.mDb.query("tbl_chec_ballance_pref", new String[] {
					"_id", "widget_freq", "festnetz_flat", "sms_flat",
					"net_flat", "free_min", "free_sms", "free_net_volum",
					"aktuel_min", "aktuel_sms", "aktuel_net_volum",
					"allnet_flat", "merge_min_sms", "abrechnung_zeit_raum",
					"abrechnung_zeit_raum_date", "taktung_freq" }, null, null,
					null, null, null);
		} else {
			// This projection has 15 columns and leaves out abrechnung_zeit_raum, so column
			// positions differ from the unfiltered branch: abrechnung_zeit_raum_date is index 14
			// there but 13 here.
			mCursor = this.mDb.query(true, "tbl_chec_ballance_pref",
					new String[] { "_id", "widget_freq", "festnetz_flat",
							"sms_flat", "net_flat", "free_min", "free_sms",
							"free_net_volum", "aktuel_min", "aktuel_sms",
							"aktuel_net_volum", "allnet_flat", "merge_min_sms",
							"abrechnung_zeit_raum_date", "taktung_freq" },
					"festnetz_flat like ?",
					new String[] { "%" + inputText + "%" }, null,
					null, null, null);

		}
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * The id is bound as a parameter; returns true only if a row with that _id existed and was
	 * removed.
	 */
	public boolean deleteSingleRow(String rowId) {
		int doneDelete = 0;
		doneDelete = this.mDb.delete("tbl_chec_ballance_pref", "_id=?",
				new String[] { rowId });
		Log.w(TAG, Integer.toString(doneDelete));
		return doneDelete > 0;
	}

	public Cursor fetchAllCHECBALLANCE() {
		Cursor mCursor = this.mDb.query("tbl_chec_ballance_pref", new String[] {
				"_id", "widget_freq", "festnetz_flat", "sms_flat", "net_flat",
				"free_min", "free_sms", "free_net_volum", "aktuel_min",
				"aktuel_sms", "aktuel_net_volum", "allnet_flat",
				"merge_min_sms", "abrechnung_zeit_raum",
				"abrechnung_zeit_raum_date", "taktung_freq" }, null, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Uses the same festnetz_flat substring match as fetchCHECBALLANCEByName, but without DISTINCT
	 * and with all 16 columns; a null name becomes the pattern "%null%".
	 */
	public Cursor fetchMyCHECBALLANCEFromName(String Fav_Name) {
		Cursor mCursor = this.mDb.query("tbl_chec_ballance_pref", new String[] {
				"_id", "widget_freq", "festnetz_flat", "sms_flat", "net_flat",
				"free_min", "free_sms", "free_net_volum", "aktuel_min",
				"aktuel_sms", "aktuel_net_volum", "allnet_flat",
				"merge_min_sms", "abrechnung_zeit_raum",
				"abrechnung_zeit_raum_date", "taktung_freq" },
				"festnetz_flat like ?", new String[] { "%" + Fav_Name + "%" },
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Exact match on _id; when no row has that id the cursor is empty and moveToFirst leaves it
	 * with no current row.
	 */
	public Cursor fetchMyVavoritesFromId(String Fav_Id) {
		Cursor mCursor = this.mDb.query("tbl_chec_ballance_pref", new String[] {
				"_id", "widget_freq", "festnetz_flat", "sms_flat", "net_flat",
				"free_min", "free_sms", "free_net_volum", "aktuel_min",
				"aktuel_sms", "aktuel_net_volum", "allnet_flat",
				"merge_min_sms", "abrechnung_zeit_raum",
				"abrechnung_zeit_raum_date", "taktung_freq" }, "_id = ?",
				new String[] { Fav_Id }, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Arguments are positional, so each call fills widget_freq, taktung_freq, festnetz_flat and
	 * sms_flat with its four strings and stores NULL in every other column.
	 */
	public void insertSomeCHECBALLANCE() {
		createCHECBALLANCE("AFG", "Afghanistan", "Asia",
				"Southern and Central Asia", null, null, null, null, null,
				null, null, null, null, null, null);
		createCHECBALLANCE("ALB", "Albania", "Europe", "Southern Europe",
				null, null, null, null, null, null, null, null, null, null,
				null);
	}

	/**
	 * Opens or creates Aufladekarten24.db at schema version 3 and creates the table the first time
	 * the database is created.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "Aufladekarten24.db", null, 3);
		}

		public void onCreate(SQLiteDatabase db) {
			Log.w(TAG, DATABASE_CREATE);
			db.execSQL(DATABASE_CREATE);
		}

		/**
		 * Re-runs the create statement, which because of "if not exists" leaves an existing table
		 * and its rows as they are.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			onCreate(db);
		}
	}
}
