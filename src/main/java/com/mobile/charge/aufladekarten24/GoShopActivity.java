/*
 * Builds the checkout screen for a prepaid recharge product or category, then sends the user to
 * the shop web view, favorites, contact picker or login flow. onCreate picks one of three sources
 * for the selection: intent extras from ValuesActivity/ProviderActivity, a pending product id left
 * once in the temp web data table, or a category only. It fills the static SELECT_* fields, which
 * the click handlers read later. Most navigation handlers first replace a row in
 * TempCursorDbAdapter and then start the next activity, so the write must come before
 * startActivity. A global layout listener collapses the menu and logo while the soft keyboard is
 * open.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class GoShopActivity extends Activity
{
/**
 * Intent extra keys. The SELECT_* fields below start as key strings but are static and not final,
 * and onCreate overwrites them with the current selection, so every instance and any reader shares
 * the last values written.
 */
public final static String EXTRA_MESSAGE = "com.mobile.aufladekarten24.MESSAGE";
public final static String SELECT_CAT = "com.mobile.aufladekarten24.SELECTCAT";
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
 * Start as empty strings; onCreate overwrites them from the first preferences row.
 */
String SHOW_CRIDIT_PREF = "";
String SHOW_PREFERENCESE_TL_NR = "";
String SHOW_PREFERENCESE_CHECKER = "";
String SHOW_PREFERENCESIMAGE = "";
String SHOW_PREFERENCESNAME = "";
String SHOW_PREFERENCESCATID = "";
/**
 * Kept so the AlertDialog builders inside the click handlers can use the activity as their
 * context.
 */
final Context context = this;
/**
 * Request code for the contact picker, matched again in onActivityResult.
 */
private static final int RET_PICK_CONTACT_FROM_LIST = 2;
ContactAccessor mContactAccessor = ContactAccessor.getInstance();
private String mLastRequestPhoneNumber;
private String mLastRequestTitle;
private String mLastPhotoUri;   
ScrollView my_scroll;
LinearLayout mainLayout;
LinearLayout mainLayout2;
/**
 * Screen height in pixels, refreshed on configuration change; the layout listener compares the
 * root layout height against it.
 */
int mHeight = 0;
/**
 * Normal heights of the menu and logo, restored once the keyboard closes.
 */
int Menu_Height = 0;
int logo_height = 0;
/**
 * Saved scroll view height while the keyboard is open; null means nothing is saved, so it is
 * captured only once per opening.
 */
Integer scroll_height = null;
private FavoritesDbAdapter datasource4;    
private TempCursorDbAdapter datasource02;  
private TempCursorDbAdapter datasource2;  
private TempCursorDbAdapter datasource22;  
private LoginDbAdapter datasource44;
Cursor c2;
Cursor c21;
Cursor c44;
Cursor cursor;
Cursor c;
private ProductsDbAdapter datasource;
private TempCursorDbAdapter dbHelper2;
private PreferencesDbAdapter dbHelper21;
String Login_Status;
String Pw_Login;
String Link_Login;
String Login_Time;
String Login_Remember;
String Toggle_Login_Remember;
String Pw_Status;
String Link_Login_Status;
/**
 * Product id left in the temp web data row; the three-part test (not null, not "", not "null") is
 * repeated everywhere it decides the pending-product path.
 */
