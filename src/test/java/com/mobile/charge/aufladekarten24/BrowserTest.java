/*
 * Robolectric tests that drive WebViewActivity, LoginActivity, EditLoginActivity and
 * MyDownloadsActivity, and check three things after each action: which URL the WebView last
 * loaded, what landed in tbl_login, tbl_temp_cursor and tbl_temp_cursor_web, and which screen was
 * started next. The helpers seed the login row with login(), hand a start URL to the browser
 * through the temp web row with browse(), and imitate link taps by calling the WebViewClient
 * directly in tap(). Every check runs after the main looper has been drained, so the work that a
 * tap or a button posts has already happened.
 */
package com.mobile.charge.aufladekarten24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The shop browser, its link rules and order downloads, the shop login screens and My downloads. */
public class BrowserTest extends AppTestCase {

	/** Where the shop's pages stand: the stand-in server, with the shop's host in the path. */
	private String shop;

	@Before
	public void installAndSession() {
		install();
		shop = server.url() + "aufladekarten24.de/";
		// The session cookie that a shop page sets
		CookieManager.getInstance().setCookie(server.url(), "sid=4711");
		// The same cookie is set for the server URL and for the shop's real address, so the
		// session is found under either origin the activity looks up.
		CookieManager.getInstance().setCookie("https://aufladekarten24.de/", "sid=4711");
	}

	/**
	 * Writes the five login columns into every row of tbl_login, since the where clause is null.
	 * Tests pass the string "null" where a column should read as unset, and "0" or "1" for the
	 * flags.
	 */
	private void login(String link, String linkStatus, String pw, String pwStatus, String status) {
		ContentValues v = new ContentValues();
		v.put("login_link", link);
		v.put("login_link_status", linkStatus);
		v.put("login_pw", pw);
		v.put("login_pw_status", pwStatus);
		v.put("login_status", status);
		SQLiteDatabase db = db();
		// A null where clause updates all rows, so any earlier login state in the table is
		// overwritten.
		db.update("tbl_login", v, null, null);
		db.close();
	}

	/** A caller hands the URL over in the temp web row and starts the browser. */
	private WebViewActivity browse(String url) throws Exception {
		// The temp web table is cleared first, so the row created below is the only URL the
		// browser can pick up. The four nulls leave the row's other fields empty.
		TempCursorDbAdapter temp = new TempCursorDbAdapter(app);
		temp.open();
		temp.deleteAllTempWebDataCurs();
		temp.createTempWebDataCurs(url, null, null, null, null);
		temp.close();
		WebViewActivity activity = start(WebViewActivity.class);
		// The URL may be loaded after start() returns, so the test waits until the shadow reports
		// a load; without this wait, loaded() could still be null.
		waitFor(() -> loaded(activity) != null);
		return activity;
	}

	private static WebView web(WebViewActivity activity) {
		return (WebView) activity.findViewById(R.id.webView1);
	}

	private static String loaded(WebViewActivity activity) {
		// The shadow records the last URL given to the WebView. It stays null while nothing has
		// loaded, which is what the offline tests check.
		return shadowOf(web(activity)).getLastLoadedUrl();
	}

	/** A tap on a link in the page. */
	private static void tap(WebViewActivity activity, String url) {
		// Calls the same client hook that the WebView calls on a real link tap, so the activity's
		// URL routing runs without any network. Idling the main looper afterwards lets dialogs,
		// toasts and activity starts posted by that routing finish before the test asserts.
		shadowOf(web(activity)).getWebViewClient().shouldOverrideUrlLoading(web(activity), url);
		ShadowLooper.idleMainLooper();
	}

