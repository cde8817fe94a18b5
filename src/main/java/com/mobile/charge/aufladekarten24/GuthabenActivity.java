/*
 * Runs the main balance screen. It works out the phone's provider category and number from the
 * stored preferences or the network operator, and shows them next to the first favourite. Its
 * buttons cover balance checks, PIN recharge by dial code or SMS, login, shop pages, updates and a
 * full reset. Many actions pass data to the next screen by rewriting single-row database tables
 * just before starting it: a temp web row carries a URL, category id and session, and a temp handy
 * row carries a mode marker. onCreate seeds these tables, onStart may open the first-run credit
 * screen, and each onResume re-reads login, preferences, provider and favourite before reseeding
 * them.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.telephony.SmsManager;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuthabenActivity extends Activity {

	public static final String EXTRA_MESSAGE = "com.mobile.aufladekarten24.MESSAGE";
	/**
	 * Extra key for mode strings such as "chec" and "prod", sent to ToCriditActivity,
	 * ProviderActivity and ValuesActivity; unlike the statics below it is final, so it always
	 * stays a key.
	 */
	public static final String SELECT_CAT = "com.mobile.aufladekarten24.SELECTCAT";
	
	
	/**
	 * These public statics start out as key-like strings. onCreate overwrites all of them except
	 * SELECT_PROD_DESCR and SELECT_PHONE_NR with the current selection, and
	 * SELECT_PROVIDER_STANDART with the operator name. From then on they hold data, and being
	 * static, they keep it for other classes and for later instances of this activity in the same
	 * process.
	 */
	public static String SELECT_PROVIDER_STANDART = "com.mobile.aufladekarten24.SELECTPROVIDERSTANDART";
	public static String SELECT_CAT_ID = "com.mobile.aufladekarten24.SELECTCATID";
	public static String SELECT_CAT_NAME = "com.mobile.aufladekarten24.SELECTCATNAME";
	public static String SELECT_CAT_IMAGE = "com.mobile.aufladekarten24.SELECTCATIMAGE";
	public static String SELECT_PROD_ID = "com.mobile.aufladekarten24.SELECTPRODID";
	public static String SELECT_PROD_NAME = "com.mobile.aufladekarten24.SELECTPRODNAME";
	public static String SELECT_PROD_IMAGE = "com.mobile.aufladekarten24.SELECTPRODIMAGE";
	public static String SELECT_PROD_LINK = "com.mobile.aufladekarten24.SELECTPRODLINK";
	public static String SELECT_PROD_DESCR = "com.mobile.aufladekarten24.SELECTPRODDESCR";
	public static String SELECT_PHONE_NR = "com.mobile.aufladekarten24.SELECTPHONENR";
	
	/**
	 * Set by go_chec_fav just before it vibrates; static, so one instance is shared across
	 * instances of this activity.
	 */
	static Vibrator v;
	
	/**
	 * Absolute location of the database file. Only go_Update_List opens it directly, bypassing the
	 * adapter classes used everywhere else.
	 */
	private  static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	SQLiteDatabase myDB;
	
	/**
	 * Holds the activity itself so that dialog builders created inside anonymous listeners can
	 * reach it.
	 */
	final Context context = this; 
	String CRIDIT_TIME;
	String CRIDIT_VALUE;
	String CRIDIT_STATUS;
	String CRIDIT_CHECKER;
	String CRIDIT_TL_NR;
	String CRIDIT_CRIDITSCATID;
	String FAVORITIMAGE = "";
	String FAVORITVALU;
	String FAV_TL_NR;
	String FAVORITES_ID;
	String FAVORITE_LINK = "";
	String PHONE_NUMBER_FINAL = "";
	String Login_Time;
	String Link_Login;
	String Link_Login_Status;
	String Pw_Login;
	String Pw_Status;
	String Login_Remember;
	String Toggle_Login_Remember;
	String Login_Status;
	String My_Cat_Id;
	/**
	 * Set to "1" or "0" by get_Handy_preference. Its initial "1" means that before the first
	 * preference read, go_Options and go_preferences_ussd open USSD_add_Activity.
	 */
	String Listempty = "1";
	/**
	 * The SHOW_ fields copy the single preferences row and are refilled by get_Handy_preference on
	 * each resume that passes the service check. Their "" defaults are what onStart compares on
	 * the very first start, because onStart runs before any onResume.
	 */
	String SHOW_CRIDIT_PREF = "";
	String SHOW_PREFERENCESE_TL_NR = "";
	String SHOW_PREFERENCESE_CAT_CHECKKER = "";
	String SHOW_PREFERENCESIMAGE = "";
	String SHOW_PREFERENCESNAME = "";
	String SHOW_PREFERENCESCATID = "";
	String SHOW_PREFERENCES_SIM = "";
	String SHOW_PREFERENCESE_CAT_CHARGER = "";
	String SHOW_PREFERENCESE_OPTION1_NAME = "";
	String SHOW_PREFERENCESE_OPTION1_CODE = "";
	String SHOW_PREFERENCESE_OPTION2_NAME = "";
	String SHOW_PREFERENCESE_OPTION2_CODE = "";
	String SHOW_PREFERENCESE_OPTION3_NAME = "";
	String SHOW_PREFERENCESE_OPTION3_CODE = "";
	String SHOW_PREFERENCESE_OPTION4_NAME = "";
	String SHOW_PREFERENCESE_OPTION4_CODE = "";
	String SHOW_PREFERENCESE_OPTION5_NAME = "";
	String SHOW_PREFERENCESE_OPTION5_CODE = "";
	String SHOW_PREFERENCESE_OPTION6_NAME = "";
	String SHOW_PREFERENCESE_OPTION6_CODE = "";
	String SHOW_PREFERENCESE_OPTION7_NAME = "";
	String SHOW_PREFERENCESE_OPTION7_CODE = "";
	String SHOW_PREFERENCESE_OPTION8_NAME = "";
	String SHOW_PREFERENCESE_OPTION8_CODE  = "";
	String SHOW_PREFERENCESE_OPTION9_NAME = "";
	String SHOW_PREFERENCESE_OPTION9_CODE  = "";
	String SHOW_PREFERENCESE_OPTION10_NAME = "";
	String SHOW_PREFERENCESE_OPTION10_CODE  = "";
	String SHOW_PREFERENCESE_OPTION11_NAME = "";
	String SHOW_PREFERENCESE_OPTION11_CODE  = "";
	String SHOW_PREFERENCESE_OPTION12_NAME = "";
	String SHOW_PREFERENCESE_OPTION12_CODE  = "";
	String SHOW_PREFERENCESE_OPTION13_NAME = "";
	String SHOW_PREFERENCESE_OPTION13_CODE  = "";
	String SHOW_PREFERENCESE_OPTION14_NAME = "";
	String SHOW_PREFERENCESE_OPTION14_CODE  = "";
	String SHOW_PREFERENCESE_OPTION15_NAME = "";
	String SHOW_PREFERENCESE_OPTION15_CODE  = "";
    String SHOW_PREFERENCESE_EDIT1 = "";
	String SHOW_PREFERENCESE_COUNTRY_ISO = "";
	String SHOW_PREFERENCESE_CURRENCY = "";
	String SHOW_PREFERENCESE_COUNTER = "";
	
	LinearLayout Ussd_Layout;
	String Session_Web;
	String Charge_Method;
	String text_Recharge_PIN;
	
	/**
	 * The methods create a new adapter each time, open it, and close it in a finally block or
	 * right after use; these fields only keep the last instance.
	 */
	private MySQLiteHelper datasource;

	private CategoriesDbAdapter datasource22;
	private TempCursorDbAdapter datasource2;
	private TempCursorDbAdapter datasource21;
	private CriditDbAdapter datasource55;
	private BallanceDbAdapter datasource77;
	private FavoritesDbAdapter datasource44;
	private TempCursorDbAdapter datasource222;
	private LoginDbAdapter datasource4;
	private PreferencesDbAdapter dbHelper21;
	private CriditDbAdapter dbHelper211;
	private PreferencesDbAdapter datasource5;
	private FavoritesDbAdapter dbHelper;
	private TempCursorDbAdapter dbHelper2;
	

	/**
	 * Each cursor is closed together with its adapter in the same finally block and is never kept
	 * open between calls.
	 */
	Cursor tempCursor;
	Cursor favoritesCursor;
	Cursor preferencesCursor;
	Cursor criditCursor;
	Cursor categoriesCursor;
	Cursor loginCursor;
	Cursor mc2;
	private TempCursorDbAdapter mdatasource2;
	/**
	 * Two private preference files, each holding a single first-run flag that reads as true until
	 * its setter stores false.
	 */
	SharedPreferences mPrefs;
	SharedPreferences mPrefs2;
	
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	
	private AlertDialog.Builder alertDialogBuilder;
	
	/**
	 * Finishes this activity when attached as a dialog button listener.
	 */
	DialogInterface.OnClickListener dlgfinish = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			GuthabenActivity.this.finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guthaben);
		
		Context mContext = getApplicationContext();
		mPrefs =  mContext.getSharedPreferences("myAppPrefs",Context.MODE_PRIVATE);
		mPrefs2 =  mContext.getSharedPreferences("myAppPrefs2",Context.MODE_PRIVATE);
		
		// The navigation drawer lists the screens that have no button here (nav_drawer_items,
		// nav_drawer_icons); picking one runs the matching no-arg method below.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		navDrawerItems = new ArrayList<NavDrawerItem>();
		for (int i = 0; i < navMenuTitles.length; i++) {
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
		}
		navMenuIcons.recycle();
		adapter = new NavDrawerListAdapter(this, navDrawerItems);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDrawerLayout.closeDrawer(mDrawerList);
				switch (position) {
				case 0: go_mydownloads(); break;
				case 1: go_Favorites(); break;
				case 2: go_toCridit(); break;
				case 3: go_widget_edit(); break;
				case 4: go_preferences(); break;
				case 5: go_preferences_ussd(); break;
				case 6: go_Payment(); break;
				case 7: go_Impressum(); break;
				case 8: go_kontakt(); break;
				case 9: go_Update(); break;
				case 10: go_Reset(); break;
				}
			}
		});
		// The toggle is registered as the drawer listener and also gets the first chance at menu
		// items in onOptionsItemSelected, which is how the action bar icon opens and closes the
		// drawer.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		//REIVE MESSAGE FROM ProdUKTE
			Intent intentselect = getIntent();
				//CATEGORIES 
			String Listcat = intentselect.getStringExtra(ProviderActivity.SELECT_CAT);
			// CATEGORIE_ID is read into two locals. selectcat_id feeds the product branch and
			// categorieid the category branch, so both branches take the category id from
			// ProviderActivity's key.
			String selectcat_id = intentselect.getStringExtra(ProviderActivity.CATEGORIE_ID);
			String categorieid = intentselect.getStringExtra(ProviderActivity.CATEGORIE_ID);
			
				String productid = intentselect.getStringExtra(ValuesActivity.PRODUCT_ID);
				String productname = intentselect.getStringExtra(ValuesActivity.PRODUCT_NAME);
				String productdescr = intentselect.getStringExtra(ValuesActivity.PRODUCT_DESCR);
				String productlink = intentselect.getStringExtra(ValuesActivity.PRODUCT_LINK);
				String productimage = intentselect.getStringExtra(ValuesActivity.PRODUCT_IMAGE);
				String producttlnr = intentselect.getStringExtra(ValuesActivity.PRODUCT_TL_NR);
					
				String categoriename = intentselect.getStringExtra(ProviderActivity.CATEGORIE_NAME);
				String categorieimage = intentselect.getStringExtra(ProviderActivity.CATEGORIE_IMAGE);
				
				
				//PCATEGORIES 
				String pcategoriename = intentselect.getStringExtra(ValuesActivity.PCATEGORIE_NAME);
				String pcategorieimage = intentselect.getStringExtra(ValuesActivity.PCATEGORIE_IMAGE);
				String pcategorieid = intentselect.getStringExtra(ValuesActivity.PCATEGORIE_ID);
		
			// With no product id the screen shows a category only: category data comes from
			// ProviderActivity's keys and the product statics are blanked. With a product id, the
			// category name and image come from ValuesActivity's PCATEGORIE keys instead, the
			// product statics are filled, and buttons 5 and 7 are hidden.
			if ( productid == null || productid =="" ) {
				SELECT_CAT_ID = categorieid;
				SELECT_CAT_NAME = categoriename;
				SELECT_CAT_IMAGE = categorieimage;
				SELECT_PROD_ID = "";
				SELECT_PROD_NAME = "";
				SELECT_PROD_IMAGE = "";
				SELECT_PROD_LINK = "";
			}else {
				SELECT_CAT_ID = selectcat_id;
				SELECT_CAT_NAME = pcategoriename;
				SELECT_CAT_IMAGE = pcategorieimage;
				SELECT_PROD_ID = productid;
				SELECT_PROD_NAME = productname;
				SELECT_PROD_IMAGE = productimage;
				SELECT_PROD_LINK = productlink.toString();
				Button Button5 = (Button)findViewById(R.id.button5);
				Button5.setVisibility(View.INVISIBLE);	
				Button Button7 = (Button)findViewById(R.id.button7);
				Button7.setVisibility(View.INVISIBLE);		
			}
	
			
			// The operator name replaces the key string in SELECT_PROVIDER_STANDART. go_chec_fav,
			// go_chec_fav2 and onStart later pass this value as both the extra key and the extra
			// value.
			String phoneProvider2 = Util.get_Operator_Name(GuthabenActivity.this);
			SELECT_PROVIDER_STANDART = phoneProvider2;
			
		// A category name in the intent also hides buttons 5 and 7, even when no product id was
		// sent.
		if (categoriename == null || categoriename == "" ){
			
		}else {
			Button Button5 = (Button)findViewById(R.id.button5);
			Button5.setVisibility(View.INVISIBLE);	
			Button Button7 = (Button)findViewById(R.id.button7);
			Button7.setVisibility(View.INVISIBLE);		
		}
		
		// Runs before onStart and onResume, while My_Cat_Id is still null, so the first web row
		// seeded here carries no category id. onResume reseeds the row after get_provider_standart
		// has set My_Cat_Id, but only if the service check passes.
		go_Select_Provider();
		
	}
	
	
	/**
	 * Selects tab T of MainActivity. MainActivity.switchTabSpecial is static, so this also works
	 * when the screen runs on its own and getParent() is null.
	 */
	public void switchTabSpecial(int T){
		// Every caller in this class passes 1.
		MainActivity ParentActivity=(MainActivity) getParent();
		ParentActivity.switchTabSpecial(T);
	}
	
	
	
	
	/**
	 * Drops the product and provider tables and hands the same open handle to
	 * MySQLiteHelper.onCreate to rebuild its schema. Each statement has its own catch, so a failed
	 * drop does not stop the rebuild. The success toast sits in finally, so it appears whatever
	 * happened in the try.
	 */
	public void go_Update_List() {
	
		myDB = null;
		try {
			myDB = SQLiteDatabase.openDatabase(DB_PATH +  MY_DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			try {
				myDB.execSQL("DROP TABLE IF EXISTS tbl_productes");
			}catch (SQLiteException e) {
			}
			try {
				myDB.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
			}catch (SQLiteException e) {
			}
			try {
				datasource = new MySQLiteHelper(getBaseContext());
				datasource.onCreate(myDB);
			}catch (SQLiteException e) {
			}
		}	finally {
			myDB.close();
			Toast.makeText(GuthabenActivity.this, getString(R.string.InstallationErfolgbeendet),Toast.LENGTH_LONG).show();	
		}	
	}
	
	
	public void displayOneFavorite() {
		try {
			// Clearing the image and link first means a missing favourite or a failed read leaves
			// both empty. The display then falls to the default branch below, and go_fav_cart
			// falls back to go_Provider.
			FAVORITIMAGE = "";
			FAVORITE_LINK = "";

			try {
				
				dbHelper = new FavoritesDbAdapter(this);
				dbHelper.open();
				favoritesCursor = dbHelper.fetchAllFavorites();
				// Only the row the returned cursor is positioned on is read; any further
				// favourites are ignored.
				if (favoritesCursor.getCount() > 0 ) {
				// Read favorite data from the cursor
					FAVORITIMAGE = favoritesCursor.getString(favoritesCursor.getColumnIndex("favorites_image"));
					FAVORITVALU = favoritesCursor.getString(favoritesCursor.getColumnIndex("favorites_valu"));
					FAV_TL_NR = favoritesCursor.getString(favoritesCursor.getColumnIndex("favorites_tl_nr"));
					FAVORITES_ID = favoritesCursor.getString(favoritesCursor.getColumnIndex("_id"));
					FAVORITE_LINK = favoritesCursor.getString(favoritesCursor.getColumnIndex("favorite_link"));
				}
			}catch (SQLiteException e) {
			}
		}finally {
			dbHelper.close();
			favoritesCursor.close();
		}

		// The image string must be longer than 3 characters and must not be the literal "null".
		// For example, "null" has 4 characters and passes the length test, but the last check
		// rejects it.
		if (FAVORITIMAGE.length() > 3 && !(FAVORITIMAGE.equals("")) &&  !(FAVORITIMAGE.equals(null)) && !(FAVORITIMAGE.equals("null")) ) {
			
			TextView FavTextView = (TextView)findViewById(R.id.fav_name);
			FavTextView.setText(FAVORITVALU);
			
			TextView FavTextView1 = (TextView)findViewById(R.id.fav_tl_nr);
			FavTextView1.setText(FAV_TL_NR);
			
			ImageView iv33 = (ImageView) findViewById(R.id.fav_imageView1);
			// The cache file name is the last segment of the image URL; for example,
			// ".../p/123.png" gives "123.png", which is looked up in the app's cache folder on
			// external storage. If it is not there, the URL and the view are handed to
			// ImageDownloader.
			String[] Block3 = FAVORITIMAGE.toString().split("/");
			String image_name3 = Block3[Block3.length - 1].toString();
			File dir3 = Environment.getExternalStorageDirectory(); 
			
			File ImageFile3 = new File(dir3, "/Aufladekarten24/Media/Cache/"+image_name3);
			if (ImageFile3.exists()) {
				Bitmap myBitmap3 = BitmapFactory.decodeFile(ImageFile3.getAbsolutePath());
				iv33.setImageBitmap(myBitmap3);
			}else {
				if (FAVORITIMAGE.length() > 3 ) {
					ImageDownloader imageManager23 = new ImageDownloader();
					imageManager23.download(FAVORITIMAGE, iv33 );
				}else {
					iv33.setImageResource(R.drawable.noimage_kl); 
				}
			}
			
			// The cart icon goes with the case where go_fav_cart opens the stored link; the
			// default branch below shows the next icon instead.
			ImageView iv331 = (ImageView) findViewById(R.id.imageView4);
			iv331.setImageResource(R.drawable.add_to_shopping_cart_kl); 
			
		}else {
			
			TextView FavTextView = (TextView)findViewById(R.id.fav_name);
			FavTextView.setText(getString(R.string.text_fav_main));
			
			TextView FavTextView1 = (TextView)findViewById(R.id.fav_tl_nr);
			FavTextView1.setText(getString(R.string.text_tl_nr));
			
			ImageView iv11 = (ImageView) findViewById(R.id.fav_imageView1);
			iv11.setImageResource(R.drawable.noimage_kl); 
			
			ImageView iv331 = (ImageView) findViewById(R.id.imageView4);
			iv331.setImageResource(R.drawable.next_kl); 
			
		}
	}
	
	/**
	 * The link counts only if it is longer than 10 characters and is not the literal "null". It is
	 * written as the single temp web row, and WebViewActivity is started with no extras, so that
	 * row is the only place the link is passed on. Otherwise go_Provider() seeds the new_fav
	 * marker and switches to tab 1 instead.
	 */
	public void go_fav_cart (View s) {
			datasource21 = new TempCursorDbAdapter(this);
			Long test;
			Intent i;
				// Start webviewActivity
			 i = new Intent(this, WebViewActivity.class);
		 	// Sets the component explicitly to this package's name plus ".WebViewActivity", which
		 	// resolves to the same class given to the constructor.
		 	i.setClassName(getPackageName(), getPackageName()+".WebViewActivity");
		 	try { 
				datasource21.open();
				if (FAVORITE_LINK.length() > 10 && !(FAVORITE_LINK.equals("")) && !(FAVORITE_LINK.equals("null")) && !(FAVORITE_LINK.equals(null))  ) {
					datasource21.deleteAllTempWebDataCurs();
					test =  datasource21.createTempWebDataCurs(FAVORITE_LINK,null,null,null,null);
												
				}
			} catch(SQLiteException e) {
			} finally {	
				datasource21.close();
				// The start decision is repeated inside finally, so it still runs if the database
				// write threw.
				if (FAVORITE_LINK.length() > 10 && !(FAVORITE_LINK.equals("")) && !(FAVORITE_LINK.equals("null")) && !(FAVORITE_LINK.equals(null))  ) {
					// Start webviewActivity
					startActivity(i);
				}else {
					go_Provider();
				}
			}
	}
		
	
	public boolean getFirstRun() {
	// Reads as true until setRunned commits false. commit writes synchronously, so the next read
	// already sees the new value.
	return mPrefs.getBoolean("firstRun", true); 
	}
	public void setRunned() { 
		SharedPreferences.Editor edit = mPrefs.edit(); 
		edit.putBoolean("firstRun", false); 
		edit.commit(); 
	}
	public boolean getFirstRun2() {
		// Works like getFirstRun but on a separate file and key, so the two flags never affect
		// each other.
		return mPrefs2.getBoolean("firstRun2", true); 
		}
		public void setRunned2() { 
			SharedPreferences.Editor edit = mPrefs2.edit(); 
			edit.putBoolean("firstRun2", false); 
			edit.commit(); 
		}	

		
		
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.main, menu);
			return true;
	}
		
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	// Handle item selection
			boolean handled = true;
			// The drawer toggle handles the home item first; only other items reach the switch.
			// action_settings is accepted with no action, and unknown ids fall through to the
			// framework.
			if (mDrawerToggle.onOptionsItemSelected(item)) {
			}else {
				switch (item.getItemId()) {
				case R.id.action_settings:
					
	        		break;
				case R.id.menu_settings:
					 Toast.makeText(GuthabenActivity.this, "Settings selected", Toast.LENGTH_SHORT).show();
					break;
				case R.id.action_favorite:
			 		go_Favorites();
				break;
				default:
					handled = super.onOptionsItemSelected(item);
				}

			}

			return handled;
	}
	

	//Startet der  Browser und öffnen uns der Shop.	
	public void go_shop(View view) {
		// Opens the shop in the external browser rather than the in-app web view, so no temp web
		// row is written.
		Uri uriUrl = Uri.parse("http://www.prepaidshop.example?tpl=mobile&");
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl );
		startActivity(launchBrowser);
	}
		
		
	/**
	 * Rewrites the single preferences row, keeping every field except the sim field, which becomes
	 * Preference_sim ("Registred" or "New" when called from get_provider_standart). All values are
	 * copied into locals before deleteAllPreferences, because the new row is built from them after
	 * the old one is gone.
	 */
	public void Edit_Handy_preference (String Preference_sim) {
		try {
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			preferencesCursor = dbHelper21.fetchAllPreferences();
			String CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit"));
			String PREFERENCESE_TL_NR = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_tl_nr"));
			String PREFERENCESE_CAT_CHECKKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_checker"));
			String PREFERENCESE_CAT_CHARGKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_charger"));
			String PREFERENCESIMAGE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_image"));
			String PREFERENCESNAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_name"));
			String PREFERENCESCATID = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_cat_id"));
			String PREFERENCE_SIM = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_sim"));
			
			String PREFERENCESE_OPTION1_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option1_name"));
			String PREFERENCESE_OPTION1_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option1_code"));
			String PREFERENCESE_OPTION2_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option2_name"));
			String PREFERENCESE_OPTION2_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option2_code"));
			String PREFERENCESE_OPTION3_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option3_name"));
			String PREFERENCESE_OPTION3_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option3_code"));
			String PREFERENCESE_OPTION4_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option4_name"));
			String PREFERENCESE_OPTION4_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option4_code"));
			String PREFERENCESE_OPTION5_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option5_name"));
			String PREFERENCESE_OPTION5_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option5_code"));
			String PREFERENCESE_OPTION6_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option6_name"));
			String PREFERENCESE_OPTION6_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option6_code"));
			String PREFERENCESE_OPTION7_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option7_name"));
			String PREFERENCESE_OPTION7_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option7_code"));
			String PREFERENCESE_OPTION8_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option8_name"));
			String PREFERENCESE_OPTION8_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option8_code"));
			String PREFERENCESE_OPTION9_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option9_name"));
			String PREFERENCESE_OPTION9_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option9_code"));
			String PREFERENCESE_OPTION10_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option10_name"));
			String PREFERENCESE_OPTION10_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option10_code"));
			String PREFERENCESE_OPTION11_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option11_name"));
			String PREFERENCESE_OPTION11_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option11_code"));
			String PREFERENCESE_OPTION12_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option12_name"));
			String PREFERENCESE_OPTION12_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option12_code"));
			String PREFERENCESE_OPTION13_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option13_name"));
			String PREFERENCESE_OPTION13_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option13_code"));
			String PREFERENCESE_OPTION14_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option14_name"));
			String PREFERENCESE_OPTION14_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option14_code"));
			String PREFERENCESE_OPTION15_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option15_name"));
			String PREFERENCESE_OPTION15_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option15_code"));
		    String PREFERENCESE_EDIT1= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_ussd_edited"));
			String PREFERENCESE_EDIT2= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_country_iso"));
			String PREFERENCESE_EDIT3= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_currency"));
			String PREFERENCESE_EDIT4= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_counter"));
			
			dbHelper21.deleteAllPreferences();
		
			Long r  = null;
			// createPreferences takes 42 values in this order: credit flag, name, image, category
			// id, phone number, checker code, sim, charger code, the 15 option name/code pairs,
			// then USSD-edited, country ISO, currency and counter. go_Reset_all_Table fills the
			// same 42 positions.
			r  =  dbHelper21.createPreferences(CRIDIT_PREF, PREFERENCESNAME, PREFERENCESIMAGE, PREFERENCESCATID, PREFERENCESE_TL_NR, PREFERENCESE_CAT_CHECKKER, Preference_sim, PREFERENCESE_CAT_CHARGKER,
				PREFERENCESE_OPTION1_NAME, PREFERENCESE_OPTION1_CODE, PREFERENCESE_OPTION2_NAME, PREFERENCESE_OPTION2_CODE, PREFERENCESE_OPTION3_NAME, PREFERENCESE_OPTION3_CODE, PREFERENCESE_OPTION4_NAME, PREFERENCESE_OPTION4_CODE,
				PREFERENCESE_OPTION5_NAME, PREFERENCESE_OPTION5_CODE, PREFERENCESE_OPTION6_NAME, PREFERENCESE_OPTION6_CODE, PREFERENCESE_OPTION7_NAME, PREFERENCESE_OPTION7_CODE, PREFERENCESE_OPTION8_NAME, PREFERENCESE_OPTION8_CODE,
				PREFERENCESE_OPTION9_NAME, PREFERENCESE_OPTION9_CODE, PREFERENCESE_OPTION10_NAME, PREFERENCESE_OPTION10_CODE, PREFERENCESE_OPTION11_NAME, PREFERENCESE_OPTION11_CODE, PREFERENCESE_OPTION12_NAME, PREFERENCESE_OPTION12_CODE,
				PREFERENCESE_OPTION13_NAME, PREFERENCESE_OPTION13_CODE, PREFERENCESE_OPTION14_NAME, PREFERENCESE_OPTION14_CODE,PREFERENCESE_OPTION15_NAME, PREFERENCESE_OPTION15_CODE, 
				PREFERENCESE_EDIT1,  PREFERENCESE_EDIT2, PREFERENCESE_EDIT3, PREFERENCESE_EDIT4 );
			
		} catch(SQLiteException e) {
		} finally {	
			dbHelper21.close();
			preferencesCursor.close();
		}
	}
	
	
		
	/**
	 * Loads the single preferences row into the SHOW_ fields that the rest of the class reads.
	 * get_provider_standart calls it before using SHOW_CRIDIT_PREF, the stored number and the
	 * category id, and go_Reedem_PIN depends on the charger code it leaves behind.
	 */
	public void get_Handy_preference () {
		try {
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			preferencesCursor = dbHelper21.fetchAllPreferences();
			String CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit"));
			String PREFERENCESE_TL_NR = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_tl_nr"));
			String PREFERENCESE_CAT_CHECKKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_checker"));
			String PREFERENCESE_CAT_CHARGKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_charger"));
			String PREFERENCESIMAGE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_image"));
			String PREFERENCESNAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_name"));
			String PREFERENCESCATID = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_cat_id"));
			String PREFERENCE_SIM = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_sim"));
			String PREFERENCESE_OPTION1_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option1_name"));
			String PREFERENCESE_OPTION1_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option1_code"));
			String PREFERENCESE_OPTION2_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option2_name"));
			String PREFERENCESE_OPTION2_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option2_code"));
			String PREFERENCESE_OPTION3_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option3_name"));
			String PREFERENCESE_OPTION3_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option3_code"));
			String PREFERENCESE_OPTION4_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option4_name"));
			String PREFERENCESE_OPTION4_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option4_code"));
			String PREFERENCESE_OPTION5_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option5_name"));
			String PREFERENCESE_OPTION5_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option5_code"));
			String PREFERENCESE_OPTION6_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option6_name"));
			String PREFERENCESE_OPTION6_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option6_code"));
			String PREFERENCESE_OPTION7_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option7_name"));
			String PREFERENCESE_OPTION7_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option7_code"));
			String PREFERENCESE_OPTION8_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option8_name"));
			String PREFERENCESE_OPTION8_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option8_code"));
			String PREFERENCESE_OPTION9_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option9_name"));
			String PREFERENCESE_OPTION9_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option9_code"));
			String PREFERENCESE_OPTION10_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option10_name"));
			String PREFERENCESE_OPTION10_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option10_code"));
			String PREFERENCESE_OPTION11_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option11_name"));
			String PREFERENCESE_OPTION11_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option11_code"));
			String PREFERENCESE_OPTION12_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option12_name"));
			String PREFERENCESE_OPTION12_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option12_code"));
			String PREFERENCESE_OPTION13_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option13_name"));
			String PREFERENCESE_OPTION13_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option13_code"));
			String PREFERENCESE_OPTION14_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option14_name"));
			String PREFERENCESE_OPTION14_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option14_code"));
			String PREFERENCESE_OPTION15_NAME= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option15_name"));
			String PREFERENCESE_OPTION15_CODE= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option15_code"));
			String PREFERENCESE_EDIT1= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_ussd_edited"));
			String PREFERENCESE_EDIT2= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_country_iso"));
			String PREFERENCESE_EDIT3= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_currency"));
			String PREFERENCESE_EDIT4= preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_counter"));
			
			SHOW_CRIDIT_PREF = CRIDIT_PREF;
			SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
			SHOW_PREFERENCESE_CAT_CHECKKER = PREFERENCESE_CAT_CHECKKER;
			SHOW_PREFERENCESE_CAT_CHARGER = PREFERENCESE_CAT_CHARGKER;
			SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
			SHOW_PREFERENCESNAME = PREFERENCESNAME;
			SHOW_PREFERENCESCATID = PREFERENCESCATID;
			SHOW_PREFERENCES_SIM = PREFERENCE_SIM;
			SHOW_PREFERENCESE_OPTION1_NAME = PREFERENCESE_OPTION1_NAME;
			SHOW_PREFERENCESE_OPTION1_CODE = PREFERENCESE_OPTION1_CODE;
			SHOW_PREFERENCESE_OPTION2_NAME = PREFERENCESE_OPTION2_NAME;
			SHOW_PREFERENCESE_OPTION2_CODE = PREFERENCESE_OPTION2_CODE;
			SHOW_PREFERENCESE_OPTION3_NAME = PREFERENCESE_OPTION3_NAME;
			SHOW_PREFERENCESE_OPTION3_CODE = PREFERENCESE_OPTION3_CODE;
			SHOW_PREFERENCESE_OPTION4_NAME = PREFERENCESE_OPTION4_NAME;
			SHOW_PREFERENCESE_OPTION4_CODE = PREFERENCESE_OPTION4_CODE;
			SHOW_PREFERENCESE_OPTION5_NAME = PREFERENCESE_OPTION5_NAME;
			SHOW_PREFERENCESE_OPTION5_CODE = PREFERENCESE_OPTION5_CODE;
			SHOW_PREFERENCESE_OPTION6_NAME = PREFERENCESE_OPTION6_NAME;
			SHOW_PREFERENCESE_OPTION6_CODE = PREFERENCESE_OPTION6_CODE;
			SHOW_PREFERENCESE_OPTION7_NAME = PREFERENCESE_OPTION7_NAME;
			SHOW_PREFERENCESE_OPTION7_CODE = PREFERENCESE_OPTION7_CODE;
			SHOW_PREFERENCESE_OPTION8_NAME = PREFERENCESE_OPTION8_NAME;
			SHOW_PREFERENCESE_OPTION8_CODE  = PREFERENCESE_OPTION8_CODE;
			SHOW_PREFERENCESE_OPTION9_NAME = PREFERENCESE_OPTION9_NAME;
			SHOW_PREFERENCESE_OPTION9_CODE  = PREFERENCESE_OPTION9_CODE;
			SHOW_PREFERENCESE_OPTION10_NAME = PREFERENCESE_OPTION10_NAME;
			SHOW_PREFERENCESE_OPTION10_CODE  = PREFERENCESE_OPTION10_CODE;
			SHOW_PREFERENCESE_OPTION11_NAME = PREFERENCESE_OPTION11_NAME;
			SHOW_PREFERENCESE_OPTION11_CODE  = PREFERENCESE_OPTION11_CODE;
			SHOW_PREFERENCESE_OPTION12_NAME = PREFERENCESE_OPTION12_NAME;
			SHOW_PREFERENCESE_OPTION12_CODE  = PREFERENCESE_OPTION12_CODE;
			SHOW_PREFERENCESE_OPTION13_NAME = PREFERENCESE_OPTION13_NAME;
			SHOW_PREFERENCESE_OPTION13_CODE  = PREFERENCESE_OPTION13_CODE;
			SHOW_PREFERENCESE_OPTION14_NAME = PREFERENCESE_OPTION14_NAME;
			SHOW_PREFERENCESE_OPTION14_CODE  = PREFERENCESE_OPTION14_CODE;
			SHOW_PREFERENCESE_OPTION15_NAME = PREFERENCESE_OPTION15_NAME;
			SHOW_PREFERENCESE_OPTION15_CODE  = PREFERENCESE_OPTION15_CODE;
			// Listempty is "1" when none of the option names is set ("" or "null"), as in USSD_ALL_Activity.
			Listempty = "1";
			for (String Option_Name : new String[] {PREFERENCESE_OPTION1_NAME, PREFERENCESE_OPTION2_NAME, PREFERENCESE_OPTION3_NAME, PREFERENCESE_OPTION4_NAME, PREFERENCESE_OPTION5_NAME, PREFERENCESE_OPTION6_NAME, PREFERENCESE_OPTION7_NAME, PREFERENCESE_OPTION8_NAME, PREFERENCESE_OPTION9_NAME, PREFERENCESE_OPTION10_NAME, PREFERENCESE_OPTION11_NAME, PREFERENCESE_OPTION12_NAME, PREFERENCESE_OPTION13_NAME, PREFERENCESE_OPTION14_NAME, PREFERENCESE_OPTION15_NAME}) {
				// The names are compared with the literal "null" because go_Reset_all_Table writes
				// that string, not SQL NULL, into every option field. After a reset all fifteen
				// match and Listempty stays "1".
				if (!Option_Name.equals("null") && !Option_Name.equals("")) {
					Listempty = "0";
				}
			}
			SHOW_PREFERENCESE_EDIT1 = PREFERENCESE_EDIT1;
			SHOW_PREFERENCESE_COUNTRY_ISO = PREFERENCESE_EDIT2;
			SHOW_PREFERENCESE_CURRENCY= PREFERENCESE_EDIT3;
			SHOW_PREFERENCESE_COUNTER= PREFERENCESE_EDIT4;
			
		} catch(SQLiteException e) {
		} finally {	
			dbHelper21.close();
			preferencesCursor.close();
		}
	}
	
	
	/**
	 * Loads the latest credit row for the stored phone number into the CRIDIT_ fields. When the
	 * query returns no row, the fields keep whatever they held before.
	 */
	public void get_Handy_Nr_Cridit () {
		try {
			dbHelper211 = new CriditDbAdapter(this);
			dbHelper211.open();
			criditCursor = dbHelper211.fetch_Last_Schow_cridits(SHOW_PREFERENCESE_TL_NR);
			
			if (criditCursor.getCount() > 0 ) {
				CRIDIT_TIME  = criditCursor.getString(criditCursor.getColumnIndex("schow_cridit_time"));
				CRIDIT_VALUE  = criditCursor.getString(criditCursor.getColumnIndex("schow_cridit_value"));
				CRIDIT_STATUS = criditCursor.getString(criditCursor.getColumnIndex("schow_cridit_status"));
				CRIDIT_CHECKER = criditCursor.getString(criditCursor.getColumnIndex("schow_cridits_checker"));
				CRIDIT_TL_NR = criditCursor.getString(criditCursor.getColumnIndex("schow_cridits_tl_nr"));
				CRIDIT_CRIDITSCATID = criditCursor.getString(criditCursor.getColumnIndex("schow_cridits_cat_id"));
			}
			
		} catch(SQLiteException e) {
		} finally {	
			dbHelper211.close();
			criditCursor.close();
		}
				
		
		if ( CRIDIT_VALUE != null && !(CRIDIT_VALUE.equals("")) 
				&& CRIDIT_TL_NR != null && !(CRIDIT_TL_NR.equals("null")) && !(CRIDIT_TL_NR.equals(""))  ) {
			if ( CRIDIT_TL_NR.equals(PHONE_NUMBER_FINAL)) {
				
			}else {
			
			}	
		}
	}
	
	
	
	
	/**
	 * Decides which provider category the screen shows. If the credit flag is "1" and the number
	 * check passes, it uses the stored category id and marks the sim Registred. Otherwise it marks
	 * the sim New and looks the category up by operator name and country ISO. If that finds no
	 * row, the stored name is reused when it contains the operator name; otherwise an unknown
	 * placeholder is shown.
	 */
	public void get_provider_standart() {
		
		try {
			get_Handy_preference ();
	        	 
	        try {
	        	datasource22 = new CategoriesDbAdapter(this);
				datasource22.open();
				String phoneProvider22  = Util.get_Operator_Name(GuthabenActivity.this);
				String phoneNumber = Util.get_phoneNumber(GuthabenActivity.this);
				
				
				boolean isNr = true;
				// isNr stays true when the device reports no number or the flag is not "1". It
				// turns false only when the device number is missing from the stored one; for
				// example, device "1701234" against stored "+491701234" stays true because
				// contains matches the tail.
				if (!(phoneNumber.equals("")) && !(phoneNumber.equals(null)) &&  SHOW_CRIDIT_PREF.equals("1"))  {
				    if(SHOW_PREFERENCESE_TL_NR.contains(phoneNumber)) {
				    	isNr = true;
				    }else {
				    	isNr = false;
				    }
				}
				
				String Cat_Name;
				String Cat_Image;
				String Cat_Country;
				String Cat_Id;
				if (SHOW_CRIDIT_PREF.equals("1") && isNr) {
					My_Cat_Id = SHOW_PREFERENCESCATID;
					categoriesCursor = datasource22.fetchMyCatFromId(SHOW_PREFERENCESCATID);
						phoneNumber = SHOW_PREFERENCESE_TL_NR;
						Edit_Handy_preference("Registred");
				}else {
					Edit_Handy_preference("New");
					String phoneProvider2  = Util.get_Operator_Name(GuthabenActivity.this);
				    phoneNumber = Util.get_phoneNumber(GuthabenActivity.this);
					String selectproviderstantardchec = phoneProvider2;
					String country_iso  = Util.get_Operator_country_iso(GuthabenActivity.this);
					categoriesCursor = datasource22.fetchMyProviderFromName(selectproviderstantardchec,country_iso);
				}
				
				if (categoriesCursor.getCount() > 0) {
				// Read category data from the cursor
					Cat_Name = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_name"));
					// The two fixed phrases are removed and each double space becomes one. For
					// example, "X Prepaid Guthaben aufladen Y" turns into "X  Y" and then into "X
					// Y".
					Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
					Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
					Cat_Name = Cat_Name.replace("  ", " ");
					Cat_Image = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_image"));
					Cat_Id = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_id"));
					My_Cat_Id = Cat_Id;
					// The country appears after a dash separator, for example " - DE"; the unknown
					// case uses an empty string so nothing is appended.
					Cat_Country = " - "+ categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_country_iso"));
				}else {
					
					if (SHOW_CRIDIT_PREF != null && !SHOW_CRIDIT_PREF.equals("null") && SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCESNAME.contains(phoneProvider22) && isNr ) {
						Cat_Name = SHOW_PREFERENCESNAME;
					    Cat_Image = SHOW_PREFERENCESIMAGE;
						Cat_Id = SHOW_PREFERENCESCATID;
						My_Cat_Id = Cat_Id;
						Cat_Country = " - "+ SHOW_PREFERENCESE_COUNTRY_ISO;
					}else {
						Cat_Name = getString(R.string.text_unbekannt);
						// The placeholder image "c" is too short to download. Unless a cached file
						// named "c" exists, the image block below shows the alert and opens
						// PreferencesActivity.
						Cat_Image = "c";
						Cat_Id ="";
						My_Cat_Id = Cat_Id;
						Cat_Country = "";
						
					}
				}
				
				// Create Global Variables
				
				phoneNumber.replace(" ", "");
				// go_chec_fav and onStart compare this value with the stored number to decide
				// whether the device counts as registered.
				PHONE_NUMBER_FINAL = phoneNumber;
				// Numbers shorter than 6 characters are not shown, and TextView01 keeps its
				// previous text.
				if (phoneNumber.equals("") || phoneNumber.equals(null) || phoneNumber.length() < 6  ) {
					
				}else {
					TextView myTextView2 = (TextView)findViewById(R.id.TextView01);
					myTextView2.setText(phoneNumber);
				}
				
				TextView myTextView = (TextView)findViewById(R.id.textView2);
				myTextView.setText(Cat_Name);
				
				
				TextView myTextView5 = (TextView)findViewById(R.id.TextView10);
				myTextView5.setText(Cat_Country);
				
				
						ImageView iv = (ImageView) findViewById(R.id.imageView2);
						String[] Block = Cat_Image.toString().split("/");
						String image_name = Block[Block.length - 1].toString();
						File dir = Environment.getExternalStorageDirectory(); 
						
						File ImageFile = new File(dir,"/Aufladekarten24/Media/Cache/"+image_name);
						if (ImageFile.exists()) {
							Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
							iv.setImageBitmap(myBitmap);
						}else {
							if (Cat_Image.length() > 3 ) {
								ImageDownloader imageManager2 = new ImageDownloader();
								imageManager2.download(Cat_Image, iv);
							}else {
								// A short image string with no cached file is treated as an
								// unresolved provider. The alert icon is set, PreferencesActivity
								// is started, and finish() ends this screen.
								iv.setImageResource(R.drawable.alert); 
								Intent intent75 = new Intent(GuthabenActivity.this, PreferencesActivity.class);
								startActivity(intent75);
								finish();
							}
						}
						
						
					
			        } catch(SQLiteException e) {
			        } 
	
		}	finally {
			datasource22.close();
			categoriesCursor.close();
		}
	}
	
	
	
	public void go_Options(View view) {
		// The options screen is chosen by Listempty from the last preference read: the add screen
		// when no option name is stored, otherwise the options list.
		if (Listempty.equals("1")) {
			  Intent intent = new Intent(this, USSD_add_Activity.class);
			  startActivity(intent);
		}else {
			  Intent intent = new Intent(this, USSD_Options_Activity.class);
			  startActivity(intent);
		}
	}
	
	
	/**
	 * Stores the login page as the single temp web row, then starts WebViewActivity with no
	 * extras. go_account_funkt, go_cart, go_Transaktion and Start_Url_Web follow the same
	 * delete-then-insert order, so only one web row exists when the web view starts.
	 */
	public void go_account(View view) {
		try{
			datasource2 = new TempCursorDbAdapter(this);
			Long test;
			try { 
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				test =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/login.php?tpl=mobile_app&",null,null,null,null);
			} catch(SQLiteException e) {
			} finally {	
				datasource2.close();
			}
		}
		finally
		{
		}
		
		  //Start webviewActivity
		  Intent intent35 = new Intent(this, WebViewActivity.class);
		  startActivity(intent35);
		  
	}
	
	
	public void go_account_funkt() {
		
		try{
			datasource2 = new TempCursorDbAdapter(this);
			Long test;
			try { 
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				test =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/login.php?tpl=mobile_app&",null,null,null,null);
			} catch(SQLiteException e) {
			} finally {	
				datasource2.close();
			}
		}
		finally
		{
		}
		
		  //Start webviewActivity
		  Intent intent35 = new Intent(this, WebViewActivity.class);
		  startActivity(intent35);
		  
	}	
 
	
	
	
	/**
	 * The stored login link is used only if it is set, the user is not logged in (status not "1"),
	 * and the link status is not "0". In that case, password status "0" with login status "0"
	 * opens the link in the web view; password status "1" or login status "0" opens LoginActivity;
	 * an unset password status opens EditLoginActivity. In every other case, the plain login page
	 * is shown.
	 */
	public void go_login (View view) {
		get_login ();
		if (!Link_Login.equals("null") && !Link_Login.equals("") && !Login_Status.equals("1") && !Link_Login_Status.equals("0") ) {
			if (!Pw_Status.equals("null") && !Pw_Status.equals("")) {
				if (Pw_Status.equals("0") && Login_Status.equals("0") ) {
					Start_Url_Web(Link_Login+"&tpl=mobile_app&");
				}else if (Pw_Status.equals("1") || Login_Status.equals("0")) {
					  Intent intent = new Intent(this,LoginActivity.class);
					  startActivity(intent);
				}
			}else {
					 Intent intent = new Intent(this, EditLoginActivity.class);
					 startActivity(intent);	 
			}
		}else {
					go_account_funkt();
		}	
	}
	
	
	
	/**
	 * Copies the single login row into the login fields. go_login, go_Chec_Login and both close
	 * dialogs read those fields right after calling this.
	 */
	public void get_login () {
		
		try{
			datasource4 = new LoginDbAdapter(this);
				try { 
					datasource4.open();
					loginCursor = datasource4.fetchAllLogin();
					
					Pw_Login  = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
					Pw_Status  = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
					Link_Login  = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
					Link_Login_Status  = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
					Login_Status  = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
					Login_Time  = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
					Login_Remember  = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
					
				} catch(SQLiteException e) {
		
				} finally {	
							datasource4.close();
							loginCursor.close();
				}
			}
			finally
				{
						
					}
		}
		
	public void go_cart(View view) {
		
		try{
			datasource2 = new TempCursorDbAdapter(this);
			Long test;
			try { 
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				test =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/shopping_cart.php?tpl=mobile_app&",null,null,null,null);
			} catch(SQLiteException e) {
			} finally {	
				datasource2.close();
			}
		}
		finally
		{
		}
		
		  //Start webviewActivity
		  Intent intent35 = new Intent(this, WebViewActivity.class);
		  startActivity(intent35);
		  
	}
	
	
	public void go_All_Options(View view) {
		  Intent intent35 = new Intent(this, USSD_ALL_Activity.class);
		  startActivity(intent35);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
		// Returning true for these keys consumes them. Back therefore never finishes the activity
		// directly; it only asks, and the activity ends only through the Close button.
		switch(keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	    	 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	    		// set title
	    		alertDialogBuilder.setTitle("PrepaidShop");
	    		// set dialog message
	    		alertDialogBuilder
	    			.setMessage(getString(R.string.Aufladekartenschliessen))
	    			.setIcon(R.drawable.laden)
	    			.setCancelable(false)
	    			.setPositiveButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog,int id) {
	    					// if this button is clicked, close the dialog
	    					dialog.cancel();
	    				}
	    			  })
	    			.setNegativeButton(getString(R.string.Close),new DialogInterface.OnClickListener() {
	    				// Unlike go_home, this close path only resets the local login row and does
	    				// not call Log_Out_Web, so no server logoff request is sent.
	    				public void onClick(DialogInterface dialog,int id) {
	    					// zurücksetzen Login und beenden Activity
	    					get_login ();
	    						if (Login_Status.equals("1")) {
			    					Put_Log_Out();
			    					Toast.makeText(GuthabenActivity.this, getString(R.string.yourarlogout),Toast.LENGTH_LONG).show();	
			    				}
	    						
	    					GuthabenActivity.this.finish();
	    				}
	    		  	});
	    		// create alert dialog
	    		AlertDialog alertDialog = alertDialogBuilder.create();
	    		// show it
	    		alertDialog.show();
	        return true;
	    case KeyEvent.KEYCODE_MENU:
		  Intent intent35 = new Intent(this, MoreActivity.class);
		  startActivity(intent35);
	    return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	
	
	
	