private String Pro_Id_Chec;
private String Prod_Name;
private String Prod_Image;
private String Prod_Id;
private String Cat_Name;
private String Cat_Image;
private String Cat_Id;
SharedPreferences mPrefs;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_go_shop);
	Context mContext=getApplicationContext();
	mPrefs = mContext.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
	  try {
          // Reads the pending product id from the temp web data cursor, which the code reads in
          // place without moving it.
          dbHelper2 = new TempCursorDbAdapter(this);
          dbHelper2.open();
          try {
			c2 = dbHelper2.fetchAllTempWebDataCurs();
	          Pro_Id_Chec = c2.getString(c2.getColumnIndex("chec_prod_id"));
		} catch (SQLiteException e) {
			
		}
        } finally {
          
          // The temp web data is cleared only when a real id was found, so a pending product is
          // used once and does not come back on the next start.
          if(Pro_Id_Chec != null && !Pro_Id_Chec.equals("") && !Pro_Id_Chec.equals("null")) {
            dbHelper2.deleteAllTempWebDataCurs();
            }

        dbHelper2.close();
        c2.close();
        }
	  // With a pending id, the product and category fields come from the products table, and the
	  // category name loses its suffix text.
	  if(Pro_Id_Chec != null && !Pro_Id_Chec.equals("") && !Pro_Id_Chec.equals("null")) {
	  try {
          datasource = new ProductsDbAdapter(this);
          datasource.open();
          c = datasource.fetchAllProductes_by_ID(Pro_Id_Chec);
          Prod_Name = c.getString(c.getColumnIndex("productes_name"));
          Prod_Image = c.getString(c.getColumnIndex("productes_image"));
          Prod_Id = c.getString(c.getColumnIndex("productes_id"));
          Cat_Name = c.getString(c.getColumnIndex("pcategories_name"));
          Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
          Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
          Cat_Image = c.getString(c.getColumnIndex("pcategories_image"));
          Cat_Id = c.getString(c.getColumnIndex("pcategories_id"));
          } catch (SQLiteException e) {
        	
          } finally {
            datasource.close();
            c.close();
          }
	  }
    try {
        dbHelper21 = new PreferencesDbAdapter(this);
        dbHelper21.open();
        c21 = dbHelper21.fetchAllPreferences();
       String CRIDIT_PREF = c21.getString(c21.getColumnIndex("preferences_schow_cridit"));
       String PREFERENCESE_TL_NR = c21.getString(c21.getColumnIndex("preferences_tl_nr"));
       String PREFERENCESE_CHECKER = c21.getString(c21.getColumnIndex("preferences_checker"));
       String PREFERENCESIMAGE = c21.getString(c21.getColumnIndex("preferences_image"));
       String PREFERENCESNAME = c21.getString(c21.getColumnIndex("preferences_name"));
       String PREFERENCESCATID = c21.getString(c21.getColumnIndex("preferences_cat_id"));
        SHOW_CRIDIT_PREF = CRIDIT_PREF;
        SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
        SHOW_PREFERENCESE_CHECKER = PREFERENCESE_CHECKER;
        SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
        SHOW_PREFERENCESNAME = PREFERENCESNAME;
        SHOW_PREFERENCESCATID = PREFERENCESCATID;
      } catch (SQLiteException e) {
      	
      } finally {
        dbHelper21.close();
        c21.close();
      }
  
	// ### DEFINE THE SELECTED VALUE (CATEGORIE OR PRODUCT)
	Intent intentselect = getIntent();
	String selectcat = intentselect.getStringExtra(ProviderActivity.SELECT_CAT); 
	String selectcat_id = intentselect.getStringExtra(ProviderActivity.CATEGORIE_ID); 
	String categorieid = intentselect.getStringExtra(ProviderActivity.CATEGORIE_ID);
	String productid = intentselect.getStringExtra(ValuesActivity.PRODUCT_ID); 
	String productname = intentselect.getStringExtra(ValuesActivity.PRODUCT_NAME);
	String productdescr = intentselect.getStringExtra(ValuesActivity.PRODUCT_DESCR);
	String productlink = intentselect.getStringExtra(ValuesActivity.PRODUCT_LINK);
	String productimage = intentselect.getStringExtra(ValuesActivity.PRODUCT_IMAGE);
	String product_tl_nr = intentselect.getStringExtra(ValuesActivity.PRODUCT_TL_NR);
	String categoriename = intentselect.getStringExtra(ProviderActivity.CATEGORIE_NAME);
	String categorieimage = intentselect.getStringExtra(ProviderActivity.CATEGORIE_IMAGE);
	String pcategoriename = intentselect.getStringExtra(ValuesActivity.PCATEGORIE_NAME);
	String pcategorieimage = intentselect.getStringExtra(ValuesActivity.PCATEGORIE_IMAGE);
	String pcategorieid = intentselect.getStringExtra(ValuesActivity.PCATEGORIE_ID);
	
	// Selection source, in order: a product id from the intent wins, then the pending product id,
	// else a category with empty product fields.
	if(productid != null && productid != ""){
		SELECT_CAT_ID = selectcat_id;
		SELECT_CAT_NAME = pcategoriename;
		SELECT_CAT_IMAGE = pcategorieimage;
		SELECT_PROD_ID = productid;
		SELECT_PROD_NAME = productname;
		SELECT_PROD_IMAGE = productimage;
		// The pending-product branch below builds its link from the product id instead, so this
		// link comes from the intent extra.
		SELECT_PROD_LINK = productlink.toString();
		
		// Hide buttons 5 and 7
		Button mBtn5 = (Button)findViewById(R.id.button5);  
		mBtn5.setVisibility(Button.INVISIBLE); 
		Button mBtn7 = (Button)findViewById(R.id.button7);  
		mBtn7.setVisibility(Button.INVISIBLE); 
	}else{
		if(Pro_Id_Chec != null && !Pro_Id_Chec.equals("") && !Pro_Id_Chec.equals("null")) {
			SELECT_CAT_ID = Cat_Id;
			SELECT_CAT_NAME = Cat_Name;
			SELECT_CAT_IMAGE = Cat_Image;
			SELECT_PROD_ID = Prod_Id;
			SELECT_PROD_NAME = Prod_Name;
			SELECT_PROD_IMAGE = Prod_Image;
			// The cart link is rebuilt here because the products row read above gives no link,
			// only the id.
			SELECT_PROD_LINK = "https://recharge-shop.example/shopping_cart.php?action=add_ap_prod&products_id="+Prod_Id;
			
			// Hide buttons 5 and 7
			Button mBtn5 = (Button)findViewById(R.id.button5);  
			mBtn5.setVisibility(Button.INVISIBLE); 
			Button mBtn7 = (Button)findViewById(R.id.button7);  
			mBtn7.setVisibility(Button.INVISIBLE); 
		}else{
		
			SELECT_CAT_ID = categorieid;
			SELECT_CAT_NAME = categoriename;
			SELECT_CAT_IMAGE = categorieimage;
			SELECT_PROD_ID = "";
			SELECT_PROD_NAME = "";
			SELECT_PROD_IMAGE = "";
			SELECT_PROD_LINK = "";
		
			// With only a category there is no product to buy, so button1 is hidden here; the
			// display code further down can show it again.
			Button mBtn1 = (Button)findViewById(R.id.button1);  
			mBtn1.setVisibility(Button.INVISIBLE); 
		}
	}
	
	// Stores the value from Util.get_Operator_Name; go_chec_fav and go_chec_fav2 pass it on as
	// both extra key and extra value.
	SELECT_PROVIDER_STANDART = Util.get_Operator_Name(this);

	// Hide buttons 5 and 7 OR NOT
	if(categoriename != null && categoriename != ""){
		Button mBtn5 = (Button)findViewById(R.id.button5);  
		mBtn5.setVisibility(Button.INVISIBLE); 
		Button mBtn7 = (Button)findViewById(R.id.button7);  
		mBtn7.setVisibility(Button.INVISIBLE); 
	}
		
	// DISPLAY TELEPHONE NUMMER
	if( product_tl_nr != null && !product_tl_nr.equals("")) {
	  	EditText myTextView = (EditText) findViewById(R.id.editText1);
		myTextView.setText(product_tl_nr);    
	}else{  
		// DISPLAY DEFINE PHONENUMMER IN USER DEVICE
		String phoneNumber = Util.get_phoneNumber(this);
  	    EditText myTextView = (EditText) findViewById(R.id.editText1);
	    myTextView.setText(phoneNumber);    
	}

	
	// DISPLAY BOTTOM TEXTS PRODUCTS
	if(productid != null && productid != ""){
		TextView myTextView = (TextView) findViewById(R.id.textView3); 
		String New_productname = productname.replace(" Aufladecode", "");
		New_productname = New_productname.replace(" Recharge code", "");
	    myTextView.setText(New_productname);
	    ImageView iv = (ImageView) findViewById(R.id.imageView3);
    	String[] Block = productimage.toString().split("/");
  	    String image_name = Block[Block.length-1].toString();
        File dir = Environment.getExternalStorageDirectory();
        File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
        if(ImageFile.exists()){
      	  Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
      	  iv.setImageBitmap(myBitmap);
        }else if(productimage.length() > 3) {  
      	  ImageDownloader imageManager = new ImageDownloader();
      	  imageManager.download(productimage, iv);
        }else{
      	  iv.setImageResource(R.drawable.ic_launcher);  
        }	    
		Button mBtn1 = (Button)findViewById(R.id.button1);  
		mBtn1.setVisibility(Button.VISIBLE); 
	}else if(Pro_Id_Chec != null && !Pro_Id_Chec.equals("") && !Pro_Id_Chec.equals("null")) {

		TextView myTextView = (TextView) findViewById(R.id.textView3); 
		String New_productname = Prod_Name.replace(" Aufladecode", "");
		New_productname = New_productname.replace(" Recharge code", "");
	    myTextView.setText(New_productname);
	    ImageView iv = (ImageView) findViewById(R.id.imageView3);
    	String[] Block = Prod_Image.toString().split("/");
  	    String image_name = Block[Block.length-1].toString();
        File dir = Environment.getExternalStorageDirectory();
        File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
        if(ImageFile.exists()){
      	  Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
      	  iv.setImageBitmap(myBitmap);
        }else if(Prod_Image.length() > 3) {  
      	  ImageDownloader imageManager = new ImageDownloader();
      	  imageManager.download(Prod_Image, iv);
        }else{
      	  iv.setImageResource(R.drawable.ic_launcher);  
        }	    
		Button mBtn1 = (Button)findViewById(R.id.button1);  
		mBtn1.setVisibility(Button.VISIBLE); 
	}else if(categoriename == null){
		EditText myTextView1 = (EditText) findViewById(R.id.editText1);
		myTextView1.setVisibility(EditText.INVISIBLE); 
		Button mBtn6 = (Button)findViewById(R.id.button6);  
		mBtn6.setVisibility(Button.INVISIBLE); 
		TextView myTextView2 = (TextView) findViewById(R.id.textView2); 
		myTextView2.setVisibility(TextView.INVISIBLE); 
		TextView myTextView6 = (TextView) findViewById(R.id.textView4); 
		myTextView6.setVisibility(TextView.INVISIBLE); 
		TextView myTextView4 = (TextView) findViewById(R.id.textView5); 
		myTextView4.setVisibility(TextView.INVISIBLE); 
		TextView myTextView3 = (TextView) findViewById(R.id.textView3); 
		myTextView3.setVisibility(TextView.INVISIBLE); 
	}
	// A category passed by ValuesActivity fills the category row by the same cache, download or
	// icon order used for products.
	if(pcategoriename != null){
		pcategoriename = pcategoriename.replace("Prepaid Guthaben aufladen", "");
		pcategoriename = pcategoriename.replace("Prepaid Credit Recharge", "");
	    TextView myTextView2 = (TextView) findViewById(R.id.textView2);
		myTextView2.setText(pcategoriename);
	    ImageView iv2 = (ImageView) findViewById(R.id.imageView2);
    	String[] Block = pcategorieimage.toString().split("/");
  	    String image_name = Block[Block.length-1].toString();
        File dir = Environment.getExternalStorageDirectory();
        File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
        if(ImageFile.exists()){
      	  Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
      	iv2.setImageBitmap(myBitmap);
        }else if(pcategorieimage.length() > 3) {  
      	  ImageDownloader imageManager2 = new ImageDownloader();
      	  imageManager2.download(pcategorieimage, iv2);
        }else{
      	  iv2.setImageResource(R.drawable.ic_launcher);  
        }	
	}
	// DISPLAY BOTTOM TEXTS CATEGORIES
	if(categoriename != null && categoriename != ""){
		categoriename = categoriename.replace("Prepaid Guthaben aufladen", "");
		categoriename = categoriename.replace("Prepaid Credit Recharge", "");
	    TextView myTextView2 = (TextView) findViewById(R.id.textView2);
		myTextView2.setText(categoriename);
	    ImageView iv2 = (ImageView) findViewById(R.id.imageView2);
    	String[] Block = categorieimage.toString().split("/");
  	    String image_name = Block[Block.length-1].toString();
        File dir = Environment.getExternalStorageDirectory();
        File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
        if(ImageFile.exists()){
      	  Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
      	iv2.setImageBitmap(myBitmap);
        }else if(categorieimage.length() > 3) {  
      	  ImageDownloader imageManager2 = new ImageDownloader();
      	  imageManager2.download(categorieimage, iv2);
        }else{
      	  iv2.setImageResource(R.drawable.ic_launcher);  
        }	
		TextView myTextView4 = (TextView) findViewById(R.id.textView5); 
		myTextView4.setVisibility(TextView.INVISIBLE); 
		TextView myTextView3 = (TextView) findViewById(R.id.textView3); 
		myTextView3.setVisibility(TextView.INVISIBLE); 
		Button mBtn1 = (Button)findViewById(R.id.button1);  
		mBtn1.setVisibility(Button.VISIBLE); 
	}else if(Pro_Id_Chec != null && !Pro_Id_Chec.equals("") && !Pro_Id_Chec.equals("null")) {
		Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
		Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
	    TextView myTextView2 = (TextView) findViewById(R.id.textView2);
		myTextView2.setText(Cat_Name);
	    ImageView iv2 = (ImageView) findViewById(R.id.imageView2);
    	String[] Block = Cat_Image.toString().split("/");
  	    String image_name = Block[Block.length-1].toString();
        File dir = Environment.getExternalStorageDirectory();
        File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
        if(ImageFile.exists()){
      	  Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
      	  iv2.setImageBitmap(myBitmap);
        }else if(Cat_Image.length() > 3) {  
      	  ImageDownloader imageManager2 = new ImageDownloader();
      	  imageManager2.download(Cat_Image, iv2);
        }else{
      	  iv2.setImageResource(R.drawable.ic_launcher);  
        }	
		Button mBtn1 = (Button)findViewById(R.id.button1);  
		mBtn1.setVisibility(Button.VISIBLE); 
	}else{
		if(productid != null && productid != ""){
		}else{
		// Reached only when none of product, pending product or category names is set, so the
		// entry widgets are hidden.
		EditText myTextView1 = (EditText) findViewById(R.id.editText1);
		myTextView1.setVisibility(EditText.INVISIBLE); 
		Button mBtn6 = (Button)findViewById(R.id.button6);  
		mBtn6.setVisibility(Button.INVISIBLE); 
		TextView myTextView2 = (TextView) findViewById(R.id.textView2); 
		myTextView2.setVisibility(TextView.INVISIBLE); 
		TextView myTextView6 = (TextView) findViewById(R.id.textView4); 
		myTextView6.setVisibility(TextView.INVISIBLE); 
		TextView myTextView4 = (TextView) findViewById(R.id.textView5); 
		myTextView4.setVisibility(TextView.INVISIBLE); 
		TextView myTextView3 = (TextView) findViewById(R.id.textView3); 
		myTextView3.setVisibility(TextView.INVISIBLE); 
		}
	}
	
	// When the preference flag is "1", the saved number replaces whatever number was filled in
	// earlier, so this step must stay after that code.
	if(SHOW_CRIDIT_PREF.equals("1")) {
	  	EditText myTextView3 = (EditText) findViewById(R.id.editText1);
		myTextView3.setText(SHOW_PREFERENCESE_TL_NR);    
	}
	
	// The full screen height is measured before the listener is added, because the listener needs
	// it to spot the keyboard.
	mainLayout = (LinearLayout) findViewById(R.id.myweb_view1);
	mHeight = getHeightScreen(this); 
	my_scroll = (ScrollView) findViewById(R.id.scroll);
	ViewTreeObserver observer = mainLayout.getViewTreeObserver();
	if (observer != null) {
		observer.addOnGlobalLayoutListener(mLayoutListener);
	}
	// Button1 gets focus, so the phone field does not start focused.
	Button mBtn1 = (Button)findViewById(R.id.button1);  
	mBtn1.requestFocus();
}

