/*
 * Extracts a numeric balance from a text message and stores it as a new record through
 * CriditDbAdapter. The record gets a timestamp and the category values that CriditActivity's
 * static fields hold at that moment. parseResult returns the extracted amount as a string, and
 * does the matching, normalising, cent handling and insert in one call. StringParser only pads the
 * date and time parts to two digits.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.format.Time;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the balance amount from a result message and stores it.
 */
public class BalanceResultParser implements ResultParserInterface {
	private static final String TAG = BalanceResultParser.class.getName();
	Cursor cursor;
	String CAT_ID = "";
	String TL_NR = "";
	String CAT_NAME = "";
	private CriditDbAdapter dbHelper211;

	private Context mContext;

	public BalanceResultParser(Context pContext) {
		mContext = pContext;
	}

	@Override
	public String parseResult(String pString) throws ResultParserException {
		boolean finished = false;
		if (pString == null) {
			throw new ResultParserException();
		}
		System.out.println("parse: " + pString);
		String minuten = pString;
		// The pattern needs at least one digit, then any single character, then more digits, so
		// "Guthaben 12,34 EUR" first matches "12,34"; a message whose only number is one digit,
		// such as "5 EUR", has no match and raises ResultParserException.
		Pattern pattern = Pattern.compile("[0-9]*([0-9]+).[0-9]+");
		Matcher matcher = pattern.matcher(pString);

		if (!matcher.find()) {
			throw new ResultParserException();
		}

		// The loop makes one pass whichever branch runs: a match shorter than 9 characters has its
		// comma turned into a dot and may get the cent prefix, while a longer match leaves through
		// break with minuten holding the raw match.
		while (!finished) {
			Log.d(TAG, "group: " + matcher.group());
			minuten = matcher.group();
			if (matcher.group().length() < 9) {
				if (minuten.contains(","))
					minuten = minuten.replace(",", ".");
				finished = true;
				// amounts given in cents get a leading "0."
				if (pString.contains(" Cent")
						|| pString.contains("Cent.")
						|| pString.contains("cent.")
						|| pString.contains(" cent")
						|| pString.contains(" cent ")
						|| pString.contains(" Cent ")
						|| pString.contains("Cent ")
						|| pString.contains("cent ")
						|| pString.contains("1Cent")
						|| pString.contains("2Cent")
						|| pString.contains("3Cent")
						|| pString.contains("4Cent")
						|| pString.contains("5Cent")
						|| pString.contains("6Cent")
						|| pString.contains("7Cent")
						|| pString.contains("8Cent")
						|| pString.contains("9Cent")
						|| pString.contains("0Cent")
						|| pString.contains("1cent")
						|| pString.contains("2cent")
						|| pString.contains("3cent")
						|| pString.contains("4cent")
						|| pString.contains("5cent")
						|| pString.contains("6cent")
						|| pString.contains("7cent")
						|| pString.contains("8cent")
						|| pString.contains("9cent")
						|| pString.contains("0cent")
						|| pString.contains("Cent1")
						|| pString.contains("Cent2")
						|| pString.contains("Cent3")
						|| pString.contains("Cent4")
						|| pString.contains("Cent5")
						|| pString.contains("Cent6")
						|| pString.contains("Cent7")
						|| pString.contains("Cent8")
						|| pString.contains("Cent9")
						|| pString.contains("Cent0")
						|| pString.contains("cent1")
						|| pString.contains("cent2")
						|| pString.contains("cent3")
						|| pString.contains("cent4")
						|| pString.contains("cent5")
						|| pString.contains("cent6")
						|| pString.contains("cent7")
						|| pString.contains("cent8")
						|| pString.contains("cent9")
						|| pString.contains("cent0")) {

					minuten = "0." + minuten;
				}
			} else {
				break;
			}
		}
		CAT_ID = CriditActivity.SELECT_CRIDIT_CAT_ID;
		TL_NR = CriditActivity.SELECT_CRIDIT_TL_NR;
		CAT_NAME = CriditActivity.SELECT_CRIDIT_CAT_NAME;
		try {
			dbHelper211 = new CriditDbAdapter(mContext);
			dbHelper211.open();
			Time now = new Time();
			now.setToNow();
			// Builds a "year.month.day - hour:minute" label with every part after the year padded
			// to two digits, e.g. hour 7 and minute 5 give "07:05".
			String str = new StringBuilder(String.valueOf(now.year)).append(
					".").append(StringParser("" + now.month)).append(".")
					.append(StringParser("" + now.monthDay)).append(" - ")
					.append(StringParser("" + now.hour)).append(":")
					.append(StringParser("" + now.minute)).toString();
			// An SQLiteException from opening or inserting is caught and ignored, so the parsed
			// amount is returned whether or not the row was stored; the finally block closes the
			// adapter either way.
			dbHelper211.createSchow_cridits(str,
			minuten, "0", CAT_ID, TL_NR, CAT_NAME);
		} catch (SQLiteException localSQLiteException) {
		} finally {
			dbHelper211.close();
			
		}
		return minuten;
	}

	/**
	 * Left-pads input with zeros to at least two characters: "7" becomes "07", "" becomes "00",
	 * and "12" or longer strings come back unchanged.
	 */
	public String StringParser(String input) {
		StringBuffer buf = new StringBuffer(input);
		int i = buf.length();
		while (i < 2) {
			buf.insert(0, '0');
			i++;
		}
		String output = buf.toString();
		return output;
	}
}
