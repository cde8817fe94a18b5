/*
 * Records per-day traffic by comparing the device's TrafficStats byte counters with a stored
 * baseline row, and appends a row to a daily table when the difference qualifies. onReceive holds
 * a partial wake lock. On boot it replaces the baseline with zeros. For any other broadcast it
 * asks NetworkUtil for the connectivity status, may store a new connection type in the baseline,
 * and runs UpdateTrafficCalender; for shutdown, reboot or INITIAL_TRAFFICS it then zeroes the
 * baseline. All methods are static and share the class-level adapters, cursors and value fields.
 * Each completed update rewrites a temp table and broadcasts a widget refresh to MyWidgetProvider.
 */
package com.mobile.charge.aufladekarten24;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.TrafficStats;
import android.os.PowerManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Has no instance state besides ALARM_ID. Every value used between steps lives in static fields,
 * so the result of one call can carry into the next whenever a branch leaves a field unassigned.
 */
public class Traffic_Updater_Receiver extends BroadcastReceiver {

	private static final String TAG = Traffic_Updater_Receiver.class.getName();
	
	/**
	 * Cursors and adapters shared by all static methods. Each method reassigns them when it
	 * starts. A nested call such as Get_TrafficCalender_CONNECTION replaces mdbHelper and
	 * initialCursor while the caller may still rely on them.
	 */
	static Cursor initialCursor;
	static Cursor calenderCursor;
	private static BallanceDbAdapter dbHelper;
	private static TraficDbAdapter dbHelper2;
	private static TraficInitialDbAdapter mdbHelper;
	static Cursor handyCursor;
	private static TempCursorDbAdapter datasource2;
	
	private static long 	INTERVAL_MILLIS =  0 ;
	private static int  	INTERVAL_Days = 0;
	/**
	 * Values parsed from the single baseline row in the initial table. UpdateTrafficCalender
	 * subtracts them from the live counters to get the traffic since that baseline.
	 */
	static long TRAFIC_INITIAL_CALENDER_DATE = 0;
	static long TRAFIC_INITIAL_CALENDER_MOBILE_IN = 0;
	static long TRAFIC_INITIAL_CALENDER_MOBILE_OUT = 0;
	static long TRAFIC_INITIAL_CALENDER_MOBILE_SUMME = 0;
	static long TRAFIC_INITIAL_CALENDER_WLAN_IN = 0;
	static long TRAFIC_INITIAL_CALENDER_WLAN_OUT = 0;
	static long TRAFIC_INITIAL_CALENDER_WLAN_SUMME = 0;
	static long TRAFIC_INITIAL_CALENDER_ROAMING_IN = 0;
	static long TRAFIC_INITIAL_CALENDER_ROAMING_OUT = 0;	
	static long TRAFIC_INITIAL_CALENDER_ROAMING_SUMME = 0;
	static String TRAFIC_INITIAL_CONNECTION = "";
	static long TRAFIC_INITIAL_CALENDER6 = 0;
	static long TRAFIC_INITIAL_CALENDER7 = 0;
	static long TRAFIC_INITIAL_CALENDER8 = 0;
	static long TRAFIC_INITIAL_CALENDER9 = 0;	
	
	/**
	 * Values of the last daily row for today, later overwritten with the live counters. These are
	 * what become the next baseline.
	 */
	static int TRAFIC_CALENDER_ID = 0;	
	static long TRAFIC_CALENDER_DATE = 0;
	static long TRAFIC_CALENDER_MOBILE_IN = 0;
	static long TRAFIC_CALENDER_MOBILE_OUT = 0;
	static long TRAFIC_CALENDER_MOBILE_SUMME = 0;
	static long TRAFIC_CALENDER_WLAN_IN = 0;
	static long TRAFIC_CALENDER_WLAN_OUT = 0;
	static long TRAFIC_CALENDER_WLAN_SUMME = 0;
	static long TRAFIC_CALENDER_ROAMING_IN = 0;
	static long TRAFIC_CALENDER_ROAMING_OUT = 0;	
	static long TRAFIC_CALENDER_ROAMING_SUMME = 0;
	static long TRAFIC_CALENDER5 = 0;
	static long TRAFIC_CALENDER6 = 0;
	static long TRAFIC_CALENDER7 = 0;
	static long TRAFIC_CALENDER8 = 0;	
	static long TRAFIC_CALENDER9 = 0;
	static int     TRAFIC_CALENDER_ID_Copie = 0;	
	/**
	 * Snapshot of the last stored daily row, taken before the live counters overwrite the fields
	 * above. The write test compares the new deltas against it. Outside the existing-row branch it
	 * keeps whatever an earlier call left.
	 */
	static long TRAFIC_CALENDER_DATE_Copie = 0;
	static long TRAFIC_CALENDER_MOBILE_IN_Copie = 0;
	static long TRAFIC_CALENDER_MOBILE_OUT_Copie = 0;
	static long TRAFIC_CALENDER_MOBILE_SUMME_Copie = 0;
	static long TRAFIC_CALENDER_WLAN_IN_Copie = 0;
	static long TRAFIC_CALENDER_WLAN_OUT_Copie = 0;
	static long TRAFIC_CALENDER_WLAN_SUMME_Copie = 0;
	static long TRAFIC_CALENDER_ROAMING_IN_Copie = 0;
	static long TRAFIC_CALENDER_ROAMING_OUT_Copie = 0;	
	static long TRAFIC_CALENDER_ROAMING_SUMME_Copie = 0;
	static long TRAFIC_CALENDER5_Copie = 0;
	static long TRAFIC_CALENDER6_Copie = 0;
	static long TRAFIC_CALENDER7_Copie = 0;
	static long TRAFIC_CALENDER8_Copie = 0;	
	static long TRAFIC_CALENDER9_Copie = 0;
	/**
	 * Deltas written to the daily table. The roaming and numbered _2 fields are never assigned in
	 * this class, so every row gets their initial 0 unless other code sets them.
	 */
	static long TRAFIC_CALENDER_MOBILE_IN_2 = 0;
	static long TRAFIC_CALENDER_MOBILE_OUT_2 = 0;
	static long TRAFIC_CALENDER_MOBILE_SUMME_2 = 0;
	static long TRAFIC_CALENDER_WLAN_IN_2 = 0;
	static long TRAFIC_CALENDER_WLAN_OUT_2 = 0;
	static long TRAFIC_CALENDER_WLAN_SUMME_2 = 0;
	static long TRAFIC_CALENDER_ROAMING_IN_2 = 0;
	static long TRAFIC_CALENDER_ROAMING_OUT_2 = 0;	
	static long TRAFIC_CALENDER_ROAMING_SUMME_2 = 0;
	static long TRAFIC_CALENDER5_2 = 0;
	static long TRAFIC_CALENDER6_2 = 0;
	static long TRAFIC_CALENDER7_2 = 0;
	static long TRAFIC_CALENDER8_2 = 0;	
	static long TRAFIC_CALENDER9_2 = 0;	
	/**
	 * The first, second and fourth are system broadcast actions. ACTION_INITIAL_TRAFFICS is an
	 * app-defined action that onReceive handles like shutdown and reboot.
	 */
	public static final String ACTION_SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN";
	public static final String ACTION_REBOOT = "android.intent.action.REBOOT";
	public static final String  ACTION_INITIAL_TRAFFICS = "com.mobile.charge.aufladekarten24.action.intent.action.INITIAL_TRAFFICS";
	public static final String ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
	public static final String  ACTION_UPDATE_TRAFFICS = "com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_TRAFFICS";
	private final int ALARM_ID = 0;

