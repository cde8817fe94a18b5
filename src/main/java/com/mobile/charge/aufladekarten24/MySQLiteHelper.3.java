package com.mobile.charge.aufladekarten24;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.TrafficStats;
import android.net.http.AndroidHttpClient;
import android.text.format.Time;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Opens the app's SQLite database and, on first creation, builds every table, seeds one default
 * row per settings table, and fills the provider and product tables from remote feeds.
 * SQLiteOpenHelper calls onCreate only when the database file is first created, so anything that
 * fails to load here is not retried by this class on a later open.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Must be set before onCreate runs. It is read for string resources and for the connectivity
	 * and operator-country checks, so a null value throws from onCreate.
	 */
	private Context mContext;

	/**
	 * Runs inside the transaction SQLiteOpenHelper opens for creation, on the thread that first
	 * asks for the database. The three HTTP requests below block that thread until they finish. An
	 * unchecked exception that escapes here rolls the whole creation back, and the next open runs
	 * onCreate again from the start.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		
		// Create Table Comments
				database.execSQL("CREATE TABLE if not exists comments ( _id integer primary key autoincrement, comment text not null );");

				// Create Table Free_app
				database.execSQL("CREATE TABLE if not exists tbl_free_app (_id integer PRIMARY KEY autoincrement,free_app,free_app_name,free_app_image,free_app_valu,free_app_link,free_app_status, UNIQUE (_id));");
				
				// Create Table Trafik calender
				database.execSQL("CREATE TABLE if not exists tbl_trafic_calender (_id integer PRIMARY KEY autoincrement,calender_date,calender_wlan_in,calender_wlan_out,calender_wlan_summe,calender_mobile_summe,calender_roaming_out,calender_mobile_out,calender_roaming_in,calender_roaming_summe,calender_5,calender_6,calender_7,calender_mobile_in,calender_8,calender_9 );");

				// Create Table Trafik initial calender
				database.execSQL("CREATE TABLE if not exists tbl_trafic_initial_calender (_id integer PRIMARY KEY autoincrement,initial_calender_date ,initial_calender_wlan_in,initial_calender_wlan_out,initial_calender_wlan_summe,initial_calender_mobile_summe,initial_calender_roaming_out,initial_calender_mobile_out,initial_calender_roaming_in,initial_calender_roaming_summe,initial_connection,initial_calender6,initial_calender7,initial_calender_mobile_in,initial_calender8,initial_calender9 );");
				
				// Create Table Free_tl_nr
				database.execSQL("CREATE TABLE if not exists tbl_free_tl_nr ( _id integer primary key autoincrement,free_tl_nr,free_tl_nr_name,free_tl_nr_image,free_tl_nr_valu,free_tl_nr_link,free_tl_nr_status );");
				
				// Create Table Country Preferences
				database.execSQL("CREATE TABLE if not exists tbl_contry_preferences ( _id integer primary key autoincrement,country_name,country_prefix,country_out_prefix,country_currency,country_mobile_prefix,country_iso_id,country_1,country_2,country_3,country_4,country_5,country_6,country_7,country_8,country_9 );");
				
				// Create Table Free_tl_nr_sms
				database.execSQL("CREATE TABLE if not exists tbl_free_tl_nr_sms (_id integer PRIMARY KEY autoincrement,free_tl_nr_sms,free_tl_nr_sms_name,free_tl_nr_sms_image,free_tl_nr_sms_valu,free_tl_nr_sms_link,free_tl_nr_sms_status, UNIQUE (_id));");
				
				// Create Table HANDY_DATTA
				database.execSQL("CREATE TABLE if not exists tbl_handy_datta ( _handy_id integer primary key autoincrement,handy_provider_image  TEXT,handy_provider_cat_id  TEXT,handy_provider_name TEXT );");

				// Create Table TEMP_CURSOR
				database.execSQL("CREATE TABLE if not exists tbl_temp_cursor ( _handy_temp_id integer primary key autoincrement,chec_cat  TEXT,chec_prod  TEXT,chec_phone TEXT );");

				// Create Table TEMP_CURSOR_WEB
				database.execSQL("CREATE TABLE if not exists tbl_temp_cursor_web ( _web_temp_id integer primary key autoincrement,chec_url TEXT,chec_cat_id TEXT,chec_prod_id TEXT,chec_login TEXT,session_qookies TEXT );");

				// Create Table Login
				database.execSQL("CREATE TABLE if not exists tbl_login ( _id integer primary key autoincrement,login_remember,login_time,login_link,login_link_status,login_pw,login_pw_status,login_status );");

				// Create Table Favorites
				database.execSQL("CREATE TABLE if not exists tbl_favorites ( _id integer primary key autoincrement,favorites_tl_nr,favorites_name,favorites_image,favorites_valu,favorite_link,favorite_status );");

				// Create Table Preferences
				database.execSQL("CREATE TABLE if not exists tbl_preference ( _id integer primary key autoincrement,preferences_schow_cridit,preferences_name,preferences_image,preferences_cat_id,preferences_tl_nr,preferences_checker,preferences_charger,preferences_sim,preferences_option1_name,preferences_option1_code,preferences_option2_name,preferences_option2_code,preferences_option3_name,preferences_option3_code,preferences_option4_name,preferences_option4_code,preferences_option5_name,preferences_option5_code,preferences_option6_name,preferences_option6_code,preferences_option7_name,preferences_option7_code,preferences_option8_name,preferences_option8_code,preferences_option9_name,preferences_option9_code,preferences_option10_name,preferences_option10_code,preferences_option11_name,preferences_option11_code,preferences_option12_name,preferences_option12_code,preferences_option13_name,preferences_option13_code,preferences_option14_name,preferences_option14_code,preferences_option15_name,preferences_option15_code,preferences_ussd_edited,preferences_country_iso,preferences_currency,preferences_counter );");

				// Create Table Cridit values
				database.execSQL("CREATE TABLE if not exists tbl_cridit_values ( _id integer primary key autoincrement,schow_cridit_time,schow_cridit_value,schow_cridit_status,schow_cridits_cat_id,schow_cridits_tl_nr,schow_cridits_checker );");

				// Create Table Chec ballance preferences
				database.execSQL("CREATE TABLE if not exists tbl_chec_ballance_pref ( _id integer primary key autoincrement,widget_freq,taktung_freq,abrechnung_zeit_raum_date,festnetz_flat,sms_flat,net_flat,free_min,free_sms,free_net_volum,aktuel_min,aktuel_sms,aktuel_net_volum,allnet_flat,merge_min_sms,abrechnung_zeit_raum );");

				// Create Table TEMP_USSD_DATTA
				database.execSQL("CREATE TABLE if not exists tbl_temp_ussd_datta ( _temp_id integer primary key autoincrement, ussd_message TEXT, ussd_counter TEXT, bewertung_status TEXT );");

				// Create Table CAT_PROVIDER
				database.execSQL("CREATE TABLE if not exists tbl_cat_provider ( _id integer primary key autoincrement,categories_name  TEXT,categories_id  TEXT,categories_image  TEXT,categories_cridit_chec  TEXT,categories_cridit_load  TEXT,categories_descr TEXT ,categories_country_iso TEXT ,categories_currency TEXT ,categories_option1_name,categories_option1_code,categories_option2_name,categories_option2_code,categories_option3_name,categories_option3_code,categories_option4_name,categories_option4_code,categories_option5_name,categories_option5_code,categories_option6_name,categories_option6_code,categories_option7_name,categories_option7_code,categories_option8_name,categories_option8_code,categories_option9_name,categories_option9_code,categories_option10_name,categories_option10_code,categories_option11_name,categories_option11_code,categories_option12_name,categories_option12_code,categories_option13_name,categories_option13_code,categories_option14_name,categories_option14_code,categories_option15_name,categories_option15_code );");

				// Create Table Producte
				database.execSQL("CREATE TABLE if not exists tbl_productes ( _id integer primary key autoincrement,productes_name TEXT,productes_image TEXT,pcategories_id TEXT,productes_id TEXT,productes_descr TEXT,pcategories_image TEXT,pcategories_name TEXT,productes_preis TEXT );");
				
				// The value stored is the four-letter text "null", not SQL NULL. Readers that test
				// for an unset field must compare against that text, because IS NULL will not
				// match these rows.
				ContentValues values = new ContentValues();
				values.put("comment", "null");

				// A failed seed insert is ignored, and onCreate still goes on to the next table.
				// The same pattern is used for every insert in this method.
				try {
					database.insertOrThrow("comments", null, values);
				} catch (Exception e) {

				}

				values = new ContentValues();
				values.put("handy_provider_image", "null");
				values.put("handy_provider_cat_id", "null");
				values.put("handy_provider_name", "null");
				try {
					database.insertOrThrow("tbl_handy_datta", null, values);
				} catch (Exception e) {

				}

				values = new ContentValues();
				
				values.put("ussd_message", "null");
				values.put("ussd_counter", "null");
				values.put("bewertung_status", "null");
				try {
					database.insertOrThrow("tbl_temp_ussd_datta", null, values);
				} catch (Exception e) {

				}
				
				values = new ContentValues();
				values.put("chec_cat", "null");
				values.put("chec_prod", "null");
				values.put("chec_phone", "null");
				try {
					database.insertOrThrow("tbl_temp_cursor", null, values);
				} catch (Exception e) {

				}
				
				values = new ContentValues();

				Time now = new Time();
				values.put("login_time", now.toString());
				values.put("login_link", "null");
				values.put("login_link_status", "null");
				values.put("login_pw", "null");
				values.put("login_pw_status", "null");
				// login_status is stored as the text "0". It is not an integer.
				values.put("login_status", "0");
				values.put("login_remember", "null");
				try {
					database.insertOrThrow("tbl_login", null, values);
				} catch (Exception e) {

				}

				// Favorites defaults are prepared but not inserted
				values = new ContentValues();
				values.put("favorites_tl_nr", "null");
				values.put("favorites_name", "null");
				values.put("favorites_image", "null");
				values.put("favorites_valu", "null");
				values.put("favorite_link", "null");
				values.put("favorite_status", "0");
				
				values = new ContentValues();
				// Stored as text, like every value in this row. Code reading it has to parse it
				// before doing any arithmetic.
				values.put("widget_freq", "10800000");
				
				values.put("festnetz_flat", "0");
				values.put("sms_flat", "0");
				values.put("net_flat", "0");
				values.put("free_min", "200");
				values.put("free_sms", "50");
				values.put("free_net_volum", "524288000");
				values.put("aktuel_min", "0");
				values.put("aktuel_sms", "0");
				values.put("aktuel_net_volum", "0");
				values.put("allnet_flat", "0");
				values.put("merge_min_sms", "0");
				// Stores the localised resource text, so the saved value depends on the device
				// language at creation time. Code that checks this column must compare against the
				// same resource string, not a fixed literal.
				values.put("abrechnung_zeit_raum", mContext.getResources().getString(R.string.title_monthly));
				values.put("abrechnung_zeit_raum_date", "null");
				// The stored value is the literal text "60/10". It is not a number or a quotient.
				values.put("taktung_freq", "60" + "/" + "10");
				try {
					database.insertOrThrow("tbl_chec_ballance_pref", null, values);
				} catch (Exception e) {

				}

				values = new ContentValues();
				values.put("preferences_schow_cridit", "0");
				values.put("preferences_name", "null");
				values.put("preferences_image", "null");
				values.put("preferences_cat_id", "null");
				values.put("preferences_tl_nr", "null");
				values.put("preferences_checker", "null");
				values.put("preferences_charger", "null");
				values.put("preferences_sim", "null");
				values.put("preferences_option1_name", "null");
				values.put("preferences_option1_code", "null");
				values.put("preferences_option2_name", "null");
				values.put("preferences_option2_code", "null");
				values.put("preferences_option3_name", "null");
				values.put("preferences_option3_code", "null");
				values.put("preferences_option4_name", "null");
				values.put("preferences_option4_code", "null");
				values.put("preferences_option5_name", "null");
				values.put("preferences_option5_code", "null");
				values.put("preferences_option6_name", "null");
				values.put("preferences_option6_code", "null");
				values.put("preferences_option7_name", "null");
				values.put("preferences_option7_code", "null");
				values.put("preferences_option8_name", "null");
				values.put("preferences_option8_code", "null");
				values.put("preferences_option9_name", "null");
				values.put("preferences_option9_code", "null");
				values.put("preferences_option10_name", "null");
				values.put("preferences_option10_code", "null");
				values.put("preferences_option11_name", "null");
				values.put("preferences_option11_code", "null");
				values.put("preferences_option12_name", "null");
				values.put("preferences_option12_code", "null");
				values.put("preferences_option13_name", "null");
				values.put("preferences_option13_code", "null");
				values.put("preferences_option14_name", "null");
				values.put("preferences_option14_code", "null");
				values.put("preferences_option15_name", "null");
				values.put("preferences_option15_code", "null");
				values.put("preferences_ussd_edited", "null");
				values.put("preferences_country_iso", "null");
				values.put("preferences_currency", "null");
				values.put("preferences_counter", "null");
				try {
					database.insertOrThrow("tbl_preference", null, values);
				} catch (Exception e) {

				}

				// tbl_cridit_values gets a timestamp built from the current time. The pattern is
				// year "." month "." day " - " hour ":" minute. Every part after the year goes
				// through StringParser first.
				values = new ContentValues();
				final Time myTime = new Time();
				// Without setToNow the Time fields would not reflect the current moment.
				myTime.setToNow();
				
				final String mytime_string = myTime.year+".";
				// Time.month counts from 0, so the month part built here is one lower than the
				// calendar month. For example, March gives 2.
				String month_temp = myTime.month +"";
				month_temp = StringParser(month_temp);
				String mytime_string_temp = mytime_string + month_temp+ ".";
				String month_day_temp = myTime.monthDay +"";
				month_day_temp = StringParser(month_day_temp);
				mytime_string_temp = mytime_string_temp + month_day_temp+ " - ";
				String hour_temp = myTime.hour+"";
				hour_temp = StringParser(hour_temp);
				mytime_string_temp = mytime_string_temp + hour_temp + ":";
				String minute_temp = myTime.minute+"";
				minute_temp = StringParser(minute_temp);
				mytime_string_temp = mytime_string_temp + minute_temp;
				
				
				values.put("schow_cridit_time", mytime_string_temp);
				values.put("schow_cridit_value", "0");
				values.put("schow_cridit_status", "0");
				values.put("schow_cridits_cat_id", "null");
				values.put("schow_cridits_tl_nr", "null");
				values.put("schow_cridits_checker", "null");
				
				try {
					database.insertOrThrow("tbl_cridit_values", null, values);
				} catch (Exception e) {

				}

					values = new ContentValues();
					values.put("chec_url", "null");
					values.put("chec_prod_id", "null");
					values.put("chec_cat_id", "null");
					values.put("chec_login", "0");
					values.put("session_qookies", "0");
					
					try {
						database.insertOrThrow("tbl_temp_cursor_web", null, values);
					} catch (Exception e) {

					}

						// The date used for both traffic tables is taken once here, so both rows
						// carry the same day. In the pattern, MM is the 1-based month with two
						// digits.
						Date ts=Calendar.getInstance().getTime();
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
						String mDate=sdf.format(ts);

				
				 // TrafficStats counters run from device boot, so these are cumulative figures at
				 // creation time, not usage over any period. Total minus mobile leaves the
				 // non-mobile bytes. Example: total rx 5000 and mobile rx 1200 give 3800.
				 final long mStartRX = TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
		          final long mStartTX = TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes();
		          long MOBILE_IN = 0;
		          long MOBILE_OUT = 0;
		          long MOBILE_SUMME = 0;
		          long WLAN_IN = 0;
		          long WLAN_OUT = 0;
		          long WLAN_SUMME = 0;
		          
		          // The mobile counters themselves, taken after the total-minus-mobile values
		          // above. The two reads are not atomic, so the figures can differ by whatever
		          // traffic happened in between.
		          final long wStartRX = TrafficStats.getMobileRxBytes();
		          final long wStartTX = TrafficStats.getMobileTxBytes();
		          TrafficStats.getTotalRxBytes();
		          TrafficStats.getTotalTxBytes();
			          
		            long signal_rx = mStartRX;
		            long signal_tx = mStartTX;
		            // Sum of both directions. For example, rx 3800 and tx 900 give 4700.
		            long signal_summe = (signal_rx + signal_tx);
		            
		            long sewer_rx = (wStartRX)  ;
		            long sewer_tx =(wStartTX)  ;
		            long sewer_summe = (sewer_rx + sewer_tx);
		          
		          // -1 means the device does not support byte counters
		          if (signal_rx == -1 || signal_tx == -1) {
		              MOBILE_IN = 0;
		              MOBILE_OUT = 0;
		              MOBILE_SUMME = 0;
		              
		              WLAN_IN = 0;
			              WLAN_OUT = 0;
			              WLAN_SUMME = 0;
		              
		          } else {
		        	  MOBILE_IN = signal_rx;
		              MOBILE_OUT = signal_tx;
		              MOBILE_SUMME = signal_summe;
		              
		              WLAN_IN = sewer_rx;
		              WLAN_OUT = sewer_tx;
		              WLAN_SUMME = sewer_summe;
		             
		          }
		          
		          
		          // The traffic fields here are Java longs and are stored as INTEGER. The fixed
		          // "0" and "null" fields in the same row are stored as TEXT.
		          values = new ContentValues();
				values.put("initial_calender_date", mDate);
				values.put("initial_calender_wlan_in", WLAN_IN);
				values.put("initial_calender_wlan_out", WLAN_OUT);
				values.put("initial_calender_wlan_summe", WLAN_SUMME);
				values.put("initial_calender_mobile_summe", MOBILE_SUMME);
				values.put("initial_calender_roaming_out", "0");
				values.put("initial_calender_mobile_out", MOBILE_OUT);
				values.put("initial_calender_roaming_in", "0");
				values.put("initial_calender_roaming_summe", "0");
				values.put("initial_connection", "null");
				values.put("initial_calender6", "0");
				values.put("initial_calender7", "0");
				values.put("initial_calender_mobile_in", MOBILE_IN);
				values.put("initial_calender8", "0");
				values.put("initial_calender9", "0");

				try {
					database.insertOrThrow("tbl_trafic_initial_calender", null, values);
				} catch (Exception e) {

				}

				
				// The daily calendar row starts at today's date with every counter as the text
				// "0". The boot-time snapshot goes only into the initial table above.
				values = new ContentValues();
				values.put("calender_date", mDate);
				values.put("calender_wlan_in", "0");
				values.put("calender_wlan_out", "0");
				values.put("calender_wlan_summe", "0");
				
				values.put("calender_mobile_summe", "0");
				values.put("calender_roaming_out", "0");
				values.put("calender_mobile_out", "0");
				values.put("calender_roaming_in", "0");
				values.put("calender_roaming_summe", "0");
				values.put("calender_5", "0");
				values.put("calender_6", "0");
				values.put("calender_7", "0");
				values.put("calender_mobile_in", "0");
				values.put("calender_8", "0");
				values.put("calender_9", "0");


				try {
					database.insertOrThrow("tbl_trafic_calender", null, values);
				} catch (Exception e) {

				}

				// Without connectivity, tbl_productes, tbl_cat_provider and tbl_contry_preferences
				// are left empty by this method.
				if (Util.getConnectivityStatus(mContext)) {
					
					// The resource value is rewritten by plain substring replacement into the
					// query text appended to every feed URL. If none of the three tokens is
					// present, the value is appended unchanged.
					String App_Lang = mContext.getResources().getString(R.string.app_lang);
					App_Lang = App_Lang.replace("4l5u6de", "language=de");
					App_Lang = App_Lang.replace("2e3r4en", "language=en");
					App_Lang = App_Lang.replace("8m5n7fr", "language=fr");

					// Load the product list from the feed
					HttpClient hc = new DefaultHttpClient();
					
					// All request parameters travel in the URL query string. The POST body below
					// is an empty form.
					HttpPost post = new HttpPost("https://www.topup-feed.example/rss_news.php?"+App_Lang);
		 			
		            // An empty list yields an empty url-encoded body.
		            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    		
		            BufferedReader in = null;
                   
		    		try {
		    			
		    			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
			    		post.setEntity(entity);
			    		
		    			 // This adds an Accept-Encoding gzip header. getUngzippedContent below
		    			 // unwraps the stream only when the response is actually gzip-encoded, so
		    			 // a plain response is read as-is.
		    			 AndroidHttpClient.modifyRequestToAcceptGzipResponse(post);
		                 // The body is decoded as ISO-8859-1, which maps every byte to one char,
		                 // so decoding never fails. Multi-byte UTF-8 text in the feed would show
		                 // up as two or more chars per character.
		                 HttpResponse HttpResponse = hc.execute(post);
		                 in = new BufferedReader
		                 (new InputStreamReader(AndroidHttpClient.getUngzippedContent(HttpResponse.getEntity()), Charset.forName("ISO-8859-1")));
		    			
		    			StringBuffer sb = new StringBuffer("");
		    			String line = "";
		    			
		    			String NL = System.getProperty("line.separator");
		    			// readLine drops line terminators, so the separator is appended again. Tag
		    			// contents that span several lines therefore keep their line breaks.
		    			while ((line = in.readLine()) != null) {
		    				sb.append(line + NL);
		    			}
		    			// Closing again in the finally block is harmless, because closing an
		    			// already closed BufferedReader does nothing.
		    			in.close();
		    			
		    			// The first piece is the text before the first <item>, so items sit at
		    			// indexes 1 to length-1. Example: "head<item>a<item>b" splits into 3
		    			// pieces, and the loop runs twice. A feed with no <item>, including an
		    			// empty body, gives one piece, and no rows are inserted. Each piece runs
		    			// up to the next <item>, so the last one also holds the trailing text of
		    			// the feed.
		    			String[] Block_rows = sb.toString().split("<item>");
		    			
		    			// Index i+1 skips the preamble piece at index 0.
		    			for( int i =0;i<Block_rows.length-1;i++)
		    			{
			    			// Every tag read in this loop must occur in each item. When one is
			    			// missing, index [1] throws ArrayIndexOutOfBoundsException, which none
			    			// of the catch clauses below handle, so it leaves onCreate. If a tag
			    			// occurs twice, the first occurrence is used. The tag names are
			    			// regexes without metacharacters, so split matches them literally.
			    			String[] Block = Block_rows[i+1].toString().split("<title>");
			     	    	String[] Block_Prod_Name =  Block[1].toString().toString().split("</title>");
			     	    	String Prod_Name = Block_Prod_Name[0].toString();
			     	    	
			     	    	// Removes these words wherever they occur in the name, including
			     	    	// inside longer words.
			     	    	Prod_Name =Prod_Name.replace("CallNow", "");
			     	    	Prod_Name =Prod_Name.replace("Cash&Go", "");
			     	    	Prod_Name =Prod_Name.replace("Aufladecode", "");
			     	    	Prod_Name =Prod_Name.replace("Recharge code", "");
			     	    	// A single pass that does not collapse runs of spaces. Three spaces
			     	    	// become two, and leading or trailing spaces are kept.
			     	    	Prod_Name =Prod_Name.replace("  ", " ");
			     	    	
		    				// Each field is found by its own split over the whole item, so the
		    				// order of tags in the feed does not matter.
		    				String[] Block2 = Block_rows[i+1].toString().split("<categoryimage>");
		    				String[] Block_Cat_Image =  Block2[1].toString().toString().split("</categoryimage>");
		    				String PCat_Image = Block_Cat_Image[0].toString();
		    				
		    				String[] Block23 = Block_rows[i+1].toString().split("<categoryname>");
		    				String[] Block_Cat_name =  Block23[1].toString().toString().split("</categoryname>");
		    				String PCat_Name = Block_Cat_name[0].toString();
		    				
			     	    	String[] Block22 = Block_rows[i+1].toString().split("<photo>");
			     	    	String[] Block_Prod_Image =  Block22[1].toString().toString().split("</photo>");
			     	    	String Prod_Image = Block_Prod_Image[0].toString();
			     	    	
			     	    	String[] Block3 = Block_rows[i+1].toString().split("<productid>");
			     	    	String[] Block_Cat_Id =  Block3[1].toString().toString().split("</productid>");
			     	    	String Prod_Id = Block_Cat_Id[0].toString();
			     	    	
			     	    	String[] Block6 = Block_rows[i+1].toString().split("<productpreis>");
			     	    	String[] Block_Prod_Preis =  Block6[1].toString().toString().split("</productpreis>");
			     	    	String Prod_Preis = Block_Prod_Preis[0].toString();
			     	    	
			     	    	String[] Block7 = Block_rows[i+1].toString().split("<categoryid>");
			     	    	String[] Block_prod_Id =  Block7[1].toString().toString().split("</categoryid>");
			     	    	String Cat_Id = Block_prod_Id[0].toString();
			     	    	
			     	    	String[] Block8 = Block_rows[i+1].toString().split("<description>");
			     	    	String[] Block_prod_Descr =  Block8[1].toString().toString().split("</description>");
			     	    	String Prod_Descr = Block_prod_Descr[0].toString();
			     	    	
			     	    	// Only the form with a leading space is removed here, unlike the name
			     	    	// cleanup above.
			     	    	Prod_Descr =Prod_Descr.replace(" Aufladecode", "");
			     	    	Prod_Descr =Prod_Descr.replace("Recharge code", "");
			     	    	
			     	    	// All product fields are stored as the raw text between their tags,
			     	    	// after the replacements above.
			     	    	values = new ContentValues();
							values.put("productes_name", Prod_Name);
							values.put("productes_image", Prod_Image);
							values.put("pcategories_id", Cat_Id);
							values.put("productes_id", Prod_Id);
							values.put("productes_preis", Prod_Preis);
							values.put("productes_descr", Prod_Descr);
							values.put("pcategories_image", PCat_Image);
							values.put("pcategories_name", PCat_Name);

							try {
								database.insertOrThrow("tbl_productes", null, values);
							} catch (Exception e) {

							}
		    			}
		    			
		    		} catch (ClientProtocolException e1) {
		    			// Request and read errors are only printed. Rows already inserted from
		    			// this feed stay, and onCreate continues with the next feed.
		    			e1.printStackTrace();
		    		} catch (UnsupportedEncodingException e) {
		    			e.printStackTrace();
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    		} finally {
		    			if (in != null) {
		    				try {
		    					in.close();
		    				} catch (IOException e) {
		    					e.printStackTrace();
		    				}
		    			}
		    		}

					// Load the provider categories from the feed
					HttpClient hc2 = new DefaultHttpClient();
					
					// Same request setup as the product feed, with CatRss=1 added to the query.
					HttpPost post2 = new HttpPost("https://www.topup-feed.example/rss_news.php?CatRss=1&"+App_Lang);
		 			
		            List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>();
		    		
		            BufferedReader in2 = null;
                   
		    		try {
		    			
		    			UrlEncodedFormEntity entity2 = new UrlEncodedFormEntity(nameValuePairs2);
			    		post2.setEntity(entity2);
			    		
		    			 AndroidHttpClient.modifyRequestToAcceptGzipResponse(post2);
		                 HttpResponse HttpResponse2 = hc2.execute(post2);
		                 in2 = new BufferedReader
		                 (new InputStreamReader(AndroidHttpClient.getUngzippedContent(HttpResponse2.getEntity()), Charset.forName("ISO-8859-1")));
		    			
		    			StringBuffer sb_cat = new StringBuffer("");
		    			String line_cat = "";
		    			
		    			String NL_cat = System.getProperty("line.separator");
		    			while ((line_cat = in2.readLine()) != null) {
		    				sb_cat.append(line_cat + NL_cat);
		    			}
		    			in2.close();
		    			
		    			// Same item splitting as the product feed. A feed without <item> inserts
		    			// no category rows.
		    			String[] Block_rows_cat = sb_cat.toString().split("<item>");
		    			
		    			for( int i =0;i<Block_rows_cat.length-1;i++)
		    			{
			    			
		    				// Every tag read below is required in each item. A missing one throws
		    				// ArrayIndexOutOfBoundsException out of onCreate, just as in the
		    				// product loop.
		    				String[] Block_cat_Name =  Block_rows_cat[i+1].toString().split("<title>");
		    				String[] Block_Name =  Block_cat_Name[1].toString().toString().split("</title>");
		    				String Cat_Name = Block_Name[0].toString();
		    				// Removes both phrases from the title, and the text around them is
		    				// kept as it is.
		    				Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
		    				Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
		    				
		    				String[] Block_cat_Image =  Block_rows_cat[i+1].toString().split("<photo>");
		    				String[] Block4 =  Block_cat_Image[1].toString().toString().split("</photo>");
		    				String Cat_Image = Block4[0].toString();

		    				String[] Block_cat_Id =  Block_rows_cat[i+1].toString().split("<category>");
		    				String[] Block5 =  Block_cat_Id[1].toString().toString().split("</category>");
		    				String Cat_Id = Block5[0].toString();
		    				
		    				String[] Block_Cat_Descr =  Block_rows_cat[i+1].toString().split("<description>");
		    				String[] Block6 =  Block_Cat_Descr[1].toString().toString().split("</description>");
		    				String Cat_Descr = Block6[0].toString();
		    				// Shortens the phrase, and the rest of the description is left
		    				// unchanged.
		    				Cat_Descr = Cat_Descr.replace("Guthaben aufladen", "Guthaben");
		    				
		    				String[] Block9 =  Block_rows_cat[i+1].toString().split("<valueschecker>");
		    				String[] Block_cat_cheker =  Block9[1].toString().toString().split("</valueschecker>");
		    				String PCat_Cheker = Block_cat_cheker[0].toString();
		    				
		    				String[] Block10 =  Block_rows_cat[i+1].toString().split("<valuescharger>");
		    				String[] Block_cat_loader =  Block10[1].toString().toString().split("</valuescharger>");
		    				String PCat_Loader = Block_cat_loader[0].toString();
		    				
		    				String[] Block210 =  Block_rows_cat[i+1].toString().split("<option1_name>");
		    				String[] Block_Option1_name =  Block210[1].toString().toString().split("</option1_name>");
		    				String Option1_name = Block_Option1_name[0].toString();
		    				
		    				String[] Block110 =  Block_rows_cat[i+1].toString().split("<option1_code>");
		    				String[] Block_Option1_code =  Block110[1].toString().toString().split("</option1_code>");
		    				String Option1_code = Block_Option1_code[0].toString();
		    				
		    				String[] Block2210 =  Block_rows_cat[i+1].toString().split("<option2_name>");
		    				String[] Block_Option2_name =  Block2210[1].toString().toString().split("</option2_name>");
		    				String Option2_name = Block_Option2_name[0].toString();
		    				
		    				String[] Block3110 =  Block_rows_cat[i+1].toString().split("<option2_code>");
		    				String[] Block_Option2_code =  Block3110[1].toString().toString().split("</option2_code>");
		    				String Option2_code = Block_Option2_code[0].toString();
		    				
		    				String[] mBlock1 =  Block_rows_cat[i+1].toString().split("<option3_name>");
		    				String[] Block_Option3_name =  mBlock1[1].toString().toString().split("</option3_name>");
		    				String Option3_name = Block_Option3_name[0].toString();
		    				
		    				String[] mBlock2 =  Block_rows_cat[i+1].toString().split("<option3_code>");
		    				String[] Block_Option3_code =  mBlock2[1].toString().toString().split("</option3_code>");
		    				String Option3_code = Block_Option3_code[0].toString();
		    				
		    				String[] mBlock3 =  Block_rows_cat[i+1].toString().split("<option4_name>");
		    				String[] Block_Option4_name =  mBlock3[1].toString().toString().split("</option4_name>");
		    				String Option4_name = Block_Option4_name[0].toString();
		    				
		    				String[] mBlock4 =  Block_rows_cat[i+1].toString().split("<option4_code>");
		    				String[] Block_Option4_code =  mBlock4[1].toString().toString().split("</option4_code>");
		    				String Option4_code = Block_Option4_code[0].toString();
		    				
		    				String[] mBlock5 =  Block_rows_cat[i+1].toString().split("<option5_name>");
		    				String[] Block_Option5_name =  mBlock5[1].toString().toString().split("</option5_name>");
		    				String Option5_name = Block_Option5_name[0].toString();
		    				
		    				String[] mBlock6 =  Block_rows_cat[i+1].toString().split("<option5_code>");
		    				String[] Block_Option5_code =  mBlock6[1].toString().toString().split("</option5_code>");
		    				String Option5_code = Block_Option5_code[0].toString();
		    				
		    				String[] mBlock7 =  Block_rows_cat[i+1].toString().split("<option6_name>");
		    				String[] Block_Option6_name =  mBlock7[1].toString().toString().split("</option6_name>");
		    				String Option6_name = Block_Option6_name[0].toString();
		    				
		    				String[] mBlock8 =  Block_rows_cat[i+1].toString().split("<option6_code>");
		    				String[] Block_Option6_code =  mBlock8[1].toString().toString().split("</option6_code>");
		    				String Option6_code = Block_Option6_code[0].toString();
		    				
		    				String[] mBlock10 =  Block_rows_cat[i+1].toString().split("<option7_name>");
		    				String[] Block_Option7_name =  mBlock10[1].toString().toString().split("</option7_name>");
		    				String Option7_name = Block_Option7_name[0].toString();
		    				
		    				String[] mBlock9 =  Block_rows_cat[i+1].toString().split("<option7_code>");
		    				String[] Block_Option7_code =  mBlock9[1].toString().toString().split("</option7_code>");
		    				String Option7_code = Block_Option7_code[0].toString();
		    				
		    				String[] mBlock11 =  Block_rows_cat[i+1].toString().split("<option8_name>");
		    				String[] Block_Option8_name =  mBlock11[1].toString().toString().split("</option8_name>");
		    				String Option8_name = Block_Option8_name[0].toString();
		    				
		    				String[] mBlock912 =  Block_rows_cat[i+1].toString().split("<option8_code>");
		    				String[] Block_Option98_code =  mBlock912[1].toString().toString().split("</option8_code>");
		    				String Option8_code = Block_Option98_code[0].toString();
		    				
		    				// Options 9 to 15 read the code before the name. Order is irrelevant
		    				// because every split scans the whole item.
		    				String[] aBlock110 =  Block_rows_cat[i+1].toString().split("<option9_code>");
		    				String[] Block_Option9_code =  aBlock110[1].toString().toString().split("</option9_code>");
		    				String Option9_code = Block_Option9_code[0].toString();
		    				
		    				String[] aBlock2210 =  Block_rows_cat[i+1].toString().split("<option9_name>");
		    				String[] Block_Option9_name =  aBlock2210[1].toString().toString().split("</option9_name>");
		    				String Option9_name = Block_Option9_name[0].toString();
		    				
		    				String[] aBlock3110 =  Block_rows_cat[i+1].toString().split("<option10_code>");
		    				String[] Block_Option10_code =  aBlock3110[1].toString().toString().split("</option10_code>");
		    				String Option10_code = Block_Option10_code[0].toString();
		    				
		    				String[] amBlock1 =  Block_rows_cat[i+1].toString().split("<option10_name>");
		    				String[] Block_Option10_name =  amBlock1[1].toString().toString().split("</option10_name>");
		    				String Option10_name = Block_Option10_name[0].toString();
		    				
		    				String[] amBlock2 =  Block_rows_cat[i+1].toString().split("<option11_code>");
		    				String[] Block_Option11_code =  amBlock2[1].toString().toString().split("</option11_code>");
		    				String Option11_code = Block_Option11_code[0].toString();
		    				
		    				String[] amBlock3 =  Block_rows_cat[i+1].toString().split("<option11_name>");
		    				String[] Block_Option11_name =  amBlock3[1].toString().toString().split("</option11_name>");
		    				String Option11_name = Block_Option11_name[0].toString();
		    				
		    				String[] amBlock4 =  Block_rows_cat[i+1].toString().split("<option12_code>");
		    				String[] Block_Option12_code =  amBlock4[1].toString().toString().split("</option12_code>");
		    				String Option12_code = Block_Option12_code[0].toString();
		    				
		    				String[] amBlock5 =  Block_rows_cat[i+1].toString().split("<option12_name>");
		    				String[] Block_Option12_name =  amBlock5[1].toString().toString().split("</option12_name>");
		    				String Option12_name = Block_Option12_name[0].toString();
		    				
		    				String[] amBlock6 =  Block_rows_cat[i+1].toString().split("<option13_code>");
		    				String[] Block_Option13_code =  amBlock6[1].toString().toString().split("</option13_code>");
		    				String Option13_code = Block_Option13_code[0].toString();
		    				
		    				String[] amBlock7 =  Block_rows_cat[i+1].toString().split("<option13_name>");
		    				String[] Block_Option13_name =  amBlock7[1].toString().toString().split("</option13_name>");
		    				String Option13_name = Block_Option13_name[0].toString();
		    				
		    				String[] amBlock8 =  Block_rows_cat[i+1].toString().split("<option14_code>");
		    				String[] Block_Option14_code =  amBlock8[1].toString().toString().split("</option14_code>");
		    				String Option14_code = Block_Option14_code[0].toString();
		    				
		    				String[] amBlock10 =  Block_rows_cat[i+1].toString().split("<option14_name>");
		    				String[] Block_Option14_name =  amBlock10[1].toString().toString().split("</option14_name>");
		    				String Option14_name = Block_Option14_name[0].toString();
		    				
		    				String[] amBlock9 =  Block_rows_cat[i+1].toString().split("<option15_code>");
		    				String[] Block_Option15_code =  amBlock9[1].toString().toString().split("</option15_code>");
		    				String Option15_code = Block_Option15_code[0].toString();
		    				
		    				String[] caBlock2210 =  Block_rows_cat[i+1].toString().split("<option15_name>");
		    				String[] Block_Option15_name =  caBlock2210[1].toString().toString().split("</option15_name>");
		    				String Option15_name = Block_Option15_name[0].toString();
		    				
		    				String[] caBlock410 =  Block_rows_cat[i+1].toString().split("<country_iso>");
		    				String[] Block_Option45 =  caBlock410[1].toString().toString().split("</country_iso>");
		    				String Country_iso = Block_Option45[0].toString();
		    				
		    				String[] caBlock710 =  Block_rows_cat[i+1].toString().split("<currency>");
		    				String[] Block_Option75 =  caBlock710[1].toString().toString().split("</currency>");
		    				String Currency = Block_Option75[0].toString();
		    				
		    				// Currency tokens from the feed are swapped for symbols by substring
		    				// replacement. For example, mEuro becomes the euro sign, and mRubel
		    				// becomes a three-letter Cyrillic abbreviation. Text without a token
		    				// passes through unchanged.
		    				Currency = Currency.replace("mEuro", "\u20AC");
		    				Currency = Currency.replace("mDolar", "\u0024");
		    				Currency = Currency.replace("mPound", "\u00A3");
		    				Currency = Currency.replace("mYen", "\u00A5");
		    				Currency = Currency.replace("mPeso", "\u20B1");
		    				Currency = Currency.replace("mRubel", "\u0440\u0443\u0431");
		    				
		    				// Each category becomes one row. The option names and codes are stored
		    				// exactly as extracted.
		    				values = new ContentValues();
							values.put("categories_id", Cat_Id);
							values.put("categories_name", Cat_Name);
							values.put("categories_image", Cat_Image);
							values.put("categories_descr", Cat_Descr);
							values.put("categories_cridit_chec", PCat_Cheker);
							values.put("categories_cridit_load", PCat_Loader);
							values.put("categories_option1_name", Option1_name);
							values.put("categories_option1_code", Option1_code);
							values.put("categories_option2_name", Option2_name);
							values.put("categories_option2_code", Option2_code);
							values.put("categories_option3_name", Option3_name);
							values.put("categories_option3_code", Option3_code);
							values.put("categories_option4_name", Option4_name);
							values.put("categories_option4_code", Option4_code);
							values.put("categories_option5_name", Option5_name);
							values.put("categories_option5_code", Option5_code);
							values.put("categories_option6_name", Option6_name);
							values.put("categories_option6_code", Option6_code);
							values.put("categories_option7_name", Option7_name);
							values.put("categories_option7_code", Option7_code);
							values.put("categories_option8_name", Option8_name);
							values.put("categories_option8_code", Option8_code);
							values.put("categories_option9_name", Option9_name);
							values.put("categories_option9_code", Option9_code);
							values.put("categories_option10_name", Option10_name);
							values.put("categories_option10_code", Option10_code);
							values.put("categories_option11_name", Option11_name);
							values.put("categories_option11_code", Option11_code);
							values.put("categories_option12_name", Option12_name);
							values.put("categories_option12_code", Option12_code);
							values.put("categories_option13_name", Option13_name);
							values.put("categories_option13_code", Option13_code);
							values.put("categories_option14_name", Option14_name);
							values.put("categories_option14_code", Option14_code);
							values.put("categories_option15_name", Option15_name);
							values.put("categories_option15_code", Option15_code);
							
							values.put("categories_country_iso", Country_iso);
							values.put("categories_currency", Currency);
							
							try {
								database.insertOrThrow("tbl_cat_provider", null, values);
							} catch (Exception e) {

							}
		    			}
		    			
		    		} catch (ClientProtocolException e1) {
		    			e1.printStackTrace();
		    		} catch (UnsupportedEncodingException e) {
		    			e.printStackTrace();
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    		} finally {
		    			if (in2 != null) {
		    				try {
		    					in2.close();
		    				} catch (IOException e) {
		    					e.printStackTrace();
		    				}
		    			}
		    		}
		    		
		    		// The third feed is keyed by the operator's country code, as returned here.
		    		String Country_Lang = Util.get_Operator_country_iso(mContext);
		    		
		    		// Load country info and extra providers for the operator's country
		    		if(!Country_Lang.equals("dddde"))
		    		{
		    		
		    		HttpClient hc3 = new DefaultHttpClient();
					
					// CountryLang carries the operator country code, followed by the same language
					// query as the other feeds.
					HttpPost post3 = new HttpPost("https://www.topup-feed.example/rss_news.php?CatExtRss=1&CountryLang=" +Country_Lang +"&"+App_Lang);
		 			
		            List<NameValuePair> nameValuePairs3 = new ArrayList<NameValuePair>();
		    		
		            BufferedReader in3 = null;
                   
		    		try {
		    			
		    			UrlEncodedFormEntity entity3 = new UrlEncodedFormEntity(nameValuePairs3);
			    		post3.setEntity(entity3);
			    		
		    			 AndroidHttpClient.modifyRequestToAcceptGzipResponse(post3);
		                 HttpResponse HttpResponse3 = hc3.execute(post3);
		                 in3 = new BufferedReader
		                 (new InputStreamReader(AndroidHttpClient.getUngzippedContent(HttpResponse3.getEntity()), Charset.forName("ISO-8859-1")));
		    			
		    			StringBuffer sb_cat2 = new StringBuffer("");
		    			String line_cat2 = "";
		    			
		    			String NL_cat2 = System.getProperty("line.separator");
		    			
		    			while ((line_cat2 = in3.readLine()) != null) {
		    				sb_cat2.append(line_cat2 + NL_cat2);
		    			}
		    			in3.close();
		    			// The feed may carry country info, provider items, or both. Each part is
		    			// checked for separately.
		    			if(sb_cat2.toString().contains("<iteminfo>"))
		    			{
		    				// Only the first <iteminfo> block is read. Each country tag must be
		    				// present inside it, or index [1] throws out of onCreate.
		    				String[] Block_rowss = sb_cat2.toString().split("<iteminfo>");
		    				String[] Block_rowss1 = Block_rowss[1].toString().split("</iteminfo>");
		    				
		    				String[] countryname =  Block_rowss1[0].toString().split("<countryname>");
		    				String Country_Name =  countryname[1].toString();
		    				String[] countryname2 =Country_Name.split("</countryname>");
		    				Country_Name = countryname2[0].toString();
		    				
		    				String[] countryprefix =  Block_rowss1[0].toString().split("<countryprefix>");
		    				String Country_prefix =  countryprefix[1].toString();
		    				String[] countryprefix2 =Country_prefix.split("</countryprefix>");
		    				Country_prefix = countryprefix2[0].toString();
		    				
		    				String[] countryoutprefix =  Block_rowss1[0].toString().split("<countryoutprefix>");
		    				String Country_outprefix =  countryoutprefix[1].toString();
		    				String[] countryoutprefix2 =Country_outprefix.split("</countryoutprefix>");
		    				Country_outprefix = countryoutprefix2[0].toString();
		    				
		    				String[] countrycurrency =  Block_rowss1[0].toString().split("<countrycurrency>");
		    				String Country_currency =  countrycurrency[1].toString();
		    				String[] countrycurrency2 =Country_currency.split("</countrycurrency>");
		    				Country_currency = countrycurrency2[0].toString();
		    				
		    				String[] countrymobileprefix =  Block_rowss1[0].toString().split("<countrymobileprefix>");
		    				String Country_mobileprefix =  countrymobileprefix[1].toString();
		    				String[] countrymobileprefix2 =Country_mobileprefix.split("</countrymobileprefix>");
		    				Country_mobileprefix = countrymobileprefix2[0].toString();
		    				
		    				String[] countryisoid =  Block_rowss1[0].toString().split("<countryisoid>");
		    				String Country_isoid =  countryisoid[1].toString();
		    				String[] countryisoid2 =Country_isoid.split("</countryisoid>");
		    				Country_isoid = countryisoid2[0].toString();
		    				
		    				// The feed supplies six country fields. country_1 to country_9 are
		    				// filled with the text "null".
		    				values = new ContentValues();
		    				values.put("country_name", Country_Name);
		    				values.put("country_prefix", Country_prefix);
		    				values.put("country_out_prefix", Country_outprefix);
		    				values.put("country_currency", Country_currency);
		    				values.put("country_mobile_prefix", Country_mobileprefix);
		    				values.put("country_iso_id", Country_isoid);
		    				values.put("country_1", "null");
		    				values.put("country_2", "null");
		    				values.put("country_3", "null");
		    				values.put("country_4", "null");
		    				values.put("country_5", "null");
		    				values.put("country_6", "null");
		    				values.put("country_7", "null");
		    				values.put("country_8", "null");
		    				values.put("country_9", "null");
				     	    	
							try {
								database.insertOrThrow("tbl_contry_preferences", null, values);
							} catch (Exception e) {

							}
		    			}
		    			
		    			// Without this check, split would return one piece and the loop would
		    			// simply not run.
		    			if(sb_cat2.toString().contains("<item>"))
		    			{

		    			// Items are split the same way as in the main category feed, and each item
		    			// needs every tag read below.
		    			String[] Block_rows = sb_cat2.toString().split("<item>");
		    			
		    			for( int i =0;i<Block_rows.length-1;i++)
		    			{
			    			
		    				String[] Block_cat_Name =  Block_rows[i+1].toString().split("<title>");
		    				String[] Block_Name =  Block_cat_Name[1].toString().toString().split("</title>");
		    				String Cat_Name = Block_Name[0].toString();
		    				Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
		    				Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
		    				
		    				String[] Block_cat_Image =  Block_rows[i+1].toString().split("<photo>");
		    				String[] Block4 =  Block_cat_Image[1].toString().toString().split("</photo>");
		    				String Cat_Image = Block4[0].toString();

		    				String[] Block_cat_Id =  Block_rows[i+1].toString().split("<category>");
		    				String[] Block5 =  Block_cat_Id[1].toString().toString().split("</category>");
		    				
		    				// The feed's category id gets the text prefix "10". For example, a
		    				// feed id of 7 is stored as "107". These rows go into the same
		    				// tbl_cat_provider as the main category feed.
		    				String Cat_Id = "10"+Block5[0].toString();
		    				
		    				String[] Block_Cat_Descr =  Block_rows[i+1].toString().split("<description>");
		    				String[] Block6 =  Block_Cat_Descr[1].toString().toString().split("</description>");
		    				String Cat_Descr = Block6[0].toString();
		    				Cat_Descr = Cat_Descr.replace("Guthaben aufladen", "Guthaben");
		    				
		    				String[] Block9 =  Block_rows[i+1].toString().split("<valueschecker>");
		    				String[] Block_cat_cheker =  Block9[1].toString().toString().split("</valueschecker>");
		    				String PCat_Cheker = Block_cat_cheker[0].toString();
		    				
		    				String[] Block10 =  Block_rows[i+1].toString().split("<valuescharger>");
		    				String[] Block_cat_loader =  Block10[1].toString().toString().split("</valuescharger>");
		    				String PCat_Loader = Block_cat_loader[0].toString();
		    				
		    				String[] Block210 =  Block_rows[i+1].toString().split("<option1_name>");
		    				String[] Block_Option1_name =  Block210[1].toString().toString().split("</option1_name>");
		    				String Option1_name = Block_Option1_name[0].toString();
		    				
		    				String[] Block110 =  Block_rows[i+1].toString().split("<option1_code>");
		    				String[] Block_Option1_code =  Block110[1].toString().toString().split("</option1_code>");
		    				String Option1_code = Block_Option1_code[0].toString();
		    				
		    				String[] Block2210 =  Block_rows[i+1].toString().split("<option2_name>");
		    				String[] Block_Option2_name =  Block2210[1].toString().toString().split("</option2_name>");
		    				String Option2_name = Block_Option2_name[0].toString();
		    				
		    				String[] Block3110 =  Block_rows[i+1].toString().split("<option2_code>");
		    				String[] Block_Option2_code =  Block3110[1].toString().toString().split("</option2_code>");
		    				String Option2_code = Block_Option2_code[0].toString();
		    				
		    				String[] mBlock1 =  Block_rows[i+1].toString().split("<option3_name>");
		    				String[] Block_Option3_name =  mBlock1[1].toString().toString().split("</option3_name>");
		    				String Option3_name = Block_Option3_name[0].toString();
		    				
		    				String[] mBlock2 =  Block_rows[i+1].toString().split("<option3_code>");
		    				String[] Block_Option3_code =  mBlock2[1].toString().toString().split("</option3_code>");
		    				String Option3_code = Block_Option3_code[0].toString();
		    				
		    				String[] mBlock3 =  Block_rows[i+1].toString().split("<option4_name>");
		    				String[] Block_Option4_name =  mBlock3[1].toString().toString().split("</option4_name>");
		    				String Option4_name = Block_Option4_name[0].toString();
		    				
		    				String[] mBlock4 =  Block_rows[i+1].toString().split("<option4_code>");
		    				String[] Block_Option4_code =  mBlock4[1].toString().toString().split("</option4_code>");
		    				String Option4_code = Block_Option4_code[0].toString();
		    				
		    				String[] mBlock5 =  Block_rows[i+1].toString().split("<option5_name>");
		    				String[] Block_Option5_name =  mBlock5[1].toString().toString().split("</option5_name>");
		    				String Option5_name = Block_Option5_name[0].toString();
		    				
		    				String[] mBlock6 =  Block_rows[i+1].toString().split("<option5_code>");
		    				String[] Block_Option5_code =  mBlock6[1].toString().toString().split("</option5_code>");
		    				String Option5_code = Block_Option5_code[0].toString();
		    				
		    				String[] mBlock7 =  Block_rows[i+1].toString().split("<option6_name>");
		    				String[] Block_Option6_name =  mBlock7[1].toString().toString().split("</option6_name>");
		    				String Option6_name = Block_Option6_name[0].toString();
		    				
		    				String[] mBlock8 =  Block_rows[i+1].toString().split("<option6_code>");
		    				String[] Block_Option6_code =  mBlock8[1].toString().toString().split("</option6_code>");
		    				String Option6_code = Block_Option6_code[0].toString();
		    				
		    				String[] mBlock10 =  Block_rows[i+1].toString().split("<option7_name>");
		    				String[] Block_Option7_name =  mBlock10[1].toString().toString().split("</option7_name>");
		    				String Option7_name = Block_Option7_name[0].toString();
		    				
		    				String[] mBlock9 =  Block_rows[i+1].toString().split("<option7_code>");
		    				String[] Block_Option7_code =  mBlock9[1].toString().toString().split("</option7_code>");
		    				String Option7_code = Block_Option7_code[0].toString();
		    				
		    				String[] mBlock11 =  Block_rows[i+1].toString().split("<option8_name>");
		    				String[] Block_Option8_name =  mBlock11[1].toString().toString().split("</option8_name>");
		    				String Option8_name = Block_Option8_name[0].toString();
		    				
		    				String[] mBlock912 =  Block_rows[i+1].toString().split("<option8_code>");
		    				String[] Block_Option98_code =  mBlock912[1].toString().toString().split("</option8_code>");
		    				String Option8_code = Block_Option98_code[0].toString();
		    				
		    				String[] aBlock110 =  Block_rows[i+1].toString().split("<option9_code>");
		    				String[] Block_Option9_code =  aBlock110[1].toString().toString().split("</option9_code>");
		    				String Option9_code = Block_Option9_code[0].toString();
		    				
		    				String[] aBlock2210 =  Block_rows[i+1].toString().split("<option9_name>");
		    				String[] Block_Option9_name =  aBlock2210[1].toString().toString().split("</option9_name>");
		    				String Option9_name = Block_Option9_name[0].toString();
		    				
		    				String[] aBlock3110 =  Block_rows[i+1].toString().split("<option10_code>");
		    				String[] Block_Option10_code =  aBlock3110[1].toString().toString().split("</option10_code>");
		    				String Option10_code = Block_Option10_code[0].toString();
		    				
		    				String[] amBlock1 =  Block_rows[i+1].toString().split("<option10_name>");
		    				String[] Block_Option10_name =  amBlock1[1].toString().toString().split("</option10_name>");
		    				String Option10_name = Block_Option10_name[0].toString();
		    				
		    				String[] amBlock2 =  Block_rows[i+1].toString().split("<option11_code>");
		    				String[] Block_Option11_code =  amBlock2[1].toString().toString().split("</option11_code>");
		    				String Option11_code = Block_Option11_code[0].toString();
		    				
		    				String[] amBlock3 =  Block_rows[i+1].toString().split("<option11_name>");
		    				String[] Block_Option11_name =  amBlock3[1].toString().toString().split("</option11_name>");
		    				String Option11_name = Block_Option11_name[0].toString();
		    				
		    				String[] amBlock4 =  Block_rows[i+1].toString().split("<option12_code>");
		    				String[] Block_Option12_code =  amBlock4[1].toString().toString().split("</option12_code>");
		    				String Option12_code = Block_Option12_code[0].toString();
		    				
		    				String[] amBlock5 =  Block_rows[i+1].toString().split("<option12_name>");
		    				String[] Block_Option12_name =  amBlock5[1].toString().toString().split("</option12_name>");
		    				String Option12_name = Block_Option12_name[0].toString();
		    				
		    				String[] amBlock6 =  Block_rows[i+1].toString().split("<option13_code>");
		    				String[] Block_Option13_code =  amBlock6[1].toString().toString().split("</option13_code>");
		    				String Option13_code = Block_Option13_code[0].toString();
		    				
		    				String[] amBlock7 =  Block_rows[i+1].toString().split("<option13_name>");
		    				String[] Block_Option13_name =  amBlock7[1].toString().toString().split("</option13_name>");
		    				String Option13_name = Block_Option13_name[0].toString();
		    				
		    				String[] amBlock8 =  Block_rows[i+1].toString().split("<option14_code>");
		    				String[] Block_Option14_code =  amBlock8[1].toString().toString().split("</option14_code>");
		    				String Option14_code = Block_Option14_code[0].toString();
		    				
		    				String[] amBlock10 =  Block_rows[i+1].toString().split("<option14_name>");
		    				String[] Block_Option14_name =  amBlock10[1].toString().toString().split("</option14_name>");
		    				String Option14_name = Block_Option14_name[0].toString();
		    				
		    				String[] amBlock9 =  Block_rows[i+1].toString().split("<option15_code>");
		    				String[] Block_Option15_code =  amBlock9[1].toString().toString().split("</option15_code>");
		    				String Option15_code = Block_Option15_code[0].toString();
		    				
		    				String[] caBlock2210 =  Block_rows[i+1].toString().split("<option15_name>");
		    				String[] Block_Option15_name =  caBlock2210[1].toString().toString().split("</option15_name>");
		    				String Option15_name = Block_Option15_name[0].toString();
		    				
		    				String[] caBlock410 =  Block_rows[i+1].toString().split("<country_iso>");
		    				String[] Block_Option45 =  caBlock410[1].toString().toString().split("</country_iso>");
		    				String Country_iso = Block_Option45[0].toString();
		    				
		    				String[] caBlock710 =  Block_rows[i+1].toString().split("<currency>");
		    				String[] Block_Option75 =  caBlock710[1].toString().toString().split("</currency>");
		    				String Currency = Block_Option75[0].toString();
		    				
	        				// Same token-to-symbol replacement as in the main category feed.
	        				Currency = Currency.replace("mEuro", "\u20AC");
		    				Currency = Currency.replace("mDolar", "\u0024");
		    				Currency = Currency.replace("mPound", "\u00A3");
		    				Currency = Currency.replace("mYen", "\u00A5");
		    				Currency = Currency.replace("mPeso", "\u20B1");
		    				Currency = Currency.replace("mRubel", "\u0440\u0443\u0431");
		    				
		    				values = new ContentValues();
							values.put("categories_id", Cat_Id);
							values.put("categories_name", Cat_Name);
							values.put("categories_image", Cat_Image);
							values.put("categories_descr", Cat_Descr);
							values.put("categories_cridit_chec", PCat_Cheker);
							values.put("categories_cridit_load", PCat_Loader);
							values.put("categories_option1_name", Option1_name);
							values.put("categories_option1_code", Option1_code);
							values.put("categories_option2_name", Option2_name);
							values.put("categories_option2_code", Option2_code);
							values.put("categories_option3_name", Option3_name);
							values.put("categories_option3_code", Option3_code);
							values.put("categories_option4_name", Option4_name);
							values.put("categories_option4_code", Option4_code);
							values.put("categories_option5_name", Option5_name);
							values.put("categories_option5_code", Option5_code);
							values.put("categories_option6_name", Option6_name);
							values.put("categories_option6_code", Option6_code);
							values.put("categories_option7_name", Option7_name);
							values.put("categories_option7_code", Option7_code);
							values.put("categories_option8_name", Option8_name);
							values.put("categories_option8_code", Option8_code);
							values.put("categories_option9_name", Option9_name);
							values.put("categories_option9_code", Option9_code);
							values.put("categories_option10_name", Option10_name);
							values.put("categories_option10_code", Option10_code);
							values.put("categories_option11_name", Option11_name);
							values.put("categories_option11_code", Option11_code);
							values.put("categories_option12_name", Option12_name);
							values.put("categories_option12_code", Option12_code);
							values.put("categories_option13_name", Option13_name);
							values.put("categories_option13_code", Option13_code);
							values.put("categories_option14_name", Option14_name);
							values.put("categories_option14_code", Option14_code);
							values.put("categories_option15_name", Option15_name);
							values.put("categories_option15_code", Option15_code);
							
							values.put("categories_country_iso", Country_iso);
							values.put("categories_currency", Currency);
							
							try {
								database.insertOrThrow("tbl_cat_provider", null, values);
							} catch (Exception e) {

							}
		    			}
		    			
		    			}
		    		} catch (ClientProtocolException e1) {
		    			// Errors from the country feed are only printed, and rows inserted from
		    			// the earlier feeds remain.
		    			e1.printStackTrace();
		    		} catch (UnsupportedEncodingException e) {
		    			e.printStackTrace();
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    		} finally {
		    			if (in3 != null) {
		    				try {
		    					in3.close();
		    				} catch (IOException e) {
		    					e.printStackTrace();
		    				}
		    			}
		    		}
		    		}
			    	}
		}
}
