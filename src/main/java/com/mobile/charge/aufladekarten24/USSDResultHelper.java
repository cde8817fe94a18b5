package com.mobile.charge.aufladekarten24;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;

/**
 * Helper class to provide USSD response handling using a Broadcast Receiver.
 * Use the helper to receive the last USSD return parsed by the provided
 * ResultParserInterface.
 */
public class USSDResultHelper {
	private CreditsParserCallback mCreditsCallback;
	private String mDebugResult;
	private ResultParserInterface mResultParser;

	Cursor c2;
	private CriditDbAdapter datasource2;

	private Context mParent;

	private static final String TAG = USSDResultHelper.class.getName();

	public USSDResultHelper(Context parent) {
		this.mParent = parent;
	}

	/**
	 * When a debug result is set, it replaces whatever text the broadcast carried.
	 */
	private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String message;
			message = intent.getStringExtra("text");

			System.out.println("received: " + message);

			if (mDebugResult != null && mDebugResult.length() > 0) {
				parseResult(mDebugResult);
			} else {
				parseResult(message);
			}
		}
	};

	private void parseResult(String result) {
		boolean success;

		// Without a parser, the received text is dropped and the callback is never called.
		if (null != mResultParser) {
			try {

				result = mResultParser.parseResult(result);

				success = true;

				// The callback sees success == true here. A ResultParserException calls it with
				// success == false.
				if (mCreditsCallback != null)
					mCreditsCallback.onResult(success, result);

			} catch (ResultParserException e) {
				e.printStackTrace();
				if (mCreditsCallback != null)
					mCreditsCallback.onResult(false, result);
			}

		}
	}

	public String getDebugResult() {
		return mDebugResult;
	}

	public ResultParserInterface getResultParser() {
		return mResultParser;
	}

	/**
	 * Method that should be called into the onCreate() method of the activity.
	 * Prepare the Broadcast Manager.
	 */
	public void onCreate() {
		MyLog.d(TAG, "register Receiver");
		IntentFilter filter = new IntentFilter("com.mobile.charge.aufladekarten24.USER_MESSAGE");
		// The receiver is registered on the application context, so onDestroy must unregister it
		// from that same context.
		Context appContext = mParent.getApplicationContext();
		// The overload that takes flags exists from API 26 on. RECEIVER_NOT_EXPORTED keeps
		// broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			appContext.registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			appContext.registerReceiver(msgReceiver, filter);
		}
	}

	/**
	 * Method that should be called on the onDestroy() method of the activity.
	 * Finalize the Broadcast Manager.
	 */
	public void onDestroy() {
		MyLog.d(TAG, "unregister Receiver");
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
		// this must be paired with exactly one onCreate.
		mParent.getApplicationContext().unregisterReceiver(msgReceiver);
	}

	/**
	 * Set the callback to be called by the helper when a USSD return has been
	 * received and processed.
	 * 
	 * @param callback
	 */
	public void setCreditParserCallback(CreditsParserCallback callback) {

		mCreditsCallback = callback;
	}

	/**
	 * To be used with the debug activity : if defined, the result value will be
	 * considered as a USSD return.
	 * 
	 * @param debugResult
	 */
	public void setDebugResult(String debugResult) {
		this.mDebugResult = debugResult;
	}

	/**
	 * Set the result parser to use to process the received USSD return.
	 * 
	 * @param resultParser
	 */
	public void setResultParser(ResultParserInterface resultParser) {
		this.mResultParser = resultParser;
	}

	/**
	 * Starts the process of debugging by parsing the debug result.
	 * 
	 * @return Returns true if a debug result was set and parsed, else false.
	 */
	public boolean startDebugResult() {
		boolean started;

		// This takes the same path as a received broadcast, without waiting for one.
		if (mDebugResult != null && mDebugResult.length() > 0) {
			parseResult(mDebugResult);
			started = true;
		} else
			started = false;

		return started;
	}

	public interface CreditsParserCallback {
		void onResult(boolean success, String result);
	}
}
