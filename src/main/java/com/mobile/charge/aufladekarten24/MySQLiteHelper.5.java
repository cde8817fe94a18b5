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
import java.text.DateFormat;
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
 * SQLiteOpenHelper subclass. onmCreate builds every table the app uses, seeds one default row into
 * several of them, and, when a connection is available, fills the product, category and country
 * tables from three feed downloads.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
	private Context mContext;
	
	/**
	 * Creates the schema, then inserts seed rows, then downloads in this fixed order: products,
	 * global categories, country categories. Each insert and each download fails on its own
	 * without undoing earlier work.
	 */
	public void onmCreate(SQLiteDatabase database) {
		
		// "if not exists" lets the table creation run again without error, but the seed inserts
		// below have no such guard. Every extra call appends one more seed row to each table,
		// because _id autoincrements.
		database.execSQL("CREATE TABLE if not exists comments ( _id integer primary key autoincrement, comment text not null );");
		
		// Columns declared without a type get no affinity in SQLite and keep values as supplied.
		// Every value this method writes is a Java String, so numbers and counters are stored as
		// text.
		database.execSQL("CREATE TABLE if not exists tbl_free_app (_id integer PRIMARY KEY autoincrement,free_app,free_app_name,free_app_image,free_app_valu,free_app_link,free_app_status, UNIQUE (_id));");

		database.execSQL("CREATE TABLE if not exists tbl_trafic_calender (_id integer PRIMARY KEY autoincrement,calender_date,calender_wlan_in,calender_wlan_out,calender_wlan_summe,calender_mobile_summe,calender_roaming_out,calender_mobile_out,calender_roaming_in,calender_roaming_summe,calender_5,calender_6,calender_7,calender_mobile_in,calender_8,calender_9 );");

		database.execSQL("CREATE TABLE if not exists tbl_trafic_initial_calender (_id integer PRIMARY KEY autoincrement,initial_calender_date ,initial_calender_wlan_in,initial_calender_wlan_out,initial_calender_wlan_summe,initial_calender_mobile_summe,initial_calender_roaming_out,initial_calender_mobile_out,initial_calender_roaming_in,initial_calender_roaming_summe,initial_connection,initial_calender6,initial_calender7,initial_calender_mobile_in,initial_calender8,initial_calender9 );");

		database.execSQL("CREATE TABLE if not exists tbl_free_tl_nr ( _id integer primary key autoincrement,free_tl_nr,free_tl_nr_name,free_tl_nr_image,free_tl_nr_valu,free_tl_nr_link,free_tl_nr_status );");
		
		database.execSQL("CREATE TABLE if not exists tbl_contry_preferences ( _id integer primary key autoincrement,country_name,country_prefix,country_out_prefix,country_currency,country_mobile_prefix,country_iso_id,country_1,country_2,country_3,country_4,country_5,country_6,country_7,country_8,country_9 );");
					
		database.execSQL("CREATE TABLE if not exists tbl_free_tl_nr_sms (_id integer PRIMARY KEY autoincrement,free_tl_nr_sms,free_tl_nr_sms_name,free_tl_nr_sms_image,free_tl_nr_sms_valu,free_tl_nr_sms_link,free_tl_nr_sms_status, UNIQUE (_id));");

		// Unlike most tables, this one and the two temp tables key rows on their own named id
		// columns instead of _id. Cursor-based readers that expect _id need an alias.
		database.execSQL("CREATE TABLE if not exists tbl_handy_datta ( _handy_id integer primary key autoincrement,handy_provider_image  TEXT,handy_provider_cat_id  TEXT,handy_provider_name TEXT );");

		database.execSQL("CREATE TABLE if not exists tbl_temp_cursor ( _handy_temp_id integer primary key autoincrement,chec_cat  TEXT,chec_prod  TEXT,chec_phone TEXT );");
		
		database.execSQL("CREATE TABLE if not exists tbl_temp_cursor_web ( _web_temp_id integer primary key autoincrement,chec_url TEXT,chec_cat_id TEXT,chec_prod_id TEXT,chec_login TEXT,session_qookies TEXT );");

		database.execSQL("CREATE TABLE if not exists tbl_login ( _id integer primary key autoincrement,login_remember,login_time,login_link,login_link_status,login_pw,login_pw_status,login_status );");
		
		database.execSQL("CREATE TABLE if not exists tbl_favorites ( _id integer primary key autoincrement,favorites_tl_nr,favorites_name,favorites_image,favorites_valu,favorite_link,favorite_status );");

		database.execSQL("CREATE TABLE if not exists tbl_preference ( _id integer primary key autoincrement,preferences_schow_cridit,preferences_name,preferences_image,preferences_cat_id,preferences_tl_nr,preferences_checker,preferences_charger,preferences_sim,preferences_option1_name,preferences_option1_code,preferences_option2_name,preferences_option2_code,preferences_option3_name,preferences_option3_code,preferences_option4_name,preferences_option4_code,preferences_option5_name,preferences_option5_code,preferences_option6_name,preferences_option6_code,preferences_option7_name,preferences_option7_code,preferences_option8_name,preferences_option8_code,preferences_option9_name,preferences_option9_code,preferences_option10_name,preferences_option10_code,preferences_option11_name,preferences_option11_code,preferences_option12_name,preferences_option12_code,preferences_option13_name,preferences_option13_code,preferences_option14_name,preferences_option14_code,preferences_option15_name,preferences_option15_code,preferences_ussd_edited,preferences_country_iso,preferences_currency,preferences_counter );");

		database.execSQL("CREATE TABLE if not exists tbl_cridit_values ( _id integer primary key autoincrement,schow_cridit_time,schow_cridit_value,schow_cridit_status,schow_cridits_cat_id,schow_cridits_tl_nr,schow_cridits_checker );");
		
		database.execSQL("CREATE TABLE if not exists tbl_chec_ballance_pref ( _id integer primary key autoincrement,widget_freq,taktung_freq,abrechnung_zeit_raum_date,festnetz_flat,sms_flat,net_flat,free_min,free_sms,free_net_volum,aktuel_min,aktuel_sms,aktuel_net_volum,allnet_flat,merge_min_sms,abrechnung_zeit_raum );");

		// This table is created but gets no seed row here, unlike the handy, cursor and login
		// tables. It starts empty.
		database.execSQL("CREATE TABLE if not exists tbl_temp_ussd_datta ( _temp_id integer primary key autoincrement, ussd_message TEXT, ussd_counter TEXT, bewertung_status TEXT );");
		
		database.execSQL("CREATE TABLE if not exists tbl_cat_provider ( _id integer primary key autoincrement,categories_name  TEXT,categories_id  TEXT,categories_image  TEXT,categories_cridit_chec  TEXT,categories_cridit_load  TEXT,categories_descr TEXT ,categories_country_iso TEXT ,categories_currency TEXT ,categories_option1_name,categories_option1_code,categories_option2_name,categories_option2_code,categories_option3_name,categories_option3_code,categories_option4_name,categories_option4_code,categories_option5_name,categories_option5_code,categories_option6_name,categories_option6_code,categories_option7_name,categories_option7_code,categories_option8_name,categories_option8_code,categories_option9_name,categories_option9_code,categories_option10_name,categories_option10_code,categories_option11_name,categories_option11_code,categories_option12_name,categories_option12_code,categories_option13_name,categories_option13_code,categories_option14_name,categories_option14_code,categories_option15_name,categories_option15_code );");

		database.execSQL("CREATE TABLE if not exists tbl_productes ( _id integer primary key autoincrement,productes_name TEXT,productes_image TEXT,pcategories_id TEXT,productes_id TEXT,productes_descr TEXT,pcategories_image TEXT,pcategories_name TEXT,productes_preis TEXT );");

		// The seed values are the four-letter text "null", not SQL NULL, so code that checks for
		// an unset field must compare against that string. It also meets the "not null" constraint
		// on comment.
		ContentValues sstateValues = new ContentValues();
		sstateValues.put("comment", "null");
		try {
			database.insertOrThrow("comments", null, sstateValues);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues3 = new ContentValues();
		sstateValues3.put("handy_provider_image", "null");
		sstateValues3.put("handy_provider_cat_id", "null");
		sstateValues3.put("handy_provider_name", "null");
		try {
			database.insertOrThrow("tbl_handy_datta", null, sstateValues3);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues4 = new ContentValues();
		sstateValues4.put("chec_cat", "null");
		sstateValues4.put("chec_prod", "null");
		sstateValues4.put("chec_phone", "null");
		try {
			database.insertOrThrow("tbl_temp_cursor", null, sstateValues4);
		} catch (Exception e) {
			// NOTHING
		}
		
		ContentValues sstateValues10 = new ContentValues();
		Time now10 = new Time();
		sstateValues10.put("login_time", now10.toString());
		sstateValues10.put("login_link", "null");
		sstateValues10.put("login_link_status", "null");
		sstateValues10.put("login_pw", "null");
		sstateValues10.put("login_pw_status", "null");
		// login_status starts at "0" while the other login columns hold the text "null".
		sstateValues10.put("login_status", "0");
		sstateValues10.put("login_remember", "null");
		try {
			database.insertOrThrow("tbl_login", null, sstateValues10);
		} catch (Exception e) {
			// NOTHING
		}
		
		
		ContentValues sstateValues20 = new ContentValues();
		sstateValues20.put("favorites_tl_nr", "null");
		sstateValues20.put("favorites_name", "null");
		sstateValues20.put("favorites_image", "null");
		sstateValues20.put("favorites_valu", "null");
		sstateValues20.put("favorite_link", "null");
		sstateValues20.put("favorite_status", "0");
		
		
		ContentValues preferences_chec_bal = new ContentValues();
		// All defaults are stored as strings, so readers must parse the numbers themselves.
		// taktung_freq keeps the slash text "60/10" verbatim, and abrechnung_zeit_raum_date starts
		// as the text "null".
		preferences_chec_bal.put("widget_freq", "10800000");
		preferences_chec_bal.put("festnetz_flat", "0");
		preferences_chec_bal.put("sms_flat", "0");
		preferences_chec_bal.put("net_flat", "0");
		preferences_chec_bal.put("free_min", "200");
		preferences_chec_bal.put("free_sms", "50");
		preferences_chec_bal.put("free_net_volum", "524288000");
		preferences_chec_bal.put("aktuel_min", "0");
		preferences_chec_bal.put("aktuel_sms", "0");
		preferences_chec_bal.put("aktuel_net_volum", "0");
		preferences_chec_bal.put("allnet_flat", "0");
		preferences_chec_bal.put("merge_min_sms", "0");
		// mContext is dereferenced here and again at the connectivity check, so it must be set
		// before this method runs. The period label comes from a localized string resource, so the
		// stored text depends on the device language.
		preferences_chec_bal.put("abrechnung_zeit_raum", mContext.getResources().getString(R.string.title_monthly));
		preferences_chec_bal.put("abrechnung_zeit_raum_date", "null");
		preferences_chec_bal.put("taktung_freq", "60/10");
		try {
			database.insertOrThrow("tbl_chec_ballance_pref", null, preferences_chec_bal);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues6 = new ContentValues();
		// preferences_schow_cridit starts at "0". Every other preference column, including all
		// fifteen option pairs, starts as the text "null".
		sstateValues6.put("preferences_schow_cridit", "0");
		sstateValues6.put("preferences_name", "null");
		sstateValues6.put("preferences_image", "null");
		sstateValues6.put("preferences_cat_id", "null");
		sstateValues6.put("preferences_tl_nr", "null");
		sstateValues6.put("preferences_checker", "null");
		sstateValues6.put("preferences_charger", "null");
		sstateValues6.put("preferences_sim", "null");
		sstateValues6.put("preferences_option1_name", "null");
		sstateValues6.put("preferences_option1_code", "null");
		sstateValues6.put("preferences_option2_name", "null");
		sstateValues6.put("preferences_option2_code", "null");
		sstateValues6.put("preferences_option3_name", "null");
		sstateValues6.put("preferences_option3_code", "null");
		sstateValues6.put("preferences_option4_name", "null");
		sstateValues6.put("preferences_option4_code", "null");
		sstateValues6.put("preferences_option5_name", "null");
		sstateValues6.put("preferences_option5_code", "null");
		sstateValues6.put("preferences_option6_name", "null");
		sstateValues6.put("preferences_option6_code", "null");
		sstateValues6.put("preferences_option7_name", "null");
		sstateValues6.put("preferences_option7_code", "null");
		sstateValues6.put("preferences_option8_name", "null");
		sstateValues6.put("preferences_option8_code", "null");
		sstateValues6.put("preferences_option9_name", "null");
		sstateValues6.put("preferences_option9_code", "null");
		sstateValues6.put("preferences_option10_name", "null");
		sstateValues6.put("preferences_option10_code", "null");
		sstateValues6.put("preferences_option11_name", "null");
		sstateValues6.put("preferences_option11_code", "null");
		sstateValues6.put("preferences_option12_name", "null");
		sstateValues6.put("preferences_option12_code", "null");
		sstateValues6.put("preferences_option13_name", "null");
		sstateValues6.put("preferences_option13_code", "null");
		sstateValues6.put("preferences_option14_name", "null");
		sstateValues6.put("preferences_option14_code", "null");
		sstateValues6.put("preferences_option15_name", "null");
		sstateValues6.put("preferences_option15_code", "null");
		sstateValues6.put("preferences_ussd_edited", "null");
		sstateValues6.put("preferences_country_iso", "null");
		sstateValues6.put("preferences_currency", "null");
		sstateValues6.put("preferences_counter", "null");
		try {
			database.insertOrThrow("tbl_preference", null, sstateValues6);
		} catch (Exception e) {
			// NOTHING
		}
		
		
		ContentValues sstateValues7 = new ContentValues();
		Time now7 = new Time();
		now7.setToNow();
		@SuppressWarnings("deprecation")
		String result = now7.year+"."+StringParser(now7.month+"")+"."+StringParser(now7.monthDay+"")+" - "+StringParser(now7.hour+"")+":"+StringParser(now7.minute+"");
		sstateValues7.put("schow_cridit_time", result);
		// The first credit row has value "0" and status "0", and its category, number and checker
		// fields hold "null".
		sstateValues7.put("schow_cridit_value", "0");
		sstateValues7.put("schow_cridit_status", "0");
		sstateValues7.put("schow_cridits_cat_id", "null");
		sstateValues7.put("schow_cridits_tl_nr", "null");
		sstateValues7.put("schow_cridits_checker", "null");
		try {
			database.insertOrThrow("tbl_cridit_values", null, sstateValues7);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues9 = new ContentValues();
		sstateValues9.put("chec_url", "null");
		sstateValues9.put("chec_prod_id", "null");
		sstateValues9.put("chec_cat_id", "null");
		// chec_login and session_qookies are seeded with "0", not "null", unlike the other columns
		// of this row.
		sstateValues9.put("chec_login", "0");
		sstateValues9.put("session_qookies", "0");
		try {
			database.insertOrThrow("tbl_temp_cursor_web", null, sstateValues9);
		} catch (Exception e) {
			// NOTHING
		}
		
		// formattedDate is today in the device's default time zone, zero-padded as year-month-day.
		// Both traffic tables receive this same string, so their first rows share one date key.
		final Calendar c = Calendar.getInstance();
		Date d = c.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(d);
		
		long mobile_out = 0;
		long mobile_in = 0;
		long mobile_summe = 0;
		long wlan_out = 0;
		long wlan_in = 0;
		long wlan_summe = 0;
		
		// non-mobile byte counters (total minus mobile)
		long start_rx = TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
		long start_tx = TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes();
		long start_mobile_rx = TrafficStats.getMobileRxBytes();
		long start_mobile_tx = TrafficStats.getMobileTxBytes();
		TrafficStats.getTotalRxBytes();
		TrafficStats.getTotalTxBytes();
		// TrafficStats counters are cumulative since boot and report -1 where unsupported. The
		// guard checks the two differences computed above, and when either equals -1 all six
		// values stay 0. Example: total rx 1000 and mobile rx 300 give start_rx 700.
		if (start_rx!=-1&&start_tx!=-1){
		
			mobile_out = start_tx;
			mobile_in = start_rx;
			mobile_summe = start_tx + start_rx;
			wlan_out = start_mobile_tx;
			wlan_in = start_mobile_rx;
			wlan_summe = start_mobile_rx + start_mobile_tx;
		}
		
		
		// This row stores the counter snapshot taken above under today's date. The calendar row at
		// 279 gets the same date with every counter at "0". Roaming, connection and numbered spare
		// columns are fixed to "0" in both.
		ContentValues sstateValues24 = new ContentValues();
		sstateValues24.put("initial_calender_date", formattedDate);
		sstateValues24.put("initial_calender_wlan_in", wlan_in+"");
		sstateValues24.put("initial_calender_wlan_out", wlan_out+"");
		sstateValues24.put("initial_calender_wlan_summe", wlan_summe+"");
		sstateValues24.put("initial_calender_mobile_summe", mobile_summe+"");
		// Roaming values are never taken from TrafficStats here. They always start at "0".
		sstateValues24.put("initial_calender_roaming_out", "0");
		sstateValues24.put("initial_calender_mobile_out", mobile_out+"");
		sstateValues24.put("initial_calender_roaming_in", "0");
		sstateValues24.put("initial_calender_roaming_summe", "0");
		sstateValues24.put("initial_connection", "0");
		sstateValues24.put("initial_calender6", "0");
		sstateValues24.put("initial_calender7", "0");
		sstateValues24.put("initial_calender_mobile_in", mobile_in+"");
		sstateValues24.put("initial_calender8", "0");
		sstateValues24.put("initial_calender9", "0");
		try {
			database.insertOrThrow("tbl_trafic_initial_calender", null, sstateValues24);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues25 = new ContentValues();
		sstateValues25.put("calender_date", formattedDate);
		sstateValues25.put("calender_wlan_in", "0");
		sstateValues25.put("calender_wlan_out", "0");
		sstateValues25.put("calender_wlan_summe", "0");
		sstateValues25.put("calender_mobile_summe", "0");
		sstateValues25.put("calender_roaming_out", "0");
		sstateValues25.put("calender_mobile_out", "0");
		sstateValues25.put("calender_roaming_in", "0");
		sstateValues25.put("calender_roaming_summe", "0");
		sstateValues25.put("calender_5", "0");
		sstateValues25.put("calender_6", "0");
		sstateValues25.put("calender_7", "0");
		sstateValues25.put("calender_mobile_in", "0");
		sstateValues25.put("calender_8", "0");
		sstateValues25.put("calender_9", "0");
		try {
			database.insertOrThrow("tbl_trafic_calender", null, sstateValues25);
		} catch (Exception e) {
			// NOTHING
		}
		

		// All three downloads run only when Util.getConnectivityStatus returns true. Otherwise
		// this method leaves tbl_productes, tbl_cat_provider and tbl_contry_preferences empty.
		if (Util.getConnectivityStatus(mContext)){

			// The language resource is turned into a query parameter by three literal
			// replacements. If none of the literals occurs, the resource text is appended to every
			// feed URL unchanged.
			String App_Lang = mContext.getResources().getString(R.string.app_lang);
			App_Lang = App_Lang.replace("4l5u6de", "language=de");
			App_Lang = App_Lang.replace("2e3r4en", "language=en");
			App_Lang = App_Lang.replace("8m5n7fr", "language=fr");
			// product feed
			BufferedReader in = null;
			HttpClient httpclient = new DefaultHttpClient();
			// Parameters travel only in the query string. The name-value list stays empty, so the
			// POST form body is empty.
			HttpPost httppost = new HttpPost("https://www.prepaid-feed.example/rss_news.php?"+App_Lang);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			try {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
				httppost.setEntity(entity);
				// This adds "Accept-Encoding: gzip" to the request. getUngzippedContent on the
				// next line unwraps the body only when the response declares gzip, so both
				// compressed and plain replies are read the same way.
				AndroidHttpClient.modifyRequestToAcceptGzipResponse(httppost);
		        HttpResponse response = httpclient.execute(httppost);
		        in = new BufferedReader(new InputStreamReader(AndroidHttpClient.getUngzippedContent(response.getEntity()), Charset.forName("ISO-8859-1")));
				// The body is decoded as ISO-8859-1, which maps every byte to exactly one
				// character, so decoding never throws. Multi-byte UTF-8 text arrives as several
				// characters per symbol and is stored that way.
				StringBuffer sb = new StringBuffer("");
		        String line = "";
		        String NL = System.getProperty("line.separator");
		        // readLine drops each line terminator and the platform separator is appended
		        // instead, so the whole response becomes one string before any tag is searched. A
		        // tag split across two lines would no longer match.
		        while ((line = in.readLine()) != null) {
		            sb.append(line + NL);
		        }
		        in.close();
		        
		        String data = sb.toString();
				String[] Block_rows = data.split("<item>");
				// Splitting on "<item>" leaves everything before the first item, such as
				// channel-level title tags, in element 0, so the loop reads elements 1 to length-1
				// through i+1. A response with no "<item>" gives a single element and no
				// iterations.
				for (int i = 0; i <Block_rows.length-1; i++) {
					// Each field is cut out the same way: split the item on the opening tag, take
					// element 1 (the text after its first occurrence), split that on the closing
					// tag and keep element 0. An item missing any expected tag has no element 1
					// and throws ArrayIndexOutOfBoundsException. None of the catch clauses below
					// handles that, so it leaves this method and every later insert and feed is
					// skipped.
					String[] Block = Block_rows[i+1].toString().split("<title>");
					String[] Block_Prod_Name = Block[1].toString().toString().split("</title>");
					String Prod_Name = Block_Prod_Name[0].toString();
					// Brand words are removed without trimming, then one pass collapses double
					// spaces. Example: "X Aufladecode 15" becomes "X  15", then "X 15". A run of
					// three spaces only shrinks to two.
					Prod_Name = Prod_Name.replace("CallNow", "");
					Prod_Name = Prod_Name.replace("Cash&Go", "");
					Prod_Name = Prod_Name.replace("Aufladecode", "");
					Prod_Name = Prod_Name.replace("Recharge code", "");
					Prod_Name = Prod_Name.replace("  ", " ");
					
					String[] Block2 = Block_rows[i+1].toString().split("<categoryimage>");
					String[] Block_Cat_Image = Block2[1].toString().toString().split("</categoryimage>");
					String PCat_Image = Block_Cat_Image[0].toString();
					
					String[] Block23 = Block_rows[i+1].toString().split("<categoryname>");
					String[] Block_Cat_name = Block23[1].toString().toString().split("</categoryname>");
					String PCat_Name = Block_Cat_name[0].toString();
					
					String[] Block22 = Block_rows[i+1].toString().split("<photo>");
					String[] Block_Prod_Image = Block22[1].toString().toString().split("</photo>");
					String Prod_Image = Block_Prod_Image[0].toString();
					
					String[] Block3 = Block_rows[i+1].toString().split("<productid>");
					String[] Block_Cat_Id = Block3[1].toString().toString().split("</productid>");
					String Prod_Id = Block_Cat_Id[0].toString();

					String[] Block6 = Block_rows[i+1].toString().split("<productpreis>");
					String[] Block_Prod_Preis = Block6[1].toString().toString().split("</productpreis>");
					String Prod_Preis = Block_Prod_Preis[0].toString();
					
					String[] Block7 = Block_rows[i+1].toString().split("<categoryid>");
					String[] Block_prod_Id = Block7[1].toString().toString().split("</categoryid>");
					String Cat_Id = Block_prod_Id[0].toString();
					
					String[] Block8 = Block_rows[i+1].toString().split("<description>");
					String[] Block_prod_Descr = Block8[1].toString().toString().split("</description>");
					String Prod_Descr = Block_prod_Descr[0].toString();
					// The German word is removed together with its leading space, but "Recharge
					// code" is removed without one. An English description can therefore keep a
					// trailing or doubled space.
					Prod_Descr = Prod_Descr.replace(" Aufladecode", "");
					Prod_Descr = Prod_Descr.replace("Recharge code", "");
					
					ContentValues sstateValues2 = new ContentValues();
					sstateValues2.put("productes_name", Prod_Name);
					sstateValues2.put("productes_image",Prod_Image);
					sstateValues2.put("pcategories_id", Cat_Id);
					sstateValues2.put("productes_id", Prod_Id);
					sstateValues2.put("productes_preis", Prod_Preis);
					sstateValues2.put("productes_descr", Prod_Descr);
					sstateValues2.put("pcategories_image",PCat_Image);
					sstateValues2.put("pcategories_name",PCat_Name);
					// Insert failures are swallowed per row, so one rejected product does not stop
					// the rest. No transaction is opened here, so rows already inserted stay even
					// if a later step throws.
					try {
						database.insertOrThrow("tbl_productes", null, sstateValues2);
					} catch (Exception e) {
						// NOTHING
					}
				}
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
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
			
			//rss global
			in = null;
			// A fresh client and request are built for this feed, so nothing from the product
			// download is reused. The reader is reset to null so the finally block closes only
			// this feed's stream.
			httpclient = new DefaultHttpClient();
			// The global category feed uses the same item and tag rules as the product feed above.
			// Every item must carry title, photo, category, description, both value tags, all
			// fifteen option name and code pairs, country_iso and currency.
			httppost = new HttpPost("https://www.prepaid-feed.example/rss_news.php?CatRss=1&"+App_Lang);
			nameValuePairs = new ArrayList<NameValuePair>();
			
			try {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
				httppost.setEntity(entity);
				AndroidHttpClient.modifyRequestToAcceptGzipResponse(httppost);
		        HttpResponse response = httpclient.execute(httppost);
		        in = new BufferedReader(new InputStreamReader(AndroidHttpClient.getUngzippedContent(response.getEntity()), Charset.forName("ISO-8859-1")));
				StringBuffer sb = new StringBuffer("");
		        String line = "";
		        String NL = System.getProperty("line.separator");
		        while ((line = in.readLine()) != null) {
		            sb.append(line + NL);
		        }
		        in.close();
		        
		        String data = sb.toString();
				String[] Block_rows = data.split("<item>");
				for (int i = 0; i <Block_rows.length-1; i++) {
					// The title split takes the first "<title>" after "<item>", so a channel title
					// before the first item never becomes a category name.
					String[] Block_cat_Name = Block_rows[i+1].toString().split("<title>");
					String[] Block_Name = Block_cat_Name[1].toString().toString().split("</title>");
					String Cat_Name = Block_Name[0].toString();
					Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
					Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
					
					String[] Block_cat_Image = Block_rows[i+1].toString().split("<photo>");
					String[] Block4 = Block_cat_Image[1].toString().toString().split("</photo>");
					String Cat_Image = Block4[0].toString();
					
					// Splits match the exact tag including ">", so "<category>" does not match
					// "<categoryid>" or "<categoryimage>", and each field's text stays separate.
					String[] Block_cat_Id = Block_rows[i+1].toString().split("<category>");
					String[] Block5 = Block_cat_Id[1].toString().toString().split("</category>");
					String Cat_Id = Block5[0].toString();
					
					String[] Block_Cat_Descr = Block_rows[i+1].toString().split("<description>");
					String[] Block6 = Block_Cat_Descr[1].toString().toString().split("</description>");
					String Cat_Descr = Block6[0].toString();
					// Only the exact phrase "Guthaben aufladen" is shortened to "Guthaben". Other
					// description text stays as sent.
					Cat_Descr = Cat_Descr.replace("Guthaben aufladen", "Guthaben");
					
					String[] Block9 = Block_rows[i+1].toString().split("<valueschecker>");
					String[] Block_cat_cheker = Block9[1].toString().toString().split("</valueschecker>");
					String PCat_Cheker = Block_cat_cheker[0].toString();
					
					String[] Block10 = Block_rows[i+1].toString().split("<valuescharger>");
					String[] Block_cat_loader = Block10[1].toString().toString().split("</valuescharger>");
					String PCat_Loader = Block_cat_loader[0].toString();
					
					String[] Block210 = Block_rows[i+1].toString().split("<option1_name>");
					String[] Block_Option1_name = Block210[1].toString().toString().split("</option1_name>");
					String Option1_name = Block_Option1_name[0].toString();
					
					String[] Block110 = Block_rows[i+1].toString().split("<option1_code>");
					String[] Block_Option1_code = Block110[1].toString().toString().split("</option1_code>");
					String Option1_code = Block_Option1_code[0].toString();
				
					String[] Block2210 = Block_rows[i+1].toString().split("<option2_name>");
					String[] Block_Option2_name = Block2210[1].toString().toString().split("</option2_name>");
					String Option2_name = Block_Option2_name[0].toString();
					
					String[] Block3110 = Block_rows[i+1].toString().split("<option2_code>");
					String[] Block_Option2_code = Block3110[1].toString().toString().split("</option2_code>");
					String Option2_code = Block_Option2_code[0].toString();
			
					String[] mBlock1 = Block_rows[i+1].toString().split("<option3_name>");
					String[] Block_Option3_name = mBlock1[1].toString().toString().split("</option3_name>");
					String Option3_name = Block_Option3_name[0].toString();
					
					String[] mBlock2 = Block_rows[i+1].toString().split("<option3_code>");
					String[] Block_Option3_code = mBlock2[1].toString().toString().split("</option3_code>");
					String Option3_code = Block_Option3_code[0].toString();
			
					String[] mBlock3 = Block_rows[i+1].toString().split("<option4_name>");
					String[] Block_Option4_name = mBlock3[1].toString().toString().split("</option4_name>");
					String Option4_name = Block_Option4_name[0].toString();
					
					String[] mBlock4 = Block_rows[i+1].toString().split("<option4_code>");
					String[] Block_Option4_code = mBlock4[1].toString().toString().split("</option4_code>");
					String Option4_code = Block_Option4_code[0].toString();
			
					String[] mBlock5 = Block_rows[i+1].toString().split("<option5_name>");
					String[] Block_Option5_name = mBlock5[1].toString().toString().split("</option5_name>");
					String Option5_name = Block_Option5_name[0].toString();
					
					String[] mBlock6 = Block_rows[i+1].toString().split("<option5_code>");
					String[] Block_Option5_code = mBlock6[1].toString().toString().split("</option5_code>");
					String Option5_code = Block_Option5_code[0].toString();
			
					String[] mBlock7 = Block_rows[i+1].toString().split("<option6_name>");
					String[] Block_Option6_name = mBlock7[1].toString().toString().split("</option6_name>");
					String Option6_name = Block_Option6_name[0].toString();
					
					String[] mBlock8 = Block_rows[i+1].toString().split("<option6_code>");
					String[] Block_Option6_code = mBlock8[1].toString().toString().split("</option6_code>");
					String Option6_code = Block_Option6_code[0].toString();
					
					String[] mBlock10 = Block_rows[i+1].toString().split("<option7_name>");
					String[] Block_Option7_name = mBlock10[1].toString().toString().split("</option7_name>");
					String Option7_name = Block_Option7_name[0].toString();
					
					String[] mBlock9 = Block_rows[i+1].toString().split("<option7_code>");
					String[] Block_Option7_code = mBlock9[1].toString().toString().split("</option7_code>");
					String Option7_code = Block_Option7_code[0].toString();
			
					
					String[] mBlock11 = Block_rows[i+1].toString().split("<option8_name>");
					String[] Block_Option8_name = mBlock11[1].toString().toString().split("</option8_name>");
					String Option8_name = Block_Option8_name[0].toString();
					
					String[] mBlock12 = Block_rows[i+1].toString().split("<option8_code>");
					String[] Block_Option8_code = mBlock12[1].toString().toString().split("</option8_code>");
					String Option8_code = Block_Option8_code[0].toString();
					
					// From option 9 onward the code is read before the name. The order does not
					// matter, because each split scans the whole item independently. A repeated
					// tag contributes only its first occurrence.
					String[] aBlock110 = Block_rows[i+1].toString().split("<option9_code>");
					String[] Block_Option9_code = aBlock110[1].toString().toString().split("</option9_code>");
					String Option9_code = Block_Option9_code[0].toString();
			
					String[] aBlock2210 = Block_rows[i+1].toString().split("<option9_name>");
					String[] Block_Option9_name = aBlock2210[1].toString().toString().split("</option9_name>");
					String Option9_name = Block_Option9_name[0].toString();
					
					String[] aBlock3110 = Block_rows[i+1].toString().split("<option10_code>");
					String[] Block_Option10_code = aBlock3110[1].toString().toString().split("</option10_code>");
					String Option10_code = Block_Option10_code[0].toString();
			
					String[] amBlock1 = Block_rows[i+1].toString().split("<option10_name>");
					String[] Block_Option10_name = amBlock1[1].toString().toString().split("</option10_name>");
					String Option10_name = Block_Option10_name[0].toString();
					
					String[] amBlock2 = Block_rows[i+1].toString().split("<option11_code>");
					String[] Block_Option11_code = amBlock2[1].toString().toString().split("</option11_code>");
					String Option11_code = Block_Option11_code[0].toString();
			
					String[] amBlock3 = Block_rows[i+1].toString().split("<option11_name>");
					String[] Block_Option11_name = amBlock3[1].toString().toString().split("</option11_name>");
					String Option11_name = Block_Option11_name[0].toString();
					
					String[] amBlock4 = Block_rows[i+1].toString().split("<option12_code>");
					String[] Block_Option12_code = amBlock4[1].toString().toString().split("</option12_code>");
					String Option12_code = Block_Option12_code[0].toString();
			
					String[] amBlock5 = Block_rows[i+1].toString().split("<option12_name>");
					String[] Block_Option12_name = amBlock5[1].toString().toString().split("</option12_name>");
					String Option12_name = Block_Option12_name[0].toString();
					
					String[] amBlock6 = Block_rows[i+1].toString().split("<option13_code>");
					String[] Block_Option13_code = amBlock6[1].toString().toString().split("</option13_code>");
					String Option13_code = Block_Option13_code[0].toString();
			
					String[] amBlock7 = Block_rows[i+1].toString().split("<option13_name>");
					String[] Block_Option13_name = amBlock7[1].toString().toString().split("</option13_name>");
					String Option13_name = Block_Option13_name[0].toString();
					
					String[] amBlock8 = Block_rows[i+1].toString().split("<option14_code>");
					String[] Block_Option14_code = amBlock8[1].toString().toString().split("</option14_code>");
					String Option14_code = Block_Option14_code[0].toString();
			
					String[] amBlock10 = Block_rows[i+1].toString().split("<option14_name>");
					String[] Block_Option14_name = amBlock10[1].toString().toString().split("</option14_name>");
					String Option14_name = Block_Option14_name[0].toString();
					
					String[] amBlock9 = Block_rows[i+1].toString().split("<option15_code>");
					String[] Block_Option15_code = amBlock9[1].toString().toString().split("</option15_code>");
					String Option15_code = Block_Option15_code[0].toString();
			
					String[] caBlock2210 = Block_rows[i+1].toString().split("<option15_name>");
					String[] Block_Option15_name = caBlock2210[1].toString().toString().split("</option15_name>");
					String Option15_name = Block_Option15_name[0].toString();
					
					String[] caBlock410 = Block_rows[i+1].toString().split("<country_iso>");
					String[] Block_Option45 = caBlock410[1].toString().toString().split("</country_iso>");
					String Country_iso = Block_Option45[0].toString();
			
					String[] caBlock710 = Block_rows[i+1].toString().split("<currency>");
					String[] Block_Option75 = caBlock710[1].toString().toString().split("</currency>");
					String Currency = Block_Option75[0].toString();
					
					// Currency tokens from the feed are mapped to symbols, replacing every
					// occurrence: "mEuro" becomes "€", "mRubel" becomes "руб". Text without a
					// token is stored unchanged.
					Currency = Currency.replace("mEuro", "€");
					Currency = Currency.replace("mDolar", "$");
					Currency = Currency.replace("mPound", "£");
					Currency = Currency.replace("mYen", "¥");
					Currency = Currency.replace("mPeso", "₱");
					Currency = Currency.replace("mRubel", "руб");
					
					// Each category row is built fresh per item, so no value carries over from the
					// previous item.
					ContentValues sstateValues2 = new ContentValues();
					sstateValues2.put("categories_id", Cat_Id);
					sstateValues2.put("categories_name", Cat_Name);
					sstateValues2.put("categories_image",Cat_Image);
					sstateValues2.put("categories_descr", Cat_Descr);
					sstateValues2.put("categories_cridit_chec", PCat_Cheker);
					sstateValues2.put("categories_cridit_load", PCat_Loader);
					sstateValues2.put("categories_option1_name", Option1_name);
					sstateValues2.put("categories_option1_code", Option1_code);
					sstateValues2.put("categories_option2_name", Option2_name);
					sstateValues2.put("categories_option2_code", Option2_code);
					sstateValues2.put("categories_option3_name", Option3_name);
					sstateValues2.put("categories_option3_code", Option3_code);
					sstateValues2.put("categories_option4_name", Option4_name);
					sstateValues2.put("categories_option4_code", Option4_code);
					sstateValues2.put("categories_option5_name", Option5_name);
					sstateValues2.put("categories_option5_code", Option5_code);
					sstateValues2.put("categories_option6_name", Option6_name);
					sstateValues2.put("categories_option6_code", Option6_code);
					sstateValues2.put("categories_option7_name", Option7_name);
					sstateValues2.put("categories_option7_code", Option7_code);
					sstateValues2.put("categories_option8_name", Option8_name);
					sstateValues2.put("categories_option8_code", Option8_code);
					sstateValues2.put("categories_option9_name", Option9_name);
					sstateValues2.put("categories_option9_code", Option9_code);
					sstateValues2.put("categories_option10_name", Option10_name);
					sstateValues2.put("categories_option10_code", Option10_code);
					sstateValues2.put("categories_option11_name", Option11_name);
					sstateValues2.put("categories_option11_code", Option11_code);
					sstateValues2.put("categories_option12_name", Option12_name);
					sstateValues2.put("categories_option12_code", Option12_code);
					sstateValues2.put("categories_option13_name", Option13_name);
					sstateValues2.put("categories_option13_code", Option13_code);
					sstateValues2.put("categories_option14_name", Option14_name);
					sstateValues2.put("categories_option14_code", Option14_code);
					sstateValues2.put("categories_option15_name", Option15_name);
					sstateValues2.put("categories_option15_code", Option15_code);
					sstateValues2.put("categories_country_iso", Country_iso);
					sstateValues2.put("categories_currency",Currency);
					
					try {
						database.insertOrThrow("tbl_cat_provider", null, sstateValues2);
					} catch (Exception e) {
						// NOTHING
					}
				}
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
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
		
		
		
			//rss country
			String Country_Lang = Util.get_Operator_country_iso(mContext);
		
			// The country feed is requested only when the operator country value differs from the
			// literal compared here. Country_Lang is placed into the URL exactly as returned.
			if (!Country_Lang.equals("dddde")){
				
				in = null;
				// The same reset is done for the country feed. Its exceptions are caught the same
				// way and end only this download, which is the last step of the method.
				httpclient = new DefaultHttpClient();
				// Besides CountryLang, this request sends the same language parameter as the two
				// feeds above, so all three responses are in one language.
				httppost = new HttpPost("https://www.prepaid-feed.example/rss_news.php?CatExtRss=1&CountryLang="+Country_Lang+"&"+App_Lang);
				nameValuePairs = new ArrayList<NameValuePair>();
				
				try {
					UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
					httppost.setEntity(entity);
					AndroidHttpClient.modifyRequestToAcceptGzipResponse(httppost);
			        HttpResponse response = httpclient.execute(httppost);
			        in = new BufferedReader(new InputStreamReader(AndroidHttpClient.getUngzippedContent(response.getEntity()), Charset.forName("ISO-8859-1")));
			        
					StringBuffer sb = new StringBuffer("");
			        String line = "";
			        String NL = System.getProperty("line.separator");
			        while ((line = in.readLine()) != null) {
			            sb.append(line + NL);
			        }
			        in.close();
			        
			        String data = sb.toString();
			        // The country response may carry an <iteminfo> block, <item> blocks, or both,
			        // and each part is parsed only when its opening tag occurs. Only the first
			        // iteminfo block is read. Its inner tags are searched inside that block alone,
			        // and each of them must be present or the split indexing throws.
			        if (data.toString().contains("<iteminfo>")){
			        	String[] Block_rowss = data.split("<iteminfo>");
			        	String[] Block_rowss1 = Block_rowss[1].toString().split("</iteminfo>");
			        	
			        	String[] countryname = Block_rowss1[0].toString().split("<countryname>");
			        	// Here element 1 is taken before splitting on the closing tag, unlike the
			        	// item loops. The result is the same text between the first opening tag
			        	// and its closing tag.
			        	String Country_Name =  countryname[1].toString();
			        	String[] countryname2 = Country_Name.split("</countryname>");
			        	Country_Name =  countryname2[0].toString();
			        	
			        	String[] countryprefix = Block_rowss1[0].toString().split("<countryprefix>");
			        	String Country_prefix =  countryprefix[1].toString();
			        	String[] countryprefix2 = Country_prefix.split("</countryprefix>");
			        	Country_prefix =  countryprefix2[0].toString();
			        	
			        	String[] countryoutprefix = Block_rowss1[0].toString().split("<countryoutprefix>");
			        	String Country_outprefix =  countryoutprefix[1].toString();
			        	String[] countryoutprefix2 = Country_outprefix.split("</countryoutprefix>");
			        	Country_outprefix =  countryoutprefix2[0].toString();
			        	
			        	String[] countrycurrency = Block_rowss1[0].toString().split("<countrycurrency>");
			        	String Country_currency =  countrycurrency[1].toString();
			        	String[] countrycurrency2 = Country_currency.split("</countrycurrency>");
			        	Country_currency =  countrycurrency2[0].toString();
			        	
			        	String[] countrymobileprefix = Block_rowss1[0].toString().split("<countrymobileprefix>");
			        	String Country_mobileprefix =  countrymobileprefix[1].toString();
			        	String[] countrymobileprefix2 = Country_mobileprefix.split("</countrymobileprefix>");
			        	Country_mobileprefix =  countrymobileprefix2[0].toString();
			        	
			        	String[] countryisoid = Block_rowss1[0].toString().split("<countryisoid>");
			        	String Country_isoid =  countryisoid[1].toString();
			        	String[] countryisoid2 = Country_isoid.split("</countryisoid>");
			        	Country_isoid =  countryisoid2[0].toString();
			        	
				        // Only the six parsed fields come from the feed. The nine numbered spare
				        // columns are seeded with the text "null", like the other tables.
				        ContentValues SstateValuesq = new ContentValues();
				        SstateValuesq.put("country_name", Country_Name);
				        SstateValuesq.put("country_prefix", Country_prefix);
				        SstateValuesq.put("country_out_prefix", Country_outprefix);
				        SstateValuesq.put("country_currency", Country_currency);
				        SstateValuesq.put("country_mobile_prefix", Country_mobileprefix);
				        SstateValuesq.put("country_iso_id", Country_isoid);
				        SstateValuesq.put("country_1", "null");
				        SstateValuesq.put("country_2", "null");
				        SstateValuesq.put("country_3", "null");
				        SstateValuesq.put("country_4", "null");
				        SstateValuesq.put("country_5", "null");
				        SstateValuesq.put("country_6", "null");
				        SstateValuesq.put("country_7", "null");
				        SstateValuesq.put("country_8", "null");
				        SstateValuesq.put("country_9", "null");
				        try {
				        	database.insertOrThrow("tbl_contry_preferences", null, SstateValuesq);
				        } catch (Exception e) {
				        	// let it go just fine
				        }
			        }
			        
			        
			        // This guard only skips the split, since a response without "<item>" would
			        // give zero iterations anyway. Apart from the id prefix, the loop below parses
			        // and stores exactly like the global category loop.
			        if (data.toString().contains("<item>")){
			        	String[] Block_rows = data.split("<item>");
			        	for (int i = 0; i <Block_rows.length-1; i++) {
							String[] Block_cat_Name = Block_rows[i+1].toString().split("<title>");
							String[] Block_Name = Block_cat_Name[1].toString().toString().split("</title>");
							String Cat_Name = Block_Name[0].toString();
							Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
							Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
							
							String[] Block_cat_Image = Block_rows[i+1].toString().split("<photo>");
							String[] Block4 = Block_cat_Image[1].toString().toString().split("</photo>");
							String Cat_Image = Block4[0].toString();
							
							String[] Block_cat_Id = Block_rows[i+1].toString().split("<category>");
							String[] Block5 = Block_cat_Id[1].toString().toString().split("</category>");
							// Category ids from this feed get the literal prefix "10", so category
							// 7 is stored as "107". Rows from the global feed store the id exactly
							// as sent.
							String Cat_Id = "10"+Block5[0].toString();
							
							String[] Block_Cat_Descr = Block_rows[i+1].toString().split("<description>");
							String[] Block6 = Block_Cat_Descr[1].toString().toString().split("</description>");
							String Cat_Descr = Block6[0].toString();
							Cat_Descr = Cat_Descr.replace("Guthaben aufladen", "Guthaben");
							
							String[] Block9 = Block_rows[i+1].toString().split("<valueschecker>");
							String[] Block_cat_cheker = Block9[1].toString().toString().split("</valueschecker>");
							String PCat_Cheker = Block_cat_cheker[0].toString();
							
							String[] Block10 = Block_rows[i+1].toString().split("<valuescharger>");
							String[] Block_cat_loader = Block10[1].toString().toString().split("</valuescharger>");
							String PCat_Loader = Block_cat_loader[0].toString();
							
							String[] Block210 = Block_rows[i+1].toString().split("<option1_name>");
							String[] Block_Option1_name = Block210[1].toString().toString().split("</option1_name>");
							String Option1_name = Block_Option1_name[0].toString();
							
							String[] Block110 = Block_rows[i+1].toString().split("<option1_code>");
							String[] Block_Option1_code = Block110[1].toString().toString().split("</option1_code>");
							String Option1_code = Block_Option1_code[0].toString();
						
							String[] Block2210 = Block_rows[i+1].toString().split("<option2_name>");
							String[] Block_Option2_name = Block2210[1].toString().toString().split("</option2_name>");
							String Option2_name = Block_Option2_name[0].toString();
							
							String[] Block3110 = Block_rows[i+1].toString().split("<option2_code>");
							String[] Block_Option2_code = Block3110[1].toString().toString().split("</option2_code>");
							String Option2_code = Block_Option2_code[0].toString();
					
							String[] mBlock1 = Block_rows[i+1].toString().split("<option3_name>");
							String[] Block_Option3_name = mBlock1[1].toString().toString().split("</option3_name>");
							String Option3_name = Block_Option3_name[0].toString();
							
							String[] mBlock2 = Block_rows[i+1].toString().split("<option3_code>");
							String[] Block_Option3_code = mBlock2[1].toString().toString().split("</option3_code>");
							String Option3_code = Block_Option3_code[0].toString();
					
							String[] mBlock3 = Block_rows[i+1].toString().split("<option4_name>");
							String[] Block_Option4_name = mBlock3[1].toString().toString().split("</option4_name>");
							String Option4_name = Block_Option4_name[0].toString();
							
							String[] mBlock4 = Block_rows[i+1].toString().split("<option4_code>");
							String[] Block_Option4_code = mBlock4[1].toString().toString().split("</option4_code>");
							String Option4_code = Block_Option4_code[0].toString();
					
							String[] mBlock5 = Block_rows[i+1].toString().split("<option5_name>");
							String[] Block_Option5_name = mBlock5[1].toString().toString().split("</option5_name>");
							String Option5_name = Block_Option5_name[0].toString();
							
							String[] mBlock6 = Block_rows[i+1].toString().split("<option5_code>");
							String[] Block_Option5_code = mBlock6[1].toString().toString().split("</option5_code>");
							String Option5_code = Block_Option5_code[0].toString();
					
							String[] mBlock7 = Block_rows[i+1].toString().split("<option6_name>");
							String[] Block_Option6_name = mBlock7[1].toString().toString().split("</option6_name>");
							String Option6_name = Block_Option6_name[0].toString();
							
							String[] mBlock8 = Block_rows[i+1].toString().split("<option6_code>");
							String[] Block_Option6_code = mBlock8[1].toString().toString().split("</option6_code>");
							String Option6_code = Block_Option6_code[0].toString();
							
							String[] mBlock10 = Block_rows[i+1].toString().split("<option7_name>");
							String[] Block_Option7_name = mBlock10[1].toString().toString().split("</option7_name>");
							String Option7_name = Block_Option7_name[0].toString();
							
							String[] mBlock9 = Block_rows[i+1].toString().split("<option7_code>");
							String[] Block_Option7_code = mBlock9[1].toString().toString().split("</option7_code>");
							String Option7_code = Block_Option7_code[0].toString();
					
							
							String[] mBlock11 = Block_rows[i+1].toString().split("<option8_name>");
							String[] Block_Option8_name = mBlock11[1].toString().toString().split("</option8_name>");
							String Option8_name = Block_Option8_name[0].toString();
							
							String[] mBlock912 = Block_rows[i+1].toString().split("<option8_code>");
							String[] Block_Option98_code = mBlock912[1].toString().toString().split("</option8_code>");
							String Option8_code = Block_Option98_code[0].toString();
							
							String[] aBlock110 = Block_rows[i+1].toString().split("<option9_code>");
							String[] Block_Option9_code = aBlock110[1].toString().toString().split("</option9_code>");
							String Option9_code = Block_Option9_code[0].toString();
					
							String[] aBlock2210 = Block_rows[i+1].toString().split("<option9_name>");
							String[] Block_Option9_name = aBlock2210[1].toString().toString().split("</option9_name>");
							String Option9_name = Block_Option9_name[0].toString();
							
							String[] aBlock3110 = Block_rows[i+1].toString().split("<option10_code>");
							String[] Block_Option10_code = aBlock3110[1].toString().toString().split("</option10_code>");
							String Option10_code = Block_Option10_code[0].toString();
					
							String[] amBlock1 = Block_rows[i+1].toString().split("<option10_name>");
							String[] Block_Option10_name = amBlock1[1].toString().toString().split("</option10_name>");
							String Option10_name = Block_Option10_name[0].toString();
							
							String[] amBlock2 = Block_rows[i+1].toString().split("<option11_code>");
							String[] Block_Option11_code = amBlock2[1].toString().toString().split("</option11_code>");
							String Option11_code = Block_Option11_code[0].toString();
					
							String[] amBlock3 = Block_rows[i+1].toString().split("<option11_name>");
							String[] Block_Option11_name = amBlock3[1].toString().toString().split("</option11_name>");
							String Option11_name = Block_Option11_name[0].toString();
							
							String[] amBlock4 = Block_rows[i+1].toString().split("<option12_code>");
							String[] Block_Option12_code = amBlock4[1].toString().toString().split("</option12_code>");
							String Option12_code = Block_Option12_code[0].toString();
					
							String[] amBlock5 = Block_rows[i+1].toString().split("<option12_name>");
							String[] Block_Option12_name = amBlock5[1].toString().toString().split("</option12_name>");
							String Option12_name = Block_Option12_name[0].toString();
							
							String[] amBlock6 = Block_rows[i+1].toString().split("<option13_code>");
							String[] Block_Option13_code = amBlock6[1].toString().toString().split("</option13_code>");
							String Option13_code = Block_Option13_code[0].toString();
					
							String[] amBlock7 = Block_rows[i+1].toString().split("<option13_name>");
							String[] Block_Option13_name = amBlock7[1].toString().toString().split("</option13_name>");
							String Option13_name = Block_Option13_name[0].toString();
							
							String[] amBlock8 = Block_rows[i+1].toString().split("<option14_code>");
							String[] Block_Option14_code = amBlock8[1].toString().toString().split("</option14_code>");
							String Option14_code = Block_Option14_code[0].toString();
					
							String[] amBlock10 = Block_rows[i+1].toString().split("<option14_name>");
							String[] Block_Option14_name = amBlock10[1].toString().toString().split("</option14_name>");
							String Option14_name = Block_Option14_name[0].toString();
							
							String[] amBlock9 = Block_rows[i+1].toString().split("<option15_code>");
							String[] Block_Option15_code = amBlock9[1].toString().toString().split("</option15_code>");
							String Option15_code = Block_Option15_code[0].toString();
					
							String[] caBlock2210 = Block_rows[i+1].toString().split("<option15_name>");
							String[] Block_Option15_name = caBlock2210[1].toString().toString().split("</option15_name>");
							String Option15_name = Block_Option15_name[0].toString();
							
							String[] caBlock410 = Block_rows[i+1].toString().split("<country_iso>");
							String[] Block_Option45 = caBlock410[1].toString().toString().split("</country_iso>");
							String Country_iso = Block_Option45[0].toString();
					
							String[] caBlock710 = Block_rows[i+1].toString().split("<currency>");
							String[] Block_Option75 = caBlock710[1].toString().toString().split("</currency>");
							String Currency = Block_Option75[0].toString();
							
							Currency = Currency.replace("mEuro", "€");
							Currency = Currency.replace("mDolar", "$");
							Currency = Currency.replace("mPound", "£");
							Currency = Currency.replace("mYen", "¥");
							Currency = Currency.replace("mPeso", "₱");
							Currency = Currency.replace("mRubel", "руб");
							
							ContentValues sstateValues2 = new ContentValues();
							sstateValues2.put("categories_id", Cat_Id);
							sstateValues2.put("categories_name", Cat_Name);
							sstateValues2.put("categories_image",Cat_Image);
							sstateValues2.put("categories_descr", Cat_Descr);
							sstateValues2.put("categories_cridit_chec", PCat_Cheker);
							sstateValues2.put("categories_cridit_load", PCat_Loader);
							sstateValues2.put("categories_option1_name", Option1_name);
							sstateValues2.put("categories_option1_code", Option1_code);
							sstateValues2.put("categories_option2_name", Option2_name);
							sstateValues2.put("categories_option2_code", Option2_code);
							sstateValues2.put("categories_option3_name", Option3_name);
							sstateValues2.put("categories_option3_code", Option3_code);
							sstateValues2.put("categories_option4_name", Option4_name);
							sstateValues2.put("categories_option4_code", Option4_code);
							sstateValues2.put("categories_option5_name", Option5_name);
							sstateValues2.put("categories_option5_code", Option5_code);
							sstateValues2.put("categories_option6_name", Option6_name);
							sstateValues2.put("categories_option6_code", Option6_code);
							sstateValues2.put("categories_option7_name", Option7_name);
							sstateValues2.put("categories_option7_code", Option7_code);
							sstateValues2.put("categories_option8_name", Option8_name);
							sstateValues2.put("categories_option8_code", Option8_code);
							sstateValues2.put("categories_option9_name", Option9_name);
							sstateValues2.put("categories_option9_code", Option9_code);
							sstateValues2.put("categories_option10_name", Option10_name);
							sstateValues2.put("categories_option10_code", Option10_code);
							sstateValues2.put("categories_option11_name", Option11_name);
							sstateValues2.put("categories_option11_code", Option11_code);
							sstateValues2.put("categories_option12_name", Option12_name);
							sstateValues2.put("categories_option12_code", Option12_code);
							sstateValues2.put("categories_option13_name", Option13_name);
							sstateValues2.put("categories_option13_code", Option13_code);
							sstateValues2.put("categories_option14_name", Option14_name);
							sstateValues2.put("categories_option14_code", Option14_code);
							sstateValues2.put("categories_option15_name", Option15_name);
							sstateValues2.put("categories_option15_code", Option15_code);
							sstateValues2.put("categories_country_iso", Country_iso);
							sstateValues2.put("categories_currency",Currency);
							
							try {
								database.insertOrThrow("tbl_cat_provider", null, sstateValues2);
							} catch (Exception e) {
								// NOTHING
							}
			        	}
			        }
				} catch (ClientProtocolException e) {
					e.printStackTrace();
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
			}
				
		}
		
	}

}
