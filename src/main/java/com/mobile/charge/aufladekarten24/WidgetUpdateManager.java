/*
 * Schedules and runs periodic balance refreshes for the home-screen widgets. One lazily created
 * manager holds a broadcast PendingIntent aimed at WidgetReceiver; its methods set or cancel a
 * repeating wakeup alarm and record the next time under prefs_next_alarm in the default shared
 * preferences. When the alarm fires, WidgetReceiver first schedules the next one, then limits
 * manual refreshes to three a day and fetches the balance unless the screen is on and no forced
 * update was asked for.
 */
package com.mobile.charge.aufladekarten24;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.Calendar;

public class WidgetUpdateManager {
	
	private final static String TAG = WidgetUpdateManager.class.getName();
	
	private AlarmManager mAlarmManager;
	private PendingIntent mAlarmPendingIntent;
	private Context mContext;
	
	private static WidgetUpdateManager instance = null;
	
	private WidgetUpdateManager(Context context) {
		mContext = context;
		Intent intent = new Intent(context, WidgetReceiver.class);
		// Request code 0 and an intent naming only the receiver class, so cancel matches the alarm
		// that setRepeating set with this same object.
		mAlarmPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
	}
	
	   
	/**
	 * Returns the interval in hours; the result is 1 on every call, so setupAlarm uses one hour.
	 */
	private static int getAlarmHours(Context context) {
		
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		prefs.getString("prefs_login_username", "");
		prefs.getString("prefs_login_password", "");

		return 1;
	}
	
	/**
	 * The context given on the first call is kept for all later calls; contexts passed afterwards
	 * are ignored.
	 */
	public static WidgetUpdateManager getInstance(Context context) {
		
		if(instance == null) {
			instance = new WidgetUpdateManager(context);
		}
		return instance;
	}
	
	/**
	 * Sets a repeating RTC_WAKEUP alarm one interval from now and stores that start time, which
	 * startAlarm later compares with the clock.
	 */
	private void setupAlarm(SharedPreferences prefs) {
		
		AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			
		int hours = getAlarmHours(mContext);

		// 1 hour gives 3600000 ms. A result of 0 or less schedules nothing and leaves the stored
		// time unchanged.
		long milisInterval = hours * AlarmManager.INTERVAL_HOUR;

		if (milisInterval > 0) {
			long nextAlarm = System.currentTimeMillis() + milisInterval;

			SharedPreferences.Editor editor = prefs.edit();
			MyLog.d(TAG, "nextAlarm: " + nextAlarm);
			editor.putLong("prefs_next_alarm", nextAlarm);
			SharedPreferencesHelper.savePreferences(editor);
			mgr.setRepeating(AlarmManager.RTC_WAKEUP, nextAlarm,
					milisInterval, mAlarmPendingIntent);
		}
		
	}
	
