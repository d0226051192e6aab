// Stand-in for Umeng Share com.umeng.socialize (not served by any registry): only the members this app calls.
package com.umeng.socialize;

/** Keys of the share platforms, kept for the share actions. */
public final class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