/**
 * Rewrites the single login row unchanged except for a fresh time value and the login status. The
 * sixth argument of createLogin_all is that status, set to "0", which is what go_Chec_Login and
 * go_login test.
 */
public void Put_Log_Out () {
		
		try{
			datasource4 = new LoginDbAdapter(this);
			Long w;
			
				try { 	
					datasource4.open();
					loginCursor = datasource4.fetchAllLogin();
					
					Pw_Login  = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
					Pw_Status  = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
					Link_Login  = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
					Link_Login_Status  = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
					Login_Status  = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
					Login_Time  = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
					Login_Remember  = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
					
					datasource4.deleteAllLogin();
					Time now = new Time();
					w =  datasource4.createLogin_all( now.toString(), Link_Login , Link_Login_Status, Pw_Login, Pw_Status,"0",Login_Remember);
					
				
				} catch(SQLiteException e) {
		
				} finally {	
					
					datasource4.close();
					loginCursor.close();
				}
			}
			finally
				{
	
					}
		}	

	
/**
 * Runs only when Util reports connectivity. The session cookie is read from the temp web row on
 * the calling thread, and the request to the server's logoff page runs on a new thread, off the
 * main thread. Errors are only printed, so callers never learn whether the logoff reached the
 * server, and the thread keeps running after go_home finishes the activity.
 */
