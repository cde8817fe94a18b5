package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Registers the phone number and the provider whose balance is checked. The provider is picked in
 * ProviderActivity, which comes back by starting a new ToCriditActivity with the provider's id.
 * "Check balance" stores both in the preferences row and opens CriditActivity.
 */
public class ToCriditActivity extends Activity {

	/**
	 * Intent extra keys of the values handed to CriditActivity. ProviderActivity reads the number
	 * under SELECT_TO_CRIDIT_PHONE_NR.
	 */
	public static String SELECT_CAT_ID_CHEC = "com.mobile.aufladekarten24.SELECTCATIDCHEC";
	public static String SELECT_CAT_NAME_CHEC = "com.mobile.aufladekarten24.SELECTCATNAMECHEC";
	public static String SELECT_CAT_IMAGE_CHEC = "com.mobile.aufladekarten24.SELECTCATIMAGECHEC";
	public static String SELECT_CAT_CRIDIT_CHEKER = "com.mobile.aufladekarten24.SELECTCATCRIDITCHEKER";
	public static String SELECT_CAT_COUNTRY_CHEC = "com.mobile.aufladekarten24.SELECTCATCOUNTRYCHEC";
	public static String SELECT_CAT_CURRENCY_CHEC = "com.mobile.aufladekarten24.SELECTCATCURRENCYCHEC";
	public static String SELECT_TO_CRIDIT_PHONE_NR = "com.mobile.aufladekarten24.SELECTTOCRIDITPHONENR";

	final Context context = this;

	private PreferencesDbAdapter dbHelper21;
	private CategoriesDbAdapter datasource;
	private TempCursorDbAdapter datasource2;
	Cursor preferencesCursor;
	Cursor categoriesCursor;

	// The preferences row in the order createPreferences takes its values
	String[] preferences = new String[42];

