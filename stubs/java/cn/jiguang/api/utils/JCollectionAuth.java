// Stand-in for JCore cn.jiguang.api (not served by any registry): only the members this app calls.
package cn.jiguang.api.utils;

import android.content.Context;

/** Whether the user agreed that the JIGUANG SDKs may collect device data. */
public final class JCollectionAuth {

    private static boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }
}
