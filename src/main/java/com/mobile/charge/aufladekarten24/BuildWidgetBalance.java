/*
 * Fills a home-screen widget's RemoteViews with the account balance, either as text or as a drawn
 * tachometer image. It also wires the buttons either to open CriditActivity on a given tab or to
 * broadcast a balance reload. The balance comes from default SharedPreferences, stored in cents
 * under prefs_current_balance, and Float.MIN_VALUE marks that no balance has been saved yet.
 * isUserInitialized uses that marker to decide which views buildDigitalBalance shows.
 */
package com.mobile.charge.aufladekarten24;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.text.DecimalFormat;

public class BuildWidgetBalance {

	private static final String TAG = BuildWidgetBalance.class.getName();

	public static void buildDigitalBalance(Context context,
			RemoteViews rView, double balance, int layoutId) {

		MyLog.d(TAG, "buildDigitalBalance");

		MyLog.d(TAG, " formatted balance: " + balance);
		String formatted_Bal = null;
		// The pattern always gives two decimals and at least one integer digit, using the default
		// locale's separator: 12.5 becomes "12.50", or "12,50" in a German locale, and then
		// "12,50€".
		DecimalFormat df = new DecimalFormat("##0.00");
		formatted_Bal = df.format(balance);
		formatted_Bal = formatted_Bal + "\u20ac";

		rView.removeAllViews(R.id.widget_content_frame);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Charge-only mode hides both the balance and the mask and returns early, leaving only the
		// charge button and the icon, which both open tab 1.
		if (prefs.getBoolean("prefs_charge_only", false)) {
			MyLog.d(TAG, "isChargeOnly");
			rView.setViewVisibility(R.id.mask_frame, View.GONE);
			rView.setViewVisibility(R.id.widget_frame, View.GONE);
			rView.setViewVisibility(R.id.button_charge_frame, View.VISIBLE);
			rView.setViewVisibility(R.id.separator, View.VISIBLE);
			rView.setViewVisibility(R.id.button_configure_frame, View.GONE);

			setClickListener(context, rView, R.id.widget_small_icon, 1);
			setClickListener(context, rView, R.id.button_charge, 1);

			// allow user to interact with widget but don't show balance
			return;
		} else {
			MyLog.d(TAG, "formatted: " + formatted_Bal);
			if (isUserInitialized(context)) {
				rView.setViewVisibility(R.id.mask_frame, View.GONE);
				rView.setViewVisibility(R.id.widget_frame, View.VISIBLE);
				rView.setViewVisibility(R.id.button_charge_frame, View.GONE);
				rView.setTextViewText(R.id.balance, formatted_Bal);
				rView.setViewVisibility(R.id.separator, View.VISIBLE);
				rView.setViewVisibility(R.id.button_configure_frame,
						View.GONE);
				// Below 3 the text colour is not set here, so it keeps whatever the layout or an
				// earlier update gave it.
				if (balance >= 3)
				{
					rView.setTextColor(R.id.balance, Color.WHITE);
				}
				setClickListener(context, rView, R.id.widget_small_icon, 0);
				setClickListener(context, rView, R.id.button_charge, 1);
				setReloadClickListener(context, rView);
			} else {
				// When no balance has been saved yet, the mask shows prefs_widget_text_config or
				// falls back to widget_mask_default_text, the configure button is shown, and no
				// reload listener is set.
				rView.setViewVisibility(R.id.mask_frame, View.VISIBLE);
				rView.setViewVisibility(R.id.widget_frame, View.GONE);
				rView.setViewVisibility(R.id.button_charge_frame, View.GONE);
				String mask = prefs.getString("prefs_widget_text_config",
						context.getString(R.string.widget_mask_default_text));
				rView.setTextViewText(R.id.mask, mask);
				rView.setViewVisibility(R.id.separator, View.GONE);
				rView.setViewVisibility(R.id.button_configure_frame,
						View.VISIBLE);
				setClickListener(context, rView, R.id.widget_small_icon, 0);
				setClickListener(context, rView, R.id.button_charge, 1);
			}
		}
	}

	public static void buildDigitalBalance2x1(Context context,
			RemoteViews rView, double balance) {

		buildDigitalBalance(context, rView, balance, R.layout.row_edit);
	}

	public static void buildDigitalBalance4x1(Context context,
			RemoteViews rView, double balance) {

		buildDigitalBalance(context, rView, balance, R.layout.row_option);
	} 

