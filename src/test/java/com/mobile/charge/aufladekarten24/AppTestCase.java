package com.mobile.charge.aufladekarten24;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.mobile.charge.aufladekarten24.stub.ShopServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone for the tests: a SIM on the Vodafone.de network in Germany with its own number, the
 * app pointed at the stand-in shop server, and the app's data folder where the code opens it by
 * path.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	static final String PHONE_NR = "01721234567";
	static final String DB_DIR = "/data/data/com.mobile.charge.aufladekarten24/databases";

	Application app;
	ShopServer server;

	@Before
	public void setUpPhone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new ShopServer().start();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prefs_server_url", server.url()).commit();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
				Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS,
				Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setNetworkOperatorName("Vodafone.de");
		shadowOf(tm).setNetworkCountryIso("de");
		shadowOf(tm).setLine1Number(PHONE_NR);
		linkDataFolder(app);
	}

	@After
	public void tearDownServer() {
		server.stop();
	}

	/** The code opens its database by the phone's path: there the host shows the app's own folder. */
	static void linkDataFolder(Context context) throws Exception {
		File dbDir = context.getDatabasePath("Aufladekarten24.db").getParentFile();
		dbDir.mkdirs();
		Path link = Paths.get(DB_DIR);
		Files.createDirectories(link.getParent());
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, dbDir.toPath());
	}

	/** The first install's database step, as InstallActivity runs it. */
	void install() {
		CommentsDataSource datasource = new CommentsDataSource(app);
		datasource.open();
		datasource.close();
	}

	SQLiteDatabase db() {
		return SQLiteDatabase.openDatabase(app.getDatabasePath("Aufladekarten24.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** The first column of the first row that the query gives, from the app's database. */
	String column(String sql, String... args) {
		SQLiteDatabase db = db();
		try (Cursor c = db.rawQuery(sql, args)) {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	void exec(String sql, Object... args) {
		SQLiteDatabase db = db();
		try {
			db.execSQL(sql, args);
		} finally {
			db.close();
		}
	}

	/** Runs the main looper until the condition holds, for work that a background task finishes. */
	static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Presses the button of the screen that shows this label, as the user would; fails when there is none. */
	static void press(Activity screen, int label) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(label), View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v.isClickable() && ((TextView) v).getText().toString().equals(screen.getString(label))) {
				v.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no button " + screen.getString(label));
	}

	/** The activity that the last startActivity of the app asked for. */
	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}
}
