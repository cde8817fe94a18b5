/*
 * Robolectric tests that drive the More menu and each settings screen it opens, then check the
 * result in three ways: rows read back from the app's SQLite tables, the next started activity,
 * and the dialogs, toasts, alarms and widget views the shadows record. Most tests call install()
 * first and then change single columns with exec(), so each screen starts from a known row. The
 * helpers q, dialog and started turn those checks into short strings or class names. pickContact
 * and registerAndResetKeepTheStoredRow bundle flows that several screens share: a contact pick
 * that fills the number field, and register followed by reset.
 */
package com.mobile.charge.aufladekarten24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The More menu and the settings screens it opens. */
public class SettingsTest extends AppTestCase {

	/**
	 * The whole balance-settings row as one string, taken before a change and compared after it,
	 * so a change to any column fails the comparison.
	 */
	static final String BALANCE_ROW = "select * from tbl_chec_ballance_pref";
	/**
	 * Joins five columns inside SQL, so q sees a single column. SQLite's || yields NULL when any
	 * operand is NULL, so a real NULL in any of the five would make q return just "NULL"; the
	 * "null" parts the tests expect are therefore stored text.
	 */
	static final String PREFS = "select preferences_schow_cridit||'|'||preferences_name||'|'||preferences_sim||'|'"
			+ "||preferences_tl_nr||'|'||preferences_option1_name from tbl_preference";

	/** An operator name that the feed's provider list knows, so the screens find its image on the stand-in. */
	@Before
	public void operatorOfTheFeed() {
		// Runs before every test; the preferences test expects this name to come back in the
		// provider field.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Vodafone");
	}

