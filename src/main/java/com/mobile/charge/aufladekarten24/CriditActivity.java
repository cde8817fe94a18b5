/*
 * Shows the result of a balance check for one mobile number and places that check as a phone call.
 * onCreate fills the labels and the category image from the preferences row, or from
 * ToCriditActivity's extras when the row's show flag and SIM value don't apply, then dials the
 * stored check code. Before dialing it marks the temp handy row with "USSD". When the dial screen
 * returns, onRestart takes that mark and runs updateRequests, which reads the stored reply, cuts
 * it at the currency, parses the amount and bumps the usage counter. That counter drives the
 * rating dialog and the upload in Send_Preferences. Every write to the preferences row deletes it
 * and creates it again from the SHOW_* fields, so those fields must be loaded first.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NavUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Keeps all shared state in instance fields. The lifecycle methods and the button handlers read
 * and write these fields rather than passing values to each other, so the order of calls decides
 * what each method sees.
 */
public class CriditActivity extends Activity {

	private static final String TAG = "CriditActivity";
	/**
	 * Request code that call() passes to startActivityForResult when it starts the dialer.
	 */
	private static final int RET_SEND_REQUEST = 1;
    private static ServiceConnection sc = null;
	/**
	 * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms. getExpired subtracts this from the current time.
	 */
	private static final long TIME_WAIT = (long)3 * 24 * 60 * 60 * 1000; // 3 Days
	/**
	 * These static strings are used as intent extra keys, but onCreate overwrites them with the
	 * loaded values. After that each one holds data and keeps it for the whole process, shared by
	 * every instance of this screen.
	 */
	public static String SELECT_CRIDIT_CAT = "com.mobile.aufladekarten24.SELECTCRIDITCAT";
	public static String SELECT_CRIDIT_CAT_ID = "com.mobile.aufladekarten24.SELECTCRIDITCATID";
	public static String SELECT_CRIDIT_CAT_NAME = "com.mobile.aufladekarten24.SELECTCRIDITCATNAME";
	public static String SELECT_CRIDIT_CAT_IMAGE = "com.mobile.aufladekarten24.SELECTCRIDITCATIMAGE";
	public static String SELECT_CRIDIT_TL_NR = "com.mobile.aufladekarten24.SELECTCRIDITTLNR";
	
	private ContentResolver mContentResolver; 
	private Context mContext;
	private Cursor mRequestCursor;
	private ListView lvResult;
	private SimpleCursorAdapter mRequestAdapter;
	private BalanceResultParser mBalanceResultParser;
	
	private TempCursorDbAdapter datasource2;
	private TempCursorDbAdapter datasource3;
	private TempCursorDbAdapter dbHelper2;
	private LoginDbAdapter datasource4;
    private CharSequence title;
    /**
     * Check code to dial. onCreate and re_go_chec turn each '#' in it into "mCm", and the field
     * keeps that form between calls.
     */
    private String number;
    private String MESSAGE;
    private String MESSAGE_orig;
    private String mLastPhotoUri;
    private String mLastRequestPhoneNumber;
    private String mLastRequestTitle;
    /**
     * Result label (textView14). call() clears it, and the label then shows "--,--" after a failed
     * dial, " --" after a failed reply, or the parsed amount.
     */
    private TextView view;
	private TextView view2;
    String ussd_Message = "";
	/**
	 * Message holds the piece of the reply before the currency. Message2 holds the piece after it
	 * and is set only by the Euro split branches, so otherwise it keeps an earlier value.
	 */
	private String mMESSAGE = "";
	private String Message = "";
	private String Message2 = "";
	private TempCursorDbAdapter datasource22;
	private TempCursorDbAdapter datasource82;
	String Pw_Login;
	String Pw_Status;
	String Link_Login;
	String Link_Login_Status;
	/**
	 * get_login and go_login fill these from the login row. go_Chec_Login and go_login branch on
	 * them.
	 */
	String Login_Status;
	String Login_Time;
	String Login_Remember;
	String Toggle_Login_Remember;
	Cursor loginCursor;
	Cursor ussdCursor;
	Cursor tempCursor;
	  
	String CRIDIT_VALUE;
	
	Cursor preferencesCursor;
	Cursor preferencesCursor2;
	Cursor criditCursor;
	private PreferencesDbAdapter dbHelper201;
	private PreferencesDbAdapter dbHelper21;
	private CriditDbAdapter dbHelper211;
	/**
	 * Starts as "1", so if the preferences read throws before the copy, onCreate still takes the
	 * stored-values branch.
	 */
	String SHOW_CRIDIT_PREF="1";
	/**
	 * In-memory copy of the preferences row. Each rewrite passes all of these back, so a field
	 * that was never loaded is written back with its current value, for example "".
	 */
	String SHOW_PREFERENCESE_TL_NR = "";
	String SHOW_PREFERENCESE_CHECKER = "";
	String SHOW_PREFERENCESIMAGE = "";
	String SHOW_PREFERENCESNAME = "";
	String SHOW_PREFERENCESCATID = "";
	String SHOW_PREFERENCES_SIM = "";
	String SHOW_PREFERENCESE_CHARGER = "";
	String SHOW_PREFERENCESE_OPTION1_NAME = "";
	String SHOW_PREFERENCESE_OPTION1_CODE = "";
	String SHOW_PREFERENCESE_OPTION2_NAME = "";
	String SHOW_PREFERENCESE_OPTION2_CODE = "";
	String SHOW_PREFERENCESE_OPTION3_NAME = "";
	String SHOW_PREFERENCESE_OPTION3_CODE = "";
	String SHOW_PREFERENCESE_OPTION4_NAME = "";
	String SHOW_PREFERENCESE_OPTION4_CODE = "";
	String SHOW_PREFERENCESE_OPTION5_NAME = "";
	String SHOW_PREFERENCESE_OPTION5_CODE = "";
	String SHOW_PREFERENCESE_OPTION6_NAME = "";
	String SHOW_PREFERENCESE_OPTION6_CODE = "";
	String SHOW_PREFERENCESE_OPTION7_NAME = "";
	String SHOW_PREFERENCESE_OPTION7_CODE = "";
	String SHOW_PREFERENCESE_OPTION8_NAME = "";
	String SHOW_PREFERENCESE_OPTION8_CODE = "";
	String SHOW_PREFERENCESE_OPTION9_NAME = "";
	String SHOW_PREFERENCESE_OPTION9_CODE = "";
	String SHOW_PREFERENCESE_OPTION10_NAME = "";
	String SHOW_PREFERENCESE_OPTION10_CODE = "";
	
	String SHOW_PREFERENCESE_OPTION11_NAME = "";
	String SHOW_PREFERENCESE_OPTION11_CODE = "";
	String SHOW_PREFERENCESE_OPTION12_NAME = "";
	String SHOW_PREFERENCESE_OPTION12_CODE = "";
	String SHOW_PREFERENCESE_OPTION13_NAME = "";
	String SHOW_PREFERENCESE_OPTION13_CODE = "";
	String SHOW_PREFERENCESE_OPTION14_NAME = "";
	String SHOW_PREFERENCESE_OPTION14_CODE = "";
	String SHOW_PREFERENCESE_OPTION15_NAME = "";
	String SHOW_PREFERENCESE_OPTION15_CODE = "";
	String SHOW_PREFERENCESE_EDIT1 = "";
	String SHOW_PREFERENCESE_COUNTRY_ISO = "";
	String SHOW_PREFERENCESE_CURRENCY = "";
	/**
	 * Usage counter kept as text. onRestart and Chec_Counter treat "null" and "" as 0.
	 */
	String SHOW_PREFERENCESE_COUNTER = "";
	
	/**
	 * onRestart sets these from the temp handy row's chec_phone and chec_prod values. Is_ON ==
	 * "USSD" runs updateRequests; Is_ON_w == "widget" finishes the screen.
	 */
	String Is_ON = "";
	String Is_ON_w = "";
    private AlertDialog.Builder alertDialogBuilder;
	LinearLayout Button_Layout;  
    
