/*
 * Holds the provider authority and content URI, the short column names of the request table, and
 * F_ indexes giving each column's position in PROJECTION_STORAGE order.
 */
package com.mobile.charge.aufladekarten24;

import android.net.Uri;

public class RequestStorage {
	public static final String CONTENT_STRING = "com.mobile.charge.aufladekarten24.RequestStorage/";
	public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_STRING);
	
	public static final String ID = "_id";
	public static final String DEST = "d";
	public static final String TIME = "t";
	public static final String STATE = "s";
	public static final String TITLE = "n";
	public static final String PHOTO = "p";
	
	/**
	 * These indexes are valid only for cursors whose projection lists the columns in this same
	 * order.
	 */
	public static final int F_ID = 0;
	public static final int F_DEST = 1;
	public static final int F_TIME = 2;
	public static final int F_STATE = 3;
	public static final int F_TITLE = 4;
	public static final int F_PHOTO = 5;
}
