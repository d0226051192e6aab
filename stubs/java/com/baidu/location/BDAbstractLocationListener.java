// Stand-in for Baidu Location (com.baidu.location; not served by any registry): only the members this app calls. There is no location service, so a started client never reports a fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
