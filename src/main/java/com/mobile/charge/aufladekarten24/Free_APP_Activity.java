/*
 * Shows the stored free-app entries in a list and lets the user delete one after a confirmation
 * dialog. onCreate opens the list's database adapter and a temp-data adapter, and copies the temp
 * row's chec_cat value into SELECT_CAT_CHEC_MN. It then either binds the list or shows the empty
 * label textView2. Tapping a row reads the _id bound into its R.id.code view, asks for
 * confirmation and, on Delete, removes that row through datasource4 and rebuilds the list.
 * displayListView creates datasource4 and alertDialogBuilder, so it must run before any row can be
 * tapped.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class Free_APP_Activity extends Activity {


	/**
	 * Of these keys, only SELECT_CAT_CHEC_MN is written in this class, with the temp row's
	 * chec_cat value from onCreate.
	 */
	public static String  SELECT_PHONE_NR = "com.mobile.aufladekarten24.SELECTPHONENR"; 
	public static String  SELECT_CAT = "com.mobile.aufladekarten24.SELECTCAT"; 
	public static String  CATEGORIE_ID = "com.mobile.aufladekarten24.CATEGORIEID"; 
	public static String  CATEGORIE_NAME = "com.mobile.aufladekarten24.CATEGORIENAME";
	public static String  CATEGORIE_IMAGE = "com.mobile.aufladekarten24.CATEGORIEIMAGE"; 
	
	public static String  SELECT_CAT_CHEC = "com.mobile.aufladekarten24.SELECTCATCHEC";
	public static String  SELECT_CAT_CHEC_MN = "com.mobile.aufladekarten24.SELECTCATCHECMN";
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	private static String MY_CAT_CHEC = "";
	private static String MY_PROD_CHEC = "";
	SQLiteDatabase myDB;
	SQLiteDatabase db;
	/**
	 * Cursor currently bound to the list; displayListView closes the previous one before replacing
	 * it, and onDestroy closes the last one.
	 */
	Cursor c;
	Cursor c2;
	/**
	 * Stays open for the activity's lifetime and supplies both the row count and the list cursor.
	 */
	private  FreeAPPDbAdapter dbHelper;
	private  CategoriesDbAdapter datasource;
	private  TempCursorDbAdapter dbHelper2;
	private  TempCursorDbAdapter datasource2;
	private  TempCursorDbAdapter datasource3;
	/**
	 * Separate adapter that is opened and closed around each single delete; it is created in
	 * displayListView.
	 */
	private  FreeAPPDbAdapter datasource4;
	private  SimpleCursorAdapter dataAdapter,dataAdapter2;
	
	/**
	 * Created once in displayListView and shared by all taps, so title, message and buttons are
	 * set again before each create().
	 */
	private AlertDialog.Builder alertDialogBuilder;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_free_app);

		// Both adapters are opened here and closed in onDestroy.
		dbHelper = new FreeAPPDbAdapter(this);
		dbHelper.open();
		
		dbHelper2 = new TempCursorDbAdapter(this);
		dbHelper2.open();

		// Only chec_cat is kept; the chec_phone and chec_prod reads discard their values. On
		// SQLiteException, SELECT_CAT_CHEC_MN keeps its previous value.
		try{
		
		c2 = dbHelper2.fetchAllTempHandyDataCurs();
		String Cat_Chec = c2.getString(c2.getColumnIndex("chec_cat"));
		c2.getString(c2.getColumnIndex("chec_phone"));
		c2.getString(c2.getColumnIndex("chec_prod"));
		SELECT_CAT_CHEC_MN = Cat_Chec;
		c2.close();
		
		}catch(SQLiteException e){
			
		}
		
		// The count only picks the start state: with rows, the list is bound and the empty label
		// hidden; with zero rows, no adapter is set and textView2 is shown.
		Cursor cursor02 = dbHelper.fetchAllFree_tl_Nr();
		int count_pro2 = cursor02.getCount();
		cursor02.close();
		if (count_pro2 > 0){
		      displayListView();
		      findViewById(R.id.textView2).setVisibility(View.INVISIBLE); 
		}else{ 
			  displayListView_empty();
			}
	}

	public void go_Close(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Closes the bound cursor before the database adapters that produced it.
		if (c != null) c.close();
		dbHelper.close();
		dbHelper2.close();
		super.onDestroy();
	}
	
	
	/**
	 * Only reveals the empty label; it does not clear or unbind the list.
	 */
	private void displayListView_empty() {

		  findViewById(R.id.textView2).setVisibility(View.VISIBLE); 
		  
		}
	
