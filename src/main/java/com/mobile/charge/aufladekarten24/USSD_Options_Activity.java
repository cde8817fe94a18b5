/*
 * Shows the saved options (a name and a code each) together with the detected mobile provider's
 * name, country and logo, and routes button taps to other screens. onCreate first copies one
 * preferences row into the SHOW_ fields. It then looks up the provider row by operator name and
 * country, fills the header views, and finally calls displayListView, which builds the option list
 * from those SHOW_ fields. Most navigation handlers share one sequence: open a
 * TempCursorDbAdapter, clear a temporary table, write a single row, close it, then start the next
 * activity. onResume resets the temporary web row and refreshes the login button from the login
 * table each time the screen becomes visible.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class USSD_Options_Activity extends Activity {

	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	/**
	 * These are the intent extra keys used when an option is tapped. OPTION_NAME and OPTION_CODE
	 * carry the option's label and code, while the two COLUMN_ keys carry the names of the
	 * preferences columns that hold them, e.g. preferences_option5_name and
	 * preferences_option5_code for the fifth slot.
	 */
	public static String OPTION_NAME = "com.mobile.aufladekarten24.OPTIONNAME";
	public static String OPTION_CODE = "com.mobile.aufladekarten24.OPTIONCODE";
	public static String COLUMN_OPTION_NAME = "com.mobile.aufladekarten24.COLUMNOPTIONNAME";
	public static String COLUMN_OPTION_CODE = "com.mobile.aufladekarten24.COLUMNOPTIONCODE";
	private SimpleCursorAdapter dataAdapter;
	private CategoriesDbAdapter datasource2;
	private TempCursorDbAdapter datasource;
	private TempCursorDbAdapter datasource22;
	private TempCursorDbAdapter datasource02;
	private PreferencesDbAdapter dbHelper21;

	// login Spezifisch --------------------------

	private LoginDbAdapter datasource4;

	/**
	 * Login row values, filled by go_login and get_login from the login table; go_login and
	 * go_Chec_Login compare them against the strings "0", "1", "null" and empty.
	 */
	String Pw_Login;
	String Pw_Status;
	String Link_Login;
	String Link_Login_Status;
	String Login_Status;
	String Login_Time;
	String Login_Remember;
	String Toggle_Login_Remember;

	// provider spezifisch -------------------------
	private TempCursorDbAdapter dbHelper2;
	private ProductsDbAdapter dbHelper;
	private TempCursorDbAdapter dbHelper3;

	private String Cat_Id_Chec = "";
	/**
	 * Operator name taken from Util in onCreate; it is used both to look up the provider row and
	 * to match against the stored preference name.
	 */
	String phoneProvider2 = "";
	/**
	 * Copies of the single preferences row, assigned together in onCreate only after every column
	 * has been read. If any read throws SQLiteException, none are assigned and all keep their
	 * empty-string default, which displayListView then treats as fifteen empty slots.
	 */
	String SHOW_CRIDIT_PREF = "";
	String SHOW_PREFERENCESE_TL_NR = "";
	String SHOW_PREFERENCESE_CHECKER = "";
	String SHOW_PREFERENCESIMAGE = "";
	String SHOW_PREFERENCESNAME = "";
	String SHOW_PREFERENCESCATID = "";
	String SHOW_PREFERENCES_SIM = "";
	String SHOW_PREFERENCESE_CHARGER = "";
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

	/**
	 * Option name and code pairs copied from the matched provider row; they are only assigned when
	 * the provider lookup returns at least one row, and otherwise stay empty.
	 */
	String CAT_OPTION1_NAME = "";
	String CAT_OPTION1_CODE = "";
	String CAT_OPTION2_NAME = "";
	String CAT_OPTION2_CODE = "";
	String CAT_OPTION3_NAME = "";
	String CAT_OPTION3_CODE = "";
	String CAT_OPTION4_NAME = "";
	String CAT_OPTION4_CODE = "";
	String CAT_OPTION5_NAME = "";
	String CAT_OPTION5_CODE = "";
	String CAT_OPTION6_NAME = "";
	String CAT_OPTION6_CODE = "";
	String CAT_OPTION7_NAME = "";
	String CAT_OPTION7_CODE = "";
	String CAT_OPTION8_NAME = "";
	String CAT_OPTION8_CODE = "";
	String CAT_OPTION9_NAME = "";
	String CAT_OPTION9_CODE = "";
	String CAT_OPTION10_NAME = "";
	String CAT_OPTION10_CODE = "";
	String CAT_OPTION11_NAME = "";
	String CAT_OPTION11_CODE = "";
	String CAT_OPTION12_NAME = "";
	String CAT_OPTION12_CODE = "";
	String CAT_OPTION13_NAME = "";
	String CAT_OPTION13_CODE = "";
	String CAT_OPTION14_NAME = "";
	String CAT_OPTION14_CODE = "";
	String CAT_OPTION15_NAME = "";
	String CAT_OPTION15_CODE = "";

	/**
	 * providerCursor, preferencesCursor and loginCursor are closed in the finally blocks of the
	 * methods that open them.
	 */
	Cursor providerCursor;
	Cursor secondCursor;
	Cursor preferencesCursor;
	Cursor tempCursor;
	Cursor loginCursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ussd_options);

		try {
			// Every column is read into locals first and copied into the fields afterwards, so a
			// failing read leaves all SHOW_ fields at their defaults instead of partly filled.
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();

			// Values are read from the cursor's current row without moving it, so
			// fetchAllPreferences must return the cursor already positioned on the preferences
			// row.
			preferencesCursor = dbHelper21.fetchAllPreferences();

			// preferences spezifisch ////////////////////////////////////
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
			String PREFERENCE_SIM = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_sim"));
			String PREFERENCE_CHARGER = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_charger"));

			// options page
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

			String PREFERENCESE_EDIT1 = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_ussd_edited"));

			// This stored country ISO is reused below, both as the lookup country in the
			// registered case and as the header country in the name-match fallback.
			String PREFERENCESE_EDIT2 = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_country_iso"));
			String PREFERENCESE_EDIT3 = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_currency"));
			String PREFERENCESE_EDIT4 = preferencesCursor
					.getString(preferencesCursor
							.getColumnIndex("preferences_counter"));
			// carrier-onPage
			SHOW_CRIDIT_PREF = CRIDIT_PREF;
			SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
			SHOW_PREFERENCESE_CHECKER = PREFERENCESE_CHECKER;
			SHOW_PREFERENCESE_CHARGER = PREFERENCE_CHARGER;
			SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
			SHOW_PREFERENCESNAME = PREFERENCESNAME;
			SHOW_PREFERENCESCATID = PREFERENCESCATID;
			SHOW_PREFERENCES_SIM = PREFERENCE_SIM;

			// options-Page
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
			// edit-option
			SHOW_PREFERENCESE_EDIT1 = PREFERENCESE_EDIT1;
			SHOW_PREFERENCESE_COUNTRY_ISO = PREFERENCESE_EDIT2;
			SHOW_PREFERENCESE_CURRENCY = PREFERENCESE_EDIT3;
			SHOW_PREFERENCESE_COUNTER = PREFERENCESE_EDIT4;

		} catch (SQLiteException e) {
		} finally {
			// Runs whether or not a read failed, releasing the adapter and then the cursor; the
			// null check covers a failure before fetchAllPreferences returned.
			dbHelper21.close();
			if (preferencesCursor != null) {
				preferencesCursor.close();
			}
		}

		// ------------------------------------------------------------------------
		// / Provider ////////////////////////////////////////////////
		// ------------------------------------------------------------------------

		phoneProvider2 = Util.get_Operator_Name(this);

		try {
			datasource2 = new CategoriesDbAdapter(this);
			datasource2.open();

			// country iso bestimmen um notfalls anzuzeigen
			String country_iso = Util.get_Operator_country_iso(this);

			// With the preference flag "1" and SIM state "Registred", the stored country ISO
			// replaces the operator's. For example, operator country A with stored country B looks
			// the provider up under B.
			if (SHOW_CRIDIT_PREF.equals("1")
					&& SHOW_PREFERENCES_SIM.equals("Registred")) {
				country_iso = SHOW_PREFERENCESE_COUNTRY_ISO;
			}

			// Looks up the provider by operator name and country. getCount then chooses between
			// three sources: that row, the stored preference values, or an unknown placeholder.
			providerCursor = datasource2.fetchMyProviderFromName(phoneProvider2,
					country_iso);

			String Cat_Name;
			String Cat_Country;
			String Cat_Image;
			String Cat_Cridit_Chec;
			String Cat_id;

			// A matching provider is read from the cursor's current row; only getCount decides
			// this branch.
			if (providerCursor.getCount() > 0) {
				Cat_Name = providerCursor.getString(providerCursor
						.getColumnIndex("categories_name"));
				// Strips the two fixed German and English suffixes, e.g. "Foo Prepaid Credit
				// Recharge" becomes "Foo " with the trailing space kept.
				Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
				Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
				Cat_Country = providerCursor.getString(providerCursor
						.getColumnIndex("categories_country_iso"));
				Cat_Image = providerCursor.getString(providerCursor
						.getColumnIndex("categories_image"));
				Cat_id = providerCursor.getString(providerCursor
						.getColumnIndex("categories_id"));
				Cat_Cridit_Chec = providerCursor.getString(providerCursor
						.getColumnIndex("categories_cridit_chec"));
				String Cat_Cridit_Load = providerCursor.getString(providerCursor
						.getColumnIndex("categories_cridit_load"));

				String Cat_OPTION1_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option1_name"));
				String Cat_OPTION1_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option1_code"));
				String Cat_OPTION2_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option2_name"));
				String Cat_OPTION2_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option2_code"));
				String Cat_OPTION3_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option3_name"));
				String Cat_OPTION3_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option3_code"));
				String Cat_OPTION4_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option4_name"));
				String Cat_OPTION4_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option4_code"));
				String Cat_OPTION5_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option5_name"));
				String Cat_OPTION5_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option5_code"));
				String Cat_OPTION6_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option6_name"));
				String Cat_OPTION6_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option6_code"));
				String Cat_OPTION7_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option7_name"));
				String Cat_OPTION7_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option7_code"));
				String Cat_OPTION8_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option8_name"));
				String Cat_OPTION8_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option8_code"));
				String Cat_OPTION9_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option9_name"));
				String Cat_OPTION9_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option9_code"));
				String Cat_OPTION10_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option10_name"));
				String Cat_OPTION10_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option10_code"));
				String Cat_OPTION11_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option11_name"));
				String Cat_OPTION11_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option11_code"));
				String Cat_OPTION12_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option12_name"));
				String Cat_OPTION12_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option12_code"));
				String Cat_OPTION13_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option13_name"));
				String Cat_OPTION13_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option13_code"));
				String Cat_OPTION14_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option14_name"));
				String Cat_OPTION14_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option14_code"));
				String Cat_OPTION15_NAME = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option15_name"));
				String Cat_OPTION15_CODE = providerCursor
						.getString(providerCursor
								.getColumnIndex("categories_option15_code"));

				// Copies all fifteen provider option pairs into the CAT_ fields; like the header
				// values, they come from the cursor's current row.
				CAT_OPTION1_NAME = Cat_OPTION1_NAME;
				CAT_OPTION1_CODE = Cat_OPTION1_CODE;
				CAT_OPTION2_NAME = Cat_OPTION2_NAME;
				CAT_OPTION2_CODE = Cat_OPTION2_CODE;
				CAT_OPTION3_NAME = Cat_OPTION3_NAME;
				CAT_OPTION3_CODE = Cat_OPTION3_CODE;
				CAT_OPTION4_NAME = Cat_OPTION4_NAME;
				CAT_OPTION4_CODE = Cat_OPTION4_CODE;
				CAT_OPTION5_NAME = Cat_OPTION5_NAME;
				CAT_OPTION5_CODE = Cat_OPTION5_CODE;
				CAT_OPTION6_NAME = Cat_OPTION6_NAME;
				CAT_OPTION6_CODE = Cat_OPTION6_CODE;
				CAT_OPTION7_NAME = Cat_OPTION7_NAME;
				CAT_OPTION7_CODE = Cat_OPTION7_CODE;
				CAT_OPTION8_NAME = Cat_OPTION8_NAME;
				CAT_OPTION8_CODE = Cat_OPTION8_CODE;
				CAT_OPTION9_NAME = Cat_OPTION9_NAME;
				CAT_OPTION9_CODE = Cat_OPTION9_CODE;
				CAT_OPTION10_NAME = Cat_OPTION10_NAME;
				CAT_OPTION10_CODE = Cat_OPTION10_CODE;
				CAT_OPTION11_NAME = Cat_OPTION11_NAME;
				CAT_OPTION11_CODE = Cat_OPTION11_CODE;
				CAT_OPTION12_NAME = Cat_OPTION12_NAME;
				CAT_OPTION12_CODE = Cat_OPTION12_CODE;
				CAT_OPTION13_NAME = Cat_OPTION13_NAME;
				CAT_OPTION13_CODE = Cat_OPTION13_CODE;
				CAT_OPTION14_NAME = Cat_OPTION14_NAME;
				CAT_OPTION14_CODE = Cat_OPTION14_CODE;
				CAT_OPTION15_NAME = Cat_OPTION15_NAME;
				CAT_OPTION15_CODE = Cat_OPTION15_CODE;

			} else if (SHOW_CRIDIT_PREF.equals("1")
					&& SHOW_PREFERENCESNAME.contains(phoneProvider2)) {
				// With no provider row, the stored preference values are used when the flag is "1"
				// and the stored name contains the operator name. An empty operator name matches
				// any stored name, since every string contains the empty string.
				Cat_Name = SHOW_PREFERENCESNAME;
				Cat_Image = SHOW_PREFERENCESIMAGE;
				Cat_id = SHOW_PREFERENCESCATID;
				Cat_Country = SHOW_PREFERENCESE_COUNTRY_ISO;
			} else {
				// Last resort: a localized unknown label, an empty country and the one-letter
				// image name "c". Because its length of 1 fails the length check below, the alert
				// icon is shown unless a cached file named c exists.
				Cat_Name = getString(R.string.text_unbekannt);
				Cat_Image = "c";
				Cat_Country = "";
			}

			TextView myTextView = (TextView) findViewById(R.id.textView3);
			myTextView.setText(Cat_Name);

			TextView myTextView44 = (TextView) findViewById(R.id.TextView01);
			// The dash prefix is always written, so an empty country still shows " - ".
			myTextView44.setText(" - " + Cat_Country);

			ImageView iv = (ImageView) findViewById(R.id.imageView1);
			// The last path segment names the cached file, e.g. a/b/logo.png gives logo.png; a
			// value without any slash is used whole.
			String[] Block = Cat_Image.toString().split("/");
			String image_name = Block[Block.length - 1].toString();

			// Looks in the app's cache folder on external storage first, and decodes the file
			// directly if it is present.
			File dir = Environment.getExternalStorageDirectory();
			File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"
					+ image_name);

			if (ImageFile.exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile
						.getAbsolutePath());
				iv.setImageBitmap(myBitmap);

			} else {
				// Only values longer than three characters are handed to the downloader; shorter
				// ones, like the placeholder "c", get the built-in alert icon.
				if (Cat_Image.length() > 3) {
					ImageDownloader imageManager2 = new ImageDownloader();
					imageManager2.download(Cat_Image, iv);
				} else {
					iv.setImageResource(R.drawable.alert);
				}
			}

		} catch (SQLiteException e) {
		} finally {
			// As with the preferences block, this runs even after a failed query. The cursor is
			// null-checked because the exception may come before it is assigned.
			datasource2.close();
			if (providerCursor != null) {
				providerCursor.close();
			}
		}

		// Must run after the preferences block, because the list is built from the SHOW_ option
		// fields filled there.
		displayListView();

	}

	/**
	 * Builds the option list from the fifteen preference slots. It keeps four parallel lists so
	 * that a list position maps back to that slot's code and its column names.
	 */
	private void displayListView() {
		final ListView listview = (ListView) findViewById(R.id.listView1);

		// The four arrays are index-aligned: index i is slot i+1 in each of them.
		String[] codes = { SHOW_PREFERENCESE_OPTION1_CODE,
				SHOW_PREFERENCESE_OPTION2_CODE, SHOW_PREFERENCESE_OPTION3_CODE,
				SHOW_PREFERENCESE_OPTION4_CODE, SHOW_PREFERENCESE_OPTION5_CODE,
				SHOW_PREFERENCESE_OPTION6_CODE, SHOW_PREFERENCESE_OPTION7_CODE,
				SHOW_PREFERENCESE_OPTION8_CODE, SHOW_PREFERENCESE_OPTION9_CODE,
				SHOW_PREFERENCESE_OPTION10_CODE,
				SHOW_PREFERENCESE_OPTION11_CODE,
				SHOW_PREFERENCESE_OPTION12_CODE,
				SHOW_PREFERENCESE_OPTION13_CODE,
				SHOW_PREFERENCESE_OPTION14_CODE,
				SHOW_PREFERENCESE_OPTION15_CODE };

		String[] names = { SHOW_PREFERENCESE_OPTION1_NAME,
				SHOW_PREFERENCESE_OPTION2_NAME, SHOW_PREFERENCESE_OPTION3_NAME,
				SHOW_PREFERENCESE_OPTION4_NAME, SHOW_PREFERENCESE_OPTION5_NAME,
				SHOW_PREFERENCESE_OPTION6_NAME, SHOW_PREFERENCESE_OPTION7_NAME,
				SHOW_PREFERENCESE_OPTION8_NAME, SHOW_PREFERENCESE_OPTION9_NAME,
				SHOW_PREFERENCESE_OPTION10_NAME,
				SHOW_PREFERENCESE_OPTION11_NAME,
				SHOW_PREFERENCESE_OPTION12_NAME,
				SHOW_PREFERENCESE_OPTION13_NAME,
				SHOW_PREFERENCESE_OPTION14_NAME,
				SHOW_PREFERENCESE_OPTION15_NAME };

		String[] column_codes = { "preferences_option1_code",
				"preferences_option2_code", "preferences_option3_code",
				"preferences_option4_code", "preferences_option5_code",
				"preferences_option6_code", "preferences_option7_code",
				"preferences_option8_code", "preferences_option9_code",
				"preferences_option10_code", "preferences_option11_code",
				"preferences_option12_code", "preferences_option13_code",
				"preferences_option14_code", "preferences_option15_code" };

		String[] column_names = { "preferences_option1_name",
				"preferences_option2_name", "preferences_option3_name",
				"preferences_option4_name", "preferences_option5_name",
				"preferences_option6_name", "preferences_option7_name",
				"preferences_option8_name", "preferences_option9_name",
				"preferences_option10_name", "preferences_option11_name",
				"preferences_option12_name", "preferences_option13_name",
				"preferences_option14_name", "preferences_option15_name" };

		final ArrayList<String> list = new ArrayList<String>();
		final ArrayList<String> list_code = new ArrayList<String>();
		final ArrayList<String> list_column_code = new ArrayList<String>();
		final ArrayList<String> list_column_name = new ArrayList<String>();

		// aufende Options-Nummer ermitteln
		int rows = 0;
		int lange = 0;

		// Skips slots whose name is null, the literal text "null", or empty. For example, if only
		// slots 2 and 5 have names, list becomes [name2, name5] and position 1 maps to
		// preferences_option5_code.
		for (int i = 0; i < names.length; i++) {
			// only write options which have options
			if (names[i] == null || names[i].equals("null")
					|| names[i].equals("")) {

			} else {

				list.add(names[i]);
				list_code.add(codes[i]);
				list_column_code.add(column_codes[i]);
				list_column_name.add(column_names[i]);

				// Anzahl der Optionen
				rows++;
				// Zeillänge generieren
				lange = lange + 50;

			}

		}
		// When no slot has a name, the empty-state text is made visible.
		if (rows == 0) {
			findViewById(R.id.textView7).setVisibility(View.VISIBLE);
		}

		// The adapter shows only the names; the codes and column names stay in the side lists that
		// the click handler reads.
		final StableArrayAdapter adapter = new StableArrayAdapter(this,
				R.layout.row_edit, list);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The same position indexes list_code and both column lists, which holds because
				// all four were filled in one loop with identical skips.
				final String item = (String) parent.getItemAtPosition(position);

				Intent intent = new Intent(USSD_Options_Activity.this,
						USSD_Edit_Activity.class);

				intent.putExtra(OPTION_NAME, item);
				intent.putExtra(OPTION_CODE, list_code.get(position));
				intent.putExtra(COLUMN_OPTION_NAME,
						list_column_name.get(position));
				intent.putExtra(COLUMN_OPTION_CODE,
						list_column_code.get(position));

				// Starts the edit screen with the chosen slot's name, code and column names, then
				// finishes this screen.
				startActivity(intent);
				finish();

			}

		});

	}

	/**
	 * Array adapter whose item id is the index each name had when the adapter was built, and which
	 * reports those ids as stable.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

		public StableArrayAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
			// With duplicate names, the later index overwrites the earlier, so equal names share
			// one id; e.g. [A, B, A] gives A id 2 and B id 1.
			for (int i = 0; i < objects.size(); ++i) {
				mIdMap.put(objects.get(i), i);
			}
		}

		/**
		 * Looks the id up by item text, so the item must be one of the names passed to the
		 * constructor.
		 */
		@Override
		public long getItemId(int position) {
			String item = getItem(position);
			return mIdMap.get(item);
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

	}

	/**
	 * The menu key opens MoreActivity and reports the event as handled; any other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			Intent intent35 = new Intent(this, MoreActivity.class);
			startActivity(intent35);
			return (true);
		}

		return (super.onKeyDown(keyCode, event));
	}

	// Button Listener
	public void go_get_provider2(View view) {
		// Opens and closes the temporary table without writing to it, then opens ProviderActivity
		// and finishes. An SQLiteException on open is swallowed, and close still runs.
		datasource = new TempCursorDbAdapter(this);
		try {
			datasource.open();

		} catch (SQLiteException e) {
		}
		datasource.close();
		Intent intent25 = new Intent(this, ProviderActivity.class);
		startActivity(intent25);
		finish();
	}

	// Button Listener
	public void go_add_option(View view) {
		Intent intent25 = new Intent(this, USSD_add_Activity.class);
		startActivity(intent25);
		finish();
	}

	// Button Listener
	public void go_get_provider(View view) {
		// Clears the temporary handset rows and writes one row with the values chec, null and
		// chec. The write completes before startActivity is called, so the row exists when
		// ProviderActivity is launched.
		try {
			datasource = new TempCursorDbAdapter(this);
			try {
				datasource.open();
				datasource.deleteAllTempHandyDataCurs();

				// create a new Provider, that we check its credit
				datasource.createTempHandyDataCurs("chec",
						"null", "chec");

			} catch (SQLiteException e) {
			}

		} finally {
			if (datasource != null) {
				datasource.close();
			}
		}

		Intent intent25 = new Intent(this, ProviderActivity.class);
		startActivity(intent25);
		finish();

	}

	/**
	 * Finishes this screen, returning to the activity below it in the back stack.
	 */
	public void go_home(View view) {

		Intent myIntent = new Intent(this, MainActivity.class);

		finish();
	}

	/**
	 * Replaces the temporary web row with the login page address and opens WebViewActivity; unlike
	 * go_cart, this screen stays open.
	 */
	public void go_account(View view) {

		try {
			datasource22 = new TempCursorDbAdapter(this);
			try {
				datasource22.open();

				datasource22.deleteAllTempWebDataCurs();

				String Url = "https://www.topup-shop.example/login.php?tpl=mobile_app&";

				datasource22.createTempWebDataCurs(Url,
						null, null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource22.close();
		}

		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);

	}

	/**
	 * Same sequence as go_account but with the given address. Any SQLiteException is ignored, and
	 * the web screen still starts.
	 */
	public void Start_Url_Web(String Url_web) {

		try {
			datasource02 = new TempCursorDbAdapter(this);
			try {
				datasource02.open();

				datasource02.deleteAllTempWebDataCurs();

				String Url = Url_web;

				datasource02.createTempWebDataCurs(Url, null,
						null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource02.close();
		}

		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);

	}

	public void go_more(View view) {
		Intent intent25 = new Intent(this, MoreActivity.class);
		startActivity(intent25);
		finish();
	}

	/**
	 * Same as go_account but without the View parameter, so go_login can call it directly.
	 */
	public void go_account_funkt() {

		try {
			datasource22 = new TempCursorDbAdapter(this);
			try {
				datasource22.open();

				datasource22.deleteAllTempWebDataCurs();

				String Url = "https://www.topup-shop.example/login.php?tpl=mobile_app&";

				datasource22.createTempWebDataCurs(Url,
						null, null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource22.close();
		}

		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);

	}

	// Button Listener
	public void go_login(View view) {

		// Reads the login row into the fields; the checks below then pick the next screen from
		// those status strings.
		try {
			datasource4 = new LoginDbAdapter(this);
			try {
				datasource4.open();

				loginCursor = datasource4.fetchAllLogin();
				Pw_Login = loginCursor.getString(loginCursor
						.getColumnIndex("login_pw"));
				Pw_Status = loginCursor.getString(loginCursor
						.getColumnIndex("login_pw_status"));

				Link_Login = loginCursor.getString(loginCursor
						.getColumnIndex("login_link"));
				Link_Login_Status = loginCursor.getString(loginCursor
						.getColumnIndex("login_link_status"));

				Login_Status = loginCursor.getString(loginCursor
						.getColumnIndex("login_status"));

				Login_Time = loginCursor.getString(loginCursor
						.getColumnIndex("login_time"));

				Login_Remember = loginCursor.getString(loginCursor
						.getColumnIndex("login_remember"));

			} catch (SQLiteException e) {
			}

		} finally {
			datasource4.close();
			if (loginCursor != null) loginCursor.close();
		}

		// Opens the account page when there is no link, the login status is "1", or the link
		// status is "0".
		if (Link_Login.equals("null") || Link_Login.equals("")
				|| Login_Status.equals("1") || Link_Login_Status.equals("0")) {

			go_account_funkt();

		} else {
			// Past the first check, the login status is not "1"; an empty or "null" password
			// status opens EditLoginActivity.
			if (Pw_Status.equals("null") || Pw_Status.equals("")) {
				Intent intent35 = new Intent(this, EditLoginActivity.class);
				startActivity(intent35);

			} else {
				// If the password status and login status are both "0", the stored link opens in
				// the web view, e.g. link L becomes L&tpl=mobile_app&. Otherwise, a password
				// status of "1" or a login status of "0" opens LoginActivity, and any other pair,
				// such as "2" and "2", starts nothing.
				if (Pw_Status.equals("0") && Login_Status.equals("0")) {

					Start_Url_Web(Link_Login + "&tpl=mobile_app&");

				} else if (Pw_Status.equals("1") || Login_Status.equals("0")) {
					Intent intent35 = new Intent(this, LoginActivity.class);
					startActivity(intent35);
				}
			}

		}

		// Finishes in every branch, including the one that starts no activity.
		finish();
	}

	// Button Listener
	public void go_cart(View view) {

		// Like go_account but with the cart page, and this screen is finished afterwards.
		try {
			datasource02 = new TempCursorDbAdapter(this);
			try {
				datasource02.open();

				datasource02.deleteAllTempWebDataCurs();

				String Url = "https://www.topup-shop.example/shopping_cart.php?tpl=mobile_app&";

				datasource02.createTempWebDataCurs(Url,
						null, null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource02.close();
		}

		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);

		finish();
	}

	// Chec Login ///////////////////////////////////////////////////////
	// ----------------------------------------------------------------------------------

	public void go_Chec_Login() {
		// Refreshes the login fields first, so the button reflects the current table rather than
		// values left from an earlier read.
		get_login();

		// A status of "1" gives button3 the account icon and label; any other value, including
		// empty, gives the login icon and label.
		if (Login_Status.equals("1")) {

			Button b = (Button) findViewById(R.id.button3);
			b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon123, 0,
					0);
			b.setText(getString(R.string.menu_account));

		} else {
			Button b = (Button) findViewById(R.id.button3);
			b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon054, 0,
					0);
			b.setText(getString(R.string.button_login));

		}
	}

	// close Chec Login
	// -----------------------------------------------------------------------------------------------
	public void get_login() {
		// Fills the same login fields that go_login reads, for go_Chec_Login to test; the finally
		// block closes the cursor without a null check, so fetchAllLogin must have returned one.
		try {
			datasource4 = new LoginDbAdapter(this);
			try {
				datasource4.open();

				loginCursor = datasource4.fetchAllLogin();
				Pw_Login = loginCursor.getString(loginCursor
						.getColumnIndex("login_pw"));
				Pw_Status = loginCursor.getString(loginCursor
						.getColumnIndex("login_pw_status"));

				Link_Login = loginCursor.getString(loginCursor
						.getColumnIndex("login_link"));
				Link_Login_Status = loginCursor.getString(loginCursor
						.getColumnIndex("login_link_status"));

				Login_Status = loginCursor.getString(loginCursor
						.getColumnIndex("login_status"));

				Login_Time = loginCursor.getString(loginCursor
						.getColumnIndex("login_time"));

				Login_Remember = loginCursor.getString(loginCursor
						.getColumnIndex("login_remember"));

			} catch (SQLiteException e) {
			}

		} finally {
			datasource4.close();
			loginCursor.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen becomes visible, the temporary web data is reset to one row of
		// nulls before the login button is refreshed. onResume also runs right after onCreate, so
		// the button is set on first display too.
		try {
			datasource02 = new TempCursorDbAdapter(this);
			try {
				datasource02.open();

				datasource02.deleteAllTempWebDataCurs();
				datasource02.createTempWebDataCurs(null,
						null, null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource02.close();
		}

		go_Chec_Login();

	}

}
