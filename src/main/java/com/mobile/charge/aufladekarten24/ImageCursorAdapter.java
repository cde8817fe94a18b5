/*
 * Binds rows of a category cursor to list items, showing name, description, id and country code as
 * text. The picture comes from a local cache file, a download through ImageDownloader, or the
 * launcher icon. getView moves the kept cursor to the requested position before reading, so every
 * read comes from that row.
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

public class ImageCursorAdapter extends SimpleCursorAdapter {
    /**
     * The same cursor passed to the superclass. getView repositions it on each call, so its
     * current row is state shared across all rows.
     */
    private Cursor c;
    private Context context;
    public ImageCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.c=c;
        this.context=context;
    }
    /**
     * Inflates R.layout.provider only when no recycled view is given. The layout id passed to the
     * constructor reaches only the superclass.
     */
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v=inView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.provider, null);
        }
        this.c.moveToPosition(pos);
        String firstName = c.getString(c.getColumnIndex("categories_name"));
        String CountryName = c.getString(c.getColumnIndex("categories_country_iso"));
        String lastName = c.getString(c.getColumnIndex("categories_descr"));
        String titleStr = c.getString(c.getColumnIndex("categories_id"));
        String imagelink = c.getString(c.getColumnIndex("categories_image"));
        // The image column is read twice: as text, used as the link, and as bytes, whose length
        // picks between downloading and the icon.
        byte[] image = c.getBlob(c.getColumnIndex("categories_image"));
        ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
        // When the column is null the ImageView gets the placeholder, so a recycled row does not
        // keep the picture it had before.
        if(image!=null){
            // The cache file is named after the link's last path segment. For example,
            // a/b/logo.png splits to [a, b, logo.png] and resolves to
            // Aufladekarten24/Media/Cache/logo.png under external storage.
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
        } else {
            iv.setImageResource(R.drawable.ic_launcher);
        }
        TextView fname = (TextView) v.findViewById(R.id.catname);
        fname.setText(firstName);
        TextView lname = (TextView) v.findViewById(R.id.catdescr);
        lname.setText(lastName);
        TextView title = (TextView) v.findViewById(R.id.code);
        title.setText(titleStr);
        TextView Country = (TextView) v.findViewById(R.id.catcountry);
        Country.setText(" - "+CountryName);
        return v;
    }
}