	/**
	 * Builds the screen and starts the check. The steps run in order: mark the handy row, load the
	 * preferences, fill the labels from either the stored row or the extras, store the show flag
	 * "1", then dial. Dialing last means the mark and the row are already written when the dial
	 * screen covers this one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cridit);

		try{
			// Reads the category and product values, deletes the row and writes it again with
			// "USSD" as the third value. onRestart compares that value, read back as chec_phone,
			// with "USSD" to decide whether to parse a reply.
			datasource2 = new TempCursorDbAdapter(this);
			try{
				datasource2.open();
				tempCursor = datasource2.fetchAllTempHandyDataCurs();
				String Cat_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_cat"));
				String Prod_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_prod"));
				datasource2.deleteAllTempHandyDataCurs();
				datasource2.createTempHandyDataCurs(Cat_Chec,Prod_Chec,"USSD");  
			}
			catch(SQLiteException e){}
		}
		finally{
			// Runs even when the read throws, so the adapter and cursor are closed in every case.
			datasource2.close();
			tempCursor.close();
		} 
		
		  try{   
		  	// Reads every preferences column into locals first. If any read throws
		  	// SQLiteException, none of the SHOW_* fields is changed, so they keep their defaults
		  	// together.
		  	dbHelper21 = new PreferencesDbAdapter(this);
		  	dbHelper21.open();
			preferencesCursor = dbHelper21.fetchAllPreferences();
			String CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit"));
			String PREFERENCESE_TL_NR = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_tl_nr"));
			String PREFERENCESE_CHECKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_checker"));
			String PREFERENCESE_CHARGER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_charger"));
			String PREFERENCESIMAGE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_image"));
			String PREFERENCESNAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_name"));
			String PREFERENCESCATID = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_cat_id"));
			String PREFERENCE_SIM = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_sim"));
			
			String PREFERENCESE_OPTION1_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option1_name"));
			String PREFERENCESE_OPTION1_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option1_code"));
			String PREFERENCESE_OPTION2_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option2_name"));
			String PREFERENCESE_OPTION2_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option2_code"));
			String PREFERENCESE_OPTION3_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option3_name"));
			String PREFERENCESE_OPTION3_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option3_code"));
			String PREFERENCESE_OPTION4_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option4_name"));
			String PREFERENCESE_OPTION4_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option4_code"));
			String PREFERENCESE_OPTION5_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option5_name"));
			String PREFERENCESE_OPTION5_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option5_code"));
			String PREFERENCESE_OPTION6_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option6_name"));
			String PREFERENCESE_OPTION6_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option6_code"));
			String PREFERENCESE_OPTION7_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option7_name"));
			String PREFERENCESE_OPTION7_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option7_code"));
			String PREFERENCESE_OPTION8_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option8_name"));
			String PREFERENCESE_OPTION8_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option8_code"));
			String PREFERENCESE_OPTION9_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option9_name"));
			String PREFERENCESE_OPTION9_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option9_code"));
			String PREFERENCESE_OPTION10_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option10_name"));
			String PREFERENCESE_OPTION10_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option10_code")); 
			String PREFERENCESE_OPTION11_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option11_name"));
			String PREFERENCESE_OPTION11_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option11_code"));
			String PREFERENCESE_OPTION12_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option12_name"));
			String PREFERENCESE_OPTION12_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option12_code"));
			String PREFERENCESE_OPTION13_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option13_name"));
			String PREFERENCESE_OPTION13_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option13_code"));
			String PREFERENCESE_OPTION14_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option14_name"));
			String PREFERENCESE_OPTION14_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option14_code"));
			String PREFERENCESE_OPTION15_NAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option15_name"));
			String PREFERENCESE_OPTION15_CODE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_option15_code"));
			String PREFERENCESE_EDIT1 = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_ussd_edited"));
			String PREFERENCESE_EDIT2 = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_country_iso"));
			String PREFERENCESE_EDIT3 = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_currency"));
			String PREFERENCESE_EDIT4 = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_counter"));
			
			// Copies the locals into the fields. EDIT2 to EDIT4 land in the country ISO, currency
			// and counter fields.
			SHOW_CRIDIT_PREF = CRIDIT_PREF;
			SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
			SHOW_PREFERENCESE_CHECKER = PREFERENCESE_CHECKER;
			SHOW_PREFERENCESE_CHARGER = PREFERENCESE_CHARGER;
			SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
			SHOW_PREFERENCESNAME = PREFERENCESNAME;
			SHOW_PREFERENCESCATID = PREFERENCESCATID;
			SHOW_PREFERENCES_SIM = PREFERENCE_SIM;
			SHOW_PREFERENCESE_OPTION1_NAME = PREFERENCESE_OPTION1_NAME;
			SHOW_PREFERENCESE_OPTION1_CODE = PREFERENCESE_OPTION1_CODE;
			SHOW_PREFERENCESE_OPTION2_NAME = PREFERENCESE_OPTION2_NAME;
			SHOW_PREFERENCESE_OPTION2_CODE = PREFERENCESE_OPTION2_CODE;
			SHOW_PREFERENCESE_OPTION3_NAME = PREFERENCESE_OPTION3_NAME;
			SHOW_PREFERENCESE_OPTION3_CODE = PREFERENCESE_OPTION3_CODE;
			SHOW_PREFERENCESE_OPTION4_NAME = PREFERENCESE_OPTION4_NAME;
			SHOW_PREFERENCESE_OPTION4_CODE = PREFERENCESE_OPTION4_CODE;
			SHOW_PREFERENCESE_OPTION5_NAME = PREFERENCESE_OPTION5_NAME;
			SHOW_PREFERENCESE_OPTION5_CODE = PREFERENCESE_OPTION5_CODE;
			SHOW_PREFERENCESE_OPTION6_NAME = PREFERENCESE_OPTION6_NAME;
			SHOW_PREFERENCESE_OPTION6_CODE = PREFERENCESE_OPTION6_CODE;
			SHOW_PREFERENCESE_OPTION7_NAME = PREFERENCESE_OPTION7_NAME;
			SHOW_PREFERENCESE_OPTION7_CODE = PREFERENCESE_OPTION7_CODE;
			SHOW_PREFERENCESE_OPTION8_NAME = PREFERENCESE_OPTION8_NAME;
			SHOW_PREFERENCESE_OPTION8_CODE = PREFERENCESE_OPTION8_CODE;
			SHOW_PREFERENCESE_OPTION9_NAME = PREFERENCESE_OPTION9_NAME;
			SHOW_PREFERENCESE_OPTION9_CODE = PREFERENCESE_OPTION9_CODE;
			SHOW_PREFERENCESE_OPTION10_NAME = PREFERENCESE_OPTION10_NAME;
			SHOW_PREFERENCESE_OPTION10_CODE = PREFERENCESE_OPTION10_CODE;
			
			SHOW_PREFERENCESE_OPTION11_NAME = PREFERENCESE_OPTION11_NAME;
			SHOW_PREFERENCESE_OPTION11_CODE = PREFERENCESE_OPTION11_CODE;
			SHOW_PREFERENCESE_OPTION12_NAME = PREFERENCESE_OPTION12_NAME;
			SHOW_PREFERENCESE_OPTION12_CODE = PREFERENCESE_OPTION12_CODE;
			SHOW_PREFERENCESE_OPTION13_NAME = PREFERENCESE_OPTION13_NAME;
			SHOW_PREFERENCESE_OPTION13_CODE = PREFERENCESE_OPTION13_CODE;
			SHOW_PREFERENCESE_OPTION14_NAME = PREFERENCESE_OPTION14_NAME;
			SHOW_PREFERENCESE_OPTION14_CODE = PREFERENCESE_OPTION14_CODE;
			SHOW_PREFERENCESE_OPTION15_NAME = PREFERENCESE_OPTION15_NAME;
			SHOW_PREFERENCESE_OPTION15_CODE = PREFERENCESE_OPTION15_CODE;
			SHOW_PREFERENCESE_EDIT1 = PREFERENCESE_EDIT1;
			SHOW_PREFERENCESE_COUNTRY_ISO = PREFERENCESE_EDIT2;
			SHOW_PREFERENCESE_CURRENCY = PREFERENCESE_EDIT3;
			SHOW_PREFERENCESE_COUNTER = PREFERENCESE_EDIT4;
			
		  	}
		    catch(SQLiteException e){
		    
		    }
		    finally{
		    	dbHelper21.close();
		    	preferencesCursor.close();
		    } 
		
		  	// The stored row is used when its show flag is "1" or its SIM value is "Registred".
		  	// Otherwise every label comes from ToCriditActivity's extras.
		  	if((SHOW_CRIDIT_PREF.equals("1")) || SHOW_PREFERENCES_SIM.equals("Registred"))
		  	{
			  Intent intentselect = getIntent();
			  String selected_cridit_cheker = SHOW_PREFERENCESE_CHECKER;
			  String selected2_cridit_cheker = selected_cridit_cheker; 
			    
			  view = (TextView) findViewById(R.id.textView14);
			  // In this branch the check code is the stored checker value.
			  number = selected2_cridit_cheker;
			  
			  String selected_phone_nr = SHOW_PREFERENCESE_TL_NR;
			  TextView myTextView = (TextView) findViewById(R.id.textView2);
			  myTextView.setText(selected_phone_nr);
			  
			  TextView myTextView3 = (TextView) findViewById(R.id.textView6);
			  myTextView3.setText(SHOW_PREFERENCESNAME);
			  
			  TextView myTextView9 = (TextView) findViewById(R.id.TextView02);
			  // The country code is shown after a dash, so "DE" shows as " - DE".
			  myTextView9.setText(" - "+SHOW_PREFERENCESE_COUNTRY_ISO);
			  
			  TextView myTextView0 = (TextView) findViewById(R.id.textView5);
			  myTextView0.setText(SHOW_PREFERENCESE_CURRENCY);
			  
			  String  Cat_Image = SHOW_PREFERENCESIMAGE;
			  
			  ImageView iv  = (ImageView) findViewById(R.id.imageView1);
			  
			  
			  // Only the last path segment names the cache file. For "a/b/cat12.png" that is
			  // "cat12.png", looked up under Aufladekarten24/Media/Cache on external storage.
			  String[] Block = Cat_Image.toString().split("/");
				String image_name = Block[Block.length - 1].toString();
				
				File dir = Environment.getExternalStorageDirectory();
				File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/" + image_name);
				
				// A cached file is decoded from disk. Otherwise the image is downloaded into the
				// view, or the launcher icon is shown.
				if (ImageFile.exists()) 
				{
					Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
		   			iv.setImageBitmap(myBitmap);
				}
				else
				{
					// Values of three characters or fewer get the launcher icon, so "abc" shows
					// the icon and is not downloaded.
					if (Cat_Image.length()>3)
					{
						ImageDownloader imageManager3 = new ImageDownloader();
				        imageManager3.download(Cat_Image, iv);
					}
					else
					{
						iv.setImageResource(R.drawable.ic_launcher);
					}
					
				}
			  
			  
			  // Overwrites the static key strings with this check's values: "CatID=" plus the
			  // category id, the id itself, the name, the image and the phone number.
			  SELECT_CRIDIT_TL_NR = SHOW_PREFERENCESE_TL_NR;
			  SELECT_CRIDIT_CAT = "CatID="+SHOW_PREFERENCESCATID;
			  SELECT_CRIDIT_CAT_ID = SHOW_PREFERENCESCATID;
		      SELECT_CRIDIT_CAT_NAME = SHOW_PREFERENCESNAME;
		      SELECT_CRIDIT_CAT_IMAGE = SHOW_PREFERENCESIMAGE;
			  
			  
		  	}
		  	else
		  	{
		  	  // Without the extras (e.g. opened from the balance widget) the user goes to
		  	  // ToCriditActivity to give them, as call() does when the check fails.
		  	  Intent intentselect = getIntent();
			  // Extras that are missing come back as null. number then stays null, and the dial
			  // step below throws and stops.
			  String selected_cridit_cheker = intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_CRIDIT_CHEKER);
			  
			  String selected2_cridit_cheker = selected_cridit_cheker; 
			    
			  view = (TextView) findViewById(R.id.textView14);
			  number = selected2_cridit_cheker;
			  
			  String selected_phone_nr = intentselect.getStringExtra(ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR);
			  TextView myTextView = (TextView) findViewById(R.id.textView2);
			  myTextView.setText(selected_phone_nr);
			  
			  TextView myTextView3 = (TextView) findViewById(R.id.textView6);
			  myTextView3.setText(intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_NAME_CHEC));
			  
			  TextView myTextView9 = (TextView) findViewById(R.id.TextView02);
			  myTextView9.setText(" - "+intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_COUNTRY_CHEC));
			  
			  TextView myTextView0 = (TextView) findViewById(R.id.textView5);
			  myTextView0.setText(intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_CURRENCY_CHEC));
			  
			  String  Cat_Image = intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_IMAGE_CHEC);
			  // Besides opening ToCriditActivity, the return skips Set_Show_Preference_direct and
			  // the call at the end of onCreate.
			  if (Cat_Image == null) {
				  finish();
				  startActivity(new Intent(this, ToCriditActivity.class));
				  return;
			  }
			  
			  ImageView iv  = (ImageView) findViewById(R.id.imageView1);
			  
			  
			  String[] Block = Cat_Image.toString().split("/");
				String image_name = Block[Block.length - 1].toString();
				
				File dir = Environment.getExternalStorageDirectory();
				File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/" + image_name);
				
				if (ImageFile.exists()) 
				{
					Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
		   			iv.setImageBitmap(myBitmap);
				}
				else
				{
					if (Cat_Image.length()>3)
					{
						ImageDownloader imageManager3 = new ImageDownloader();
				        imageManager3.download(Cat_Image, iv);
					}
					else
					{
						iv.setImageResource(R.drawable.ic_launcher);
					}
					
				}
			  
			  
			  // Same key overwrite as the stored branch, with values from the extras. A category
			  // id "12" gives "CatID=12".
			  SELECT_CRIDIT_TL_NR = intentselect.getStringExtra(ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR);
			  SELECT_CRIDIT_CAT = "CatID="+intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_ID_CHEC);
			  SELECT_CRIDIT_CAT_ID = intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_ID_CHEC);
		      SELECT_CRIDIT_CAT_NAME = intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_NAME_CHEC);
		      SELECT_CRIDIT_CAT_IMAGE = intentselect.getStringExtra(ToCriditActivity.SELECT_CAT_IMAGE_CHEC);
			  
		  	
		  	}
		
		  	
		// Gives button1 the focus so key navigation starts there.
		findViewById(R.id.button1).requestFocus();
		
		
		// Writes the row back with show flag "1" before dialing, so the next visit takes the
		// stored branch. When this visit came through the extras, the row is written with the
		// SHOW_* values loaded from the old row, not with the extras.
		Set_Show_Preference_direct("1");
		
		try{
			// '#' has to be encoded inside a tel: URI
			number = number.replace("#", "mCm");
		String encodedHash = Uri.encode("#");
		
		// Example: "*100#" is kept in number as "*100mCm", and call() receives "*100%23". If
		// number is null, replace throws and the catch ends onCreate without a call.
		call(number.replace("mCm",encodedHash));
		}
		catch (Exception e) {
		
		}
	}

	/**
	 * Shows msg in a dialog titled with the app name. OK only closes the dialog.
	 */
	public void alert(String msg) {
		new AlertDialog.Builder(this).setTitle(getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						}).show();
	}

	/**
	 * Dials with ACTION_CALL, which needs the CALL_PHONE permission. Without it, or when no
	 * activity handles the intent, startActivityForResult throws and the catch runs. On success
	 * the result goes to the parent when this screen is embedded, otherwise to this screen.
	 */
	protected void call(String phoneNumber) {
		try {
			view.setText("");
			Intent Launchcall = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + phoneNumber));
			startActivityForResult(Launchcall, RET_SEND_REQUEST);
			if (getParent() == null)
				setResult(Activity.RESULT_OK, Launchcall);
			else
				getParent().setResult(Activity.RESULT_OK, Launchcall);
		} catch (Exception e) {
			// On failure the label shows "--,--", preferences are reloaded (which can itself open
			// MainActivity), and the user is sent to ToCriditActivity.
			setResult(RESULT_CANCELED);			
			view.append("--,--");
			
			Intent intent = new Intent(this, ToCriditActivity.class);
			  Refresh_Preferences();
		      finish();
			
			startActivity(intent);
		}
	}
	
	/**
	 * Empty; onDestroy calls it.
	 */
	public void sendStop() {
    }
	
	/**
	 * The hardware menu key opens MoreActivity. Returning true consumes the key; every other key
	 * goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            	
                Intent intent35 = new Intent(CriditActivity.this, MoreActivity.class);
            	
            	 startActivity(intent35);
                
            	return(true);
        }
		return super.onKeyDown(keyCode, event);
    }

	/**
	 * Reloads only the identity fields and the currency, and sets SHOW_CRIDIT_PREF to "1" whatever
	 * is stored. The option, edit, country and counter fields keep the values onCreate loaded, and
	 * the rewrite below uses them.
	 */
	public void Refresh_Preferences()
	{
		

		try{
		  	dbHelper21 = new PreferencesDbAdapter(this);
		  	dbHelper21.open();
			preferencesCursor = dbHelper21.fetchAllPreferences();
			
			String CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit"));
			String PREFERENCESE_TL_NR = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_tl_nr"));
			String PREFERENCESE_CHECKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_checker"));
			String PREFERENCESE_CHARGER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_charger"));
			String PREFERENCESIMAGE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_image"));
			String PREFERENCESNAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_name"));
			String PREFERENCESCATID = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_cat_id"));
			String PREFERENCE_SIM = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_sim"));
			String PREFERENCE_CURRENCY = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_currency"));
			SHOW_CRIDIT_PREF = "1";
			SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
			SHOW_PREFERENCESE_CHECKER = PREFERENCESE_CHECKER;
			SHOW_PREFERENCESE_CHARGER = PREFERENCESE_CHARGER;
			SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
			SHOW_PREFERENCESNAME = PREFERENCESNAME;
			SHOW_PREFERENCESCATID = PREFERENCESCATID;
			SHOW_PREFERENCES_SIM = PREFERENCE_SIM;
			SHOW_PREFERENCESE_CURRENCY = PREFERENCE_CURRENCY;
		  	
		    	} 
		    catch(SQLiteException e){
		    
		    }
		    finally{
		    	dbHelper21.close();
		    	preferencesCursor.close();
		    }
		
		    // A row with category 88800000 is stored again as 99900000 with flag "1", and
		    // MainActivity is opened. Send_Preferences uploads only rows with 99900000.
		    if (SHOW_PREFERENCESCATID.equals("88800000"))
		  	{
		    	try{
		    	
					// store the preferences again with category 99900000
				  	dbHelper21 = new PreferencesDbAdapter(this);
				  	dbHelper21.open();
					preferencesCursor = dbHelper21.fetchAllPreferences();
					
					dbHelper21.deleteAllPreferences();	
					dbHelper21.createPreferences("1", SHOW_PREFERENCESNAME, SHOW_PREFERENCESIMAGE, "99900000", SHOW_PREFERENCESE_TL_NR,SHOW_PREFERENCESE_CHECKER,SHOW_PREFERENCES_SIM,SHOW_PREFERENCESE_CHARGER,SHOW_PREFERENCESE_OPTION1_NAME,SHOW_PREFERENCESE_OPTION1_CODE, SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE,
							
							SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,SHOW_PREFERENCESE_EDIT1,
							SHOW_PREFERENCESE_COUNTRY_ISO,SHOW_PREFERENCESE_CURRENCY,SHOW_PREFERENCESE_COUNTER);  
				}
				    	 
				    catch(SQLiteException e1){
				    
				    }
				    finally{
				    	dbHelper21.close();
				    	preferencesCursor.close();
				    }
		    	
		            	// Started after the rewrite is closed. Because most navigation handlers
		            	// call Refresh_Preferences, this can open MainActivity alongside the
		            	// screen they start.
		            	Intent intent35 = new Intent(CriditActivity.this, MainActivity.class);
		            	 
		            	 startActivity(intent35);
		            	 
		            
			  	}	 	 
				
		    
	}
	
	
	/**
	 * Reloads preferences, replaces the temp handy row with "prod", "//", "prod" and finishes.
	 * finish sits in finally, so it runs even if the write throws.
	 */
	public void go_get_provider(View view) 
	{
		 Intent intent;
		 intent = new Intent(this, ProviderActivity.class);
		 
		 Refresh_Preferences();
		  
		  
		  try{
			datasource3 = new TempCursorDbAdapter(this);
			try{
				datasource3.open();
				datasource3.deleteAllTempHandyDataCurs();
				datasource3.createTempHandyDataCurs("prod","//","prod");  
			}
			catch(SQLiteException e){}
		}
		finally{
			datasource3.close();
	      finish();
		}
		  
	}
	
