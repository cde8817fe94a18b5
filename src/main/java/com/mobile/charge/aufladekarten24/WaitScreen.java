package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

public class WaitScreen extends Activity {

	 // Delay before the progress indicator is hidden
    private static int SPLASH_TIME_OUT = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, or Android throws when the window feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_wait_screen);

        /* Hide the progress indicator and its text after a short delay.*/
		new Handler().postDelayed(new Runnable(){
			
			@Override
            public void run() {
              	
				/* Hide
				 *  */
				findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
				findViewById(R.id.textView1).setVisibility(View.INVISIBLE);
				
           	 
           }
        }, SPLASH_TIME_OUT);

	}

	
	  public void go_Back(View view) {

			finish();
	  }
	
}
