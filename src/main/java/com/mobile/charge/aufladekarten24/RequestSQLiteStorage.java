/*
 * Content provider over one "request" table, with column names taken from RequestStorage. onCreate
 * picks where the database lives: a directory on external storage when storage is readable and
 * writable and the directory exists or can be made, otherwise app storage through the nested
 * helper. insert works as an upsert keyed on the d column: it updates rows with the same value or
 * adds a new row, filling defaults for absent columns. delete can be narrowed by a "d" URI query
 * parameter, and each write notifies observers.
 */
package com.mobile.charge.aufladekarten24;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class RequestSQLiteStorage extends ContentProvider {
	private static final String TAG = "RequetSQLiteStorage";
	
	private static final int DATABASE_VERSION = 3;
	/**
	 * Appended to the external storage root to form the directory that holds the external database
	 * file.
	 */
	private static final String DATABASE_DIR = "/data/com.mobile.charge.aufladekarten24";
	private static final String DATABASE_NAME = "Aufladekarten24.db";
	private static final String TABLE_NAME = "request";
	
	public static final int MATCH_URL = 1;
	
	private static final UriMatcher URL_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		// URIs matched here get code 1, and getType returns that code as text. Unmatched URIs give
		// UriMatcher.NO_MATCH.
		URL_MATCHER.addURI(RequestStorage.CONTENT_STRING, "*", MATCH_URL);
	}
	
	/**
	 * Identity mapping of the six column names, used by SQLiteQueryBuilder to translate requested
	 * projection columns.
	 */
	private static HashMap<String, String> PROJECTION_MAP;
	static {
		PROJECTION_MAP = new HashMap<String, String>();
		PROJECTION_MAP.put(RequestStorage.ID, RequestStorage.ID);
		PROJECTION_MAP.put(RequestStorage.DEST, RequestStorage.DEST);
		PROJECTION_MAP.put(RequestStorage.TIME, RequestStorage.TIME);
		PROJECTION_MAP.put(RequestStorage.STATE, RequestStorage.STATE);
		PROJECTION_MAP.put(RequestStorage.TITLE, RequestStorage.TITLE);
		PROJECTION_MAP.put(RequestStorage.PHOTO, RequestStorage.PHOTO);
	}
	
	/**
	 * Column order here matches the F_ indexes in RequestStorage. Index 0 is _id, which insert
	 * reads from the lookup cursor.
	 */
	public static final String [] PROJECTION_STORAGE = {
		RequestStorage.ID,
		RequestStorage.DEST,
		RequestStorage.TIME,
		RequestStorage.STATE,
		RequestStorage.TITLE,
		RequestStorage.PHOTO
	};
	
	private SQLiteDatabase mDB;
	
	private static void createDbObjects(SQLiteDatabase db) {
		// Column names match the RequestStorage constants. insert fills t with whole seconds and s
		// with 0 when the caller omits them.
		db.execSQL("CREATE TABLE request (_id INTEGER PRIMARY KEY,d TEXT,t INTEGER,s INTEGER,n TEXT,p TEXT);");
	}
	
	private static void upgradeDbObjects(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
		
		// Every stored request is lost on a version change.
		db.execSQL("DROP TABLE IF EXISTS request");
		createDbObjects(db);
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			createDbObjects(db);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			upgradeDbObjects(db, oldVersion, newVersion);
		}
	}
	
	private boolean validateDir(String dir_name) {
		File dir = new File(dir_name);
		// True when the directory already exists. Otherwise it returns the result of mkdirs, which
		// is false when, for example, a plain file already sits at that path.
		return dir.exists() && dir.isDirectory() ? true : dir.mkdirs();
	}

	@Override
	public boolean onCreate() {
		boolean ret = false;
		
		// use_sd is fixed to true, so external storage is tried first. use_internal turns true
		// when that storage is missing, unreadable or unwritable, or when the directory cannot be
		// made.
		boolean use_sd = true;
		
		boolean use_internal = use_sd ? false : true;
		
		String db_dir = "";
		
		if (use_sd) {
			File sd_dir = Environment.getExternalStorageDirectory();
			String sd_path = null;
			if (sd_dir != null)
				if (sd_dir.canWrite() && sd_dir.canRead())
					sd_path = sd_dir.getAbsolutePath();
			
			use_internal = sd_path == null ? true : false;
			
			if (!use_internal) {
				db_dir = sd_path + DATABASE_DIR;
				use_internal = validateDir(db_dir) ? false : true;
			}
		}
		
		if (use_internal) {
			DatabaseHelper dbHelper = new DatabaseHelper(getContext());
			mDB = dbHelper.getWritableDatabase();
		} else {
			try {
				// The external file is opened directly without a helper, so the version is checked
				// by hand below.
				mDB = SQLiteDatabase.openOrCreateDatabase(
						new File(db_dir, DATABASE_NAME), null);
			} catch (Exception e) {
				Log.e(TAG, "Can not open db " + DATABASE_NAME);
				return ret;
			}
			
			int dbver = mDB.getVersion();
			// Any mismatch, including version 0 of a newly created file, goes through
			// upgradeDbObjects, which drops and recreates the table. Stamping version 3 afterwards
			// makes later starts skip this step.
			if (dbver != DATABASE_VERSION) {
				upgradeDbObjects(mDB, dbver, DATABASE_VERSION);
				mDB.setVersion(DATABASE_VERSION);
			}
		}
		
		// Returns false only when the external file fails to open or mDB ends up null.
		if (mDB != null)
			ret = true;
		
		return ret;
	}

	@Override
	public Cursor query(Uri url, String[] projection, String selection,
			String[] selectionArgs, String sort) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(TABLE_NAME);
		qb.setProjectionMap(PROJECTION_MAP);
		
		String orderBy;
		// Without a caller sort, rows come newest first by t.
		if (sort == null) {
			orderBy = RequestStorage.TIME + " DESC";
		} else {
			orderBy = sort;
		}
		
		Cursor c = qb.query(mDB, projection, selection, selectionArgs, null, null, orderBy);
		// Registers the cursor on the query URI so that notifyChange calls from the write methods
		// can tell its observers to reload.
		c.setNotificationUri(getContext().getContentResolver(), url);
		
		return c;
	}

	@Override
	public Uri insert(Uri url, ContentValues newvalues) {
		ContentValues values;
		
		// A null argument becomes an empty set, and every column then receives its default. A
		// caller's ContentValues is filled in place.
		if (newvalues != null) {
			values = newvalues;
		} else {
			values = new ContentValues();
		}
		
		if (!values.containsKey(RequestStorage.DEST)) {
			values.put(RequestStorage.DEST, "");
		}
		
		if (!values.containsKey(RequestStorage.TIME)) {
			// Milliseconds divided by 1000 give whole seconds, so 12345678 ms is stored as 12345.
			Long now = Long.valueOf(System.currentTimeMillis() / 1000);
			values.put(RequestStorage.TIME, now);
		}
		
		if (!values.containsKey(RequestStorage.STATE)) {
			values.put(RequestStorage.STATE, 0);
		}
		
		if (!values.containsKey(RequestStorage.TITLE)) {
			values.put(RequestStorage.TITLE, "");
		}
		
		if (!values.containsKey(RequestStorage.PHOTO)) {
			values.put(RequestStorage.PHOTO, "");
		}
		
		long rowId = -1;
		
		// Check if we have this number
		boolean has_ph = false;
		
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(TABLE_NAME);
		
		String chk_phone = values.getAsString(RequestStorage.DEST);
		String where = RequestStorage.DEST + "=?";
		// The d value is bound as the single selection argument for the appended "d=?".
		// String.valueOf turns an explicitly stored null into the text "null".
		qb.appendWhere(where);
		
		qb.setProjectionMap(PROJECTION_MAP);
		
		Cursor c = qb.query(mDB, PROJECTION_STORAGE, null, new String[] {String.valueOf(chk_phone)}, null, null, null);
		
		// Only the first matching row's _id is kept as the result, but the update below still
		// applies to every row with that d value.
		if (c.moveToFirst()) {
			if (!c.isNull(0)) {
				rowId = c.getLong(0);
				has_ph = true;
			}
		}
		
		c.close();
		
		if (!has_ph) {
			// If we have not have this number insert values to the storage
			rowId = mDB.insert(TABLE_NAME, RequestStorage.DEST, values);
		} else {
			// update values for this number
			int updated = mDB.update(TABLE_NAME, values, 
					RequestStorage.DEST + "=?",
					new String[] {String.valueOf(values.getAsString(RequestStorage.DEST))});
			// An update that touches no rows is treated as a failure and reported as SQLException.
			if (updated <= 0)
				rowId = -1;
		} // has_ph 
		
		if (rowId != -1) {
			//update notify uri
			Uri store_url = ContentUris.appendId(
					RequestStorage.CONTENT_URI.buildUpon(), rowId).build();
			getContext().getContentResolver().notifyChange(store_url, null);
			return store_url;
		} else {
			throw new SQLException("insert " + url + " failed.");
		}
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		int count;
		
		// check for phone param
		String phone = url.getQueryParameter(RequestStorage.DEST);
		// Example: phone "123", where "s=?" and whereArgs ["2"] produce "d=? AND (s=?)" with args
		// ["123","2"]. The caller's clause is wrapped in parentheses so an OR inside it cannot
		// escape the d filter.
		if (phone != null && phone.length() > 0) {
			// the phone is bound as the first argument, followed by the caller's arguments
			String[] args;
			if (whereArgs != null) {
				args = new String[whereArgs.length + 1];
				args[0] = phone;
				System.arraycopy(whereArgs, 0, args, 1, whereArgs.length);
			} else {
				args = new String[] {phone};
			}
			count = mDB.delete(TABLE_NAME, RequestStorage.DEST+"=?"
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), args);
		} else {
			// With no phone parameter, the caller's where is used as given, and a null where
			// deletes every row.
			count = mDB.delete(TABLE_NAME, where, whereArgs);
		}
		
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	@Override
	public int update(Uri url, ContentValues values, String where,
			String[] whereArgs) {
		int count;
		
		
		// The caller's where and arguments pass straight through, so a null where updates every
		// row.
		count = mDB.update(TABLE_NAME, values, where, whereArgs);
		
		getContext().getContentResolver().notifyChange(url, null);
		
		return count;
	}

	@Override
	public String getType(Uri url) {
		int match = URL_MATCHER.match(url);
		
		return String.valueOf(match);
	}

}
