/*
 * Loads the single tbl_login row into fields, shows its password protection, remember and link-use
 * flags on two toggles and a checkbox, and on save writes the row back with the new settings. The
 * link and login status read in onCreate are written back unchanged, so onCreate must have run
 * before go_Save.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * First set-up of the stored one-click login link: whether a password protects it, the password,
 * whether it is remembered, and whether the link is used. Link and login status are kept.
 */
public class EditLoginActivity extends Activity {

	private LoginDbAdapter datasource4;
	Cursor loginCursor;

	/**
	 * Defaults are the text "null", the seed's unset value, so the equals checks below still work
	 * when an SQLiteException skips the read; login status starts at "0" as in the seed.
	 */
	String Pw_Login = "null";
	String Pw_Status = "null";
	String Link_Login = "null";
	String Link_Login_Status = "null";
	String Login_Status = "0";
	String Login_Time = "null";
	String Login_Remember = "null";
	String Toggle_Login_Remember;
	String Toggle_Show_Site;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit_login);

		try {
			datasource4 = new LoginDbAdapter(this);
			datasource4.open();
			loginCursor = datasource4.fetchAllLogin();

			Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
			Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
			Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
			Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
			Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
			Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
			Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
		} catch (SQLiteException e) {
		} finally {
			datasource4.close();
			if (loginCursor != null)
				loginCursor.close();
		}

		((ToggleButton) findViewById(R.id.toggleButton1)).setChecked(Pw_Status.equals("1"));
		((ToggleButton) findViewById(R.id.toggleButton02)).setChecked(Login_Remember.equals("1"));
		((CheckBox) findViewById(R.id.checkBox1)).setChecked(!Link_Login_Status.equals("0"));
		// A stored "null" means no password, so the field stays empty.
		if (!Pw_Login.equals("null")) {
			((EditText) findViewById(R.id.password)).setText(Pw_Login);
		}
	}

	public void go_Save(View view) {
		EditText editPassword = (EditText) findViewById(R.id.password);
		String Pw_New = editPassword.getText().toString();
		String Toggle_Pw = ((ToggleButton) findViewById(R.id.toggleButton1)).isChecked() ? "1" : "0";
		Toggle_Login_Remember = ((ToggleButton) findViewById(R.id.toggleButton02)).isChecked() ? "1" : "0";
		Toggle_Show_Site = ((CheckBox) findViewById(R.id.checkBox1)).isChecked() ? "1" : "0";

		// A protected link needs a password.
		if (Toggle_Pw.equals("1") && Pw_New.equals("")) {
			editPassword.setError(getString(R.string.error_field_required));
			return;
		}
		// An empty password is stored as the text "null", which onCreate and LoginActivity treat
		// as unset.
		if (Pw_New.equals("")) {
			Pw_New = "null";
		}

		try {
			datasource4 = new LoginDbAdapter(this);
			datasource4.open();
			// Delete then insert keeps the table at one row; the arguments run time, link, link
			// use, password, protection, login status, remember.
			datasource4.deleteAllLogin();
			Time now = new Time();
			now.setToNow();
			datasource4.createLogin_all(now.toString(), Link_Login, Toggle_Show_Site, Pw_New, Toggle_Pw, Login_Status, Toggle_Login_Remember);
		} catch (SQLiteException e) {
		} finally {
			datasource4.close();
		}
		// The screen closes whether or not the write succeeded.
		finish();
	}

	public void go_Close(View view) {
		finish();
	}
}
