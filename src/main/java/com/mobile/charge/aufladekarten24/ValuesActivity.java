/*
 * Shows the top-up products for one mobile provider and hands the chosen product either to a shop
 * screen or to a web page with the number to top up. display() works out the provider category
 * from intent extras, the saved preferences row, two temp tables and the device's SIM data. It
 * then fills the header and calls displayListView(), whose click handlers read the product data
 * back from the tapped row view. Several public static fields serve first as intent-extra keys and
 * are then overwritten with values that display(), the click handlers and go_product() share. Each
 * method that writes a URL into the temp web table starts WebViewActivity right after. onResume()
 * rewrites the mode row of the temp handy table before it runs display() again.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class ValuesActivity extends Activity {
 
	/**
	 * Row view of the last long-pressed item. The save button's listener runs later, after the
	 * dialog closes, and reads the product from this view, not from the list.
	 */
	View mview;
    
	/**
	 * These four cursors are opened in display() and closed together in its final finally block.
	 */
	Cursor catCursor;	
    Cursor loginCursor;
    Cursor tempHandyCursor;
    Cursor tempWebCursor;
    Cursor preferencesCursor;

    /**
     * Login row columns cached by get_login(), go_login() and Put_Log_Out(). go_Chec_Login() and
     * go_login() branch on the status values held here.
     */
    String Login_Remember;
    String Login_Status;
    String Link_Login_Status;
    String Link_Login;
    String Pw_Status;
    String Pw_Login;
    String Login_Time;
    String Toggle_Login_Remember;
    
    /**
     * Category id read from the temp web row. When it is set, display() looks the category up by
     * this id instead of by provider name.
     */
    private String Cat_Id_Chex;
    
    /**
     * When ticked, go_product() starts the shop screen instead of a web URL that carries the
     * number, and a saved favourite gets a placeholder number. onResume() and go_product() tick it
     * when the shown number is empty or contains "--".
     */
    CheckBox checkBox;
           
    private LoginDbAdapter loginDb;
    private CategoriesDbAdapter categoriesDb;
    private ProductsDbAdapter productsDb;
    private FavoritesDbAdapter favoritesDb;

    /**
     * Separate adapters over the temp tables. Each one is opened and closed inside a single
     * method, so no connection stays open between calls.
     */
    private TempCursorDbAdapter accountDb;
    private TempCursorDbAdapter productLinkDb;
    private TempCursorDbAdapter tempWebDb;
    private TempCursorDbAdapter webUrlDb;
    private TempCursorDbAdapter tempCursorDb;
    private TempCursorDbAdapter tempHandyDb;
    private PreferencesDbAdapter preferencesDb;

    private SimpleCursorAdapter dataAdapter;	
	
    /**
     * Opened read-only in display() and closed in its finally block; go_get_provider2() also
     * closes it if it is still set.
     */
    SQLiteDatabase myDB= null;
    private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
    private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	
    private AlertDialog.Builder alertDialogBuilder;
 	Intent goShopIntent;
	/**
	 * Starts as an extra-key string, but display() overwrites it with the resolved category id, or
	 * with "" when none is found. Because it is static, the value is shared by every instance and
	 * kept after this screen closes.
	 */
	public static String VALUES_SELECT_CAT_ID ="com.mobile.aufladekarten24.VALUESSELECTCATID";
	/**
	 * display() overwrites it with the chec_cat value of the temp handy row. The values "prod" and
	 * "chec" each pick their own way of finding the provider name, and any other value falls back
	 * to the intent extra.
	 */
	public static String VALUES_SELECT_CAT_CHEC ="com.mobile.aufladekarten24.VALUESSELECTCATCHEC";
	/**
	 * display() replaces it with the number to top up, and the item-click handler passes it on in
	 * "chec" mode.
	 */
	public static String PRODUCT_TL_NR ="com.mobile.aufladekarten24.PRODUCTTLNR";
	public static String PRODUCT_NAME ="com.mobile.aufladekarten24.PRODUCTNAME";
	public static String PRODUCT_ID ="com.mobile.aufladekarten24.PRODUCTID";
	public static String PRODUCT_IMAGE ="com.mobile.aufladekarten24.PRODUCTIMAGE";
	public static String PRODUCT_LINK ="com.mobile.aufladekarten24.PRODUCTLINK";
	public static String PRODUCT_PREIS ="com.mobile.aufladekarten24.PRODUCTPREIS";
	public static String PRODUCT_DESCR ="com.mobile.aufladekarten24.PRODUCTDESCR";
	/**
	 * The item-click handler uses these three as extra keys. display() replaces them with
	 * preference values when the SIM is registered and no credit category was passed in.
	 */
	public static String PCATEGORIE_NAME ="com.mobile.aufladekarten24.PCATEGORIENAME";
	public static String PCATEGORIE_ID ="com.mobile.aufladekarten24.PCATEGORIEID";
	public static String PCATEGORIE_IMAGE ="com.mobile.aufladekarten24.PCATEGORIEIMAGE";
	/**
	 * display() sets this to the provider name used to look up the category by name.
	 */
	public static String SELECT_PROVIDER_STANDART_PROD ="com.mobile.aufladekarten24.SELECTPROVIDERSTANDARTPROD";
	
	/**
	 * Category name shown in the header, passed to displayListView().
	 */
	String mCat_Name = "";
	String Mcategorieid = "";
	String categoriename = "";
    
    @SuppressWarnings("deprecation")
	public void onCreate(Bundle mysavedInstanceState) {
        super.onCreate(mysavedInstanceState); 
        // Has to come before setContentView(), because Android rejects window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_values);
        
        checkBox = (CheckBox)findViewById(R.id.value_checkBox1);  
        
        // onResume() calls display() too, and Android calls onResume() right after onCreate(), so
        // display() runs twice on first start and must tolerate running again.
        display();
	 }
    
    /**
     * Each database step sits in a try that catches SQLiteException and carries on, so later steps
     * see whatever values the fields already held.
     */
    private void display() {
 	   
		Intent intentselect = getIntent();
		String select_cat =intentselect.getStringExtra(ProviderActivity.SELECT_CAT);
		String select_cridit_cat =intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_CAT);
		String select_cridit_cat_id =intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_ID);
		String select_cridit_cat_name =intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_NAME);
		String select_cridit_cat_image =intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_IMAGE);
		String select_cridit_tl_nr =intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_TL_NR);
		
		String select_cridit_prov_cat_id =intentselect.getStringExtra(ProviderActivity.CATEGORIE_ID);
		String select_prod_id =intentselect.getStringExtra(PRODUCT_ID);
		String select_prod_cat_id =intentselect.getStringExtra("com.mobile.aufladekarten24.SELECTCAT");
		String select_descr =intentselect.getStringExtra(PRODUCT_DESCR);
		String select_name =intentselect.getStringExtra(PRODUCT_NAME);
		String select_image =intentselect.getStringExtra(PRODUCT_IMAGE);
		// categoriename is the provider name used when the mode flag is neither "prod" nor "chec",
		// and it decides the registered-SIM override further down.
		categoriename =intentselect.getStringExtra(ProviderActivity.CATEGORIE_NAME);
		String select_country =intentselect.getStringExtra(ProviderActivity.CATEGORIE_IMAGE);
		
	    String CRIDIT_PREF = "";
	    String PREFERENCESE_TL_NR = "";
	    String PREFERENCESE_CHECKER = "";
	    String PREFERENCESIMAGE = "";
	    String PREFERENCESNAME = "";
	    String PREFERENCESCATID = "";
	    String PREFERENCES_SIM = "";
	    String PREFERENCES_COUNTRY_ISO = "";
	    
	    try {
	    	// Copies the saved preference columns into locals and then into the SHOW_ fields,
	    	// which the rest of display() tests. On SQLiteException the fields keep their ""
	    	// defaults or the values from the previous run.
	    	preferencesDb = new PreferencesDbAdapter(this);
            preferencesDb.open();
            preferencesCursor = preferencesDb.fetchAllPreferences();
	    	
            CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit"));
			PREFERENCESE_TL_NR = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_tl_nr"));
			PREFERENCESE_CHECKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_checker"));
			PREFERENCESIMAGE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_image"));
	    	PREFERENCESNAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_name"));
	    	PREFERENCESCATID = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_cat_id"));
	    	PREFERENCES_SIM = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_sim"));
	    	PREFERENCES_COUNTRY_ISO = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_country_iso"));
            
        	SHOW_CRIDIT_PREF =CRIDIT_PREF;		
        	SHOW_PREFERENCESE_TL_NR =PREFERENCESE_TL_NR;		
        	SHOW_PREFERENCESE_CHECKER =PREFERENCESE_CHECKER;		
        	SHOW_PREFERENCESIMAGE =PREFERENCESIMAGE;
        	SHOW_PREFERENCESNAME =PREFERENCESNAME;	
        	SHOW_PREFERENCESCATID =PREFERENCESCATID;	
        	SHOW_PREFERENCES_SIM =PREFERENCES_SIM;		
        	SHOW_PREFERENCES_COUNTRY_ISO =PREFERENCES_COUNTRY_ISO;		
	    	
        }catch(SQLiteException se ) {	                		
        }finally{
        	preferencesDb.close();
        	preferencesCursor.close();
		}
                        
         	// isNr stays true unless the credit preference is "1" and a device number is known. In
         	// that case it is true only when the stored number contains the device number.
         	boolean isNr = true;
         	String PhoneNumber = Util.get_phoneNumber(this);
            
        	    // the stored number is only shown when it belongs to the current SIM number
        	    if (!PhoneNumber.equals("") && !PhoneNumber.equals(null) && SHOW_CRIDIT_PREF.equals("1")){
        	    	
        	    	isNr = false;
        	    	if (SHOW_PREFERENCESE_TL_NR.contains(PhoneNumber)){
        	    		isNr = true;
        	    	}
        	    	
        	    }

        	    // Example: with preference "1" and a device number of "", the first check is
        	    // skipped and contains("") matches any stored name, so the stored number is shown.
        	    // With a known device number, both the stored name and the stored number must
        	    // contain it.
        	    if(SHOW_CRIDIT_PREF != null && !SHOW_CRIDIT_PREF.equals("null") && !SHOW_CRIDIT_PREF.equals("") && SHOW_CRIDIT_PREF.equals("1") && 
        	    SHOW_PREFERENCESNAME.contains(PhoneNumber) && isNr){
        	    	
                	TextView myvalue_textView2 = (TextView) findViewById(R.id.value_TextView03);
                	myvalue_textView2.setText(SHOW_PREFERENCESE_TL_NR);

        	    }else{
        	    	
                	TextView myvalue_textView2 = (TextView) findViewById(R.id.value_TextView03);
                	// Otherwise the header shows the device number as returned, which may be "".
                	myvalue_textView2.setText(PhoneNumber);
                	
        	    }
                
	    tempWebDb = new TempCursorDbAdapter(this);
	    tempWebDb.open();
	    
        try {
        		
        	// chec_cat_id has to be read before createTempWebDataCurs() writes its all-null row in
        	// the next step.
        	tempWebCursor = tempWebDb.fetchAllTempWebDataCurs();
        	    
			Cat_Id_Chex = tempWebCursor.getString(tempWebCursor.getColumnIndex("chec_cat_id"));
			
        	tempWebDb.createTempWebDataCurs(null, null, null, null, null);
              	    
            }catch(SQLiteException se ) {	                		
            }
	    
	    // Registered SIM with no credit category extra: the shared category keys and the number to
	    // top up are taken from the preferences row.
	    if (SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred") &&
	    (select_cridit_cat == null || select_cridit_cat == "")){

			PCATEGORIE_NAME = SHOW_PREFERENCESNAME;
			PCATEGORIE_ID = SHOW_PREFERENCESCATID;
			PCATEGORIE_IMAGE = SHOW_PREFERENCESIMAGE;
			
        	PRODUCT_TL_NR = SHOW_PREFERENCESE_TL_NR;
			
	    }else{
	    	// In all other cases the number to top up is whatever the header now shows, either the
	    	// device number or the stored one.
	    	PRODUCT_TL_NR = ((TextView) findViewById(R.id.value_TextView03)).getText().toString();
	    }

	    tempHandyDb = new TempCursorDbAdapter(this);
		tempHandyDb.open();
		
	    try{

		// The temp handy row carries a mode (chec_cat), a phone value and a product marker.
		// New_Fav keeps the marker as it was read, before any rewrite below.
		tempHandyCursor = tempHandyDb.fetchAllTempHandyDataCurs();
		
        String Cat_Chex = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_cat"));
        String Phone_Chex = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_phone"));
        String Prod_Chex = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_prod"));
        New_Fav = Prod_Chex;
        
        VALUES_SELECT_CAT_CHEC = Cat_Chex;
        
        // Example: a marker such as "a//b" is replaced by "null" while the mode and phone values
        // are written back unchanged.
        if(Prod_Chex.contains("//")){
        	
    		tempHandyDb.deleteAllTempHandyDataCurs();
    		tempHandyDb.createTempHandyDataCurs(Cat_Chex, "null", Phone_Chex);
  	    
        }
            

        // The marker "new_fav" resets the row to mode "prod" and marker "null" before showing the
        // how-to-favourite dialog.
        if (New_Fav.equals("new_fav")){
        	
            tempHandyDb.deleteAllTempHandyDataCurs();
        	tempHandyDb.createTempHandyDataCurs("prod", "null", "prod");
	    
        	new AlertDialog.Builder(ValuesActivity.this)
    		.setTitle(getString(R.string.app_name))
            .setCancelable(false)
    		.setIcon(R.drawable.bookmark_add)
    		.setMessage(getString(R.string.text_How_to_Favorite))
    		.setPositiveButton(android.R.string.ok,
    		
    		new DialogInterface.OnClickListener() {
    			
    		public void onClick(DialogInterface dialog, int whichButton) {
    			
            	dialog.cancel();
      		}
    		}
    		).show();

        	
        }
        
	    }catch(SQLiteException se ) {	                		
	    }
		
	    // Because display() can run more than once, an adapter left from an earlier run is closed
	    // before a new one is opened. displayListView() reads the products through this adapter.
	    if (productsDb != null)
	        productsDb.close();
 	    productsDb = new ProductsDbAdapter(this);
	    productsDb.open();
	    
		String selectproviderstantardchex;
         
		String phoneProvider;
        
    		// Mode "prod" uses the SIM operator name, "chec" uses PCATEGORIE_NAME (which may have
    		// just been set from preferences), and anything else uses the CATEGORIE_NAME extra.
    		if (VALUES_SELECT_CAT_CHEC.toString().equals("prod")) {
        		
        		phoneProvider = Util.get_Operator_Name(ValuesActivity.this);
    			
        	}else if (VALUES_SELECT_CAT_CHEC.toString().equals("chec")) {
        		
        		phoneProvider = PCATEGORIE_NAME;
        		
        	}else{
        		       		
        	phoneProvider =categoriename; 
        		
        	}
	    
	    SELECT_PROVIDER_STANDART_PROD = phoneProvider;
	    
        // With a registered SIM and no usable category name extra, the saved provider name
        // replaces the choice made above.
        if (SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred") &&
        (categoriename == null || categoriename.equals("") || categoriename.equals("null"))){
        	
        	SELECT_PROVIDER_STANDART_PROD = SHOW_PREFERENCESNAME; 
 
        }
        
        selectproviderstantardchex = SELECT_PROVIDER_STANDART_PROD;
               
        try {  

            myDB = null;	
            // openDatabase() throws SQLiteException when the file cannot be opened, which sends
            // control straight to the catch and skips the whole category lookup.
            myDB  = SQLiteDatabase.openDatabase(DB_PATH
              + MY_DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);


    	    categoriesDb = new CategoriesDbAdapter(this);
    	    categoriesDb.open();
    	    
            // Looks up by id when the temp web row held one. Otherwise it looks up by provider
            // name together with the SIM operator's country code.
            if (Cat_Id_Chex != null && Cat_Id_Chex != "" && !Cat_Id_Chex.equals("null")){
            	
            catCursor = categoriesDb.fetchMyCatFromId(Cat_Id_Chex);
            
            }else{
            
      		String selectprovidercountry_iso = Util.get_Operator_country_iso(ValuesActivity.this);
    		catCursor = categoriesDb.fetchMyProviderFromName(selectproviderstantardchex,selectprovidercountry_iso);
            
            }
            
            
            // Three outcomes: a matching category row; the saved preference provider, when its
            // name contains phoneProvider; or an "unknown" header with no category id.
            if (catCursor.getCount() > 0){
                
    			
    			// Strips the two listed suffixes, so "X Prepaid Credit Recharge" becomes "X " with
    			// the trailing space kept.
    			String Cat_Name = catCursor.getString(catCursor.getColumnIndex("categories_name")).toString().replace("Prepaid Guthaben aufladen","").replace("Prepaid Credit Recharge","");
    			String Cat_Country = catCursor.getString(catCursor.getColumnIndex("categories_country_iso"));
    			String Cat_Image = catCursor.getString(catCursor.getColumnIndex("categories_image"));
    			VALUES_SELECT_CAT_ID = catCursor.getString(catCursor.getColumnIndex("categories_id"));
    			
    			TextView myTextView = (TextView) findViewById(R.id.value_textView3);
    			myTextView.setText(Cat_Name);
    			mCat_Name =Cat_Name;
    			TextView myTextView44 = (TextView) findViewById(R.id.value_TextView01);
    			myTextView44.setText(" - "+Cat_Country);
    			
    			ImageView iv = (ImageView) findViewById(R.id.value_imageView1);		
    			// The cache file name is the last path segment, so "a/b/c.png" gives "c.png". A
    			// value with no "/" is used whole.
    			String[] Block = Cat_Image.toString().split("/");
    			String image_name = Block[Block.length-1].toString();
    			
    			
    			File dir = Environment.getExternalStorageDirectory();
    			File ImageFile = new File(dir,"/Aufladekarten24/Media/Cache/" + image_name);
    			
    	// A cached copy on external storage is used first. Without one, an image value longer than
    	// three characters is downloaded into the view, and anything shorter shows the alert icon.
    	if (ImageFile.exists()){
        	
            Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());		            
            iv.setImageBitmap(myBitmap);
              	
    			} else {
        			
      			if (Cat_Image.length() > 3){
              			    			
      				ImageDownloader imageManager2 = new ImageDownloader();
      				imageManager2.download(Cat_Image, iv);
    		
      			}else {
        			
      				iv.setImageResource(R.drawable.alert);

      			}
        			
    			
    			}
    			
                               	
        		
        	}else if(SHOW_CRIDIT_PREF != null && SHOW_CRIDIT_PREF != "" && SHOW_CRIDIT_PREF.equals("1") && 
        	SHOW_PREFERENCESNAME.contains(phoneProvider)){
                                	
    			
    			// Preference fallback: the header is filled from the SHOW_ fields in the same way
    			// as for a found category.
    			String Cat_Name = SHOW_PREFERENCESNAME;
    			String Cat_Country = SHOW_PREFERENCES_COUNTRY_ISO;
    			String Cat_Image = SHOW_PREFERENCESIMAGE;
    			VALUES_SELECT_CAT_ID = SHOW_PREFERENCESCATID;
    			
    			TextView myTextView = (TextView) findViewById(R.id.value_textView3);
    			myTextView.setText(Cat_Name);
    			mCat_Name =Cat_Name;
    			TextView myTextView44 = (TextView) findViewById(R.id.value_TextView01);
    			myTextView44.setText(" - "+Cat_Country);
    			
    			ImageView iv = (ImageView) findViewById(R.id.value_imageView1);		
    			String[] Block = Cat_Image.toString().split("/");
    			String image_name = Block[Block.length-1].toString();
    			
    			
    			File dir = Environment.getExternalStorageDirectory();
    			File ImageFile = new File(dir,"/Aufladekarten24/Media/Cache/" + image_name);
    			
    	if (ImageFile.exists()){
        	
            Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());		            
            iv.setImageBitmap(myBitmap);
              	
    			} else {
        			
      			if (Cat_Image.length() > 3){
              			    			
      				ImageDownloader imageManager2 = new ImageDownloader();
      				imageManager2.download(Cat_Image, iv);
    		
      			}else {
        			
      				iv.setImageResource(R.drawable.alert);

      			}
        			
    			
    			}
    			
    			
    			// Only this fallback branch makes textView1 visible.
    			findViewById(R.id.textView1).setVisibility(View.VISIBLE);
        		
        	}else{
        		
    			String Cat_Name = getString(R.string.text_unbekannt);
    			String Cat_Country = "";
    			// "c" has length 1, so unless a cached file named "c" exists the alert icon is
    			// shown.
    			String Cat_Image = "c";
    			// An empty id makes the final check skip displayListView(), so no product list is
    			// built.
    			VALUES_SELECT_CAT_ID = "";
    			
    			TextView myTextView = (TextView) findViewById(R.id.value_textView3);
    			myTextView.setText(Cat_Name);
    			mCat_Name =Cat_Name;
    			TextView myTextView44 = (TextView) findViewById(R.id.value_TextView01);
    			myTextView44.setText(" - "+Cat_Country);
    			
    			ImageView iv = (ImageView) findViewById(R.id.value_imageView1);		
    			String[] Block = Cat_Image.toString().split("/");
    			String image_name = Block[Block.length-1].toString();
    			
    			
    			File dir = Environment.getExternalStorageDirectory();
    			File ImageFile = new File(dir,"/Aufladekarten24/Media/Cache/" + image_name);
    			
    	if (ImageFile.exists()){
        	
            Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());		            
            iv.setImageBitmap(myBitmap);
              	
    			} else {
        			
      			if (Cat_Image.length() > 3){
              			    			
      				ImageDownloader imageManager2 = new ImageDownloader();
      				imageManager2.download(Cat_Image, iv);
    		
      			}else {
        			
      				iv.setImageResource(R.drawable.alert);

      			}
        			
    			
    			}
    			

        		
        	}
            
        }catch(SQLiteException se ) {	                		
        }finally{

            // Closes every handle display() opened, and runs even after a caught SQLiteException.
            if (myDB != null)
                myDB.close();
        	categoriesDb.close();
        	catCursor.close();
        	preferencesCursor.close();
        	tempWebDb.close();
        	tempWebCursor.close();
        	tempHandyDb.close();
        	tempHandyCursor.close();
            
        }
        
        // The list is only built once a category id has been resolved.
        if (!VALUES_SELECT_CAT_ID.equals("")){
        	
			displayListView(mCat_Name);
        	
        }
        
    }

    
    /**
     * Builds the product list for the category that display() resolved (VALUES_SELECT_CAT_ID),
     * whatever the mode.
     */
    private void displayListView(String myCat_Name) {
    
    	Intent intentselect = getIntent();
    	String categorieid="";
    	
    	if (VALUES_SELECT_CAT_CHEC.toString().equals("chec")) {
    		
    		categorieid = VALUES_SELECT_CAT_ID;
    		
    	}else if (VALUES_SELECT_CAT_CHEC.toString().equals("prod")) {
    		
    		categorieid = VALUES_SELECT_CAT_ID;
    		
    	}else {
    		
    		categorieid = VALUES_SELECT_CAT_ID;
    		
    	}
    	
        // Products of the resolved category. Each column feeds the row view with the same position
        // in the to array, including id, price and category fields that the click handlers later
        // read back from the row.
        Cursor cursor = productsDb.fetchAllProductes(categorieid);

        String[] columns = new String[] {"productes_image", "productes_name", "productes_descr", "productes_id", "productes_preis", "pcategories_id", "pcategories_image", "pcategories_name"};
        
        int[] to = new int[] {R.id.prodimage, R.id.name, R.id.proddescr, R.id.code, R.id.prodpreis, R.id.prodcatid, R.id.prodcatimage, R.id.prodcatname};
        
        BaseAdapter dataAdapter = new ImageProdChecOutCursorAdapter(ValuesActivity.this, R.layout.values_checout,cursor, columns, to);
        
        ListView listView = (ListView) findViewById(R.id.listView1);
        // Assign adapter to ListView
        listView.setAdapter(dataAdapter);
        
        // Created here but only opened inside the click handler, and closed again there.
        tempCursorDb = new TempCursorDbAdapter(this);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	@Override
   		public void onItemClick(AdapterView<?> listView, View view, int position, long id) {	
    			
    		// setClassName() replaces the component set by the constructor with this package's
    		// GoShopActivity. goShopIntent is a field because go_product() starts it when the
    		// checkbox is ticked.
    		goShopIntent = new Intent(ValuesActivity.this,GoShopActivity.class);
    		goShopIntent.setClassName(getPackageName(),getPackageName() +".GoShopActivity");
    		
			// The credit extras are read again from the intent at click time.
			String select_cridit_cat =getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_CAT);
			String select_cridit_cat_id =getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_ID);
			String select_cridit_cat_name =getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_NAME);
			String select_cridit_cat_image =getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_IMAGE);
			String select_cridit_tl_nr =getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_TL_NR);
			
			String select_cridit_prov_cat_id =getIntent().getStringExtra(ProviderActivity.CATEGORIE_NAME);
			String select_cridit_prov_country =getIntent().getStringExtra(ProviderActivity.CATEGORIE_IMAGE);
			
			String select_cat =getIntent().getStringExtra("com.mobile.aufladekarten24.SELECTCAT");
			
    		String name = "";
    		String code = "";
    		String descr = "";
    		String image = "";
    		String preis = "";
    		String catid = "";
    		String catimage = "";
    		String catname = "";
    		String link = "";
    		
    		View v = view;
    		TextView nameText = (TextView) v.findViewById(R.id.name);
    		name = nameText.getText().toString();
    	
    		// The app_lang token picks the suffix added to the product name. Any token not matched
    		// gets the English suffix.
    		String selectapplang = getString(R.string.app_lang); 

    		if(selectapplang.contains("4l5u6de")){
    			
        		goShopIntent.putExtra(PRODUCT_NAME, name.toString() + "Aufladecode");
    			
    		}else if(selectapplang.contains("8m5n7fr")){
    			
        		goShopIntent.putExtra(PRODUCT_NAME, name.toString() + "Code de recharge");
    			
    		}else{
        		goShopIntent.putExtra(PRODUCT_NAME, name.toString() + "Recharge code");
    			
    		}

        	TextView codeText = (TextView) v.findViewById(R.id.code);
        	code = codeText.getText().toString();
    		goShopIntent.putExtra(PRODUCT_ID, code.toString());
    		
        	TextView descrText = (TextView) v.findViewById(R.id.proddescr);
        	descr = descrText.getText().toString();
    		goShopIntent.putExtra(PRODUCT_DESCR, descr.toString());
    		
        	TextView imageText = (TextView) v.findViewById(R.id.prodimage);
        	image = imageText.getText().toString();
    		goShopIntent.putExtra(PRODUCT_IMAGE, image.toString());
    		
        	TextView preisText = (TextView) v.findViewById(R.id.prodpreis);
        	preis = preisText.getText().toString();
    		goShopIntent.putExtra(PRODUCT_PREIS, preis.toString());

    		
        	TextView catidText = (TextView) v.findViewById(R.id.prodcatid);
        	catid = catidText.getText().toString();
        	
        	TextView catimageText = (TextView) v.findViewById(R.id.prodcatimage);
        	catimage = catimageText.getText().toString();

        	TextView catnameText = (TextView) v.findViewById(R.id.prodcatname);
        	catname = catnameText.getText().toString();
            
        	// Cart link that adds the product by its id; go_product() appends the number and the
        	// language parameter.
        	link = "https://www.topup-shop.example/shopping_cart.php?action=add_ap_prod&products_id=" + code + "&Mod=direct&";
    		goShopIntent.putExtra(PRODUCT_LINK, link.toString());
            
            // Only "chec" mode passes the number on as an extra.
            if (VALUES_SELECT_CAT_CHEC.toString().equals("chec")) {
            	 
                goShopIntent.putExtra(PRODUCT_TL_NR, PRODUCT_TL_NR);

            	 
            }
        	  
            
            // A non-empty credit category extra takes priority over the category columns of the
            // tapped row.
            if(select_cridit_cat != null && !select_cridit_cat.equals("")){
            	
        		goShopIntent.putExtra(PCATEGORIE_ID, select_cridit_cat_id);
        		goShopIntent.putExtra(PCATEGORIE_NAME, select_cridit_cat_name);
        		goShopIntent.putExtra(PCATEGORIE_IMAGE, select_cridit_cat_image);
                
            }else{
            	
        		goShopIntent.putExtra(PCATEGORIE_ID, catid.toString());
        	    goShopIntent.putExtra(PCATEGORIE_IMAGE, catimage.toString());
        	    goShopIntent.putExtra(PCATEGORIE_NAME, catname.toString());
                
            }
        	
			
		 try {

			 // The mode row is reset to "prod" before leaving. go_product() runs only after
			 // goShopIntent is fully built, and finish() closes this screen afterwards.
			 tempCursorDb.open();
			 tempCursorDb.deleteAllTempHandyDataCurs();
			 tempCursorDb.createTempHandyDataCurs("prod", "null", "prod");
			 
		 }catch(SQLiteException se ) {	                		
		 }
		 
		 tempCursorDb.close();
		 go_product(link.toString());
     
    		finish();
    		
    		}
            });
        
        // The builder is a field reused for each long press, so its title, message and buttons are
        // set again every time.
        favoritesDb = new FavoritesDbAdapter(this);
        alertDialogBuilder = new AlertDialog.Builder(this); 
        
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        	@Override
        	public boolean onItemLongClick(AdapterView<?> listView, View view, int position, long id) {
        		
        		String code ="";
        		View v = view;
        		mview = view;
        		TextView codeText = (TextView) v.findViewById(R.id.code);
        		code = codeText.getText().toString();
        		
        		
        		alertDialogBuilder.setTitle("Favoriten: ");
        		
        		alertDialogBuilder.setMessage("\n" + getString(R.string.button_put_Favorit)+ "\n\n").setIcon(R.drawable.bookmark_add).setCancelable(
        			    false).setPositiveButton(R.string.Button_Save,
        			      new DialogInterface.OnClickListener() {
        			        public void onClick(DialogInterface dialog,int id) {
        					  
        			    		String name = "";
        			    		String code = "";
        			    		String image = "";
        			    		
        			    		View v = mview;
        			        	TextView codeText = (TextView) v.findViewById(R.id.code);
        			        	code = codeText.getText().toString();
        			        	
        			        	TextView imageText = (TextView) v.findViewById(R.id.prodimage);
        			        	image = imageText.getText().toString();

        			        	TextView nameText = (TextView) v.findViewById(R.id.name);
        			    		name = nameText.getText().toString();
        			            
        			    		String selectapplang = getString(R.string.app_lang); 

        			    		if(selectapplang.contains("4l5u6de")){
        			    			
        			        		name = name.toString() + "Aufladecode";
        			    			
        			    		}else if(selectapplang.contains("8m5n7fr")){
        			    			
        			        		name = name.toString() + "Code de recharge";
        			    			
        			    		}else{
        			        		name = name.toString() + "Recharge code";
        			    			
        			    		}
        			    		
        			    		TextView myvalue_textView2 = (TextView) findViewById(R.id.value_TextView03);
        			    		String PhoneNumber = myvalue_textView2.getText().toString();
        			    		
        			    		// An empty number, or one containing "--", becomes the fixed
        			    		// placeholder before cleanup.
        			    		if(PhoneNumber.equals("") || PhoneNumber.equals(null) ||  PhoneNumber.contains("--")){
        			    		
        			    			PhoneNumber = "XXXXXXXX";
        					    	
        			    		}

        			    		PhoneNumber = PhoneNumber.replace("-", "");
        			    		PhoneNumber = PhoneNumber.replace("(", "");
        			    		PhoneNumber = PhoneNumber.replace(")", "");
        			    		// Example: "+49(151)12-34" becomes "pls491511234" for the URL.
        			    		// Before storing, "pls" turns back into "+", giving "+491511234".
        			    		PhoneNumber = PhoneNumber.replace("+", "pls");

        			    		// A ticked checkbox replaces any number with the placeholder.
        			    		if(checkBox.isChecked()){
        			    			
         			    			PhoneNumber = "XXXXXXXX";
        			    			
        			    		}
        			    		
        			    		// Each known token becomes a language= parameter ending in "&".
        			    		// Any other value passes into the URL unchanged.
        			    		String selectscope = getString(R.string.app_lang);
        			    		selectscope = selectscope.replace("4l5u6de", "language=de&");
        			    		selectscope = selectscope.replace("2e3r4en", "language=en&");
        			    		selectscope = selectscope.replace("8m5n7fr", "language=fr&");
	        			    		
        			    		Uri uriUrl = Uri.parse("https://topup-shop.example/shopping_cart.php?action=add_ap_prod&products_id="
        			    				+ code + "&tlnr=" + PhoneNumber + "&tpl=mobile_app&" + selectscope + "Mod=fav&");
        			    	        			    		
              			    	        					try {
        			    	        						
        			    	        						// The toast appears only after createFavorite()
        			    	        						// returns, so a caught SQLiteException skips it
        			    	        						// without telling the user. "CallNow" is removed
        			    	        						// from the name after the URI is built, so the URI
        			    	        						// is unaffected.
        			    	        						favoritesDb.open();
        			    	        						PhoneNumber = PhoneNumber.replace("pls", "+");
        			    	        						name = name.replace("CallNow","");
        			    	        						favoritesDb.createFavorite(PhoneNumber, name, image, name, uriUrl.toString(), "1");
        			    	        						Toast.makeText(ValuesActivity.this, "Erfolgreich zugefügt !!",Toast.LENGTH_LONG).show();
        			    	        						        			    		

        			    	        					}catch(SQLiteException se ) {	                		
        			    	        					}finally{
        			    	        						
        			    	        						favoritesDb.close();
        			    	        					
        			    	        					}
        			        	
        			        }
        			      }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
        			        public void onClick(DialogInterface dialog, int id) {
        			          // just close the dialog box and do nothing
        			          dialog.cancel();
        			          
        			        }
        			      });
        			    
        			    AlertDialog alertDialog = alertDialogBuilder.create();
        			    alertDialog.show();	    
        		
        				
        				// Returning true marks the long press as handled, so Android does not also
        				// fire the item click.
        				return true;
        				
        				}
        	           });

        }
    
	/**
	 * Opens and closes a temp adapter and closes myDB if set, then opens the provider picker.
	 * Unlike go_get_provider(), it leaves this screen on the stack.
	 */
	public void go_get_provider2(View view) {
    

         try{
        
        tempCursorDb = new TempCursorDbAdapter(this);
		
        try {
        	tempCursorDb.open();
           }catch(SQLiteException se ) {	                		
        }
        
        }finally{

        if (myDB != null)
            myDB.close();
        tempCursorDb.close();
	
	    }
         
   	 Intent providerIntent=new Intent(this, ProviderActivity.class);
     startActivity(providerIntent);
      	
      }
        
	public void switchTabSpecial(int tabId){
    
    	// getParent() is null when this screen runs on its own. MainActivity.switchTabSpecial is
    	// static and acts on the running host, so the call works either way.
    	MainActivity ParentActivity =(MainActivity)getParent();
		ParentActivity.switchTabSpecial(tabId);
    
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

      switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
    	
         // The back key never reaches the default handler here; it switches the host to tab 0
         // instead.
         switchTabSpecial(0);
    	  
     	return true;
      // The menu key opens MoreActivity. Other keys fall through to the default handling.
      case KeyEvent.KEYCODE_MENU:

    	 Intent moreIntent=new Intent(this, MoreActivity.class);
    	 this.startActivity(moreIntent);
          
    	 return true;
      }
      return super.onKeyDown(keyCode, event);
      
     }
    
	/**
	 * Rewrites the login row with login status "0" and the current time, keeping every other
	 * column as read.
	 */
	public void Put_Log_Out() {           	
 	    try {
             
	    	loginDb = new LoginDbAdapter(this);
        try {
        	 

            loginDb.open();
            loginCursor = loginDb.fetchAllLogin();
            
            Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
            Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
            Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
	    	Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
	    	Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
	    	Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
	    	Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
    
            // The whole row is read before deleteAllLogin(), so it can be rebuilt with only the
            // time and status changed.
            loginDb.deleteAllLogin();
            Time time = new Time();
            time.setToNow();
    		loginDb.createLogin_all(time.toString(),Link_Login, Link_Login_Status, Pw_Login, Pw_Status,"0", Login_Remember);
    	    

	    }catch(SQLiteException se ) {	                		
	    }
 	    }finally{
            loginDb.close();
            loginCursor.close();
	
	}
 	    }
 	    
	/**
	 * The provider picker replaces this screen.
	 */
	public void go_get_provider(View view) {
         
	   	 Intent providerIntent=new Intent(this, ProviderActivity.class);
	     startActivity(providerIntent);
	     finish();
	     
      }
    
    
	public void go_home(View view) {
        
    	Intent mainIntent = new Intent(this,MainActivity.class); 
		finish();
		
    };

	/**
	 * Puts the login page URL into the temp web row, then opens WebViewActivity while this screen
	 * stays open.
	 */
	public void go_account(View view) {
     
	    try {
	    	
	    	accountDb = new TempCursorDbAdapter(this);
	        try {
	        	
	            accountDb.open();
	            accountDb.deleteAllTempWebDataCurs();
	    		accountDb.createTempWebDataCurs("https://www.topup-shop.example/login.php?tpl=mobile_app&", null, null, null, null);

	    		}catch(SQLiteException se ) {	                		
		    }
	    }finally{
	        accountDb.close();
	    }
        
    	Intent webViewIntent=new Intent(this,WebViewActivity.class);
     	this.startActivity(webViewIntent);
        
    };
    
	/**
	 * Link comes from the item-click handler, and goShopIntent must already be built there,
	 * because the ticked-checkbox path starts it unchanged.
	 */
	public void go_product(String Link) {

		Intent intentselect = getIntent();
		String Url = intentselect.getStringExtra(PRODUCT_LINK);
		
        TextView myTextView = (TextView) findViewById(R.id.value_TextView03);
		String PhoneNumber = myTextView.getText().toString();
		
		// An empty number, or one containing "--", ticks the checkbox, which forces the
		// shop-screen path.
		if(PhoneNumber.equals("") || PhoneNumber.equals(null) ||  PhoneNumber.contains("--")){
			
			checkBox.setChecked(true);
			
		}
		
		PhoneNumber = PhoneNumber.replace("-", "");
		PhoneNumber = PhoneNumber.replace("(", "");
		PhoneNumber = PhoneNumber.replace(")", "");
		PhoneNumber = PhoneNumber.replace("+", "pls");
		
		if(checkBox.isChecked()){
							
			startActivity(goShopIntent);
		
			}else{
    			String mshopurl = "";
        		String selectscope = getString(R.string.app_lang); 
        		
        		selectscope = selectscope.replace("4l5u6de", "language=de&");
        		selectscope = selectscope.replace("2e3r4en", "language=en&");
        		selectscope = selectscope.replace("8m5n7fr", "language=fr&");
        		
        		// Example: with token "2e3r4en" and number "pls491511234", Link is followed by
        		// "&tlnr=pls491511234&tpl=mobile_app&language=en&".
        		mshopurl = Link + "&tlnr="  + PhoneNumber + "&" + "tpl=mobile_app&" +selectscope;
	    		
       		
    	  	        			    		Uri uriUrl = Uri.parse(mshopurl);

    	  	        			    		
	        	    try {
	        	    	
	        	    	productLinkDb = new TempCursorDbAdapter(this);
	                try {
	                	
	        	            productLinkDb.open();
	                    	productLinkDb.deleteAllTempWebDataCurs();
	                		productLinkDb.createTempWebDataCurs(uriUrl.toString(), null, null, null, null);
	                		
	            		}catch(SQLiteException se ) {	                		
	        	    }
	        	    }finally{
	                	productLinkDb.close();
	        	    }
	                
				Intent webViewIntent=new Intent(this,WebViewActivity.class);
				this.startActivity(webViewIntent);

		}
	}  	 	    
 	    
    
	/**
	 * Puts any given URL into the temp web row, then opens WebViewActivity.
	 */
	public void Start_Url_Web(String Url_web) {
        
	    try {
	    	webUrlDb = new TempCursorDbAdapter(this);
	        try {
	        	
	        	webUrlDb.open();
	            webUrlDb.deleteAllTempWebDataCurs();
	    		webUrlDb.createTempWebDataCurs(Url_web, null, null, null, null);

			  
	    		}catch(SQLiteException se ) {	                		
		     }
	    }finally{
	        webUrlDb.close();
	    }
        
        Intent webViewIntent=new Intent(this,WebViewActivity.class);
        startActivity(webViewIntent);
        
    };
          
	/**
	 * MoreActivity replaces this screen.
	 */
	public void go_more(View view) {
                
    	Intent moreIntent=new Intent(this, MoreActivity.class);
     	startActivity(moreIntent);
    	
    	finish();

    }

	/**
	 * Same steps as go_account() but without a view parameter, so go_login() can call it.
	 */
	public void go_account_funkt() {
	    
 	    try {
        	 
        	    	accountDb = new TempCursorDbAdapter(this);
		        try {
		
		            accountDb.open();
		         	accountDb.deleteAllTempWebDataCurs();
		    		accountDb.createTempWebDataCurs("https://www.topup-shop.example/login.php?tpl=mobile_app&", null, null, null, null);
		
		    	    
		
			    }catch(SQLiteException se ) {	                		
			    }
        	    }finally{
		            accountDb.close();
        	}
	       
	        Intent webViewIntent=new Intent(this,WebViewActivity.class);
	     	this.startActivity(webViewIntent);
 	        
	 }

	/**
	 * Reads the login row, then opens the account page, the login editor, a web login link or the
	 * login screen depending on the status columns.
	 */
	public void go_login(View view) {
          	    
 	    try {
             
	    	loginDb = new LoginDbAdapter(this);
        try {

        	loginDb.open();
        	loginCursor = loginDb.fetchAllLogin();

        	Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
        	Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
        	Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
	    	Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
	    	Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
	    	Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
	    	Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
    		

	    }catch(SQLiteException se ) {	                		
	    }
 	    }finally{
            loginDb.close();
            if (loginCursor != null)
                loginCursor.close();
	    }
        
        // An empty or "null" link, login status "1" or link status "0" all lead to the account
        // page.
        if (Link_Login.equals("null") || Link_Login.equals("") || Login_Status.equals("1") 
        		|| Link_Login_Status.equals("0")) {
        	
        	go_account_funkt();

        }else{

            if (Pw_Status.equals("null") || Pw_Status.equals("")) {
            	 
    			Intent intent = new Intent(this, EditLoginActivity.class);
    			startActivity(intent);
            }else{
	    	
	            // Example: link set, link status "1", login "0" and password status "1" skip this
	            // branch and open LoginActivity below.
	            if (Pw_Status.equals("0") && Login_Status.equals("0")) {
	            	Start_Url_Web(Link_Login + "&" +"tpl=mobile_app&");
	                
	            }else{
		
	            	// If the password status is not "1" and the login status is not "0", nothing
	            	// is started, but finish() still runs.
	            	if (Pw_Status.equals("1") || Login_Status.equals("0")) {
		            	
		               	Intent intent = new Intent(this, LoginActivity.class);
		            	startActivity(intent);
	
		            }
	                
	            }
            }
        }
        
        // Runs on every path, including when no new screen was started.
        finish();
 	    }
     
	/**
	 * Puts the cart URL into the temp web row, opens WebViewActivity and closes this screen.
	 */
	public void go_cart(View view) {
          
 	    try {
				
 	        webUrlDb = new TempCursorDbAdapter(this);
	        try {

	     		webUrlDb.open();
	            webUrlDb.deleteAllTempWebDataCurs();
	    		webUrlDb.createTempWebDataCurs("https://www.topup-shop.example/shopping_cart.php?tpl=mobile_app&", null, null, null, null);

	    	}catch(SQLiteException se ) {	                		
		    }
 	    }finally{
	        webUrlDb.close();
	    }
        
        Intent webViewIntent=new Intent(this, WebViewActivity.class);
     	this.startActivity(webViewIntent);
           
     	finish();
                
    }
     
	public void go_Chec_Login() {
	    
	 	    	get_login();
	
		        // Any login status other than "1" shows the login icon and label; "1" shows the
		        // account label.
		        if (!Login_Status.equals("1")) {
		            	
		            Button b = (Button)findViewById(R.id.button3);
			    	b.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon054,0,0);
					b.setText(getString(R.string.button_login));
		            	
		         }else{
		            	
		            Button b = (Button)findViewById(R.id.button3);
			    	b.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon123,0,0);
					b.setText(getString(R.string.menu_account));
		        	
		             }
	        }
	         
	
	/**
	 * Fills the login fields from the login row. On SQLiteException they keep their earlier
	 * values.
	 */
	public void get_login() {
        
 	    try {
             
	    	loginDb = new LoginDbAdapter(this);
        try {

       	loginDb.open();
        	loginCursor = loginDb.fetchAllLogin();
        	Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
        	Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
        	Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
	    	Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
	    	Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
	    	Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
	    	Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
    		

	    }catch(SQLiteException se ) {	                		
	    }
 	    }finally{
            loginDb.close();
            loginCursor.close();
	    	
	    }
 	    }

    /**
     * Product marker copied from the temp handy row by display().
     */
    private String New_Fav ="";
	
 	/**
 	 * Preference values copied by display(); they stay "" until the first successful read.
 	 */
 	String SHOW_CRIDIT_PREF="";		
	String SHOW_PREFERENCESE_TL_NR="";		
	String SHOW_PREFERENCESE_CHECKER="";		
	String SHOW_PREFERENCESIMAGE="";
	String SHOW_PREFERENCESNAME="";
	String SHOW_PREFERENCESCATID="";
	String SHOW_PREFERENCES_SIM="";
	String SHOW_PREFERENCES_COUNTRY_ISO="";
 	
    @Override
	protected void onResume(){
    	
        super.onResume();
        // Refreshes the login/account button before anything else on each resume.
        go_Chec_Login();
     
    	  {
				    
				    try {
				    	
				    	tempHandyDb = new TempCursorDbAdapter(this);
						tempHandyDb.open();
					
					try{
					
						tempHandyCursor = tempHandyDb.fetchAllTempHandyDataCurs();
					
				        String Cat_Chex = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_cat"));
				        String Phone_Chex = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_phone"));
				        String Prod_Chex = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_prod"));
			            
				        // A marker with "//" is cleared and the provider picker is opened. A
				        // marker with "/-/" is only cleared. "/-/" holds no "//", so it reaches
				        // the second branch, while a marker containing both takes the first.
				        if(Prod_Chex.contains("//")){
				        	
							tempHandyDb.deleteAllTempHandyDataCurs();
							tempHandyDb.createTempHandyDataCurs(Cat_Chex, "null", Phone_Chex);
				        	
				    		Intent providerIntent=new Intent(ValuesActivity.this, ProviderActivity.class);
				     		startActivity(providerIntent);
				    	  	        	    
				        }else if (Prod_Chex.contains("/-/")){
				        	
				        	
							tempHandyDb.deleteAllTempHandyDataCurs();
							tempHandyDb.createTempHandyDataCurs(Cat_Chex, "null", Phone_Chex);
				            	
				        }
				        
				    }catch(SQLiteException se ) {	                		
				    }
				    }finally{
				    	tempHandyDb.close();
						tempHandyCursor.close();
			        	
				    }
			  
			  // display() reads the temp handy row after the rewrites above, so it sees "null" as
			  // the marker in those cases.
			  display();
			        	    	    
    TextView myTextView = (TextView) findViewById(R.id.value_TextView03);
			String PhoneNumber = myTextView.getText().toString();

			// Ticks the checkbox when the header shows no usable number, so a purchase goes to the
			// shop screen.
			if(PhoneNumber.equals("") || PhoneNumber.equals(null) ||  PhoneNumber.contains("--")){

				checkBox.setChecked(true);

			}

			// Writes an all-null temp web row after display() has already read chec_cat_id from
			// it.
			try {

				webUrlDb = new TempCursorDbAdapter(this);
				try {

					webUrlDb.open();
					webUrlDb.deleteAllTempWebDataCurs();
					webUrlDb.createTempWebDataCurs(null, null, null, null, null);

				}catch(SQLiteException se ) {	                		
				}
			}finally{
				webUrlDb.close();
			}

    	  }


    }
}
