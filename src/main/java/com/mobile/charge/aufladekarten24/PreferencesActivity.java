/*
 * Edits the single stored preferences row for a manually configured phone provider: phone number,
 * name, image, two USSD codes, country ISO and currency. onCreate loads that row into the SHOW_
 * fields and falls back to operator and device values from Util where a value is empty or "null".
 * It then fills the EditTexts and shows a cached or downloaded provider image. go_Schow_Cridit
 * reads the form back, validates it, rewrites the row and opens CriditActivity, while go_Rest
 * rewrites the row with blanked provider values and restarts this screen. The other buttons put a
 * URL or marker row into a TempCursorDbAdapter table before starting the next screen, and a
 * global-layout listener shrinks the menu and logo while the keyboard is open.
 */
package com.mobile.charge.aufladekarten24;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.support.v4.app.NavUtils;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import android.widget.ToggleButton;

import java.io.File;

public class PreferencesActivity extends Activity {
	/**
	 * Public static, so one value is shared by every instance and outlives the activity; onCreate
	 * overwrites it with the operator name, or with the stored provider name when the saved row
	 * qualifies.
	 */
	public static String SELECT_PROVIDER_STANDART_CHEC = "com.mobile.aufladekarten24.SELECTPROVIDERSTANDARTCHEC";
	
	
	/**
	 * onCreate only compares this static with "Provider_to_cridit", so it keeps its initial text
	 * unless some code assigns it.
	 */
	public static String SELECT_CAT_CHEC = "com.mobile.aufladekarten24.SELECTCATCHEC";
	/**
	 * Like the other SELECT_CAT_ statics below, go_Schow_Cridit overwrites this one with a stored
	 * or typed value and then uses that value as both the extra key and the extra value.
	 */
	public static String SELECT_CAT_ID_CHEC = "com.mobile.aufladekarten24.SELECTCATIDCHEC";
	public static String SELECT_CAT_NAME_CHEC = "com.mobile.aufladekarten24.SELECTCATNAMECHEC";
	public static String SELECT_CAT_IMAGE_CHEC = "com.mobile.aufladekarten24.SELECTCATIMAGECHEC";
	public static String SELECT_CAT_CRIDIT_CHEKER = "com.mobile.aufladekarten24.SELECTCATCRIDITCHEKER";
	
	/**
	 * Used only as the key of the phone-number extra; this class never reassigns it.
	 */
	public static String SELECT_TO_CRIDIT_PHONE_NR = "com.mobile.aufladekarten24.SELECTTOCRIDITPHONENR";
	public static String SELECT_TO_CRIDIT_CHARGER = "com.mobile.aufladekarten24.SELECTCATCRIDITCHARGER";
	
	/**
	 * Reused by onCreate, go_Rest and go_Schow_Cridit; each one creates a fresh adapter, takes c21
	 * from fetchAllPreferences and closes both in a finally block.
	 */
	private PreferencesDbAdapter dbHelper21;

	Cursor c21;
	
	/**
	 * Joined with MY_DATABASE_NAME to form the path that onCreate and checkDataBase open
	 * read-only.
	 */
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";

	// Kontakt vars:
	ContactAccessor mContactAccessor = ContactAccessor.getInstance();

	/**
	 * Request code for the contact picker; onActivityResult acts only on this code.
	 */
	private static final int RET_PICK_CONTACT_FROM_LIST = 2;

	/**
	 * This field and the two below are reset to null on each picker result and refilled from the
	 * chosen contact; only the phone number is put on screen.
	 */
	private String mLastPhotoUri;

	private String mLastRequestTitle;

	private String mLastRequestPhoneNumber;
	
	 
/**
 * Holds the picked-contact cursor across calls: onActivityResult closes the previous one before a
 * new query, and onDestroy closes the last one.
 */
Cursor cursor;

	/**
	 * Lets the anonymous listeners and the alert builder refer to the activity as a Context.
	 */
	final Context context = this;
	SQLiteDatabase myDB;

	SQLiteDatabase getDB;

	private CategoriesDbAdapter datasource;
	private CategoriesDbAdapter datasource02;
	Cursor c;
	Cursor c02;
	
	private TempCursorDbAdapter datasource2;
	private TempCursorDbAdapter datasource22;
	Cursor c2;
	SQLiteDatabase db;
	
	private TempCursorDbAdapter dbHelper2;

	private LoginDbAdapter datasource4;
	Cursor c4;

	// Login vars:
	String Pw_Login;
	/**
	 * Filled from the first login row by get_login and go_login; go_Chec_Login and go_login
	 * compare these strings with "0", "1", "null" and "".
	 */
	String Pw_Status;
	String Link_Login;
	String Link_Login_Status;
	String Login_Status;
	String Login_Time;
	String Login_Remember;

	// Layout vars:
	LinearLayout mainLayout;
	/**
	 * Re-fetched by the layout listener on each pass; mainLayout is the same view, looked up once
	 * in onCreate.
	 */
	LinearLayout mainLayout2;
	ScrollView my_scroll;
	ToggleButton toggle;
	/**
	 * Full display height in pixels; the layout listener subtracts the root layout's current
	 * height from it to tell whether the keyboard is open.
	 */
	int mHeight = 0;
	/**
	 * Menu_Height and logo_height keep the last heights seen while the menu was at least 2 px
	 * tall, and are put back when the keyboard closes.
	 */
	int Menu_Height = 0;
	int logo_height = 0;
	/**
	 * null means the scroll view's own layout height is not saved; the listener saves it once when
	 * the keyboard opens and clears it again on close.
	 */
	Integer scroll_height = null;

	// ---preferences vars---
	String SHOW_CRIDIT_PREF = "";
	/**
	 * Every SHOW_ field starts as ""; onCreate performs all column reads before any assignment, so
	 * a SQLiteException during reading leaves every one of them at "".
	 */
	String SHOW_PREFERENCESE_TL_NR = "";
	String SHOW_PREFERENCESE_CHECKER = "";
	String SHOW_PREFERENCESE_CHARGER = "";
	String SHOW_PREFERENCESIMAGE = "";
	String SHOW_PREFERENCESNAME = "";
	String SHOW_PREFERENCESCATID = "";
	String SHOW_PREFERENCES_SIM = "";
	/**
	 * The fifteen option name/code pairs are never shown on this screen; go_Rest and
	 * go_Schow_Cridit pass them back unchanged, so rewriting the row keeps them.
	 */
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
	String SHOW_PREFERENCESE_OPTION8_CODE = "";
	String SHOW_PREFERENCESE_OPTION9_NAME = "";
	String SHOW_PREFERENCESE_OPTION9_CODE = "";
	String SHOW_PREFERENCESE_OPTION10_NAME = "";
	String SHOW_PREFERENCESE_OPTION10_CODE = "";
	String SHOW_PREFERENCESE_OPTION11_NAME = "";
	String SHOW_PREFERENCESE_OPTION11_CODE = "";
	String SHOW_PREFERENCESE_OPTION12_NAME = "";
	String SHOW_PREFERENCESE_OPTION12_CODE = "";
	String SHOW_PREFERENCESE_OPTION13_NAME = "";
	String SHOW_PREFERENCESE_OPTION13_CODE = "";
	String SHOW_PREFERENCESE_OPTION14_NAME = "";
	String SHOW_PREFERENCESE_OPTION14_CODE = "";
	String SHOW_PREFERENCESE_OPTION15_NAME = "";
	String SHOW_PREFERENCESE_OPTION15_CODE = "";
	
