/*
 * Tests of the home-screen widgets and the receivers behind them. MyWidgetProvider shows the
 * number, free minutes, SMS and data; WidgetProvider4x1 shows a balance loaded from the test
 * server; alarm and broadcast receivers move the billing period and record mobile traffic. Before
 * each test, setUpWidgets clears static singletons, installs the app and picks up the widget
 * manager and default preferences. The tests then create widgets, fire alarms or send broadcasts,
 * and idle the main looper so the queued work runs before the checks. PhoneStore answers call-log
 * and SMS queries in the tests that register it.
 */
package com.mobile.charge.aufladekarten24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

/** The home-screen widgets, the traffic counter, the background balance and the app's alarms. */
public class WidgetTest extends AppTestCase {

	/**
	 * Declared long so that 40 * DAY, 3,456,000,000 ms, does not overflow int arithmetic; it is
	 * also the interval expected of the billing-period alarm.
	 */
	static final long DAY = 24L * 3600 * 1000;
	ShadowAppWidgetManager widgets;
	SharedPreferences prefs;

	/** Stand-in for the phone's call log and SMS store, which Robolectric lacks: a table for each path (calls, sent, inbox). */
	public static class PhoneStore extends ContentProvider {
		/**
		 * create(null) gives an in-memory database that lives only as long as this provider
		 * instance.
		 */
		private SQLiteDatabase db;