	/** The first row of a query, columns joined by "|", SQL NULL as "NULL"; null without a row. */
	private String q(String sql) {
		// Each call opens its own handle, and the finally block closes it after try-with-resources
		// has already closed the cursor.
		SQLiteDatabase db = db();
		try (Cursor c = db.rawQuery(sql, null)) {
			// No row gives null, which callers compare with assertNull or use to tell "nothing"
			// apart from an empty string.
			if (!c.moveToFirst()) return null;
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++) {
				// Skips the row id, so comparisons do not depend on how many rows were inserted
				// before.
				if (c.getColumnName(i).equals("_id")) continue;
				// The separator goes only between values: a row (_id=3, a='x', b=NULL) becomes
				// "x|NULL".
				row.append(row.length() > 0 ? "|" : "").append(c.isNull(i) ? "NULL" : c.getString(i));
			}
			return row.toString();
		} finally {
			db.close();
		}
	}

	/**
	 * Also works for EditText, which is a TextView; any other view type throws ClassCastException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks a button of the most recently shown dialog and then idles the main looper, so work
	 * posted by the click has run before the caller asserts. The dialog is returned so its title
	 * or message can still be read after the click.
	 */
	private static AlertDialog dialog(int button) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return d;
	}

	/**
	 * Null when nothing was started; tests use that to show that a button did not navigate.
	 */
	private String started() {
		Intent next = nextStarted();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** A settings screen's register and reset keep the stored provider and options. */
	private <T extends Activity> void registerAndResetKeepTheStoredRow(Class<T> type, Consumer<T> register, Consumer<T> reset) {
		// Fills the provider fields and the option name first, so the assertions can show that
		// register writes the provider fields and that reset clears them while the option name
		// survives both steps.
		exec("update tbl_preference set preferences_name = 'Vodafone', preferences_checker = '*100#', "
				+ "preferences_charger = '*103*', preferences_option1_name = 'Guthaben'");
		T screen = start(type);
		((EditText) screen.findViewById(R.id.editText1)).setText("+491715550102");
		// Drops launches queued while the screen started, so started() then sees only the launch
		// caused by register.
		shadowOf(app).clearNextStartedActivities();
		register.accept(screen);
		assertEquals(CriditActivity.class.getName(), started());
		// After register: show flag 1, the provider name, the registration marker, the typed
		// number and the untouched option name.
		assertEquals("1|Vodafone|Registred|+491715550102|Guthaben", q(PREFS));
		reset.accept(screen);
		// Reset puts the flag back to "0" and the three provider fields to the text "null", but
		// leaves the option name alone.
		assertEquals("0|null|null|null|Guthaben", q(PREFS));
	}

	/** The phone's contacts hold Erika with one number; the picker hands back her row. */
	private void pickContact(Activity a) {
		// Every query on the contacts authority, whatever its uri, projection or selection, gets
		// the same single row.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
				MatrixCursor c = new MatrixCursor(new String[] { "_id", ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID,
						ContactsContract.Contacts.PHOTO_URI, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI });
				c.addRow(new Object[] { 1, "+49 (171) 555-0101", "Erika", null, null, null });
				return c;
			}
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		press(a, R.string.lbl_contacts);
		// Takes the picker intent that was started for a result; its request code is reused when
		// the result is fed back.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Delivers RESULT_OK with a contacts data uri to the activity's result handler, which then
		// queries the provider registered above.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
		assertEquals("+491715550101", text(a, R.id.editText1));
	}

	/** Clicks the first row of a free-number list and confirms the delete. */
	private static void deleteFirstRow(Activity list) {
		ListView lv = list.findViewById(R.id.listView1);
		// Builds the view for row 0 from the adapter and clicks it with the adapter's id for that
		// row, which runs the list's item-click listener.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, lv.getAdapter().getItemId(0));
		dialog(DialogInterface.BUTTON_POSITIVE);
		// The text is compared exactly as the app spells it.
		assertEquals("Deleteted !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreOpensEachScreenAndCloses() throws Exception {
		install();
		// Each route holds the menu label, the screen it must open and, for web pages, a fragment
		// the stored web url must contain; null means no url check.
		Object[][] routes = { { R.string.lbl_mydownloads, MyDownloadsActivity.class, null },
				{ R.string.lbl_favorites, FavoritesActivity.class, null },
				{ R.string.lbl_widget_edit, Widget_Edit_Activity.class, null },
				{ R.string.lbl_telephonie_config, Telephonie_Config_Activity.class, null },
				{ R.string.lbl_sms_config, SMS_Config_Activity.class, null },
				{ R.string.lbl_to_cridit, ToCriditActivity.class, null },
				{ R.string.lbl_preferences, PreferencesActivity.class, null },
				{ R.string.lbl_preferences_ussd, USSD_add_Activity.class, null },
				{ R.string.lbl_impressum, AboutMeActivity.class, null },
				{ R.string.lbl_kontakt, WebViewActivity.class, "Kontakt:_:7.html" },
				{ R.string.lbl_payment, WebViewActivity.class, "Bezahlmethoden::47.html" } };
		for (Object[] route : routes) {
			// A fresh menu on each pass, because every press finishes the menu it came from.
			MoreActivity more = start(MoreActivity.class);
			press(more, (Integer) route[0]);
			assertEquals(((Class<?>) route[1]).getName(), started());
			assertTrue(more.isFinishing());
			if (route[2] != null) assertTrue(q("select chec_url from tbl_temp_cursor_web").contains((String) route[2]));
		}
		// With an option name stored, the USSD entry opens the options screen instead of the add
		// screen used in the table above, so the target depends on this column.
		exec("update tbl_preference set preferences_option1_name = 'Guthaben'");
		press(start(MoreActivity.class), R.string.lbl_preferences_ussd);
		assertEquals(USSD_Options_Activity.class.getName(), started());

		MoreActivity more = start(MoreActivity.class);
		press(more, R.string.Close);
		assertTrue(more.isFinishing());
		// Close finishes the menu without launching anything.
		assertNull(started());
	}

	@Test
	public void updateAsksAndOpensUpdateScreenOnlineAndSaysNoNetworkOffline() throws Exception {
		install();
		MoreActivity more = start(MoreActivity.class);
		press(more, R.string.lbl_install);
		// The confirm dialog is read after its positive button was clicked; with the default
		// network the click opens the update screen.
		assertEquals(app.getString(R.string.msgUpdate), shadowOf(dialog(DialogInterface.BUTTON_POSITIVE)).getMessage().toString());
		assertEquals(UpdateScreen.class.getName(), started());
		assertTrue(more.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks mobile data as disconnected and removes the active network, which makes the same
		// press show the no-network message and start nothing.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setActiveNetworkInfo(null);
		more = start(MoreActivity.class);
		press(more, R.string.lbl_install);
		assertEquals(app.getString(R.string.msgNoNet), shadowOf(dialog(DialogInterface.BUTTON_POSITIVE)).getMessage().toString());
		assertTrue(more.isFinishing());
		assertNull(started());
	}

	@Test
	public void factoryResetWritesTheInstallDefaultsThatConfigScreensAndWidgetRead() throws Exception {
		install();
		// The freshly installed row, kept to prove that reset writes the same defaults back.
		String seeded = q(BALANCE_ROW);
		String freeMin = q("select free_min from tbl_chec_ballance_pref");
		String scrambled = "update tbl_chec_ballance_pref set free_min = '99', taktung_freq = '1/1', festnetz_flat = '1'";
		exec(scrambled);
		exec("update tbl_login set login_status = '1'");
		exec("update tbl_preference set preferences_schow_cridit = '1', preferences_sim = 'Registred'");
		exec("insert into tbl_favorites (favorites_tl_nr) values ('01721234567')");

		MoreActivity more = start(MoreActivity.class);
		press(more, R.string.lbl_reset);
		// Confirming the reset dialog starts the wait screen and rewrites the tables checked
		// below.
		assertEquals(app.getString(R.string.msgWerkseinstellung), shadowOf(dialog(DialogInterface.BUTTON_POSITIVE)).getMessage().toString());
		assertEquals(WaitScreen.class.getName(), started());
		assertEquals(seeded, q(BALANCE_ROW));
		assertEquals("0", q("select login_status from tbl_login"));
		// Unlike the provider reset in registerAndResetKeepTheStoredRow, this reset also clears
		// the option name.
		assertEquals("0|null|null|null|null", q(PREFS));
		assertEquals("0", q("select count(*) from tbl_favorites"));
		assertEquals("0|0", q("select schow_cridit_value, schow_cridit_status from tbl_cridit_values"));

		Telephonie_Config_Activity tel = start(Telephonie_Config_Activity.class);
		// The config screens show the restored values, not the scrambled ones.
		assertEquals(freeMin, text(tel, R.id.TextView_Min));
		assertEquals(q("select taktung_freq from tbl_chec_ballance_pref"), ((Spinner) tel.findViewById(R.id.spinner1)).getSelectedItem());
		// Unchecked, even though the scramble had set festnetz_flat to '1'.
		assertFalse(((CheckBox) tel.findViewById(R.id.checkBox1)).isChecked());
		SMS_Config_Activity sms = start(SMS_Config_Activity.class);
		assertEquals(q("select free_sms from tbl_chec_ballance_pref"), text(sms, R.id.TextView_SMS));

		// Registered again: the widget counts from the billing start that the reset wrote.
		exec("update tbl_preference set preferences_sim = 'Registred', preferences_name = 'Vodafone'");
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		int widget = shadowOf(widgets).createWidget(MyWidgetProvider.class, R.layout.widget_layout);
		String free = app.getString(R.string.title_free) + " " + freeMin + " Min";
		// waitFor polls until the widget text matches, because the widget fills in later; the
		// expected text is the free-label, a space, the restored free minutes and " Min".
		waitFor(() -> free.equals(((TextView) shadowOf(widgets).getViewFor(widget).findViewById(R.id.TextView_tl)).getText().toString()));
		assertEquals(free, ((TextView) shadowOf(widgets).getViewFor(widget).findViewById(R.id.TextView_tl)).getText().toString());

		exec(scrambled);
		// Calls the reset method straight on this screen; it must write the same defaults as the
		// menu's reset.
		start(GuthabenActivity.class).go_Reset_all_Table();
		assertEquals(seeded, q(BALANCE_ROW));
	}

	@Test
	public void waitScreenImprintTermsAndPrivacyOpenAndRoute() throws Exception {
		WaitScreen wait = start(WaitScreen.class);
		// The progress bar shows at first; after one second of main-looper time both it and the
		// text are hidden.
		assertEquals(View.VISIBLE, wait.findViewById(R.id.progressBar1).getVisibility());
		shadowOf(wait.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, wait.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(View.INVISIBLE, wait.findViewById(R.id.textView1).getVisibility());
		press(wait, R.string.lbl_back);
		assertTrue(wait.isFinishing());

		install();
		AboutMeActivity about = start(AboutMeActivity.class);
		press(about, R.string.lbl_datenschutz);
		assertEquals(DatenSchutzActivity.class.getName(), started());
		press(about, R.string.lbl_agb);
		assertEquals(AgbActivity.class.getName(), started());
		press(about, R.string.menu_account);
		assertEquals(WebViewActivity.class.getName(), started());
		assertTrue(q("select chec_url from tbl_temp_cursor_web").contains("login.php"));
		assertFalse(about.isFinishing());
		press(about, R.string.lbl_provider_change);
		assertEquals(ProviderActivity.class.getName(), started());
		assertTrue(about.isFinishing());
		about = start(AboutMeActivity.class);
		press(about, R.string.lbl_more);
		assertEquals(MoreActivity.class.getName(), started());
		// Both text pages close with their Close button.
		for (Class<? extends Activity> text : java.util.Arrays.asList(AgbActivity.class, DatenSchutzActivity.class)) {
			Activity page = start(text);
			press(page, R.string.Close);
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void preferencesShowTheSimPickAContactSaveAndResetKeepingTheOptions() throws Exception {
		install();
		exec("update tbl_preference set preferences_option1_name = 'Guthaben'");
		PreferencesActivity prefs = start(PreferencesActivity.class);
		assertEquals(PHONE_NR, text(prefs, R.id.editText1));
		assertEquals("Vodafone", text(prefs, R.id.EditText02));
		// The image field shows the image column of the provider row whose name contains the
		// operator name set in the @Before method.
		assertEquals(q("select categories_image from tbl_cat_provider where categories_name like '%Vodafone%'"), text(prefs, R.id.EditText01));

		pickContact(prefs);
		((EditText) prefs.findViewById(R.id.EditText02)).setText("Mein Netz");
		((EditText) prefs.findViewById(R.id.EditText022)).setText("*100#");
		((EditText) prefs.findViewById(R.id.EditText023)).setText("*103*");
		((EditText) prefs.findViewById(R.id.EditText04)).setText("EUR");
		press(prefs, R.string.lbl_save_chec);
		assertEquals(CriditActivity.class.getName(), started());
		// Saving stores the picked number in place of the installed one and the edited provider
		// name, and keeps the option name.
		assertEquals("1|Mein Netz|Registred|+491715550101|Guthaben", q(PREFS));

		prefs = start(PreferencesActivity.class);
		assertEquals("+491715550101", text(prefs, R.id.editText1));
		assertEquals("Mein Netz", text(prefs, R.id.EditText02));
		press(prefs, R.string.lbl_reset_provider);
		// Resetting the provider reopens this same screen and finishes the current one; the option
		// name stays.
		assertEquals(PreferencesActivity.class.getName(), started());
		assertTrue(prefs.isFinishing());
		assertEquals("0|null|null|null|Guthaben", q(PREFS));
	}

	@Test
	public void preferencesRefuseEachBadFieldWithItsMessage() throws Exception {
		install();
		PreferencesActivity prefs = start(PreferencesActivity.class);
		((EditText) prefs.findViewById(R.id.EditText022)).setText("*100#");
		((EditText) prefs.findViewById(R.id.EditText023)).setText("*103*");
		((EditText) prefs.findViewById(R.id.EditText04)).setText("EUR");
		// Each case holds the field, a value the screen refuses, the expected dialog title and the
		// toast the negative button shows.
		Object[][] cases = { { R.id.editText1, "12", "Error: TL-Nr.", "Bitte geben Sie Ihre TL-Nr ein." },
				{ R.id.EditText02, "V", "Error: Provider Name.", "Bitte geben Sie Ihre Provider Namen ein." },
				{ R.id.EditText03, "d", "Error: Country ISO", "Bitte geben Sie den Country ISO Code ein." } };
		for (Object[] bad : cases) {
			EditText field = prefs.findViewById((Integer) bad[0]);
			String good = field.getText().toString();
			field.setText((String) bad[1]);
			press(prefs, R.string.lbl_save_chec);
			// The refusal dialog's negative button produces the toast checked next.
			assertEquals(bad[2], shadowOf(dialog(DialogInterface.BUTTON_NEGATIVE)).getTitle().toString());
			assertEquals(bad[3], ShadowToast.getTextOfLatestToast());
			// A refused save starts nothing and leaves the show flag at "0".
			assertNull(started());
			assertEquals("0", q("select preferences_schow_cridit from tbl_preference"));
			// Restores the valid value before the next case, so only one field is bad at a time.
			field.setText(good);
		}
	}

	@Test
	public void callSettingsStoreTariffFreeMinutesAndFreeNumbers() throws Exception {
		install();
		Telephonie_Config_Activity tel = start(Telephonie_Config_Activity.class);
		Spinner takt = tel.findViewById(R.id.spinner1);
		takt.setSelection(0);
		// The spinner's selection listener runs through the looper; only after idling is the
		// chosen tariff stored.
		ShadowLooper.idleMainLooper();
		assertEquals(takt.getItemAtPosition(0), q("select taktung_freq from tbl_chec_ballance_pref"));
		// Clicking each box once stores "1" in its own column.
		for (int box : new int[] { R.id.checkBox1, R.id.CheckBox2, R.id.CheckBoxexchange }) tel.findViewById(box).performClick();
		assertEquals("1|1|1", q("select festnetz_flat, allnet_flat, merge_min_sms from tbl_chec_ballance_pref"));

		press(tel, R.string.lbl_edit);
		AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) edit.findViewById(R.id.editTextDialogUserInput)).setText("");
		// An empty entry in the edit dialog is stored as "0".
		dialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", q("select free_min from tbl_chec_ballance_pref"));

		((EditText) tel.findViewById(R.id.editText1)).setText("0301234567");
		press(tel, R.string.lbl_add_nr);
		pickContact(tel);
		// The first add stores the typed number, and this second one stores the picked contact;
		// the field is empty afterwards.
		press(tel, R.string.lbl_add_nr);
		assertEquals("", text(tel, R.id.editText1));
		// The typed number is saved with the put_nr label as its name and the picked one with the
		// contact's name, in the order they were added.
		assertEquals("0301234567|" + app.getString(R.string.put_nr) + "|+491715550101|Erika",
				q("select group_concat(free_tl_nr || '|' || free_tl_nr_name, '|') from tbl_free_tl_nr"));

		press(tel, R.string.lbl_show_list);
		assertEquals(Free_TL_Nr_Min_Activity.class.getName(), started());
		Free_TL_Nr_Min_Activity list = start(Free_TL_Nr_Min_Activity.class);
		assertEquals(2, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
		// Deletes the first row, the typed number, so only the picked one remains.
		deleteFirstRow(list);
		assertEquals("+491715550101", q("select group_concat(free_tl_nr) from tbl_free_tl_nr"));

		((EditText) tel.findViewById(R.id.editText1)).setText("030-7654321");
		press(tel, R.string.lbl_add_nr);
		// The dash is removed before storing: "030-7654321" becomes "0307654321".
		assertEquals("0307654321", q("select free_tl_nr from tbl_free_tl_nr order by _id desc limit 1"));
		// Both actions are called with a null view, which the screen accepts here.
		registerAndResetKeepTheStoredRow(Telephonie_Config_Activity.class, a -> a.go_Schow_Cridit(null), a -> a.go_Rest(null));
	}

	@Test
	public void smsSettingsStoreFlatFreeSmsAndFreeNumbers() throws Exception {
		install();
		SMS_Config_Activity sms = start(SMS_Config_Activity.class);
		sms.findViewById(R.id.CheckBox2).performClick();
		sms.findViewById(R.id.CheckBoxexchange).performClick();
		// Each click stores "1" in its own column.
		assertEquals("1|1", q("select sms_flat, merge_min_sms from tbl_chec_ballance_pref"));

		press(sms, R.string.lbl_edit);
		AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) edit.findViewById(R.id.editTextDialogUserInput)).setText("75");
		dialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("75", q("select free_sms from tbl_chec_ballance_pref"));
		// The new count is stored and also shown on the screen at once.
		assertEquals("75", text(sms, R.id.TextView_SMS));

		pickContact(sms);
		press(sms, R.string.lbl_add_nr);
		assertEquals("+491715550101|Erika", q("select free_tl_nr_sms, free_tl_nr_sms_name from tbl_free_tl_nr_sms"));

		press(sms, R.string.lbl_show_list);
		assertEquals(Free_TL_Nr_SMS_Activity.class.getName(), started());
		Free_TL_Nr_SMS_Activity list = start(Free_TL_Nr_SMS_Activity.class);
		// The empty-list hint stays hidden while there are rows, and shows once the last one is
		// gone.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.textView2).getVisibility());
		deleteFirstRow(list);
		assertEquals("0", q("select count(*) from tbl_free_tl_nr_sms"));
		assertEquals(View.VISIBLE, list.findViewById(R.id.textView2).getVisibility());
		assertEquals(0, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
		registerAndResetKeepTheStoredRow(SMS_Config_Activity.class, a -> a.go_Schow_Cridit(null), a -> a.go_Rest(null));
	}

	@Test
	public void widgetSettingsStoreTheIntervalAndSetTheAlarm() throws Exception {
		install();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Widget_Edit_Activity edit = start(Widget_Edit_Activity.class);
		RadioGroup interval = edit.findViewById(R.id.radioGroup1);
		// With the installed row, the fourth radio button is checked.
		assertEquals(R.id.radio4, interval.getCheckedRadioButtonId());
		interval.check(R.id.radio2);
		edit.findViewById(R.id.Button01).performClick();
		// The second button stores one hour in milliseconds as text and sets a repeating alarm
		// with that interval.
		assertEquals("3600000", q("select widget_freq from tbl_chec_ballance_pref"));
		assertEquals(3600000, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
		assertTrue(edit.isFinishing());

		edit = start(Widget_Edit_Activity.class);
		interval = edit.findViewById(R.id.radioGroup1);
		// Reopening checks the button that matches the stored value.
		assertEquals(R.id.radio2, interval.getCheckedRadioButtonId());
		interval.check(R.id.radio0);
		edit.findViewById(R.id.Button01).performClick();
		assertEquals("Auto", q("select widget_freq from tbl_chec_ballance_pref"));
		// Choosing "Auto" stores that text and leaves no alarm scheduled, so the hourly alarm set
		// above has been removed.
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void freeAppListShowsAndDeletesItsRows() throws Exception {
		install();
		FreeAPPDbAdapter apps = new FreeAPPDbAdapter(app);
		apps.open();
		// One row keyed by the app's own package name, added through the app's own adapter.
		apps.createFREE_APP(app.getPackageName(), "Aufladekarten24", "x", "Value", "link", "1");
		apps.close();
		Free_APP_Activity list = start(Free_APP_Activity.class);
		assertEquals(1, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.textView2).getVisibility());
		deleteFirstRow(list);
		assertEquals("0", q("select count(*) from tbl_free_app"));
		assertEquals(View.VISIBLE, list.findViewById(R.id.textView2).getVisibility());
	}
}