/**
 * Returns true when the first token parses as a double, so "12.50 EUR" gives true and "EUR 12.50"
 * gives false. An empty or blank text has no token and gives false. Scanner uses the default
 * locale, so whether "12,50" counts as a number depends on it.
 */
public boolean go_double_Scanner(String mMessage) {
		
		Scanner sc = new Scanner(mMessage);
		
		if (sc.hasNext()){
		
		if (sc.hasNextDouble()){
			
			//it is a number 
			
			return true;
		}
		else{
			//it is a String 
			
			return false;
		}
		}
		else{
			//it is a String 
			
			return false;
		}
	
	}

/**
 * True only when the whole text is an int. "12" and "-3" give true; "12.5", " 12", a value beyond
 * the int range such as "99999999999", and null give false, each through NumberFormatException.
 */
public boolean go_intiger_Scanner(String mMessage) {
	
	try{
		
		Integer num=Integer.valueOf(mMessage);
		//it is a number		
		return true;
	}
	catch(NumberFormatException exception){
		//not a number
		
		return false;
	}
	
}

/**
 * True when the text contains any ASCII digit anywhere. "Guthaben 5" gives true and "kein
 * Guthaben" gives false. A null argument throws.
 */
public boolean if_has_intiger(String mMessage) {
	if(
			mMessage.contains("1")||
			mMessage.contains("2")||
			mMessage.contains("3")||
			mMessage.contains("4")||
			mMessage.contains("5")||
			mMessage.contains("6")||
			mMessage.contains("7")||
			mMessage.contains("8")||
			mMessage.contains("9")||
			mMessage.contains("0")
			
			)
		return true;
	else
		return false;
}

