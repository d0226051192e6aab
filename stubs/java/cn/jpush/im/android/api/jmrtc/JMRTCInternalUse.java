// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.jmrtc;

import android.app.ActivityThread;
import android.content.Context;

public final class JMRTCInternalUse {

    private JMRTCInternalUse() {
    }

    /** The application the SDK runs in. */
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
