/*
 * Loads the single preferences row into the SHOW_ fields when the screen is created, shows a
 * provider logo from a local cache file or a download, and prefills two edit fields for an option
 * name and code. go_Save puts the typed pair into the first empty of fifteen option slots, deletes
 * the preferences row and creates it again from the fields, then opens the options screen and
 * finishes. go_Schow_Cridit instead dials the typed code at once as a tel: URI. go_Save depends on
 * onCreate having run first, because it writes every column back from the fields that onCreate
 * filled.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import java.io.File;

public class USSD_add_Activity extends Activity {

	private static final int RET_PICK_CONTACT_FROM_LIST = 2;

	/**
	 * Public and static, so the provider name that onCreate assigns here is shared with every
	 * other reader of this field for the life of the process; each onCreate replaces the initial
	 * string.
	 */
	public static String SELECT_PROVIDER_STANDART_CHEC = "com.mobile.aufladekarten24.SELECTPROVIDERSTANDARTCHEC";
	/**
	 * onCreate compares this with "Provider_to_cridit"; when they are equal, the saved provider
	 * name and country ISO are not used and the operator's own values apply.
	 */
	public static String SELECT_CAT_CHEC = "com.mobile.aufladekarten24.SELECTCATCHEC";
	public static String SELECT_CAT_ID_CHEC = "com.mobile.aufladekarten24.SELECTCATIDCHEC";
	public static String SELECT_CAT_NAME_CHEC = "com.mobile.aufladekarten24.SELECTCATNAMECHEC";
	public static String SELECT_CAT_IMAGE_CHEC = "com.mobile.aufladekarten24.SELECTCATIMAGECHEC";
	public static String SELECT_CAT_CRIDIT_CHEKER = "com.mobile.aufladekarten24.SELECTCATCRIDITCHEKER";
	public static String SELECT_TO_CRIDIT_PHONE_NR = "com.mobile.aufladekarten24.SELECTTOCRIDITPHONENR";
	public static String SELECT_TO_CRIDIT_CHARGER = "com.mobile.aufladekarten24.SELECTCATCRIDITCHARGER";

	/**
	 * Joined with MY_DATABASE_NAME to form the full path that onCreate and checkDataBase open
	 * read-only.
	 */
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";

	private static String MY_CAT_CHEC = "";
	private static String MY_PROD_CHEC = "";

	SQLiteDatabase db;
	SQLiteDatabase myDB;
	SQLiteDatabase getDB;
	ToggleButton toggle;

	// ContactAccessor
	private String mLastRequestTitle;
	private String mLastPhotoUri;
	private String mLastRequestPhoneNumber;

	ContactAccessor mContactAccessor = ContactAccessor.getInstance();

	final Context context = this;

	Cursor categoriesCursor;
	String Link_Login;
	String Link_Login_Status;
	Cursor providerCursor;
	Cursor secondCursor;
	Cursor preferencesCursor;
	Cursor cursor;
	Cursor loginCursor;
	private CategoriesDbAdapter datasource;
	private TempCursorDbAdapter datasource2;
	private TempCursorDbAdapter datasource22;
	private TempCursorDbAdapter dbHelper2;
	private CategoriesDbAdapter datasource02;
	/**
	 * Each of onCreate and go_Save creates its own adapter in this field, opens it, and closes it
	 * in a finally block.
	 */
	private PreferencesDbAdapter dbHelper21;
	private LoginDbAdapter datasource4;
	String Pw_Status;
	String Pw_Login;
	String Toggle_Login_Remember;
	String Toggle_Show_Site;
	String Toggle_Show_Site2;
	String Login_Time;
	String Login_Remember;
	String Login_Status;
	// Variables Preferences
	String SHOW_CRIDIT_PREF = "";
	/**
	 * Copies of the preference columns. go_Save passes all of them back to createPreferences, and
	 * only the option slot it fills is changed.
	 */
	String SHOW_PREFERENCESE_TL_NR = "";
	String SHOW_PREFERENCESE_CHECKER = "";
	String SHOW_PREFERENCESIMAGE = "";
	String SHOW_PREFERENCESNAME = "";
	String SHOW_PREFERENCESCATID = "";
	String SHOW_PREFERENCES_SIM = "";
	String SHOW_PREFERENCESE_CHARGER = "";
	String SHOW_PREFERENCESE_OPTION1_NAME = "";
	/**
	 * Fifteen name/code pairs. A slot counts as empty when its name is "" or the text "null"; both
	 * onCreate and go_Save use that test.
	 */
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
	/**
	 * Filled from preferences_ussd_edited, preferences_country_iso, preferences_currency and
	 * preferences_counter, and passed in that order as the last four arguments of
	 * createPreferences.
	 */
	String SHOW_PREFERENCESE_EDIT1 = "";
	String SHOW_PREFERENCESE_COUNTRY_ISO = "";
	String SHOW_PREFERENCESE_CURRENCY = "";
	String SHOW_PREFERENCESE_COUNTER = "";

	/**
	 * These prefill the two edit fields in onCreate. Any literal "null" text is removed before it
	 * is shown.
	 */
	String OPTION_NAME = ""; // Delivering Name String
	String OPTION_CODE = ""; // Delivering Code String
	String COLUMN_OPTION_NAME = "";
	String COLUMN_OPTION_CODE = "";
	/**
	 * Holds "0" when at least one option name was set at load time and "1" otherwise. go_Close
	 * reads it and go_Save does not update it.
	 */
	String List_empty = "";

	/**
	 * Set to true only when the category lookup in onCreate finds a row for the provider name.
	 */
	Boolean is_Cat_Name = false;

	/**
	 * The steps run in a fixed order. Preferences are read first because the provider choice, the
	 * logo lookup, the name fallback and List_empty all depend on the SHOW_ fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android requires this call before setContentView, so the title bar is removed at this
		// point.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ussd_add);

		// Get information from local Data base	
		try {

			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			// Every column below is read from the position the returned cursor is on; no move call
			// is made here.
			preferencesCursor = dbHelper21.fetchAllPreferences();

			// This flag is later compared with "1" to decide whether the saved provider overrides
			// the operator's.
			String CRIDIT_PREF = preferencesCursor.getString(preferencesCursor
					.getColumnIndex("preferences_schow_cridit"));

			String PREFERENCESE_TL_NR = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_tl_nr"));

			String PREFERENCESE_CHECKER = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_checker"));

			String PREFERENCESIMAGE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_image"));
			String PREFERENCESNAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_name"));
			String PREFERENCESCATID = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_cat_id"));

			// Later compared with "Registred" as the second of the three conditions for using the
			// saved provider.
			String PREFERENCE_SIM = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_sim"));

			String PREFERENCE_CHARGER = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_charger"));

			// Option names and codes are read as pairs 1 to 15, in the same order as the fields
			// and the arrays in go_Save.
			String PREFERENCESE_OPTION1_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option1_name"));
			String PREFERENCESE_OPTION1_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option1_code"));
			String PREFERENCESE_OPTION2_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option2_name"));
			String PREFERENCESE_OPTION2_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option2_code"));
			String PREFERENCESE_OPTION3_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option3_name"));
			String PREFERENCESE_OPTION3_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option3_code"));
			String PREFERENCESE_OPTION4_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option4_name"));
			String PREFERENCESE_OPTION4_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option4_code"));
			String PREFERENCESE_OPTION5_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option5_name"));
			String PREFERENCESE_OPTION5_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option5_code"));
			String PREFERENCESE_OPTION6_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option6_name"));
			String PREFERENCESE_OPTION6_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option6_code"));
			String PREFERENCESE_OPTION7_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option7_name"));
			String PREFERENCESE_OPTION7_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option7_code"));
			String PREFERENCESE_OPTION8_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option8_name"));
			String PREFERENCESE_OPTION8_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option8_code"));
			String PREFERENCESE_OPTION9_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option9_name"));
			String PREFERENCESE_OPTION9_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option9_code"));
			String PREFERENCESE_OPTION10_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option10_name"));
			String PREFERENCESE_OPTION10_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option10_code"));

			String PREFERENCESE_OPTION11_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option11_name"));
			String PREFERENCESE_OPTION11_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option11_code"));
			String PREFERENCESE_OPTION12_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option12_name"));
			String PREFERENCESE_OPTION12_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option12_code"));
			String PREFERENCESE_OPTION13_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option13_name"));
			String PREFERENCESE_OPTION13_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option13_code"));
			String PREFERENCESE_OPTION14_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option14_name"));
			String PREFERENCESE_OPTION14_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option14_code"));
			String PREFERENCESE_OPTION15_NAME = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option15_name"));
			String PREFERENCESE_OPTION15_CODE = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_option15_code"));
			// Extras
			String PREFERENCESE_EDIT1 = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_ussd_edited"));
			String PREFERENCESE_EDIT2 = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_country_iso"));
			String PREFERENCESE_EDIT3 = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_currency"));
			String PREFERENCESE_EDIT4 = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_counter"));

			// The fields are assigned only after every read above has succeeded, so a failure
			// partway through leaves all of them at their empty defaults.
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

			// Extras
			SHOW_PREFERENCESE_EDIT1 = PREFERENCESE_EDIT1;
			SHOW_PREFERENCESE_COUNTRY_ISO = PREFERENCESE_EDIT2;
			SHOW_PREFERENCESE_CURRENCY = PREFERENCESE_EDIT3;
			SHOW_PREFERENCESE_COUNTER = PREFERENCESE_EDIT4;
		}

		catch (SQLiteException e) {
			// On a database error the screen closes without showing anything. The finally block
			// still runs before the return.
			finish();
			return;
		}

		finally {

			// Runs on both the success path and the error path.
			dbHelper21.close();
			preferencesCursor.close();
		}

		// Determine the current provider
		String phoneProvider2 = Util.get_Operator_Name(this);
		Util.get_phoneNumber(this);
		// Starts from the network operator's name; the check below can replace it with the saved
		// name.
		SELECT_PROVIDER_STANDART_CHEC = phoneProvider2;

		// Check if registred provider has been changed and show last choosed
		// provider
		if (SHOW_CRIDIT_PREF.equals("1")
				&& SHOW_PREFERENCES_SIM.equals("Registred")
				&& !SELECT_CAT_CHEC.toString().equals("Provider_to_cridit")) {

			// The saved name wins only when all three hold: the credit flag is "1", the SIM value
			// is "Registred", and the category flag is not "Provider_to_cridit". If any one fails,
			// the operator name stays.
			SELECT_PROVIDER_STANDART_CHEC = SHOW_PREFERENCESNAME;
		}

		// Load Provider Logo
		try {

			myDB = null;
			try {
				String myPath = DB_PATH + MY_DATABASE_NAME;
				// If opening throws, the inner catch skips the whole logo step and myDB stays
				// null, so the outer finally has nothing to close.
				myDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);

				// A saved image URL is used directly. Only "" or the text "null" leads to the
				// category lookup below.
				String Cat_Image = SHOW_PREFERENCESIMAGE;

				// Without a saved image look up the provider in the categories
				if (Cat_Image.equals("null") || Cat_Image.equals("")) {
						// The logo is looked up by the selected provider name. When the saved
						// provider is in use, its name and country ISO are taken from preferences.
						try{
						datasource02 = new CategoriesDbAdapter(this);
						datasource02.open();
						String country_iso = Util.get_Operator_country_iso(this);
						
						if(SHOW_CRIDIT_PREF.equals("1") && SHOW_PREFERENCES_SIM.equals("Registred") && !SELECT_CAT_CHEC.toString().equals("Provider_to_cridit"))
							{
							country_iso =SHOW_PREFERENCESE_COUNTRY_ISO;
						}
						// The lookup uses the pair of provider name and country ISO. With the
						// saved provider in use, both values come from preferences and not from
						// the operator.
						categoriesCursor = datasource02.fetchMyProviderFromName(SELECT_PROVIDER_STANDART_CHEC,country_iso);
						

					 
							// A matching row supplies its categories_image value. Zero rows fall
							// back to a fixed default image URL.
							if (categoriesCursor.getCount() > 0) {
								
								is_Cat_Name = true;
								Cat_Image = categoriesCursor
										.getString(categoriesCursor
												.getColumnIndex("categories_image"));
							}

							else {

								Cat_Image = "http://provider-images.example/images/categories/Standart_Provider.jpg";
							}

						
						}
						catch(SQLiteException e) {
						}
						
						finally {
							// Closing happens here even after an SQLiteException from the lookup.
							datasource02.close();
							categoriesCursor.close();
						}
				}
					
				ImageView imageview2 = (ImageView) findViewById(R.id.imageView2);

				// The last path segment becomes the cache file name. For example, "a/b/logo.jpg"
				// splits into ["a","b","logo.jpg"] and gives "logo.jpg", and a string with no "/"
				// gives itself.
				String[] part003 = Cat_Image.toString().split("/"); // Split the
																	// Image
																	// Name

				String part004 = part003[part003.length - 1].toString();

				// Use the cached file if it exists, otherwise download the image
				File root = android.os.Environment
						.getExternalStorageDirectory();

				// The cache key is only that file name under a fixed folder on external storage,
				// so two URLs that end in the same file name share one cached file.
				File catche = new File(root,
						"/Aufladekarten24/Media/Cache/" + part004);
				// A cached file is decoded and shown without any network access.
				if (catche.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(catche
							.getAbsolutePath());
					imageview2.setImageBitmap(myBitmap);

				} else if (Cat_Image.length() > 3) {

					ImageDownloader imgd = new ImageDownloader();

					// The download receives both the URL and the ImageView to fill.
					imgd.download(Cat_Image, imageview2);
				} else {

					imageview2.setImageResource(R.drawable.alert);
				}

			} catch (SQLiteException e) {
			}

		} finally {
			// The read-only handle is closed on every path through the logo step.
			if (myDB != null)
				myDB.close();
		}

		// If no name was saved, the operator name fills this field. Because go_Save writes this
		// field back, a later save stores the operator name.
		if (SHOW_PREFERENCESNAME.equals("null")
				|| SHOW_PREFERENCESNAME.equals(null)
				|| SHOW_PREFERENCESNAME.equals("")) {
			SHOW_PREFERENCESNAME = Util.get_Operator_Name(this);
		}

		// EditText022 holds the option name and EditText023 the code. go_Save and go_Schow_Cridit
		// read them by the same ids.
		final EditText editText02 = (EditText) findViewById(R.id.EditText022);
		String Cat_Checker = OPTION_NAME;
		// replace removes every occurrence of "null", including one inside longer text; for
		// example, "nullX" becomes "X".
		Cat_Checker = Cat_Checker.replace("null", "");
		editText02.setText(Cat_Checker);

		final EditText editText30 = (EditText) findViewById(R.id.EditText023);
		String Cat_Charger = OPTION_CODE;
		Cat_Charger = Cat_Charger.replace("null", "");
		editText30.setText(Cat_Charger);

		// List_empty is "1" when none of the option names is set

		if (!SHOW_PREFERENCESE_OPTION1_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION1_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION1_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION2_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION2_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION2_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION3_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION3_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION3_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION4_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION4_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION4_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION5_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION5_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION5_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION6_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION6_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION6_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION7_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION7_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION7_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION8_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION8_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION8_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION9_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION9_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION9_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION10_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION10_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION10_NAME.equals("")
				||

				!SHOW_PREFERENCESE_OPTION11_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION11_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION11_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION12_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION12_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION12_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION13_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION13_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION13_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION14_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION14_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION14_NAME.equals("")
				|| !SHOW_PREFERENCESE_OPTION15_NAME.equals("null")
				&& !SHOW_PREFERENCESE_OPTION15_NAME.equals(null)
				&& !SHOW_PREFERENCESE_OPTION15_NAME.equals("")

		) {

			// && binds tighter than ||, so each group of three checks joined by && tests one slot.
			// This branch is taken as soon as any one of the fifteen names is neither "" nor
			// "null".
			List_empty = "0";
		} else {

			List_empty = "1";
		}

	}

	/**
	 * Returns true when the database file can be opened read-only. An SQLiteException is swallowed
	 * and gives false. The handle is closed at once, so the method only tests whether opening
	 * works.
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + MY_DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}



	/**
	 * Copies the fifteen names and codes into arrays, places the typed pair in the first empty
	 * slot, then deletes the preferences row and creates it again. When no slot is empty, the
	 * typed option is dropped and the row is rewritten with its old values.
	 */
	public void go_Save(View view) {

		String[] preferences_ussd_code_list = new String[15];
		// Index i in both arrays corresponds to option i+1, so index 0 holds option 1 and index 14
		// holds option 15.
		preferences_ussd_code_list[0] = SHOW_PREFERENCESE_OPTION1_CODE;
		preferences_ussd_code_list[1] = SHOW_PREFERENCESE_OPTION2_CODE;
		preferences_ussd_code_list[2] = SHOW_PREFERENCESE_OPTION3_CODE;
		preferences_ussd_code_list[3] = SHOW_PREFERENCESE_OPTION4_CODE;
		preferences_ussd_code_list[4] = SHOW_PREFERENCESE_OPTION5_CODE;
		preferences_ussd_code_list[5] = SHOW_PREFERENCESE_OPTION6_CODE;
		preferences_ussd_code_list[6] = SHOW_PREFERENCESE_OPTION7_CODE;
		preferences_ussd_code_list[7] = SHOW_PREFERENCESE_OPTION8_CODE;
		preferences_ussd_code_list[8] = SHOW_PREFERENCESE_OPTION9_CODE;
		preferences_ussd_code_list[9] = SHOW_PREFERENCESE_OPTION10_CODE;
		preferences_ussd_code_list[10] = SHOW_PREFERENCESE_OPTION11_CODE;
		preferences_ussd_code_list[11] = SHOW_PREFERENCESE_OPTION12_CODE;
		preferences_ussd_code_list[12] = SHOW_PREFERENCESE_OPTION13_CODE;
		preferences_ussd_code_list[13] = SHOW_PREFERENCESE_OPTION14_CODE;
		preferences_ussd_code_list[14] = SHOW_PREFERENCESE_OPTION15_CODE;

		String[] preferences_ussd_list_name = new String[15];
		preferences_ussd_list_name[0] = SHOW_PREFERENCESE_OPTION1_NAME;
		preferences_ussd_list_name[1] = SHOW_PREFERENCESE_OPTION2_NAME;
		preferences_ussd_list_name[2] = SHOW_PREFERENCESE_OPTION3_NAME;
		preferences_ussd_list_name[3] = SHOW_PREFERENCESE_OPTION4_NAME;
		preferences_ussd_list_name[4] = SHOW_PREFERENCESE_OPTION5_NAME;
		preferences_ussd_list_name[5] = SHOW_PREFERENCESE_OPTION6_NAME;
		preferences_ussd_list_name[6] = SHOW_PREFERENCESE_OPTION7_NAME;
		preferences_ussd_list_name[7] = SHOW_PREFERENCESE_OPTION8_NAME;
		preferences_ussd_list_name[8] = SHOW_PREFERENCESE_OPTION9_NAME;
		preferences_ussd_list_name[9] = SHOW_PREFERENCESE_OPTION10_NAME;
		preferences_ussd_list_name[10] = SHOW_PREFERENCESE_OPTION11_NAME;
		preferences_ussd_list_name[11] = SHOW_PREFERENCESE_OPTION12_NAME;
		preferences_ussd_list_name[12] = SHOW_PREFERENCESE_OPTION13_NAME;
		preferences_ussd_list_name[13] = SHOW_PREFERENCESE_OPTION14_NAME;
		preferences_ussd_list_name[14] = SHOW_PREFERENCESE_OPTION15_NAME;

		String[] preferences_ussd_code_keys = {

		"preferences_option1_code", "preferences_option2_code",
				"preferences_option3_code", "preferences_option4_code",
				"preferences_option5_code", "preferences_option6_code",
				"preferences_option7_code", "preferences_option8_code",
				"preferences_option9_code", "preferences_option10_code",
				"preferences_option11_code", "preferences_option12_code",
				"preferences_option13_code", "preferences_option14_code",
				"preferences_option15_code" };

		// The length of this array, 15, bounds the slot loop below and matches the length of the
		// two value arrays.
		String[] preferences_ussd_code_names = {

		"preferences_option1_name", "preferences_option2_name",
				"preferences_option3_name", "preferences_option4_name",
				"preferences_option5_name", "preferences_option6_name",
				"preferences_option7_name", "preferences_option8_name",
				"preferences_option9_name", "preferences_option10_name",
				"preferences_option11_name", "preferences_option12_name",
				"preferences_option13_name", "preferences_option14_name",
				"preferences_option15_name" };

		// Once set to true, this stops later empty slots from receiving the same entry. For
		// example, with options 1 and 2 set, the typed pair goes to index 2 and slots 4 to 15 stay
		// empty.
		boolean in_list = false;

		// Put the entered option into the first free slot
		for (int i = 0; i < preferences_ussd_code_names.length; i++) {

			// A slot is free when its name is "" or the text "null"; only its name is tested, not
			// its code.
			if (preferences_ussd_list_name[i].equals("")
					|| preferences_ussd_list_name[i].equals("null")
					|| preferences_ussd_list_name[i].equals(null)) {

				if (!in_list) {

					// The edit fields are read at most once, inside the first free slot found.
					EditText editText30 = (EditText) findViewById(R.id.EditText023);
					String option_code = editText30.getText().toString();

					EditText editText31 = (EditText) findViewById(R.id.EditText022);
					String option_name = editText31.getText().toString();

					preferences_ussd_list_name[i] = option_name;
					preferences_ussd_code_list[i] = option_code;
					in_list = true;
				}
			}
		}

		// Save preferences
		try {

			// Preferences live in a single row that is deleted and then created again. Every
			// column is written back from the fields loaded in onCreate.
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			// This cursor is closed in the finally block. After the delete, createPreferences
			// takes its arguments by position: credit flag, name, image, category id, number,
			// checker, SIM, charger, the fifteen name/code pairs, then the four extras. That order
			// must match its parameter list.
			preferencesCursor = dbHelper21.fetchAllPreferences();

			// Delete all Saved preferences
			dbHelper21.deleteAllPreferences();

			// Rewrite preferences
			long id = dbHelper21
					.createPreferences(
							SHOW_CRIDIT_PREF,
							SHOW_PREFERENCESNAME,
							SHOW_PREFERENCESIMAGE,
							SHOW_PREFERENCESCATID,
							SHOW_PREFERENCESE_TL_NR,
                            SHOW_PREFERENCESE_CHECKER,
							SHOW_PREFERENCES_SIM,
                            SHOW_PREFERENCESE_CHARGER,
							preferences_ussd_list_name[0],
							preferences_ussd_code_list[0],
							preferences_ussd_list_name[1],
							preferences_ussd_code_list[1],
							preferences_ussd_list_name[2],
							preferences_ussd_code_list[2],
							preferences_ussd_list_name[3],
							preferences_ussd_code_list[3],
							preferences_ussd_list_name[4],
							preferences_ussd_code_list[4],
							preferences_ussd_list_name[5],
							preferences_ussd_code_list[5],
							preferences_ussd_list_name[6],
							preferences_ussd_code_list[6],
							preferences_ussd_list_name[7],
							preferences_ussd_code_list[7],
							preferences_ussd_list_name[8],
							preferences_ussd_code_list[8],
							preferences_ussd_list_name[9],
							preferences_ussd_code_list[9],
                            preferences_ussd_list_name[10],
							preferences_ussd_code_list[10],
							preferences_ussd_list_name[11],
							preferences_ussd_code_list[11],
							preferences_ussd_list_name[12],
							preferences_ussd_code_list[12],
							preferences_ussd_list_name[13],
							preferences_ussd_code_list[13],
							preferences_ussd_list_name[14],
							preferences_ussd_code_list[14],
							SHOW_PREFERENCESE_EDIT1,
							SHOW_PREFERENCESE_COUNTRY_ISO,
							SHOW_PREFERENCESE_CURRENCY,
							SHOW_PREFERENCESE_COUNTER
							);
		}

		catch (SQLiteException e) {
		}

		finally {

			// Closing runs whether the rewrite succeeded or threw.
			dbHelper21.close();
			preferencesCursor.close();
		}

		// The options screen opens and this one finishes whether or not the save succeeded.
		go_options();
		finish();
	}

	/**
	 * Dials whatever is in the code field at that moment, not a saved option.
	 */
	public void go_Schow_Cridit(View view) {

		final EditText editText30 = (EditText) findViewById(R.id.EditText023);
		// An empty field becomes "#" after the step below and then "%23", so a call is still
		// attempted.
		String option_code = editText30.getText().toString();
		
		// A missing closing '#' is appended, so a code typed with or without it ends the same way.
		if (!option_code.endsWith("#"))
			option_code += "#";

		// Each '#' is encoded as %23, because a raw '#' in a tel: URI starts the fragment and
		// would be cut from the dialled string. For example, "*100" becomes "*100%23".
		option_code = option_code.replace("#", Uri.encode("#"));

		call(option_code);

	}

	/**
	 * ACTION_CALL places the call without a dialer prompt. If the CALL_PHONE permission is missing
	 * or no app handles the intent, startActivity throws and the catch drops the request without
	 * telling the user.
	 */
	protected void call(String number) {
		try {

			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ number));
			startActivity(callIntent);
		} catch (Exception e) {
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.to_cridit, menu);
		// Returning true lets the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// Goes to the parent activity declared in the manifest, within the same task.
			NavUtils.navigateUpFromSameTask(this);

			return true;
		
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Deletes the saved temp web rows, stores the URL with four null extra columns, then starts
	 * WebViewActivity. An SQLiteException is swallowed, and the web view is started in either
	 * case.
	 */
	public void Start_Url_Web(String Url_web) {
		try {
			// Save Web-Url Within Temp Tables
			datasource2 = new TempCursorDbAdapter(this);
			
			
			try {
				datasource2.open();
				
				// Delete all Saved Url
				datasource2.deleteAllTempWebDataCurs();
				String TempWebDataCurs02 = null;
				String TempWebDataCurs03 = null;
				String TempWebDataCurs04 = null;
				String TempWebDataCurs05 = null;
				long id = datasource2.createTempWebDataCurs(Url_web, TempWebDataCurs02,
							TempWebDataCurs03, TempWebDataCurs04, TempWebDataCurs05);
				
				
			}

			catch (SQLiteException e) {
			}

		} finally {

			// Runs even when open or the write throws.
			datasource2.close();
		}

		// START WEB VIEW ACTIVITY
		Intent myIntent = new Intent(this, WebViewActivity.class);
		startActivity(myIntent);
	}

	/**
	 * The options screen opens only when List_empty is not "1", which reflects the option names as
	 * loaded in onCreate. The screen finishes in both cases.
	 */
	public void go_Close(View view) {

		if (!List_empty.equals("1")) {
			go_options();
		}
		finish();
	}

	/**
	 * Used by go_Save and go_Close to move on to the options screen.
	 */
	public void go_options() {
		// START USSD OPTIONS ACTIVITY
		Intent myIntent = new Intent(this, USSD_Options_Activity.class);
		startActivity(myIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the field named cursor is closed here. The preferences and category cursors are
		// closed in the finally blocks where they are used.
		if (cursor != null) {
			cursor.close();
		}
	}
}