/**
 * Same test as go_double_Scanner without the hasNext guard. Blank text still gives false, because
 * hasNextDouble finds no token.
 */
public boolean go_double_Scanner2(String mMessage) {
	
	Scanner sc = new Scanner(mMessage);
	if (sc.hasNextDouble()){
		
		//it is a number 
		
		return true;
	}
	else{
		//it is a String 
		
		return false;
	}
}

/**
 * Checks only the first token as an int: "12 EUR" gives true, "EUR 12" and "12.5" give false.
 */
public boolean go_intiger_Scanner2(String mMessage) {
	
	
		Scanner scanner = new Scanner(mMessage);

		if (scanner.hasNextInt()){
		
			//it is a number 
			
			return true;
		}
		else{
			//it is a String 
			
			return false;
		}
	
}



	/**
	 * Reloads preferences and closes the screen, returning to whatever started it.
	 */
	public void go_home(View view) 
	{
		  Refresh_Preferences();
	      finish();
		  
	}
	
	
	
	
	/**
	 * Replaces the temp web row with one holding only the category id, in the third slot, and null
	 * in the other four.
	 */
	public void Put_Cat_id(String Cat_id) 
	{
		try{
	    		datasource3 = new TempCursorDbAdapter(this);
	    		try{
	    			datasource3.open();
	    			datasource3.deleteAllTempWebDataCurs();
	    			datasource3.createTempWebDataCurs(null,null,Cat_id,null,null);  
	    			
	    			}
	    		catch(SQLiteException e){}
	    		}
	    		finally{
	    			datasource3.close();
	    			
	    			} 
	    		
	}	
	
	/**
	 * Puts the current category id in the temp web row and marks the temp handy row "prod", "/-/",
	 * "prod". It then reloads preferences and finishes, also in finally.
	 */
	public void go_crdit_charge(View view) 
	{
		Intent intent = new Intent(this, ValuesActivity.class);
		
		intent.putExtra(SELECT_CRIDIT_TL_NR, SELECT_CRIDIT_TL_NR);
		intent.putExtra(SELECT_CRIDIT_CAT, SELECT_CRIDIT_CAT);
		intent.putExtra(SELECT_CRIDIT_CAT_ID, SELECT_CRIDIT_CAT_ID);
		intent.putExtra(SELECT_CRIDIT_CAT_NAME, SELECT_CRIDIT_CAT_NAME);
		intent.putExtra(SELECT_CRIDIT_CAT_IMAGE, SELECT_CRIDIT_CAT_IMAGE);
		
		Put_Cat_id(SELECT_CRIDIT_CAT_ID);
		
		try{
			datasource3 = new TempCursorDbAdapter(this);
			try{
				datasource3.open();
				datasource3.deleteAllTempHandyDataCurs();
				datasource3.createTempHandyDataCurs("prod","/-/","prod");  
			}
			catch(SQLiteException e){}
		}
		finally{
			datasource3.close();
			Refresh_Preferences();
		    finish();
		} 
		 
	}
	
	/**
	 * The address is handed over through the temp web row, not an extra. The row is written and
	 * closed before WebViewActivity starts.
	 */
	public void go_account(View view) 
	{
		
		try{
    		datasource22 = new TempCursorDbAdapter(this);
    		try{
    			datasource22.open();
    			datasource22.deleteAllTempWebDataCurs();
    			datasource22.createTempWebDataCurs("https://www.prepaid-shop.example/login.php?tpl=mobile_app&",null,null,null,null);  
    			}
    		catch(SQLiteException e){}
    		}
    		finally{
    			datasource22.close();
    			} 
                Intent intent35 = new Intent(CriditActivity.this, WebViewActivity.class);
            	 
            	 startActivity(intent35);
		
	}
	
	/**
	 * Each time the screen pauses it runs "logcat -c" to clear the log buffer. The process streams
	 * are closed, and waitFor blocks the UI thread until the command ends. Failures are only
	 * printed.
	 */
	@Override
	protected void onPause() {
	  super.onPause();

	  try {
	    Process process = Runtime.getRuntime().exec("logcat -c");
	    process.getOutputStream().close();
	    process.getInputStream().close();
	    process.getErrorStream().close();
	    process.waitFor();
	  } catch (Exception ex) {
	    if (ex != null) {
	      ex.printStackTrace();
	    }
	  }
	}
	
	/**
	 * Calls the empty sendStop after the default teardown.
	 */
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		sendStop();
	}
	

	/**
	 * Runs when the screen returns, for example from the dialer. It takes the handy row's mark,
	 * decides whether to show the rating dialog, and parses the stored reply when the mark was
	 * "USSD". Finally it refreshes the widgets and fixes the orientation.
	 */
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		
		
		
		try
  	  	{
  	  		// Reads the mark and writes the row back with "n_null" in its place. A later restart
  	  		// without a new call therefore doesn't parse the same reply again.
  	  		dbHelper2 = new TempCursorDbAdapter(this); 
  			dbHelper2.open();
  			try
  			{
  				tempCursor = dbHelper2.fetchAllTempHandyDataCurs(); 
  			
  				
  				String Cat_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_cat")); 
  				String Phone_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_phone")); 
  				String Prod_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_prod")); 
  	  			
  				Is_ON = Phone_Chec;
  				Is_ON_w = Prod_Chec;
  				
  				dbHelper2.deleteAllTempHandyDataCurs();
  					dbHelper2.createTempHandyDataCurs(Cat_Chec,Prod_Chec,"n_null");
  			}
  			catch(SQLiteException e)
  			{}
  			
  		}
  	  	finally
  	  	{
          	dbHelper2.close();
          	tempCursor.close();
  	  	}
		
		// The text "null" and empty text are mapped to 0 here. Otherwise the stored counter must
		// hold digits, or parseInt throws.
		String Counter = SHOW_PREFERENCESE_COUNTER.replace("null", "0");
		if (Counter.equals(""))
		{
			Counter = "0";
		}
			// The counter is read here, before updateRequests below raises it, so the rating check
			// sees the previous count.
			int mCounter = Integer.parseInt(Counter);
		
		
		// finish() doesn't return, so the USSD block below still runs for a widget start.
		if (Is_ON_w.equals("widget"))
		{
			finish();
		}
		
		else if(SHOW_PREFERENCESE_EDIT1.equals("null_bewertet")||
				(!(((Counter.contains("5")) || (Counter.contains("0"))) && (mCounter < 200))||
				((mCounter > 50) && (mCounter < 55)) ||
				((mCounter > 55) && (mCounter < 60)) ||
				((mCounter > 150) && (mCounter < 155)) ||
				((mCounter > 155) && (mCounter < 160)) ||
				(mCounter < 10)))
		{
			
		}
		else if((((Counter.contains("5")) || (Counter.contains("0"))) && (mCounter < 200))||
				((mCounter > 50) && (mCounter < 55)) ||
				((mCounter > 55) && (mCounter < 60)) ||
				((mCounter > 150) && (mCounter < 155)) ||
				((mCounter > 155) && (mCounter < 160))
				)
		{
			// The dialog shows only when the rating isn't marked done and the counter is 10 to
			// 199, contains a 5 or 0, and isn't 51–54, 56–59, 151–154 or 156–159. For example 10,
			// 20, 50, 55, 105 and 165 show it; 7, 13, 52, 151 and 250 don't.
			show_Bewertung_Dialog();
		}
		
		// Only the "USSD" mark written before the call shows the stored reply and triggers the
		// widget refresh.
		if (Is_ON.equals("USSD"))
		{
			// Reads the stored reply, shows the amount and updates the counter.
			updateRequests();
			 //Update the widget
		      Intent intent = new Intent(this,
		              MyWidgetProvider.class);
		              intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		      		 int ids[] = AppWidgetManager.getInstance(getApplication())
			          .getAppWidgetIds(new ComponentName(getApplication(),
			                  MyWidgetProvider.class));
			  intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		      sendBroadcast(intent);
		}
		
		// Ignores the orientation sensor (stops auto rotation)
  		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		
    } 
     
	 /**
	  * Sets button3 to the login icon and text unless Login_Status is "1", and to the account icon
	  * and text when it is.
	  */
	 public void go_Chec_Login() 
     {
			
    	 get_login();
			 
 			if(!Login_Status.equals("1"))
 			{
 				Button b = (Button) this.findViewById(R.id.button3);
 				b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon054, 0, 0);
 				b.setText(getString(R.string.button_login));
 			}
 			else
 			{
 				Button b = (Button) this.findViewById(R.id.button3);
 				b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon123, 0, 0);
 				b.setText(getString(R.string.menu_account));
 			}
 			
     }
	 
	 /**
	  * Loads the login row into the Login and Pw fields. The adapter and cursor are closed in
	  * finally.
	  */
	 public void get_login()
	 {
		 try{
				datasource4 = new LoginDbAdapter(this);
				try{
					datasource4.open();
					loginCursor = datasource4.fetchAllLogin();
					Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
					Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
					Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
					Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
					Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
					Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
					Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
					
				}
				catch(SQLiteException e){}
			}
			finally{
				datasource4.close();
				loginCursor.close();
			} 
	 }
	 
	/**
	 * Refreshes the login button each time the screen is shown, so a login finished on another
	 * screen shows here.
	 */
	@Override
		protected void onResume() {
			  super.onResume();
			  	
				go_Chec_Login();	
			}
	
	  /**
	   * Starts a fresh instance and finishes this one. The new onCreate marks the handy row and
	   * dials again.
	   */
	  public void restart()
	  {     
			  	
			  	Intent intent25;
				 intent25 = new Intent(this, CriditActivity.class);
				  startActivity(intent25);
		    	  
		          finish();
		          
	  }  	
        

