package com.mobile.charge.aufladekarten24;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	// Drops the old tables depending on the versions, then recreates the schema
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion + ", which will destroy all old data");
		
		// Only newVersion 2 or 3 reaches the drops below; any other version calls onCreate with
		// nothing dropped.
		switch (newVersion) {
		case 2:
			Log.w("","UPGRADE DATABASE : "+newVersion);
			switch (oldVersion) {
			case 1:
				db.execSQL("DROP TABLE IF EXISTS comments");
				db.execSQL("DROP TABLE IF EXISTS tbl_productes");
				db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
				db.execSQL("DROP TABLE IF EXISTS tbl_categories");
				db.execSQL("DROP TABLE IF EXISTS tbl_preferences");
				db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
				break;

			case 2:
				db.execSQL("DROP TABLE IF EXISTS comments");
				db.execSQL("DROP TABLE IF EXISTS tbl_productes");
				db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
				db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
				db.execSQL("DROP TABLE IF EXISTS tbl_contry_preferences");
				break;
			default:
				break;
			}
			
		// Case 2 has no break, so it runs into case 3 and then the second switch as well; DROP
		// TABLE IF EXISTS keeps the repeated drops harmless.
		case 3:
			break;

		default:
			onCreate(db);
			return;
		}
		
		Log.w("","UPGRADE DATABASE : "+newVersion);
		// tbl_categories and tbl_preferences are dropped only when upgrading from version 1.
		switch (oldVersion) {
		case 1:
			db.execSQL("DROP TABLE IF EXISTS comments");
			db.execSQL("DROP TABLE IF EXISTS tbl_productes");
			db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
			db.execSQL("DROP TABLE IF EXISTS tbl_categories");
			db.execSQL("DROP TABLE IF EXISTS tbl_preferences");
			db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
			break;

		case 2:
			db.execSQL("DROP TABLE IF EXISTS comments");
			db.execSQL("DROP TABLE IF EXISTS tbl_productes");
			db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
			db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
			break;
		case 3:
			db.execSQL("DROP TABLE IF EXISTS comments");
			db.execSQL("DROP TABLE IF EXISTS tbl_productes");
			db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
			db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
			break;

		default:
			break;
		}
		onCreate(db);	
	}

	/**
	 * Drops its tables whatever the version, including tbl_trafic_initial_calender, which
	 * onUpgrade never drops.
	 */
	public void onUpdate(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS comments");
		db.execSQL("DROP TABLE IF EXISTS tbl_productes");
		db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
		db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
		db.execSQL("DROP TABLE IF EXISTS tbl_trafic_initial_calender");
		onCreate(db);
	}
	
	// Pads the string with leading zeros to at least two characters
	public String StringParser(String str) {
		StringBuffer buf = new StringBuffer(str);
		// For example, "7" becomes "07"; strings of two or more characters come back unchanged.
		while (buf.length() < 2) {
			buf.insert(0, '0');
		}
		String parsed = buf.toString();
		return parsed;
	}

}
