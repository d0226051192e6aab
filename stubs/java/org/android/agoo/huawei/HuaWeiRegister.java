// Stand-in for Umeng vendor push channels org.android.agoo (not served by any registry): only the members this app calls.
package org.android.agoo.huawei;

import android.app.Application;

/** Huawei's push channel; there is no Huawei push service here, so registering does nothing. */
public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