public void Log_Out_Web () {
		
		if (Util.getConnectivityStatus(this)) {
			try{
				dbHelper2 = new TempCursorDbAdapter(this);
				dbHelper2.open();
				try { 
					tempCursor = dbHelper2.fetchAllTempWebDataCurs();
					Session_Web  = tempCursor.getString(tempCursor.getColumnIndex("session_qookies"));
				}catch(SQLiteException e) {
		
				}
			}
			finally
				{
					dbHelper2.close();
					tempCursor.close();
				}
			
			//Open Web
			  Thread thread = new Thread(new Runnable(){
					   @Override
					   public void run() {
						   
						try {
						   try {
								URL url = new URL(Util.get_Server_Url(GuthabenActivity.this)+"logoff.php");
										
								    URLConnection  conn = url.openConnection();
								    conn.setRequestProperty("Cookie", Session_Web); // session cookie of the web login
								    conn.setDoOutput(true); // sagt URLConnection, es darf schreiben... (ein POST)
								    conn.connect();
								    // Requesting the input stream completes the exchange and
								    // receives the response, whose content is discarded.
								    conn.getInputStream().close();
								  
					
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						   
					   }
					  }
					  );
			
					  thread.start(); // anstarten
					  
		}
	}

/**
 * Same handoff as go_account, but for any URL; go_login passes the stored login link with the
 * mobile template parameters appended.
 */
public void Start_Url_Web (String Url_web) {
		
		try{
			datasource2 = new TempCursorDbAdapter(this);
			Long ww;
			try {
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				ww =  datasource2.createTempWebDataCurs(Url_web,null,null,null,null);
			} catch(SQLiteException e) {
			} finally {	
				datasource2.close();
			}
		}
		finally
		{
		}
		
		  //Start webviewActivity
		  Intent intent35 = new Intent(this, WebViewActivity.class);
		  startActivity(intent35);
		  
	}	
	
	
	
	
	
	protected  boolean call(String phoneNumber) {
		try {
			// ACTION_CALL places the call without user confirmation and needs the CALL_PHONE
			// permission. Any failure, including a denied permission, is swallowed here and
			// returns false.
			Intent Launchcall=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phoneNumber));	    
			startActivity(Launchcall);
					} catch (Exception e) {return false;}
		return true;
	}
	
	
	
	
	/**
	 * Inserts a row with fixed address and body into the SMS inbox content provider; no message is
	 * sent.
	 */
	public void go_SMS_send(View view) {
		
		  ContentValues values = new ContentValues();
		  values.put("address", "SENDER");
		  values.put("body", "foo bar");
		  getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	}
	
	
				
				
				/**
				 * No sent or delivery intents are passed, so no result of the send ever reaches
				 * this class.
				 */
				private void sendSMS_ext(String phoneNumber, String message)
		        {        
		              SmsManager sms = SmsManager.getDefault();
		              sms.sendTextMessage(phoneNumber, null, message, null, null);
		        }
				
	
	/**
	 * Shows a PIN dialog and recharges through the stored charger code. A code containing * or #
	 * is dialled as a USSD string; any other code is used as the SMS recipient, with the PIN as
	 * the message body. For example, "*123*" gives Call and "80888" gives SMS.
	 */
	public void go_Reedem_PIN(View view) {
		
		LayoutInflater li = LayoutInflater.from(context);
				View promptsView = li.inflate(R.layout.dialog_reedem_code, null);
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
							
			
						if (SHOW_PREFERENCESE_CAT_CHARGER.contains("*") || SHOW_PREFERENCESE_CAT_CHARGER.contains("#")) {
						Charge_Method = "Call";
						}else {
						Charge_Method = "SMS";
						}
						
			
						String Data_prefix = Charge_Method;
						if (Data_prefix.contains("Call")) {
							Data_prefix = Data_prefix.replace("Call", "");
						}else if (Data_prefix.contains("SMS")) {
							Data_prefix = Data_prefix.replace("SMS", "");
						}
						// Charge_Method is only ever Call or SMS at this point, so once the word
						// and the spaces are removed, the input box starts empty.
						Data_prefix = Data_prefix.replace(" ", "");
				
							// set prompts_user.xml to alertdialog builder
							alertDialogBuilder.setView(promptsView);
				
							final EditText userInput = (EditText) promptsView
									.findViewById(R.id.editTextDialogUserInput);
				
							userInput.setText(Data_prefix);
				
							// set dialog message
							alertDialogBuilder
								.setCancelable(false)
								.setPositiveButton(getString(R.string.redeem_code),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										// get user input and set it to result
					
										text_Recharge_PIN = userInput.getText().toString();
					
										text_Recharge_PIN = text_Recharge_PIN.replace(" ", "");
										
										if (!(Charge_Method.equals(""))) {
											
											try
										    {
												// The parsed value is only a check: the PIN, with
												// spaces removed, must be a decimal that fits in a
												// long. "1234 5678" passes as "12345678", while
												// "12a4" or a 20-digit PIN throws and shows the
												// invalid toast.
												Long l = Long.parseLong(text_Recharge_PIN);
												
													if (Charge_Method.equals("Call")) {
														
														try { 
														// Each # is swapped for a placeholder and then for
														// Uri.encode("#"), which is "%23". For example,
														// charger "*100*" and PIN "1234" dial
														// tel:*100*1234%23. A raw # would start a URI
														// fragment and cut the number short.
														String charger = SHOW_PREFERENCESE_CAT_CHARGER+text_Recharge_PIN+"#";
														charger = charger.replace("#", "mCm");
														String kod = Uri.encode("#");
														if (call(charger.replace("mCm", kod))) {
															Toast.makeText(GuthabenActivity.this, "Recharge in processing...",1000).show();
														} else {
															Toast.makeText(GuthabenActivity.this, "Recharge failed !!",1000).show();
														}
														} catch (Exception e) {}
												
													}else if (Charge_Method.equals("SMS")) {
														
														// Unlike the dial path, this sends the PIN exactly
														// as typed minus spaces, with no trailing #.
														sendSMS_ext( SHOW_PREFERENCESE_CAT_CHARGER,text_Recharge_PIN);
														Toast.makeText(GuthabenActivity.this, "Recharge in processing...",1000).show();
														
													}
												
										    
											}
											catch(NumberFormatException nfe)
											{
												Toast.makeText(GuthabenActivity.this, "Invalid PIN Code !!",1000).show();
												
											}
											
										}else {
											Toast.makeText(GuthabenActivity.this, "Invalid PIN Code !!",1000).show();
										}
				
								    }
								})
								.setNegativeButton(getString(R.string.Cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										dialog.cancel();
									}
								});
				
								// create alert dialog
								AlertDialog alertDialog = alertDialogBuilder.create();
				
								// show it
								alertDialog.show();
	}
	
	/**
	 * Shows the login icon and label unless the stored login status is exactly "1", in which case
	 * the account icon and label are shown; onResume calls this first so the button matches the
	 * row after returning from a login screen.
	 */
	public void go_Chec_Login() {
		get_login();
		if (!(Login_Status.equals("1"))) {
			Button b = (Button)findViewById(R.id.button3);
			b.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.icon054, 0, 0);
			b.setText(getString(R.string.button_login));
		}else {
			Button b = (Button)findViewById(R.id.button3);
			b.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.icon123, 0, 0);
			b.setText(getString(R.string.menu_account));
		}
	}

	
	
	 public void lineGraphHandler(View target)
	    {
	        // LineGraph builds the intent itself; this handler only starts it.
	        LineGraph line = new LineGraph();
	        Intent lineIntent = line.getIntent(this);
	        startActivity(lineIntent);
	    }
	
	
	public void go_History(View view) {
	
			Intent intent25;
		// A credit flag of "1" opens the history. Anything else, including the "" default before
		// preferences are read, opens ToCriditActivity with a hint toast.
		if (SHOW_CRIDIT_PREF.equals("1")) {
			 intent25 = new Intent(this, CriditHistoryActivity.class);
			
		}else {
			 intent25 = new Intent(this, ToCriditActivity.class);
				Toast.makeText(GuthabenActivity.this, getString(R.string.plPutData), Toast.LENGTH_LONG).show();
		}
		startActivity(intent25);
		
	}
	
	
	
	/**
	 * Seeds the temp handy row with the chec marker and refreshes only the credit flag from
	 * preferences. If the number counts as registered, it dials the stored checker code directly.
	 * Otherwise it opens ToCriditActivity in chec mode.
	 */
	public void go_chec_fav(View view){

		 try{
			 datasource2 = new TempCursorDbAdapter(this);
				Long RID;
				// Delete Temp Data & Save Tempo info
				try {
					datasource2.open();
					datasource2.deleteAllTempHandyDataCurs();
					RID = datasource2.createTempHandyDataCurs("chec",  "null", "chec");
					
				} catch (SQLiteException e) {
				}finally {
					datasource2.close();
				}
			}
			finally {
			}
		 
		 	try {
				dbHelper21 = new PreferencesDbAdapter(this);
				dbHelper21.open();
				preferencesCursor = dbHelper21.fetchAllPreferences();
				String CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit"));
				SHOW_CRIDIT_PREF = CRIDIT_PREF;
				
				} catch(SQLiteException e) {
			} finally {	
				dbHelper21.close();
				preferencesCursor.close();
			}
			
			
		// SHOW_PREFERENCES_SIM holds the value read at the start of the last
		// get_provider_standart, before that call rewrote the sim field. A switch to Registred
		// therefore shows up here only after the next refresh.
		if (SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred") && SHOW_PREFERENCESE_TL_NR.equals(PHONE_NUMBER_FINAL) ) {
			
			 v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(50);
			
			 // Dial the balance check code
		
		try { 
			// Uses the same # encoding as the PIN recharge, so a code such as "*101#" is dialled
			// as *101%23.
			String charger = SHOW_PREFERENCESE_CAT_CHECKKER;
			charger = charger.replace("#", "mCm");
			String kod = Uri.encode("#");
			call((charger).replace("mCm", kod));
		
			} catch (Exception e) {}
		}else {
			Intent intent = new Intent(this, ToCriditActivity.class);
			String categorieid = "chec";
			//Send on Final Activity
			
			intent.putExtra(SELECT_PROVIDER_STANDART, SELECT_PROVIDER_STANDART.toString());
		    intent.putExtra(SELECT_CAT, categorieid);
		    startActivity(intent);
		}
			
	}
	
	
	/**
	 * Same seeding as go_chec_fav, but with no catch, so a database error propagates to the
	 * caller. It always opens ProviderActivity in chec mode without checking registration.
	 */
	public void go_chec_fav2(View v){
		// ProviderActivity takes the balance-check mode from the temp handy row, as go_chec_fav leaves it
		datasource2 = new TempCursorDbAdapter(this).open();
		datasource2.deleteAllTempHandyDataCurs();
		datasource2.createTempHandyDataCurs("chec", "null", "chec");
		datasource2.close();
		Intent intent = new Intent(this, ProviderActivity.class);
		String categorieid = "chec";
		//Send on Final Activity
		intent.putExtra(SELECT_CAT, categorieid);
		intent.putExtra(SELECT_PROVIDER_STANDART, SELECT_PROVIDER_STANDART.toString());
		startActivity(intent);
			
	}
	
	
	
	/**
	 * Same confirmation as the back key, but Close also sends the server logoff through
	 * Log_Out_Web before resetting the local login row.
	 */
	public void go_home(View view) {
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		// set title
		alertDialogBuilder.setTitle("PrepaidShop");
		// set dialog message
		alertDialogBuilder
			.setMessage(getString(R.string.Aufladekartenschliessen))
			.setIcon(R.drawable.laden)
			.setCancelable(false)
			.setPositiveButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// if this button is clicked, close the dialog
					dialog.cancel();
				}
			  })
			.setNegativeButton(getString(R.string.Close),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// zurücksetzen Login und beenden Activity
					get_login ();
						if (Login_Status.equals("1")) {
							Log_Out_Web ();
	    					Put_Log_Out();
	    					Toast.makeText(GuthabenActivity.this, getString(R.string.yourarlogout),Toast.LENGTH_LONG).show();	
	    				}
						
					GuthabenActivity.this.finish();
				}
		  	});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	
	}
	
	
	public void go_Select_Provider() {
		try{
			datasource2 = new TempCursorDbAdapter(this);
				Long RID;
				Long IID;
				try {
					datasource2.open();
					// Both temp tables are cleared and reseeded. The web row carries the current
					// My_Cat_Id and keeps the stored web session (Log_Out_Web reads it), and the
					// handy row is marked "prod".
					Cursor webCursor = datasource2.fetchAllTempWebDataCurs();
					// The session is read before the delete because deleteAllTempWebDataCurs would
					// remove it; an empty table yields a null session.
					String session = webCursor.getCount() > 0 ? webCursor.getString(webCursor.getColumnIndex("session_qookies")) : null;
					webCursor.close();
					datasource2.deleteAllTempWebDataCurs();
					datasource2.deleteAllTempHandyDataCurs();
					RID = datasource2.createTempHandyDataCurs("prod",  "null", "prod");
					IID = datasource2.createTempWebDataCurs(null,null,My_Cat_Id,null,session);
					
				} catch (SQLiteException e) {
				}finally {
					datasource2.close();
				}
				
				
			}
			finally {
				
			}

	}
	
	
	
	/**
	 * Marks the handy row with new_fav, adds a web row carrying My_Cat_Id, and switches to tab 1.
	 * Navigation happens through the tab switch, not by starting the ValuesActivity intent built
	 * below. go_fav_cart calls this when no favourite link is stored.
	 */
	public void go_Provider() {
		try{
			datasource2 = new TempCursorDbAdapter(this);
				Long RID;
				Long IID;
				try {
					datasource2.open();
					datasource2.deleteAllTempHandyDataCurs();
					RID = datasource2.createTempHandyDataCurs("prod", "new_fav", "prod");
					IID = datasource2.createTempWebDataCurs(null,null,My_Cat_Id,null,null);
					
				} catch (SQLiteException e) {
				}finally {
					datasource2.close();
				}
				
			}
			finally {
				
			}

		  Intent intent = new Intent(this, ValuesActivity.class);
		  String selectcat = "prod";
		  //Send on Final Activity
		  intent.putExtra(SELECT_CAT, selectcat);
		 // with this parameters
		  switchTabSpecial(1);
	}
	
	
	
	/**
	 * Same seeding with "null" in place of new_fav, then starts ValuesActivity in prod mode.
	 */
	public void go_Provider(View view) {
try{
			datasource2 = new TempCursorDbAdapter(this);
				Long RID;
				Long IID;
				try {
					datasource2.open();
					datasource2.deleteAllTempHandyDataCurs();
					RID = datasource2.createTempHandyDataCurs("prod", "null", "prod");
					IID = datasource2.createTempWebDataCurs(null,null,My_Cat_Id,null,null);
					
				} catch (SQLiteException e) {
				}finally {
					datasource2.close();
				}
				
			}
			finally {
				
			}

		  Intent intent = new Intent(this, ValuesActivity.class);
		  String selectcat = "prod";
		  //Send on Final Activity
		  intent.putExtra(SELECT_CAT, selectcat);
		 // with this parameters
		  startActivity(intent);
	}
	
	
	
	public void go_get_provider(View view) {
		  // The tab switch happens before ProviderActivity starts, so the parent shows tab 1
		  // underneath it.
		  switchTabSpecial(1);
		  Intent intent25 = new Intent(this, ProviderActivity.class);
		  startActivity(intent25);
	}
	public void go_more(View view) {
		
		Intent intent25 = new Intent(this, MoreActivity.class);
		startActivity(intent25);
		
	}
	
	public void go_more() {
		Intent intent25 = new Intent(this, MoreActivity.class);
		startActivity(intent25);
	}
	
	
	/**
	 * Opens the same login page as go_account, through the same temp web row handoff.
	 */
	public void go_Transaktion(View view) {
		try{
			datasource2 = new TempCursorDbAdapter(this);
			Long test;
			try { 
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				test =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/login.php?tpl=mobile_app&",null,null,null,null);
			} catch(SQLiteException e) {
			} finally {	
				datasource2.close();
			}
		}
		finally
		{
		}
		
		  //Start webviewActivity
		  Intent intent35 = new Intent(this, WebViewActivity.class);
		  startActivity(intent35);
		  
	}
	
	
	
	@Override
	protected void onResume(){
	    super.onResume();
	    // Runs before the temp handy row is read, so the login button is updated even if the
	    // database steps below fail.
	    go_Chec_Login();
    
	    try {
				dbHelper2 = new TempCursorDbAdapter(this);
				dbHelper2.open();
				try {
					tempCursor = dbHelper2.fetchAllTempHandyDataCurs();
					
						String Cat_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_cat"));
						String Phone_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_phone"));
						String Prod_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_prod"));
					
						// A chec_prod containing "//" switches to tab 1 and opens
						// ProviderActivity. One containing "/-/" but not "//", for example
						// "x/-/y", only switches the tab. Both branches replace the row first,
						// built from the read chec_cat, the literal "null" and the read
						// chec_phone.
						if (Prod_Chec.contains("//") ) {
							switchTabSpecial(1);
							dbHelper2.deleteAllTempHandyDataCurs();
							Long RID;
							RID = dbHelper2.createTempHandyDataCurs(Cat_Chec,  "null", Phone_Chec);
							
							 Intent intent25 = new Intent(this, ProviderActivity.class);
							  startActivity(intent25);
							 
						 }else if (Prod_Chec.contains("/-/")) {
							switchTabSpecial(1);
							dbHelper2.deleteAllTempHandyDataCurs();
							Long RID;
							RID = dbHelper2.createTempHandyDataCurs(Cat_Chec,  "null", Phone_Chec);
						 }			
				} catch(SQLiteException e) {
				} finally {	dbHelper2.close();
							tempCursor.close();
				}
			}
		finally
		{
		}
	    
	    // Provider, favourite and temp rows are refreshed only while Util.isServiceRunning reports
	    // true. get_provider_standart goes first because go_Select_Provider stores the My_Cat_Id
	    // it sets.
	    if (Util.isServiceRunning(GuthabenActivity.this)) {
	   	
	    get_provider_standart ();
	    displayOneFavorite();
	    go_Select_Provider();
	    }
	    
	}
	
	
	
	@Override
	protected void onPause(){
		super.onPause();
		
		
	}
	
	
	@Override
	protected void onStart(){
		super.onStart();
		// On the very first start the SHOW_ fields still hold "", so the registration test fails
		// and, while firstRun is unset, ToCriditActivity opens in chec mode. On later starts the
		// fields hold values from the previous resume.
		if (!(SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred") && SHOW_PREFERENCESE_TL_NR.equals(PHONE_NUMBER_FINAL))) {
				if(getFirstRun()) {
					Intent intent = new Intent(this, ToCriditActivity.class);
					String categorieid = "chec";
					//Send on Final Activity
					intent.putExtra(SELECT_PROVIDER_STANDART, SELECT_PROVIDER_STANDART.toString());
					intent.putExtra(SELECT_CAT, categorieid);
					startActivity(intent);
					
				}
		}
		// Runs on every start, so the credit screen can open at most once, while the firstRun flag
		// still reads true.
		setRunned();
	}	
		
	
	
public void go_mydownloads() {
	
	  Intent intent25 = new Intent(this, MyDownloadsActivity.class);
	  startActivity(intent25);
}


public void go_Favorites() {
	
	  Intent intent25 = new Intent(this, FavoritesActivity.class);
	  startActivity(intent25);

}



public void go_toCridit() {
	
	  Intent intent25 = new Intent(this, ToCriditActivity.class);
	  startActivity(intent25);
}



public void go_widget_edit() {
	  Intent intent25 = new Intent(this, Widget_Edit_Activity.class);
	  startActivity(intent25);
}


public void go_preferences() {
	  Intent intent25 = new Intent(this, PreferencesActivity.class);
	  startActivity(intent25);
}

	
public void go_preferences_ussd() {
	
	// Same choice as go_Options, reached from the drawer instead of a button.
	if (Listempty.equals("1")) {
		  Intent intent = new Intent(this, USSD_add_Activity.class);
		  startActivity(intent);
	}else {
		  Intent intent = new Intent(this, USSD_Options_Activity.class);
		  startActivity(intent);
	}
}



/**
 * Picks one of three payment-page URLs according to which marker string R.string.app_lang
 * contains, with the last one as the fallback. It is stored as the single temp web row before the
 * web view opens.
 */
public void go_Payment() {
	try{
			datasource2 = new TempCursorDbAdapter(this);
			Long ww;
			try {
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				
				String App_Lang = getString(R.string.app_lang);
				if (App_Lang.contains("4l5u6de")) {
				 ww =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/Zahlung/Bezahlmethoden::47.html?tpl=mobile_app&language=de&",null,null,null,null);
				}else if (App_Lang.contains("8m5n7fr")) {
					 ww =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/Zahlung/Bezahlmethoden::47.html?tpl=mobile_app&language=fr&",null,null,null,null);	
				}else {
					 ww =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/Payment/Payment-methods::47.html?tpl=mobile_app&language=en&",null,null,null,null);	
				}
			} catch(SQLiteException e) {
			} finally {	
				datasource2.close();
			}
		}
		finally
		{
		}
		
		  //Start webviewActivity
		  Intent intent35 = new Intent(this, WebViewActivity.class);
		  startActivity(intent35);
}


public void go_Impressum() {
	
	  Intent intent25 = new Intent(this, AboutMeActivity.class);
	  startActivity(intent25);
}


/**
 * Same marker-based choice as go_Payment, selecting among the contact-page URLs.
 */
public void go_kontakt() {
try{
			datasource2 = new TempCursorDbAdapter(this);
				Long ww;
				try {
					datasource2.open();
					datasource2.deleteAllTempWebDataCurs();
					
					String App_Lang = getString(R.string.app_lang);
					if (App_Lang.contains("4l5u6de")) {
					 ww =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/Kontakt:_:7.html?tpl=mobile_app&language=de&",null,null,null,null);
					}else if (App_Lang.contains("8m5n7fr")) {
						 ww =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/Kontakt:_:7.html?tpl=mobile_app&language=fr&",null,null,null,null);	
					}else {
						 ww =  datasource2.createTempWebDataCurs("https://www.prepaidshop.example/Contact:_:7.html?tpl=mobile_app&language=en&",null,null,null,null);	
					}
				} catch(SQLiteException e) {
				} finally {	
					datasource2.close();
				}
			}
			finally
			{
			}
			
			  //Start webviewActivity
			  Intent intent35 = new Intent(this, WebViewActivity.class);
			  startActivity(intent35);
	
	  
	
}

public void go_Update() {
	
	  alertDialogBuilder = new AlertDialog.Builder(this);
	  // Without connectivity only the no-network dialog appears; otherwise the user must confirm
	  // before UpdateScreen starts.
	  if (!Util.getConnectivityStatus(GuthabenActivity.this)) {
          ShowAirplaneDialog();
	  }else {
			// set dialog message
      alertDialogBuilder.setTitle("PrepaidShop: Update");
			alertDialogBuilder
				.setMessage(getString(R.string.msgUpdate))
				.setCancelable(false)
				.setIcon(R.drawable.software_update)
				.setPositiveButton("Update ",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
								try {
									Intent i = new Intent(GuthabenActivity.this,UpdateScreen.class);
									startActivity(i);
								} catch(SQLiteException e) {
								} finally {	
									dialog.cancel();
								}
						}
				  })
				.setNegativeButton("Abbrechen.",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, close the dialog
						dialog.cancel();
					}
				});
			
			/** 
			 * creating and showing alert dialog
			 */
			AlertDialog alertDialog = alertDialogBuilder.create();
			
			alertDialog.show();
			
	  }
}