		@Override public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table calls (number, type integer, date integer, duration integer)");
			db.execSQL("create table sent (address, date integer)");
			db.execSQL("create table inbox (address, date integer)");
			return true;
		}

		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
		}

		@Override public Uri insert(Uri uri, ContentValues values) {
			// Appends the new rowid to the URI; SQLiteDatabase.insert returns -1 on failure, and
			// that value would be appended as it is.
			return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
		}

		@Override public String getType(Uri uri) { return null; }
		/**
		 * Updates and deletes change nothing and report zero rows.
		 */
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUpWidgets() throws Exception {
		// Singletons of the app that would keep the context of an earlier test.
		ReflectionHelpers.setStaticField(WidgetUpdateManager.class, "instance", null);
		// The listener is cleared too, so the phone-state test starts without one left from an
		// earlier test.
		ReflectionHelpers.setStaticField(PhoneStateBroadcastReceiver.class, "mPhoneStateListener", null);
		// Cleared so the call test waits for a response produced in this test, not one left from
		// before.
		BalanceHelper.gutigsResponce = null;
		install();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	private void click(View widget, int id) {
		widget.findViewById(id).performClick();
		// Idling the main looper runs the work the click posted, so nextStarted() and the
		// broadcast list reflect it.
		ShadowLooper.idleMainLooper();
	}

	private String nextStartedClass() {
		return nextStarted().getComponent().getClassName();
	}

	/**
	 * True if any broadcast sent so far carried the action; neither order nor count is checked.
	 */
	private boolean sent(String action) {
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(i.getAction())) return true;
		}
		return false;
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private ScheduledAlarm alarm(String action) {
		for (ScheduledAlarm a : alarms().getScheduledAlarms()) {
			// Alarms are matched by the action of the intent saved in their PendingIntent. The
			// first match is returned, or null when none matches.
			if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) return a;
		}
		return null;
	}

	private void registerPhone() {
		// Marks the SIM as registered with PHONE_NR and provider 7, and makes *100# the code the
		// widget dials.
		exec("update tbl_preference set preferences_sim = 'Registred', preferences_tl_nr = ?, preferences_name = 'Vodafone D2',"
				+ " preferences_checker = '*100#', preferences_cat_id = '7'", PHONE_NR);
	}

	private void call(int type, int seconds, long date) {
		ContentValues call = new ContentValues();
		// All logged calls share one number; only type, duration and date differ.
		call.put(CallLog.Calls.NUMBER, "01601112223");
		call.put(CallLog.Calls.TYPE, type);
		call.put(CallLog.Calls.DATE, date);
		call.put(CallLog.Calls.DURATION, seconds);
		app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
	}

	private void sms(String box) {
		ContentValues sms = new ContentValues();
		sms.put("address", "01601112223");
		sms.put("date", System.currentTimeMillis());
		app.getContentResolver().insert(Uri.parse("content://sms/" + box), sms);
	}

	@Test
	public void registeredTrafficWidgetShowsNumberImageAndCountersAndDialsTheChecker() throws Exception {
		registerPhone();
		// The download fills the cache file that the widget reads, and preferences_image then
		// names the same URL.
		new ImageDownloader().download(server.url() + "images/vodafone.png", new ImageView(app));
		File image = new File(Environment.getExternalStorageDirectory(), "Aufladekarten24/Media/Cache/vodafone.png");
		waitFor(image::exists);
		exec("update tbl_preference set preferences_image = ?", server.url() + "images/vodafone.png");
		// Both authorities are served by PhoneStore before the widget is created, so its call-log
		// and SMS queries find a provider.
		Robolectric.setupContentProvider(PhoneStore.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(PhoneStore.class, "sms");
		long now = System.currentTimeMillis();
		call(CallLog.Calls.OUTGOING_TYPE, 150, now);
		call(CallLog.Calls.INCOMING_TYPE, 600, now);
		// The expected 197 free minutes shows that neither this 40-day-old call nor the incoming
		// call above is counted.
		call(CallLog.Calls.OUTGOING_TYPE, 600, now - 40 * DAY);
		sms("sent");
		sms("sent");
		sms("inbox");
		// 104857600 bytes is 100 MB of the 500 MB allowance, so the bar below shows the 400 MB
		// left.
		exec("update tbl_trafic_calender set calender_wlan_summe = '104857600'");

		View widget = widgets.getViewFor(widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout));
		// The widget fills its counters asynchronously, so the test waits until the minutes text
		// appears.
		waitFor(() -> text(widget, R.id.TextView_tl).length() > 0);
		assertEquals("TL-Nr: " + PHONE_NR, text(widget, R.id.update_tl_nr));
		// Comparing one pixel is enough to tell the cached logo from another image.
		int pixel = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.imageView3)).getDrawable()).getBitmap().getPixel(1, 1);
		assertEquals(BitmapFactory.decodeFile(image.getPath()).getPixel(1, 1), pixel);
		// 150 s billed as 180 s ("60/10") of 200 free minutes; 2 of 50 free SMS; 100 of 500 MB.
		assertEquals("Frei: 197 Min", text(widget, R.id.TextView_tl));
		// Opaque green, 0xFF00FF00, is the colour expected for 197 free minutes.
		assertEquals(0xFF00FF00, ((TextView) widget.findViewById(R.id.TextView_tl)).getCurrentTextColor());
		assertEquals("Frei: 48 SMS", text(widget, R.id.textView_sms));
		ProgressBar data = widget.findViewById(R.id.ProgressBar_data);
		assertEquals(500, data.getMax());
		assertEquals(400, data.getProgress());

		click(widget, R.id.layout_update_ussd_tl);
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:*100%23", dial.getData().toString());
		// On a registered phone update_ussd broadcasts UPDATE_TRAFFICS instead of starting an
		// activity, unlike the unregistered case below.
		click(widget, R.id.update_ussd);
		assertTrue(sent("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_TRAFFICS"));
	}

	@Test
	public void unregisteredWidgetShowsTheDeviceNumberWithoutCountersAndOpensTheApp() throws Exception {
		View widget = widgets.getViewFor(widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout));
		ShadowLooper.idleMainLooper();
		assertEquals("TL-Nr: " + PHONE_NR, text(widget, R.id.update_tl_nr));
		// Unregistered, the number still shows but the counters stay empty.
		assertEquals("", text(widget, R.id.TextView_tl));

		click(widget, R.id.homepage);
		assertEquals(SplashScreen.class.getName(), nextStartedClass());
		click(widget, R.id.start);
		assertEquals(ValuesActivity.class.getName(), nextStartedClass());
		// The start button writes chec_prod 'prod' and category 7 before it opens ValuesActivity.
		assertEquals("prod", column("select chec_prod from tbl_temp_cursor"));
		assertEquals("7", column("select chec_cat_id from tbl_temp_cursor_web"));
		click(widget, R.id.update_ussd);
		// Unregistered, update_ussd starts ToCriditActivity and then MainActivity, in that order.
		assertEquals(ToCriditActivity.class.getName(), nextStartedClass());
		assertEquals(MainActivity.class.getName(), nextStartedClass());
	}

	@Test
	public void trafficWidgetAlarmsStartAndStopAndTheBillingPeriodMovesOn() throws Exception {
		// Period dates are stored as a German weekday plus d-M-yyyy, so the test formats dates
		// with the same pattern and locale and compares strings.
		SimpleDateFormat day = new SimpleDateFormat("EEEE d-M-yyyy", Locale.GERMAN);
		Calendar start = Calendar.getInstance();
		// A weekly period that began 14 days ago is two periods behind, and the fired alarm must
		// still move its start to today.
		start.add(Calendar.DAY_OF_YEAR, -14);
		exec("update tbl_chec_ballance_pref set abrechnung_zeit_raum = ?, abrechnung_zeit_raum_date = ?",
				app.getString(R.string.title_weekly), day.format(start.getTime()));
		widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
		// Creating the widget schedules exactly two alarms: a widget update every 10800000 ms,
		// which is three hours, and the billing-period check once a day.
		assertEquals(2, alarms().getScheduledAlarms().size());
		assertEquals(10800000, alarm(MyWidgetProvider.ACTION_AUTO_UPDATE).interval);
		ScheduledAlarm period = alarm(MyBillingPeriodAlarmReceiver.ACTION_AUTO_UPDATE_DATE);
		assertEquals(DAY, period.interval);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(period.triggerAtTime);
		// The billing alarm fires at midnight, with hour and minute both 0.
		assertEquals(0, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

		alarms().fireAlarm(period);
		ShadowLooper.idleMainLooper();
		assertEquals(day.format(new Date()), column("select abrechnung_zeit_raum_date from tbl_chec_ballance_pref"));
		assertTrue(sent("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_TRAFFICS"));

		// Disabling the widget cancels both alarms.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(app, MyWidgetProvider.class)));
		ShadowLooper.idleMainLooper();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void weeklyPeriodThatStartedSevenDaysAgoMovesToTodayWhenTheAlarmFires() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// Each time-zone lookup takes 2 ms, so the clock moves on between the receiver's readings of it.
		TimeZone.setDefault(new SimpleTimeZone(zone.getRawOffset(), "slow") {
			@Override public int getOffset(long date) {
				try { Thread.sleep(2); } catch (InterruptedException e) { }
				return super.getOffset(date);
			}
		});
		// TimeZone.setDefault is JVM-wide, so the real zone is restored in finally to keep it from
		// leaking into later tests.
		try {
			SimpleDateFormat day = new SimpleDateFormat("EEEE d-M-yyyy", Locale.GERMAN);
			Calendar start = Calendar.getInstance();
			// Exactly seven days back is the boundary case, and the start must move to today even
			// though each clock reading differs slightly.
			start.add(Calendar.DAY_OF_YEAR, -7);
			exec("update tbl_chec_ballance_pref set abrechnung_zeit_raum = ?, abrechnung_zeit_raum_date = ?",
					app.getString(R.string.title_weekly), day.format(start.getTime()));
			app.sendBroadcast(new Intent(MyBillingPeriodAlarmReceiver.ACTION_AUTO_UPDATE_DATE));
			ShadowLooper.idleMainLooper();
			assertEquals(day.format(new Date()), column("select abrechnung_zeit_raum_date from tbl_chec_ballance_pref"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void trafficReceiverCountsTrafficSinceTheBaselineOfBoot() throws Exception {
		// At boot the mobile counters are 2000 in and 1000 out. The later deltas are therefore
		// 2500 - 2000 = 500 in and 1200 - 1000 = 200 out, 700 in all.
		ShadowTrafficStats.setMobileRxBytes(2000);
		ShadowTrafficStats.setMobileTxBytes(1000);
		ShadowTrafficStats.setTotalRxBytes(5000);
		ShadowTrafficStats.setTotalTxBytes(3000);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals("0", column("select initial_calender_wlan_in from tbl_trafic_initial_calender"));
		// The connectivity change comes with unchanged counters, so it adds nothing to the deltas
		// checked below.
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		ShadowLooper.idleMainLooper();

		ShadowTrafficStats.setMobileRxBytes(2500);
		ShadowTrafficStats.setMobileTxBytes(1200);
		ShadowTrafficStats.setTotalRxBytes(5500);
		ShadowTrafficStats.setTotalTxBytes(3200);
		app.sendBroadcast(new Intent(MyWidgetProvider.ACTION_AUTO_UPDATE));
		ShadowLooper.idleMainLooper();
		// The receiver names the mobile counters "wlan" (Traffic_Updater_Receiver.UpdateTrafficCalender).
		assertEquals("500 200 700", column("select calender_wlan_in || ' ' || calender_wlan_out || ' ' || calender_wlan_summe"
				+ " from tbl_trafic_calender order by _id desc"));
		// Recording traffic also asks the widgets to redraw.
		assertTrue(sent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));

		// After shutdown the stored initial value is still 0.
		app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		ShadowLooper.idleMainLooper();
		assertEquals("0", column("select initial_calender_wlan_in from tbl_trafic_initial_calender"));
	}

	@Test
	public void balanceWidgetWithoutBalanceShowsTheMaskAndOpensCharging() throws Exception {
		View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider4x1.class, R.layout.widget_balance));
		ShadowLooper.idleMainLooper();
		// With no balance stored, the mask text shows and the frame that holds the balance is
		// gone.
		assertEquals(app.getString(R.string.widget_mask_default_text), text(widget, R.id.mask));
		assertEquals(View.GONE, widget.findViewById(R.id.widget_frame).getVisibility());
		click(widget, R.id.button_charge);
		Intent charge = nextStarted();
		assertEquals(CriditActivity.class.getName(), charge.getComponent().getClassName());
		// The charge button opens CriditActivity on tab 1, and the small icon opens it on tab 0.
		assertEquals(1, charge.getIntExtra("extra_tab_to_open", -1));
		click(widget, R.id.widget_small_icon);
		assertEquals(0, nextStarted().getIntExtra("extra_tab_to_open", -1));
	}

	@Test
	public void balanceWidgetTapOnAnUnregisteredPhoneSendsItToRegister() throws Exception {
		View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider4x1.class, R.layout.widget_balance));
		ShadowLooper.idleMainLooper();
		click(widget, R.id.widget_small_icon);
		// Built from the icon's intent on an unregistered phone, CriditActivity finishes at once,
		// starts ToCriditActivity and sets preferences_schow_cridit to 0.
		CriditActivity balance = Robolectric.buildActivity(CriditActivity.class, nextStarted()).setup().get();
		assertTrue(balance.isFinishing());
		assertEquals(ToCriditActivity.class.getName(), nextStartedClass());
		assertEquals("0", column("select preferences_schow_cridit from tbl_preference"));
	}

	@Test
	public void hourlyAlarmLoadsTheBalanceFromTheServiceIntoTheWidget() throws Exception {
		prefs.edit().putString("prefs_login_username", "max").putString("prefs_login_password", "geheim")
				.putString("prefs_login_operator", "7").commit();
		View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider4x1.class, R.layout.widget_balance));
		// The next scheduled alarm is the hourly balance refresh, 3600000 ms. It is fired with the
		// screen off, and the balance still loads.
		ScheduledAlarm hourly = alarms().peekNextScheduledAlarm();
		assertEquals(3600000, hourly.interval);
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
		alarms().fireAlarm(hourly);
		waitFor(() -> text(widget, R.id.balance).length() > 0);
		// The balance is stored as 1234 and shown divided by 100 as 12.34€.
		assertEquals("12.34€", text(widget, R.id.balance));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_frame).getVisibility());
		assertEquals(1234f, prefs.getFloat("prefs_current_balance", 0), 0.01);
		// The request must carry the stored username, password and operator.
		assertTrue(server.requests().toString().contains("balance.php phonenumber=2222&username=max&password=geheim&providerid=7"));
	}

	@Test
	public void reloadButtonLoadsTheBalanceAndCountsManualReloads() throws Exception {
		prefs.edit().putString("prefs_login_username", "max").putString("prefs_login_password", "geheim")
				.putString("prefs_login_operator", "7").putFloat("prefs_current_balance", 100f).commit();
		View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider4x1.class, R.layout.widget_balance));
		ShadowLooper.idleMainLooper();
		// A stored 100 is shown as 1.00€, again divided by 100.
		assertEquals("1.00€", text(widget, R.id.balance));
		click(widget, R.id.update_manual);
		waitFor(() -> text(widget, R.id.balance).equals("12.34€"));
		assertEquals("12.34€", text(widget, R.id.balance));
		// With the first click these make three manual reloads. The fourth click only shows the
		// reload_max toast, so the counter stays at 3 and the server sees three balance requests.
		click(widget, R.id.update_manual);
		click(widget, R.id.update_manual);
		assertNull(ShadowToast.getTextOfLatestToast());
		click(widget, R.id.update_manual);
		assertEquals(app.getString(R.string.reload_max), ShadowToast.getTextOfLatestToast());
		assertEquals(3, prefs.getInt("prefs_manual_widget_update_count", 0));
		// The reloads run asynchronously, so the test waits for three requests, idles the looper,
		// and counts again in case a late extra request arrives.
		waitFor(() -> server.requests().stream().filter(r -> r.contains("balance.php")).count() == 3);
		ShadowLooper.idleMainLooper();
		assertEquals(3, server.requests().stream().filter(r -> r.contains("balance.php")).count());
	}

	@Test
	public void endOfACallAsksTheBalanceServiceAndAnUnknownAccountStoresNothing() throws Exception {
		// The phone-state broadcast is sent before the call states change so that the receiver is
		// set up to hear them.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		ShadowLooper.idleMainLooper();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Going from off-hook to idle marks the end of a call, which leads to a balance request.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		ShadowLooper.idleMainLooper();
		waitFor(() -> BalanceHelper.gutigsResponce != null);
		// A response with result code 1 leaves prefs_current_balance unset.
		assertEquals(1, BalanceHelper.gutigsResponce.getResultCode());
		assertFalse(prefs.contains("prefs_current_balance"));
	}
}
