/*
 * Receives the widget-update broadcast, reads the current balance and redraws every balance
 * widget. A partial wake lock is held around the work so the CPU stays on while the balance is
 * read and the widgets are pushed.
 */
package com.mobile.charge.aufladekarten24;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.RemoteViews;

public class AlarmManagerBroadcastReceiver4x2 extends BroadcastReceiver {

	public static final String ACTION_APP_RUNNGING = "com.mobile.charge.aufladekarten24.APP_RUNNING";

	private static final String TAG = AlarmManagerBroadcastReceiver4x2.class.getName();

	/**
	 * Pushes the same views to every widget instance of the balance widget (WidgetProvider4x1).
	 */
	public static void update4x2Widgets(final Context context, final double balance,
			final AppWidgetManager appWidgetManager) {
		RemoteViews views4x1 = new RemoteViews(context.getPackageName(), R.layout.widget_balance);
		ComponentName widgetComponent4x1 = new ComponentName(context, WidgetProvider4x1.class);
		BuildWidgetBalance.buildDigitalBalance4x2(context, views4x1, balance);
		// getAppWidgetIds returns every placed instance of the provider, so this one RemoteViews
		// updates all of them at once.
		appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(widgetComponent4x1), views4x1);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		MyLog.d(TAG, "onReceive: " + intent.getAction());
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running without turning on the screen.
		final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");

		wl.acquire();

		// The null check comes before equals, because a broadcast may carry no action. Any other
		// action only acquires and releases the lock.
		if (intent.getAction() != null
				&& intent.getAction().equals("com.mobile.charge.aufladekarten24.action.UPDATE_WIDGET_DATA")) {
			MyLog.d(TAG, "do the update");
			double balance = BuildWidgetBalance.getBalance(context);
			update4x2Widgets(context, balance, AppWidgetManager.getInstance(context));
		}

		wl.release();
	}

}
