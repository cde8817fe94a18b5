/*
 * Saves preference edits asynchronously with apply() on API 9 and later, falling back to the
 * synchronous commit() on older devices and discarding its boolean result.
 */
package com.mobile.charge.aufladekarten24;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPreferencesHelper {
	
	@TargetApi(9)
	public static void savePreferences(SharedPreferences.Editor editor) {
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
    	{
    		editor.apply();
    	}
    	else
    	{
    		editor.commit();
    	}
		
	}
	
}
