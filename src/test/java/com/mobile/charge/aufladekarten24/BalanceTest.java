/*
 * Runs the balance screens end to end on the test phone of AppTestCase: registration on
 * ToCriditActivity, the provider list, the balance check on CriditActivity and its history. The
 * helpers chain: register installs, presses the check button and returns the intent for
 * CriditActivity; check builds that screen, takes its dial intent, stores a reply with reply and
 * cycles the lifecycle so the screen reads it. Results are read back from the app's database with
 * column and exec. nextStarted pops started intents in order, so each test takes every intent it
 * expects before asserting on a later one.
 */
package com.mobile.charge.aufladekarten24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class BalanceTest extends AppTestCase {

	/**
	 * The cast fails when the id names a view that is not a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * With no started activity the intent is null and getComponent throws, so a missing start
	 * fails before the assertion.
	 */
	private Intent next(Class<?> type) {
		Intent intent = nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A fresh install, the SIM's number and network confirmed on ToCriditActivity: the intent for CriditActivity. */
	private Intent register() {
		install();
		// The form holds the SIM's number and the provider found for the network, so this press
		// rewrites the preferences row and starts CriditActivity.
		press(start(ToCriditActivity.class), R.string.Button_Get_Cridit);
		return next(CriditActivity.class);
	}

	/** The phone's USSD reply as the phone stores it. */
	private void reply(String message) {
		TempCursorDbAdapter temp = new TempCursorDbAdapter(app);
		temp.open();
		// Older USSD rows are cleared first so the screen finds only this message.
		temp.deleteAllUSSDHandyData();
		temp.createTempUSSDDatta(message, "null", "null");
		temp.close();
	}

	/** The balance screen dials, the phone stores the reply and the screen comes back. */
	private CriditActivity check(Intent intent, String message) {
		ActivityController<CriditActivity> controller = Robolectric.buildActivity(CriditActivity.class, intent).setup();
		// CriditActivity dials its checker as it starts; taking that intent here leaves the queue
		// clear for later starts.
		assertEquals(Intent.ACTION_CALL, nextStarted().getAction());
		reply(message);
		// The pause to resume round trip stands in for coming back from the call; the same
		// instance is returned.
		controller.pause().stop().restart().resume();
		return controller.get();
	}

	@Test
	public void registersTheNumberAndAChosenProviderThenChecks() {
		install();
		ToCriditActivity first = start(ToCriditActivity.class);
		assertEquals(PHONE_NR, text(first, R.id.editText1));
		// The network name Vodafone.de is matched to a provider row by name and country;
		// replaceAll folds runs of spaces to one.
		assertEquals("Vodafone D2 - DE", text(first, R.id.textView2).replaceAll(" +", " "));
		press(first, R.string.text_provider_auswahl);
		Intent choose = next(ProviderActivity.class);
		assertEquals(PHONE_NR, choose.getStringExtra(ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR));
		// go_get_provider wrote this temp row before starting the list.
		assertEquals("chec", column("select chec_cat from tbl_temp_cursor"));

		ProviderActivity providers = Robolectric.buildActivity(ProviderActivity.class, choose).setup().get();
		ListView list = (ListView) providers.findViewById(R.id.listView1);
		// Only the row whose code reads "10" is clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.code)).getText().toString().equals("10")) list.performItemClick(row, i, i);
		}
		// The list starts a new ToCriditActivity, which reads the chosen provider from that
		// intent.
		ToCriditActivity back = Robolectric.buildActivity(ToCriditActivity.class, next(ToCriditActivity.class)).setup().get();
		assertEquals(PHONE_NR, text(back, R.id.editText1));
		assertEquals("o2 - DE", text(back, R.id.textView2).replaceAll(" +", " "));

		press(back, R.string.Button_Get_Cridit);
		Intent cridit = next(CriditActivity.class);
		assertEquals("*101#", cridit.getStringExtra(ToCriditActivity.SELECT_CAT_CRIDIT_CHEKER));
		assertEquals("10", cridit.getStringExtra(ToCriditActivity.SELECT_CAT_ID_CHEC));
		// "Registred" is the value go_Schow_Cridit writes into slot 6 of the row.
		assertEquals("Registred|10|" + PHONE_NR + "|*101#|DE",
				column("select preferences_sim||'|'||preferences_cat_id||'|'||preferences_tl_nr||'|'||preferences_checker||'|'||preferences_country_iso from tbl_preference"));
	}

	@Test
	public void registrationFromHomeKeepsAProviderTypedInTheSettings() {
		install();
		PreferencesActivity prefs = start(PreferencesActivity.class);
		((EditText) prefs.findViewById(R.id.EditText02)).setText("MeinNetz");
		((EditText) prefs.findViewById(R.id.EditText022)).setText("*111#");
		((EditText) prefs.findViewById(R.id.EditText023)).setText("*112*");
		((EditText) prefs.findViewById(R.id.EditText04)).setText("€");
		// Saving the settings starts CriditActivity; next takes that intent so the drawer's start
		// is the next one.
		press(prefs, R.string.lbl_save_chec);
		next(CriditActivity.class);
		ListView drawer = (ListView) start(GuthabenActivity.class).findViewById(R.id.list_slidermenu);
		drawer.performItemClick(drawer.getAdapter().getView(2, null, drawer), 2, 2);
		ToCriditActivity registration = Robolectric.buildActivity(ToCriditActivity.class, next(ToCriditActivity.class)).setup().get();
		// The typed provider is in no category row, so ToCriditActivity keeps the name, id and
		// codes of the stored row instead of the SIM network's.
		assertEquals("MeinNetz - DE", text(registration, R.id.textView2));
		press(registration, R.string.Button_Get_Cridit);
		assertEquals("*111#", next(CriditActivity.class).getStringExtra(ToCriditActivity.SELECT_CAT_CRIDIT_CHEKER));
		assertEquals("MeinNetz|88800000|*111#|*112*|€", column("select preferences_name||'|'||preferences_cat_id||'|'"
				+ "||preferences_checker||'|'||preferences_charger||'|'||preferences_currency from tbl_preference"));
	}

	@Test
	public void refusesAnEmptyNumber() {
		install();
		ToCriditActivity activity = start(ToCriditActivity.class);
		((EditText) activity.findViewById(R.id.editText1)).setText("");
		press(activity, R.string.Button_Get_Cridit);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(nextStarted());
		// The row is not rewritten, so this column keeps the value the install gave it.
		assertEquals("0", column("select preferences_schow_cridit from tbl_preference"));
	}

	@Test
	public void showsTheRegisteredCardAndDialsTheChecker() throws Exception {
		CriditActivity activity = Robolectric.buildActivity(CriditActivity.class, register()).setup().get();
		assertEquals(PHONE_NR, text(activity, R.id.textView2));
		assertEquals("Vodafone D2", text(activity, R.id.textView6).trim());
		assertEquals(" - DE", text(activity, R.id.TextView02));
		assertEquals(column("select categories_currency from tbl_cat_provider where categories_id = '7'"), text(activity, R.id.textView5));
		// The registered checker is sent with its '#' encoded as %23.
		assertEquals("tel:*100%23", nextStarted().getData().toString());
		// The card image loads in the background, so the looper is run until the server has seen
		// the request.
		waitFor(() -> server.requests().contains("GET /images/vodafone.png"));
		assertTrue(server.requests().contains("GET /images/vodafone.png"));

		// Checking again dials the same code and marks the temp row "USSD".
		press(activity, R.string.lbl_re_chec);
		assertEquals("tel:*100%23", nextStarted().getData().toString());
		assertEquals("USSD", column("select chec_phone from tbl_temp_cursor"));
		// The second check button starts a new CriditActivity and finishes this one.
		press(activity, R.string.lbl_re_chec2);
		next(CriditActivity.class);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void routesFromTheBalanceScreen() {
		Intent intent = register();
		String temp = "select chec_cat||'|'||chec_prod from tbl_temp_cursor", web = "select chec_url from tbl_temp_cursor_web";
		// Each route is a button label, the activity it must start or null when none starts, and
		// optionally a query with the value it must give.
		Object[][] routes = { { R.string.lbl_charge, null, temp, "prod|/-/" }, { R.string.lbl_provider, null, temp, "prod|//" },
				{ R.string.lbl_history, CriditHistoryActivity.class },
				{ R.string.lbl_more, MoreActivity.class }, { R.string.button_login, WebViewActivity.class },
				{ R.string.menu_account, WebViewActivity.class, web, "https://www.prepaid-shop.example/login.php?tpl=mobile_app&" },
				{ R.string.lbl_cart, WebViewActivity.class, web, "https://www.prepaid-shop.example/shopping_cart.php?tpl=mobile_app&" } };
		for (Object[] route : routes) {
			// A fresh screen each round; its dial intent is taken so only the button's start is
			// checked.
			CriditActivity activity = Robolectric.buildActivity(CriditActivity.class, intent).setup().get();
			nextStarted();
			press(activity, (Integer) route[0]);
			if (route[1] != null) next((Class<?>) route[1]);
			else assertNull(nextStarted());
			if (route.length > 2) assertEquals(route[3], column((String) route[2]));
		}
	}

	@Test
	public void unregisteredPhoneShowsTheExtrasAndIsSentToRegister() {
		install();
		// The extras describe a card, but the preferences row is not registered.
		Intent intent = new Intent(app, CriditActivity.class).putExtra(ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR, PHONE_NR)
				.putExtra(ToCriditActivity.SELECT_CAT_NAME_CHEC, "o2").putExtra(ToCriditActivity.SELECT_CAT_IMAGE_CHEC, "")
				.putExtra(ToCriditActivity.SELECT_CAT_CRIDIT_CHEKER, "*101#").putExtra(ToCriditActivity.SELECT_CAT_ID_CHEC, "10");
		CriditActivity activity = Robolectric.buildActivity(CriditActivity.class, intent).setup().get();
		assertEquals("o2", text(activity, R.id.textView6));
		assertEquals("tel:*101%23", nextStarted().getData().toString());
		// History on an unregistered phone sends the user to ToCriditActivity with a toast.
		press(activity, R.string.lbl_history);
		next(ToCriditActivity.class);
		assertEquals(activity.getString(R.string.plPutData), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsAndRecordsTheBalanceReply() {
		CriditActivity activity = check(register(), "Ihr Guthaben: 12,50 Euro");
		// The reply's "12,50" is shown with a decimal point.
		assertEquals("12.50", text(activity, R.id.textView14));
		assertEquals("12.50|7|" + PHONE_NR, column("select schow_cridit_value||'|'||schow_cridits_cat_id||'|'||schow_cridits_tl_nr from tbl_cridit_values order by _id desc"));
		// A read amount raises the check counter from nothing to 1.
		assertEquals("1", column("select preferences_counter from tbl_preference"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void failedReplyShowsDashes() {
		CriditActivity activity = check(register(), "Verbindungsproblem oder ungültiger MMI-Code.");
		// A failed reply shows dashes, yet a row is still recorded.
		assertEquals(" --", text(activity, R.id.textView14));
		assertEquals("1", column("select count(*) from tbl_cridit_values"));
		press(activity, R.string.lbl_preferences);
		next(PreferencesActivity.class);
	}

	@Test
	public void replyWithoutAnAmountIsShownAsItCame() {
		CriditActivity activity = check(register(), "Guthaben: 5 Euro.");
		// Without an amount the reply is cut and shown, and the counter is left as "null".
		assertEquals("Guthaben: 5 ", text(activity, R.id.textView14));
		assertEquals("1", column("select count(*) from tbl_cridit_values"));
		assertEquals("null", column("select preferences_counter from tbl_preference"));
	}

	@Test
	public void asksForARatingAtTheNamedCounts() {
		Intent intent = register();
		// Counter 15: the next read makes it 16, where the rating prompt appears.
		exec("update tbl_preference set preferences_counter = ?", "15");
		ActivityController<CriditActivity> controller = Robolectric.buildActivity(CriditActivity.class, intent).setup();
		reply("Ihr Guthaben: 12,50 Euro.");
		controller.pause().stop().restart().resume();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.title_dialog_bewertung), shadowOf(dialog).getTitle().toString());
		// The negative button marks the row as rated, which the next assertion reads.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("null_bewertet|16", column("select preferences_ussd_edited||'|'||preferences_counter from tbl_preference"));
		// "Nein, danke" holds: checked again on this screen up to the next prompt value 20, no prompt
		for (int count = 16; count <= 20; count++) {
			press(controller.get(), R.string.lbl_re_chec);
			reply("Ihr Guthaben: 12,50 Euro.");
			controller.pause().stop().restart().resume();
		}
		// The latest dialog is still the first one, so no new prompt was created in the loop.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("null_bewertet|21", column("select preferences_ussd_edited||'|'||preferences_counter from tbl_preference"));
	}

	@Test
	public void uploadsANewProvidersCodesAtTheTwentiethCheck() throws Exception {
		Intent intent = register();
		// a provider typed in by hand (PreferencesActivity, then Refresh_Preferences), checked 19 times;
		// the currency "€" as the settings form prefills it, sent as "mEuro"
		exec("update tbl_preference set preferences_cat_id = ?, preferences_name = ?, preferences_image = ?, preferences_charger = ?,"
				+ " preferences_currency = ?, preferences_counter = ?", "99900000", "MeinNetz", "meinnetz.png", "*101*", "€", "19");
		// Counter 19: this check makes it 20, the count that uploads the typed provider.
		check(intent, "Ihr Guthaben: 12,50 Euro.");
		// The upload runs in the background, so the looper is run until the server has received
		// the name.
		waitFor(() -> server.getData().contains("MeinNetz"));
		assertTrue(server.getData(), server.getData().contains("|DE|MeinNetz|meinnetz.png|*100#|*101*|mEuro|ext|"));
		assertEquals("20", column("select preferences_counter from tbl_preference"));
	}

	@Test
	public void historyShowsTheCardAndTheRecordedBalances() {
		press(check(register(), "Ihr Guthaben: 12,50 Euro."), R.string.lbl_history);
		ActivityController<CriditHistoryActivity> controller = Robolectric.buildActivity(CriditHistoryActivity.class, next(CriditHistoryActivity.class)).setup();
		CriditHistoryActivity history = controller.get();
		assertEquals(PHONE_NR, text(history, R.id.textView2));
		assertEquals("Vodafone D2", text(history, R.id.textView6).trim());
		LinearLayout chart = (LinearLayout) history.findViewById(R.id.chart_container);
		// The second series of the chart is the balance series; its last point is the reply just
		// read.
		TimeSeries balances = ((GraphicalView) chart.getChildAt(0)).getDataset().getSeriesAt(1);
		assertEquals("Guthaben", balances.getTitle());
		assertEquals(12.5, balances.getY(balances.getItemCount() - 1), 0);

		press(history, R.string.lbl_re_chec);
		ShadowLooper.idleMainLooper();
		// Checking again from the history recreates the screen.
		assertNotSame(history, controller.get());
		// The new screen draws one chart, not one per visit.
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.chart_container)).getChildCount());

		press(controller.get(), R.string.lbl_charge);
		next(ValuesActivity.class);
		// Charging from the history leaves "prod" and "null" in the temp row for ValuesActivity.
		assertEquals("prod|null", column("select chec_cat||'|'||chec_prod from tbl_temp_cursor"));
	}
}
