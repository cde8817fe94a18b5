/*
 * Hosts the shop's mobile web pages in a WebView and turns certain links into native actions:
 * writing local database tables, switching activities, downloading order files and starting a
 * top-up by phone call or SMS. The URL to show is read from a temporary web table, given the
 * mobile template and language parameters, and loaded. MyWebViewClient then intercepts each
 * navigation, branches on the URL text and mostly records the visited URL back into that table
 * through Put_Url_Web. Login state lives in a login table; each write shown here deletes and
 * recreates its row, and each read caches the columns in the Pw_, Link_ and Login_ fields.
 * Download links run on a worker thread that reports through the volatile redirect field while the
 * UI thread polls it and then reloads the stored URL via GetWeb.
 */
package com.mobile.charge.aufladekarten24;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Suppresses the lint warning for enabling JavaScript in the WebView and the deprecation warnings
 * for older APIs used throughout, such as Time and ProgressDialog.
 */
@SuppressLint("SetJavaScriptEnabled")
@SuppressWarnings("deprecation")
public class WebViewActivity extends Activity 
{
	/**
	 * Request code passed to startActivityForResult when call() launches the phone call intent.
	 */
	private static final int RET_SEND_REQUEST = 1;
	WebView web;
	Time  now;
	String Url_Chec,filename;
	/**
	 * Shared between the download worker threads and the UI thread's polling loop, and volatile so
	 * the loop sees updates. Values used: empty while the worker runs, yes when the server
	 * answered with a waiting page, End once the order history URL was stored.
	 */
	volatile String redirect="";
	Cursor c;
	File myNewFolder4;
	/**
	 * Three days in milliseconds: 3*24*60*60*1000 = 259,200,000, which still fits in the int
	 * arithmetic done before widening to long.
	 */
	private static final long TIME_WAIT = 3*24*60*60*1000;
	private static final String TAG = "WebViewtActivity";
	LinearLayout mainLayout,mainLayout2;
	Boolean background_stat=false;
	ProgressDialog pd;
	/**
	 * Cache of the login table's columns; every method that reads the login row overwrites all of
	 * them, so they hold whatever the last read found.
	 */
	String Pw_Login,Link_Login,Login_Status,Login_Time,Login_Remember,Link_Login_Status,Pw_Status;
	/**
	 * Full display height in pixels, compared with the root layout height to detect the soft
	 * keyboard; refreshed on configuration change.
	 */
	int mHeight = 0;
	private ProductsDbAdapter datasource22;
	Cursor c2,c3,c4;
	/**
	 * Last uncollapsed heights of the menu and logo bars, restored when the keyboard closes.
	 */
	int Menu_Height =0,logo_height=0;
	
	private TempCursorDbAdapter datasource3,datasource2,dbHelper2;
	private CategoriesDbAdapter datasource;
	private LoginDbAdapter datasource4;
	Context context;
	String Cat_Id,Cat_Cridit_Charge;
	
	


