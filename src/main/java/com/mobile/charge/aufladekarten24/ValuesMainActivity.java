/*
 * Shows the recharge products for one mobile provider and hands a chosen product off to the shop.
 * display() reads the stored preferences and the device phone number, then two temp-table rows (a
 * web row and a handy row). From these it resolves a provider category, shows its name, country
 * and image, and fills the product list. A tap builds a shop link and passes it to go_product(),
 * which either starts GoShopActivity or writes the link to the temp web table and opens
 * WebViewActivity. A long press saves the product as a favorite. onResume() refreshes the login
 * button, acts on markers in the temp handy row and runs display() again.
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

/**
 * Besides its own fields, the activity reassigns several public static String fields while it
 * runs. Those values are shared by every instance and read later by the click handlers.
 */
public class ValuesMainActivity extends Activity {
	
	/**
	 * Joined with DB_PATH to open the database read-only in display(), alongside the adapter-based
	 * access.
	 */
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	
 /**
  * Starts as an intent key, but display() overwrites it with the chec_cat value of the temp handy
  * row. "prod", "chec" or anything else then chooses where the provider name comes from, and
  * "chec" also adds PRODUCT_TL_NR to the shop intent.
  */
 public static String VALUES_SELECT_CAT_CHEC ="com.mobile.aufladekarten24.VALUESSELECTCATCHEC";
 /**
  * display() overwrites this with the phone number to charge: either the stored preference number
  * or the text shown in value_TextView03.
  */
 public static String PRODUCT_TL_NR ="com.mobile.aufladekarten24.PRODUCTTLNR";
 public static String PRODUCT_NAME ="com.mobile.aufladekarten24.PRODUCTNAME";
 public static String PRODUCT_ID ="com.mobile.aufladekarten24.PRODUCTID";
 public static String PRODUCT_IMAGE ="com.mobile.aufladekarten24.PRODUCTIMAGE";
 public static String PRODUCT_LINK ="com.mobile.aufladekarten24.PRODUCTLINK";
 public static String PRODUCT_PREIS ="com.mobile.aufladekarten24.PRODUCTPREIS";
 public static String PRODUCT_DESCR ="com.mobile.aufladekarten24.PRODUCTDESCR";
 
 /**
  * display() overwrites this and the next two fields with stored preference values when the credit
  * branch applies. PCATEGORIE_NAME is then the provider name used in "chec" mode.
  */
 public static String PCATEGORIE_NAME ="com.mobile.aufladekarten24.PCATEGORIENAME";
 public static String PCATEGORIE_ID ="com.mobile.aufladekarten24.PCATEGORIEID";
 public static String PCATEGORIE_IMAGE ="com.mobile.aufladekarten24.PCATEGORIEIMAGE";
 
 
 /**
  * Holds the provider name that display() finally uses for the category lookup by name and
  * country.
  */
 public static String SELECT_PROVIDER_STANDART_PROD ="com.mobile.aufladekarten24.SELECTPROVIDERSTANDARTPROD";
 /**
  * Set by display() to the resolved category id, or "" when none is found. An empty value means no
  * product list is built.
  */
 public static String VALUES_SELECT_CAT_ID ="com.mobile.aufladekarten24.VALUESSELECTCATID";
 
 /**
  * chec_cat_id from the temp web row. When it is set, the category is looked up by this id instead
  * of by provider name.
  */
 private String Cat_Id_Chec; 
 

 /**
  * Built fresh on each list tap. go_product() starts it only when the checkbox is checked.
  */
 Intent goShopIntent;
 String Login_Time;
 