// Shrinks the menu and logo while the soft keyboard takes up the screen
private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
	// The root layout shrinks when the soft keyboard opens. A difference over 120 px is taken as
	// the keyboard: with mHeight 1280 and layout 700 the difference is 580, so it collapses; at
	// layout 1200 the difference is 80, so it restores.
	@Override
	public void onGlobalLayout() {

		mainLayout2 = (LinearLayout) findViewById(R.id.myweb_view1);
		int newheight = mainLayout2.getHeight();
		int heightDiff = mHeight - newheight;	
		LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.menu1);
		ViewGroup.LayoutParams params = rlayout1.getLayoutParams();
		LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.logo1);
		ViewGroup.LayoutParams params2 = rlayout2.getLayoutParams();
		
		// Heights are recorded only when the menu is at least 2 px, so the collapsed 1 px menu is
		// never saved as its normal height.
		if(rlayout1.getHeight() >= 2){
			Menu_Height = rlayout1.getHeight();
			logo_height = rlayout2.getHeight();
		}
		if (heightDiff > 120){
           // Menu collapses to 1 px and logo to 25 px while the keyboard is shown.
           params.height = 1;
           params2.height = 25;
           // The guard keeps the first saved height, so repeated layout passes cannot save the
           // already shrunken value.
           if (scroll_height == null) {
               scroll_height = my_scroll.getLayoutParams().height;
               my_scroll.getLayoutParams().height =  my_scroll.getHeight() - 3;
           }
           // Gravity is given in the full form that LinearLayout keeps, so setting it again
           // requests no new layout (which would call this listener again and again).
           rlayout1.setGravity(Gravity.BOTTOM | Gravity.START);
            // Touching the scroll area hides the keyboard; returning false lets the scroll view
            // still handle the touch.
            my_scroll.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard(GoShopActivity.this);
					return false;
				}
			});
		}else{
			 // Keyboard closed: the heights saved above come back and scroll_height is reset to
			 // null, ready for the next opening.
			 params2.height = logo_height;
			 params.height = Menu_Height;
			 if (scroll_height != null) {
				 my_scroll.getLayoutParams().height = scroll_height;
				 scroll_height = null;
			 }
			 rlayout1.setGravity(Gravity.END | Gravity.TOP);
		}
	}
};

