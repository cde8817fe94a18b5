/*
 * Logs the widget lifecycle callbacks and passes each one on to AppWidgetProvider. When the first
 * widget instance is enabled, it starts WidgetUpdateManager's alarm and then calls
 * Util.updateWidgets right away, so content is built without waiting for the alarm.
 */
package com.mobile.charge.aufladekarten24;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class BaseWidgetProvider extends AppWidgetProvider {

	private static final String TAG = BaseWidgetProvider.class.getName();

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		MyLog.d(TAG, "onDeleted");
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		MyLog.d(TAG, "onDisabled");
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		MyLog.d(TAG, "onEnabled");
		WidgetUpdateManager.getInstance(context).startAlarm();
		// force update when one widget appears
		Util.updateWidgets(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		MyLog.d(TAG, "onreceive");
	}
}