public void go_Reset() {
	
	alertDialogBuilder = new AlertDialog.Builder(this);
	alertDialogBuilder.setTitle("PrepaidShop: Werkseinstellung");
    alertDialogBuilder
		.setMessage(getString(R.string.msgWerkseinstellung))
		.setCancelable(false)
		.setIcon(R.drawable.alert)
		.setPositiveButton("Alles Löschen !!",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					Intent i;
					// The toast and the start of WaitScreen sit in finally, so they follow the
					// reset even if it threw.
					try {
							// Remove All Data !!
						go_Reset_all_Table();
						
					} catch(SQLiteException e) {
					} finally {
						Toast.makeText(GuthabenActivity.this, "App. Erfolgreich zurückgesetzt !!",Toast.LENGTH_LONG).show();	
						i = new Intent(GuthabenActivity.this,WaitScreen.class);
						startActivity(i);
						dialog.cancel();
					}
				}
				
		  })
		.setNegativeButton("Abbrechen.",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// if this button is clicked, close the dialog
				dialog.cancel();
			}
		});
	
	/** 
	 * creating and showing alert dialog
	 */
	AlertDialog alertDialog = alertDialogBuilder.create();
	
	alertDialog.show();
	
}
	
/**
 * Returns every table to its default row, each in its own try, so a failure in one table does not
 * stop the rest. The defaults are: the literal "null" in the temp, login and preference text
 * fields; login status "0"; credit flag "0"; no favourites at all; and fixed starting values for
 * the balance and credit rows.
 */
