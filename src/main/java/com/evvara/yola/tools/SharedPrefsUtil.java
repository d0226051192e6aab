/*
 * Wraps Android SharedPreferences as static helpers that read and write single typed values in
 * five private preference files: "Common", "Setting", "SettingFirst", "TEST" and "my_guide". Each
 * method opens its file by name on every call, so the methods share no state except the files
 * themselves. A key written through one family of methods is visible only to the readers of the
 * same file. Every write goes through commit(), which stores the change synchronously before
 * returning, and its success flag is ignored.
 */
package com.evvara.yola.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cause:本地存储
 */

public class SharedPrefsUtil {

    public static final String KEY_GUIDE_ACTIVITY = "IsFirstEnter";

    public static String KEY_NEVER_ASK_PERMISSION = "key_never_ask_permission";
    public static String KEY_AD_IS_SHOW = "key_ad_is_show";
    public static String KEY_AD_SHOW_TIME = "key_ad_show_time";
    public static String KEY_NEED_RESTART = "key_need_restart";
    public static String KEY_NOTIFY_REQUEST_TIME = "key_notify_request_time";
    public static String KEY_LOCATION_REQUEST_TIME = "key_location_request_time";
    public static String KEY_FIRST_ENTRY = "key_first_entry";
    public static String KEY_AD_SPLASH_IMG = "key_ad_splash_img";
    public static String KEY_AD_SPLASH_TYPE = "key_ad_splash_type";
    public static String KEY_AD_SPLASH_LINK = "key_ad_splash_link";
    public static String KEY_PUSH_MESSAGE_ENABLE = "key_push_message_enable";
    public static String KEY_INTERNAL_MESSAGE_ENABLE = "key_internal_message_enable";
    public static String KEY_TARGET_MESSAGE_ENABLE = "key_target_message_enable";

    public static final String KEY_TEACH_ACTIVITY = "KEY_TEACH_ACTIVITY";
    public static final String KEY_lEAD_ACTIVITY = "KEY_lEAD_ACTIVITY";

    public static String PARAM_USER_UID = "userUid";
    public static String PARAM_USER_TOKEN = "userToken";
    public static String PARAM_USER_REFRESH = "refresh";
    public static String PARAM_USER_MOBILE = "mobile";

    public static String KEY_TUTORIAL_SCAN_URL = "key_tutorial_scan_url";
    public static String KEY_TUTORIAL_LINE_URL = "key_tutorial_line_url";

    public static final String Key_Banner="Key_Banner";
    public static final String Key_Title="Key_Title";
    public static final String Param_Fid="fid";
    public static final String Key_WebUrl="Key_WebUrl";//HTML链接
    /**
     * Name of the file used only by putFirstEnter and getFirstEnter, so flags stored there survive
     * clear().
     */
    private static final String SHAREDPREFERENCES_NAME = "my_guide";
    /**
     * COMMON backs putCommonValue/getCommonValue; SETTING backs putValue, putLongValue, the
     * three-argument getValue overloads, getLongValue, clear and delValue; SETTING_FIRST backs
     * putFirstValue/getFirstValue.
     */
    public static final String COMMON="Common";
    public static final String SETTING="Setting";
    public static final String SETTING_FIRST="SettingFirst";
    public static final String KEY_GUIDE_Home="KEY_GUIDE_Home";
    public static final String KEY_USER_PRIVACY="user_privacy";

    public static final String type_account="tybe_account";

    /**
     * Because commit() is synchronous, the value is already stored when this returns.
     */
    public static void putCommonValue(Context context, String key, boolean value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value).commit();
    }
    public static void putCommonValue(Context context, String key, String value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE).edit();
        sp.putString(key, value).commit();
    }

    /**
     * Returns Value when the key is absent from "Common"; if the key holds a value of another
     * type, SharedPreferences throws ClassCastException.
     */
    public static boolean getCommonValue(Context context, String key, boolean Value) {
        SharedPreferences sp = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
        return sp.getBoolean(key, Value);
    }

    /**
     * A null default makes a missing key come back as null.
     */
    public static String getCommonValue(Context context, String key, String Value) {
        SharedPreferences sp = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
        return sp.getString(key, Value);
    }

    // 保存键值对
    public static void putValue(Context context, String key, int i) {
        // The overload is chosen by the static type of the third argument, so putValue(ctx, k, 5)
        // stores an int that must be read back with getValue(ctx, k, 0), not getLongValue.
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        sp.edit().putInt(key, i).commit();
    }
    /**
     * Stored as a long, so reading it through the int getValue throws ClassCastException; pair it
     * with getLongValue.
     */
    public static void putLongValue(Context context, String key, long i) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        sp.edit().putLong(key, i).commit();
    }
    public static void putValue(Context context, String key, boolean b) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, b).commit();
    }
    public static void putValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /**
     * Goes to "SettingFirst", which clear() and delValue() never touch.
     */
    public static void putFirstValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING_FIRST, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /**
     * Returns i when the key is missing from "Setting".
     */
    public static int getValue(Context context, String key, int i) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return sp.getInt(key, i);
    }

    /**
     * Reads "SettingFirst" only; a key saved with putValue is not found here.
     */
    public static String getFirstValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING_FIRST, Context.MODE_PRIVATE);
        return sp.getString(key, value);
    }

    // 获取键值对
    public static boolean getValue(Context context, String key, boolean b) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return sp.getBoolean(key, b);
    }

    /**
     * datetime is only the fallback returned when the key is missing.
     */
    public static long getLongValue(Context context, String key, long datetime) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return sp.getLong(key, datetime);
    }

    // 获取键值对
    public static String getValue(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * Empties only "Setting"; "Common", "SettingFirst", "TEST" and "my_guide" keep their entries.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    /**
     * Removing a key that is not present changes nothing; only "Setting" is affected.
     */
    public static void delValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        sp.edit().remove(key).commit();
    }

    /**
     * 存入缓存 ("TEST")
     * @param context 上下文
     * @param key 名称
     * @param value 存储的值
     * @param whichActivity 未使用
     */
    public static void putValue(Context context, String key, String value, int whichActivity) {
        // The fourth argument alone routes this to "TEST" instead of "Setting", so putValue(ctx,
        // k, v) and putValue(ctx, k, v, 1) write different files and each value is seen only by
        // its matching getter.
        SharedPreferences sp = context.getSharedPreferences("TEST", Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /**
     * 获取缓存 ("TEST")
     * @param context
     * @param key 名称
     * @param defValue 默认值
     * @param whichActivity 未使用
     */
    public static String getValue(Context context, String key, String defValue, int whichActivity) {
        // getValue(ctx, k, d) without the int looks in "Setting" instead, so the two overloads
        // never see each other's values.
        SharedPreferences sp = context.getSharedPreferences("TEST", Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static void putFirstEnter(Context context, String key, boolean value) {
        // Writes the boolean into "my_guide", kept apart from the other files.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getFirstEnter(Context context, String key,
                                        boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        // Returns defValue until putFirstEnter has stored this key.
        return sharedPreferences.getBoolean(key, defValue);
    }
}
