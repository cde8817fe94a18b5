/*
 * Shows the credit history for one phone number and card category as a time chart, and routes the
 * user to top-up, account, cart and login screens. onCreate first reads the stored preferences
 * row. When its show-credit flag is "1" the header is filled from those preferences; otherwise it
 * is filled from extras set by ToCriditActivity. Either way the chosen number, category id, name
 * and image are copied into the public static SELECT_CRIDIT_ fields, and then openChart loads
 * every stored credit row into two time series. onResume calls go_Chec_Login, which re-reads the
 * login row into string fields and switches one button between account and login, while the
 * navigation handlers write a row into the temp tables through TempCursorDbAdapter before starting
 * or finishing activities.
 */
package com.mobile.charge.aufladekarten24;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class CriditHistoryActivity extends Activity {


	private ListView lvResult;
    private TextView view;
	private LoginDbAdapter datasource4; 
	private PreferencesDbAdapter dbHelper21;
	Cursor preferencesCursor;
	private CriditDbAdapter dbHelper211;
	Cursor criditCursor;
	Cursor loginCursor;
	private String Message = "";
	private String MESSAGE;
 	/**
 	 * Filled from the single login row by get_login and go_login; go_Chec_Login and go_login
 	 * branch on these string values, comparing against "0", "1", "null" and empty.
 	 */
 	String Pw_Login;
 	String Pw_Status;
 	String Link_Login;
 	String Link_Login_Status;
 	String Login_Status;
 	String Login_Time;
 	String Login_Remember;
 	String CRIDIT_VALUE;
 	private TextView view2;
 	private String number;
	/**
	 * Copies of the preferences row read in onCreate. The empty defaults remain when that read
	 * throws SQLiteException, which sends onCreate into the intent-extras branch.
	 */
	String SHOW_CRIDIT_PREF = "";
 	String SHOW_PREFERENCESE_TL_NR = "";
 	String SHOW_PREFERENCESE_CHECKER = "";
 	String SHOW_PREFERENCESIMAGE = "";
 	String SHOW_PREFERENCESNAME = "";
 	String SHOW_PREFERENCESCATID = "";
 	
 	String Toggle_Login_Remember;
 	private static final String TAG = "CriditActivity";
 	private static final int RET_SEND_REQUEST = 1;
 	// three days in milliseconds
 	private static final long TIME_WAIT = 259200000L;
 	private CharSequence  title;
 	private ContentResolver mContentResolver;
 	private Context mContext;
 	/**
 	 * These start as key names, but onCreate overwrites them with the selected number, "CatID="
 	 * plus the category id, the id, the name and the image. Being static, the values are shared by
 	 * every instance and persist until the next onCreate.
 	 */
 	public static String SELECT_CRIDIT_CAT = "com.mobile.aufladekarten24.SELECTCRIDITCAT";
 	public static String SELECT_CRIDIT_CAT_ID = "com.mobile.aufladekarten24.SELECTCRIDITCATID";
 	public static String SELECT_CRIDIT_CAT_NAME = "com.mobile.aufladekarten24.SELECTCRIDITCATNAME";
 	public static String SELECT_CRIDIT_CAT_IMAGE = "com.mobile.aufladekarten24.SELECTCRIDITCATIMAGE";
 	public static String SELECT_CRIDIT_TL_NR = "com.mobile.aufladekarten24.SELECTCRIDITTLNR";
	private SimpleCursorAdapter mRequestAdapter;
	private Cursor mRequestCursor;
	private String mLastRequestTitle;
	private String mLastPhotoUri;
	private String mLastRequestPhoneNumber;
    /**
     * Each navigation handler creates a fresh adapter in one of these fields, writes its temp row
     * and closes it in a finally block.
     */
    private TempCursorDbAdapter datasource2;
    private TempCursorDbAdapter dbHelper2;
    private TempCursorDbAdapter datasource22;
    private BalanceResultParser mBalanceResultParser;
    private static ServiceConnection sc = null;
    Cursor tempCursor;
    private GraphicalView mChart;
    /**
     * Point lists for the chart, filled by openChart. visitsSeries is added to the dataset first,
     * so a click on series index 0 reports it as the top-up amount.
     */
    TimeSeries visitsSeries = new TimeSeries("Aufladebetrag");
    TimeSeries viewsSeries = new TimeSeries("Guthaben");
    

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so the title bar is removed
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cridit_history);

				
    		
    		            // Only SQLiteException is caught. The finally block closes the adapter and
    		            // the cursor, checking the cursor for null in case the fetch never ran.
    		            try {
    						dbHelper21 = new PreferencesDbAdapter(this);
    						dbHelper21.open();
    			            preferencesCursor = dbHelper21.fetchAllPreferences();
    		                String CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_schow_cridit"));
    		                String PREFERENCESE_TL_NR = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_tl_nr"));
    		             	String PREFERENCESE_CHECKER = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_checker"));
    		             	String PREFERENCESIMAGE = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_image"));
    		             	String PREFERENCESNAME = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_name"));
    		             	String PREFERENCESCATID = preferencesCursor.getString(preferencesCursor.getColumnIndex("preferences_cat_id"));
   		            SHOW_CRIDIT_PREF = CRIDIT_PREF;
   		            SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
   		         	SHOW_PREFERENCESE_CHECKER = PREFERENCESE_CHECKER;
   		         	SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
  		         	SHOW_PREFERENCESNAME = PREFERENCESNAME;
  		         	SHOW_PREFERENCESCATID = PREFERENCESCATID;
    						}
    					catch (SQLiteException e)
    					{
    					}
    					finally
    					{
    						dbHelper21.close();
    						if (preferencesCursor != null) preferencesCursor.close();
    		        		}
    		       

    		        		// A flag of "1" takes the header from the saved preferences; any other
    		        		// value, including the empty default, takes it from the extras
    		        		// ToCriditActivity put on the launching intent.
    		        		if(SHOW_CRIDIT_PREF.equals("1")) {
    		        			 
    		        		       getIntent();
    		        		       String selected_cridit_cheker = SHOW_PREFERENCESE_CHECKER;
    		        		       lvResult = (ListView) findViewById(R.id.lvResult);		        		       
    		        		       view = (TextView)findViewById(R.id.textView14);
    		        		       number = selected_cridit_cheker;
    		        		       String selected_phone_nr = SHOW_PREFERENCESE_TL_NR;
    		        			   TextView myTextView = (TextView)findViewById(R.id.textView2);
    		        			   myTextView.setText(selected_phone_nr);
    		        			   TextView myTextView3 = (TextView)findViewById(R.id.textView6);
    		        		       
    		        		       myTextView3.setText(SHOW_PREFERENCESNAME);
    		        		      
    		        		       
    		        		       String Cat_Image = SHOW_PREFERENCESIMAGE;
    		         			   ImageView iv = (ImageView)findViewById(R.id.imageView1);
    		         			   
    		         			  // The cache file name is the last path segment of the image
    		         			  // string, so "x/y/card.png" gives "card.png", which is then
    		         			  // looked up under Aufladekarten24/Media/Cache on external
    		         			  // storage.
    		         			  String [] Block = Cat_Image.toString().split("/");
   		                         String image_name = Block[Block.length-1].toString();    		         			   
    		                     File dir = Environment.getExternalStorageDirectory();
    		                     File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
    		                    // A cached file is decoded directly. Otherwise a value longer than
    		                    // three characters is handed to ImageDownloader with the ImageView
    		                    // as its target, and anything shorter shows the launcher icon.
    		                    if(ImageFile.exists()){
    	    			        	Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
    	    			            iv.setImageBitmap(myBitmap);
    		                    }
    		                    else{
    		                    	 if(Cat_Image.length() > 3){ 
    	    			       	ImageDownloader imageManager3 = new ImageDownloader();
    	    			   		imageManager3.download(Cat_Image, iv);
    	    			   	}else{
    	    			   		iv.setImageResource(R.drawable.ic_launcher);
    	    			   	}
    		                    }
    		                    
    		        					// Publishes the selection into the static fields that
    		        					// go_crdit_charge later passes on.
    		        					SELECT_CRIDIT_TL_NR = SHOW_PREFERENCESE_TL_NR;
    		        					SELECT_CRIDIT_CAT = "CatID=" + SHOW_PREFERENCESCATID;
    		        					SELECT_CRIDIT_CAT_ID = SHOW_PREFERENCESCATID;
    		        					SELECT_CRIDIT_CAT_NAME = SHOW_PREFERENCESNAME;
    		        					SELECT_CRIDIT_CAT_IMAGE = SHOW_PREFERENCESIMAGE;
    		        	                
    		        		       
    		        		} else {
    		        		       
    		        		       // Same steps as the preferences branch, with every value taken
    		        		       // from the extras; the image extra is split directly, so the
    		        		       // caller must have set it.
    		        		       Intent intentselect = getIntent();
    		        		       String selected_cridit_cheker = intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_CAT_CRIDIT_CHEKER);
    		        		       lvResult = (ListView) findViewById(R.id.lvResult);		        		       
    		        		       view = (TextView)findViewById(R.id.textView14);
    		        		       number = selected_cridit_cheker;
    		        		       String selected_phone_nr = intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR);
    		        			   TextView myTextView = (TextView)findViewById(R.id.textView2);
    		        			   myTextView.setText(selected_phone_nr);
    		        			   TextView myTextView3 = (TextView)findViewById(R.id.textView6);
    		        		       String selected_select_cat_name_che = intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_CAT_NAME_CHEC);
    		        		       myTextView3.setText(selected_select_cat_name_che);
    		        		      
    		        		       
    		        		       String Cat_Image = intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_CAT_IMAGE_CHEC);
    		         			   ImageView iv = (ImageView)findViewById(R.id.imageView1);
    		         			   
    		         			  String [] Block = Cat_Image.toString().split("/");
    		                      String image_name = Block[Block.length-1].toString();    		         			   
    		                     File dir = Environment.getExternalStorageDirectory();
    		                     File ImageFile = new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
    		                    if(ImageFile.exists()){
    	    			        	Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
    	    			            iv.setImageBitmap(myBitmap);
    		                    }
    		                    else{
    		                    	 if(Cat_Image.length() > 3){ 
    	    			       	ImageDownloader imageManager3 = new ImageDownloader();
    	    			   		imageManager3.download(Cat_Image, iv);
    	    			   	}else{
    	    			   		iv.setImageResource(R.drawable.ic_launcher);
    	    			   	}
    		                    }
    		                    
    		        					SELECT_CRIDIT_TL_NR = intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_TO_CRIDIT_PHONE_NR);
    		        					SELECT_CRIDIT_CAT = "CatID=" + intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_CAT_ID_CHEC);
    		        					SELECT_CRIDIT_CAT_ID = intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_CAT_ID_CHEC);
    		        					SELECT_CRIDIT_CAT_NAME = intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_CAT_NAME_CHEC);
    		        					SELECT_CRIDIT_CAT_IMAGE = intentselect.getStringExtra(com.mobile.charge.aufladekarten24.ToCriditActivity.SELECT_CAT_IMAGE_CHEC);
    		        		}
    		        		
							// Focus goes to button1 before the chart is built and attached to the
							// chart container.
							findViewById(R.id.button1).requestFocus();
							openChart();
							
				
				
		        		
		        		
        setupActionBar();
        
    }

	
	/**
	 * Loads every credit row from fetchAllSchow_cridits and adds one point per row whose time text
	 * contains "-". It then builds an achartengine time chart with one renderer per series and
	 * attaches it to chart_container. Points are appended to the field series, so each call adds
	 * to whatever they already hold.
	 */
	private void openChart() {
		
		try 
		{
			
			dbHelper211 = new CriditDbAdapter(getBaseContext());
			dbHelper211.open();
			criditCursor = dbHelper211
						.fetchAllSchow_cridits();
			
			if (criditCursor.moveToFirst()) {
			do {
           		String ID = criditCursor.getString(criditCursor.getColumnIndex("_id"));
           		String CRIDIT_TIME = criditCursor.getString(criditCursor.getColumnIndex("schow_cridit_time"));
           		String CRIDIT_VALUE = criditCursor.getString(criditCursor.getColumnIndex("schow_cridit_value"));
        	    String CRIDIT_STATUS = criditCursor.getString(criditCursor.getColumnIndex("schow_cridit_status"));
           		String CRIDITCHECKER = criditCursor.getString(criditCursor.getColumnIndex("schow_cridits_checker"));
           		String CRIDIT_TL_NR = criditCursor.getString(criditCursor.getColumnIndex("schow_cridits_tl_nr"));
           		String CRIDIT_CAT_ID = criditCursor.getString(criditCursor.getColumnIndex("schow_cridits_cat_id"));
       			           			
           			// Rows without "-" in their time text are skipped. For a time shaped like
           			// "A.B.C - rest", the part before " - " is split on the dot, giving A as the
           			// calendar year, B as its month argument and C as the day; the dot is escaped
           			// because split takes a regex.
           			if(CRIDIT_TIME.contains("-")) {
           				String date2 = CRIDIT_TIME.split(" - ")[0].toString();
                     	String [] date3 = date2.split("\\.");
                     	GregorianCalendar gc = new GregorianCalendar(Integer.valueOf(date3[0]),Integer.valueOf(date3[1]),Integer.valueOf(date3[2]));
                        // At the same date, the value column is parsed as a double for the
                        // Guthaben series and the status column for the Aufladebetrag series.
                        viewsSeries.add(gc.getTime(), Double.valueOf(CRIDIT_VALUE));
                        visitsSeries.add(gc.getTime(), Double.valueOf(CRIDIT_STATUS));
           			}
           				
        		} while (criditCursor.moveToNext());	
			}
		} catch (SQLiteException e)
		{
		}
		finally
		{
			// The adapter and cursor are closed whether the loop finished or an SQLiteException
			// ended it.
			dbHelper211.close();
			criditCursor.close();
		}

		// Series order in the dataset fixes the indexes the click handler sees: 0 for
		// Aufladebetrag, 1 for Guthaben.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(visitsSeries);
		dataset.addSeries(viewsSeries);

		// Renderers are matched to series by the order they are added, so white draws
		// Aufladebetrag and yellow draws Guthaben, each with filled circles, a width of 3 and
		// value labels.
		XYSeriesRenderer visitsRenderer = new XYSeriesRenderer();
	    visitsRenderer.setColor(Color.WHITE);
	    visitsRenderer.setPointStyle(PointStyle.CIRCLE);
	    visitsRenderer.setFillPoints(true);
	    visitsRenderer.setLineWidth(3);
	    visitsRenderer.setDisplayChartValues(true);

	    XYSeriesRenderer viewsRenderer = new XYSeriesRenderer();
	    viewsRenderer.setColor(Color.YELLOW);
	    viewsRenderer.setPointStyle(PointStyle.CIRCLE);
	    viewsRenderer.setFillPoints(true);
	    viewsRenderer.setLineWidth(3);
	    viewsRenderer.setDisplayChartValues(true);

	    XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
	    multiRenderer.setChartTitle("Guthaben statistik");
	    multiRenderer.setXTitle("*** Datum ***");
	    multiRenderer.setYTitle("*** Guthaben in € ***");
	    multiRenderer.setZoomButtonsVisible(true);
	    multiRenderer.addSeriesRenderer(visitsRenderer);
	    multiRenderer.addSeriesRenderer(viewsRenderer);

	    LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart_container);
	    // The x axis is labelled with the dd-MMM-yyyy pattern. Clicks are enabled on the renderer
	    // after the view is made, with a selectable buffer of 10 so a touch close to a point still
	    // selects it.
	    mChart = ChartFactory.getTimeChartView(getBaseContext(), dataset, multiRenderer, "dd-MMM-yyyy");
	    multiRenderer.setClickEnabled(true);
	    multiRenderer.setSelectableBuffer(10);

	    mChart.setOnClickListener(new View.OnClickListener() {
	      @Override
		public void onClick(View v) {
	        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
	        // When the last touch was not near any point the selection is null and no toast
	        // appears.
	        SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();
	        if (seriesSelection != null) {

	          int seriesIndex = seriesSelection.getSeriesIndex();
	          String selectedSeries = "Aufladebetrag";
	          if (seriesIndex == 0) {
	            selectedSeries = "Aufladebetrag";
	          } else {
	            selectedSeries = "Guthaben";
	          }

	          // Getting the clicked Date ant the clicked Value  
	          long clickedDateSeconds = (long) seriesSelection.getXValue(); //Use “(long)” only in the X-Axis is with time
	          Date clickedDate = new Date(clickedDateSeconds);		          
	          String strDate = formatter.format(clickedDate);	          
	          // The toast reads as "<series> vom <date> : <value> €", with the value in Double's
	          // default text form, such as 12.5.
	          Double amount = seriesSelection.getValue();

	          // Displaying Toast Message
	          Toast.makeText(getBaseContext(), selectedSeries + " vom " + strDate + " : " + amount + " €", Toast.LENGTH_SHORT).show();
	        }

	      }
	    });

	    chartContainer.addView(mChart);
	}	
	

	
	
	/**
	 * Shows a message titled with the app name; its single OK button cancels the dialog.
	 */
	public void alert(String msg) {
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.app_name))
		.setMessage(msg)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		})
		.show();
	}	
	

	/**
	 * Replaces all temp handy data with one ("prod", "//", "prod") row and leaves. finish sits in
	 * the finally block, so it runs even if the write throws.
	 */
	public void go_get_provider(View view) {
	try {
		datasource2 = new TempCursorDbAdapter(this);
		try
		{
			datasource2.open();
			datasource2.deleteAllTempHandyDataCurs();
			Long id = datasource2.createTempHandyDataCurs("prod", "//", "prod");
		}
		
		catch (SQLiteException e)
		{
		}
	}
	finally
	{
		datasource2.close();
		finish();
	}

	}
	

	/**
	 * Returns by finishing this activity, so whatever is below it on the back stack shows again.
	 */
	public void go_home(View view) {
	Intent MainAct = new Intent(this, MainActivity.class);
	finish();
	}	
	
	
	/**
	 * Passes the static selection to ValuesActivity, after first replacing the temp handy data
	 * with a ("prod", "null", "prod") row, where "null" is a literal string. This activity
	 * finishes after the start.
	 */
	public void go_crdit_charge(View view) {
	Intent i = new Intent(this, com.mobile.charge.aufladekarten24.ValuesActivity.class);
	i.putExtra(SELECT_CRIDIT_TL_NR, SELECT_CRIDIT_TL_NR);
	i.putExtra(SELECT_CRIDIT_CAT, SELECT_CRIDIT_CAT);
	i.putExtra(SELECT_CRIDIT_CAT_ID, SELECT_CRIDIT_CAT_ID);
 	i.putExtra(SELECT_CRIDIT_CAT_NAME, SELECT_CRIDIT_CAT_NAME);
 	i.putExtra(SELECT_CRIDIT_CAT_IMAGE, SELECT_CRIDIT_CAT_IMAGE);
	
	try
	{
        datasource2 = new TempCursorDbAdapter(this);
		try
		{
			datasource2.open();
			datasource2.deleteAllTempHandyDataCurs();
			Long id = datasource2.createTempHandyDataCurs("prod", "null", "prod");
		}
		catch (SQLiteException e)
		{
		}
	}
	finally
	{
		datasource2.close();
	}
	startActivity(i);
	finish();
	}
	

	/**
	 * Replaces the temp web data with the shop login URL and opens WebViewActivity. Unlike
	 * go_cart, this activity stays on the back stack.
	 */
	public void go_account(View view) {
		try
		{
	        datasource22 = new TempCursorDbAdapter(this);
			try
			{
				datasource22.open();
				datasource22.deleteAllTempWebDataCurs();
				Long id = datasource22.createTempWebDataCurs("https://www.shop.example/login.php?tpl=mobile_app&", null, null, null, null);
			}
			catch (SQLiteException e)
			{
			}
		}
		finally
		{
			datasource22.close();
		}
		
		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);
		
		}
	
	
	
	
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    

    
    
    @Override
    protected void onResume() {
        super.onResume();

		// The login check runs on every resume, so coming back from the login screens updates
		// button3.
		go_Chec_Login();
    }    
    
    
	/**
	 * recreate runs onCreate again, which reloads the preferences and rebuilds the chart; the
	 * annotation covers recreate needing API 11.
	 */
	@SuppressLint("NewApi")
	public void re_go_chec(View view) {
		recreate();
	}	
	
	

	    
	    
    /**
     * Returns the moment three days ago in seconds: with the clock at 1,000,000,000,000 ms,
     * (1,000,000,000,000 - 259,200,000) / 1000 = 999,740,800.
     */
    private long getExpired() {
    	return (System.currentTimeMillis() - TIME_WAIT)/1000;
    }
    
    
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {					
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    }
	}
	
	
	@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.cridit, menu);
			return true;
		}
	
		
		/**
		 * The Up button goes to the parent activity declared for this one; other items fall
		 * through to the default handler, whose result is returned.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean returnValue = true;
			switch(item.getItemId()) {
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
			break;
			default:
				returnValue = super.onOptionsItemSelected(item);
				break;
			}
			return returnValue;
		}


	

	/**
	 * Stores the given URL as the only temp web row and opens WebViewActivity. It does not finish
	 * this activity itself; go_login finishes after calling it.
	 */
	public void Start_Url_Web(String Url_web) {
		try
		{
	        datasource2 = new TempCursorDbAdapter(this);
			try
			{
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				Long id = datasource2.createTempWebDataCurs(Url_web, null, null, null, null);
			}
			catch (SQLiteException e)
			{
			}
		}
		finally
		{
			datasource2.close();
		}
		
		Intent intent35 = new Intent(this, WebViewActivity.class);
		startActivity(intent35);
	}    
	

	  /**
	   * Relies on get_login setting Login_Status. "1" puts the account icon and label on button3;
	   * any other value puts the login icon and label there.
	   */
	  public void go_Chec_Login() {
		  
	        get_login();
				
		
		if(Login_Status.equals("1")) {
		Button b = (Button) findViewById(R.id.button3);
		b.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.icon123, 0, 0 );
		b.setText(getString(R.string.menu_account));
		} else {
		Button b = (Button) findViewById(R.id.button3);
		b.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.icon054, 0, 0 );
		b.setText(getString(R.string.button_login));
		}
		
		
	      	
	}
	  


		 /**
		  * Reads the login row at the position fetchAllLogin leaves the cursor in, filling the
		  * seven string fields. Only SQLiteException is caught, and the adapter and cursor are
		  * closed in finally.
		  */
		 public void get_login() {
					try 
					{				
				datasource4 = new LoginDbAdapter(this);
					try
					{
					datasource4.open();
					loginCursor = datasource4
							.fetchAllLogin();
				
				Pw_Login = loginCursor.getString(loginCursor.getColumnIndex("login_pw"));
				Pw_Status = loginCursor.getString(loginCursor.getColumnIndex("login_pw_status"));
				Link_Login = loginCursor.getString(loginCursor.getColumnIndex("login_link"));
				Link_Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_link_status"));
				Login_Status = loginCursor.getString(loginCursor.getColumnIndex("login_status"));
				Login_Time = loginCursor.getString(loginCursor.getColumnIndex("login_time"));
				Login_Remember = loginCursor.getString(loginCursor.getColumnIndex("login_remember"));
					}
					catch (SQLiteException e)
					{
					}
					}
					finally
					{
						datasource4.close();
						loginCursor.close();
					}
				
	    }		  
	    

		/**
		 * Starts MoreActivity and finishes this one.
		 */
		public void go_more(View view) {
			Intent intent25 = new Intent(this, MoreActivity.class);
			startActivity(intent25);
			finish();

			}	


			/**
			 * Same as go_account but without a View parameter, so go_login can call it directly.
			 */
			public void go_account_funkt() {
		  		try
		  		{
		  	        datasource22 = new TempCursorDbAdapter(this);
		  			try
		  			{
		  				datasource22.open();
		  				datasource22.deleteAllTempWebDataCurs();
		  				Long id = datasource22.createTempWebDataCurs("https://www.shop.example/login.php?tpl=mobile_app&", null, null, null, null);
		  			}
		  			catch (SQLiteException e)
		  			{
		  			}
		  		}
		  		finally
		  		{
		  			datasource22.close();
		  		}
		  		
		  		Intent intent35 = new Intent(this, WebViewActivity.class);
		  		startActivity(intent35);
			}
		  		
		  		
	/**
	 * Repeats get_login's read, then picks a target. For example, link "x", link status "1", login
	 * status "0" and password status "1" pass the first test, find a password status, fail the
	 * both-"0" test and open LoginActivity.
	 */
	public void go_login(View view) {
					try {		
						datasource4 = new LoginDbAdapter(this);
						try
						{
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
						catch (SQLiteException e)
						{
						}
					}	
					finally
					{
						datasource4.close();
						if (loginCursor != null) loginCursor.close();
					}
				
		  	          // A missing link (the literal "null" or empty), an active login or a link
		  	          // status of "0" sends the user to the shop's login page.
		  	          if(Link_Login.equals("null") || Link_Login.equals("") || Login_Status.equals("1") || Link_Login_Status.equals("0")) {
		  				go_account_funkt();
		  			  } else {
		  				  // With no stored password status, the user edits the login data first.
		  				  if(Pw_Status.equals("null") || Pw_Status.equals("")) {
		  					Intent intent = new Intent(this, EditLoginActivity.class);
		  					startActivity(intent);
		  				  } else {
		  				  // When both statuses are "0", the stored link is opened in the web view
		  				  // with the mobile template parameters appended.
		  				  if(Pw_Status.equals("0") && Login_Status.equals("0")) {
					    	Start_Url_Web(Link_Login+"&tpl=mobile_app&");
		  				  }else{
		  					  // Login_Status cannot be "1" at this point, so this test holds
		  					  // whenever it is "0" or the password status is "1"; any other
		  					  // combination starts nothing.
		  					  if(Pw_Status.equals("1") || Login_Status.equals("0")){
				  					Intent intent = new Intent(this, LoginActivity.class);
				  					startActivity(intent);
		  					   } 		
		  				    }
		  				  }
		  			  }

				// finish runs on every path, including the one where no activity was started.
				finish();
	}

/**
 * Stores the shop cart URL as the only temp web row, opens it in WebViewActivity and finishes this
 * activity.
 */
public void go_cart(View view) {
		
    	try
		{
    		datasource2 = new TempCursorDbAdapter(this);
			try
			{
				datasource2.open();
				datasource2.deleteAllTempWebDataCurs();
				Long id = datasource2.createTempWebDataCurs("https://www.shop.example/shopping_cart.php?tpl=mobile_app&", null, null, null, null);
			}
			catch (SQLiteException e)
			{
			}
		}
		finally
		{
			datasource2.close();
		}
    	
    	
    	Intent intent35 = new Intent(this, WebViewActivity.class);
    	startActivity(intent35);
    	finish();
	
}    




}
