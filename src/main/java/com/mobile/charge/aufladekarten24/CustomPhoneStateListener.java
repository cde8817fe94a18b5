/*
 * Schedules a repeating wake-up alarm that broadcasts to the nested WidgetReceiver, and handles
 * that broadcast by refreshing the balance. A lazily created single instance holds the alarm's
 * PendingIntent and a static context. setupAlarm stores the next fire time under prefs_next_alarm,
 * and startAlarm reads it back to decide whether to schedule again. Each broadcast reschedules the
 * alarm, limits manual refreshes per day through counters kept in default SharedPreferences, and
 * fetches the balance only when the screen is off or the intent forces it.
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

public class CustomPhoneStateListener {
    private static final String TAG = CustomPhoneStateListener.class.getName();
    private AlarmManager mAlarmManager;
    private PendingIntent mAlarmPendingIntent;
    private static CustomPhoneStateListener instance = null;
    /**
     * Static and assigned in the constructor, so it keeps the context passed to the first
     * getInstance call for the whole process.
     */
    private static Context mContext;

    private CustomPhoneStateListener(Context context) {
        mContext = context;
        // Request code 0 with an explicit intent to WidgetReceiver; cancelAlarm passes this same
        // PendingIntent so the registered alarm matches and is removed.
        mAlarmPendingIntent =
                PendingIntent.getBroadcast(context, 0, new Intent(context, WidgetReceiver.class), 0);
    }

    /**
     * Returns an interval of 1 hour only when both the stored username and password are empty
     * strings, and 0 otherwise, which makes setupAlarm schedule nothing.
     */
    private static int getAlarmHours(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String username = prefs.getString("prefs_login_username", "");
        String password = prefs.getString("prefs_login_password", "");
        if (username.equals("") && password.equals("")) return 1;
        return 0;
    }

    public static CustomPhoneStateListener getInstance(Context context) {
        if (instance == null) {
            instance = new CustomPhoneStateListener(context);
        }
        return instance;
    }

    private void setupAlarm(SharedPreferences prefs) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // With 1 hour the delay is 1 * 60 * 60 * 1000 = 3,600,000 ms; with 0 the branch below is
        // skipped and prefs_next_alarm keeps its old value.
        long delay = getAlarmHours(mContext) * 60 * 60 * 1000; //ms
        if (delay > 0) {
            // The first fire is one interval from now, then it repeats every interval; the stored
            // time lets startAlarm tell whether a pending alarm still exists.
            long nextAlarm = delay + System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            MyLog.d(TAG, "nextAlarm: " + nextAlarm);
            editor.putLong("prefs_next_alarm", nextAlarm);
            editor.commit();
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextAlarm, delay, mAlarmPendingIntent);
        }
    }

    public void cancelAlarm() {
        MyLog.d(TAG, "cancel the alarm");
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Storing 0 makes the next startAlarm treat the alarm as absent and schedule it again.
        editor.putLong("prefs_next_alarm", 0);
        editor.commit();
        alarmManager.cancel(mAlarmPendingIntent);
    }

    public void resetAlarm() {
        setupAlarm(PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()));
    }

    public void startAlarm() {
        MyLog.d(TAG, "startAlarm");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        long nextAlarm = prefs.getLong("prefs_next_alarm", 0);
        Calendar calendarAlarm = Calendar.getInstance();
        calendarAlarm.setTimeInMillis(nextAlarm);
        Calendar calendarNow = Calendar.getInstance();

        // Example: a stored time one hour ago is before now, so the alarm is rebuilt; a time ten
        // minutes ahead leaves the existing alarm in place.
        if (nextAlarm == 0 || calendarAlarm.before(calendarNow)) {
            // no alarm stored or the stored alarm is expired - reset the alarm
            setupAlarm(prefs);
        }
        else {
            MyLog.d(TAG, "alarm is available - do nothing");
            MyLog.d(TAG, "nextAlarm: " + nextAlarm);
        }
    }

    public static class WidgetReceiver extends BroadcastReceiver {
        /**
         * Counts manual presses per calendar day. The first press on a new day resets the count to
         * 1. Later presses raise it to at most 3, and after that the count stops changing and the
         * press is refused with false.
         */
        private boolean checkManualUpdateAllowed(SharedPreferences prefs) {
            MyLog.d(TAG, "checkManualUpdateAllowed");
            Calendar calLastPressed = Calendar.getInstance();
            Calendar calToday = Calendar.getInstance();
            // The default is the current time, so with no record the first press counts as today
            // and the count goes from 0 to 1.
            Long lastMillis = prefs.getLong("prefs_last_manual_widget_update", calToday.getTimeInMillis());
            int updateCount = prefs.getInt("prefs_manual_widget_update_count", 0);
            calLastPressed.setTimeInMillis(lastMillis);

            // A new day allows the press and restarts the count at 1, whatever the old count was.
            if (!isToday(calLastPressed)) {
                MyLog.d(TAG, "not is today");
                saveUpdateCount(prefs, 1);
            } else {
                MyLog.d(TAG, "is today");
                // Counts 0, 1 and 2 are raised and allowed; at 3 the press is refused and nothing
                // is written, so the stored time is not updated either.
                if (updateCount >= 3) {
                    MyLog.d(TAG, "update count > 3");
                    return false;
                } else {
                    MyLog.d(TAG, "update count: " + updateCount);
                    updateCount = updateCount + 1;
                    saveUpdateCount(prefs, updateCount);
                }
            }
            return true;
        }

        private boolean isToday(Calendar cal) {
            Calendar today = Calendar.getInstance();
            // Compares day, month and year in the default time zone, so presses on the same date
            // in different months count as different days.
            return (cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) &&
                    cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    cal.get(Calendar.YEAR) == today.get(Calendar.YEAR));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MyLog.d(TAG, "onReceive");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // Every broadcast, including the alarm's own, schedules the repeating alarm again
            // before anything else happens.
            getInstance(context).setupAlarm(prefs);
            Balance balance = new Balance(context);

            MyLog.d(TAG, "check extras");
            // An intent with no extras gets only the rescheduling above; no balance fetch happens.
            if (intent.getExtras() != null) {
                boolean foreceUpdate;
                boolean foreceUpdateManual;

                foreceUpdate = intent.getBooleanExtra("extra_force_update", false);
                foreceUpdateManual = intent.getBooleanExtra("extra_force_update_manual", false);

                // The manual limit applies only when balance.isGutigs() returns true; otherwise a
                // manual press is not counted at all.
                if (balance.isGutigs()) {
                    MyLog.d(TAG, "has extras: " + foreceUpdateManual);
                    if (foreceUpdateManual) {
                        MyLog.d(TAG, "foreceUpdateManual");
					    /* make sure that the user does not press the manual button too many times */
                        if (!checkManualUpdateAllowed(prefs)) {
                            // Message comes from the widget_reloadmax_text preference, with the
                            // string resource as fallback; returning here skips both resetAlarm
                            // and the balance fetch.
                            Toast.makeText(context, prefs.getString("widget_reloadmax_text", context.getString(R.string.widget_reloadmax_default_text)), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                getInstance(context).resetAlarm();

				/* only update the balance when the screen is off or the update is forced */
                if (!((PowerManager)context.getApplicationContext().getSystemService(Context.POWER_SERVICE)).isScreenOn() || foreceUpdate || foreceUpdateManual) {
                    // Runs when the screen is off, or when either the force flag or the manual
                    // flag is set.
                    balance.getBalance(null);
                } else {
                    MyLog.d(TAG, "do not update widget balance - screen is on");
                }
            }
        }

        public void saveUpdateCount(SharedPreferences prefs, int updateCount) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("prefs_manual_widget_update_count", updateCount);
            // The current time is saved with every count, including the reset to 1, and is what
            // isToday later compares against.
            editor.putLong("prefs_last_manual_widget_update", Calendar.getInstance().getTimeInMillis());
            editor.commit();
        }
    }
}