	/**
	 * Writes 0 as the next alarm time, which startAlarm treats as no alarm stored, then cancels
	 * the broadcast.
	 */
	public void cancelAlarm() {

		MyLog.d(TAG, "cancel the alarm");

		AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mContext.getApplicationContext());
		long nextAlarm = 0;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("prefs_next_alarm", nextAlarm);
		SharedPreferencesHelper.savePreferences(editor);
		mgr.cancel(mAlarmPendingIntent);

	}
	
	public void resetAlarm() {
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mContext.getApplicationContext());
		setupAlarm(prefs);
	}
	
	public void startAlarm() {

		MyLog.d(TAG, "startAlarm");
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mContext.getApplicationContext());
		long nextAlarm = prefs.getLong("prefs_next_alarm", 0);

		// For example, a stored time half an hour ahead is left alone, while one from yesterday
		// schedules a new alarm an hour from now.
		Calendar alarmTime = Calendar.getInstance();
		alarmTime.setTimeInMillis(nextAlarm);
		Calendar currentTime = Calendar.getInstance();

		// set up a new alarm when none is stored or the stored one has passed
		if (nextAlarm == 0 || alarmTime.before(currentTime)) {
			setupAlarm(prefs);
		} else {
			MyLog.d(TAG, "alarm is available - do nothing");
			MyLog.d(TAG, "nextAlarm: " + nextAlarm);
		}

	}
	 
	
	public static class WidgetReceiver extends BroadcastReceiver {

		/**
		 * check if manual update is allowed 
		 * 
		 * @param prefs
		 * @return
		 */
		private boolean checkManualUpdateAllowed(SharedPreferences prefs) {
			
			// Allows at most three manual refreshes per calendar day. With no stored time the
			// default is now, so the first request counts as today with count 0. Counts 0, 1 and 2
			// are saved as 1, 2 and 3 and allowed; a stored 3 is refused without writing. A stored
			// day other than today restarts the count at 1.
			MyLog.d(TAG, "checkManualUpdateAllowed");
			boolean doUpdate = true;
			
			long last = prefs.getLong("prefs_last_manual_widget_update", Calendar.getInstance().getTimeInMillis());
			int updateCount = prefs.getInt("prefs_manual_widget_update_count", 0);
			
			Calendar lastUpdateDate = Calendar.getInstance();
			lastUpdateDate.setTimeInMillis(last);
			if(!isToday(lastUpdateDate)) {
				MyLog.d(TAG, "not is today");
				saveUpdateCount(prefs, 1);
			} else {
				MyLog.d(TAG, "is today");
				if(updateCount >= 3) {
					MyLog.d(TAG, "update count > 3");
					doUpdate = false;
				} else {
					MyLog.d(TAG, "update count: " + updateCount);
					saveUpdateCount(prefs, ++updateCount);
				}
			}
			
			return doUpdate;
		}

		/**
		 * 
		 * @param prefs
		 * @param cnt
		 */
		public void saveUpdateCount(SharedPreferences prefs, int cnt) {
			
			// The current time is saved with the count, so each allowed request also moves the
			// stored day to today.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("prefs_manual_widget_update_count", cnt);
			editor.putLong("prefs_last_manual_widget_update", Calendar.getInstance().getTimeInMillis());
			SharedPreferencesHelper.savePreferences(editor);
		}
		
		/**
		 * 
		 * @param lastClick
		 * @return
		 */
		private boolean isToday(Calendar lastClick) {
						
			// Compares day, month and year in the default time zone and ignores the time of day,
			// so 23:59 and 00:01 on the next day are different days.
			Calendar now = Calendar.getInstance();
			if(lastClick.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
					&& lastClick.get(Calendar.MONTH) == now.get(Calendar.MONTH) 
					&& lastClick.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
				return true;
			}
			
			return false;
		}
		

		@Override
		public void onReceive(Context context, Intent intent) {
			
			
			MyLog.d(TAG, "onReceive");
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context.getApplicationContext());
			
			// setup next alarm
			WidgetUpdateManager.getInstance(context).setupAlarm(prefs);
				
			// The next alarm was already scheduled above, so it stays in place even when the
			// isGutigs check or the early return below skips the refresh.
			Balance model = new Balance(context);
			
			MyLog.d(TAG, "check extras");
			intent.getExtras();
			boolean foreceUpdate = intent.getBooleanExtra("extra_force_update", false);
			boolean foreceUpdateManual = intent.getBooleanExtra("extra_force_update_manual", false);
			
			if(model.isGutigs()) {
			
				MyLog.d(TAG, "has extras: " + foreceUpdateManual);
				
				if(foreceUpdateManual) {
					MyLog.d(TAG, "foreceUpdateManual");
					boolean doUpdate = checkManualUpdateAllowed(prefs);
					if(!doUpdate) {
						
						// Shows the stored limit text, or the reload_max string when none is
						// stored, and returns before the alarm reset and the balance request.
						String max = prefs.getString("widget_reloadmax_text", context.getString(R.string.reload_max));
						Toast.makeText(context, max, Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				// reset alarm
				WidgetUpdateManager.getInstance(context).resetAlarm();
				
				// Timed alarms skip the fetch while the screen is on; either force extra fetches
				// whatever the screen state.
				if(((PowerManager) context.getApplicationContext()
						.getSystemService(Context.POWER_SERVICE)).isScreenOn()
						&& !foreceUpdate
						&& !foreceUpdateManual) {
					
					MyLog.d(TAG, "do not update widget balance - screen is on");
				} else {
						model.getBalance(null);
				}

				
			}
		}
		

	}
	
}
