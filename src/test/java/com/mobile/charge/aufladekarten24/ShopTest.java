/*
 * Robolectric tests for the shop flow: the provider list, the two product lists (the charge tab
 * and the standalone list), the shop screen and the favourites list. Each test sets a mode by
 * writing a single temp row with handyRow; its category ("prod", "chec", "Provider_to_cridit")
 * decides where a tapped provider or product leads. Screens pass the choice on through the temp
 * web and temp cursor tables and through intent extras, and the tests read these back with
 * column() and nextStarted(). The list helpers find a row by its shown code and then tap or
 * long-press it, and answer clicks a dialog button and idles the main looper so its effects can be
 * checked.
 */
package com.mobile.charge.aufladekarten24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shopping: the provider list, the product lists (charge tab and on its own), the shop screen, the favourites. */
public class ShopTest extends AppTestCase {

	/** The flow mode row, written the way the app's screens write it. */
	private void handyRow(String cat, String prod, String phone) {
		// The delete comes first so exactly one mode row exists and the screens cannot read one
		// left from an earlier call.
		TempCursorDbAdapter temp = new TempCursorDbAdapter(app);
		temp.open();
		temp.deleteAllTempHandyDataCurs();
		temp.createTempHandyDataCurs(cat, prod, phone);
		temp.close();
	}

	private static View row(ListView list, int pos) {
		// Builds a new view with no view to reuse, so it shows what the adapter holds now, not a
		// row already drawn on screen.
		return list.getAdapter().getView(pos, null, list);
	}

