/*
 * Loads a balance over USSD. The constructor wires a USSDResultHelper and BalanceResultParser to
 * the default shared preferences and may seed a debug result. loadBalance attaches the parser and
 * mCreditsCallback, and fails at once with 103 when the service is not running and the phone has
 * booted since the reboot dialog was last shown. The callback stores login preferences on success
 * and forwards the balance, or failure 120.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class LoadBalanceUSSD implements ILoadBalance {

	private static final String TAG = LoadBalanceUSSD.class.getName();
	private SharedPreferences mPrefs;
	private SharedPreferences.Editor mPrefsEditor;
	private BalanceResultParser mBalanceResultParser;
	private USSDResultHelper mResultHelper;
	private Context mContext;
	private IBackgroundBalanceLoading mBackgroundCallback;
	
	private USSDResultHelper.CreditsParserCallback mCreditsCallback = new USSDResultHelper.CreditsParserCallback() {
		
		@Override
		public void onResult(boolean success, String resultValue) {
			MyLog.d(TAG, "appDestroyed");
			// The helper is torn down first and USSDUtil.appDestroyed runs last on both paths. A
			// successful resultValue such as "12.50" gives 12.5; text that is not a number makes
			// parseDouble throw NumberFormatException.
			mResultHelper.onDestroy();

			MyLog.d(TAG, "ussd result ("+success+"): " + resultValue);
			if (success) {
				storePreferences();
				
				mBackgroundCallback.onBalanceLoaded(Double.parseDouble(resultValue));
			} else {
				mBackgroundCallback.onBalanceFailed(120);
			}
			
			USSDUtil.appDestroyed(mContext);
		}
	};
	
	
	public LoadBalanceUSSD(Context context, String debugResultString) {
		mContext = context;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		mPrefsEditor = mPrefs.edit();
		mResultHelper = new USSDResultHelper(mContext);
		mBalanceResultParser = new BalanceResultParser(mContext);
		
		if (debugResultString != null && debugResultString.length() > 0) {
			mResultHelper.setDebugResult(debugResultString);
		}
	}

	private boolean hasUserRebootedPhone() {
		Calendar lastBootTime = Calendar.getInstance();
		// A missing key reads as 0; with both absent the times are equal, after is false and the
		// method returns false.
		lastBootTime.setTimeInMillis(mPrefs.getLong("prefs_last_boot_time", 0));
		Calendar lastRebootDialogShownTime = Calendar.getInstance();
		lastRebootDialogShownTime.setTimeInMillis(mPrefs.getLong("prefs_last_reboot_dialog_shown", 0));
		
		return lastBootTime.after(lastRebootDialogShownTime);
	}
	
	private void storePreferences() {
		MyLog.d(TAG, "store all preferences");
		MyLog.d(TAG, "phone number: " + BalanceHelper.currentPhoneNumber);
		
		//Save Login Data to preferences
		mPrefsEditor.putString("prefs_login_operator_name", BalanceHelper.defaultOperatorName);
		mPrefsEditor.putString("prefs_login_operator_code", BalanceHelper.defaultOperatorCode);
		// Username, password and operator are cleared to empty strings.
		mPrefsEditor.putString("prefs_login_username", "");
		mPrefsEditor.putString("prefs_login_password", "");
		mPrefsEditor.putString("prefs_login_phone_number", BalanceHelper.currentPhoneNumber);
		mPrefsEditor.putString("prefs_login_operator", "");
		SharedPreferencesHelper.savePreferences(mPrefsEditor);
	}
	
	@Override
	public void loadBalance(IBackgroundBalanceLoading callback) {
		mBackgroundCallback = callback;
		
		mResultHelper.setResultParser(mBalanceResultParser);
		mResultHelper.setCreditParserCallback(mCreditsCallback);
		
		
		//check if user has rebooted the phone
		if (!Util.isServiceRunning(mContext) && hasUserRebootedPhone()) {
			mBackgroundCallback.onBalanceFailed(103);
		}
	}
}
