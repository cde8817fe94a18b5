/*
 * Shows a list of categories and passes the tapped one on. onCreate opens the categories adapter,
 * reads the "chec_cat" value of the temp row into the static SELECT_CAT_CHEC_MN, then builds the
 * list. The click handler branches on that value. For "chec" it sends the category and the
 * incoming phone number to ToCriditActivity and rewrites the temp handy row. Otherwise it stores
 * the category id in the temp web table and finishes. Some public static strings act both as extra
 * keys and as shared state that outlives this instance.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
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

public class ProviderActivity extends Activity {

	/**
	 * onCreate can overwrite this with the phone number from the starting intent. The click
	 * handler then uses that value as both the extra key and the extra value.
	 */
	public static String SELECT_PHONE_NR = "com.mobile.aufladekarten24.SELECTPHONENR";
	public static String SELECT_CAT = "com.mobile.aufladekarten24.SELECTCAT";
	public static String CATEGORIE_ID = "com.mobile.aufladekarten24.CATEGORIEID";
	public static String CATEGORIE_NAME = "com.mobile.aufladekarten24.CATEGORIENAME";
	public static String CATEGORIE_IMAGE = "com.mobile.aufladekarten24.CATEGORIEIMAGE";
	public static String SELECT_CAT_CHEC = "com.mobile.aufladekarten24.SELECTCATCHEC";
	/**
	 * Static, so the value read in onCreate persists across instances. If reading the temp row
	 * throws SQLiteException, the earlier value stays in effect. Only the exact text "chec"
	 * selects the credit path.
	 */
	public static String SELECT_CAT_CHEC_MN = "com.mobile.aufladekarten24.SELECTCATCHECMN";
	Cursor cursor;
	Cursor tempCursor;
	private SimpleCursorAdapter dataAdapter;
	private SimpleCursorAdapter dataAdapter2;
	private CategoriesDbAdapter datasource;
	private TempCursorDbAdapter datasource2;
	private TempCursorDbAdapter datasource3;
	private CategoriesDbAdapter dbHelper;
	private TempCursorDbAdapter dbHelper2;
	
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
    private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	
	SQLiteDatabase myDB = null; 
	SQLiteDatabase db = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_provider);
		
			// Kept open after onCreate because the list adapter's cursor is read from this
			// database.
			dbHelper = new CategoriesDbAdapter(this);
			dbHelper.open();
			
			dbHelper2 = new TempCursorDbAdapter(this);
			dbHelper2.open();
			
			// The temp row is read only for its chec_cat value. An SQLiteException is swallowed so
			// the screen still opens, and the finally block closes both the cursor and the temp
			// adapter either way.
			try {								
				tempCursor = dbHelper2.fetchAllTempHandyDataCurs();
				String Cat_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_cat"));				
				tempCursor.getString(tempCursor.getColumnIndex("chec_phone"));
				tempCursor.getString(tempCursor.getColumnIndex("chec_prod"));
				SELECT_CAT_CHEC_MN = Cat_Chec;				
			} 
			catch (SQLiteException se) { }
			finally {
				if (tempCursor != null) {
					tempCursor.close();
				}
				dbHelper2.close();
			}
			
			// Only on the credit path is the phone number taken from the starting intent, under
			// ToCriditActivity's extra key.
			if (SELECT_CAT_CHEC_MN.toString().equals("chec")) {
								
				Intent intentselect = getIntent();
				String Select_phone_nr = intentselect.getStringExtra(ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR);
				SELECT_PHONE_NR = Select_phone_nr;
			}		
			
			displayListView();
			
	}

	public void go_Close(View view) {
		this.finish();
	}
	
	/**
	 * Clears the temp web table and writes one row holding only this category id in the third
	 * field. Errors are swallowed, and the adapter is closed whether or not the write succeeded.
	 */
	public void Put_Cat_id(String Cat_id) {		
		datasource3 = new TempCursorDbAdapter(this);
		try {
			datasource3.open();
			datasource3.deleteAllTempWebDataCurs();				
			datasource3.createTempWebDataCurs(null, null, Cat_id, null, null);			
		}
		catch (SQLiteException se) { }
    	finally
    	{
    		datasource3.close();            	
    	}	
	}
	
	private void displayListView() {
		Util.get_Operator_country_iso(this);
		// Categories are fetched for the fixed code "DE". The columns and to arrays pair by index,
		// so categories_image fills R.id.catimage and categories_id fills R.id.code.
		Cursor cursor = dbHelper.fetchAllCategories("DE");
		
		String[] columns = new String[] {
			"categories_image",
			"categories_name",
			"categories_country_iso",
			"categories_descr",
			"categories_id"
		};		
		
		int[] to = new int[] { 
			R.id.catimage,
			R.id.name,
			R.id.catcountry,
			R.id.catdescr,
			R.id.code,
		};
 
		//create the adapter using the cursor pointing to the desired data
		//as well as the layout information
		BaseAdapter dataAdapter = new ImageCursorAdapter(
			this, R.layout.provider, 
			cursor, columns, to);		
		
		ListView listView = (ListView) findViewById(R.id.listView1);
		//assign the adapter to the ListView
		listView.setAdapter(dataAdapter);
		
		// This one adapter instance is opened and closed again on each credit-path click.
		datasource3 = new TempCursorDbAdapter(this);
 
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				
				// The static flag is read at click time, not captured when the listener was
				// created.
				if (SELECT_CAT_CHEC_MN.toString().equals("chec")) {
					Intent intent = new Intent(ProviderActivity.this, ToCriditActivity.class);
					intent.setClassName(ProviderActivity.this, getPackageName() + "." + "ToCriditActivity");
					
					View ver = view;								
					// Values are read back from the row's views rather than from the cursor, so
					// the category id is whatever text R.id.code shows. SELECT_CAT gets a prefix,
					// for example "CatID=12".
					TextView catCodeText = (TextView) ver.findViewById(R.id.code);						
					String catCode = catCodeText.getText().toString();
					intent.putExtra(CATEGORIE_ID, catCode.toString());
					intent.putExtra(SELECT_CAT, "CatID=" + intent.getStringExtra(CATEGORIE_ID));
					
					TextView catnameText = (TextView) ver.findViewById(R.id.catname);						
					String catname = catnameText.getText().toString();
					intent.putExtra(CATEGORIE_NAME, catname);				
					
					TextView catimageText = (TextView) ver.findViewById(R.id.catimage);						
					String catimage = catimageText.getText().toString();
					intent.putExtra(CATEGORIE_IMAGE, catimage);
					
					intent.putExtra(SELECT_PHONE_NR, SELECT_PHONE_NR);		
					
					try {
						datasource3.open();
						datasource3.deleteAllTempHandyDataCurs();				
						// Clearing first leaves exactly one temp handy row holding
						// "Provider_to_cridit" and the literal text "null", not SQL NULL, before
						// ToCriditActivity starts.
						datasource3.createTempHandyDataCurs("Provider_to_cridit", "null", "Provider_to_cridit");			
					}
					catch (SQLiteException se) { }
			    	finally
			    	{
			    		datasource3.close();
			    		if (myDB != null) {
			    			myDB.close();
			    		}			    		 
			    		if (db != null) {
			    			db.close();		
			    		}
			    	}						
					
					// finish() right after startActivity takes this screen off the back stack, so
					// Back from the credit screen does not return here.
					startActivity(intent);
					finish();
					
				} 
				else {
				
					Intent intent = new Intent(ProviderActivity.this, ValuesActivity.class);
					intent.setClassName(ProviderActivity.this, getPackageName() + "." + "ValuesActivity");
					
					View ver = view;								
					TextView catCodeText = (TextView) ver.findViewById(R.id.code);						
					String catCode = catCodeText.getText().toString();
					intent.putExtra(CATEGORIE_ID, catCode.toString());
					intent.putExtra(SELECT_CAT, "CatID=" + intent.getStringExtra(CATEGORIE_ID));
					
					TextView catnameText = (TextView) ver.findViewById(R.id.catname);						
					String catname = catnameText.getText().toString();
					intent.putExtra(CATEGORIE_NAME, catname);				
					
					TextView catimageText = (TextView) ver.findViewById(R.id.catimage);						
					String catimage = catimageText.getText().toString();
					intent.putExtra(CATEGORIE_IMAGE, catimage);
					
					// The non-credit path stores the category id in the temp web table and then
					// closes this screen.
					Put_Cat_id(catCode);
														
					finish();
				}
			}
		});
	}	
}