	private static int rowOf(ListView list, String code) {
		// Linear scan over the adapter comparing the code text; a missing code fails the test with
		// its name instead of returning a position.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text(row(list, i), R.id.code).equals(code)) {
				return i;
			}
		}
		throw new AssertionError("no row " + code);
	}

	private static void tap(ListView list, int pos) {
		// Runs the item-click listener with the row view, its position and the adapter's id for
		// it.
		list.performItemClick(row(list, pos), pos, list.getAdapter().getItemId(pos));
	}

	private static void longPress(ListView list, int pos) {
		// Calls the registered long-click listener directly; if no listener is set this throws
		// NullPointerException.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, pos), pos, list.getAdapter().getItemId(pos));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		// Searches the whole window through the decor view.
		return text(screen.getWindow().getDecorView(), id);
	}

	private static AlertDialog answer(int button) {
		// Returns the dialog after the click so its message can still be checked.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	private static String started(Intent intent) {
		// Expects a started intent with a component; a null intent throws NullPointerException.
		return intent.getComponent().getClassName();
	}

	/** The product list on its own, native shop ticked, product 1015 tapped: the intent for GoShopActivity. */
	private Intent shopIntent() {
		// Product mode with no mark; the checkbox turns on the native shop, so tapping a product
		// opens the shop screen instead of a web page.
		handyRow("prod", "null", "prod");
		ValuesActivity list = start(ValuesActivity.class);
		list.findViewById(R.id.value_checkBox1).performClick();
		ListView products = (ListView) list.findViewById(R.id.listView1);
		tap(products, rowOf(products, "1015"));
		assertTrue(list.isFinishing());
		return nextStarted();
	}

	@Test
	public void providerListShowsTheProvidersAndHandsThePickToTheProductList() throws Exception {
		install();
		handyRow("prod", "null", "prod");
		ProviderActivity providers = start(ProviderActivity.class);
		ListView list = (ListView) providers.findViewById(R.id.listView1);
		// The list holds exactly the providers stored for country DE.
		assertEquals(column("select count(*) from tbl_cat_provider where categories_country_iso = 'DE'"), "" + list.getAdapter().getCount());
		View vodafone = row(list, rowOf(list, "7"));
		assertEquals("Vodafone D2", text(vodafone, R.id.catname).trim());
		assertEquals(column("select categories_descr from tbl_cat_provider where categories_id = '7'"), text(vodafone, R.id.catdescr));
		// The country text starts with " - " before the ISO code.
		assertEquals(" - DE", text(vodafone, R.id.catcountry));
		ImageView logo = (ImageView) vodafone.findViewById(R.id.imageView1);
		Drawable.ConstantState placeholder = app.getResources().getDrawable(R.drawable.ic_launcher).getConstantState();
		// The logo starts as the launcher icon and is replaced later; waitFor polls until its
		// drawable state differs.
		waitFor(() -> logo.getDrawable().getConstantState() != placeholder);
		assertNotSame(placeholder, logo.getDrawable().getConstantState());

		tap(list, rowOf(list, "8"));
		assertTrue(providers.isFinishing());
		// The tapped provider's id is stored for the product list, which reads it next.
		assertEquals("8", column("select chec_cat_id from tbl_temp_cursor_web"));

		ValuesActivity products = start(ValuesActivity.class);
		assertEquals("T-Mobile D1", text(products, R.id.value_textView3).trim());
		ListView productList = (ListView) products.findViewById(R.id.listView1);
		// The product list shows only the picked provider's header and its single product.
		assertEquals(1, productList.getAdapter().getCount());
		assertEquals("2015", text(row(productList, 0), R.id.code));
	}

	@Test
	public void providerPickInBalanceCheckModeOpensTheCheckWithProviderAndNumber() throws Exception {
		install();
		handyRow("chec", "null", "chec");
		// The number comes as an extra, as when the provider list is opened from the balance
		// check.
		Intent fromCheck = new Intent(app, ProviderActivity.class).putExtra(ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR, "01609876543");
		ProviderActivity providers = Robolectric.buildActivity(ProviderActivity.class, fromCheck).setup().get();
		ListView list = (ListView) providers.findViewById(R.id.listView1);
		tap(list, rowOf(list, "7"));
		assertTrue(providers.isFinishing());
		// In check mode a pick stores this category instead of going to the product list.
		assertEquals("Provider_to_cridit", column("select chec_cat from tbl_temp_cursor"));

		Intent check = nextStarted();
		assertEquals(ToCriditActivity.class.getName(), started(check));
		assertEquals("7", check.getStringExtra(ProviderActivity.CATEGORIE_ID));
		ToCriditActivity screen = Robolectric.buildActivity(ToCriditActivity.class, check).setup().get();
		// The number given to the provider list arrives in the check screen's field, and the
		// header starts with the picked provider's name.
		assertEquals("01609876543", text(screen, R.id.editText1));
		assertTrue(text(screen, R.id.textView2).startsWith("Vodafone D2"));
	}

	@Test
	public void chargeTabListsTheSimProvidersProductsBuysOnTheWebAndSavesAFavourite() throws Exception {
		install();
		handyRow("prod", "null", "prod");
		ValuesMainActivity tab = Robolectric.buildActivity(ValuesMainActivity.class, new Intent(app, ValuesMainActivity.class)).setup().get();
		assertEquals("Vodafone D2", text(tab, R.id.value_textView3).trim());
		assertEquals(PHONE_NR, text(tab, R.id.value_TextView03));
		ListView list = (ListView) tab.findViewById(R.id.listView1);
		// The charge tab lists the SIM provider's two products and shows the installed number.
		assertEquals(2, list.getAdapter().getCount());

		int pos = rowOf(list, "1025");
		tap(list, pos);
		assertEquals(WebViewActivity.class.getName(), started(nextStarted()));
		String url = column("select chec_url from tbl_temp_cursor_web");
		// The buy url names the product and ends with the number and fixed query parameters.
		assertTrue(url, url.contains("products_id=1025&"));
		assertTrue(url, url.endsWith("&tlnr=" + PHONE_NR + "&tpl=mobile_app&language=de&"));

		// A long press on the same row, confirmed with yes, saves it as a favourite with the
		// number, the name and a link that holds product and number.
		longPress(list, pos);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Erfolgreich zugefügt !!", ShadowToast.getTextOfLatestToast());
		assertEquals(PHONE_NR, column("select favorites_tl_nr from tbl_favorites"));
		assertEquals("Vodafone 25 EUR Aufladecode", column("select favorites_name from tbl_favorites"));
		assertTrue(column("select favorite_link from tbl_favorites").contains("products_id=1025&tlnr=" + PHONE_NR + "&"));
	}

	@Test
	public void productListsShowTheLoginState() throws Exception {
		install();
		handyRow("prod", "null", "prod");
		exec("update tbl_login set login_status = '1'");
		Activity tab = Robolectric.buildActivity(ValuesMainActivity.class, new Intent(app, ValuesMainActivity.class)).setup().get();
		// With login_status '1' both lists label the third button as the account button.
		assertEquals(app.getString(R.string.menu_account), text(tab, R.id.button3));
		Activity list = Robolectric.buildActivity(ValuesActivity.class, new Intent(app, ValuesActivity.class)).setup().get();
		assertEquals(app.getString(R.string.menu_account), text(list, R.id.button3));
	}

	@Test
	public void productListOnItsOwnOpensTheNativeShopWithProductProviderAndNumber() throws Exception {
		install();
		Intent shop = shopIntent();
		assertEquals(GoShopActivity.class.getName(), started(shop));
		GoShopActivity screen = Robolectric.buildActivity(GoShopActivity.class, shop).setup().get();
		// The shop screen shows the tapped product, its provider and the number from the intent.
		assertEquals("Vodafone 15 EUR", text(screen, R.id.textView3));
		assertEquals("Vodafone D2", text(screen, R.id.textView2).trim());
		assertEquals(PHONE_NR, text(screen, R.id.editText1));
	}

	@Test
	public void chargeTabInRegisteredCheckModeHandsHeaderAndStoredNumberToTheShop() throws Exception {
		install();
		ContentValues registered = new ContentValues();
		registered.put("preferences_schow_cridit", "1");
		registered.put("preferences_sim", "Registred");
		registered.put("preferences_name", "Vodafone D2");
		registered.put("preferences_cat_id", "7");
		registered.put("preferences_tl_nr", "0172 7654321");
		SQLiteDatabase db = db();
		// A null where-clause updates every preference row, so the registered state holds whatever
		// the row count is.
		db.update("tbl_preference", registered, null, null);
		db.close();
		handyRow("chec", "null", "chec");
		ValuesMainActivity tab = Robolectric.buildActivity(ValuesMainActivity.class, new Intent(app, ValuesMainActivity.class)).setup().get();
		tab.findViewById(R.id.value_checkBox1).performClick();
		tap((ListView) tab.findViewById(R.id.listView1), 0);

		Intent shop = nextStarted();
		// In registered check mode the stored number is passed on exactly as stored, space
		// included.
		assertEquals("0172 7654321", shop.getStringExtra(ValuesActivity.PRODUCT_TL_NR));
		GoShopActivity screen = Robolectric.buildActivity(GoShopActivity.class, shop).setup().get();
		assertEquals("Vodafone D2", text(screen, R.id.textView2).trim());
	}

	/** A provider picked on the provider list, which hands its id to the product list. */
	private void pick(String id) {
		// The mode stays whatever handyRow last wrote, so the pick goes to the product list or the
		// check, depending on that mode.
		ListView providers = (ListView) start(ProviderActivity.class).findViewById(R.id.listView1);
		tap(providers, rowOf(providers, id));
	}

	@Test
	public void productListInProviderPickAndCheckModesListsThePickedProviderAndHandsTheShownNumber() throws Exception {
		install();
		handyRow("Provider_to_cridit", "null", "Provider_to_cridit");
		pick("8");
		ListView list = (ListView) start(ValuesActivity.class).findViewById(R.id.listView1);
		// After a pick in this mode the standalone list shows only the picked provider's product.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("2015", text(row(list, 0), R.id.code));

		// Picked while still in that mode; the mode changes to "chec" only afterwards.
		pick("7");
		handyRow("chec", "null", "chec");
		ValuesActivity check = start(ValuesActivity.class);
		check.findViewById(R.id.value_checkBox1).performClick();
		list = (ListView) check.findViewById(R.id.listView1);
		tap(list, rowOf(list, "1015"));
		GoShopActivity shop = Robolectric.buildActivity(GoShopActivity.class, nextStarted()).setup().get();
		// In unregistered check mode the shop gets the shown number, not a stored one.
		assertEquals(PHONE_NR, text(shop, R.id.editText1));
	}

	@Test
	public void chargeTabInUnregisteredCheckModeHandsTheShownNumberToTheShop() throws Exception {
		install();
		handyRow("prod", "null", "prod");
		pick("7");
		handyRow("chec", "null", "chec");
		ValuesMainActivity tab = Robolectric.buildActivity(ValuesMainActivity.class, new Intent(app, ValuesMainActivity.class)).setup().get();
		tab.findViewById(R.id.value_checkBox1).performClick();
		tap((ListView) tab.findViewById(R.id.listView1), 0);
		GoShopActivity shop = Robolectric.buildActivity(GoShopActivity.class, nextStarted()).setup().get();
		assertEquals(PHONE_NR, text(shop, R.id.editText1));
	}

	@Test
	public void marksOpenTheProviderListAndShowTheFavouriteHintOnce() throws Exception {
		install();
		handyRow("prod", "new_fav", "prod");
		ActivityController<ValuesMainActivity> tab = Robolectric.buildActivity(ValuesMainActivity.class, new Intent(app, ValuesMainActivity.class)).setup();
		// The "new_fav" mark shows the favourite hint once and starts nothing.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		assertEquals(app.getString(R.string.text_How_to_Favorite), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(nextStarted());

		handyRow("prod", "//", "prod");
		// With the "//" mark, pausing and resuming the tab opens the provider list and resets the
		// mark to "null". The shown-dialog count stays at one, so the hint does not appear again.
		tab.pause().resume();
		assertEquals(ProviderActivity.class.getName(), started(nextStarted()));
		assertEquals("null", column("select chec_prod from tbl_temp_cursor"));
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void providerWithoutProductsShowsItsHeaderAndAnEmptyList() throws Exception {
		install();
		handyRow("prod", "null", "prod");
		ListView providers = (ListView) start(ProviderActivity.class).findViewById(R.id.listView1);
		tap(providers, rowOf(providers, "105"));
		ValuesActivity products = start(ValuesActivity.class);
		assertEquals("Lebara", text(products, R.id.value_textView3).trim());
		// A provider with no products still shows its header, over an empty list.
		assertEquals(0, ((ListView) products.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void buyingInTheShopOpensTheCartLinkWithTheNumber() throws Exception {
		install();
		GoShopActivity screen = Robolectric.buildActivity(GoShopActivity.class, shopIntent()).setup().get();
		((TextView) screen.findViewById(R.id.editText1)).setText("+49172-1234567");
		screen.findViewById(R.id.button1).performClick();
		assertEquals(WebViewActivity.class.getName(), started(nextStarted()));
		assertTrue(screen.isFinishing());
		String url = column("select chec_url from tbl_temp_cursor_web");
		assertTrue(url, url.contains("products_id=1015&"));
		// The plus becomes "pls" and the dash is removed: "+49172-1234567" becomes
		// tlnr=pls491721234567, followed by a mode parameter.
		assertTrue(url, url.endsWith("&tlnr=pls491721234567&tpl=mobile_app&language=de&Mod=ext&"));

		((TextView) screen.findViewById(R.id.editText1)).setText("+491721234567");
		press(screen, R.string.lbl_put_favorite);
		assertEquals("Erfolgreich zugefügt !!", ShadowToast.getTextOfLatestToast());
		assertEquals("+491721234567", column("select favorites_tl_nr from tbl_favorites"));
		// The favourite stores the number as typed and the product name with a fixed suffix.
		assertEquals("Vodafone 15 EUR Aufladecode", column("select favorites_valu from tbl_favorites"));
	}

	@Test
	public void shopRefusesAnEmptyOrInvalidNumber() throws Exception {
		install();
		GoShopActivity screen = Robolectric.buildActivity(GoShopActivity.class, shopIntent()).setup().get();
		// An empty number and a number with letters are both refused.
		for (String number : new String[] {"", "0172abc4567"}) {
			((TextView) screen.findViewById(R.id.editText1)).setText(number);
			screen.findViewById(R.id.button1).performClick();
			// The dialog message puts the number in parentheses before the error text, e.g. "(  )"
			// for the empty one; its negative button shows the prompt toast.
			assertEquals("( " + number + " )" + app.getString(R.string.noTLNr), shadowOf(answer(DialogInterface.BUTTON_NEGATIVE)).getMessage());
			assertEquals(app.getString(R.string.plputTLNr), ShadowToast.getTextOfLatestToast());
			press(screen, R.string.lbl_put_favorite);
			// The favourite button refuses the same number with its own dialog, which is dismissed
			// here.
			answer(DialogInterface.BUTTON_NEGATIVE);
		}
		assertNull(nextStarted());
		assertFalse(screen.isFinishing());
		// Neither button started anything, finished the screen or saved a favourite.
		assertEquals("0", column("select count(*) from tbl_favorites"));
	}

	/** The phone's contacts: one number for the shop's contact picker. */
	public static class Contacts extends ContentProvider {
		/**
		 * Static so a test can change the answer between picks; a null gives a contact row without
		 * a number.
		 */
		static String number;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[] {"_id", ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
			c.addRow(new Object[] {5, number, "Erika"});
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void contactPickFillsTheNumberOrSaysTheContactHasNone() throws Exception {
		install();
		// Registers the provider under the contacts authority, so the shop's pick query reaches
		// it.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		GoShopActivity screen = Robolectric.buildActivity(GoShopActivity.class, shopIntent()).setup().get();
		screen.findViewById(R.id.button6).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Intent picked = new Intent().setData(Uri.parse("content://com.android.contacts/data/5"));

		Contacts.number = "+49 160-111 2233";
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
		// Spaces and dashes are removed and the plus is kept: "+49 160-111 2233" becomes
		// "+491601112233".
		assertEquals("+491601112233", text(screen, R.id.editText1));

		Contacts.number = null;
		screen.findViewById(R.id.button6).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		// A contact without a number gives an error toast and leaves the earlier number in the
		// field.
		assertEquals(app.getString(R.string.errNoPhone), ShadowToast.getTextOfLatestToast());
		assertEquals("+491601112233", text(screen, R.id.editText1));
	}

	@Test
	public void shopButtonsRouteToCheckProvidersProductsAccountLoginCartMoreAndBrowser() throws Exception {
		install();
		String link = server.url() + "login.php?user=max";
		LoginDbAdapter login = new LoginDbAdapter(app);
		login.open();
		login.deleteAllLogin();
		// A login row whose link the login button opens with a fixed suffix appended.
		login.createLogin_all("0", link, "1", "geheim", "0", "0", "1");
		login.close();
		GoShopActivity screen = start(GoShopActivity.class);

		press(screen, R.string.lbl_chec);
		assertEquals(ToCriditActivity.class.getName(), started(nextStarted()));
		// The check button sets the category to "chec"; the product button sets it to "prod" and
		// the provider-check button sets it back.
		assertEquals("chec", column("select chec_cat from tbl_temp_cursor"));
		press(screen, R.string.lbl_chec_provider);
		assertEquals(ProviderActivity.class.getName(), started(nextStarted()));
		press(screen, R.string.lbl_provider_choose);
		assertEquals(ProviderActivity.class.getName(), started(nextStarted()));
		press(screen, R.string.lbl_product_choose);
		assertEquals(ValuesActivity.class.getName(), started(nextStarted()));
		assertEquals("prod", column("select chec_cat from tbl_temp_cursor"));
		press(screen, R.string.lbl_chec_provider);
		assertEquals("chec", column("select chec_cat from tbl_temp_cursor"));
		// Discards the launch from that last press, so the next check sees the account button's
		// launch.
		nextStarted();
		press(screen, R.string.menu_account);
		assertEquals(WebViewActivity.class.getName(), started(nextStarted()));
		assertTrue(column("select chec_url from tbl_temp_cursor_web").endsWith("/login.php?tpl=mobile_app&"));
		press(screen, R.string.button_login);
		assertEquals(WebViewActivity.class.getName(), started(nextStarted()));
		assertEquals(link + "&tpl=mobile_app&", column("select chec_url from tbl_temp_cursor_web"));
		press(screen, R.string.lbl_cart);
		assertEquals(WebViewActivity.class.getName(), started(nextStarted()));
		assertTrue(column("select chec_url from tbl_temp_cursor_web").endsWith("/shopping_cart.php?tpl=mobile_app&"));
		press(screen, R.string.lbl_more);
		assertEquals(MoreActivity.class.getName(), started(nextStarted()));
		press(screen, R.string.lbl_shop);
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The shop button opens a browser view with a mobile url and finishes the screen.
		assertTrue(browser.getDataString().contains("tpl=mobile_app&"));
		assertTrue(screen.isFinishing());
	}

	private void favourite(String name, String link) {
		FavoritesDbAdapter favourites = new FavoritesDbAdapter(app);
		favourites.open();
		// The image url points at the test server.
		favourites.createFavorite(PHONE_NR, name, server.url() + "images/vodafone-15.png", name, link, "1");
		favourites.close();
	}

	@Test
	public void favouritesListOpensTheTappedLinkAndCloses() throws Exception {
		install();
		favourite("Vodafone 15 EUR Aufladecode", "https://topup-shop.example/shopping_cart.php?products_id=1015&Mod=fav&");
		FavoritesActivity screen = start(FavoritesActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Vodafone 15 EUR Aufladecode", text(row(list, 0), R.id.name));
		assertEquals(PHONE_NR, text(row(list, 0), R.id.tl_nr));
		tap(list, 0);
		assertEquals(WebViewActivity.class.getName(), started(nextStarted()));
		// Tapping a favourite copies its stored link into the web url unchanged and closes the
		// list.
		assertEquals(column("select favorite_link from tbl_favorites"), column("select chec_url from tbl_temp_cursor_web"));
		assertTrue(screen.isFinishing());

		FavoritesActivity again = start(FavoritesActivity.class);
		press(again, R.string.Close);
		assertTrue(again.isFinishing());
	}

	@Test
	public void deletingFavouritesLeavesAnEmptyListAfterTheLast() throws Exception {
		install();
		favourite("Vodafone 15 EUR", "https://topup-shop.example/a");
		favourite("Vodafone 25 EUR", "https://topup-shop.example/b");
		FavoritesActivity screen = start(FavoritesActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		longPress(list, 0);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Erfolgreich gelöscht !!", ShadowToast.getTextOfLatestToast());
		assertEquals("1", column("select count(*) from tbl_favorites"));
		assertEquals(1, list.getAdapter().getCount());
		// The empty-list hint stays hidden while one favourite is left.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.textView2).getVisibility());

		longPress(list, 0);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", column("select count(*) from tbl_favorites"));
		assertEquals(0, list.getAdapter().getCount());
		// After the last delete the list is empty and the hint is shown.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.textView2).getVisibility());
	}
}
