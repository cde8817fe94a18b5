/*
 * Opens the app's SQLite database and, when the file is first created, builds eighteen tables,
 * gives most of them one default row and stores a starting snapshot of the device's TrafficStats
 * byte counters. If Util.getConnectivityStatus reports a connection, it then downloads up to three
 * feeds from the app's server and copies their items into the product, provider and country
 * tables. onCreate is the path SQLiteOpenHelper runs; onmCreate repeats the same sequence with
 * small differences, and onUpgrade and onUpdate drop a subset of tables and call onCreate to
 * rebuild them. The string constants give table and column names, but the SQL that runs is written
 * out as literals in the creation methods, so names must agree letter for letter. Feeds are parsed
 * by splitting text on tag strings rather than with an XML parser.
 */
package com.mobile.charge.aufladekarten24;

import android.database.sqlite.SQLiteOpenHelper;
import android.content.Context;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.TrafficStats;
import android.net.http.AndroidHttpClient;
import android.text.format.Time;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import android.util.Log;
import java.text.DateFormat;

/**
 * Database helper; these constants name the columns used in its tables.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * Holds the key column text _id. CHEC_BALLANCE_ID, CATEGORIES_ID, PRODUCTES_ID, FAVORITES_ID,
     * FREEAPP_ID, FREETLNR_ID, FREETLNRSMS_ID, LOGIN_ID, CRIDITS_ID, PREFERENCES_ID,
     * COUNTRY_PREFERNCE_ID and both calendar ids hold the same text, so each of them addresses the
     * autoincrement key of whichever table a query names. HANDY_ID, HANDY_TEMP_ID, TEMP_DATTA_ID
     * and WEB_TEMP_ID are the exceptions: their tables use differently spelled keys.
     */
    public static final String COLUMN_ID = "_id";
    /**
     * Provider id column of tbl_cat_provider, filled from the <category> tag of a provider feed
     * item. Rows from the global provider feed keep the tag text as sent, while rows from the
     * country feed get the text 10 put in front, so the same tag value yields two different stored
     * ids.
     */
    public static final String COLUMN_CATID = "categories_id";
    /**
     * Provider name, description and image as text from the feed. The name has two long title
     * phrases removed and the description has Guthaben aufladen shortened to Guthaben before
     * storing; the image is stored exactly as sent.
     */
    public static final String COLUMN_CATNAME = "categories_name";
    public static final String COLUMN_CATDESCR = "categories_descr";
    public static final String COLUMN_CATIMAGE = "categories_image";
    /**
     * Currency text after token replacement, so a feed value of mEuro is stored as the euro sign.
     * country_iso below is copied from the item's <country_iso> tag unchanged.
     */
    public static final String COLUMN_CAT_CURRENCY = "categories_currency";
    public static final String COLUMN_CAT_COUNTRY_ISO = "categories_country_iso";
    /**
     * categories_cridit_load is filled from the <valuescharger> tag and categories_cridit_chec
     * from <valueschecker>. The tag names and column names do not match word for word, so a change
     * to either side must keep this pairing.
     */
    public static final String COLUMN_CRIDITLOAD = "categories_cridit_load";
    public static final String COLUMN_CRIDITCHEC = "categories_cridit_chec";



    /**
     * Start of fifteen numbered name and code pairs of tbl_cat_provider. Each pair comes from the
     * matching <optionN_name> and <optionN_code> tags of a provider item, and all thirty tags are
     * required: an item lacking any one of them stops the whole provider loop for that feed.
     */
    public static final String COLUMN_CAT_OPTION1_CODE = "categories_option1_code";
    public static final String COLUMN_CAT_OPTION1_NAME = "categories_option1_name";

    public static final String COLUMN_CAT_OPTION2_CODE = "categories_option2_code";
    public static final String COLUMN_CAT_OPTION2_NAME = "categories_option2_name";

    public static final String COLUMN_CAT_OPTION3_CODE = "categories_option3_code";
    public static final String COLUMN_CAT_OPTION3_NAME = "categories_option3_name";

    public static final String COLUMN_CAT_OPTION4_CODE = "categories_option4_code";
    public static final String COLUMN_CAT_OPTION4_NAME = "categories_option4_name";

    public static final String COLUMN_CAT_OPTION5_CODE = "categories_option5_code";
    public static final String COLUMN_CAT_OPTION5_NAME = "categories_option5_name";

    public static final String COLUMN_CAT_OPTION6_CODE = "categories_option6_code";
    public static final String COLUMN_CAT_OPTION6_NAME = "categories_option6_name";

    public static final String COLUMN_CAT_OPTION7_CODE = "categories_option7_code";
    public static final String COLUMN_CAT_OPTION7_NAME = "categories_option7_name";

    public static final String COLUMN_CAT_OPTION8_CODE = "categories_option8_code";
    public static final String COLUMN_CAT_OPTION8_NAME = "categories_option8_name";

    public static final String COLUMN_CAT_OPTION9_CODE = "categories_option9_code";
    public static final String COLUMN_CAT_OPTION9_NAME = "categories_option9_name";

    public static final String COLUMN_CAT_OPTION10_CODE = "categories_option10_code";
    public static final String COLUMN_CAT_OPTION10_NAME = "categories_option10_name";

    public static final String COLUMN_CAT_OPTION11_CODE = "categories_option11_code";
    public static final String COLUMN_CAT_OPTION11_NAME = "categories_option11_name";

    public static final String COLUMN_CAT_OPTION12_CODE = "categories_option12_code";
    public static final String COLUMN_CAT_OPTION12_NAME = "categories_option12_name";

    public static final String COLUMN_CAT_OPTION13_CODE = "categories_option13_code";
    public static final String COLUMN_CAT_OPTION13_NAME = "categories_option13_name";

    public static final String COLUMN_CAT_OPTION14_CODE = "categories_option14_code";
    public static final String COLUMN_CAT_OPTION14_NAME = "categories_option14_name";

    public static final String COLUMN_CAT_OPTION15_CODE = "categories_option15_code";
    public static final String COLUMN_CAT_OPTION15_NAME = "categories_option15_name";





    /**
     * Columns of tbl_productes. productes_id comes from the item's <productid> tag,
     * productes_preis from <productpreis> and productes_image from <photo>. All of them are
     * declared TEXT and get the raw tag text, so ids and prices are stored and compared as
     * strings.
     */
    public static final String COLUMN_PRODID = "productes_id";
    public static final String COLUMN_PRODNAME = "productes_name";
    public static final String COLUMN_PRODDESCR = "productes_descr";
    public static final String COLUMN_PRODIMAGE = "productes_image";
    public static final String COLUMN_PRODPREIS = "productes_preis";
    /**
     * Belongs to tbl_chec_ballance_pref, not to tbl_productes, although it sits among the product
     * names. onCreate seeds it from the concatenation of 60, a slash and 10.
     */
    public static final String COLUMN_TAKTUNG = "taktung_freq";

    /**
     * Copies of the parent provider's id, image and name, stored on every product row. They are
     * taken from the product item's own <categoryid>, <categoryimage> and <categoryname> tags
     * rather than looked up in tbl_cat_provider, so they can differ from the provider row with the
     * same id.
     */
    public static final String COLUMN_PROD_CATID = "pcategories_id";
    public static final String COLUMN_PROD_CATNAME = "pcategories_name";
    public static final String COLUMN_PROD_CATIMAGE = "pcategories_image";



    /**
     * Names used by three temporary tables. chec_url, chec_cat_id, chec_prod_id, chec_login and
     * session_qookies belong to tbl_temp_cursor_web; chec_cat, chec_prod and chec_phone belong to
     * tbl_temp_cursor; bewertung_status belongs to tbl_temp_ussd_datta. onCreate seeds each of
     * these tables with exactly one row.
     */
    public static final String COLUMN_TEMP_CURSOR_session_qookies = "session_qookies";
    public static final String COLUMN_TEMP_CURSOR_chec_login = "chec_login";
    public static final String COLUMN_TEMP_CURSOR_chec_phone = "chec_phone";
    public static final String COLUMN_TEMP_CURSOR_chec_url = "chec_url";
    public static final String COLUMN_TEMP_CURSOR_chec_cat_id = "chec_cat_id";
    public static final String COLUMN_TEMP_CURSOR_chec_cat = "chec_cat";
    public static final String COLUMN_TEMP_CURSOR_chec_prod_id = "chec_prod_id";
    public static final String COLUMN_TEMP_CURSOR_chec_prod = "chec_prod";
    public static final String COLUMN_TEMP_BEWERTUNG_STATUS = "bewertung_status";

    /**
     * The schow_cridit names here, together with COLUMN_TIME and COLUMN_VALUE further down, are
     * the columns of tbl_cridit_values. Its seed row gets value 0, status 0, a formatted creation
     * time and the text null for category, number and checker.
     */
    public static final String CHEC_BALLANCE_ID = "_id";
    public static final String COLUMN_CRIDITSCATID = "schow_cridits_cat_id";
    public static final String COLUMN_CRIDITS_CHECKER = "schow_cridits_checker";
    public static final String COLUMN_CRIDITS_TL_NR = "schow_cridits_tl_nr";
    public static final String COLUMN_STATUS = "schow_cridit_status";


    /**
     * Columns of tbl_chec_ballance_pref, except login_time, which lives in tbl_login, and comment,
     * which lives in the comments table. The seed row gives free_min 200, free_sms 50 and
     * free_net_volum 524288000, and sets every aktuel_ counter, every flat flag and merge_min_sms
     * to 0, all as strings.
     */
    public static final String COLUMN_FREE_MIN = "free_min";
    public static final String COLUMN_AKTUEL_MIN = "aktuel_min";
    public static final String COLUMN_FREE_SMS = "free_sms";
    public static final String COLUMN_AKTUEL_SMS = "aktuel_sms";
    public static final String COLUMN_FREE_NET_VOLUM = "free_net_volum";
    public static final String COLUMN_AKTUEL_NET_VOLUM = "aktuel_net_volum";
    public static final String COLUMN_MERGE_MIN_SMS = "merge_min_sms";
    public static final String COLUMN_LOGIN_TIME = "login_time";
    public static final String COLUMN_ABRECHNUNG_ZEIT = "abrechnung_zeit_raum";
    /**
     * abrechnung_zeit_raum is seeded with the title_monthly string resource as looked up at
     * creation. Its stored text therefore depends on the device language at that moment and is not
     * translated later. The _date column is seeded from Util.get_Period_Start_Today().
     */
    public static final String COLUMN_ABRECHNUNG_ZEIT_DATE = "abrechnung_zeit_raum_date";
    public static final String COLUMN_ALLNET_FLAT = "allnet_flat";
    public static final String COLUMN_FESTNETZ_FLAT = "festnetz_flat";
    public static final String COLUMN_NET_FLAT = "net_flat";
    public static final String COLUMN_SMS_FLAT = "sms_flat";
    public static final String COLUMN_COMMENT = "comment";


    /**
     * Columns of tbl_preference (singular). onCreate seeds one row in which
     * preferences_schow_cridit is 0 and every other listed column, the fifteen option pairs
     * included, holds the text null.
     */
    public static final String CATEGORIES_ID = "_id";
    public static final String COLUMN_PREFERENCESCATID = "preferences_cat_id";
    public static final String COLUMN_PREFERENCESE_CHECKER = "preferences_checker";
    public static final String COLUMN_PREFERENCESE_SIM = "preferences_sim";
    public static final String COLUMN_PREFERENCESE_CHARGER = "preferences_charger";
    public static final String COLUMN_PREFERENCESE_COUNTER= "preferences_counter";
    public static final String COLUMN_SHOW_CRIDIT_PREF = "preferences_schow_cridit";

    /**
     * Status flags of several tables: the login_ ones belong to tbl_login, favorite_status to
     * tbl_favorites, and the free_ ones to tbl_free_app, tbl_free_tl_nr and tbl_free_tl_nr_sms. Of
     * these tables only tbl_login gets a seed row, with login_status 0 and every other login field
     * the text null.
     */
    public static final String COLUMN_LOGIN_STATUS = "login_status";
    public static final String COLUMN_LOGIN_REMEMBER = "login_remember";
    public static final String COLUMN_LOGIN_PW_STATUS = "login_pw_status";
    public static final String COLUMN_LOGINLINK_STATUS = "login_link_status";
    public static final String COLUMN_FAVORITE_STATUS = "favorite_status";
    public static final String COLUMN_FREE_APP_STATUS = "free_app_status";
    public static final String COLUMN_FREE_TL_NR_STATUS = "free_tl_nr_status";
    public static final String COLUMN_FREE_TL_NR_SMS_STATUS = "free_tl_nr_sms_status";

    /**
     * Value columns paired with the flags above. login_pw and login_link are in tbl_login, the
     * favorites_ and favorite_link columns are in tbl_favorites, and preferences_image and
     * preferences_name are in tbl_preference; tbl_favorites starts with no rows.
     */
    public static final String COLUMN_LOGIN_PW = "login_pw";
    public static final String COLUMN_LOGINLINK = "login_link";
    public static final String COLUMN_FAVORITIMAGE = "favorites_image";
    public static final String COLUMN_FAVORITNAME = "favorites_name";
    public static final String COLUMN_FAVORITVALU = "favorites_valu";
    public static final String COLUMN_FAVORITE_LINK = "favorite_link";
    public static final String COLUMN_PREFERENCESIMAGE = "preferences_image";
    public static final String COLUMN_PREFERENCESNAME = "preferences_name";

    /**
     * Columns of tbl_free_app; the free_tl_nr and free_tl_nr_sms groups below mirror them for
     * their own tables. Neither onCreate nor onmCreate seeds any of the three tables, so they
     * start empty.
     */
    public static final String COLUMN_FREE_APP = "free_app";
    public static final String COLUMN_FREE_APP_IMAGE = "free_app_image";
    public static final String COLUMN_FREE_APP_NAME = "free_app_name";
    public static final String COLUMN_FREE_APP_VALU = "free_app_valu";
    public static final String COLUMN_FREE_APP_LINK = "free_app_link";

    public static final String COLUMN_FREE_TL_NR = "free_tl_nr";
    public static final String COLUMN_FREE_TL_NR_IMAGE = "free_tl_nr_image";
    public static final String COLUMN_FREE_TL_NR_NAME = "free_tl_nr_name";
    public static final String COLUMN_FREE_TL_NR_VALU = "free_tl_nr_valu";
    public static final String COLUMN_FREE_TL_NR_LINK = "free_tl_nr_link";

    public static final String COLUMN_FREE_TL_NR_SMS = "free_tl_nr_sms";
    public static final String COLUMN_FREE_TL_NR_SMS_IMAGE = "free_tl_nr_sms_image";
    public static final String COLUMN_FREE_TL_NR_SMS_NAME = "free_tl_nr_sms_name";
    public static final String COLUMN_FREE_TL_NR_SMS_VALU = "free_tl_nr_sms_valu";
    public static final String COLUMN_FREE_TL_NR_SMS_LINK = "free_tl_nr_sms_link";

    /**
     * Further tbl_preference columns. All four start as the text null in the seed row, as does
     * preferences_counter, declared earlier.
     */
    public static final String COLUMN_PREFERENCESE_USSD_EDITED = "preferences_ussd_edited";
    public static final String COLUMN_PREFERENCESE_TL_NR = "preferences_tl_nr";
    public static final String COLUMN_PREFERENCESE_CURRENCY = "preferences_currency";
    public static final String COLUMN_PREFERENCESE_COUNTRY_ISO = "preferences_country_iso";

    /**
     * Fifteen option pairs that mirror the categories_optionN columns of tbl_cat_provider number
     * for number. In the tbl_preference schema each name column comes before its code column,
     * which matters only to positional reads such as SELECT *.
     */
    public static final String COLUMN_PREFERENCESE_OPTION1_CODE = "preferences_option1_code";
    public static final String COLUMN_PREFERENCESE_OPTION1_NAME = "preferences_option1_name";

    public static final String COLUMN_PREFERENCESE_OPTION2_CODE = "preferences_option2_code";
    public static final String COLUMN_PREFERENCESE_OPTION2_NAME = "preferences_option2_name";

    public static final String COLUMN_PREFERENCESE_OPTION3_CODE = "preferences_option3_code";
    public static final String COLUMN_PREFERENCESE_OPTION3_NAME = "preferences_option3_name";

    public static final String COLUMN_PREFERENCESE_OPTION4_CODE = "preferences_option4_code";
    public static final String COLUMN_PREFERENCESE_OPTION4_NAME = "preferences_option4_name";

    public static final String COLUMN_PREFERENCESE_OPTION5_CODE = "preferences_option5_code";
    public static final String COLUMN_PREFERENCESE_OPTION5_NAME = "preferences_option5_name";

    public static final String COLUMN_PREFERENCESE_OPTION6_CODE = "preferences_option6_code";
    public static final String COLUMN_PREFERENCESE_OPTION6_NAME = "preferences_option6_name";

    public static final String COLUMN_PREFERENCESE_OPTION7_CODE = "preferences_option7_code";
    public static final String COLUMN_PREFERENCESE_OPTION7_NAME = "preferences_option7_name";

    public static final String COLUMN_PREFERENCESE_OPTION8_CODE = "preferences_option8_code";
    public static final String COLUMN_PREFERENCESE_OPTION8_NAME = "preferences_option8_name";

    public static final String COLUMN_PREFERENCESE_OPTION9_CODE = "preferences_option9_code";
    public static final String COLUMN_PREFERENCESE_OPTION9_NAME = "preferences_option9_name";

    public static final String COLUMN_PREFERENCESE_OPTION10_CODE = "preferences_option10_code";
    public static final String COLUMN_PREFERENCESE_OPTION10_NAME = "preferences_option10_name";

    public static final String COLUMN_PREFERENCESE_OPTION11_CODE = "preferences_option11_code";
    public static final String COLUMN_PREFERENCESE_OPTION11_NAME = "preferences_option11_name";

    public static final String COLUMN_PREFERENCESE_OPTION12_CODE = "preferences_option12_code";
    public static final String COLUMN_PREFERENCESE_OPTION12_NAME = "preferences_option12_name";

    public static final String COLUMN_PREFERENCESE_OPTION13_CODE = "preferences_option13_code";
    public static final String COLUMN_PREFERENCESE_OPTION13_NAME = "preferences_option13_name";

    public static final String COLUMN_PREFERENCESE_OPTION14_CODE = "preferences_option14_code";
    public static final String COLUMN_PREFERENCESE_OPTION14_NAME = "preferences_option14_name";

    public static final String COLUMN_PREFERENCESE_OPTION15_CODE = "preferences_option15_code";
    public static final String COLUMN_PREFERENCESE_OPTION15_NAME = "preferences_option15_name";


    /**
     * Columns of tbl_contry_preferences. The six named columns are filled from the <iteminfo>
     * block of the country feed, and country_1 to country_9 are set to the text null whenever that
     * block is stored.
     */
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME = "country_name";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX = "country_mobile_prefix";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX = "country_out_prefix";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY = "country_currency";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID = "country_iso_id";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX = "country_prefix";

    public static final String COLUMN_COUNTRY_PREFERNCE_1 = "country_1";
    public static final String COLUMN_COUNTRY_PREFERNCE_2 = "country_2";
    public static final String COLUMN_COUNTRY_PREFERNCE_3 = "country_3";
    public static final String COLUMN_COUNTRY_PREFERNCE_4 = "country_4";
    public static final String COLUMN_COUNTRY_PREFERNCE_5 = "country_5";
    public static final String COLUMN_COUNTRY_PREFERNCE_6 = "country_6";
    public static final String COLUMN_COUNTRY_PREFERNCE_7 = "country_7";
    public static final String COLUMN_COUNTRY_PREFERNCE_8 = "country_8";
    public static final String COLUMN_COUNTRY_PREFERNCE_9 = "country_9";



    /**
     * NEW_UPDATE and COLUMN_COMMENT hold the same text and name the one data column of this table.
     * That column is declared text not null, so an insert that leaves comment out fails the
     * constraint.
     */
    public static final String TABLE_COMMENTS = "comments";
    public static final String NEW_UPDATE = "comment";
    /**
     * Same definition as the first statement onCreate runs. Because of if not exists, running it
     * on an existing table does nothing and leaves that table's old columns in place, so a column
     * change needs the table dropped first.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE if not exists " + TABLE_COMMENTS
            + " ( " + "_id" + " integer primary key autoincrement, "
            + NEW_UPDATE + " text not null );";

    /**
     * File name that SQLiteOpenHelper opens in the app's database directory. A different name
     * would start a new empty database and run onCreate, with its network downloads, again.
     */
    private static final String DATABASE_NAME = "Aufladekarten24.db";
    private static final String TABLE_REQUEST = "request";
    public static final String HANDY_ID = "_handy_id";
    public static final String TABLE_HANDY_DATTA = "tbl_handy_datta";
    public static final String TABLE_TEMP_USSD_DATTA = "tbl_temp_ussd_datta";
    public static final String COLUMN_TEMP_USSD_MESSAGE = "ussd_message";
    public static final String COLUMN_TEMP_USSD_COUNTER = "ussd_counter";
    public static final String TABLE_HANDY_TEMP_DATTA = "tbl_temp_cursor";
    public static final String HANDY_TEMP_ID = "_handy_temp_id";
    public static final String TEMP_DATTA_ID = "_temp_id";
    /**
     * TABLE_CATEGORIES names tbl_cat_provider, the table the provider feeds fill. The
     * tbl_categories name in TABLE_CATEGORIES2 belongs to a table that onUpgrade drops when coming
     * from version 1 and that neither creation method builds.
     */
    public static final String TABLE_CATEGORIES = "tbl_cat_provider";
    public static final String TABLE_CATEGORIES2 = "tbl_categories";
    public static final String TABLE_PRODUCTES = "tbl_productes";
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
    /**
     * tbl_preference (singular) is the table both creation methods build and seed. tbl_preferences
     * (plural) is only dropped, by onUpgrade when the old version is 1.
     */
    private static final String TABLE_PREFERENCES="tbl_preference";
    private static final String TABLE_PREFERENCES2="tbl_preferences";
    public static final String PREFERENCES_ID="_id";
    private static final String TABLE_CHEC_BALLANCE="tbl_chec_ballance_pref";
    public static final String COLUMN_WIDGET_FREQ = "widget_freq";
    /**
     * The table name keeps the contry spelling, and every query against it must repeat that
     * spelling exactly.
     */
    private static final String TABLE_COUNTRY_PREFERNCE = "tbl_contry_preferences";
    public static final String COUNTRY_PREFERNCE_ID = "_id";
    /**
     * tbl_trafic_initial_calender holds baseline byte counts taken when the database is created,
     * and tbl_trafic_calender starts with one all-zero row dated the same day. onUpgrade does not
     * drop the baseline table, so its call to onCreate adds a second baseline row beside the
     * first; onUpdate drops the table and leaves only the new row.
     */
    private static final String TABLE_TRAFIC_INITIAL_CALENDER="tbl_trafic_initial_calender";
    private static final String TABLE_TRAFIC_CALENDER="tbl_trafic_calender";
    public static final String TRAFIC_INITIAL_CALENDER_ID="_id";
    public static final String TRAFIC_INITIAL_CALENDER_DATE="initial_calender_date";
    public static final String TRAFIC_INITIAL_CALENDER_MOBILE_SUMME="initial_calender_mobile_summe";
    public static final String TRAFIC_INITIAL_CALENDER_ROAMING_SUMME="initial_calender_roaming_summe";
    public static final String TRAFIC_INITIAL_CALENDER_WLAN_SUMME="initial_calender_wlan_summe";
    public static final String TRAFIC_INITIAL_CONNECTION="initial_connection";
    /**
     * Numbered spare columns, like calender_5 to calender_9 below. Both creation methods seed all
     * of them with the text 0.
     */
    public static final String TRAFIC_INITIAL_CALENDER6="initial_calender6";
    public static final String TRAFIC_INITIAL_CALENDER7="initial_calender7";
    public static final String TRAFIC_INITIAL_CALENDER8="initial_calender8";
    public static final String TRAFIC_INITIAL_CALENDER9="initial_calender9";
    /**
     * Baseline byte counts as read from TrafficStats at creation: each _in column is received
     * bytes, each _out column sent bytes, and each _summe column their sum. The roaming columns
     * are always seeded with 0.
     */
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
     * Handed to SQLiteOpenHelper, which calls onUpgrade with this value as newVersion when the
     * stored database has a lower version. In onUpgrade, 3 selects the path that drops tables by
     * old version. A value of 4 or more would reach its default branch, which only calls onCreate
     * and drops nothing.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Columns here carry no type, so SQLite stores each value with the type it arrives with:
     * strings stay text and Java longs become integers. The text matches the tbl_preference
     * statement that onCreate and onmCreate run as a literal.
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
     * Matches the tbl_chec_ballance_pref statement run in onCreate. The ballance spelling of the
     * table name must be repeated exactly in any query.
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

    /**
     * Key column of tbl_temp_cursor_web. Like HANDY_ID, HANDY_TEMP_ID and TEMP_DATTA_ID it is not
     * named _id, so a cursor over that table needs the key aliased as _id before an Android
     * CursorAdapter can use it.
     */
    public static final String WEB_TEMP_ID = "_web_temp_id";
    public static final String TABLE_TEMP_CURSOR_WEB = "tbl_temp_cursor_web";
    /**
     * Matches onCreate's tbl_login statement. The seed login row stores login_status as the text 0
     * and the other fields as the text null.
     */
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

    /**
     * Matches onCreate's tbl_contry_preferences statement. Rows arrive only from the country feed,
     * at most one per run of a creation method, since only the first <iteminfo> block is read.
     */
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
     * Matches onCreate's tbl_favorites statement; neither creation method stores a row in it.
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

    /**
     * Unlike the free_app and free_tl_nr_sms definitions this one has no UNIQUE clause. The
     * integer primary key already keeps _id distinct, so the three tables enforce the same rule.
     */
    private static final String DATABASE_CREATE_FREE_TL_NR = "CREATE TABLE if not exists " + TABLE_FREE_TL_NR
            + " ( "+ FREETLNR_ID + " integer primary key autoincrement,"
            + "free_tl_nr"+ ","
            + "free_tl_nr_name" +","
            + "free_tl_nr_image" +","
            + "free_tl_nr_valu" +","
            + "free_tl_nr_link" +","
            + "free_tl_nr_status "
            + ");";


    /**
     * Every column here is typed TEXT, which gives them text affinity in SQLite. A number written
     * into chec_login or session_qookies is read back as text, as the 0 seed values are.
     */
    private static final String DATABASE_CREATE_WEB = "CREATE TABLE if not exists " + TABLE_TEMP_CURSOR_WEB
            + " ( "  + WEB_TEMP_ID + " integer primary key autoincrement,"
            + "chec_url TEXT,"
            + "chec_cat_id TEXT,"
            + "chec_prod_id TEXT,"
            + "chec_login TEXT,"
            + "session_qookies TEXT "
            + ");";

    /**
     * Matches onCreate's tbl_cridit_values statement. schow_cridit_time holds a text timestamp in
     * the padded year.MM.dd - HH:mm layout, so sorting it as text follows time order while years
     * have the same digit count.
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
     * UNIQUE (_id) adds an index on a column that the integer primary key already keeps distinct.
     * Inserting a row with an existing _id fails either way.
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
     * calender_mobile_in sits between calender_7 and calender_8 in the column order. Inserts in
     * this class name every column, so the order only matters to positional reads such as SELECT *
     * with column indexes.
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
     * Same layout as the literal statement onCreate runs. SQLite accepts the space before the
     * comma after initial_calender_date.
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
     * Kept from the constructor because onCreate runs later, at the first open, and needs a
     * Context for string resources and for the Util calls that build request URLs and check
     * connectivity.
     */
    private Context mContext;

    /**
     * Creating the helper touches no file. SQLiteOpenHelper runs onCreate or onUpgrade only when
     * getWritableDatabase or getReadableDatabase is first called, on that caller's thread.
     */
    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Instance strings whose text matches the literal statements onCreate runs, including the
     * doubled spaces after some column names, which SQLite ignores.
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
     * tbl_temp_ussd_datta gets its single seed row from onCreate only; onmCreate creates the table
     * but inserts nothing into it.
     */
    final String CREATE_TABLE_TEMP_USSD_DATTA = "CREATE TABLE if not exists " + TABLE_TEMP_USSD_DATTA
            + " ( " + TEMP_DATTA_ID + " integer primary key autoincrement," + " ussd_message"
            + " TEXT, "+ "ussd_counter"+ " TEXT, " + "bewertung_status" + " TEXT "+ ");";


    /**
     * Only the first eight data columns are typed TEXT. The thirty option columns have no declared
     * type and keep whatever type is inserted, which in this class is always a string.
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
     * Every column is TEXT, so productes_preis and the ids compare as strings. For example, ORDER
     * BY productes_preis puts 10 before 9 because the character 1 sorts before 9.
     */
    final String CREATE_TABLE_PRODUCTES = "CREATE TABLE if not exists " + TABLE_PRODUCTES
            + " ( " + PRODUCTES_ID + " integer primary key autoincrement," + "productes_name"
            + " TEXT," + "productes_image" + " TEXT," + "pcategories_id" + " TEXT," + "productes_id"
            + " TEXT," + "productes_descr" + " TEXT,"
            + "pcategories_image" + " TEXT," + "pcategories_name" + " TEXT," + "productes_preis" + " TEXT " + ");";

    final String CREATE_TRIGGER_PRODUCTES = "CREATE TRIGGER fk_insert_productes "
            + "BEFORE INSERT on "+ TABLE_PRODUCTES + "FOR EACH ROW" +
            " BEGIN"+
            " SELECT RAISE(ROLLBACK, 'insert on table "+ TABLE_PRODUCTES +
            " voilates foreign key constraint fk_insert_productes')"+
            " WHERE (SELECT " + "_id" + " FROM " + TABLE_CATEGORIES+
            " WHERE " + "_id" + " = NEW."+ "pcategories_id"+") IS NULL;" +
            " END;";





	/**
	 * Called by SQLiteOpenHelper inside a transaction the first time the database file is opened,
	 * so everything here, the three network requests included, runs on the thread that opened the
	 * database while that transaction stays open. Steps run in a fixed order: create all tables,
	 * insert seed rows, store the traffic baseline, then, if online, load products, providers and
	 * country data. Each step catches its own failures so later steps still run; an uncaught
	 * exception would roll the transaction back and leave onCreate to run again on the next open.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		
		// Create Table Comments
				database.execSQL("CREATE TABLE if not exists comments ( _id integer primary key autoincrement, comment text not null );");

				// Create Table Free_app
				database.execSQL("CREATE TABLE if not exists tbl_free_app (_id integer PRIMARY KEY autoincrement,free_app,free_app_name,free_app_image,free_app_valu,free_app_link,free_app_status, UNIQUE (_id));");
				
				// Create Table Trafik calender
				database.execSQL("CREATE TABLE if not exists tbl_trafic_calender (_id integer PRIMARY KEY autoincrement,calender_date,calender_wlan_in,calender_wlan_out,calender_wlan_summe,calender_mobile_summe,calender_roaming_out,calender_mobile_out,calender_roaming_in,calender_roaming_summe,calender_5,calender_6,calender_7,calender_mobile_in,calender_8,calender_9 );");

				// Create Table Trafik initial calender
				database.execSQL("CREATE TABLE if not exists tbl_trafic_initial_calender (_id integer PRIMARY KEY autoincrement,initial_calender_date ,initial_calender_wlan_in,initial_calender_wlan_out,initial_calender_wlan_summe,initial_calender_mobile_summe,initial_calender_roaming_out,initial_calender_mobile_out,initial_calender_roaming_in,initial_calender_roaming_summe,initial_connection,initial_calender6,initial_calender7,initial_calender_mobile_in,initial_calender8,initial_calender9 );");
				
				// Create Table Free_tl_nr
				database.execSQL("CREATE TABLE if not exists tbl_free_tl_nr ( _id integer primary key autoincrement,free_tl_nr,free_tl_nr_name,free_tl_nr_image,free_tl_nr_valu,free_tl_nr_link,free_tl_nr_status );");
				
				// Create Table Country Preferences
				database.execSQL("CREATE TABLE if not exists tbl_contry_preferences ( _id integer primary key autoincrement,country_name,country_prefix,country_out_prefix,country_currency,country_mobile_prefix,country_iso_id,country_1,country_2,country_3,country_4,country_5,country_6,country_7,country_8,country_9 );");
				
				// Create Table Free_tl_nr_sms
				database.execSQL("CREATE TABLE if not exists tbl_free_tl_nr_sms (_id integer PRIMARY KEY autoincrement,free_tl_nr_sms,free_tl_nr_sms_name,free_tl_nr_sms_image,free_tl_nr_sms_valu,free_tl_nr_sms_link,free_tl_nr_sms_status, UNIQUE (_id));");
				
				// Create Table HANDY_DATTA
				database.execSQL("CREATE TABLE if not exists tbl_handy_datta ( _handy_id integer primary key autoincrement,handy_provider_image  TEXT,handy_provider_cat_id  TEXT,handy_provider_name TEXT );");

				// Create Table TEMP_CURSOR
				database.execSQL("CREATE TABLE if not exists tbl_temp_cursor ( _handy_temp_id integer primary key autoincrement,chec_cat  TEXT,chec_prod  TEXT,chec_phone TEXT );");

				// Create Table TEMP_CURSOR_WEB
				database.execSQL("CREATE TABLE if not exists tbl_temp_cursor_web ( _web_temp_id integer primary key autoincrement,chec_url TEXT,chec_cat_id TEXT,chec_prod_id TEXT,chec_login TEXT,session_qookies TEXT );");

				// Create Table Login
				database.execSQL("CREATE TABLE if not exists tbl_login ( _id integer primary key autoincrement,login_remember,login_time,login_link,login_link_status,login_pw,login_pw_status,login_status );");

				// Create Table Favorites
				database.execSQL("CREATE TABLE if not exists tbl_favorites ( _id integer primary key autoincrement,favorites_tl_nr,favorites_name,favorites_image,favorites_valu,favorite_link,favorite_status );");

				// Create Table Preferences
				database.execSQL("CREATE TABLE if not exists tbl_preference ( _id integer primary key autoincrement,preferences_schow_cridit,preferences_name,preferences_image,preferences_cat_id,preferences_tl_nr,preferences_checker,preferences_charger,preferences_sim,preferences_option1_name,preferences_option1_code,preferences_option2_name,preferences_option2_code,preferences_option3_name,preferences_option3_code,preferences_option4_name,preferences_option4_code,preferences_option5_name,preferences_option5_code,preferences_option6_name,preferences_option6_code,preferences_option7_name,preferences_option7_code,preferences_option8_name,preferences_option8_code,preferences_option9_name,preferences_option9_code,preferences_option10_name,preferences_option10_code,preferences_option11_name,preferences_option11_code,preferences_option12_name,preferences_option12_code,preferences_option13_name,preferences_option13_code,preferences_option14_name,preferences_option14_code,preferences_option15_name,preferences_option15_code,preferences_ussd_edited,preferences_country_iso,preferences_currency,preferences_counter );");

				// Create Table Cridit values
				database.execSQL("CREATE TABLE if not exists tbl_cridit_values ( _id integer primary key autoincrement,schow_cridit_time,schow_cridit_value,schow_cridit_status,schow_cridits_cat_id,schow_cridits_tl_nr,schow_cridits_checker );");

				// Create Table Chec ballance preferences
				database.execSQL("CREATE TABLE if not exists tbl_chec_ballance_pref ( _id integer primary key autoincrement,widget_freq,taktung_freq,abrechnung_zeit_raum_date,festnetz_flat,sms_flat,net_flat,free_min,free_sms,free_net_volum,aktuel_min,aktuel_sms,aktuel_net_volum,allnet_flat,merge_min_sms,abrechnung_zeit_raum );");

				// Create Table TEMP_USSD_DATTA
				database.execSQL("CREATE TABLE if not exists tbl_temp_ussd_datta ( _temp_id integer primary key autoincrement, ussd_message TEXT, ussd_counter TEXT, bewertung_status TEXT );");

				// Create Table CAT_PROVIDER
				database.execSQL("CREATE TABLE if not exists tbl_cat_provider ( _id integer primary key autoincrement,categories_name  TEXT,categories_id  TEXT,categories_image  TEXT,categories_cridit_chec  TEXT,categories_cridit_load  TEXT,categories_descr TEXT ,categories_country_iso TEXT ,categories_currency TEXT ,categories_option1_name,categories_option1_code,categories_option2_name,categories_option2_code,categories_option3_name,categories_option3_code,categories_option4_name,categories_option4_code,categories_option5_name,categories_option5_code,categories_option6_name,categories_option6_code,categories_option7_name,categories_option7_code,categories_option8_name,categories_option8_code,categories_option9_name,categories_option9_code,categories_option10_name,categories_option10_code,categories_option11_name,categories_option11_code,categories_option12_name,categories_option12_code,categories_option13_name,categories_option13_code,categories_option14_name,categories_option14_code,categories_option15_name,categories_option15_code );");

				// Create Table Producte
				database.execSQL("CREATE TABLE if not exists tbl_productes ( _id integer primary key autoincrement,productes_name TEXT,productes_image TEXT,pcategories_id TEXT,productes_id TEXT,productes_descr TEXT,pcategories_image TEXT,pcategories_name TEXT,productes_preis TEXT );");
				
				// Seed rows store the four-letter text null rather than SQL NULL, so IS NULL
				// checks and Cursor.isNull see a value. Here the text also satisfies the not null
				// rule on comment.
				ContentValues values = new ContentValues();
				values.put("comment", "null");

				// insertOrThrow turns a failed insert into an exception, which the empty catch
				// drops. A failing seed row therefore leaves its table empty, and the method
				// carries on with the next table.
				try {
					database.insertOrThrow("comments", null, values);
				} catch (Exception e) {

				}

				// One placeholder row for tbl_handy_datta, with every provider field set to the
				// text null.
				values = new ContentValues();
				values.put("handy_provider_image", "null");
				values.put("handy_provider_cat_id", "null");
				values.put("handy_provider_name", "null");
				try {
					database.insertOrThrow("tbl_handy_datta", null, values);
				} catch (Exception e) {

				}

				// Only this method seeds tbl_temp_ussd_datta. onmCreate has no matching insert, so
				// a database built there starts with that table empty.
				values = new ContentValues();
				
				values.put("ussd_message", "null");
				values.put("ussd_counter", "null");
				values.put("bewertung_status", "null");
				try {
					database.insertOrThrow("tbl_temp_ussd_datta", null, values);
				} catch (Exception e) {

				}
				
				// One placeholder row for tbl_temp_cursor; its three selection fields start as the
				// text null.
				values = new ContentValues();
				values.put("chec_cat", "null");
				values.put("chec_prod", "null");
				values.put("chec_phone", "null");
				try {
					database.insertOrThrow("tbl_temp_cursor", null, values);
				} catch (Exception e) {

				}
				
				// The login row: login_status is the text 0 and login_time holds Time.toString()
				// of the new Time object; every other field is the text null.
				values = new ContentValues();

				Time now = new Time();
				values.put("login_time", now.toString());
				values.put("login_link", "null");
				values.put("login_link_status", "null");
				values.put("login_pw", "null");
				values.put("login_pw_status", "null");
				values.put("login_status", "0");
				values.put("login_remember", "null");
				try {
					database.insertOrThrow("tbl_login", null, values);
				} catch (Exception e) {

				}

				// Favorites defaults are prepared but not inserted
				values = new ContentValues();
				values.put("favorites_tl_nr", "null");
				values.put("favorites_name", "null");
				values.put("favorites_image", "null");
				values.put("favorites_valu", "null");
				values.put("favorite_link", "null");
				values.put("favorite_status", "0");
				
				// A fresh map for the balance settings. widget_freq, free_min, free_sms and
				// free_net_volum get fixed starting numbers, and the aktuel_ usage counters and
				// the four flat flags start at 0.
				values = new ContentValues();
				values.put("widget_freq", "10800000");
				
				values.put("festnetz_flat", "0");
				values.put("sms_flat", "0");
				values.put("net_flat", "0");
				values.put("free_min", "200");
				values.put("free_sms", "50");
				values.put("free_net_volum", "524288000");
				values.put("aktuel_min", "0");
				values.put("aktuel_sms", "0");
				values.put("aktuel_net_volum", "0");
				values.put("allnet_flat", "0");
				values.put("merge_min_sms", "0");
				// Resolved once, in the device language current at creation; the stored text does
				// not follow later language changes.
				values.put("abrechnung_zeit_raum", mContext.getResources().getString(R.string.title_monthly));
				values.put("abrechnung_zeit_raum_date", Util.get_Period_Start_Today());
				// Concatenates to the text 60/10, the same value onmCreate writes as one literal.
				values.put("taktung_freq", "60" + "/" + "10");
				try {
					database.insertOrThrow("tbl_chec_ballance_pref", null, values);
				} catch (Exception e) {

				}

				// Seed row for tbl_preference, so an UPDATE on that table finds a row from the
				// start. Only preferences_schow_cridit differs from the text null; it holds 0.
				values = new ContentValues();
				values.put("preferences_schow_cridit", "0");
				values.put("preferences_name", "null");
				values.put("preferences_image", "null");
				values.put("preferences_cat_id", "null");
				values.put("preferences_tl_nr", "null");
				values.put("preferences_checker", "null");
				values.put("preferences_charger", "null");
				values.put("preferences_sim", "null");
				values.put("preferences_option1_name", "null");
				values.put("preferences_option1_code", "null");
				values.put("preferences_option2_name", "null");
				values.put("preferences_option2_code", "null");
				values.put("preferences_option3_name", "null");
				values.put("preferences_option3_code", "null");
				values.put("preferences_option4_name", "null");
				values.put("preferences_option4_code", "null");
				values.put("preferences_option5_name", "null");
				values.put("preferences_option5_code", "null");
				values.put("preferences_option6_name", "null");
				values.put("preferences_option6_code", "null");
				values.put("preferences_option7_name", "null");
				values.put("preferences_option7_code", "null");
				values.put("preferences_option8_name", "null");
				values.put("preferences_option8_code", "null");
				values.put("preferences_option9_name", "null");
				values.put("preferences_option9_code", "null");
				values.put("preferences_option10_name", "null");
				values.put("preferences_option10_code", "null");
				values.put("preferences_option11_name", "null");
				values.put("preferences_option11_code", "null");
				values.put("preferences_option12_name", "null");
				values.put("preferences_option12_code", "null");
				values.put("preferences_option13_name", "null");
				values.put("preferences_option13_code", "null");
				values.put("preferences_option14_name", "null");
				values.put("preferences_option14_code", "null");
				values.put("preferences_option15_name", "null");
				values.put("preferences_option15_code", "null");
				values.put("preferences_ussd_edited", "null");
				values.put("preferences_country_iso", "null");
				values.put("preferences_currency", "null");
				values.put("preferences_counter", "null");
				try {
					database.insertOrThrow("tbl_preference", null, values);
				} catch (Exception e) {

				}

				values = new ContentValues();
				// myTime is set to the current local time and supplies each part of the timestamp
				// built below.
				final Time myTime = new Time();
				myTime.setToNow();
				
				// Builds year.MM.dd - HH:mm, with StringParser padding month, day, hour and minute
				// to two digits. Time.month counts from zero and is stored without adding one.
				// Example: year Y, month 3, monthDay 7, hour 9 and minute 5 give Y.03.07 - 09:05.
				final String mytime_string = myTime.year+".";
				String month_temp = myTime.month +"";
				month_temp = StringParser(month_temp);
				String mytime_string_temp = mytime_string + month_temp+ ".";
				String month_day_temp = myTime.monthDay +"";
				month_day_temp = StringParser(month_day_temp);
				mytime_string_temp = mytime_string_temp + month_day_temp+ " - ";
				String hour_temp = myTime.hour+"";
				hour_temp = StringParser(hour_temp);
				mytime_string_temp = mytime_string_temp + hour_temp + ":";
				String minute_temp = myTime.minute+"";
				minute_temp = StringParser(minute_temp);
				mytime_string_temp = mytime_string_temp + minute_temp;
				
				
				// The credit history starts with one row of value 0 and status 0 stamped with that
				// time. The category, number and checker are the text null.
				values.put("schow_cridit_time", mytime_string_temp);
				values.put("schow_cridit_value", "0");
				values.put("schow_cridit_status", "0");
				values.put("schow_cridits_cat_id", "null");
				values.put("schow_cridits_tl_nr", "null");
				values.put("schow_cridits_checker", "null");
				
				try {
					database.insertOrThrow("tbl_cridit_values", null, values);
				} catch (Exception e) {

				}

					// chec_login and session_qookies start as 0 and the other three fields as the
					// text null. The TEXT columns of this table keep all five as text.
					values = new ContentValues();
					values.put("chec_url", "null");
					values.put("chec_prod_id", "null");
					values.put("chec_cat_id", "null");
					values.put("chec_login", "0");
					values.put("session_qookies", "0");
					
					try {
						database.insertOrThrow("tbl_temp_cursor_web", null, values);
					} catch (Exception e) {

					}

						// The yyyy-MM-dd pattern pads month and day and counts months from one,
						// unlike Time.month above. Both calendar tables receive this same date, so
						// they start on the same day.
						Date ts=Calendar.getInstance().getTime();
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
						String mDate=sdf.format(ts);

				
				 // Non-mobile bytes received and sent so far, computed as total minus mobile.
				 // TrafficStats counts accumulate from device boot, so these figures are a
				 // snapshot, not a total for any period.
				 final long mStartRX = TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
		          final long mStartTX = TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes();
		          long MOBILE_IN = 0;
		          long MOBILE_OUT = 0;
		          long MOBILE_SUMME = 0;
		          long WLAN_IN = 0;
		          long WLAN_OUT = 0;
		          long WLAN_SUMME = 0;
		          
		          // Mobile-only counters, read separately from the totals. The two bare total
		          // calls after them discard their results and change no state here.
		          final long wStartRX = TrafficStats.getMobileRxBytes();
		          final long wStartTX = TrafficStats.getMobileTxBytes();
		          TrafficStats.getTotalRxBytes();
		          TrafficStats.getTotalTxBytes();
			          
		            // start_summe and start_mobile_summe each add received and sent bytes.
		            // Example: start_rx 1200 and start_tx 300 give start_summe 1500.
		            long start_rx = mStartRX;
		            long start_tx = mStartTX;
		            long start_summe = (start_rx + start_tx);
		            
		            long start_mobile_rx = (wStartRX)  ;
		            long start_mobile_tx =(wStartTX)  ;
		            long start_mobile_summe = (start_mobile_rx + start_mobile_tx);
		          
		          // -1 means the device does not support byte counters
		          if (start_rx == -1 || start_tx == -1 || start_mobile_rx == -1 || start_mobile_tx == -1) {
		              MOBILE_IN = 0;
		              MOBILE_OUT = 0;
		              MOBILE_SUMME = 0;
		              
		              WLAN_IN = 0;
			              WLAN_OUT = 0;
			              WLAN_SUMME = 0;
		              
		          } else {
		        	  // Example: total rx 5000 and mobile rx 2000 give start_rx 3000, stored as
		        	  // MOBILE_IN, and start_mobile_rx 2000, stored as WLAN_IN. The sums follow
		        	  // the same assignment.
		        	  MOBILE_IN = start_rx;
		              MOBILE_OUT = start_tx;
		              MOBILE_SUMME = start_summe;
		              
		              WLAN_IN = start_mobile_rx;
		              WLAN_OUT = start_mobile_tx;
		              WLAN_SUMME = start_mobile_summe;
		             
		          }
		          
		          
		          // The counts go in as Java longs, so SQLite stores them as integers in these
		          // untyped columns; onmCreate stores the same figures as strings. The roaming and
		          // spare columns start at 0 and initial_connection at the text null.
		          values = new ContentValues();
				values.put("initial_calender_date", mDate);
				values.put("initial_calender_wlan_in", WLAN_IN);
				values.put("initial_calender_wlan_out", WLAN_OUT);
				values.put("initial_calender_wlan_summe", WLAN_SUMME);
				values.put("initial_calender_mobile_summe", MOBILE_SUMME);
				values.put("initial_calender_roaming_out", "0");
				values.put("initial_calender_mobile_out", MOBILE_OUT);
				values.put("initial_calender_roaming_in", "0");
				values.put("initial_calender_roaming_summe", "0");
				values.put("initial_connection", "null");
				values.put("initial_calender6", "0");
				values.put("initial_calender7", "0");
				values.put("initial_calender_mobile_in", MOBILE_IN);
				values.put("initial_calender8", "0");
				values.put("initial_calender9", "0");

				try {
					database.insertOrThrow("tbl_trafic_initial_calender", null, values);
				} catch (Exception e) {

				}

				
				// The running calendar starts with one all-zero row dated mDate. Every counter is
				// the text 0 rather than a number.
				values = new ContentValues();
				values.put("calender_date", mDate);
				values.put("calender_wlan_in", "0");
				values.put("calender_wlan_out", "0");
				values.put("calender_wlan_summe", "0");
				
				values.put("calender_mobile_summe", "0");
				values.put("calender_roaming_out", "0");
				values.put("calender_mobile_out", "0");
				values.put("calender_roaming_in", "0");
				values.put("calender_roaming_summe", "0");
				values.put("calender_5", "0");
				values.put("calender_6", "0");
				values.put("calender_7", "0");
				values.put("calender_mobile_in", "0");
				values.put("calender_8", "0");
				values.put("calender_9", "0");


				try {
					database.insertOrThrow("tbl_trafic_calender", null, values);
				} catch (Exception e) {

				}

				// All three downloads depend on this check. When Util.getConnectivityStatus
				// returns false, tbl_productes, tbl_cat_provider and tbl_contry_preferences are
				// still empty when this method returns.
				if (Util.getConnectivityStatus(mContext)) {
					
					// The app_lang string resource carries a token that these replacements turn
					// into a language query parameter for de, en or fr. A value with none of the
					// three tokens goes into the query string unchanged.
					String App_Lang = mContext.getResources().getString(R.string.app_lang);
					App_Lang = App_Lang.replace("4l5u6de", "language=de");
					App_Lang = App_Lang.replace("2e3r4en", "language=en");
					App_Lang = App_Lang.replace("8m5n7fr", "language=fr");

					// Load the product list from the feed
					HttpClient hc = new DefaultHttpClient();
					
					// Product request: the prefix from Util.get_Server_Url, then rss_news.php and
					// the language parameter, with no feed flag. The provider and country requests
					// below add CatRss=1 and CatExtRss=1.
					HttpPost post = new HttpPost(Util.get_Server_Url(mContext)+"rss_news.php?"+App_Lang);
		 			
		            // The list stays empty, so the POST body is an empty url-encoded form and
		            // every parameter travels in the query string.
		            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    		
		            // Declared outside the try so the finally block can close it if reading fails
		            // midway. It stays null when execute throws before a reader exists.
		            BufferedReader in = null;
                   
		    		try {
		    			
		    			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
			    		post.setEntity(entity);
			    		
		    			 // Requests gzip. getUngzippedContent below unwraps the body only when the
		    			 // reply's Content-Encoding says gzip, so compressed and plain replies are
		    			 // read the same way.
		    			 AndroidHttpClient.modifyRequestToAcceptGzipResponse(post);
		                 // Blocks until the server answers, and the creation transaction stays
		                 // open the whole time.
		                 HttpResponse HttpResponse = hc.execute(post);
		                 in = new BufferedReader
		                 (new InputStreamReader(AndroidHttpClient.getUngzippedContent(HttpResponse.getEntity()), Charset.forName("ISO-8859-1")));
		    			
		    			// The whole reply is held in memory, and its bytes are decoded as
		    			// ISO-8859-1, one character per byte. readLine strips line ends and the
		    			// loop adds the platform separator back, so tags spread over several lines
		    			// still match in the splits below.
		    			StringBuffer sb = new StringBuffer("");
		    			String line = "";
		    			
		    			String NL = System.getProperty("line.separator");
		    			while ((line = in.readLine()) != null) {
		    				sb.append(line + NL);
		    			}
		    			// Closed here on success. The finally block closes it again, which
		    			// BufferedReader allows without error, and also covers the failure paths.
		    			in.close();
		    			
		    			// Splitting on <item> leaves the text before the first item at index 0, so
		    			// the loop reads indexes 1 to length-1. Example: head<item>A<item>B gives
		    			// head, A and B, and the loop runs twice, for A and B. A reply with no
		    			// <item> gives one piece and no iterations.
		    			String[] Block_rows = sb.toString().split("<item>");
		    			
		    			// Each iteration handles one item, starting at index 1. Products are
		    			// inserted in feed order, so their autoincrement _id values follow that
		    			// order.
		    			for( int i =0;i<Block_rows.length-1;i++)
		    			{
			    			// Every tag read in this loop must occur in each item. When one is
			    			// missing, index [1] throws ArrayIndexOutOfBoundsException, which is
			    			// caught below and ends this feed's loop. If a tag
			    			// occurs twice, the first occurrence is used. The tag names are
			    			// regexes without metacharacters, so split matches them literally.
			    			String[] Block = Block_rows[i+1].toString().split("<title>");
			     	    	// Element 0 is the text up to the first </title>. If the closing tag
			     	    	// is missing, it is the rest of the item, tags and all.
			     	    	String[] Block_Prod_Name =  Block[1].toString().split("</title>");
			     	    	String Prod_Name = Block_Prod_Name[0].toString();
			     	    	
			     	    	// Removes fixed words from the product name, then replaces each pair
			     	    	// of spaces with one in a single pass. Example: A Aufladecode B
			     	    	// becomes A  B and then A B, while three spaces in a row shrink only
			     	    	// to two.
			     	    	Prod_Name =Prod_Name.replace("CallNow", "");
			     	    	Prod_Name =Prod_Name.replace("Cash&Go", "");
			     	    	Prod_Name =Prod_Name.replace("Aufladecode", "");
			     	    	Prod_Name =Prod_Name.replace("Recharge code", "");
			     	    	Prod_Name =Prod_Name.replace("  ", " ");
			     	    	
		    				// The provider image and name come from the product item itself, so
		    				// each product row carries its own copy of them.
		    				String[] Block2 = Block_rows[i+1].toString().split("<categoryimage>");
		    				String[] Block_Cat_Image =  Block2[1].toString().split("</categoryimage>");
		    				String PCat_Image = Block_Cat_Image[0].toString();
		    				
		    				String[] Block23 = Block_rows[i+1].toString().split("<categoryname>");
		    				String[] Block_Cat_name =  Block23[1].toString().split("</categoryname>");
		    				String PCat_Name = Block_Cat_name[0].toString();
		    				
			     	    	String[] Block22 = Block_rows[i+1].toString().split("<photo>");
			     	    	String[] Block_Prod_Image =  Block22[1].toString().split("</photo>");
			     	    	String Prod_Image = Block_Prod_Image[0].toString();
			     	    	
			     	    	// Despite its name, Block_Cat_Id holds the pieces around <productid>,
			     	    	// so Prod_Id is the product id. Block_prod_Id further down holds the
			     	    	// category id from <categoryid>.
			     	    	String[] Block3 = Block_rows[i+1].toString().split("<productid>");
			     	    	String[] Block_Cat_Id =  Block3[1].toString().split("</productid>");
			     	    	String Prod_Id = Block_Cat_Id[0].toString();
			     	    	
			     	    	// The price text is stored as sent, with any symbol or separator, and
			     	    	// is not parsed into a number.
			     	    	String[] Block6 = Block_rows[i+1].toString().split("<productpreis>");
			     	    	String[] Block_Prod_Preis =  Block6[1].toString().split("</productpreis>");
			     	    	String Prod_Preis = Block_Prod_Preis[0].toString();
			     	    	
			     	    	String[] Block7 = Block_rows[i+1].toString().split("<categoryid>");
			     	    	String[] Block_prod_Id =  Block7[1].toString().split("</categoryid>");
			     	    	String Cat_Id = Block_prod_Id[0].toString();
			     	    	
			     	    	String[] Block8 = Block_rows[i+1].toString().split("<description>");
			     	    	String[] Block_prod_Descr =  Block8[1].toString().split("</description>");
			     	    	String Prod_Descr = Block_prod_Descr[0].toString();
			     	    	
			     	    	// The first pattern starts with a space and the second does not.
			     	    	// Example: Card Aufladecode becomes Card, while Card Recharge code
			     	    	// becomes Card followed by a space, which is not trimmed.
			     	    	Prod_Descr =Prod_Descr.replace(" Aufladecode", "");
			     	    	Prod_Descr =Prod_Descr.replace("Recharge code", "");
			     	    	
			     	    	// tbl_productes has no unique column besides _id, so each call adds
			     	    	// every item again. onUpgrade and onUpdate drop the table before
			     	    	// calling here, which leaves one copy.
			     	    	values = new ContentValues();
							values.put("productes_name", Prod_Name);
							values.put("productes_image", Prod_Image);
							values.put("pcategories_id", Cat_Id);
							values.put("productes_id", Prod_Id);
							values.put("productes_preis", Prod_Preis);
							values.put("productes_descr", Prod_Descr);
							values.put("pcategories_image", PCat_Image);
							values.put("pcategories_name", PCat_Name);

							try {
								// A failed insert skips only this product; the loop goes on with
								// the next item.
								database.insertOrThrow("tbl_productes", null, values);
							} catch (Exception e) {

							}
		    			}
		    			
		    		} catch (ArrayIndexOutOfBoundsException e1) {
		    			// Products inserted before the failing item stay in the table. The
		    			// provider request below still runs because it has its own try.
		    			e1.printStackTrace();
		    		} catch (ClientProtocolException e1) {
		    			// ClientProtocolException extends IOException, so it must stay above the
		    			// IOException catch for the code to compile.
		    			e1.printStackTrace();
		    		} catch (UnsupportedEncodingException e) {
		    			// The UrlEncodedFormEntity constructor declares this exception, which is
		    			// why this catch is required.
		    			e.printStackTrace();
		    		} catch (IOException e) {
		    			// Connection and read failures, such as an unreachable server, end here.
		    			// The product table keeps whatever was inserted before the failure.
		    			e.printStackTrace();
		    		} finally {
		    			if (in != null) {
		    				try {
		    					in.close();
		    				} catch (IOException e) {
		    					e.printStackTrace();
		    				}
		    			}
		    			// Shutting down the connection manager frees this client's connections.
		    			// The provider step builds a new DefaultHttpClient instead of reusing this
		    			// one.
		    			hc.getConnectionManager().shutdown();
		    		}

					// Load the provider categories from the feed
					HttpClient hc2 = new DefaultHttpClient();
					
					// Provider request: same server prefix and language as the product request,
					// plus CatRss=1.
					HttpPost post2 = new HttpPost(Util.get_Server_Url(mContext)+"rss_news.php?CatRss=1&"+App_Lang);
		 			
		            List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>();
		    		
		            BufferedReader in2 = null;
                   
		    		try {
		    			
		    			UrlEncodedFormEntity entity2 = new UrlEncodedFormEntity(nameValuePairs2);
			    		post2.setEntity(entity2);
			    		
		    			 AndroidHttpClient.modifyRequestToAcceptGzipResponse(post2);
		                 HttpResponse HttpResponse2 = hc2.execute(post2);
		                 in2 = new BufferedReader
		                 (new InputStreamReader(AndroidHttpClient.getUngzippedContent(HttpResponse2.getEntity()), Charset.forName("ISO-8859-1")));
		    			
		    			// As with the products, the whole reply is read into one string before any
		    			// splitting, so parsing starts only after the download finishes.
		    			StringBuffer sb_cat = new StringBuffer("");
		    			String line_cat = "";
		    			
		    			String NL_cat = System.getProperty("line.separator");
		    			while ((line_cat = in2.readLine()) != null) {
		    				sb_cat.append(line_cat + NL_cat);
		    			}
		    			in2.close();
		    			
		    			String[] Block_rows_cat = sb_cat.toString().split("<item>");
		    			
		    			// Providers are inserted in reply order, so their _id values follow the
		    			// order of the feed.
		    			for( int i =0;i<Block_rows_cat.length-1;i++)
		    			{
			    			
		    				// Every tag read below is required in each item. A missing one throws
		    				// ArrayIndexOutOfBoundsException, which is caught below and ends this
		    				// feed's loop, just as in the product loop.
		    				String[] Block_cat_Name =  Block_rows_cat[i+1].toString().split("<title>");
		    				String[] Block_Name =  Block_cat_Name[1].toString().split("</title>");
		    				String Cat_Name = Block_Name[0].toString();
		    				// Strips two long title phrases so only the provider name remains.
		    				// Example: X Prepaid Credit Recharge becomes X followed by a space,
		    				// which is not trimmed.
		    				Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
		    				Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
		    				
		    				String[] Block_cat_Image =  Block_rows_cat[i+1].toString().split("<photo>");
		    				String[] Block4 =  Block_cat_Image[1].toString().split("</photo>");
		    				String Cat_Image = Block4[0].toString();

		    				// <category> does not clash with tags such as <categoryimage>, because
		    				// split matches the whole text including the closing bracket.
		    				String[] Block_cat_Id =  Block_rows_cat[i+1].toString().split("<category>");
		    				String[] Block5 =  Block_cat_Id[1].toString().split("</category>");
		    				String Cat_Id = Block5[0].toString();
		    				
		    				String[] Block_Cat_Descr =  Block_rows_cat[i+1].toString().split("<description>");
		    				String[] Block6 =  Block_Cat_Descr[1].toString().split("</description>");
		    				String Cat_Descr = Block6[0].toString();
		    				// Only the phrase Guthaben aufladen is shortened to Guthaben; a
		    				// description without it is stored unchanged.
		    				Cat_Descr = Cat_Descr.replace("Guthaben aufladen", "Guthaben");
		    				
		    				// The checker and charger tags are copied verbatim into
		    				// categories_cridit_chec and categories_cridit_load respectively.
		    				String[] Block9 =  Block_rows_cat[i+1].toString().split("<valueschecker>");
		    				String[] Block_cat_cheker =  Block9[1].toString().split("</valueschecker>");
		    				String PCat_Cheker = Block_cat_cheker[0].toString();
		    				
		    				String[] Block10 =  Block_rows_cat[i+1].toString().split("<valuescharger>");
		    				String[] Block_cat_loader =  Block10[1].toString().split("</valuescharger>");
		    				String PCat_Loader = Block_cat_loader[0].toString();
		    				
		    				// Options are read name then code for 1 to 8, and code then name for 9
		    				// to 15. The order has no effect, since each split starts again from
		    				// the whole item text.
		    				String[] Block210 =  Block_rows_cat[i+1].toString().split("<option1_name>");
		    				String[] Block_Option1_name =  Block210[1].toString().split("</option1_name>");
		    				String Option1_name = Block_Option1_name[0].toString();
		    				
		    				String[] Block110 =  Block_rows_cat[i+1].toString().split("<option1_code>");
		    				String[] Block_Option1_code =  Block110[1].toString().split("</option1_code>");
		    				String Option1_code = Block_Option1_code[0].toString();
		    				
		    				String[] Block2210 =  Block_rows_cat[i+1].toString().split("<option2_name>");
		    				String[] Block_Option2_name =  Block2210[1].toString().split("</option2_name>");
		    				String Option2_name = Block_Option2_name[0].toString();
		    				
		    				String[] Block3110 =  Block_rows_cat[i+1].toString().split("<option2_code>");
		    				String[] Block_Option2_code =  Block3110[1].toString().split("</option2_code>");
		    				String Option2_code = Block_Option2_code[0].toString();
		    				
		    				String[] mBlock1 =  Block_rows_cat[i+1].toString().split("<option3_name>");
		    				String[] Block_Option3_name =  mBlock1[1].toString().split("</option3_name>");
		    				String Option3_name = Block_Option3_name[0].toString();
		    				
		    				String[] mBlock2 =  Block_rows_cat[i+1].toString().split("<option3_code>");
		    				String[] Block_Option3_code =  mBlock2[1].toString().split("</option3_code>");
		    				String Option3_code = Block_Option3_code[0].toString();
		    				
		    				String[] mBlock3 =  Block_rows_cat[i+1].toString().split("<option4_name>");
		    				String[] Block_Option4_name =  mBlock3[1].toString().split("</option4_name>");
		    				String Option4_name = Block_Option4_name[0].toString();
		    				
		    				String[] mBlock4 =  Block_rows_cat[i+1].toString().split("<option4_code>");
		    				String[] Block_Option4_code =  mBlock4[1].toString().split("</option4_code>");
		    				String Option4_code = Block_Option4_code[0].toString();
		    				
		    				String[] mBlock5 =  Block_rows_cat[i+1].toString().split("<option5_name>");
		    				String[] Block_Option5_name =  mBlock5[1].toString().split("</option5_name>");
		    				String Option5_name = Block_Option5_name[0].toString();
		    				
		    				String[] mBlock6 =  Block_rows_cat[i+1].toString().split("<option5_code>");
		    				String[] Block_Option5_code =  mBlock6[1].toString().split("</option5_code>");
		    				String Option5_code = Block_Option5_code[0].toString();
		    				
		    				String[] mBlock7 =  Block_rows_cat[i+1].toString().split("<option6_name>");
		    				String[] Block_Option6_name =  mBlock7[1].toString().split("</option6_name>");
		    				String Option6_name = Block_Option6_name[0].toString();
		    				
		    				String[] mBlock8 =  Block_rows_cat[i+1].toString().split("<option6_code>");
		    				String[] Block_Option6_code =  mBlock8[1].toString().split("</option6_code>");
		    				String Option6_code = Block_Option6_code[0].toString();
		    				
		    				String[] mBlock10 =  Block_rows_cat[i+1].toString().split("<option7_name>");
		    				String[] Block_Option7_name =  mBlock10[1].toString().split("</option7_name>");
		    				String Option7_name = Block_Option7_name[0].toString();
		    				
		    				String[] mBlock9 =  Block_rows_cat[i+1].toString().split("<option7_code>");
		    				String[] Block_Option7_code =  mBlock9[1].toString().split("</option7_code>");
		    				String Option7_code = Block_Option7_code[0].toString();
		    				
		    				String[] mBlock11 =  Block_rows_cat[i+1].toString().split("<option8_name>");
		    				String[] Block_Option8_name =  mBlock11[1].toString().split("</option8_name>");
		    				String Option8_name = Block_Option8_name[0].toString();
		    				
		    				String[] mBlock912 =  Block_rows_cat[i+1].toString().split("<option8_code>");
		    				String[] Block_Option98_code =  mBlock912[1].toString().split("</option8_code>");
		    				String Option8_code = Block_Option98_code[0].toString();
		    				
		    				String[] aBlock110 =  Block_rows_cat[i+1].toString().split("<option9_code>");
		    				String[] Block_Option9_code =  aBlock110[1].toString().split("</option9_code>");
		    				String Option9_code = Block_Option9_code[0].toString();
		    				
		    				String[] aBlock2210 =  Block_rows_cat[i+1].toString().split("<option9_name>");
		    				String[] Block_Option9_name =  aBlock2210[1].toString().split("</option9_name>");
		    				String Option9_name = Block_Option9_name[0].toString();
		    				
		    				String[] aBlock3110 =  Block_rows_cat[i+1].toString().split("<option10_code>");
		    				String[] Block_Option10_code =  aBlock3110[1].toString().split("</option10_code>");
		    				String Option10_code = Block_Option10_code[0].toString();
		    				
		    				String[] amBlock1 =  Block_rows_cat[i+1].toString().split("<option10_name>");
		    				String[] Block_Option10_name =  amBlock1[1].toString().split("</option10_name>");
		    				String Option10_name = Block_Option10_name[0].toString();
		    				
		    				String[] amBlock2 =  Block_rows_cat[i+1].toString().split("<option11_code>");
		    				String[] Block_Option11_code =  amBlock2[1].toString().split("</option11_code>");
		    				String Option11_code = Block_Option11_code[0].toString();
		    				
		    				String[] amBlock3 =  Block_rows_cat[i+1].toString().split("<option11_name>");
		    				String[] Block_Option11_name =  amBlock3[1].toString().split("</option11_name>");
		    				String Option11_name = Block_Option11_name[0].toString();
		    				
		    				String[] amBlock4 =  Block_rows_cat[i+1].toString().split("<option12_code>");
		    				String[] Block_Option12_code =  amBlock4[1].toString().split("</option12_code>");
		    				String Option12_code = Block_Option12_code[0].toString();
		    				
		    				String[] amBlock5 =  Block_rows_cat[i+1].toString().split("<option12_name>");
		    				String[] Block_Option12_name =  amBlock5[1].toString().split("</option12_name>");
		    				String Option12_name = Block_Option12_name[0].toString();
		    				
		    				String[] amBlock6 =  Block_rows_cat[i+1].toString().split("<option13_code>");
		    				String[] Block_Option13_code =  amBlock6[1].toString().split("</option13_code>");
		    				String Option13_code = Block_Option13_code[0].toString();
		    				
		    				String[] amBlock7 =  Block_rows_cat[i+1].toString().split("<option13_name>");
		    				String[] Block_Option13_name =  amBlock7[1].toString().split("</option13_name>");
		    				String Option13_name = Block_Option13_name[0].toString();
		    				
		    				String[] amBlock8 =  Block_rows_cat[i+1].toString().split("<option14_code>");
		    				String[] Block_Option14_code =  amBlock8[1].toString().split("</option14_code>");
		    				String Option14_code = Block_Option14_code[0].toString();
		    				
		    				String[] amBlock10 =  Block_rows_cat[i+1].toString().split("<option14_name>");
		    				String[] Block_Option14_name =  amBlock10[1].toString().split("</option14_name>");
		    				String Option14_name = Block_Option14_name[0].toString();
		    				
		    				String[] amBlock9 =  Block_rows_cat[i+1].toString().split("<option15_code>");
		    				String[] Block_Option15_code =  amBlock9[1].toString().split("</option15_code>");
		    				String Option15_code = Block_Option15_code[0].toString();
		    				
		    				String[] caBlock2210 =  Block_rows_cat[i+1].toString().split("<option15_name>");
		    				String[] Block_Option15_name =  caBlock2210[1].toString().split("</option15_name>");
		    				String Option15_name = Block_Option15_name[0].toString();
		    				
		    				// country_iso and currency are taken from each provider item,
		    				// independent of the value used as CountryLang in the third request.
		    				String[] caBlock410 =  Block_rows_cat[i+1].toString().split("<country_iso>");
		    				String[] Block_Option45 =  caBlock410[1].toString().split("</country_iso>");
		    				String Country_iso = Block_Option45[0].toString();
		    				
		    				String[] caBlock710 =  Block_rows_cat[i+1].toString().split("<currency>");
		    				String[] Block_Option75 =  caBlock710[1].toString().split("</currency>");
		    				String Currency = Block_Option75[0].toString();
		    				
		    				// Replaces named tokens with symbols, in order: mEuro becomes €,
		    				// mDolar $, mPound £, mYen ¥, mPeso ₱ and mRubel the letters руб. Any
		    				// other currency text is stored as sent. The escapes here give the
		    				// same characters that onmCreate writes literally.
		    				Currency = Currency.replace("mEuro", "\u20AC");
		    				Currency = Currency.replace("mDolar", "\u0024");
		    				Currency = Currency.replace("mPound", "\u00A3");
		    				Currency = Currency.replace("mYen", "\u00A5");
		    				Currency = Currency.replace("mPeso", "\u20B1");
		    				Currency = Currency.replace("mRubel", "\u0440\u0443\u0431");
		    				
		    				// Every provider row sets all 38 data columns. categories_id here is
		    				// the <category> text as sent, without the 10 prefix used for the
		    				// country feed.
		    				values = new ContentValues();
							values.put("categories_id", Cat_Id);
							values.put("categories_name", Cat_Name);
							values.put("categories_image", Cat_Image);
							values.put("categories_descr", Cat_Descr);
							values.put("categories_cridit_chec", PCat_Cheker);
							values.put("categories_cridit_load", PCat_Loader);
							values.put("categories_option1_name", Option1_name);
							values.put("categories_option1_code", Option1_code);
							values.put("categories_option2_name", Option2_name);
							values.put("categories_option2_code", Option2_code);
							values.put("categories_option3_name", Option3_name);
							values.put("categories_option3_code", Option3_code);
							values.put("categories_option4_name", Option4_name);
							values.put("categories_option4_code", Option4_code);
							values.put("categories_option5_name", Option5_name);
							values.put("categories_option5_code", Option5_code);
							values.put("categories_option6_name", Option6_name);
							values.put("categories_option6_code", Option6_code);
							values.put("categories_option7_name", Option7_name);
							values.put("categories_option7_code", Option7_code);
							values.put("categories_option8_name", Option8_name);
							values.put("categories_option8_code", Option8_code);
							values.put("categories_option9_name", Option9_name);
							values.put("categories_option9_code", Option9_code);
							values.put("categories_option10_name", Option10_name);
							values.put("categories_option10_code", Option10_code);
							values.put("categories_option11_name", Option11_name);
							values.put("categories_option11_code", Option11_code);
							values.put("categories_option12_name", Option12_name);
							values.put("categories_option12_code", Option12_code);
							values.put("categories_option13_name", Option13_name);
							values.put("categories_option13_code", Option13_code);
							values.put("categories_option14_name", Option14_name);
							values.put("categories_option14_code", Option14_code);
							values.put("categories_option15_name", Option15_name);
							values.put("categories_option15_code", Option15_code);
							
							values.put("categories_country_iso", Country_iso);
							values.put("categories_currency", Currency);
							
							try {
								// A failed insert drops only this provider; the loop continues
								// with the next.
								database.insertOrThrow("tbl_cat_provider", null, values);
							} catch (Exception e) {

							}
		    			}
		    			
		    		} catch (ArrayIndexOutOfBoundsException e1) {
		    			// Providers read before a malformed item stay. The country step below sits
		    			// outside this try and still runs.
		    			e1.printStackTrace();
		    		} catch (ClientProtocolException e1) {
		    			e1.printStackTrace();
		    		} catch (UnsupportedEncodingException e) {
		    			e.printStackTrace();
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    		} finally {
		    			if (in2 != null) {
		    				try {
		    					in2.close();
		    				} catch (IOException e) {
		    					e.printStackTrace();
		    				}
		    			}
		    			// Frees this client's connections before the country step opens its own
		    			// client.
		    			hc2.getConnectionManager().shutdown();
		    		}
		    		
		    		// The value from Util.get_Operator_country_iso is both the gate for the third
		    		// request and its CountryLang parameter.
		    		String Country_Lang = Util.get_Operator_country_iso(mContext);
		    		
		    		// Load country info and extra providers for the operator's country
		    		if(!Country_Lang.equals("dddde"))
		    		{
		    		
		    		// Runs only when that value differs from the fixed literal compared above. An
		    		// equal value skips the country row and the extra providers entirely.
		    		HttpClient hc3 = new DefaultHttpClient();
					
					// Country request: same server prefix and language, plus CatExtRss=1 and
					// CountryLang set to the value as returned.
					HttpPost post3 = new HttpPost(Util.get_Server_Url(mContext)+"rss_news.php?CatExtRss=1&CountryLang=" +Country_Lang +"&"+App_Lang);
		 			
		            List<NameValuePair> nameValuePairs3 = new ArrayList<NameValuePair>();
		    		
		            BufferedReader in3 = null;
                   
		    		try {
		    			
		    			UrlEncodedFormEntity entity3 = new UrlEncodedFormEntity(nameValuePairs3);
			    		post3.setEntity(entity3);
			    		
		    			 AndroidHttpClient.modifyRequestToAcceptGzipResponse(post3);
		                 HttpResponse HttpResponse3 = hc3.execute(post3);
		                 in3 = new BufferedReader
		                 (new InputStreamReader(AndroidHttpClient.getUngzippedContent(HttpResponse3.getEntity()), Charset.forName("ISO-8859-1")));
		    			
		    			StringBuffer sb_cat2 = new StringBuffer("");
		    			String line_cat2 = "";
		    			
		    			String NL_cat2 = System.getProperty("line.separator");
		    			
		    			while ((line_cat2 = in3.readLine()) != null) {
		    				sb_cat2.append(line_cat2 + NL_cat2);
		    			}
		    			in3.close();
		    			// The reply may hold an <iteminfo> block, <item> blocks, both or neither.
		    			// Each part is checked with contains first, so a missing part is skipped
		    			// without throwing.
		    			if(sb_cat2.toString().contains("<iteminfo>"))
		    			{
		    				// Only the first <iteminfo> block is read. Each country tag must be
		    				// present inside it, or index [1] throws ArrayIndexOutOfBoundsException,
		    				// which is caught below and ends this feed.
		    				String[] Block_rowss = sb_cat2.toString().split("<iteminfo>");
		    				// Takes the text between the first <iteminfo> and the next
		    				// </iteminfo>. If the closing tag is missing, everything after the
		    				// opening tag is searched.
		    				String[] Block_rowss1 = Block_rowss[1].toString().split("</iteminfo>");
		    				
		    				// Each country field takes what follows its opening tag and cuts it at
		    				// the closing tag. Example: <countryname>Xland</countryname> yields
		    				// Xland.
		    				String[] countryname =  Block_rowss1[0].toString().split("<countryname>");
		    				String Country_Name =  countryname[1].toString();
		    				String[] countryname2 =Country_Name.split("</countryname>");
		    				Country_Name = countryname2[0].toString();
		    				
		    				String[] countryprefix =  Block_rowss1[0].toString().split("<countryprefix>");
		    				String Country_prefix =  countryprefix[1].toString();
		    				String[] countryprefix2 =Country_prefix.split("</countryprefix>");
		    				Country_prefix = countryprefix2[0].toString();
		    				
		    				String[] countryoutprefix =  Block_rowss1[0].toString().split("<countryoutprefix>");
		    				String Country_outprefix =  countryoutprefix[1].toString();
		    				String[] countryoutprefix2 =Country_outprefix.split("</countryoutprefix>");
		    				Country_outprefix = countryoutprefix2[0].toString();
		    				
		    				String[] countrycurrency =  Block_rowss1[0].toString().split("<countrycurrency>");
		    				String Country_currency =  countrycurrency[1].toString();
		    				String[] countrycurrency2 =Country_currency.split("</countrycurrency>");
		    				Country_currency = countrycurrency2[0].toString();
		    				
		    				String[] countrymobileprefix =  Block_rowss1[0].toString().split("<countrymobileprefix>");
		    				String Country_mobileprefix =  countrymobileprefix[1].toString();
		    				String[] countrymobileprefix2 =Country_mobileprefix.split("</countrymobileprefix>");
		    				Country_mobileprefix = countrymobileprefix2[0].toString();
		    				
		    				String[] countryisoid =  Block_rowss1[0].toString().split("<countryisoid>");
		    				String Country_isoid =  countryisoid[1].toString();
		    				String[] countryisoid2 =Country_isoid.split("</countryisoid>");
		    				Country_isoid = countryisoid2[0].toString();
		    				
		    				// country_1 to country_9 get the text null; only the six parsed fields
		    				// carry data.
		    				values = new ContentValues();
		    				values.put("country_name", Country_Name);
		    				values.put("country_prefix", Country_prefix);
		    				values.put("country_out_prefix", Country_outprefix);
		    				values.put("country_currency", Country_currency);
		    				values.put("country_mobile_prefix", Country_mobileprefix);
		    				values.put("country_iso_id", Country_isoid);
		    				values.put("country_1", "null");
		    				values.put("country_2", "null");
		    				values.put("country_3", "null");
		    				values.put("country_4", "null");
		    				values.put("country_5", "null");
		    				values.put("country_6", "null");
		    				values.put("country_7", "null");
		    				values.put("country_8", "null");
		    				values.put("country_9", "null");
				     	    	
							try {
								// No unique key guards this table, so each run that reaches this
								// point adds one more country row. onUpgrade does not drop this
								// table when upgrading to version 3.
								database.insertOrThrow("tbl_contry_preferences", null, values);
							} catch (Exception e) {

							}
		    			}
		    			
		    			// Providers in the country reply are parsed as in the global provider
		    			// loop, except for the id prefix below. This loop runs even when no
		    			// <iteminfo> block was found.
		    			if(sb_cat2.toString().contains("<item>"))
		    			{

		    			String[] Block_rows = sb_cat2.toString().split("<item>");
		    			
		    			for( int i =0;i<Block_rows.length-1;i++)
		    			{
			    			
		    				// Same title handling as the global provider loop: the two phrases are
		    				// removed and any surrounding spaces stay.
		    				String[] Block_cat_Name =  Block_rows[i+1].toString().split("<title>");
		    				String[] Block_Name =  Block_cat_Name[1].toString().split("</title>");
		    				String Cat_Name = Block_Name[0].toString();
		    				Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
		    				Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
		    				
		    				String[] Block_cat_Image =  Block_rows[i+1].toString().split("<photo>");
		    				String[] Block4 =  Block_cat_Image[1].toString().split("</photo>");
		    				String Cat_Image = Block4[0].toString();

		    				String[] Block_cat_Id =  Block_rows[i+1].toString().split("<category>");
		    				String[] Block5 =  Block_cat_Id[1].toString().split("</category>");
		    				
		    				// The country provider id gets the text 10 in front. Example:
		    				// <category>5</category> is stored as 105, and 12 as 1012.
		    				String Cat_Id = "10"+Block5[0].toString();
		    				
		    				String[] Block_Cat_Descr =  Block_rows[i+1].toString().split("<description>");
		    				String[] Block6 =  Block_Cat_Descr[1].toString().split("</description>");
		    				String Cat_Descr = Block6[0].toString();
		    				Cat_Descr = Cat_Descr.replace("Guthaben aufladen", "Guthaben");
		    				
		    				// Checker and charger values of country providers go into the same
		    				// columns as those of global providers.
		    				String[] Block9 =  Block_rows[i+1].toString().split("<valueschecker>");
		    				String[] Block_cat_cheker =  Block9[1].toString().split("</valueschecker>");
		    				String PCat_Cheker = Block_cat_cheker[0].toString();
		    				
		    				String[] Block10 =  Block_rows[i+1].toString().split("<valuescharger>");
		    				String[] Block_cat_loader =  Block10[1].toString().split("</valuescharger>");
		    				String PCat_Loader = Block_cat_loader[0].toString();
		    				
		    				// An exception from a missing option tag here comes after the country
		    				// row was stored, so that row survives while the remaining providers
		    				// are skipped.
		    				String[] Block210 =  Block_rows[i+1].toString().split("<option1_name>");
		    				String[] Block_Option1_name =  Block210[1].toString().split("</option1_name>");
		    				String Option1_name = Block_Option1_name[0].toString();
		    				
		    				String[] Block110 =  Block_rows[i+1].toString().split("<option1_code>");
		    				String[] Block_Option1_code =  Block110[1].toString().split("</option1_code>");
		    				String Option1_code = Block_Option1_code[0].toString();
		    				
		    				String[] Block2210 =  Block_rows[i+1].toString().split("<option2_name>");
		    				String[] Block_Option2_name =  Block2210[1].toString().split("</option2_name>");
		    				String Option2_name = Block_Option2_name[0].toString();
		    				
		    				String[] Block3110 =  Block_rows[i+1].toString().split("<option2_code>");
		    				String[] Block_Option2_code =  Block3110[1].toString().split("</option2_code>");
		    				String Option2_code = Block_Option2_code[0].toString();
		    				
		    				String[] mBlock1 =  Block_rows[i+1].toString().split("<option3_name>");
		    				String[] Block_Option3_name =  mBlock1[1].toString().split("</option3_name>");
		    				String Option3_name = Block_Option3_name[0].toString();
		    				
		    				String[] mBlock2 =  Block_rows[i+1].toString().split("<option3_code>");
		    				String[] Block_Option3_code =  mBlock2[1].toString().split("</option3_code>");
		    				String Option3_code = Block_Option3_code[0].toString();
		    				
		    				String[] mBlock3 =  Block_rows[i+1].toString().split("<option4_name>");
		    				String[] Block_Option4_name =  mBlock3[1].toString().split("</option4_name>");
		    				String Option4_name = Block_Option4_name[0].toString();
		    				
		    				String[] mBlock4 =  Block_rows[i+1].toString().split("<option4_code>");
		    				String[] Block_Option4_code =  mBlock4[1].toString().split("</option4_code>");
		    				String Option4_code = Block_Option4_code[0].toString();
		    				
		    				String[] mBlock5 =  Block_rows[i+1].toString().split("<option5_name>");
		    				String[] Block_Option5_name =  mBlock5[1].toString().split("</option5_name>");
		    				String Option5_name = Block_Option5_name[0].toString();
		    				
		    				String[] mBlock6 =  Block_rows[i+1].toString().split("<option5_code>");
		    				String[] Block_Option5_code =  mBlock6[1].toString().split("</option5_code>");
		    				String Option5_code = Block_Option5_code[0].toString();
		    				
		    				String[] mBlock7 =  Block_rows[i+1].toString().split("<option6_name>");
		    				String[] Block_Option6_name =  mBlock7[1].toString().split("</option6_name>");
		    				String Option6_name = Block_Option6_name[0].toString();
		    				
		    				String[] mBlock8 =  Block_rows[i+1].toString().split("<option6_code>");
		    				String[] Block_Option6_code =  mBlock8[1].toString().split("</option6_code>");
		    				String Option6_code = Block_Option6_code[0].toString();
		    				
		    				String[] mBlock10 =  Block_rows[i+1].toString().split("<option7_name>");
		    				String[] Block_Option7_name =  mBlock10[1].toString().split("</option7_name>");
		    				String Option7_name = Block_Option7_name[0].toString();
		    				
		    				String[] mBlock9 =  Block_rows[i+1].toString().split("<option7_code>");
		    				String[] Block_Option7_code =  mBlock9[1].toString().split("</option7_code>");
		    				String Option7_code = Block_Option7_code[0].toString();
		    				
		    				String[] mBlock11 =  Block_rows[i+1].toString().split("<option8_name>");
		    				String[] Block_Option8_name =  mBlock11[1].toString().split("</option8_name>");
		    				String Option8_name = Block_Option8_name[0].toString();
		    				
		    				String[] mBlock912 =  Block_rows[i+1].toString().split("<option8_code>");
		    				String[] Block_Option98_code =  mBlock912[1].toString().split("</option8_code>");
		    				String Option8_code = Block_Option98_code[0].toString();
		    				
		    				String[] aBlock110 =  Block_rows[i+1].toString().split("<option9_code>");
		    				String[] Block_Option9_code =  aBlock110[1].toString().split("</option9_code>");
		    				String Option9_code = Block_Option9_code[0].toString();
		    				
		    				String[] aBlock2210 =  Block_rows[i+1].toString().split("<option9_name>");
		    				String[] Block_Option9_name =  aBlock2210[1].toString().split("</option9_name>");
		    				String Option9_name = Block_Option9_name[0].toString();
		    				
		    				String[] aBlock3110 =  Block_rows[i+1].toString().split("<option10_code>");
		    				String[] Block_Option10_code =  aBlock3110[1].toString().split("</option10_code>");
		    				String Option10_code = Block_Option10_code[0].toString();
		    				
		    				String[] amBlock1 =  Block_rows[i+1].toString().split("<option10_name>");
		    				String[] Block_Option10_name =  amBlock1[1].toString().split("</option10_name>");
		    				String Option10_name = Block_Option10_name[0].toString();
		    				
		    				String[] amBlock2 =  Block_rows[i+1].toString().split("<option11_code>");
		    				String[] Block_Option11_code =  amBlock2[1].toString().split("</option11_code>");
		    				String Option11_code = Block_Option11_code[0].toString();
		    				
		    				String[] amBlock3 =  Block_rows[i+1].toString().split("<option11_name>");
		    				String[] Block_Option11_name =  amBlock3[1].toString().split("</option11_name>");
		    				String Option11_name = Block_Option11_name[0].toString();
		    				
		    				String[] amBlock4 =  Block_rows[i+1].toString().split("<option12_code>");
		    				String[] Block_Option12_code =  amBlock4[1].toString().split("</option12_code>");
		    				String Option12_code = Block_Option12_code[0].toString();
		    				
		    				String[] amBlock5 =  Block_rows[i+1].toString().split("<option12_name>");
		    				String[] Block_Option12_name =  amBlock5[1].toString().split("</option12_name>");
		    				String Option12_name = Block_Option12_name[0].toString();
		    				
		    				String[] amBlock6 =  Block_rows[i+1].toString().split("<option13_code>");
		    				String[] Block_Option13_code =  amBlock6[1].toString().split("</option13_code>");
		    				String Option13_code = Block_Option13_code[0].toString();
		    				
		    				String[] amBlock7 =  Block_rows[i+1].toString().split("<option13_name>");
		    				String[] Block_Option13_name =  amBlock7[1].toString().split("</option13_name>");
		    				String Option13_name = Block_Option13_name[0].toString();
		    				
		    				String[] amBlock8 =  Block_rows[i+1].toString().split("<option14_code>");
		    				String[] Block_Option14_code =  amBlock8[1].toString().split("</option14_code>");
		    				String Option14_code = Block_Option14_code[0].toString();
		    				
		    				String[] amBlock10 =  Block_rows[i+1].toString().split("<option14_name>");
		    				String[] Block_Option14_name =  amBlock10[1].toString().split("</option14_name>");
		    				String Option14_name = Block_Option14_name[0].toString();
		    				
		    				String[] amBlock9 =  Block_rows[i+1].toString().split("<option15_code>");
		    				String[] Block_Option15_code =  amBlock9[1].toString().split("</option15_code>");
		    				String Option15_code = Block_Option15_code[0].toString();
		    				
		    				String[] caBlock2210 =  Block_rows[i+1].toString().split("<option15_name>");
		    				String[] Block_Option15_name =  caBlock2210[1].toString().split("</option15_name>");
		    				String Option15_name = Block_Option15_name[0].toString();
		    				
		    				String[] caBlock410 =  Block_rows[i+1].toString().split("<country_iso>");
		    				String[] Block_Option45 =  caBlock410[1].toString().split("</country_iso>");
		    				String Country_iso = Block_Option45[0].toString();
		    				
		    				// The currency of a country provider comes from its own item, not from
		    				// the <countrycurrency> field of the <iteminfo> block.
		    				String[] caBlock710 =  Block_rows[i+1].toString().split("<currency>");
		    				String[] Block_Option75 =  caBlock710[1].toString().split("</currency>");
		    				String Currency = Block_Option75[0].toString();
		    				
	        				Currency = Currency.replace("mEuro", "\u20AC");
		    				Currency = Currency.replace("mDolar", "\u0024");
		    				Currency = Currency.replace("mPound", "\u00A3");
		    				Currency = Currency.replace("mYen", "\u00A5");
		    				Currency = Currency.replace("mPeso", "\u20B1");
		    				Currency = Currency.replace("mRubel", "\u0440\u0443\u0431");
		    				
		    				values = new ContentValues();
							// Same 38 columns as the global provider row; categories_id carries
							// the prefixed id.
							values.put("categories_id", Cat_Id);
							values.put("categories_name", Cat_Name);
							values.put("categories_image", Cat_Image);
							values.put("categories_descr", Cat_Descr);
							values.put("categories_cridit_chec", PCat_Cheker);
							values.put("categories_cridit_load", PCat_Loader);
							values.put("categories_option1_name", Option1_name);
							values.put("categories_option1_code", Option1_code);
							values.put("categories_option2_name", Option2_name);
							values.put("categories_option2_code", Option2_code);
							values.put("categories_option3_name", Option3_name);
							values.put("categories_option3_code", Option3_code);
							values.put("categories_option4_name", Option4_name);
							values.put("categories_option4_code", Option4_code);
							values.put("categories_option5_name", Option5_name);
							values.put("categories_option5_code", Option5_code);
							values.put("categories_option6_name", Option6_name);
							values.put("categories_option6_code", Option6_code);
							values.put("categories_option7_name", Option7_name);
							values.put("categories_option7_code", Option7_code);
							values.put("categories_option8_name", Option8_name);
							values.put("categories_option8_code", Option8_code);
							values.put("categories_option9_name", Option9_name);
							values.put("categories_option9_code", Option9_code);
							values.put("categories_option10_name", Option10_name);
							values.put("categories_option10_code", Option10_code);
							values.put("categories_option11_name", Option11_name);
							values.put("categories_option11_code", Option11_code);
							values.put("categories_option12_name", Option12_name);
							values.put("categories_option12_code", Option12_code);
							values.put("categories_option13_name", Option13_name);
							values.put("categories_option13_code", Option13_code);
							values.put("categories_option14_name", Option14_name);
							values.put("categories_option14_code", Option14_code);
							values.put("categories_option15_name", Option15_name);
							values.put("categories_option15_code", Option15_code);
							
							values.put("categories_country_iso", Country_iso);
							values.put("categories_currency", Currency);
							
							try {
								// Inserted into the same tbl_cat_provider as the global providers,
								// so both sets appear together in that table.
								database.insertOrThrow("tbl_cat_provider", null, values);
							} catch (Exception e) {

							}
		    			}
		    			
		    			}
		    		} catch (ArrayIndexOutOfBoundsException e1) {
		    			// The country row and the item loop share this try, so a missing tag in
		    			// the <iteminfo> block also skips every extra provider. A country row
		    			// already inserted stays.
		    			e1.printStackTrace();
		    		} catch (ClientProtocolException e1) {
		    			e1.printStackTrace();
		    		} catch (UnsupportedEncodingException e) {
		    			e.printStackTrace();
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    		} finally {
		    			if (in3 != null) {
		    				try {
		    					in3.close();
		    				} catch (IOException e) {
		    					e.printStackTrace();
		    				}
		    			}
		    			// Last network step. When onCreate returns, SQLiteOpenHelper commits
		    			// everything inserted above together with the new version number.
		    			hc3.getConnectionManager().shutdown();
		    		}
		    		}
			    	}
		}

	// Drops the old tables depending on the versions, then recreates the schema
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs inside the transaction SQLiteOpenHelper opens for an upgrade. The drops, the
		// rebuild and the feed downloads of onCreate commit together or not at all.
		Log.w(MySQLiteHelper.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion + ", which will destroy all old data");
		
		// With DATABASE_VERSION at 3, newVersion is 3, so this switch goes straight to case 3 and
		// on to the drops below. The case 2 branch has no break after its inner switch, so it also
		// falls into case 3. Any other newVersion takes default, which calls onCreate without
		// dropping anything and returns.
		switch (newVersion) {
		case 2:
			Log.w("","UPGRADE DATABASE : "+newVersion);
			switch (oldVersion) {
			case 1:
				db.execSQL("DROP TABLE IF EXISTS comments");
				db.execSQL("DROP TABLE IF EXISTS tbl_productes");
				db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
				db.execSQL("DROP TABLE IF EXISTS tbl_categories");
				db.execSQL("DROP TABLE IF EXISTS tbl_preferences");
				db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
				break;

			case 2:
				db.execSQL("DROP TABLE IF EXISTS comments");
				db.execSQL("DROP TABLE IF EXISTS tbl_productes");
				db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
				db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
				db.execSQL("DROP TABLE IF EXISTS tbl_contry_preferences");
				break;
			default:
				break;
			}
			
		case 3:
			break;

		default:
			// Every create in onCreate uses if not exists, so this path keeps all tables and their
			// rows and only adds seed rows and feed rows again.
			onCreate(db);
			return;
		}
		
		Log.w("","UPGRADE DATABASE : "+newVersion);
		// Drops depend on the version upgraded from. Example: old 1 and new 3 drop six tables
		// (comments, tbl_productes, tbl_cat_provider, tbl_categories, tbl_preferences and
		// tbl_temp_cursor), and onCreate then rebuilds four of them; old 2 drops only those four.
		switch (oldVersion) {
		case 1:
			db.execSQL("DROP TABLE IF EXISTS comments");
			db.execSQL("DROP TABLE IF EXISTS tbl_productes");
			db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
			db.execSQL("DROP TABLE IF EXISTS tbl_categories");
			db.execSQL("DROP TABLE IF EXISTS tbl_preferences");
			db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
			break;

		case 2:
			db.execSQL("DROP TABLE IF EXISTS comments");
			db.execSQL("DROP TABLE IF EXISTS tbl_productes");
			db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
			db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
			break;
		case 3:
			db.execSQL("DROP TABLE IF EXISTS comments");
			db.execSQL("DROP TABLE IF EXISTS tbl_productes");
			db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
			db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
			break;

		default:
			break;
		}
		// onCreate's seed inserts run against every table, including those kept here, so each kept
		// table such as tbl_login or tbl_chec_ballance_pref gains one more default row.
		onCreate(db);	
	}

	/**
	 * Reset that ignores versions. It drops the two feed tables, comments, tbl_temp_cursor and the
	 * traffic baseline, then reruns onCreate, which rebuilds them, takes a new baseline from the
	 * current counters and downloads the feeds again. It does not open a transaction itself.
	 */
	public void onUpdate(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS comments");
		db.execSQL("DROP TABLE IF EXISTS tbl_productes");
		db.execSQL("DROP TABLE IF EXISTS tbl_cat_provider");
		db.execSQL("DROP TABLE IF EXISTS tbl_temp_cursor");
		// Dropping the baseline here, unlike in onUpgrade, means the rebuilt table holds only the
		// new baseline row that onCreate takes.
		db.execSQL("DROP TABLE IF EXISTS tbl_trafic_initial_calender");
		onCreate(db);
	}
	
	// Pads the string with leading zeros to at least two characters
	public String StringParser(String str) {
		// Inserts zeros at index 0 until the length is 2. Examples: 7 becomes 07, 12 stays 12, 123
		// stays 123 and an empty string becomes 00. A null argument makes the StringBuffer
		// constructor throw NullPointerException.
		StringBuffer buf = new StringBuffer(str);
		while (buf.length() < 2) {
			buf.insert(0, '0');
		}
		String parsed = buf.toString();
		return parsed;
	}


	
	/**
	 * Repeats onCreate's sequence but is not a SQLiteOpenHelper callback, so it runs only when
	 * called, inside whatever transaction its caller opened. Its rows differ from onCreate's in
	 * three ways: tbl_temp_ussd_datta gets no seed row, initial_connection is seeded 0 instead of
	 * the text null, and the traffic counts are stored as strings. The rest, feed parsing
	 * included, yields the same values.
	 */
	public void onmCreate(SQLiteDatabase database) {
		
		// Same if not exists creates as onCreate. Calling this on an existing database leaves
		// every table definition alone and only adds rows.
		database.execSQL("CREATE TABLE if not exists comments ( _id integer primary key autoincrement, comment text not null );");
		
		database.execSQL("CREATE TABLE if not exists tbl_free_app (_id integer PRIMARY KEY autoincrement,free_app,free_app_name,free_app_image,free_app_valu,free_app_link,free_app_status, UNIQUE (_id));");

		database.execSQL("CREATE TABLE if not exists tbl_trafic_calender (_id integer PRIMARY KEY autoincrement,calender_date,calender_wlan_in,calender_wlan_out,calender_wlan_summe,calender_mobile_summe,calender_roaming_out,calender_mobile_out,calender_roaming_in,calender_roaming_summe,calender_5,calender_6,calender_7,calender_mobile_in,calender_8,calender_9 );");

		database.execSQL("CREATE TABLE if not exists tbl_trafic_initial_calender (_id integer PRIMARY KEY autoincrement,initial_calender_date ,initial_calender_wlan_in,initial_calender_wlan_out,initial_calender_wlan_summe,initial_calender_mobile_summe,initial_calender_roaming_out,initial_calender_mobile_out,initial_calender_roaming_in,initial_calender_roaming_summe,initial_connection,initial_calender6,initial_calender7,initial_calender_mobile_in,initial_calender8,initial_calender9 );");

		database.execSQL("CREATE TABLE if not exists tbl_free_tl_nr ( _id integer primary key autoincrement,free_tl_nr,free_tl_nr_name,free_tl_nr_image,free_tl_nr_valu,free_tl_nr_link,free_tl_nr_status );");
		
		database.execSQL("CREATE TABLE if not exists tbl_contry_preferences ( _id integer primary key autoincrement,country_name,country_prefix,country_out_prefix,country_currency,country_mobile_prefix,country_iso_id,country_1,country_2,country_3,country_4,country_5,country_6,country_7,country_8,country_9 );");
					
		database.execSQL("CREATE TABLE if not exists tbl_free_tl_nr_sms (_id integer PRIMARY KEY autoincrement,free_tl_nr_sms,free_tl_nr_sms_name,free_tl_nr_sms_image,free_tl_nr_sms_valu,free_tl_nr_sms_link,free_tl_nr_sms_status, UNIQUE (_id));");

		database.execSQL("CREATE TABLE if not exists tbl_handy_datta ( _handy_id integer primary key autoincrement,handy_provider_image  TEXT,handy_provider_cat_id  TEXT,handy_provider_name TEXT );");

		database.execSQL("CREATE TABLE if not exists tbl_temp_cursor ( _handy_temp_id integer primary key autoincrement,chec_cat  TEXT,chec_prod  TEXT,chec_phone TEXT );");
		
		database.execSQL("CREATE TABLE if not exists tbl_temp_cursor_web ( _web_temp_id integer primary key autoincrement,chec_url TEXT,chec_cat_id TEXT,chec_prod_id TEXT,chec_login TEXT,session_qookies TEXT );");

		database.execSQL("CREATE TABLE if not exists tbl_login ( _id integer primary key autoincrement,login_remember,login_time,login_link,login_link_status,login_pw,login_pw_status,login_status );");
		
		database.execSQL("CREATE TABLE if not exists tbl_favorites ( _id integer primary key autoincrement,favorites_tl_nr,favorites_name,favorites_image,favorites_valu,favorite_link,favorite_status );");

		database.execSQL("CREATE TABLE if not exists tbl_preference ( _id integer primary key autoincrement,preferences_schow_cridit,preferences_name,preferences_image,preferences_cat_id,preferences_tl_nr,preferences_checker,preferences_charger,preferences_sim,preferences_option1_name,preferences_option1_code,preferences_option2_name,preferences_option2_code,preferences_option3_name,preferences_option3_code,preferences_option4_name,preferences_option4_code,preferences_option5_name,preferences_option5_code,preferences_option6_name,preferences_option6_code,preferences_option7_name,preferences_option7_code,preferences_option8_name,preferences_option8_code,preferences_option9_name,preferences_option9_code,preferences_option10_name,preferences_option10_code,preferences_option11_name,preferences_option11_code,preferences_option12_name,preferences_option12_code,preferences_option13_name,preferences_option13_code,preferences_option14_name,preferences_option14_code,preferences_option15_name,preferences_option15_code,preferences_ussd_edited,preferences_country_iso,preferences_currency,preferences_counter );");

		database.execSQL("CREATE TABLE if not exists tbl_cridit_values ( _id integer primary key autoincrement,schow_cridit_time,schow_cridit_value,schow_cridit_status,schow_cridits_cat_id,schow_cridits_tl_nr,schow_cridits_checker );");
		
		database.execSQL("CREATE TABLE if not exists tbl_chec_ballance_pref ( _id integer primary key autoincrement,widget_freq,taktung_freq,abrechnung_zeit_raum_date,festnetz_flat,sms_flat,net_flat,free_min,free_sms,free_net_volum,aktuel_min,aktuel_sms,aktuel_net_volum,allnet_flat,merge_min_sms,abrechnung_zeit_raum );");

		database.execSQL("CREATE TABLE if not exists tbl_temp_ussd_datta ( _temp_id integer primary key autoincrement, ussd_message TEXT, ussd_counter TEXT, bewertung_status TEXT );");
		
		database.execSQL("CREATE TABLE if not exists tbl_cat_provider ( _id integer primary key autoincrement,categories_name  TEXT,categories_id  TEXT,categories_image  TEXT,categories_cridit_chec  TEXT,categories_cridit_load  TEXT,categories_descr TEXT ,categories_country_iso TEXT ,categories_currency TEXT ,categories_option1_name,categories_option1_code,categories_option2_name,categories_option2_code,categories_option3_name,categories_option3_code,categories_option4_name,categories_option4_code,categories_option5_name,categories_option5_code,categories_option6_name,categories_option6_code,categories_option7_name,categories_option7_code,categories_option8_name,categories_option8_code,categories_option9_name,categories_option9_code,categories_option10_name,categories_option10_code,categories_option11_name,categories_option11_code,categories_option12_name,categories_option12_code,categories_option13_name,categories_option13_code,categories_option14_name,categories_option14_code,categories_option15_name,categories_option15_code );");

		database.execSQL("CREATE TABLE if not exists tbl_productes ( _id integer primary key autoincrement,productes_name TEXT,productes_image TEXT,pcategories_id TEXT,productes_id TEXT,productes_descr TEXT,pcategories_image TEXT,pcategories_name TEXT,productes_preis TEXT );");

		// Every seed insert here adds a row even if the table already has one, so a second call
		// leaves two default rows in each seeded table.
		ContentValues sstateValues = new ContentValues();
		sstateValues.put("comment", "null");
		try {
			database.insertOrThrow("comments", null, sstateValues);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues3 = new ContentValues();
		sstateValues3.put("handy_provider_image", "null");
		sstateValues3.put("handy_provider_cat_id", "null");
		sstateValues3.put("handy_provider_name", "null");
		try {
			database.insertOrThrow("tbl_handy_datta", null, sstateValues3);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues4 = new ContentValues();
		sstateValues4.put("chec_cat", "null");
		sstateValues4.put("chec_prod", "null");
		sstateValues4.put("chec_phone", "null");
		try {
			database.insertOrThrow("tbl_temp_cursor", null, sstateValues4);
		} catch (Exception e) {
			// NOTHING
		}
		
		ContentValues sstateValues10 = new ContentValues();
		Time now10 = new Time();
		sstateValues10.put("login_time", now10.toString());
		sstateValues10.put("login_link", "null");
		sstateValues10.put("login_link_status", "null");
		sstateValues10.put("login_pw", "null");
		sstateValues10.put("login_pw_status", "null");
		sstateValues10.put("login_status", "0");
		sstateValues10.put("login_remember", "null");
		try {
			database.insertOrThrow("tbl_login", null, sstateValues10);
		} catch (Exception e) {
			// NOTHING
		}
		
		
		ContentValues sstateValues20 = new ContentValues();
		sstateValues20.put("favorites_tl_nr", "null");
		sstateValues20.put("favorites_name", "null");
		sstateValues20.put("favorites_image", "null");
		sstateValues20.put("favorites_valu", "null");
		sstateValues20.put("favorite_link", "null");
		sstateValues20.put("favorite_status", "0");
		
		
		ContentValues preferences_chec_bal = new ContentValues();
		// All defaults are stored as strings, so readers must parse the numbers themselves.
		// taktung_freq keeps the slash text "60/10" verbatim, and abrechnung_zeit_raum_date starts
		// as the install day, "<weekday> d-M-yyyy".
		preferences_chec_bal.put("widget_freq", "10800000");
		preferences_chec_bal.put("festnetz_flat", "0");
		preferences_chec_bal.put("sms_flat", "0");
		preferences_chec_bal.put("net_flat", "0");
		preferences_chec_bal.put("free_min", "200");
		preferences_chec_bal.put("free_sms", "50");
		preferences_chec_bal.put("free_net_volum", "524288000");
		preferences_chec_bal.put("aktuel_min", "0");
		preferences_chec_bal.put("aktuel_sms", "0");
		preferences_chec_bal.put("aktuel_net_volum", "0");
		preferences_chec_bal.put("allnet_flat", "0");
		preferences_chec_bal.put("merge_min_sms", "0");
		preferences_chec_bal.put("abrechnung_zeit_raum", mContext.getResources().getString(R.string.title_monthly));
		preferences_chec_bal.put("abrechnung_zeit_raum_date", Util.get_Period_Start_Today());
		preferences_chec_bal.put("taktung_freq", "60/10");
		try {
			database.insertOrThrow("tbl_chec_ballance_pref", null, preferences_chec_bal);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues6 = new ContentValues();
		sstateValues6.put("preferences_schow_cridit", "0");
		sstateValues6.put("preferences_name", "null");
		sstateValues6.put("preferences_image", "null");
		sstateValues6.put("preferences_cat_id", "null");
		sstateValues6.put("preferences_tl_nr", "null");
		sstateValues6.put("preferences_checker", "null");
		sstateValues6.put("preferences_charger", "null");
		sstateValues6.put("preferences_sim", "null");
		sstateValues6.put("preferences_option1_name", "null");
		sstateValues6.put("preferences_option1_code", "null");
		sstateValues6.put("preferences_option2_name", "null");
		sstateValues6.put("preferences_option2_code", "null");
		sstateValues6.put("preferences_option3_name", "null");
		sstateValues6.put("preferences_option3_code", "null");
		sstateValues6.put("preferences_option4_name", "null");
		sstateValues6.put("preferences_option4_code", "null");
		sstateValues6.put("preferences_option5_name", "null");
		sstateValues6.put("preferences_option5_code", "null");
		sstateValues6.put("preferences_option6_name", "null");
		sstateValues6.put("preferences_option6_code", "null");
		sstateValues6.put("preferences_option7_name", "null");
		sstateValues6.put("preferences_option7_code", "null");
		sstateValues6.put("preferences_option8_name", "null");
		sstateValues6.put("preferences_option8_code", "null");
		sstateValues6.put("preferences_option9_name", "null");
		sstateValues6.put("preferences_option9_code", "null");
		sstateValues6.put("preferences_option10_name", "null");
		sstateValues6.put("preferences_option10_code", "null");
		sstateValues6.put("preferences_option11_name", "null");
		sstateValues6.put("preferences_option11_code", "null");
		sstateValues6.put("preferences_option12_name", "null");
		sstateValues6.put("preferences_option12_code", "null");
		sstateValues6.put("preferences_option13_name", "null");
		sstateValues6.put("preferences_option13_code", "null");
		sstateValues6.put("preferences_option14_name", "null");
		sstateValues6.put("preferences_option14_code", "null");
		sstateValues6.put("preferences_option15_name", "null");
		sstateValues6.put("preferences_option15_code", "null");
		sstateValues6.put("preferences_ussd_edited", "null");
		sstateValues6.put("preferences_country_iso", "null");
		sstateValues6.put("preferences_currency", "null");
		sstateValues6.put("preferences_counter", "null");
		try {
			database.insertOrThrow("tbl_preference", null, sstateValues6);
		} catch (Exception e) {
			// NOTHING
		}
		
		
		ContentValues sstateValues7 = new ContentValues();
		Time now7 = new Time();
		// Same year.MM.dd - HH:mm layout as in onCreate, built in one expression. StringParser
		// pads month, day, hour and minute, but not the year.
		now7.setToNow();
		// The annotation on this local declaration only silences deprecation warnings for this
		// statement; android.text.format.Time is the deprecated API it covers.
		@SuppressWarnings("deprecation")
		String result = now7.year+"."+StringParser(now7.month+"")+"."+StringParser(now7.monthDay+"")+" - "+StringParser(now7.hour+"")+":"+StringParser(now7.minute+"");
		sstateValues7.put("schow_cridit_time", result);
		sstateValues7.put("schow_cridit_value", "0");
		sstateValues7.put("schow_cridit_status", "0");
		sstateValues7.put("schow_cridits_cat_id", "null");
		sstateValues7.put("schow_cridits_tl_nr", "null");
		sstateValues7.put("schow_cridits_checker", "null");
		try {
			database.insertOrThrow("tbl_cridit_values", null, sstateValues7);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues9 = new ContentValues();
		sstateValues9.put("chec_url", "null");
		sstateValues9.put("chec_prod_id", "null");
		sstateValues9.put("chec_cat_id", "null");
		sstateValues9.put("chec_login", "0");
		sstateValues9.put("session_qookies", "0");
		try {
			database.insertOrThrow("tbl_temp_cursor_web", null, sstateValues9);
		} catch (Exception e) {
			// NOTHING
		}
		
		// Formatted the same way as mDate in onCreate: yyyy-MM-dd from the current moment.
		final Calendar c = Calendar.getInstance();
		Date d = c.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(d);
		
		long mobile_out = 0;
		long mobile_in = 0;
		long mobile_summe = 0;
		long wlan_out = 0;
		long wlan_in = 0;
		long wlan_summe = 0;
		
		// non-mobile byte counters (total minus mobile)
		long start_rx = TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
		long start_tx = TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes();
		long start_mobile_rx = TrafficStats.getMobileRxBytes();
		long start_mobile_tx = TrafficStats.getMobileTxBytes();
		TrafficStats.getTotalRxBytes();
		TrafficStats.getTotalTxBytes();
		// TrafficStats counters are cumulative since boot and report -1 where unsupported. The
		// guard checks the two differences and the two mobile counters computed above, and when
		// any equals -1 all six values stay 0. Example: total rx 1000 and mobile rx 300 give start_rx 700.
		if (start_rx!=-1&&start_tx!=-1&&start_mobile_rx!=-1&&start_mobile_tx!=-1){
		
			// Example: total tx 900 and mobile tx 400 give start_tx 500, which becomes mobile_out,
			// while wlan_out takes the 400.
			mobile_out = start_tx;
			mobile_in = start_rx;
			mobile_summe = start_tx + start_rx;
			wlan_out = start_mobile_tx;
			wlan_in = start_mobile_rx;
			wlan_summe = start_mobile_rx + start_mobile_tx;
		}
		
		
		ContentValues sstateValues24 = new ContentValues();
		sstateValues24.put("initial_calender_date", formattedDate);
		// The +"" turns each long into a string, so these untyped columns hold text here, where
		// onCreate stores integers. When compared with a number in SQL, a text value sorts after
		// every number.
		sstateValues24.put("initial_calender_wlan_in", wlan_in+"");
		sstateValues24.put("initial_calender_wlan_out", wlan_out+"");
		sstateValues24.put("initial_calender_wlan_summe", wlan_summe+"");
		sstateValues24.put("initial_calender_mobile_summe", mobile_summe+"");
		sstateValues24.put("initial_calender_roaming_out", "0");
		sstateValues24.put("initial_calender_mobile_out", mobile_out+"");
		sstateValues24.put("initial_calender_roaming_in", "0");
		sstateValues24.put("initial_calender_roaming_summe", "0");
		// Seeded as the text 0 here, where onCreate stores the text null.
		sstateValues24.put("initial_connection", "0");
		sstateValues24.put("initial_calender6", "0");
		sstateValues24.put("initial_calender7", "0");
		sstateValues24.put("initial_calender_mobile_in", mobile_in+"");
		sstateValues24.put("initial_calender8", "0");
		sstateValues24.put("initial_calender9", "0");
		try {
			database.insertOrThrow("tbl_trafic_initial_calender", null, sstateValues24);
		} catch (Exception e) {
			// NOTHING
		}

		ContentValues sstateValues25 = new ContentValues();
		sstateValues25.put("calender_date", formattedDate);
		sstateValues25.put("calender_wlan_in", "0");
		sstateValues25.put("calender_wlan_out", "0");
		sstateValues25.put("calender_wlan_summe", "0");
		sstateValues25.put("calender_mobile_summe", "0");
		sstateValues25.put("calender_roaming_out", "0");
		sstateValues25.put("calender_mobile_out", "0");
		sstateValues25.put("calender_roaming_in", "0");
		sstateValues25.put("calender_roaming_summe", "0");
		sstateValues25.put("calender_5", "0");
		sstateValues25.put("calender_6", "0");
		sstateValues25.put("calender_7", "0");
		sstateValues25.put("calender_mobile_in", "0");
		sstateValues25.put("calender_8", "0");
		sstateValues25.put("calender_9", "0");
		try {
			database.insertOrThrow("tbl_trafic_calender", null, sstateValues25);
		} catch (Exception e) {
			// NOTHING
		}
		

		// Same connectivity gate as onCreate. When it fails, the product and provider tables stay
		// as the creates above left them.
		if (Util.getConnectivityStatus(mContext)){

			// Same token replacement as onCreate; only the three listed tokens are changed.
			String App_Lang = mContext.getResources().getString(R.string.app_lang);
			App_Lang = App_Lang.replace("4l5u6de", "language=de");
			App_Lang = App_Lang.replace("2e3r4en", "language=en");
			App_Lang = App_Lang.replace("8m5n7fr", "language=fr");
			// product feed
			BufferedReader in = null;
			// One client variable and one reader variable serve all three requests in turn. Each
			// finally shuts down the current client before the next one is assigned, so no client
			// is used after shutdown.
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Util.get_Server_Url(mContext)+"rss_news.php?"+App_Lang);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			try {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
				httppost.setEntity(entity);
				AndroidHttpClient.modifyRequestToAcceptGzipResponse(httppost);
		        // Blocks for the server's reply, and the calling thread waits the whole time.
		        HttpResponse response = httpclient.execute(httppost);
		        in = new BufferedReader(new InputStreamReader(AndroidHttpClient.getUngzippedContent(response.getEntity()), Charset.forName("ISO-8859-1")));
				StringBuffer sb = new StringBuffer("");
		        String line = "";
		        String NL = System.getProperty("line.separator");
		        while ((line = in.readLine()) != null) {
		            sb.append(line + NL);
		        }
		        in.close();
		        
		        // The reply text is kept in data and split once here.
		        String data = sb.toString();
				String[] Block_rows = data.split("<item>");
				for (int i = 0; i <Block_rows.length-1; i++) {
					// Each field is cut out the same way: split the item on the opening tag, take
					// element 1 (the text after its first occurrence), split that on the closing
					// tag and keep element 0. An item missing any expected tag has no element 1
					// and throws ArrayIndexOutOfBoundsException, which is caught below and ends
					// this feed's loop.
					String[] Block = Block_rows[i+1].toString().split("<title>");
					String[] Block_Prod_Name = Block[1].toString().split("</title>");
					String Prod_Name = Block_Prod_Name[0].toString();
					// Same name clean-up as onCreate: four fixed words are removed, then one pass
					// turns double spaces into single ones.
					Prod_Name = Prod_Name.replace("CallNow", "");
					Prod_Name = Prod_Name.replace("Cash&Go", "");
					Prod_Name = Prod_Name.replace("Aufladecode", "");
					Prod_Name = Prod_Name.replace("Recharge code", "");
					Prod_Name = Prod_Name.replace("  ", " ");
					
					String[] Block2 = Block_rows[i+1].toString().split("<categoryimage>");
					String[] Block_Cat_Image = Block2[1].toString().split("</categoryimage>");
					String PCat_Image = Block_Cat_Image[0].toString();
					
					String[] Block23 = Block_rows[i+1].toString().split("<categoryname>");
					String[] Block_Cat_name = Block23[1].toString().split("</categoryname>");
					String PCat_Name = Block_Cat_name[0].toString();
					
					String[] Block22 = Block_rows[i+1].toString().split("<photo>");
					String[] Block_Prod_Image = Block22[1].toString().split("</photo>");
					String Prod_Image = Block_Prod_Image[0].toString();
					
					// Block_Cat_Id holds the pieces around <productid>, so Prod_Id is the product
					// id despite the array's name.
					String[] Block3 = Block_rows[i+1].toString().split("<productid>");
					String[] Block_Cat_Id = Block3[1].toString().split("</productid>");
					String Prod_Id = Block_Cat_Id[0].toString();

					String[] Block6 = Block_rows[i+1].toString().split("<productpreis>");
					String[] Block_Prod_Preis = Block6[1].toString().split("</productpreis>");
					String Prod_Preis = Block_Prod_Preis[0].toString();
					
					String[] Block7 = Block_rows[i+1].toString().split("<categoryid>");
					String[] Block_prod_Id = Block7[1].toString().split("</categoryid>");
					String Cat_Id = Block_prod_Id[0].toString();
					
					String[] Block8 = Block_rows[i+1].toString().split("<description>");
					String[] Block_prod_Descr = Block8[1].toString().split("</description>");
					String Prod_Descr = Block_prod_Descr[0].toString();
					// Only Aufladecode with a leading space is removed; Recharge code is removed
					// without touching the space before it.
					Prod_Descr = Prod_Descr.replace(" Aufladecode", "");
					Prod_Descr = Prod_Descr.replace("Recharge code", "");
					
					// A new map per product, filled with all eight columns, so no value carries
					// over from the previous item.
					ContentValues sstateValues2 = new ContentValues();
					sstateValues2.put("productes_name", Prod_Name);
					sstateValues2.put("productes_image",Prod_Image);
					sstateValues2.put("pcategories_id", Cat_Id);
					sstateValues2.put("productes_id", Prod_Id);
					sstateValues2.put("productes_preis", Prod_Preis);
					sstateValues2.put("productes_descr", Prod_Descr);
					sstateValues2.put("pcategories_image",PCat_Image);
					sstateValues2.put("pcategories_name",PCat_Name);
					try {
						// A failed insert skips this product only.
						database.insertOrThrow("tbl_productes", null, sstateValues2);
					} catch (Exception e) {
						// NOTHING
					}
				}
				
			} catch (ArrayIndexOutOfBoundsException e) {
				// Products read before the malformed item stay in the table, and the global
				// provider request below still runs.
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// Network and read errors end the product step here; the finally block still
				// releases the reader and the client.
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Releases this client's connections; the variable is reassigned to a new client
				// below.
				httpclient.getConnectionManager().shutdown();
			}
			
			//rss global
			in = null;
			// A new client, because the one above was shut down in its finally block and is not
			// used again.
			httpclient = new DefaultHttpClient();
			// Provider request with CatRss=1, the same query as onCreate's second request.
			httppost = new HttpPost(Util.get_Server_Url(mContext)+"rss_news.php?CatRss=1&"+App_Lang);
			nameValuePairs = new ArrayList<NameValuePair>();
			
			try {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
				httppost.setEntity(entity);
				AndroidHttpClient.modifyRequestToAcceptGzipResponse(httppost);
		        HttpResponse response = httpclient.execute(httppost);
		        in = new BufferedReader(new InputStreamReader(AndroidHttpClient.getUngzippedContent(response.getEntity()), Charset.forName("ISO-8859-1")));
				StringBuffer sb = new StringBuffer("");
		        String line = "";
		        String NL = System.getProperty("line.separator");
		        while ((line = in.readLine()) != null) {
		            sb.append(line + NL);
		        }
		        in.close();
		        
		        String data = sb.toString();
				// Index 0 of the split is the text before the first <item> and is skipped by the
				// i+1 indexing.
				String[] Block_rows = data.split("<item>");
				for (int i = 0; i <Block_rows.length-1; i++) {
					String[] Block_cat_Name = Block_rows[i+1].toString().split("<title>");
					String[] Block_Name = Block_cat_Name[1].toString().split("</title>");
					String Cat_Name = Block_Name[0].toString();
					// Removes the two title phrases and leaves any surrounding space. Example: X
					// Prepaid Guthaben aufladen becomes X with a trailing space.
					Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
					Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
					
					String[] Block_cat_Image = Block_rows[i+1].toString().split("<photo>");
					String[] Block4 = Block_cat_Image[1].toString().split("</photo>");
					String Cat_Image = Block4[0].toString();
					
					// The provider id is stored as sent here; only the country loop adds a prefix.
					String[] Block_cat_Id = Block_rows[i+1].toString().split("<category>");
					String[] Block5 = Block_cat_Id[1].toString().split("</category>");
					String Cat_Id = Block5[0].toString();
					
					String[] Block_Cat_Descr = Block_rows[i+1].toString().split("<description>");
					String[] Block6 = Block_Cat_Descr[1].toString().split("</description>");
					String Cat_Descr = Block6[0].toString();
					// Shortens the phrase Guthaben aufladen to Guthaben and leaves other text as
					// is.
					Cat_Descr = Cat_Descr.replace("Guthaben aufladen", "Guthaben");
					
					String[] Block9 = Block_rows[i+1].toString().split("<valueschecker>");
					String[] Block_cat_cheker = Block9[1].toString().split("</valueschecker>");
					String PCat_Cheker = Block_cat_cheker[0].toString();
					
					String[] Block10 = Block_rows[i+1].toString().split("<valuescharger>");
					String[] Block_cat_loader = Block10[1].toString().split("</valuescharger>");
					String PCat_Loader = Block_cat_loader[0].toString();
					
					// Fifteen option pairs follow. Each value is copied into the
					// categories_optionN_name or _code column with the matching N.
					String[] Block210 = Block_rows[i+1].toString().split("<option1_name>");
					String[] Block_Option1_name = Block210[1].toString().split("</option1_name>");
					String Option1_name = Block_Option1_name[0].toString();
					
					String[] Block110 = Block_rows[i+1].toString().split("<option1_code>");
					String[] Block_Option1_code = Block110[1].toString().split("</option1_code>");
					String Option1_code = Block_Option1_code[0].toString();
				
					String[] Block2210 = Block_rows[i+1].toString().split("<option2_name>");
					String[] Block_Option2_name = Block2210[1].toString().split("</option2_name>");
					String Option2_name = Block_Option2_name[0].toString();
					
					String[] Block3110 = Block_rows[i+1].toString().split("<option2_code>");
					String[] Block_Option2_code = Block3110[1].toString().split("</option2_code>");
					String Option2_code = Block_Option2_code[0].toString();
			
					String[] mBlock1 = Block_rows[i+1].toString().split("<option3_name>");
					String[] Block_Option3_name = mBlock1[1].toString().split("</option3_name>");
					String Option3_name = Block_Option3_name[0].toString();
					
					String[] mBlock2 = Block_rows[i+1].toString().split("<option3_code>");
					String[] Block_Option3_code = mBlock2[1].toString().split("</option3_code>");
					String Option3_code = Block_Option3_code[0].toString();
			
					String[] mBlock3 = Block_rows[i+1].toString().split("<option4_name>");
					String[] Block_Option4_name = mBlock3[1].toString().split("</option4_name>");
					String Option4_name = Block_Option4_name[0].toString();
					
					String[] mBlock4 = Block_rows[i+1].toString().split("<option4_code>");
					String[] Block_Option4_code = mBlock4[1].toString().split("</option4_code>");
					String Option4_code = Block_Option4_code[0].toString();
			
					String[] mBlock5 = Block_rows[i+1].toString().split("<option5_name>");
					String[] Block_Option5_name = mBlock5[1].toString().split("</option5_name>");
					String Option5_name = Block_Option5_name[0].toString();
					
					String[] mBlock6 = Block_rows[i+1].toString().split("<option5_code>");
					String[] Block_Option5_code = mBlock6[1].toString().split("</option5_code>");
					String Option5_code = Block_Option5_code[0].toString();
			
					String[] mBlock7 = Block_rows[i+1].toString().split("<option6_name>");
					String[] Block_Option6_name = mBlock7[1].toString().split("</option6_name>");
					String Option6_name = Block_Option6_name[0].toString();
					
					String[] mBlock8 = Block_rows[i+1].toString().split("<option6_code>");
					String[] Block_Option6_code = mBlock8[1].toString().split("</option6_code>");
					String Option6_code = Block_Option6_code[0].toString();
					
					String[] mBlock10 = Block_rows[i+1].toString().split("<option7_name>");
					String[] Block_Option7_name = mBlock10[1].toString().split("</option7_name>");
					String Option7_name = Block_Option7_name[0].toString();
					
					String[] mBlock9 = Block_rows[i+1].toString().split("<option7_code>");
					String[] Block_Option7_code = mBlock9[1].toString().split("</option7_code>");
					String Option7_code = Block_Option7_code[0].toString();
			
					
					String[] mBlock11 = Block_rows[i+1].toString().split("<option8_name>");
					String[] Block_Option8_name = mBlock11[1].toString().split("</option8_name>");
					String Option8_name = Block_Option8_name[0].toString();
					
					// mBlock12 and Block_Option8_code are named differently from the onCreate copy
					// but read the same tag pair.
					String[] mBlock12 = Block_rows[i+1].toString().split("<option8_code>");
					String[] Block_Option8_code = mBlock12[1].toString().split("</option8_code>");
					String Option8_code = Block_Option8_code[0].toString();
					
					String[] aBlock110 = Block_rows[i+1].toString().split("<option9_code>");
					String[] Block_Option9_code = aBlock110[1].toString().split("</option9_code>");
					String Option9_code = Block_Option9_code[0].toString();
			
					String[] aBlock2210 = Block_rows[i+1].toString().split("<option9_name>");
					String[] Block_Option9_name = aBlock2210[1].toString().split("</option9_name>");
					String Option9_name = Block_Option9_name[0].toString();
					
					String[] aBlock3110 = Block_rows[i+1].toString().split("<option10_code>");
					String[] Block_Option10_code = aBlock3110[1].toString().split("</option10_code>");
					String Option10_code = Block_Option10_code[0].toString();
			
					String[] amBlock1 = Block_rows[i+1].toString().split("<option10_name>");
					String[] Block_Option10_name = amBlock1[1].toString().split("</option10_name>");
					String Option10_name = Block_Option10_name[0].toString();
					
					String[] amBlock2 = Block_rows[i+1].toString().split("<option11_code>");
					String[] Block_Option11_code = amBlock2[1].toString().split("</option11_code>");
					String Option11_code = Block_Option11_code[0].toString();
			
					String[] amBlock3 = Block_rows[i+1].toString().split("<option11_name>");
					String[] Block_Option11_name = amBlock3[1].toString().split("</option11_name>");
					String Option11_name = Block_Option11_name[0].toString();
					
					String[] amBlock4 = Block_rows[i+1].toString().split("<option12_code>");
					String[] Block_Option12_code = amBlock4[1].toString().split("</option12_code>");
					String Option12_code = Block_Option12_code[0].toString();
			
					String[] amBlock5 = Block_rows[i+1].toString().split("<option12_name>");
					String[] Block_Option12_name = amBlock5[1].toString().split("</option12_name>");
					String Option12_name = Block_Option12_name[0].toString();
					
					String[] amBlock6 = Block_rows[i+1].toString().split("<option13_code>");
					String[] Block_Option13_code = amBlock6[1].toString().split("</option13_code>");
					String Option13_code = Block_Option13_code[0].toString();
			
					String[] amBlock7 = Block_rows[i+1].toString().split("<option13_name>");
					String[] Block_Option13_name = amBlock7[1].toString().split("</option13_name>");
					String Option13_name = Block_Option13_name[0].toString();
					
					String[] amBlock8 = Block_rows[i+1].toString().split("<option14_code>");
					String[] Block_Option14_code = amBlock8[1].toString().split("</option14_code>");
					String Option14_code = Block_Option14_code[0].toString();
			
					String[] amBlock10 = Block_rows[i+1].toString().split("<option14_name>");
					String[] Block_Option14_name = amBlock10[1].toString().split("</option14_name>");
					String Option14_name = Block_Option14_name[0].toString();
					
					String[] amBlock9 = Block_rows[i+1].toString().split("<option15_code>");
					String[] Block_Option15_code = amBlock9[1].toString().split("</option15_code>");
					String Option15_code = Block_Option15_code[0].toString();
			
					String[] caBlock2210 = Block_rows[i+1].toString().split("<option15_name>");
					String[] Block_Option15_name = caBlock2210[1].toString().split("</option15_name>");
					String Option15_name = Block_Option15_name[0].toString();
					
					// country_iso and currency are read from the provider item itself.
					String[] caBlock410 = Block_rows[i+1].toString().split("<country_iso>");
					String[] Block_Option45 = caBlock410[1].toString().split("</country_iso>");
					String Country_iso = Block_Option45[0].toString();
			
					String[] caBlock710 = Block_rows[i+1].toString().split("<currency>");
					String[] Block_Option75 = caBlock710[1].toString().split("</currency>");
					String Currency = Block_Option75[0].toString();
					
					// The literal symbols give the same characters as the escapes in onCreate.
					// Tokens are replaced in this order, and unknown currency text passes
					// unchanged.
					Currency = Currency.replace("mEuro", "€");
					Currency = Currency.replace("mDolar", "$");
					Currency = Currency.replace("mPound", "£");
					Currency = Currency.replace("mYen", "¥");
					Currency = Currency.replace("mPeso", "₱");
					Currency = Currency.replace("mRubel", "руб");
					
					// All 38 data columns are set, matching the onCreate provider row.
					ContentValues sstateValues2 = new ContentValues();
					sstateValues2.put("categories_id", Cat_Id);
					sstateValues2.put("categories_name", Cat_Name);
					sstateValues2.put("categories_image",Cat_Image);
					sstateValues2.put("categories_descr", Cat_Descr);
					sstateValues2.put("categories_cridit_chec", PCat_Cheker);
					sstateValues2.put("categories_cridit_load", PCat_Loader);
					sstateValues2.put("categories_option1_name", Option1_name);
					sstateValues2.put("categories_option1_code", Option1_code);
					sstateValues2.put("categories_option2_name", Option2_name);
					sstateValues2.put("categories_option2_code", Option2_code);
					sstateValues2.put("categories_option3_name", Option3_name);
					sstateValues2.put("categories_option3_code", Option3_code);
					sstateValues2.put("categories_option4_name", Option4_name);
					sstateValues2.put("categories_option4_code", Option4_code);
					sstateValues2.put("categories_option5_name", Option5_name);
					sstateValues2.put("categories_option5_code", Option5_code);
					sstateValues2.put("categories_option6_name", Option6_name);
					sstateValues2.put("categories_option6_code", Option6_code);
					sstateValues2.put("categories_option7_name", Option7_name);
					sstateValues2.put("categories_option7_code", Option7_code);
					sstateValues2.put("categories_option8_name", Option8_name);
					sstateValues2.put("categories_option8_code", Option8_code);
					sstateValues2.put("categories_option9_name", Option9_name);
					sstateValues2.put("categories_option9_code", Option9_code);
					sstateValues2.put("categories_option10_name", Option10_name);
					sstateValues2.put("categories_option10_code", Option10_code);
					sstateValues2.put("categories_option11_name", Option11_name);
					sstateValues2.put("categories_option11_code", Option11_code);
					sstateValues2.put("categories_option12_name", Option12_name);
					sstateValues2.put("categories_option12_code", Option12_code);
					sstateValues2.put("categories_option13_name", Option13_name);
					sstateValues2.put("categories_option13_code", Option13_code);
					sstateValues2.put("categories_option14_name", Option14_name);
					sstateValues2.put("categories_option14_code", Option14_code);
					sstateValues2.put("categories_option15_name", Option15_name);
					sstateValues2.put("categories_option15_code", Option15_code);
					sstateValues2.put("categories_country_iso", Country_iso);
					sstateValues2.put("categories_currency",Currency);
					
					try {
						// A failed insert skips only this provider.
						database.insertOrThrow("tbl_cat_provider", null, sstateValues2);
					} catch (Exception e) {
						// NOTHING
					}
				}
				
			} catch (ArrayIndexOutOfBoundsException e) {
				// Providers before the malformed item stay, and the country step, which is outside
				// this try, still runs.
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Releases the provider client before the country step builds its own.
				httpclient.getConnectionManager().shutdown();
			}
		
		
		
			//rss country
			String Country_Lang = Util.get_Operator_country_iso(mContext);
		
			// The country request is sent only when the value from Util.get_Operator_country_iso
			// differs from this fixed literal; the same value is also used as the CountryLang
			// parameter.
			if (!Country_Lang.equals("dddde")){
				
				in = null;
				// Third client. The reader variable was reset to null just above, so if execute
				// throws, the finally block finds null rather than the provider step's reader.
				httpclient = new DefaultHttpClient();
				// Country request: CatExtRss=1, the CountryLang value and the language parameter.
				httppost = new HttpPost(Util.get_Server_Url(mContext)+"rss_news.php?CatExtRss=1&CountryLang="+Country_Lang+"&"+App_Lang);
				nameValuePairs = new ArrayList<NameValuePair>();
				
				try {
					UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
					httppost.setEntity(entity);
					AndroidHttpClient.modifyRequestToAcceptGzipResponse(httppost);
			        HttpResponse response = httpclient.execute(httppost);
			        in = new BufferedReader(new InputStreamReader(AndroidHttpClient.getUngzippedContent(response.getEntity()), Charset.forName("ISO-8859-1")));
			        
					StringBuffer sb = new StringBuffer("");
			        String line = "";
			        String NL = System.getProperty("line.separator");
			        while ((line = in.readLine()) != null) {
			            sb.append(line + NL);
			        }
			        in.close();
			        
			        String data = sb.toString();
			        // data is already a String, so toString() returns it unchanged. The check
			        // keeps the [1] index below from failing when no <iteminfo> block is present.
			        if (data.toString().contains("<iteminfo>")){
			        	String[] Block_rowss = data.split("<iteminfo>");
			        	// Only the first <iteminfo> block is used; later ones are ignored.
			        	String[] Block_rowss1 = Block_rowss[1].toString().split("</iteminfo>");
			        	
			        	// Each of the six country fields is cut out with the same two splits.
			        	// Example: <countrycurrency>X</countrycurrency> yields X.
			        	String[] countryname = Block_rowss1[0].toString().split("<countryname>");
			        	String Country_Name =  countryname[1].toString();
			        	String[] countryname2 = Country_Name.split("</countryname>");
			        	Country_Name =  countryname2[0].toString();
			        	
			        	String[] countryprefix = Block_rowss1[0].toString().split("<countryprefix>");
			        	String Country_prefix =  countryprefix[1].toString();
			        	String[] countryprefix2 = Country_prefix.split("</countryprefix>");
			        	Country_prefix =  countryprefix2[0].toString();
			        	
			        	String[] countryoutprefix = Block_rowss1[0].toString().split("<countryoutprefix>");
			        	String Country_outprefix =  countryoutprefix[1].toString();
			        	String[] countryoutprefix2 = Country_outprefix.split("</countryoutprefix>");
			        	Country_outprefix =  countryoutprefix2[0].toString();
			        	
			        	String[] countrycurrency = Block_rowss1[0].toString().split("<countrycurrency>");
			        	String Country_currency =  countrycurrency[1].toString();
			        	String[] countrycurrency2 = Country_currency.split("</countrycurrency>");
			        	Country_currency =  countrycurrency2[0].toString();
			        	
			        	String[] countrymobileprefix = Block_rowss1[0].toString().split("<countrymobileprefix>");
			        	String Country_mobileprefix =  countrymobileprefix[1].toString();
			        	String[] countrymobileprefix2 = Country_mobileprefix.split("</countrymobileprefix>");
			        	Country_mobileprefix =  countrymobileprefix2[0].toString();
			        	
			        	String[] countryisoid = Block_rowss1[0].toString().split("<countryisoid>");
			        	String Country_isoid =  countryisoid[1].toString();
			        	String[] countryisoid2 = Country_isoid.split("</countryisoid>");
			        	Country_isoid =  countryisoid2[0].toString();
			        	
				        // country_1 to country_9 are stored as the text null; only six fields
				        // carry data.
				        ContentValues SstateValuesq = new ContentValues();
				        SstateValuesq.put("country_name", Country_Name);
				        SstateValuesq.put("country_prefix", Country_prefix);
				        SstateValuesq.put("country_out_prefix", Country_outprefix);
				        SstateValuesq.put("country_currency", Country_currency);
				        SstateValuesq.put("country_mobile_prefix", Country_mobileprefix);
				        SstateValuesq.put("country_iso_id", Country_isoid);
				        SstateValuesq.put("country_1", "null");
				        SstateValuesq.put("country_2", "null");
				        SstateValuesq.put("country_3", "null");
				        SstateValuesq.put("country_4", "null");
				        SstateValuesq.put("country_5", "null");
				        SstateValuesq.put("country_6", "null");
				        SstateValuesq.put("country_7", "null");
				        SstateValuesq.put("country_8", "null");
				        SstateValuesq.put("country_9", "null");
				        try {
				        	// Adds one more country row per run, since tbl_contry_preferences has
				        	// no unique column besides _id.
				        	database.insertOrThrow("tbl_contry_preferences", null, SstateValuesq);
				        } catch (Exception e) {
				        	// let it go just fine
				        }
			        }
			        
			        
			        // The provider items are parsed even when the <iteminfo> block was absent,
			        // because the two checks are independent.
			        if (data.toString().contains("<item>")){
			        	String[] Block_rows = data.split("<item>");
			        	// Items are processed in reply order and inserted one by one, so their _id
			        	// order follows the feed.
			        	for (int i = 0; i <Block_rows.length-1; i++) {
							String[] Block_cat_Name = Block_rows[i+1].toString().split("<title>");
							String[] Block_Name = Block_cat_Name[1].toString().split("</title>");
							String Cat_Name = Block_Name[0].toString();
							Cat_Name = Cat_Name.replace("Prepaid Guthaben aufladen", "");
							Cat_Name = Cat_Name.replace("Prepaid Credit Recharge", "");
							
							String[] Block_cat_Image = Block_rows[i+1].toString().split("<photo>");
							String[] Block4 = Block_cat_Image[1].toString().split("</photo>");
							String Cat_Image = Block4[0].toString();
							
							String[] Block_cat_Id = Block_rows[i+1].toString().split("<category>");
							String[] Block5 = Block_cat_Id[1].toString().split("</category>");
							// Puts the text 10 in front of the id. Example: <category>7</category>
							// becomes 107.
							String Cat_Id = "10"+Block5[0].toString();
							
							String[] Block_Cat_Descr = Block_rows[i+1].toString().split("<description>");
							String[] Block6 = Block_Cat_Descr[1].toString().split("</description>");
							String Cat_Descr = Block6[0].toString();
							Cat_Descr = Cat_Descr.replace("Guthaben aufladen", "Guthaben");
							
							String[] Block9 = Block_rows[i+1].toString().split("<valueschecker>");
							String[] Block_cat_cheker = Block9[1].toString().split("</valueschecker>");
							String PCat_Cheker = Block_cat_cheker[0].toString();
							
							String[] Block10 = Block_rows[i+1].toString().split("<valuescharger>");
							String[] Block_cat_loader = Block10[1].toString().split("</valuescharger>");
							String PCat_Loader = Block_cat_loader[0].toString();
							
							String[] Block210 = Block_rows[i+1].toString().split("<option1_name>");
							String[] Block_Option1_name = Block210[1].toString().split("</option1_name>");
							String Option1_name = Block_Option1_name[0].toString();
							
							String[] Block110 = Block_rows[i+1].toString().split("<option1_code>");
							String[] Block_Option1_code = Block110[1].toString().split("</option1_code>");
							String Option1_code = Block_Option1_code[0].toString();
						
							String[] Block2210 = Block_rows[i+1].toString().split("<option2_name>");
							String[] Block_Option2_name = Block2210[1].toString().split("</option2_name>");
							String Option2_name = Block_Option2_name[0].toString();
							
							String[] Block3110 = Block_rows[i+1].toString().split("<option2_code>");
							String[] Block_Option2_code = Block3110[1].toString().split("</option2_code>");
							String Option2_code = Block_Option2_code[0].toString();
					
							String[] mBlock1 = Block_rows[i+1].toString().split("<option3_name>");
							String[] Block_Option3_name = mBlock1[1].toString().split("</option3_name>");
							String Option3_name = Block_Option3_name[0].toString();
							
							String[] mBlock2 = Block_rows[i+1].toString().split("<option3_code>");
							String[] Block_Option3_code = mBlock2[1].toString().split("</option3_code>");
							String Option3_code = Block_Option3_code[0].toString();
					
							String[] mBlock3 = Block_rows[i+1].toString().split("<option4_name>");
							String[] Block_Option4_name = mBlock3[1].toString().split("</option4_name>");
							String Option4_name = Block_Option4_name[0].toString();
							
							String[] mBlock4 = Block_rows[i+1].toString().split("<option4_code>");
							String[] Block_Option4_code = mBlock4[1].toString().split("</option4_code>");
							String Option4_code = Block_Option4_code[0].toString();
					
							String[] mBlock5 = Block_rows[i+1].toString().split("<option5_name>");
							String[] Block_Option5_name = mBlock5[1].toString().split("</option5_name>");
							String Option5_name = Block_Option5_name[0].toString();
							
							String[] mBlock6 = Block_rows[i+1].toString().split("<option5_code>");
							String[] Block_Option5_code = mBlock6[1].toString().split("</option5_code>");
							String Option5_code = Block_Option5_code[0].toString();
					
							String[] mBlock7 = Block_rows[i+1].toString().split("<option6_name>");
							String[] Block_Option6_name = mBlock7[1].toString().split("</option6_name>");
							String Option6_name = Block_Option6_name[0].toString();
							
							String[] mBlock8 = Block_rows[i+1].toString().split("<option6_code>");
							String[] Block_Option6_code = mBlock8[1].toString().split("</option6_code>");
							String Option6_code = Block_Option6_code[0].toString();
							
							String[] mBlock10 = Block_rows[i+1].toString().split("<option7_name>");
							String[] Block_Option7_name = mBlock10[1].toString().split("</option7_name>");
							String Option7_name = Block_Option7_name[0].toString();
							
							String[] mBlock9 = Block_rows[i+1].toString().split("<option7_code>");
							String[] Block_Option7_code = mBlock9[1].toString().split("</option7_code>");
							String Option7_code = Block_Option7_code[0].toString();
					
							
							String[] mBlock11 = Block_rows[i+1].toString().split("<option8_name>");
							String[] Block_Option8_name = mBlock11[1].toString().split("</option8_name>");
							String Option8_name = Block_Option8_name[0].toString();
							
							String[] mBlock912 = Block_rows[i+1].toString().split("<option8_code>");
							String[] Block_Option98_code = mBlock912[1].toString().split("</option8_code>");
							String Option8_code = Block_Option98_code[0].toString();
							
							String[] aBlock110 = Block_rows[i+1].toString().split("<option9_code>");
							String[] Block_Option9_code = aBlock110[1].toString().split("</option9_code>");
							String Option9_code = Block_Option9_code[0].toString();
					
							String[] aBlock2210 = Block_rows[i+1].toString().split("<option9_name>");
							String[] Block_Option9_name = aBlock2210[1].toString().split("</option9_name>");
							String Option9_name = Block_Option9_name[0].toString();
							
							String[] aBlock3110 = Block_rows[i+1].toString().split("<option10_code>");
							String[] Block_Option10_code = aBlock3110[1].toString().split("</option10_code>");
							String Option10_code = Block_Option10_code[0].toString();
					
							String[] amBlock1 = Block_rows[i+1].toString().split("<option10_name>");
							String[] Block_Option10_name = amBlock1[1].toString().split("</option10_name>");
							String Option10_name = Block_Option10_name[0].toString();
							
							String[] amBlock2 = Block_rows[i+1].toString().split("<option11_code>");
							String[] Block_Option11_code = amBlock2[1].toString().split("</option11_code>");
							String Option11_code = Block_Option11_code[0].toString();
					
							String[] amBlock3 = Block_rows[i+1].toString().split("<option11_name>");
							String[] Block_Option11_name = amBlock3[1].toString().split("</option11_name>");
							String Option11_name = Block_Option11_name[0].toString();
							
							String[] amBlock4 = Block_rows[i+1].toString().split("<option12_code>");
							String[] Block_Option12_code = amBlock4[1].toString().split("</option12_code>");
							String Option12_code = Block_Option12_code[0].toString();
					
							String[] amBlock5 = Block_rows[i+1].toString().split("<option12_name>");
							String[] Block_Option12_name = amBlock5[1].toString().split("</option12_name>");
							String Option12_name = Block_Option12_name[0].toString();
							
							String[] amBlock6 = Block_rows[i+1].toString().split("<option13_code>");
							String[] Block_Option13_code = amBlock6[1].toString().split("</option13_code>");
							String Option13_code = Block_Option13_code[0].toString();
					
							String[] amBlock7 = Block_rows[i+1].toString().split("<option13_name>");
							String[] Block_Option13_name = amBlock7[1].toString().split("</option13_name>");
							String Option13_name = Block_Option13_name[0].toString();
							
							String[] amBlock8 = Block_rows[i+1].toString().split("<option14_code>");
							String[] Block_Option14_code = amBlock8[1].toString().split("</option14_code>");
							String Option14_code = Block_Option14_code[0].toString();
					
							String[] amBlock10 = Block_rows[i+1].toString().split("<option14_name>");
							String[] Block_Option14_name = amBlock10[1].toString().split("</option14_name>");
							String Option14_name = Block_Option14_name[0].toString();
							
							String[] amBlock9 = Block_rows[i+1].toString().split("<option15_code>");
							String[] Block_Option15_code = amBlock9[1].toString().split("</option15_code>");
							String Option15_code = Block_Option15_code[0].toString();
					
							String[] caBlock2210 = Block_rows[i+1].toString().split("<option15_name>");
							String[] Block_Option15_name = caBlock2210[1].toString().split("</option15_name>");
							String Option15_name = Block_Option15_name[0].toString();
							
							String[] caBlock410 = Block_rows[i+1].toString().split("<country_iso>");
							String[] Block_Option45 = caBlock410[1].toString().split("</country_iso>");
							String Country_iso = Block_Option45[0].toString();
					
							String[] caBlock710 = Block_rows[i+1].toString().split("<currency>");
							String[] Block_Option75 = caBlock710[1].toString().split("</currency>");
							String Currency = Block_Option75[0].toString();
							
							// Same symbol replacement as the global provider loop.
							Currency = Currency.replace("mEuro", "€");
							Currency = Currency.replace("mDolar", "$");
							Currency = Currency.replace("mPound", "£");
							Currency = Currency.replace("mYen", "¥");
							Currency = Currency.replace("mPeso", "₱");
							Currency = Currency.replace("mRubel", "руб");
							
							ContentValues sstateValues2 = new ContentValues();
							// All 38 columns as in the global provider row, with the prefixed
							// categories_id.
							sstateValues2.put("categories_id", Cat_Id);
							sstateValues2.put("categories_name", Cat_Name);
							sstateValues2.put("categories_image",Cat_Image);
							sstateValues2.put("categories_descr", Cat_Descr);
							sstateValues2.put("categories_cridit_chec", PCat_Cheker);
							sstateValues2.put("categories_cridit_load", PCat_Loader);
							sstateValues2.put("categories_option1_name", Option1_name);
							sstateValues2.put("categories_option1_code", Option1_code);
							sstateValues2.put("categories_option2_name", Option2_name);
							sstateValues2.put("categories_option2_code", Option2_code);
							sstateValues2.put("categories_option3_name", Option3_name);
							sstateValues2.put("categories_option3_code", Option3_code);
							sstateValues2.put("categories_option4_name", Option4_name);
							sstateValues2.put("categories_option4_code", Option4_code);
							sstateValues2.put("categories_option5_name", Option5_name);
							sstateValues2.put("categories_option5_code", Option5_code);
							sstateValues2.put("categories_option6_name", Option6_name);
							sstateValues2.put("categories_option6_code", Option6_code);
							sstateValues2.put("categories_option7_name", Option7_name);
							sstateValues2.put("categories_option7_code", Option7_code);
							sstateValues2.put("categories_option8_name", Option8_name);
							sstateValues2.put("categories_option8_code", Option8_code);
							sstateValues2.put("categories_option9_name", Option9_name);
							sstateValues2.put("categories_option9_code", Option9_code);
							sstateValues2.put("categories_option10_name", Option10_name);
							sstateValues2.put("categories_option10_code", Option10_code);
							sstateValues2.put("categories_option11_name", Option11_name);
							sstateValues2.put("categories_option11_code", Option11_code);
							sstateValues2.put("categories_option12_name", Option12_name);
							sstateValues2.put("categories_option12_code", Option12_code);
							sstateValues2.put("categories_option13_name", Option13_name);
							sstateValues2.put("categories_option13_code", Option13_code);
							sstateValues2.put("categories_option14_name", Option14_name);
							sstateValues2.put("categories_option14_code", Option14_code);
							sstateValues2.put("categories_option15_name", Option15_name);
							sstateValues2.put("categories_option15_code", Option15_code);
							sstateValues2.put("categories_country_iso", Country_iso);
							sstateValues2.put("categories_currency",Currency);
							
							try {
								// Rows land in the same tbl_cat_provider as the global providers.
								database.insertOrThrow("tbl_cat_provider", null, sstateValues2);
							} catch (Exception e) {
								// NOTHING
							}
			        	}
			        }
				} catch (ArrayIndexOutOfBoundsException e) {
					// A missing tag in the <iteminfo> block also skips the provider loop, since
					// both share this try; rows already inserted stay.
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Last step of this method. No framework commit follows, so the rows are
					// committed by whatever transaction the caller holds, or one statement at a
					// time if it holds none.
					httpclient.getConnectionManager().shutdown();
				}
			}
				
		}
		
	}

}
