/*
 * Robolectric tests for GuthabenActivity, the home tab: the number and provider it shows, the
 * screens and intents that its buttons, drawer, keys and dialogs start, and what it writes to
 * tbl_login, tbl_temp_cursor and tbl_temp_cursor_web. home() marks the first run as done and
 * builds the tab through its whole lifecycle, keeping the controller. Tests change the tables with
 * exec() and then pause and resume that controller so the screen shows the new rows. register()
 * fills tbl_preference, so the balance check and PIN redemption take their registered paths. Some
 * tests also build MainActivity, ProviderActivity, USSD_add_Activity or ValuesMainActivity to
 * follow a flow across screens.
 */
package com.mobile.charge.aufladekarten24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalActivity;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home tab (GuthabenActivity), started as MainActivity's tab 0 starts it. */
public class HomeTest extends AppTestCase {

	/**
	 * Holds the tab being tested, set by home() or by a test that builds it itself, so the same
	 * instance can be paused and resumed after table changes.
	 */
	ActivityController<GuthabenActivity> controller;

	@Before
	public void installApp() {
		install();
	}

	/** The tab's screen after its first run. */
	private GuthabenActivity home() {
		// Setting firstRun to false skips the first-start step. On an unregistered phone that step
		// starts ToCriditActivity (see the last test), which would come before the intent a test
		// expects.
		app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("firstRun", false).commit();
		// setup() runs create, start, postCreate, resume and visible, so the layout is ready
		// before anything is pressed.
		controller = Robolectric.buildActivity(GuthabenActivity.class, new Intent(app, GuthabenActivity.class)).setup();
		return controller.get();
	}

	/** The phone's number registered for the balance check with provider 7 and the given charger. */
	private void register(String charger) {
		// Turns on the credit display and stores provider 7, the phone's number, the checker *100#
		// and the charger. The charger is either a dial prefix such as *103*, or a number such as
		// 88222 that the PIN is sent to by SMS, as the redeem test shows.
		exec("update tbl_preference set preferences_schow_cridit = '1', preferences_cat_id = '7', preferences_tl_nr = ?, "
				+ "preferences_checker = '*100#', preferences_charger = ?, preferences_sim = 'Registred'", PHONE_NR, charger);
	}

	private String started() {
		Intent i = nextStarted();
		// Explicit intents give their short class name, such as .WebViewActivity; implicit ones
		// give their action; and null means nothing was started.
		return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName();
	}

