/*
 * Runs a settings screen for SMS balance options and a phone number. It shows and updates flags in
 * a single balance row, checks the number together with the stored provider preferences before
 * opening the credit screen, and adds typed or contact-picked numbers to a free number table.
 * Values reach other screens mostly through database rows written just before startActivity, such
 * as the temporary web and handy rows and the preferences row, rather than through intent extras.
 * onResume reloads the login state and the preferences into fields that the click handlers later
 * read and write back, so those handlers depend on onResume having run. Each database adapter use
 * opens the adapter, reads or rewrites, and closes it in a finally block.
 */
package com.mobile.charge.aufladekarten24;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.NavUtils;
import android.telephony.PhoneNumberUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * State shared between handlers lives in fields. Adapters and cursors are reassigned on each use,
 * and the string fields are filled by onCreate, onResume and onActivityResult and read later by
 * the click handlers, so a handler sees whatever the last of those calls loaded.
 */
public class SMS_Config_Activity extends Activity {

	
	/**
	 * Request code that requestPerson passes to startActivityForResult; onActivityResult handles
	 * only this code and ignores any other.
	 */
	private static final int RET_PICK_CONTACT_FROM_LIST = 2;

	/**
	 * These public static strings act as intent extra keys and also as holders of the stored
	 * provider values, since get_Handy_preference and go_Schow_Cridit reassign them. Because they
	 * are static and not final, a change is seen by every instance of this class in the process.
	 */
	public static String SELECT_PROVIDER_STANDART_CHEC="com.mobile.aufladekarten24.SELECTPROVIDERSTANDARTCHEC";
	public static String SELECT_CAT_CHEC="com.mobile.aufladekarten24.SELECTCATCHEC";
	public static String SELECT_CAT_ID_CHEC="com.mobile.aufladekarten24.SELECTCATIDCHEC";
	public static String SELECT_CAT_NAME_CHEC="com.mobile.aufladekarten24.SELECTCATNAMECHEC";
	public static String SELECT_CAT_IMAGE_CHEC="com.mobile.aufladekarten24.SELECTCATIMAGECHEC";
	public static String SELECT_CAT_CRIDIT_CHEKER="com.mobile.aufladekarten24.SELECTCATCRIDITCHEKER";
	public static String SELECT_TO_CRIDIT_PHONE_NR = "com.mobile.aufladekarten24.SELECTTOCRIDITPHONENR";
	public static String SELECT_TO_CRIDIT_CHARGER="com.mobile.aufladekarten24.SELECTCATCRIDITCHARGER";
	
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	private static String MY_CAT_CHEC = "";
	private static String MY_PROD_CHEC = "";
	
	SQLiteDatabase myDB;
	SQLiteDatabase db;
	SQLiteDatabase getDB;
	
	
  	/**
  	 * c serves the balance table, c4 the login table, c21 the preferences table and cursor the
  	 * picked contact; each is replaced by the next query on the same table.
  	 */
  	Cursor c,c2,c4,cursor,c02,c21;
  	
  	/**
  	 * Supplies the contact picker intent, and in onActivityResult reads phone, name and photo for
  	 * a contact id.
  	 */
  	ContactAccessor mContactAccessor = ContactAccessor.getInstance();
  	/**
  	 * Phone, name and photo read from the last picked contact; reset to null at the start of each
  	 * picker result, so a cancelled or empty pick keeps nothing from the previous one.
  	 */
  	private String mLastRequestPhoneNumber;
  	private String mLastRequestTitle;
  	private String mLastPhotoUri;
  	/**
  	 * Name and photo of the picked contact, which go_add_TL_SMS stores with the number; emptied
  	 * after each add so a later typed number is not saved under the old contact's name.
  	 */
  	private String TL_NR_Title="";
  	private String TL_NR_PhotoUri="";
  	   
	private BallanceDbAdapter dbHelper;
	private TempCursorDbAdapter dbHelper2;
	private PreferencesDbAdapter dbHelper21;
	private TempCursorDbAdapter datasource2,datasource22;
	private CategoriesDbAdapter datasource,datasource02;
	private FreeTLNrSMSDbAdapter datasource44;
	private LoginDbAdapter datasource4; 
  	
  	
	
	
	LinearLayout mainLayout,mainLayout2;
	 ToggleButton toggle;
	 CheckBox chkBoxFestNetz,chkBoxSMS,chkBoxExchange;
	 ScrollView my_scroll;
	 final Context context=this;
	 String text_button,text_Free_SMS;
	 
	 String Login_Remember,Toggle_Login_Remember;
	 String Pw_Login,Pw_Status,Link_Login,Link_Login_Status,Login_Status,Login_Time;
	 String Toggle_Show_Site,Toggle_Show_Site2;
	 /**
	  * Preference values copied from the stored preferences row by get_Handy_preference. They stay
	  * "" until that runs or when no row exists, which makes the country and currency checks in
	  * go_Schow_Cridit fail; go_Rest and go_Schow_Cridit write the option names and codes back
	  * unchanged.
	  */
	 String SHOW_CRIDIT_PREF="";
	 String SHOW_PREFERENCESE_TL_NR="";
	 String SHOW_PREFERENCESE_CHECKER="";
	 String SHOW_PREFERENCESIMAGE="";
	 String SHOW_PREFERENCESNAME="";
	 String SHOW_PREFERENCESCATID="";
	 String SHOW_PREFERENCES_SIM="";
	 String SHOW_PREFERENCESE_CHARGER="";
	 String SHOW_PREFERENCESE_OPTION1_NAME="";
	 String SHOW_PREFERENCESE_OPTION1_CODE="";
	 String SHOW_PREFERENCESE_OPTION2_NAME="";
	 String SHOW_PREFERENCESE_OPTION2_CODE="";
	 String SHOW_PREFERENCESE_OPTION3_NAME="";
	 String SHOW_PREFERENCESE_OPTION3_CODE="";
	 String SHOW_PREFERENCESE_OPTION4_NAME="";
	 String SHOW_PREFERENCESE_OPTION4_CODE="";
	 String SHOW_PREFERENCESE_OPTION5_NAME="";
	 String SHOW_PREFERENCESE_OPTION5_CODE="";
	 String SHOW_PREFERENCESE_OPTION6_NAME="";
	 String SHOW_PREFERENCESE_OPTION6_CODE="";
	 String SHOW_PREFERENCESE_OPTION7_NAME="";
	 String SHOW_PREFERENCESE_OPTION7_CODE="";
	 String SHOW_PREFERENCESE_OPTION8_NAME="";
	 String SHOW_PREFERENCESE_OPTION8_CODE="";
	 String SHOW_PREFERENCESE_OPTION9_NAME="";
	 String SHOW_PREFERENCESE_OPTION9_CODE="";
	 String SHOW_PREFERENCESE_OPTION10_NAME="";
	 String SHOW_PREFERENCESE_OPTION10_CODE="";
	 String SHOW_PREFERENCESE_OPTION11_NAME="";
	 String SHOW_PREFERENCESE_OPTION11_CODE="";
	 String SHOW_PREFERENCESE_OPTION12_NAME="";
	 String SHOW_PREFERENCESE_OPTION12_CODE="";
	 String SHOW_PREFERENCESE_OPTION13_NAME="";
	 String SHOW_PREFERENCESE_OPTION13_CODE="";
	 String SHOW_PREFERENCESE_OPTION14_NAME="";
	 String SHOW_PREFERENCESE_OPTION14_CODE="";
	 String SHOW_PREFERENCESE_OPTION15_NAME="";
	 String SHOW_PREFERENCESE_OPTION15_CODE="";
	 String SHOW_PREFERENCESE_EDIT1="";
	 String SHOW_PREFERENCESE_COUNTRY_ISO="";
	 String SHOW_PREFERENCESE_CURRENCY="";
	 String SHOW_PREFERENCESE_COUNTER="";
	  Boolean is_Cat_Name=false;
	 int mHeight=0,Menu_Height=0;
	 int logo_height=0;
	 
