/*
 * Shows the download folder's path and its files, sorted by name, in a list; tapping one asks the
 * system to view it as a PDF.
 */
package com.mobile.charge.aufladekarten24;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the files in the download folder, where WebViewActivity saves the order PDFs. A tapped
 * file opens as a PDF.
 */
public class MyDownloadsActivity extends ListActivity {

	File Download_Folder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_downloads);

		// The folder InstallActivity creates
		Download_Folder = new File(Util.get_App_location() + "/Aufladekarten24/Downloads");
		TextView myTextView = (TextView) findViewById(R.id.path);
		myTextView.setText(Download_Folder.getAbsolutePath());

		ArrayList<String> files = new ArrayList<String>();
		// listFiles gives null when the folder is missing or unreadable, which leaves the list
		// empty; subfolders are skipped.
		File[] list = Download_Folder.listFiles();
		if (list != null) {
			for (File file : list) {
				if (file.isFile()) {
					files.add(file.getName());
				}
			}
		}
		// String order is case-sensitive, so "B.pdf" sorts before "a.pdf".
		Collections.sort(files);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, files));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter holds names only, so the path is rebuilt against the folder.
		File file = new File(Download_Folder, (String) l.getItemAtPosition(position));
		// Opened as WebViewActivity opens a downloaded PDF
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Every file is sent as application/pdf whatever its extension; with no viewer installed
		// the ActivityNotFoundException is caught and the tap does nothing.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	public void go_Close(View view) {
		finish();
	}
}
