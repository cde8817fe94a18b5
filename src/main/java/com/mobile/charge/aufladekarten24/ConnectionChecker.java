/*
 * Reduces network status to a code string: "1" when Util.getConnectivityStatus is true, "2" when
 * it is false and Util.isNetworkAvailable is false, otherwise "0".
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;

public class ConnectionChecker {
	public enum CONNECTION_STATE {
	}

	public String getCurrentConnectionState(Context ctx) {
		String connectionState = "0";
		if (Util.getConnectivityStatus(ctx)) {
			connectionState = "1";
		} else if (!Util.isNetworkAvailable(ctx)) {
			connectionState = "2";
		}
		return connectionState;
	}

}