	/**
	 * Builds the screen from the stored balance row. The SMS flat and exchange boxes are ticked
	 * when their columns hold "1", and the free SMS count is shown; with no row the boxes stay
	 * unticked and the count field stays empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	       // Must come before setContentView, because Android throws if a window feature is
	       // requested after content has been added.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_sms_config);
		
		chkBoxSMS = (CheckBox) findViewById(R.id.CheckBox2);
		chkBoxExchange = (CheckBox) findViewById(R.id.CheckBoxexchange);
		
		   try {
		    	dbHelper = new BallanceDbAdapter(context);
				   dbHelper.open();
				   c =dbHelper.fetchAllCHECBALLANCE();
				   if(c.getCount()>0){
					    // Load the stored balance settings
					     c.getString(c.getColumnIndex("taktung_freq"));
					     c.getString(c.getColumnIndex("festnetz_flat"));
					     c.getString(c.getColumnIndex("allnet_flat"));
					     String mBallance_sms_flat = c.getString(c.getColumnIndex("sms_flat"));
					     c.getString(c.getColumnIndex("free_min"));
					     String mBallance_merge_min_sms = c.getString(c.getColumnIndex("merge_min_sms"));
					     c.getString(c.getColumnIndex("taktung_freq"));
					     String mBallance_FREE_SMS = c.getString(c.getColumnIndex("free_sms"));
					     
					     // Kept so the edit dialog in go_Edit_Free_Min can prefill its input with
					     // the stored count.
					     text_Free_SMS=mBallance_FREE_SMS;
					       // Only the exact text "1" ticks a box; "0", "" or any other text leaves
					       // it unticked.
					       if(mBallance_sms_flat.equals("1")){
					            chkBoxSMS.setChecked(true);
					          }
					        if(mBallance_merge_min_sms.equals("1")){
					        	chkBoxExchange.setChecked(true);
					      	}
				}

				  }
			 catch (SQLiteException e) {
				dbHelper.close();c.close();
				} 
				 finally {
					 dbHelper.close();c.close();
					  }
		
	         
    	 mainLayout=(LinearLayout) findViewById(R.id.myweb_view);
    	 my_scroll=(ScrollView) findViewById(R.id.scroll);
    	
    	  TextView myvalue_textView2=(TextView) findViewById(R.id.TextView_SMS);
   	   myvalue_textView2.setText(text_Free_SMS);
   	
    	 // The listeners are attached only after the boxes were set from the database, so the
    	 // initial setChecked calls do not fire a write back to the same row.
    	 chkBoxSMS.setOnCheckedChangeListener(new myCheckBoxChnageClicker());
         chkBoxExchange.setOnCheckedChangeListener(new myCheckBoxChnageClicker());
         
	}
	
	
	/**
	 * Clears the provider part of the preferences. The row is deleted and recreated with "0" first
	 * and the text "null" in the seven provider fields, while option names and codes, the edit
	 * value, country, currency and counter are carried over from the fields loaded in onResume.
	 * The activity then restarts itself so that onResume reloads the reset row.
	 */
	public void go_Rest(View view){
		try {
	          dbHelper21 = new PreferencesDbAdapter(this);
			   dbHelper21.open();
			   c21 = dbHelper21.fetchAllPreferences();
			   dbHelper21.deleteAllPreferences();

		     dbHelper21.createPreferences("0","null","null","null","null","null","null","null",SHOW_PREFERENCESE_OPTION1_NAME,
		    		   SHOW_PREFERENCESE_OPTION1_CODE,SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE
		    		 ,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE
		    		 ,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE
		    		 ,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE
		    		 ,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE
		    		 ,SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE
		    		 ,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE
		    		 ,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,SHOW_PREFERENCESE_EDIT1,SHOW_PREFERENCESE_COUNTRY_ISO
		    		 ,SHOW_PREFERENCESE_CURRENCY,SHOW_PREFERENCESE_COUNTER);
		  } catch (SQLiteException e) {
				} finally {
					dbHelper21.close();c21.close();
				}
		   Intent refresh = new Intent(this, SMS_Config_Activity.class);
		   startActivity(refresh);
		   finish();
	}
	
	/**
	 * Starts the contact picker; the chosen contact arrives in onActivityResult under
	 * RET_PICK_CONTACT_FROM_LIST.
	 */
	public void go_Contact_List(View view){
		requestPerson();
	}
	
	
		/**
		 * The hardware menu key opens MoreActivity and is consumed by returning true; every other
		 * key goes to the default handling.
		 */
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean result = true;

	        switch (keyCode) {
	        case KeyEvent.KEYCODE_MENU:
	        	    Intent intent35 = new Intent(this,
	        		MoreActivity.class);
	        	    startActivity(intent35);
	            break;
	        default:
	            result = super.onKeyDown(keyCode, event);
	            break;
	        }

