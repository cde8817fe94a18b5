/*
 * Binds rows of an app cursor to R.layout.free_tl_nr items, where the free_app column holds a
 * package name. The PackageManager supplies both the icon and the displayed label for that
 * package. The remaining columns fill description, id, link, package and status text views.
 * getView moves the kept cursor to the requested position before reading. A private helper can
 * decode a contact photo from a content URI into a Bitmap.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageFreeAPPCursorAdapter extends SimpleCursorAdapter {
    /**
     * The same cursor the superclass holds. getView moves it to each requested row.
     */
    private Cursor c;
    private Context context;
    public ImageFreeAPPCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.c=c;
        this.context=context;
    }
    /**
     * Inflates R.layout.free_tl_nr for new rows. A recycled inView is reused, and its text views
     * are overwritten below.
     */
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v=inView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.free_tl_nr, null);
        }
        this.c.moveToPosition(pos);
        c.getString(c.getColumnIndex("free_app_name"));
        String lastName = c.getString(c.getColumnIndex("free_app_valu"));
        String titleStr = c.getString(c.getColumnIndex("_id"));
        String prodLink = c.getString(c.getColumnIndex("free_app_link"));
        // This package name is used for both the icon and label lookups below, and is also shown
        // as plain text.
        String tl_nr = c.getString(c.getColumnIndex("free_app"));
        String status = c.getString(c.getColumnIndex("free_app_status"));
        c.getString(c.getColumnIndex("free_app_image"));
        byte[] image = c.getBlob(c.getColumnIndex("free_app_image"));
        ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
        // The image blob only decides whether to look up an icon at all. An uninstalled package is
        // logged, and the view's drawable is cleared.
        if(image!=null){
            try {
                // Throws NameNotFoundException when no installed package has this name, which the
                // catch below handles.
                Drawable d = context.getPackageManager().getApplicationIcon(tl_nr);
                iv.setImageDrawable(d);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                iv.setImageDrawable(null);
            }
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 requests basic package info, which is enough for the label. If the package is
            // missing, the name TextView is cleared so a recycled row does not show its old name.
            info = pm.getPackageInfo(tl_nr, 0);
            // loadLabel reads the label from the package's application info and returns a
            // CharSequence, converted to String here for the name view.
            String app_name = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
            TextView fname = (TextView) v.findViewById(R.id.name);
            fname.setText(app_name.toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ((TextView) v.findViewById(R.id.name)).setText("");
        }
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
     * Decodes a contact photo into a Bitmap, returning null when the URI cannot be opened or no
     * file descriptor is available. On Honeycomb and later, photoData is parsed as a complete URI.
     * On older releases it is appended to the contacts content URI, followed by the photo
     * directory segment.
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
            // Opened read-only. The finally block closes it on every path, including the early
            // return after decoding.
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
        // Reached when the descriptor is null or a FileNotFoundException was caught.
        return null;
    }
}
