/*
 * Keeps rows of 42 text settings, plus an autoincrement _id, in one SQLite table named
 * tbl_preference inside Aufladekarten24.db, using a nested SQLiteOpenHelper that creates and
 * upgrades the schema. A caller builds the adapter with a Context and calls open() to get a
 * writable database. It then inserts with createPreferences, reads through the Cursor-returning
 * fetch methods, deletes by id or deletes every row, and calls close() at the end. Every query,
 * insert and delete goes through the shared mDb handle that open() sets, so open() must come
 * first. All four fetch methods project the same 43 columns in the same order and leave the cursor
 * on its first row.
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
 * One adapter owns at most one helper and one database handle at a time; the only state it shares
 * with other adapters is the database file on disk.
 */
public class PreferencesDbAdapter 
{

	/**
	 * Android's CursorAdapter expects a column called _id. Here it is the autoincrement primary
	 * key that deleteSingleRow and fetchMyPreferencesFromId match on.
	 */
	public  static final String PREFERENCES_ID							= "_id";
	public  static final String COLUMN_PREFERENCESCATID					= "preferences_cat_id";
	/**
	 * This is the only column the text searches use: fetchPreferencesByName and
	 * fetchMyPreferencesFromName both match against it with LIKE.
	 */
	public  static final String COLUMN_PREFERENCESNAME					= "preferences_name";
	public  static final String COLUMN_PREFERENCESIMAGE					= "preferences_image";
	/**
	 * The fifteen options are stored as separate name and code columns. createPreferences takes
	 * them pair by pair: option1_name, option1_code, option2_name, and so on through
	 * option15_code.
	 */
	public  static final String COLUMN_PREFERENCESE_OPTION1_NAME		= "preferences_option1_name";
	public  static final String COLUMN_PREFERENCESE_OPTION1_CODE		= "preferences_option1_code";
	public  static final String COLUMN_PREFERENCESE_OPTION2_NAME		= "preferences_option2_name";
	public  static final String COLUMN_PREFERENCESE_OPTION2_CODE		= "preferences_option2_code";
	public  static final String COLUMN_PREFERENCESE_OPTION3_NAME		= "preferences_option3_name";
	public  static final String COLUMN_PREFERENCESE_OPTION3_CODE		= "preferences_option3_code";
	public  static final String COLUMN_PREFERENCESE_OPTION4_NAME		= "preferences_option4_name";
	public  static final String COLUMN_PREFERENCESE_OPTION4_CODE		= "preferences_option4_code";
	public  static final String COLUMN_PREFERENCESE_OPTION5_NAME		= "preferences_option5_name";
	public  static final String COLUMN_PREFERENCESE_OPTION5_CODE		= "preferences_option5_code";
	public  static final String COLUMN_PREFERENCESE_OPTION6_NAME		= "preferences_option6_name";
	public  static final String COLUMN_PREFERENCESE_OPTION6_CODE		= "preferences_option6_code";
	public  static final String COLUMN_PREFERENCESE_OPTION7_NAME		= "preferences_option7_name";
	public  static final String COLUMN_PREFERENCESE_OPTION7_CODE		= "preferences_option7_code";
	public  static final String COLUMN_PREFERENCESE_OPTION8_NAME		= "preferences_option8_name";
	public  static final String COLUMN_PREFERENCESE_OPTION8_CODE		= "preferences_option8_code";
	public  static final String COLUMN_PREFERENCESE_OPTION9_NAME		= "preferences_option9_name";
	public  static final String COLUMN_PREFERENCESE_OPTION9_CODE		= "preferences_option9_code";
	public  static final String COLUMN_PREFERENCESE_OPTION10_NAME		= "preferences_option10_name";
	public  static final String COLUMN_PREFERENCESE_OPTION10_CODE		= "preferences_option10_code";
	public  static final String COLUMN_PREFERENCESE_OPTION11_NAME		= "preferences_option11_name";
	public  static final String COLUMN_PREFERENCESE_OPTION11_CODE		= "preferences_option11_code";
	public  static final String COLUMN_PREFERENCESE_OPTION12_NAME		= "preferences_option12_name";
	public  static final String COLUMN_PREFERENCESE_OPTION12_CODE		= "preferences_option12_code";
	public  static final String COLUMN_PREFERENCESE_OPTION13_NAME		= "preferences_option13_name";
	public  static final String COLUMN_PREFERENCESE_OPTION13_CODE		= "preferences_option13_code";
	public  static final String COLUMN_PREFERENCESE_OPTION14_NAME		= "preferences_option14_name";
	public  static final String COLUMN_PREFERENCESE_OPTION14_CODE		= "preferences_option14_code";
	public  static final String COLUMN_PREFERENCESE_OPTION15_NAME		= "preferences_option15_name";
	public  static final String COLUMN_PREFERENCESE_OPTION15_CODE		= "preferences_option15_code";
	public  static final String COLUMN_PREFERENCESE_USSD_EDITED			= "preferences_ussd_edited";
	public  static final String COLUMN_PREFERENCESE_COUNTRY_ISO			= "preferences_country_iso";
	public  static final String COLUMN_PREFERENCESE_CURRENCY			= "preferences_currency";
	public  static final String COLUMN_PREFERENCESE_COUNTER				= "preferences_counter";
	/**
	 * These strings are written straight into CREATE TABLE. Changing one renames the column only
	 * in newly created databases, because an existing tbl_preference is kept by "if not exists"
	 * and would no longer have the new name.
	 */
	public  static final String COLUMN_SHOW_CRIDIT_PREF					= "preferences_schow_cridit";
	public  static final String COLUMN_PREFERENCESE_TL_NR				= "preferences_tl_nr";
	/**
	 * In the table schema the charger column comes before sim, but every projection and the
	 * createPreferences parameters put sim first. Read cursors by name with getColumnIndex, or by
	 * the projection's positions, never by the schema order.
	 */
	public  static final String COLUMN_PREFERENCESE_SIM					= "preferences_sim";
	public  static final String COLUMN_PREFERENCESE_CHECKER				= "preferences_checker";
	public  static final String COLUMN_PREFERENCESE_CHARGER				= "preferences_charger";


