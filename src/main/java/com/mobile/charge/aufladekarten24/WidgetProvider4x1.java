/*
 * Handles widget updates for this provider by reading the saved balance through BuildWidgetBalance
 * and passing it to the shared 4x2 update routine, logging each call.
 */
package com.mobile.charge.aufladekarten24;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public class WidgetProvider4x1 extends BaseWidgetProvider {

	private static final String TAG = WidgetProvider4x1.class.getName();

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		MyLog.d(TAG, "onUpdate");
		
		float balance = BuildWidgetBalance.getBalance(context);
		AlarmManagerBroadcastReceiver4x2.update4x2Widgets(context, balance,
				AppWidgetManager.getInstance(context));
		
	}

}