	String Cat_Id = "";
	String Cat_Name = "";
	String Cat_Image = "";
	String Cat_Checker = "";
	String Cat_Charger = "";
	String Cat_Country_Iso = "";
	String Cat_Currency = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_to_cridit);

		Arrays.fill(preferences, "null");
		try {
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			preferencesCursor = dbHelper21.fetchAllPreferences();
			// The projection is _id followed by the 42 columns in createPreferences' order.
			for (int i = 0; i < preferences.length; i++) {
				preferences[i] = preferencesCursor.getString(i + 1);
			}
		} catch (SQLiteException e) {
		} finally {
			dbHelper21.close();
			if (preferencesCursor != null)
				preferencesCursor.close();
		}

		// The number comes back from ProviderActivity under its SELECT_PHONE_NR key; otherwise the
		// stored number, else the SIM's, is offered.
		Intent intentselect = getIntent();
		String Phone_Nr = intentselect.getStringExtra(ProviderActivity.SELECT_PHONE_NR);
		if (Phone_Nr == null || Phone_Nr.equals("")) {
			Phone_Nr = preferences[4];
			if (Phone_Nr.equals("null") || Phone_Nr.equals("")) {
				Phone_Nr = Util.get_phoneNumber(this);
			}
		}
		if (Phone_Nr == null) {
			Phone_Nr = "";
		}

		// The provider picked in ProviderActivity, else the stored one, else the SIM network's. A
		// provider typed on PreferencesActivity is in no row of the list: the stored row's is kept.
		String Cat_Id_Select = intentselect.getStringExtra(ProviderActivity.CATEGORIE_ID);
		if (Cat_Id_Select == null) {
			Cat_Id_Select = preferences[3];
		}
		try {
			datasource = new CategoriesDbAdapter(this);
			datasource.open();
			categoriesCursor = datasource.fetchMyCatFromId(Cat_Id_Select);
			String phoneProvider = Util.get_Operator_Name(this);
			if (categoriesCursor.getCount() == 0 && !preferences[3].equals("null")) {
				Cat_Id = preferences[3];
				Cat_Name = preferences[1];
				Cat_Image = preferences[2];
				Cat_Checker = preferences[5];
				Cat_Charger = preferences[7];
				Cat_Country_Iso = preferences[39];
				Cat_Currency = preferences[40];
			} else if (categoriesCursor.getCount() == 0 && phoneProvider.length() > 0) {
				categoriesCursor.close();
				categoriesCursor = datasource.fetchMyProviderFromName(phoneProvider, Util.get_Operator_country_iso(this));
			}
			if (categoriesCursor.getCount() > 0) {
				Cat_Id = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_id"));
				Cat_Name = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_name"));
				Cat_Image = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_image"));
				Cat_Checker = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_cridit_chec"));
				Cat_Charger = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_cridit_load"));
				Cat_Country_Iso = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_country_iso"));
				Cat_Currency = categoriesCursor.getString(categoriesCursor.getColumnIndex("categories_currency"));
			}
		} catch (SQLiteException e) {
		} finally {
			datasource.close();
			if (categoriesCursor != null)
				categoriesCursor.close();
		}

		EditText editText1 = (EditText) findViewById(R.id.editText1);
		editText1.setText(Phone_Nr);

		TextView textView2 = (TextView) findViewById(R.id.textView2);
		if (Cat_Id.equals("")) {
			textView2.setText(getString(R.string.text_unbekannt));
		} else {
			textView2.setText(Cat_Name + " - " + Cat_Country_Iso);
		}
	}

	public void go_get_provider(View view) {
		// ProviderActivity takes the balance-check mode from the "chec" temp row.
		try {
			datasource2 = new TempCursorDbAdapter(this);
			datasource2.open();
			datasource2.deleteAllTempHandyDataCurs();
			datasource2.createTempHandyDataCurs("chec", "null", "chec");
		} catch (SQLiteException e) {
		} finally {
			datasource2.close();
		}

		EditText editText1 = (EditText) findViewById(R.id.editText1);
		Intent intent = new Intent(this, ProviderActivity.class);
		intent.putExtra(SELECT_TO_CRIDIT_PHONE_NR, editText1.getText().toString());
		startActivity(intent);
		// ProviderActivity comes back with a new ToCriditActivity.
		finish();
	}

	public void go_Schow_Cridit(View view) {

		EditText editText1 = (EditText) findViewById(R.id.editText1);
		String Phone_Nr = PhoneNumberUtils.stripSeparators(editText1.getText().toString());

		if (Phone_Nr.equals("")) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("Error: TL-Nr.");
			alertDialogBuilder.setMessage("( " + Phone_Nr + " )" + getString(R.string.noTLNr))
					.setIcon(R.drawable.laden)
					.setCancelable(false)
					.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							Toast.makeText(getApplicationContext(), getString(R.string.plputTLNr), Toast.LENGTH_LONG).show();
						}
					});
			alertDialogBuilder.create().show();
			return;
		}

		// Without a provider the list is opened first.
		if (Cat_Id.equals("")) {
			go_get_provider(view);
			return;
		}

		// The row is rewritten with number and provider registered, keeping the USSD options, as
		// PreferencesActivity.go_Schow_Cridit does.
		preferences[0] = "1";
		preferences[1] = Cat_Name;
		preferences[2] = Cat_Image;
		preferences[3] = Cat_Id;
		preferences[4] = Phone_Nr;
		preferences[5] = Cat_Checker;
		preferences[6] = "Registred";
		preferences[7] = Cat_Charger;
		preferences[39] = Cat_Country_Iso;
		preferences[40] = Cat_Currency;
		try {
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			dbHelper21.deleteAllPreferences();
			dbHelper21.createPreferences(preferences);
		} catch (SQLiteException e) {
		} finally {
			dbHelper21.close();
		}

		Intent intent = new Intent(this, CriditActivity.class);
		intent.putExtra(SELECT_CAT_CRIDIT_CHEKER, Cat_Checker);
		intent.putExtra(SELECT_TO_CRIDIT_PHONE_NR, Phone_Nr);
		intent.putExtra(SELECT_CAT_NAME_CHEC, Cat_Name);
		intent.putExtra(SELECT_CAT_COUNTRY_CHEC, Cat_Country_Iso);
		intent.putExtra(SELECT_CAT_CURRENCY_CHEC, Cat_Currency);
		intent.putExtra(SELECT_CAT_IMAGE_CHEC, Cat_Image);
		intent.putExtra(SELECT_CAT_ID_CHEC, Cat_Id);
		startActivity(intent);
		finish();
	}

	public void go_Close(View view) {
		finish();
	}
}