@Override
public void onConfigurationChanged(Configuration newConfig) {
	// Rotation changes the screen height, so mHeight is measured again to keep the 120 px test
	// correct.
	super.onConfigurationChanged(newConfig);
	mHeight = getHeightScreen(this); 
}

// ### Function getHeightScreen
public static int getHeightScreen(Context context) {
	// Uses the default display's height in pixels, taken from the WindowManager service.
	return getDisplayMetrics(context).heightPixels;
}
private static DisplayMetrics getDisplayMetrics(Context context) {
	DisplayMetrics displayMetrics = new DisplayMetrics();
	WindowManager wm = (WindowManager) context 
			.getSystemService(Context.WINDOW_SERVICE);
	wm.getDefaultDisplay().getMetrics(displayMetrics);
	return displayMetrics;
}

// ### Function hideSoftKeyboard
public static void hideSoftKeyboard(Activity activity) {
	InputMethodManager inputMethodManager = 
	(InputMethodManager) activity.getSystemService(
	Activity.INPUT_METHOD_SERVICE);
	// Needs a focused view in the activity, since the window token is read from it.
	inputMethodManager.hideSoftInputFromWindow(
	activity.getCurrentFocus().getWindowToken(), 0);
	}

// ### Functions getFirstRun / setRunned
public boolean getFirstRun(){
    // Returns true until setRunned has committed false under the same key.
    return mPrefs.getBoolean("firstRun",true);
}
public void setRunned(){
    SharedPreferences.Editor edit=mPrefs.edit();
    edit.putBoolean("firstRun",false);
    edit.commit();
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	return true;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// The menu key opens MoreActivity and counts as handled; all other keys go to the default
	// handling.
	boolean consumed = true;
    switch (keyCode) {
    	case KeyEvent.KEYCODE_MENU: {
	    	Intent intent = new Intent(this, MoreActivity.class);
	    	startActivity(intent);
            break;
    	}
        default:
        	consumed = super.onKeyDown(keyCode, event);
            break;
    }
    return consumed;
}

