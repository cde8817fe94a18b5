package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Counts the calls of the current billing period in the phone's call log for the traffic widget
 * (MyWidgetProvider.GetLog, on a background thread). Numbers listed in tbl_free_tl_nr are left
 * out, and each call is rounded by the stored taktung_freq.
 */
public class Get_Call_Log {
	private static final String TAG = Get_Call_Log.class.getName();

	/**
	 * type is "Outgoing", the only type its caller (MyWidgetProvider) asks for: the outgoing calls
	 * are counted. period is the title of the billing period, the only period there is. Returns
	 * "A//B": A the free minutes left (free_min less the minutes used, 0 or less when used up), B
	 * the time used as "H : M : S". Never throws: what cannot be read counts as nothing.
	 */
	public String mGet_Log(String type, String period, Context context) {
		String[] Ballance = Read_Ballance(context);
		long Call_seconds = 0;
		Cursor c = null;
		FreeTLNrMinDbAdapter datasource = new FreeTLNrMinDbAdapter(context);
		try {
			long[] Period = Billing_Period(Ballance[3], Ballance[4], context);
			datasource.open();
			c = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.NUMBER,
					CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION }, null, null, null);
			while (c != null && c.moveToNext()) {
				long Date = c.getLong(c.getColumnIndex(CallLog.Calls.DATE));
				String Number = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));
				if (c.getInt(c.getColumnIndex(CallLog.Calls.TYPE)) != CallLog.Calls.OUTGOING_TYPE || Date < Period[0]
						|| Date >= Period[1] || Is_Free(datasource.fetchMyFree_tl_NrFromTL_NR(Number), Number)) {
					continue;
				}
				int Seconds = c.getInt(c.getColumnIndex(CallLog.Calls.DURATION));
				try {
					Seconds = Util.getCallCounterInt(Seconds, Ballance[2]);
				} catch (Exception e) {
					// A taktung_freq that is not "a/b" leaves the call unrounded.
				}
				Call_seconds += Seconds;
			}
		} catch (Exception e) {
			MyLog.d(TAG, "call log not read: " + e);
		} finally {
			if (c != null) {
				c.close();
			}
			datasource.close();
		}
		long Free_seconds = To_Int(Ballance[0]) * 60L;
		return ((Free_seconds - Call_seconds) / 60) + "//"
				+ String.format(Locale.US, "%d : %02d : %02d", Call_seconds / 3600, Call_seconds % 3600 / 60, Call_seconds % 60);
	}

	/**
	 * true when the number has a row in the free-number cursor; closes the cursor. An empty
	 * number (a hidden caller) is never free.
	 */
	static boolean Is_Free(Cursor free, String Number) {
		boolean Free = Number != null && Number.length() > 0 && free.getCount() > 0;
		free.close();
		return Free;
	}

	/**
	 * The values of tbl_chec_ballance_pref that the counters use: free_min, free_sms,
	 * taktung_freq, abrechnung_zeit_raum, abrechnung_zeit_raum_date; "null" where they cannot be
	 * read.
	 */
	static String[] Read_Ballance(Context context) {
		String[] Columns = { "free_min", "free_sms", "taktung_freq", "abrechnung_zeit_raum", "abrechnung_zeit_raum_date" };
		String[] Values = { "null", "null", "null", "null", "null" };
		BallanceDbAdapter dbHelper = new BallanceDbAdapter(context);
		Cursor c = null;
		try {
			dbHelper.open();
			c = dbHelper.fetchAllCHECBALLANCE();
			if (c.getCount() > 0) {
				for (int i = 0; i < Columns.length; i++) {
					Values[i] = String.valueOf(c.getString(c.getColumnIndex(Columns[i])));
				}
			}
		} catch (Exception e) {
			MyLog.d(TAG, "tbl_chec_ballance_pref not read: " + e);
		} finally {
			if (c != null) {
				c.close();
			}
			dbHelper.close();
		}
		return Values;
	}

	/**
	 * Start and end, in epoch milliseconds, of the billing period, as MyWidgetProvider reckons
	 * them: the start is the stored date "<weekday> d-M-yyyy" at midnight, the end is 7 days, 14
	 * days or a month later, open for "no limit", and the start itself for any other period text.
	 * A date in another form throws.
	 */
	static long[] Billing_Period(String abrechnung_zeit_raum, String abrechnung_zeit_raum_date, Context cx) {
		String[] Block = abrechnung_zeit_raum_date.split("-");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Integer.valueOf(Block[2]), Integer.valueOf(Block[1]) - 1, Integer.valueOf(Block[0].split(" ")[1]), 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long Start = calendar.getTimeInMillis();

		if (abrechnung_zeit_raum.equals(cx.getString(R.string.title_weekly))) calendar.add(Calendar.DAY_OF_YEAR, 7);
		else if (abrechnung_zeit_raum.equals(cx.getString(R.string.title_tow_week))) calendar.add(Calendar.DAY_OF_YEAR, 14);
		else if (abrechnung_zeit_raum.equals(cx.getString(R.string.title_monthly))) calendar.add(Calendar.MONTH, 1);
		else if (abrechnung_zeit_raum.equals(cx.getString(R.string.title_abrechnung_no_limit))) return new long[] { Start, Long.MAX_VALUE };
		return new long[] { Start, calendar.getTimeInMillis() };
	}

	/**
	 * The stored number, or 0 for "null" or any other text.
	 */
	static int To_Int(String Value) {
		try {
			return Integer.valueOf(Value.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
