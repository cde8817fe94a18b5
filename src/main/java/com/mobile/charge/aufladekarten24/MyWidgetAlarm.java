/*
 * Reads the widget update frequency from the stored balance row. When it holds a number of
 * milliseconds, it schedules a repeating broadcast with the AUTO_UPDATE action at that interval.
 * stopAlarm cancels it through an equal pending intent built with the same action and request
 * code.
 */
package com.mobile.charge.aufladekarten24;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.util.Calendar;

/**
 * Schedules the repeating widget update alarm using the stored widget frequency.
 *
 */
public class MyWidgetAlarm {
	private final int ALARM_ID = 0;
	/**
	 * Holds 3 hours (10,800,000 ms) until startAlarm overwrites it; no alarm is ever scheduled
	 * with this default.
	 */
	private int INTERVAL_MILLIS =3*60*60*1000;
	private Context mContext;
	int Ballance_FREQ=3*60*60*1000;
	String mBallance_freq="";
	private BallanceDbAdapter dbHelper;
	Cursor c;


	public MyWidgetAlarm(Context context) {
		mContext = context;
	}

	public void startAlarm() {
		try {
			dbHelper = new BallanceDbAdapter(mContext);
			dbHelper.open();
			c=dbHelper.fetchAllCHECBALLANCE();
			if(c.getCount()>0){
				mBallance_freq=c.getString(c.getColumnIndex("widget_freq"));

			}
		} catch(SQLiteException e) {
			dbHelper.close();
			if(c!=null) c.close();
		}finally{ dbHelper.close();
		if(c!=null) c.close();}


		// "Auto", empty or null skip scheduling entirely. Any other value must be a decimal
		// integer, or Integer.parseInt throws NumberFormatException. Example: "3600000" first
		// fires one hour from now and then every hour.
		if(mBallance_freq!=null && !(mBallance_freq.equals("Auto")) && !(mBallance_freq.equals(""))){

			Ballance_FREQ=Integer.parseInt(mBallance_freq);
			INTERVAL_MILLIS=Ballance_FREQ;

			Calendar scalendar = Calendar.getInstance();
			scalendar.add(Calendar.MILLISECOND, INTERVAL_MILLIS);

			Intent updateIntent = new Intent("com.mobile.charge.aufladekarten24.action.intent.action.AUTO_UPDATE");
			PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(mContext, ALARM_ID,
					updateIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

			// RTC uses wall-clock time without waking the device, so an update that falls due
			// while the device sleeps is delivered when it next wakes.
			alarmManager.setRepeating(AlarmManager.RTC, scalendar.getTimeInMillis(),
					INTERVAL_MILLIS, pendingUpdateIntent);

		}
	}

	public void stopAlarm() {
		Intent updateIntent = new Intent("com.mobile.charge.aufladekarten24.action.intent.action.AUTO_UPDATE");
		PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(mContext, ALARM_ID,
				updateIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingUpdateIntent);
	}

}
