/*
 * Binds product rows from a Cursor to values_checout item views showing the product's name,
 * description, id, price, image link, and its category's id, name and image link. getView reuses a
 * recycled view or inflates one, moves the shared cursor to the requested row and reads each
 * column by name. The product image comes from a cached file under the external storage directory,
 * or from ImageDownloader when the image column holds more than 3 bytes, or else from ic_launcher.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class ImageProdChecOutCursorAdapter extends SimpleCursorAdapter {   

	private Context context;

	private Cursor c;

	public ImageProdChecOutCursorAdapter(Context context, int layout, Cursor c, 
        String[] from1, int[] to) {
    	super(context, layout,c, from1, to);
    	this.c = c;
    	this.context = context;
	}

	@Override
	public View getView(int pos, View inView, ViewGroup parent) {
    	View v = inView;
    	if (v == null) {
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		v = inflater.inflate(R.layout.values_checout, null);
    	}
    	
        // The cursor is shared by all rows, so it must be moved here before any column is read.
        c.moveToPosition(pos);
    	String firstName = c.getString(c.getColumnIndex("productes_name"));
    	String lastName = c.getString(c.getColumnIndex("productes_descr"));
    	String titleStr = c.getString(c.getColumnIndex("productes_id"));
    	String Prodpreis = c.getString(c.getColumnIndex("productes_preis"));
    	String Prodcatid = c.getString(c.getColumnIndex("pcategories_id"));
    	String Prodcatname = c.getString(c.getColumnIndex("pcategories_name"));
    	String Prodcatimagelink = c.getString(c.getColumnIndex("pcategories_image"));
    	String imagelink = c.getString(c.getColumnIndex("productes_image"));
    	// The productes_image column is read twice: as text for the link and cache name, and as a
    	// blob whose length picks the download branch. A null blob skips the download and shows
    	// ic_launcher.
    	byte[] image = c.getBlob(c.getColumnIndex("productes_image"));
    	ImageView iv = (ImageView)v.findViewById(R.id.imageView1);
    		// A null blob means the column has no value, so ic_launcher is shown and no cache name
    		// is built from the link.
    		if(image != null){
    			// The cache file name is the text after the last '/', so "a/b/p.png" is looked up
    			// as Media/Cache/p.png.
    			String[] Block = imagelink.toString().split("/");
    			String image_name = Block[Block.length-1].toString();

    			File dir = Environment.getExternalStorageDirectory();
    			File ImageFile = new File(dir,"/Aufladekarten24/Media/Cache/"+image_name);
    		    if(ImageFile.exists()){
    		    	Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
        		    iv.setImageBitmap(myBitmap);
    		    }else if(image.length > 3){
    		    	ImageDownloader imageManager = new ImageDownloader();
        		    imageManager.download(imagelink, iv);
    		    }else{
    		    	iv.setImageResource(R.drawable.ic_launcher);
    		    }
    		}else{
    			iv.setImageResource(R.drawable.ic_launcher);
    		}
    	
    	TextView fname = (TextView)v.findViewById(R.id.name);
    	TextView lname = (TextView)v.findViewById(R.id.proddescr);
    	TextView Prodimage = (TextView)v.findViewById(R.id.prodimage);
    	Prodimage.setText(imagelink);
    	fname.setText(firstName);
    	lname.setText(lastName);
    	TextView title = (TextView)v.findViewById(R.id.code);
    		title.setText(titleStr);
    	TextView pcatid = (TextView)v.findViewById(R.id.prodcatid);
    		pcatid.setText(Prodcatid);
        TextView pcatimage = (TextView)v.findViewById(R.id.prodcatimage);
        pcatimage.setText(Prodcatimagelink);
        TextView pcatname = (TextView)v.findViewById(R.id.prodcatname);
        pcatname.setText(Prodcatname);
        TextView ppreis = (TextView)v.findViewById(R.id.prodpreis);
        ppreis.setText(Prodpreis);
    	
    return v;
	}
}