public void go_Reset_all_Table(){
		
			datasource222 = new TempCursorDbAdapter(this);
			Long ww;
			try {
				datasource222.open();
				datasource222.deleteAllTempHandyDataCurs();
				ww =  datasource222.createTempHandyDataCurs("null","null", "null");
			} catch(SQLiteException e) {
			} finally {	
				datasource222.close();
			}
			
			datasource222 = new TempCursorDbAdapter(this);
			try {
				datasource222.open();
				datasource222.deleteAllTempWebDataCurs();
				datasource222.createTempWebDataCurs("null","null","null","0","0");
			} catch(SQLiteException e) {
			} finally {	
				datasource222.close();
			}
		
			datasource4 = new LoginDbAdapter(this);
			Long w;
			try {
				datasource4.open();
				datasource4.deleteAllLogin();
				Time now = new Time();
				w =  datasource4.createLogin_all( now.toString(), "null"  ,"null", "null", "null","0","null");
			} catch(SQLiteException e) {
			} finally {	
				datasource4.close();
			}
			
			datasource44 = new FavoritesDbAdapter(this);
			try {
				datasource44.open();
				datasource44.deleteAllFavorites();
				
			} catch(SQLiteException e) {
			} finally {	
				datasource44.close();
			}
			
			
			datasource5 = new PreferencesDbAdapter(this);
			Long r;
			try {
				datasource5.open();
				datasource5.deleteAllPreferences();
				r =  datasource5.createPreferences("0", "null", "null", "null", "null", "null", "null", "null",
						  "null", "null", "null", "null", "null", "null", "null", "null", "null", "null", "null", "null",
						  "null", "null", "null", "null", "null", "null", "null", "null", "null", "null", "null", "null",
						  "null", "null", "null", "null", "null", "null", "null", "null", "null", "null");
				
			} catch(SQLiteException e) {
			} finally {	
				datasource5.close();
			}
			
			
			datasource77 = new BallanceDbAdapter(this);
			try {
				datasource77.open();
				datasource77.deleteAllCHECBALLANCE();
				Long uu;
				// The balance row gets fixed default values, the localized monthly title, and the
				// period start computed by Util.
				uu =  datasource77.createCHECBALLANCE( "10800000", "60/10","0","0","0","0","0","0","200","50","524288000","0","0",getString(R.string.title_monthly),Util.get_Period_Start_Today());
				
			} catch(SQLiteException e) {
			} finally {	
			datasource77.close();
			}
			
			
			
			datasource55 = new CriditDbAdapter(this);
			try {
				datasource55.open();
				
				Time time;
				time = new Time();
				time.setToNow();
				// Builds year.month.day - hour:minute with each part after the year padded to two
				// digits. For example, month 4, day 5, hour 9 and minute 3 become "04.05 - 09:03".
				// Time.month counts from 0 and is written as stored.
				String now = time.year + "." + (StringParser(time.month+"")) + "."
					+ (StringParser(time.monthDay+"")) + " - " + (StringParser(time.hour + ""))
					+ ":" + (StringParser(time.minute+"")) ;
				
				datasource55.deleteAllSchow_cridits();
				Long uu;
				uu =  datasource55.createSchow_cridits(  now,   "0","0","null", "null", "null" );
				
				
			} catch(SQLiteException e) {
			} finally {	
				datasource55.close();
			}
	}