/**
 * Sets the "USSD" mark again and dials the same code in this instance, without restarting the
 * screen.
 */
public void re_go_chec(View view) 
{
			try{
		datasource2 = new TempCursorDbAdapter(this);
		try{
			datasource2.open();
			tempCursor = datasource2.fetchAllTempHandyDataCurs();
			String Cat_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_cat"));
			String Prod_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_prod"));
			datasource2.deleteAllTempHandyDataCurs();
			datasource2.createTempHandyDataCurs(Cat_Chec,Prod_Chec,"USSD");  
		}
		catch(SQLiteException e){}
	}
	finally{
		datasource2.close();
        	tempCursor.close();
	} 
			
			try{
				number = number.replace("#", "mCm");
			String encodedHash = Uri.encode("#");
			
			// number already holds the "mCm" form from onCreate, so the first replace finds
			// nothing and "*100mCm" still becomes "*100%23".
			call(number.replace("mCm",encodedHash));
			}
			catch (Exception e) {
			
			}
	   	
}

/**
 * Sets the "USSD" mark, then restarts the screen. The new instance marks again and dials.
 */
public void re_go_chec2(View view) 
{
		try{
	datasource2 = new TempCursorDbAdapter(this);
	try{
		datasource2.open();
		tempCursor = datasource2.fetchAllTempHandyDataCurs();
		String Cat_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_cat"));
		String Prod_Chec = tempCursor.getString(tempCursor.getColumnIndex("chec_prod"));
		datasource2.deleteAllTempHandyDataCurs();
		datasource2.createTempHandyDataCurs(Cat_Chec,Prod_Chec,"USSD");  
	}
	catch(SQLiteException e){}
}
finally{
	datasource2.close();
    	tempCursor.close();
} 
			
	
	restart();

}
	  
/**
 * Unix time in seconds three days ago. With now = 1,000,000,000,000 ms: (1,000,000,000,000 −
 * 259,200,000) / 1000 = 999,740,800.
 */
private long getExpired() {
  return (System.currentTimeMillis() - TIME_WAIT) / 1000L;
}



/**
 * Raises the usage counter by one and stores it. Reaching 20 or 50 also uploads the preferences.
 * Example: "19" becomes "20"; online the row is saved and Send_Preferences runs, offline nothing
 * is saved, so the row keeps "19".
 */
public void Chec_Counter()
{
	
	// A counter that already stands at 20 or 50 uploads once more before it moves on.
	if ((SHOW_PREFERENCESE_COUNTER.equals("20")) || (SHOW_PREFERENCESE_COUNTER.equals("50")))
	{
		Send_Preferences();

	}
	
	  if (SHOW_PREFERENCESE_COUNTER.equals("null"))
	  {
		  SHOW_PREFERENCESE_COUNTER = "0";
	  }
	  if (SHOW_PREFERENCESE_COUNTER.equals(""))
	  {
		  SHOW_PREFERENCESE_COUNTER = "0";
	  }
	
	// Only text made of digits reaches this point; any other text makes parseInt throw.
	int counter = Integer.parseInt(SHOW_PREFERENCESE_COUNTER);
	
	// plus 1 
	 counter += 1;
	 
	 SHOW_PREFERENCESE_COUNTER=""+counter; 
	 if ((SHOW_PREFERENCESE_COUNTER.equals("20")) || (SHOW_PREFERENCESE_COUNTER.equals("50")))
	 {
		 if (Util.getConnectivityStatus(this))
		 {
			
			 Update_Preference_Counter(SHOW_PREFERENCESE_COUNTER);
			 Send_Preferences();
		 }
		
	 }
	 else
	 {
		 Update_Preference_Counter(SHOW_PREFERENCESE_COUNTER);
		 
	 }
 
}

/**
 * Rewrites the row with the given counter only while the show flag is "1". Otherwise nothing is
 * written, though the caller's field already holds the new count.
 */
