/*
 * Implements contact access on the older android.provider.Contacts People API and reports version
 * 1. Phone and name are each read by a separate query on the People URI with dataItem appended as
 * the person id; the cursor argument is never used, and no photo is provided.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;

public class ContactAccessorBase extends ContactAccessor {
    
    @Override
    public int getVersion() {
        return 1;
    }
    
    @Override
    public Intent getContactPickerIntent() {
        Intent r;
                    
        r = new Intent(Intent.ACTION_PICK, Contacts.People.CONTENT_URI);
        // The data URI and its MIME type are set together, so the picker is chosen by the old
        // People type.
        r.setDataAndType(Contacts.People.CONTENT_URI, Contacts.People.CONTENT_TYPE);
        
        return r;
    }

    @Override
    public String getPhone(Context ctx, Cursor cursor, String dataItem) {
        String r = null;
        
        // dataItem is appended as a path segment, so "42" queries the People entry with id 42;
        // only the NUMBER column is requested, so index 0 is that column.
        Cursor c = ctx.getContentResolver().query(
            Uri.withAppendedPath(Contacts.People.CONTENT_URI, dataItem), 
            new String[] {Contacts.Phones.NUMBER}, null, null, null);
        // No matching row leaves the result null; the cursor is closed in both cases.
        if (c.moveToFirst()) {
            r = c.getString(0);
        }        
        c.close();
        
        return r;
    }

    @Override
    public String getName(Context ctx, Cursor cursor, String dataItem) {
        String r = null;
        
        // Same lookup as getPhone but requesting DISPLAY_NAME, so index 0 is the name.
        Cursor c = ctx.getContentResolver().query(
            Uri.withAppendedPath(Contacts.People.CONTENT_URI, dataItem), 
            new String[] {Contacts.People.DISPLAY_NAME}, null, null, null);
        if (c.moveToFirst()) {
            r = c.getString(0);
        }        
        c.close();
        
        return r;
    }

    @Override
    public String getPhoto(Context ctx, Cursor cursor, String dataItem) {
        // Always null on this API level.
        return null;
    }
}
