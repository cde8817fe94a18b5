/*
 * Shows a list of up to fifteen saved option codes and dials the one the user taps, with a
 * provider image above the list. onCreate and Refresh_Preferences copy one preferences row into
 * the SHOW_* fields. displayListView turns the named option slots into list rows and records in
 * Listempty whether any exist, which go_Options later reads. onCreate also picks the provider
 * image from the stored preference, a category lookup or a default, then loads it from an
 * external-storage cache or downloads it. onResume rereads preferences, rebuilds the list and
 * checks a temporary handset row to decide whether to switch the host's tab.
 */
package com.mobile.charge.aufladekarten24;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NavUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class USSD_ALL_Activity extends Activity {

	Cursor cursor;
	private String mLastRequestPhoneNumber;
	private String mLastRequestTitle;
	private static final int RET_PICK_CONTACT_FROM_LIST = 2;

	private String mLastPhotoUri;
	ContactAccessor mContactAccessor = ContactAccessor.getInstance();
	/**
	 * Holds "1" while the option list has no rows and "0" otherwise. displayListView sets it and
	 * go_Options reads it to choose between the add screen and the options editor. Because it
	 * starts at "1", go_Options opens the add screen if it runs before any list has been built.
	 */
	String Listempty = "1";

	// Static Vars
	public static String SELECT_PROVIDER_STANDART_CHEC = "com.mobile.aufladekarten24.SELECTPROVIDERSTANDARTCHEC";
	/**
	 * These strings are public, static and mutable, so a value assigned anywhere in the process is
	 * seen by every instance. onCreate compares SELECT_CAT_CHEC with "Provider_to_cridit" to
	 * decide whether a registered SIM's stored provider name and country ISO replace the live
	 * operator values.
	 */
	public static String SELECT_CAT_CHEC = "com.mobile.aufladekarten24.SELECTCATCHEC";
	public static String SELECT_CAT_ID_CHEC = "com.mobile.aufladekarten24.SELECTCATIDCHEC";
	public static String SELECT_CAT_NAME_CHEC = "com.mobile.aufladekarten24.SELECTCATNAMECHEC";
	public static String SELECT_CAT_IMAGE_CHEC = "com.mobile.aufladekarten24.SELECTCATIMAGECHEC";
	public static String SELECT_CAT_CRIDIT_CHEKER = "com.mobile.aufladekarten24.SELECTCATCRIDITCHEKER";
	public static String SELECT_TO_CRIDIT_PHONE_NR = "com.mobile.aufladekarten24.SELECTTOCRIDITPHONENR";
	public static String SELECT_TO_CRIDIT_CHARGER = "com.mobile.aufladekarten24.SELECTCATCRIDITCHARGER";

	/**
	 * Each adapter is created fresh at the point of use and closed in a finally block, so these
	 * fields only hold the most recent instance.
	 */
	private LoginDbAdapter datasource4;
	private PreferencesDbAdapter dbHelper21;
	private TempCursorDbAdapter dbHelper2;
	private TempCursorDbAdapter datasource22;
	private TempCursorDbAdapter datasource2;
	private CategoriesDbAdapter datasource;
	private CategoriesDbAdapter datasource02;

	Cursor c21;
	Cursor c;
	Cursor c2;
	Cursor c4;
	Cursor c02;

	final Context context = this;

	/**
	 * Joined, these two give the absolute path that onCreate and checkDataBase open read-only.
	 */
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	private static String MY_CAT_CHEC = "";
	private static String MY_PROD_CHEC = "";
	SQLiteDatabase db;
	SQLiteDatabase getDB;

	SQLiteDatabase myDB;

	ToggleButton toggle;

	/**
	 * The SHOW_* fields mirror one preferences row. Every column is read into a local before any
	 * field is assigned, so an SQLiteException partway through the read leaves all of them at
	 * their previous values, which is the empty string on first creation.
	 */
	String SHOW_CRIDIT_PREF = "";
	String SHOW_PREFERENCESE_TL_NR = "";
	String SHOW_PREFERENCESE_CHECKER = "";
	String SHOW_PREFERENCESIMAGE = "";
	String SHOW_PREFERENCESNAME = "";
	String SHOW_PREFERENCESCATID = "";
	String SHOW_PREFERENCES_SIM = "";
	String SHOW_PREFERENCESE_CHARGER = "";

	/**
	 * Fifteen name/code pairs, one per option slot. displayListView keeps the slot order and skips
	 * any slot whose name is missing.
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
	String SHOW_PREFERENCESE_COUNTER = "";

	String OPTION_NAME = "";
	String OPTION_CODE = "";
	String COLUMN_OPTION_CODE = "";
	String COLUMN_OPTION_NAME = "";

	// Logins
	String Pw_Login;
	String Pw_Status;

	String Link_Login;
	String Link_Login_Status;

	String Login_Status;
	String Login_Remember;
	String Login_Time;

	// Settings
	String Toggle_Show_Site;
	String Toggle_Show_Site2;
	String Toggle_Login_Remember;

	/**
	 * Set to true only when the category lookup in onCreate finds a row for the operator.
	 */
	Boolean is_Cat_Name = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, and it throws if
		// they are requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_all_options);

		try {
			// All column reads come from the cursor's current row. The SQLiteException catch is
			// empty, so a failed read silently keeps the defaults and the screen still builds.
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
			// The finally block closes the adapter and then the cursor. c21 is null-checked
			// because the fetch may not have run.
			dbHelper21.close();
			if (c21 != null)
				c21.close();
		}

		String phoneProvider2 = Util.get_Operator_Name(this);
		Util.get_phoneNumber(this);

		// The live operator name is the default provider, and it is stored in the static field so
		// it is visible beyond this instance.
		SELECT_PROVIDER_STANDART_CHEC = phoneProvider2;

		// Wenn Registiert dann Option ändern
		if (SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred")) {
			if (!SELECT_CAT_CHEC.toString().equals("Provider_to_cridit")) {
				SELECT_PROVIDER_STANDART_CHEC = SHOW_PREFERENCESNAME;
			}
		}

		String selectedProvider = SELECT_PROVIDER_STANDART_CHEC;

		try {
			myDB = null;
			try {
				// Only an SQLiteException is caught here. The outer finally closes myDB whether or
				// not the open succeeded.
				String myPath = DB_PATH + MY_DATABASE_NAME;
				myDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);

				String showName = SHOW_PREFERENCESNAME;
				String Cat_Image = SHOW_PREFERENCESIMAGE;
				String showCatId = SHOW_PREFERENCESCATID;
				String showChecker = SHOW_PREFERENCESE_CHECKER;
				String showCharger = SHOW_PREFERENCESE_CHARGER;

				// A stored image that is empty, or that holds the literal text "null", counts as
				// unset. In that case the image comes from a category row matched by operator name
				// and country ISO.
				if (Cat_Image.equals("null") || Cat_Image.equals("")) {
					// Providerbild aus den Kategorien auslesen
					try {
						datasource02 = new CategoriesDbAdapter(this);
						datasource02.open();

						String country_iso = Util.get_Operator_country_iso(this);
						// The same registration test as above decides whether the country ISO
						// comes from preferences instead of the live operator.
						if (SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred")) {
							// Wenn registriert, ISO aus Preferences übernehmen
							if (!SELECT_CAT_CHEC.toString().equals("Provider_to_cridit")) {
								country_iso = SHOW_PREFERENCESE_COUNTRY_ISO;	
							}
						}
						c02 = datasource02.fetchMyProviderFromName(
								phoneProvider2, country_iso);
						// Only the first row's categories_image is read. With no matching row, a
						// fixed default image URL is used instead.
						if (c02.getCount() > 0) {
							is_Cat_Name = true;
							Cat_Image = c02.getString(c02
									.getColumnIndex("categories_image"));
						} else {
							Cat_Image = "http://images.example/images/categories/Standart_Provider.jpg";
						}

					} catch (SQLiteException e) {

					} finally {
						// The adapter and cursor are closed even when the lookup throws.
						datasource02.close();
						c02.close();
					}
				}

				ImageView iv = (ImageView) findViewById(R.id.imageView2);
				// The cache file name is the text after the last '/'. For example, a value ending
				// in "/images/p.jpg" gives "p.jpg", and a value with no '/' is used whole.
				// String.split drops trailing empty parts, so "a/b/" yields "b".
				String[] Block = Cat_Image.toString().split("/");

				// Datenbank Cat_Image String auseinander nehmen
				String image_name = Block[Block.length - 1].toString();
				// Prüfen, ob das Bild im Cache existiert

				File dir = Environment.getExternalStorageDirectory();
				File ImageFile = new File(dir,
						"/Aufladekarten24/Media/Cache/" + image_name);
				// A cached file is decoded and shown directly. Otherwise, a value longer than
				// three characters is handed to ImageDownloader together with the view, and
				// anything shorter shows the alert drawable.
				if (ImageFile.exists()) {
					// Bild aus dem Cache laden
					Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
					iv.setImageBitmap(myBitmap);
				} else {
					// if not, download it
					if ((Cat_Image.length() > 3)) {
						ImageDownloader imageManager2;
						imageManager2 = new ImageDownloader();

						imageManager2.download(Cat_Image,iv);
					} else {
						iv.setImageResource(R.drawable.alert);
					}

				}
			} catch (SQLiteException e) {

			}
		} finally {
			if (myDB != null)
				myDB.close();
		}
		// A missing stored provider name, either empty or the literal text "null", falls back to
		// the live operator name before the list is built.
		if (SHOW_PREFERENCESNAME.equals("null") || SHOW_PREFERENCESNAME.equals(null) || SHOW_PREFERENCESNAME.equals("")){
			SHOW_PREFERENCESNAME = Util.get_Operator_Name(this);
		}
		displayListView();
	}

	/**
	 * Casts the parent activity to MainActivity and delegates the tab switch to it. onKeyDown
	 * passes 0 for Back, and onResume passes 1.
	 */
	public void switchTabSpecial(int T) {
		// MainActivity.switchTabSpecial is static and acts on the running host, so this works
		// also when the screen was started on its own and getParent() is null.
		MainActivity ParentActivity = (MainActivity) this.getParent();
		ParentActivity.switchTabSpecial(T);
	}

	/**
	 * Returns true only if the database file opens read-only. The handle is closed again
	 * immediately, so this is a pure existence check.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + MY_DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			// database don't exist yet.
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Menu opens MoreActivity and Back switches the host to tab 0. Both return true so the key is
	 * consumed, and every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:

			Intent intent35 = new Intent(this, MoreActivity.class);
			startActivity(intent35);
			break;
		case KeyEvent.KEYCODE_BACK:
			switchTabSpecial(0);
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	// Custom Functions

	public void get_login() {

		// Login/Logout
		try {
			// Copies the seven login columns from the current row into the login fields. Both the
			// adapter and the cursor are closed in the outer finally, whatever happens inside.
			datasource4 = new LoginDbAdapter(this);
			try {
				datasource4.open();

				c4 = datasource4.fetchAllLogin();
				Pw_Login = c4.getString(c4
						.getColumnIndex("login_pw"));
				Pw_Status = c4.getString(c4
						.getColumnIndex("login_pw_status"));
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

			}
		} finally {
			datasource4.close();
			c4.close();

		}

	}

	/**
	 * Rewrites the login data with status "0". It reads the current row, deletes every login row,
	 * then creates a single new row holding the current time, the previously read link, password
	 * and remember values, and "0". The read must come before deleteAllLogin, or those values
	 * would be gone.
	 */
	public void Put_Log_Out() {

		// Login-Status zurücksetzen

		try {
			datasource4 = new LoginDbAdapter(this);
			try {
				datasource4.open();

				c4 = datasource4.fetchAllLogin();
				Pw_Login = c4.getString(c4
						.getColumnIndex("login_pw"));
				Pw_Status = c4.getString(c4
						.getColumnIndex("login_pw_status"));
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

				datasource4.deleteAllLogin();
				Time now = new Time();
				now.setToNow();

				// The arguments are passed in this fixed order: time, link, link status, password,
				// password status, status, remember.
				datasource4.createLogin_all(now.toString(),
						Link_Login, Link_Login_Status, Pw_Login, Pw_Status,
						"0", Login_Remember);

			} catch (SQLiteException e) {

			}
		} finally {
			datasource4.close();
			c4.close();

		}

	}

	/**
	 * Performs the same read as onCreate. onResume calls it before displayListView so the list is
	 * built from the current preferences row rather than the one seen at creation.
	 */
	private void Refresh_Preferences() {
		try {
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
	}

	/**
	 * Builds four parallel lists from the fifteen slots, so index i in list, list_code,
	 * list_column_code and list_column_name always refers to the same slot. For example, if only
	 * slots 2 and 5 have names, the list has two rows and tapping position 1 dials codes[4].
	 */
	private void displayListView() {
		Intent intent35 = getIntent();

		// Find ListView to populate
		ListView listview = (ListView) findViewById(R.id.listView31);

		
		// codes, names, column_codes and column_names are all indexed by slot number minus one and
		// must stay in the same order.
		String[] codes = {
				SHOW_PREFERENCESE_OPTION1_CODE,
				SHOW_PREFERENCESE_OPTION2_CODE,
				SHOW_PREFERENCESE_OPTION3_CODE,
				SHOW_PREFERENCESE_OPTION4_CODE,
				SHOW_PREFERENCESE_OPTION5_CODE,
				SHOW_PREFERENCESE_OPTION6_CODE,
				SHOW_PREFERENCESE_OPTION7_CODE,
				SHOW_PREFERENCESE_OPTION8_CODE,
				SHOW_PREFERENCESE_OPTION9_CODE,
				SHOW_PREFERENCESE_OPTION10_CODE,
				SHOW_PREFERENCESE_OPTION11_CODE,
				SHOW_PREFERENCESE_OPTION12_CODE,
				SHOW_PREFERENCESE_OPTION13_CODE,
				SHOW_PREFERENCESE_OPTION14_CODE,
				SHOW_PREFERENCESE_OPTION15_CODE};
		
		String[] names = new String[15];
		names[0] = SHOW_PREFERENCESE_OPTION1_NAME;
		names[1] = SHOW_PREFERENCESE_OPTION2_NAME;
		names[2] = SHOW_PREFERENCESE_OPTION3_NAME;
		names[3] = SHOW_PREFERENCESE_OPTION4_NAME;
		names[4] = SHOW_PREFERENCESE_OPTION5_NAME;
		names[5] = SHOW_PREFERENCESE_OPTION6_NAME;
		names[6] = SHOW_PREFERENCESE_OPTION7_NAME;
		names[7] = SHOW_PREFERENCESE_OPTION8_NAME;
		names[8] = SHOW_PREFERENCESE_OPTION9_NAME;
		names[9] = SHOW_PREFERENCESE_OPTION10_NAME;
		names[10] = SHOW_PREFERENCESE_OPTION11_NAME;
		names[11] = SHOW_PREFERENCESE_OPTION12_NAME;
		names[12] = SHOW_PREFERENCESE_OPTION13_NAME;
		names[13] = SHOW_PREFERENCESE_OPTION14_NAME;
		names[14] = SHOW_PREFERENCESE_OPTION15_NAME;
		
		String[] column_codes = {
				"preferences_option1_code",
				"preferences_option2_code",
				"preferences_option3_code",
				"preferences_option4_code",
				"preferences_option5_code",
				"preferences_option6_code",
				"preferences_option7_code",
				"preferences_option8_code",
				"preferences_option9_code",
				"preferences_option10_code",
				"preferences_option11_code",
				"preferences_option12_code",
				"preferences_option13_code",
				"preferences_option14_code",
				"preferences_option15_code"};
		
		String[] column_names = {
				"preferences_option1_name",
				"preferences_option2_name",
				"preferences_option3_name",
				"preferences_option4_name",
				"preferences_option5_name",
				"preferences_option6_name",
				"preferences_option7_name",
				"preferences_option8_name",
				"preferences_option9_name",
				"preferences_option10_name",
				"preferences_option11_name",
				"preferences_option12_name",
				"preferences_option13_name",
				"preferences_option14_name",
				"preferences_option15_name"};

		 ArrayList<String> list = new ArrayList<String>();
		 ArrayList<String> list_code = new ArrayList<String>();
		 ArrayList<String> list_column_code = new ArrayList<String>();
		 ArrayList<String> list_column_name = new ArrayList<String>();
		 
		 // rows counts the kept slots, and lange grows by 50 for each kept slot.
		 int rows = 0;
		 int lange = 0;
		 for (int i = 0; i < names.length; i++) {
			// A slot is kept only when its name is present, and the literal text "null" counts as
			// missing. The code is not checked, so a named slot with an empty code still gets a
			// row.
			if (!names[i].equals("null") && !names[i].equals(null) && !names[i].equals("")){
				list.add(names[i]);
				list_code.add(codes[i]);
				list_column_code.add(column_codes[i]);
				list_column_name.add(column_names[i]);
				rows = rows + 1;
				lange = lange + 50;
			}
		}
		
		// The adapter shows only the names. The codes stay in list_code for the click handler.
		StableArrayAdapter adapter = new StableArrayAdapter(this,
				R.layout.row_option, list);
		listview.setAdapter(adapter);
		
		// Hinweis bei leerer Liste, sonst Bearbeiten anbieten
		if (rows == 0) {
			// With no rows, the hint text is shown and the bottom button switches to "add option"
			// wording and icon. Listempty records that state for go_Options.
			findViewById(R.id.textView7).setVisibility(View.VISIBLE);
			

			TextView OptionTextView1 = (TextView) findViewById(R.id.TextView09);
			OptionTextView1.setText(getString(R.string.text_add_option));
			ImageView Option_iv = (ImageView) findViewById(R.id.imageView6);
			Option_iv.setImageResource(R.drawable.option_add);
			Listempty = "1";
			
		} else{
			// With rows present, the hint is hidden and the same button offers editing instead.
			findViewById(R.id.textView7).setVisibility(View.INVISIBLE);

			TextView OptionTextView1 = (TextView) findViewById(R.id.TextView09);
			OptionTextView1.setText(getString(R.string.text_optionen_list_edit));
			ImageView Option_iv = (ImageView) findViewById(R.id.imageView6);
			Option_iv.setImageResource(R.drawable.preferences_system);
			Listempty = "0";
			Listempty = "0";
		}

		// The click position indexes list_code directly, which relies on the lists being built in
		// the same order as the adapter's items.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// using position to get the label
				final String itemAtPosition = (String) parent
						.getItemAtPosition(position);
				
				// Each '#' is percent-encoded before the tel: URI is built, so "*100#" becomes
				// "*100%23". Left raw, '#' would start a URI fragment and be cut from the number.
				String number = list_code.get(position).replace("#", Uri.encode("#"));
				call(number);
			}

		});
	}

	/**
	 * ACTION_CALL places the call directly and needs the CALL_PHONE permission. Any exception,
	 * including a SecurityException when that permission is missing, is swallowed, so the tap then
	 * does nothing.
	 */
	protected void call(String phoneNumber) {

		try {

Intent Launchcall = new Intent(Intent.ACTION_CALL, 

		Uri.parse("tel:" + phoneNumber));

startActivity(Launchcall);

		} catch (Exception e) {

			

		}

		

	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		int i = Build.VERSION.SDK_INT;
	}

	/**
	 * Inflates the to_cridit menu. Returning true lets it be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.to_cridit, menu);
		return true;
	}

	/**
	 * Up/Home navigates to this activity's declared parent through NavUtils. Every other item gets
	 * the default handling, and that result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;

		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}

	/**
	 * Clears the temporary web data table and stores the URL as a new row before starting
	 * WebViewActivity. A database failure is swallowed, so the web screen starts even if the URL
	 * was not stored.
	 */
	public void Start_Url_Web(String Url_web) {

		// Add url to SQL
		try {
			datasource2 = new TempCursorDbAdapter(this);

			try {
				datasource2.open();
				// SQL Erneurn
				datasource2.deleteAllTempWebDataCurs();
				datasource2.createTempWebDataCurs(Url_web,
						null, null, null, null);
			} catch (SQLiteException e) {
			}
		} finally {
			datasource2.close();
		}
		// Start site in new acrivity
		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);
	}

	/**
	 * Has the View-taking signature of a click handler and simply finishes this screen.
	 */
	public void go_Close(View view) {
		finish();
	}
	
	/**
	 * Reads Listempty as last set by displayListView: "1" opens USSD_add_Activity, and any other
	 * value opens USSD_Options_Activity.
	 */
	public void go_Options(View view) {
		if (Listempty.equals("1")){
			Intent intent = new Intent(this,USSD_add_Activity.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this,USSD_Options_Activity.class);
			startActivity(intent);
		}
	}

	/**
	 * Opens the options editor regardless of whether the list has rows.
	 */
	public void go_options() {
		Intent intent25 = new Intent(this, USSD_Options_Activity.class);
		startActivity(intent25);
	}

	/**
	 * Gives each row an id equal to a position taken from a label-to-index map, and reports those
	 * ids as stable across data changes.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

		public StableArrayAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
			// Later duplicates overwrite earlier ones. For labels A, B, A the map holds A→2 and
			// B→1, so both A rows report id 2.
			for (int i = 0; i < objects.size(); ++i) {
				mIdMap.put(objects.get(i), i);
			}
		}

		@Override
		public long getItemId(int position) {
			String item = getItem(position);
			// Every item comes from the list the map was built from, so the lookup finds a key and
			// the Integer unboxes to the row's id.
			return mIdMap.get(item);
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

	}

	/**
	 * Preferences are reread and the list rebuilt before super.onResume. After that, the temporary
	 * handset row decides whether to leave this screen.
	 */
	@Override
	protected void onResume() {
		Refresh_Preferences();
		displayListView();
		super.onResume();
		try {
			// Handys laden
			dbHelper2 = new TempCursorDbAdapter(this);

			dbHelper2.open();
			try {
				c2 = dbHelper2.fetchAllTempHandyDataCurs();

				String Cat_Chec = c2.getString(c2
						.getColumnIndex("chec_cat"));
				String Phone_Chec = c2
						.getString(c2
								.getColumnIndex("chec_phone"));
				String Prod_Chec = c2.getString(c2
						.getColumnIndex("chec_prod"));

				// A product value containing "//" resets the product to the text "null", switches
				// the host to tab 1 and opens ProviderActivity. A value containing "/-/" switches
				// to tab 1 and resets it without opening anything. The "//" test runs first, so a
				// value holding both markers takes the first branch. After the reset, "null"
				// contains neither marker, so the next resume stays here.
				if (Prod_Chec.contains("//")) {
					dbHelper2.deleteAllTempHandyDataCurs();
					dbHelper2.createTempHandyDataCurs(Cat_Chec,
							"null", Phone_Chec);
					switchTabSpecial(1);
					// 1 Tab Provider
					Intent intent25 = new Intent(this, ProviderActivity.class);
					startActivity(intent25);
				} else if (Prod_Chec.contains("/-/")) {
					switchTabSpecial(1);
					dbHelper2.deleteAllTempHandyDataCurs();
					dbHelper2.createTempHandyDataCurs(Cat_Chec,
							"null", Phone_Chec);
				}
			} catch (SQLiteException e) {
			}
		} finally {
			// The adapter and cursor are closed after the handset check, even when it throws.
			dbHelper2.close();
			c2.close();
		}
	}

	/**
	 * Only the cursor field is closed here, and only if it was set.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (cursor != null) {
			cursor.close();
		}
	}

}
