// Stand-in for JPush cn.jpush.android.service (not served by any registry): only the members this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Service the push SDK binds to. With no push connection it offers no binder. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