/**
 * Runs on start and after every delete: each call queries afresh and registers new listeners, a
 * new delete adapter and a new dialog builder.
 */
private void displayListView() {
		
	
		Cursor cursor = dbHelper.fetchAllFree_tl_Nr();
		
		// The desired columns to be bound
		String[] columns = new String[] { 
				"free_app_image",
				"free_app_valu",
				"free_app",
				"_id",
				"_id",
				"free_app_link"
		};

		// the XML defined views which the data will be bound to
		int[] to = new int[] { 
				R.id.catimage,
				R.id.name,
				R.id.tl_nr,
				R.id.catdescr,
				R.id.code,
				R.id.prodlink
		};

		// create the adapter using the cursor pointing to the desired data
		// as well as the layout information
		BaseAdapter dataAdapter = new ImageFreeAPPCursorAdapter(
				this,	R.layout.free_app, cursor, columns, to);

	    
		ListView listView =  (ListView) findViewById(R.id.listView1);
		
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
		// The old cursor is closed only after the new adapter is attached, so the list never shows
		// a closed cursor.
		if (c != null) c.close();
		c = cursor;
		
		 datasource2 = new TempCursorDbAdapter(this);
		 datasource3 = new TempCursorDbAdapter(this);
		
		 
		 
	    // OnCLickListener For List Items: asks whether the entry should be deleted
	   listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> listView, View view, 
		                int position, long id) {
		        	
		        	Intent intent = new Intent(Free_APP_Activity.this, WebViewActivity.class);
		      		  intent.setClassName(getPackageName(),getPackageName() + ".WebViewActivity");
		        	
			    	  // R.id.code is bound to _id (the fifth column), so item is the row id as
			    	  // text; a row with _id 7 gives "7".
			    	  TextView catView = (TextView) view.findViewById(R.id.code);
						final String item = catView.getText().toString();
				        
				        	 
			    	  alertDialogBuilder.setTitle(getString(R.string.title_app_delet)); 
			    	  // Not cancelable: back presses and outside taps do not dismiss it, so only
			    	  // Delete or Cancel close it.
			    	  alertDialogBuilder
			    	  .setMessage(getString(R.string.text_app_delet))
			    	  .setCancelable(false)
			    	  .setPositiveButton(getString(R.string.Delete),new DialogInterface.OnClickListener() {
			    	  public void onClick(DialogInterface dialog,int id) {
			    	   
			    		    // A failing delete throws SQLiteException, which is swallowed with no
			    		    // message; the finally block still closes the adapter and refreshes
			    		    // the list.
			    		    try{
			    		    	
			    		    	datasource4.open();
				        	  datasource4.deleteSingleRow(item);
				        	  Toast.makeText(Free_APP_Activity.this, "Deleteted !!", Toast.LENGTH_LONG).show();
			    		    }
				        	  catch(SQLiteException e){
									  
								  }finally{
									  datasource4.close();
									  
				        	  // With rows left, the label is hidden. With none left, the list is
				        	  // still rebound to the empty cursor so the deleted row disappears,
				        	  // and then the label is shown.
				        	  Cursor cursor03 = dbHelper.fetchAllFree_tl_Nr();
								int count_pro3 = cursor03.getCount();
								cursor03.close();
								if (count_pro3 > 0){
								      displayListView();
								      findViewById(R.id.textView2).setVisibility(View.INVISIBLE); 
								}else{ 
									  displayListView();
									  displayListView_empty();
									}
				        	  }
			    	  }
			    	  })
			    	  .setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
			    	  public void onClick(DialogInterface dialog,int id) {
			    	   dialog.cancel();
			    	  }
			    	  });
			    	  AlertDialog alertDialog = alertDialogBuilder.create();
			    	   
			    	  
			    	  alertDialog.show();
		        }
		    });
	   
	   
	        // Assigned after the listener is registered; the listener reads it only when a tap
	        // happens, and by then it is set.
	        datasource4 = new FreeAPPDbAdapter(this);
		 
		   alertDialogBuilder = new AlertDialog.Builder(this);
			
	    // Long clicks are consumed without action
			   listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
			   { 
			      // Returning true marks the long press as handled, so no ordinary click and no
			      // delete dialog follows it.
			      @Override
			      public boolean onItemLongClick(AdapterView<?> listView, View v, int position, long id) {
			    	    return true;
			      }
			   });
	  }	
	
}
