/*
 * Rebuilds part of the app's database as soon as the screen is created: a background task opens
 * the database file by its fixed path, drops two tables and hands the open database to
 * MySQLiteHelper.onmCreate, all inside one transaction. While the task runs, a progress bar is
 * shown and the button is hidden; afterwards the button returns with a text saying whether the
 * rebuild completed or failed. go_Close simply finishes the activity.
 */
package com.mobile.charge.aufladekarten24;

import android.app.ListActivity;
import android.content.Context;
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

public class UpdateScreen extends ListActivity {

	Context context;
	SQLiteDatabase myDB;
	/**
	 * Together with MY_DATABASE_NAME this names a file with the same name that
	 * TraficInitialDbAdapter opens through its helper.
	 */
	private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
	private static String MY_DATABASE_NAME = "Aufladekarten24.db";

	private MySQLiteHelper datasource;
	private CategoriesDbAdapter datasource_cat;
	private ProductsDbAdapter datasource_prod;

	private Button But_Next;
	private ProgressBar progressBar;
	private ProgressBar progressBar2;
	private TextView textView_wait;
	private TextView textView;
	private Handler handler = new Handler();
	private int progressStatus = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_update_screen);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);

		textView = (TextView) findViewById(R.id.textView1);
		textView.setText("Update...");

		But_Next = (Button) findViewById(R.id.button1);
		textView_wait = (TextView) findViewById(R.id.TextView01);

		// Posted to the UI thread: the task's onPreExecute touches the views.
		runOnUiThread(new Thread(new Runnable() {
			public void run() {
				mUpdate();
			}
		}));

	}

	public void mUpdate() {

		// An AsyncTask instance can run only once, so each call creates a new Update task.
		new Update().execute();

	}

	public void go_Close(View view) {
		finish();
	}

	public void go_Update() {
		myDB = null;

		try {
			// Flags 0 is OPEN_READWRITE without create, so a missing file makes this throw an
			// SQLiteException instead of creating the database.
			myDB = SQLiteDatabase.openDatabase(DB_PATH + MY_DATABASE_NAME,
					null, 0);
			myDB.beginTransaction();

			// Each drop swallows its own SQLiteException, so a failed drop does not stop the later
			// steps.
			try {
				myDB.execSQL("DROP TABLE IF EXISTS tbl_productes");
			} catch (SQLiteException e) {
			}

			try {
				myDB.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
			} catch (SQLiteException e) {
			}

			try {
				datasource = new MySQLiteHelper(this);
				datasource.onmCreate(myDB);
				// Marked successful only after onmCreate returns; if it throws, ending the
				// transaction rolls back the drops above as well.
				myDB.setTransactionSuccessful();
			} catch (SQLiteException e) {
				// The rethrown exception reaches doInBackground, which returns null so that
				// onPostExecute shows the failure text.
				throw e;
			}

		} finally {

			// the database stays null if it could not be opened
			if (myDB != null) {
				myDB.endTransaction();
				myDB.close();
			}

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

	private class Update extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(25);
			But_Next.setVisibility(View.INVISIBLE);

		}

		@Override
		protected String doInBackground(String... v) {

			try {

				go_Update();

			} catch (SQLiteException e) {
				return null;
			}

			// Any non-null value reports success, because onPostExecute only tests the result for
			// null.
			return DB_PATH + "ffff";
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(String.valueOf(values[0]) + "%");
			progressBar.setProgress(values[0]);

		}

		@Override
		protected void onPostExecute(String path) {

			progressBar.setProgress(100);
			textView.setVisibility(View.VISIBLE);
			textView.setText((path != null ? "Update completed." : "Update failed."));
			progressBar2.setVisibility(View.INVISIBLE);
			progressBar2.setProgress(0);
			But_Next.setVisibility(View.VISIBLE);
			textView_wait.setVisibility(View.INVISIBLE);

		}

	}

}
