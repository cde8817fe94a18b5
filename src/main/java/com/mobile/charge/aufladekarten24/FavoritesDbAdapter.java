package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wrapper around tbl_favorites in Aufladekarten24.db. Call open() before any query.
 */
public class FavoritesDbAdapter {

    public static final String FAVORITES_ID = "_id";  	
    
    public static final String COLUMN_TL_NR = "favorites_tl_nr";
    
    public static final String COLUMN_FAVORITNAME = "favorites_name";
    public static final String COLUMN_FAVORITIMAGE = "favorites_image";       
    public static final String COLUMN_FAVORITVALU = "favorites_valu";
    
    public static final String COLUMN_FAVORITE_LINK = "favorite_link";	
    public static final String COLUMN_FAVORITE_STATUS = "favorite_status";

    private static final String TAG = "FavoriteDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Database creation sql statement
     */
    private static final String TABLE_FAVORITES = "tbl_favorites";
    
    /**
     * Only _id has a declared type, so the other columns store values exactly as given. "if not
     * exists" lets onUpgrade run this again without failing on an existing table.
     */
    private static final String DATABASE_CREATE =
            "CREATE TABLE if not exists " + TABLE_FAVORITES + " (_id integer PRIMARY KEY autoincrement,"+
            															""+COLUMN_TL_NR+","+   
            															""+COLUMN_FAVORITNAME+","+
                    													""+COLUMN_FAVORITIMAGE+","+     
            															""+COLUMN_FAVORITVALU+","+
            															""+COLUMN_FAVORITE_LINK+","+
                    													""+COLUMN_FAVORITE_STATUS+", UNIQUE (_id));";

    /**
     * Raising the version makes the next open() call onUpgrade.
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
        }

        /**
         * Existing rows and columns are kept. Only a missing table gets created.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public FavoritesDbAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the Favorites database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     *
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public FavoritesDbAdapter open() throws SQLException {
        // Each call builds a new helper. getWritableDatabase creates the file or runs
        // onCreate/onUpgrade as needed, and throws if the database cannot be opened.
        mDbHelper = new DatabaseHelper(mCtx);      
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Does nothing if open() was never called.
     */
    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /**
     * Create a new Favorite using the params provided. If it is
     * successfully created return the new rowId, otherwise return
     * a -1 to indicate failure.
     *
     * @param tl_nr the phone number
     * @param favorite_name the favorite name
     * @param favorite_image the favorite image
     * @param favorite_value the favorite value
     * @param favorite_link the favorite link
     * @param favorite_status the favorite status
     * @return rowId or -1 if failed
     */
    public long createFavorite(String tl_nr, String favorite_name,
    		String favorite_image, String favorite_value, String favorite_link, String favorite_status) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(COLUMN_TL_NR, tl_nr);
        initialValues.put(COLUMN_FAVORITNAME, favorite_name);
        initialValues.put(COLUMN_FAVORITIMAGE, favorite_image);
        initialValues.put(COLUMN_FAVORITVALU, favorite_value);
        initialValues.put(COLUMN_FAVORITE_LINK, favorite_link);
        initialValues.put(COLUMN_FAVORITE_STATUS, favorite_status);                        

