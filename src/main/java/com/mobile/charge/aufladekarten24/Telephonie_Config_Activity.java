/*
 * Runs a settings screen that keeps a single tariff row, a single provider preferences row and a
 * list of saved phone numbers. The spinner, the three check boxes and the free-minutes dialog each
 * change one column of the tariff row: they read the row, delete all rows and recreate it with
 * that one value replaced. Whenever the screen resumes, it reloads the login row and the
 * preferences row into fields. go_Schow_Cridit checks those fields and writes them back before
 * opening the credit screen. Several buttons store a web address in a temporary table, then start
 * WebViewActivity.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class Telephonie_Config_Activity extends Activity 
{
	/**
	 * Request code for the contact picker; onActivityResult only handles a result carrying this
	 * code.
	 */
	private static final int RET_PICK_CONTACT_FROM_LIST = 2;
	/**
	 * Cursor over the picked contact; onActivityResult closes it before each new query, and
	 * onDestroy closes it too.
	 */
	Cursor cursor;
	/**
	 * Phone number, display name and photo of the last picked contact; onActivityResult sets them
	 * all back to null before it reads a new result.
	 */
	private String mLastPhotoUri, mLastRequestPhoneNumber, mLastRequestTitle;
	ContactAccessor mContactAccessor = ContactAccessor.getInstance();
	private Spinner spinner1;
	/**
	 * Title of the picked contact, used by go_add_TL_MIN when it saves a number and reset to ""
	 * after each save attempt.
	 */
	private String TL_NR_Title = "";
	/**
	 * Photo reference of the picked contact, taken from loadContactPhoto; go_add_TL_MIN stores "x"
	 * when it is missing or shorter than 8 characters.
	 */
	private String TL_NR_PhotoUri = "";
	final Context context = this;
	CheckBox chkBoxFestNetz;
	CheckBox chkBoxMobile;
	CheckBox chkBoxExchange;
	/**
	 * These are public static and not final, and get_Handy_preference reassigns the name, image,
	 * checker and charger fields with stored values. go_Schow_Cridit uses those same fields both
	 * as extra keys and as extra values, so their contents at call time decide both.
	 */
	public static String SELECT_PROVIDER_STANDART_CHEC = "com.mobile.aufladekarten24.SELECTPROVIDERSTANDARTCHEC";
	public static String SELECT_CAT_CHEC = "com.mobile.aufladekarten24.SELECTCATCHEC";
	public static String SELECT_CAT_ID_CHEC = "com.mobile.aufladekarten24.SELECTCATIDCHEC";
	public static String SELECT_CAT_NAME_CHEC  = "com.mobile.aufladekarten24.SELECTCATNAMECHEC";
	public static String SELECT_CAT_IMAGE_CHEC  = "com.mobile.aufladekarten24.SELECTCATIMAGECHEC";
	public static String SELECT_CAT_CRIDIT_CHEKER  = "com.mobile.aufladekarten24.SELECTCATCRIDITCHEKER";
	public static String SELECT_TO_CRIDIT_PHONE_NR  = "com.mobile.aufladekarten24.SELECTTOCRIDITPHONENR";
	public static String SELECT_TO_CRIDIT_CHARGER  = "com.mobile.aufladekarten24.SELECTCATCRIDITCHARGER";
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";
	private static String MY_CAT_CHEC = "";
	private static String MY_PROD_CHEC = "";
	String SHOW_CRIDIT_PREF ="";
	String SHOW_PREFERENCESE_TL_NR ="";
	String SHOW_PREFERENCESE_CHECKER ="";
	String SHOW_PREFERENCESIMAGE ="";
	String SHOW_PREFERENCESNAME ="";
	String SHOW_PREFERENCESCATID ="";
	String SHOW_PREFERENCES_SIM ="";
	String SHOW_PREFERENCESE_CHARGER ="";
	String Toggle_Show_Site2, Toggle_Show_Site,Toggle_Login_Remember;
	SQLiteDatabase getDB;
	
	/**
	 * Fifteen name/code pairs read from the preferences row; go_Rest and go_Schow_Cridit write
	 * them back unchanged, so resetting or saving the provider keeps them.
	 */
	String SHOW_PREFERENCESE_OPTION1_NAME ="";
	String SHOW_PREFERENCESE_OPTION1_CODE ="";
	String SHOW_PREFERENCESE_OPTION2_NAME ="";
	String SHOW_PREFERENCESE_OPTION2_CODE ="";
	String SHOW_PREFERENCESE_OPTION3_NAME ="";
	String SHOW_PREFERENCESE_OPTION3_CODE ="";
	String SHOW_PREFERENCESE_OPTION4_NAME ="";
	String SHOW_PREFERENCESE_OPTION4_CODE ="";
	String SHOW_PREFERENCESE_OPTION5_NAME ="";
	String SHOW_PREFERENCESE_OPTION5_CODE ="";
	String SHOW_PREFERENCESE_OPTION6_NAME ="";
	String SHOW_PREFERENCESE_OPTION6_CODE ="";
	String SHOW_PREFERENCESE_OPTION7_NAME ="";
	String SHOW_PREFERENCESE_OPTION7_CODE ="";
	String SHOW_PREFERENCESE_OPTION8_NAME ="";
	String SHOW_PREFERENCESE_OPTION8_CODE ="";
	String SHOW_PREFERENCESE_OPTION9_NAME ="";
	String SHOW_PREFERENCESE_OPTION9_CODE ="";
	String SHOW_PREFERENCESE_OPTION10_NAME ="";
	String SHOW_PREFERENCESE_OPTION10_CODE ="";
	String SHOW_PREFERENCESE_OPTION11_NAME ="";
	String SHOW_PREFERENCESE_OPTION11_CODE ="";
	String SHOW_PREFERENCESE_OPTION12_NAME ="";
	String SHOW_PREFERENCESE_OPTION12_CODE ="";
	String SHOW_PREFERENCESE_OPTION13_NAME ="";
	String SHOW_PREFERENCESE_OPTION13_CODE ="";
	String SHOW_PREFERENCESE_OPTION14_NAME ="";
	String SHOW_PREFERENCESE_OPTION14_CODE ="";
	String SHOW_PREFERENCESE_OPTION15_NAME ="";
	String SHOW_PREFERENCESE_OPTION15_CODE ="";
	/**
	 * Read from preferences_ussd_edited; go_Rest writes it back as it is, while go_Schow_Cridit
	 * writes "1" in its place.
	 */
	String SHOW_PREFERENCESE_EDIT1 ="";
	String SHOW_PREFERENCESE_COUNTRY_ISO ="";
	String SHOW_PREFERENCESE_CURRENCY ="";
	/**
	 * Read from preferences_counter; go_more finishes this screen only when this holds a real
	 * value other than "0".
	 */
	String SHOW_PREFERENCESE_COUNTER ="";
	/**
	 * Login row values, filled by get_login and go_login and compared as the strings "0", "1" and
	 * "null".
	 */
	String Login_Time;
	String Login_Status;
	String Pw_Status; 
	String Pw_Login;
	String Link_Login_Status;
	String Login_Remember;
	String Link_Login;
	LinearLayout mainLayout,mainLayout2;
	Boolean is_Cat_Name = false;
	ScrollView my_scroll;
	SQLiteDatabase myDB;
	SQLiteDatabase db;
	String text_button;
	/**
	 * Free minutes shown in TextView_Min; onCreate loads it from the tariff row, and the edit
	 * dialog replaces it.
	 */
	String text_Free_Min;
	private CategoriesDbAdapter datasource,datasource02;
	private TempCursorDbAdapter dbHelper2;
	private LoginDbAdapter datasource4;
	private PreferencesDbAdapter dbHelper21;
	private BallanceDbAdapter dbHelper;
	private TempCursorDbAdapter datasource2,datasource22;
	private FreeTLNrMinDbAdapter datasource44;
	Cursor c,c2,c21,c02,c4;
	int mHeight = 0;
	int Menu_Height = 0;
	int logo_height = 0;
	ToggleButton toggle;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_telephonie_config);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		chkBoxFestNetz = (CheckBox) findViewById(R.id.checkBox1);
		chkBoxMobile = (CheckBox) findViewById(R.id.CheckBox2);
		chkBoxExchange = (CheckBox) findViewById(R.id.CheckBoxexchange);
		try              
		{ 
			
			dbHelper = new BallanceDbAdapter(context);
			dbHelper.open();
			c = dbHelper.fetchAllCHECBALLANCE();
			// The cursor is read without being moved, so this relies on fetchAllCHECBALLANCE
			// leaving it on the first row; with no row, no widget is changed and text_Free_Min
			// stays null.
			if(c.getCount()>0)
			{
				c.getString(c.getColumnIndex("taktung_freq"));
				String mBallance_festnetz_flat = c.getString(c.getColumnIndex("festnetz_flat"));
				String mBallance_allnet_flat = c.getString(c.getColumnIndex("allnet_flat"));
				String mBallance_FREE_MIN = c.getString(c.getColumnIndex("free_min"));
				String mBallance_merge_min_sms = c.getString(c.getColumnIndex("merge_min_sms"));
				String mBallance_taktung_freq = c.getString(c.getColumnIndex("taktung_freq"));
				text_Free_Min = mBallance_FREE_MIN;
				// Looks up the stored text in taktung_arrays to get its position. For example, a
				// value equal to the third entry selects index 2. A value missing from the array
				// gives -1.
				spinner1.setSelection(Arrays.asList(getResources().getStringArray(R.array.taktung_arrays)).indexOf(mBallance_taktung_freq));
				// Flags are stored as "1" or "0"; any value other than "1" leaves the box as the
				// layout set it.
				if(mBallance_festnetz_flat.equals("1"))
				{
					chkBoxFestNetz.setChecked(true);
				}
				if(mBallance_allnet_flat.equals("1"))
				{
					chkBoxMobile.setChecked(true);
				}
				if(mBallance_merge_min_sms.equals("1"))
				{
					chkBoxExchange.setChecked(true);
				}
			}
		}
		catch (SQLiteException e) 
		{
			
			dbHelper.close();
			c.close();
			
		}
		finally
		{
			dbHelper.close();
			c.close();
			
		}
		
		mainLayout = (LinearLayout) findViewById(R.id.myweb_view);
		my_scroll = (ScrollView) findViewById(R.id.scroll);
		final TextView myvalue_textView2 = (TextView) findViewById(R.id.TextView_Min);
		// Shows the stored free minutes, or nothing if no tariff row was found.
		myvalue_textView2.setText(text_Free_Min);
		// The selection listener is attached only after the stored selection has been applied.
		addListenerOnSpinnerItemSelection();
		
		        // Listeners are attached after the boxes were set from the stored flags, so
		        // restoring them does not trigger the Set_* writes.
		        chkBoxFestNetz.setOnCheckedChangeListener(new  myCheckBoxChnageClicker());
		        chkBoxMobile.setOnCheckedChangeListener(new myCheckBoxChnageClicker());
		        chkBoxExchange.setOnCheckedChangeListener(new myCheckBoxChnageClicker());
		
		}
	
	 public void addListenerOnSpinnerItemSelection() 
	 {
		 spinner1 = (Spinner) findViewById(R.id.spinner1); 
		 spinner1.setOnItemSelectedListener(new MyOnItemSelectedListener());
			
		} 
	 /**
	  * On each spinner choice, stores the chosen text in the taktung_freq slot of the tariff row
	  * and copies every other column unchanged.
	  */
	 public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	        
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) 
			{
				 // Item text is stored as is; onCreate later finds it again by looking up this
				 // text in taktung_arrays.
				 text_button = parent.getItemAtPosition(pos).toString();
				try
				{
					
					dbHelper = new BallanceDbAdapter(context);
					dbHelper.open();
					c = dbHelper.fetchAllCHECBALLANCE();
					if(c.getCount()>0)
					{
						String mBallance_freq = c.getString(c.getColumnIndex("widget_freq"));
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
						// Delete-then-create keeps the table at one row. If no row exists, nothing
						// is written, so the choice is not saved.
						dbHelper.deleteAllCHECBALLANCE();
						dbHelper.createCHECBALLANCE(mBallance_freq,text_button, mBallance_festnetz_flat, mBallance_sms_flat, mBallance_net_flat, mBallance_AKTUEL_MIN, mBallance_AKTUEL_SMS, mBallance_AKTUEL_NET_VOLUM,mBallance_FREE_MIN, mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM, mBallance_allnet_flat,mBallance_merge_min_sms,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
					}
				}
				catch (SQLiteException e) 
				{
					
					dbHelper.close();
					c.close();
					
				}
				finally
				{
					dbHelper.close();
					c.close();
					
				}
			 }

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		}
	 /**
	  * Resets the provider: rewrites the preferences row with flag "0" and the string "null" in
	  * the seven provider slots. It keeps the options, edit flag, country, currency and counter,
	  * then reloads the screen.
	  */
	 public void go_Rest(View view)
		{
			
								try 
								{
									dbHelper21 = new PreferencesDbAdapter(this);
									dbHelper21.open();
									c21 = dbHelper21.fetchAllPreferences();
									
									// All rows are deleted first so that only the row created next
									// remains.
									dbHelper21.deleteAllPreferences();
									
									dbHelper21.createPreferences("0","null","null","null","null","null","null","null",SHOW_PREFERENCESE_OPTION1_NAME,SHOW_PREFERENCESE_OPTION1_CODE,SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE,SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,SHOW_PREFERENCESE_EDIT1,SHOW_PREFERENCESE_COUNTRY_ISO,SHOW_PREFERENCESE_CURRENCY,SHOW_PREFERENCESE_COUNTER);
								     	
								}
								catch (SQLiteException e) 
								{
									
								}
								finally
								{
									dbHelper21.close();
									c21.close();
								}
								
								// reload this screen
								Intent refresh = new Intent(this, Telephonie_Config_Activity.class);
								// Starting a fresh instance and finishing this one makes onResume
								// re-read the reset row into fields.
								startActivity(refresh);
								this.finish();
								
		}
	 public void go_Contact_List(View view)
		{
			
			// The picked contact comes back in onActivityResult.
			requestPerson();
	}
	 /**
	  * The hardware menu key opens MoreActivity and consumes the event; every other key gets the
	  * default handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean flag = false;
			switch (keyCode) {
			
			case KeyEvent.KEYCODE_MENU:

			Intent intent35 = new Intent(this ,MoreActivity.class);
			startActivity(intent35);
			flag = true;
			break;

			default: 
			flag = super.onKeyDown(keyCode, event);
			}
			return flag;
			}
	 public void requestPerson() 
		{
			
			// The picker intent comes from ContactAccessor; its result is matched by
			// RET_PICK_CONTACT_FROM_LIST.
			startActivityForResult(mContactAccessor.getContactPickerIntent(), RET_PICK_CONTACT_FROM_LIST);
		}
	 /**
	  * Replaces the temporary handy row with the marker values ("chec", "null", "chec"), then
	  * opens ProviderActivity and closes this screen.
	  */
	 public void go_get_provider(View view)
		{
			try 
			{
				datasource2 = new TempCursorDbAdapter(this);
				try
				{
					datasource2.open();
					datasource2.deleteAllTempHandyDataCurs();
					datasource2.createTempHandyDataCurs("chec", "null",
						"chec");
					
					}
				catch (SQLiteException e) 
				 {
					
				 }
			} 
			finally
			{
				// The adapter is closed even when open or write threw an SQLiteException, which is
				// caught and ignored.
				if(datasource2!=null)
				{
					datasource2.close();
				}
				
			}
				Intent intent = new Intent(this, ProviderActivity.class);
				startActivity(intent);
				finish();
		
    }
	 /**
	  * Finishing returns to whichever activity is below this one in the back stack.
	  */
	 public void go_home(View view)
	 {
			
			Intent intent = new Intent (this, MainActivity.class);
				finish();
			
		}
	 /**
	  * Stores the shop login page address as the only temporary web row, then opens
	  * WebViewActivity while keeping this screen in the back stack.
	  */
	 public void go_account(View view)
	 {
	 		try 
			{
			datasource22 = new TempCursorDbAdapter(this);
			try
			{
				datasource22.open();
				datasource22.deleteAllTempWebDataCurs();
				datasource22.createTempWebDataCurs("https://www.shop.example/login.php?tpl=mobile_app&", null,
						null, null, null);
			}
			catch (SQLiteException e) 
				{
				
				}
			}
	  		finally
			{
	  			datasource22.close();
			}
			 
			Intent intent = new Intent(this, WebViewActivity.class);
			startActivity(intent);
	 		
	 }
