/*
 * Full-screen activity without a title bar that shows the privacy layout and finishes when
 * go_Close is called.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class DatenSchutzActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_datenschutz);
	}
	public void go_Close(View view) {
	finish();			
	}
}