private void Update_Preference_Counter(String mCounter){
		
		try{
	  	dbHelper201 = new PreferencesDbAdapter(this);
	  	dbHelper201.open();
		preferencesCursor2 = dbHelper201.fetchAllPreferences();
		
		
		if (SHOW_CRIDIT_PREF.equals("1"))
		{
		
			 dbHelper201.deleteAllPreferences();	
			dbHelper201.createPreferences("1", SHOW_PREFERENCESNAME, SHOW_PREFERENCESIMAGE, SHOW_PREFERENCESCATID, SHOW_PREFERENCESE_TL_NR,SHOW_PREFERENCESE_CHECKER,SHOW_PREFERENCES_SIM,SHOW_PREFERENCESE_CHARGER,SHOW_PREFERENCESE_OPTION1_NAME,SHOW_PREFERENCESE_OPTION1_CODE, SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE,
					
					SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,SHOW_PREFERENCESE_EDIT1,
					SHOW_PREFERENCESE_COUNTRY_ISO,SHOW_PREFERENCESE_CURRENCY,mCounter);  
		
		}
		
	    	} 
	    catch(SQLiteException e){
	    
	    }
	    finally{
	    	dbHelper201.close();
	    	preferencesCursor2.close();
	    }
	}

	/**
	 * Uploads the stored check settings as a query string. It does this only when online and the
	 * row's category id is 99900000; in every other case it does nothing.
	 */
	public void Send_Preferences()
	{
		if (Util.getConnectivityStatus(this))
		{
		 	if (SHOW_PREFERENCESCATID.equals("99900000")) 	{
		 		
		 		// The request runs on a new thread because Android throws
		 		// NetworkOnMainThreadException for network use on the UI thread. The SHOW_* fields
		 		// are read there when the thread runs.
		 		Thread thread = new Thread(new Runnable(){
		            @Override
		            public void run() {
		                try {
		                	
		                try {

             			   URLConnection connection;

						// '*', '#' and currency symbols are replaced by placeholder words for the query string
						String mCHECKER = SHOW_PREFERENCESE_CHECKER.replace("*", "mStern").replace("#", "mRaute");
						String mCHARGER = SHOW_PREFERENCESE_CHARGER.replace("*", "mStern").replace("#", "mRaute");
						String mCURRENCY = SHOW_PREFERENCESE_CURRENCY.replace("\u20ac", "mEuro").replace("$", "mDolar")
			 		    		.replace("\u00a3", "mPound").replace("\u00a5", "mYen").replace("\u20b1", "mPeso").replace("\u0440\u0443\u0431", "mRubel");
				
						// Each value is URL-encoded for the query string. '*' and '#' are still
						// replaced above, so the server receives the same placeholder words as
						// before.
						connection = new URL(
								Util.get_Server_Url(CriditActivity.this)+"rss_news.php?CatExtEdit=1&CHECKER="+encodeParam(mCHECKER)+"&CHARGER="+encodeParam(mCHARGER)+"&IMAGE="+encodeParam(SHOW_PREFERENCESIMAGE)+"&NAME="+encodeParam(SHOW_PREFERENCESNAME)+""+
					 				"&COUNTRY_ISO="+encodeParam(SHOW_PREFERENCESE_COUNTRY_ISO)+"&CURRENCY="+encodeParam(mCURRENCY)+""+
					 				"&OPTION1_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION1_NAME)+
					 				"&OPTION1_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION1_CODE)+
					 				"&OPTION2_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION2_NAME)+
					 				"&OPTION2_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION2_CODE)+
					 				"&OPTION3_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION3_NAME)+
					 				"&OPTION3_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION3_CODE)+
					 				"&OPTION4_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION4_NAME)+
					 				"&OPTION4_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION4_CODE)+
					 				"&OPTION5_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION5_NAME)+
					 				"&OPTION5_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION5_CODE)+
					 				"&OPTION6_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION6_NAME)+
					 				"&OPTION6_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION6_CODE)+
					 				"&OPTION7_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION7_NAME)+
					 				"&OPTION7_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION7_CODE)+
					 				"&OPTION8_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION8_NAME)+
					 				"&OPTION8_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION8_CODE)+
					 				"&OPTION9_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION9_NAME)+
					 				"&OPTION9_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION9_CODE)+
					 				"&OPTION10_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION10_NAME)+
					 				"&OPTION10_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION10_CODE)+
					 				"&OPTION11_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION11_NAME)+
					 				"&OPTION11_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION11_CODE)+
					 				"&OPTION12_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION12_NAME)+
					 				"&OPTION12_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION12_CODE)+
					 				"&OPTION13_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION13_NAME)+
					 				"&OPTION13_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION13_CODE)+
					 				"&OPTION14_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION14_NAME)+
					 				"&OPTION14_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION14_CODE)+
					 				"&OPTION15_NAME="+encodeParam(SHOW_PREFERENCESE_OPTION15_NAME)+
					 				"&OPTION15_CODE="+encodeParam(SHOW_PREFERENCESE_OPTION15_CODE)).openConnection();
							
		            // Sends an empty Cookie header. Opening and closing the input stream fires the
		            // request, and the response body is not read.
		            connection.setRequestProperty("Cookie", "");
		            connection.setDoOutput(true);

             			   // basic connection setup
             				connection.connect();

             			   // send the request
             			   connection.getInputStream().close();

             		    }
             		    catch(MalformedURLException e) 
             		    {
             			      e.printStackTrace();
             		    }
             		    catch(IOException e) 
             		    {
             			      e.printStackTrace();
             		    }
		                	
		                } catch (Exception e) {
		                    e.printStackTrace();
		                }
		            }
		        });

		        thread.start();     
		 		
		 	}
		}
		
}

/**
 * String.valueOf turns null into "null", so an unset field is sent as that text. URLEncoder then
 * turns a space into "+" and "&" into "%26", while "mStern100mRaute" passes unchanged.
 */
private static String encodeParam(String value) throws UnsupportedEncodingException
{
	return URLEncoder.encode(String.valueOf(value), "UTF-8");
}

/**
 * Deletes the row and writes it again with the given show flag and all current SHOW_* values, with
 * no condition.
 */
private void Set_Show_Preference_direct(String M_Show_Preference){
	
	try{
  	dbHelper201 = new PreferencesDbAdapter(this);
  	dbHelper201.open();
	preferencesCursor2 = dbHelper201.fetchAllPreferences();
	
			dbHelper201.deleteAllPreferences();	
			dbHelper201.createPreferences(M_Show_Preference, SHOW_PREFERENCESNAME, SHOW_PREFERENCESIMAGE, SHOW_PREFERENCESCATID, SHOW_PREFERENCESE_TL_NR,SHOW_PREFERENCESE_CHECKER,SHOW_PREFERENCES_SIM,SHOW_PREFERENCESE_CHARGER,SHOW_PREFERENCESE_OPTION1_NAME,SHOW_PREFERENCESE_OPTION1_CODE, SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE,
			
			SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,SHOW_PREFERENCESE_EDIT1,
			SHOW_PREFERENCESE_COUNTRY_ISO,SHOW_PREFERENCESE_CURRENCY,SHOW_PREFERENCESE_COUNTER);  
		
    	} 
    catch(SQLiteException e){
    
    }
    finally{
    	dbHelper201.close();
    	preferencesCursor2.close();
    }
	
	
}

/**
 * Writes the row with the given flag only when the stored flag is "1" and the stored phone equals
 * the phone extra. With no extra, as on the stored-values path, equals(null) is false and nothing
 * is written.
 */
private void Set_Show_Preference(String M_Show_Preference){
	
	try{
  	dbHelper201 = new PreferencesDbAdapter(this);
  	dbHelper201.open();
	preferencesCursor2 = dbHelper201.fetchAllPreferences();
	
	Intent intentselect = getIntent();
	
	String selected_phone_nr = intentselect.getStringExtra(ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR);
	
	if ((SHOW_CRIDIT_PREF.equals("1")) && (SHOW_PREFERENCESE_TL_NR.equals(selected_phone_nr)))
	{
		// Category 88800000 keeps the show flag "1" whatever flag was passed.
		if (SHOW_PREFERENCESCATID.equals("88800000"))
		{
			M_Show_Preference = "1";
			SHOW_CRIDIT_PREF = M_Show_Preference;
		}
	
			dbHelper201.deleteAllPreferences();	
			dbHelper201.createPreferences(M_Show_Preference, SHOW_PREFERENCESNAME, SHOW_PREFERENCESIMAGE, SHOW_PREFERENCESCATID, SHOW_PREFERENCESE_TL_NR,SHOW_PREFERENCESE_CHECKER,SHOW_PREFERENCES_SIM,SHOW_PREFERENCESE_CHARGER,SHOW_PREFERENCESE_OPTION1_NAME,SHOW_PREFERENCESE_OPTION1_CODE, SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE,
			
			SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,SHOW_PREFERENCESE_EDIT1,
			SHOW_PREFERENCESE_COUNTRY_ISO,SHOW_PREFERENCESE_CURRENCY,SHOW_PREFERENCESE_COUNTER);  
		
	}
    	} 
    catch(SQLiteException e){
    
    }
    finally{
    	dbHelper201.close();
    	preferencesCursor2.close();
    }
	
	
}

/**
 * Stores the given value in the edit slot of the preferences row and in its field (later rewrites
 * of the row take it from there), but only while the show flag is "1". The value "null_bewertet"
 * stops onRestart from offering the rating dialog again.
 */
private void Set_Show_Preference_EDIT1(String M_Show_Preference_EDIT1){
	
	
	try{
  	dbHelper201 = new PreferencesDbAdapter(this);
  	dbHelper201.open();
	preferencesCursor2 = dbHelper201.fetchAllPreferences();
	
	
	if (SHOW_CRIDIT_PREF.equals("1"))
	{
		SHOW_PREFERENCESE_EDIT1 = M_Show_Preference_EDIT1;
		 dbHelper201.deleteAllPreferences();	
		dbHelper201.createPreferences("1", SHOW_PREFERENCESNAME, SHOW_PREFERENCESIMAGE, SHOW_PREFERENCESCATID, SHOW_PREFERENCESE_TL_NR,SHOW_PREFERENCESE_CHECKER,SHOW_PREFERENCES_SIM,SHOW_PREFERENCESE_CHARGER,SHOW_PREFERENCESE_OPTION1_NAME,SHOW_PREFERENCESE_OPTION1_CODE, SHOW_PREFERENCESE_OPTION2_NAME,SHOW_PREFERENCESE_OPTION2_CODE,SHOW_PREFERENCESE_OPTION3_NAME,SHOW_PREFERENCESE_OPTION3_CODE,SHOW_PREFERENCESE_OPTION4_NAME,SHOW_PREFERENCESE_OPTION4_CODE,SHOW_PREFERENCESE_OPTION5_NAME,SHOW_PREFERENCESE_OPTION5_CODE,SHOW_PREFERENCESE_OPTION6_NAME,SHOW_PREFERENCESE_OPTION6_CODE,SHOW_PREFERENCESE_OPTION7_NAME,SHOW_PREFERENCESE_OPTION7_CODE,SHOW_PREFERENCESE_OPTION8_NAME,SHOW_PREFERENCESE_OPTION8_CODE,SHOW_PREFERENCESE_OPTION9_NAME,SHOW_PREFERENCESE_OPTION9_CODE,SHOW_PREFERENCESE_OPTION10_NAME,SHOW_PREFERENCESE_OPTION10_CODE,
				
				SHOW_PREFERENCESE_OPTION11_NAME,SHOW_PREFERENCESE_OPTION11_CODE,SHOW_PREFERENCESE_OPTION12_NAME,SHOW_PREFERENCESE_OPTION12_CODE,SHOW_PREFERENCESE_OPTION13_NAME,SHOW_PREFERENCESE_OPTION13_CODE,SHOW_PREFERENCESE_OPTION14_NAME,SHOW_PREFERENCESE_OPTION14_CODE,SHOW_PREFERENCESE_OPTION15_NAME,SHOW_PREFERENCESE_OPTION15_CODE,M_Show_Preference_EDIT1,
				SHOW_PREFERENCESE_COUNTRY_ISO,SHOW_PREFERENCESE_CURRENCY,SHOW_PREFERENCESE_COUNTER);  
	
	}
	
    	} 
    catch(SQLiteException e){
    
    }
    finally{
    	dbHelper201.close();
    	preferencesCursor2.close();
    }
}

