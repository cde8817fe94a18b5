/*
 * Builds the home-screen widget and handles its button taps. On each update it reads the stored
 * preferences row and the operator's entry in the categories table, picks the provider image and
 * the phone-number label, and points every button at a broadcast that comes back to onReceive. If
 * the stored SIM counts as registered and matches the operator, a GetLog task reads the billing
 * values, asks the log helpers for outgoing counts in the background, then adds up the traffic
 * rows for the billing period and pushes the widget again. onReceive turns taps into activity
 * launches or a call of the stored checker code. onEnabled and onDisabled start and stop two
 * alarms.
 */
package com.mobile.charge.aufladekarten24;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyWidgetProvider extends AppWidgetProvider {
	
	/**
	 * Public action string for an automatic-update broadcast; the if-chain in onReceive has no
	 * branch that compares against it.
	 */
	public static final String ACTION_AUTO_UPDATE = "com.mobile.charge.aufladekarten24."
		+ "action.intent.action.AUTO_UPDATE";
	
	/**
	 * Holds the chec_phone value read from the temp table during onUpdate, and is reset to "" at
	 * the end of each registered pass.
	 */
	String Is_ON="";
	String Is_ON_w="";
	/**
	 * Copies of one preferences row. They stay "" when no row is read, and String.contains("") is
	 * true, so an empty stored name matches any provider name in the checks below.
	 */
	String SHOW_CRIDIT_PREF= "";
	String SHOW_PREFERENCESE_TL_NR = "";
	String SHOW_PREFERENCESE_CAT_CHECKKER = "";
	String SHOW_PREFERENCESIMAGE = "";
	String SHOW_PREFERENCESNAME = "";
	String SHOW_PREFERENCESCATID = "";
	String SHOW_PREFERENCES_SIM = "";
	String SHOW_PREFERENCESE_CURRENCY = "";
	
	String CRIDIT_CRIDITSCATID;
	String CRIDIT_CHECKER;
	String CRIDIT_TL_NR;
	String CRIDIT_TIME;
	String CRIDIT_STATUS;
	String CRIDIT_VALUE;
	
	private static final String ACTION_CLICK = "ACTION_CLICK";
	String Provider_Image="";
	String mProvider_Image="";
	String mProvider_Namee="";
	
	/**
	 * Static so that the static helpers firstDayOfDB and LastDayTimeOfPeriod can read them;
	 * GetLog.onPreExecute fills both from the balance table.
	 */
	static String mBallance_abrechnung_zeit_raum = "";
	static String mBallance_abrechnung_zeit_raum_date = "";
	/**
	 * Copied into M_Radio each time Refresh_Radio_traffic_data runs.
	 */
	private static int ThPlan_Radio=70;
	int M_Radio;
	private TraficDbAdapter mdbHelper;
	
	Cursor criditCursor;
	private CriditDbAdapter dbHelper211;
	private PreferencesDbAdapter dbHelper21;
	
	private Get_Call_Log My_TL_LogCounter;
	private Get_SMS_Log My_SMS_LogCounter;
	
	// Static: onUpdate sets it, and START_APP reads it in another receiver instance.
	static String My_Cat_Id;
	Cursor preferencesCursor;
	Cursor tempCursor;
	
	/**
	 * After the loop in onUpdate this holds the last widget id processed, not any particular one.
	 */
	int My_widgetId;
	AppWidgetManager My_appWidgetManager;

	String SELECT;
	int Summe_Calls=0;
	int Duration=0;
	int Duration_Counted_Calls=0;
	
	/**
	 * Raw string values from the balance table. onPostExecute and ReadTrafficDataFromDB treat "0",
	 * "null" and "" as not configured.
	 */
	String mBallance_freq = "";
	String mBallance_festnetz_flat = "";
	String mBallance_sms_flat = "";
	String mBallance_net_flat = "";
	String mBallance_AKTUEL_MIN = "";
	String mBallance_AKTUEL_SMS = "";
	String mBallance_AKTUEL_NET_VOLUM = "";
	String mBallance_FREE_MIN = "";
	String mBallance_FREE_SMS = "";
	String mBallance_FREE_NET_VOLUM = "";
	String mBallance_allnet_flat = "";
	String mBallance_merge_min_sms = "";
	String mBallance_taktung_freq = "";
	RemoteViews remoteViews;
	
	Calendar cal;
	Calendar mcal;
	String fromDate;
	String toDate;
	
	/**
	 * Per-column sums of traffic rows, zeroed at the start of every ReadTrafficDataFromDB call so
	 * that repeated refreshes do not add up across calls.
	 */
	long TRAFIC_CALENDER_DATE  = 0;
	long TRAFIC_CALENDER_MOBILE_IN  = 0;
	long TRAFIC_CALENDER_MOBILE_OUT  = 0;
	long TRAFIC_CALENDER_MOBILE_SUMME  = 0;
	long TRAFIC_CALENDER_WLAN_IN  = 0;
	long TRAFIC_CALENDER_WLAN_OUT  = 0;
	long TRAFIC_CALENDER_WLAN_SUMME  = 0;
	long TRAFIC_CALENDER_ROAMING_IN  = 0;
	long TRAFIC_CALENDER_ROAMING_OUT  = 0;
	long TRAFIC_CALENDER_ROAMING_SUMME  = 0;
	long TRAFIC_CALENDER5  = 0;
	long TRAFIC_CALENDER6  = 0;
	long TRAFIC_CALENDER7  = 0;
	long TRAFIC_CALENDER8  = 0;
	long TRAFIC_CALENDER9  = 0;
	
	private int mProgressStatus_date = 0;
	private int mProgressStatus_sms = 0;
	private int mProgressStatus_calls = 0;
	private Handler mHandler = new Handler();
	
	long Summe_traffic_data=0;
	long traffic_data_Zahl=0;
	long traffic_data_Zahl_Counted=0;
	
	int Summe_SMS=0;
	int SMS_Zahl=0;
	int SMS_Zahl_Counted=0;
	
	/**
	 * "//"-separated results written by GetLog.doInBackground and split in onPostExecute;
	 * AsyncTask makes the background writes visible on the main thread.
	 */
	String My_TL_Counter_String = "";
	String My_SMS_Counter_String = "";
	
	Cursor cursor;
	private BallanceDbAdapter dbHelper;
	private ProgressBar mTL_Progress_data;
	private ProgressBar mTL_Progress_sms;
	private ProgressBar mTL_Progress_calls;
	private CategoriesDbAdapter datasource20;
	/**
	 * Static, so onUpdate and onReceive, which run on different receiver instances, each assign it
	 * a new adapter before use.
	 */
	private static TempCursorDbAdapter datasource2;
	TextView LoaderTextView1 ;
	
	String Title_traffic_data;
	String Title_SMS;
	String Title_Calls;
	private ProgressBar progressBar;
	/**
	 * Static context that GetLog and ReadTrafficDataFromDB read. onUpdate, onReceive or one of the
	 * static builders must have set it first, or those methods throw NullPointerException.
	 */
	static Context widget_Context;
	static Vibrator vibrator;


	/**
	 * Rebuilds every placed instance of this widget. Each instance gets provider image, number
	 * label and click handlers, and registered setups also start a GetLog refresh.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		My_appWidgetManager = appWidgetManager;    

		
		ComponentName thisWidget = new ComponentName(context, MyWidgetProvider.class);

        // The ids come from the manager for this provider class, not from the appWidgetIds
        // argument, so any update rebuilds all placed widgets.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        
        for (int widgetId : allWidgetIds) {
        	
	         
			 My_widgetId = widgetId;
			 // A new RemoteViews for each widget, so images or handlers set for the previous id do
			 // not carry over; the spinner is given a maximum of 0.
			 remoteViews = new RemoteViews(
		                 context.getPackageName(), R.layout.widget_layout);
			 remoteViews.setProgressBar(R.id.progressBar1, 0,0,false);
			 
			 widget_Context=context;
			 vibrator = (Vibrator)widget_Context.getSystemService(Context.VIBRATOR_SERVICE);
			 
			 try {
		           dbHelper21 = new PreferencesDbAdapter(context);  
		           dbHelper21.open();
		           preferencesCursor = dbHelper21.fetchAllPreferences();
		
		           // Reads the cursor's current row without moving it, so it depends on
		           // fetchAllPreferences returning a cursor already on a row. With no rows, the
		           // SHOW_ fields keep their earlier values.
		           if (preferencesCursor.getCount() > 0)
		           {
		        	   String  CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit")); 
		        	   String  PREFERENCESE_TL_NR = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_tl_nr"));
		        	   String PREFERENCESE_CAT_CHECKKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_checker"));
		        	   
		        	   String PREFERENCESIMAGE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_image"));
		        	   String PREFERENCESNAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_name"));
		        	   String PREFERENCESCATID = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_cat_id"));
		        	   String PREFERENCE_SIM = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_sim"));
		        	   String PREFERENCESE_EDIT3 = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_currency"));
		        	   SHOW_CRIDIT_PREF= CRIDIT_PREF;
		        	   SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
		        	   SHOW_PREFERENCESE_CAT_CHECKKER = PREFERENCESE_CAT_CHECKKER;
		        	   SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
		        	   SHOW_PREFERENCESNAME = PREFERENCESNAME; 
		        	   SHOW_PREFERENCESCATID = PREFERENCESCATID;
		        	   SHOW_PREFERENCES_SIM = PREFERENCE_SIM;
		        	   SHOW_PREFERENCESE_CURRENCY = PREFERENCESE_EDIT3;
		        	   
		           }
			 }
			 catch(SQLiteException e)
			 {}
			 finally
			 {
			     	dbHelper21.close();
			     	preferencesCursor.close();    
			 }
			
	           double Ballance_double = 0.0;
	           Double d = Double.valueOf(Ballance_double);
	           Log.w("WidgetAutoUpdate", String.valueOf(d));

				String PhoneNumber2 =  Util.get_phoneNumber(context);
				// Blank, literal "null" or shorter than five characters all become "". For example
				// "1234" becomes "" while "12345" is kept, although the fallback label below also
				// hides a five-character number.
				if (PhoneNumber2.equals("") || PhoneNumber2.equals(null) || PhoneNumber2.equals("null") || PhoneNumber2.length()<5) {PhoneNumber2 = "";} 

				try 
				{
					String Operator_Name_2 = Util.get_Operator_Name(context);
		  	     	datasource20 = new CategoriesDbAdapter(context);
		  	     	datasource20.open();
		  	     	String My_Iso = Util.get_Operator_country_iso(context);
				    	// Looks up the category by operator name and country ISO. The image and
				    	// name from it are used for the provider check below.
				    	cursor = datasource20.fetchMyProviderFromName(Operator_Name_2,My_Iso);
			    	
				    	if (cursor.getCount() > 0)
				    	{
				    		mProvider_Image = cursor.getString(cursor.getColumnIndex("categories_image"));
				    		mProvider_Namee = cursor.getString(cursor.getColumnIndex("categories_name"));
			    			// Strips the two prepaid suffix phrases so that the remaining provider
			    			// name can be tested with contains against the stored name.
			    			mProvider_Namee = mProvider_Namee.replace("Prepaid Guthaben aufladen", "");
			    			mProvider_Namee = mProvider_Namee.replace("Prepaid Credit Recharge", "");
				    	}
				    	else
				    	{mProvider_Namee = Util.get_Operator_Name(context);}
				} catch (SQLiteException e) 
				{}
		  	   	finally
		  	   	{
		  	   		datasource20.close();
		  	   		cursor.close();
		  	   	}
			   // Registered means the stored SIM flag is "Registred" or the stored number equals
			   // the device number, and also the provider name contains the stored name. For
			   // example, flag "Registred", provider "Net Mobile", stored name "Net" gives true.
			   if ((SHOW_PREFERENCES_SIM.equals("Registred")||SHOW_PREFERENCESE_TL_NR.equals(PhoneNumber2)) && mProvider_Namee.contains(SHOW_PREFERENCESNAME)) { 
				  // Shows the stored number, not the one read from the device.
				  remoteViews.setTextViewText(R.id.update_tl_nr, "TL-Nr: "+SHOW_PREFERENCESE_TL_NR);
				  
	        	  // Only the last '/'-separated segment of the stored image path is used, looked
	        	  // up in the Aufladekarten24 cache folder on external storage. If that file is
	        	  // missing, the layout's own image stays. My_Cat_Id is taken from the
	        	  // preferences either way.
	        	  String[] Block = SHOW_PREFERENCESIMAGE.toString().split("/");
		           	String image_name = Block[Block.length -1].toString();
		           	File dir = Environment.getExternalStorageDirectory();
		           	File ImageFile =  new File(dir , "/Aufladekarten24/Media/Cache/"+image_name);
		           	if (ImageFile.exists()) {
		           		Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
		           		remoteViews.setImageViewBitmap(R.id.imageView3, myBitmap);
				  }
		           	My_Cat_Id = SHOW_PREFERENCESCATID;


			   }
			   else {
				   // Not registered: the operator's category supplies the image and category id,
				   // and the stored preferences are used only when no category matches.
				   try
					{
						String Operator_Name = Util.get_Operator_Name(context);
				  	     	datasource20 = new CategoriesDbAdapter(context);
				  	     	datasource20.open();
				  	     	String My_Iso = Util.get_Operator_country_iso(context);
						    	cursor = datasource20.fetchMyProviderFromName(Operator_Name,My_Iso);
			    	
						    	if (cursor.getCount() > 0)
						    	{
						    		Provider_Image = cursor.getString(cursor.getColumnIndex("categories_image"));
						    		My_Cat_Id = cursor.getString(cursor.getColumnIndex("categories_id"));
						    	}
								else
								{
									Provider_Image=SHOW_PREFERENCESIMAGE;
									My_Cat_Id=SHOW_PREFERENCESCATID;
								}
						    	
								String MyPhoneNumber =  Util.get_phoneNumber(context);
									// Uses <=5 here, so a five-character device number shows the "
									// -- " placeholder.
									if (MyPhoneNumber.equals("") || MyPhoneNumber.equals(null) || MyPhoneNumber.equals("null") || MyPhoneNumber.length()<=5) {
									remoteViews.setTextViewText(R.id.update_tl_nr, "TL-Nr:  -- ");
								} 
								else {
									remoteViews.setTextViewText(R.id.update_tl_nr, "TL-Nr: "+MyPhoneNumber);
								}
						    	
					} catch (SQLiteException e) 
					{}
			  	   	finally
			  	   	{
			  	   		datasource20.close();
			  	   		cursor.close();
			  	   	}
	        	  
	        	  // Same last-segment cache-file lookup as in the registered branch, applied to
	        	  // Provider_Image.
	        	  String[] Block = Provider_Image.toString().split("/");
	           	String image_name = Block[Block.length -1].toString();
	           	File dir = Environment.getExternalStorageDirectory();
	           	File ImageFile =  new File(dir , "/Aufladekarten24/Media/Cache/"+image_name);
	           	if (ImageFile.exists()) {
	           		Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
	           		remoteViews.setImageViewBitmap(R.id.imageView3, myBitmap);
				  }
			   }

			//Detect when widget buttons are pressed.
	        Intent intent = new Intent(context,MyWidgetProvider.class);
	        // Explicit component intent, so it is delivered to this provider class by name. It
	        // opens the splash screen through onReceive.
	        intent.setAction("com.mobile.charge.aufladekarten24.action.intent.action.START_MY_APP");
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			// Request code 0 with FLAG_UPDATE_CURRENT. Intents that match by action and component
			// share one PendingIntent, and a later call only replaces its extras.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.homepage, pendingIntent);
			   
	           	// No component is set, so delivery depends on a receiver matching the START_APP
	           	// action; onReceive then stores My_Cat_Id and opens the values screen.
	           	Intent intentSTART = new Intent();    
	           	intentSTART.setAction("com.mobile.charge.aufladekarten24.action.intent.action.START_APP"); 
			intentSTART.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			PendingIntent buildButtonPendingIntent = PendingIntent.getBroadcast(context, 0, intentSTART, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.start, buildButtonPendingIntent);

			// By Java precedence this is (!A && !B) || !C, the exact negation of the registered
			// test above, so unregistered setups send every button to the edit screens.
			if (!SHOW_PREFERENCES_SIM.equals("Registred") && !SHOW_PREFERENCESE_TL_NR.equals(PhoneNumber2) || !mProvider_Namee.contains(SHOW_PREFERENCESNAME)) { 

				// The five UPDATE_USSD_EDIT intents match each other, so all five buttons end up
				// sharing one PendingIntent.
				Intent intentUpdateUssd = new Intent();
				intentUpdateUssd.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_USSD_EDIT");
				intentUpdateUssd.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent = PendingIntent.getBroadcast(context, 0, intentUpdateUssd, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.update_ussd, buildButtonUssdPendingIntent);

				Intent intentUpdateUssd3 = new Intent();
				intentUpdateUssd3.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_USSD_EDIT");
				intentUpdateUssd3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent23 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd3, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.update_ussd1, buildButtonUssdPendingIntent23);

				Intent intentUpdateUssd4 = new Intent();
				intentUpdateUssd4.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_USSD_EDIT");
				intentUpdateUssd4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent24 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd4, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.update_ussd2, buildButtonUssdPendingIntent24);

				Intent intentUpdateUssd5 = new Intent();
				intentUpdateUssd5.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_USSD_EDIT");
				intentUpdateUssd5.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent25 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd5, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.update_ussd3, buildButtonUssdPendingIntent25);

				Intent intentUpdateUssd55 = new Intent();
				intentUpdateUssd55.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_USSD_EDIT");
				intentUpdateUssd55.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent255 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd55, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.layout_update_ussd_tl, buildButtonUssdPendingIntent255);
				   
			}
			else {
				   

				// Registered: four buttons send UPDATE_TRAFFICS, and the number row sends
				// UPDATE_USSD, which onReceive turns into a call of the stored checker code.
				Intent intentUpdateUssd = new Intent();
				intentUpdateUssd.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_TRAFFICS");
				intentUpdateUssd.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent2 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.update_ussd, buildButtonUssdPendingIntent2);
				
				Intent intentUpdateUssd3 = new Intent();
				intentUpdateUssd3.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_TRAFFICS");
				intentUpdateUssd3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent23 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd3, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.update_ussd1, buildButtonUssdPendingIntent23);

				Intent intentUpdateUssd4 = new Intent();
				intentUpdateUssd4.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_TRAFFICS");
				intentUpdateUssd4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent24 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd4, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.update_ussd2, buildButtonUssdPendingIntent24);

				Intent intentUpdateUssd5 = new Intent();
				intentUpdateUssd5.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_TRAFFICS");
				intentUpdateUssd5.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent25 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd5, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.update_ussd3, buildButtonUssdPendingIntent25);

				Intent intentUpdateUssd55 = new Intent();
				intentUpdateUssd55.setAction("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_USSD");
				intentUpdateUssd55.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				PendingIntent buildButtonUssdPendingIntent255 = PendingIntent.getBroadcast(context, 0, intentUpdateUssd55, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.layout_update_ussd_tl, buildButtonUssdPendingIntent255);
				
				   // Temp-table handshake: keeps the current chec_phone value in Is_ON, then
				   // replaces every row with one new row built from the three literals.
				   try 
					{
						 datasource2 = new TempCursorDbAdapter(context);
						 try
						 {
							datasource2.open();
							tempCursor = datasource2.fetchAllTempHandyDataCurs();
							String Phone_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_phone"));
							Is_ON = Phone_Chec;
							datasource2.deleteAllTempHandyDataCurs();
							datasource2.createTempHandyDataCurs("chec", "widget", "n_null");
							
						 }
						 catch (SQLiteException e) 
						 {}
					}
				   	finally
				   	{
				   		datasource2.close();
				   		tempCursor.close();
				   	}
				   
					// The second rewrite is skipped only when the earlier chec_phone was "widget"
					// and the show-credit preference is "1". For example, Is_ON "widget" with
					// SHOW_CRIDIT_PREF "0" still runs it.
					if (!Is_ON.equals("widget") || !SHOW_CRIDIT_PREF.equals("1") || Is_ON.equals("") || Is_ON.equals(null)) 
					{
						try 
						{
							 datasource2 = new TempCursorDbAdapter(context);
							 try
							 {
								datasource2.open();
								tempCursor = datasource2.fetchAllTempHandyDataCurs();
								// Reads back the row written just above, then rewrites it with the
								// same chec_cat and "null" strings in the other two columns.
								String Cat_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_cat"));
								String Phone_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_phone"));
								String Bank_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_prod"));
								Is_ON = Phone_Chec;
								datasource2.deleteAllTempHandyDataCurs();
								datasource2.createTempHandyDataCurs(Cat_Chec, "null", "null");
							 }
							 catch (SQLiteException e) 
							 {}
						}
					   	finally
					   	{
					   		datasource2.close();
					   		tempCursor.close();
					   	}
					}
					// Cleared so that the next widget id in the loop does not inherit this value.
					Is_ON = "";
			}

			// The registered test is run again after the button wiring, with the same fields, so
			// it gives the same answer as before.
			if ((SHOW_PREFERENCES_SIM.equals("Registred")||SHOW_PREFERENCESE_TL_NR.equals(PhoneNumber2)) && mProvider_Namee.contains(SHOW_PREFERENCESNAME)) { 
				   // AsyncTask.execute runs onPreExecute synchronously on this thread before it
				   // returns, and onPreExecute assigns a fresh layout to the remoteViews field.
				   // The field is set back to the views built in this pass, so the update pushed
				   // just below keeps their images and click handlers.
				   GetLog GetCallLog_srvice =  new GetLog(remoteViews, widgetId, appWidgetManager);
				   GetCallLog_srvice.execute();
				   remoteViews = GetCallLog_srvice.views;
			}
			   
			   
		        {
		        	// Pushes the views at once with the spinner hidden; in registered setups
		        	// GetLog.onPostExecute pushes the same views again later, with the counters
		        	// added.
		        	remoteViews.setViewVisibility(R.id.progressBar1, View.GONE);
		        	appWidgetManager.updateAppWidget(widgetId, remoteViews);
		        }
			   
        	
        }

	}

	/**
	 * super.onReceive runs first, so system update broadcasts reach onUpdate before the 50 ms
	 * vibration. Every broadcast vibrates, whatever its action.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("WidgetForceUpdate", "onReceive() " + intent.getAction());
		super.onReceive(context, intent);
		widget_Context=context;
		vibrator = (Vibrator)widget_Context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(50);
		// FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an Activity and has
		// no task to start into.
		if (intent.getAction().equals("com.mobile.charge.aufladekarten24.action.intent.action.START_MY_APP")) { 
			Log.d("WidgetForceUpdate", "onReceive() vom:"+"com.mobile.charge.aufladekarten24.action.intent.action.START_MY_APP");

           	Intent i = new Intent(Intent.ACTION_VIEW);
           	i.setClassName("com.mobile.charge.aufladekarten24", "com.mobile.charge.aufladekarten24.SplashScreen");
           	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           	context.startActivity(i);
		}
		else if (intent.getAction().equals("com.mobile.charge.aufladekarten24.action.intent.action.START_APP")) { 
			Log.d("WidgetForceUpdate", "onReceive() vom:"+"com.mobile.charge.aufladekarten24.action.intent.action.START_APP");
			
			// Resets the temp tables to a product row and a web row carrying My_Cat_Id, which
			// ValuesActivity is opened to use. My_Cat_Id is static and holds the value from the
			// last onUpdate in this process, or null if none ran.
			try 
			{
				datasource2 = new TempCursorDbAdapter(context);
				try 
				{
				 datasource2.open();
				 datasource2.deleteAllTempHandyDataCurs();
				 datasource2.createTempHandyDataCurs("prod", "prod", "null");
				 datasource2.deleteAllTempWebDataCurs();
				 datasource2.createTempWebDataCurs(null, null, My_Cat_Id, null, null);
				
				}
				catch (SQLiteException e) 
				{}
			}
		   	finally
		   	{
		   		datasource2.close();
		   		
		   	}
				
           	Intent i = new Intent(Intent.ACTION_VIEW);
           	i.setClassName("com.mobile.charge.aufladekarten24", "com.mobile.charge.aufladekarten24.ValuesActivity");
           	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           	context.startActivity(i);
		}
		else if (intent.getAction().equals("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_USSD")) { 
				   // A receiver instance keeps no fields from an earlier onUpdate, so the
				   // preferences row is read again to get the checker code.
				   try 
					{
				           dbHelper21 = new PreferencesDbAdapter(context);  
				           dbHelper21.open();
				           preferencesCursor = dbHelper21.fetchAllPreferences();

				           if (preferencesCursor.getCount() > 0)
				           {
				        	   String  CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit")); 
				        	   String  PREFERENCESE_TL_NR = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_tl_nr"));
				        	   String PREFERENCESE_CAT_CHECKKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_checker"));
				        	   
				        	   String PREFERENCESIMAGE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_image"));
				        	   String PREFERENCESNAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_name"));
				        	   String PREFERENCESCATID = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_cat_id"));
				        	   String PREFERENCE_SIM = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_sim"));
				        	   String PREFERENCESE_EDIT3 = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_currency"));
				        	   SHOW_CRIDIT_PREF= CRIDIT_PREF;
				        	   SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
				        	   SHOW_PREFERENCESE_CAT_CHECKKER = PREFERENCESE_CAT_CHECKKER;
				        	   SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
				        	   SHOW_PREFERENCESNAME = PREFERENCESNAME; 
				        	   SHOW_PREFERENCESCATID = PREFERENCESCATID;
				        	   SHOW_PREFERENCES_SIM = PREFERENCE_SIM;
				        	   SHOW_PREFERENCESE_CURRENCY = PREFERENCESE_EDIT3;
				        	   
				           }
					 }
					 catch(SQLiteException e)
					 {}
					 finally
					 {
					     	dbHelper21.close();
					     	preferencesCursor.close();   
					 }	
				   
				try
    			{
    			   // "#" in the USSD code has to be URI-encoded for the tel: URI
    			   String CheckerNumberLoader = SHOW_PREFERENCESE_CAT_CHECKKER;
    			   // Two-step replace turns every '#' into Uri.encode("#"), which is "%23". For
    			   // example "*100#" becomes "*100%23".
    			   CheckerNumberLoader = CheckerNumberLoader.replace("#", "mCm");
    			   String mChecker = Uri.encode("#");
    			   CheckerNumberLoader = CheckerNumberLoader.replace("mCm", mChecker);
    			        	         
    			   // Any exception from building or starting the call is dropped, so a failure
    			   // leaves the widget unchanged and logs nothing.
    			   widget_Context.startActivity(newPhoneCallIntent(CheckerNumberLoader));
    		    }
				catch(Exception e)
				{}



		}
		else if (intent.getAction().equals("com.mobile.charge.aufladekarten24.action.intent.action.UPDATE_USSD_EDIT")) { 
			// Starts MainActivity and then ToCriditActivity, each as a new task. The second start
			// comes later, so ToCriditActivity is the screen left in front.
			Intent i = new Intent(Intent.ACTION_VIEW);
           	i.setClassName("com.mobile.charge.aufladekarten24", "com.mobile.charge.aufladekarten24.MainActivity");
           	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           	context.startActivity(i);

			Intent ii = new Intent(Intent.ACTION_VIEW);
           	ii.setClassName("com.mobile.charge.aufladekarten24", "com.mobile.charge.aufladekarten24.ToCriditActivity");
           	ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           	context.startActivity(ii);
		}
		
	}

	/**
	 * Static builder for an implicit broadcast with request code 0 and FLAG_UPDATE_CURRENT. Its
	 * action uses the "...intent.action." prefix form.
	 */
	public static PendingIntent PendingIntent(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.mobile.charge.aufladekarten24.intent.action.START_MY_APP");
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Same pattern as the builder above, for the START_APP action with the short prefix.
	 */
	public static PendingIntent buildButtonPendingIntent(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.mobile.charge.aufladekarten24.intent.action.START_APP");
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Like the other builders, and also stores the given context in the static widget_Context. The
	 * three copies below do the same for the same action.
	 */
	public static PendingIntent buildButtonPendingIntent2(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.mobile.charge.aufladekarten24.intent.action.UPDATE_TRAFFICS");
		widget_Context = context;
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	public static PendingIntent buildButtonPendingIntent23(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.mobile.charge.aufladekarten24.intent.action.UPDATE_TRAFFICS");
		widget_Context = context;
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	public static PendingIntent buildButtonPendingIntent24(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.mobile.charge.aufladekarten24.intent.action.UPDATE_TRAFFICS");
		widget_Context = context;
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	public static PendingIntent buildButtonPendingIntent25(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.mobile.charge.aufladekarten24.intent.action.UPDATE_TRAFFICS");
		widget_Context = context;
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Builds the UPDATE_USSD broadcast in the short-prefix form and also stores the context in
	 * widget_Context.
	 */
	public static PendingIntent buildButtonPendingIntent255(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.mobile.charge.aufladekarten24.intent.action.UPDATE_USSD");
		widget_Context = context;
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Runs when the first instance is placed. The application context is passed so that the alarms
	 * do not depend on the short-lived receiver context.
	 */
	@Override
	public void onEnabled(Context context) {
		MyWidgetAlarm appWidgetAlarm = new MyWidgetAlarm(context.getApplicationContext());
		appWidgetAlarm.startAlarm();
		new MyBillingPeriodAlarm(context.getApplicationContext()).startAlarm();
	}

	/**
	 * Runs when the last instance is removed and stops both alarms started in onEnabled.
	 */
	@Override
	public void onDisabled(Context context) {
		MyWidgetAlarm appWidgetAlarm = new MyWidgetAlarm(context.getApplicationContext());
		appWidgetAlarm.stopAlarm();
		new MyBillingPeriodAlarm(context.getApplicationContext()).stopAlarm();
	}
	
	private static Date firstDayOfDB(Date date) {
		// Expects "W D-M-Y": the first '-' piece is split on a space and its second token is the
		// day, then the month and the year follow. Too few pieces or non-numeric parts throw.
		String[] Block = mBallance_abrechnung_zeit_raum_date.toString().split("-");
        String Block_day = Block[0].toString();
        String[] Block_day2 = Block_day.toString().split(" ");
        Block_day = Block_day2[1].toString();
        String Block_month = Block[1].toString();
        String Block_year = Block[2].toString();
     
        int mDate_day = Integer.valueOf(Block_day);
        int mDate_month = Integer.valueOf(Block_month);
        int mDate_year = Integer.valueOf(Block_year);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, mDate_day);
        // Calendar months start at 0, so the stored month M is set as M-1.
        calendar.set(Calendar.MONTH, mDate_month-1);
        calendar.set(Calendar.YEAR, mDate_year);
        // Hour of day is set to 0 and minutes, seconds and milliseconds are cleared, so the result
        // is the start of that day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.HOUR);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
	}
	
	private void Refresh_Radio_traffic_data() {
		// Sets fromDate to the period start in milliseconds. toDate starts as now and becomes the
		// period end unless the period equals the no-limit string, in which case the range runs up
		// to the present.
		cal = Calendar.getInstance();
 	    mcal = Calendar.getInstance();
 	    toDate = String.valueOf(cal.getTimeInMillis());
 	    
 	    M_Radio = ThPlan_Radio;
 	    Title_Calls = " ";
 	    // firstDayOfDB builds the start from the stored period date string alone.
 	    cal.setTime(firstDayOfDB(cal.getTime()));
 		fromDate = String.valueOf(cal.getTimeInMillis());
 		
 		cal.setTime(LastDayTimeOfPeriod(cal.getTime(),widget_Context));
 		 if (!mBallance_abrechnung_zeit_raum.equals(widget_Context.getString(R.string.title_abrechnung_no_limit))) { toDate = String.valueOf(cal.getTimeInMillis());}
    	    
    	 // cal is reset to the current time, so later readers of the field do not see the period
    	 // end.
    	 cal = Calendar.getInstance();
	}
	
    //Get last day Date
    private static Date LastDayTimeOfPeriod(Date date, Context cx) {

            // Adds 7 days for weekly, 14 for two-week and one month for monthly. Any other period
            // string leaves the date as it is, and the time of day is zeroed in every case.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date) ;
            
        	if (mBallance_abrechnung_zeit_raum.equals(cx.getString(R.string.title_weekly))) calendar.add(Calendar.DAY_OF_YEAR, 7);
        	else if (mBallance_abrechnung_zeit_raum.equals(cx.getString(R.string.title_tow_week))) calendar.add(Calendar.DAY_OF_YEAR, 14);
        	else if (mBallance_abrechnung_zeit_raum.equals(cx.getString(R.string.title_monthly))) calendar.add(Calendar.MONTH, 1);

            	calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.clear(Calendar.HOUR);
                calendar.clear(Calendar.MINUTE);
                calendar.clear(Calendar.SECOND);
                calendar.clear(Calendar.MILLISECOND);

            return calendar.getTime();
    }
	/**
	 * onPreExecute runs on the thread that calls execute, doInBackground on a worker thread, and
	 * onPostExecute on the main thread, where the views are filled and pushed.
	 */
	private class GetLog extends AsyncTask<String, Void, String> {
    	private int WidgetID;
    	private AppWidgetManager WidgetManager;

    	/**
    	 * The caller's RemoteViews. onPostExecute writes into this same object and pushes it, and
    	 * onUpdate reads it back after execute returns.
    	 */
    	private RemoteViews views;
		public GetLog(RemoteViews views, int appWidgetID,AppWidgetManager appWidgetManager) {
			this.views = views;
			this.WidgetID = appWidgetID;
			this.WidgetManager = appWidgetManager;
		}

		@Override
		protected String doInBackground(String... params) {
		 	   // Both helpers get "Outgoing" and the billing-period title. onPostExecute parses
		 	   // piece 0 of each result as a whole number and shows piece 1 as text.
		 	   My_TL_Counter_String = My_TL_LogCounter.mGet_Log("Outgoing",widget_Context.getString(R.string.title_abrechnungszeitraum),widget_Context);
			   My_SMS_Counter_String = My_SMS_LogCounter.mGet_Log("Outgoing",widget_Context.getString(R.string.title_abrechnungszeitraum),widget_Context);
				return null;
		}

		@Override
		protected void onPostExecute(String result) {
		   	   //TL_Counter, duration:
			   String[] Block_TL_Counter = My_TL_Counter_String.toString().split("//");
			   
			   // With free minutes configured, piece 0 is the remaining count. At 0 or below it is
			   // clamped to 0 and the paid duration shows in yellow, otherwise "free N Min" shows
			   // in opaque green.
			   if (!mBallance_FREE_MIN.equals("0")&& !mBallance_FREE_MIN.equals("null")&& !mBallance_FREE_MIN.equals(null)&& !mBallance_FREE_MIN.equals("")){
				   int My_mBallance_FREE_MIN_REST = Integer.valueOf(Block_TL_Counter[0].toString());
				   if (My_mBallance_FREE_MIN_REST <= 0) {
					   My_mBallance_FREE_MIN_REST = 0;
					   views.setTextViewText(R.id.TextView_tl, widget_Context.getString(R.string.call_payed_duration)+" "+Util.get_Duration_Min_Formated(Block_TL_Counter[1]));
					   views.setTextColor(R.id.TextView_tl, Color.YELLOW);
				   }
				   else {
					   views.setTextViewText(R.id.TextView_tl, widget_Context.getString(R.string.title_free)+" "+My_mBallance_FREE_MIN_REST+" Min");
					   views.setTextColor(R.id.TextView_tl, 0xFF00FF00);
				   }
				   // The bar maximum is the configured free minutes and the bar progress is the
				   // remaining count. For example, 100 free and 40 remaining shows 40/100.
				   views.setProgressBar(R.id.ProgressBar_tl, Integer.valueOf(mBallance_FREE_MIN), My_mBallance_FREE_MIN_REST, false);
				   Log.d("WidgetForceUpdate", "ProgressBar_tl: "+My_mBallance_FREE_MIN_REST);

			   }
			   else {
			   	// No free minutes configured: piece 1 is shown directly as seconds of paid
			   	// duration.
			   	views.setTextViewText(R.id.TextView_tl, widget_Context.getString(R.string.call_payed_duration)+" "+Block_TL_Counter[1].toString()+" sec.");
			   	views.setTextColor(R.id.TextView_tl, Color.YELLOW);
			   }
				   
			   
			   
			   
		   	   //SMS_Counter, duration:
			   String[] Block_SMS_Counter = My_SMS_Counter_String.toString().split("//");
			   // Same rule for SMS: remaining free SMS are clamped to 0 when exhausted, and the
			   // bar scales against the configured free SMS.
			   if (!mBallance_FREE_SMS.equals("0")&& !mBallance_FREE_SMS.equals("null")&& !mBallance_FREE_SMS.equals(null)&& !mBallance_FREE_SMS.equals("")){
				   int My_mBallance_FREE_SMS_REST = Integer.valueOf(Block_SMS_Counter[0].toString());
				   if (My_mBallance_FREE_SMS_REST <= 0) {
					   My_mBallance_FREE_SMS_REST = 0;
					   views.setTextViewText(R.id.textView_sms, widget_Context.getString(R.string.call_payed_duration)+" "+Block_SMS_Counter[1].toString()+" SMS");
					   views.setTextColor(R.id.textView_sms, Color.YELLOW);
					}
				   else {
					   views.setTextViewText(R.id.textView_sms, widget_Context.getString(R.string.title_free)+" "+My_mBallance_FREE_SMS_REST+" SMS");
					   views.setTextColor(R.id.textView_sms, 0xFF00FF00);
				   }
				   
				   views.setProgressBar(R.id.ProgressBar_sms, Integer.valueOf(mBallance_FREE_SMS), My_mBallance_FREE_SMS_REST, false);
			   }
			   else {
				   views.setTextViewText(R.id.textView_sms, widget_Context.getString(R.string.call_payed_duration)+" "+Block_SMS_Counter[1].toString()+" SMS");
				   views.setTextColor(R.id.textView_sms, Color.YELLOW);
			   }
			   
			// Traffic is filled in last, on the main thread, before the single push of the
			// completed views.
			ReadTrafficDataFromDB(1, views);
			views.setViewVisibility(R.id.progressBar1, View.GONE);
			WidgetManager.updateAppWidget(WidgetID, views);
		}
    	
		@Override
		protected void onPreExecute() {
			// Assigns a new layout to the outer remoteViews field with the spinner shown. onUpdate
			// puts the field back after execute returns.
			remoteViews = new RemoteViews(widget_Context.getPackageName(),
	                 R.layout.widget_layout);
	        remoteViews.setProgressBar(R.id.progressBar1, 0,0,false);
			remoteViews.setViewVisibility(R.id.progressBar1, View.VISIBLE);
			
			// Created here, before doInBackground runs, because doInBackground calls them without
			// checking for null.
			My_TL_LogCounter = new Get_Call_Log();
			My_SMS_LogCounter = new Get_SMS_Log();
			
			//Read Balance Values From DB
			try 
	   		 {
	   			 dbHelper = new BallanceDbAdapter(widget_Context);
	   			 dbHelper.open();
	   	           cursor = dbHelper.fetchAllCHECBALLANCE();
	   	           // Reads the cursor's current row. With no rows, the balance fields keep their
	   	           // earlier values, "" on a new instance.
	   	           if (cursor.getCount() > 0)
	   	           {
	   	        	   
               	   mBallance_freq = cursor.getString(cursor.getColumnIndex("widget_freq"));
               	   mBallance_festnetz_flat = cursor.getString(cursor.getColumnIndex("festnetz_flat"));
               	   mBallance_sms_flat = cursor.getString(cursor.getColumnIndex("sms_flat"));
               	   mBallance_net_flat = cursor.getString(cursor.getColumnIndex("net_flat"));
               	   mBallance_AKTUEL_MIN  = cursor.getString(cursor.getColumnIndex("aktuel_min"));
               	   mBallance_AKTUEL_SMS = cursor.getString(cursor.getColumnIndex("aktuel_sms"));
               	   mBallance_AKTUEL_NET_VOLUM = cursor.getString(cursor.getColumnIndex("aktuel_net_volum"));
               	   mBallance_FREE_MIN = cursor.getString(cursor.getColumnIndex("free_min"));
               	   mBallance_FREE_SMS = cursor.getString(cursor.getColumnIndex("free_sms"));
               	   mBallance_FREE_NET_VOLUM = cursor.getString(cursor.getColumnIndex("free_net_volum"));
               	   mBallance_allnet_flat = cursor.getString(cursor.getColumnIndex("allnet_flat"));
               	   mBallance_merge_min_sms = cursor.getString(cursor.getColumnIndex("merge_min_sms"));
               	   mBallance_abrechnung_zeit_raum = cursor.getString(cursor.getColumnIndex("abrechnung_zeit_raum"));
               	   mBallance_abrechnung_zeit_raum_date = cursor.getString(cursor.getColumnIndex("abrechnung_zeit_raum_date"));
               	   mBallance_taktung_freq = cursor.getString(cursor.getColumnIndex("taktung_freq"));
               	   
 
	   	           }
	   	       }
	   		 catch(SQLiteException e)
	   		 {
	   		 	dbHelper.close();
	   	     	cursor.close();
	   		 }
	   		 finally
	   		 {
	   		 	dbHelper.close();
	   	     	cursor.close();
	   		 }
		}
	}

	/**
	 * Sums the traffic rows of the billing period and fills the data text and bar. It needs the
	 * balance fields from onPreExecute and the period strings that firstDayOfDB parses.
	 */
	public void ReadTrafficDataFromDB(int Loader, RemoteViews views) {
		long My_Calc_Count = 0;
		Refresh_Radio_traffic_data();
		
		  TRAFIC_CALENDER_MOBILE_IN  = 0;
		  TRAFIC_CALENDER_MOBILE_OUT  = 0;
		  TRAFIC_CALENDER_MOBILE_SUMME  = 0;
		  TRAFIC_CALENDER_WLAN_IN  = 0;
		  TRAFIC_CALENDER_WLAN_OUT  = 0;
		  TRAFIC_CALENDER_WLAN_SUMME  = 0;
		  TRAFIC_CALENDER_ROAMING_IN  = 0;
		  TRAFIC_CALENDER_ROAMING_OUT  = 0;
		  TRAFIC_CALENDER_ROAMING_SUMME  = 0;
		  TRAFIC_CALENDER5  = 0;
		  TRAFIC_CALENDER6  = 0;
	
		 try 
		 {
			 mdbHelper = new TraficDbAdapter(widget_Context);
		     mdbHelper.open();
		     
		     // Both range ends are formatted as yyyy-MM-dd, so the query compares whole days.
		     Date fromDate_date = Calendar.getInstance().getTime();
		     fromDate_date.setTime(Long.parseLong(fromDate));
		     DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		     String mDate_fromDate = formatter.format(fromDate_date);
		     
		     Date toDate_date = Calendar.getInstance().getTime();
		     toDate_date.setTime(Long.parseLong(toDate));
		     String mDate_toDate = formatter.format(toDate_date);
		     
		     cursor = mdbHelper.fetchTRAFICCALENDERBetwinDate(mDate_fromDate,mDate_toDate);
		     if (cursor.getCount() > 0)
		     {
		    	 
             	// A do-while reads the current row before moveToNext, so it relies on the cursor
             	// already being on the first row.
             	do { 
             		
             		String countCalendars = "";
			    	countCalendars = cursor.getString(cursor.getColumnIndex("calender_date"));
			    	TRAFIC_CALENDER_MOBILE_IN += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_mobile_in")));
			   		TRAFIC_CALENDER_MOBILE_OUT += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_mobile_out")));
			   		TRAFIC_CALENDER_MOBILE_SUMME += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_mobile_summe")));
			   		TRAFIC_CALENDER_WLAN_IN += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_wlan_in")));
			   		TRAFIC_CALENDER_WLAN_OUT += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_wlan_out")));
			   		TRAFIC_CALENDER_WLAN_SUMME += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_wlan_summe")));
			   		TRAFIC_CALENDER_ROAMING_IN += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_roaming_in")));
			   		TRAFIC_CALENDER_ROAMING_OUT += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_roaming_out")));
			   		TRAFIC_CALENDER_ROAMING_SUMME += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_roaming_summe")));
			  		TRAFIC_CALENDER5 += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_5")));
			  		TRAFIC_CALENDER6 += Long.parseLong(cursor.getString(cursor.getColumnIndex("calender_6")));
			  		
			    	// When net_flat is not "1", the counted traffic is the running WLAN sum. For
			    	// example, rows with 300 and 500 give 800. Otherwise it stays 0.
			    	if (!mBallance_net_flat.equals("1")) {My_Calc_Count = TRAFIC_CALENDER_WLAN_SUMME;
			  		}
			    	
             		}while (cursor.moveToNext());
		     }    	
		    
			
		 }
		 catch(SQLiteException e)
		 {
		 	mdbHelper.close();
	     	cursor.close();
		 }
		 finally
		 {
		 	mdbHelper.close();
	     	cursor.close();  
		 }
		long ProgressTxt1 = 0; 
		long ProgressTxt2 = 0; 
		
		
		traffic_data_Zahl_Counted = My_Calc_Count;
		// With a free volume configured, remaining is free minus counted. Below 0 it is clamped
		// and the used amount shows in yellow, otherwise the remaining amount shows in green.
		if (!mBallance_FREE_NET_VOLUM.equals("0")&& !mBallance_FREE_NET_VOLUM.equals("null")&& !mBallance_FREE_NET_VOLUM.equals(null)){
		
   	   
		   long My_mBallance_FREE_NET_VOLUM = Long.valueOf(mBallance_FREE_NET_VOLUM);
		   traffic_data_Zahl_Counted = My_mBallance_FREE_NET_VOLUM - traffic_data_Zahl_Counted;
		   if (traffic_data_Zahl_Counted < 0) {
			   traffic_data_Zahl_Counted = 0;
			   // Every lowercase 'o' in the formatted size is turned into 'B'.
			   Title_traffic_data = widget_Context.getString(R.string.call_payed_duration)+" "+Formatter.formatFileSize(widget_Context ,My_Calc_Count).replace("o", "B");
		    views.setTextViewText(R.id.TextView_data, Title_traffic_data);
		    views.setTextColor(R.id.TextView_data, Color.YELLOW);
		   }
		   else{
			   views.setTextViewText(R.id.TextView_data, widget_Context.getString(R.string.title_free)+" "+Formatter.formatFileSize(widget_Context ,traffic_data_Zahl_Counted).replace("o", "B"));
			   views.setTextColor(R.id.TextView_data, 0xFF00FF00);
		   }
		   
		   
		   long is_b = 1; //bytes
		   long is_kb = 1; //kb
		   long is_mb = 1; //mb
		   long is_gb = 1; //gb
		   
		   // A positive volume sets the divisor to 1048576 (bytes per MiB). Otherwise every
		   // divisor stays 1 and the values are used unscaled.
		   if (Long.valueOf(mBallance_FREE_NET_VOLUM)>0){
			   is_mb = 1048576;
			   
		   }
		   else {
			   
			   if (Long.valueOf(mBallance_FREE_NET_VOLUM)>0){
				   is_kb = 102400;
				   
			   }
			   else {
				   
				   if (Long.valueOf(mBallance_FREE_NET_VOLUM)>0){
					   is_b = 1024;
					   
				   }
				   else {
					   
					   if (Long.valueOf(mBallance_FREE_NET_VOLUM)>0){
						   is_gb = 100;
						   
					   }
					   else{
						   is_gb = 1;
					   }
				   }
			   }
		   }
		   	// Both values are scaled to MiB for the bar. For example, 524288000 free and 104857600
		   	// remaining gives 100/500.
		   	ProgressTxt1 = Long.valueOf(mBallance_FREE_NET_VOLUM) / is_mb;
		   	ProgressTxt2 = Long.valueOf(traffic_data_Zahl_Counted) / is_mb;
		   	// Each long is converted through its string form to an int, so a quotient outside int
		   	// range throws NumberFormatException.
		   	views.setProgressBar(R.id.ProgressBar_data, Integer.valueOf(ProgressTxt1+""), Integer.valueOf(ProgressTxt2+""),false);
		   
	   }
	   else {

		   // No free volume: the used amount shows in green, without the 'o' replacement.
		   Title_traffic_data = widget_Context.getString(R.string.call_payed_duration)+" "+Formatter.formatFileSize(widget_Context ,My_Calc_Count);
		    views.setTextViewText(R.id.TextView_data, Title_traffic_data);
		    views.setTextColor(R.id.TextView_data, 0xFF00FF00);
	   }
	    
	   }  
	
		/**
		 * ACTION_CALL dials straight away rather than opening the dialer. The number is appended
		 * after "tel:" unchanged, so callers must encode '#' first.
		 */
		public static Intent newPhoneCallIntent(String phoneNumber) {
		    Intent callintent = new Intent(Intent.ACTION_CALL);
		    callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    callintent.setData(Uri.parse("tel:" + phoneNumber));
		    return callintent;
		}
		
		/**
		 * Sends one text through the default SmsManager, with no sent or delivery PendingIntents,
		 * so there is no callback for the result.
		 */
		private void sendSMS_ext(String phoneNumber,String message) {
			SmsManager sms = SmsManager.getDefault();
			sms.sendTextMessage(phoneNumber, null, message, null, null);     
		}
}