	   /**
	    * Log tag for the warnings this class writes: the schema SQL, the upgrade notice, delete
	    * counts and search text.
	    */
	   private static final String TAG 					= "PreferencesDbAdapter";
	   /**
	    * Stays null until open() runs; close() checks for null so it does nothing if open() was
	    * never called.
	    */
	   private DatabaseHelper mDbHelper;
	   /**
	    * Set by open(). Every insert, delete and query dereferences this handle, so calling any of
	    * them before open() throws a NullPointerException.
	    */
	   private SQLiteDatabase mDb;

	   /**
	     * Database creation sql statement
	     */
	   private static final String DATABASE_CREATE = 
					"CREATE TABLE if not exists tbl_preference (" +
					"_id integer PRIMARY KEY autoincrement," +
					COLUMN_SHOW_CRIDIT_PREF + "," +
					COLUMN_PREFERENCESNAME + "," +
					COLUMN_PREFERENCESIMAGE + "," +
					COLUMN_PREFERENCESCATID + "," +
					COLUMN_PREFERENCESE_TL_NR + "," +
					COLUMN_PREFERENCESE_CHECKER + "," +
					COLUMN_PREFERENCESE_CHARGER + "," +
					COLUMN_PREFERENCESE_SIM + "," +
					COLUMN_PREFERENCESE_OPTION1_NAME + "," +
					COLUMN_PREFERENCESE_OPTION1_CODE + "," +
					COLUMN_PREFERENCESE_OPTION2_NAME + "," +
					COLUMN_PREFERENCESE_OPTION2_CODE + "," +
					COLUMN_PREFERENCESE_OPTION3_NAME + "," +
					COLUMN_PREFERENCESE_OPTION3_CODE + "," +
					COLUMN_PREFERENCESE_OPTION4_NAME + "," +
					COLUMN_PREFERENCESE_OPTION4_CODE + "," +
					COLUMN_PREFERENCESE_OPTION5_NAME + "," +
					COLUMN_PREFERENCESE_OPTION5_CODE + "," +
					COLUMN_PREFERENCESE_OPTION6_NAME + "," +
					COLUMN_PREFERENCESE_OPTION6_CODE + "," +
					COLUMN_PREFERENCESE_OPTION7_NAME + "," +
					COLUMN_PREFERENCESE_OPTION7_CODE + "," +
					COLUMN_PREFERENCESE_OPTION8_NAME + "," +
					COLUMN_PREFERENCESE_OPTION8_CODE + "," +
					COLUMN_PREFERENCESE_OPTION9_NAME + "," +
					COLUMN_PREFERENCESE_OPTION9_CODE + "," +
					COLUMN_PREFERENCESE_OPTION10_NAME + "," +
					COLUMN_PREFERENCESE_OPTION10_CODE + "," +
					COLUMN_PREFERENCESE_OPTION11_NAME + "," +
					COLUMN_PREFERENCESE_OPTION11_CODE + "," +
					COLUMN_PREFERENCESE_OPTION12_NAME + "," +
					COLUMN_PREFERENCESE_OPTION12_CODE + "," +
					COLUMN_PREFERENCESE_OPTION13_NAME + "," +
					COLUMN_PREFERENCESE_OPTION13_CODE + "," +
					COLUMN_PREFERENCESE_OPTION14_NAME + "," +
					COLUMN_PREFERENCESE_OPTION14_CODE + "," +
					COLUMN_PREFERENCESE_OPTION15_NAME + "," +
					COLUMN_PREFERENCESE_OPTION15_CODE + "," +
					COLUMN_PREFERENCESE_USSD_EDITED + "," +
					COLUMN_PREFERENCESE_COUNTRY_ISO + "," +
					COLUMN_PREFERENCESE_CURRENCY + "," +
					COLUMN_PREFERENCESE_COUNTER + "," +
					" UNIQUE (_id)" +
			");";

