/*
 * Each static method forwards its arguments unchanged to the AppUtilsKt function called in its
 * body and returns that result, so the behavior on missing data is that function's behavior.
 */
package com.evvara.lib_common.util;

import android.content.Context;

import com.alvorio.lib_base.util.AppUtilsKt;

/**
 * The old names of the app-info functions in com.alvorio.lib_base.util.AppUtils.kt.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        return AppUtilsKt.getAppVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return AppUtilsKt.getAppVersionCode(context);
    }

    public static String getPackageName(Context context) {
        return AppUtilsKt.getAppPackageName(context);
    }

    public static String getAppMetaData(Context context, String key) {
        // The meta-data key is passed on as given.
        return AppUtilsKt.getAppMetaData(context, key);
    }
}
