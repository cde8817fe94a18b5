/*
 * Binds rows of the free_tl_nr cursor to R.layout.free_tl_nr items, filling name, value, id, link,
 * number column and status text views. The picture follows a fixed order. A contacts content URI
 * is decoded through loadContactPhotoThumbnail; failing that, a cached file on external storage
 * named after the link's last segment is used. Next comes a download through ImageDownloader, and
 * otherwise the default contact picture. getView moves the kept cursor to the requested position
 * before reading any column.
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

public class ImageFreeTLNrCursorAdapter extends SimpleCursorAdapter {
    /**
     * getView positions this cursor itself. The superclass was given the same one.
     */
    private Cursor c;
    private Context context;
    public ImageFreeTLNrCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.c=c;
        this.context=context;
    }
    /**
     * New rows are inflated from R.layout.free_tl_nr, whatever layout id the constructor got.
     * Recycled rows are reused as given.
     */
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v=inView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.free_tl_nr, null);
        }
        this.c.moveToPosition(pos);
        String firstName = c.getString(c.getColumnIndex("free_tl_nr_name"));
        String lastName = c.getString(c.getColumnIndex("free_tl_nr_valu"));
        String titleStr = c.getString(c.getColumnIndex("_id"));
        String prodLink = c.getString(c.getColumnIndex("free_tl_nr_link"));
        String tl_nr = c.getString(c.getColumnIndex("free_tl_nr"));
        String status = c.getString(c.getColumnIndex("free_tl_nr_status"));
        String imagelink = c.getString(c.getColumnIndex("free_tl_nr_image"));
        // The same column read as bytes. A null value selects the default picture. So does a
        // length of three bytes or fewer, when no contact or cache match applies.
        byte[] image = c.getBlob(c.getColumnIndex("free_tl_nr_image"));
        ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
        // Without an image value the default contact picture is shown.
        if(image!=null){
            String [] Block=imagelink.toString().split("/");
            String image_name=Block[Block.length-1].toString();
            File dir = Environment.getExternalStorageDirectory();
            File ImageFile=new File(dir, "/Aufladekarten24/Media/Cache/"+image_name);
            // Checked before the cache file, so a link containing com.android.contacts never
            // reaches the file or download branches, even if a matching cache file exists.
            if(imagelink.contains("com.android.contacts")){
                Bitmap myBitmap = loadContactPhotoThumbnail(imagelink);
                // loadContactPhotoThumbnail may return null, in which case the view is given a
                // null bitmap.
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
        } else
            iv.setImageResource(R.drawable.contact_picture);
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
     * Turns photoData into a Bitmap. On Honeycomb and newer it is parsed as a full URI. On older
     * releases it is treated as a path under the contacts content URI, with the photo directory
     * appended.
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
            // A FileNotFoundException here ends in the empty catch and a null result. The finally
            // block closes any descriptor that was opened.
            afd = resolver.openAssetFileDescriptor(thumbUri, "r");
            FileDescriptor fileDescriptor = afd.getFileDescriptor();
            if (fileDescriptor != null) {
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null);
            }
        } catch (FileNotFoundException e) {
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {}
            }
        }
        return null;
    }
}
