/*
 * Implements contact access on ContactsContract and reports version 2. Each getter reads from the
 * caller's cursor when one is given, using its current row, and otherwise queries the provider by
 * the contact id in dataItem and takes the first row. getPhoto only probes the PHOTO_ID column and
 * returns null.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

public class ContactAccessorEclair extends ContactAccessor {

    @Override
    public int getVersion() {
        return 2;
    }
    
    @Override
    public Intent getContactPickerIntent() {
        Intent r;
                
        r = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // setType clears the data URI set above, so the picker is resolved by the phone-item MIME
        // type alone and returns a phone row rather than a contact row.
        r.setType(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        
        return r;
        
    }

    @Override
    public String getPhone(Context ctx, Cursor cursor, String dataItem) {
        
        String r = null;
        
        // The caller's cursor must already sit on a row that has the NUMBER column; it is neither
        // moved nor closed here.
        if (cursor != null) {
            r =  cursor.getString(
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        } else {
            // All phone rows of the contact are requested, but only the first is read, so a
            // contact with several numbers yields one of them.
            Cursor c = ctx.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[] { dataItem }, null);
        
            if (c.moveToFirst()) {
                r = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }        
            c.close();
        }
        return r;
    }

    @Override
    public String getName(Context ctx, Cursor cursor, String dataItem) {
        String r = null;
        
        // Reads DISPLAY_NAME from the current row of the caller's cursor without moving or closing
        // it.
        if (cursor != null) {
            r = cursor.getString(cursor.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME));
        } else {
                    
            // Looks the contact up by _ID; String.valueOf turns a null dataItem into the text
            // "null", which matches no id, so the result stays null.
            Cursor c = ctx.getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI, 
                    null,
                    ContactsContract.Contacts._ID + "=?", 
                    new String[] { String.valueOf(dataItem) }, null);
        
            if (c.moveToFirst()) {
                r = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            }        
            c.close();
        }
        return r;
    }

    @Override
    public String getPhoto(Context ctx, Cursor cursor, String dataItem) {
        String r = null;
        
        if (cursor != null) {
            int photoId = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID);
            // getColumnIndex returns -1 when the cursor lacks PHOTO_ID, and this guard skips the
            // read in that case.
            if (photoId >= 0) {
                // The photo id is read but no photo is returned yet
                cursor.getString(photoId);
            }
        } 
        
        // r is never assigned, so every call returns null.
        return r;
    }
}
