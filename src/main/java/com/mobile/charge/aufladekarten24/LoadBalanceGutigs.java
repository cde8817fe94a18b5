/*
 * Loads a balance through GetBalanceTask and turns its result into calls on the
 * IBackgroundBalanceLoading given to loadBalance. That callback is stored before the task runs
 * because the inner callback reads it.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;

public class LoadBalanceGutigs implements ILoadBalance {

	protected static final String TAG = null;
	private String mNumber;
	private String mUsername;
	private String mPassword;
	private String mProviderCode;
	private Context mContext;
	private IBackgroundBalanceLoading mCallback;
	
	private GetBalanceTask.GetBalanceCallback mGutigsBalanceCallback = new GetBalanceTask.GetBalanceCallback() {

		@Override
		public void onBalanceStarted() {
			MyLog.d(TAG, "balance load started");
		}

		@Override
		public void onBalance(BalanceResponce responce) {
			MyLog.d(TAG, "balance load finished: " + responce);
			
			if (responce != null) {
				MyLog.d(TAG, "balance load resultcode: " + responce.getResultCode());
				// Code 0 passes the balance on. Any other code keeps the response in
				// BalanceHelper.gutigsResponce and fails with 121, while a null response or a task
				// error fails with 120.
				if (responce.getResultCode() == 0) {
					mCallback.onBalanceLoaded(responce.getBalance());
				} else {
					MyLog.d(TAG, "gutigs balance error");
					BalanceHelper.gutigsResponce = responce;
					mCallback.onBalanceFailed(121);
				}
			} else {
				mCallback.onBalanceFailed(120);
			}
		}

		@Override
		public void onBalanceError() {
			mCallback.onBalanceFailed(120);
		}
		
	};
	
	public LoadBalanceGutigs(Context context, String number, String username, String password, String providerCode) {
		mContext = context;
		mNumber = number;
		mUsername = username;
		mPassword = password;
		mProviderCode = providerCode;
	}
	
	@Override
	public void loadBalance(IBackgroundBalanceLoading callback) {
		MyLog.d(TAG, "loadBalance");

		mCallback = callback;
		
		GetBalanceTask task = new GetBalanceTask(mContext, mNumber, mUsername, mPassword, mProviderCode);
		task.setCallback(mGutigsBalanceCallback);
		task.execute();
	}
}
