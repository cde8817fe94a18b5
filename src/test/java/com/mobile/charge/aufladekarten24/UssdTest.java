/*
 * Tests of the USSD option screens: the tab that lists and dials stored options, the options
 * screen that opens an editor, and the add and edit screens. Those screens write name and code
 * pairs into the numbered preferences_optionN columns of tbl_preference. option() seeds a slot and
 * slot() reads one back, and an empty slot reads back as "null=null". Dialling is checked through
 * the ACTION_CALL intent a screen starts, whose tel: URI carries each '#' as %23.
 */
package com.mobile.charge.aufladekarten24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UssdTest extends AppTestCase {

	/**
	 * The update has no where clause, so it writes the slot in every row of tbl_preference. The
	 * slot number is spliced into the column names, while name and code are bound as parameters.
	 */
	private void option(int slot, String name, String code) {
		exec("update tbl_preference set preferences_option" + slot + "_name = ?, preferences_option" + slot + "_code = ?", name, code);
	}

	/**
	 * In SQLite a NULL operand makes the whole || result NULL. So the expected "null=null" means a
	 * cleared slot holds the text null in both columns.
	 */
	private String slot(int n) {
		return column("select preferences_option" + n + "_name || '=' || preferences_option" + n + "_code from tbl_preference");
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * EditText022 holds the name and EditText023 the code on both the add and the edit screens.
	 */
	private static void type(android.app.Activity a, String name, String code) {
		((EditText) a.findViewById(R.id.EditText022)).setText(name);
		((EditText) a.findViewById(R.id.EditText023)).setText(code);
	}

	private void assertStarted(Class<?> type) {
		assertEquals(type.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * Consumes the next started intent and requires a direct call, not a dialler intent, to
	 * exactly this URI.
	 */
	private void assertDialed(String uri) {
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(uri, call.getData().toString());
	}

	/** The provider's logo (the stand-in's image of Vodafone D2) is shown and kept in the cache folder. */
	private static void assertShowsLogo(android.app.Activity a, int id) throws Exception {
		// The bitmaps are compared with sameAs, so a placeholder drawable or a different cached
		// file fails. The wait covers a logo that arrives asynchronously.
		File cache = new File(Environment.getExternalStorageDirectory(), "Aufladekarten24/Media/Cache/vodafone.png");
		ImageView logo = (ImageView) a.findViewById(id);
		BooleanSupplier shown = () -> cache.exists() && logo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) logo.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(cache.getPath()));
		waitFor(shown);
		assertTrue(shown.getAsBoolean());
	}

	/** The edit screen as the options screen opens it on a tap of the list's first row. */
	private USSD_Edit_Activity editFirstOption() {
		USSD_Options_Activity options = start(USSD_Options_Activity.class);
		ListView list = (ListView) options.findViewById(R.id.listView1);
		// The tap makes the options screen finish itself. The editor is then built from the very
		// intent it started, so it gets that row's extras.
		list.performItemClick(null, 0, 0);
		assertTrue(options.isFinishing());
		Intent edit = nextStarted();
		assertEquals(USSD_Edit_Activity.class.getName(), edit.getComponent().getClassName());
		return Robolectric.buildActivity(USSD_Edit_Activity.class, edit).setup().get();
	}

	@Test
	public void optionsTabShowsLogoAndOptionsAndDialsATappedOption() throws Exception {
		install();
		// Slots 2 and 4 are filled and slots 1 and 3 stay empty. The list then holds 2 entries in
		// slot order, which shows empty slots are skipped.
		option(2, "Guthaben", "*100#");
		option(4, "Tarif", "*135#");
		USSD_ALL_Activity all = start(USSD_ALL_Activity.class);
		assertShowsLogo(all, R.id.imageView2);
		ListView list = (ListView) all.findViewById(R.id.listView31);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Tarif", list.getAdapter().getItem(1));
		// With options present, the empty-list hint textView7 is hidden and TextView09 offers
		// editing; deletingTheOnlyOptionLeavesTheListEmpty checks the reverse.
		assertEquals(View.INVISIBLE, all.findViewById(R.id.textView7).getVisibility());
		assertEquals(all.getString(R.string.text_optionen_list_edit), text(all, R.id.TextView09));

		// Position 1 is Tarif, so its code *135# is dialled as *135%23.
		list.performItemClick(null, 1, 1);
		assertDialed("tel:*135%23");
		all.findViewById(R.id.TextView09).performClick();
		assertStarted(USSD_Options_Activity.class);
	}

	@Test
	public void backAndTheChargeMarksSwitchTheTabsOfTheRunningHost() throws Exception {
		install();
		// This MainActivity stays alive for the whole test so its tabs can be read, and it is
		// destroyed at the end.
		ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		USSD_ALL_Activity all = start(USSD_ALL_Activity.class);
		// Tab 2 is chosen first so that the switch back to tab 0 is visible.
		host.get().getTabHost().setCurrentTab(2);
		// As the host's tab: the host is in front.
		assertTrue(all.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(0, host.get().getTabHost().getCurrentTab());
		// In this case back only changes the host's tab and starts nothing.
		assertEquals(null, nextStarted());
		// Started on its own (GuthabenActivity.go_All_Options): no parent, the host below is paused.
		host.get().getTabHost().setCurrentTab(2);
		// With the host paused, back still sets tab 0 but also brings MainActivity forward with
		// FLAG_ACTIVITY_CLEAR_TOP. Exactly one intent is started.
		host.pause();
		assertTrue(start(USSD_ALL_Activity.class).onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(0, host.get().getTabHost().getCurrentTab());
		Intent front = nextStarted();
		assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
		assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(null, nextStarted());

		// The chec_ columns of tbl_temp_cursor act as marks the screen reads when it starts. With
		// chec_prod '//' it selects tab 1, starts ProviderActivity and then MainActivity, and
		// resets chec_prod to the text null.
		exec("update tbl_temp_cursor set chec_cat = 'x', chec_prod = '//', chec_phone = ?", PHONE_NR);
		start(USSD_ALL_Activity.class);
		assertEquals(1, host.get().getTabHost().getCurrentTab());
		assertStarted(ProviderActivity.class);
		assertStarted(MainActivity.class);
		assertEquals("null", column("select chec_prod from tbl_temp_cursor"));

		host.get().getTabHost().setCurrentTab(0);
		// With '/-/' the screen also selects tab 1 and starts MainActivity but not
		// ProviderActivity. It resets chec_prod and keeps the chec_phone written above.
		exec("update tbl_temp_cursor set chec_prod = '/-/'");
		start(USSD_ALL_Activity.class);
		assertEquals(1, host.get().getTabHost().getCurrentTab());
		assertStarted(MainActivity.class);
		assertEquals(null, nextStarted());
		assertEquals("null|" + PHONE_NR, column("select chec_prod || '|' || chec_phone from tbl_temp_cursor"));
		host.destroy();
	}

	@Test
	public void addStoresTheOptionInTheFirstFreeSlotAndDialsTheTypedCode() throws Exception {
		install();
		option(1, "Guthaben", "*100#");
		USSD_add_Activity add = start(USSD_add_Activity.class);
		// A code without a trailing '#' gains one when dialled, so *135 becomes *135%23. The code
		// *#135# already ends in '#', and only its inner '#' is encoded, giving *%23135%23.
		type(add, "Tarif", "*135");
		add.go_Schow_Cridit(null);
		assertDialed("tel:*135%23");
		type(add, "Tarif", "*#135#");
		add.go_Schow_Cridit(null);
		assertDialed("tel:*%23135%23");
		type(add, "Tarif", "*135#");
		// Slot 1 is taken, so the save goes to slot 2, the first free slot. Slot 3 stays empty and
		// preferences_schow_cridit becomes 0.
		add.go_Save(null);
		assertStarted(USSD_Options_Activity.class);
		assertTrue(add.isFinishing());
		assertEquals("Guthaben=*100#", slot(1));
		assertEquals("Tarif=*135#", slot(2));
		assertEquals("null=null", slot(3));
		assertEquals("0", column("select preferences_schow_cridit from tbl_preference"));
	}

	@Test
	public void addingToAFullListDropsTheEntry() throws Exception {
		install();
		// Slots 1 to 15 are filled, so the save must change nothing, and the loop below checks
		// that every slot kept its value.
		for (int i = 1; i <= 15; i++) {
			option(i, "Option " + i, "*" + i + "#");
		}
		USSD_add_Activity add = start(USSD_add_Activity.class);
		type(add, "Neu", "*999#");
		add.go_Save(null);
		assertStarted(USSD_Options_Activity.class);
		for (int i = 1; i <= 15; i++) {
			assertEquals("Option " + i + "=*" + i + "#", slot(i));
		}
	}

	@Test
	public void optionsScreenShowsTheCarrierAndOpensTheEditScreenOnATap() throws Exception {
		install();
		option(3, "Tarif", "*135#");
		USSD_Options_Activity options = start(USSD_Options_Activity.class);
		assertEquals("Vodafone D2", text(options, R.id.textView3).trim());
		// The country suffix is shown with a leading space and dash.
		assertEquals(" - DE", text(options, R.id.TextView01));
		assertShowsLogo(options, R.id.imageView1);
		ListView list = (ListView) options.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.INVISIBLE, options.findViewById(R.id.textView7).getVisibility());

		list.performItemClick(null, 0, 0);
		Intent edit = nextStarted();
		assertEquals(USSD_Edit_Activity.class.getName(), edit.getComponent().getClassName());
		// The editor receives the row's name and code and the names of slot 3's two columns. It
		// can therefore write back into that slot without searching for it.
		assertEquals("Tarif", edit.getStringExtra(USSD_Options_Activity.OPTION_NAME));
		assertEquals("*135#", edit.getStringExtra(USSD_Options_Activity.OPTION_CODE));
		assertEquals("preferences_option3_name", edit.getStringExtra(USSD_Options_Activity.COLUMN_OPTION_NAME));
		assertEquals("preferences_option3_code", edit.getStringExtra(USSD_Options_Activity.COLUMN_OPTION_CODE));
		assertTrue(options.isFinishing());
	}

	@Test
	public void optionsScreenButtonsRoute() throws Exception {
		install();
		USSD_Options_Activity options = start(USSD_Options_Activity.class);
		assertEquals(View.VISIBLE, options.findViewById(R.id.textView7).getVisibility());
		// With the seeded login row, the third button carries the login label.
		assertEquals(options.getString(R.string.button_login), text(options, R.id.button3));
		options.go_add_option(null);
		assertStarted(USSD_add_Activity.class);
		options.go_get_provider(null);
		assertStarted(ProviderActivity.class);
		// go_get_provider writes these marks before starting ProviderActivity, with chec_prod left
		// as the text null.
		assertEquals("chec|null|chec", column("select chec_cat || '|' || chec_prod || '|' || chec_phone from tbl_temp_cursor"));
		options.go_get_provider2(null);
		assertStarted(ProviderActivity.class);
		options.go_account(null);
		assertStarted(WebViewActivity.class);
		// The web screen's address is checked in tbl_temp_cursor_web, where the button writes it,
		// not in the intent.
		assertTrue(column("select chec_url from tbl_temp_cursor_web").contains("login.php"));
		options.go_cart(null);
		assertStarted(WebViewActivity.class);
		assertTrue(column("select chec_url from tbl_temp_cursor_web").contains("shopping_cart.php"));
		// The seed login row has no link: the shop's login page.
		options.findViewById(R.id.button3).performClick();
		assertStarted(WebViewActivity.class);
		assertTrue(column("select chec_url from tbl_temp_cursor_web").contains("login.php"));
		options.go_more(null);
		assertStarted(MoreActivity.class);
		options.go_home(null);
		// go_home starts nothing and only finishes the options screen.
		assertEquals(null, nextStarted());
		assertTrue(options.isFinishing());
	}

	@Test
	public void editSavesTheChangedOptionInItsSlotAndDialsIt() throws Exception {
		install();
		option(1, "Guthaben", "*100#");
		option(5, "Tarif", "*135#");
		// The counter is set here so the test can show that saving an edit leaves it unchanged.
		exec("update tbl_preference set preferences_counter = '7'");
		USSD_Options_Activity options = start(USSD_Options_Activity.class);
		((ListView) options.findViewById(R.id.listView1)).performItemClick(null, 1, 1);
		USSD_Edit_Activity edit = Robolectric.buildActivity(USSD_Edit_Activity.class, nextStarted()).setup().get();
		assertEquals("Tarif", text(edit, R.id.EditText022));
		assertEquals("*135#", text(edit, R.id.EditText023));
		edit.go_Schow_Cridit(null);
		assertDialed("tel:*135%23");

		// The save overwrites slot 5, the slot named in the extras, and leaves slot 1 and the
		// counter untouched.
		type(edit, "Tarifinfo", "*136#");
		edit.go_Save(null);
		assertStarted(USSD_Options_Activity.class);
		assertTrue(edit.isFinishing());
		assertEquals("Tarifinfo=*136#", slot(5));
		assertEquals("Guthaben=*100#", slot(1));
		assertEquals("7", column("select preferences_counter from tbl_preference"));

		// go_Close returns to the options screen without writing the fields back.
		edit = editFirstOption();
		edit.go_Close(null);
		assertStarted(USSD_Options_Activity.class);
		assertEquals("Guthaben=*100#", slot(1));
	}

	@Test
	public void deletingTheOnlyOptionLeavesTheListEmpty() throws Exception {
		install();
		option(6, "Guthaben", "*100#");
		USSD_Edit_Activity edit = editFirstOption();
		// Deleting stores the empty value in slot 6. The options tab then lists nothing, shows the
		// hint, and turns TextView09 into a link to the add screen.
		edit.go_Delete(null);
		assertStarted(USSD_Options_Activity.class);
		assertEquals("null=null", slot(6));

		USSD_ALL_Activity all = start(USSD_ALL_Activity.class);
		assertEquals(0, ((ListView) all.findViewById(R.id.listView31)).getAdapter().getCount());
		assertEquals(View.VISIBLE, all.findViewById(R.id.textView7).getVisibility());
		assertEquals(all.getString(R.string.text_add_option), text(all, R.id.TextView09));
		all.findViewById(R.id.TextView09).performClick();
		assertStarted(USSD_add_Activity.class);
	}
}