	        return result;
	    }
		
		public void requestPerson() {
	        startActivityForResult(mContactAccessor.getContactPickerIntent(), RET_PICK_CONTACT_FROM_LIST);
	    }
	 
	/**
	 * Replaces every row of the temporary handy table with one marker row, then opens
	 * ProviderActivity and closes this screen. The intent itself carries no extras.
	 */
	public void go_get_provider(View view){
		try{
			datasource2 = new TempCursorDbAdapter(this);
			// An SQLiteException is swallowed here, so ProviderActivity still opens when the
			// marker row was not written.
			try {
			   datasource2.open();
			   datasource2.deleteAllTempHandyDataCurs();
			    datasource2.createTempHandyDataCurs("chec","null","chec");
			} catch (SQLiteException e) {
			}}
			 finally 
				{
					if(datasource2 != null)
					{
						datasource2.close();

					}

				}
	Intent intent25 = new Intent(this,
			ProviderActivity.class);
	startActivity(intent25);
	finish();
	}
	
	public void go_home(View view){
    	Intent	 intent35 = new Intent(this,
    	 MainActivity.class);
	     finish();
    	}
	
	/**
	 * Clears the temporary web table and writes the shop login page address into it, then opens
	 * WebViewActivity. The intent carries no extras, and this screen stays on the back stack, so
	 * back returns here.
	 */
	public void go_account(View view){
		try{
			datasource22 = new TempCursorDbAdapter(this);
			try{
				datasource22.open();
				datasource22.deleteAllTempWebDataCurs();
			    datasource22.createTempWebDataCurs("https://www.shop.example/login.php?tpl=mobile_app&", null, null, null,null);
			}	catch (SQLiteException e) {} }finally {datasource22.close();}
			Intent intent35 = new Intent(this,WebViewActivity.class);
			startActivity(intent35);
	}
	
	
	/**
	 * Checks the typed number and the stored provider preferences, saves them as the active
	 * preferences row and opens CriditActivity with the number; if any check fails it shows an
	 * error dialog instead. The check works by parsing: valid input is parsed as a long, and
	 * invalid input is forced to fail parsing, so both bad input and numbers a long cannot hold
	 * reach the NumberFormatException handler.
	 */
	public void go_Schow_Cridit(View view){
		
		try{
			// Writes the same marker row into the temporary handy table as go_get_provider does.
			datasource2 = new TempCursorDbAdapter(this);
			try {
			   datasource2.open();
			   datasource2.deleteAllTempHandyDataCurs();
			    datasource2.createTempHandyDataCurs("chec","null","chec");
			} catch (SQLiteException e) {
			}}
			 finally 
				{
				if(getDB != null)
				{getDB.close();}
				if(myDB != null)
				{myDB.close();}
				if(db != null)
				{db.close();}
				if(datasource2 != null)
				{datasource2.close();}
				if(datasource != null)
				{datasource.close();}
				if(dbHelper2 != null)
				{dbHelper2.close();}

				}
       
    	Intent intent = new Intent(this,CriditActivity.class);  
    	intent.putExtra(SELECT_CAT_ID_CHEC,SELECT_CAT_ID_CHEC);
    	intent.putExtra(SELECT_CAT_NAME_CHEC,SELECT_CAT_NAME_CHEC);
    	intent.putExtra(SELECT_CAT_IMAGE_CHEC,SELECT_CAT_IMAGE_CHEC);
    	intent.putExtra(SELECT_CAT_CRIDIT_CHEKER,SELECT_CAT_CRIDIT_CHEKER);
    	intent.putExtra(SELECT_TO_CRIDIT_CHARGER,SELECT_TO_CRIDIT_CHARGER);
    	
    	
    	// An image text shorter than 10 characters, including "" and the 4-character "null", is
    	// replaced by a default provider image address so the length check below passes.
    	if(SELECT_CAT_IMAGE_CHEC.length() < 10){
            SELECT_CAT_IMAGE_CHEC ="http://shop.example/images/categories/Standart_Provider.jpg";
    	}
    	
    	
    	
    	// Dashes and round brackets are stripped, but spaces are kept. isGlobalPhoneNumber accepts
    	// only an optional leading plus followed by digits, dots and dashes, so a number typed
    	// with spaces fails the check.
    	EditText phone_nr = (EditText) findViewById(R.id.editText1);
	    String Phone_nr2 = phone_nr.getText().toString();
	
	    		     Phone_nr2 = Phone_nr2.replace( "-" , "" );
	    		     Phone_nr2 = Phone_nr2.replace( "(" , "" );
	    		     Phone_nr2 = Phone_nr2.replace( ")" , "" );
	    		     String PHONE_NR = Phone_nr2;
	    		     PHONE_NR.replace( "+" , "pls" );
	    		    
	    		     try {
	    		     
	    		     String phone_nr_pls=PHONE_NR;
	    		     // The "00" form is used only for checking; PHONE_NR is what gets stored and
	    		     // sent. Example: "+49(151)1234567" becomes "+491511234567" and is checked as
	    		     // "00491511234567", which has 14 characters and so passes the length rule of
	    		     // at least 8.
	    		     phone_nr_pls = phone_nr_pls.replace("+", "00");
	    		     
	    		     
	    		     // An invalid entry is turned into a NumberFormatException to show the error dialog
	    		     if(phone_nr_pls.trim().equals("")!=true && phone_nr_pls.length() >= 8 && PhoneNumberUtils.isGlobalPhoneNumber(phone_nr_pls)==true && SELECT_CAT_NAME_CHEC.length() >= 2
	    		    		 && SELECT_CAT_IMAGE_CHEC.length() >= 10 && SELECT_CAT_CRIDIT_CHEKER.length() >= 5 && SELECT_TO_CRIDIT_CHARGER.length() >= 5
	    		    		 && SHOW_PREFERENCESE_COUNTRY_ISO.length() >= 2 && SHOW_PREFERENCESE_CURRENCY.length() >= 1){
	    		        	 
	    		    	 // Parsing also rejects text the pattern allows but a long cannot hold,
	    		    	 // such as a dot or a value above Long.MAX_VALUE, so such input lands in
	    		    	 // the error dialog too.
	    		    	 long compare = Long.parseLong(phone_nr_pls);
	    		     }else{
	    		    	 // The "abc" prefix makes parsing fail every time, which sends any failed
	    		    	 // check to the error dialog below.
	    		    	 long compare = Long.parseLong("abc"+phone_nr_pls);
	    		     }
	    		
	    		     try {
	    	              // The preferences table keeps a single row. It is deleted and rewritten
	    	              // here, with the option names and codes, country, currency and counter
	    	              // copied back from the loaded fields so they survive the rewrite.
	    	              dbHelper21 = new PreferencesDbAdapter(this);
	    			   dbHelper21.open();
	    			   c21 = dbHelper21.fetchAllPreferences();
	    			   dbHelper21.deleteAllPreferences();

	    			   SELECT_CAT_ID_CHEC="88800000";
	    			   
	    		     // go_Rest writes "0" and "null" in these positions. This row fills them with
	    		     // "1", the provider name, image, id, the stripped number, the checker code,
	    		     // the text "Registred" and the charger code, and puts "1" in the slot go_Rest
	    		     // fills from SHOW_PREFERENCESE_EDIT1.
	    		     dbHelper21.createPreferences("1",SELECT_CAT_NAME_CHEC,SELECT_CAT_IMAGE_CHEC,SELECT_CAT_ID_CHEC,PHONE_NR,
	    		    		 SELECT_CAT_CRIDIT_CHEKER,"Registred",SELECT_TO_CRIDIT_CHARGER,SHOW_PREFERENCESE_OPTION1_NAME,
	    		    		   SHOW_PREFERENCESE_OPTION1_CODE,SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE
	    		    		 ,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE
	    		    		 ,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE
	    		    		 ,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE
	    		    		 ,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE
	    		    		 ,SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE
	    		    		 ,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE
	    		    		 ,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,"1",SHOW_PREFERENCESE_COUNTRY_ISO
	    		    		 ,SHOW_PREFERENCESE_CURRENCY,SHOW_PREFERENCESE_COUNTER);
	    		  } catch (SQLiteException e) {
	    				} finally {
	    					dbHelper21.close();c21.close();
	    				}
	    	    
	    	    // The number goes under SELECT_TO_CRIDIT_PHONE_NR, a key that no method in this
	    	    // class reassigns.
	    	    intent.putExtra(SELECT_TO_CRIDIT_PHONE_NR,PHONE_NR);
		       
	        	// This screen finishes only after the save step; on a failed check it stays open
	        	// behind the dialog.
	        	startActivity(intent);	
	    		finish();   
	    		
	    		
	    }
	    
	    	 catch (NumberFormatException e) {
	             // Title and message default to the number error and are replaced by the first
	             // failing provider check, tested in this order: name, checker code, charger code,
	             // country ISO, currency. So with both a bad number and an empty currency, the
	             // currency message is shown.
	             AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	        	 String title="Error: TL-Nr.";
	     		String message__="( "+PHONE_NR+" ) ist keine gültige TL-Nr. !!";
	     		String red_=("Bitte geben Sie Ihre TL-Nr ein.");
			
			if( SELECT_CAT_NAME_CHEC.length() < 2){
				title="Error: Provider Name.";
				message__="( "+SELECT_CAT_NAME_CHEC+" ) ist kein gültiger Name !!";
				red_=("Bitte geben Sie Ihre Provider Namen ein.");
			}else if( SELECT_CAT_CRIDIT_CHEKER.length() < 5){
				title="Error: USSD Code";
				message__="( "+SELECT_CAT_CRIDIT_CHEKER+" ) ist kein gültiger Code !!";
				red_=("Bitte geben Sie den USSD Code ein.");
			}else if( SELECT_TO_CRIDIT_CHARGER.length() < 5){
				title="Error: USSD Code";
				message__="( "+SELECT_TO_CRIDIT_CHARGER+" ) ist kein gültiger Code !!";
				red_=("Bitte geben Sie den USSD Code ein.");
			}else if( SHOW_PREFERENCESE_COUNTRY_ISO.length() < 2){
				title="Error: Country ISO";
				message__="( "+SHOW_PREFERENCESE_COUNTRY_ISO+" ) ist kein gültiger ISO Code !!";
				red_=("Bitte geben Sie den Country ISO Code ein.");
			}else if( SHOW_PREFERENCESE_CURRENCY.length() < 1){
				title="Error: Währung";
				message__="( "+SHOW_PREFERENCESE_CURRENCY+" ) ist kein gültige Währung !!";
				red_=("Bitte geben Sie die Währung ein.");
			}
	     		// Copied into a final local so the anonymous click listener can read it.
	     		final String red_toast = red_;
	            
	     		alertDialogBuilder.setTitle(title);
	             // set dialog message
	             alertDialogBuilder.setMessage(message__)
	          
	             .setIcon(R.drawable.laden)
	             .setCancelable(false)
	             .setNegativeButton("OK ",new DialogInterface.OnClickListener() {
	             	public void onClick(DialogInterface dialog,int id) {
	             		// close the dialog and show the hint
	             		dialog.cancel();
	             		Toast.makeText(getApplicationContext(),red_toast,Toast.LENGTH_LONG).show();
	             	}
	             });

	             // create alert dialog
	             AlertDialog alertDialog_ = alertDialogBuilder.create();

	             // show it
	             alertDialog_.show();
	        }
	    		
	    		
	    		
			
		
	}
	
	
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          
        }
    }

    /**
     * Inflates the to_cridit menu; returning true lets it be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.to_cridit, menu);
        return true;
    }
    
   
    /**
     * Only the Up button is handled here: it navigates to the parent activity declared for this
     * one, and other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // This is called when the Home (Up) button is pressed
            // in the Action Bar.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
   /**
    * Same hand-off as go_account, but with the given address; this screen is not finished, so back
    * returns here.
    */
   public void Start_Url_Web(String Url_web){
    	
    	try{
			datasource2 = new TempCursorDbAdapter(this);
			try{
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
			    datasource2.createTempWebDataCurs(Url_web, null, null, null,null);
			}	catch (SQLiteException e) {} 
			}finally {datasource2.close();
			}
			Intent intent35 = new Intent(this,WebViewActivity.class);
			startActivity(intent35);
   }
    
    /**
     * Refreshes the label and icon of button3 from the stored login status: exactly "1" shows the
     * account entry, and any other value shows the login entry. It relies on get_login having set
     * Login_Status first.
     */
    public void go_Chec_Login() { 
    	get_login();	
    	

    	   
    	   if(!Login_Status.equals("1")){
    		   Button b = (Button) findViewById(R.id.button3);
    		   b.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icon054, 0, 0);
    		   b.setText(getString(R.string.button_login));
    	   }else{
    		   Button b = (Button) findViewById(R.id.button3);
     	       b.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icon123, 0, 0);
     	       b.setText(getString(R.string.menu_account));
    	   }
    	   }
    
    
    
    /**
     * Copies the login row into the Pw_, Link_ and Login_ fields read by go_Chec_Login; on an
     * SQLiteException the fields keep their earlier values.
     */
    public void get_login(){
		try{
    		datasource4 = new LoginDbAdapter(this);
			
			
			
			try {
		    	 
			    datasource4.open();
			    c4 =datasource4.fetchAllLogin();
			    Pw_Login=c4.getString(c4.getColumnIndex("login_pw"));
			    Pw_Status=c4.getString(c4.getColumnIndex("login_pw_status"));
			    Link_Login=c4.getString(c4.getColumnIndex("login_link"));
			    Link_Login_Status=c4.getString(c4.getColumnIndex("login_link_status"));
			    Login_Status=c4.getString(c4.getColumnIndex("login_status"));
			    Login_Time=c4.getString(c4.getColumnIndex("login_time"));
			    Login_Remember=c4.getString(c4.getColumnIndex("login_remember"));
			   
					
					    }
					    catch (SQLiteException e) {
			              
					    } 
		   
	
		   
		    }  finally 
			{
		   datasource4.close();c4.close();

			}
   }
    
    /**
     * Runs when the screen is first shown and on every return from another screen, so the login
     * button and the preference fields reflect changes made elsewhere before any click handler
     * reads them.
     */
    @Override
    protected void onResume(){
    	super.onResume();
    	go_Chec_Login();
    	get_Handy_preference();
    }

	/**
	 * Reads the stored preferences row into the provider, option, country, currency and counter
	 * fields, which go_Schow_Cridit checks and go_Rest and go_Schow_Cridit write back.
	 */
	public void get_Handy_preference() {
		try {
			dbHelper21 = new PreferencesDbAdapter(this);
			dbHelper21.open();
			c21 = dbHelper21.fetchAllPreferences();
			// With no stored row the fields keep their current values: "" for the SHOW_ fields on
			// a new instance, and the key text for the static SELECT_ fields until something in
			// the process reassigns them.
			if (c21.getCount() > 0) {
				SELECT_CAT_NAME_CHEC = c21.getString(c21.getColumnIndex("preferences_name"));
				SELECT_CAT_IMAGE_CHEC = c21.getString(c21.getColumnIndex("preferences_image"));
				SELECT_CAT_CRIDIT_CHEKER = c21.getString(c21.getColumnIndex("preferences_checker"));
				SELECT_TO_CRIDIT_CHARGER = c21.getString(c21.getColumnIndex("preferences_charger"));
				SHOW_PREFERENCESE_OPTION1_NAME = c21.getString(c21.getColumnIndex("preferences_option1_name"));
				SHOW_PREFERENCESE_OPTION1_CODE = c21.getString(c21.getColumnIndex("preferences_option1_code"));
				SHOW_PREFERENCESE_OPTION2_NAME = c21.getString(c21.getColumnIndex("preferences_option2_name"));
				SHOW_PREFERENCESE_OPTION2_CODE = c21.getString(c21.getColumnIndex("preferences_option2_code"));
				SHOW_PREFERENCESE_OPTION3_NAME = c21.getString(c21.getColumnIndex("preferences_option3_name"));
				SHOW_PREFERENCESE_OPTION3_CODE = c21.getString(c21.getColumnIndex("preferences_option3_code"));
				SHOW_PREFERENCESE_OPTION4_NAME = c21.getString(c21.getColumnIndex("preferences_option4_name"));
				SHOW_PREFERENCESE_OPTION4_CODE = c21.getString(c21.getColumnIndex("preferences_option4_code"));
				SHOW_PREFERENCESE_OPTION5_NAME = c21.getString(c21.getColumnIndex("preferences_option5_name"));
				SHOW_PREFERENCESE_OPTION5_CODE = c21.getString(c21.getColumnIndex("preferences_option5_code"));
				SHOW_PREFERENCESE_OPTION6_NAME = c21.getString(c21.getColumnIndex("preferences_option6_name"));
				SHOW_PREFERENCESE_OPTION6_CODE = c21.getString(c21.getColumnIndex("preferences_option6_code"));
				SHOW_PREFERENCESE_OPTION7_NAME = c21.getString(c21.getColumnIndex("preferences_option7_name"));
				SHOW_PREFERENCESE_OPTION7_CODE = c21.getString(c21.getColumnIndex("preferences_option7_code"));
				SHOW_PREFERENCESE_OPTION8_NAME = c21.getString(c21.getColumnIndex("preferences_option8_name"));
				SHOW_PREFERENCESE_OPTION8_CODE = c21.getString(c21.getColumnIndex("preferences_option8_code"));
				SHOW_PREFERENCESE_OPTION9_NAME = c21.getString(c21.getColumnIndex("preferences_option9_name"));
				SHOW_PREFERENCESE_OPTION9_CODE = c21.getString(c21.getColumnIndex("preferences_option9_code"));
				SHOW_PREFERENCESE_OPTION10_NAME = c21.getString(c21.getColumnIndex("preferences_option10_name"));
				SHOW_PREFERENCESE_OPTION10_CODE = c21.getString(c21.getColumnIndex("preferences_option10_code"));
				SHOW_PREFERENCESE_OPTION11_NAME = c21.getString(c21.getColumnIndex("preferences_option11_name"));
				SHOW_PREFERENCESE_OPTION11_CODE = c21.getString(c21.getColumnIndex("preferences_option11_code"));
				SHOW_PREFERENCESE_OPTION12_NAME = c21.getString(c21.getColumnIndex("preferences_option12_name"));
				SHOW_PREFERENCESE_OPTION12_CODE = c21.getString(c21.getColumnIndex("preferences_option12_code"));
				SHOW_PREFERENCESE_OPTION13_NAME = c21.getString(c21.getColumnIndex("preferences_option13_name"));
				SHOW_PREFERENCESE_OPTION13_CODE = c21.getString(c21.getColumnIndex("preferences_option13_code"));
				SHOW_PREFERENCESE_OPTION14_NAME = c21.getString(c21.getColumnIndex("preferences_option14_name"));
				SHOW_PREFERENCESE_OPTION14_CODE = c21.getString(c21.getColumnIndex("preferences_option14_code"));
				SHOW_PREFERENCESE_OPTION15_NAME = c21.getString(c21.getColumnIndex("preferences_option15_name"));
				SHOW_PREFERENCESE_OPTION15_CODE = c21.getString(c21.getColumnIndex("preferences_option15_code"));
				SHOW_PREFERENCESE_EDIT1 = c21.getString(c21.getColumnIndex("preferences_ussd_edited"));
				SHOW_PREFERENCESE_COUNTRY_ISO = c21.getString(c21.getColumnIndex("preferences_country_iso"));
				SHOW_PREFERENCESE_CURRENCY = c21.getString(c21.getColumnIndex("preferences_currency"));
				SHOW_PREFERENCESE_COUNTER = c21.getString(c21.getColumnIndex("preferences_counter"));
			}
		} catch (SQLiteException e) {
		} finally {
			dbHelper21.close();c21.close();
		}
	}
    
    
	/**
	 * Adds the typed or picked number to the free number table, together with the picked contact's
	 * name and photo, or a placeholder name and "x" when none was picked. It uses the same
	 * parse-or-fail check as go_Schow_Cridit but needs only 3 characters.
	 */
	public void go_add_TL_SMS(View view){
		Intent intent21 = getIntent();  
		
		EditText myTextView=(EditText) findViewById(R.id.editText1);
       	String Nr_TL = myTextView.getText().toString();
       	 	Nr_TL = Nr_TL.replace( "-" , "" );
       	 	Nr_TL = Nr_TL.replace( "(" , "" );
       	 	Nr_TL = Nr_TL.replace( ")" , "" );
       	// A typed "+" is checked as "00", so "+49..." and "0049..." pass the same way, and both
       	// are stored starting with "+".
       	String phone_nr_pls = Nr_TL.replace("+", "00");
       	// a leading "00" is turned into "+"
       	Nr_TL="mmm"+Nr_TL;
   	 	// The "mmm" marker anchors the match to the start, so a "00" further inside the number is
   	 	// kept. Example: "0049-151-1234567" becomes "00491511234567", then "mmm00491511234567",
   	 	// and is stored as "+491511234567".
   	 	Nr_TL = Nr_TL.replace( "mmm00" , "+" );
       	// Without a leading "00" only the marker is removed: "0151-1234567" is stored as
       	// "01511234567".
       	Nr_TL = Nr_TL.replace( "mmm" , "" );
       	try {
       	 
           // phone_nr_pls is checked after dashes and brackets are removed and "+" is rewritten
           // to "00". The stripped Nr_TL is what gets stored.
           if(phone_nr_pls.trim().equals("")!=true && phone_nr_pls.length() >= 3 && PhoneNumberUtils.isGlobalPhoneNumber(phone_nr_pls)==true){
       	 
       	 // As in go_Schow_Cridit, a failed check is forced into NumberFormatException so the error
       	 // dialog below handles it.
       	 long compare = Long.parseLong(phone_nr_pls);
       	 
       }else{
       	 long compare = Long.parseLong("abc"+phone_nr_pls);
     }
             try {
            	 
            	 
       	 datasource44 = new FreeTLNrSMSDbAdapter(this);
 			
 			try {
 	           
 			   datasource44.open();
 			// An empty, null or "null" title means no contact was picked, so the placeholder name
 			// from put_nr is used and the photo is set to "x".
 			if(TL_NR_Title==null || TL_NR_Title.equals(null) || TL_NR_Title.length()==0||TL_NR_Title.equals("")||TL_NR_Title.equals("null")){
 				TL_NR_Title=getString(R.string.put_nr);
 				TL_NR_PhotoUri="x";
 			}
 			
 			// A photo text shorter than 8 characters, including the "x" placeholder, is set to
 			// "x", as is a null left by loadContactPhoto when no contact matched the name.
 			if(TL_NR_PhotoUri==null || TL_NR_PhotoUri.equals(null) || TL_NR_PhotoUri.length() < 8||TL_NR_PhotoUri.equals("")||TL_NR_PhotoUri.equals("null")){
 				TL_NR_PhotoUri="x";
 			}
 			
 			
 			 
 			  // Stored values are the stored-form number, the name, the photo, and the fixed texts
 			  // "Value", "link" and "1".
 			  datasource44.createFREE_TL_NR(Nr_TL,TL_NR_Title.toString(),TL_NR_PhotoUri.toString(),"Value","link","1");
 			
 			    
 			    
 			    }
 			    catch (SQLiteException e) {
             
 			    } 
 			    }
 			    finally {
 			    	// These steps run once the number has passed the check, after the insert
 			    	// attempt: the input is emptied for the next entry and a confirmation toast is
 			    	// shown.
 			    	datasource44.close();
 					EditText editText = (EditText) findViewById(R.id.editText1);	
 					editText.setText("");
 					Toast.makeText(this, "Successfully added !! ", Toast.LENGTH_LONG).show();
 			    		
 			    }
 			}
       	 
        catch (NumberFormatException e) {
       	 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
 			
 			// set title
 			alertDialogBuilder.setTitle("Error: TL-Nr.");
 			// set dialog message
 			alertDialogBuilder.setMessage("( "+Nr_TL+" )"+getString(R.string.noTLNr))
 			
 			.setIcon(R.drawable.laden)
 					.setCancelable(false)
 					.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
 						public void onClick(DialogInterface dialog,int id) {
 							// close the dialog and show the hint
 							dialog.cancel();
 							Toast.makeText(getApplicationContext(),getString(R.string.plputTLNr),Toast.LENGTH_LONG).show();
 						}
 					});

 			// create alert dialog
 			AlertDialog alertDialog = alertDialogBuilder.create();

 			// show it
 			alertDialog.show();
       }
        // Reset after both success and error, so the next add does not reuse the contact from the
        // last pick.
        TL_NR_Title="";
    	TL_NR_PhotoUri="";
	}
	
	/**
	 * Opens the free number list; this screen stays on the back stack.
	 */
	public void go_Show_List(View view){
		Intent intent25 = new Intent(this,
				Free_TL_Nr_SMS_Activity.class);
		startActivity(intent25);
	}
	
	/**
	 * Opens MoreActivity and closes this screen only when a counter value is stored. With a
	 * counter of "null", "0" or "", this screen stays behind it.
	 */
	public void go_more(View view){
		
		Intent intent25 = new Intent(this,
				MoreActivity.class);
		startActivity(intent25);
		
		
		  if(   SHOW_PREFERENCESE_COUNTER.equals("null") ||
	        		SHOW_PREFERENCESE_COUNTER.equals("0") ||
	        		SHOW_PREFERENCESE_COUNTER.equals("") ||
	        		SHOW_PREFERENCESE_COUNTER.equals(null)){
			}
	        	else{
	        		finish();
	        	}
	         
	}
	
	 
	 /**
	  * Same as go_account but without a View argument, so go_login can call it.
	  */
	 public void go_account_funkt(){
	    	try{
				datasource22 = new TempCursorDbAdapter(this);
				try{
					datasource22.open();
					datasource22.deleteAllTempWebDataCurs();
				    datasource22.createTempWebDataCurs("https://www.shop.example/login.php?tpl=mobile_app&", null, null, null,null);
				}	catch (SQLiteException e) {}
				}finally{datasource22.close();}
				Intent intent35 = new Intent(this,WebViewActivity.class);
	    		startActivity(intent35);
	    }
	
	
	 /**
	  * Reloads the login row and chooses where to go. The account page opens when no link is
	  * stored, the status is "1" or the link status is "0". EditLoginActivity opens when no
	  * password status is stored. The stored link opens in the web view when password status and
	  * login status are both "0". Otherwise LoginActivity opens when the password status is "1" or
	  * the login status is "0". This screen finishes in every case.
	  */
	 public void go_login(View view){
			
			try{
	    		datasource4 = new LoginDbAdapter(this);
				try {
				    datasource4.open();
				    c4 =datasource4.fetchAllLogin();
				    Pw_Login=c4.getString(c4.getColumnIndex("login_pw"));
				    Pw_Status=c4.getString(c4.getColumnIndex("login_pw_status"));
				    Link_Login=c4.getString(c4.getColumnIndex("login_link"));
				    Link_Login_Status=c4.getString(c4.getColumnIndex("login_link_status"));
				    Login_Status=c4.getString(c4.getColumnIndex("login_status"));
				    Login_Time=c4.getString(c4.getColumnIndex("login_time"));
				    Login_Remember=c4.getString(c4.getColumnIndex("login_remember"));
					   }catch (SQLiteException e) {
					   }
					    }  finally 
						{
					    	datasource4.close();if(c4 != null){c4.close();}
						}
					    
	       // Example: link "" goes straight to the account page whatever the password status. A
	       // stored link with link status "1", login status "0" and password status "0" opens that
	       // link in the web view.
	       if(   Link_Login.equals("null") ||
	        		Link_Login.equals("") ||
	        		 Login_Status.equals("1")||
	        		 Link_Login_Status.equals("0")){
	        	    
	    	   go_account_funkt();
	      }
	        	else{if(   Pw_Status.equals("null") || Pw_Status.equals("") ){
	        		
	        		Intent intent35 = new Intent(this,EditLoginActivity.class);
		    		startActivity(intent35);
	    }    
	        	else{
	        		if((Pw_Status.equals("0"))&& ( Login_Status.equals("0"))){
	        			// The mobile template parameters are appended to the stored link before it
	        			// is handed to the web view.
	        			Start_Url_Web(Link_Login+"&tpl=mobile_app&");
	        			
	        		}else{
	        			if((Pw_Status.equals("1")) || ( Login_Status.equals("0"))){
	        			Intent intent = new Intent(this,LoginActivity.class);
				    	startActivity(intent);

	        		}
	        		}
	}}
	        	finish();
	        	}
	    
	 
	 /**
	  * Writes the cart page address into the temporary web table and opens the web view; unlike
	  * go_account, this screen is finished.
	  */
	 public void go_cart(View view){
	    	try{
				datasource2 = new TempCursorDbAdapter(this);
				try{
					datasource2.open();
					datasource2.deleteAllTempWebDataCurs();
				    datasource2.createTempWebDataCurs("https://www.shop.example/shopping_cart.php?tpl=mobile_app&", null, null, null,null);
				}	catch (SQLiteException e) {}
				}finally{datasource2.close();}
	    	Intent intent35 = new Intent(context,WebViewActivity.class);
	    		startActivity(intent35);
	    		finish();
	    }
	 
	public void Set_FestNetz_Flat(String Fest_Netz){
		  try {
				   
			    dbHelper = new BallanceDbAdapter(context);
				   dbHelper.open();
				   c =dbHelper.fetchAllCHECBALLANCE();
				   if(c.getCount()>0){
				    // Read the stored balance data and write it back with the new value
				     String mBallance_widget_freq = c.getString(c.getColumnIndex("widget_freq"));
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

					 
					 
					dbHelper.deleteAllCHECBALLANCE();

			      dbHelper.createCHECBALLANCE(mBallance_widget_freq,mBallance_taktung_freq,Fest_Netz,mBallance_sms_flat,mBallance_net_flat,mBallance_AKTUEL_MIN
							,mBallance_AKTUEL_SMS,mBallance_AKTUEL_NET_VOLUM,mBallance_FREE_MIN,mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM
							,mBallance_allnet_flat,mBallance_merge_min_sms,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
			}

				  }
			 catch (SQLiteException e) {
				dbHelper.close();c.close();
				} 
				 finally {
					 dbHelper.close();c.close();
					  }
		 
	 }
	 
		/**
		 * Updates one column of the single balance row by reading every column, deleting all rows
		 * and inserting a new row in which only sms_flat takes the argument. When no row exists,
		 * nothing is written. The checkbox listener calls it with "1" or "0".
		 */
		public void Set_SMS_Flat(String SMS_Flat){
			  try {
					   
				    dbHelper = new BallanceDbAdapter(context);
					   dbHelper.open();
					   c =dbHelper.fetchAllCHECBALLANCE();
					   if(c.getCount()>0){
					    // Read the stored balance data and write it back with the new value
					     String mBallance_widget_freq = c.getString(c.getColumnIndex("widget_freq"));
					     String mBallance_festnetz_flat = c.getString(c.getColumnIndex("festnetz_flat"));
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

						 
						 
						// The delete must follow the reads: the values are held in locals, so the
						// new row can copy them after the old one is gone.
						dbHelper.deleteAllCHECBALLANCE();

				      // createCHECBALLANCE takes its values by position: widget_freq,
				      // taktung_freq, festnetz_flat, sms_flat, net_flat, the three current values,
				      // the three free values, allnet_flat, merge_min_sms and the two billing
				      // period values. All are strings, so a swapped argument stores a value in
				      // the wrong column without any error.
				      dbHelper.createCHECBALLANCE(mBallance_widget_freq,mBallance_taktung_freq,mBallance_festnetz_flat,SMS_Flat,mBallance_net_flat,mBallance_AKTUEL_MIN
								,mBallance_AKTUEL_SMS,mBallance_AKTUEL_NET_VOLUM,mBallance_FREE_MIN,mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM
								,mBallance_allnet_flat,mBallance_merge_min_sms,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
				}

					  }
				 catch (SQLiteException e) {
					dbHelper.close();c.close();
					} 
					 finally {
						 dbHelper.close();c.close();
						  }
			 
		 }
		
		/**
		 * Same read, delete and reinsert as Set_SMS_Flat, replacing only free_sms; the OK button
		 * of the edit dialog calls it.
		 */
		public void Set_Free_SMS(String Free_SMS){
			  try {
					   
				    dbHelper = new BallanceDbAdapter(context);
					   dbHelper.open();
					   c =dbHelper.fetchAllCHECBALLANCE();
					   if(c.getCount()>0){
					    // Read the stored balance data and write it back with the new value
					     String mBallance_widget_freq = c.getString(c.getColumnIndex("widget_freq"));
					     String mBallance_festnetz_flat = c.getString(c.getColumnIndex("festnetz_flat"));
					     String mBallance_sms_flat = c.getString(c.getColumnIndex("sms_flat"));
					     String mBallance_net_flat = c.getString(c.getColumnIndex("net_flat"));
					     String mBallance_AKTUEL_MIN = c.getString(c.getColumnIndex("aktuel_min"));
					     String mBallance_AKTUEL_SMS = c.getString(c.getColumnIndex("aktuel_sms"));
					     String mBallance_AKTUEL_NET_VOLUM = c.getString(c.getColumnIndex("aktuel_net_volum"));
					     String mBallance_FREE_MIN = c.getString(c.getColumnIndex("free_min"));
					     String mBallance_FREE_NET_VOLUM = c.getString(c.getColumnIndex("free_net_volum"));
					     String mBallance_allnet_flat = c.getString(c.getColumnIndex("allnet_flat"));
					     String mBallance_merge_min_sms = c.getString(c.getColumnIndex("merge_min_sms"));
					     String mBallance_abrechnung_zeit_raum = c.getString(c.getColumnIndex("abrechnung_zeit_raum"));
					     String mBallance_abrechnung_zeit_raum_date = c.getString(c.getColumnIndex("abrechnung_zeit_raum_date"));
					     String mBallance_taktung_freq = c.getString(c.getColumnIndex("taktung_freq"));

						 
						 
						dbHelper.deleteAllCHECBALLANCE();

				      // Free_SMS takes the tenth position, free_sms; every other column is copied
				      // from the old row.
				      dbHelper.createCHECBALLANCE(mBallance_widget_freq,mBallance_taktung_freq,mBallance_festnetz_flat,mBallance_sms_flat,mBallance_net_flat,mBallance_AKTUEL_MIN
								,mBallance_AKTUEL_SMS,mBallance_AKTUEL_NET_VOLUM,mBallance_FREE_MIN,Free_SMS,mBallance_FREE_NET_VOLUM
								,mBallance_allnet_flat,mBallance_merge_min_sms,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
				}

					  }
				 catch (SQLiteException e) {
					dbHelper.close();c.close();
					} 
					 finally {
						 dbHelper.close();c.close();
						  }
			 
		 }
		
		
		/**
		 * Same read, delete and reinsert pattern, replacing only merge_min_sms, which onCreate
		 * reads to tick the exchange box.
		 */
		public void Set_SMS_MIN_Exchange(String SMS_MIN_Exchange){
			  try {
					   
				    dbHelper = new BallanceDbAdapter(context);
					   dbHelper.open();
					   c =dbHelper.fetchAllCHECBALLANCE();
					   if(c.getCount()>0){
					    // Read the stored balance data and write it back with the new value
					     String mBallance_widget_freq = c.getString(c.getColumnIndex("widget_freq"));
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
					     String mBallance_abrechnung_zeit_raum = c.getString(c.getColumnIndex("abrechnung_zeit_raum"));
					     String mBallance_abrechnung_zeit_raum_date = c.getString(c.getColumnIndex("abrechnung_zeit_raum_date"));
					     String mBallance_taktung_freq = c.getString(c.getColumnIndex("taktung_freq"));

						 
						 
						dbHelper.deleteAllCHECBALLANCE();

				      // The argument takes the thirteenth position, merge_min_sms.
				      dbHelper.createCHECBALLANCE(mBallance_widget_freq,mBallance_taktung_freq,mBallance_festnetz_flat,mBallance_sms_flat,mBallance_net_flat,mBallance_AKTUEL_MIN
								,mBallance_AKTUEL_SMS,mBallance_AKTUEL_NET_VOLUM,mBallance_FREE_MIN,mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM
								,mBallance_allnet_flat,SMS_MIN_Exchange,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
				}

					  }
				 catch (SQLiteException e) {
					dbHelper.close();c.close();
					} 
					 finally {
						 dbHelper.close();c.close();
						  }
			 
		 }
	 
	 
	/**
	 * Handles the contact picker result. It reads the contact id from the returned URI, fetches
	 * phone, name and photo through mContactAccessor, puts the number without separators into the
	 * number field, and keeps the name and photo for go_add_TL_SMS.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RET_PICK_CONTACT_FROM_LIST:
                mLastRequestPhoneNumber = null;
                mLastRequestTitle = null;
                mLastPhotoUri = null;
                
                if (resultCode == RESULT_OK) {
                    Uri u = data.getData();
                    if (u != null) {
                            // The previous contact cursor is closed before the field is replaced;
                            // onDestroy closes the last one.
                            if (cursor != null) {
                                cursor.close();
                            }
                            cursor = getContentResolver().query(u, null, null, null, null);
                            long id = -1;
                            if (cursor.moveToFirst()) {
                                id = cursor.getInt(cursor.getColumnIndex(Contacts._ID));
                            }
                            // No row means no contact: break leaves the switch with the fields
                            // still null, and no toast is shown.
                            if (id == -1) {
                                break;
                            }
                            String ids = String.valueOf(id);
                            mLastRequestPhoneNumber = mContactAccessor.getPhone(this, cursor, ids);
                            mLastRequestTitle = mContactAccessor.getName(this, cursor, ids);
                            mLastPhotoUri = mContactAccessor.getPhoto(this, cursor, ids);
                    }

                    // A cancelled pick skips this block, while a pick without a phone number shows
                    // the errNoPhone toast.
                    if (mLastRequestPhoneNumber != null && mLastRequestPhoneNumber.length() != 0) {
                        // stripSeparators keeps digits and dial characters such as +, * and #, so
                        // "+49 151-123" becomes "+49151123".
                        String number = PhoneNumberUtils.stripSeparators(mLastRequestPhoneNumber);
                        	                EditText et = (EditText) findViewById(R.id.editText1);
                        	                et.setText(number);
                        	                TL_NR_Title=mLastRequestTitle;
                        	            	// The photo is looked up again by display name through
                        	            	// loadContactPhoto rather than taken from
                        	            	// mLastPhotoUri.
                        	            	TL_NR_PhotoUri=loadContactPhoto(mLastRequestTitle);
                        	               		
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.errNoPhone), Toast.LENGTH_LONG).show();
                    }
                }
                break;
                
              
        }
    }
	
	/**
	 * Finds the first contact whose display name equals the given name. It returns that contact's
	 * thumbnail URI on HONEYCOMB and later, or its _ID text on earlier versions; it returns "x"
	 * when that column is null and null when no contact matches. When two contacts share a name,
	 * the first row the provider returns wins.
	 */
	public String loadContactPhoto(String name) {
        ContentResolver cr = this.getContentResolver();
       
        String photo_uri = null;
        String[] projection = new String[] { 
        		Contacts._ID,
        		Contacts.PHOTO_ID,
        		Contacts.PHOTO_URI,
        		Contacts.PHOTO_THUMBNAIL_URI
        		};
        // String.valueOf on a null name yields the text "null", so a null name is searched as that
        // text.
        Cursor cur = cr.query(Contacts.CONTENT_URI, projection, Contacts.DISPLAY_NAME+"=?", new String[] { String.valueOf(name) }, null);
        if (cur.moveToFirst()) {
        	int photo_id_col;
            // the thumbnail column exists from HONEYCOMB on
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) { 
            	photo_id_col = cur.getColumnIndex(Contacts.PHOTO_THUMBNAIL_URI);
            } else {
            	photo_id_col = cur.getColumnIndex(Contacts._ID);
            }
            photo_uri = cur.getString(photo_id_col);
            	if (photo_uri == null) {
            		photo_uri = "x";
            	}
         }
         		cur.close();
         		return photo_uri;
         
        }
	
	
	private Bitmap loadContactPhotoThumbnail(String photoData) {
		Bitmap bm = null;
	    AssetFileDescriptor afd = null;
	    try {    
	    	Uri thumbUri=null;
	    	// the thumbnail URI is stored directly from HONEYCOMB on, before that it is built from the contact id
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            	thumbUri = Uri.parse(photoData);
            } else {
            	thumbUri = Uri.withAppendedPath(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, photoData), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
            }
	        afd = getContentResolver().openAssetFileDescriptor(thumbUri, "r"); 
	        FileDescriptor fileDescriptor = afd.getFileDescriptor();
	        // If the file exists
	        if (fileDescriptor != null) {
	            // Decodes a Bitmap from the descriptor; null if the image can't be decoded
	             bm = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null);
	        }
	    } catch (FileNotFoundException e) {
	        // no thumbnail, return null
	    } finally {
	        // In all cases, close the asset file descriptor
	        if (afd != null) {
	            try {
	                afd.close();
	            } catch (IOException e) {}
	        }
	    }
	    return bm;
	}
	
	/**
	 * Closes the contact cursor that onActivityResult leaves open; the other cursors are closed
	 * where they are used.
	 */
	@Override
    protected void onDestroy() {
		super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
    }
	
	
	/**
	 * Opens a dialog prefilled with the current free SMS value. OK shows the text as typed, then
	 * stores it with spaces removed and "" replaced by "0"; Cancel leaves the stored value
	 * unchanged. Example: " 1 00 " is displayed as typed but stored as "100", and an input of
	 * spaces only is stored as "0".
	 */
	public void go_Edit_Free_Min(View view) {

		// get the dialog_free_sms view
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_free_sms, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			
		// set the view to the alertdialog builder
		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);
	    userInput.setText(text_Free_SMS);

		
		// set dialog message
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("OK",
			  new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
			    	
			    	   TextView myvalue_textView2=(TextView) findViewById(R.id.TextView_SMS);
					   	   myvalue_textView2.setText(userInput.getText().toString());
					   	   text_Free_SMS=userInput.getText().toString();
					   text_Free_SMS = text_Free_SMS.replace( " " , "" );
					   	   if(text_Free_SMS.equals("")){
					     		text_Free_SMS="0";
					     	}
					    Set_Free_SMS(text_Free_SMS);
			    
			    }
			  })
			.setNegativeButton(getString(R.string.Cancel),
			  new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			    }
			  });						

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
	
	   
	  public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	      @Override
	      public void onItemSelected(AdapterView<?> parent,
	          View view, int pos, long id) {
	    	  text_button=parent.getItemAtPosition(pos).toString();
	    	  // Store the selected value as taktung_freq
	    	  try {
	    		   
	  		    dbHelper = new BallanceDbAdapter(context);
	  			   dbHelper.open();
	  			   c =dbHelper.fetchAllCHECBALLANCE();
	  			    if(c.getCount()>0){
	  			    
	  			    	String mBallance_widget_freq = c.getString(c.getColumnIndex("widget_freq"));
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
						
						 dbHelper.deleteAllCHECBALLANCE();
						 
						 dbHelper.createCHECBALLANCE(mBallance_widget_freq,text_button,mBallance_festnetz_flat,mBallance_sms_flat,mBallance_net_flat,mBallance_AKTUEL_MIN
								,mBallance_AKTUEL_SMS,mBallance_AKTUEL_NET_VOLUM,mBallance_FREE_MIN,mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM
								,mBallance_allnet_flat,mBallance_merge_min_sms,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
	  			     }
	  			    
	  			    }                    
	  			        catch (SQLiteException e) {
	  			       	    dbHelper.close();c.close();
	  			    		} finally {
	  			    					dbHelper.close();c.close();		    	
	  			    				}
	    	  
			
	      }
	   @Override
	      public void onNothingSelected(AdapterView<?> parent) {
	        // Do nothing.
	      }
	   
	   
	  }
	  
	  /**
	   * Maps the new check state to "1" or "0" and writes it to sms_flat for the SMS box or to
	   * merge_min_sms for the exchange box. The box is identified by reference, so the same class
	   * serves both boxes.
	   */
	  class myCheckBoxChnageClicker implements CompoundButton.OnCheckedChangeListener 
	    { 
		    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
		    {
		    	 if(isChecked){  
			    	  
		    	     if(buttonView == chkBoxSMS) 
		    	     { 
		    	    		 Set_SMS_Flat("1");
		    	     }
		    	     if(buttonView == chkBoxExchange) 
		    	     { 
		    	  Set_SMS_MIN_Exchange("1");
		    	     }
		    	     
		    	                } 
		    	                else{  
		    	     if(buttonView == chkBoxSMS) 
		    	     { 
		    	    	 Set_SMS_Flat("0");
		    	    	 }
		    	     if(buttonView == chkBoxExchange) 
		    	     { 
		    	  Set_SMS_MIN_Exchange("0");
		    	    	 }
		    	     
		    	     }
		    	  
		   }
		   
	
	
	  }
}
