/*
 * Shows a static about screen and sends each button tap to another screen. Several handlers share
 * one pattern: they clear the temp web-data table, insert a single URL row, then start
 * WebViewActivity, so the table holds only that one URL when the web screen opens. The login
 * handlers copy one login row into the shared string fields and then branch on those status
 * strings. onResume calls go_Chec_Login, which depends on get_login having filled Login_Status
 * before the account button is restyled.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;

public class AboutMeActivity extends Activity {

	private TempCursorDbAdapter datasource;
	private TempCursorDbAdapter datasource02;

	private TempCursorDbAdapter datasource22;

	private CategoriesDbAdapter datasource2;
	private LoginDbAdapter datasource4;
	String SHOW_CRIDIT_PREF="";
	String SHOW_PREFERENCESE_TL_NR="";
	String SHOW_PREFERENCESE_CHECKER="";
	String SHOW_PREFERENCESIMAGE="";
	String SHOW_PREFERENCESNAME="";
	String SHOW_PREFERENCESCATID="";
	String SHOW_PREFERENCES_SIM="";
	public static String VALUES_SELECT_CAT_CHEC = "com.mobile.aufladekarten24.VALUESSELECTCATCHEC";

	public static String PRODUCT_TL_NR = "com.mobile.aufladekarten24.PRODUCTTLNR";

	public static String PRODUCT_NAME = "com.mobile.aufladekarten24.PRODUCTNAME";
	public static String PRODUCT_ID = "com.mobile.aufladekarten24.PRODUCTID";
	public static String PRODUCT_IMAGE = "com.mobile.aufladekarten24.PRODUCTIMAGE";
	public static String PRODUCT_LINK = "com.mobile.aufladekarten24.PRODUCTLINK";
	public static String PRODUCT_PREIS = "com.mobile.aufladekarten24.PRODUCTPREIS";
	public static String PRODUCT_DESCR	= "com.mobile.aufladekarten24.PRODUCTDESCR";

	public static String PCATEGORIE_NAME	 = "com.mobile.aufladekarten24.PCATEGORIENAME";
	public static String PCATEGORIE_ID	 = "com.mobile.aufladekarten24.PCATEGORIEID";
	public static String PCATEGORIE_IMAGE	 = "com.mobile.aufladekarten24.PCATEGORIEIMAGE";
	public static String SELECT_PROVIDER_STANDART_PROD	 = "com.mobile.aufladekarten24.SELECTPROVIDERSTANDARTPROD";
	public static String VALUES_SELECT_CAT_ID = "com.mobile.aufladekarten24.VALUESSELECTCATID";

	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	SQLiteDatabase myDB;

	private ProductsDbAdapter dbHelper;
	private TempCursorDbAdapter dbHelper2;
	private TempCursorDbAdapter dbHelper3;

	private PreferencesDbAdapter dbHelper21;


	Cursor c;
	Cursor c2;
	Cursor c3;
	Cursor c21;



	private String Cat_Id_Chec;
	private SimpleCursorAdapter dataAdapter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_me);






	}

	/**
	 * The menu key opens MoreActivity and returns true to consume the event. Every other key goes
	 * to the default handling, so back and similar keys keep working.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:

			Intent intent5 = new Intent(this, MoreActivity.class);

			startActivity(intent5);

			break;

		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	public void go_datenschutz(View view) {
		Intent intent = new Intent(this, DatenSchutzActivity.class);

		startActivity(intent);

	}

	public void go_agb(View view) {
		Intent intent = new Intent(this, AgbActivity.class);

		startActivity(intent);

	}

	/**
	 * Opens the temp-cursor adapter and then closes it, ignoring any SQLiteException. It then
	 * switches to ProviderActivity and finishes this screen, so back does not return here.
	 */
	public void go_get_provider2(View view) {

		try {

			datasource = new TempCursorDbAdapter(this);
			try {

				datasource.open();




			} catch (SQLiteException e) {
			}

		} finally {
			if (myDB != null)
				myDB.close();
			// This sits in finally, so the adapter is closed even when open() throws.
			datasource.close();

		}

		Intent intent = new Intent(this, ProviderActivity.class);
		startActivity(intent);



		finish();

	}

	public void go_get_provider(View view) {

		Intent intent = new Intent(this, ProviderActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Finishing this activity returns the user to whatever activity sits beneath it in the back
	 * stack.
	 */
	public void go_home(View view) {


		Intent intent = new Intent(this, MainActivity.class);

		finish();

	}

	/**
	 * Deletes all temp rows before inserting, so the login URL is the only row; the four nulls
	 * leave the other columns empty. An SQLiteException is swallowed, so WebViewActivity still
	 * starts if the write fails. Unlike go_cart, this screen stays open underneath.
	 */
	public void go_account(View view) {

		try {

			datasource22 = new TempCursorDbAdapter(this);
			try {

				datasource22.open();

				datasource22.deleteAllTempWebDataCurs();

				Long lWeb = datasource22
						.createTempWebDataCurs(
								"https://www.topup-shop.example/login.php?tpl=mobile_app&",
								null, null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource22.close();
		}

		Intent intent = new Intent(this, WebViewActivity.class);

		startActivity(intent);


	}

	/**
	 * Uses the same clear-then-insert pattern as go_account, but with a URL supplied by the
	 * caller. go_login calls it with the stored login link.
	 */
	public void Start_Url_Web(String Url_web) {

		try {

			datasource02 = new TempCursorDbAdapter(this);
			try {

				datasource02.open();

				datasource02.deleteAllTempWebDataCurs();

				Long lWeb = datasource02.createTempWebDataCurs(Url_web, null,
						null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource02.close();
		}

		Intent intent = new Intent(this, WebViewActivity.class);

		startActivity(intent);


	}

	public void go_more(View view) {

		Intent intent = new Intent(this, MoreActivity.class);
		startActivity(intent);
		finish();

	}

	/**
	 * Does the same as go_account but takes no View, so code such as go_login can call it
	 * directly.
	 */
	public void go_account_funkt() {

		try {

			datasource22 = new TempCursorDbAdapter(this);
			try {

				datasource22.open();

				datasource22.deleteAllTempWebDataCurs();

				Long lWeb = datasource22
						.createTempWebDataCurs(
								"https://www.topup-shop.example/login.php?tpl=mobile_app&",
								null, null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource22.close();
		}

		Intent intent = new Intent(this, WebViewActivity.class);

		startActivity(intent);


	}

	/**
	 * These fields are filled from the login row by go_login and get_login and hold the stored
	 * strings as they are, such as "0", "1", "" or "null".
	 */
	String Login_Status;
	String Pw_Login;
	String Pw_Status;
	String Link_Login;
	String Link_Login_Status;
	String Login_Time;
	String Login_Remember;
	String Toggle_Login_Remember;
	Cursor loginCursor;

	/**
	 * Reads the login row, then picks one target. If the link is empty or "null", or login_status
	 * is "1", or login_link_status is "0", it opens the account web page. Otherwise an empty or
	 * "null" password status opens EditLoginActivity. Otherwise password status "0" together with
	 * login status "0" opens the stored link. Otherwise password status "1" or login status "0"
	 * opens LoginActivity, and any other combination starts nothing. The screen finishes in every
	 * case.
	 */
	public void go_login(View view) {



		try {

			datasource4 = new LoginDbAdapter(this);
			try {

				datasource4.open();
				// Each getString reads the cursor's current row, so this relies on fetchAllLogin
				// returning a cursor already positioned on a row.
				loginCursor = datasource4
						.fetchAllLogin();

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

		// The equals calls need Link_Login, Login_Status and Link_Login_Status to be non-null,
		// either from the read above or from an earlier read.
		if (Link_Login.equals("null")||Link_Login.equals("")||Login_Status.equals("1") ||Link_Login_Status.equals("0")) {

			go_account_funkt();

		} else {

			if (Pw_Status.equals("null")||Pw_Status.equals("")) {

				Intent intent = new Intent(this, EditLoginActivity.class);

				startActivity(intent);
			}else{

			if (Pw_Status.equals("0")&&Login_Status.equals("0")) {

				// Appends the mobile template parameters to the stored link, for example "abc"
				// becomes "abc&tpl=mobile_app&".
				Start_Url_Web(Link_Login+"&tpl=mobile_app&");

			} else {
				if (Pw_Status.equals("1")||Login_Status.equals("0")) {

					Intent intent = new Intent(this, LoginActivity.class);

					startActivity(intent);
				}
			}



			}


		}

		finish();

	}

	/**
	 * Writes the cart page URL as the single temp row, opens it in WebViewActivity, and finishes
	 * this screen.
	 */
	public void go_cart(View view) {

		try {

			datasource02 = new TempCursorDbAdapter(this);
			try {

				datasource02.open();

				datasource02.deleteAllTempWebDataCurs();

				Long lWeb = datasource02.createTempWebDataCurs(
						"https://www.topup-shop.example/shopping_cart.php?tpl=mobile_app&",
						null, null, null, null);

			} catch (SQLiteException e) {
			}

		} finally {
			datasource02.close();
		}

		Intent intent = new Intent(this, WebViewActivity.class);

		startActivity(intent);

		finish();
	}



	/**
	 * Switches button3 between an account icon and label when Login_Status is "1" and a login icon
	 * and label otherwise. The login row must be readable first, because get_login fills
	 * Login_Status.
	 */
	public void go_Chec_Login() {

		get_login();

		if (	 Login_Status.equals("1")
		) {

			Button mybutton = (Button) findViewById(R.id.button3);
			mybutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon123, 0, 0);
			mybutton.setText(getString(R.string.menu_account));

		} else {
			Button mybutton = (Button) findViewById(R.id.button3);
			mybutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon054, 0, 0);
			mybutton.setText(getString(R.string.button_login));

		}

	}
	/**
	 * Reads the same login columns as go_login into the shared fields but does not navigate
	 * anywhere. The finally block closes both the adapter and the cursor.
	 */
	public void get_login() {


		try {

			datasource4 = new LoginDbAdapter(this);
			try {

				datasource4.open();
				loginCursor = datasource4
						.fetchAllLogin();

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



	/**
	 * Re-checks the login state each time the screen returns to the foreground, so button3
	 * reflects changes made on the login screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		go_Chec_Login();
	}

}