	private String started() {
		Intent intent = nextStarted();
		// Gives the full class name of the next started activity, or null when nothing was
		// started, so tests can compare with X.class.getName().
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private void offline() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and Wi-Fi are both cleared, and the active network too, so the activity finds no
		// connection whichever of these it checks.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The folder that InstallActivity creates for the order PDFs. */
	private static File downloads() {
		// mkdirs creates the folder when it is missing and does nothing if it already exists. A
		// test can then put files there, or expect files there, before any screen has run.
		File folder = new File(Util.get_App_location() + "/Aufladekarten24/Downloads");
		folder.mkdirs();
		return folder;
	}

	/** The n-th view beside the given one (the layouts' buttons have no ids). */
	private static void press(Activity activity, int besideId, int n) {
		((ViewGroup) activity.findViewById(besideId).getParent()).getChildAt(n).performClick();
	}

	@Test
	public void opensTheStoredShopPageWithTemplateAndLanguage() throws Exception {
		// A shop URL as the callers store it; the WebView under test loads nothing, so no request leaves.
		WebViewActivity activity = browse("https://aufladekarten24.de/account.php");
		// The stored URL has no query, so the two parameters follow a ? in the order tpl, then
		// language.
		assertEquals("https://aufladekarten24.de/account.php?tpl=mobile_app&language=de", loaded(activity));
	}

	@Test
	public void offlineShowsTheNoNetworkDialogThatCloses() throws Exception {
		// Offline must be set before start(), because the activity decides between the dialog and
		// a page load when it starts.
		offline();
		WebViewActivity activity = start(WebViewActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.msgNoNet), shadowOf(dialog).getMessage().toString());
		// Nothing was loaded while offline.
		assertNull(loaded(activity));
		// The positive button finishes the browser once the looper has run the click.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineBackAfterTheDialogClosesTheBrowser() throws Exception {
		offline();
		WebViewActivity activity = start(WebViewActivity.class);
		// Cancelling the dialog instead of pressing its button leaves the activity open; only the
		// Back key that follows closes it.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		key(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginButtonWithoutAnyCookieOpensTheShopLogin() throws Exception {
		// With no cookie at all, the login button has no session to use and opens the shop's login
		// page.
		CookieManager.getInstance().removeAllCookie();
		WebViewActivity activity = browse(shop + "index.php");
		activity.findViewById(R.id.button3).performClick();
		// contains is used, so further query parameters after tpl=mobile_app& are accepted.
		assertTrue(loaded(activity).contains("login.php?tpl=mobile_app&"));
	}

