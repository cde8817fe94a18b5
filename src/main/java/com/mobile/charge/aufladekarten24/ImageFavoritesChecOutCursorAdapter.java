/*
 * Binds rows of a favorites cursor to the checkout list layout, filling name, value, id, link, the
 * tl_nr column and status into text views. The picture comes from a cached file on external
 * storage when one matches the link's last path segment. Otherwise it comes from ImageDownloader
 * or is the launcher icon. Each getView call moves the kept cursor to the requested position
 * before reading columns.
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

public class ImageFavoritesChecOutCursorAdapter extends SimpleCursorAdapter {
    /**
     * Kept alongside the superclass's copy so getView can position it itself. Each call changes
     * its current row.
     */
    private Cursor c;
    private Context context;
    public ImageFavoritesChecOutCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.c=c;
        this.context=context;
    }
    /**
     * Uses R.layout.favorites_checout for new rows, whatever layout id was given to the
     * constructor. A recycled inView is reused as is.
     */
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v=inView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.favorites_checout, null);
        }
        // All column reads below depend on this move. Without it, a row would show whatever row
        // the cursor was last on.
        this.c.moveToPosition(pos);
        String firstName = c.getString(c.getColumnIndex("favorites_name"));
        String lastName = c.getString(c.getColumnIndex("favorites_valu"));
        String titleStr = c.getString(c.getColumnIndex("_id"));
        String prodLink = c.getString(c.getColumnIndex("favorite_link"));
        String tl_nr = c.getString(c.getColumnIndex("favorites_tl_nr"));
        String status = c.getString(c.getColumnIndex("favorite_status"));
        String imagelink = c.getString(c.getColumnIndex("favorites_image"));
        byte[] image = c.getBlob(c.getColumnIndex("favorites_image"));
        ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
        // A null image column skips all image work and shows the default icon.
        if(image!=null){
            // For a link like x/y/card.jpg, the last segment card.jpg becomes the file name looked
            // up in Aufladekarten24/Media/Cache under external storage.
            String [] Block=imagelink.toString().split("/");
            String image_name=Block[Block.length-1].toString();
            File dir = Environment.getExternalStorageDirectory();
            File ImageFile=new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
            if (ImageFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
                iv.setImageBitmap(myBitmap);
            } else if(image.length>3){
                ImageDownloader imageManager = new ImageDownloader();
                imageManager.download(imagelink, iv);
            } else
                iv.setImageResource(R.drawable.ic_launcher);
        } else
            iv.setImageResource(R.drawable.ic_launcher);
        TextView fname = (TextView) v.findViewById(R.id.name);
        fname.setText(firstName);
        TextView lname = (TextView) v.findViewById(R.id.proddescr);
        lname.setText(lastName);
        TextView title = (TextView) v.findViewById(R.id.code);
        title.setText(titleStr);
        TextView link = (TextView) v.findViewById(R.id.prodlink);
        link.setText(prodLink);
        TextView tlnr = (TextView) v.findViewById(R.id.tl_nr);
        tlnr.setText(tl_nr);
        TextView favstatus = (TextView) v.findViewById(R.id.favstatus);
        favstatus.setText(status);
        return v;
    }
}