	/**
	 * The first page load runs off the UI thread only when a connection exists; otherwise a dialog
	 * appears whose OK button closes the activity. mHeight is measured before the layout listener
	 * is added, so the first layout callback already has a screen height to compare with.
	 */
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_view);
		web = (WebView) findViewById(R.id.webView1);
		dbHelper2 = new TempCursorDbAdapter(this);
		pd = new ProgressDialog(this);
		pd.setMessage(getString(R.string.text_wait_load));
		if (Util.getConnectivityStatus(WebViewActivity.this)) 
		{	
			OpenWebSiteInWebView opensite	= new OpenWebSiteInWebView();
			opensite.execute();
		}
		else
		{
			ShowAirplaneDialog();
		}
		// Watch the layout height to detect the soft keyboard
		mainLayout = (LinearLayout) findViewById(R.id.myweb_view);
		mHeight=getHeightScreen(this)  ;
		ViewTreeObserver observer = mainLayout.getViewTreeObserver();
		if ( observer!= null) 
		{
		   observer.addOnGlobalLayoutListener(mLayoutListener);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Back steps through WebView history while there is any and otherwise falls through to default
	 * handling; the menu key opens MoreActivity instead of an options menu. Keys not handled here
	 * go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    boolean handled = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) 
	    {
	        web.goBack();
	        handled = true;
	    }
	    if (keyCode == KeyEvent.KEYCODE_MENU) 
	    {
            Intent intent35 = new Intent(WebViewActivity.this, MoreActivity.class);
			startActivity(intent35); 
			handled = true;
	    }
	    if (!handled) 
	    {
	        handled =  super.onKeyDown(keyCode, event);
	    }
	    return handled;
	}
	public void ShowAirplaneDialog()
	   {
		  new AlertDialog.Builder(this)
		   
		  .setTitle(getString(R.string.app_name))
		  .setIcon(R.drawable.no_network)
		  .setMessage(getString(R.string.msgNoNet))
		  .setPositiveButton(android.R.string.ok, dlgfinish) 
		  .show();
	   }
	   /**
	    * Closes the activity when the no-network dialog is confirmed, so the user does not stay on
	    * an empty WebView.
	    */
	   DialogInterface.OnClickListener dlgfinish	=		new DialogInterface.OnClickListener()
	    {
	     public void onClick(DialogInterface dialog, int which) 
	     {
	    	 finish();
	     }
	    };
	    /**
	     * mHeight must follow rotation; otherwise the keyboard check would compare against the
	     * previous orientation's height.
	     */
	    @Override
	    public void onConfigurationChanged(Configuration newConfig) 
	    {
	      super.onConfigurationChanged(newConfig);
	      mHeight=getHeightScreen(this)  ;
	    }	    
	    public static int getHeightScreen(Context context)
	    {
	      return getDisplayMetrics(context).heightPixels;
	    }	    
	    /**
	     * Metrics come from the window manager's default display, so the height is the whole
	     * screen rather than the activity's content area.
	     */
	    private static  DisplayMetrics getDisplayMetrics(Context context)
	    {
	     DisplayMetrics displayMetrics = new DisplayMetrics();
	     WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
	     wm.getDefaultDisplay().getMetrics(displayMetrics);
	     return displayMetrics;
	    }  
		/*Get WebSite from data base */  
	    public void GetWeb()
	    {
			try 
			{
				dbHelper2 = new TempCursorDbAdapter(this);
				dbHelper2.open();
				try
				{
				 c2 = dbHelper2.fetchAllTempWebDataCurs();
				 Url_Chec=c2.getString(c2.getColumnIndex("chec_url"));
				}catch (SQLiteException mSQLException)
				{
				}
			} 
			finally 
			{
				dbHelper2.close();
				c2.close();
			}
			// A fresh client with JavaScript enabled is installed on each call, so links keep
			// passing through shouldOverrideUrlLoading.
			web = (WebView) findViewById(R.id.webView1);
		    web.setWebViewClient(new MyWebViewClient(null));		    
			web.getSettings().setJavaScriptEnabled(true);
			// The app_lang resource holds a token that these replacements turn into a language
			// query parameter; the French form carries its own trailing &.
			String App_Lang	= getString(R.string.app_lang);
			App_Lang = App_Lang.replace("4l5u6de", "language=de");
			App_Lang = App_Lang.replace("2e3r4en", "language=en");
			App_Lang = App_Lang.replace("8m5n7fr", "language=fr&");
			if (!Url_Chec.contains("tpl=mobile_app") && (Url_Chec.contains("://aufladekarten24.de") || Url_Chec.contains("://www.aufladekarten24.de"))) 
			{
				if (!Url_Chec.contains("?")) 
				{
					Url_Chec 	= Url_Chec + "?tpl=mobile_app&"+App_Lang;
				}
				else 
				{
					Url_Chec 	= Url_Chec + "&tpl=mobile_app&"+App_Lang;
				}
			}
			else if (!Url_Chec.contains(App_Lang) && (Url_Chec.contains("://aufladekarten24.de") || Url_Chec.contains("://www.aufladekarten24.de"))) 
			{
				Url_Chec 	= Url_Chec + "&"+App_Lang;
			}
			// Connectivity is checked again because this runs on user taps long after onCreate.
			if (Util.getConnectivityStatus(WebViewActivity.this)) 
			{
				web.loadUrl(Url_Chec);
			}
			else
			{
				ShowAirplaneDialog();	
			}
				
	    }
	    /**
	     * Records a URL as the current page: the temporary web table is emptied and one row is
	     * written with the rewritten URL and the cookie string CookieManager holds for it.
	     * String.valueOf turns a missing cookie into the text null. A SQLiteException is
	     * swallowed, and the adapter is closed in every case.
	     */
	    public void Put_Url_Web(String Url_web)
	    {
			try 
			{
				datasource2 = new TempCursorDbAdapter(this);
				CookieManager cookieManager1 = CookieManager.getInstance(); 
				String auth2 = String.valueOf(cookieManager1.getCookie(Url_web));
				String App_Lang	= getString(R.string.app_lang);
				App_Lang = App_Lang.replace("4l5u6de", "language=de");
				App_Lang = App_Lang.replace("2e3r4en", "language=en");
				App_Lang = App_Lang.replace("8m5n7fr", "language=fr&");
				if (!Url_web.contains("tpl=mobile_app") && (Url_web.contains("://aufladekarten24.de") || Url_web.contains("://www.aufladekarten24.de"))) 
				{
					if (!Url_web.contains("?")) 
					{
						Url_web 	= Url_web + "?tpl=mobile_app&"+App_Lang;
					}
					else 
					{
						Url_web 	= Url_web + "&tpl=mobile_app&"+App_Lang;
					}
				}
				else if (!Url_web.contains(App_Lang) && (Url_web.contains("://aufladekarten24.de") || Url_web.contains("://www.aufladekarten24.de"))) 
				{
					Url_web 	= Url_web + "&"+App_Lang;
				}
				try
				{
					datasource2.open();
					datasource2.deleteAllTempWebDataCurs();
					datasource2.createTempWebDataCurs(Url_web, null,null,
												  null,auth2);
				}
				catch (SQLiteException mSQLException)
				{
				}
		
			} finally 
			{
				datasource2.close();
			}
	    }
	    /**
	     * Same storing as Put_Url_Web, but the URL is kept exactly as given, without template or
	     * language parameters.
	     */
	    public void Put_Url_Ext_Web(String Url_web)
	    {
			try 
			{
				datasource2 = new TempCursorDbAdapter(this);
				CookieManager cookieManager1 = CookieManager.getInstance(); 
				String auth2 = cookieManager1.getCookie(Url_web).toString();
				try
				{
					datasource2.open();
					datasource2.deleteAllTempWebDataCurs();
					datasource2.createTempWebDataCurs(Url_web, null,null,
												  null,auth2);
				}
				catch (SQLiteException mSQLException)
				{
				}
		
			} finally 
			{
				datasource2.close();
			}
	    }
		//db - Get the charge code of a provider by name
		public String get_Pin_Charger(String MyCat_Name) 
		{
			    try 
				{
			    	datasource = new CategoriesDbAdapter(this);
			    	datasource.open();
			    	String country_iso=Util.get_Operator_country_iso(this);
					c = datasource.fetchMyProviderFromName(MyCat_Name,country_iso);
					if (c.getCount() > 0) 
					{
						// Get db data
						String Cat_Title =c.getString(c.getColumnIndex("categories_name"));
						Cat_Title =Cat_Title.replace("Prepaid Guthaben aufladen", "");
						String Cat_Icon =c.getString(c.getColumnIndex("categories_image"));
						String Cat_Id=c.getString(c.getColumnIndex("categories_id"));
						String Cat_Chec=c.getString(c.getColumnIndex("categories_cridit_chec"));
						Cat_Cridit_Charge=c.getString(c.getColumnIndex("categories_cridit_load"));
					}
				} catch (SQLiteException mSQLException)
				{
				}
				finally 
				{
					if ( datasource!=null)
				    datasource.close();
					if (c != null)
				    c.close();
				}
			    return Cat_Cridit_Charge;
		}
		// ------------ send sms start methods
		private void sendSMS_ext(String phoneNumber, String message)
		{
			    SmsManager sms = SmsManager.getDefault();
			    sms.sendTextMessage(phoneNumber, null, message, null, null);        
		}
		/**
		 * Starts a call to the given number with ACTION_CALL, which dials directly instead of
		 * opening the dialer. Any exception while building or starting the intent sets
		 * RESULT_CANCELED, closes this screen and opens ToCriditActivity.
		 */
		protected void call(String phoneNumber) 	
		{	
			try
		      {
				 Intent Launchcall = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phoneNumber));
				 startActivityForResult(Launchcall, RET_SEND_REQUEST);

		         // When the activity is embedded in a parent, the result has to be set on the
		         // parent.
		         if (getParent() == null) 
		         {
		            setResult(Activity.RESULT_OK, Launchcall);
		         } else
		         {
		            getParent().setResult(Activity.RESULT_OK, Launchcall);
		        }
		      }
		      catch (Exception ex) 
		      {
		         this.setResult(RESULT_CANCELED);
		         Intent intent= new Intent(WebViewActivity.this, ToCriditActivity.class);
		 		finish();
		 		startActivity(intent); 
		      }	
		}
	    //db - Put value as Direct Url link	    
	    public void Put_Direct_Link(String Direct_Link) 
	    {
		    try 
			{
		    	datasource4 = new LoginDbAdapter(this);
		    	try 
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login =c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status =c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login =c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status =c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status =c4.getString(c4.getColumnIndex("login_status"));
					Login_Time=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember=c4.getString(c4.getColumnIndex("login_remember"));
					datasource4.deleteAllLogin();
					Time now = new Time();
					datasource4.createLogin_all(now.toString(),Direct_Link,Link_Login_Status,Pw_Login,Pw_Status, 
										  Login_Status,Login_Remember);
				} catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource4.close();
			}
	    }
	    //db - Get value as Direct Url link	    
	    public String Get_Direct_Link() 
	    {
		    try 
			{
		    	datasource4 = new LoginDbAdapter(this);
		    	try 
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login =c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status =c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login =c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status =c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status =c4.getString(c4.getColumnIndex("login_status"));
					Login_Time=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember=c4.getString(c4.getColumnIndex("login_remember"));
					    
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource4.close();
				if (c4 != null)
					c4.close();
			}
		    return Link_Login;
	    }
	    //db - Get data stat as Direct Url iq - 1 or null
	    public String Get_Link_Login_Status() 
	    {
		    try 
			{
		    	datasource4 = new LoginDbAdapter(this);
		    	try 
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login	=c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status 	=c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login 				=c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status 		=c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status 			=c4.getString(c4.getColumnIndex("login_status"));
					Login_Time				=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember			=c4.getString(c4.getColumnIndex("login_remember"));
					    
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource4.close();
				if (c4 != null)
					c4.close();
			}
		    return Link_Login_Status;
		    
	    }
	    //db - Get data stat as Login iq - 0 or 1
	    public String Get_Login_Status() 
	    {
		    try 
			{
		    	datasource4 = new LoginDbAdapter(this);
		    	try 
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login	=c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status 	=c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login 				=c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status 		=c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status 			=c4.getString(c4.getColumnIndex("login_status"));
					Login_Time				=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember			=c4.getString(c4.getColumnIndex("login_remember"));
					    
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource4.close();
				if (c4 != null)
					c4.close();
			}
		    return Login_Status;
		    
	    }
	    //db - Get data stat as Pw_Status iq - 0 or 1
	    public String Get_Pw_Status() 
	    {
		    try 
			{
		    	datasource4 = new LoginDbAdapter(this);
		    	try 
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login	=c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status 	=c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login 				=c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status 		=c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status 			=c4.getString(c4.getColumnIndex("login_status"));
					Login_Time				=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember			=c4.getString(c4.getColumnIndex("login_remember"));
					    
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource4.close();
				if (c4 != null)
					c4.close();
			}
		    return Pw_Status;
		    
	    }
	    //db - Mark the user as logged out
	    public void Put_Log_Out() 
	    {
		    try 
			{
		    	datasource4 = new LoginDbAdapter(this);
		    	try 
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login		=c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status 		=c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login 				=c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status 		=c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status 			=c4.getString(c4.getColumnIndex("login_status"));
					Login_Time				=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember			=c4.getString(c4.getColumnIndex("login_remember"));
					datasource4.deleteAllLogin();
					Time now = new Time();
					datasource4.createLogin_all(now.toString(),Link_Login,Link_Login_Status,Pw_Login,Pw_Status, 
								  "0",Login_Remember);
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource4.close();
			}
	    }
	    //db - Mark the user as logged in
	    public void Put_Log_In() 
	    {
		    try 
			{
		    	datasource4 = new LoginDbAdapter(this);
		    	try 
				{
					datasource4.open();
					c4 = datasource4.fetchAllLogin();
					Pw_Login		=c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status 		=c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login 				=c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status 		=c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status 			=c4.getString(c4.getColumnIndex("login_status"));
					Login_Time				=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember			=c4.getString(c4.getColumnIndex("login_remember"));
			    	datasource4.deleteAllLogin();
					Time now = new Time();
					datasource4.createLogin_all(now.toString(),Link_Login,Link_Login_Status,Pw_Login,Pw_Status, 
								  "1",Login_Remember);
			    } catch (SQLiteException mSQLException)
				{
				}
		    
			} finally 
			{
				datasource4.close();
			}
	    }
	    //db - get categories id from db product=>categories
	    public void Put_Prod_id(String Prod_id) 
	    {
		    try 
			{
		    	datasource22 = new ProductsDbAdapter(this);
		    	datasource22.open();
					c = datasource22.fetchAllProductes_by_ID(Prod_id);
					Cat_Id 		=c.getString(c.getColumnIndex("pcategories_id"));
			    
		    } catch (SQLiteException mSQLException)
				{
				} 
				finally 
				{
					datasource22.close();
					c.close();
					Put_Cat_id(Cat_Id);
				}
	    }
	    
	    //db - Put Categories id to the db 
	    public void Put_Cat_id(String Cat_id) 
	    {
		    try 
			{
		    	datasource3 = new TempCursorDbAdapter(this);
		    	try 
				{
					datasource3.open();
					datasource3.deleteAllTempWebDataCurs();
					datasource3.createTempWebDataCurs(null, null,Cat_id,null,null);
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource3.close();
			}
	    }
	    
	    //db - go to Main system tab : Charge Handy
	    public void Put_Main_Tab_Charge() 
	    {
		    try 
			{
		    	datasource2 = new TempCursorDbAdapter(this);
		    	try 
				{
					datasource2.open();
					datasource2.deleteAllTempHandyDataCurs();
					datasource2.createTempHandyDataCurs("prod", "/-/", "prod");
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource2.close();
			}
	    }
	    public void go_SMS_send(String SmS_text)
	    {
		    ContentValues values = new ContentValues();
		    values.put("address", "AufladeKarten24");
		    values.put("body", SmS_text);
		    
		    getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	    }
	    /**
	     * Refreshes the login button: any login_status other than 1 shows the login icon and text,
	     * 1 shows the account icon and text. Runs from onResume and after each page finishes.
	     */
	    public void go_Chec_Login()
	    {
			get_login();
			if (!Login_Status.equals("1")) 
			{
				Button b = (Button) findViewById(R.id.button3);
				b.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.icon054, 0,0 );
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
	     * Reads every login column into the cache fields without returning anything; go_Chec_Login
	     * relies on Login_Status being set here.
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
					Pw_Login	=c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status 	=c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login 				=c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status 		=c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status 			=c4.getString(c4.getColumnIndex("login_status"));
					Login_Time				=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember			=c4.getString(c4.getColumnIndex("login_remember"));
				} catch (SQLiteException mSQLException)
				{
				} 
			} finally 
			{
				datasource4.close();
				c4.close();
			}
	    }
	  @Override
		protected void onResume() {
			super.onResume();
			go_Chec_Login();
		}
		/**
		 * Returns to the previous screen simply by closing this one.
		 */
		public void go_home(View view) 
		{   
			finish();
		}
		/**
		 * Writes the handy row with // in the middle and closes this activity; finish sits in
		 * finally, so it runs even after a database error.
		 */
		public void go_get_provider(View view) 
		{   
			Intent intent= new Intent(WebViewActivity.this, ProviderActivity.class);
			try 
			{
				datasource3 = new TempCursorDbAdapter(this);
				try 
				{
					datasource3.open();
					datasource3.deleteAllTempHandyDataCurs();
					datasource3.createTempHandyDataCurs("prod", "//", "prod");
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource3.close();
				finish();
			}
		}
		/**
		 * MoreActivity replaces this screen instead of stacking on top of it.
		 */
		public void go_more(View view) 
		{   
	       Intent intent25 = new Intent(WebViewActivity.this, MoreActivity.class);
	       startActivity(intent25);
	       finish();
		}
		/**
		 * Stores the cart URL with the template already set and shows it; GetWeb then takes its
		 * language-only branch and appends & and the language after the trailing &.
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
					datasource2.createTempWebDataCurs("https://www.aufladekarten24.de/shopping_cart.php?tpl=mobile_app&", null,null,null,null);
			    } catch (SQLiteException mSQLException)
				{
				} 
		    
			} finally 
			{
				datasource2.close();
			}
			GetWeb();
		}
		
		/**
		 * Chooses where the login button leads, first match wins. No stored direct link (empty or
		 * the text null), already logged in, or link status 0 opens the login page here. Otherwise
		 * an empty or null password status opens EditLoginActivity. Password status 0 with login
		 * status 0 loads the stored direct link with the template appended. Failing those,
		 * password status 1 or login status 0 replaces this screen with LoginActivity; any other
		 * combination does nothing.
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
					Pw_Login	=c4.getString(c4.getColumnIndex("login_pw"));
					Pw_Status 	=c4.getString(c4.getColumnIndex("login_pw_status"));
					Link_Login 				=c4.getString(c4.getColumnIndex("login_link"));
					Link_Login_Status 		=c4.getString(c4.getColumnIndex("login_link_status"));
					Login_Status 			=c4.getString(c4.getColumnIndex("login_status"));
					Login_Time				=c4.getString(c4.getColumnIndex("login_time"));
					Login_Remember			=c4.getString(c4.getColumnIndex("login_remember"));
			    } catch (SQLiteException mSQLException)
				{
				} 
			} finally 
			{
				datasource4.close();
			}
			if ((Link_Login.equals("null")||Link_Login.equals("")) || Login_Status.equals("1") || Link_Login_Status.equals("0"))
			{				
				Put_Url_Web("https://www.aufladekarten24.de/login.php?tpl=mobile_app&");
				GetWeb();
			}
			else if ((Pw_Status.equals("null") || Pw_Status.equals(""))) 
			{
				Intent intent = new Intent(WebViewActivity.this, EditLoginActivity.class);
		    	startActivity(intent);
			}
			else if ((Pw_Status.equals("0")) && (Login_Status.equals("0"))) 
			{
				Put_Url_Web(Link_Login+"&tpl=mobile_app&");
				GetWeb();
			}
			else
			{
				if (Pw_Status.equals("1") || Login_Status.equals("0"))  
				{   
					Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
			    	startActivity(intent); 
			    	finish();
		    	}
			}
		}
	    /*****************************OPEN WebSite**************************/
		
		private class OpenWebSiteInWebView extends AsyncTask<String, Void, String> {
			/**
			 * No setup happens before the read; the progress dialog is shown by the client's
			 * onLoadResource once loading starts.
			 */
			@Override
			protected void onPreExecute() 
			{
				
			}

		    @SuppressWarnings("unused")
			Cursor c33;
			
			@SuppressLint("SetJavaScriptEnabled")
			protected String doInBackground(String... params) 
			{
				// Uses the dbHelper2 adapter created in onCreate; it is closed after the read
				// whether or not the read failed.
				dbHelper2.open();
				try
				 {
				 c33 = dbHelper2.fetchAllTempWebDataCurs();
				 Url_Chec=c33.getString(c33.getColumnIndex("chec_url"));
				 }catch (SQLiteException mSQLException)
					{
						 dbHelper2.close();
					}
				 dbHelper2.close();
				 c33.close();
				// Check Mobil_App
				String App_Lang	= getString(R.string.app_lang);
				App_Lang = App_Lang.replace("4l5u6de", "language=de");
				App_Lang = App_Lang.replace("2e3r4en", "language=en");
				App_Lang = App_Lang.replace("8m5n7fr", "language=fr&");
				if (!Url_Chec.contains("tpl=mobile_app") && (Url_Chec.contains("://aufladekarten24.de") || Url_Chec.contains("://www.aufladekarten24.de"))) 
				{
					if (!Url_Chec.contains("?")) 
					{
						Url_Chec 	= Url_Chec + "?tpl=mobile_app&"+App_Lang;
					}
					else 
					{
						Url_Chec 	= Url_Chec + "&tpl=mobile_app&"+App_Lang;
					}
				}
				
				return null;
			}
 
			
			@Override
			protected void onPostExecute(final String mChec) 
			{	 
				// Checked again because connectivity may have changed during the background read;
				// when offline nothing is loaded.
				if (Util.getConnectivityStatus(WebViewActivity.this)) 
				{
					web = (WebView) findViewById(R.id.webView1);
				    web.setWebViewClient(new MyWebViewClient(null));
					web.getSettings().setJavaScriptEnabled(true);
					web.loadUrl(Url_Chec);
					
				}
				
			
			}
			
		}
		/**
		 * Routes every navigation a page starts. The constructor stores whatever context it gets,
		 * null at both call sites here, while the methods below use the activity's own members.
		 */
		class MyWebViewClient extends WebViewClient
		{
			private Context context;

		public MyWebViewClient(Context context)
			{
				this.context=context;
			}
			
			private TempCursorDbAdapter datasource3;



			// Open demend Url
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, String url1)
			{
				boolean ret = true; 
				String url =url1;
				String Url_s;
				// Offline, a placeholder page replaces the content and the dialog offers to close;
				// returning false lets the WebView go on with the original request.
				if (!Util.getConnectivityStatus(WebViewActivity.this)) 
				{
					String summary = "<html><body>Aufladekarten24</body></html>";
					web.loadData(summary, "text/html", null);
					ShowAirplaneDialog();
					ret = false;
				}
				else 
				{

					String App_Lang	= getString(R.string.app_lang);
					App_Lang = App_Lang.replace("4l5u6de", "language=de");
					App_Lang = App_Lang.replace("2e3r4en", "language=en");
					App_Lang = App_Lang.replace("8m5n7fr", "language=fr&");
					if (!url.contains("tpl=mobile_app") && (url.contains("://aufladekarten24.de") || url.contains("://www.aufladekarten24.de"))) 
					{
						if (!url.contains("?")) 
						{
							Url_s 	= url + "?"+App_Lang+"&tpl=mobile_app";
							url=Url_s;
						}
						else 
						{
							Url_s 	= url + "&"+App_Lang+"&tpl=mobile_app";
							url=Url_s;
						}
					}
					else if (!url.contains(App_Lang) && (url.contains("://aufladekarten24.de") || url.contains("://www.aufladekarten24.de"))) 
					{
						Url_s 	= url + "&"+App_Lang;
						url=Url_s;
					}
		    		// Zoom is switched off for each handled URL; only the payment branch turns it
		    		// back on.
		    		view.getSettings().setSupportZoom(false);
		    		view.getSettings().setBuiltInZoomControls(false);
		    		// On the login page the stored state decides. Logged in, or logged out with a
		    		// stored link: link status 1 with password status 0 loads the stored link
		    		// instead, link status 1 with password status 1 opens LoginActivity, and
		    		// otherwise the stored link loads when link status is the text null (logged
		    		// in) or not 0 (logged out). Any other login state loads the login page
		    		// itself; combinations matching no inner branch load nothing.
		    		if (url.contains("aufladekarten24.de/login.php")&&!url.contains("one_klik.php?url=")) 
					{
		    			if (Get_Login_Status().equals("1")) 
						{
							if (Get_Link_Login_Status().equals("1") && Get_Pw_Status().equals("0")) 
							{
								view.loadUrl(Get_Direct_Link()); 
								Put_Url_Web(Get_Direct_Link());
								ret=true;
							}
							else if (Get_Link_Login_Status().equals("1") && Get_Pw_Status().equals("1")) 
							{
								Intent i = new Intent(WebViewActivity.this, LoginActivity.class);
								startActivity(i);
								finish();
								ret=true;
							}
							
							else if (Get_Link_Login_Status().equals("null") && !Get_Direct_Link().equals("null")) 
							{
								view.loadUrl(Get_Direct_Link());
								Put_Url_Web(Get_Direct_Link());
								ret=true;
							}
						}
						else if (Get_Login_Status().equals("0") && !Get_Direct_Link().equals("null")) 
						{
							if (Get_Link_Login_Status().equals("1") && Get_Pw_Status().equals("0")) 
							{
								view.loadUrl(Get_Direct_Link());
								Put_Url_Web(Get_Direct_Link());
								ret=true;
							}
							else if (Get_Link_Login_Status().equals("1") && Get_Pw_Status().equals("1")) 
							{
								Intent i = new Intent(WebViewActivity.this, LoginActivity.class);
								startActivity(i);
								finish();
								ret=true;
							}
							else if (!Get_Link_Login_Status().equals("0")) 
							{
								view.loadUrl(Get_Direct_Link());
								Put_Url_Web(Get_Direct_Link());
								ret=true;
							}
						}
						else
						{
							view.loadUrl(url); 
							Put_Url_Web(url);
							ret=true;
						}
		    		
					}
					else if (url.equals("http://aufladekarten24.de/?"+App_Lang+"&tpl=mobile_app")||
								url.equals("https://aufladekarten24.de/?"+App_Lang+"&tpl=mobile_app")||
								url.equals("http://aufladekarten24.de/index.php?"+App_Lang+"&tpl=mobile_app")||
								url.equals("https://aufladekarten24.de/index.php?"+App_Lang+"&tpl=mobile_app")
							) 
					{
						finish();
						ret=true;
					}
					else if (url.equals("https://www.sofort.com/payment/multipay/go/abort")
							||url.contains("sofort.com/payment/multipay/go/abort")
							) 
					{

						view.loadUrl(url); 
						ret=true;
					}
					else if (url.equals("https://www.sofort.com/payment/multipay/go/select_country") 
							|| url.contains("sofort.com") 
							|| url.contains("sofort.de")
							|| url.contains("paypal.com") 
							|| url.contains("paypal.de")
							) 
					{
			    		view.setInitialScale(1);
			    		view.getSettings().setUseWideViewPort(true);
			    		view.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			    		view.setScrollbarFadingEnabled(false);
			    		view.getSettings().setSupportZoom(true);
			    		view.getSettings().setBuiltInZoomControls(true);

						view.loadUrl(url);
						ret=true;
					}
					else if (url.contains("_popupCatalog"))
					{
						Intent i = new Intent(WebViewActivity.this, ProviderActivity.class);
						startActivity(i);
					}
					else if (url.contains(":::"))
					{
			    		String SplitVal=":::";
				    	String[] Block = url.toString().split(SplitVal);
						String Block_id = Block[1].toString();
						
						if (Block_id.contains(".html"))
						{
							String[] Block44 = Block_id.toString().split(".html");
							Block_id = Block44[0].toString();
						}
						else
						{
							 Block_id ="1";
						}
						Put_Cat_id(Block_id);
						Put_Main_Tab_Charge();
						finish();
					}
					else if (url.contains("::") && url.contains(".html"))
					{
						if (url.contains("{"))
						{
							String SplitVal="::";
				     		String Block_id = "";
				    		String[] Block = url.toString().split(SplitVal);
							 Block_id = Block[1].toString();
							if (Block_id.contains("{"))
							{
						    	String[] Block44 = Block_id.toString().split("\\{");
								Block_id = Block44[0].toString();
							}
							else
							{
								Block_id ="1";
							}
							Put_Prod_id(Block_id);
						}
						else 
						{
							String SplitVal="::";
					     	String Block_id = "";
					    	String[] Block = url.toString().split(SplitVal);
							 Block_id = Block[1].toString();
							if (Block_id.contains(".html"))
							{
						    	String[] Block44 = Block_id.toString().split(".html");
								Block_id = Block44[0].toString();
							}
							else
							{
							 Block_id ="1";
							}
				    		Put_Prod_id(Block_id);
						}
						Put_Main_Tab_Charge();
						finish();
					}
					
					else if (url.contains("aufladekarten24.de/logoff.php"))
					{
						view.loadUrl(url); 
						Put_Url_Web(url);
						Put_Log_Out();
						ret=true;
					}
					else if (url.contains("aufladekarten24.de/Impressum") || url.contains("aufladekarten24.de/Imprint"))
					{
						Intent mint = new Intent(WebViewActivity.this, AboutMeActivity.class);
						startActivity(mint);
						ret=true;
						if (pd.isShowing())
							pd.dismiss();
					}
					else if (url.contains("aufladekarten24.de/Unsere-AGB") || url.contains("aufladekarten24.de/Conditions-of-Use"))
					{
						Intent mint = new Intent(WebViewActivity.this, AgbActivity.class);
						startActivity(mint);
						ret=true;
						if (pd.isShowing())
							pd.dismiss();
					}
					else if (url.contains("aufladekarten24.de/Privatsphaere-und-Datenschutz") || url.contains("aufladekarten24.de/Privacy-Notice"))
					{
						Intent mint = new Intent(WebViewActivity.this, DatenSchutzActivity.class);
						startActivity(mint);
						if (pd.isShowing())
							pd.dismiss();
						ret=true;
					}
		    		else if (url.contains("aufladekarten24.de/account.php")
		    				||url.contains("aufladekarten24.de/account_history.php")
		    				||url.contains("aufladekarten24.de/shopping_cart.php?lg=th")
							)
					{
						view.loadUrl(url);
						Put_Url_Web(url);
						Put_Log_In();
						ret=true;
					}	
		    		else if (url.contains("aufladekarten24.de/one_klik.php?url=")
							)
					{
						String SplitVal="url=";
						String[] Block = url.toString().split(SplitVal);
						String Block_id = Block[1].toString();
						SplitVal="&end=22";
						Block = Block_id.toString().split(SplitVal);
						Block_id = Block[0].toString();
						Put_Direct_Link(Block_id);
						Intent i = new Intent(WebViewActivity.this, EditLoginActivity.class);
						startActivity(i);
						finish();
						ret=true;
					}
					else if (url.contains("aufladekarten24.de/shopping_cart.php?url=")
							)
					{
						String SplitVal="url=";
						String[] Block = url.toString().split(SplitVal);
						String Block_id = Block[1].toString();
						SplitVal="&end=22";
						Block = Block_id.toString().split(SplitVal);
						Block_id = Block[0].toString();
						Put_Direct_Link(Block_id);
						view.loadUrl(url);
						Put_Url_Web(url);
						ret=true;
					}
					else if (url.contains("aufladekarten24.de/download.php?order=")&& (url.contains("activ=true")))
					{
						M_url=url;
						M_view=view;
						Thread thread = new Thread(new Runnable()
							{
								@SuppressLint("UseValueOf")
								public void run() 
								{
									try
									{
									try 
									{
										CookieManager cookieManager = CookieManager.getInstance();
										// The WebView's cookies are sent so the server sees the
										// same session as the page.
										String auth = cookieManager.getCookie(M_url).toString();
										URL Nourl=new URL(M_url);

									    URLConnection conn = Nourl.openConnection();
									    conn.setRequestProperty("Cookie", auth);
									    conn.setDoOutput(true);
									   conn.connect();
									   now = new Time();
							            	 conn.getHeaderField("Location");
							            	// The file name is the text between the first two
							            	// double quotes, so attachment; filename="12345____ 1
							            	// X Foo 15 - a.pdf" gives 12345____ 1 X Foo 15 -
							            	// a.pdf.
							            	filename=conn.getHeaderField("Content-Disposition").split("\"")[1];
										String	newFolder4 = "/Aufladekarten24/Downloads";
										String	extStorageDirectory4 = Util.get_App_location();
							            myNewFolder4 = new File (extStorageDirectory4 + newFolder4);
										
										// Continuing that example: Block[0] 12345 is the code,
										// filename becomes 1 X Foo 15 - a.pdf, and the text after
										// ' X ' up to ' - ' gives the tariff Foo 15. The listed
										// suffixes and double spaces are removed before the tariff
										// is used to look up the provider's dial code.
										if (filename.toString().contains("____ ")) 
									    {
											String	SplitVal="____ ";
									    	String[] Block = filename.toString().split(SplitVal);
											filename = Block[1].toString();
											
									     	String txtSmS=filename;
											SplitVal=" X ";
									    	String[] Block_x = txtSmS.toString().split(SplitVal);
									    	String Block_44= Block_x[1].toString();  
									    	
									    	txtSmS=Block_44;
											SplitVal=" - ";
									    	String[] Block_t = txtSmS.toString().split(SplitVal);
									    	String Block_tarif= Block_t[0].toString();
									    	
									    	Block_tarif =Block_tarif.replaceAll(" Cash&Go","");
									    	Block_tarif =Block_tarif.replaceAll(" CallNow","");
									    	Block_tarif =Block_tarif.replaceAll("  ","");

									    	String Block_id= Block[0].toString();

									    	String Pin_Charger	= get_Pin_Charger (Block_tarif);

									    	// A German instruction text with the dial code and the
									    	// code goes into the SMS inbox before any call or SMS
									    	// is made.
									    	go_SMS_send("Ihre "+Block_tarif+" AufladeCode:\n"+"Zum aufladen, w\u00e4hlen Sie:\n"+Pin_Charger +" "+ Block_id+" und best\u00e4tigen Sie mit: # ");
									    	try
									    	{
		    						    		String Rout = Uri.encode("#");
									    		String response = Pin_Charger +""+ Block_id+""+ Rout;
												   String Charge_Method = null;
												   // A dial code containing * or # is called as a key
												   // sequence; any other dial code is used as an SMS
												   // recipient.
												   if (Pin_Charger.contains("*")||Pin_Charger.contains("#"))
												   {
													   Charge_Method="Call";
												   }
												   else 
												   {
													   Charge_Method="SMS";
												   }
												   String Data_prefix = Charge_Method;
												   if (Data_prefix.contains("Call")) 
												   {
													   Data_prefix=Data_prefix.replace("Call", "");
												   } 
												   else
												   {
													   if (Data_prefix.contains("SMS")) 
													   {
														   Data_prefix=Data_prefix.replace("SMS", "");
													   }
												   }
												   Data_prefix=Data_prefix.replace(" ", "");
				
													if (!Charge_Method.equals(""))
													{
														try 
														{
														     //number is valid
														    		Long TrMs_id		= Long.parseLong(Block_id);
												   				 if (Charge_Method.equals("Call")) 
												   				 {
												   		    		    try 
												   		    		    { 
												   					    	// Each # is swapped for a marker and then for its
												   					    	// encoded form %23, since a raw # in a tel: URI
												   					    	// would start a fragment. A dial code *100* with
												   					    	// code 123 gives *100*123#, then *100*123%23.
												   					    	String		response_fin = Pin_Charger +""+ Block_id+"#";
												   					    	response_fin = response_fin.replace("#", "mCm");
												   					    	Rout = Uri.encode("#");
												   					    	call(response_fin.replace("mCm", Rout));
												   					    	// Toasts have to be posted to the UI thread because
												   					    	// this code runs on the worker.
												   					    	runOnUiThread(new Runnable() { public void run() { Toast.makeText(WebViewActivity.this, "Recharge in processing...", 1000).show(); } });
												   		    		    }
												   		    		    catch (Exception e) 
												   		    		    {
												
													    		        } 
												   		        }
												   				 else 
												   				 {
												   					if (Charge_Method.equals("SMS")) 
												   					{
												   						 // For an SMS dial code, the code alone is texted to
												   						 // the dial code as recipient.
												   						 sendSMS_ext (Pin_Charger, Block_id);
													   					 runOnUiThread(new Runnable() { public void run() { Toast.makeText(WebViewActivity.this, "Recharge in processing...", 1000).show(); } });
												   		        }
												   				 }
														} 
														catch(NumberFormatException nfe)
														{
														   //not a number
														    runOnUiThread(new Runnable() { public void run() { Toast.makeText(WebViewActivity.this, "Invalid PIN Code !!", 1000).show(); } });
														}
												 }
												 else
												 {
													 runOnUiThread(new Runnable() { public void run() { Toast.makeText(WebViewActivity.this, "Invalid PIN Code !!", 1000).show(); } });
												 }
									    	}
								    	catch (Exception e)
								    	{
											// Any other failure while starting the top-up closes
											// this screen.
											finish();
								    	}
									    }

									    String expandedURL = "";
									    
									   // The response is opened only after the top-up. When the
									   // final URL contains wait, that page is stored and redirect
									   // becomes yes, which skips the order-history step and ends
									   // the UI thread's wait.
									   M_conn	=conn;
									    InputStream in = M_conn.getInputStream();
									    redirect="";
									    expandedURL = M_conn.getURL().toString();
									   
									    if (expandedURL.contains("wait"))
									    {
								        	Put_Url_Web(expandedURL);
								        	redirect="yes";
									    	in.close();
									    }
									    else
									    {
									    	in.close();
									    }
									}
									catch (MalformedURLException e) 
									{
										e.printStackTrace();
									} 
									catch (IOException e1) 
									{
										e1.printStackTrace();
									}
									finally {
									    	// Unless a wait page was found, the text between
									    	// order= and the next & becomes an order history URL
									    	// stored for GetWeb, so
									    	// download.php?order=77&activ=true gives order_id=77.
									    	// Being in finally, this also runs after a failed
									    	// request. Setting End releases the waiting UI thread.
									    	if (!redirect.equals("yes"))
									    		{

									    				File uriNotes = new File(myNewFolder4, filename);
										  		    	String Block_id;
									    	    		String SplitVal="order=";
										    	    	String[] Block = M_url.toString().split(SplitVal);
									    	    		 Block_id= Block[1].toString();
										    	    		SplitVal="\\&";
									    				 Block = Block_id.toString().split(SplitVal);
									    				 Block_id= Block[0].toString();
									    				 Put_Url_Web("https://aufladekarten24.de/account_history_info.php?tpl=mobile_app&order_id="+Block_id);
									    				 redirect="End";
									    		}
									    	}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
						});
						// Reset before starting, so a value left by an earlier download does not
						// end the wait at once.
						redirect="";
						thread.start();
						// Wait until the order page has been resolved
						while (true) 
						{
					     // The loop also ends when the worker has died without setting redirect,
					     // as after an uncaught exception; between checks the UI thread sleeps 100
					     // ms.
					     if (redirect.equals("End")||redirect.equals("yes")||!thread.isAlive())
					    	 break;
						   try { Thread.sleep(100); } catch (InterruptedException e) { }
						}
				         // Shows whatever URL the worker stored last: the wait page, the order
				         // history page, or the earlier one if neither was stored.
				         GetWeb();
				         ret=true;
					}
					else if (url.contains("aufladekarten24.de/download.php?order=")&& !(url.contains("activ=true")))
					{
						M_view=view;
						M_url=url;
						Thread thread = new Thread(new Runnable()
						{
								@SuppressLint("UseValueOf")
								public void run() 
								{
									try
									{
									try 
									{
										CookieManager cookieManager = CookieManager.getInstance();
										String auth = cookieManager.getCookie(M_url).toString();
										URL Nourl=new URL(M_url);

									    URLConnection conn = Nourl.openConnection();
									    conn.setRequestProperty("Cookie", auth);
									    conn.setDoOutput(true);
									   conn.connect();
									   now = new Time();
							            	filename=conn.getHeaderField("Content-Disposition").split("\"")[1];
										String	newFolder4 = "/Aufladekarten24/Downloads";
										String	extStorageDirectory4 = Util.get_App_location();
							            myNewFolder4 = new File (extStorageDirectory4 + newFolder4);
										// fileRoot and myNewFolder4 name the same folder; fileRoot
										// is the one passed to resolveInFolder.
										String 	fileRoot=extStorageDirectory4 + newFolder4;
										
										if (filename.toString().contains("____ ")) 
									    {
											String	SplitVal="____ ";
									    	String[] Block = filename.toString().split(SplitVal);
											filename = Block[1].toString();
											
									     	String txtSmS=filename;
											SplitVal=" X ";
									    	String[] Block_x = txtSmS.toString().split(SplitVal);
									    	String Block_44= Block_x[1].toString();  
									    	
									    	txtSmS=Block_44;
											SplitVal=" - ";
									    	String[] Block_t = txtSmS.toString().split(SplitVal);
									    	String Block_tarif= Block_t[0].toString();
									    	
									    	Block_tarif =Block_tarif.replaceAll(" Cash&Go","");
									    	Block_tarif =Block_tarif.replaceAll(" CallNow","");
									    	Block_tarif =Block_tarif.replaceAll("  ","");

									    	String Block_id= Block[0].toString();

									    	String Pin_Charger	= get_Pin_Charger (Block_tarif);

									    	go_SMS_send("Ihre "+Block_tarif+" AufladeCode:\n"+"Zum aufladen, w\u00e4hlen Sie:\n"+Pin_Charger +" "+ Block_id+" und best\u00e4tigen Sie mit: # ");
									    }


								        // resolveInFolder rejects a server-supplied name that
								        // resolves outside the folder; its IOException is printed
								        // by the catch below.
								        M_f = new FileOutputStream(resolveInFolder(fileRoot, filename));
								        M_in = conn.getInputStream();
								        redirect="";
								        M_conn	=conn;
								        
									    String expandedURL = M_conn.getURL().toString();
									   
									    if (expandedURL.contains("wait"))
									    {
								        	// expandedURL is never reassigned, so the UI-thread
								        	// runnable can capture it; the wait page is both shown
								        	// and stored.
								        	runOnUiThread(new Runnable() { public void run() { M_view.loadUrl(expandedURL); } });
								        	Put_Url_Web(expandedURL);
								        	redirect="yes";
									    		M_f.close();
									    	M_in.close();
									    }
									    else
									    {
									    			// Copies the body in 1024-byte chunks until the
									    			// stream ends.
									    			byte[] buffer = new byte[1024];
									        int len1 = 0;
									        while ( (len1 = M_in.read(buffer)) > 0 ) 
									        {
									              M_f.write(buffer, 0,len1);
									        }
									        M_f.close();
									        M_in.close();
									    }
									}
									catch (MalformedURLException e) 
									{
										e.printStackTrace();
									} 
									catch (IOException e1) 
									{
										e1.printStackTrace();
									}
									finally 
									{
										// Closing again here covers paths where an exception
										// skipped the explicit closes; closeQuietly ignores null,
										// and a second close has no effect on a closed stream.
										closeQuietly(M_f);
										closeQuietly(M_in);
									    	if (!redirect.equals("yes"))
									    		{
									
									    				// The saved file is offered to any app that views
									    				// PDFs; with no such app, the
									    				// ActivityNotFoundException is ignored.
									    				File uriNotes = new File(myNewFolder4, filename);
										  		        Uri path = Uri.fromFile(uriNotes);
										  		      Intent intent = new Intent(Intent.ACTION_VIEW);
										  				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										  				intent.setDataAndType(path, "application/pdf");
										  				try 
										  				{
										  					startActivity(intent);
										  				}
										  				catch (ActivityNotFoundException e1) 
										  				{
										  				}
											  	    	String Block_id;
										    	    		String SplitVal="order=";
											    	    	String[] Block = M_url.toString().split(SplitVal);
										    	    		 Block_id= Block[1].toString();
											    	    		SplitVal="\\&";
										    				 Block = Block_id.toString().split(SplitVal);
										    				 Block_id= Block[0].toString();
										    				 // Same order-history step as the activ=true branch:
										    				 // the order id becomes the stored URL and End
										    				 // releases the wait.
										    				 Put_Url_Web("https://aufladekarten24.de/account_history_info.php?tpl=mobile_app&order_id="+Block_id);
										    				 redirect="End";
										    		}
									    	}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								} 
						});
						redirect="";
						thread.start(); //start download
						// Same polling as the activ=true branch: it stops on End, yes, or a dead
						// worker.
						while (true) 
						{
					     if (redirect.equals("End")||redirect.equals("yes")||!thread.isAlive())
					    	 break;
						   try { Thread.sleep(100); } catch (InterruptedException e) { }
						}
				         GetWeb();
				         ret=true;
					}
		    		else
					{
						view.loadUrl(url); 
						if (url.contains("://aufladekarten24.de") || url.contains("://www.aufladekarten24.de"))
						{
							Put_Url_Web(url);
						}
						ret=true;
					}
					
				}
				return ret;
			}
			
			// Show loader on url load
			public void onLoadResource(WebView view, String url)
			{
				if (!pd.isShowing()) {
	                pd.show();
	            }
	            
			}
			/**
			 * Hides the progress dialog, refreshes the login button from the database and records
			 * the logo's current height.
			 */
			public void onPageFinished(WebView view, String url) 
			{
				System.out.println("on finish");
				if (pd.isShowing()) {
					pd.dismiss();
				}
				go_Chec_Login();
				LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.logo);
				ViewGroup.LayoutParams params2 = rlayout2.getLayoutParams();
				logo_height = rlayout2.getHeight();
			}
		}
		

		/*
		 * Shrink menu and logo while the soft keyboard is shown
		 */
		private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener =new  ViewTreeObserver.OnGlobalLayoutListener() 
		{

				   // Runs on every layout pass. heightDiff is screen height minus root layout
				   // height; above 120 px the keyboard is taken as open. With mHeight 1920, a
				   // layout of 1100 gives 820 and collapses the bars, while 1800 gives exactly 120
				   // and restores them. Because mHeight is the whole display, the difference also
				   // includes screen space the window does not get.
				   public void onGlobalLayout() 
				   {
					    mainLayout2 = (LinearLayout) findViewById(R.id.myweb_view);
						int newheight=mainLayout2.getHeight();
						int heightDiff= mHeight-newheight;
						LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.menu);
						ViewGroup.LayoutParams params = rlayout1.getLayoutParams();
						LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.logo);
						ViewGroup.LayoutParams params2 = rlayout2.getLayoutParams();
						// Heights are cached only while the menu is not collapsed; the collapsed
						// height 1 is below 2, so it never overwrites the saved value.
						if (rlayout1.getHeight()>= 2) 
						{
							Menu_Height = rlayout1.getHeight();
							logo_height = rlayout2.getHeight();
						}
						if (  heightDiff > 120 ) 
						{
							// The menu shrinks to 1 px and the logo to 25 px, and the scroll area
							// is set 3 px below its current height.
							params.height = 1; 
							params2.height = 25;
							
							LinearLayout rlayout3 = (LinearLayout) findViewById(R.id.scrol);
							ViewGroup.LayoutParams params3 = rlayout3.getLayoutParams();
							int ScrolHeight=rlayout3.getHeight();
							params3.height=ScrolHeight-3;
					         rlayout1.setGravity(Gravity.BOTTOM | Gravity.START);    
					    }
						else
						{
							// Restores the cached heights; until a first uncollapsed pass has set
							// them, they are 0.
							params2.height = logo_height;
							params.height = Menu_Height;
					         rlayout1.setGravity(Gravity.END | Gravity.TOP);    
						}
			   }
	    };
	    
	    
		/**
		 * Builds base/name and compares canonical paths, which resolve .. and symbolic links, so
		 * only names that end strictly inside base pass. With base /x/Downloads, the name ../a.pdf
		 * resolves to /x/a.pdf, lacks the /x/Downloads/ prefix and throws.
		 */
		private static File resolveInFolder(String base, String name) throws IOException
		{
			File dir = new File(base);
			File target = new File(dir, name);
			String dirPath = dir.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			if (!targetPath.startsWith(dirPath + File.separator))
			{
				throw new IOException("Invalid file name: " + name);
			}
			return target;
		}

		/**
		 * Closes a stream if there is one and swallows the IOException, so cleanup in finally
		 * cannot replace an earlier exception.
		 */
		private static void closeQuietly(Closeable c)
		{
			if (c == null)
				return;
			try
			{
				c.close();
			}
			catch (IOException e)
			{
			}
		}

		/**
		 * M_ fields carry the URL, view, connection and streams into the download runnables and
		 * let their finally blocks close the streams.
		 */
		String M_url,M_put_url,M_looadurl;
		WebView M_view;
		URLConnection M_conn;
		FileOutputStream M_f;
		InputStream M_in;
	    /**
	     * Background task that logs, sleeps ten seconds on its worker thread and logs again on the
	     * UI thread; it yields no result.
	     */
	    private class TimeoutOperation extends AsyncTask<String, Void, Void> 
	    {

	     @Override
	     protected  Void doInBackground(String... params)
	     {
	          try {
	               Log.i(TAG, "Going to sleep");
	               Thread.sleep(10000);
	          
	          } catch (InterruptedException e) 
	          {
	               e.printStackTrace();
	          }
			return null;
	     }

			@Override
		     protected void onPostExecute(Void util) 
		     {
		          Log.i(TAG, "This is executed after 10 seconds");
		         
		           super.onPostExecute(util);
		     }   
	    }

	 
	 
}
