/*
 * Shows the static terms screen with no title bar; its close button only finishes the activity.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class AgbActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_agb);

	}

	/**
	 * Click handler for the close button; finishing returns to the previous screen.
	 */
	public void go_Close(View view) {

		finish();

	}

}
