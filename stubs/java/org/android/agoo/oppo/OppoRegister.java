// Stand-in for Umeng vendor push channels org.android.agoo (not served by any registry): only the members this app calls.
package org.android.agoo.oppo;

import android.content.Context;

/** OPPO's push channel; there is no OPPO push service here, so registering does nothing. */
public final class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