// - - Onclick go_shop - 
public void go_shop(View view){
    // Opens the shop start page in an external browser, not the in-app web view.
    Uri uriUrl = Uri.parse("http://www.recharge-shop.example?tpl=mobile_app&"); 
    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
    startActivity(launchBrowser);
}

// - - Onclick go_account
public void go_account(View view){
	// Clears the temp web data, stores the login page URL as its only row, then starts
	// WebViewActivity; an SQLiteException is ignored and the activity still starts.
	try {
		datasource2 = new TempCursorDbAdapter(this);
		try {
			datasource2.open();	      
			datasource2.deleteAllTempWebDataCurs();
			datasource2.createTempWebDataCurs("https://www.recharge-shop.example/login.php?tpl=mobile_app&", null, null, null, null);
		} catch (SQLiteException e) {
		}

	} finally {
		datasource2.close(); 
	}
	Intent intent = new Intent(this, WebViewActivity.class);
	startActivity(intent);
}

// - - Onclick Load Production - 
public void go_product(View view){
	Intent intentselect = getIntent();
	String productlink = intentselect.getStringExtra(ValuesActivity.PRODUCT_LINK);

    EditText myTextView = (EditText) findViewById(R.id.editText1);
    String telnr = myTextView.getText().toString();
  	// Dashes and brackets are removed. telnr2 keeps the plus for the check and error text; telnr
  	// swaps "+" for "pls", since a raw plus in a query string reads as a space. "+49(170)12345-67"
  	// gives telnr2 "+491701234567" and telnr "pls491701234567".
  	telnr = telnr.replace("-", "");
  	telnr = telnr.replace("(", "");
  	telnr = telnr.replace(")", "");
  	String telnr2 = telnr;
  	telnr = telnr.replace("+", "pls");
  	
  	// DEFINE THE URL FOR CALL
	String productlink_link = "";
	// Link order: the intent's product link, then the link rebuilt in onCreate for a pending
	// product, else the shop start page without a number.
	if(productlink != null){
		productlink_link = productlink+"&tlnr="+telnr+"&tpl=mobile_app&";
	}else{
		if(Pro_Id_Chec != null && !Pro_Id_Chec.equals("") && !Pro_Id_Chec.equals("null")) {
			productlink_link = SELECT_PROD_LINK.toString()+"&tlnr="+telnr+"&tpl=mobile_app&";
		}else{
			productlink_link = "https://www.recharge-shop.example/?tpl=mobile_app&";
		}
	}

	// SET THE APP "LANG" IN THE URL
   	String App_Lang = getString(R.string.app_lang);
   	// FOR GERMAN
   	App_Lang =  App_Lang.replace("4l5u6de", "language=de&");
   	// FOR ENGLISH
   	App_Lang =  App_Lang.replace("2e3r4en", "language=en&");
   	// FOR FRENCH
   	App_Lang =  App_Lang.replace("8m5n7fr", "language=fr&");

    Uri uriUrl = Uri.parse(productlink_link+App_Lang+"Mod=ext&"); 
    
	// The finished URL is stored as the single temp web data row before any check, so it is
	// written even when the number is later refused.
	try {
		datasource2 = new TempCursorDbAdapter(this);
		try {
			datasource2.open();	      
			datasource2.deleteAllTempWebDataCurs();
			datasource2.createTempWebDataCurs(uriUrl.toString(), null, null, null, null);
		} catch (SQLiteException e) {
		}
	} finally {
		datasource2.close(); 
	}
	Intent intent = new Intent(this, WebViewActivity.class);
	
	  try {
		  // An invalid number is forced into a NumberFormatException
		  String phone_nr_pls = telnr2.replace("+", "00");
		  
			// Numbers that are blank, under 8 characters or rejected by isGlobalPhoneNumber get an
			// "abc" prefix, so parseLong always throws. A valid number is parsed too, so one
			// beyond Long's range also fails. "+491701234567" becomes "00491701234567" and passes;
			// "12345" fails.
			if(phone_nr_pls.trim().equals("") || phone_nr_pls.length() < 8 || !android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(phone_nr_pls)){
				String Str_signed_phone = "abc"+phone_nr_pls;
				long  Signed_phone = Long.parseLong(Str_signed_phone);
			}else{
				long  Signed_phone = Long.parseLong(phone_nr_pls);
			}
			// Only reached when no exception was thrown; the web view starts and this screen
			// closes.
			startActivity(intent);
			finish();

		} catch(NumberFormatException e) {
	  // CREATE THE ALERT IF THE PHONE NUMMER IS NOT CORRECT	
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		 alertDialogBuilder.setTitle("Error: TL-Nr.");
		 alertDialogBuilder
			.setMessage("( "+telnr2+" )"+getString(R.string.noTLNr))					
			.setIcon(R.drawable.laden)
			.setCancelable(false)
			.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
					Toast.makeText(getApplicationContext(), getString(R.string.plputTLNr), Toast.LENGTH_LONG).show();  
				}
		});
		 AlertDialog alertDialog = alertDialogBuilder.create();
			// show alert
		 alertDialog.show();	
	}
}

