// Stand-in for Umeng vendor push channels org.android.agoo (not served by any registry): only the members this app calls.
package org.android.agoo.vivo;

import android.content.Context;

/** vivo's push channel; there is no vivo push service here, so registering does nothing. */
public final class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
