/*
 * Lists the stored favorites and lets the user open or delete one. onCreate opens the favorites
 * adapter and a temp-data adapter; both stay open until onDestroy. It copies the stored chec_cat
 * value into the static SELECT_CAT_CHEC_MN. A tap writes the row's link into the temp web table
 * and opens WebViewActivity. A long press asks for confirmation, deletes the row by its id and
 * rebuilds the list.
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

public class FavoritesActivity extends Activity  {
	
	/**
	 * These keys are public static and not final; SELECT_CAT_CHEC_MN is overwritten in onCreate
	 * with the stored category value.
	 */
	public static  String SELECT_PHONE_NR = "com.mobile.aufladekarten24.SELECTPHONENR";
	public static  String SELECT_CAT = "com.mobile.aufladekarten24.SELECTCAT";	
	public static  String CATEGORIE_ID = "com.mobile.aufladekarten24.CATEGORIEID";
	public static  String CATEGORIE_NAME = "com.mobile.aufladekarten24.CATEGORIENAME";
	public static  String CATEGORIE_IMAGE = "com.mobile.aufladekarten24.CATEGORIEIMAGE";
	public static  String SELECT_CAT_CHEC = "com.mobile.aufladekarten24.SELECTCATCHEC";		
	public static  String SELECT_CAT_CHEC_MN = "com.mobile.aufladekarten24.SELECTCATCHECMN";	
	
	
	
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	
	SQLiteDatabase myDB;
	
	private SimpleCursorAdapter dataAdapter;
	
	private CategoriesDbAdapter datasource;	
	
	private FavoritesDbAdapter dbHelper;
	
	private AlertDialog.Builder alertDialogBuilder;

	private SimpleCursorAdapter dataAdapter2;	
	
	private TempCursorDbAdapter dbHelper2;
	
	private FavoritesDbAdapter datasource4;	
	
	private TempCursorDbAdapter datasource2;
	private TempCursorDbAdapter datasource3;
	
	
	SQLiteDatabase db;
	
	private static String MY_CAT_CHEC = "";
	private static String MY_PROD_CHEC = "";
	
	Cursor c;
	Cursor c2;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_favorites);
		
		dbHelper = new FavoritesDbAdapter(this);
		dbHelper.open();
		
		dbHelper2 = new TempCursorDbAdapter(this);
		dbHelper2.open();
		
		// A failing read of the temp data is swallowed, so the favorites list is still built.
		try {
		c2 = dbHelper2.fetchAllTempHandyDataCurs();
		String Cat_Chec =  c2.getString(c2.getColumnIndex("chec_cat"));
		c2.getString(c2.getColumnIndex("chec_phone"));		
		c2.getString(c2.getColumnIndex("chec_prod"));	
		c2.close();
	
		SELECT_CAT_CHEC_MN = Cat_Chec ;				
		  
		}
		catch (SQLiteException e) {
		
		}
		
		// This cursor is used only for its row count and is closed below; displayListView runs its
		// own query.
		Cursor cursor02 = dbHelper.fetchAllFavorites();

		if(cursor02.getCount()>0){				
			displayListView();
			findViewById(R.id.textView2).setVisibility(View.INVISIBLE);			
						}
		else {			
			  displayListView_empty();  
			}		
		cursor02.close();
	}

	@Override
	protected void onDestroy() {
		dbHelper.close();
		dbHelper2.close();
		super.onDestroy();
	}
	
    public void go_Close(View view) {
    	finish();
    		
    	}
    
	/**
	 * Shows textView2, which the list branches hide whenever at least one favorite exists.
	 */
	private void displayListView_empty() {
		findViewById(R.id.textView2).setVisibility(View.VISIBLE);
		
		}
	
	private void displayListView() {
	
		Cursor cursor = dbHelper.fetchAllFavorites();
	
		// The columns and the view ids are paired by position; _id fills both catdescr and code,
		// and the long-click handler reads the row id back from code.
		String[] columns = new String[] {
				FavoritesDbAdapter.COLUMN_FAVORITIMAGE,
				FavoritesDbAdapter.COLUMN_FAVORITVALU,
				FavoritesDbAdapter.COLUMN_TL_NR,
				FavoritesDbAdapter.FAVORITES_ID,
				FavoritesDbAdapter.FAVORITES_ID,
				FavoritesDbAdapter.COLUMN_FAVORITE_LINK
		};
		
		int[] to = new int[] { 
			R.id.catimage,
			R.id.name,
			R.id.tl_nr,
			R.id.catdescr,
			R.id.code,
			R.id.prodlink

		};
	
		// The cursor passes to the adapter and is not closed in this method.
		BaseAdapter dataAdapter = new ImageFavoritesChecOutCursorAdapter(this, R.layout.favorites_checout, cursor, columns, to);
		ListView listView = (ListView)findViewById(R.id.listView1);
		
		
		listView.setAdapter(dataAdapter); 
		// New temp adapters are created on every rebuild of the list; each is opened only inside
		// its handler.
		datasource2 = new TempCursorDbAdapter(this);
		datasource3 = new TempCursorDbAdapter(this);		
		
		//ItemClickListner()
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> listView,
							final View view, int position, long id) {
													
						
						Intent i = new Intent(FavoritesActivity.this, WebViewActivity.class);
						// Replaces the component with the package name plus ".WebViewActivity", so
						// the target is resolved by class name within this package.
						i.setClassName(getPackageName(),getPackageName() + ".WebViewActivity");			
						

	                    TextView catView = (TextView)view.findViewById(R.id.prodlink);
	                        // link of the selected favorite
	                    String item =  catView.getText().toString();						
					
						
						// Clears the temp web table and stores only the tapped link; the finally
						// block starts the web view and finishes this activity even if the
						// database step fails.
						try {
							datasource2.open();  
							datasource2.deleteAllTempWebDataCurs();
							datasource2.createTempWebDataCurs(item, null, null, null, null);						
					
						}catch (SQLiteException e) {}
			            finally { 
			            	datasource2.close();
			            	startActivity(i);
			            	finish();
			            
			      }
					}
		  });			
	//ItemLongClickListner()
		datasource4 = new FavoritesDbAdapter(this);
		// One builder is shared by all long presses; each press overwrites its title, message and
		// buttons before creating a new dialog.
		alertDialogBuilder = new AlertDialog.Builder(this);
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> listView,
					final View view, int position, long id) {
				Intent i = new Intent(FavoritesActivity.this, WebViewActivity.class);
				i.setClassName(getPackageName(),getPackageName() + ".WebViewActivity");					

				
				
				// The code view holds the row's _id as text, which deleteSingleRow matches against
				// the id column.
				TextView catView = (TextView)view.findViewById(R.id.code);
	                // id of the selected favorite
			String item =  catView.getText().toString();

            alertDialogBuilder.setTitle("Favoriten:  Löschen.");
       	 				 
            // set dialog message
            alertDialogBuilder
                .setMessage("Artikel wircklich löschen ??")
                .setCancelable(false)
                .setPositiveButton("Löschen.",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {  
						try {
						
						datasource4.open();
						datasource4.deleteSingleRow(item);	
						Toast.makeText(FavoritesActivity.this, "Erfolgreich gelöscht !!", Toast.LENGTH_LONG).show();
								    
						}
						
						catch (SQLiteException e) {
							}
						finally {           
			            	datasource4.close();
						
							// The list is rebuilt in both branches so the deleted row disappears;
							// when none remain, the empty label is also shown.
							Cursor cursor03 = dbHelper.fetchAllFavorites();
							if(cursor03.getCount()>0){
										displayListView();
										findViewById(R.id.textView2).setVisibility(View.INVISIBLE);					}
							
							else {
								  displayListView();
								  displayListView_empty();  
								}		
							

							cursor03.close();
									        
			        }
				
                    }
                })
                
             
                .setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });
 
        
            AlertDialog alertDialog = alertDialogBuilder.create();	        
			alertDialog.show();			
				
				
				
				// Returning true consumes the long press, so the item-click handler does not also
				// open the web view.
				return true;
			}		  
		});
		
	}
}