// - - Onclick Put to Favorites
public void Put_Favorites(View view){
	Intent intentselect = getIntent();
	String productlink = intentselect.getStringExtra(ValuesActivity.PRODUCT_LINK);
    EditText myTextView = (EditText) findViewById(R.id.editText1);
    String telnr = myTextView.getText().toString();
    // phone_nr_pls is taken before dashes and brackets are removed, so a typed "-", "(" or ")"
    // makes parseLong throw in either branch and leads to the error dialog.
    String phone_nr_pls = telnr.replace("+", "00");
    telnr = telnr.replace("-", "");
  	telnr = telnr.replace("(", "");
  	telnr = telnr.replace(")", "");
  	String telnr2 = telnr;
  	telnr = telnr.replace("+", "pls");
	String productlink_link = "";
  	// DEFINE THE URL FOR CALL
	if(productlink != null){
		productlink_link = productlink+"&tlnr="+telnr+"&tpl=mobile_app&";
	}else{
		if(Pro_Id_Chec != null && !Pro_Id_Chec.equals("") && !Pro_Id_Chec.equals("null")) {
			productlink_link = SELECT_PROD_LINK.toString()+"&tlnr="+telnr+"&tpl=mobile_app&";
		}else{
			productlink_link = "https://www.recharge-shop.example/?tpl=mobile_app&";
		}
	}
   	// SET THE APP "LANG" IN THE URL
   	String App_Lang = getString(R.string.app_lang);
   	// FOR GERMAN
   	App_Lang =  App_Lang.replace("4l5u6de", "language=de&");
   	// FOR ENGLISH
   	App_Lang =  App_Lang.replace("2e3r4en", "language=en&");
   	// FOR FRENCH
   	App_Lang =  App_Lang.replace("8m5n7fr", "language=fr&");

	// Same URL as go_product but with Mod=fav_ext; the language part is followed by an extra "&".
	Uri uriUrl = Uri.parse(productlink_link+App_Lang+"&Mod=fav_ext&");
	try {
	  String Str_signed_phone = null;
		// The number check comes first in the same try, so a refused number skips the database
		// write.
		if(phone_nr_pls.trim().equals("") || phone_nr_pls.length() < 8 || !android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(phone_nr_pls)){
			Str_signed_phone = "abc"+phone_nr_pls;
			long Signed_phone = Long.parseLong(Str_signed_phone);
		}else{
			long Signed_phone = Long.parseLong(phone_nr_pls);
		}
		try {
			datasource4 = new FavoritesDbAdapter(this);
			try {
				datasource4.open();
				// The stored number gets its plus back, and "CallNow" is removed from the product
				// name.
				telnr = telnr.replace("pls", "+");
				String PROD_NAME = SELECT_PROD_NAME.replace("CallNow", "");
				datasource4.createFavorite(telnr, PROD_NAME, SELECT_PROD_IMAGE, SELECT_PROD_NAME, uriUrl.toString(), "1");
				// The success toast shows only when the insert did not throw.
				Toast.makeText(this, "Erfolgreich zugefügt !!", Toast.LENGTH_LONG).show(); 
			} catch (SQLiteException e) {
			}
		} finally {
			datasource4.close(); 
		  }
		} catch(NumberFormatException e) {
		  // CREATE THE ALERT IF THE PHONE NUMMER IS NOT CORRECT	
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			 alertDialogBuilder.setTitle("Error: TL-Nr.");
			 alertDialogBuilder.setMessage("( " + telnr2 +" )"+getString(R.string.noTLNr)).setIcon(R.drawable.laden).setCancelable(false).setNegativeButton(getString(R.string.Cancel),
					new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						Toast.makeText(getApplicationContext(), getString(R.string.plputTLNr), Toast.LENGTH_LONG).show(); 
					}
			});		
			 AlertDialog alertDialog = alertDialogBuilder.create();
				// show alert
			 alertDialog.show();	
	}

}

// - - Onclick go_Contact_List - 
public void go_Contact_List(View view){
	// Starts the contact picker; the result comes back in onActivityResult under
	// RET_PICK_CONTACT_FROM_LIST.
	requestPerson();
}
public void requestPerson() {
    startActivityForResult(mContactAccessor.getContactPickerIntent(),RET_PICK_CONTACT_FROM_LIST);
}

// - - Onclick go_SMS_send - 
public void go_SMS_send(View view){
	// Inserts a row with a fixed address and body into the SMS inbox content provider.
	ContentValues values = new ContentValues();
	values.put("address", "SENDER"); // sender address
	values.put("body", "foo bar");//message content
	getContentResolver().insert( 
	  Uri.parse("content://sms/inbox"), values);
}

