/*
 * Picks one contact-access implementation for the running platform and keeps it as a shared
 * singleton. getInstance reads the SDK level, loads ContactAccessorBase below level 5 and
 * ContactAccessorEclair otherwise, and callers then use the abstract methods to build a picker
 * intent and read phone, name or photo for a picked contact.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

public abstract class ContactAccessor {
    
    private static ContactAccessor sInstance;
        
    public static ContactAccessor getInstance() {
        if (sInstance == null) {
            String className;
            // Build.VERSION.SDK is a string, so it is parsed before comparing; level 5 and above
            // selects the ContactsContract-based class.
            if (Integer.parseInt(Build.VERSION.SDK) < 5) {
                className = ContactAccessorBase.class.getName();
            } else {
                className = ContactAccessorEclair.class.getName();
            }
            try {
                // Loaded by name and cast with asSubclass, so the chosen class needs a public
                // no-argument constructor; any failure is rethrown as IllegalStateException.
                Class<? extends ContactAccessor> clazz = Class.forName(className).asSubclass(ContactAccessor.class);
                sInstance = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sInstance;
    }
    
    public abstract int getVersion();
    
    public abstract Intent getContactPickerIntent();
    
    /**
     * Implementations may read from the given cursor when it is non-null, otherwise look up the
     * contact by the id in dataItem.
     */
    public abstract String getPhone(Context ctx, Cursor cursor, String dataItem);
    
    public abstract String getName(Context ctx, Cursor cursor, String dataItem);
    
    public abstract String getPhoto(Context ctx, Cursor cursor, String dataItem);
}