	public static void buildDigitalBalance4x2(Context context,
			RemoteViews rView, double balance) {

		buildDigitalBalance(context, rView, balance, R.layout.row_pdf);
	}

	public static void buildTachoBalance(Context context, RemoteViews rView,
			double balance) {

		rView.removeAllViews(R.id.widget_content_frame);

		MyLog.d(TAG, "new tacho balance: " + balance);

		// Converts 180 dp to pixels, e.g. 360 px at density 2, so the tachometer is drawn into a
		// 600 by 360 bitmap; scaling it to 150 dp high (300 px) then gives a width of 600*300/360
		// = 500 px.
		int widthHi = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 180.0F, context.getResources()
						.getDisplayMetrics());

		Tachometer tacho = new Tachometer(context, null);
		tacho.measure(600, widthHi);
		tacho.layout(0, 0, 600, widthHi);

		tacho.setBalance(balance);

		Bitmap bitmap = Bitmap.createBitmap(600, widthHi,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		tacho.draw(canvas);

		bitmap = scaleDownBitmap(bitmap, 150, context);

		RemoteViews imageView = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout);
		imageView.setImageViewBitmap(R.id.widget_image, bitmap);

		rView.addView(R.id.widget_content_frame, imageView);
		rView.setViewVisibility(R.id.separator, View.VISIBLE);
		rView.setViewVisibility(R.id.button_configure_frame, View.GONE);
		setClickListener(context, rView, R.id.widget_small_icon, 0);
		setClickListener(context, rView, R.id.button_charge, 1);
	}

	/**
	 * Returns the user account balance
	 */
	public static float getBalance(Context context) {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		// Float.MIN_VALUE is the smallest positive float and serves as the not-set marker; a
		// stored value in cents is divided by 100, so 1250 gives 12.5.
		float balance = Float.MIN_VALUE;
		try {
			balance = prefs.getFloat("prefs_current_balance", Float.MIN_VALUE);
			if (balance != Float.MIN_VALUE) {
				balance = balance / 100;
			}

		} catch (ClassCastException e) {
			// Reached when the key holds a long instead of a float; the value is rewritten as a
			// float so later reads take the normal path, and is then converted from cents the same
			// way.
			Long balanceLong = prefs.getLong("prefs_current_balance",
					Long.MIN_VALUE);
			if (balanceLong != Long.MIN_VALUE) {
				balance = balanceLong;
				SharedPreferences.Editor editor = prefs.edit();
				editor.putFloat("prefs_current_balance", balance);
				SharedPreferencesHelper.savePreferences(editor);
				balance = balance / 100;
			}
		}
		return balance;
	}

	public static boolean isUserInitialized(Context context) {
		float balance = getBalance(context);
		MyLog.d(TAG, "isUserInitialized: " + balance);
		return !(balance == Float.MIN_VALUE);
	}

	public static Bitmap scaleDownBitmap(Bitmap photo, int newHeight,
			Context context) {

		// Integer arithmetic truncates both sizes, and the width keeps the source's aspect ratio.
		int heightScaled = (int) (context.getResources()
				.getDisplayMetrics().density * newHeight);

		int widthScaled = photo.getWidth() * heightScaled / photo.getHeight();

		return Bitmap.createScaledBitmap(photo, widthScaled, heightScaled, true);
	}

	private static void setClickListener(Context context, RemoteViews rView,
			int widgetId, int tabNumber) {
		Intent intent = new Intent(context, CriditActivity.class);
		intent.putExtra("extra_tab_to_open", tabNumber);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code tabNumber + 1 keeps the tab 0 and tab 1 PendingIntents apart; with the same
		// code and flags 0 the system would hand back one shared PendingIntent, because extras are
		// not compared when intents are matched.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				tabNumber + 1, intent, 0);
		rView.setOnClickPendingIntent(widgetId, pendingIntent);
	}

	private static void setReloadClickListener(Context context,
			RemoteViews rView) {
		Intent reload = new Intent(
				"com.mobile.charge.aufladekarten24.action.UPDATE_BALANCE");
		reload.putExtra("extra_force_update_manual", true);
		rView.setOnClickPendingIntent(R.id.update_manual,
				PendingIntent.getBroadcast(context, 100, reload, 0));
	}
}
