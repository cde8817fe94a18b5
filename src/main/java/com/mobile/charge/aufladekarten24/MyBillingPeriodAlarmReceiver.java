/*
 * Keeps the stored billing period start current. When the daily date-update broadcast arrives, it
 * reads the single balance row and parses its period start date. It then moves that date forward
 * in whole weekly, two-week or monthly steps until it reaches the period containing today, and
 * rewrites the row with the new date and every other value unchanged. onReceive holds a partial
 * wake lock around updateDate and the following Util.updateTraffics call. The adapter and cursor
 * live in static fields shared by every call.
 */
package com.mobile.charge.aufladekarten24;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.PowerManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MyBillingPeriodAlarmReceiver extends BroadcastReceiver {
	private static final String TAG = MyBillingPeriodAlarmReceiver.class.getName();
	private final int ALARM_ID = 0;
	/**
	 * Action used by MyBillingPeriodAlarm for its daily alarm; onReceive does no update for
	 * broadcasts with any other action.
	 */
	public static final String ACTION_AUTO_UPDATE_DATE = "com.mobile.charge.aufladekarten24.action.intent.action.AUTO_UPDATE_DATE";
	private static long INTERVAL_MILLIS = 0;
	private static int INTERVAL_Days = 0;
	private static BallanceDbAdapter dbHelper;
	static Cursor c;


	/**
	 * Only SQLiteException is caught. A stored date not in the shape weekday, space,
	 * day-month-year throws from the split indexing or from Integer.valueOf, and finally still
	 * closes the adapter and cursor.
	 */
	public static void updateDate(Context context){
		try {
			dbHelper = new BallanceDbAdapter(context);
			dbHelper.open();

			c=dbHelper.fetchAllCHECBALLANCE();
			if(c.getCount()>0){
				String mBallance_freq = c.getString(c.getColumnIndex("widget_freq"));
				String mBallance_festnetz_flat = c.getString(c.getColumnIndex("festnetz_flat"));
				String mBallance_sms_flat = c.getString(c.getColumnIndex("sms_flat"));
				String mBallance_net_flat = c.getString(c.getColumnIndex("net_flat"));
				String mBallance_AKTUEL_MIN = c.getString(c.getColumnIndex("aktuel_min"));
				String mBallance_AKTUEL_SMS = c.getString(c.getColumnIndex("aktuel_sms"));
				String mBallance_AKTUEL_NET_VOLUM = c.getString(c.getColumnIndex("aktuel_net_volum"));
				String mBallance_FREE_MIN = c.getString(c.getColumnIndex("free_min"));
				String mBallance_FREE_SMS = c.getString(c.getColumnIndex("free_sms"));
				String mBallance_FREE_NET_VOLUM = c.getString(c.getColumnIndex("free_net_volum"));
				String mBallance_allnet_flat = c.getString(c.getColumnIndex("allnet_flat"));
				String mBallance_merge_min_sms = c.getString(c.getColumnIndex("merge_min_sms"));
				String mBallance_abrechnung_zeit_raum = c.getString(c.getColumnIndex("abrechnung_zeit_raum"));
				String mBallance_abrechnung_zeit_raum_date = c.getString(c.getColumnIndex("abrechnung_zeit_raum_date"));
				String mBallance_taktung_freq = c.getString(c.getColumnIndex("taktung_freq"));


				Calendar ncalendar = Calendar.getInstance();
				Calendar ncalendar2 = Calendar.getInstance();
				Calendar mcalendar = Calendar.getInstance();

				// stored date format: "<weekday> <day>-<month>-<year>"
				String[] Block=mBallance_abrechnung_zeit_raum_date.toString().split("-");
				// Example: a value "Friday 5-3-" followed by the year splits on "-" into "Friday
				// 5", "3" and the year. The day is the part after the space in the first piece, so
				// the weekday itself must contain no space or "-".
				String Block_day=Block[0].toString();
				Block_day=Block_day.toString().split(" ")[1].toString();
				String Block_month=Block[1].toString();
				String Block_year=Block[2].toString();

				int mDate_day=Integer.valueOf(Block_day);
				int mDate_month=Integer.valueOf(Block_month);
				int mDate_year=Integer.valueOf(Block_year);

				// Cleared first, so only day, month and year are set: the start is at midnight and
				// the loop compares it with now at the day.
				Calendar date = Calendar.getInstance();
				date.clear();

				date.set(Calendar.DAY_OF_MONTH, mDate_day);
				// Calendar.MONTH is zero-based, so a stored month 3 becomes 2.
				date.set(Calendar.MONTH,mDate_month-1);
				date.set(Calendar.YEAR,mDate_year);

				ncalendar = Calendar.getInstance();				
				ncalendar2 = Calendar.getInstance();
				ncalendar.setTime(date.getTime());
				ncalendar2.setTime(date.getTime());
				Long Now_time2=ncalendar.getTimeInMillis();


				// advance the period start until the current period is reached
				if(mBallance_abrechnung_zeit_raum.equals(context.getResources().getString(R.string.title_weekly))){
					// INTERVAL_MILLIS is measured between the start and the start plus 7 days in
					// the default time zone, not taken as a fixed constant. The loop steps while
					// start <= now - interval. Example: a start 20 days ago moves to 13 days ago,
					// then to 6 days ago, and stops because 6 days ago is later than now minus 7
					// days. A start in the future is left unchanged.
					ncalendar2.add(Calendar.DAY_OF_YEAR, 7);
					long Next_time=ncalendar2.getTimeInMillis();
					long Now_time=ncalendar.getTimeInMillis();
					INTERVAL_MILLIS = Next_time-Now_time;
					INTERVAL_Days= 7;
					while(ncalendar.getTimeInMillis()<=mcalendar.getTimeInMillis()-INTERVAL_MILLIS){
						ncalendar.add(Calendar.DAY_OF_YEAR, 
								INTERVAL_Days);
					}
				}else if(mBallance_abrechnung_zeit_raum.equals(context.getResources().getString(R.string.title_tow_week))){
					// Same rule with 14-day steps: a start 30 days ago becomes 16 days ago, then 2
					// days ago, and stops there.
					ncalendar2.add(Calendar.DAY_OF_YEAR, 14);
					long Next_time=ncalendar2.getTimeInMillis();
					long Now_time=ncalendar.getTimeInMillis();
					INTERVAL_MILLIS = Next_time-Now_time;
					INTERVAL_Days= 14;
					while(ncalendar.getTimeInMillis()<=mcalendar.getTimeInMillis()-INTERVAL_MILLIS){
						ncalendar.add(Calendar.DAY_OF_YEAR, INTERVAL_Days);
					}
				}else if(mBallance_abrechnung_zeit_raum.equals(context.getResources().getString(R.string.title_monthly))){
					// Month lengths vary, so this branch moves start and end together by one
					// calendar month while the end is not after now. Example: on the 25th, a start
					// on the 10th two months back advances twice to the 10th of the current month.
					// Any other period value leaves the date unchanged.
					ncalendar2.add(Calendar.MONTH, 1);
					long Next_time=ncalendar2.getTimeInMillis();
					long Now_time=ncalendar.getTimeInMillis();
					INTERVAL_MILLIS = Next_time-Now_time;
					while(ncalendar2.getTimeInMillis()<=mcalendar.getTimeInMillis()){
						ncalendar.add(Calendar.MONTH, 1);
						ncalendar2.add(Calendar.MONTH, 1);
					}
				}
				// The date was built from a cleared calendar, so it is already at midnight; this
				// keeps it there.
				ncalendar.set(Calendar.HOUR_OF_DAY, 0);						
				ncalendar.clear(Calendar.HOUR);
				ncalendar.clear(Calendar.MINUTE);
				ncalendar.clear(Calendar.SECOND);
				ncalendar.clear(Calendar.MILLISECOND);


				String mDate="";

				// The weekday name is written in German or French according to markers in the
				// app_lang resource, and in English for any other value.
				String App_Lang=context.getResources().getString(R.string.app_lang);
				SimpleDateFormat weekdayFormat;
				// check the App language
				if(App_Lang.contains("4l5u6de")){      
					weekdayFormat = new SimpleDateFormat("EEEE", Locale.GERMAN);
				}else if(App_Lang.contains("8m5n7fr")){
					weekdayFormat = new SimpleDateFormat("EEEE", Locale.FRENCH);
				}else{
					weekdayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
				}

				Calendar adate = Calendar.getInstance();	
				adate.setTime(ncalendar.getTime());
				int month=adate.get(Calendar.MONTH)+1;
				int day=adate.get(Calendar.DAY_OF_MONTH);
				int year=adate.get(Calendar.YEAR);
				String weekDay = weekdayFormat.format(adate.getTime());
				// Day and month are written without zero padding, and the month is 1-based again:
				// day 5 of month index 2 gives "5-3-" followed by the year. With the weekday
				// prefix, this is the same shape the parser above reads.
				mDate=day + "-" + (month) + "-" + year;
				mDate=weekDay + " " +mDate;


				String zeit_raum_date=mDate;


				// The table holds one row. It is cleared and then recreated with every value read
				// above, with only the period date replaced.
				dbHelper.deleteAllCHECBALLANCE();
				dbHelper.createCHECBALLANCE(mBallance_freq, mBallance_taktung_freq,
						mBallance_festnetz_flat, mBallance_sms_flat, mBallance_net_flat, 
						mBallance_AKTUEL_MIN, mBallance_AKTUEL_SMS, mBallance_AKTUEL_NET_VOLUM, 
						mBallance_FREE_MIN, mBallance_FREE_SMS, mBallance_FREE_NET_VOLUM, 
						mBallance_allnet_flat, mBallance_merge_min_sms, mBallance_abrechnung_zeit_raum
						, zeit_raum_date);				

			}


		}catch(SQLiteException e) {
			dbHelper.close();
			if(c!=null) c.close();
		}finally{ dbHelper.close();
		if(c!=null) c.close();}


	}

	@Override
	public void onReceive(Context context, Intent intent) {
		MyLog.d(TAG, "onReceive: " + intent.getAction());


		// A partial wake lock keeps the CPU running while the database work in this call
		// completes; it is released at the end of onReceive.
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
		wl.acquire();

		if (intent.getAction() != null &&
				intent.getAction().equals(ACTION_AUTO_UPDATE_DATE)) {
			MyLog.d(TAG, "do the Date update");
			updateDate(context);

			// Runs only after updateDate has rewritten the period date.
			Util.updateTraffics(context);

		}

		wl.release();
	}

}
