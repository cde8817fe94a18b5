/*
 * Runs a one-time setup screen. On create it starts an AsyncTask that builds the app's folder tree
 * under the location Util reports. It then takes an install or update path for the SQLite
 * database, depending on whether the file at DB_PATH can already be opened. The install path only
 * opens and closes CommentsDataSource; the update path does the same, then, when Util reports
 * connectivity, drops two tables and hands the open database to MySQLiteHelper.onmCreate. The
 * task's callbacks drive the progress bar and status text, and hide the Next button until the work
 * ends.
 */
package com.mobile.charge.aufladekarten24;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

public class InstallActivity extends ListActivity {

	private Button But_Next;
	Context context;
	private ProgressBar progressBar;
	private ProgressBar progressBar2;
	private Handler handler = new Handler();
	private int progressStatus = 0;

	private TextView textView;
	private TextView textView_wait;
	private MySQLiteHelper datasource;
	private CategoriesDbAdapter datasource22;
	private ProductsDbAdapter datasource_prod;
	private CommentsDataSource datasource33;
	private CategoriesDbAdapter datasource_cat;
	private MySQLiteHelper dbHelper;
	
	private SQLiteDatabase database;
	SQLiteDatabase myDB;

	Cursor cursor;

	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_install);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);

		textView = (TextView) findViewById(R.id.textView1);
		textView.setText("Installation...");
		But_Next = (Button) findViewById(R.id.button1);
		textView_wait = (TextView) findViewById(R.id.TextView01);

		// Install() is posted to the UI thread: the task's onPreExecute touches the views.
		Thread background = new Thread(new Runnable() {

			public void run() {

				Install();
			}
		});
		// The Thread object is used only as a Runnable, so no separate thread is started; called
		// on the UI thread, runOnUiThread runs it at once.
		runOnUiThread(background);

	}

	public void Install() {

		new Install().execute();

	}

	/**
	 * An SQLiteException from open is swallowed, and the source is closed in finally either way,
	 * so the caller gets no sign of a failure.
	 */
	public void go_Install_db() {

		try {

			datasource33 = new CommentsDataSource(InstallActivity.this);

			datasource33.open();

		} catch (SQLiteException e) {
		} finally {
			datasource33.close();


		}
	}

	/**
	 * myDB is reset to null first so the finally closes only a database this call opened. Each
	 * DROP has its own try, so a failure on the first table still lets the second drop and
	 * onmCreate run.
	 */
	public void go_Update_db() {
		
		
		myDB = null;
		try {
			go_Install_db();
			String myPath = DB_PATH + MY_DATABASE_NAME;
			if (Util.getConnectivityStatus_forced(InstallActivity.this)) {
	
				myDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
	
				try {
					myDB.execSQL("DROP TABLE IF EXISTS tbl_productes");
				} catch (SQLiteException e) { }
				
				try {
					myDB.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
				} catch (SQLiteException e) {}
				
				try {		
						
	
					datasource= new MySQLiteHelper(InstallActivity.this);
					datasource.onmCreate(myDB);
					
				} catch (SQLiteException e) {
				}
			}
		} finally {
			// nothing is opened when there is no connectivity
			if (datasource != null) {
				datasource.close();
			}
			if (myDB != null) {
				myDB.close();
			}
		}
	}

	/**
	 * Probes by opening read-only: an SQLiteException, as when the file is absent, leaves checkDB
	 * null and yields false. A successful open is closed at once, so the probe keeps no handle.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + MY_DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database doesn't exist yet
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;

	}

	private class Install extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {

			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(25);
			But_Next.setVisibility(View.INVISIBLE);

		}

		@Override
		protected String doInBackground(String... params) {

			try {

				String extStorageDirectory = "";

				String newFolder = "/Aufladekarten24";
				extStorageDirectory = Util.get_App_location();
				File myNewFolder = new File(extStorageDirectory + newFolder);
				// mkdir makes a single level, so Aufladekarten24 comes first and Media comes
				// before Media/Cache; a false result for a folder that already exists is ignored.
				myNewFolder.mkdir();

				String newFolder2 = "/Aufladekarten24/Media";
				extStorageDirectory = Util.get_App_location();
				File myNewFolder2 = new File(extStorageDirectory + newFolder2);
				myNewFolder2.mkdir();

				String newFolder4 = "/Aufladekarten24/Downloads";
				extStorageDirectory = Util.get_App_location();
				File myNewFolder4 = new File(extStorageDirectory + newFolder4);
				myNewFolder4.mkdir();

				String newFolder3 = "/Aufladekarten24/Media/Cache";
				extStorageDirectory = Util.get_App_location();
				File myNewFolder3 = new File(extStorageDirectory + newFolder3);
				myNewFolder3.mkdir();
				
				if (checkDataBase()) {
					
					go_Update_db();
				} else {
					go_Install_db();
					
				}

			} catch (SQLiteException e) {

			}

			return "lll";

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			textView.setVisibility(View.VISIBLE);
			// A value of 40 shows "40%" and moves the bar to 40.
			textView.setText(String.valueOf(values[0]) + "%");

			progressBar.setProgress(values[0]);

		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread after doInBackground, also when it caught an SQLiteException,
			// and shows the finished state.
			progressBar.setProgress(100);

			textView.setVisibility(View.VISIBLE);
			textView.setText("Installation completed.");

			progressBar2.setVisibility(View.INVISIBLE);
			progressBar2.setProgress(0);
			But_Next.setVisibility(View.VISIBLE);
			textView_wait.setVisibility(View.INVISIBLE);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void goClose(View v) {

		finish();

	}

}