	@Test
	public void loginPageRoutesByTheLoginRow() throws Exception {
		// Link status 1 with password status 0: a tap on login.php is answered by loading the
		// stored direct login link, and the browser stays open.
		login(shop + "direct_login.php?key=abc", "1", "geheim", "0", "0");
		WebViewActivity activity = browse(shop + "index.php");
		tap(activity, shop + "login.php");
		assertEquals(shop + "direct_login.php?key=abc", loaded(activity));
		assertFalse(activity.isFinishing());

		// Same link, but password status 1: the same tap starts LoginActivity to ask for the
		// password and finishes the browser.
		login(shop + "direct_login.php?key=abc", "1", "geheim", "1", "0");
		tap(activity, shop + "login.php");
		assertEquals(LoginActivity.class.getName(), started());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void logOffAndAccountPagesMarkTheLoginRow() throws Exception {
		// Starts logged in (login_status 1). The other columns hold the string "null".
		login("null", "null", "null", "null", "1");
		WebViewActivity activity = browse(shop + "index.php");
		tap(activity, shop + "logoff.php");
		// logoff.php still loads in the WebView, and login_status drops to 0.
		assertEquals(shop + "logoff.php", loaded(activity));
		assertEquals("0", column("select login_status from tbl_login"));
		tap(activity, shop + "account_history.php");
		assertEquals("1", column("select login_status from tbl_login"));
		// An account_history.php tap sets login_status back to 1 and stores the page as chec_url
		// in the temp web row.
		assertEquals(shop + "account_history.php", column("select chec_url from tbl_temp_cursor_web"));
	}

	@Test
	public void oneClickAndCartLinksStoreTheLoginLink() throws Exception {
		WebViewActivity activity = browse(shop + "index.php");
		// The cart link carries the one-click login as its url parameter. The stored login_link
		// keeps that value without the &end=22 that follows it, so
		// ...direct_login.php?key=cart&end=22 is saved as ...direct_login.php?key=cart.
		tap(activity, shop + "shopping_cart.php?url=" + shop + "direct_login.php?key=cart&end=22");
		assertEquals(shop + "direct_login.php?key=cart", column("select login_link from tbl_login"));
		// Only the cart page loads; no other screen is started.
		assertTrue(loaded(activity).contains("shopping_cart.php?url="));

		// A one_klik.php link stores its own login link the same way, and then leaves the browser
		// for EditLoginActivity.
		tap(activity, shop + "one_klik.php?url=" + shop + "direct_login.php?key=abc&end=22");
		assertEquals(shop + "direct_login.php?key=abc", column("select login_link from tbl_login"));
		assertEquals(EditLoginActivity.class.getName(), started());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void categoryAndProductLinksHandTheCategoryToTheChargeTab() throws Exception {
		WebViewActivity activity = browse(shop + "index.php");
		// A category link with three colons passes its number straight on: chec_cat_id becomes 7,
		// chec_prod becomes /-/, and the browser closes.
		tap(activity, shop + "Vodafone-D2:::7.html");
		assertEquals("7", column("select chec_cat_id from tbl_temp_cursor_web"));
		assertEquals("/-/", column("select chec_prod from tbl_temp_cursor"));
		assertTrue(activity.isFinishing());

		// The first tap finished the browser, so a new one is started for the product link.
		activity = browse(shop + "index.php");
		tap(activity, shop + "T-Mobile-15-EUR::2015.html");
		// The product link ends in 2015, yet the stored category is 8, so the category of a
		// product link is not the number written in the link.
		assertEquals("8", column("select chec_cat_id from tbl_temp_cursor_web"));
		assertEquals("/-/", column("select chec_prod from tbl_temp_cursor"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contentLinksOpenTheirScreens() throws Exception {
		WebViewActivity activity = browse(shop + "index.php");
		tap(activity, shop + "Impressum");
		assertEquals(AboutMeActivity.class.getName(), started());
		tap(activity, shop + "Unsere-AGB");
		assertEquals(AgbActivity.class.getName(), started());
		tap(activity, shop + "Privacy-Notice");
		assertEquals(DatenSchutzActivity.class.getName(), started());
		tap(activity, shop + "index.php?_popupCatalog=1");
		assertEquals(ProviderActivity.class.getName(), started());
		// None of these four taps loaded a page: the WebView is still on index.php.
		assertEquals(shop + "index.php", loaded(activity));
	}

	@Test
	public void orderWithCallCodeIsDialledAndTheOrderPageLoads() throws Exception {
		WebViewActivity activity = browse(shop + "account_history.php");
		// Order 7 with activ=true has a call code. The browser dials *103*, then the twelve-digit
		// PIN, then #, which appears as %23 in the tel URI.
		tap(activity, shop + "download.php?order=7&activ=true");
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:*103*123456789012%23", call.getData().toString());
		// The charge is also written through the content resolver as a message row; its body holds
		// the code with a space after *103*.
		ContentValues sms = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertTrue(sms.getAsString("body").contains("Ihre Vodafone AufladeCode:") && sms.getAsString("body").contains("*103* 123456789012"));
		// After charging, the order's detail page loads with its order id.
		assertTrue(loaded(activity).contains("account_history_info.php?tpl=mobile_app&order_id=7"));
	}

	@Test
	public void orderWithSmsNumberSendsThePin() throws Exception {
		WebViewActivity activity = browse(shop + "account_history.php");
		tap(activity, shop + "download.php?order=8&activ=true");
		// Order 8 has an SMS number instead: the PIN is sent as the text to 88222, a toast reports
		// the recharge, and the browser stays open on the order page.
		assertEquals("88222", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("987654321098", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		assertEquals("Recharge in processing...", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(loaded(activity).contains("order_id=8"));
	}

	@Test
	public void orderWithoutPinChargesNothing() throws Exception {
		WebViewActivity activity = browse(shop + "account_history.php");
		tap(activity, shop + "download.php?order=9&activ=true");
		// Order 9 carries no PIN, so no call, no SMS and no resolver insert happen, but the order
		// page still loads.
		assertNull(nextStarted());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
		assertTrue(loaded(activity).contains("order_id=9"));
	}

	@Test
	public void orderPdfIsSavedInDownloadsAndOpened() throws Exception {
		// The file name is built from the order data that the activity receives for order 7.
		File pdf = new File(downloads(), "Max Mustermann X Vodafone CallNow - 15 EUR.pdf");
		WebViewActivity activity = browse(shop + "account_history.php");
		// Without activ=true the order's PDF is saved rather than charged. The file must have
		// content, and it is then opened with a PDF viewer intent.
		tap(activity, shop + "download.php?order=7");
		assertTrue(pdf.length() > 0);
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(pdf.getPath(), view.getData().getPath());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertTrue(loaded(activity).contains("order_id=7"));
	}

	@Test
	public void eachDownloadInTheSameScreenWaitsForItsOwnOrder() throws Exception {
		// Creates the downloads folder before order 7's PDF is saved.
		downloads();
		WebViewActivity activity = browse(shop + "account_history.php");
		// Three downloads in one screen. Each page load must show the order id of the tap that
		// started it, so an earlier download's result does not replace the page of a later one.
		tap(activity, shop + "download.php?order=9&activ=true");
		tap(activity, shop + "download.php?order=7");
		assertTrue(loaded(activity).contains("order_id=7"));
		tap(activity, shop + "download.php?order=9&activ=true");
		assertTrue(loaded(activity).contains("order_id=9"));
	}

	@Test
	public void bottomBarOpensCartLoginAndMoreOrCloses() throws Exception {
		// A stored link with status 1 and password status "null" counts as a one-click login not
		// yet set up.
		login(shop + "direct_login.php?key=abc", "1", "null", "null", "0");
		WebViewActivity activity = browse(shop + "index.php");
		// The bottom bar's buttons have no ids and are picked by position beside button3. Index 4
		// loads the cart page with the mobile template.
		press(activity, R.id.button3, 4);
		assertTrue(loaded(activity).contains("shopping_cart.php?tpl=mobile_app"));
		// A stored one-click link whose login is not set up yet
		press(activity, R.id.button3, 3);
		assertEquals(EditLoginActivity.class.getName(), started());
		// Index 2 starts MoreActivity and finishes the browser, so the next presses need a new
		// browser.
		press(activity, R.id.button3, 2);
		assertEquals(MoreActivity.class.getName(), started());
		assertTrue(activity.isFinishing());

		activity = browse(shop + "index.php");
		press(activity, R.id.button3, 1);
		// Index 1 writes // into chec_prod and closes the browser. Index 0, below, only closes it.
		assertEquals("//", column("select chec_prod from tbl_temp_cursor"));
		assertTrue(activity.isFinishing());

		activity = browse(shop + "index.php");
		press(activity, R.id.button3, 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backGoesThroughThePageHistoryThenClosesAndMenuOpensMore() throws Exception {
		WebViewActivity activity = browse(shop + "index.php");
		// The pages that the user went through
		shadowOf(web(activity)).pushEntryToHistory(shop + "index.php");
		shadowOf(web(activity)).pushEntryToHistory(shop + "products.php");
		// With two history entries, the first Back goes one page back and keeps the browser open.
		key(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// The history is now on its first entry, so this Back finishes the browser.
		key(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
		// The menu key starts MoreActivity even though the activity is finishing.
		key(activity, KeyEvent.KEYCODE_MENU);
		assertEquals(MoreActivity.class.getName(), started());
	}

	private static void key(Activity activity, int code) {
		// Both down and up are sent, so the activity reacts whichever of the two events it
		// handles.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	@Test
	public void loginWithTheRightPasswordOpensTheStoredLinkLoggedIn() throws Exception {
		login(shop + "direct_login.php?key=abc", "1", "geheim", "1", "0");
		LoginActivity activity = start(LoginActivity.class);
		((EditText) activity.findViewById(R.id.password)).setText("geheim");
		// The third view beside the password field submits the form.
		press(activity, R.id.password, 2);
		assertEquals("1", column("select login_status from tbl_login"));
		// The link already has a ?, so tpl=mobile_app& is joined with &. The row is marked logged
		// in and the browser is started on that URL.
		assertEquals(shop + "direct_login.php?key=abc&tpl=mobile_app&", column("select chec_url from tbl_temp_cursor_web"));
		assertEquals(WebViewActivity.class.getName(), started());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginWithAWrongPasswordIsRefused() throws Exception {
		login(shop + "direct_login.php?key=abc", "1", "geheim", "1", "0");
		LoginActivity activity = start(LoginActivity.class);
		EditText password = (EditText) activity.findViewById(R.id.password);
		password.setText("falsch");
		press(activity, R.id.password, 2);
		// A wrong password sets the field's error to error_incorrect_password, leaves login_status
		// at 0, starts nothing and keeps the screen open.
		assertEquals(app.getString(R.string.error_incorrect_password), password.getError().toString());
		assertEquals("0", column("select login_status from tbl_login"));
		assertNull(nextStarted());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void firstSetUpOfTheOneClickLoginIsSaved() throws Exception {
		// Only the link is stored; status, password and password status still read "null", which
		// is a one-click login not yet set up.
		login(shop + "direct_login.php?key=abc", "null", "null", "null", "0");
		EditLoginActivity activity = start(EditLoginActivity.class);
		((ToggleButton) activity.findViewById(R.id.toggleButton1)).setChecked(true);
		((EditText) activity.findViewById(R.id.password)).setText("geheim");
		((ToggleButton) activity.findViewById(R.id.toggleButton02)).setChecked(true);
		// The seventh view beside the password field saves the form.
		press(activity, R.id.password, 6);
		// SQLite's || joins all six columns into one string, so a single column() call checks them
		// together: link, link status 1, password, password required 1, logged out 0, remember 1.
		assertEquals(shop + "direct_login.php?key=abc|1|geheim|1|0|1", column(
				"select login_link||'|'||login_link_status||'|'||login_pw||'|'||login_pw_status||'|'||login_status||'|'||login_remember from tbl_login"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void myDownloadsListsTheSavedPdfsAndOpensATappedOne() throws Exception {
		new File(downloads(), "b.pdf").createNewFile();
		new File(downloads(), "a.pdf").createNewFile();
		MyDownloadsActivity activity = start(MyDownloadsActivity.class);
		ListView list = activity.getListView();
		// Only the two PDFs in the downloads folder are listed.
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// Position 0 is expected to be a.pdf although b.pdf was created first.
		assertEquals(new File(downloads(), "a.pdf").getPath(), view.getData().getPath());
	}
}