// - - Onclick Chec Guthaben
public void go_chec_fav(View view){
	  // Store the selection in the temp handy data
	  try {    
	  // The "chec" mode is written to the temp handy data before ToCriditActivity starts; an
	  // SQLiteException is ignored.
	  datasource2 = new TempCursorDbAdapter(this);
	    try {
	      datasource2.open();	      
	      datasource2.deleteAllTempHandyDataCurs();
	      datasource2.createTempHandyDataCurs("chec", "null", "chec");
	    } catch (SQLiteException e) {
	  	}
	    
	  } finally {
	    datasource2.close(); 
	  }
	  
	Intent intent = new Intent(this, ToCriditActivity.class);
	intent.putExtra(SELECT_PROVIDER_STANDART, SELECT_PROVIDER_STANDART.toString());
	String selectcat = "chec";
	intent.putExtra(SELECT_CAT, selectcat);
	startActivity(intent);
}

// - - Onclick Chec Guthaben
public void go_chec_fav2(View view){
	// ProviderActivity takes the balance-check mode from the temp handy row, as go_chec_fav leaves it
	datasource2 = new TempCursorDbAdapter(this).open();
	// open() is chained onto the constructor here, with no try/finally, unlike the other handlers.
	datasource2.deleteAllTempHandyDataCurs();
	datasource2.createTempHandyDataCurs("chec", "null", "chec");
	datasource2.close();
	Intent intent = new Intent(this, ProviderActivity.class);
	String categorieid = "chec"; 
	intent.putExtra(SELECT_CAT, categorieid);
	intent.putExtra(SELECT_PROVIDER_STANDART, SELECT_PROVIDER_STANDART.toString());
	startActivity(intent);
}

// - - Onclick go_home
public void go_home(View view){
	// Only finish() runs here; the intent is built but never passed to startActivity.
	Intent intent = new Intent(this, MainActivity.class);
	String categorieid = "chec"; 
	intent.putExtra(SELECT_CAT, categorieid);
	 finish();
}

// - - go_Provider - 
public void go_Provider(View view){
	// ### Store the product selection in the temp handy data
	  try {    
	  // Stores "prod" mode before ValuesActivity opens, like go_chec_fav does with "chec".
	  datasource2 = new TempCursorDbAdapter(this);
	    try {
	      datasource2.open();	      
	      datasource2.deleteAllTempHandyDataCurs();
	      datasource2.createTempHandyDataCurs("prod", "null", "prod");
	    } catch (SQLiteException e) {
	  	}
	    
	  } finally {
	    datasource2.close(); 
	  }
	   Intent intent = new Intent(this, ValuesActivity.class);
	   String selectcat = "prod"; 
	   intent.putExtra(SELECT_CAT, selectcat);
	   startActivity(intent);
}

// - - go_get_provider - 
public void go_get_provider(View view){
	// Opens the provider list and closes this screen.
	Intent intent = new Intent(this, ProviderActivity.class);
	startActivity(intent);
	finish();
}

// - - Function Start_Url_Web
public void Start_Url_Web(String Url_web){
	// Store the URL in the temp web data
	  try {    
	  // Shared helper: the given URL becomes the single temp web data row, then WebViewActivity
	  // starts. go_login uses it for the stored login link.
	  datasource02 = new TempCursorDbAdapter(this);
	    try {
	      datasource02.open();	      
	      datasource02.deleteAllTempWebDataCurs();
	      datasource02.createTempWebDataCurs(Url_web, null, null, null, null);
	    } catch (SQLiteException e) {
	  	}
	    
	  } finally {
	    datasource02.close(); 
	  }
	  
	Intent intent = new Intent(this, WebViewActivity.class);
	startActivity(intent);
}

// - - CHEC Login
public void go_Chec_Login(){
	// Needs Login_Status from get_login. Any value other than "1" shows the login icon and text;
	// "1" shows the account icon and text.
	get_login();
	if(!Login_Status.equals("1")){
			Button mBtn1 = (Button)findViewById(R.id.button3);  
			mBtn1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon054, 0, 0);
			mBtn1.setText(getString(R.string.button_login));
	 }else{
		 	Button mBtn1 = (Button)findViewById(R.id.button3);  
		 	mBtn1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon123, 0, 0);
			mBtn1.setText(getString(R.string.menu_account));
	 }
}

// - - Get login
public void get_login(){
	  try {
	      // Copies the first login row into the fields. An SQLiteException is ignored and the
	      // fields keep their earlier values.
	      datasource44 = new LoginDbAdapter(this);
	      try {
	        datasource44.open();
	        c44 = datasource44.fetchAllLogin();
	        String Login_pw = c44.getString(c44.getColumnIndex("login_pw"));
			String Login_pw_status = c44.getString(c44.getColumnIndex("login_pw_status"));
	        String Login_link = c44.getString(c44.getColumnIndex("login_link"));
			String Login_link_status = c44.getString(c44.getColumnIndex("login_link_status"));
			String Login_status = c44.getString(c44.getColumnIndex("login_status"));
			String Login_time = c44.getString(c44.getColumnIndex("login_time"));
			String Login_remember = c44.getString(c44.getColumnIndex("login_remember"));
	        
	        Pw_Login = Login_pw;
	        Pw_Status = Login_pw_status;
	        Link_Login = Login_link;
	        Link_Login_Status = Login_link_status;
	        Login_Status = Login_status;
	        Login_Time = Login_time;
	        Login_Remember = Login_remember;
	        
	      } catch (SQLiteException e) {
	      	
	      }
	  } finally {
	    datasource44.close();
	    c44.close();
	  }
}

@Override
protected void onResume() {
	super.onResume();     	
	// Runs on each resume, so the login button matches the current login row after returning from
	// login screens.
	go_Chec_Login();
    LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.logo1);
	ViewGroup.LayoutParams params2 = rlayout2.getLayoutParams();	
	// Logo height read here is used by the layout listener when it restores the logo.
	logo_height = rlayout2.getHeight(); 
}

