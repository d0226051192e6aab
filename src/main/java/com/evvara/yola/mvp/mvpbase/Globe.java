/*
 * Mutable static state shared across the process: version info, the logged-in user and token, and
 * flags and ids that login fills in.
 */
package com.evvara.yola.mvp.mvpbase;

import com.evvara.yola.model.UserModle;

public class Globe {
    public static int VER_NUMBER = 7;
    public static String VER_TYPE = "android";
    public static String usertoken;
    public static int IS_NEW_USER = 2;
    public static int SHOP_STATUS = 2;
    public static String kefu_uid = "";
    public static String kefu_key = "";

    public static UserModle userModle;
}
