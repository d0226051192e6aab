// Stand-in for Umeng vendor push channels org.android.agoo (not served by any registry): only the members this app calls.
package org.android.agoo.xiaomi;

import android.content.Context;

/** Xiaomi's push channel; there is no Xiaomi push service here, so registering does nothing. */
public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
