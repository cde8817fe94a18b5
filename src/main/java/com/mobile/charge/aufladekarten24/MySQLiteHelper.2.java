package com.mobile.charge.aufladekarten24;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

// Table, column and database constants, the SQL statements used to create the tables and a
// trigger, and the constructor that sets up the database helper and stores the context.
public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * TABLE_COMMENTS and NEW_UPDATE are spliced into DATABASE_CREATE, so renaming either also
     * renames the created table or column.
     */
    public static final String TABLE_COMMENTS = "comments";
    public static final String NEW_UPDATE = "comment";
    /**
     * "if not exists" turns a repeated create into a no-op, so editing a column list here leaves
     * existing tables unchanged.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE if not exists " + TABLE_COMMENTS
            + " ( " + "_id" + " integer primary key autoincrement, "
            + NEW_UPDATE + " text not null );";

    /**
     * This is the file name under the app's database directory. Changing it makes the helper open
     * a new, empty database instead of the existing one.
     */
    private static final String DATABASE_NAME = "Aufladekarten24.db";
    private static final String TABLE_REQUEST = "request";
    /**
     * Tables keyed on _handy_id, _handy_temp_id, _temp_id or _web_temp_id have no _id column. A
     * cursor over them needs "AS _id" before it can be given to a CursorAdapter.
     */
    public static final String HANDY_ID = "_handy_id";
    public static final String TABLE_HANDY_DATTA = "tbl_handy_datta";
    public static final String TABLE_TEMP_USSD_DATTA = "tbl_temp_ussd_datta";
    public static final String COLUMN_TEMP_USSD_MESSAGE = "ussd_message";
    public static final String COLUMN_TEMP_USSD_COUNTER = "ussd_counter";
    public static final String TABLE_HANDY_TEMP_DATTA = "tbl_temp_cursor";
    public static final String HANDY_TEMP_ID = "_handy_temp_id";
    public static final String TEMP_DATTA_ID = "_temp_id";
    public static final String TABLE_CATEGORIES = "tbl_cat_provider";
    public static final String TABLE_CATEGORIES2 = "tbl_categories";
    public static final String TABLE_PRODUCTES = "tbl_productes";
    /**
     * Android's CursorAdapter requires a column named _id, which is why several tables share this
     * name for their key.
     */
    public static final String PRODUCTES_ID = "_id";
    private static final String TABLE_CRIDIT_VALUES = "tbl_cridit_values";
    public static final String COLUMN_TIME = "schow_cridit_time";
    public static final String COLUMN_VALUE = "schow_cridit_value";
    public static final String FAVORITES_ID="_id";
    private static final String TABLE_FAVORITES="tbl_favorites";
    public static final String COLUMN_TL_NR = "favorites_tl_nr";
    private static final String TABLE_FREE_APP = "tbl_free_app";
    public static final String FREEAPP_ID="_id";
    public static final String FREETLNR_ID="_id";
    private static final String TABLE_FREE_TL_NR="tbl_free_tl_nr";
    private static final String TABLE_LOGIN="tbl_login";
    public static final String LOGIN_ID="_id";
    public static final String CRIDITS_ID="_id";
    private static final String TABLE_PREFERENCES="tbl_preference";
    private static final String TABLE_PREFERENCES2="tbl_preferences";
    public static final String PREFERENCES_ID="_id";
    private static final String TABLE_CHEC_BALLANCE="tbl_chec_ballance_pref";
    public static final String COLUMN_WIDGET_FREQ = "widget_freq";
    private static final String TABLE_COUNTRY_PREFERNCE = "tbl_contry_preferences";
    public static final String COUNTRY_PREFERNCE_ID = "_id";
    private static final String TABLE_TRAFIC_INITIAL_CALENDER="tbl_trafic_initial_calender";
    private static final String TABLE_TRAFIC_CALENDER="tbl_trafic_calender";
    public static final String TRAFIC_INITIAL_CALENDER_ID="_id";
    public static final String TRAFIC_INITIAL_CALENDER_DATE="initial_calender_date";
    public static final String TRAFIC_INITIAL_CALENDER_MOBILE_SUMME="initial_calender_mobile_summe";
    public static final String TRAFIC_INITIAL_CALENDER_ROAMING_SUMME="initial_calender_roaming_summe";
    public static final String TRAFIC_INITIAL_CALENDER_WLAN_SUMME="initial_calender_wlan_summe";
    public static final String TRAFIC_INITIAL_CONNECTION="initial_connection";
    public static final String TRAFIC_INITIAL_CALENDER6="initial_calender6";
    public static final String TRAFIC_INITIAL_CALENDER7="initial_calender7";
    public static final String TRAFIC_INITIAL_CALENDER8="initial_calender8";
    public static final String TRAFIC_INITIAL_CALENDER9="initial_calender9";
    public static final String TRAFIC_INITIAL_CALENDER_WLAN_IN="initial_calender_wlan_in";
    public static final String TRAFIC_INITIAL_CALENDER_WLAN_OUT="initial_calender_wlan_out";
    public static final String TRAFIC_INITIAL_CALENDER_ROAMING_IN="initial_calender_roaming_in";
    public static final String TRAFIC_INITIAL_CALENDER_ROAMING_OUT="initial_calender_roaming_out";
    public static final String TRAFIC_INITIAL_CALENDER_MOBILE_IN="initial_calender_mobile_in";
    public static final String TRAFIC_INITIAL_CALENDER_MOBILE_OUT="initial_calender_mobile_out";
    public static final String TRAFIC_CALENDER_ID="_id";
    public static final String TRAFIC_CALENDER_DATE="calender_date";
    public static final String TRAFIC_CALENDER_WLAN_IN="calender_wlan_in";
    public static final String TRAFIC_CALENDER_WLAN_OUT="calender_wlan_out";
    public static final String TRAFIC_CALENDER_WLAN_SUMME="calender_wlan_summe";
    public static final String TRAFIC_CALENDER_MOBILE_SUMME="calender_mobile_summe";
    public static final String TRAFIC_CALENDER_ROAMING_OUT="calender_roaming_out";
    public static final String TRAFIC_CALENDER_MOBILE_OUT="calender_mobile_out";
    public static final String TRAFIC_CALENDER_ROAMING_IN="calender_roaming_in";
    public static final String TRAFIC_CALENDER_ROAMING_SUMME="calender_roaming_summe";
	public static final String TRAFIC_CALENDER5="calender_5";
	public static final String TRAFIC_CALENDER6="calender_6";
	public static final String TRAFIC_CALENDER7="calender_7";
    public static final String TRAFIC_CALENDER_MOBILE_IN="calender_mobile_in";
	public static final String TRAFIC_CALENDER8="calender_8";
	public static final String TRAFIC_CALENDER9="calender_9";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the database file. A lower
     * stored value leads to onUpgrade and a higher one to onDowngrade. Since every table here uses
     * "if not exists", raising this number is the only point at which changed columns can reach
     * databases that already exist.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Columns declared without a type have no affinity, so SQLite keeps each value in the type it
     * was bound with. A number inserted as the string "10" stays text and sorts before "9".
     */
    private static final String DATABASE_CREATE_PREFERENCES =
            "CREATE TABLE if not exists " + TABLE_PREFERENCES
                    + " ( "+ PREFERENCES_ID + " integer primary key autoincrement,"
                    + "preferences_schow_cridit"+","
                    + "preferences_name"+","
                    + "preferences_image"+","
                    + "preferences_cat_id"+","
                    + "preferences_tl_nr"+","
                    + "preferences_checker"+","
                    + "preferences_charger"+","
                    + "preferences_sim"+","
                    + "preferences_option1_name"+","
                    + "preferences_option1_code"+","
                    + "preferences_option2_name"+","
                    + "preferences_option2_code"+","
                    + "preferences_option3_name"+","
                    + "preferences_option3_code"+","
                    + "preferences_option4_name"+","
                    + "preferences_option4_code"+","
                    + "preferences_option5_name"+","
                    + "preferences_option5_code"+","
                    + "preferences_option6_name"+","
                    + "preferences_option6_code"+","
                    + "preferences_option7_name"+","
                    + "preferences_option7_code"+","
                    + "preferences_option8_name"+","
                    + "preferences_option8_code"+","
                    + "preferences_option9_name"+","
                    + "preferences_option9_code"+","
                    + "preferences_option10_name"+","
                    + "preferences_option10_code"+","
                    + "preferences_option11_name"+","
                    + "preferences_option11_code"+","
                    + "preferences_option12_name"+","
                    + "preferences_option12_code"+","
                    + "preferences_option13_name"+","
                    + "preferences_option13_code"+","
                    + "preferences_option14_name"+","
                    + "preferences_option14_code"+","
                    + "preferences_option15_name"+","
                    + "preferences_option15_code"+","
                    + "preferences_ussd_edited"+","
                    + "preferences_country_iso"+","
                    + "preferences_currency"+","
                    + "preferences_counter "
                    + ");";

    /**
     * The column names appear only as literals here, apart from widget_freq, which
     * COLUMN_WIDGET_FREQ must keep spelling the same way.
     */
    private static final String DATABASE_CREATE_CHEC_BALLANCE =
            "CREATE TABLE if not exists " + TABLE_CHEC_BALLANCE
                    + " ( "+ PREFERENCES_ID + " integer primary key autoincrement,"
                    + "widget_freq"+","
                    + "taktung_freq"+","
                    + "abrechnung_zeit_raum_date"+","
                    + "festnetz_flat"+","
                    + "sms_flat"+","
                    + "net_flat"+","
                    + "free_min"+","
                    + "free_sms"+","
                    + "free_net_volum"+","
                    + "aktuel_min"+","
                    + "aktuel_sms"+","
                    + "aktuel_net_volum"+","
                    + "allnet_flat"+","
                    + "merge_min_sms"+","
                    + "abrechnung_zeit_raum "
                    + ");";

    public static final String WEB_TEMP_ID = "_web_temp_id";
    public static final String TABLE_TEMP_CURSOR_WEB = "tbl_temp_cursor_web";
    private static final String DATABASE_CREATE_LOGIN = "CREATE TABLE if not exists " + TABLE_LOGIN
            + " ( "  + LOGIN_ID + " integer primary key autoincrement,"
            + "login_remember" +","
            + "login_time" +","
            + "login_link"+ ","
            + "login_link_status"+","
            + "login_pw"+ ","
            + "login_pw_status"+","
            + "login_status "
            + ");";

    private static final String DATABASE_CREATE_COUNTRY_PREFERNCE =
            "CREATE TABLE if not exists " + TABLE_COUNTRY_PREFERNCE
                    + " ( "+ COUNTRY_PREFERNCE_ID + " integer primary key autoincrement,"
                    + "country_name"+","
                    + "country_prefix"+","
                    + "country_out_prefix"+","
                    + "country_currency"+","
                    + "country_mobile_prefix"+","
                    + "country_iso_id"+","
                    + "country_1"+","
                    + "country_2"+","
                    + "country_3"+","
                    + "country_4"+","
                    + "country_5"+","
                    + "country_6"+","
                    + "country_7"+","
                    + "country_8"+","
                    + "country_9 "
                    + ");";



    /**
     * COLUMN_TL_NR repeats the literal favorites_tl_nr. Both must change together, or queries
     * built from the constant will name a missing column.
     */
    private static final String DATABASE_CREATE_FAVORITES = "CREATE TABLE if not exists " + TABLE_FAVORITES
                    + " ( "+ FAVORITES_ID + " integer primary key autoincrement,"
                    + "favorites_tl_nr"+ ","
                    + "favorites_name" +","
                    + "favorites_image" +","
                    + "favorites_valu" +","
                    + "favorite_link" +","
                    + "favorite_status "
                    + ");";

    private static final String DATABASE_CREATE_FREE_TL_NR = "CREATE TABLE if not exists " + TABLE_FREE_TL_NR
            + " ( "+ FREETLNR_ID + " integer primary key autoincrement,"
            + "free_tl_nr"+ ","
            + "free_tl_nr_name" +","
            + "free_tl_nr_image" +","
            + "free_tl_nr_valu" +","
            + "free_tl_nr_link" +","
            + "free_tl_nr_status "
            + ");";


    private static final String DATABASE_CREATE_WEB = "CREATE TABLE if not exists " + TABLE_TEMP_CURSOR_WEB
            + " ( "  + WEB_TEMP_ID + " integer primary key autoincrement,"
            + "chec_url TEXT,"
            + "chec_cat_id TEXT,"
            + "chec_prod_id TEXT,"
            + "chec_login TEXT,"
            + "session_qookies TEXT "
            + ");";

    /**
     * COLUMN_TIME and COLUMN_VALUE repeat the first two literals here. Keep their spelling in
     * step.
     */
    private static final String DATABASE_CREATE_CRIDIT_VALUES = "CREATE TABLE if not exists " + TABLE_CRIDIT_VALUES
            + " ( "+ CRIDITS_ID + " integer primary key autoincrement,"
            + "schow_cridit_time"+ ","
            + "schow_cridit_value" +","
            + "schow_cridit_status" +","
            + "schow_cridits_cat_id" +","
            + "schow_cridits_tl_nr" +","
            + "schow_cridits_checker "
            + ");";

    /**
     * AUTOINCREMENT keeps a row id from being reused after a delete, because the highest id handed
     * out is recorded in sqlite_sequence.
     */
    private static final String DATABASE_CREATE_TABLE_FREE_APP	= "CREATE TABLE if not exists "+ TABLE_FREE_APP +" (" + FREEAPP_ID + " integer PRIMARY KEY autoincrement," +
            "free_app"  + "," +
            "free_app_name"  + "," +
            "free_app_image"  + "," +
            "free_app_valu"  + "," +
            "free_app_link"  + "," +
            "free_app_status"  + ", UNIQUE (" + FREEAPP_ID + "));";

    private static final String TABLE_FREE_TL_NR_SMS="tbl_free_tl_nr_sms";
    public static final String FREETLNRSMS_ID="_id";

    private static final String DATABASE_CREATE_TABLE_FREE_TL_NR_SMS	= "CREATE TABLE if not exists "+ TABLE_FREE_TL_NR_SMS +" (" + FREETLNRSMS_ID + " integer PRIMARY KEY autoincrement," +
            "free_tl_nr_sms"  + "," +
            "free_tl_nr_sms_name"  + "," +
            "free_tl_nr_sms_image"  + "," +
            "free_tl_nr_sms_valu"  + "," +
            "free_tl_nr_sms_link"  + "," +
            "free_tl_nr_sms_status"  + ", UNIQUE (" + FREETLNRSMS_ID + "));";

    /**
     * Column order is fixed by this list, with calender_mobile_in placed between calender_7 and
     * calender_8. Inserts without a column list, and cursor reads by index, depend on that
     * position.
     */
    private static final String DATABASE_CREATE_TABLE_TRAFIC_CALENDER
            = "CREATE TABLE if not exists "
            + TABLE_TRAFIC_CALENDER + " (" + TRAFIC_CALENDER_ID + " integer PRIMARY KEY autoincrement,"
            + TRAFIC_CALENDER_DATE+"," + TRAFIC_CALENDER_WLAN_IN +"," +
            TRAFIC_CALENDER_WLAN_OUT+"," +
            TRAFIC_CALENDER_WLAN_SUMME+"," +
            TRAFIC_CALENDER_MOBILE_SUMME+"," +
            TRAFIC_CALENDER_ROAMING_OUT+"," +
            TRAFIC_CALENDER_MOBILE_OUT+"," +
            TRAFIC_CALENDER_ROAMING_IN+"," +
            TRAFIC_CALENDER_ROAMING_SUMME+"," +
            TRAFIC_CALENDER5+"," +
			TRAFIC_CALENDER6+"," +
			TRAFIC_CALENDER7+"," +
            TRAFIC_CALENDER_MOBILE_IN+"," +
			TRAFIC_CALENDER8+"," +
			TRAFIC_CALENDER9+" );";

    /**
     * initial_connection takes the fifth numbered slot, and initial_calender_mobile_in sits
     * between initial_calender7 and initial_calender8. Positional access must follow this order
     * rather than the order of the constants above.
     */
    private static final String DATABASE_CREATE_TABLE_TRAFIC_INITIAL_CALENDER
            = "CREATE TABLE if not exists "
            + TABLE_TRAFIC_INITIAL_CALENDER + " (" + TRAFIC_INITIAL_CALENDER_ID + " integer PRIMARY KEY autoincrement,"
            + TRAFIC_INITIAL_CALENDER_DATE+" ,"
            + TRAFIC_INITIAL_CALENDER_WLAN_IN+","
            + TRAFIC_INITIAL_CALENDER_WLAN_OUT+","
            + TRAFIC_INITIAL_CALENDER_WLAN_SUMME+","
            + TRAFIC_INITIAL_CALENDER_MOBILE_SUMME+","
            + TRAFIC_INITIAL_CALENDER_ROAMING_OUT+","
            + TRAFIC_INITIAL_CALENDER_MOBILE_OUT+","
            + TRAFIC_INITIAL_CALENDER_ROAMING_IN+","
            + TRAFIC_INITIAL_CALENDER_ROAMING_SUMME+","
            + TRAFIC_INITIAL_CONNECTION+","
            + TRAFIC_INITIAL_CALENDER6+","
            + TRAFIC_INITIAL_CALENDER7+","
            + TRAFIC_INITIAL_CALENDER_MOBILE_IN+","
            + TRAFIC_INITIAL_CALENDER8+","
            + TRAFIC_INITIAL_CALENDER9+ " );";

    /**
     * The context passed to the constructor is kept as given.
     */
    private Context mContext;

    public MySQLiteHelper(Context context) {
        // A null factory selects the default cursor factory. The database file is not opened or
        // created here, only on the first getWritableDatabase or getReadableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * These statements are instance fields rather than static constants, so they exist only once a
     * helper has been constructed.
     */
    final String CREATE_TABLE_HANDY_DATTA = "CREATE TABLE if not exists "
            + TABLE_HANDY_DATTA + " ( " + HANDY_ID + " integer primary key autoincrement," + "handy_provider_image "
            + " TEXT," + "handy_provider_cat_id " + " TEXT,"  + "handy_provider_name"
            + " TEXT " + ");";

    final String CREATE_TABLE_TEMP_CURSOR = "CREATE TABLE if not exists " + TABLE_HANDY_TEMP_DATTA
            + " ( " + HANDY_TEMP_ID + " integer primary key autoincrement," + "chec_cat "
            + " TEXT," + "chec_prod " + " TEXT," + "chec_phone" +
            " TEXT " + ");";


    /**
     * COLUMN_TEMP_USSD_MESSAGE and COLUMN_TEMP_USSD_COUNTER name the first two columns. The
     * leading space before ussd_message is ignored by SQLite.
     */
    final String CREATE_TABLE_TEMP_USSD_DATTA = "CREATE TABLE if not exists " + TABLE_TEMP_USSD_DATTA
            + " ( " + TEMP_DATTA_ID + " integer primary key autoincrement," + " ussd_message"
            + " TEXT, "+ "ussd_counter"+ " TEXT, " + "bewertung_status" + " TEXT "+ ");";


    /**
     * Only the leading columns are typed TEXT. The fifteen option name/code pairs are untyped,
     * like the fifteen pairs in tbl_cat_provider's counterpart in tbl_preference.
     */
    final String CREATE_TABLE_CATEGORIES = "CREATE TABLE if not exists "
            + TABLE_CATEGORIES + " ( " + "_id" + " integer primary key autoincrement," + "categories_name "
            + " TEXT," + "categories_id " + " TEXT," + "categories_image " + " TEXT," + "categories_cridit_chec "
            + " TEXT," + "categories_cridit_load " + " TEXT," + "categories_descr" + " TEXT ," +"categories_country_iso" +
            " TEXT ," +"categories_currency"+" TEXT ,"+"categories_option1_name"+","+"categories_option1_code"+","
            +"categories_option2_name"+","+"categories_option2_code"+","+"categories_option3_name"+","+"categories_option3_code"+","
            +"categories_option4_name"+","+"categories_option4_code"+","+"categories_option5_name"+","+"categories_option5_code"+","
            +"categories_option6_name"+","+"categories_option6_code"+","+"categories_option7_name"+","+"categories_option7_code"+","
            +"categories_option8_name"+","+"categories_option8_code"+","+"categories_option9_name"+","+"categories_option9_code"+","
            +"categories_option10_name"+","+"categories_option10_code"+","+"categories_option11_name"+","+"categories_option11_code"+","
            +"categories_option12_name"+","+"categories_option12_code"+","+"categories_option13_name"+","+"categories_option13_code"+","
            +"categories_option14_name"+","+"categories_option14_code"+","+"categories_option15_name"+","+"categories_option15_code "+");";


    /**
     * pcategories_id is TEXT, while the key it is checked against in tbl_cat_provider is an
     * integer.
     */
    final String CREATE_TABLE_PRODUCTES = "CREATE TABLE if not exists " + TABLE_PRODUCTES
            + " ( " + PRODUCTES_ID + " integer primary key autoincrement," + "productes_name"
            + " TEXT," + "productes_image" + " TEXT," + "pcategories_id" + " TEXT," + "productes_id"
            + " TEXT," + "productes_descr" + " TEXT,"
            + "pcategories_image" + " TEXT," + "pcategories_name" + " TEXT," + "productes_preis" + " TEXT " + ");";

    /**
     * The trigger body rolls back the whole transaction, not just the one insert, when no row in
     * tbl_cat_provider has an _id equal to the new pcategories_id. A NULL pcategories_id also
     * finds no row and is rejected. Because _id has integer affinity, a text value such as '5' is
     * compared as the number 5.
     */
    final String CREATE_TRIGGER_PRODUCTES = "CREATE TRIGGER fk_insert_productes "
            + "BEFORE INSERT on "+ TABLE_PRODUCTES + "FOR EACH ROW" +
            " BEGIN"+
            " SELECT RAISE(ROLLBACK, 'insert on table "+ TABLE_PRODUCTES +
            " voilates foreign key constraint fk_insert_productes')"+
            " WHERE (SELECT " + "_id" + " FROM " + TABLE_CATEGORIES+
            " WHERE " + "_id" + " = NEW."+ "pcategories_id"+") IS NULL;" +
            " END;";


}