/**
 * Asks the user to rate the app. The dialog can't be dismissed by tapping outside; one of the
 * three buttons must be chosen.
 */
private void show_Bewertung_Dialog()
{
	
	      alertDialogBuilder = new AlertDialog.Builder(this);
		 
		// set title
		alertDialogBuilder.setTitle(getString(R.string.title_dialog_bewertung));
				
		// set dialog message
		alertDialogBuilder
			.setMessage(getString(R.string.text_dialog_bewertung))
			.setCancelable(false)
			.setIcon(R.drawable.bewertung)
			
			.setPositiveButton(getString(R.string.button_bewerten),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int id) { 
				// open the store page        
		 
		 Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.charge.aufladekarten24");
		 Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		 
		 startActivity(launchBrowser); 
		 
		 // The mark is saved after the store page starts, so the first branch in onRestart skips
		 // the dialog from then on.
		 Set_Show_Preference_EDIT1("null_bewertet");
		 finish();
		 
				}
			})
			
			.setNeutralButton(getString(R.string.button_not_now),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int id) { 
					// "Not now" leaves EDIT1 as it was, so the dialog returns at the next restart
					// whose counter qualifies.
					dialog.cancel();
				}
			})
				
			.setNegativeButton(getString(R.string.button_no),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int id) { 
					// "No" saves the same mark as rating, so the dialog isn't offered again.
					Set_Show_Preference_EDIT1("null_bewertet");
					dialog.cancel();
				}
			});
			
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
		 
				// show it
				alertDialog.show();
		
}
	  
/**
 * Returns the stored USSD reply, or "" when the table has no row. A read that throws
 * SQLiteException also leaves "".
 */