	String SHOW_PREFERENCESE_EDIT1 = "";
	String SHOW_PREFERENCESE_COUNTRY_ISO = "";
	String SHOW_PREFERENCESE_CURRENCY = "";
	/**
	 * go_get_provider and go_more compare this with "null", "0" and "" to decide whether this
	 * screen finishes after starting the next one.
	 */
	String SHOW_PREFERENCESE_COUNTER= "";
	
	// ---preferences vars---
	Boolean is_Cat_Name = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since a window feature cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_preferences);
		// ---preferences---

		// ---Open_dbHelper()---
		try {

			// Reads every column of the stored row into locals first and copies them into the
			// SHOW_ fields afterwards.
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			c21 = dbHelper21.fetchAllPreferences();
			String CRIDIT_PREF = c21.getString(c21
					.getColumnIndex("preferences_schow_cridit"));
			String PREFERENCESE_TL_NR = c21.getString(c21
					.getColumnIndex("preferences_tl_nr"));
			String PREFERENCESE_CHECKER = c21.getString(c21
					.getColumnIndex("preferences_checker"));
			String PREFERENCESIMAGE = c21.getString(c21
					.getColumnIndex("preferences_image"));
			String PREFERENCESNAME = c21.getString(c21
					.getColumnIndex("preferences_name"));
			String PREFERENCESCATID = c21.getString(c21
					.getColumnIndex("preferences_cat_id"));
			String PREFERENCE_SIM = c21.getString(c21
					.getColumnIndex("preferences_sim"));
			String PREFERENCE_CHARGER = c21.getString(c21
					.getColumnIndex("preferences_charger"));
			String PREFERENCESE_OPTION1_NAME = c21.getString(c21
					.getColumnIndex("preferences_option1_name"));
			String PREFERENCESE_OPTION1_CODE = c21.getString(c21
					.getColumnIndex("preferences_option1_code"));
			String PREFERENCESE_OPTION2_NAME = c21.getString(c21
					.getColumnIndex("preferences_option2_name"));
			String PREFERENCESE_OPTION2_CODE = c21.getString(c21
					.getColumnIndex("preferences_option2_code"));
			String PREFERENCESE_OPTION3_NAME = c21.getString(c21
					.getColumnIndex("preferences_option3_name"));
			String PREFERENCESE_OPTION3_CODE = c21.getString(c21
					.getColumnIndex("preferences_option3_code"));
			String PREFERENCESE_OPTION4_NAME = c21.getString(c21
					.getColumnIndex("preferences_option4_name"));
			String PREFERENCESE_OPTION4_CODE = c21.getString(c21
					.getColumnIndex("preferences_option4_code"));
			String PREFERENCESE_OPTION5_NAME = c21.getString(c21
					.getColumnIndex("preferences_option5_name"));
			String PREFERENCESE_OPTION5_CODE = c21.getString(c21
					.getColumnIndex("preferences_option5_code"));
			
			String PREFERENCESE_OPTION6_NAME = c21.getString(c21
					.getColumnIndex("preferences_option6_name"));
			String PREFERENCESE_OPTION6_CODE = c21.getString(c21
					.getColumnIndex("preferences_option6_code"));
			String PREFERENCESE_OPTION7_NAME = c21.getString(c21
					.getColumnIndex("preferences_option7_name"));
			String PREFERENCESE_OPTION7_CODE = c21.getString(c21
					.getColumnIndex("preferences_option7_code"));
			String PREFERENCESE_OPTION8_NAME = c21.getString(c21
					.getColumnIndex("preferences_option8_name"));
			String PREFERENCESE_OPTION8_CODE = c21.getString(c21
					.getColumnIndex("preferences_option8_code"));
			String PREFERENCESE_OPTION9_NAME = c21.getString(c21
					.getColumnIndex("preferences_option9_name"));
			String PREFERENCESE_OPTION9_CODE = c21.getString(c21
					.getColumnIndex("preferences_option9_code"));
			String PREFERENCESE_OPTION10_NAME = c21.getString(c21
					.getColumnIndex("preferences_option10_name"));
			String PREFERENCESE_OPTION10_CODE = c21.getString(c21
					.getColumnIndex("preferences_option10_code"));
			String PREFERENCESE_OPTION11_NAME = c21.getString(c21
					.getColumnIndex("preferences_option11_name"));
			String PREFERENCESE_OPTION11_CODE = c21.getString(c21
					.getColumnIndex("preferences_option11_code"));
			String PREFERENCESE_OPTION12_NAME = c21.getString(c21
					.getColumnIndex("preferences_option12_name"));
			String PREFERENCESE_OPTION12_CODE = c21.getString(c21
					.getColumnIndex("preferences_option12_code"));
			String PREFERENCESE_OPTION13_NAME = c21.getString(c21
					.getColumnIndex("preferences_option13_name"));
			String PREFERENCESE_OPTION13_CODE = c21.getString(c21
					.getColumnIndex("preferences_option13_code"));
			String PREFERENCESE_OPTION14_NAME = c21.getString(c21
					.getColumnIndex("preferences_option14_name"));
			String PREFERENCESE_OPTION14_CODE = c21.getString(c21
					.getColumnIndex("preferences_option14_code"));
			String PREFERENCESE_OPTION15_NAME = c21.getString(c21
					.getColumnIndex("preferences_option15_name"));
			String PREFERENCESE_OPTION15_CODE = c21.getString(c21
					.getColumnIndex("preferences_option15_code"));
			
			String PREFERENCESE_EDIT1 = c21.getString(c21
					.getColumnIndex("preferences_ussd_edited"));
			String PREFERENCESE_EDIT2 = c21.getString(c21
					.getColumnIndex("preferences_country_iso"));
			String PREFERENCESE_EDIT3 = c21.getString(c21
					.getColumnIndex("preferences_currency"));
			String PREFERENCESE_EDIT4 = c21.getString(c21
					.getColumnIndex("preferences_counter"));
			
			SHOW_CRIDIT_PREF = CRIDIT_PREF;
			SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
			SHOW_PREFERENCESE_CHECKER = PREFERENCESE_CHECKER;
			SHOW_PREFERENCESE_CHARGER = PREFERENCE_CHARGER;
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
			SHOW_PREFERENCESE_OPTION8_CODE = PREFERENCESE_OPTION8_CODE;
			SHOW_PREFERENCESE_OPTION9_NAME = PREFERENCESE_OPTION9_NAME;
			SHOW_PREFERENCESE_OPTION9_CODE = PREFERENCESE_OPTION9_CODE;
			SHOW_PREFERENCESE_OPTION10_NAME = PREFERENCESE_OPTION10_NAME;
			SHOW_PREFERENCESE_OPTION10_CODE = PREFERENCESE_OPTION10_CODE;
			SHOW_PREFERENCESE_OPTION11_NAME = PREFERENCESE_OPTION11_NAME;
			SHOW_PREFERENCESE_OPTION11_CODE = PREFERENCESE_OPTION11_CODE;
			SHOW_PREFERENCESE_OPTION12_NAME = PREFERENCESE_OPTION12_NAME;
			SHOW_PREFERENCESE_OPTION12_CODE = PREFERENCESE_OPTION12_CODE;
			SHOW_PREFERENCESE_OPTION13_NAME = PREFERENCESE_OPTION13_NAME;
			SHOW_PREFERENCESE_OPTION13_CODE = PREFERENCESE_OPTION13_CODE;
			SHOW_PREFERENCESE_OPTION14_NAME = PREFERENCESE_OPTION14_NAME;
			SHOW_PREFERENCESE_OPTION14_CODE = PREFERENCESE_OPTION14_CODE;
			SHOW_PREFERENCESE_OPTION15_NAME = PREFERENCESE_OPTION15_NAME;
			SHOW_PREFERENCESE_OPTION15_CODE = PREFERENCESE_OPTION15_CODE;
			
			
			SHOW_PREFERENCESE_EDIT1 = PREFERENCESE_EDIT1;
			SHOW_PREFERENCESE_COUNTRY_ISO = PREFERENCESE_EDIT2;
			SHOW_PREFERENCESE_CURRENCY = PREFERENCESE_EDIT3;
			SHOW_PREFERENCESE_COUNTER = PREFERENCESE_EDIT4;
			

		} catch (SQLiteException e) {

		} finally {

			dbHelper21.close();
		    c21.close();
			
		}

		// Operator name and device number from Util serve as fallbacks when the stored provider
		// name or phone number is missing.
		String phoneProvider2 = Util.get_Operator_Name(this);
		String phoneNumber = Util.get_phoneNumber(this);

		// ---Kontakte numer holen und speichern---
		EditText myTextView44 = (EditText) findViewById(R.id.editText1);
		// The stored number is shown first and replaced by the device number when it is "null" or
		// empty; go_Rest passes the literal "null" in the argument position where go_Schow_Cridit
		// passes the number.
		myTextView44.setText(SHOW_PREFERENCESE_TL_NR);

		if (SHOW_PREFERENCESE_TL_NR.equals("null")
				|| SHOW_PREFERENCESE_TL_NR.equals(null)
				|| SHOW_PREFERENCESE_TL_NR.equals("")) {
			EditText myTextView4 = (EditText) findViewById(R.id.editText1);
			myTextView4.setText(phoneNumber);
		}
		SELECT_PROVIDER_STANDART_CHEC = phoneProvider2;
	  
    // The stored provider name replaces the operator name only when the first stored value is "1",
    // the SIM value is "Registred" and SELECT_CAT_CHEC is not "Provider_to_cridit";
    // go_Schow_Cridit passes exactly "1" first and "Registred" seventh to createPreferences.
    if (SHOW_CRIDIT_PREF.equals("1")) {
			if (SHOW_PREFERENCES_SIM.equals("Registred")) {
				if (!SELECT_CAT_CHEC.toString().equals("Provider_to_cridit")) {
					SELECT_PROVIDER_STANDART_CHEC = SHOW_PREFERENCESNAME;
				}
			}
		}

		// ---TL-nr Provider String---
		String selectedProvider = SELECT_PROVIDER_STANDART_CHEC;

		// The whole image step sits inside the read-only open of the database file; if that open
		// throws SQLiteException, the image view and the image EditText are both left untouched.
		try {
			myDB = null;
			try {
				String myPath = DB_PATH + MY_DATABASE_NAME;

				myDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);
				// ---collect the infos---

				String Cat_Name = SHOW_PREFERENCESNAME;
				String Cat_Image = SHOW_PREFERENCESIMAGE;
				String Cat_Id = SHOW_PREFERENCESCATID;
				String Cat_Checker = SHOW_PREFERENCESE_CHECKER;
				String Cat_Charger = SHOW_PREFERENCESE_CHARGER;

				// With no stored image, the category table is searched by operator name and
				// country ISO; a hit takes its categories_image column, otherwise a default
				// provider image address is used.
				if (Cat_Image.equals("null") || Cat_Image.equals("")) {

					try {
						datasource02 = new CategoriesDbAdapter(this);
						datasource02.open();
						String country_iso = Util.get_Operator_country_iso(this);
						c02 = datasource02.fetchMyProviderFromName(
								phoneProvider2, country_iso);

						if (c02.getCount() > 0) {
							is_Cat_Name = true;
							Cat_Image = c02.getString(c02
									.getColumnIndex("categories_image"));
						} else {
							Cat_Image = "http://shop.example/images/categories/Standart_Provider.jpg";
						}

					} catch (SQLiteException e) {

					} finally {

						datasource02.close();
						c02.close();
					}
				}

				// ---display the data---
				// ---Zeige Image an---
				ImageView iv = (ImageView) findViewById(R.id.imageView1);

				// The file name is the text after the last '/', e.g. "a/b/Provider.jpg" splits
				// into three parts and index 2 gives "Provider.jpg"; a value without '/' is used
				// whole.
				String[] Block = Cat_Image.toString().split("/");
				int BlockL = Block.length - 1;

				// ---save the image name---
				String image_name = Block[BlockL].toString();

				// ---check to see if the file exists---

				File dir = Environment.getExternalStorageDirectory();
				// The cache folder lies under the external storage root; when the file is there it
				// is decoded directly and its full path is printed in textView3.
				File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"
						+ image_name);

				if (ImageFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile
							.getAbsolutePath());
					iv.setImageBitmap(myBitmap);

					// ---zeigt die Location---
					findViewById(R.id.textView3).setVisibility(
							View.VISIBLE);

					String Image_Url = "/Aufladekarten24/Media/Cache/"
							+ image_name;
					Image_Url = Environment.getExternalStorageDirectory()
							.getPath() + Image_Url;

					TextView myTextView84 = (TextView) findViewById(R.id.textView3);
					myTextView84.setText("Location: " + Image_Url);
				} else {

					// Without a cached file, any value longer than 3 characters goes to
					// ImageDownloader for this ImageView; shorter text shows the alert drawable.
					if (Cat_Image.length() > 3) {
						ImageDownloader imageManager2 = new ImageDownloader();
						imageManager2.download(Cat_Image, iv);
					} else {
						iv.setImageResource(R.drawable.alert);
					}
				}

				// ---image url---
				Cat_Image = Cat_Image.replace("null", "");
				// The replace above removes every "null" substring, so a stored "null" shows as an
				// empty image field.
				EditText myTextView444 = (EditText) findViewById(R.id.EditText01);
				myTextView444.setText(Cat_Image);

			} catch (SQLiteException e) {
			}
		} finally {
			if (myDB != null)
				myDB.close();

		}

		// Name and country ISO fall back to the operator's values when stored as "null" or empty;
		// checker, charger and currency have no fallback and just show empty.
		if (SHOW_PREFERENCESNAME.equals("null")
				|| SHOW_PREFERENCESNAME.equals(null)
				|| SHOW_PREFERENCESNAME.equals("")) {
			SHOW_PREFERENCESNAME = Util.get_Operator_Name(this);
		}
		
		if (SHOW_PREFERENCESE_COUNTRY_ISO.equals("null")
				|| SHOW_PREFERENCESE_COUNTRY_ISO.equals(null)
				|| SHOW_PREFERENCESE_COUNTRY_ISO.equals("")) {
			SHOW_PREFERENCESE_COUNTRY_ISO = Util.get_Operator_country_iso(this);
		}
		// Each field shows its stored text with "null" removed, so the values go_Rest blanked
		// appear empty rather than as the word.
		String Cat_Namee2 = SHOW_PREFERENCESNAME.replace("null", "");
		EditText myTextView54 = (EditText) findViewById(R.id.EditText02);
		myTextView54.setText(Cat_Namee2);

		String Cat_Checker = SHOW_PREFERENCESE_CHECKER.replace("null", "");
		EditText myTextView062 = (EditText) findViewById(R.id.EditText022);
		myTextView062.setText(Cat_Checker);

		String Cat_Charger = SHOW_PREFERENCESE_CHARGER.replace("null", "");
		EditText myTextView072 = (EditText) findViewById(R.id.EditText023);
		myTextView072.setText(Cat_Charger);
		
		
		String Cat_Country_isoo = SHOW_PREFERENCESE_COUNTRY_ISO.replace("null", "");
		EditText myTextView82 = (EditText) findViewById(R.id.EditText03);
		myTextView82.setText(Cat_Country_isoo);
		
		String Cat_Currencyy = SHOW_PREFERENCESE_CURRENCY.replace("null", "");
		EditText myTextView882 = (EditText) findViewById(R.id.EditText04);
		myTextView882.setText(Cat_Currencyy);
		
		// mHeight is measured here and again in onConfigurationChanged; the layout listener
		// compares each later layout pass against it.
		this.mainLayout = (LinearLayout) this.findViewById(R.id.myweb_view);
		mHeight = getHeightScreen(this);
		my_scroll = (ScrollView) this.findViewById(R.id.scroll);
		
		
		// The listener is added after mHeight and my_scroll are set, because its first run reads
		// both.
		ViewTreeObserver observer = mainLayout.getViewTreeObserver();
		if (observer != null) {
			observer.addOnGlobalLayoutListener(mLayoutListener);
		}
	}
	
	 // Shrinks menu and logo while the soft keyboard is open and restores them afterwards
	 private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
	        @Override
	        public void onGlobalLayout() {
	            // Runs on every layout pass of the window, not just when the keyboard toggles, so
	            // each branch must be safe to repeat.
	            mainLayout2 = (LinearLayout) findViewById(R.id.myweb_view);
	            int newheight = mainLayout2.getHeight();
	            // e.g. a 1920 px display with the root layout at 1000 px gives 920, above the 120
	            // px threshold below, so the keyboard branch runs; a difference of 120 or less
	            // restores the normal layout.
	            int heightDiff = mHeight - newheight;
	            LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.menu);
	            ViewGroup.LayoutParams params = rlayout1.getLayoutParams();
	            
	            LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.logo);
	            ViewGroup.LayoutParams params2 = rlayout2.getLayoutParams();
	            
	            
	           // Heights are saved only while the menu is at least 2 px tall, so the 1 px set in
	           // the keyboard branch never overwrites the values restored later.
	           if (rlayout1.getHeight() >= 2) {
	           	Menu_Height = rlayout1.getHeight();
	           	logo_height = rlayout2.getHeight();
	           }

	            if (heightDiff > 120) {
	                // expanded     
	            	 params.height=1; 
	            	 
	            	 // The menu drops to 1 px and the logo to 25 px by editing the existing
	            	 // LayoutParams objects in place.
	            	 params2.height=25;
	            	
	            	 // The null check makes the scroll view's original height be saved and cut by
	            	 // 3 px only once per keyboard opening, although this branch runs on many
	            	 // layout passes.
	            	 if (scroll_height == null) {
	            	 	scroll_height = my_scroll.getLayoutParams().height;
	            	 	my_scroll.getLayoutParams().height= my_scroll.getHeight() - 3;
	            	 }
	                 
	                 rlayout1.setGravity(Gravity.BOTTOM | Gravity.START);
	                 
	                 // While the keyboard is open, touching the scroll view hides the keyboard;
	                 // returning false lets the scroll view still handle the touch.
	                 my_scroll.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								
								PreferencesActivity.hideSoftKeyboard(PreferencesActivity.this);
								
								return false;
							} 
						}); 
	                 
	            } else {      
	                // collapsed
	            	params2.height=logo_height;
	            	 // Restores the saved menu and logo heights and the original scroll height,
	            	 // then clears scroll_height so the next keyboard opening saves it again; the
	            	 // touch listener set in the other branch stays attached.
	            	 params.height=Menu_Height;
	            	 rlayout1.setGravity(Gravity.END | Gravity.TOP);
	            	 if (scroll_height != null) {
	            	 	my_scroll.getLayoutParams().height = scroll_height;
	            	 	scroll_height = null;
	            	 }
	            	
	            }
	           
	            
	        }

	    };
	    

	    // Screen format changed: read the screen height again
	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        // Re-reads the display height so the keyboard test uses the height of the new
	        // orientation.
	        super.onConfigurationChanged(newConfig);
	        mHeight = getHeightScreen(this);
	    }
	 
	    //Get view height
	    public static int getHeightScreen(Context context) {
	    	  // Full height of the default display in pixels, read through getDisplayMetrics.
	    	  return getDisplayMetrics(context).heightPixels;
	    }
	    
	    /**
	     * Fills a new DisplayMetrics from the window manager's default display each call; nothing
	     * is cached.
	     */
	    private static DisplayMetrics getDisplayMetrics(Context context) {
	    	  DisplayMetrics displayMetrics = new DisplayMetrics();
	    	  WindowManager wm = (WindowManager)context.getSystemService(
	    	      Context.WINDOW_SERVICE);
	    	  wm.getDefaultDisplay().getMetrics(displayMetrics);
	    	  return displayMetrics;
	    	}
	    
	    
	    /**
	     * Hides the keyboard for the window of the currently focused view, so it relies on some
	     * view having focus.
	     */
	    public static void hideSoftKeyboard(Activity activity) { 
	        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	    }
	
	
	
