/*
 * Classifies the current network for the app while honouring the data_wifi_only preference, and
 * rewrites the stored initial traffic row with a new connection value. getConnectivityStatus
 * returns one of the TYPE_ codes, and getConnectivityStatusString returns a readable message.
 * Initial_TrafficCalender reads the single row of the initial traffic table into static fields and
 * writes it back. Those static fields and the cursor are shared by every call.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

public class NetworkUtil {
	
	 /**
	  * Codes returned by getConnectivityStatus. TYPE_NOT_CONNECTED also covers Wi-Fi while
	  * data_wifi_only is false, and any network type other than Wi-Fi or mobile.
	  */
	 public static int TYPE_WIFI = 1;
	 public static int TYPE_MOBILE = 2;
	 public static int TYPE_NOT_CONNECTED = 0;
	 private static TraficInitialDbAdapter mdbHelper;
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
	 static long TRAFIC_INITIAL_CONNECTION = 0;
	 static long TRAFIC_INITIAL_CALENDER6 = 0;
	 static long TRAFIC_INITIAL_CALENDER7 = 0;
	 static long TRAFIC_INITIAL_CALENDER8 = 0;
	 static long TRAFIC_INITIAL_CALENDER9 = 0;
	 static Cursor c;

	    public static int getConnectivityStatus(Context context) {
	        ConnectivityManager cm = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	 
	        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
	        // The preference defaults to true when it was never set.
	        Boolean dataOnWifiOnly = prefs.getBoolean("data_wifi_only", true);


	        if (null != activeNetwork) {	        	

	            // Wi-Fi counts only while data_wifi_only is true. With it false, an active Wi-Fi
	            // network fails the mobile check below and yields TYPE_NOT_CONNECTED. Mobile is
	            // reported regardless of the preference.
	            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI && dataOnWifiOnly)
	                return TYPE_WIFI;

	            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
	                return TYPE_MOBILE;
	        } 
	        return TYPE_NOT_CONNECTED;
	    }
	    

	    /**
	     * Mobile is checked before Wi-Fi. If the mobile network is connected or connecting, Wi-Fi
	     * is not examined, and the message stays "Not connected to Internet" unless the active
	     * network is connected or connecting. A null network info counts as disconnected.
	     */
	    public static String getConnectivityStatusString(Context context) {
	        String status = "Not connected to Internet";
	        ConnectivityManager connectivityManager = (ConnectivityManager)
	        context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        NetworkInfo.State mobileState = NetworkInfo.State.DISCONNECTED; // Initial state
	        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
	        if (mobile != null)
	            mobileState = mobile.getState();

	        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo.State wifiState = NetworkInfo.State.DISCONNECTED;
	        if (wifi != null)
	            wifiState = wifi.getState();
	        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
	        Boolean dataOnWifiOnly = prefs.getBoolean("data_wifi_only", true);

	        if (mobileState.equals(NetworkInfo.State.CONNECTED) || 
	        		mobileState.equals(NetworkInfo.State.CONNECTING)) {
	            if(connectivityManager.getActiveNetworkInfo()!=null && 
	            		connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()){
	            	status = "MOBILE Internet connection available";
	            }
	        }else if (wifiState.equals(NetworkInfo.State.CONNECTED) || 
	        		wifiState.equals(NetworkInfo.State.CONNECTING) || 
	        		(dataOnWifiOnly && wifiState.equals(NetworkInfo.State.CONNECTED))) {
	        	// The Wi-Fi message needs an active network that is connected or connecting, or an
	        	// active WiMAX network.
	        	if((connectivityManager.getActiveNetworkInfo()!=null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting())||
	        			(activeNetwork != null && activeNetwork.getType()== ConnectivityManager.TYPE_WIMAX)){
	        		status = "WIFI Internet connection available";
	        	}       	
	        }
	        // With neither a mobile nor a Wi-Fi network info, the message is reset to not
	        // connected.
	        if(mobile==null&&wifi==null)
	            status = "Not connected to Internet";

	        return status;
	    }

	    /**
	     * Every numeric column is stored as text and parsed with Long.parseLong. A non-numeric
	     * value throws NumberFormatException, which is not caught here; finally still closes the
	     * adapter and cursor. With no rows, nothing is written.
	     */
	    public static void Initial_TrafficCalender(String Connection, Context paramContext){
	    	try {
	    		mdbHelper = new TraficInitialDbAdapter(paramContext);           	    		  	    		
	    		mdbHelper.open();

	    		c=mdbHelper.fetchAllTRAFICInitialCALENDER();
	    		if(c.getCount()>0){
	    			String TRAFIC_INITIAL_CALENDER_DATE_str = c.getString(c.getColumnIndex("initial_calender_date"));
	    			TRAFIC_INITIAL_CALENDER_MOBILE_IN=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_mobile_in"))));
	    			TRAFIC_INITIAL_CALENDER_MOBILE_OUT=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_mobile_out"))));
	    			TRAFIC_INITIAL_CALENDER_MOBILE_SUMME=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_mobile_summe"))));
	    			TRAFIC_INITIAL_CALENDER_WLAN_IN=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_wlan_in"))));
	    			TRAFIC_INITIAL_CALENDER_WLAN_OUT=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_wlan_out"))));
	    			TRAFIC_INITIAL_CALENDER_WLAN_SUMME=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_wlan_summe"))));
	    			TRAFIC_INITIAL_CALENDER_ROAMING_IN=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_roaming_in"))));
	    			TRAFIC_INITIAL_CALENDER_ROAMING_OUT=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_roaming_out"))));
	    			TRAFIC_INITIAL_CALENDER_ROAMING_SUMME=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender_roaming_summe"))));
	    			TRAFIC_INITIAL_CALENDER6=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender6"))));
	    			TRAFIC_INITIAL_CALENDER7=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender7"))));
	    			TRAFIC_INITIAL_CALENDER8=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender8"))));
	    			TRAFIC_INITIAL_CALENDER9=(Long.parseLong(c.getString(c.getColumnIndex("initial_calender9"))));

	    			// Deleting all rows before creating one keeps the table at a single row. The
	    			// date and the numeric values are written back unchanged, and only the
	    			// connection field takes the Connection argument.
	    			mdbHelper.deleteAllTRAFICINITIALCALENDER();

	    			// The arguments are not in the order the columns are read above, so any change
	    			// must be checked against the parameter order of createTRAFICINITIALCALENDER.
	    			Long result = mdbHelper.createTRAFICINITIALCALENDER(TRAFIC_INITIAL_CALENDER_DATE_str, TRAFIC_INITIAL_CALENDER_WLAN_IN+""
	    					, TRAFIC_INITIAL_CALENDER_WLAN_SUMME+"", TRAFIC_INITIAL_CALENDER_MOBILE_SUMME+"",
	    					TRAFIC_INITIAL_CALENDER_ROAMING_OUT+"", Connection, TRAFIC_INITIAL_CALENDER6+"", TRAFIC_INITIAL_CALENDER7+"", 
	    					TRAFIC_INITIAL_CALENDER_MOBILE_OUT+"", TRAFIC_INITIAL_CALENDER_ROAMING_IN+"", TRAFIC_INITIAL_CALENDER_ROAMING_SUMME+"", 
	    					TRAFIC_INITIAL_CALENDER_MOBILE_IN+"", TRAFIC_INITIAL_CALENDER8+"", TRAFIC_INITIAL_CALENDER9+"", 
	    					TRAFIC_INITIAL_CALENDER_WLAN_OUT+"");
	    		}                			
	    	}catch(SQLiteException e) {
	    		mdbHelper.close();
	    		if(c!=null) c.close();
	    	}finally{ mdbHelper.close();
	    	if(c!=null) c.close();}    			
	    }
}
