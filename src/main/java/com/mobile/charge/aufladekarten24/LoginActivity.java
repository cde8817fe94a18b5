/*
 * Reads the single tbl_login row and, when the remember flag is "1", fills in the stored password.
 * On go_login the row is read again, and the typed text must equal the stored password exactly.
 * The row is then rewritten with login status "1", and the link, with a template parameter
 * appended, is passed to WebViewActivity through the temp web table.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

/**
 * Asks for the password of the stored one-click login link. With the right password the login
 * row is stored as logged in and the link opens in WebViewActivity.
 */
public class LoginActivity extends Activity {

	private LoginDbAdapter datasource4;
	private TempCursorDbAdapter datasource2;
	Cursor loginCursor;

	/**
	 * Defaults are the seed's unset text "null"; they stay so when the table is empty or cannot be
	 * read.
	 */
	String Pw_Login = "null";
	String Pw_Status = "null";
	String Link_Login = "null";
	String Link_Login_Status = "null";
	String Login_Status = "null";
	String Login_Time = "null";
	String Login_Remember = "null";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);

		get_login();
		// A remembered password is filled in.
		if (Login_Remember.equals("1") && !Pw_Login.equals("null")) {
			EditText editPassword = (EditText) findViewById(R.id.password);
			editPassword.setText(Pw_Login);
		}
	}

	public void get_login() {
		try {
			datasource4 = new LoginDbAdapter(this);
			datasource4.open();
			loginCursor = datasource4.fetchAllLogin();
			// An empty table leaves every field at its default; the finally block still closes the
			// adapter and cursor.
			if (loginCursor == null || !loginCursor.moveToFirst())
				return;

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
	}

	public void go_login(View view) {
		EditText editPassword = (EditText) findViewById(R.id.password);
		// Read again so the check uses the password stored now, not the one seen in onCreate.
		get_login();
		if (!editPassword.getText().toString().equals(Pw_Login)) {
			editPassword.setError(getString(R.string.error_incorrect_password));
			return;
		}

		// The row is rewritten with login status "1", every other value kept.
		try {
			datasource4 = new LoginDbAdapter(this);
			datasource4.open();
			datasource4.deleteAllLogin();
			Time now = new Time();
			now.setToNow();
			datasource4.createLogin_all(now.toString(), Link_Login, Link_Login_Status, Pw_Login, Pw_Status, "1", Login_Remember);
		} catch (SQLiteException e) {
		} finally {
			datasource4.close();
		}

		// A stored link ending in "?id=5" is opened as "?id=5&tpl=mobile_app&".
		Start_Url_Web(Link_Login + "&tpl=mobile_app&");
		// The login screen is closed so going back from the web view does not return to it.
		finish();
	}

	/**
	 * The URL is handed to WebViewActivity through the temp web table.
	 */
	public void Start_Url_Web(String Url_web) {
		try {
			datasource2 = new TempCursorDbAdapter(this);
			datasource2.open();
			// Old temp web rows are removed first, so WebViewActivity finds only this URL; the row
			// is written before the activity starts.
			datasource2.deleteAllTempWebDataCurs();
			datasource2.createTempWebDataCurs(Url_web, null, null, null, null);
		} catch (SQLiteException e) {
		} finally {
			datasource2.close();
		}

		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);
	}

	public void go_Close(View view) {
		finish();
	}
}