	   /**
	    * The database file name handed to the helper; SQLiteOpenHelper keeps the file in the app's
	    * database directory.
	    */
	   private static final String DATABASE_NAME = "Aufladekarten24.db";
	   /**
	    * This plural-named table is only used by onUpgrade, which drops it when upgrading from
	    * version 1.
	    */
	   private static final String TABLE_PREFERENCES2 = "tbl_preferences";
	   /**
	    * The table that holds every row this adapter inserts, reads and deletes.
	    */
	   private static final String TABLE_PREFERENCES = "tbl_preference";
	   /**
	    * SQLiteOpenHelper compares this value with the version stored in the file. When the stored
	    * version is lower, the next getWritableDatabase call runs onUpgrade with both numbers.
	    */
	   private static final int DATABASE_VERSION = 3;

	   /**
	    * Kept so open() can build the helper later; the constructor does no database work.
	    */
	   private final Context mCtx;

	   /**
	    * Static, so the helper holds no reference to the adapter. Android calls onCreate for a
	    * file with no schema yet, and onUpgrade when the file's stored version is below
	    * DATABASE_VERSION.
	    */
	   private static class DatabaseHelper extends SQLiteOpenHelper 
	   {

	       DatabaseHelper(Context context) 
	       {
	           // Passing null as the CursorFactory means the default cursor implementation is
	           // used.
	           super(context, DATABASE_NAME, null, DATABASE_VERSION);
	       }

	       @Override
	       public void onCreate(SQLiteDatabase db) 
	       {
	    	   // Logs the full CREATE statement at warning level whenever the helper creates or
	    	   // upgrades the database.
	    	   Log.w(TAG, DATABASE_CREATE);
	           // Only _id has a declared type. SQLite stores every other column with whatever type
	           // the value was bound with, and createPreferences binds only Strings. "if not
	           // exists" turns this into a no-op when the table already exists, and onUpgrade
	           // relies on that.
	           db.execSQL(DATABASE_CREATE);	      
	       }