	/**
	 * Rewrites the baseline row with a new connection type and keeps its date and counters. It
	 * reads every column, deletes the table and recreates one row, so the counters survive only if
	 * parsing succeeds. When the table is empty nothing is written.
	 */
	public static void UpdateTrafficCalender_CONNECTION(String Connection_Typ,Context context ){
			try {
				mdbHelper = new TraficInitialDbAdapter(context);
				mdbHelper.open();
				initialCursor = mdbHelper.fetchAllTRAFICInitialCALENDER();
				// The getString calls read from the cursor's current position without moving it
				// first. They rely on fetchAllTRAFICInitialCALENDER returning a cursor already on
				// a row.
				if (initialCursor.getCount() > 0) {
				    MyLog.d(TAG,"TraficInitialDbAdapter");
					String  Dv1= initialCursor.getString(initialCursor.getColumnIndex("initial_calender_date"));
					TRAFIC_INITIAL_CALENDER_MOBILE_IN = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_mobile_in")));
					TRAFIC_INITIAL_CALENDER_MOBILE_OUT = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_mobile_out")));
					TRAFIC_INITIAL_CALENDER_MOBILE_SUMME = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_mobile_summe")));
					TRAFIC_INITIAL_CALENDER_WLAN_IN = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_wlan_in")));
					TRAFIC_INITIAL_CALENDER_WLAN_OUT = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_wlan_out")));
					TRAFIC_INITIAL_CALENDER_WLAN_SUMME = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_wlan_summe")));
					TRAFIC_INITIAL_CALENDER_ROAMING_IN = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_roaming_in")));
					TRAFIC_INITIAL_CALENDER_ROAMING_OUT = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_roaming_out")));
					TRAFIC_INITIAL_CALENDER_ROAMING_SUMME = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_roaming_summe")));
					// Only the connection changes. Every other value is copied back unchanged.
					TRAFIC_INITIAL_CONNECTION = Connection_Typ;
					TRAFIC_INITIAL_CALENDER6 = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender6")));
					TRAFIC_INITIAL_CALENDER7 = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender7")));
					TRAFIC_INITIAL_CALENDER8 = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender8")));
					TRAFIC_INITIAL_CALENDER9 = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender9")));
					// Delete then create keeps the table at one row. The fields are parsed before
					// the delete, so a NumberFormatException leaves the old row in place.
					mdbHelper.deleteAllTRAFICINITIALCALENDER();
					// Arguments are in the adapter's parameter order, not column order. Date
					// first, connection sixth, WLAN_OUT last. Every createTRAFICINITIALCALENDER
					// call in this class uses the same order.
					mdbHelper.createTRAFICINITIALCALENDER( 
							Dv1,
							""+TRAFIC_INITIAL_CALENDER_WLAN_IN,
							""+TRAFIC_INITIAL_CALENDER_WLAN_SUMME,
							""+TRAFIC_INITIAL_CALENDER_MOBILE_SUMME,
							""+TRAFIC_INITIAL_CALENDER_ROAMING_OUT,
							TRAFIC_INITIAL_CONNECTION,
							""+TRAFIC_INITIAL_CALENDER6,
							""+TRAFIC_INITIAL_CALENDER7,
							""+TRAFIC_INITIAL_CALENDER_MOBILE_OUT,
							""+TRAFIC_INITIAL_CALENDER_ROAMING_IN,
							""+TRAFIC_INITIAL_CALENDER_ROAMING_SUMME,
							""+TRAFIC_INITIAL_CALENDER_MOBILE_IN,
							""+TRAFIC_INITIAL_CALENDER8,
							""+TRAFIC_INITIAL_CALENDER9,
							""+TRAFIC_INITIAL_CALENDER_WLAN_OUT
									);
				}
			} catch (SQLiteException e) {
				mdbHelper.close();
				initialCursor.close();
			} finally {
				mdbHelper.close();
				initialCursor.close();
			    MyLog.d(TAG,"UpdateTrafficCalender_CONNECTION----END");
			}
		}	
	/**
	 * Returns the connection type stored in the baseline row. When the table has no row, it
	 * returns the value left in the static field by an earlier call, which is "" in a fresh
	 * process.
	 */
	public static String Get_TrafficCalender_CONNECTION(Context context ){
		try {
			mdbHelper = new TraficInitialDbAdapter(context);
			mdbHelper.open();
			initialCursor = mdbHelper.fetchAllTRAFICInitialCALENDER();
			if (initialCursor.getCount() > 0) {
				// Also updates the shared static field, so later comparisons in
				// UpdateTrafficCalender can see this value.
				TRAFIC_INITIAL_CONNECTION	 = initialCursor.getString(initialCursor.getColumnIndex("initial_connection"));
			}
		} catch (SQLiteException e) {
			mdbHelper.close();
			initialCursor.close();
		} finally {
			mdbHelper.close();
			initialCursor.close();
		}
		      MyLog.d(TAG,"Get_TrafficCalender_CONNECTION : "+TRAFIC_INITIAL_CONNECTION);	
        return    TRAFIC_INITIAL_CONNECTION  ;
	}	
    /**
     * Loads the baseline and reads today's last daily row. It derives the counters from
     * TrafficStats and computes the deltas since the baseline. When the write test passes, it
     * appends a daily row and replaces the baseline with the current counters. It ends by
     * resetting the temp table and refreshing the widgets.
     */
    public static void  UpdateTrafficCalender(String Connection_Typ,Context context ) {
		try {
			mdbHelper = new TraficInitialDbAdapter(context);
			mdbHelper.open();
			initialCursor = mdbHelper.fetchAllTRAFICInitialCALENDER();
			// Connection_Typ is taken into TRAFIC_INITIAL_CONNECTION only when a baseline row
			// exists. Otherwise the field keeps its earlier value, and the connection checks below
			// use that value.
			if (initialCursor.getCount() > 0) {
			    MyLog.d(TAG,"TraficInitialDbAdapter");
				initialCursor.getString(initialCursor.getColumnIndex("initial_calender_date"));
				TRAFIC_INITIAL_CALENDER_MOBILE_IN = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_mobile_in")));
				TRAFIC_INITIAL_CALENDER_MOBILE_OUT = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_mobile_out")));
				TRAFIC_INITIAL_CALENDER_MOBILE_SUMME = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_mobile_summe")));
				TRAFIC_INITIAL_CALENDER_WLAN_IN = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_wlan_in")));
				TRAFIC_INITIAL_CALENDER_WLAN_OUT = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_wlan_out")));
				TRAFIC_INITIAL_CALENDER_WLAN_SUMME = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_wlan_summe")));
				TRAFIC_INITIAL_CALENDER_ROAMING_IN = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_roaming_in")));
				TRAFIC_INITIAL_CALENDER_ROAMING_OUT = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_roaming_out")));
				TRAFIC_INITIAL_CALENDER_ROAMING_SUMME = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender_roaming_summe")));
				TRAFIC_INITIAL_CONNECTION	 = Connection_Typ;
				TRAFIC_INITIAL_CALENDER6 = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender6")));
				TRAFIC_INITIAL_CALENDER7 = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender7")));
				TRAFIC_INITIAL_CALENDER8 = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender8")));
				TRAFIC_INITIAL_CALENDER9 = Long.parseLong(initialCursor.getString(initialCursor.getColumnIndex("initial_calender9")));
			}
		} catch (SQLiteException e) {
			 	mdbHelper.close();
			 	initialCursor.close();
		        } 
		 finally {
				mdbHelper.close();
				initialCursor.close();
			    MyLog.d(TAG,"TraficInitialDbAdapter : "+TRAFIC_INITIAL_CONNECTION);
			}
		//  Sys-Servive ------------   TraficCalender_2--------------------------------------
		try {
			long	wStartRX= 0,wStartTX= 0,mStartRX= 0,mStartTX= 0;
		    // Both connection types fill the counters the same way. For example, total RX 10000
		    // and mobile RX 3000 give wStartRX 3000 and mStartRX 7000. So the w* values hold
		    // mobile bytes and the m* values hold total minus mobile.
		    if(TRAFIC_INITIAL_CONNECTION.equals("WIFI")){
				wStartRX= TrafficStats.getMobileRxBytes();
		        wStartTX= TrafficStats.getMobileTxBytes();
		        mStartRX=  TrafficStats.getTotalRxBytes()- TrafficStats.getMobileRxBytes();
		        mStartTX=  TrafficStats.getTotalTxBytes()- TrafficStats.getMobileTxBytes();
		    }else if(TRAFIC_INITIAL_CONNECTION.equals("MOBILE")){
				wStartRX= TrafficStats.getMobileRxBytes();
		        wStartTX= TrafficStats.getMobileTxBytes();
		        mStartRX=  TrafficStats.getTotalRxBytes()- TrafficStats.getMobileRxBytes();
		        mStartTX=  TrafficStats.getTotalTxBytes()- TrafficStats.getMobileTxBytes();
		    }else{
		          MyLog.d(TAG,"TRAFIC_INITIAL_CONNECTION Not Define !!! : "+TRAFIC_INITIAL_CONNECTION);	
		    }
			TrafficStats.getTotalRxBytes();
	        TrafficStats.getTotalTxBytes();
			// The date key is today's local date as yyyy-MM-dd. It is used both to look up and to
			// write daily rows, so every row for one day shares it.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	        String mDate = dateFormat.format(Calendar.getInstance().getTime());
	        dbHelper2 = new TraficDbAdapter(context);
		    dbHelper2.open();
		    calenderCursor = dbHelper2.fetchTRAFICCALENDERByDate(mDate);
		    long MOBILE_OUT;
		    long MOBILE_IN;
		    long WLAN_OUT;
		    long WLAN_IN;
			// When today already has rows, the snapshot is taken from the last one. When it has
			// none, the else-if branch below runs, and it always writes zero deltas.
			if (calenderCursor.getCount() > 0) {  //--Existtraficdatum-----------------------------------------------------------------------------------------------------------------------------------------------
				// Rows are appended rather than updated, so a date can have several rows. Only the
				// cursor's last row is read.
				calenderCursor.moveToLast();
			    MyLog.d(TAG,"fetchTRAFICCALENDERByDate "+mDate);
				calenderCursor.getString(calenderCursor.getColumnIndex("calender_date"));
				TRAFIC_CALENDER_ID = calenderCursor.getInt(calenderCursor.getColumnIndex("_id"));
				TRAFIC_CALENDER_MOBILE_IN = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_mobile_in")));
				TRAFIC_CALENDER_MOBILE_OUT = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_mobile_out")));
				TRAFIC_CALENDER_MOBILE_SUMME = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_mobile_summe")));
				TRAFIC_CALENDER_WLAN_IN = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_wlan_in")));
				TRAFIC_CALENDER_WLAN_OUT = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_wlan_out")));
				TRAFIC_CALENDER_WLAN_SUMME = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_wlan_summe")));
				TRAFIC_CALENDER_ROAMING_IN = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_roaming_in")));
				TRAFIC_CALENDER_ROAMING_OUT = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_roaming_out")));
				TRAFIC_CALENDER_ROAMING_SUMME = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_roaming_summe")));
				TRAFIC_CALENDER5 = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_5")));
				TRAFIC_CALENDER6 = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_6")));
				// The same columns are read a second time into the _Copie fields. These must stay
				// untouched while the live fields are overwritten, because the write test compares
				// against them.
				TRAFIC_CALENDER_MOBILE_IN_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_mobile_in")));
				TRAFIC_CALENDER_MOBILE_OUT_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_mobile_out")));
				TRAFIC_CALENDER_MOBILE_SUMME_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_mobile_summe")));
				TRAFIC_CALENDER_WLAN_IN_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_wlan_in")));
				TRAFIC_CALENDER_WLAN_OUT_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_wlan_out")));
				TRAFIC_CALENDER_WLAN_SUMME_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_wlan_summe")));
				TRAFIC_CALENDER_ROAMING_IN_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_roaming_in")));
				TRAFIC_CALENDER_ROAMING_OUT_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_roaming_out")));
				TRAFIC_CALENDER_ROAMING_SUMME_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_roaming_summe")));
				TRAFIC_CALENDER5_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_5")));
				TRAFIC_CALENDER6_Copie = Long.valueOf(calenderCursor.getString(calenderCursor.getColumnIndex("calender_6")));
		        MyLog.d(TAG,"fetchTRAFICCALENDERByDate----END ID: "+TRAFIC_CALENDER_ID+" Mobil-in: Str_TRAFIC_CALENDER_MOBILE_IN");	
				// Continues only if neither derived total-minus-mobile value is exactly -1.
				// Otherwise it shows an alert and writes nothing.
				if ((mStartRX!=-1)&&(mStartTX!=-1)){
					MOBILE_OUT= mStartTX;
					MOBILE_IN= mStartRX;
					long MOBILE_SUMME= mStartTX+mStartRX;
					WLAN_OUT= wStartTX;
					WLAN_IN= wStartRX;
					long WLAN_SUMME= wStartRX+wStartTX;
					// Both deltas at or below zero means the counters have not passed the
					// baseline. Both nested branches then give the same result: the live values
					// are stored and the deltas are 0.
					if  (MOBILE_IN- TRAFIC_INITIAL_CALENDER_MOBILE_IN<=0 && MOBILE_OUT- TRAFIC_INITIAL_CALENDER_MOBILE_OUT<=0)
					{
						if(MOBILE_IN- TRAFIC_INITIAL_CALENDER_MOBILE_IN>=0 && MOBILE_OUT- TRAFIC_INITIAL_CALENDER_MOBILE_OUT>=0 )
						{TRAFIC_CALENDER_MOBILE_IN= 		MOBILE_IN;
		                 TRAFIC_CALENDER_MOBILE_OUT= 		MOBILE_OUT;
		                 TRAFIC_CALENDER_MOBILE_SUMME= 	TRAFIC_CALENDER_MOBILE_IN+ TRAFIC_CALENDER_MOBILE_OUT;
		                 TRAFIC_CALENDER_MOBILE_IN_2= 0;
		                 TRAFIC_CALENDER_MOBILE_OUT_2= 0;
		                 TRAFIC_CALENDER_MOBILE_SUMME_2= 0; }
						else
						{TRAFIC_CALENDER_MOBILE_IN= 		MOBILE_IN;
		 	             TRAFIC_CALENDER_MOBILE_OUT= 	MOBILE_OUT;
		 	             TRAFIC_CALENDER_MOBILE_SUMME= TRAFIC_CALENDER_MOBILE_IN+ TRAFIC_CALENDER_MOBILE_OUT;
		 	             TRAFIC_CALENDER_MOBILE_IN_2= 0;
		 	             TRAFIC_CALENDER_MOBILE_OUT_2=0;
		 	             TRAFIC_CALENDER_MOBILE_SUMME_2= TRAFIC_CALENDER_MOBILE_IN_2+ TRAFIC_CALENDER_MOBILE_OUT_2;}
					}
		 	        else 
		 	        {TRAFIC_CALENDER_MOBILE_IN= 		MOBILE_IN;
		 	         TRAFIC_CALENDER_MOBILE_OUT= 	MOBILE_OUT;
		 	         TRAFIC_CALENDER_MOBILE_SUMME= TRAFIC_CALENDER_MOBILE_IN+ TRAFIC_CALENDER_MOBILE_OUT;
				            // A zero baseline for IN makes the deltas 0. This keeps the first
				            // reading after a zeroed baseline from being recorded as a delta.
				            if(TRAFIC_INITIAL_CALENDER_MOBILE_IN==0) {
								TRAFIC_CALENDER_MOBILE_IN_2= 0;
				                TRAFIC_CALENDER_MOBILE_OUT_2= 0;
				                TRAFIC_CALENDER_MOBILE_SUMME_2= TRAFIC_CALENDER_MOBILE_IN_2+ TRAFIC_CALENDER_MOBILE_OUT_2;	}
			                else {
				                  // Example: baseline IN 1000 and OUT 500, live IN 1500 and OUT
				                  // 500. That gives IN_2 500, OUT_2 0 and SUMME_2 500. One delta
				                  // may be negative here, since only one of them has to be
				                  // positive to reach this branch.
				                  TRAFIC_CALENDER_MOBILE_IN_2= ((MOBILE_IN- TRAFIC_INITIAL_CALENDER_MOBILE_IN));
				                  TRAFIC_CALENDER_MOBILE_OUT_2= ((MOBILE_OUT- TRAFIC_INITIAL_CALENDER_MOBILE_OUT));
				                  TRAFIC_CALENDER_MOBILE_SUMME_2= TRAFIC_CALENDER_MOBILE_IN_2+ TRAFIC_CALENDER_MOBILE_OUT_2;	}}
					// Same rules as the mobile block, applied to the WLAN counters and the WLAN
					// baseline.
					if  (WLAN_IN- TRAFIC_INITIAL_CALENDER_WLAN_IN<=0 && WLAN_OUT- TRAFIC_INITIAL_CALENDER_WLAN_OUT<=0)
					{
						if(WLAN_IN- TRAFIC_INITIAL_CALENDER_WLAN_IN>=0 && WLAN_OUT- TRAFIC_INITIAL_CALENDER_WLAN_OUT>=0 )
						{TRAFIC_CALENDER_WLAN_IN= 		WLAN_IN;
		                 TRAFIC_CALENDER_WLAN_OUT= 		WLAN_OUT;
		                 TRAFIC_CALENDER_WLAN_SUMME= 	TRAFIC_CALENDER_WLAN_IN+ TRAFIC_CALENDER_WLAN_OUT;
		                 TRAFIC_CALENDER_WLAN_IN_2= 0;
		                 TRAFIC_CALENDER_WLAN_OUT_2= 0;
		                 TRAFIC_CALENDER_WLAN_SUMME_2= 0; }
						else
						{TRAFIC_CALENDER_WLAN_IN= 		WLAN_IN;
		 	             TRAFIC_CALENDER_WLAN_OUT= 	WLAN_OUT;
		 	             TRAFIC_CALENDER_WLAN_SUMME= TRAFIC_CALENDER_WLAN_IN+ TRAFIC_CALENDER_WLAN_OUT;
		 	             TRAFIC_CALENDER_WLAN_IN_2= 0;
		 	             TRAFIC_CALENDER_WLAN_OUT_2=0;
		 	             TRAFIC_CALENDER_WLAN_SUMME_2= TRAFIC_CALENDER_WLAN_IN_2+ TRAFIC_CALENDER_WLAN_OUT_2;}
					}
					else
					{TRAFIC_CALENDER_WLAN_IN= 		WLAN_IN;
				     TRAFIC_CALENDER_WLAN_OUT= 		WLAN_OUT;
				     TRAFIC_CALENDER_WLAN_SUMME= 	TRAFIC_CALENDER_WLAN_IN+ TRAFIC_CALENDER_WLAN_OUT;
				        // As with mobile, a zero WLAN_IN baseline forces zero deltas.
				        if(TRAFIC_INITIAL_CALENDER_WLAN_IN==0){
							TRAFIC_CALENDER_WLAN_IN_2= 0;
					        TRAFIC_CALENDER_WLAN_OUT_2= 0;
					        TRAFIC_CALENDER_WLAN_SUMME_2= TRAFIC_CALENDER_WLAN_IN_2+ TRAFIC_CALENDER_WLAN_OUT_2; }
					    else {
							TRAFIC_CALENDER_WLAN_IN_2= 		((WLAN_IN-TRAFIC_INITIAL_CALENDER_WLAN_IN));
				            TRAFIC_CALENDER_WLAN_OUT_2= 	((WLAN_OUT-TRAFIC_INITIAL_CALENDER_WLAN_OUT));
				            TRAFIC_CALENDER_WLAN_SUMME_2= 	TRAFIC_CALENDER_WLAN_IN_2+ TRAFIC_CALENDER_WLAN_OUT_2;
					    }}
		            // Adding 0 leaves the roaming IN and OUT values from the daily row unchanged,
		            // while SUMME is reset to 0. These values go into the baseline written below.
		            TRAFIC_CALENDER_ROAMING_IN+= 	0;
		 			TRAFIC_CALENDER_ROAMING_OUT+= 	0;
		 			TRAFIC_CALENDER_ROAMING_SUMME= 	0;
					                    // A row is written when the connection is "WIFI" and a
					                    // MOBILE delta is positive and differs from the snapshot,
					                    // or MOBILE_IN is above 0. It is also written when the
					                    // connection is "MOBILE" and the same holds for WLAN.
					                    // Example: with "WIFI" and MOBILE_IN 7000, the third
					                    // clause alone passes.
					                    if    (((		 	(TRAFIC_CALENDER_MOBILE_IN_2>0   		&& TRAFIC_CALENDER_MOBILE_IN_2!= TRAFIC_CALENDER_MOBILE_IN_Copie  )
										        ||		(TRAFIC_CALENDER_MOBILE_OUT_2>0  		&& TRAFIC_CALENDER_MOBILE_OUT_2!= TRAFIC_CALENDER_MOBILE_OUT_Copie)
										        || 		(TRAFIC_CALENDER_MOBILE_IN>0)			     )  && TRAFIC_INITIAL_CONNECTION.equals("WIFI") )
					                    	|| 		(((	TRAFIC_CALENDER_WLAN_IN_2>0   			&& TRAFIC_CALENDER_WLAN_IN_2!= TRAFIC_CALENDER_WLAN_IN_Copie     )     
					                    			||	(TRAFIC_CALENDER_WLAN_OUT_2> 0  			&& TRAFIC_CALENDER_WLAN_OUT_2!= TRAFIC_CALENDER_WLAN_OUT_Copie   )			
					                        		|| 	(TRAFIC_CALENDER_WLAN_IN >0 )            )   && TRAFIC_INITIAL_CONNECTION.equals("MOBILE") ) )
					                    { dbHelper2.createTRAFICCALENDER(
					                    			mDate,
					                				""+TRAFIC_CALENDER_WLAN_IN_2,
					                	            ""+TRAFIC_CALENDER_WLAN_SUMME_2, 
					                				""+TRAFIC_CALENDER_MOBILE_SUMME_2, 
					                	            ""+TRAFIC_CALENDER_ROAMING_OUT_2,      
				       	                			""+TRAFIC_CALENDER5_2,     
											     	""+TRAFIC_CALENDER6_2,        
											     	""+TRAFIC_CALENDER7_2,
											     	""+TRAFIC_CALENDER_MOBILE_OUT_2,                 
											     	""+TRAFIC_CALENDER_ROAMING_IN_2,               
											     	""+TRAFIC_CALENDER_ROAMING_SUMME_2,
											     	""+TRAFIC_CALENDER_MOBILE_IN_2,                                 
											     	""+TRAFIC_CALENDER8_2,             
											     	""+TRAFIC_CALENDER9_2,        
											     	""+TRAFIC_CALENDER_WLAN_OUT_2
										);
										// Init
										mdbHelper = new TraficInitialDbAdapter(context);
											// After a row is appended, the baseline is replaced
											// with the live counters and Connection_Typ. The next
											// call therefore measures from this point, and traffic
											// is not counted twice.
											mdbHelper.open();
											mdbHelper.deleteAllTRAFICINITIALCALENDER();
											mdbHelper.createTRAFICINITIALCALENDER( 
													mDate,
													""+TRAFIC_CALENDER_WLAN_IN,
													""+TRAFIC_CALENDER_WLAN_SUMME,
													""+TRAFIC_CALENDER_MOBILE_SUMME,
													""+TRAFIC_CALENDER_ROAMING_OUT,
													Connection_Typ,
													""+TRAFIC_CALENDER6,
													""+TRAFIC_CALENDER7,
													""+TRAFIC_CALENDER_MOBILE_OUT,
													""+TRAFIC_CALENDER_ROAMING_IN,
													""+TRAFIC_CALENDER_ROAMING_SUMME,
													""+TRAFIC_CALENDER_MOBILE_IN,
													""+TRAFIC_CALENDER8,
													""+TRAFIC_CALENDER9,
				        	                		""+TRAFIC_CALENDER_WLAN_OUT);
					                }                     				                				
				        	MyLog.d(TAG,"fetchTRAFICCALENDERByDate---Update");	
				} else {
					// Builds the dialog from the receiver's Context. It is reached only when the
					// -1 check fails.
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setTitle("Sorry!");
					alert.setMessage("Your device does not support Traffic stat monitoring.");
					alert.show();
				}
			} else if ((mStartRX!=-1)&&(mStartTX!=-1)){ //------No Daten---------------------------------------
				MOBILE_OUT= mStartTX;
				MOBILE_IN= mStartRX;
				long MOBILE_SUMME= mStartTX+mStartRX;
				WLAN_OUT= wStartTX;
				WLAN_IN= wStartRX;
				long WLAN_SUMME= wStartRX+wStartTX;
				// Unlike the existing-row branch, no delta is computed here. Whichever way the
				// conditions fall, the live values are stored and the _2 fields are 0.
				if  (MOBILE_IN- TRAFIC_INITIAL_CALENDER_MOBILE_IN<=0 && MOBILE_OUT- TRAFIC_INITIAL_CALENDER_MOBILE_OUT<=0)
				{
					if(MOBILE_IN- TRAFIC_INITIAL_CALENDER_MOBILE_IN>=0 && MOBILE_OUT- TRAFIC_INITIAL_CALENDER_MOBILE_OUT>=0 )
					{TRAFIC_CALENDER_MOBILE_IN= 		MOBILE_IN;
		             TRAFIC_CALENDER_MOBILE_OUT= 		MOBILE_OUT;
		             TRAFIC_CALENDER_MOBILE_SUMME= 	TRAFIC_CALENDER_MOBILE_IN+ TRAFIC_CALENDER_MOBILE_OUT;
		             TRAFIC_CALENDER_MOBILE_IN_2= 0;
		             TRAFIC_CALENDER_MOBILE_OUT_2= 0;
		             TRAFIC_CALENDER_MOBILE_SUMME_2= 0; }
					else
					{TRAFIC_CALENDER_MOBILE_IN= 		MOBILE_IN;
		             TRAFIC_CALENDER_MOBILE_OUT= 		MOBILE_OUT;
		             TRAFIC_CALENDER_MOBILE_SUMME= 	TRAFIC_CALENDER_MOBILE_IN+ TRAFIC_CALENDER_MOBILE_OUT;
		             TRAFIC_CALENDER_MOBILE_IN_2= 0;
		             TRAFIC_CALENDER_MOBILE_OUT_2= 0;
		             TRAFIC_CALENDER_MOBILE_SUMME_2= 0; }
				}
				else
				{TRAFIC_CALENDER_MOBILE_IN= 		MOBILE_IN;
		         TRAFIC_CALENDER_MOBILE_OUT= 		MOBILE_OUT;
		         TRAFIC_CALENDER_MOBILE_SUMME= 	TRAFIC_CALENDER_MOBILE_IN+ TRAFIC_CALENDER_MOBILE_OUT;
		         TRAFIC_CALENDER_MOBILE_IN_2= 0;
		         TRAFIC_CALENDER_MOBILE_OUT_2= 0;
		         TRAFIC_CALENDER_MOBILE_SUMME_2= 0; }
				// The WLAN counters follow the same zeroing as mobile in this branch.
				if  (WLAN_IN- TRAFIC_INITIAL_CALENDER_WLAN_IN<=0 && WLAN_OUT- TRAFIC_INITIAL_CALENDER_WLAN_OUT<=0)
				{
					if(WLAN_IN- TRAFIC_INITIAL_CALENDER_WLAN_IN>=0 && WLAN_OUT- TRAFIC_INITIAL_CALENDER_WLAN_OUT>=0 )
					{TRAFIC_CALENDER_WLAN_IN= 		WLAN_IN;
		             TRAFIC_CALENDER_WLAN_OUT= 		WLAN_OUT;
		             TRAFIC_CALENDER_WLAN_SUMME= 	TRAFIC_CALENDER_WLAN_IN+ TRAFIC_CALENDER_WLAN_OUT;
		             TRAFIC_CALENDER_WLAN_IN_2= 0;
		             TRAFIC_CALENDER_WLAN_OUT_2= 0;
		             TRAFIC_CALENDER_WLAN_SUMME_2= 0; }
					else
					{TRAFIC_CALENDER_WLAN_IN= 		WLAN_IN;
		             TRAFIC_CALENDER_WLAN_OUT= 		WLAN_OUT;
		             TRAFIC_CALENDER_WLAN_SUMME= 	TRAFIC_CALENDER_WLAN_IN+ TRAFIC_CALENDER_WLAN_OUT;
		             TRAFIC_CALENDER_WLAN_IN_2= 0;
		             TRAFIC_CALENDER_WLAN_OUT_2= 0;
		             TRAFIC_CALENDER_WLAN_SUMME_2= 0; }
				}
				else
				{TRAFIC_CALENDER_WLAN_IN= 		WLAN_IN;
		         TRAFIC_CALENDER_WLAN_OUT= 		WLAN_OUT;
		         TRAFIC_CALENDER_WLAN_SUMME= 	TRAFIC_CALENDER_WLAN_IN+ TRAFIC_CALENDER_WLAN_OUT;
		         TRAFIC_CALENDER_WLAN_IN_2= 0;
		         TRAFIC_CALENDER_WLAN_OUT_2= 0;
		         TRAFIC_CALENDER_WLAN_SUMME_2= 0; }
				TRAFIC_CALENDER_ROAMING_IN+= 	0;
				TRAFIC_CALENDER_ROAMING_OUT+= 	0;
				TRAFIC_CALENDER_ROAMING_SUMME= 	0;
								                    // The same test as above, but with zero deltas only
								                    // the MOBILE_IN or WLAN_IN clauses can pass. The
								                    // _Copie fields hold values from an earlier call.
								                    if    (((		 (TRAFIC_CALENDER_MOBILE_IN_2>0  		&& TRAFIC_CALENDER_MOBILE_IN_2!= TRAFIC_CALENDER_MOBILE_IN_Copie  )
										                    ||    (TRAFIC_CALENDER_MOBILE_OUT_2>0  	&& TRAFIC_CALENDER_MOBILE_OUT_2!= TRAFIC_CALENDER_MOBILE_OUT_Copie)
										                    || 	   (TRAFIC_CALENDER_MOBILE_IN>0) 	)   && TRAFIC_INITIAL_CONNECTION.equals("WIFI") )
								                    		|| 	(	(	 (TRAFIC_CALENDER_WLAN_IN_2>0   		    && TRAFIC_CALENDER_WLAN_IN_2!= TRAFIC_CALENDER_WLAN_IN_Copie     )
								                    					|| 	  (TRAFIC_CALENDER_WLAN_OUT_2> 0  			&& TRAFIC_CALENDER_WLAN_OUT_2!= TRAFIC_CALENDER_WLAN_OUT_Copie   )		
								                    					|| 	  (TRAFIC_CALENDER_WLAN_IN >0)            )   && TRAFIC_INITIAL_CONNECTION.equals("MOBILE")  ) )
								                    	
								                    { dbHelper2.createTRAFICCALENDER(
								                    	mDate,
										                ""+TRAFIC_CALENDER_WLAN_IN_2,		        
										                ""+TRAFIC_CALENDER_WLAN_SUMME_2, 
										                ""+TRAFIC_CALENDER_MOBILE_SUMME_2, 
										                ""+TRAFIC_CALENDER_ROAMING_OUT_2,                   
											            ""+TRAFIC_CALENDER5_2,              
											            ""+TRAFIC_CALENDER6_2,                  		        
											            ""+TRAFIC_CALENDER7_2,
											            ""+TRAFIC_CALENDER_MOBILE_OUT_2,    
											            ""+TRAFIC_CALENDER_ROAMING_IN_2,                
											            ""+TRAFIC_CALENDER_ROAMING_SUMME_2,
											            ""+TRAFIC_CALENDER_MOBILE_IN_2,                       
											            ""+TRAFIC_CALENDER8_2,          
											            ""+TRAFIC_CALENDER9_2,           
											            ""+TRAFIC_CALENDER_WLAN_OUT_2
												        );
											// Init
											mdbHelper = new TraficInitialDbAdapter(context);
												// Resets the baseline to the live counters, as in
												// the existing-row branch.
												mdbHelper.open();
												mdbHelper.deleteAllTRAFICINITIALCALENDER();
												mdbHelper.createTRAFICINITIALCALENDER( 
														mDate,
														""+TRAFIC_CALENDER_WLAN_IN,
														""+TRAFIC_CALENDER_WLAN_SUMME,
														""+TRAFIC_CALENDER_MOBILE_SUMME,
														""+TRAFIC_CALENDER_ROAMING_OUT,
														Connection_Typ,
														""+TRAFIC_CALENDER6,
														""+TRAFIC_CALENDER7,
														""+TRAFIC_CALENDER_MOBILE_OUT,
														""+TRAFIC_CALENDER_ROAMING_IN,
														""+TRAFIC_CALENDER_ROAMING_SUMME,
														""+TRAFIC_CALENDER_MOBILE_IN,
														""+TRAFIC_CALENDER8,
														""+TRAFIC_CALENDER9,
								        	            ""+TRAFIC_CALENDER_WLAN_OUT);
								                }                    		  
				        	MyLog.d(TAG,"createTRAFICCALENDER----ENDE "+mDate);									
			} else {
				// Shown only when the -1 check fails in the no-row branch.
				AlertDialog.Builder alert = new AlertDialog.Builder(context);
				alert.setTitle("Sorry!");
				alert.setMessage("Your device does not support Traffic stat monitoring.");
				alert.show();
			}
		} 
		catch (SQLiteException e) {
			 	    mdbHelper.close();
			        dbHelper2.close();
			        calenderCursor.close();
			        } 
		 finally {
			 	    mdbHelper.close();
			        dbHelper2.close();
			        calenderCursor.close();
					 }	
         //---------handyCursor-Bearbeitung-----------
			try {
			// An SQLiteException from the inner block is swallowed, and the outer finally still
			// closes the adapter and cursor.
			datasource2 = new TempCursorDbAdapter(context);
				try {
					datasource2.open();
					// The chec_phone value is read and discarded. If the column is absent,
					// getColumnIndex returns -1 and the read can throw before the reset.
					handyCursor  = datasource2.fetchAllTempHandyDataCurs();
					handyCursor.getString(handyCursor.getColumnIndex("chec_phone"));
					// Replaces the whole temp table with one row of fixed strings on every update.
					datasource2.deleteAllTempHandyDataCurs();
					datasource2.createTempHandyDataCurs(
						"chec",
						"null",	 
	 				    "n_null"            		        
						);
				} catch (SQLiteException e) {
				}} finally {
					datasource2.close();
					handyCursor.close();
				}
		// Sys-Service------TraficCalender_2 --end------------------------------------------
			Intent intent = new Intent(context, MyWidgetProvider.class);
	          // Targets MyWidgetProvider explicitly and passes all of its widget ids. Every placed
	          // widget of that provider therefore receives onUpdate after each traffic update.
	          intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
	          int[] ids = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), MyWidgetProvider.class));
	          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
	          context.getApplicationContext().sendBroadcast(intent);
	}

	/**
	 * Handles boot, connectivity and app-defined broadcasts. The order of steps matters. The
	 * connection type is stored before the update, and the baseline is zeroed only after the
	 * update has recorded the traffic since the old baseline.
	 */
	@Override
	public void onReceive(final Context context, Intent intent) {
		MyLog.d(TAG,"onReceive: "+intent.getAction());
		 // The partial wake lock keeps the CPU running while the database work finishes. It is
		 // released at the end, but only when no exception escapes before that.
		 PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		    PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"YOUR TAG");
		    wl.acquire();
		// On boot the baseline is replaced with the date and zeros, and no traffic update runs.
		if (intent.getAction() != null && intent.getAction().equals(ACTION_BOOT_COMPLETED)){
			{MyLog.d(TAG,"do the on_ACTION_SHUTDOWN" +"");}
			// initHelper is kept in a local because Get_TrafficCalender_CONNECTION replaces the
			// shared mdbHelper during the call. The finally therefore closes the adapter that was
			// opened here.
			TraficInitialDbAdapter initHelper = new TraficInitialDbAdapter(context);
			try {
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	        String mDate = dateFormat.format(Calendar.getInstance().getTime());
			mdbHelper = initHelper;
			mdbHelper.open();
			mdbHelper.deleteAllTRAFICINITIALCALENDER();
			// The connection argument is evaluated after deleteAllTRAFICINITIALCALENDER.
			// Get_TrafficCalender_CONNECTION reads the table as that delete left it. When no row
			// remains, it returns the static field's earlier value.
			mdbHelper.createTRAFICINITIALCALENDER( 
					mDate,
					"0",
					"0",
					"0",
					"0",
					Get_TrafficCalender_CONNECTION(context),					
					"0",
					"0",
					"0",
					"0",
					"0",
					"0",
					"0",
					"0",
					"0"
					);		
			} catch (SQLiteException e) {
				mdbHelper.close();
			} finally {
				initHelper.close();
			}
		}else {
			// Connectivity changes are only logged here. Every non-boot action, including a null
			// one, goes through the status check below.
			if (intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				MyLog.d("Receiver ", "network changes");
			}
			// The branches match exact strings from NetworkUtil. Any other text reaches the last
			// branch, which only logs.
			String status = NetworkUtil.getConnectivityStatusString(context) ;			
			MyLog.d("Receiver ", status+"");
			if (status.equals("Not connected to Internet")){
			      MyLog.d("Receiver ", "no Internet connection");  
			      // With no connection, the update runs with whatever connection the baseline
			      // already holds.
			      UpdateTrafficCalender( Get_TrafficCalender_CONNECTION( context ), context);
		      }else if(status.equals("WIFI Internet connection available")){
		          MyLog.d("Receiver ", "WIFI Internet connection available");			    	  
			      // The connection is stored in the baseline first, then the update runs. The
			      // update passes the same type on when it replaces the baseline.
			      UpdateTrafficCalender_CONNECTION("WIFI" , context);	
			      UpdateTrafficCalender("WIFI",context);
		     }else if(status.equals("MOBILE Internet connection available")){
			       MyLog.d("Receiver ", "MOBILE Internet connection available");		    	  
			       UpdateTrafficCalender_CONNECTION("MOBILE" , context);
			       UpdateTrafficCalender("MOBILE",context);
		      }else{
		          MyLog.d("Receiver ", "Default Internet connection available_Default !!!");    	
			   }
			// Shutdown, reboot and INITIAL_TRAFFICS zero the baseline only after the update above.
			// The traffic since the old baseline is written first, so the reset does not lose it.
			if (intent.getAction()!=null && (intent.getAction().equals(ACTION_SHUTDOWN)||intent.getAction().equals(ACTION_REBOOT)||intent.getAction().equals(ACTION_INITIAL_TRAFFICS))){
				{MyLog.d(TAG,"do the on_ACTION_SHUTDOWN" +"");}
				TraficInitialDbAdapter initHelper = new TraficInitialDbAdapter(context);
				try {
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		        String mDate = dateFormat.format(Calendar.getInstance().getTime());
				mdbHelper = initHelper;
				mdbHelper.open();
				mdbHelper.deleteAllTRAFICINITIALCALENDER();
				// Same reset as on boot. The connection is again read after the delete, so it
				// comes from the static field when the table is left empty.
				mdbHelper.createTRAFICINITIALCALENDER( 
						mDate,
						"0",
						"0",
						"0",
						"0",
						Get_TrafficCalender_CONNECTION(context),					
						"0",
						"0",
						"0",
						"0",
						"0",
						"0",
						"0",
						"0",
						"0"
						);		
				} catch (SQLiteException e) {
					mdbHelper.close();
				} finally {
					initHelper.close();
				}
			}
		}     
	    // Pairs with acquire at the top.
	    wl.release();
	}

}
