/*
 * Each method passes the activity to the lib_base StatusBarUtil method of the same name and adds
 * no behavior of its own.
 */
package com.evvara.lib_common.util;

import android.app.Activity;

/**
 * The old name of {@link com.alvorio.lib_base.util.StatusBarUtil}.
 */
public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        com.alvorio.lib_base.util.StatusBarUtil.setTransparent(activity);
    }

    public static void setLightMode(Activity activity) {
        com.alvorio.lib_base.util.StatusBarUtil.setLightMode(activity);
    }

    public static void setDarkMode(Activity activity) {
        com.alvorio.lib_base.util.StatusBarUtil.setDarkMode(activity);
    }
}