	       @Override
	       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	       {
	           // This message is logged on every upgrade, whichever branch runs below.
	           Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
	                   + newVersion + ", which will destroy all old data");
	           // Only a version 1 database loses a table, and it is the plural tbl_preferences.
	           // For example, upgrading from 2 to 3 drops nothing, and the onCreate call below
	           // leaves the existing tbl_preference and its rows untouched.
	           if( oldVersion == 1)
	           {
	        	   db.execSQL("DROP TABLE IF EXISTS " + TABLE_PREFERENCES2);
	           }
	           // From version 1 this creates tbl_preference. From version 2, where the table
	           // already exists, it changes nothing.
	           onCreate(db);
	       }
	   }    

	   /**
	    * Stores the Context only; open() must be called before any other method here.
	    */
	   public PreferencesDbAdapter(Context ctx) 
	   {
	       this.mCtx = ctx;
	   }

	   /**
	    * getWritableDatabase may run onCreate or onUpgrade first, and throws SQLException if the
	    * file cannot be opened. Returning this lets a caller chain new
	    * PreferencesDbAdapter(ctx).open().
	    */
	   public PreferencesDbAdapter open() throws SQLException 
	   {
	       // A new helper is built on every call to open(); this field keeps only the most recent
	       // one.
	       mDbHelper = new DatabaseHelper(mCtx);
	       mDb = mDbHelper.getWritableDatabase();
	       return this;
	   }

	   public void close() 
	   {
	       // Skips the close when open() never ran. After a close, mDb still points at the closed
	       // database, so further calls throw until open() is called again.
	       if (mDbHelper != null) 
	       {
	           mDbHelper.close();
	       }
	   }

	   /**
	    * The same insert from the 42 values in createPreferences' parameter order, which is also
	    * the column order of fetchAllPreferences after _id.
	    */
	   public long createPreferences(String[] p) {
		   // Indexes 0 to 41 map one to one onto the 42 parameters; for example, p[6] goes to the
		   // sim column and p[7] to charger. An array shorter than 42 throws
		   // ArrayIndexOutOfBoundsException before anything is written, extra elements are
		   // ignored, and null entries become NULL columns.
		   return createPreferences(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11],
				   p[12], p[13], p[14], p[15], p[16], p[17], p[18], p[19], p[20], p[21], p[22], p[23], p[24],
				   p[25], p[26], p[27], p[28], p[29], p[30], p[31], p[32], p[33], p[34], p[35], p[36], p[37],
				   p[38], p[39], p[40], p[41]);
	   }

	   /**
	    * Returns the new row's _id, or -1 if SQLiteDatabase.insert reports a failure. Every
	    * parameter is a String and they are matched by position, so swapping two arguments still
	    * compiles. The order is show_cridit, name, image, cat_id, tl_nr, checker, sim, charger,
	    * the fifteen option name/code pairs, then ussd_edited, country_iso, currency, counter.
	    */
	   public long createPreferences(String preferences_show_cridit,
										String preferences_name,
										String preferences_image,										
								   		String preferences_cat_id,
								   		String preferences_tl_nr,
								   		String preferences_checker,
								   		String preferences_sim,
								   		String preferences_charger,
								   		String preferences_option1_name, 
										String preferences_option1_code,								
										String preferences_option2_name,
										String preferences_option2_code,
										String preferences_option3_name,
										String preferences_option3_code,
										String preferences_option4_name,
										String preferences_option4_code,
										String preferences_option5_name,
										String preferences_option5_code,
										String preferences_option6_name,
										String preferences_option6_code,
										String preferences_option7_name,
										String preferences_option7_code,
										String preferences_option8_name,
										String preferences_option8_code,
										String preferences_option9_name,
										String preferences_option9_code,
										String preferences_option10_name,
										String preferences_option10_code,
										String preferences_option11_name,
										String preferences_option11_code,
										String preferences_option12_name,
										String preferences_option12_code,
										String preferences_option13_name,
										String preferences_option13_code,
										String preferences_option14_name,
										String preferences_option14_code,
										String preferences_option15_name,
										String preferences_option15_code,
										String preferences_ussd_edited,
										String preferences_country_iso,
										String preferences_currency,
										String preferences_counter)
	   {

	       // Each put binds a value to its column by name, so the order of the puts does not have
	       // to follow the schema. A null argument is stored as SQL NULL.
	       ContentValues initialValues = new ContentValues();
	       initialValues.put(COLUMN_SHOW_CRIDIT_PREF, 		preferences_show_cridit);
	       initialValues.put(COLUMN_PREFERENCESNAME, 		preferences_name);
	       initialValues.put(COLUMN_PREFERENCESIMAGE, 		preferences_image);
	       initialValues.put(COLUMN_PREFERENCESCATID, 		preferences_cat_id);
	       initialValues.put(COLUMN_PREFERENCESE_TL_NR,		preferences_tl_nr);
	       initialValues.put(COLUMN_PREFERENCESE_CHECKER,	preferences_checker);
	       // Charger is put before sim here, unlike the parameter list; because binding is by
	       // name, this order makes no difference.
	       initialValues.put(COLUMN_PREFERENCESE_CHARGER,	preferences_charger);
	       initialValues.put(COLUMN_PREFERENCESE_SIM,		preferences_sim);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION1_NAME, 	preferences_option1_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION1_CODE, 	preferences_option1_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION2_NAME, 	preferences_option2_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION2_CODE, 	preferences_option2_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION3_NAME, 	preferences_option3_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION3_CODE, 	preferences_option3_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION4_NAME, 	preferences_option4_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION4_CODE, 	preferences_option4_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION5_NAME, 	preferences_option5_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION5_CODE, 	preferences_option5_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION6_NAME, 	preferences_option6_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION6_CODE, 	preferences_option6_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION7_NAME, 	preferences_option7_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION7_CODE, 	preferences_option7_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION8_NAME, 	preferences_option8_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION8_CODE, 	preferences_option8_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION9_NAME, 	preferences_option9_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION9_CODE, 	preferences_option9_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION10_NAME,	preferences_option10_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION10_CODE, 	preferences_option10_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION11_NAME, 	preferences_option11_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION11_CODE, 	preferences_option11_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION12_NAME, 	preferences_option12_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION12_CODE, 	preferences_option12_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION13_NAME, 	preferences_option13_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION13_CODE, 	preferences_option13_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION14_NAME, 	preferences_option14_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION14_CODE, 	preferences_option14_code);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION15_NAME, 	preferences_option15_name);
	       initialValues.put(COLUMN_PREFERENCESE_OPTION15_CODE, 	preferences_option15_code);
	       initialValues.put(COLUMN_PREFERENCESE_USSD_EDITED,	preferences_ussd_edited);
	       initialValues.put(COLUMN_PREFERENCESE_COUNTRY_ISO,	preferences_country_iso);
	       initialValues.put(COLUMN_PREFERENCESE_CURRENCY,	preferences_currency);
	       initialValues.put(COLUMN_PREFERENCESE_COUNTER,	preferences_counter);

	       // Passing null as nullColumnHack is fine here: the ContentValues always holds all 42
	       // keys, even when their values are null, so it is never empty.
	       return mDb.insert(TABLE_PREFERENCES, null, initialValues);
	   }
	   
	   /**
	    * Delete all preferences
	    * 
	    * @return true if any row was deleted, false otherwise
	    */
	   public boolean deleteAllPreferences() 
	   {
		   // A null where clause removes every row but keeps the table. AUTOINCREMENT keeps the
		   // highest id used so far, so after rows 1 and 2 are deleted the next insert gets _id 3.
		   int doneDelete = mDb.delete(TABLE_PREFERENCES, null, null);
		  // Logs the count that delete returns.
		  Log.w(TAG, Integer.toString(doneDelete));
		  return doneDelete > 0;
	   }

	   /**
	    * With null or empty input it returns every row; otherwise it returns the rows whose name
	    * contains the input. The caller must close the cursor.
	    */
	   public Cursor fetchPreferencesByName(String inputText) throws SQLException 
	   {
	      // String.valueOf logs a null input as the text "null" instead of passing null to Log.
	      Log.w(TAG, String.valueOf(inputText));
	      Cursor mCursor = null;
	      // Null is checked before length(), so a null input takes the all-rows branch rather than
	      // throwing.
	      if (inputText == null  ||  inputText.length () == 0)  
	      {
	           // No selection, so the whole table comes back. The query sets no ORDER BY, so row
	           // order is whatever SQLite returns.
	           mCursor = mDb.query(TABLE_PREFERENCES, new String[] 
	                                     	 	 {PREFERENCES_ID, 
	                				             COLUMN_SHOW_CRIDIT_PREF,
												 COLUMN_PREFERENCESNAME, 
												 COLUMN_PREFERENCESIMAGE,
												 COLUMN_PREFERENCESCATID, 
												 COLUMN_PREFERENCESE_TL_NR, 
												 COLUMN_PREFERENCESE_CHECKER,
												 COLUMN_PREFERENCESE_SIM,										 
												 COLUMN_PREFERENCESE_CHARGER,
												 COLUMN_PREFERENCESE_OPTION1_NAME, 
												 COLUMN_PREFERENCESE_OPTION1_CODE,								
												 COLUMN_PREFERENCESE_OPTION2_NAME,
												 COLUMN_PREFERENCESE_OPTION2_CODE,
												 COLUMN_PREFERENCESE_OPTION3_NAME,
												 COLUMN_PREFERENCESE_OPTION3_CODE,
												 COLUMN_PREFERENCESE_OPTION4_NAME,
												 COLUMN_PREFERENCESE_OPTION4_CODE,
												 COLUMN_PREFERENCESE_OPTION5_NAME,
												 COLUMN_PREFERENCESE_OPTION5_CODE,
												 COLUMN_PREFERENCESE_OPTION6_NAME,
												 COLUMN_PREFERENCESE_OPTION6_CODE,
												 COLUMN_PREFERENCESE_OPTION7_NAME,
												 COLUMN_PREFERENCESE_OPTION7_CODE,
												 COLUMN_PREFERENCESE_OPTION8_NAME,
												 COLUMN_PREFERENCESE_OPTION8_CODE,
												 COLUMN_PREFERENCESE_OPTION9_NAME,
												 COLUMN_PREFERENCESE_OPTION9_CODE,
												 COLUMN_PREFERENCESE_OPTION10_NAME,
												 COLUMN_PREFERENCESE_OPTION10_CODE,
												 COLUMN_PREFERENCESE_OPTION11_NAME,
												 COLUMN_PREFERENCESE_OPTION11_CODE,
												 COLUMN_PREFERENCESE_OPTION12_NAME,
												 COLUMN_PREFERENCESE_OPTION12_CODE,
												 COLUMN_PREFERENCESE_OPTION13_NAME,
												 COLUMN_PREFERENCESE_OPTION13_CODE,
												 COLUMN_PREFERENCESE_OPTION14_NAME,
												 COLUMN_PREFERENCESE_OPTION14_CODE,
												 COLUMN_PREFERENCESE_OPTION15_NAME, 
												 COLUMN_PREFERENCESE_OPTION15_CODE,
												 COLUMN_PREFERENCESE_USSD_EDITED,
												 COLUMN_PREFERENCESE_COUNTRY_ISO,
												 COLUMN_PREFERENCESE_CURRENCY,
												 COLUMN_PREFERENCESE_COUNTER}
	                    , null
	                    , null, null, null, null);
	      }
	      else 
	      {
	           // The input is wrapped in % and bound as an argument, so quotes in it cannot alter
	           // the SQL. Any % or _ inside the input still act as wildcards; for example, "a_c"
	           // matches "abc". SQLite LIKE ignores case only for ASCII letters, so "alb" matches
	           // "Albania" but Ä and ä are not folded together. Since _id is in the projection and
	           // unique, the distinct flag merges no rows.
	           mCursor = mDb.query(true, TABLE_PREFERENCES, new String[] 
	                                      	     {PREFERENCES_ID, 
	                				             COLUMN_SHOW_CRIDIT_PREF,
												 COLUMN_PREFERENCESNAME, 
												 COLUMN_PREFERENCESIMAGE,
												 COLUMN_PREFERENCESCATID, 
												 COLUMN_PREFERENCESE_TL_NR, 
												 COLUMN_PREFERENCESE_CHECKER,
												 COLUMN_PREFERENCESE_SIM,										 
												 COLUMN_PREFERENCESE_CHARGER,
												 COLUMN_PREFERENCESE_OPTION1_NAME, 
												 COLUMN_PREFERENCESE_OPTION1_CODE,								
												 COLUMN_PREFERENCESE_OPTION2_NAME,
												 COLUMN_PREFERENCESE_OPTION2_CODE,
												 COLUMN_PREFERENCESE_OPTION3_NAME,
												 COLUMN_PREFERENCESE_OPTION3_CODE,
												 COLUMN_PREFERENCESE_OPTION4_NAME,
												 COLUMN_PREFERENCESE_OPTION4_CODE,
												 COLUMN_PREFERENCESE_OPTION5_NAME,
												 COLUMN_PREFERENCESE_OPTION5_CODE,
												 COLUMN_PREFERENCESE_OPTION6_NAME,
												 COLUMN_PREFERENCESE_OPTION6_CODE,
												 COLUMN_PREFERENCESE_OPTION7_NAME,
												 COLUMN_PREFERENCESE_OPTION7_CODE,
												 COLUMN_PREFERENCESE_OPTION8_NAME,
												 COLUMN_PREFERENCESE_OPTION8_CODE,
												 COLUMN_PREFERENCESE_OPTION9_NAME,
												 COLUMN_PREFERENCESE_OPTION9_CODE,
												 COLUMN_PREFERENCESE_OPTION10_NAME,
												 COLUMN_PREFERENCESE_OPTION10_CODE,
												 COLUMN_PREFERENCESE_OPTION11_NAME,
												 COLUMN_PREFERENCESE_OPTION11_CODE,
												 COLUMN_PREFERENCESE_OPTION12_NAME,
												 COLUMN_PREFERENCESE_OPTION12_CODE,
												 COLUMN_PREFERENCESE_OPTION13_NAME,
												 COLUMN_PREFERENCESE_OPTION13_CODE,
												 COLUMN_PREFERENCESE_OPTION14_NAME,
												 COLUMN_PREFERENCESE_OPTION14_CODE,
												 COLUMN_PREFERENCESE_OPTION15_NAME, 
												 COLUMN_PREFERENCESE_OPTION15_CODE,
												 COLUMN_PREFERENCESE_USSD_EDITED,
												 COLUMN_PREFERENCESE_COUNTRY_ISO,
												 COLUMN_PREFERENCESE_CURRENCY,
												 COLUMN_PREFERENCESE_COUNTER}
	                    , COLUMN_PREFERENCESNAME + " like ?", new String[] {"%" + inputText + "%"},
	                    null, null, null, null);
	      }
	      // moveToFirst returns false on an empty result and that result is ignored here, so
	      // callers must check getCount() before reading a column.
	      if (mCursor != null) 
	      {
	           mCursor.moveToFirst();
	      }
	      // The caller owns this cursor and must close it.
	      return mCursor;

	 }


	   /**
	    * Returns true only when a row with that _id existed and was removed.
	    */
	   public boolean deleteSingleRow(String rowId) 
	   {     // performing delete operation
		   // The id is bound as text, and _id's integer affinity makes "7" match row 7. A null
		   // rowId becomes the text "null" and matches no row.
		   int doneDelete = mDb.delete(TABLE_PREFERENCES, PREFERENCES_ID + "=?", new String[] {String.valueOf(rowId)});
		   // printing the number of rows affected.
		   Log.w(TAG, Integer.toString(doneDelete));
		   return doneDelete > 0;
	   }

	   /**
	    * Return a Cursor over the list of all preferences in the database
	    * 
	    * @return Cursor over all preferences
	    */
	   public Cursor fetchAllPreferences() 
	   {

		   // No selection and no ordering, so every row comes back with all 43 columns in the same
		   // order as the other fetch methods.
		   Cursor mCursor = mDb.query(TABLE_PREFERENCES, new String[] 
                                     	 	 {PREFERENCES_ID, 
				             	             COLUMN_SHOW_CRIDIT_PREF,
											 COLUMN_PREFERENCESNAME, 
											 COLUMN_PREFERENCESIMAGE,
											 COLUMN_PREFERENCESCATID, 
											 COLUMN_PREFERENCESE_TL_NR, 
											 COLUMN_PREFERENCESE_CHECKER,
											 COLUMN_PREFERENCESE_SIM,										 
											 COLUMN_PREFERENCESE_CHARGER,
											 COLUMN_PREFERENCESE_OPTION1_NAME, 
											 COLUMN_PREFERENCESE_OPTION1_CODE,								
											 COLUMN_PREFERENCESE_OPTION2_NAME,
											 COLUMN_PREFERENCESE_OPTION2_CODE,
											 COLUMN_PREFERENCESE_OPTION3_NAME,
											 COLUMN_PREFERENCESE_OPTION3_CODE,
											 COLUMN_PREFERENCESE_OPTION4_NAME,
											 COLUMN_PREFERENCESE_OPTION4_CODE,
											 COLUMN_PREFERENCESE_OPTION5_NAME,
											 COLUMN_PREFERENCESE_OPTION5_CODE,
											 COLUMN_PREFERENCESE_OPTION6_NAME,
											 COLUMN_PREFERENCESE_OPTION6_CODE,
											 COLUMN_PREFERENCESE_OPTION7_NAME,
											 COLUMN_PREFERENCESE_OPTION7_CODE,
											 COLUMN_PREFERENCESE_OPTION8_NAME,
											 COLUMN_PREFERENCESE_OPTION8_CODE,
											 COLUMN_PREFERENCESE_OPTION9_NAME,
											 COLUMN_PREFERENCESE_OPTION9_CODE,
											 COLUMN_PREFERENCESE_OPTION10_NAME,
											 COLUMN_PREFERENCESE_OPTION10_CODE,
											 COLUMN_PREFERENCESE_OPTION11_NAME,
											 COLUMN_PREFERENCESE_OPTION11_CODE,
											 COLUMN_PREFERENCESE_OPTION12_NAME,
											 COLUMN_PREFERENCESE_OPTION12_CODE,
											 COLUMN_PREFERENCESE_OPTION13_NAME,
											 COLUMN_PREFERENCESE_OPTION13_CODE,
											 COLUMN_PREFERENCESE_OPTION14_NAME,
											 COLUMN_PREFERENCESE_OPTION14_CODE,
											 COLUMN_PREFERENCESE_OPTION15_NAME, 
											 COLUMN_PREFERENCESE_OPTION15_CODE,
											 COLUMN_PREFERENCESE_USSD_EDITED,
											 COLUMN_PREFERENCESE_COUNTRY_ISO,
											 COLUMN_PREFERENCESE_CURRENCY,
											 COLUMN_PREFERENCESE_COUNTER}
                    , null, null, null, null, null);

	       // An empty table still yields a cursor; moveToFirst returns false and the caller has to
	       // check the row count.
	       if (mCursor != null) 
	       {
	           mCursor.moveToFirst();
	       }
	       return mCursor;
	   }

	   /**
	    * Runs the same substring LIKE as fetchPreferencesByName but has no special case for empty
	    * input. For example, "" gives the pattern "%%", which matches every row with a non-null
	    * name, and a null Fav_Name gives "%null%". Rows whose name is NULL never match.
	    */
	   public Cursor fetchMyPreferencesFromName(String Fav_Name) 
	   {
		   // This is the seven-argument query overload without the distinct flag; group, having
		   // and order are all null.
		   Cursor mCursor = mDb.query(TABLE_PREFERENCES, new String[] 
                        	 	 {PREFERENCES_ID, 
		             	             COLUMN_SHOW_CRIDIT_PREF,
									 COLUMN_PREFERENCESNAME, 
									 COLUMN_PREFERENCESIMAGE,
									 COLUMN_PREFERENCESCATID, 
									 COLUMN_PREFERENCESE_TL_NR, 
									 COLUMN_PREFERENCESE_CHECKER,
									 COLUMN_PREFERENCESE_SIM,										 
									 COLUMN_PREFERENCESE_CHARGER,
									 COLUMN_PREFERENCESE_OPTION1_NAME, 
									 COLUMN_PREFERENCESE_OPTION1_CODE,								
									 COLUMN_PREFERENCESE_OPTION2_NAME,
									 COLUMN_PREFERENCESE_OPTION2_CODE,
									 COLUMN_PREFERENCESE_OPTION3_NAME,
									 COLUMN_PREFERENCESE_OPTION3_CODE,
									 COLUMN_PREFERENCESE_OPTION4_NAME,
									 COLUMN_PREFERENCESE_OPTION4_CODE,
									 COLUMN_PREFERENCESE_OPTION5_NAME,
									 COLUMN_PREFERENCESE_OPTION5_CODE,
									 COLUMN_PREFERENCESE_OPTION6_NAME,
									 COLUMN_PREFERENCESE_OPTION6_CODE,
									 COLUMN_PREFERENCESE_OPTION7_NAME,
									 COLUMN_PREFERENCESE_OPTION7_CODE,
									 COLUMN_PREFERENCESE_OPTION8_NAME,
									 COLUMN_PREFERENCESE_OPTION8_CODE,
									 COLUMN_PREFERENCESE_OPTION9_NAME,
									 COLUMN_PREFERENCESE_OPTION9_CODE,
									 COLUMN_PREFERENCESE_OPTION10_NAME,
									 COLUMN_PREFERENCESE_OPTION10_CODE,
									 COLUMN_PREFERENCESE_OPTION11_NAME,
									 COLUMN_PREFERENCESE_OPTION11_CODE,
									 COLUMN_PREFERENCESE_OPTION12_NAME,
									 COLUMN_PREFERENCESE_OPTION12_CODE,
									 COLUMN_PREFERENCESE_OPTION13_NAME,
									 COLUMN_PREFERENCESE_OPTION13_CODE,
									 COLUMN_PREFERENCESE_OPTION14_NAME,
									 COLUMN_PREFERENCESE_OPTION14_CODE,
									 COLUMN_PREFERENCESE_OPTION15_NAME, 
									 COLUMN_PREFERENCESE_OPTION15_CODE,
									 COLUMN_PREFERENCESE_USSD_EDITED,
									 COLUMN_PREFERENCESE_COUNTRY_ISO,
									 COLUMN_PREFERENCESE_CURRENCY,
									 COLUMN_PREFERENCESE_COUNTER}
                  	  	   , COLUMN_PREFERENCESNAME  + " like ?", new String[] {"%" + Fav_Name + "%"},
                  	  			   null, null, null);

	       if (mCursor != null) 
	       {
	           mCursor.moveToFirst();
	       }
	       return mCursor;
	   }

	   /**
	    * Returns zero or one row, because _id is the unique primary key; the caller closes the
	    * cursor.
	    */
	   public Cursor fetchMyPreferencesFromId(String Fav_Id) 
	   {
		   // Matching works as in deleteSingleRow: for example, Fav_Id "12" finds row 12, and a
		   // null Fav_Id becomes the text "null" and finds nothing.
		   Cursor mCursor = mDb.query(TABLE_PREFERENCES, new String[] 
	     			                     	 	 {PREFERENCES_ID, 
	 			              	      	         COLUMN_SHOW_CRIDIT_PREF,
	 											 COLUMN_PREFERENCESNAME, 
	 											 COLUMN_PREFERENCESIMAGE,
	 											 COLUMN_PREFERENCESCATID, 
	 											 COLUMN_PREFERENCESE_TL_NR, 
	 											 COLUMN_PREFERENCESE_CHECKER,
	 											 COLUMN_PREFERENCESE_SIM,										 
	 											 COLUMN_PREFERENCESE_CHARGER,
	 											 COLUMN_PREFERENCESE_OPTION1_NAME, 
	 											 COLUMN_PREFERENCESE_OPTION1_CODE,								
	 											 COLUMN_PREFERENCESE_OPTION2_NAME,
	 											 COLUMN_PREFERENCESE_OPTION2_CODE,
	 											 COLUMN_PREFERENCESE_OPTION3_NAME,
	 											 COLUMN_PREFERENCESE_OPTION3_CODE,
	 											 COLUMN_PREFERENCESE_OPTION4_NAME,
	 											 COLUMN_PREFERENCESE_OPTION4_CODE,
	 											 COLUMN_PREFERENCESE_OPTION5_NAME,
	 											 COLUMN_PREFERENCESE_OPTION5_CODE,
	 											 COLUMN_PREFERENCESE_OPTION6_NAME,
	 											 COLUMN_PREFERENCESE_OPTION6_CODE,
	 											 COLUMN_PREFERENCESE_OPTION7_NAME,
	 											 COLUMN_PREFERENCESE_OPTION7_CODE,
	 											 COLUMN_PREFERENCESE_OPTION8_NAME,
	 											 COLUMN_PREFERENCESE_OPTION8_CODE,
	 											 COLUMN_PREFERENCESE_OPTION9_NAME,
	 											 COLUMN_PREFERENCESE_OPTION9_CODE,
	 											 COLUMN_PREFERENCESE_OPTION10_NAME,
	 											 COLUMN_PREFERENCESE_OPTION10_CODE,
	 											 COLUMN_PREFERENCESE_OPTION11_NAME,
	 											 COLUMN_PREFERENCESE_OPTION11_CODE,
	 											 COLUMN_PREFERENCESE_OPTION12_NAME,
	 											 COLUMN_PREFERENCESE_OPTION12_CODE,
	 											 COLUMN_PREFERENCESE_OPTION13_NAME,
	 											 COLUMN_PREFERENCESE_OPTION13_CODE,
	 											 COLUMN_PREFERENCESE_OPTION14_NAME,
	 											 COLUMN_PREFERENCESE_OPTION14_CODE,
	 											 COLUMN_PREFERENCESE_OPTION15_NAME, 
	 											 COLUMN_PREFERENCESE_OPTION15_CODE,
	 											 COLUMN_PREFERENCESE_USSD_EDITED,
	 											 COLUMN_PREFERENCESE_COUNTRY_ISO,
	 											 COLUMN_PREFERENCESE_CURRENCY,
	 											 COLUMN_PREFERENCESE_COUNTER}
	                       	     , PREFERENCES_ID  + " = ?", new String[] {String.valueOf(Fav_Id)},
	                       	    		   null, null, null);

	       if (mCursor != null) 
	       {
	           mCursor.moveToFirst();
	       }
	       return mCursor;
	   }


	   /**
	    * Adds two sample rows through the 42-argument createPreferences and ignores the returned
	    * ids. Nothing but _id is unique, so each call adds two more rows even if identical ones
	    * already exist.
	    */
	   public void insertSomePreferences()
	   {

	       // Arguments are positional: "AFG" lands in preferences_schow_cridit, "Afghanistan" in
	       // preferences_name, "Asia" in preferences_image and "Southern and Central Asia" in
	       // preferences_cat_id. The remaining 38 columns are NULL.
	       createPreferences("AFG", 
					 "Afghanistan", 
					 "Asia", 
					 "Southern and Central Asia",
					 null, 
					 null, 
					 null, 
					 null,
					 null,
					 null, 
					 null,
					 null,
					 null,
					 null,
					 null,
					 null,
					 null, 
					 null,
					 null,
					 null, 
					 null,
					 null, 
					 null, 
					 null,
					 null,
					 null, 
					 null, 
					 null, 
					 null,
					 null, 
					 null,
					 null,
					 null, 
					 null,
					 null,
					 null,
					 null,
					 null,
					 null,
					 null,
					 null,
					 null);

	       // This second row fills the same four columns; its name "Albania" is what
	       // fetchPreferencesByName("alb") would match.
	       createPreferences("ALB", 
					 "Albania", 
					 "Europe", 
					 "Southern Europe", 
					 null, 
					 null, 
					 null, 
					 null,
					 null,
					 null, 
					 null,
					 null,
					 null,
					 null,
					 null,
					 null,
					 null, 
					 null,
					 null,
					 null, 
					 null,
					 null, 
					 null, 
					 null,
					 null,
					 null, 
					 null, 
					 null, 
					 null,
					 null, 
					 null,
					 null,
					 null, 
					 null,
					 null,
					 null,
					 null,
					 null,
					 null,
					 null,
					 null,
					 null);
	   }

}
