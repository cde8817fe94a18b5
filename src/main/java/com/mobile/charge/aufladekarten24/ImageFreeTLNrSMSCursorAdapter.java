/*
 * Binds rows of the free_tl_nr_sms cursor to R.layout.free_tl_nr items, filling name, value, id,
 * link, number column and status into text views. Before reading, getView moves the adapter's own
 * cursor reference to the requested position. The picture is chosen in order. Links containing
 * com.android.contacts are decoded from the contacts provider by loadContactPhotoThumbnail. Next
 * comes a cache file on external storage named after the link's last path segment, then
 * ImageDownloader for values longer than three bytes, and the default contact picture otherwise.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class ImageFreeTLNrSMSCursorAdapter extends SimpleCursorAdapter {
    /**
     * The same object the superclass holds. getView moves it for every row it binds.
     */
    private Cursor c;
    private Context context;
    public ImageFreeTLNrSMSCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.c=c;
        this.context=context;
    }
    /**
     * Reuses inView when given and inflates R.layout.free_tl_nr only for new rows.
     */
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v=inView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.free_tl_nr, null);
        }
        // Needed before the reads below. The cursor stays on this row after the call.
        this.c.moveToPosition(pos);
        String firstName = c.getString(c.getColumnIndex("free_tl_nr_sms_name"));
        String lastName = c.getString(c.getColumnIndex("free_tl_nr_sms_valu"));
        String titleStr = c.getString(c.getColumnIndex("_id"));
        String prodLink = c.getString(c.getColumnIndex("free_tl_nr_sms_link"));
        String tl_nr = c.getString(c.getColumnIndex("free_tl_nr_sms"));
        String status = c.getString(c.getColumnIndex("free_tl_nr_sms_status"));
        String imagelink = c.getString(c.getColumnIndex("free_tl_nr_sms_image"));
        byte[] image = c.getBlob(c.getColumnIndex("free_tl_nr_sms_image"));
        ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
        // A null image column shows the default contact picture, so a reused row does not keep its
        // previous image.
        if(image!=null){
            // Example: a link m/n/pic.png gives pic.png, so the lookup is
            // Aufladekarten24/Media/Cache/pic.png under external storage.
            String [] Block=imagelink.toString().split("/");
            String image_name=Block[Block.length-1].toString();
            File dir = Environment.getExternalStorageDirectory();
            File ImageFile=new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
            // Contact photo URIs take priority over the cache file computed above.
            if(imagelink.contains("com.android.contacts")){
                Bitmap myBitmap = loadContactPhotoThumbnail(imagelink);
                iv.setImageBitmap(myBitmap);
            }
            else if (ImageFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(ImageFile.getAbsolutePath());
                iv.setImageBitmap(myBitmap);
            } else if(image.length>3){
                ImageDownloader imageManager = new ImageDownloader();
                imageManager.download(imagelink, iv);
            } else
                iv.setImageResource(R.drawable.contact_picture);
        } else {
            iv.setImageResource(R.drawable.contact_picture);
        }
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
    /**
     * Loads a contact photo as a Bitmap, or returns null when the URI can't be opened, the
     * descriptor is null, or decoding yields nothing. The Honeycomb check decides how photoData is
     * used: as a full URI, or as a path appended to the contacts content URI plus the photo
     * directory.
     */
    private Bitmap loadContactPhotoThumbnail(String photoData) {
        AssetFileDescriptor afd = null;
        try
        {
            final Uri thumbUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                thumbUri = Uri.parse(photoData);
            } else {
                Uri conUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, photoData);
                thumbUri = Uri.withAppendedPath(conUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
            }

            final android.content.ContentResolver resolver = context.getContentResolver();
            afd = resolver.openAssetFileDescriptor(thumbUri, "r");
            FileDescriptor fileDescriptor = afd.getFileDescriptor();
            if (fileDescriptor != null) {
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null);
            }
        } catch (FileNotFoundException e) {
        } finally {
            // Closing happens in finally, so the descriptor is also released after a successful
            // decode. A failure to close is ignored.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {}
            }
        }
        return null;
    }
}