public String get_Message(){
		
		ussd_Message = "";
		try{
		datasource82 = new TempCursorDbAdapter(this);
		datasource82.open();
		try{
			ussdCursor = datasource82.fetchAllUSSDDataCurs();
			
			if(ussdCursor.getCount()>0){
			String mussd_message = ussdCursor.getString(ussdCursor.getColumnIndex("ussd_message")); 			
			ussd_Message = mussd_message;
			}
		}
		catch(SQLiteException e){}
	}
	finally{
		datasource82.close();
		ussdCursor.close();
	} 
		
		
		return ussd_Message;
	}
	
	private void updateRequests(){
		
		String get_Message = get_Message();
		Message = get_Message;
		
		// An empty or "null" reply, or any of these words anywhere in it, counts as a failed
		// check. The label then shows " --", the call buttons hide, Button01 appears and the
		// currency label hides.
		if(
				(Message.equals("null"))||
				(Message.equals(null))||
				(get_Message.equals(""))||
				(Message.toString().contains(" MMI "))||
				(Message.toString().contains("MMI-"))||
				(Message.toString().contains("sorry"))||
				(Message.toString().contains("Sorry"))||
				(Message.toString().contains("fehler"))||
				(Message.toString().contains("Fehler"))||
				(Message.toString().contains("registriert"))||
				(Message.toString().contains("Netz"))||
				(Message.toString().contains("ERROR"))||
				(Message.toString().contains("Error"))||
				(Message.toString().contains("error"))||
				(Message.toString().contains("registred"))||
				(Message.toString().contains("network"))||
				(Message.toString().contains("code "))||
				(Message.toString().contains("Code "))||
				(Message.toString().contains("ussd"))||
				(Message.toString().contains("USSD"))||
				(Message.toString().contains("wrong"))
				
				)
		{
			view.setText(" --");
			
			Set_Show_Preference("1");
	        // Hides both call buttons and lets the edit button row grow to its content, where
	        // Button01 is shown.
	        findViewById(R.id.button1).setVisibility(View.INVISIBLE);
	        findViewById(R.id.Button02).setVisibility(View.INVISIBLE);
	        
	        Button_Layout = (LinearLayout)findViewById(R.id.layout_button_edit);
			  ViewGroup.LayoutParams parms2 = Button_Layout.getLayoutParams();
			 parms2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			
			 findViewById(R.id.Button01).setVisibility(View.VISIBLE);
			findViewById(R.id.textView5).setVisibility(View.INVISIBLE);
			
		}
		else
		{
		
			// Keeps the whole reply as the last place to look for digits.
			MESSAGE_orig = get_Message;
		
			Message.replace("1. ", "1");
			Message.replace("2. ", "2");
			Message.replace("3. ", "3");
			Message.replace("4. ", "4");
			Message.replace("5. ", "5");
			Message.replace("6. ", "6");
			Message.replace("7. ", "7");
			Message.replace("8. ", "8");
			Message.replace("9. ", "9");
		   
		   
		   // Cuts at the stored currency if it is set. With currency "EUR", "Guthaben 12,50 EUR
		   // gueltig" leaves "Guthaben 12,50 " in Message.
		   if ((Message.contains(SHOW_PREFERENCESE_CURRENCY)) &&
				   (!SHOW_PREFERENCESE_CURRENCY.equals("")) &&
				   (!SHOW_PREFERENCESE_CURRENCY.equals("null")))
		   {
		   		String[] Block_prod_Id = Message.split(SHOW_PREFERENCESE_CURRENCY);
		   		
							
						Message = Block_prod_Id[0].toString();
		   }
		   else if(get_Message.contains("\u00e2\u201a\u00ac"))
		   {
				// Example: "Balance 12,50 Euro valid" split on "Euro" gives "Balance 12,50 " as
				// the amount and " valid" as the remainder, which serves as a second place to look
				// for a number. The limit -1 keeps an empty remainder when the reply ends there.
				String[] Block_prod_Id = get_Message.split("\u00e2\u201a\u00ac", -1);
					

				Message = Block_prod_Id[0].toString();
				Message2 = Block_prod_Id[1].toString();
					
			}
			else if(get_Message.contains("Euro"))
			{
				// The cuts are tried in order: stored currency, the escaped string above, "Euro",
				// "euro", " Eur". Only the first match cuts.
				String[] Block_prod_Id = get_Message.split("Euro", -1);
		   		
							
						Message = Block_prod_Id[0].toString();
						Message2 = Block_prod_Id[1].toString();
			}
			else if(get_Message.contains("euro"))
			{
					String[] Block_prod_Id = get_Message.split("euro", -1);
			   		
								
							Message = Block_prod_Id[0].toString();
							Message2 = Block_prod_Id[1].toString();
			}
			else if(get_Message.contains(" Eur"))
			{
					String[] Block_prod_Id = get_Message.split(" Eur", -1);
			   		
								
							Message = Block_prod_Id[0].toString();
							Message2 = Block_prod_Id[1].toString();
			}
			   
			
			// A new parser is made for each reply; it is handed this activity when created.
			mBalanceResultParser = new BalanceResultParser(CriditActivity.this);
		   
		   if (
					!(Message.toString().contains(" MMI "))&&
					!(Message.toString().contains("MMI-"))&&
					!(Message.toString().contains("sorry"))&&
					!(Message.toString().contains("Sorry"))&&
					!(Message.toString().contains("fehler"))&&
					!(Message.toString().contains("Fehler"))&&
					
					!(Message.toString().contains("ERROR"))&&
					!(Message.toString().contains("Error"))&&
					!(Message.toString().contains("error"))&&
					
					!(Message.toString().contains("code "))&&
					!(Message.toString().contains("Code "))&&
					
					!(Message.toString().contains("ussd"))&&
					!(Message.toString().contains("USSD"))&&
					!(Message.toString().contains("wrong"))
				)
				{      
					
				    try {
				    	
				
				    	// Parses the first text that has any digit: the piece before the currency,
				    	// then the piece after it, then the whole reply. The counter goes up once.
				    	// Example: "Guthaben 12,50 " has digits, so Message2 is not looked at.
				    	if ((if_has_intiger(Message)))
						{

							// If parseResult throws ResultParserException, Message keeps the cut
							// text, Chec_Counter is skipped, and the label shows the cut text.
							Message = mBalanceResultParser.parseResult(Message);
							  
							Chec_Counter();
						}
				    	else if ((if_has_intiger(Message2)))
						{
						

							Message = mBalanceResultParser.parseResult(Message2);
							Chec_Counter();
						}
				    	else if ((if_has_intiger(MESSAGE_orig)))
						{
						

							Message = mBalanceResultParser.parseResult(MESSAGE_orig);
							Chec_Counter();	  
						}
				    	
				    	
				    	else if ((go_intiger_Scanner(Message)))
						{
						

							Message = mBalanceResultParser.parseResult(Message);
							  
							Chec_Counter();
						}
				    	else if ((go_intiger_Scanner(Message2)))
						{
						

							Message = mBalanceResultParser.parseResult(Message2);
							Chec_Counter();
						}
				    	else if ((go_intiger_Scanner(MESSAGE_orig)))
						{
						

							Message = mBalanceResultParser.parseResult(MESSAGE_orig);
							Chec_Counter();	  
						}
				 
				    		 
				    	else
				    	{
				    		// No digits in any piece: shows "Error !!" and the same button change
				    		// as a failed reply, and also hides button5.
				    		Message = "Error !!";
				    		Set_Show_Preference("1");
				    		
				    		
				    		 findViewById(R.id.button1).setVisibility(View.INVISIBLE);
				             findViewById(R.id.Button02).setVisibility(View.INVISIBLE);
				             findViewById(R.id.button5).setVisibility(View.INVISIBLE);
				             
				             Button_Layout = (LinearLayout)findViewById(R.id.layout_button_edit);
				             ViewGroup.LayoutParams parms33 = Button_Layout.getLayoutParams();
							 parms33.height = ViewGroup.LayoutParams.WRAP_CONTENT;
							
				             
							 findViewById(R.id.Button01).setVisibility(View.VISIBLE);
							 
							findViewById(R.id.textView5).setVisibility(View.INVISIBLE);
				    	}
					} catch (ResultParserException e) {
						e.printStackTrace();
					}
	           
				}
				else
				{
					// Same outcome as the no-digits case above: "Error !!" is shown and the
					// buttons change the same way.
					Message = "Error !!";
					Set_Show_Preference("1");
		    		
		    		
		    		 findViewById(R.id.button1).setVisibility(View.INVISIBLE);
		             findViewById(R.id.Button02).setVisibility(View.INVISIBLE);
		             findViewById(R.id.button5).setVisibility(View.INVISIBLE);
		             
		             Button_Layout = (LinearLayout)findViewById(R.id.layout_button_edit);
					  ViewGroup.LayoutParams parms3 = Button_Layout.getLayoutParams();
					  parms3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					  
		             
					 findViewById(R.id.Button01).setVisibility(View.VISIBLE);
		            
					findViewById(R.id.textView5).setVisibility(View.INVISIBLE);
	            	
					
	            }
				
				Message.replace("deactivated", "");
				Message.replace("\\:", "");
				
				String s11 = MESSAGE_orig;
			   
				// Shows the parsed amount, "Error !!", or the cut reply when parsing threw.
				view.setText(Message);
		}
		
		// Runs after either outcome. Because of the phone rule in Set_Show_Preference, it can
		// write nothing.
		Set_Show_Preference("1");
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cridit, menu);
		return true;
	}

	
	/**
	 * The Up button goes to the parent activity in the same task; every other item gets the
	 * default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
	    case android.R.id.home:
	        // Respond to the action bar's Up/Home button
	        NavUtils.navigateUpFromSameTask(this);
	        return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Puts the given address in the temp web row, then opens WebViewActivity. The write and close
	 * come first because the address is passed only through that row.
	 */
	public void Start_Url_Web(String Url_web){
		try{
    		datasource2 = new TempCursorDbAdapter(this);
    		try{
    			datasource2.open();
    			datasource2.deleteAllTempWebDataCurs();
    			datasource2.createTempWebDataCurs(Url_web,null,null,null,null);  
    			}
    		catch(SQLiteException e){}
    		}
    		finally{
    			datasource2.close();
    			} 
                
                Intent intent35 = new Intent(CriditActivity.this, WebViewActivity.class);
            	 
            	 startActivity(intent35);
		
	}
	
	
	/**
	 * Opens the history when the show flag is "1". Otherwise it opens ToCriditActivity with a
	 * toast asking for data. This screen closes either way.
	 */
	public void go_History(View view) 
	{
		Intent intent25;
		
		if (SHOW_CRIDIT_PREF.equals("1")){
			intent25 = new Intent(this, CriditHistoryActivity.class);
		}
		else
		{
			intent25 = new Intent(this, ToCriditActivity.class);
			Context context = this;
		    CharSequence text = getString(R.string.plPutData);
		    int duration = Toast.LENGTH_LONG;
		    
		    Toast toast = Toast.makeText(context, text, duration);
		    toast.show();
		}
	      startActivity(intent25);
	      finish();
		
	}
	
	

	/**
	 * Reloads preferences, which can also open MainActivity, then opens PreferencesActivity and
	 * closes this screen.
	 */
	public void go_preferences(View view) 
	{
		 Intent intent25;
		 intent25 = new Intent(this, PreferencesActivity.class);
		 
		 Refresh_Preferences();
		 
		 startActivity(intent25);
		 	  
		  
	      finish();
		  
	}
	
	/**
	 * Opens MoreActivity and closes this screen, without reloading preferences.
	 */
	public void go_more(View view) 
	{
		 Intent intent25;
		 intent25 = new Intent(this, MoreActivity.class);
		 
		 startActivity(intent25);
		 	  
		  
	      finish();
		  
	}
	
	/**
	 * Same as go_account, but with no View argument, so other methods can call it.
	 */
	public void go_account_funkt() 
	{
		
		try{
    		datasource22 = new TempCursorDbAdapter(this);
    		try{
    			datasource22.open();
    			datasource22.deleteAllTempWebDataCurs();
    			datasource22.createTempWebDataCurs("https://www.prepaid-shop.example/login.php?tpl=mobile_app&",null,null,null,null);  
    			}
    		catch(SQLiteException e){}
    		}
    		finally{
    			datasource22.close();
    			} 
                Intent intent35 = new Intent(CriditActivity.this, WebViewActivity.class);
            	 
            	 startActivity(intent35);
		
	}
	
	
	/**
	 * Picks the login route from a fresh read of the login row, then closes this screen.
	 */
	public void go_login(View view) 
	{ 
		
				try{
					
					datasource4 = new LoginDbAdapter(this);
					try{
						datasource4.open();
						loginCursor = datasource4.fetchAllLogin();
						Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
						Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
						Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
						Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
						Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
						Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
						Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
						
					}
					catch(SQLiteException e){}
				}
				finally{
					datasource4.close();
					loginCursor.close();
				} 
				
				// With no stored link, when already logged in, or when the link status is "0", the
				// account page opens directly.
				if (
						(Link_Login.equals("null"))||
						(Link_Login.equals(""))||
						
						(Login_Status.equals("1"))||
						(Link_Login_Status.equals("0"))
)
				{
					Refresh_Preferences();
					go_account_funkt();
				}
				
				
				
				else
				{
				
					// A password status that is empty or "null" leads to EditLoginActivity.
					if (
						( Pw_Status.equals("null"))||
						( Pw_Status.equals(""))
			)
				{
			
					 Intent intent25;
					  intent25 = new Intent(this, EditLoginActivity.class);
					  
					  Refresh_Preferences();
					  
				      startActivity(intent25);
				      
				
				}
				else if (
						( Pw_Status.equals("0") && Login_Status.equals("0"))
					)
					
				{
					Refresh_Preferences();
					// Password status "0" with login status "0" opens the stored link with the
					// mobile template added.
					Start_Url_Web(Link_Login+"&tpl=mobile_app&");
					
				}
				
				else if (
						(Pw_Status.equals("1"))||
						
						(Login_Status.equals("0")))
					
				{
					// Password status "1", or login status "0" with some other password status
					// such as "2", opens LoginActivity.
					Intent intent = new Intent(this, LoginActivity.class);
					
		      
		      Refresh_Preferences();
		          startActivity(intent);
		          
				}
		         
				}
				
		         // Runs on every path, even when no branch starts anything. For example, link
		         // status "1", login status "2" and password status "2" just close the screen.
		         finish();
	    
	 }
	
	/**
	 * Puts the cart address in the temp web row, reloads preferences, opens WebViewActivity and
	 * closes this screen.
	 */
	public void go_cart(View view) 
	{
		
		
		try{
    		datasource2 = new TempCursorDbAdapter(this);
    		try{
    			datasource2.open();
    			datasource2.deleteAllTempWebDataCurs();
    			datasource2.createTempWebDataCurs("https://www.prepaid-shop.example/shopping_cart.php?tpl=mobile_app&",null,null,null,null);  
    			}
    		catch(SQLiteException e){}
    		}
    		finally{
    			datasource2.close();
    			} 
                Intent intent355 = new Intent(CriditActivity.this, WebViewActivity.class);
            	 Refresh_Preferences();
            	 
            	 startActivity(intent355);
            	 
            	 finish();
		
	}
	
}