	private static String text(GuthabenActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private void dialogButton(int which) {
		// Clicks the newest dialog's button and drains the main looper, so the click's work is
		// done before the test checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsNumberProviderCountryAndLogoOfTheNetworkOrTheRegisteredProvider() throws Exception {
		// Only create() runs at first, so the logo's initial drawable can be kept and compared
		// once the image has been fetched.
		controller = Robolectric.buildActivity(GuthabenActivity.class, new Intent(app, GuthabenActivity.class)).create();
		ImageView logo = (ImageView) controller.get().findViewById(R.id.imageView2);
		Drawable placeholder = logo.getDrawable();
		// The remaining lifecycle steps are run by hand on the same controller.
		GuthabenActivity home = controller.start().postCreate(null).resume().visible().get();
		assertEquals(PHONE_NR, text(home, R.id.TextView01));
		assertEquals("Vodafone D2", text(home, R.id.textView2).trim());
		assertEquals(" - DE", text(home, R.id.TextView10));
		// The logo is fetched in the background from /images/vodafone.png, so the test waits for
		// the drawable to change.
		waitFor(() -> logo.getDrawable() != placeholder);
		assertNotSame(placeholder, logo.getDrawable());
		assertTrue(server.requests().contains("GET /images/vodafone.png"));

		// Provider 8 with the phone's number, made visible by a pause and resume, shows T-Mobile
		// D1. The activity itself stores Registred in preferences_sim, since this update does not
		// set it.
		exec("update tbl_preference set preferences_schow_cridit = '1', preferences_cat_id = '8', preferences_tl_nr = ?", PHONE_NR);
		controller.pause().resume();
		assertEquals("T-Mobile D1", text(home, R.id.textView2).trim());
		assertEquals("Registred", column("select preferences_sim from tbl_preference"));
	}

	@Test
	public void unknownProviderOpensThePreferences() {
		// An operator name the app does not know shows text_unbekannt, sends the user to
		// PreferencesActivity and finishes the tab.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Fremdnetz");
		GuthabenActivity home = home();
		assertEquals(home.getString(R.string.text_unbekannt), text(home, R.id.textView2));
		assertEquals(".PreferencesActivity", started());
		assertTrue(home.isFinishing());
	}

	@Test
	public void phoneWithoutNumberStillShowsItsProvider() {
		// With no line number the number field is empty, but the provider name still comes from
		// the network operator.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(null);
		GuthabenActivity home = home();
		assertEquals("", text(home, R.id.TextView01));
		assertEquals("Vodafone D2", text(home, R.id.textView2).trim());
	}

	@Test
	public void favouriteOpensItsLinkOrTheChargeTab() {
		String link = server.url() + "product_info.php?products_id=1015";
		exec("insert into tbl_favorites (favorites_tl_nr, favorites_name, favorites_image, favorites_valu, favorite_link, favorite_status) "
				+ "values (?, 'Vodafone', ?, 'Vodafone 15 EUR', ?, '1')", PHONE_NR, server.url() + "images/vodafone-15.png", link);
		// MainActivity is built first so it is there when the tab asks to switch to tab 1, and it
		// is torn down at the end.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		GuthabenActivity home = home();
		// The favourite row belongs to the phone's number and has status 1, so its value text is
		// shown.
		assertEquals("Vodafone 15 EUR", text(home, R.id.fav_name));
		press(home, R.string.lbl_fav_buy);
		assertEquals(".WebViewActivity", started());
		// Buy with a real link stores it as chec_url and opens the browser.
		assertEquals(link, column("select chec_url from tbl_temp_cursor_web"));

		// With the string "null" as the link, buy writes new_fav into chec_prod and switches the
		// host to tab 1 instead.
		exec("update tbl_favorites set favorite_link = 'null'");
		controller.pause().resume();
		press(home, R.string.lbl_fav_buy);
		assertEquals("new_fav", column("select chec_prod from tbl_temp_cursor"));
		assertEquals(1, main.get().getTabHost().getCurrentTab());
		main.pause().stop().destroy();
	}

	@Test
	public void registeredBalanceCheckVibratesAndDialsTheChecker() {
		register("*103*");
		GuthabenActivity home = home();
		press(home, R.string.lbl_chec);
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// A registered SIM dials the stored checker *100#; the # appears as %23.
		assertEquals("tel:*100%23", call.getData().toString());
		// The press also vibrates for 50 ms.
		assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void unregisteredBalanceCheckOpensToCriditAndTheProviderList() {
		GuthabenActivity home = home();
		press(home, R.string.lbl_chec);
		Intent i = nextStarted();
		assertEquals(ToCriditActivity.class.getName(), i.getComponent().getClassName());
		// Unregistered, the check starts ToCriditActivity with the operator name and SELECT_CAT
		// chec in the extras, and stores chec in chec_cat.
		assertEquals(Util.get_Operator_Name(app), i.getStringExtra(GuthabenActivity.SELECT_PROVIDER_STANDART));
		assertEquals("chec", i.getStringExtra(GuthabenActivity.SELECT_CAT));
		assertEquals("chec", column("select chec_cat from tbl_temp_cursor"));
		press(home, R.string.lbl_chec_provider);
		assertEquals(".ProviderActivity", started());
	}

	@Test
	public void providerListOfTheBalanceCheckOpensTheCheckForThePickedProvider() {
		GuthabenActivity home = home();
		press(home, R.string.lbl_chec_provider);
		// The intent the home tab started is handed to a new ProviderActivity, so the list runs as
		// it would when opened from here.
		ProviderActivity providers = Robolectric.buildActivity(ProviderActivity.class, nextStarted()).setup().get();
		ListView list = (ListView) providers.findViewById(R.id.listView1);
		// A pick from the list opened for the balance check leads on to ToCriditActivity.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
		assertEquals(".ToCriditActivity", started());
	}

	@Test
	public void providerPickedOnTheHomeTabIsListedOnTheChargeTab() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		GuthabenActivity home = home();
		press(home, R.string.lbl_provider_choose);
		ProviderActivity providers = Robolectric.buildActivity(ProviderActivity.class, nextStarted()).setup().get();
		ListView list = (ListView) providers.findViewById(R.id.listView1);
		// Row 1 of the list opened by the choose button is picked.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
		// The host comes back with the tab it shows: the home tab resumes only if it is still shown.
		if (main.get().getTabHost().getCurrentTab() == 0) controller.pause().resume();
		// A new charge tab is built to read what the pick stored; the first product it lists has
		// code 2015.
		ValuesMainActivity tab = Robolectric.buildActivity(ValuesMainActivity.class, new Intent(app, ValuesMainActivity.class)).setup().get();
		ListView products = (ListView) tab.findViewById(R.id.listView1);
		assertEquals("2015", ((TextView) products.getAdapter().getView(0, null, products).findViewById(R.id.code)).getText().toString());
		main.pause().stop().destroy();
	}

	@Test
	public void loginButtonShowsTheLoginState() {
		exec("update tbl_login set login_status = '1'");
		GuthabenActivity home = home();
		// login_status 1 labels button3 menu_account; after it is changed to 0 and the tab
		// resumes, the label is button_login.
		assertEquals(home.getString(R.string.menu_account), text(home, R.id.button3));
		exec("update tbl_login set login_status = '0'");
		controller.pause().resume();
		assertEquals(home.getString(R.string.button_login), text(home, R.id.button3));
	}

	@Test
	public void chargeProviderAndUssdButtonsOpenTheirScreens() {
		GuthabenActivity home = home();
		home.findViewById(R.id.button5).performClick();
		Intent i = nextStarted();
		assertEquals(ValuesActivity.class.getName(), i.getComponent().getClassName());
		// button5 starts ValuesActivity with SELECT_CAT prod and stores category 7 in the temp web
		// row.
		assertEquals("prod", i.getStringExtra(GuthabenActivity.SELECT_CAT));
		assertEquals("7", column("select chec_cat_id from tbl_temp_cursor_web"));
		home.findViewById(R.id.button7).performClick();
		assertEquals(".ProviderActivity", started());
		press(home, R.string.lbl_options);
		assertEquals(".USSD_add_Activity", started());
		press(home, R.string.lbl_all_options);
		assertEquals(".USSD_ALL_Activity", started());
	}

	@Test
	public void ussdOptionsButtonOpensTheOptionListOnceAnOptionIsStored() {
		GuthabenActivity home = home();
		// With no option stored yet, the options button opens USSD_add_Activity.
		press(home, R.string.lbl_options);
		USSD_add_Activity add = Robolectric.buildActivity(USSD_add_Activity.class, nextStarted()).setup().get();
		((EditText) add.findViewById(R.id.EditText022)).setText("Guthaben");
		((EditText) add.findViewById(R.id.EditText023)).setText("*100#");
		// Saving the option Guthaben with *100# moves on to the option list.
		press(add, R.string.Button_Save);
		assertEquals(".USSD_Options_Activity", started());
		controller.pause().resume();
		// After a resume, the home button goes straight to the option list as well.
		press(home, R.string.lbl_options);
		assertEquals(".USSD_Options_Activity", started());
	}

	@Test
	public void shopPagesGoThroughTheTempWebRow() {
		GuthabenActivity home = home();
		int[] labels = { R.string.menu_account, R.string.lbl_cart, R.string.lbl_transactions };
		// Account, cart and transactions each store a shop URL as chec_url and open the browser;
		// account and transactions both point at login.php here.
		String[] pages = { "/login.php", "/shopping_cart.php", "/login.php" };
		for (int n = 0; n < labels.length; n++) {
			press(home, labels[n]);
			assertEquals(".WebViewActivity", started());
			assertTrue(column("select chec_url from tbl_temp_cursor_web").contains(pages[n]));
		}
		press(home, R.string.lbl_shop);
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The shop button opens the system browser with a plain http URL instead.
		assertEquals("http", browser.getData().getScheme());
	}

	@Test
	public void loginButtonRoutesByTheLoginRow() {
		GuthabenActivity home = home();
		View login = home.findViewById(R.id.button3);
		// The initial login row sends the button to the browser.
		login.performClick();
		assertEquals(".WebViewActivity", started());
		String link = server.url() + "login.php?code=1";
		// Link status 1 with password status "null": a one-click login not yet set up, so
		// EditLoginActivity opens.
		exec("update tbl_login set login_link = ?, login_link_status = '1', login_pw_status = 'null'", link);
		login.performClick();
		assertEquals(".EditLoginActivity", started());
		// Password required: LoginActivity asks for it.
		exec("update tbl_login set login_pw_status = '1'");
		login.performClick();
		assertEquals(".LoginActivity", started());
		// No password needed: the stored link opens in the browser with &tpl=mobile_app& appended,
		// for example ...login.php?code=1&tpl=mobile_app&.
		exec("update tbl_login set login_pw_status = '0'");
		login.performClick();
		assertEquals(".WebViewActivity", started());
		assertEquals(link + "&tpl=mobile_app&", column("select chec_url from tbl_temp_cursor_web"));
	}

	private void redeem(GuthabenActivity home, String pin) {
		// Opens the PIN dialog, types the PIN into its input field and confirms with the positive
		// button.
		press(home, R.string.lbl_redeem_pin);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editTextDialogUserInput)).setText(pin);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void redeemPinDialsTheChargerCodeOrSendsAnSms() {
		register("*103*");
		GuthabenActivity home = home();
		// With charger *103*, the PIN 1234 5678 is dialled without its space as *103*12345678%23.
		redeem(home, "1234 5678");
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:*103*12345678%23", call.getData().toString());

		// A charger made of digits changes the route: the PIN 4321 goes by SMS to 88222 as the
		// whole message text.
		exec("update tbl_preference set preferences_charger = '88222'");
		controller.pause().resume();
		redeem(home, "4321");
		android.telephony.SmsManager sms = android.telephony.SmsManager.getDefault();
		assertEquals("88222", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("4321", shadowOf(sms).getLastSentTextMessageParams().getText());
	}

	@Test
	public void invalidPinIsRefused() {
		register("*103*");
		GuthabenActivity home = home();
		// 12-34 contains a dash; it is refused with a toast and nothing is dialled.
		redeem(home, "12-34");
		assertEquals("Invalid PIN Code !!", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void historyNeedsRegistrationAndTheChartShowsTheStoredCredit() {
		GuthabenActivity home = home();
		// Unregistered, history sends the user to ToCriditActivity with the plPutData toast; after
		// register() and a resume it opens CriditHistoryActivity.
		press(home, R.string.lbl_history);
		assertEquals(".ToCriditActivity", started());
		assertEquals(home.getString(R.string.plPutData), ShadowToast.getTextOfLatestToast());
		register("*103*");
		controller.pause().resume();
		press(home, R.string.lbl_history);
		assertEquals(".CriditHistoryActivity", started());

		// The stored credit 12.5 must be the last y value of the first series in the dataset
		// handed to the chart screen.
		exec("insert into tbl_cridit_values (schow_cridit_time, schow_cridit_value, schow_cridit_status) values ('2024.03.10 - 12:00', '12.5', '1')");
		press(home, R.string.lbl_chart);
		Intent chart = nextStarted();
		assertEquals(GraphicalActivity.class.getName(), chart.getComponent().getClassName());
		XYMultipleSeriesDataset data = (XYMultipleSeriesDataset) chart.getSerializableExtra(ChartFactory.DATASET);
		assertEquals(12.5, data.getSeriesAt(0).getY(data.getSeriesAt(0).getItemCount() - 1), 0);
	}

	@Test
	public void backAsksAndCloseLogsOutLocally() {
		exec("update tbl_login set login_status = '1'");
		GuthabenActivity home = home();
		// First Back: the positive button closes the dialog and keeps the tab open.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Second Back: the negative button logs out only locally. login_status goes to 0, the
		// yourarlogout toast shows, the tab finishes, and the server never sees logoff.php.
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0", column("select login_status from tbl_login"));
		assertEquals(home.getString(R.string.yourarlogout), ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing());
		assertFalse(server.requests().toString().contains("logoff.php"));
	}

	@Test
	public void exitButtonPostsTheLogOffWithTheStoredSession() throws Exception {
		exec("update tbl_login set login_status = '1'");
		// The session stored in the temp web row is what the exit path loads into Session_Web.
		exec("update tbl_temp_cursor_web set session_qookies = 'PHPSESSID=abc'");
		GuthabenActivity home = home();
		press(home, R.string.lbl_exit);
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		// The platform's connection makes it a POST (setDoOutput); the host JVM's sends a GET.
		waitFor(() -> server.requests().toString().contains(" /logoff.php"));
		assertTrue(server.requests().toString().contains(" /logoff.php"));
		assertEquals("PHPSESSID=abc", home.Session_Web);
		assertEquals("0", column("select login_status from tbl_login"));
		// Exit also sets login_status to 0 and finishes the tab.
		assertTrue(home.isFinishing());
	}

	@Test
	public void menuKeyOptionsMenuAndSampleSms() {
		GuthabenActivity home = home();
		// The menu key opens MoreActivity; the options menu's items open FavoritesActivity or show
		// a toast.
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(".MoreActivity", started());
		shadowOf(home).clickMenuItem(R.id.action_favorite);
		assertEquals(".FavoritesActivity", started());
		shadowOf(home).clickMenuItem(R.id.menu_settings);
		assertEquals("Settings selected", ShadowToast.getTextOfLatestToast());
		press(home, R.string.lbl_sms_test);
		// The sample SMS button inserts a message with the body foo bar into the SMS inbox through
		// the content resolver.
		ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
		assertEquals("content://sms/inbox", insert.getUri().toString());
		assertEquals("foo bar", insert.getContentValues().getAsString("body"));
	}

	@Test
	public void drawerListsTheScreensAndRunsThePickedOne() {
		GuthabenActivity home = home();
		ListView list = (ListView) home.findViewById(R.id.list_slidermenu);
		String[] titles = home.getResources().getStringArray(R.array.nav_drawer_items);
		// The drawer has one row per entry in nav_drawer_items.
		assertEquals(titles.length, list.getAdapter().getCount());
		String[] screens = { ".MyDownloadsActivity", ".FavoritesActivity", ".ToCriditActivity", ".Widget_Edit_Activity",
				".PreferencesActivity", ".USSD_add_Activity", ".WebViewActivity", ".AboutMeActivity", ".WebViewActivity" };
		for (int i = 0; i < titles.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			list.performItemClick(row, i, i);
			// Rows 0 to 8 start the screens in the order listed. Any later row shows a dialog
			// instead: row 9 an Update dialog, and any row after it a Werkseinstellung dialog.
			if (i < screens.length) assertEquals(titles[i], screens[i], started());
			else assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains(i == 9 ? "Update" : "Werkseinstellung"));
		}
	}

	@Test
	public void firstStartOfAnUnregisteredPhoneOpensToCriditOnce() {
		// firstRun is not set here, so on an unregistered phone the first build starts
		// ToCriditActivity with SELECT_CAT chec.
		Robolectric.buildActivity(GuthabenActivity.class, new Intent(app, GuthabenActivity.class)).setup();
		Intent i = nextStarted();
		assertEquals(ToCriditActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("chec", i.getStringExtra(GuthabenActivity.SELECT_CAT));
		// A second build starts nothing, so the first-start step runs only once.
		Robolectric.buildActivity(GuthabenActivity.class, new Intent(app, GuthabenActivity.class)).setup();
		assertNull(nextStarted());
	}
}
