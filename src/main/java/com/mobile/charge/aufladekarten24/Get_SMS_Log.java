package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Counts the SMS of the current billing period in the phone's SMS store for the traffic widget
 * (MyWidgetProvider.GetLog, on a background thread). Numbers listed in tbl_free_tl_nr_sms are
 * left out. The billing period is reckoned as in Get_Call_Log.
 */
public class Get_SMS_Log {
	private static final String TAG = Get_SMS_Log.class.getName();

	/**
	 * type is "Outgoing", the only type its caller (MyWidgetProvider) asks for: the sent SMS are
	 * counted. period is the title of the billing period, the only period there is. Returns
	 * "A//B": A the free SMS left (free_sms less the SMS counted, 0 or less when used up), B the
	 * number of SMS counted. Never throws: what cannot be read counts as nothing.
	 */
	public String mGet_Log(String type, String period, Context context) {
		String[] Ballance = Get_Call_Log.Read_Ballance(context);
		int SMS_count = 0;
		Cursor c = null;
		FreeTLNrSMSDbAdapter datasource = new FreeTLNrSMSDbAdapter(context);
		try {
			long[] Period = Get_Call_Log.Billing_Period(Ballance[3], Ballance[4], context);
			datasource.open();
			c = context.getContentResolver().query(Uri.parse("content://sms/sent"), new String[] { "address", "date" }, null, null, null);
			while (c != null && c.moveToNext()) {
				long Date = c.getLong(c.getColumnIndex("date"));
				String Number = c.getString(c.getColumnIndex("address"));
				if (Date >= Period[0] && Date < Period[1]
						&& !Get_Call_Log.Is_Free(datasource.fetchMyFree_tl_NrFromTL_NR(Number), Number)) {
					SMS_count++;
				}
			}
		} catch (Exception e) {
			MyLog.d(TAG, "SMS store not read: " + e);
		} finally {
			if (c != null) {
				c.close();
			}
			datasource.close();
		}
		return (Get_Call_Log.To_Int(Ballance[1]) - SMS_count) + "//" + SMS_count;
	}
}