public void go_more(View view){
	Intent intent = new Intent(this, MoreActivity.class);
	startActivity(intent);
	finish();
}

// - - Onclick go_account_funkt
public void go_account_funkt(){
	try {
		// Same as go_account but with no view argument, so go_login can call it in code.
		datasource22 = new TempCursorDbAdapter(this);
		try {
			datasource22.open();	      
			datasource22.deleteAllTempWebDataCurs();
			datasource22.createTempWebDataCurs("https://www.recharge-shop.example/login.php?tpl=mobile_app&", null, null, null, null);
		} catch (SQLiteException e) {
		}

	} finally {
		datasource22.close(); 
	}
	Intent intent = new Intent(this, WebViewActivity.class);
	startActivity(intent);
}

// - - Onclick go_login
public void go_login(View view){
	// Get username and password
	  try {
	      datasource44 = new LoginDbAdapter(this);
	      try {
	        datasource44.open();
	        c44 = datasource44.fetchAllLogin();
	        String Login_pw = c44.getString(c44.getColumnIndex("login_pw"));
			String Login_pw_status = c44.getString(c44.getColumnIndex("login_pw_status"));
	        String Login_link = c44.getString(c44.getColumnIndex("login_link"));
			String Login_link_status = c44.getString(c44.getColumnIndex("login_link_status"));
			String Login_status = c44.getString(c44.getColumnIndex("login_status"));
			String Login_time = c44.getString(c44.getColumnIndex("login_time"));
			String Login_remember = c44.getString(c44.getColumnIndex("login_remember"));
	        
	        Pw_Login = Login_pw;
	        Pw_Status = Login_pw_status;
	        Link_Login = Login_link;
	        Link_Login_Status = Login_link_status;
	        Login_Status = Login_status;
	        Login_Time = Login_time;
	        Login_Remember = Login_remember;
	        
	      } catch (SQLiteException e) {
	      	
	      }
	  } finally {
	    datasource44.close();
	    c44.close();
	  }
	      // With no usable login link, an active login ("1") or link status "0", the account page
	      // opens. Otherwise an empty password status opens EditLoginActivity. Password status "0"
	      // with login "0" opens the stored link. Password status "1" or login "0" opens
	      // LoginActivity. For example, password "2" with login "2" starts nothing.
	      if(Link_Login.equals("null") || Link_Login.equals("") || Login_Status.equals("1") || Link_Login_Status.equals("0")){
					go_account_funkt();
			}else{
	    	if(Pw_Status.equals("null") || Pw_Status.equals("")){
					Intent intent = new Intent(this, EditLoginActivity.class);
					startActivity(intent);
	    	}else{
					if(Pw_Status.equals("0") && Login_Status.equals("0")){
						Start_Url_Web(Link_Login+"&tpl=mobile_app&");
					}else if(Pw_Status.equals("1") || Login_Status.equals("0")){
						Intent intent = new Intent(this, LoginActivity.class);
						startActivity(intent);
					}
				}
	    }  
	      // The screen closes in every case, including the case where nothing was started.
	      finish();
}

// - - Onclick cart
public void go_cart(View view){
	// Store the URL in the temp web data
	  try {    
	  // Replaces the temp web data with the cart URL, starts the web view and closes this screen.
	  datasource02 = new TempCursorDbAdapter(this);
	    try {
	      datasource02.open();	      
	      datasource02.deleteAllTempWebDataCurs();
	      datasource02.createTempWebDataCurs("https://www.recharge-shop.example/shopping_cart.php?tpl=mobile_app&", null, null, null, null);
	    } catch (SQLiteException e) {
	  	}
	    
	  } finally {
	    datasource02.close(); 
	  }
	  
	Intent intent = new Intent(this, WebViewActivity.class);
	startActivity(intent);
	 finish();
}


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	switch (requestCode) {
	case RET_PICK_CONTACT_FROM_LIST: {
		// Old contact values are cleared first, so a cancelled or failed pick cannot reuse the
		// previous number.
		mLastRequestPhoneNumber = null;
		mLastRequestTitle = null;
		mLastPhotoUri = null;
		if (resultCode == RESULT_OK) {
			Uri u = data.getData();
			if(u != null){
				// The cursor field is closed before a new query and again in onDestroy, so only
				// one stays open.
				if (cursor != null) cursor.close();
				cursor = getContentResolver().query(u, null, null, null, null);
				long id = -1;
				if (cursor.moveToFirst()) {
					id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
				}
				// A contact whose first row has no id leaves the switch here, so neither the
				// number nor the error toast is shown.
				if (id == -1) {
					break;
				}
				String ids = String.valueOf(id);
				// Number, name and photo are all looked up through ContactAccessor with the same
				// cursor and id.
				mLastRequestPhoneNumber = mContactAccessor.getPhone(this, cursor, ids);
				mLastRequestTitle = mContactAccessor.getName(this, cursor, ids);
				mLastPhotoUri = mContactAccessor.getPhoto(this, cursor, ids);
			}
			if (mLastRequestPhoneNumber != null && mLastRequestPhoneNumber.length() != 0) {
				// stripSeparators keeps only dialable characters, e.g. "+49 170-123" becomes
				// "+49170123", before the number fills the phone field.
				String number = PhoneNumberUtils.stripSeparators(mLastRequestPhoneNumber);
				EditText editText = (EditText) findViewById(R.id.editText1);
				editText.setText(number);
			}else{
				Toast.makeText(getApplicationContext(), getString(R.string.errNoPhone), Toast.LENGTH_LONG).show(); 

			}
		}
		break;
	}
	}
}


// - - OnDestroy
@Override
protected void onDestroy() {
	super.onDestroy();
	// Closes the last contact cursor, if a pick left one open.
	if (cursor != null) cursor.close();
}

}