//-------

	private boolean checkDataBase() {
		// Opens the database file read-only only to test that the open succeeds, closing it at
		// once; true means it opened.
		SQLiteDatabase checkDB = null;
		
		try {
			String myPath = DB_PATH + MY_DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database don't exist yet.
		}
		if (checkDB != null)
			checkDB.close();
		return checkDB == null ? false : true;

	}

	/**
	 * Rewrites the stored row with "0" first and the literal "null" for the seven provider values,
	 * keeping the option pairs, ussd edit, country ISO, currency and counter loaded in onCreate.
	 */
	public void go_Rest(View view) {

		// ---preferences---

		// ---Open_dbHelper()---
		try {

			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			c21 = dbHelper21.fetchAllPreferences();

			// All rows are deleted before the one new row is created, so the next
			// fetchAllPreferences sees only that row.
			dbHelper21.deleteAllPreferences();

			dbHelper21.createPreferences("0", "null",
					"null", "null", "null", "null", "null", "null",
					SHOW_PREFERENCESE_OPTION1_NAME, SHOW_PREFERENCESE_OPTION1_CODE,
					SHOW_PREFERENCESE_OPTION2_NAME, SHOW_PREFERENCESE_OPTION2_CODE,
					SHOW_PREFERENCESE_OPTION3_NAME, SHOW_PREFERENCESE_OPTION3_CODE,
					SHOW_PREFERENCESE_OPTION4_NAME, SHOW_PREFERENCESE_OPTION4_CODE,
					SHOW_PREFERENCESE_OPTION5_NAME, SHOW_PREFERENCESE_OPTION5_CODE,
					
					SHOW_PREFERENCESE_OPTION6_NAME, SHOW_PREFERENCESE_OPTION6_CODE,
					SHOW_PREFERENCESE_OPTION7_NAME, SHOW_PREFERENCESE_OPTION7_CODE,
					SHOW_PREFERENCESE_OPTION8_NAME, SHOW_PREFERENCESE_OPTION8_CODE,
					SHOW_PREFERENCESE_OPTION9_NAME, SHOW_PREFERENCESE_OPTION9_CODE,
					SHOW_PREFERENCESE_OPTION10_NAME, SHOW_PREFERENCESE_OPTION10_CODE,
					SHOW_PREFERENCESE_OPTION11_NAME, SHOW_PREFERENCESE_OPTION11_CODE,
					SHOW_PREFERENCESE_OPTION12_NAME, SHOW_PREFERENCESE_OPTION12_CODE,
					SHOW_PREFERENCESE_OPTION13_NAME, SHOW_PREFERENCESE_OPTION13_CODE,
					SHOW_PREFERENCESE_OPTION14_NAME, SHOW_PREFERENCESE_OPTION14_CODE,
					SHOW_PREFERENCESE_OPTION15_NAME, SHOW_PREFERENCESE_OPTION15_CODE,
					
					SHOW_PREFERENCESE_EDIT1, SHOW_PREFERENCESE_COUNTRY_ISO,
					SHOW_PREFERENCESE_CURRENCY, SHOW_PREFERENCESE_COUNTER);
		} catch (SQLiteException e) {

		} finally {

			dbHelper21.close();
            c21.close();
			
		}
		// Starting a new instance and finishing this one runs onCreate again, which then fills
		// name, number and country ISO from the device because they are now "null".
		Intent refresh = new Intent(this, PreferencesActivity.class);
		startActivity(refresh);
		this.finish();

	}

	/**
	 * The chosen contact comes back in onActivityResult under RET_PICK_CONTACT_FROM_LIST.
	 */
	public void go_Contact_List(View view) {
		requestPerson();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens MoreActivity and the event is consumed; every other key gets
		// the default handling.
		switch (keyCode) {

		case KeyEvent.KEYCODE_MENU:
			Intent intent35 = new Intent(this, MoreActivity.class);
			startActivity(intent35);
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	// ---menu ------
	// Opens phone contact list
	public void requestPerson() {
		// The picker intent comes from ContactAccessor; its result is handled in onActivityResult.
		startActivityForResult(mContactAccessor.getContactPickerIntent(),
				RET_PICK_CONTACT_FROM_LIST);
	}

	// -----------------------------------------------
	public void go_get_provider(View view) {

		// Clears the temporary handy-data table and writes one ("chec", "null", "chec") row before
		// ProviderActivity starts; the intent itself carries no extras.
		try {
			datasource2 = new TempCursorDbAdapter(this);
				datasource2.open();
				 
				datasource2.deleteAllTempHandyDataCurs();
				
				datasource2.createTempHandyDataCurs("chec", 
						                                                "null", 
						                                                "chec");
				
				
				} catch (SQLiteException e) {

				} finally {

					if (datasource2 !=null){	
				datasource2.close();
					}

				}

		Intent intent25 = new Intent(this, ProviderActivity.class);
		startActivity(intent25);
		// This screen finishes only when the counter holds something other than "null", "0" or "";
		// otherwise it stays on the back stack under ProviderActivity.
		if (!SHOW_PREFERENCESE_COUNTER.equals("null") && !SHOW_PREFERENCESE_COUNTER.equals("0")){
			if(!SHOW_PREFERENCESE_COUNTER.equals("") && !SHOW_PREFERENCESE_COUNTER.equals(null)){
			  finish();}}
	}

	/**
	 * Finishing returns to the previous activity on the back stack.
	 */
	public void go_home(View view) {
		Intent intenn = new Intent(this, MainActivity.class);
		finish();
	}

	/**
	 * Clears the temporary web table and stores a login page address with null for the other four
	 * values before WebViewActivity starts; this screen stays open behind it.
	 */
	public void go_account(View view) {

		try {
			datasource22 = new TempCursorDbAdapter(this);
			
				datasource22.open();
				
				
				datasource22.deleteAllTempWebDataCurs();
				
				datasource22.createTempWebDataCurs(
						"https://www.shop.example/login.php?tpl=mobile_app&", 
												 null, null, null, null);
				
			} catch (SQLiteException e) {

			} finally {
				datasource22.close();
				
			}

		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);
		

	}

	/**
	 * Main save path: reads the form, validates it, rewrites the preferences row and opens
	 * CriditActivity with the values, or shows an error dialog naming the first bad field.
	 */
	public void go_Schow_Cridit(View view) {

		try {
			datasource2 = new TempCursorDbAdapter(this);
				datasource2.open();
				 
				datasource2.deleteAllTempHandyDataCurs();
				
				datasource2.createTempHandyDataCurs("chec", 
                                                                         "null", 
                                                                         "chec");
				
			} catch (SQLiteException e) {

				
			} finally {
			// The finally closes every shared database handle and adapter that is non-null, not
			// only datasource2 opened here.
			if (getDB != null)
				getDB.close();
			if (myDB != null)
				myDB.close();
			if (db != null)
				db.close();
			if (datasource2 != null)
				datasource2.close();

			if (datasource != null)
				datasource.close();
			if (dbHelper2 != null)
				dbHelper2.close();

		}

		// -----------
		Intent intent = new Intent(this, CriditActivity.class);

		// ---get data from cridit Register---
		String Cat_Namee2 = "";
		String Cat_Charger2 = "";
		
		String Cat_Checker2 = "";
		String Cat_Image2 = "";

		
		// Values are read fresh from the EditTexts, so what is on screen, not what onCreate
		// loaded, gets validated and saved.
		EditText myTextView54 = (EditText) findViewById(R.id.EditText02);
		Cat_Namee2 = myTextView54.getText().toString();
		
		
		EditText myTextView072 = (EditText) findViewById(R.id.EditText023);
		Cat_Charger2 = myTextView072.getText().toString();
		
		
		EditText myTextView062 = (EditText) findViewById(R.id.EditText022);
		Cat_Checker2 = myTextView062.getText().toString();

		EditText myTextView444 = (EditText) findViewById(R.id.EditText01);
		Cat_Image2 = myTextView444.getText().toString();
		

		EditText myTextView082 = (EditText) findViewById(R.id.EditText03);
		String Cat_Country_isoo = myTextView082.getText().toString();
		
		EditText myTextView0822 = (EditText) findViewById(R.id.EditText04);
		String Cat_Currencyy = myTextView0822.getText().toString();
		
		// The stored category id is used for the extra; the row written later gets a fixed id
		// instead.
		SELECT_CAT_ID_CHEC = SHOW_PREFERENCESCATID;

		// ---put the data---
		SELECT_CAT_NAME_CHEC = Cat_Namee2;
		SELECT_CAT_IMAGE_CHEC = Cat_Image2;
		SELECT_CAT_CRIDIT_CHEKER = Cat_Checker2;
		SELECT_TO_CRIDIT_CHARGER = Cat_Charger2;

		SHOW_PREFERENCESE_COUNTRY_ISO = Cat_Country_isoo;
		SHOW_PREFERENCESE_CURRENCY = Cat_Currencyy;

		// After the assignments above, each extra's key and value are both the field's current
		// text, e.g. a typed name "Alpha" is stored under the key "Alpha".
		intent.putExtra(SELECT_CAT_ID_CHEC, SELECT_CAT_ID_CHEC);
		intent.putExtra(SELECT_CAT_NAME_CHEC, SELECT_CAT_NAME_CHEC);
		intent.putExtra(SELECT_CAT_IMAGE_CHEC, SELECT_CAT_IMAGE_CHEC);
		intent.putExtra(SELECT_CAT_CRIDIT_CHEKER, SELECT_CAT_CRIDIT_CHEKER);
		intent.putExtra(SELECT_TO_CRIDIT_CHARGER, SELECT_TO_CRIDIT_CHARGER);

		// Runs after the extras are added, so the intent carries the typed image text while
		// validation and the saved row use the default address when the text is under 10
		// characters.
		if (SELECT_CAT_IMAGE_CHEC.length() < 10) {
			SELECT_CAT_IMAGE_CHEC = "http://shop.example/images/categories/Standart_Provider.jpg";
		}
		EditText myTextView44 = (EditText) findViewById(R.id.editText1);
		String Phone_nr2 = myTextView44.getText().toString();

		// Only '-', '(' and ')' are removed, and Mamber_Phone_Number_replace keeps any '+'; it is
		// the form that is saved and passed on, e.g. "+49(170)123-4567" becomes "+491701234567".
		String telnr = Phone_nr2;
		telnr = telnr.replace("-", "");
		telnr = telnr.replace("(", "");
		telnr = telnr.replace(")", "");
		String Mamber_Phone_Number_replace = telnr;

		telnr.replace("+", "pls");

		String phone_nr_pls = "";

		try {

			// Only the checking copy turns '+' into "00": "+491701234567" becomes
			// "00491701234567", 14 digits, which passes the length-8 and global-format tests and
			// parses as a long.
			phone_nr_pls = telnr.replace("+", "00");

			// invalid input ends up in the NumberFormatException branch
			if (phone_nr_pls.trim().equals("") || phone_nr_pls.length() < 8
					|| !PhoneNumberUtils.isGlobalPhoneNumber(phone_nr_pls)
					|| SELECT_CAT_NAME_CHEC.length() < 2
						||SELECT_CAT_IMAGE_CHEC.length() < 10 || SELECT_CAT_CRIDIT_CHEKER.length() < 5 || SELECT_TO_CRIDIT_CHARGER.length() < 5 
				|| SHOW_PREFERENCESE_COUNTRY_ISO.length() < 2|| SHOW_PREFERENCESE_CURRENCY.length() < 1) {
				// Prefixing "abc" makes parseLong always throw, which is how a failed check
				// reaches the handler; the limits are number length 8, name 2, image 10, both
				// codes 5, country ISO 2 and currency 1. The else parse also throws for a number
				// with non-digits or more than 19 digits.
				Long.parseLong("abc" + phone_nr_pls);
			} else {
				Long.parseLong(phone_nr_pls);
			}

			// ---Open_dbHelper()---
			try {

				// Reached only when every check passes; the row is rewritten with "1" first and in
				// the ussd-edit position, "Registred" as the SIM value, the fixed id and the
				// '+'-form number, keeping the option pairs loaded in onCreate.
				dbHelper21 = new PreferencesDbAdapter(this);
				dbHelper21.open();
				c21 = dbHelper21.fetchAllPreferences();

				dbHelper21.deleteAllPreferences();

				// The fixed id replaces the category id in the saved row only; the id extra added
				// above keeps the earlier value.
				SELECT_CAT_ID_CHEC = "88800000";
				String preferences_count = "1";
				dbHelper21.createPreferences(preferences_count,
						                SELECT_CAT_NAME_CHEC,
						                SELECT_CAT_IMAGE_CHEC,
						                SELECT_CAT_ID_CHEC,
						                Mamber_Phone_Number_replace,
														SELECT_CAT_CRIDIT_CHEKER, 
														"Registred",
														SELECT_TO_CRIDIT_CHARGER,
														SHOW_PREFERENCESE_OPTION1_NAME, SHOW_PREFERENCESE_OPTION1_CODE,
														SHOW_PREFERENCESE_OPTION2_NAME, SHOW_PREFERENCESE_OPTION2_CODE,
														SHOW_PREFERENCESE_OPTION3_NAME, SHOW_PREFERENCESE_OPTION3_CODE,
														SHOW_PREFERENCESE_OPTION4_NAME, SHOW_PREFERENCESE_OPTION4_CODE,
														SHOW_PREFERENCESE_OPTION5_NAME, SHOW_PREFERENCESE_OPTION5_CODE,
														
														SHOW_PREFERENCESE_OPTION6_NAME, SHOW_PREFERENCESE_OPTION6_CODE,
														SHOW_PREFERENCESE_OPTION7_NAME, SHOW_PREFERENCESE_OPTION7_CODE,
														SHOW_PREFERENCESE_OPTION8_NAME, SHOW_PREFERENCESE_OPTION8_CODE,
														SHOW_PREFERENCESE_OPTION9_NAME, SHOW_PREFERENCESE_OPTION9_CODE,
														SHOW_PREFERENCESE_OPTION10_NAME, SHOW_PREFERENCESE_OPTION10_CODE,
														SHOW_PREFERENCESE_OPTION11_NAME, SHOW_PREFERENCESE_OPTION11_CODE,
														SHOW_PREFERENCESE_OPTION12_NAME, SHOW_PREFERENCESE_OPTION12_CODE,
														SHOW_PREFERENCESE_OPTION13_NAME, SHOW_PREFERENCESE_OPTION13_CODE,
														SHOW_PREFERENCESE_OPTION14_NAME, SHOW_PREFERENCESE_OPTION14_CODE,
														SHOW_PREFERENCESE_OPTION15_NAME, SHOW_PREFERENCESE_OPTION15_CODE,
														
														preferences_count, SHOW_PREFERENCESE_COUNTRY_ISO,
														SHOW_PREFERENCESE_CURRENCY, SHOW_PREFERENCESE_COUNTER);

			} catch (SQLiteException e) {

			} finally {

				dbHelper21.close();
	            c21.close();
				
			}

			// The phone extra carries the '+'-form number; this screen then finishes so going back
			// skips it.
			intent.putExtra(SELECT_TO_CRIDIT_PHONE_NR, Mamber_Phone_Number_replace);
			startActivity(intent);
			finish();
		} catch (NumberFormatException e) {

			// The title and text default to the phone-number error.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
			String titel = "Error: TL-Nr.";
			String alert = "( " + Mamber_Phone_Number_replace
					+ " ) ist keine gültige TL-Nr. !!";
			String dialogg = "Bitte geben Sie Ihre TL-Nr ein.";

			// Checked in the order name, first code, second code, country ISO, currency, and only
			// the first failing one is reported; a failure of the image length or the phone number
			// alone keeps the phone-number message.
			if (SELECT_CAT_NAME_CHEC.length() < 2) {
				titel = "Error: Provider Name.";
				alert = "( " + SELECT_CAT_NAME_CHEC
						+ " ) ist kein gültiger Name !!";
				dialogg = "Bitte geben Sie Ihre Provider Namen ein.";
			}else if (SELECT_CAT_CRIDIT_CHEKER.length() < 5 ){
				titel = "Error: USSD Code";
				alert = "( " + SELECT_CAT_CRIDIT_CHEKER
						+ " ) ist kein gültiger Code !!";
				dialogg = "Bitte geben Sie den USSD Code ein.";
				
			}else if (SELECT_TO_CRIDIT_CHARGER.length() < 5 ){
				titel = "Error: USSD Code";
				alert = "( " + SELECT_TO_CRIDIT_CHARGER
						+ " ) ist kein gültiger Code !!";
				dialogg = "Bitte geben Sie den USSD Code ein.";
				
				
			}else if (SHOW_PREFERENCESE_COUNTRY_ISO.length() < 2 ){
				titel = "Error: Country ISO";
				alert = "( " + SHOW_PREFERENCESE_COUNTRY_ISO
						+ " ) ist kein gültiger ISO Code !!";
				dialogg = "Bitte geben Sie den Country ISO Code ein.";
				
			}else if (SHOW_PREFERENCESE_CURRENCY.length() < 1 ){
				titel = "Error: Währung";
				alert = "( " + SHOW_PREFERENCESE_CURRENCY
						+ " ) ist kein gültige Währung !!";
				dialogg = "Bitte geben Sie die Währung ein.";
				
			}
			// Final copy so the OK listener below can capture the hint text.
			final String alertt = dialogg;
			alertDialogBuilder.setTitle(titel);
			// set dialog message
			alertDialogBuilder
					.setMessage(alert)
					.setIcon(R.drawable.laden)
					.setCancelable(false)

					.setNegativeButton("OK ", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// The dialog is not cancelable, so only OK closes it; OK then repeats
							// the hint as a long toast.
							dialog.cancel();
							
							Context context = getApplicationContext();

							CharSequence text = alertt;
							int duration = Toast.LENGTH_LONG;
							Toast toast = Toast.makeText(context,
									text, duration);
							toast.show();
							
							
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
			
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			
		}
	}

	/**
	 * Menu items come from R.menu.to_cridit.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.to_cridit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home item navigates up to the parent activity declared for this one.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Same temp-table handoff as go_account but with the URL from the caller; go_login uses it for
	 * the password-less login link.
	 */
	public void Start_Url_Web(String Url_web) {

		try {
			datasource2 = new TempCursorDbAdapter(this);
			
				datasource2.open();
				
				
				datasource2.deleteAllTempWebDataCurs();
				
				datasource2.createTempWebDataCurs(
						Url_web, 
												 null, null, null, null);
				
			} catch (SQLiteException e) {

			} finally {
				datasource2.close();
				
			}

		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);

	}
	
	

	/**
	 * Called from onResume, so button3 reflects the login state each time the screen comes back.
	 */
	public void go_Chec_Login() {

		// ---Ckeck Login---

		get_login();
		// Any status other than "1", including "0" or "null", shows the login icon and text; "1"
		// shows the account icon and text.
		if (!Login_Status.equals("1")) {
			Button b = (Button) findViewById(R.id.button3);
			b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon054, 0,
					0);
			b.setText(getString(R.string.button_login));
		} else {
			Button b = (Button) findViewById(R.id.button3);
			b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon123, 0,
					0);
			b.setText(getString(R.string.menu_account));
			
		}

		
	}

	/**
	 * Copies each column of the login row into the login fields; a SQLiteException partway keeps
	 * earlier values for the fields not yet read.
	 */
	public void get_login() {
		try {
			datasource4 = new LoginDbAdapter(this);
			datasource4.open();
			c4 = datasource4.fetchAllLogin();
			Pw_Login = c4
					.getString(c4.getColumnIndex("login_pw"));

			Pw_Status = c4
					.getString(c4.getColumnIndex("login_pw_status"));

			Link_Login = c4.getString(c4
					.getColumnIndex("login_link"));

			Link_Login_Status = c4
					.getString(c4
							.getColumnIndex("login_link_status"));

			Login_Status = c4.getString(c4
					.getColumnIndex("login_status"));

			Login_Time = c4.getString(c4
					.getColumnIndex("login_time"));

			Login_Remember = c4.getString(c4
					.getColumnIndex("login_remember"));

		} catch (SQLiteException e) {
		} finally {
			datasource4.close();
			c4.close();
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshes the login button before the screen is shown again.
		go_Chec_Login();
		
		LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.logo);
        ViewGroup.LayoutParams params2 = rlayout2.getLayoutParams();
		
		// logo_height is also updated by the layout listener whenever the menu is at least 2 px
		// tall, and that saved value is restored when the keyboard closes.
		logo_height = rlayout2.getHeight();
	}

	/**
	 * Opens MoreActivity and finishes this screen under the same counter rule as go_get_provider.
	 */
	public void go_more(View view) {


		Intent intent25 = new Intent(this, MoreActivity.class);
		startActivity(intent25);
		if (!SHOW_PREFERENCESE_COUNTER.equals("null") && !SHOW_PREFERENCESE_COUNTER.equals("0")){
			if(!SHOW_PREFERENCESE_COUNTER.equals("") && !SHOW_PREFERENCESE_COUNTER.equals(null)){
			    finish();}}

	}
	
	
	/**
	 * Same as go_account but callable without a View; go_login uses it when no login link applies.
	 */
	public void go_account_funkt(){

		try {
			datasource22 = new TempCursorDbAdapter(this);
				datasource22.open();
					
				datasource22.deleteAllTempWebDataCurs();
				
				datasource22.createTempWebDataCurs(
						"https://www.shop.example/login.php?tpl=mobile_app&",
												 null, null, null, null);
				
			} catch (SQLiteException e) {

			} finally {
				
				datasource22.close();
			}

		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);

		
	}
	
	 /**
	  * Reads the login row again and picks a target; this screen finishes in every case
	  * afterwards.
	  */
	 public void go_login(View view){
	 	try {
			datasource4 = new LoginDbAdapter(this);
				datasource4.open();
				c4 = datasource4.fetchAllLogin();
				Pw_Login = c4.getString(c4.getColumnIndex("login_pw"));
				Pw_Status = c4.getString(c4.getColumnIndex("login_pw_status"));
				
				Link_Login = c4.getString(c4.getColumnIndex("login_link"));
				Link_Login_Status = c4.getString(c4.getColumnIndex("login_link_status"));
				Login_Status = c4.getString(c4.getColumnIndex("login_status"));
				Login_Time = c4.getString(c4.getColumnIndex("login_time"));
				Login_Remember = c4.getString(c4.getColumnIndex("login_remember"));
				
			
			} catch (SQLiteException e) {

			} finally {
				datasource4.close();
				if (c4 != null)
					c4.close();
			
			}
		// A login link leads somewhere only when it is set, the user is not logged in and the link
		// status is not "0"; otherwise the account page opens.
		if (!Link_Login.equals("null") && !Link_Login.equals("") && !Login_Status.equals("1") && !Link_Login_Status.equals("0")){
			if (!Pw_Status.equals("null") && !Pw_Status.equals("")){
			// e.g. password status "0" with login status "0" opens the stored link in the web
			// view.
			if (Pw_Status.equals("0") && Login_Status.equals("0")){
				this.Start_Url_Web(Link_Login + "&tpl=mobile_app&");
				
				
				
			}else{
				// Otherwise password status "1" or login status "0" opens LoginActivity; any other
				// combination starts nothing.
				if (Pw_Status.equals("1") || Login_Status.equals("0")){
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					}
			}
			 
			}else{
				// An empty or "null" password status opens EditLoginActivity.
				Intent intent = new Intent(this, EditLoginActivity.class);
				startActivity(intent);
				
			}
		}else{
			
			go_account_funkt();
			
		}
		
		// Runs after every branch, including the one that starts nothing.
		this.finish();
	 	
	 }
	
	
	/**
	 * Stores the shopping cart page address in the temporary web table, opens WebViewActivity and
	 * finishes this screen.
	 */
	public void go_cart(View view){
		
		try {
			datasource2 = new TempCursorDbAdapter(this);
			
				datasource2.open();
				
				
				datasource2.deleteAllTempWebDataCurs();
				
				datasource2.createTempWebDataCurs(
						"https://www.shop.example/shopping_cart.php?tpl=mobile_app&", 
												 null, null, null, null);
				
			} catch (SQLiteException e) {

			} finally {
				datasource2.close();
				
			}
		
		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);
		this.finish();
	 	
	}
	
	/**
	 * Handles only the contact-picker request; other codes end at the default break.
	 */
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		switch (reqCode) {
			case (RET_PICK_CONTACT_FROM_LIST):
				// If user hits back.
				mLastRequestPhoneNumber = null;
				// All three values are cleared first, so a cancelled or failed pick never shows
				// the previous contact's data.
				mLastRequestTitle = null;
				mLastPhotoUri = null;
				if (resultCode == RESULT_OK) {
					
					// A null URI skips the lookup, leaving the phone number null, so the no-phone
					// toast is shown.
					Uri contactData = data.getData();

			       // If we got a contact
					if (contactData != null) {
						// Query the the contact.
						if (cursor != null) {
							cursor.close();
						}
						// The cursor stays open because ContactAccessor reads from it below; it is
						// closed at the next pick or in onDestroy.
						cursor = getContentResolver().query(contactData, null, null, null, null);
						long id = -1;
						// id stays -1 when the cursor has no row.
						if (cursor.moveToFirst()) {
							// If we got an id, set it.
							id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
						}
						// If we got an id
						if (id != -1) {
							final String selectID = String.valueOf(id);
							// Get their phone number.
							mLastRequestPhoneNumber = mContactAccessor.getPhone(this, cursor, selectID);
							mLastRequestTitle = mContactAccessor.getName(this,cursor, selectID);
							mLastPhotoUri = mContactAccessor.getPhoto(this, cursor, selectID);
						} else {
							// No contact id means a silent return without a toast.
							return;
						}
					}
					// If we got a phone number.
					if (mLastRequestPhoneNumber == null || mLastRequestPhoneNumber.length() == 0){
						Context context = getApplicationContext();
						CharSequence text = getString(R.string.errNoPhone);
						int duration = Toast.LENGTH_LONG;
						Toast toast = Toast.makeText(context, text, duration);
						toast.show();
						}
					else {
						// stripSeparators drops separators such as spaces and dashes but keeps
						// digits and dial characters such as '+'; the number is only saved when
						// go_Schow_Cridit runs.
						String mLastRequestPhoneNumber2 = PhoneNumberUtils.stripSeparators(mLastRequestPhoneNumber);
						// Add the reqeust to the screen.
						EditText v = (EditText) this.findViewById(R.id.editText1);
						v.setText(mLastRequestPhoneNumber2);
					}
				}
			// The contact case falls through to here, which just ends the switch.
			default:
			break;
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The last contact cursor stays open after the pick and is closed here.
		if(cursor!=null){
			cursor.close();
		}
	}
}