 String Pw_Status;
 String Login_Status;
 String Login_Remember;
 String Pw_Login ;
 String Link_Login ;
 String Link_Login_Status ;
 String Toggle_Login_Remember;
 /**
  * Each adapter is created, opened and closed around its own use, except dbHelper. dbHelper stays
  * open after display() because displayListView() queries through it.
  */
 private CategoriesDbAdapter datasource2;
 private TempCursorDbAdapter datasource;
 private ProductsDbAdapter dbHelper;
 private TempCursorDbAdapter dbHelper2;
 private TempCursorDbAdapter dbHelper3;
 private LoginDbAdapter datasource4;
 private TempCursorDbAdapter datasource02;
 private TempCursorDbAdapter datasource44;
 private TempCursorDbAdapter datasource22;
 Cursor loginCursor;
 SQLiteDatabase myDB= null;
 Cursor preferencesCursor;
 Cursor categoryCursor; 
 Cursor tempHandyCursor;
 Cursor tempWebCursor;
 private PreferencesDbAdapter dbHelper21;
 private SimpleCursorAdapter dataAdapter;
 private AlertDialog.Builder alertDialogBuilder;
 private FavoritesDbAdapter datasource7; 
 /**
  * Category name as shown, passed on to displayListView().
  */
 String mCat_Name = "";
 String Mcategorieid = "";
 String categoriename = "";
	/**
	 * chec_prod value of the temp handy row. "new_fav" triggers the favorite hint dialog.
	 */
	private String New_Fav="";
	/**
	 * These fields copy one preferences row so that later steps and click handlers can read it.
	 * They stay "" if the read fails.
	 */
	String SHOW_CRIDIT_PREF="";
	String SHOW_PREFERENCESE_TL_NR ="";
	String SHOW_PREFERENCESE_CHECKER ="";
	String SHOW_PREFERENCESIMAGE ="";
	String SHOW_PREFERENCESNAME ="";
	String SHOW_PREFERENCESCATID =""; 
	String SHOW_PREFERENCES_SIM =""; 
	String SHOW_PREFERENCES_COUNTRY_ISO ="";
	/**
	 * Row view of the last long press, kept because the dialog's Save callback runs later and must
	 * read that row's fields.
	 */
	View mview;
	/**
	 * When checked, the phone number is left out. The favorite link then carries a placeholder,
	 * and go_product() opens GoShopActivity instead of the web view.
	 */
	CheckBox checkBox;
	
	
    /**
     * The checkbox is looked up before display() because go_product() and onResume() read its
     * state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_values_main);
        checkBox = (CheckBox) findViewById(R.id.value_checkBox1);
        display() ;
    }    
    //Display all extra info in this activity    	 
 		private  void display()  
 		{
 			
       // Of the intent extras, only SELECT_CRIDIT_CAT and CATEGORIE_NAME are kept. A null or ""
       // credit category lets the stored preference supply the category below.
       Intent intentselect=  getIntent();
       
 		intentselect.getStringExtra(ProviderActivity.SELECT_CAT);
       String Select_Cat_cridit="";
         Select_Cat_cridit= intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_CAT);
        intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_ID);
        intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_NAME);
        intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_IMAGE);
        intentselect.getStringExtra(CriditActivity.SELECT_CRIDIT_TL_NR);
       intentselect.getStringExtra(ProviderActivity.CATEGORIE_ID);
       intentselect.getStringExtra(PRODUCT_ID);
       intentselect.getStringExtra("com.mobile.aufladekarten24.SELECTCAT");
       intentselect.getStringExtra(PRODUCT_DESCR);
       intentselect.getStringExtra(PRODUCT_NAME);
       intentselect.getStringExtra(PRODUCT_IMAGE);
       categoriename="";
       // Provider name from the caller, used when the handy row's chec value is neither "prod" nor
       // "chec".
       categoriename= intentselect.getStringExtra(ProviderActivity.CATEGORIE_NAME);
       intentselect.getStringExtra(ProviderActivity.CATEGORIE_IMAGE);
     
       try  {
			// Reads every preference column from the cursor's current row. If an SQLiteException
			// is thrown, the SHOW_ fields keep their earlier values.
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			preferencesCursor = dbHelper21.fetchAllPreferences();
        		String PREFERENCES_SCHOW_CRIDIT = preferencesCursor.getString(
        				preferencesCursor.getColumnIndex("preferences_schow_cridit"));
        		String PREFERENCES_TL_NR = preferencesCursor.getString(
        				preferencesCursor.getColumnIndex("preferences_tl_nr"));
        		String PREFERENCES_CHECKER = preferencesCursor.getString(
        				preferencesCursor.getColumnIndex("preferences_checker"));
        		String PREFERENCES_IMAGE = preferencesCursor.getString(
        				preferencesCursor.getColumnIndex("preferences_image"));
        		String PREFERENCES_NAME = preferencesCursor.getString(
        				preferencesCursor.getColumnIndex("preferences_name"));
         		String PREFERENCES_CAT_ID = preferencesCursor.getString(
         				preferencesCursor.getColumnIndex("preferences_cat_id"));
         		String PREFERENCES_SIM = preferencesCursor.getString(
         				preferencesCursor.getColumnIndex("preferences_sim"));
         		String PREFERENCES_COUNTRY_ISO = preferencesCursor.getString(
         				preferencesCursor.getColumnIndex("preferences_country_iso"));
         		
         		SHOW_CRIDIT_PREF = PREFERENCES_SCHOW_CRIDIT;
         		SHOW_PREFERENCESE_TL_NR =PREFERENCES_TL_NR;
         		SHOW_PREFERENCESE_CHECKER =PREFERENCES_CHECKER;
         		SHOW_PREFERENCESIMAGE =PREFERENCES_IMAGE;
         		SHOW_PREFERENCESNAME =PREFERENCES_NAME;
         		SHOW_PREFERENCESCATID = PREFERENCES_CAT_ID;
         		SHOW_PREFERENCES_SIM =PREFERENCES_SIM;
         		SHOW_PREFERENCES_COUNTRY_ISO=PREFERENCES_COUNTRY_ISO;
         		
      } catch (SQLiteException e) {
   		} finally {
   			// The adapter and cursor are closed here whether or not the read succeeded.
   			dbHelper21.close();
   			preferencesCursor.close();	
   		}
       
       // numb turns false only when the device number is known and the credit preference is "1".
       // It then returns to true if the stored number contains the device number. For example,
       // device "12345" and stored "0 12345" give true, while stored "999" gives false.
       boolean numb =true;
       String PhPhoneNumber = Util.get_phoneNumber(this);
       if (!PhPhoneNumber.equals("") && !PhPhoneNumber.equals(null) && SHOW_CRIDIT_PREF.equals("1")){
    	   numb=false;
   		if ( SHOW_PREFERENCESE_TL_NR.contains(PhPhoneNumber)){
   			numb=true;
   		}
       }
       
       // The stored number is shown only with credit preference "1", a stored name containing the
       // device number, and numb true; otherwise the device number is shown. contains("") is true,
       // so an empty device number passes the name test.
       if (SHOW_CRIDIT_PREF != null && !SHOW_CRIDIT_PREF.equals("null") && !SHOW_CRIDIT_PREF.equals("") && SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCESNAME.contains(PhPhoneNumber) && numb) {	  
       TextView myvalue_textView2 = (TextView)findViewById(R.id.value_TextView03);
       myvalue_textView2.setText(SHOW_PREFERENCESE_TL_NR);  
       } else { 
       TextView myvalue_textView2 = (TextView)findViewById(R.id.value_TextView03);
       myvalue_textView2.setText(PhPhoneNumber);   
       }
       
      //get provider id from temp_db 
       dbHelper3 = new TempCursorDbAdapter(this);
        dbHelper3.open();
        try {
        	tempWebCursor = dbHelper3.fetchAllTempWebDataCurs();
         	Cat_Id_Chec=tempWebCursor.getString(tempWebCursor.getColumnIndex("chec_cat_id"));
         	dbHelper3.createTempWebDataCurs( null, null, null, null, null);
       		 }
    		 catch (SQLiteException e){
    		
    		}
 	   //cridit support 	   	  
 	   		
 	   if (SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred") && (Select_Cat_cridit == null || Select_Cat_cridit == "")) {
 	    	  // Credit mode with a registered SIM and no credit category in the intent: the stored
 	    	  // preference supplies the category and the phone number.
 	    	  PCATEGORIE_NAME=SHOW_PREFERENCESNAME;
 	    	  PCATEGORIE_ID=SHOW_PREFERENCESCATID;
 	    	  PCATEGORIE_IMAGE=SHOW_PREFERENCESIMAGE;
 	    	  PRODUCT_TL_NR=SHOW_PREFERENCESE_TL_NR;
 	   } else {
 	    	  // Otherwise the number currently shown in value_TextView03 becomes the number to
 	    	  // charge.
 	    	  PRODUCT_TL_NR = ((TextView) findViewById(R.id.value_TextView03)).getText().toString();
 	   }

       // The handy row carries three values: category mode (chec_cat), phone (chec_phone) and a
       // product marker (chec_prod).
       dbHelper2 = new TempCursorDbAdapter(this);
       dbHelper2.open();
       try {
      tempHandyCursor = dbHelper2.fetchAllTempHandyDataCurs();
     	String Value_Temp_Cat = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_cat"));	
     	String Value_Temp_Tlnr = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_phone"));	
     	String Value_Temp_prod = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_prod"));	
     	New_Fav= Value_Temp_prod;
     	
     	VALUES_SELECT_CAT_CHEC = Value_Temp_Cat;
     	
     	// A marker containing "//" is replaced by "null" while the category and phone values are
     	// kept, so the marker is acted on only once.
     	if (Value_Temp_prod.contains("//")) {  
     		dbHelper2.deleteAllTempHandyDataCurs();
     		 dbHelper2.createTempHandyDataCurs(Value_Temp_Cat, "null", Value_Temp_Tlnr);
     	} 

     	// The row is reset to "prod" before the hint dialog shows, so the dialog does not reappear
     	// on the next display().
     	if (New_Fav.equals("new_fav")) {  
     		dbHelper2.deleteAllTempHandyDataCurs();
    		dbHelper2.createTempHandyDataCurs("prod", "null", "prod");
     		
    		 new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setIcon(R.drawable.bookmark_add) 
                .setMessage(getString(R.string.text_How_to_Favorite))
                .setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                         dialog.cancel();
                    }
                })
                .show();
     	}
       } 	catch (SQLiteException e) {
           } 	
 	   // display() runs again on every onResume(), so an earlier ProductsDbAdapter is closed
 	   // before a new one is opened.
 	   if (dbHelper != null) {
 		   dbHelper.close();
 	   }
 	   dbHelper = new ProductsDbAdapter(this);
 	   dbHelper.open();
            String VALUES_SELECT_CAT=""; 
          	// "prod" takes the network operator name, "chec" takes PCATEGORIE_NAME (possibly set
          	// from preferences above), and any other value takes the caller's categoriename.
          	if ( VALUES_SELECT_CAT_CHEC.toString().equals("prod")){
          		VALUES_SELECT_CAT =Util.get_Operator_Name(this);}
          		else if ( VALUES_SELECT_CAT_CHEC.toString().equals("chec")){
          		 VALUES_SELECT_CAT = PCATEGORIE_NAME;
          	}else{
          		VALUES_SELECT_CAT = categoriename; }
          	
	      SELECT_PROVIDER_STANDART_PROD = VALUES_SELECT_CAT ;
          	//cridit support 	   	   	  
          	if (SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred") && (categoriename == null || categoriename == "" || categoriename.equals("null"))) {
          	  SELECT_PROVIDER_STANDART_PROD =SHOW_PREFERENCESNAME; }
          	String selectproviderstantardchec = SELECT_PROVIDER_STANDART_PROD;
          		try {
	    	    	 // The read-only database handle is closed in the finally block below. An
	    	    	 // SQLiteException raised while opening it is caught by the inner catch.
	    	    	 myDB = null;
	    	    	 try {
	    			 String Cat_Name=""; 
	    			 String Cat_Image="";
	     			 String CountryIso="";
	    	    	 String mPath = DB_PATH + MY_DATABASE_NAME;
	    	    	 myDB = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READONLY);
	    	    	 datasource2 = new CategoriesDbAdapter(this);
	   	   		     datasource2.open();
	   	   		    // An id taken from the web row wins; otherwise the category is searched by
	   	   		    // provider name and the operator's country ISO code.
	   	   		    if (Cat_Id_Chec !=null && !Cat_Id_Chec.equals("") && !Cat_Id_Chec.equals("null") ){
	   	   		     categoryCursor = datasource2.fetchMyCatFromId(Cat_Id_Chec);	 
	   	   		     } else {
	   	   		    	String Country_Iso = (Util.get_Operator_country_iso(this));
	   	   		    			categoryCursor = datasource2.fetchMyProviderFromName(selectproviderstantardchec,Country_Iso);	 
	 	    	   		    }
	   	   		  // There are three outcomes. A found row supplies the category. Otherwise, with
	   	   		  // credit preference "1" and a stored name containing the provider name, the
	   	   		  // stored preference supplies it. Failing both, "unknown" is shown with image "c"
	   	   		  // and an empty id, which leaves the list unbuilt.
	   	   		  if (categoryCursor.getCount() > 0)  	{ 
	   	   		      // Both recharge phrases are removed from the category name, leaving only the
	   	   		      // provider part.
	   	   		      Cat_Name = categoryCursor.getString(categoryCursor.getColumnIndex("categories_name")).replace("Prepaid Guthaben aufladen", "").replace("Prepaid Credit Recharge", "");
	   	   		      CountryIso = categoryCursor.getString(categoryCursor.getColumnIndex("categories_country_iso"));
	   	   		      Cat_Image = categoryCursor.getString(categoryCursor.getColumnIndex("categories_image")); 
	   	   		     VALUES_SELECT_CAT_ID = categoryCursor.getString(categoryCursor.getColumnIndex("categories_id")); 
	   	   		      } else if (SHOW_CRIDIT_PREF != null && SHOW_CRIDIT_PREF != "" && SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCESNAME.contains(VALUES_SELECT_CAT)) { 
	   	   		      Cat_Name =SHOW_PREFERENCESNAME ;
	   	   		      CountryIso = SHOW_PREFERENCES_COUNTRY_ISO;
	   	   		      Cat_Image = SHOW_PREFERENCESIMAGE;
	   	   	     VALUES_SELECT_CAT_ID = SHOW_PREFERENCESCATID;
	      	   	   		       // textView1 becomes visible in both branches of numb.
	      	   	   		       final TextView textView1 = (TextView) findViewById(R.id.textView1);
	               	  			if (numb){
	               	  	  	     	  textView1.setVisibility(View.VISIBLE); 
				       	  			} else {	
				       	  	  		textView1.setVisibility(View.VISIBLE);	  
				  		       	  			}
	   	   		      } else {
	   					// Image "c" has length 1, which is not above 3, so the alert drawable is
	   					// shown instead of a download.
	   					Cat_Name = getString(R.string.text_unbekannt) ;
		   	   		      CountryIso = "" ;
	   					Cat_Image="c" ;	
	   					VALUES_SELECT_CAT_ID ="" ;
	   			     }
	   	   		    TextView myTextView = (TextView)findViewById(R.id.value_textView3);
	   	   	    	myTextView.setText(Cat_Name); 
	   	   	    	mCat_Name=Cat_Name;  
	    	      
	   	   	    TextView myTextView44 = (TextView)findViewById(R.id.value_TextView01);
	   	   	    myTextView44.setText(" - "+ CountryIso); 
   			 	   	//Image from cache & download img
			        ImageView iv = (ImageView)findViewById(R.id.value_imageView1); 
					// The cache file name is the last path segment of the image value; "a/b/x.png"
					// gives "x.png". A cached copy on external storage is decoded directly.
					// Otherwise ImageDownloader loads the full value into the ImageView.
					String[] Block = Cat_Image.toString().split("/");
					String imageName = Block[Block.length-1].toString(); 
		
					 File dir = Environment.getExternalStorageDirectory();
					File imageFile = new File(dir, "/Aufladekarten24/Media/Cache/"+imageName);
					boolean exists = (imageFile).exists();
					if (exists) {
					Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
					iv.setImageBitmap(myBitmap); 
					} else {	
										
						if (Cat_Image.length()>3){
							ImageDownloader imageManager = new ImageDownloader();
							imageManager.download(Cat_Image, iv);
						} else {
						iv.setImageResource(R.drawable.alert);
						}	
					}		
	    	    	 } catch (SQLiteException e) {
	    	    	 }

	   			  	} finally { 
	   			  		// Every handle and cursor opened in display() is closed here, after the
	   			  		// category lookup.
	   			  		if (myDB != null) {							
							myDB.close();
						}	
	   					     datasource2.close();
	   					    categoryCursor.close();
	   					 preferencesCursor.close();
	   				     	dbHelper3.close();
	   					 tempWebCursor.close();
	   					     dbHelper2.close();
	   					 tempHandyCursor.close();
				    		}
        
		
	 // open listview of products
	    if (!VALUES_SELECT_CAT_ID .equals(""))	{
		displayListView(mCat_Name); 
	    }
       }
	    
  /**
   * Loads the products of the category in VALUES_SELECT_CAT_ID through dbHelper, which display()
   * left open. The mCat_Name parameter is not read in this method.
   */
  private void displayListView(String mCat_Name) {

	   getIntent();
	   String productes_cat_id="" ;productes_cat_id= VALUES_SELECT_CAT_ID;
 	   //  products name from DB to listview
	    String Mproductesid = productes_cat_id;
	    
	    // Column names and view ids pair by position: productes_image goes to prodimage,
	    // productes_name to name, and so on up to pcategories_name and prodcatname. The tap and
	    // long-press handlers read these same view ids back out of the row.
	    Cursor cursor = dbHelper.fetchAllProductes(Mproductesid);
		// create adapter & image manager use apdapter 
	 BaseAdapter dataAdapter = new ImageProdChecOutCursorAdapter(this,
	        R.layout.values_checout,
				cursor,
				new String[] {
					"productes_image",
					"productes_name",
					"productes_descr",
					"productes_id",
					"productes_preis",
					"pcategories_id",
					"pcategories_image",
					"pcategories_name",
					},
				new int[] {
						R.id.prodimage,
						R.id.name,
						R.id.proddescr,
						R.id.code,
						R.id.prodpreis,
						R.id.prodcatid,
						R.id.prodcatimage,
						R.id.prodcatname
					}); 
		
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(dataAdapter);
		 // Created once per list setup, then opened and closed around each tap.
		 datasource = new TempCursorDbAdapter(this);
		   listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		       @Override
		       public void onItemClick(AdapterView<?> listView, View view, int position, long id)  {

		    	   // setClassName points the intent at the package name plus ".GoShopActivity".
		    	   goShopIntent  = new Intent(ValuesMainActivity.this, GoShopActivity.class);
		    	   goShopIntent.setClassName(getPackageName(), getPackageName() + ".GoShopActivity"); 
		    	   
		    	   String Select_Cat_cridit="";
		    	    // The credit extras are read from the activity's intent at tap time, not when
		    	    // the list was built.
		    	    Select_Cat_cridit= getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_CAT);
		    	    String Select_Cat_cridit_cat_id="";
		    	   Select_Cat_cridit_cat_id= getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_ID);
		    	   String Select_Cat_cridit_cat_name="";
		    	   Select_Cat_cridit_cat_name= getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_NAME);
		    	   String Select_Cat_cridit_cat_image="";
		    	   Select_Cat_cridit_cat_image= getIntent().getStringExtra(CriditActivity.SELECT_CRIDIT_CAT_IMAGE);
					goShopIntent.getStringExtra(CriditActivity.SELECT_CRIDIT_TL_NR);
		    	   goShopIntent.getStringExtra(ProviderActivity.CATEGORIE_NAME);
		    	   goShopIntent.getStringExtra(ProviderActivity.CATEGORIE_IMAGE);
		    	   goShopIntent.getStringExtra("com.mobile.aufladekarten24.SELECTCAT");
		    	   
		    	   View v=  view;
		    	   TextView codeTextView =   (TextView) v.findViewById(R.id.name);
		    	   String codeProdName = codeTextView.getText().toString(); 
		    	   
		    	   // The suffix appended to the product name depends on which token app_lang
		    	   // contains. The last branch applies when neither of the first two tokens is
		    	   // present.
		    	   String lang = getString(R.string.app_lang);
					if (lang.contains("4l5u6de")) {
						goShopIntent.putExtra(ValuesActivity.PRODUCT_NAME,codeProdName.toString() +"Aufladecode");
					} else if (lang.contains("8m5n7fr")) {
						goShopIntent.putExtra(ValuesActivity.PRODUCT_NAME,codeProdName.toString() +"Code de recharge");
					} else {
						goShopIntent.putExtra(ValuesActivity.PRODUCT_NAME,codeProdName.toString() +"Recharge code");
					}
		    	   codeTextView =   (TextView) v.findViewById(R.id.code);
		    	   String codeProdId = codeTextView.getText().toString(); 
 		    	   goShopIntent.putExtra(ValuesActivity.PRODUCT_ID,codeProdId.toString());
 		    	 	   
 		    	  codeTextView =   (TextView) v.findViewById(R.id.proddescr);
		    	   String codeProdDescr = codeTextView.getText().toString(); 
 		    	   goShopIntent.putExtra(ValuesActivity.PRODUCT_DESCR,codeProdDescr.toString());
 		    	   
 		    	  codeTextView =   (TextView) v.findViewById(R.id.prodimage);
		    	   String codeProdImage = codeTextView.getText().toString(); 
 		    	   goShopIntent.putExtra(ValuesActivity.PRODUCT_IMAGE,codeProdImage.toString());
 		    	   
 		    	  codeTextView =   (TextView) v.findViewById(R.id.prodpreis);
		    	   String codeProdPreis = codeTextView.getText().toString(); 
 		    	   goShopIntent.putExtra(PRODUCT_PREIS,codeProdPreis.toString());
 		    	   
 		    	   
 		    	  codeTextView =   (TextView) v.findViewById(R.id.prodcatid);
		    	   String codeProdCatId = codeTextView.getText().toString();
		    	   
		    	   codeTextView =   (TextView) v.findViewById(R.id.prodcatimage);
		    	   String  codeProdCatImage= codeTextView.getText().toString();
		    	   
		    	   codeTextView =   (TextView) v.findViewById(R.id.prodcatname);
		    	   String codeProdCatName = codeTextView.getText().toString();
		    	
		    	   // Only the product id goes into this link; go_product() appends the phone,
		    	   // template and language parameters.
		    	   String link ="https://www.topup-shop.example/shopping_cart.php?action=add_ap_prod&products_id="+ codeProdId + "&Mod=direct&";
		    	   
						goShopIntent.putExtra(ValuesActivity.PRODUCT_LINK,link.toString());
						// The number to charge is passed only in "chec" mode.
						if (VALUES_SELECT_CAT_CHEC.toString().equals("chec")){ 
							goShopIntent.putExtra(ValuesActivity.PRODUCT_TL_NR,PRODUCT_TL_NR);
						} 
		
	    				// Credit category extras from the intent take precedence over the category
	    				// stored in the tapped row.
	    				if (Select_Cat_cridit != null && Select_Cat_cridit != ""){
						      goShopIntent.putExtra(ValuesActivity.PCATEGORIE_ID,Select_Cat_cridit_cat_id); 
	   						    goShopIntent.putExtra(ValuesActivity.PCATEGORIE_NAME,Select_Cat_cridit_cat_name); 
	   						    goShopIntent.putExtra(ValuesActivity.PCATEGORIE_IMAGE,Select_Cat_cridit_cat_image); 							 
	    				}else{
	   						    goShopIntent.putExtra(ValuesActivity.PCATEGORIE_ID,codeProdCatId.toString()); 
	   						    goShopIntent.putExtra(ValuesActivity.PCATEGORIE_IMAGE,codeProdCatImage.toString()); 
	   						    goShopIntent.putExtra(ValuesActivity.PCATEGORIE_NAME,codeProdCatName.toString());}
				    try {	
					      // The handy row is reset to "prod" before the activity moves on.
					      datasource.open(); 
						datasource.deleteAllTempHandyDataCurs();
						 datasource.createTempHandyDataCurs("prod","null","prod");

		    	} catch (SQLiteException e) {  
		    	} finally {
		    		datasource.close();
		    	}
						go_product(link);  
		       }});
		    // The favorites adapter and dialog builder are shared by all long presses. Each press
		    // sets the title, message and buttons again before create().
		    datasource7= new FavoritesDbAdapter(this);
		 	alertDialogBuilder =  new AlertDialog.Builder(this);
		   listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		       @Override
		       public boolean onItemLongClick(AdapterView<?> listView, View view, int position, long id)  {
		    	  
		    		   View v=  view;
		    		   mview = view;
		    		   TextView codeTextView =   (TextView) v.findViewById(R.id.code);
		    	   codeTextView.getText().toString();
		    
		        alertDialogBuilder.setTitle("Favoriten: ");
		 alertDialogBuilder.setMessage("\n"+getString(R.string.button_put_Favorit) +"\n\n") 
		        .setIcon(R.drawable.bookmark_add) 
				.setCancelable(false)
						.setPositiveButton(R.string.Button_Save,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
					    		   View v=  mview; 
					    		   TextView codeTextView =   (TextView) v.findViewById(R.id.code);
					    	   String codeProdId =codeTextView.getText().toString();
					    	   
					    	   codeTextView =   (TextView) v.findViewById(R.id.prodimage);
					    	   String  codeProdImage= codeTextView.getText().toString();
					    	   
					    	   codeTextView =   (TextView) v.findViewById(R.id.name);
					    	   String codeProdName = codeTextView.getText().toString();
					    	  
					    	   String lang = getString(R.string.app_lang);
								if (lang.contains("4l5u6de")) {
								    codeProdName =	codeProdName.toString() +"Aufladecode";
								} else if (lang.contains("8m5n7fr")) {
									codeProdName =	codeProdName.toString() +"Code de recharge";
								} else {
									codeProdName =codeProdName.toString() +"Recharge code";
								}
					    	  
					    	   // Prepares the number for the link. Empty, or containing "--",
					    	   // becomes "XXXXXXXX". '-', '(' and ')' are dropped and '+' becomes
					    	   // "pls", so "+1(23)-45" gives "pls12345". A checked box forces the
					    	   // placeholder.
					    	   String PhonNr="";
					    	   TextView myTextView = (TextView)findViewById(R.id.value_TextView03);
					    	   PhonNr = myTextView.getText().toString();
					    	   
					    	   if (PhonNr.equals("")|| PhonNr.equals(null) || PhonNr.contains("--")){ 
					    	   PhonNr="XXXXXXXX"; }
					    	   
					    	   PhonNr=  PhonNr.replace("-","");
					 		   PhonNr=  PhonNr.replace("(","");
					 		   PhonNr=  PhonNr.replace(")","");
					 		   PhonNr=  PhonNr.replace("+","pls");
					 		   
					 		   if (checkBox.isChecked() ){
					    		   PhonNr="XXXXXXXX";
					    	   }
					 		  
					 		
					 		 
					    	 // The replace calls turn the app_lang token into a language query
					    	 // parameter.
					    	 String Langurl = getString(R.string.app_lang)
					    			 .replace("4l5u6de", "language=de&")
					    			 .replace("2e3r4en", "language=en&")
					    			 .replace("8m5n7fr", "language=fr&");
					    	   String link ="https://topup-shop.example/shopping_cart.php?action=add_ap_prod&products_id="+ codeProdId + "&tlnr="+ PhonNr + "&tpl=mobile_app&" + Langurl + "Mod=fav&";
					    	   		
					    	   Uri uriUrl = Uri.parse(link);
					    	   
					    	   	try {
							datasource7.open();
							// The link keeps "pls", but the stored phone gets its '+' back.
							// "CallNow" is removed from the name before saving.
							PhonNr=  PhonNr.replace("pls", "+");
							codeProdName=  codeProdName.replace("CallNow", "");
						// The product name is passed twice, along with phone, image, link and "1".
						// The toast appears only when createFavorite returns without an
						// SQLiteException.
						datasource7.createFavorite(PhonNr , codeProdName , codeProdImage , codeProdName , uriUrl.toString() , "1");
						Toast.makeText(ValuesMainActivity.this, "Erfolgreich zugefügt !!", Toast.LENGTH_LONG).show();
						} catch (SQLiteException e) {
						} finally {		
						datasource7.close();   } 	
						
					}
				})
				.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
 
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
		       return true;
		        }});
		    
  }
  
  
	/**
	 * Opens and closes a temp adapter and closes myDB if display() left it set. It then starts
	 * ProviderActivity without finishing this one.
	 */
	public void go_get_provider2 (View view) {  
		try {	
			datasource = new TempCursorDbAdapter(this);
			try {	
			datasource.open();
			
			 }
			 catch (SQLiteException e){
			 
			 }
			
		} finally {
			if (myDB != null) {							 
				myDB.close(); 
			}
			datasource.close();
		}
		Intent intent25 = new Intent(this, ProviderActivity.class);
		startActivity(intent25); 
			
	}
 /**
  * MainActivity.switchTabSpecial is static, so this works with or without a MainActivity parent.
  */
 public void switchTabSpecial(int T)  {   
	 // The cast throws ClassCastException if the parent is some other Activity type.
	 MainActivity ParentActivity = (MainActivity)this.getParent();  
	 ParentActivity.switchTabSpecial(T); 
	    }
	    
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    // Back switches to tab 0 and menu opens MoreActivity; both events are consumed. Any other
	    // key gets the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	     switchTabSpecial(0);
	     return true; 
	    }	     
		    if (keyCode == KeyEvent.KEYCODE_MENU) {
			 Intent intent35 = new Intent(this, MoreActivity.class);
			 startActivity(intent35);
		     return true; 
		    }	     
		    return super.onKeyDown(keyCode, event);
		}

	    /**
	     * Reads the login row, deletes all rows, and writes one row back with the current time and
	     * login status "0". The link, password and remember values are kept as read.
	     */
	    public void Put_Log_Out() {
		try {	
			 datasource4 = new LoginDbAdapter(this);
			 try {	
			 datasource4.open();
			 loginCursor = datasource4.fetchAllLogin();
   			 Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
			 Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
			 Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
			 Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
			 Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
			 Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
			 Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
				 
				 datasource4.deleteAllLogin();
				 Time now = new Time();
				 now.setToNow();
					datasource4.createLogin_all(now.toString(),Link_Login ,Link_Login_Status ,Pw_Login,Pw_Status,"0",Login_Remember);
						 }
		 catch (SQLiteException e){
		 
		 }
		} finally {		
			datasource4.close();
			loginCursor.close();
		}
	    	

	    }
		
		/**
		 * Writes a handy row of "prod" values, then replaces this activity with ProviderActivity.
		 */
		public void go_get_provider(View view) {  
			try {	
				datasource = new TempCursorDbAdapter(this);
				try {	
				datasource.open();				
				 datasource.createTempHandyDataCurs("prod","prod","prod");
				 }
				 catch (SQLiteException e){
				 
				 }
			} finally {
				datasource.close();
			}
			Intent intent25 = new Intent(this, ProviderActivity.class);
			startActivity(intent25); 
			finish();	
		}
		
		/**
		 * Only closes this activity.
		 */
		public void go_home(View view)   {
			new Intent(this, MainActivity.class);	
			finish();
		}
		
		/**
		 * The login page URL is written to the temp web table, and WebViewActivity is started with
		 * no extra on the intent.
		 */
		public void go_account(View view)  { 
			try {	
			 datasource22 = new TempCursorDbAdapter(this);
			 try {	
			 datasource22.open();
			 datasource22.deleteAllTempWebDataCurs();	
			  datasource22.createTempWebDataCurs("https://www.topup-shop.example/login.php?tpl=mobile_app&", null, null, null, null);	
			  }
			 catch (SQLiteException e){
			 
			 }
				
				 
			} finally {
				datasource22.close();
			}
			Intent intent35 = new Intent(this, WebViewActivity.class);
			startActivity(intent35);    
		
		}
	    
		/**
		 * goShopIntent must already have been built by the tap handler, since the checked branch
		 * starts it. An empty number, or one containing "--", checks the box and so takes that
		 * branch.
		 */
		public void go_product(String Link)  {   
			Intent intentselect=  getIntent();
			   intentselect.getStringExtra(PRODUCT_LINK);
			  
			   String PhonNr="";
					TextView myTextView = (TextView)findViewById(R.id.value_TextView03);
					PhonNr = myTextView.getText().toString();
					if (PhonNr.equals("")|| PhonNr.equals(null)  || PhonNr.contains("--")){ 
						checkBox.setChecked(true);
					 }
					PhonNr=  PhonNr.replace("-","");
					PhonNr=  PhonNr.replace("(","");
					PhonNr=  PhonNr.replace(")","");
					PhonNr=  PhonNr.replace("+","pls");  
					if (checkBox.isChecked() ){
						startActivity(goShopIntent);
					} else {
				    	   String Langurl55 = getString(R.string.app_lang)
				    			   .replace("4l5u6de", "language=de&")
				    			   .replace("2e3r4en", "language=en&")
				    			   .replace("8m5n7fr", "language=fr&");
					 
				    	   // Appends the phone, template and language parameters, for example
				    	   // "...&Mod=direct&" followed by "&tlnr=pls12345&tpl=mobile_app&" and
				    	   // the language parameter. The result goes into the temp web table for
				    	   // WebViewActivity.
				    	   String link25 =Link +"&tlnr="+PhonNr+"&tpl=mobile_app&" + Langurl55;
						    Uri uriUrl = Uri.parse(link25);
							try {	
							 datasource44 = new TempCursorDbAdapter(this);
							 try {	
							 datasource44.open();
							 datasource44.deleteAllTempWebDataCurs();
								  datasource44.createTempWebDataCurs(uriUrl.toString(), null, null, null,null);
								 }
								 catch (SQLiteException e){
					
								 }	 	
							} finally {
								datasource44.close();
							}
						Intent intent35 = new Intent(this, WebViewActivity.class);
							startActivity(intent35);    
					}
		
		}
		
		/**
		 * Stores any given URL in the temp web table and opens WebViewActivity.
		 */
		public void Start_Url_Web(String Url_web)   {   
			try {	
				 datasource02 = new TempCursorDbAdapter(this);
				 try {	
				 datasource02.open();
				 datasource02.deleteAllTempWebDataCurs();
					  datasource02.createTempWebDataCurs(Url_web, null, null, null,null);
					 }
					 catch (SQLiteException e){
			
					 }	 	
				} finally {
					datasource02.close();
				}
			Intent intent35 = new Intent(this, WebViewActivity.class);
				startActivity(intent35);    
		
		}
		
		/**
		 * Opens MoreActivity and closes this one.
		 */
		public void go_more(View view)  { 
			Intent intent25 = new Intent(this, MoreActivity.class);
			startActivity(intent25);  
			finish();
		}
		
		/**
		 * Does the same as go_account() for callers that have no View.
		 */
		public void go_account_funkt() { 
			try {	
				 datasource22 = new TempCursorDbAdapter(this);
				 try {	
				 datasource22.open();
				 datasource22.deleteAllTempWebDataCurs();	
				  datasource22.createTempWebDataCurs("https://www.topup-shop.example/login.php?tpl=mobile_app&", null, null, null, null);	
				  }
				 catch (SQLiteException e){
				 
				 }
					 
				} finally {
					datasource22.close();
				}
				Intent intent35 = new Intent(this, WebViewActivity.class);
				startActivity(intent35);    
		}

		/**
		 * Reads the login row, then picks a target. Missing link, logged in, or link status "0" go
		 * to the account page. An empty password status goes to EditLoginActivity. Password and
		 * login status both "0" open the stored link. Password "1" or login "0" goes to
		 * LoginActivity. If nothing matches, no activity starts, and this one finishes either way.
		 */
		public void go_login(View view)  {
				try {
					 datasource4 = new LoginDbAdapter(this);
					 try {	
					 datasource4.open();
					 loginCursor = datasource4.fetchAllLogin();
		   			 Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
					 Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
					 Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
					 Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
					 Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
					 Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
					
					 Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
					 }
					 catch (SQLiteException e){
					 
					 }
					} finally {
						datasource4.close();
						if (loginCursor != null) loginCursor.close();
					}
			    	    
						if (Link_Login.equals("null")|| Link_Login.equals("")  || Login_Status.equals("1") || Link_Login_Status.equals("0") ){ 
		      		go_account_funkt();} else {
		      			if (Pw_Status.equals("null")|| Pw_Status.equals("")) { 
		      		 Intent intent = new Intent(this, EditLoginActivity.class);
		             startActivity(intent);}
		      			else {
		      		if (Pw_Status.equals("0")&& Login_Status.equals("0") ){ 
		      			Start_Url_Web(Link_Login + "&tpl=mobile_app&");
				      		  } else {
		      			if (Pw_Status.equals("1") || Login_Status.equals("0") ){ 
		     		 Intent intent = new Intent(this, LoginActivity.class);
		             startActivity(intent);
		     }}}}
					          finish();
				 
						} 
		/**
		 * Stores the cart URL in the temp web table, opens WebViewActivity and closes this
		 * activity.
		 */
		public void go_cart(View view)  {
			try {	 
			 datasource02 = new TempCursorDbAdapter(this);
			 try {	
			 datasource02.open();
			 datasource02.deleteAllTempWebDataCurs();
				  datasource02.createTempWebDataCurs("https://www.topup-shop.example/shopping_cart.php?tpl=mobile_app&", null, null, null,null);
	    	
			 }
			 catch (SQLiteException e){
			 
			 }
				} finally {
			datasource02.close();
				}
			Intent intent35 = new Intent(this, WebViewActivity.class);
			startActivity(intent35); 
			finish();
		}
		
		/**
		 * Sets the login or account icon and label on button3 from the current login status.
		 */
		public void go_Chec_Login() {
			 get_login();
			 if (!Login_Status.equals("1") ){ 
		    	 Button b = (Button) findViewById(R.id.button3);
		    	 b.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon054, 0, 0);
		  	     b.setText(getString(R.string.button_login));
			  } else {
				 Button b = (Button) findViewById(R.id.button3);
		    	 b.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon123, 0, 0);
		  	     b.setText(getString(R.string.menu_account));
			 }
		  }
		
		  
		  /**
		   * Loads the login row into the fields used by go_Chec_Login() and other callers.
		   */
		  public void get_login() {
			  try {
					 datasource4 = new LoginDbAdapter(this);
					 try {	
					 datasource4.open();
					 loginCursor = datasource4.fetchAllLogin();
		   			 Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
					 Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
					 Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
					 Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
					 Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
					 Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
					 Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));				 
					
					}
					 catch (SQLiteException e){
					 
					 }
					} finally {
						datasource4.close();
						loginCursor.close();
					}
		  }
		  
		/**
		 * The order is: refresh the login button, handle handy-row markers, rebuild the view with
		 * display(), sync the checkbox, then clear the web row.
		 */
		@Override
		protected void onResume() {  
			super.onResume(); 
			go_Chec_Login();
			
			   try {
				   dbHelper2 = new TempCursorDbAdapter(this);
				   dbHelper2.open();
			try {
			tempHandyCursor = dbHelper2.fetchAllTempHandyDataCurs();
			String Value_Temp_Cat = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_cat"));	
			String Value_Temp_Tlnr = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_phone"));	
			String Value_Temp_prod = tempHandyCursor.getString(tempHandyCursor.getColumnIndex("chec_prod"));	
			 
			// "//" resets the marker and opens ProviderActivity; "/-/" only resets it. Since the
			// row is reset here, display() below no longer sees "//".
			if (Value_Temp_prod.contains("//")) {  
			dbHelper2.deleteAllTempHandyDataCurs();
			 dbHelper2.createTempHandyDataCurs(Value_Temp_Cat, "null", Value_Temp_Tlnr);
				 Intent intent25 = new Intent(this, ProviderActivity.class);
			     startActivity(intent25);
			     }  else if (Value_Temp_prod.contains("/-/")) { 
							dbHelper2.deleteAllTempHandyDataCurs();
							 dbHelper2.createTempHandyDataCurs(Value_Temp_Cat, "null", Value_Temp_Tlnr);
						
				     }
			 } catch (SQLiteException e) {
		    		 }
			   } finally {
	    			 dbHelper2.close();
					 tempHandyCursor.close();
	             } 
			   
			   // display() also ran from onCreate(), so on first start it runs twice.
			   display() ; 
			   
			   TextView myTextView = (TextView)findViewById(R.id.value_TextView03);
			   String PhonNr = myTextView.getText().toString();
		      // With no usable number shown, the checkbox is checked so that go_product() takes
		      // the GoShopActivity branch.
		      if (PhonNr.equals("")|| PhonNr.equals(null)  || PhonNr.contains("--")){
						checkBox.setChecked(true);
					 }
		      
		 		try {	
			 datasource02 = new TempCursorDbAdapter(this);
			 try {	
			 datasource02.open();
			 datasource02.deleteAllTempWebDataCurs();
				  // The temp web row is rewritten with nulls after display() has read chec_cat_id
				  // from it.
				  datasource02.createTempWebDataCurs(null, null, null, null,null);
	    	
			 }
			 catch (SQLiteException e){
			 
			 }
				} finally {
			datasource02.close();
				}
			} 
		
		
}
