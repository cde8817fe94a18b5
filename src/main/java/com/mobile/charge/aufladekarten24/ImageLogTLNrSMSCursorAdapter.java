package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Adapter for rows of the log_tl_nr_sms layout backed by a MatrixCursor. Each row is filled by
 * hand in getView rather than through the from/to column mapping.
 */
public class ImageLogTLNrSMSCursorAdapter extends SimpleCursorAdapter {   

	private Context context;

	private MatrixCursor c;

	public ImageLogTLNrSMSCursorAdapter(Context context, int layout, MatrixCursor c, 
        String[] from1, int[] to) {
    	super(context, layout,c, from1, to);
    	this.c = c;
    	this.context = context;
	}

	/**
	 * Reuses inView when the list hands one back, otherwise inflates R.layout.log_tl_nr_sms
	 * whatever layout id went to the constructor.
	 */
	@Override
	public View getView(int pos, View inView, ViewGroup parent) {
    	View v = inView;
    	if (v == null) {
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		v = inflater.inflate(R.layout.log_tl_nr_sms, null);
    	}
    	
        // The cursor is shared by all rows, so it has to sit on pos before any column is read.
        c.moveToPosition(pos);
    	String firstName = c.getString(c.getColumnIndex("free_tl_nr_name"));
    	String lastName = c.getString(c.getColumnIndex("free_tl_nr_valu"));
    	String titleStr = c.getString(c.getColumnIndex("_id"));
    	String prodLink = c.getString(c.getColumnIndex("free_tl_nr_link"));
    	String duration = c.getString(c.getColumnIndex("duration"));
    	String counter_duration = c.getString(c.getColumnIndex("counter_duration"));
    	String tl_nr = c.getString(c.getColumnIndex("free_tl_nr"));
    	String imagelink = c.getString(c.getColumnIndex("free_tl_nr_image"));
    	// imagelink must not be null here, since getBytes is called on it straight away.
    	byte[] image = imagelink.getBytes();
    	ImageView iv = (ImageView)v.findViewById(R.id.imageView1);
    		if(image != null){
    			// The cache file name is the last "/" segment of the link, e.g. "a/b/c.png" gives
    			// "c.png"; a link without "/" is used whole.
    			String[] Block = imagelink.toString().split("/");
    			String image_name = Block[Block.length-1].toString();

    			File dir = Environment.getExternalStorageDirectory();
    			File ImageFile = new File(dir,"/Aufladekarten24/Media/Cache/"+image_name);
    			// Contact photo URIs go through the content resolver and never look at the cache
    			// directory.
    			if(imagelink.contains("com.android.contacts")){
    				Bitmap myBitmap = loadContactPhotoThumbnail(imagelink);
    				iv.setImageBitmap(myBitmap);
    			}else
    		    if(ImageFile.exists()){
    		    	Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
        		    iv.setImageBitmap(myBitmap);
    		    }else if(image.length > 3){
    		    	// Reached only when no cached file exists and the link is longer than 3 bytes;
    		    	// shorter values get the contact_picture placeholder.
    		    	ImageDownloader imageManager = new ImageDownloader();
        		    imageManager.download(imagelink, iv);
    		    }else{
    		    	iv.setImageResource(R.drawable.contact_picture);
    		    }
    		}
    	

    	TextView fname = (TextView)v.findViewById(R.id.name);
    	TextView lname = (TextView)v.findViewById(R.id.proddescr);
    	TextView title = (TextView)v.findViewById(R.id.code);
    	TextView prodcatimage = (TextView)v.findViewById(R.id.prodcatimage);
    	prodcatimage.setText(imagelink);

    	TextView prodcatname = (TextView)v.findViewById(R.id.prodcatname);
    	// This view gets prodLink before the cleanup below, so it holds the full text.
    	prodcatname.setText(prodLink);

    	fname.setText(firstName);
    	lname.setText(duration);
    	title.setText(titleStr);
    
    	TextView link = (TextView)v.findViewById(R.id.prodlink);
		
		// Newlines are stripped and each pair of spaces removed: "a    b" with four spaces becomes
		// "ab", with three it becomes "a b".
		prodLink = prodLink.replace("\n", "");
		prodLink = prodLink.replace("  ", "");
    		// The preview is capped at 45 characters and always ends in "...": 50 characters give
    		// 45 + 3 = 48, 10 characters give 13.
    		if(prodLink.length() <= 45){
    			link.setText(prodLink + "...");
    		}else {
    			link.setText(prodLink.substring(0, 45) + "...");
    		}
    	
    	TextView tlnr = (TextView)v.findViewById(R.id.tl_nr);
    		tlnr.setText(tl_nr);
    		
    	TextView mCounter = (TextView)v.findViewById(R.id.TextView03);
    		
    ImageView miv = (ImageView)v.findViewById(R.id.imageView2);
    	// Any value other than the three names shows the sms_open_kl icon, as "Missed" does. The
    	// Incoming branch sets the same link and counter colours as "Missed".
    	if(lastName.equals("Outgoing")) {
    		miv.setImageResource(R.drawable.sms_send_kl);
    		link.setTextColor(Color.parseColor("#bdbdbd"));
    		mCounter.setTextColor(Color.parseColor("#FF6600"));
    	}else if (lastName.equals("Incoming")){
    		miv.setImageResource(R.drawable.sms_receive_kl);
    		link.setTextColor(Color.parseColor("#FF6600"));
    		mCounter.setTextColor(Color.parseColor("#bdbdbd"));
    	}else if (lastName.equals("Missed")){
    		miv.setImageResource(R.drawable.sms_open_kl);
    		link.setTextColor(Color.parseColor("#FF6600"));
    		mCounter.setTextColor(Color.parseColor("#bdbdbd"));
    	}else{
    		miv.setImageResource(R.drawable.sms_open_kl);
    		link.setTextColor(Color.parseColor("#FF6600"));
    		mCounter.setTextColor(Color.parseColor("#bdbdbd"));
    	}
    	mCounter.setText(counter_duration);
    	return v;
	}
	/**
	 * Returns the contact photo as a Bitmap, or null if the URI cannot be opened or yields no
	 * descriptor. From API 11 photoData is taken as a full URI; below that it is read as a contact
	 * ID.
	 */
	private Bitmap loadContactPhotoThumbnail(String photoData) {
	    // Creates an asset file descriptor for the thumbnail file.
	    AssetFileDescriptor afd = null;
	    // try-catch block for file not found
	    try {
	        // Creates a holder for the URI.
	        Uri thumbUri;
	        // If Android 3.0 or later
	        if (Build.VERSION.SDK_INT
	                >= Build.VERSION_CODES.HONEYCOMB) {
	            // Sets the URI from the incoming PHOTO_THUMBNAIL_URI
	            thumbUri = Uri.parse(photoData);
	        } else {
	            // Prior to Android 3.0, constructs the photo Uri using the
	            // contact Uri.
	            Uri contactUri = Uri.withAppendedPath(
	                    ContactsContract.Contacts.CONTENT_URI, photoData);
	            /*
	             * Creates a photo Uri by appending the contact's ID to the
	             * Uri
	             * CONTENT_URI followed by
	             * "photo".
	             */
	            thumbUri =
	                    Uri.withAppendedPath(
	                            contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
	        }
	        
	        /*
	         * Retrieves an AssetFileDescriptor object for the thumbnail
	         * URI
	         * using
	         * ContentResolver.openAssetFileDescriptor
	         */
	        afd = context.getContentResolver().
	                openAssetFileDescriptor(thumbUri, "r");
	        /*
	         * Retrieves a file descriptor from the AssetFileDescriptor.
	         * This object can be used across processes.
	         */
	        FileDescriptor fileDescriptor = afd.getFileDescriptor();
	        // Decode the photo file and return the result as a Bitmap
	        // If the file descriptor is valid
	        if (fileDescriptor != null) {
	            // Decodes the bitmap
	            return BitmapFactory.decodeFileDescriptor(
	                    fileDescriptor, null, null);
	        }
	        // If the file isn't found, no bitmap is returned
	    } catch (FileNotFoundException e) {
	        // In all cases, close the asset file descriptor
	    } finally {
	        // The bitmap is already decoded when this runs, so closing afd cannot cut a decode
	        // short. An IOException on close is ignored.
	        if (afd != null) {
	            try {
	                afd.close();
	            } catch (IOException e) {}
	        }
	    }
	    // The caller passes this straight to setImageBitmap, so null leaves the row with no photo.
	    return null;
	}
}
