/*
 * Wraps a single SQLite table of product rows, each of which also carries its category's id, name
 * and image alongside price and description. A caller constructs it with a Context and calls
 * open() to get the writable database through the nested SQLiteOpenHelper. It then uses the
 * insert, delete and fetch methods and finishes with close(). Every data method reads mDb, so
 * open() must come first. Each fetch returns a Cursor already moved to its first row.
 */
package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ProductsDbAdapter {
	//hold the database and the database helper	 
    private SQLiteDatabase mDb;
    /**
     * Created in open() and null until then, which is why close() checks it before use.
     */
    private DatabaseHelper mDbHelper;
    private final Context mCtx;
    
    //db properties
    private static final String DATABASE_NAME = "Aufladekarten24.db";
    /**
     * RequestSQLiteStorage's helper uses the same file name and version 3, so both open one
     * database file in app storage. Raising this number runs onUpgrade, which drops this table.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * In the schema below, every column except _id has no declared type, so SQLite stores each
     * value with the type it was bound with. UNIQUE on productes_id rejects a second row carrying
     * the same product id.
     */
    private static final String TABLE_PRODUCTES = "tbl_productes";

    //table columns
    public static final String PRODUCTES_ID = "_id";
    /**
     * Kept separate from _id, the autoincrement row key that Android cursor adapters look up by
     * name. fetchAllProductes_by_ID matches on this column, not on _id.
     */
    public static final String COLUMN_PRODID = "productes_id";
    public static final String COLUMN_PRODNAME = "productes_name";
    public static final String COLUMN_PRODDESCR = "productes_descr";
    public static final String COLUMN_PRODIMAGE = "productes_image";
    public static final String COLUMN_PRODPREIS = "productes_preis";
    public static final String COLUMN_PROD_CATID = "pcategories_id";
    public static final String COLUMN_PROD_CATNAME = "pcategories_name";
    public static final String COLUMN_PROD_CATIMAGE = "pcategories_image";
    
    //sql to create the table    
    private static final String DATABASE_CREATE = "CREATE TABLE if not exists " + TABLE_PRODUCTES + " ("
    		+ PRODUCTES_ID + " integer PRIMARY KEY autoincrement," 
    		+ COLUMN_PRODID + "," 
    		+ COLUMN_PRODNAME + ","
    		+ COLUMN_PRODIMAGE + ","
    		+ COLUMN_PRODPREIS + ","
    		+ COLUMN_PROD_CATID + ","
    		+ COLUMN_PRODDESCR + ","
    		+ COLUMN_PROD_CATIMAGE + ","
    		+ COLUMN_PROD_CATNAME + ","
    		
    		+ " UNIQUE (" 
    		+ COLUMN_PRODID +"));";

    //TAG for logging
    private static final String TAG = "ProductsDbAdapter";

    //helper class to create/ manage the database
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
            // Every stored product is lost here. The drop is needed because onCreate uses "if not
            // exists" and would otherwise leave the old table and its columns in place.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCTES);
            onCreate(db);
        }
    }
    
    public ProductsDbAdapter(Context ctx) {
        mCtx = ctx;
    }

    public ProductsDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        // getWritableDatabase runs onCreate or onUpgrade first when the file is new or its stored
        // version differs from 3, and throws SQLException if the file cannot be opened.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }
    
    //insert a Product into the database
    public long createProductes(
    		String prod_id,
    		String prod_name,
    		String prod_preis,
    		String prod_cat_id,
    		String prod_image,
    		String prod_descr, 
    		String prod_cat_image,
    		String prod_cat_name
    		) {
    		
    	// Arguments are put by column name, so their order in the signature does not have to match
    	// the table's column order. A null argument stores SQL NULL.
    	ContentValues initialValues = new ContentValues();
        
        initialValues.put(COLUMN_PRODID, prod_id);
        initialValues.put(COLUMN_PRODNAME, prod_name);
        initialValues.put(COLUMN_PRODIMAGE, prod_image);
        initialValues.put(COLUMN_PRODDESCR, prod_descr);
        initialValues.put(COLUMN_PRODPREIS, prod_preis);
        initialValues.put(COLUMN_PROD_CATID, prod_cat_id);
        initialValues.put(COLUMN_PROD_CATIMAGE, prod_cat_image);
        initialValues.put(COLUMN_PROD_CATNAME, prod_cat_name);
        
        // Returns the new _id, or -1 when SQLite rejects the row, for example when productes_id
        // already exists and violates the UNIQUE constraint.
        return mDb.insert(TABLE_PRODUCTES, null, initialValues);
    }
    
    //deletes all products
    public boolean deleteAllProductes() {
        // A null where clause deletes every row. The count is only logged and turned into a
        // boolean, so an already empty table yields false.
        int doneDelete = mDb.delete(TABLE_PRODUCTES, null , null);
        Log.w(TAG, Integer.toString(doneDelete));
        return doneDelete > 0;
    }
    
    //searches all Products based on the search text, any products that has the search text as part of its name is returned
    public Cursor fetchProductesByName(String inputText) throws SQLException {
        Log.w(TAG, String.valueOf(inputText));
        Cursor mCursor = null;
        // Null or empty text skips filtering and returns all rows. Otherwise the text is bound
        // wrapped in % wildcards, so "fon" becomes "%fon%" and matches any name containing it.
        // SQLite's LIKE ignores ASCII case, and a % or _ inside the input also acts as a wildcard.
        if (inputText == null  ||  inputText.length () == 0)  {
            mCursor = mDb.query(TABLE_PRODUCTES, new String[] {PRODUCTES_ID,  COLUMN_PRODID,COLUMN_PRODNAME,COLUMN_PRODIMAGE,COLUMN_PRODDESCR,COLUMN_PRODPREIS,COLUMN_PROD_CATID,COLUMN_PROD_CATIMAGE, COLUMN_PROD_CATNAME}, 
                                           null, null, null, null, null, null);
        }
        else {
            mCursor = mDb.query(TABLE_PRODUCTES, new String[] {PRODUCTES_ID,COLUMN_PRODID,COLUMN_PRODNAME,COLUMN_PRODIMAGE,COLUMN_PRODDESCR,COLUMN_PRODPREIS,COLUMN_PROD_CATID,COLUMN_PROD_CATIMAGE, COLUMN_PROD_CATNAME}, 
                                    COLUMN_PRODNAME + " like ?", new String[] {"%" + inputText + "%"},
                                    null, null, null, null);
        }
        
        if (mCursor != null) {
            // Positioning on the first row lets callers read columns straight away. For an empty
            // result moveToFirst returns false and the cursor stays before the first row, so
            // callers should check getCount() before reading.
            mCursor.moveToFirst();
        }
        return mCursor;

    }
    
    //fetches all Productes of the given category from the database
    public Cursor fetchAllProductes(String Prod_Cat_Id) {
    	// Exact string match on pcategories_id, with the category id bound as a parameter rather
    	// than spliced into the SQL.
    	Cursor mCursor = mDb.query(TABLE_PRODUCTES, new String[] {PRODUCTES_ID,  COLUMN_PRODID, COLUMN_PRODNAME,COLUMN_PRODIMAGE,COLUMN_PRODDESCR,COLUMN_PRODPREIS,COLUMN_PROD_CATID,COLUMN_PROD_CATIMAGE,COLUMN_PROD_CATNAME}, 
                								COLUMN_PROD_CATID + " = ?", new String[] {Prod_Cat_Id}, null, null, null);        
        
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //fetches the Productes with the given product id from the database
    public Cursor fetchAllProductes_by_ID(String Prod_Id) {
    	// Because productes_id is UNIQUE, this cursor holds at most one row.
    	Cursor mCursor = mDb.query(TABLE_PRODUCTES, new String[] {PRODUCTES_ID,  COLUMN_PRODID, COLUMN_PRODNAME,COLUMN_PRODIMAGE,COLUMN_PRODDESCR,COLUMN_PRODPREIS,COLUMN_PROD_CATID,COLUMN_PROD_CATIMAGE,COLUMN_PROD_CATNAME}, 
    			  										COLUMN_PRODID + " = ?", new String[] {Prod_Id}, null, null, null);        
        
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //enters sample data into the database
    public void insertSomeProducts(){
    	// Values fill the parameters by position, so the third and fourth strings land in
    	// productes_preis and pcategories_id, and the image, description and category fields stay
    	// NULL.
    	createProductes("AFG", "Afghanistan", "Asia", "Southern and Central Asia", null, null, null, null);
    	createProductes("ALB", "Albania", "Europe", "Southern Europe", null, null, null, null);
    }
}
