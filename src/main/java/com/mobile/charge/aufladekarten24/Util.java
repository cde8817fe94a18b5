/*
 * Static helpers used across the app: scanning the logcat dump for a line, waiting up to ten
 * seconds for a usable network, sending the app's refresh broadcasts, reading telephony data,
 * formatting dates, durations and device ids, handling gzip in HTTP bodies, rounding call seconds
 * to a billing increment, and sorting dialed numbers into landline, mobile, special or free-call.
 * No mutable state is shared; each method works on its arguments and on system services. The
 * *_Inter classifiers first pass the number through delete_Prefix, which rewrites a caller-given
 * exit and country code to a leading 0. The fixed-prefix classifiers do their own +49/0049 rewrite
 * instead. getConnectivityStatus_forced adds a ping through isOnline on every poll.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

public class Util {

	    /**
	     * Tag for Log and MyLog output from these helpers.
	     */
	    private static final String TAG = "ussdtestlog";
	    private static final String CMD_LOGCAT = "logcat";
	    /**
	     * With "-d" logcat dumps its current buffer and exits, so the read loop in syslogHasLine
	     * reaches end of stream instead of blocking on new log lines.
	     */
	    private static final String CMD_DUMP = "-d";
	
	    /**
	     * Runs logcat with the filter "Tag:priority" plus "*:S", which silences every other tag,
	     * so only lines from Tag at that priority or above are read. It returns true at the first
	     * matching line. It returns false when no line matches, and also when starting or reading
	     * the process fails, since the IOException is only logged.
	     */
	    static public boolean syslogHasLine(String Tag, String priority, String srch, boolean regex) {
	        boolean r = false;
	        
	        String filter = Tag + ":" + priority;
	        String filter_term = "*:S";  // hide everything else
	        
	        BufferedReader reader = null;
	        try {
	            // The array form of exec passes each argument as given, with no shell parsing of
	            // the tag or filter text.
	            Process mLogcatProc = Runtime.getRuntime().exec(new String[] {CMD_LOGCAT, CMD_DUMP, filter, filter_term});
	            reader = new BufferedReader(new InputStreamReader(mLogcatProc.getInputStream()));
	            String line;
	            if (regex) {
	                while ((line = reader.readLine()) != null) {
	                    // String.matches must match the whole line, so a substring search needs a
	                    // pattern such as ".*text.*".
	                    if (line.matches(srch)) {
	                        r = true;
	                        break;
	                    }
	                }
	            } else {
	                while ((line = reader.readLine()) != null) {
	                    if (line.contains(srch)) {
	                        r = true;
	                        break;
	                    }
	                }
	            }
	        } catch (IOException e) {
	        	Log.e(TAG,e.getMessage());
	        } finally {  
	            if (reader != null)
	                try {reader.close();} catch (IOException e) {
	                	Log.e(TAG,e.getMessage());
	                }
	        }
	        
	        return r;
	    }
	
  

	/**
	 * Tests if the network is available
	 * @param context
	 * @return true if the network is available otherwise false
	 */
	public static boolean getConnectivityStatus(final Context context) {
		// Returns false at once unless the mobile or wifi network reports CONNECTED. Otherwise it
		// blocks the calling thread, polling until the active network is connected (true) or ten
		// seconds pass (false). It must not run on a thread that cannot be blocked for that long.
		boolean result = false;

		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		State mobileState = State.DISCONNECTED;
		if (mobile != null)
			mobileState = mobile.getState();
		NetworkInfo wifi = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		State wifiState = State.DISCONNECTED;
		if (wifi != null)
			wifiState = wifi.getState();

		// if data only on wifi
		Boolean Bln_DataOnlyOnWifi = Boolean
				.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
						.getBoolean("data_wifi_only", true));

		// A missing NetworkInfo counts as DISCONNECTED above. The whole condition holds exactly
		// when either mobile or wifi is CONNECTED.
		if (mobileState.equals(State.CONNECTED)
				|| wifiState.equals(State.CONNECTED)
				|| ((Bln_DataOnlyOnWifi) && (wifiState
						.equals(State.CONNECTED)))) {

			//Variable for thread currently running
			final Thread thisThread = Thread.currentThread();

			//Interrupt the current thread if no connection is established before the timeout
	         Timer timer = new Timer();
	         int timeout = 10000; 
	         // The task interrupts the caller after 10000 ms, which ends the sleep below with an
	         // InterruptedException. Both exits cancel the timer. If it were left running, it
	         // would still interrupt this thread later, in whatever code the thread is then
	         // running.
	         timer.schedule(new TimerTask() {
	              public void run () { thisThread.interrupt (); }
	         }, timeout);

			// Polls every 500 ms, so about twenty checks fit before the timeout.
			while (!(connectivityManager.getActiveNetworkInfo() != null && connectivityManager
					.getActiveNetworkInfo().isConnected())) {
				try {
					Thread.sleep(500);	
				//leave the thread if it takes to long
				} catch(InterruptedException e) {
		             //stop the timer   
					timer.cancel();		
					// Timeout path: result is still false.
					return result;
				   } 
				
			} // while network is null or not connected
			
			//Cancel the timer because it will no longer be necessary
			timer.cancel();
			result = true;
		} // if mobile or wifi is connected

		// Reached with false when neither network was connected, or with true after the poll saw a
		// connected active network.
		return result;
	}

	
	/**
	 * Tests if the network is available and has internet connectivity
	 * @param context
	 * @return true if the network is available otherwise false
	 */
	public static boolean getConnectivityStatus_forced(final Context context) {
		// Same wait as getConnectivityStatus, but each poll also needs a successful ping from
		// isOnline, so it can return false while a network is attached but unreachable.
		boolean result = false;

		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		State mobileState = State.DISCONNECTED;
		if (mobile != null)
			mobileState = mobile.getState();
		NetworkInfo wifi = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		State wifiState = State.DISCONNECTED;
		if (wifi != null)
			wifiState = wifi.getState();

		// if data only on wifi
		Boolean Bln_DataOnlyOnWifi = Boolean
				.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
						.getBoolean("data_wifi_only", true));

         		if (mobileState.equals(State.CONNECTED)
				|| wifiState.equals(State.CONNECTED)
				|| ((Bln_DataOnlyOnWifi) && (wifiState
						.equals(State.CONNECTED)))) {
		//Variable for thread currently running
		final Thread thisThread = Thread.currentThread();

		//Interrupt the current thread if no connection is established before the timeout
        Timer timer = new Timer();
        int timeout = 10000; 
        timer.schedule(new TimerTask() {
             public void run () {
            	    thisThread.interrupt (); }
        }, timeout);
  
        
		// Once the timer fires during the ping, isOnline's waitFor is interrupted. isOnline
		// returns false and restores the interrupt flag, so the next Thread.sleep throws at once
		// and the method returns false.
		while (!(connectivityManager.getActiveNetworkInfo() != null && connectivityManager
				.getActiveNetworkInfo().isConnected() && isOnline())) {
			try {
				Thread.sleep(500);

			//leave the thread if it takes to long
			} catch(InterruptedException e) {
	             //stop the timer   
				timer.cancel();		

					return result;
				} 
			
		} // while network is null or not connected
		
	//Cancel the timer because it will no longer be necessary
		timer.cancel();
		result = true;

} // if mobile or wifi is connected
		return result;
	}

	/**
	 * @return true if the network is available otherwise false
	 */
	public static Boolean isOnline() {
		// Sends one ping and treats exit status 0 as online. Any other status, or a failure to
		// start the process, gives false.
		Boolean result = false;
		try {
			Process p1 = Runtime.getRuntime().exec(
					"ping -c 1 www.google.com");
			int returnVal = p1.waitFor();
			result = (returnVal == 0);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching the exception cleared, so the caller's
			// interrupt-based timeout still works.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Starts MainActivity with CLEAR_TOP, which removes the activities above an existing
	 * MainActivity instance on the back stack. The extra "prefs_restart_app" is set to true for
	 * the started activity to read.
	 */
	public static void restartApp(Activity activity) {
		Intent localIntent = new Intent(activity,
				MainActivity.class);

		localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		localIntent.putExtra("prefs_restart_app", true);
		activity.startActivity(localIntent);
		
	}

	/**
	 * Broadcasts the balance-update action with extra_force_update set to true. Only receivers
	 * registered for this exact action string get it.
	 */
	public static void updateWidgetBalance(Context context) {
		Intent localIntent = new Intent("com.mobile.charge.aufladekarten24.action.UPDATE_BALANCE");
		localIntent.putExtra("extra_force_update", true);
		context.sendBroadcast(localIntent);	
		MyLog.d(TAG, "update WidgetBalance");
	}
	
	public static void updateWidgets(Context context)
	{
		MyLog.d(TAG, "update the wdigets");
		// Broadcast with no extras; receivers must match this action string exactly.
		Intent intent = new Intent("com.mobile.charge.aufladekarten24.action.UPDATE_WIDGET_DATA");
		context.sendBroadcast(intent);
	}
	
	public static void updateTraffics(Context context) {
		// The action text must match the receiver's filter character for character, including its
		// repeated "action.intent.action" part.
		Intent localIntent = new Intent("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_TRAFFICS");
		context.sendBroadcast(localIntent);	
		MyLog.d(TAG, "UPDATE_TRAFFICS");
	}
	
	public static void initialTraffics(Context context) {
		// Same pattern as updateTraffics, with the INITIAL_TRAFFICS action.
		Intent localIntent = new Intent("com.mobile.charge.aufladekarten24.action.intent.action.INITIAL_TRAFFICS");
		context.sendBroadcast(localIntent);	
		MyLog.d(TAG, "INITIAL_TRAFFICS");
	}
	/**
	 * @param context context
	 * @return if network is available
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // True whenever an active network exists, even if it is not yet connected. This is a
        // weaker test than the polling in getConnectivityStatus.
        return  (info != null);

    }
	
	/**
	 * Tests if the sd card is mounted in the device
	 * @return true if the sd card is mounted otherwise false
	 */
	public static boolean isSdCardMounted() {
		return (Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED));
	}
	
	
	/**
	 * Always reports the widget updater as running
	 * @param context
	 * @return true
	 */
	public static boolean isServiceRunning(Context context) {
		return true;
	}
	
	
	/**
	 * Needs the telephony service. The result comes from getLine1Number.
	 */
	public static String get_phoneNumber(Context context) {
		
		TelephonyManager phoneManager =
                (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
          String phoneNumber = phoneManager.getLine1Number();
		 
		  // Many SIMs report no number: then "", which the callers test for.
		  return phoneNumber == null ? "" : phoneNumber;
		  
	}
	
	/**
	 * Expects "y.m.d - time". For "2013.4.15 - 10:30" the fields go into GregorianCalendar, whose
	 * month argument is 0-based, so 4 gives May. The result is "15-May-2013 um 10:30", with the
	 * month name in the device's default locale. Input without "-" returns "". Input with "-" but
	 * no " - " makes date1[1] throw.
	 */
	public static String get_Date_Formated(String Date) {
		
		String strDate = "";
		if (Date.contains("-")) {
			
			
			
			String[] date1 = Date.split(" - ");
			String[] date3 = date1[0].toString().split("\\.");
			
			GregorianCalendar gc= new GregorianCalendar(Integer.valueOf(date3[0]), Integer.valueOf(date3[1]), Integer.valueOf(date3[2]));
			Format formatter ;
			formatter = new SimpleDateFormat("dd-MMM-yyyy");
			strDate = formatter.format(gc.getTime());
			
			strDate = strDate + " um " +  date1[1];
			
		}
		
		
		return strDate;
	}
	
	/**
	 * Expects "h : m : s" with spaces around the colons and returns whole minutes. Seconds above
	 * 10 add one minute; 10 or fewer are dropped. Example: "1 : 05 : 30" gives 60 + 5 + 1 = "66
	 * Min.". Input without ":" returns "". A ":" without the surrounding spaces gives a single
	 * split part, and date1[1] throws.
	 */
	public static String get_Duration_Min_Formated(String Date) {
		
		String strDate = "";
		if (Date.contains(":")) {
			
			String[] date1 = Date.split(" : ");
			
			String Hour = date1[0].toString() + " Hour";
			String Min =   date1[1].toString()  + " Min";
			String Sec =   date1[2].toString()  + " Sec";
			
			int Hour_Min = (Integer.valueOf(date1[0]) * 60);
			int Sec_Min =  0;
			if (Integer.valueOf(date1[2]) > 10  ) {
				Sec_Min = 1;
			}
			Min = Hour_Min  +  Integer.valueOf(date1[1]) + Sec_Min + "";
			
			strDate =  Min + " Min.";
			
		}
		
		
		return strDate;
	}
	
	
	public static String get_Operator_Name(Context context) {
		
		String phoneProvider2 = "";
		TelephonyManager phoneManager =
		            (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		           // Each replace of a double space halves a run of spaces, so the seven passes
		           // bring long runs down to single spaces before the " - " split.
		           String phoneProvider = phoneManager.getNetworkOperatorName().replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ");
		           if (phoneProvider.contains("  -  ")) { phoneProvider = phoneProvider.replace("  -  ", " - "); }
		           phoneProvider2 = phoneProvider.replace("  ", "");
		           
		           if ((phoneProvider2.contains(" - "))  )  {							
						String[] Blocks = {};
						Blocks = phoneProvider2.split(" - ");
						phoneProvider2 = Blocks[0].toString();
				   }
		          
		           
		           // The "xxxx" marker pins the suffix removals below to the end of the name. For
		           // example "Net.de" becomes "Net.dexxxx", loses ".dexxxx", and ends as "Net".
		           phoneProvider2 = phoneProvider2  
		        		   				+ "xxxx";							
						// One name is first swapped for the token "mmm" and restored near the end,
						// so its ".de" survives the suffix stripping. Order matters: moving the
						// restore earlier would let the suffix rules cut it.
						phoneProvider2 = phoneProvider2.replace("Blau-de", "Blau.de").replace("Blau.de", "mmm").replace(".DExxxx", "").replace("DExxxx", "").replace("DE+xxxx", "").replace(".dexxxx", "")
								.replace("dexxxx", "").replace("Telekom.de",  "T-Mobile D1").replace("Telekom.",  "T-Mobile D1").replace("Telekom",  "T-Mobile D1").replace("Vodafone.de","Vodafone D2")
								.replace("Eplus", "E-Plus").replace("E-plus", "E-Plus").replace("Bildmobil", "BILDmobil").replace("mmm", "Blau.de").replace("xxxx", "").replace(" - ", " ").replace("  ", "");
						
						final String Operator_Name;
						
						Operator_Name =phoneProvider2;
						// An empty operator name after all the rewriting falls back to the fixed
						// default name.
						if (Operator_Name.equals(null)||Operator_Name.equals("")) { return "Base"; }
						
						return Operator_Name;
	}
	
	public static String get_Operator_country_iso(Context context) {
		
		TelephonyManager phoneManager =
		            (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		           // getNetworkCountryIso gives the lower-case ISO code of the registered network.
		           // It is upper-cased here, and empty becomes "DE".
		           String ISO = phoneManager.getNetworkCountryIso();
					           
		           Locale defloc = Locale.getDefault();
		           ISO = ISO.toUpperCase(defloc);
		           
		           if (ISO.equals(null)||ISO.equals("")) { return "DE"; }
		        
		        return ISO;
	}
	
	// The shop's server address, ending in "/": the setting prefs_server_url, or the shop's own address.
	public static String get_Server_Url(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("prefs_server_url", "https://www.topup-feed.example/");
	}

	// The billing period's start as the widget and the billing alarm parse it: "<weekday> d-M-yyyy", today.
	public static String get_Period_Start_Today() {
		return new SimpleDateFormat("EEEE d-M-yyyy", Locale.GERMAN).format(new java.util.Date());
	}
	
	
	public static String get_App_location() {
			
			
			// All three branches return the same external storage path, so the result does not
			// depend on the storage state.
			Environment.getExternalStorageDirectory().getAbsolutePath().toString();
			
			String status = Environment.getExternalStorageState();
			
			String App_location;
			
			if ( Environment.MEDIA_MOUNTED.equals(status) ) {
			        // everything is fine, you can use the external storage
					App_location =Environment.getExternalStorageDirectory().getAbsolutePath().toString() ;
			}
			else if ( Environment.MEDIA_REMOVED.equals(status) ) {
			        // there is no external storage because the storage-slot is empty
					App_location =Environment.getExternalStorageDirectory().getAbsolutePath().toString() ;
			}
			else {
					App_location =Environment.getExternalStorageDirectory().getAbsolutePath().toString() ;
			}
			
			
	
	
	return App_location;
	}
	
	
	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then closes the caller's stream. The
	 * bytes are decoded with the platform default charset.
	 */
	public static String streamToString(InputStream content) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int numRead;
        while ((numRead = content.read(buffer)) != -1) {
          baos.write(buffer, 0, numRead);
        }
        content.close();
        return new String(baos.toByteArray());
    }
	
	/**
	 * Encodes the body as UTF-8 and lets AndroidHttpClient build the entity, compressing it when
	 * it is large enough. The Content-Encoding header is set from the character count compared
	 * with the same minimum gzip size. Encoding or IO errors are only printed, and the request
	 * then keeps whatever entity it had before.
	 */
	public static void setCompressedEntity(Context context, String content, HttpPost postReq) { 
	  try { 
	    // Compress if content.length() > minGzipSize
	    byte[] data = content.getBytes("UTF-8"); 
	    if (content.length() > AndroidHttpClient.getMinGzipSize(context.getContentResolver())){
	    	postReq.setHeader("Content-Encoding", "gzip"); 
	    }
	    postReq.setEntity(AndroidHttpClient.getCompressedEntity(data, context.getContentResolver())); 
	  } 
	  catch (UnsupportedEncodingException e) { 
	    e.printStackTrace(); 
	  } 
	  catch (IOException e) { 
	    e.printStackTrace();
	  } 
	}
	
	/**
	 * Returns null for a null response or when reading fails. Otherwise the body is unzipped if
	 * gzip-encoded, read fully, and closed by streamToString.
	 */
	public static String getIfCompressedString(HttpResponse response){
		String result = null;
		if (response != null) {
			InputStream is;
			try {
				is = AndroidHttpClient.getUngzippedContent(response.getEntity());
		        result = streamToString(is);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		 return result;
	}
	

	
	/**
	 * Returns null on a null response or IOException. The caller owns the returned stream and must
	 * close it.
	 */
	public static InputStream getIfCompressedStream(HttpResponse response){
		InputStream is = null;
		if (response != null) {
			
			try {
				is = AndroidHttpClient.getUngzippedContent(response.getEntity());
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		 return is;
	}
	
	/**
	 * Returns the raw content when there is no stream, no Content-Encoding header or no header
	 * value. A value containing "gzip" wraps the stream in GZIPInputStream, which reads the gzip
	 * header at once, so a body that is not gzip throws IOException here.
	 */
	public static InputStream getUngzippedContent (HttpEntity entity) throws IOException {
	        InputStream responseStream = entity.getContent();
	        if (responseStream == null) return responseStream;
	        
	        Header header = entity.getContentEncoding();
	        if (header == null) return responseStream;
	        
	        String contentEncoding = header.getValue();
	        if (contentEncoding == null) return responseStream;
	        
	        if (contentEncoding.contains("gzip")) responseStream = new GZIPInputStream(responseStream);
	        return responseStream;
	    }
	
	public static String  getDeviceID(Context context) {
		 
		 String android_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		 // The id is the Secure ANDROID_ID and Build.SERIAL joined by "-".
		 return android_id + "-" + Build.SERIAL;
	 
	}
	
	
	/**
	 * Takt is "a/b" in seconds, for example "60/1"; a missing "/" throws, and a must be positive.
	 * Full minutes are kept as they are. A remainder r below b returns Call_second unchanged. If r
	 * is at least b but below a, the remainder becomes one block of a. Example with "60/1" and 75
	 * s: r = 15, 15 - 60 < 0, so the result is 60 + 60 = 120.
	 */
	public static int getCallCounterInt( int Call_second, String Takt) {
		
		    String[] Block_takt = Takt.split("/");
		    String Takt_Blok_1 = Block_takt[0].toString();
		    String Takt_Blok_2 = Block_takt[1].toString();
		    	
		    
		    int Takt_Blok_1_Int=  Integer.valueOf(Takt_Blok_1);
		    int Takt_Blok_2_Int=  Integer.valueOf(Takt_Blok_2);
		    
		    int Counter_Min_int = Call_second / 60;
		    
		    int Counter_Min_sec = Counter_Min_int * 60;
		    int Counter_Min_sec_rest =   Call_second - Counter_Min_sec;
		    
			    
		    if (Counter_Min_sec_rest >= Takt_Blok_2_Int ) {
		    		
		    	  if ((Counter_Min_sec_rest - Takt_Blok_1_Int) >= 0) {
		    	    int Counter_Min_int2 = Counter_Min_sec_rest / Takt_Blok_1_Int;
		    		int Counter_Min_sec2 =  Counter_Min_int2 * Takt_Blok_1_Int;
		    		int Counter_Min_sec_rest2 =   Counter_Min_sec_rest - Counter_Min_sec2;
		    		// The formula (x + b - 1) / b * b rounds x up to a multiple of b. For example
		    		// x = 25 and b = 10 give 30.
		    		if (Counter_Min_sec_rest2 >= Takt_Blok_2_Int ) { Counter_Min_sec_rest2 = ((Counter_Min_sec_rest2 + Takt_Blok_2_Int - 1) / Takt_Blok_2_Int) * Takt_Blok_2_Int ;}
		    		Call_second =(Counter_Min_sec) + (Counter_Min_sec2) + (Counter_Min_sec_rest2);
		    	  }
		    	  else { Call_second =(Counter_Min_sec) + (Takt_Blok_1_Int);  }
		    }
		    
		    
		    return Call_second;
	}

	
	
	 /**
	  * A number counts as landline when, after delete_Prefix, it is not international (leading "+"
	  * or "00"), not in the mobile prefix list, and not shorter than seven characters.
	  */
	 public static boolean isFestnetz_Inter(String Prefix_Out, String Prefix_Country, String Mobil_Prefix, String number) {
		 

			String str = delete_Prefix(Prefix_Out, Prefix_Country, number);
			
			 if ( (is_Inter(str))  )  { return false; }
			
			 if ( (isMobile_Inter( Prefix_Out,  Prefix_Country, Mobil_Prefix, number))  )  { return false; }
			 if ( (isSonderrufnummer_Inter( Prefix_Out,  Prefix_Country, number ))  )  { return false; }
			 
			 
			 return true;
		 
		 }
	 
	       
	 /**
	  * Mobil_Prefix is a "//"-separated list, and the literal text "null" is removed first. The
	  * loop starts at the part after the first "//", so "//15//16" tests "15" and "16". A number
	  * matches when it starts with a prefix or with "0" plus the prefix, so "0151…" matches "15".
	  * A list with no "//" gives false. Any exception gives false.
	  */
	 public static boolean isMobile_Inter(String Prefix_Out, String Prefix_Country, String Mobil_Prefix, String number) {
		 
			 boolean Mobile;
			 
			 try{
			 
			 				   Mobile= false;
			 
								String str = delete_Prefix(Prefix_Out, Prefix_Country, number);
							
								
								if ( (is_Inter(str))  )  { return false; }
								if ( (isSonderrufnummer_Inter( Prefix_Out,  Prefix_Country, number ))  )  { return false; }
								
								
								    String[] Block_rows = {};
	
								    String mobile_prefix = Mobil_Prefix.replace("null", "");
					
									    if (    (mobile_prefix.contains("//")  )  
												   &&
												 (!((mobile_prefix.equals(""))))
												   ) {
											 
											 if (mobile_prefix.contains("//")) {
																					 
												 Block_rows = mobile_prefix.toString().split("//");
												
												
											
												 
												 for (int i=0; i < Block_rows.length-1; i++) {	
													 
												 if ((str.startsWith(Block_rows[i +1])) || (str.startsWith("0" + Block_rows[i+1]))  ) {
												 
													 Mobile = true;	 
													 
													 break; 
												 }
												 
												 
							
												 } // for							 
											 
											 
											 
											 } //  if IN row
											 else {
												
												 if ((str.startsWith( mobile_prefix)) || (str.startsWith("0" + mobile_prefix))  ) {
													 
													 Mobile = true;
													 
													 
												 }
												
											 }
												
					
					
							  } // mobile_prefix
									
							    
							    
				 
								return Mobile;
			 } catch (Exception e) { return false; }
		 
		 }
	 
	 /**
	  * International means a leading "+" or "00" in the given string; no normalization happens
	  * here.
	  */
	 public static boolean is_Inter(String number) {
		 
			if (     (number.startsWith("+"))
					||
					(number.startsWith("00"))
			) {
				return true;
			}
			else
			{return false;	
			}
		}
		
		/**
		 * Any number shorter than seven characters after normalization counts as special. For
		 * example "112" has length 3 and gives true.
		 */
		public static boolean isSonderrufnummer_Inter(String Prefix_Out, String Prefix_Country, String number) {

			String str = delete_Prefix(Prefix_Out, Prefix_Country, number);
			
			if ((str.length() <  7) ) {
				return true;
			}
			else
			{return false;}
		}

		
		/**
		 * Threshold is five characters after normalization, so "112" is also a free call here.
		 */
		public static boolean isfreecall_Inter(String Prefix_Out, String Prefix_Country, String number) {
			
			String str = delete_Prefix(Prefix_Out, Prefix_Country, number);
			
			if ((str.length() < 5) ) {
				return true;
			}
			else
			{return false;}
		}
		
	 /**
	  * "+" is turned into "mm" first so the character filter, which removes underscores and
	  * anything other than letters, digits, German umlaut letters and "+", keeps it. The exit and
	  * country code is then rewritten to "0". Example with Prefix_Out "00", Prefix_Country "49":
	  * "+49 (30) 123-456" becomes "mm4930123456", then "030123456". "0049 30 1234567" becomes
	  * "0301234567". A foreign "+" number keeps its "+".
	  */
	 public static String delete_Prefix(String Prefix_Out, String Prefix_Country, String number) {
		 
				String str = number;
		 
		    
		 
			str = str.replace("+", "mm");	
			str = str.replaceAll("[_[^\\w\\d\u00e4\u00fc\u00f6\u00c4\u00dc\u00d6\\+]]", "");	 	
			str = str.replaceAll(" ", "");
			str = str.replaceAll("-", "");
			
		    
		    if (str.startsWith("mm" + Prefix_Country)) {
		    			
		    			str = str.replace("mm" + Prefix_Country, "0");
		    }
		    
		    
		    str = str.replace("mm" +  Prefix_Out + Prefix_Country, "0");
		    
		    str = str.replace("mm", "+");
		    	 
		    
		    if (str.startsWith(Prefix_Out + Prefix_Country)) {
		    	str = str.replace(Prefix_Out + Prefix_Country, "0");
		    }
		    

		    if (str.startsWith("00" + Prefix_Out + Prefix_Country)) {
		    	str = str.replace("00" + Prefix_Out + Prefix_Country, "0");
		    }
		    
		    if (str.startsWith("+" + Prefix_Out + Prefix_Country)) {
		    	str = str.replace("+" + Prefix_Out + Prefix_Country, "0");
		    }
		  
		 
		 return str;
		 }
	 
	 /**
	  * Rewrites a leading +49 or 0049 to 0 before cleaning. A cleaned number starting with "+",
	  * "01" or "00", or one that isSonderrufnummer or isMobile accepts, is not landline. For
	  * example "+49301234" becomes "0301234" and gives true.
	  */
	 public static boolean isFestnetz(String number) {
		 
	
			if (number.startsWith("+49")) {
				number = number.replace("+49", "0");
			
		}
		
			if (number.startsWith("0049")) {
				number = number.replace("0049", "0");
			
		}
		
		
			number = number.replaceAll("[_[^\\w\\d\u00e4\u00fc\u00f6\u00c4\u00dc\u00d6\\+]]", "");
			
			number = number.replaceAll(" ", "");
			number = number.replaceAll("-", "");
		
		 
			if ( (number.startsWith("+"))
			|| ((number.startsWith("01"))) 
			|| (number.startsWith("00")) 
		
			|| (Util.isSonderrufnummer(number) ) 
			|| (Util.isMobile(number))
		
			) {
				return false;
			
		}
			else
			{
				return true;
				}
		 }

	 /**
	  * Matches a fixed list of German service prefixes after the +49/0049 rewrite. Spaces are not
	  * stripped, but only the leading digits are compared.
	  */
	 public static boolean isSonderrufnummer(String number) {
		
		if (number.startsWith("+49")) {
			number = number.replace("+49", "0");
		
	}
	
		if (number.startsWith("0049")) {
			number = number.replace("0049", "0");
		
	}
	 
	 final String number_1;
	 
		number_1 = number;

		if (( (number_1.startsWith("0700")) 
			|| (number_1.startsWith("018"))
			|| (number_1.startsWith("019"))
			|| (number_1.startsWith("0900"))	
			|| (number_1.startsWith("0137"))	
			|| (number_1.startsWith("0138")))
			) {	
			return true;
		
	}
		else
		{	
			return false;    
			
		
			  
			  }

	
}
	 
/**
 * True only for a leading 0800 after the +49/0049 rewrite.
 */
public static boolean isfreecall(String number) {

	
	     
	     String number_1;
	     
	     if (number.startsWith("+49")) {
				number = number.replace("+49", "0");
			
		}
		
		     if (number.startsWith("0049")) {
				number = number.replace("0049", "0");
			
		}  
		
	
		number_1 = number;
	
	 
		if (( (number_1.startsWith("0800"))) ) {	
			return true;
		
	}
		else
		{	
			return false;    
			
		
			  
			  }

	
	}

	/**
	 * Strips separators and requires more than five characters. It then accepts +491, 00491, 015,
	 * 016 or 017 prefixes. For example "0171 234" becomes "0171234" (seven characters) and gives
	 * true, while "01712" gives false.
	 */
	public static boolean isMobile(String number) {
		try {
		
			number = number.replaceAll("[_[^\\w\\d\u00e4\u00fc\u00f6\u00c4\u00dc\u00d6\\+\\- ]]", "");
			number = number.replaceAll(" ", "");
			number = number.replaceAll("-", "");
		
		
			final String number_3;
			
			    
		       number_3 = number;
	
		       if (number_3.length() > 5) {
	    
		
		
		       if ((number_3.startsWith("+491"))) { return true; }
		       else 
		       if ((number_3.startsWith("00491"))) { return true; }
		       else
		       if ((number_3.startsWith("015"))) { return true;  }    
		       else
			   if ((number_3.startsWith("016"))) { return true;  }    
		       else
			   if ((number_3.startsWith("017"))) { return true;  }
		       else
				{ return false;  }   
	
		
	}
		       else {
		    	   return false;
		       }
		}  catch (Exception e) {
			return false;
		}
		
	    			  
	}

	 public static String getCellInfo(Context c) {
	        String s;
	        try {
	            TelephonyManager tm = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
	            // A cell location that is not a GsmCellLocation throws on the cast. That
	            // exception, and any other from the telephony call, is caught below and gives
	            // "Error antenna data".
	            GsmCellLocation cl = (GsmCellLocation) tm.getCellLocation();
	            s = (cl != null ? cl.toString() : "No antenna data");
	        } catch (Exception x) {
	        	s = "Error antenna data";
	        }
	        return s;
	    }
	
	
}
