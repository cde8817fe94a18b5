package com.mobile.charge.aufladekarten24;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper; these constants name the columns used in its tables.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * "_id" is the key column name that Android's cursor adapters look for. CHEC_BALLANCE_ID and
     * CATEGORIES_ID hold the same string, so changing only one of the three makes them differ.
     */
    public static final String COLUMN_ID = "_id";
    /**
     * Each value is the literal column name stored in the database file. Spellings such as
     * "categories_cridit_load" are part of that stored name. Changing a value leaves databases
     * already created with the old column unless the schema is migrated.
     */
    public static final String COLUMN_CATID = "categories_id";
    public static final String COLUMN_CATNAME = "categories_name";
    public static final String COLUMN_CATDESCR = "categories_descr";
    public static final String COLUMN_CATIMAGE = "categories_image";
    public static final String COLUMN_CAT_CURRENCY = "categories_currency";
    public static final String COLUMN_CAT_COUNTRY_ISO = "categories_country_iso";
    public static final String COLUMN_CRIDITLOAD = "categories_cridit_load";
    public static final String COLUMN_CRIDITCHEC = "categories_cridit_chec";



    /**
     * Options are stored as code/name pairs numbered 1 to 15. The preferences_option pairs further
     * down use the same count and numbering, so adding or dropping a slot here alone puts the two
     * sets out of step.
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
     * The "productes_" prefix is part of the stored names, so queries must use these exact strings
     * and not a respelled form.
     */
    public static final String COLUMN_PRODID = "productes_id";
    public static final String COLUMN_PRODNAME = "productes_name";
    public static final String COLUMN_PRODDESCR = "productes_descr";
    public static final String COLUMN_PRODIMAGE = "productes_image";
    public static final String COLUMN_PRODPREIS = "productes_preis";
    public static final String COLUMN_TAKTUNG = "taktung_freq";

    /**
     * The leading "p" keeps these names apart from categories_id, categories_name and
     * categories_image. That lets both sets appear in one row without a name clash.
     */
    public static final String COLUMN_PROD_CATID = "pcategories_id";
    public static final String COLUMN_PROD_CATNAME = "pcategories_name";
    public static final String COLUMN_PROD_CATIMAGE = "pcategories_image";



    /**
     * These constant names mix upper and lower case, e.g. COLUMN_TEMP_CURSOR_session_qookies. Only
     * the value reaches the database; the Java name does not.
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
     * This is the same "_id" string as COLUMN_ID, so either constant names the same key column.
     */
    public static final String CHEC_BALLANCE_ID = "_id";
    public static final String COLUMN_CRIDITSCATID = "schow_cridits_cat_id";
    public static final String COLUMN_CRIDITS_CHECKER = "schow_cridits_checker";
    public static final String COLUMN_CRIDITS_TL_NR = "schow_cridits_tl_nr";
    public static final String COLUMN_STATUS = "schow_cridit_status";


    public static final String COLUMN_FREE_MIN = "free_min";
    public static final String COLUMN_AKTUEL_MIN = "aktuel_min";
    public static final String COLUMN_FREE_SMS = "free_sms";
    public static final String COLUMN_AKTUEL_SMS = "aktuel_sms";
    public static final String COLUMN_FREE_NET_VOLUM = "free_net_volum";
    public static final String COLUMN_AKTUEL_NET_VOLUM = "aktuel_net_volum";
    /**
     * merge_min_sms is one column, apart from the separate free_min and free_sms columns above.
     */
    public static final String COLUMN_MERGE_MIN_SMS = "merge_min_sms";
    public static final String COLUMN_LOGIN_TIME = "login_time";
    /**
     * These two names differ only by the "_date" suffix. Swapping the constants reads the other
     * column with no error from the compiler.
     */
    public static final String COLUMN_ABRECHNUNG_ZEIT = "abrechnung_zeit_raum";
    public static final String COLUMN_ABRECHNUNG_ZEIT_DATE = "abrechnung_zeit_raum_date";
    public static final String COLUMN_ALLNET_FLAT = "allnet_flat";
    public static final String COLUMN_FESTNETZ_FLAT = "festnetz_flat";
    public static final String COLUMN_NET_FLAT = "net_flat";
    public static final String COLUMN_SMS_FLAT = "sms_flat";
    public static final String COLUMN_COMMENT = "comment";


    /**
     * This is also "_id", even though it sits among the preferences_ columns. The constant's name
     * does not change which column it refers to.
     */
    public static final String CATEGORIES_ID = "_id";
    public static final String COLUMN_PREFERENCESCATID = "preferences_cat_id";
    public static final String COLUMN_PREFERENCESE_CHECKER = "preferences_checker";
    public static final String COLUMN_PREFERENCESE_SIM = "preferences_sim";
    public static final String COLUMN_PREFERENCESE_CHARGER = "preferences_charger";
    public static final String COLUMN_PREFERENCESE_COUNTER= "preferences_counter";
    public static final String COLUMN_SHOW_CRIDIT_PREF = "preferences_schow_cridit";

    /**
     * Several of these status columns have a matching group below: login_pw, login_link, the
     * favorite columns, free_app, free_tl_nr and free_tl_nr_sms. login_remember has no such group.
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
     * COLUMN_FAVORITIMAGE and COLUMN_FAVORITNAME map to "favorites_image" and "favorites_name",
     * but COLUMN_FAVORITE_LINK maps to "favorite_link" without the "s". Use the constants rather
     * than typed strings.
     */
    public static final String COLUMN_LOGIN_PW = "login_pw";
    public static final String COLUMN_LOGINLINK = "login_link";
    public static final String COLUMN_FAVORITIMAGE = "favorites_image";
    public static final String COLUMN_FAVORITNAME = "favorites_name";
    public static final String COLUMN_FAVORITVALU = "favorites_valu";
    public static final String COLUMN_FAVORITE_LINK = "favorite_link";
    public static final String COLUMN_PREFERENCESIMAGE = "preferences_image";
    public static final String COLUMN_PREFERENCESNAME = "preferences_name";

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
     * preferences_currency and preferences_country_iso carry the same suffixes as
     * categories_currency and categories_country_iso.
     */
    public static final String COLUMN_PREFERENCESE_USSD_EDITED = "preferences_ussd_edited";
    public static final String COLUMN_PREFERENCESE_TL_NR = "preferences_tl_nr";
    public static final String COLUMN_PREFERENCESE_CURRENCY = "preferences_currency";
    public static final String COLUMN_PREFERENCESE_COUNTRY_ISO = "preferences_country_iso";

    /**
     * There are fifteen code/name pairs here, numbered the same way as the categories_option pairs
     * above.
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
     * The constant names spell PREFERNCE as shown, while the values carry only the "country_"
     * prefix. Search by value when looking for uses in SQL text.
     */
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_NAME = "country_name";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_MOBILE_PREFIX = "country_mobile_prefix";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_OUT_PREFIX = "country_out_prefix";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_CURRENCY = "country_currency";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_ISO_ID = "country_iso_id";
    public static final String COLUMN_COUNTRY_PREFERNCE_COUNTRY_PREFIX = "country_prefix";

    /**
     * There are nine numbered columns, country_1 to country_9, and no tenth.
     */
    public static final String COLUMN_COUNTRY_PREFERNCE_1 = "country_1";
    public static final String COLUMN_COUNTRY_PREFERNCE_2 = "country_2";
    public static final String COLUMN_COUNTRY_PREFERNCE_3 = "country_3";
    public static final String COLUMN_COUNTRY_PREFERNCE_4 = "country_4";
    public static final String COLUMN_COUNTRY_PREFERNCE_5 = "country_5";
    public static final String COLUMN_COUNTRY_PREFERNCE_6 = "country_6";
    public static final String COLUMN_COUNTRY_PREFERNCE_7 = "country_7";
    public static final String COLUMN_COUNTRY_PREFERNCE_8 = "country_8";
    public static final String COLUMN_COUNTRY_PREFERNCE_9 = "country_9";


}
