package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Util class to handle different functionalities that would be useful to work with USSD.
 */
public class USSDUtil {
	private static final String TAG = USSDUtil.class.getName();

	/**
	 * Broadcast action carrying a boolean "running" extra.
	 */
	public static final String ACTION_APP_RUNNGING = "com.mobile.charge.aufladekarten24.APP_RUNNING";

	/**
	 * Inform the service that the application is no longer running.
	 * 
	 * @param context
	 */
	public static void appDestroyed(Context context) {
		sendServiceBroadcast(context, false);
	}

	/**
	 * Inform the service that the application is running.
	 * 
	 * @param context
	 */
	public static void appStarted(Context context) {
		sendServiceBroadcast(context, true);
	}

	/**
	 * Inform the service that the status of the UI has changed by sending a
	 * broadcast message with the given context.
	 * 
	 * @param context
	 * @param runningStatus
	 */
	private static void sendServiceBroadcast(Context context,
			boolean runningStatus) {
		Intent intent = new Intent(ACTION_APP_RUNNGING);
		intent.putExtra("running", runningStatus);
		context.sendBroadcast(intent);
	}

	/**
	 * Send an USSD request to the platform by dialing the encoded code.
	 * 
	 * @param context
	 * @param aUSSDCode
	 *            USSD request code action
	 */
	public static void sendUSSD(Context context, String aUSSDCode) {

		Log.i(TAG, "call " + aUSSDCode);
		try {
			// Uri.encode turns '#' into "%23" and leaves '*' as it is, so "*100#" is dialled as
			// "tel:*100%23". A raw '#' would be read as a URI fragment. NEW_TASK allows a
			// non-Activity context to start the call.
			context.startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + Uri.encode(aUSSDCode))).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

		} catch (Exception exp) {
			Log.i(TAG, exp.toString());
		}
	}
}
