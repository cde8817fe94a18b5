package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Edits one of the 15 USSD option slots of the preferences row: the one USSD_Options_Activity
 * hands over. Save, delete and close reopen USSD_Options_Activity, which finished itself.
 */
public class USSD_Edit_Activity extends Activity {

	private PreferencesDbAdapter dbHelper21;
	Cursor preferencesCursor;

	// The preferences row in the order createPreferences takes its values
	String[] preferences = new String[42];

	String OPTION_NAME = ""; // Delivering Name String
	String OPTION_CODE = ""; // Delivering Code String
	String COLUMN_OPTION_NAME = "";
	String COLUMN_OPTION_CODE = "";

	// Positions of the option's name and code in preferences
	int Slot_Name;
	int Slot_Code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ussd_edit);

		Intent intentselect = getIntent();
		OPTION_NAME = intentselect.getStringExtra(USSD_Options_Activity.OPTION_NAME);
		OPTION_CODE = intentselect.getStringExtra(USSD_Options_Activity.OPTION_CODE);
		COLUMN_OPTION_NAME = intentselect.getStringExtra(USSD_Options_Activity.COLUMN_OPTION_NAME);
		COLUMN_OPTION_CODE = intentselect.getStringExtra(USSD_Options_Activity.COLUMN_OPTION_CODE);

		Arrays.fill(preferences, "null");
		try {
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			preferencesCursor = dbHelper21.fetchAllPreferences();
			// The projection is _id followed by the 42 columns in createPreferences' order.
			for (int i = 0; i < preferences.length; i++) {
				preferences[i] = preferencesCursor.getString(i + 1);
			}
			Slot_Name = preferencesCursor.getColumnIndex(COLUMN_OPTION_NAME) - 1;
			Slot_Code = preferencesCursor.getColumnIndex(COLUMN_OPTION_CODE) - 1;
		} catch (SQLiteException e) {
		} finally {
			dbHelper21.close();
			if (preferencesCursor != null)
				preferencesCursor.close();
		}

		EditText editText02 = (EditText) findViewById(R.id.EditText022);
		editText02.setText(OPTION_NAME.replace("null", ""));

		EditText editText30 = (EditText) findViewById(R.id.EditText023);
		editText30.setText(OPTION_CODE.replace("null", ""));
	}

	public void go_Save(View view) {
		EditText editText31 = (EditText) findViewById(R.id.EditText022);
		EditText editText30 = (EditText) findViewById(R.id.EditText023);
		Save_Option(editText31.getText().toString(), editText30.getText().toString());
	}

	public void go_Delete(View view) {
		// "null" marks an empty slot.
		Save_Option("null", "null");
	}

	/**
	 * Writes name and code into the option's slot. The row is deleted and created again, as
	 * USSD_add_Activity.go_Save does.
	 */
	public void Save_Option(String option_name, String option_code) {
		preferences[Slot_Name] = option_name;
		preferences[Slot_Code] = option_code;
		try {
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			dbHelper21.deleteAllPreferences();
			dbHelper21.createPreferences(preferences);
		} catch (SQLiteException e) {
		} finally {
			dbHelper21.close();
		}
		go_options();
		finish();
	}

	public void go_Schow_Cridit(View view) {
		EditText editText30 = (EditText) findViewById(R.id.EditText023);
		String option_code = editText30.getText().toString();
		// '#' is sent encoded as %23, as USSD_add_Activity does.
		if (!option_code.endsWith("#"))
			option_code += "#";
		option_code = option_code.replace("#", Uri.encode("#"));
		call(option_code);
	}

	protected void call(String number) {
		try {
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
			startActivity(callIntent);
		} catch (Exception e) {
		}
	}

	public void go_Close(View view) {
		go_options();
		finish();
	}

	public void go_options() {
		Intent myIntent = new Intent(this, USSD_Options_Activity.class);
		startActivity(myIntent);
	}
}
