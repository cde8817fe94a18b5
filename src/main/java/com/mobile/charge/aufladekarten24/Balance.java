/*
 * Starts a balance load from one of two loaders and routes the result through the shared
 * mBackgroundLoadCallback. That callback forwards the result to the caller, stores it in
 * preferences and refreshes the widgets. Each getXxxBalance call replaces mBalanceCallback, so
 * only the most recent caller receives the outcome.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class Balance {
	protected static final String TAG = Balance.class.getName();

	private IBalanceCallback mBalanceCallback;
	private Context mContext;
	private String mDefaultUSSDResult;
	private SharedPreferences.Editor mPrefsEditor;
	private SharedPreferences mPrefs;
	private boolean mIsUSSDBalance;

	/**
	 * On success it updates the static BalanceHelper.currentBalance, notifies the caller, persists
	 * the value and then updates the widgets. A failure is only forwarded, with no state changed.
	 */
	private IBackgroundBalanceLoading mBackgroundLoadCallback = new IBackgroundBalanceLoading() {
		@Override public void onBalanceFailed(final int errorCode) {
			MyLog.d(TAG, "onBalanceFailed: " + errorCode);
			if (mBalanceCallback != null) {
				mBalanceCallback.onBalanceFailed(errorCode);
			}
		}

		@Override public void onBalanceLoaded(final double balance) {
			BalanceHelper.currentBalance = balance;
			MyLog.d(TAG, "onBalanceLoaded: " + balance);
			if (mBalanceCallback != null) {
				mBalanceCallback.onBalanceLoaded(balance);
			}
			storePreferenceValues(balance);

			Util.updateWidgets(mContext);
		}
	};

	public Balance(final Context context) {
		mContext = context;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
		mPrefsEditor = mPrefs.edit();
	}

	/**
	 * Uses the fixed phone-number literal instead of a stored number, and the stored credentials
	 * default to "" when missing.
	 */
	public void getBalance(final IBalanceCallback callback) {
		MyLog.d(TAG, "getBalance");
		mBalanceCallback = callback;

		final String username = mPrefs.getString("prefs_login_username", "");
		final String password = mPrefs.getString("prefs_login_password", "");
		final String phoneNumber = "2222";
		mIsUSSDBalance = false;
		MyLog.d(TAG, "try to load balance from gutigs");
		final String operator = mPrefs.getString("prefs_login_operator", "");
		if (mBalanceCallback != null) {
			mBalanceCallback.onGutigsBalanceLoadingStarted();
		}
		final LoadBalanceGutigs loadBalanceGutigs = new LoadBalanceGutigs(mContext, phoneNumber, username, password,
				operator);
		loadBalanceGutigs.loadBalance(mBackgroundLoadCallback);
	}

	public String getDefaultUSSDResult() {
		return mDefaultUSSDResult;
	}

	public void getGutigsBalance(final IBalanceCallback callback) {
		mBalanceCallback = callback;

		final String username = mPrefs.getString("prefs_login_username", "");
		final String password = mPrefs.getString("prefs_login_password", "");
		// The static number takes priority. The preference is the fallback, and the result may
		// still be null if neither is set.
		String phoneNumber = BalanceHelper.currentPhoneNumber;
		if (phoneNumber == null) {
			phoneNumber = mPrefs.getString("prefs_login_phone_number", null);
		}
		mIsUSSDBalance = false;
		MyLog.d(TAG, "try to load balance from gutigs");
		final String operator = mPrefs.getString("prefs_login_operator", "");
		if (mBalanceCallback != null) {
			mBalanceCallback.onGutigsBalanceLoadingStarted();
		}
		final LoadBalanceGutigs loadBalanceGutigs = new LoadBalanceGutigs(mContext, phoneNumber, username, password,
				operator);
		loadBalanceGutigs.loadBalance(mBackgroundLoadCallback);
	}

	public void getUSSDBalance(final IBalanceCallback callback) {
		MyLog.d(TAG, "getBalance");
		mBalanceCallback = callback;

		final ConnectionChecker connectionChecker = new ConnectionChecker();
		MyLog.d(TAG, "try to load balance from ussd");
		if (mBalanceCallback != null) {
			mBalanceCallback.onUSSDBalanceLoadingStarted();
		}
		mIsUSSDBalance = true;
		// The default USSD result is passed in at construction, so setDefaultUSSDResult must be
		// called before this method to take effect.
		final LoadBalanceUSSD loadBalanceUssd = new LoadBalanceUSSD(mContext, mDefaultUSSDResult);

		final String connection = connectionChecker.getCurrentConnectionState(mContext);

		// When the connection state equals this literal, no load runs and no timestamp is stored.
		// The caller has already received onUSSDBalanceLoadingStarted but will get no loaded or
		// failed callback.
		if (!"1111111111111111".equals(connection)) {

			storeLastBalanceLoading();

			loadBalanceUssd.loadBalance(mBackgroundLoadCallback);
		}
	}

	/**
	 * Returns true unless the username or the password equals the literal. Missing preferences
	 * default to "", which gives true.
	 */
	public boolean isGutigs() {
		final String username = mPrefs.getString("prefs_login_username", "");
		final String password = mPrefs.getString("prefs_login_password", "");

		final boolean result = !username.equals("444444498") && !password.equals("444444498");
		return result;
	}

	public void setBalance(final double balance, final SharedPreferences.Editor prefsEditor) {
		// Stores the balance scaled by 100 as a float, for example 12.34 becomes 1234.0, so
		// readers must divide by 100.
		prefsEditor.putFloat("prefs_current_balance", (float) (balance * 100.0));
	}

	public void setDefaultUSSDResult(final String defaultUSSDResult) {
		mDefaultUSSDResult = defaultUSSDResult;
	}

	public void setUSSDCode(final SharedPreferences.Editor prefsEditor) {
	}

	public void storeLastBalanceLoading() {
		mPrefsEditor.putLong("prefs_last_balance_reload", Calendar.getInstance().getTimeInMillis());
		SharedPreferencesHelper.savePreferences(mPrefsEditor);
	}

	public void storePreferenceValues(final double balance) {
		// Uses a fresh editor rather than mPrefsEditor, so this commit does not carry any pending
		// reload timestamp with it.
		final SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
		setBalance(balance, prefsEditor);
		setUSSDCode(prefsEditor);
		prefsEditor.putBoolean("prefs_charge_only", false);
		SharedPreferencesHelper.savePreferences(prefsEditor);
	}

}
