/*
 * Backs a settings-and-links menu screen whose button handlers each open another screen and then
 * finish this one. onCreate reads the single preferences row and sets List_empty from whether all
 * fifteen USSD option names are blank, and go_preferences_ussd later uses that flag to pick
 * between the add screen and the options screen. go_Reset asks for confirmation, then calls
 * go_Reset_all_Table, which empties each app table and reseeds default rows. go_install and the
 * contact and payment handlers either check connectivity or first write a URL row into the temp
 * web-data table, then move to another screen.
 */
package com.mobile.charge.aufladekarten24;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class MoreActivity extends Activity {

    /**
     * Used only by go_Update_List, which joins it with MY_DATABASE_NAME and opens that file
     * directly instead of going through a helper.
     */
    private static String DB_PATH = "/data/data/com.mobile.charge.aufladekarten24/databases/";
    private static String MY_DATABASE_NAME = "Aufladekarten24.db";

    /**
     * Replaced by a fresh builder on every go_install and go_Reset call, so no settings carry over
     * from one dialog to the next.
     */
    private AlertDialog.Builder alertDialogBuilder;
    //DB
    Cursor preferencesCursor;
    private MySQLiteHelper sqliteHelper;
    /**
     * Reused by the reset, contact and payment handlers; each handler assigns a new adapter and
     * closes it in its own finally block.
     */
    private TempCursorDbAdapter tempCursorDbAdapter;
    private LoginDbAdapter loginDbAdapter;

    private FavoritesDbAdapter favoritesDbAdapter;
    private PreferencesDbAdapter resetPreferencesDbAdapter;
    private CriditDbAdapter criditDbAdapter;
    private BallanceDbAdapter ballanceDbAdapter;

    //Preferences
    private PreferencesDbAdapter preferencesDbHelper;
    SQLiteDatabase myDB;
    /**
     * onCreate copies the preferences row into these fields. The empty-string defaults stay in
     * place when the read fails. Of these fields, only the fifteen option names are read again, by
     * the List_empty check.
     */
    String SHOW_CRIDIT_PREF = "";
    String SHOW_PREFERENCESE_TL_NR = "";
    String SHOW_PREFERENCESE_CHECKER = "";
    String SHOW_PREFERENCESIMAGE = "";
    String SHOW_PREFERENCESNAME = "";
    String SHOW_PREFERENCESCATID = "";
    String SHOW_PREFERENCES_SIM = "";
    String SHOW_PREFERENCESE_CHARGER = "";
    String SHOW_PREFERENCESE_OPTION1_NAME = "";
    String SHOW_PREFERENCESE_OPTION1_CODE = "";
    String SHOW_PREFERENCESE_OPTION2_NAME = "";
    String SHOW_PREFERENCESE_OPTION2_CODE = "";
    String SHOW_PREFERENCESE_OPTION3_NAME = "";
    String SHOW_PREFERENCESE_OPTION3_CODE = "";
    String SHOW_PREFERENCESE_OPTION4_NAME = "";
    String SHOW_PREFERENCESE_OPTION4_CODE = "";
    String SHOW_PREFERENCESE_OPTION5_NAME = "";
    String SHOW_PREFERENCESE_OPTION5_CODE = "";
    String SHOW_PREFERENCESE_OPTION6_NAME = "";
    String SHOW_PREFERENCESE_OPTION6_CODE = "";
    String SHOW_PREFERENCESE_OPTION7_NAME = "";
    String SHOW_PREFERENCESE_OPTION7_CODE = "";
    String SHOW_PREFERENCESE_OPTION8_NAME = "";
    String SHOW_PREFERENCESE_OPTION8_CODE = "";
    String SHOW_PREFERENCESE_OPTION9_NAME = "";
    String SHOW_PREFERENCESE_OPTION9_CODE = "";
    String SHOW_PREFERENCESE_OPTION10_NAME = "";
    String SHOW_PREFERENCESE_OPTION10_CODE = "";
    String SHOW_PREFERENCESE_OPTION11_NAME = "";
    String SHOW_PREFERENCESE_OPTION11_CODE = "";
    String SHOW_PREFERENCESE_OPTION12_NAME = "";
    String SHOW_PREFERENCESE_OPTION12_CODE = "";
    String SHOW_PREFERENCESE_OPTION13_NAME = "";
    String SHOW_PREFERENCESE_OPTION13_CODE = "";
    String SHOW_PREFERENCESE_OPTION14_NAME = "";
    String SHOW_PREFERENCESE_OPTION14_CODE = "";
    String SHOW_PREFERENCESE_OPTION15_NAME = "";
    String SHOW_PREFERENCESE_OPTION15_CODE = "";
    String SHOW_PREFERENCESE_EDIT1 = "";
    String SHOW_PREFERENCESE_COUNTRY_ISO = "";
    String SHOW_PREFERENCESE_CURRENCY = "";
    String SHOW_PREFERENCESE_COUNTER = "";
    /**
     * Holds "1" when no USSD option name is set and "0" otherwise; it is computed once in onCreate
     * and read by go_preferences_ussd.
     */
    String List_empty = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar has to be removed before setContentView; requesting a window feature after
        // the content is set is not allowed.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_more);

        //Read preferences and check "List is Empty or not ?"
        try {
            // All columns are read into locals first and copied into the fields only after every
            // read has succeeded. An SQLiteException anywhere in the reads therefore leaves every
            // field at "", and the check below then treats the list as empty.
            preferencesDbHelper = new PreferencesDbAdapter(this);
            preferencesDbHelper.open();
            preferencesCursor = preferencesDbHelper.fetchAllPreferences();

            String CRIDIT_PREF = preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_schow_cridit"));
            String PREFERENCESE_TL_NR = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_tl_nr")));
            String PREFERENCESE_CHECKER = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_checker")));
            String PREFERENCESIMAGE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_image")));
            String PREFERENCESNAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_name")));
            String PREFERENCESCATID = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_cat_id")));
            String PREFERENCE_SIM = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_sim")));
            String PREFERENCE_CHARGER = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_charger")));
            String PREFERENCESE_OPTION1_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option1_name")));
            String PREFERENCESE_OPTION1_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option1_code")));
            String PREFERENCESE_OPTION2_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option2_name")));
            String PREFERENCESE_OPTION2_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option2_code")));
            String PREFERENCESE_OPTION3_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option3_name")));
            String PREFERENCESE_OPTION3_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option3_code")));
            String PREFERENCESE_OPTION4_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option4_name")));
            String PREFERENCESE_OPTION4_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option4_code")));
            String PREFERENCESE_OPTION5_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option5_name")));
            String PREFERENCESE_OPTION5_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option5_code")));
            String PREFERENCESE_OPTION6_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option6_name")));
            String PREFERENCESE_OPTION6_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option6_code")));
            String PREFERENCESE_OPTION7_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option7_name")));
            String PREFERENCESE_OPTION7_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option7_code")));
            String PREFERENCESE_OPTION8_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option8_name")));
            String PREFERENCESE_OPTION8_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option8_code")));
            String PREFERENCESE_OPTION9_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option9_name")));
            String PREFERENCESE_OPTION9_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option9_code")));
            String PREFERENCESE_OPTION10_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option10_name")));
            String PREFERENCESE_OPTION10_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option10_code")));
            String PREFERENCESE_OPTION11_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option11_name")));
            String PREFERENCESE_OPTION11_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option11_code")));
            String PREFERENCESE_OPTION12_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option12_name")));
            String PREFERENCESE_OPTION12_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option12_code")));
            String PREFERENCESE_OPTION13_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option13_name")));
            String PREFERENCESE_OPTION13_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option13_code")));
            String PREFERENCESE_OPTION14_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option14_name")));
            String PREFERENCESE_OPTION14_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option14_code")));
            String PREFERENCESE_OPTION15_NAME = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option15_name")));
            String PREFERENCESE_OPTION15_CODE = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_option15_code")));
            String PREFERENCESE_EDIT1 = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_ussd_edited")));
            String PREFERENCESE_EDIT2 = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_country_iso")));
            String PREFERENCESE_EDIT3 = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_currency")));
            String PREFERENCESE_EDIT4 = (preferencesCursor.getString(preferencesCursor.
                    getColumnIndex("preferences_counter")));

            SHOW_CRIDIT_PREF = CRIDIT_PREF;
            SHOW_PREFERENCESE_TL_NR = PREFERENCESE_TL_NR;
            SHOW_PREFERENCESE_CHECKER = PREFERENCESE_CHECKER;
            SHOW_PREFERENCESE_CHARGER = PREFERENCE_CHARGER;
            SHOW_PREFERENCESIMAGE = PREFERENCESIMAGE;
            SHOW_PREFERENCESNAME = PREFERENCESNAME;
            SHOW_PREFERENCESCATID = PREFERENCESCATID;
            SHOW_PREFERENCES_SIM = PREFERENCE_SIM;
            SHOW_PREFERENCESE_OPTION1_NAME = PREFERENCESE_OPTION1_NAME;
            SHOW_PREFERENCESE_OPTION1_CODE = PREFERENCESE_OPTION1_CODE;
            SHOW_PREFERENCESE_OPTION2_NAME = PREFERENCESE_OPTION2_NAME;
            SHOW_PREFERENCESE_OPTION2_CODE = PREFERENCESE_OPTION2_CODE;
            SHOW_PREFERENCESE_OPTION3_NAME = PREFERENCESE_OPTION3_NAME;
            SHOW_PREFERENCESE_OPTION3_CODE = PREFERENCESE_OPTION3_CODE;
            SHOW_PREFERENCESE_OPTION4_NAME = PREFERENCESE_OPTION4_NAME;
            SHOW_PREFERENCESE_OPTION4_CODE = PREFERENCESE_OPTION4_CODE;
            SHOW_PREFERENCESE_OPTION5_NAME = PREFERENCESE_OPTION5_NAME;
            SHOW_PREFERENCESE_OPTION5_CODE = PREFERENCESE_OPTION5_CODE;
            SHOW_PREFERENCESE_OPTION6_NAME = PREFERENCESE_OPTION6_NAME;
            SHOW_PREFERENCESE_OPTION6_CODE = PREFERENCESE_OPTION6_CODE;
            SHOW_PREFERENCESE_OPTION7_NAME = PREFERENCESE_OPTION7_NAME;
            SHOW_PREFERENCESE_OPTION7_CODE = PREFERENCESE_OPTION7_CODE;
            SHOW_PREFERENCESE_OPTION8_NAME = PREFERENCESE_OPTION8_NAME;
            SHOW_PREFERENCESE_OPTION8_CODE = PREFERENCESE_OPTION8_CODE;
            SHOW_PREFERENCESE_OPTION9_NAME = PREFERENCESE_OPTION9_NAME;
            SHOW_PREFERENCESE_OPTION9_CODE = PREFERENCESE_OPTION9_CODE;
            SHOW_PREFERENCESE_OPTION10_NAME = PREFERENCESE_OPTION10_NAME;
            SHOW_PREFERENCESE_OPTION10_CODE = PREFERENCESE_OPTION10_CODE;
            SHOW_PREFERENCESE_OPTION11_NAME = PREFERENCESE_OPTION11_NAME;
            SHOW_PREFERENCESE_OPTION11_CODE = PREFERENCESE_OPTION11_CODE;
            SHOW_PREFERENCESE_OPTION12_NAME = PREFERENCESE_OPTION12_NAME;
            SHOW_PREFERENCESE_OPTION12_CODE = PREFERENCESE_OPTION12_CODE;
            SHOW_PREFERENCESE_OPTION13_NAME = PREFERENCESE_OPTION13_NAME;
            SHOW_PREFERENCESE_OPTION13_CODE = PREFERENCESE_OPTION13_CODE;
            SHOW_PREFERENCESE_OPTION14_NAME = PREFERENCESE_OPTION14_NAME;
            SHOW_PREFERENCESE_OPTION14_CODE = PREFERENCESE_OPTION14_CODE;
            SHOW_PREFERENCESE_OPTION15_NAME = PREFERENCESE_OPTION15_NAME;
            SHOW_PREFERENCESE_OPTION15_CODE = PREFERENCESE_OPTION15_CODE;
            SHOW_PREFERENCESE_EDIT1 = PREFERENCESE_EDIT1;
            SHOW_PREFERENCESE_COUNTRY_ISO = PREFERENCESE_EDIT2;
            SHOW_PREFERENCESE_CURRENCY = PREFERENCESE_EDIT3;
            SHOW_PREFERENCESE_COUNTER = PREFERENCESE_EDIT4;
        } catch (SQLiteException ex) {

        } finally {
            // The adapter is closed before the cursor; the null check covers a failure in open or
            // fetchAllPreferences before any cursor was assigned.
            preferencesDbHelper.close();
            if (preferencesCursor != null) preferencesCursor.close();
        }

        // A name counts as unset when it is the literal text "null", which is the value
        // go_Reset_all_Table writes, or the empty string. The list is empty only if all fifteen
        // names are unset. For example, if only option 3 holds "A", that clause is false and
        // List_empty becomes "0".
        if ((SHOW_PREFERENCESE_OPTION1_NAME.equals("null") ||
                SHOW_PREFERENCESE_OPTION1_NAME.equals(null) ||
                SHOW_PREFERENCESE_OPTION1_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION2_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION2_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION2_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION3_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION3_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION3_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION4_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION4_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION4_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION5_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION5_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION5_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION6_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION6_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION6_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION7_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION7_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION7_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION8_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION8_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION8_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION9_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION9_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION9_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION10_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION10_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION10_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION11_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION11_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION11_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION12_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION12_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION12_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION13_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION13_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION13_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION14_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION14_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION14_NAME.equals("")) &&

                (SHOW_PREFERENCESE_OPTION15_NAME.equals("null") ||
                        SHOW_PREFERENCESE_OPTION15_NAME.equals(null) ||
                        SHOW_PREFERENCESE_OPTION15_NAME.equals(""))) {

            List_empty = "1";
        } else {
            List_empty = "0";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.more, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * Each go_ handler for a screen follows the same pattern: start the target activity, then
     * finish this one. Pressing Back in the target therefore does not return to this menu.
     */
    public void go_mydownloads(View view) {
        Intent myIntent = new Intent(MoreActivity.this, MyDownloadsActivity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    public void go_Favorites (View view) {
        Intent myIntent = new Intent(MoreActivity.this, FavoritesActivity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    public void go_widget_edit (View view) {
        Intent myIntent = new Intent(MoreActivity.this, Widget_Edit_Activity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    public void go_telephonie_config (View view) {
        Intent myIntent = new Intent(MoreActivity.this, Telephonie_Config_Activity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    public void go_sms_config (View view) {
        Intent myIntent = new Intent(MoreActivity.this, SMS_Config_Activity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    public void go_toCridit (View view) {
        Intent myIntent = new Intent(MoreActivity.this, ToCriditActivity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    public void go_preferences(View view) {
        Intent myIntent = new Intent(MoreActivity.this, PreferencesActivity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    public void go_preferences_ussd(View view) {
        // With no option names stored, this opens the add screen so a first entry can be made;
        // otherwise it opens the list of existing options.
        if (List_empty.equals("1")){
            Intent myIntent = new Intent(MoreActivity.this, USSD_add_Activity.class);
            MoreActivity.this.startActivity(myIntent);
        } else {
            Intent myIntent = new Intent(MoreActivity.this, USSD_Options_Activity.class);
            MoreActivity.this.startActivity(myIntent);
        }
        MoreActivity.this.finish();
    }

    public void go_install(View view) {
        alertDialogBuilder = new AlertDialog.Builder(this);
        // When Util.getConnectivityStatus reports no connection, no update dialog is built; the
        // no-network dialog is shown instead, and its OK button closes this screen.
        if (!Util.getConnectivityStatus(this)) {
            ShowAirplaneDialog();
        } else {
            alertDialogBuilder.setTitle("Prepaidshop: Update");
            // setCancelable(false) means only the two buttons can dismiss this dialog; the Back
            // key does not.
            alertDialogBuilder
                    .setMessage(getString(R.string.msgUpdate))
                    .setCancelable(false)
                    .setIcon(R.drawable.software_update)
                    .setPositiveButton("Update ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                Intent myIntent = new Intent(MoreActivity.this, UpdateScreen.class);
                                MoreActivity.this.startActivity(myIntent);
                            } catch (SQLiteException ex) {
                            } finally {
                                // finish() sits in finally, so this screen closes even if starting
                                // UpdateScreen throws an SQLiteException.
                                MoreActivity.this.finish();
                            }
                        }

                    })
                    .setNegativeButton("Abbrechen.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel only closes the dialog; the menu screen stays open.
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    public void go_Update_List() {
        // Cleared first so the finally block closes only a handle that openDatabase actually
        // returned.
        myDB = null;
        try {
            myDB = SQLiteDatabase.openDatabase(DB_PATH + MY_DATABASE_NAME, null,
                    SQLiteDatabase.OPEN_READWRITE);
            //Drop Table
            try {
                // Each DROP is in its own try, so if the first drop fails the second still runs
                // before the tables are rebuilt.
                myDB.execSQL("DROP TABLE IF EXISTS tbl_productes");
            } catch (SQLiteException ex) {
            }
            try {
                myDB.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
            } catch (SQLiteException ex) {
            }
            //Create Tables
            try {
                sqliteHelper = new MySQLiteHelper(this);
                // The tables are recreated through the same open handle, so the rebuild happens
                // against this database file and not through a separate connection.
                sqliteHelper.onmCreate(myDB);
                // The toast is shown only when recreating the tables succeeded.
                Toast.makeText(MoreActivity.this, "Provider-Liste Erfolgreich aktualisiert !!", Toast.LENGTH_LONG).show();
            } catch (SQLiteException ex) {
            }
        } finally {
            if (myDB != null) myDB.close();
        }
    }

    public void go_Reset(View view) {
        // The confirmation is non-cancelable, so the reset runs only through the positive button,
        // and the negative button only dismisses the dialog.
        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Prepaidshop: Werkseinstellung");
        alertDialogBuilder
                .setMessage(getString(R.string.msgWerkseinstellung))
                .setCancelable(false)
                .setIcon(R.drawable.alert)
                .setPositiveButton("Alles L\u00f6schen !!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Navigation is in the finally block, so the WaitScreen start and finish()
                        // happen even if the reset throws. go_Reset_all_Table swallows
                        // SQLiteException per table and returns false after any, which decides
                        // whether the toast is shown.
                        try {
                            if (go_Reset_all_Table()) {
                                Toast.makeText(MoreActivity.this, "App. Erfolgreich zur\u00fcckgesetzt !!", Toast.LENGTH_LONG).show();
                            }
                        } catch (SQLiteException ex) {
                        } finally {
                            Intent myIntent = new Intent(MoreActivity.this, WaitScreen.class);
                            MoreActivity.this.startActivity(myIntent);
                            MoreActivity.this.finish();
                        }
                    }

                })
                .setNegativeButton("Abbrechen.",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Restores every table to its default state. For each adapter it deletes all rows and then,
     * for most tables, inserts one default row. Each block has its own inner catch, so a failure
     * in one table does not stop the later ones. Each finally closes that adapter before the next
     * is opened. Favorites are only emptied, with no default row. Returns false when any table
     * threw.
     */
    public boolean go_Reset_all_Table(){
        // This flag is set by any block's catch and never cleared. One failing table makes the
        // method return false, while the remaining tables are still reset.
        boolean resetFailed = false;

        //open and create database tables for temp_curs.
        try {
            // This is the first of two temp-table blocks. Each block creates a new adapter, so the
            // close in its finally never reaches an adapter that a later block uses.
            tempCursorDbAdapter = new TempCursorDbAdapter(this);
            try {
                tempCursorDbAdapter.open();
                tempCursorDbAdapter.deleteAllTempHandyDataCurs();
                // Seeds the handy-data table with one row whose three fields hold the text "null",
                // not SQL NULL.
                tempCursorDbAdapter.createTempHandyDataCurs("null", "null", "null");
            } catch (SQLiteException ex) {
                resetFailed = true;
            }
        } finally {
            tempCursorDbAdapter.close();
        }

        //open and create database tables for temp_curs.
        try {
            tempCursorDbAdapter = new TempCursorDbAdapter(this);
            try {
                tempCursorDbAdapter.open();
                tempCursorDbAdapter.deleteAllTempWebDataCurs();
                // The web-data default row has three "null" text fields and two "0" fields.
                tempCursorDbAdapter.createTempWebDataCurs("null", "null", "null", "0", "0");
            } catch (SQLiteException ex) {
                resetFailed = true;
            }
        } finally {
            tempCursorDbAdapter.close();
        }

        //open and create database tables.
        try {
            loginDbAdapter = new LoginDbAdapter(this);
            try {
                loginDbAdapter.open();
                loginDbAdapter.deleteAllLogin();
                Time now = new Time();
                now.setToNow();
                // The new login row is stamped with the current time as formatted by
                // Time.toString; the remaining fields are the "null" text or "0".
                loginDbAdapter.createLogin_all(now.toString(), "null", "null", "null", "null", "0", "null");
            } catch (SQLiteException ex) {
                resetFailed = true;
            }
        } finally {
            loginDbAdapter.close();
        }

        //open/delete Favorites
        try {
            favoritesDbAdapter = new FavoritesDbAdapter(this);
            try {
                favoritesDbAdapter.open();
                // Favorites are deleted without reseeding, so the table is left with no rows.
                favoritesDbAdapter.deleteAllFavorites();
            } catch (SQLiteException ex) {
                resetFailed = true;
            }
        } finally {
            favoritesDbAdapter.close();
        }

        //Delete all entries in Preferences able to create them from scratch
        try {
            resetPreferencesDbAdapter = new PreferencesDbAdapter(this);
            try {
                resetPreferencesDbAdapter.open();
                resetPreferencesDbAdapter.deleteAllPreferences();
                // The call passes forty-two values. The first is "0" and every later one is the
                // text "null", which is the same text onCreate treats as an unset option name.
                // After a reset the next MoreActivity therefore routes USSD setup to the add
                // screen.
                resetPreferencesDbAdapter.createPreferences("0", "null", "null",
                        "null", "null", "null", "null",
                        "null",
                        "null","null","null","null", "null", "null", "null",
                        "null","null","null","null", "null", "null", "null",
                        "null","null","null","null", "null", "null", "null",
                        "null","null","null","null", "null", "null", "null",
                        "null","null","null","null", "null", "null");

            } catch (SQLiteException ex) {
                resetFailed = true;
            }
        } finally {
            resetPreferencesDbAdapter.close();
        }

        //Delete all entries in ballance able to create them from scratch
        try {
            ballanceDbAdapter = new BallanceDbAdapter(this);
            try {
                ballanceDbAdapter.open();
                ballanceDbAdapter.deleteAllCHECBALLANCE();
                // The row gets the install's defaults (as MySQLiteHelper seeds them), not SQL NULL:
                // the config screens, the widget and Util.getCallCounterInt read these columns.
                ballanceDbAdapter.createCHECBALLANCE("10800000", "60/10", "0",
                        "0", "0", "0", "0",
                        "0", "200", "50", "524288000",
                        "0", "0", getString(R.string.title_monthly), Util.get_Period_Start_Today());


            } catch (SQLiteException ex) {
                resetFailed = true;
            }
        } finally {
            ballanceDbAdapter.close();
        }
        //Delete all entries in Cridit able to create them from scratch
        try {
            criditDbAdapter = new CriditDbAdapter(this);
            try {
                criditDbAdapter.open();
                Time today = new Time();
                today.setToNow();
                // Builds a "year.MM.DD - HH:mm" stamp, with StringParser padding each part below
                // the year to two digits. For example, hour 7 and minute 5 become "07:05".
                String Time_for_NOW = today.year + "." +  StringParser("" + today.month) + "." +  StringParser("" + today.monthDay) + " - " +
                        StringParser("" + today.hour) + ":" +  StringParser("" + today.minute);
                criditDbAdapter.deleteAllSchow_cridits();
                // The stamp must exist before this insert; the row then gets two "0" values and
                // three "null" text values.
                criditDbAdapter.createSchow_cridits(Time_for_NOW, "0", "0", "null", "null", "null");

            } catch (SQLiteException ex) {
                resetFailed = true;
            }
        } finally {
            criditDbAdapter.close();
        }
        // Inverted so that true means every block completed without an SQLiteException.
        return !resetFailed;
    }

    public void go_Impressum(View view) {
        Intent myIntent = new Intent(MoreActivity.this, AboutMeActivity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    public void go_kontakt(View view) {
        //Get Web-Data
        try {
            // Clears the web-data table and then writes one row holding the contact URL. The table
            // is left with exactly that row when WebViewActivity starts.
            tempCursorDbAdapter = new TempCursorDbAdapter(this);
            try {
                tempCursorDbAdapter.open();
                tempCursorDbAdapter.deleteAllTempWebDataCurs();
                String App_Lang = getString(R.string.app_lang);
                // The app_lang resource is checked for two marker substrings in order. The first
                // match selects one URL, the second match selects another, and anything else falls
                // through to the third URL.
                if (App_Lang.contains("4l5u6de")) {
                    Long id = tempCursorDbAdapter.createTempWebDataCurs("https://www.prepaidshop.example/Kontakt:_:7.html?tpl=mobile_app&language=de&", null, null, null, null);
                } else if (App_Lang.contains("8m5n7fr")) {
                    Long id = tempCursorDbAdapter.createTempWebDataCurs("https://www.prepaidshop.example/Kontakt:_:7.html?tpl=mobile_app&language=fr&", null, null, null, null);

                } else {
                    Long id = tempCursorDbAdapter.createTempWebDataCurs("https://www.prepaidshop.example/Contact:_:7.html?tpl=mobile_app&language=en&", null, null, null, null);
                }
            } catch (SQLiteException ex) {
            }
        } finally {
            // The adapter is closed whether or not the insert succeeded. The screen change below
            // is outside the try, so it happens even when the table write failed.
            tempCursorDbAdapter.close();
        }
        //start the webview intent
            Intent myIntent = new Intent(MoreActivity.this, WebViewActivity.class);
            MoreActivity.this.startActivity(myIntent);
            MoreActivity.this.finish();
    }

    public void go_Payment(View view) {
        //Get Web-Data
        try {
            // Works the same way as go_kontakt but with payment-page URLs: the web-data table is
            // emptied and one row is written before WebViewActivity starts.
            tempCursorDbAdapter = new TempCursorDbAdapter(this);
            try {
                tempCursorDbAdapter.open();
                tempCursorDbAdapter.deleteAllTempWebDataCurs();
                String App_Lang = getString(R.string.app_lang);
                if (App_Lang.contains("4l5u6de")) {
                    Long id = tempCursorDbAdapter.createTempWebDataCurs("https://www.prepaidshop.example/Zahlung/Bezahlmethoden::47.html?tpl=mobile_app&language=de&", null, null, null, null);
                } else if (App_Lang.contains("8m5n7fr")) {
                    Long id = tempCursorDbAdapter.createTempWebDataCurs("https://www.prepaidshop.example/Zahlung/Bezahlmethoden::47.html?tpl=mobile_app&language=fr&", null, null, null, null);

                } else {
                    Long id = tempCursorDbAdapter.createTempWebDataCurs("https://www.prepaidshop.example/Payment/Payment-methods::47.html?tpl=mobile_app&language=en&", null, null, null, null);
                }
            } catch (SQLiteException ex) {
            }
        } finally {
            tempCursorDbAdapter.close();
        }
        //start the webview intent
        Intent myIntent = new Intent(MoreActivity.this, WebViewActivity.class);
        MoreActivity.this.startActivity(myIntent);
        MoreActivity.this.finish();
    }

    /**
     * Left-pads the input with '0' up to two characters. For example, "7" becomes "07" and ""
     * becomes "00", while "12" and "123" are returned unchanged.
     */
    public  String StringParser(String input){
        StringBuffer buf = new StringBuffer(input);
        // Add zeros to the left side as necessary
        while (buf.length() < 2) buf.insert(0, '0');

        String output = buf.toString();
        return output;
    }

    /**
     * Closes this screen without starting another one.
     */
    public void go_Close(View view) {
        MoreActivity.this.finish();
    }

    /**
     * The dialog keeps the default cancelable setting, so Back dismisses it and leaves this screen
     * open; only OK, through dlgfinish, closes the activity.
     */
    public void ShowAirplaneDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.msgNoNet))
                .setPositiveButton(android.R.string.ok, dlgfinish)
                .show();
    }

    /**
     * A single listener created with the activity and shared by each no-network dialog; its only
     * effect is to finish this activity.
     */
    DialogInterface.OnClickListener dlgfinish =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MoreActivity.this.finish();
                }
            };
}