        // Null arguments are stored as SQL NULL. insert returns -1 on failure instead of throwing.
        return mDb.insert(TABLE_FAVORITES, null, initialValues);
    }
 
   /**
    * Delete all Favorites
    */
   public boolean deleteAllFavorites() {
	
	   int doneDelete = 0;
	   // A null where clause deletes every row and returns how many were removed, so false means
	   // the table was already empty.
	   doneDelete = mDb.delete(TABLE_FAVORITES, null , null);
	   Log.w(TAG, Integer.toString(doneDelete));
	   return doneDelete > 0;
   }

   /**
    * Return a Cursor over the Favorites whose name contains the input text,
    * or over all Favorites if the input text is empty
    *
    * @param inputText to search for
    * @return Cursor over the matching Favorites
    */
   public Cursor fetchFavoritesByName(String inputText) throws SQLException {
	   Log.w(TAG, inputText);
	   Cursor mCursor = null;
	   // Empty input returns all rows. Otherwise the name is matched as a substring: the %
	   // wildcards are added here, and any % or _ inside inputText also act as wildcards.
	   if (inputText == null || inputText.length() == 0) {
     		  
           mCursor = mDb.query(TABLE_FAVORITES, new String[] {
        		   							FAVORITES_ID, 
        		   							COLUMN_TL_NR,
        		   							COLUMN_FAVORITNAME, 
        		   							COLUMN_FAVORITIMAGE ,
        		   							COLUMN_FAVORITVALU,
        		   							COLUMN_FAVORITE_LINK,
        		   							COLUMN_FAVORITE_STATUS},
        		   							
        		    null, null, null, null, null);	
            
           
      		   						}
	   else {
           mCursor = mDb.query(true, TABLE_FAVORITES, new String[] {FAVORITES_ID,   
        		   							COLUMN_TL_NR,
				   							COLUMN_FAVORITNAME, 
				   							COLUMN_FAVORITIMAGE ,
				   							COLUMN_FAVORITVALU,
				   							COLUMN_FAVORITE_LINK,
				   							COLUMN_FAVORITE_STATUS},					   							
					    COLUMN_FAVORITNAME + " like ?", new String[] {"%" + inputText + "%"},
					    null, null, null, null);	
   		}
	   
	   // The cursor is moved to the first row before it is returned. Callers can read columns
	   // directly but must check getCount() when the result may be empty.
	   if (mCursor != null) {
           mCursor.moveToFirst();
       }
       return mCursor;
      }
      
   /**
    * Delete a favorite in the database
    *
    * @return true if a row was deleted
    */
   public boolean deleteSingleRow(String rowId) {
	   
	   int doneDelete = 0;
	   // The id is bound as a string. The integer affinity of _id converts a numeric string such
	   // as "5" so it matches row 5.
	   doneDelete =  mDb.delete(TABLE_FAVORITES, FAVORITES_ID + "=?", new String[] {String.valueOf(rowId)});
	   Log.w(TAG, Integer.toString(doneDelete));
	   return doneDelete > 0;
   }
   public Cursor fetchAllFavorites() {
    	
       
        /**
         * Return a Cursor over the list of all Favorites in the database
         *
         * @return Cursor over all Favorites        
         */
        
    	Cursor mCursor = mDb.query(TABLE_FAVORITES, new String[] {
        		 FAVORITES_ID,
        		 COLUMN_TL_NR,
        		 COLUMN_FAVORITNAME,
        		 COLUMN_FAVORITIMAGE,
        		 COLUMN_FAVORITVALU,
        		 COLUMN_FAVORITE_LINK,
        		 COLUMN_FAVORITE_STATUS}, 	
        		 null,
        		 null,
        		 null,
        		 null,
        		 null, 
        		 null);
        	
        	if (mCursor != null) {
        		mCursor.moveToFirst();  
        	
        	}
        	return mCursor;
        	
  }
   
   /**
    * Same substring match as fetchFavoritesByName, without the empty-input branch or DISTINCT. An
    * empty name gives "%%", which matches every non-null name.
    */
   public Cursor fetchMyFavoritesFromName(String Fav_Name) {
        
        /**
         * Return a Cursor over the Favorites whose name contains Fav_Name
         */
        
      Cursor mCursor = mDb.query(TABLE_FAVORITES, new String[] {
    		 FAVORITES_ID,
    		 COLUMN_TL_NR,
    		 COLUMN_FAVORITNAME,
    		 COLUMN_FAVORITIMAGE,
    		 COLUMN_FAVORITVALU,
    		 COLUMN_FAVORITE_LINK,
    		 COLUMN_FAVORITE_STATUS},
    		 
    		 						COLUMN_FAVORITNAME + " like ?",
    		 						new String[] {"%" + Fav_Name + "%"},
    		 						null,
    		 						null, 
    		 						null);
    	
    	if (mCursor != null) {
    		mCursor.moveToFirst();  
    	
    	}
    	return mCursor;
    	
  }

  /**
   * Returns at most one row because _id is the primary key. The cursor is empty when the id does
   * not exist.
   */
  public Cursor fetchMyVavoritesFromId(String Fav_Id) {
       
       /**
        * Return a Cursor over the Favorite with the given id
        */
       
     Cursor mCursor = mDb.query(TABLE_FAVORITES, new String[] {
   		 FAVORITES_ID,
   		 COLUMN_TL_NR,
   		 COLUMN_FAVORITNAME,
   		 COLUMN_FAVORITIMAGE,
   		 COLUMN_FAVORITVALU,
   		 COLUMN_FAVORITE_LINK,
   		 COLUMN_FAVORITE_STATUS},
   		   					       FAVORITES_ID + " = ?",
   		   					       new String[] {String.valueOf(Fav_Id)}, 	//selectionArgs	    
   		   					       null, 	// String groupBy					                   
   		   					       null, 	// String having
   		   					       null);
   	
   	if (mCursor != null) {
   		mCursor.moveToFirst();   	  	  		   	
   	}
   	return mCursor;
 }	       
    /**
     * The arguments fill the columns in parameter order, so "AFG" goes into the phone-number
     * column and link and status are NULL.
     */
    public void insertSomeFavorites() {
    	        		
    	createFavorite("AFG", "Afghanistan", "Asia", "Southern and Central Asia", null, null);
        createFavorite("ALB", "Albania", "Europe", "Southern Europe", null, null);
        
        
        
    }
}
