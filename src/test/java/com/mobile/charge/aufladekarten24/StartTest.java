/*
 * Robolectric tests of the start-up path. The splash screen sends a first start to the installer
 * and a later start straight to MainActivity, and the update screen reloads providers and products
 * from the test server's feeds. Each test drives activities in order and reads the intents they
 * start through nextStarted(). It then checks the rows the app wrote, using column().
 */
package com.mobile.charge.aufladekarten24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestCase {

	@Test
	public void firstStartInstallsFromTheFeedsAndOpensTheHomeTab() throws Exception {
		// The splash screen is built first because it starts the installer, and the test later
		// hands the installer's result back to this same instance.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent install = nextStarted();
		assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());

		InstallActivity installer = Robolectric.buildActivity(InstallActivity.class, install).setup().get();
		View next = installer.findViewById(R.id.button1);
		// The next button becomes visible asynchronously, so the test waits for it before clicking
		// and before reading the tables the install fills.
		waitFor(() -> next.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		assertTrue(installer.isFinishing());
		// Returning RESULT_CANCELED to the splash screen leads it to start MainActivity; without
		// this step there is no MainActivity intent for nextStarted() to return.
		shadowOf(splash).receiveResult(install, android.app.Activity.RESULT_CANCELED, null);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

		// The feeds give seven products and provider id 7 named Vodafone D2, and a fresh install
		// stores login_status 0.
		assertEquals("7", column("select count(*) from tbl_productes"));
		assertEquals("Vodafone D2", column("select trim(categories_name) from tbl_cat_provider where categories_id = '7'"));
		assertEquals("0", column("select login_status from tbl_login"));

		GuthabenActivity home = start(GuthabenActivity.class);
		assertEquals(PHONE_NR, ((TextView) home.findViewById(R.id.TextView01)).getText().toString());
		assertEquals("Vodafone D2", ((TextView) home.findViewById(R.id.textView2)).getText().toString().trim());
	}

	@Test
	public void firstStartAfterABootReceiverMadeTheDatabaseOpensTheInstall() throws Exception {
		// The boot broadcast creates the database before any activity runs; the splash screen must
		// still treat this as a first start.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertNotNull(column("select _id from tbl_trafic_initial_calender"));
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertEquals(InstallActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void secondStartGoesStraightToMain() throws Exception {
		// After install() the splash screen skips the installer.
		install();
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void updateRebuildsProvidersAndProductsFromChangedFeeds() throws Exception {
		install();
		// Renaming the provider in the served data lets the test tell a rebuilt provider table
		// from the one install() left.
		server.setData(server.getData().replace("Vodafone D2", "Vodafone Neu"));
		UpdateScreen update = start(UpdateScreen.class);
		View next = update.findViewById(R.id.button1);
		// The table checks wait for the same visible next button that signals the end of loading
		// in the installer.
		waitFor(() -> next.getVisibility() == View.VISIBLE);
		assertEquals("Vodafone Neu", column("select trim(categories_name) from tbl_cat_provider where categories_id = '7'"));
		assertNotNull(column("select _id from tbl_productes"));
	}
}
