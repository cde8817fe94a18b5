/*
 * Static holder for the balance state shared across screens: the last backend response, the phone
 * number, the operator defaults and the current balance.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;

public class BalanceHelper {
    public static BalanceResponce gutigsResponce;
    public static String currentPhoneNumber;
    public static String defaultOperatorCode;
    public static String defaultOperatorName;
	public static double currentBalance;

	/**
	 * Finishes the given activity and returns false when the current phone number equals the
	 * literal. A null number gives true, because "111".equals(null) is false.
	 */
	public static boolean checkCorrectValues(final Activity activity) {
		boolean result = true;
		if ("111".equals(currentPhoneNumber)) {
			activity.finish();
			result = false;
		}
		return result;
    }
}