/**
 * Checks the typed number and the stored provider fields. If they pass, it saves them as a
 * "Registred" preferences row and opens CriditActivity with the number. If not, it shows a dialog
 * naming the first failing field.
 */
public void go_Schow_Cridit(View view)
{
	
		
		try 
		{
			// Writes the same marker row as go_get_provider before any validation takes place.
			datasource2 = new TempCursorDbAdapter(this);
			try
			{
				datasource2.open();
				datasource2.deleteAllTempHandyDataCurs();
				datasource2.createTempHandyDataCurs("chec", "null",
						"chec");
				
				}
			catch (SQLiteException e) 
			 {
				
			 }
		} 
		finally
		{
			// Each handle is checked for null, because this method opens only datasource2 and the
			// others may never have been opened.
			if(getDB!=null)
			{
				getDB.close();
			}
			if(myDB!=null)
			{
				myDB.close();
			}
			if(db!=null)
			{
				db.close();
			}
			if(datasource2!=null)
			{
				datasource2.close();
			}
			if(datasource!=null)
			{
				datasource.close();
			}
			if(dbHelper2!=null)
			{
				dbHelper2.close();
			}
			
		}
			Intent intent = new Intent(this, CriditActivity.class);
			// Extras take the field values at this point, so the image default applied below
			// reaches the saved row but not this extra.
			intent.putExtra(SELECT_CAT_ID_CHEC, SELECT_CAT_ID_CHEC);
			intent.putExtra(SELECT_CAT_NAME_CHEC, SELECT_CAT_NAME_CHEC);
			intent.putExtra(SELECT_CAT_IMAGE_CHEC, SELECT_CAT_IMAGE_CHEC);
			intent.putExtra(SELECT_CAT_CRIDIT_CHEKER, SELECT_CAT_CRIDIT_CHEKER);
			intent.putExtra(SELECT_TO_CRIDIT_CHARGER, SELECT_TO_CRIDIT_CHARGER);
			
			// An image value shorter than 10 characters is replaced by a default image address,
			// which then passes the 10-character image check.
			if (SELECT_CAT_IMAGE_CHEC.length()<10) SELECT_CAT_IMAGE_CHEC = "http://shop.example/images/categories/Standart_Provider.jpg";
			TextView myEditText = (TextView) findViewById(R.id.editText1);
			String Phone_nr = myEditText.getText().toString();
			String Phone_nr2 = Phone_nr;
			// Separators are removed. For example, "+49(123)45-678" becomes "+4912345678". That
			// kept form, Phone_nr3, is what gets saved and passed on, while Phone_nr2 becomes
			// "004912345678" for the checks.
			Phone_nr = Phone_nr2.replace("-","");
			Phone_nr = Phone_nr.replace("(","");
			Phone_nr = Phone_nr.replace(")","");
			
			String Phone_nr3 = Phone_nr;
			String Phone_nr4 = Phone_nr.replace("+","pls");
			Phone_nr2 = Phone_nr3.replace("+","00");
			try
			{
				// Validation gate: the number, with "-", "(" and ")" removed and "+" turned into
				// "00", must be at least 8 characters and pass isGlobalPhoneNumber. The provider
				// fields must meet minimum lengths: name 2, image 10, both USSD codes 5, country
				// ISO 2, currency 1. These fields hold the stored row, read by get_Handy_preference
				// on resume.
				if(!Phone_nr2.trim().equals("") && Phone_nr2.length() >= 8 && PhoneNumberUtils.isGlobalPhoneNumber(Phone_nr2) && SELECT_CAT_NAME_CHEC.length() >= 2 && SELECT_CAT_IMAGE_CHEC.length() >= 10 && SELECT_CAT_CRIDIT_CHEKER.length() >= 5 && SELECT_TO_CRIDIT_CHARGER.length() >= 5 && SHOW_PREFERENCESE_COUNTRY_ISO.length() >= 2 && SHOW_PREFERENCESE_CURRENCY.length() >= 1)
				{
					// parseLong also throws on anything left that is not a digit, such as spaces,
					// and on more than 19 digits, so these cases also end in the error dialog.
					long Phone_nr_as_long = Long.parseLong(Phone_nr2); 
					
				}
				else 
				{
					// forces a NumberFormatException so the error dialog is shown
					long Phone_nr_as_long = Long.parseLong("abc"+Phone_nr2); 
					
				}
				{
					
					
					try 
		            {
		   	             dbHelper21 = new PreferencesDbAdapter(this);
		   	    		 dbHelper21.open();
		   	    		 c21 = dbHelper21.fetchAllPreferences();
		   	    		 dbHelper21.deleteAllPreferences();
		   	    		 // The category id is set to a fixed value just before saving, so the
		   	    		 // saved row always carries that id.
		   	    		 SELECT_CAT_ID_CHEC = "88800000";
		   	    		 // The new row has flag "1", the kept number with "+", status "Registred"
		   	    		 // and "1" in the edit slot. The option, country, currency and counter
		   	    		 // values are copied from the fields.
		   	    		 dbHelper21.createPreferences("1",SELECT_CAT_NAME_CHEC,SELECT_CAT_IMAGE_CHEC,SELECT_CAT_ID_CHEC,Phone_nr3,SELECT_CAT_CRIDIT_CHEKER,"Registred",SELECT_TO_CRIDIT_CHARGER,SHOW_PREFERENCESE_OPTION1_NAME,SHOW_PREFERENCESE_OPTION1_CODE,SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE,SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,"1",SHOW_PREFERENCESE_COUNTRY_ISO,SHOW_PREFERENCESE_CURRENCY,SHOW_PREFERENCESE_COUNTER);
		   	    	}
		   			catch (SQLiteException e) 
		   			{
		   			}
		   			finally
		   			{
		   				dbHelper21.close();
		   				c21.close();
		   			}
					
					// The number goes to CriditActivity in its "+" form, and finishing keeps Back
					// from returning to this screen.
					intent.putExtra(SELECT_TO_CRIDIT_PHONE_NR, Phone_nr3);
					startActivity(intent);
					finish();
				}
			}
			catch (NumberFormatException e)

            {

				 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				 String title = "Error: TL-Nr.";
				 String message = "( "+Phone_nr3+" ) ist keine g\u00fcltige TL-Nr. !!";
				 String message3 = "Bitte geben Sie Ihre TL-Nr ein.";
				 
				 // Only the first failing field is reported, in this order: name, checker code,
				 // charger code, country, currency. For example, a checker of "*100" (4
				 // characters) gives the USSD title. If all of them pass, the number was the cause
				 // and the default texts stay.
				 if(SELECT_CAT_NAME_CHEC.length() < 2)
				 {
					 title = "Error: Provider Name.";
					 message = "( "+SELECT_CAT_NAME_CHEC+" ) ist kein g\u00fcltiger Name !!";
					 message3 = "Bitte geben Sie Ihre Provider Namen ein.";
				 }
				 else if(SELECT_CAT_CRIDIT_CHEKER.length() < 5)
				 {
					 title = "Error: USSD Code";
					 message = "( "+SELECT_CAT_CRIDIT_CHEKER+" ) ist kein g\u00fcltiger Code !!";
					 message3 = "Bitte geben Sie den USSD Code ein.";
				 }
				 else if(SELECT_TO_CRIDIT_CHARGER.length() < 5)
				 {
					 title = "Error: USSD Code";
					 message = "( "+SELECT_TO_CRIDIT_CHARGER+" ) ist kein g\u00fcltiger Code !!";
					 message3 = "Bitte geben Sie den USSD Code ein.";
				 }
				 else if(SHOW_PREFERENCESE_COUNTRY_ISO.length() < 2)
				 {
					 title = "Error: Country ISO";
					 message = "( "+SHOW_PREFERENCESE_COUNTRY_ISO+" ) ist kein g\u00fcltiger ISO Code !!";
					 message3 = "Bitte geben Sie den Country ISO Code ein.";
				 }
				 else if(SHOW_PREFERENCESE_CURRENCY.length() < 1)
				 {
					 title = "Error: W\u00e4hrung";
					 message = "( "+SHOW_PREFERENCESE_CURRENCY+" ) ist kein g\u00fcltige W\u00e4hrung !!";
					 message3 = "Bitte geben Sie die W\u00e4hrung ein.";
				 }
				 // A final copy is needed because the anonymous click listener below reads it.
				 final String message2 = message3;
				 

				// set title
				alertDialogBuilder.setTitle(title);

				// set dialog message
				alertDialogBuilder
					.setMessage(message)
					.setIcon(R.drawable.laden)
					.setCancelable(false)
					.setNegativeButton("OK ",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// close the dialog and show a hint
							dialog.cancel();
							
							// After the dialog closes, a toast repeats the hint for the failing
							// field.
							Toast.makeText(getApplicationContext(), message2, Toast.LENGTH_LONG).show();
							
						}
					  });

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

				
            }
			
	}
	 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	 private void setupActionBar() { 
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		 	}
	 
	 }
	 @Override 
	 public boolean onCreateOptionsMenu(Menu menu) { 
		 // Fills the options menu from the to_cridit menu resource.
		 getMenuInflater().inflate(R.menu.to_cridit, menu); 
		 return true; 
	 }
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	        switch (item.getItemId()) 
	        {
	        // Respond to the action bar's Up/Home button
	            case android.R.id.home:
	                // NavUtils goes to the parent activity declared for this one in the manifest.
	                NavUtils.navigateUpFromSameTask(this);
	                return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }
	 /**
	  * Same flow as go_account, but with any given address: the address becomes the only temporary
	  * web row, then WebViewActivity opens without this screen finishing.
	  */
	 public void Start_Url_Web(String Url_web)
		{
			
			try 
			{
			datasource2 = new TempCursorDbAdapter(this);
			try
			{
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				datasource2.createTempWebDataCurs(Url_web, null,
						null, null, null);
			 }
			catch (SQLiteException e) 
			 {}
			} 
			finally
			{
				datasource2.close();
			}
			Intent intent35 = new Intent(this, WebViewActivity.class);
			startActivity(intent35);
			
		}

	
	 
	 /**
	  * Refreshes the login fields, then sets the icon and label of button3. A login status of "1"
	  * shows the account entry, and any other value shows the login entry.
	  */
	 public void go_Chec_Login()
    	{
		get_login();
	 		if (!Login_Status.equals("1"))
			{
	 			Button b = (Button) findViewById(R.id.button3);
	 			b.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.icon054, 0, 0 );
				b.setText(getString(R.string.button_login));
				
			}
	 		else 
			{
	 			Button b = (Button) findViewById(R.id.button3);
	 			b.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.icon123, 0, 0 );
				b.setText(getString(R.string.menu_account));
			}
		
    	}
		/**
		 * Loads the login row into the fields. Like the tariff reads, it relies on the fetched
		 * cursor already being on a row; if an SQLiteException is caught, the fields keep their
		 * old values.
		 */
		public void get_login()
		{
			try 
			{
				datasource4 = new LoginDbAdapter(this);
				try
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login = c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status = c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login = c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status = c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status = c4.getString(c4.getColumnIndex("login_status"));
					Login_Time = c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember = c4.getString(c4.getColumnIndex("login_remember"));
				 }
				catch (SQLiteException e) 
				 {}
				} 
				finally
				{
					datasource4.close();
					c4.close();
				}

			
  
		}
		@Override
	    protected void onResume() {
	        super.onResume();
	        // Runs on every return to the screen, so login state and provider settings changed in
	        // other activities are read again before any button uses them.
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
	 		// With no stored row, the fields keep their previous values. The static provider
	 		// fields therefore keep whatever the last instance loaded.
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
	  * Checks a typed or picked number and adds it to the saved-numbers table, together with the
	  * contact's title and photo if one was picked, then clears the input.
	  */
	 public void go_add_TL_MIN(View view)
		{
			Intent intent = getIntent();
			TextView myEditText = (TextView) findViewById(R.id.editText1);
			String Phone_nr = myEditText.getText().toString();
			
			Phone_nr = Phone_nr.replace("-","");
			Phone_nr = Phone_nr.replace("(","");
			Phone_nr = Phone_nr.replace(")","");
			// Phone_nr2 is validated below after "-", "(" and ")" are removed, with "+"
			// rewritten to "00".
			String Phone_nr2 = Phone_nr.replace("+","00");
			
			// a leading "00" becomes "+"
			Phone_nr = "mmm"+Phone_nr;
			// The marker limits the change to the start of the number. For example, "0049123"
			// becomes "mmm0049123" and then "+49123", while "0301" becomes "mmm0301" and goes back
			// to "0301".
			Phone_nr = Phone_nr.replace("mmm00","+");
			Phone_nr = Phone_nr.replace("mmm","");
			try
			{
				// This check is looser than in go_Schow_Cridit: it needs only 3 characters and
				// does not look at provider fields.
				if(!Phone_nr2.trim().equals("") && Phone_nr2.length() >= 3 && PhoneNumberUtils.isGlobalPhoneNumber(Phone_nr2))
				{
					long Phone_nr_as_long = Long.parseLong(Phone_nr2); 
					
				}
				else 
				{
					// forces a NumberFormatException so the error dialog is shown
					long Phone_nr_as_long = Long.parseLong("abc"+Phone_nr2); 
					
				}
				{
					
					try
					{
						
						datasource44 = new FreeTLNrMinDbAdapter(this);
			    		
			    		 try
			    		 {
			    			 datasource44.open();
			    			 
			    			 // Without a picked contact, the title is missing, empty or "null", so
			    			 // the put_nr text is used and the photo is set to "x".
			    			 if(TL_NR_Title == null || TL_NR_Title.equals(null) || TL_NR_Title.length() == 0 || TL_NR_Title.equals("") || TL_NR_Title.equals("null"))
			    			 {
			    				 TL_NR_Title = getString(R.string.put_nr);
			    				 TL_NR_PhotoUri = "x";
			    			 }
			    			 // "x" is the same no-photo value that loadContactPhoto returns; null,
			    			 // "null" or anything shorter than 8 characters is turned into it.
			    			 if (TL_NR_PhotoUri == null || TL_NR_PhotoUri.equals(null) || TL_NR_PhotoUri.length() < 8 || TL_NR_PhotoUri.equals("") || TL_NR_PhotoUri.equals("null"))
			    			 {
			    				 TL_NR_PhotoUri = "x";
			    			 }
			    			 // The number saved is the "+" form built above, not the "00" form
			    			 // that was checked; the last three columns get the fixed values
			    			 // "Value", "link" and "1".
			    			 datasource44.createFREE_TL_NR(Phone_nr, TL_NR_Title.toString(), TL_NR_PhotoUri.toString(), "Value", "link", "1");
			    		 }
			    		
			    		 catch (SQLiteException e) 
			    		 {
			    			
			    		 }
			    		 
			    		
			    	}
					finally
					{
						
						// The input is cleared and the success toast shown even if an
						// SQLiteException was caught during the insert.
						datasource44.close();
						
						myEditText.setText("");
						Toast.makeText(this, "Successfully added !! ", Toast.LENGTH_LONG).show();
							
					}
					
				}
			}
			catch (NumberFormatException e)

            {

				 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);

				// set title
				alertDialogBuilder.setTitle("Error: TL-Nr.");

				// set dialog message
				alertDialogBuilder
					.setMessage("( "+Phone_nr+" )"+getString(R.string.noTLNr))
					.setIcon(R.drawable.laden)
					.setCancelable(false)
					.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// close the dialog and show a hint
							dialog.cancel();
							
							Toast.makeText(getApplicationContext(), getString(R.string.plputTLNr), Toast.LENGTH_LONG).show();
							
						}
					  });

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

				
            }
			// Reset after every attempt, valid or not, so a number typed later does not take the
			// previous contact's title or photo.
			TL_NR_Title = "";
			TL_NR_PhotoUri = "";
			
	}
	 public void go_Show_List(View view)
		{

			
			// Opens the list of saved numbers; this screen stays in the back stack.
			Intent intent25 = new Intent(this,Free_TL_Nr_Min_Activity.class);
			startActivity(intent25);
		}
	 public void go_more(View view)
	 {
		 Intent intent25 = new Intent(this,MoreActivity.class);
			startActivity(intent25);
			// This screen is closed only when the counter holds something other than "null", "0"
			// or ""; otherwise it stays under MoreActivity.
			if (!SHOW_PREFERENCESE_COUNTER.equals("null") && !SHOW_PREFERENCESE_COUNTER.equals("0") && !SHOW_PREFERENCESE_COUNTER.equals("") && !SHOW_PREFERENCESE_COUNTER.equals(null))
			{
				finish();	
			}
			
	 }
	 /**
	  * Same as go_account but without a view argument, so go_login can call it directly.
	  */
	 public void go_account_funkt()
	 {
	 		try 
			{
			datasource22 = new TempCursorDbAdapter(this);
			try
			{
				datasource22.open();
				datasource22.deleteAllTempWebDataCurs();
				datasource22.createTempWebDataCurs("https://www.shop.example/login.php?tpl=mobile_app&", null,
						null, null, null);
			}
			catch (SQLiteException e) 
				{
				
				}
			}
	  		finally
			{
	  			datasource22.close();
			}
			 
			Intent intent = new Intent(this, WebViewActivity.class);
			startActivity(intent);
	 		
	 }
	 /**
	  * Reads the login row, starts one destination and always finishes this screen. For example,
	  * link "x", login status "0", link status "1" and password status "1" fail the first three
	  * tests and open LoginActivity. A combination that matches no branch just closes the screen.
	  */
	 public void go_login(View view)
		{
		 try 
			{
				datasource4 = new LoginDbAdapter(this);
				try
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login = c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status = c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login = c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status = c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status = c4.getString(c4.getColumnIndex("login_status"));
					Login_Time = c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember = c4.getString(c4.getColumnIndex("login_remember"));
				 }
				catch (SQLiteException e) 
				 {}
				} 
				finally
				{
					datasource4.close();
					if (c4 != null) c4.close();
				}
			// A missing link, an active login or a link status of "0" all lead to the shop account
			// page.
			if(Link_Login.equals("null") || Link_Login.equals("") || Login_Status.equals("1") || Link_Login_Status.equals("0"))
			{
				go_account_funkt();
			
			}
			else if(Pw_Status.equals("null") || Pw_Status.equals(""))
			{
				Intent intent = new Intent(this, EditLoginActivity.class);
				startActivity(intent);
			}
			else if (Pw_Status.equals("0") && Login_Status.equals("0"))
			{
				// A stored link is opened directly when both the password status and the login
				// status are "0".
				Start_Url_Web(Link_Login+"&tpl=mobile_app&");
			}
			else if (Pw_Status.equals("1") || Login_Status.equals("0"))
			{
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			finish();
			
		} 
	 /**
	  * Stores the shopping-cart address as the only temporary web row, opens WebViewActivity and
	  * closes this screen.
	  */
	 public void go_cart(View view)
		{
		 try 
			{
				datasource2 = new TempCursorDbAdapter(this);
				try
				{
					datasource2.open();
					datasource2.deleteAllTempWebDataCurs();
					datasource2.createTempWebDataCurs("https://www.shop.example/shopping_cart.php?tpl=mobile_app&", null,
							null, null, null);
				 }
				catch (SQLiteException e) 
				 {}
				} 
				finally
				{
					datasource2.close();
				}
				Intent intent35 = new Intent(this, WebViewActivity.class);
				startActivity(intent35 );
				finish();

		}
	
	 /**
	  * One listener class serves all three boxes; comparing the box identity chooses the setter,
	  * and checked writes "1" while unchecked writes "0".
	  */
	 class myCheckBoxChnageClicker implements CompoundButton.OnCheckedChangeListener
		{
	        @Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
	        	if (isChecked)
	        	{
		            if(buttonView == chkBoxFestNetz)
		            {
		            	Set_FestNetz_Flat("1");
		            }
		            if(buttonView == chkBoxMobile)
		            {
		            	Set_MobilNetz_Flat("1");
		            }
		            if(buttonView == chkBoxExchange)
		            {
		            	Set_SMS_MIN_Exchange("1");
		            }
	        		
	        	}
	        	else
	        	{
	        		if(buttonView == chkBoxFestNetz)
		            {
		            	Set_FestNetz_Flat("0");
		            }
	        		if(buttonView == chkBoxMobile)
		            {
		            	Set_MobilNetz_Flat("0");
		            }
	        		if(buttonView == chkBoxExchange)
		            {
		            	Set_SMS_MIN_Exchange("0");
		            }
	        	}
	        	
	            
			}	

				
	 }
	 
		 /**
		  * Rewrites the tariff row with a new festnetz_flat value, which is the third argument.
		  */
		 public void Set_FestNetz_Flat(String Fest_Netz)
		 {
			try 
			{
				dbHelper = new BallanceDbAdapter(context);
				dbHelper.open();
				c = dbHelper.fetchAllCHECBALLANCE();
				if(c.getCount()>0)
				{
					String mBallance_freq = c.getString(c.getColumnIndex("widget_freq"));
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
					// All four setters pass arguments in this order: widget_freq, taktung_freq,
					// festnetz_flat, sms_flat, net_flat, the three aktuel values, the three free
					// values, allnet_flat, merge_min_sms, billing period and period date.
					dbHelper.createCHECBALLANCE(mBallance_freq,mBallance_taktung_freq, Fest_Netz, mBallance_sms_flat, mBallance_net_flat, mBallance_AKTUEL_MIN, mBallance_AKTUEL_SMS, mBallance_AKTUEL_NET_VOLUM,mBallance_FREE_MIN, mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM, mBallance_allnet_flat,mBallance_merge_min_sms,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
				}
			}
			catch (SQLiteException e) 
			{
				
				dbHelper.close();
				c.close();
				
			}
			finally
			{
				dbHelper.close();
				c.close();
			}
				
		 }
		 /**
		  * Rewrites the tariff row with a new allnet_flat value, the twelfth argument; if no row
		  * exists, nothing is saved.
		  */
		 public void Set_MobilNetz_Flat(String Mobil_Netz)
		 {
			 try 
			 {
					dbHelper = new BallanceDbAdapter(context);
					dbHelper.open();
					c = dbHelper.fetchAllCHECBALLANCE();
					if(c.getCount()>0)
					{
						String mBallance_freq = c.getString(c.getColumnIndex("widget_freq"));
						String mBallance_festnetz_flat = c.getString(c.getColumnIndex("festnetz_flat"));
						String mBallance_sms_flat = c.getString(c.getColumnIndex("sms_flat"));
						String mBallance_net_flat = c.getString(c.getColumnIndex("net_flat"));
						String mBallance_AKTUEL_MIN = c.getString(c.getColumnIndex("aktuel_min"));
						String mBallance_AKTUEL_SMS = c.getString(c.getColumnIndex("aktuel_sms"));
						String mBallance_AKTUEL_NET_VOLUM = c.getString(c.getColumnIndex("aktuel_net_volum"));
						String mBallance_FREE_MIN = c.getString(c.getColumnIndex("free_min"));
						String mBallance_FREE_SMS = c.getString(c.getColumnIndex("free_sms"));
						String mBallance_FREE_NET_VOLUM = c.getString(c.getColumnIndex("free_net_volum"));
						String mBallance_merge_min_sms = c.getString(c.getColumnIndex("merge_min_sms"));
						String mBallance_abrechnung_zeit_raum = c.getString(c.getColumnIndex("abrechnung_zeit_raum"));
						String mBallance_abrechnung_zeit_raum_date = c.getString(c.getColumnIndex("abrechnung_zeit_raum_date"));
						String mBallance_taktung_freq = c.getString(c.getColumnIndex("taktung_freq"));
						dbHelper.deleteAllCHECBALLANCE();
						dbHelper.createCHECBALLANCE(mBallance_freq,mBallance_taktung_freq,mBallance_festnetz_flat, mBallance_sms_flat, mBallance_net_flat, mBallance_AKTUEL_MIN, mBallance_AKTUEL_SMS, mBallance_AKTUEL_NET_VOLUM,mBallance_FREE_MIN, mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM, Mobil_Netz,mBallance_merge_min_sms,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
					}
				}
				catch (SQLiteException e) 
				{
					
					dbHelper.close();
					c.close();
					
				}
				finally
				{
					dbHelper.close();
					c.close();
				}
		 }
		 /**
		  * Rewrites the tariff row with a new free_min value, the ninth argument; called from the
		  * free-minutes dialog.
		  */
		 public void Set_Free_Min(String Free_Min)
		 {
			 try 
			 {
					dbHelper = new BallanceDbAdapter(context);
					dbHelper.open();
					c = dbHelper.fetchAllCHECBALLANCE();
					if(c.getCount()>0)
					{
						String mBallance_freq = c.getString(c.getColumnIndex("widget_freq"));
						String mBallance_festnetz_flat = c.getString(c.getColumnIndex("festnetz_flat"));
						String mBallance_sms_flat = c.getString(c.getColumnIndex("sms_flat"));
						String mBallance_net_flat = c.getString(c.getColumnIndex("net_flat"));
						String mBallance_AKTUEL_MIN = c.getString(c.getColumnIndex("aktuel_min"));
						String mBallance_AKTUEL_SMS = c.getString(c.getColumnIndex("aktuel_sms"));
						String mBallance_AKTUEL_NET_VOLUM = c.getString(c.getColumnIndex("aktuel_net_volum"));
						String mBallance_FREE_SMS = c.getString(c.getColumnIndex("free_sms"));
						String mBallance_FREE_NET_VOLUM = c.getString(c.getColumnIndex("free_net_volum"));
						String mBallance_allnet_flat = c.getString(c.getColumnIndex("allnet_flat"));
						String mBallance_merge_min_sms = c.getString(c.getColumnIndex("merge_min_sms"));
						String mBallance_abrechnung_zeit_raum = c.getString(c.getColumnIndex("abrechnung_zeit_raum"));
						String mBallance_abrechnung_zeit_raum_date = c.getString(c.getColumnIndex("abrechnung_zeit_raum_date"));
						String mBallance_taktung_freq = c.getString(c.getColumnIndex("taktung_freq"));
						dbHelper.deleteAllCHECBALLANCE();
						dbHelper.createCHECBALLANCE(mBallance_freq,mBallance_taktung_freq, mBallance_festnetz_flat, mBallance_sms_flat, mBallance_net_flat, mBallance_AKTUEL_MIN, mBallance_AKTUEL_SMS, mBallance_AKTUEL_NET_VOLUM,Free_Min, mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM, mBallance_allnet_flat,mBallance_merge_min_sms,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
					}
				}
				catch (SQLiteException e) 
				{
					
					dbHelper.close();
					c.close();
					
				}
				finally
				{
					dbHelper.close();
					c.close();
				}
		 }
		 /**
		  * Rewrites the tariff row with a new merge_min_sms value, the thirteenth argument.
		  */
		 public void Set_SMS_MIN_Exchange(String SMS_MIN_Exchange)
		 {
			 try 
			 {
					dbHelper = new BallanceDbAdapter(context);
					dbHelper.open();
					c = dbHelper.fetchAllCHECBALLANCE();
					if(c.getCount()>0)
					{
						String mBallance_freq = c.getString(c.getColumnIndex("widget_freq"));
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
						dbHelper.createCHECBALLANCE(mBallance_freq,mBallance_taktung_freq, mBallance_festnetz_flat, mBallance_sms_flat, mBallance_net_flat, mBallance_AKTUEL_MIN, mBallance_AKTUEL_SMS, mBallance_AKTUEL_NET_VOLUM, mBallance_FREE_MIN, mBallance_FREE_SMS,mBallance_FREE_NET_VOLUM, mBallance_allnet_flat,SMS_MIN_Exchange,mBallance_abrechnung_zeit_raum,mBallance_abrechnung_zeit_raum_date);
					}
				}
				catch (SQLiteException e) 
				{
					
					dbHelper.close();
					c.close();
					
				}
				finally
				{
					dbHelper.close();
					c.close();
				}
		 }
		 @Override
		    protected void onActivityResult (int requestCode, int resultCode, Intent data) 
		    {
		            switch (requestCode) {
		                case RET_PICK_CONTACT_FROM_LIST: {
		                    // Clearing the old values first means a cancelled or empty pick cannot
		                    // reuse the previous contact's data.
		                    mLastRequestPhoneNumber = null;
		                    mLastRequestTitle = null;
		                    mLastPhotoUri = null;
		                    if (resultCode == Activity.RESULT_OK) {
		                        Uri u = data.getData();
		                        if (u != null) {
		                            if (cursor != null) cursor.close();
		                            cursor = getContentResolver().query(u, null, null, null, null);
		                            int id = -1;
		                            if (cursor.moveToFirst()) {
		                                id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));
		                            }
		                            // An empty result cursor leaves id at -1 and returns without a
		                            // toast; a missing data URI instead leads to the no-phone
		                            // toast below.
		                            if(id==-1) return;
		                            String sId = String.valueOf(id);
		                            mLastRequestPhoneNumber = mContactAccessor.getPhone(this, cursor, sId);
		                            mLastRequestTitle = mContactAccessor.getName(this, cursor, sId);
		                            mLastPhotoUri = mContactAccessor.getPhoto(this, cursor, sId);
		                        }
		                        // no phone number specified
		                        if (mLastRequestPhoneNumber == null || mLastRequestPhoneNumber.length() == 0 ) {
		                            Toast.makeText(getApplicationContext(), getString(R.string.errNoPhone), Toast.LENGTH_LONG).show();
		                            break;
		                        }
		                        // proper number selected -> put it into the input field
		                        String strippedNumber = PhoneNumberUtils.stripSeparators(mLastRequestPhoneNumber);
		                    
		                        EditText editText = (EditText) findViewById(R.id.editText1);
		                        editText.setText(strippedNumber);
		                        TL_NR_Title = mLastRequestTitle;
		                        // The photo is looked up by display name, not by the id used
		                        // above, so it comes from the first contact with that exact name.
		                        TL_NR_PhotoUri = loadContactPhoto(mLastRequestTitle);
		                    }
		                    break;
		                }
		            }
		    }
		 /**
		  * Queries contacts whose display name matches exactly and uses the first match. From API
		  * 11 it returns the thumbnail URI, and on older systems the contact _ID. It returns "x"
		  * when that value is null and null when no contact matches.
		  */
		 public String loadContactPhoto(String name) {
			    String photoUri = null;
			    ContentResolver cr = getContentResolver();
			    String[] projection = new String[] {
			       ContactsContract.Contacts._ID,
			       ContactsContract.Contacts.PHOTO_ID,
			       ContactsContract.Contacts.PHOTO_URI,
			       ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
			    };
			    Cursor cursor =
			       cr.query(
			         ContactsContract.Contacts.CONTENT_URI, 
			         projection,
        			 "display_name=?", 
					new String[] { String.valueOf(name) }, null);
			    if (cursor.moveToFirst()) {
			    	int phone2_int;
			        if(android.os.Build.VERSION.SDK_INT >= 11)
					{
			  
			  		  phone2_int = cursor.getColumnIndex(
			        			 ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
			  		  photoUri = cursor.getString(phone2_int);
			  		
					}
					else //this is for old android phones
					{
					  phone2_int = cursor.getColumnIndex(
			        			 ContactsContract.Contacts._ID);
					  phone2_int = cursor.getColumnIndex(
			        			 ContactsContract.Contacts._ID);
					  photoUri = cursor.getString(phone2_int);
					}
	
			      if (photoUri == null) 
			      { // well, no image :(
			    	  photoUri = "x";
			      }
			    }
			    cursor.close();
			    return photoUri;
			}
		 /**
		  * Turns a value in loadContactPhoto's format into a bitmap. From API 11 it parses the
		  * value as a URI, and on older systems it appends it as a contact id plus the photo
		  * directory. It returns null on FileNotFoundException or without a descriptor, and always
		  * closes the descriptor.
		  */
		 private Bitmap loadContactPhotoThumbnail(String photoData) 
		 {
		       AssetFileDescriptor afd = null;
		       Bitmap thumbnailImage = null;
		 
		    try {
		           Uri thumbUri;
		           if (android.os.Build.VERSION.SDK_INT >= 11) 
		           {
		               thumbUri = Uri.parse(photoData);
		           }
		           else 
		           {
		               Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, photoData);
		               thumbUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
		           }
		 
		           afd = this.getContentResolver().openAssetFileDescriptor(thumbUri, "r");
		           FileDescriptor fileDescriptor = afd.getFileDescriptor();
		 
		           if (fileDescriptor != null) {
		                   
		                   thumbnailImage = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null);
		           }
		       } catch (FileNotFoundException e) {
		 
		       } finally {
		           if (afd != null) {
		               try {
		                     afd.close();
		                   } catch (IOException e) {}
		               }
		           }
		       return thumbnailImage;
		
		}
		@Override
		protected void onDestroy() 
		{
		    super.onDestroy();
		    // Releases the contact cursor kept from the last pick.
		    if (cursor != null) cursor.close();
		}
		
		/**
		 * Opens a dialog prefilled with the current free minutes. Cancel only dismisses it. OK
		 * updates the label and saves the entry through Set_Free_Min.
		 */
		public void go_Edit_Free_Min(View view)
		{
			Context context = this;

			LayoutInflater li = LayoutInflater.from(context);
			View promptsView = li.inflate(R.layout.dialog_free_min, null);
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			
			// set dialog_free_min layout to alertdialog builder
			
			alertDialogBuilder.setView(promptsView);
			
			final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
			
			// set dialog message
			userInput.setText(text_Free_Min);;
			alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) 
				    {
				    	// Textview to update
						final TextView myvalue_textView2 = (TextView) findViewById(R.id.TextView_Min);
						// The label shows the raw input, spaces included, while the saved value
						// has the spaces removed.
						myvalue_textView2.setText(userInput.getText());
						text_Free_Min =userInput.getText().toString();
						text_Free_Min = text_Free_Min.replace(" ","");
						// For example, " 1 20 " is saved as "120", and an empty or all-space entry
						// is saved as "0".
						if(text_Free_Min.equals("")) text_Free_Min="0";
						Set_Free_Min(text_Free_Min);
					}
				  })
				.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				  });
			
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			
			// show it
			alertDialog.show();
	 	  
	}
	
}
