/*
 * Registers a call-state listener with the telephony service on each received broadcast. The
 * listener refreshes the widget balance when the phone returns to idle after ringing or a call. It
 * is kept in a static field, created once with the context of the first broadcast, and reused
 * afterwards.
 */
package com.mobile.charge.aufladekarten24;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = PhoneStateBroadcastReceiver.class.getName();
	private static MyPhoneStateListener mPhoneStateListener;

	@Override
	public void onReceive(Context context, Intent intent) {
	
	    MyLog.d(TAG, "IDLE, onreceive");
		TelephonyManager telephony = (TelephonyManager)
				context.getSystemService(Context.TELEPHONY_SERVICE);

	    // Reusing the static listener keeps its last call state across broadcasts.
	    if (mPhoneStateListener == null) {
	    	MyLog.d(TAG, "IDLE, build a new phonestatelistener");
	        mPhoneStateListener = new MyPhoneStateListener(context);
	    }
	    telephony.listen(mPhoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
	}

	public class MyPhoneStateListener extends PhoneStateListener {
		/**
		 * Starts at 0, the value of CALL_STATE_IDLE, so an IDLE report before any ringing or
		 * off-hook state triggers no update.
		 */
		private int mLastCallState;
		private Context mContext;

		public MyPhoneStateListener(Context context) {
			mContext = context;
		}

		@Override
		public void onCallStateChanged(int state, String phoneNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				MyLog.d("MyPhoneStateListener", "OFFHOOK");
				mLastCallState = TelephonyManager.CALL_STATE_OFFHOOK;
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				MyLog.d("MyPhoneStateListener", "RINGING");
				mLastCallState = TelephonyManager.CALL_STATE_RINGING;

				break;
			case TelephonyManager.CALL_STATE_IDLE:
				MyLog.d("MyPhoneStateListener", "IDLE");

				// A ringing phone that goes back to idle without being answered also passes this
				// check.
				if (mLastCallState != TelephonyManager.CALL_STATE_IDLE) {
					// a call has just ended, refresh the widget balance
					Util.updateWidgetBalance(mContext);
				}

				mLastCallState = TelephonyManager.CALL_STATE_IDLE;
				break;
			}
		}
	}

}
