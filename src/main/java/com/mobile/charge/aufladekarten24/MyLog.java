package com.mobile.charge.aufladekarten24;

import android.util.Log;

/**
 * Debug log of the app. Some callers pass a null tag (LoadBalanceGutigs.TAG), which is logged
 * under "MyLog" instead.
 */
public class MyLog {

	public static void d(String tag, String msg) {
		Log.d(tag == null ? "MyLog" : tag, String.valueOf(msg));
	}
}
