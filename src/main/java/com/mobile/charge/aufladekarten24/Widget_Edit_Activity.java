/*
 * Lets the user pick how often the widget balance is refreshed. onCreate reads the stored
 * widget_freq from the balance table and checks the matching radio button. The save button turns
 * the chosen label into "Auto" or a millisecond string, rewrites the table row with it while
 * copying every other column, then stops the widget alarm and, unless "Auto" was chosen, starts it
 * again before closing. Start_Url_Web passes a URL to WebViewActivity through a temporary table,
 * and go_options opens MoreActivity.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class Widget_Edit_Activity extends Activity {

	  	private RadioButton radioBtn1, radioBtn2;
	    private Button btnSave;
	    
	    private RadioGroup radioGroupInterval;
	    /**
	     * The activity itself, kept so code inside the click listener can pass a Context to the
	     * database adapters and the alarm.
	     */
	    final Context context = this;

	    private CategoriesDbAdapter datasource;
		private CategoriesDbAdapter datasource02;

		Cursor cursor;
		Cursor c;
		Cursor c02;
		Cursor c21;
		Cursor c4;

		private TempCursorDbAdapter datasource2;
		private TempCursorDbAdapter dbHelper2;
		private TempCursorDbAdapter datasource22;
		
		String Link_Login;
		String Pw_Login;
		String Login_Remember;
		String Link_Login_Status;
		String Pw_Status;
		String Login_Status;
		String Login_Time;
		String Toggle_Show_Site;
		String Toggle_Show_Site2;
		
		String Toggle_Login_Remember;
		private LoginDbAdapter datasource4;
		
		private BallanceDbAdapter dbHelper;
		private PreferencesDbAdapter dbHelper21;
		private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
		private static String MY_DATABASE_NAME = "Aufladekarten24.db";
		
		/**
		 * 10800000 ms is three hours, the same value the radio4 button maps to.
		 */
		int Ballance_FREQ = 10800000;	
        String mBallance_freq = "";
        /**
         * Starts empty, so when the table has no row none of the comparisons below match and no
         * button is checked.
         */
        String ballance_freq = "";
 	    
	 	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        setContentView(R.layout.activity_widget_edit);
	        

		try {
			// read the stored widget update interval
			dbHelper = new BallanceDbAdapter(context);
			dbHelper.open();
			// Only the row the cursor is on is read, as the table is used as a single settings
			// row.
			c = dbHelper.fetchAllCHECBALLANCE();

			// if Check found
			if (c.getCount() > 0) {
				ballance_freq = c.getString(c
						.getColumnIndex("widget_freq"));			

			}


			} catch (SQLiteException se) {
				dbHelper.close();
				c.close();


			} finally {
				dbHelper.close();
				c.close();
			}

		
		// preselect the stored interval in the radio button group
	        radioGroupInterval = (RadioGroup)findViewById(R.id.radioGroup1);
			 
	        
	        // Maps the stored value back to a button, for example "7200000" checks radio3; any
	        // other value leaves the group unchecked.
	        if (ballance_freq.equals("Auto")) {
	        	radioGroupInterval.check(R.id.radio0);
	        	
	        }else if (ballance_freq.equals("1800000")) {
	        	radioGroupInterval.check(R.id.radio1);
	        	
	        }else if (ballance_freq.equals("3600000")) {
	        	radioGroupInterval.check(R.id.radio2);

	        }else if (ballance_freq.equals("7200000")) {
	        	radioGroupInterval.check(R.id.radio3);
	        	
	        }else if (ballance_freq.equals("10800000")) {
	        	radioGroupInterval.check(R.id.radio4);
	        	
	        }else if (ballance_freq.equals("21600000")) {
	        	radioGroupInterval.check(R.id.radio5);
	        	
	        }else if (ballance_freq.equals("43200000")) {
	        	radioGroupInterval.check(R.id.radio6);
	        	
	        }else if (ballance_freq.equals("86400000")) {
	        	radioGroupInterval.check(R.id.radio7);
	        }
	        
	        addListenerRadioGroup1();
	        
	    }
	    
	 	private void addListenerRadioGroup1(){
			  
	 		radioGroupInterval = (RadioGroup)findViewById(R.id.radioGroup1);
	       
			btnSave = (Button)findViewById(R.id.Button01);
			 
			btnSave.setOnClickListener(new View.OnClickListener() {
			  
				public void onClick(View v) {
			 
					
				// Get selected radio button from the radio group
					int selectedId = radioGroupInterval.getCheckedRadioButtonId();
					// -1 means no button is checked, as after an unmatched stored value; saving is
					// then skipped and the activity stays open.
					if (selectedId == -1) {
						return;
					}

					// assign the button id to the RadioButton
					radioBtn1 = (RadioButton)findViewById(selectedId);
						
					Toast.makeText(Widget_Edit_Activity.this,
							"Widget Update: " + radioBtn1.getText(), Toast.LENGTH_SHORT).show();
						
				// Map the button label to the stored interval value
					String text_button = (String) radioBtn1.getText(); 
					
					// Each label is swapped for its stored value, for example " 2 hour" becomes
					// "7200000"; the leading spaces keep " 2 hour" from matching inside " 12 hour"
					// or " 24 hour". A label that matches none is stored unchanged.
					text_button = text_button.replace(" Manuel", "Auto");
					text_button = text_button.replace(" 30 min.", "1800000");
					text_button = text_button.replace(" 1 hour", "3600000");
					text_button = text_button.replace(" 2 hour", "7200000");
					text_button = text_button.replace(" 3 hour", "10800000");
					text_button = text_button.replace(" 6 hour", "21600000");
					text_button = text_button.replace(" 12 hour", "43200000");
					text_button = text_button.replace(" 24 hour", "86400000");
						
					mBallance_freq = text_button;
						
					try {
						// rewrite the stored balance row with the new interval
						dbHelper = new BallanceDbAdapter(context);
						dbHelper.open();
						c = dbHelper.fetchAllCHECBALLANCE();
							
						// if Check found
						if (c.getCount() > 0) {
							
							// Every other column is read first because the row is deleted and
							// recreated below, so only the interval changes.
							String mBallance_festnetz_flat = c.getString(c.getColumnIndex("festnetz_flat"));
							String mBallance_sms_flat = c.getString(c.getColumnIndex("sms_flat"));
							String mBallance_net_flat = c.getString(c.getColumnIndex("net_flat"));
							String mBallance_AKTUEL_MIN = c.getString(c.getColumnIndex("aktuel_min"));
							String mBallance_AKTUEL_SMS = c.getString(c.getColumnIndex("aktuel_sms"));
							String mBallance_AKTUEL_NET_VOLUM = c.getString(c.getColumnIndex("aktuel_net_volum"));
							String mBallance_FREE_MIN = c.getString(c.getColumnIndex("free_min"));
							String mBallance_FREE_SMS = c.getString(c.getColumnIndex("free_sms"));
							String mBallance_FREE_NET_VOLUM = c.getString(c.getColumnIndex("free_net_volum"));
							String mBallance_allnet_flat = c.getString(c.getColumnIndex("allnet_flat"));
							String mBallance_merge_min_sms = c.getString(c.getColumnIndex("merge_min_sms"));
							String mBallance_abrechnung_zeit_raum = c.getString(c.getColumnIndex("abrechnung_zeit_raum"));
							String mBallance_abrechnung_zeit_raum_date = c.getString(c.getColumnIndex("abrechnung_zeit_raum_date"));
							String mBallance_taktung_freq = c.getString(c.getColumnIndex("taktung_freq"));
								
							
							// Runs only when a row exists; with an empty table nothing is written
							// and the new interval is not stored, though the alarm step below
							// still runs.
							dbHelper.deleteAllCHECBALLANCE();
							dbHelper
									.createCHECBALLANCE(mBallance_freq,
											mBallance_taktung_freq,
											mBallance_festnetz_flat,
											mBallance_sms_flat,
											mBallance_net_flat,
											mBallance_AKTUEL_MIN,
											mBallance_AKTUEL_SMS,
											mBallance_AKTUEL_NET_VOLUM,
											mBallance_FREE_MIN,
											mBallance_FREE_SMS,
											mBallance_FREE_NET_VOLUM,
											mBallance_allnet_flat,
											mBallance_merge_min_sms,
											mBallance_abrechnung_zeit_raum,
											mBallance_abrechnung_zeit_raum_date);
							
							}

						} catch (SQLiteException se) {
							dbHelper.close();
							c.close();
							
						} finally {
							dbHelper.close();
							c.close();
						}

						// Runs after the database write. "Auto" only stops the alarm; any other
						// value stops the old one and then starts it again, after the new interval
						// has been written.
						if (mBallance_freq.equals("Auto")) {

							// cancel Ballance alarms
							MyWidgetAlarm alarms = new MyWidgetAlarm(context.getApplicationContext());

							// stop old alarm
							alarms.stopAlarm();
						} else {

							MyWidgetAlarm alarms = new MyWidgetAlarm(context.getApplicationContext());

							// stop old alarm
							alarms.stopAlarm();
							// start the new alarm
							alarms.startAlarm();
						}

						// close
						Widget_Edit_Activity.this.finish();
	 		}	

		});
			
	}

	
	/**
	 * The Up item returns to the parent activity through NavUtils; other items get the default
	 * handling.
	 */
	@Override 
    public boolean onOptionsItemSelected(MenuItem item) { 
        switch (item.getItemId()) { 
         case android.R.id.home: 
            NavUtils.navigateUpFromSameTask(this); 
                        return true; 

        default: 
            return super.onOptionsItemSelected(item); 
        } 
    } 

	    
	  /**
	     * 
	     * @param Url_web
	     */
	    public void Start_Url_Web(String Url_web)
	    {

			// Clears the temporary table and stores the URL in it, since the intent below carries
			// no extras; SQLite errors during the write are caught and the viewer starts either
			// way.
			try { 
				
				datasource2 = new TempCursorDbAdapter(this);
				try {
					datasource2.open();
					datasource2.deleteAllTempWebDataCurs();
					datasource2.createTempWebDataCurs(Url_web, null, null, null, null);
						 		       
					} catch (SQLiteException se) {
				    }
				
			 } finally {
				  datasource2.close();
			 } 
		  
  	    
			Intent intent35 = new Intent(this, WebViewActivity.class);
			startActivity(intent35);
			
	    }

    /**
     * Takes a View so it can serve as an XML onClick handler; it only closes the activity.
     */
    public void go_Close(View view) {

		finish();
	  }

	/**
	 * Has no View parameter, so it cannot be an XML onClick target and must be called from code.
	 */
	public void go_options() {

		Intent intent25 = new Intent(this, MoreActivity.class);
		startActivity(intent25);
	  }



	/**
	 * Closes the cursor field only when it was assigned.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (cursor != null) {
			cursor.close();
		}
	
	}
}
