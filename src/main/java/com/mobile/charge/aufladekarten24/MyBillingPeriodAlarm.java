/*
 * Reads the billing period setting from the stored balance row and, unless it is empty or equals
 * the no-limit title, schedules a daily wake-up alarm at the next midnight that broadcasts
 * MyBillingPeriodAlarmReceiver.ACTION_AUTO_UPDATE_DATE. startAlarm and stopAlarm build the same
 * broadcast intent with the same request code, so a later startAlarm replaces the scheduled alarm
 * and stopAlarm cancels it.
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
 * Schedules a daily alarm at midnight that updates the stored billing period date.
 *
 */
public class MyBillingPeriodAlarm {
	private static final String TAG = MyBillingPeriodAlarm.class.getName();

	/**
	 * Request code shared by startAlarm and stopAlarm, so that both refer to the same pending
	 * broadcast.
	 */
	private final int ALARM_ID = 15;
	private long INTERVAL_MILLIS = 0;
	private int INTERVAL_Days = 0;
	private Context mContext;
	int Billing_Period=604800000;
	String mBilling_Period="";
	String mBilling_Period_date="";
	private BallanceDbAdapter dbHelper;
	Cursor c;


	public MyBillingPeriodAlarm(Context context) {
		mContext = context;
	}

	public void startAlarm() {
		MyLog.d(TAG, "Alarm : " + "startAlarm()");
		try {
			dbHelper = new BallanceDbAdapter(mContext);
			dbHelper.open();
			// Only the first row is read. With no rows, mBilling_Period keeps its earlier value,
			// which is empty on a new instance, and no alarm is set.
			c=dbHelper.fetchAllCHECBALLANCE();
			if(c.getCount()>0){
				mBilling_Period=c.getString(c.getColumnIndex("abrechnung_zeit_raum"));
				mBilling_Period_date=c.getString(c.getColumnIndex("abrechnung_zeit_raum_date"));

			}
		} catch(SQLiteException e) {
			dbHelper.close();
			c.close();
		}finally{ dbHelper.close();
		c.close();}


		if(!(mBilling_Period.equals(mContext.getResources().getString(R.string.title_abrechnung_no_limit)))
				&& !(mBilling_Period.equals("")) && !(mBilling_Period.equals(null))){

			Calendar scalendar = Calendar.getInstance();
			scalendar.add(Calendar.MILLISECOND, 10000);

			// next midnight
			Calendar mcalendar = Calendar.getInstance();
			// Example: called at 14:30, this moves to the next day and zeroes hour, minute, second
			// and millisecond, giving 00:00:00.000 of the following day as the first trigger time.
			mcalendar.add(Calendar.DAY_OF_YEAR, 1);
			mcalendar.set(Calendar.HOUR_OF_DAY, 0);							
			mcalendar.clear(Calendar.HOUR);
			mcalendar.clear(Calendar.MINUTE);
			mcalendar.clear(Calendar.SECOND);
			mcalendar.clear(Calendar.MILLISECOND);

			Intent updateIntent = new Intent(MyBillingPeriodAlarmReceiver.ACTION_AUTO_UPDATE_DATE);
			// FLAG_CANCEL_CURRENT drops any earlier pending broadcast with this request code and
			// intent, so repeated calls leave only one alarm.
			PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(mContext, ALARM_ID,
					updateIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

			// RTC_WAKEUP uses wall-clock time and wakes the device. The interval 1000*60*60*24 is
			// 86,400,000 ms, one day.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mcalendar.getTimeInMillis(),
					1000*60*60*24 , pendingUpdateIntent);
			MyLog.d(TAG, "Alarm gestartet: "+mcalendar.getTimeInMillis());

		}
	}

	public void stopAlarm() {
		MyLog.d(TAG, "Alarm : " + "stopAlarm()");

		Intent updateIntent = new Intent(MyBillingPeriodAlarmReceiver.ACTION_AUTO_UPDATE_DATE);
		PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(mContext, ALARM_ID,
				updateIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingUpdateIntent);
		MyLog.d(TAG, "Alarm gestopt");

	}

}