/**
 * Left-pads with zeros up to two characters: "7" becomes "07", "" becomes "00", and "12" or longer
 * input is returned unchanged.
 */
public String StringParser(String input) {
	StringBuffer buf = new StringBuffer(input);
	while (buf.length() < 2)
		buf.insert(0, '0');
	String output = buf.toString();
	return output;
}

	public void ShowAirplaneDialog() {
	// OK has no listener, so it only dismisses the dialog.
	new AlertDialog.Builder(this)
	.setTitle(getString(R.string.app_name))
	.setIcon(R.drawable.no_network)
	.setMessage(getString(R.string.msgNoNet))
	.setPositiveButton(android.R.string.ok, null).show();
	}
	
	/**
	 * Gives each distinct string a fixed id equal to its index in the list. A repeated string
	 * keeps the index of its last occurrence; for example, ["a","b","a"] maps a to 2 and b to 1,
	 * so getItemId(0) returns 2.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {
	    HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

	    public StableArrayAdapter(Context context, int textViewResourceId,
	        List<String> objects) {
	      super(context, textViewResourceId, objects);
	      for (int i = 0; i < objects.size(); ++i) {
	        mIdMap.put(objects.get(i), i);
	      }
	    }

	    @Override
	    public long getItemId(int position) {
	      String item = getItem(position);
	      // A string not present when the adapter was built has no map entry, and unboxing that
	      // null would throw a NullPointerException.
	      return mIdMap.get(item);
	    }

	    @Override
	    public boolean hasStableIds() {
	      return true;
	    }

	  }

	
	

}
