// Stand-in for Baidu Location (com.baidu.location; not served by any registry): only the members this app calls. There is no location service, so a started client never reports a fix.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int millis) {
    }

    public void setIsNeedAddress(boolean need) {
    }
}
