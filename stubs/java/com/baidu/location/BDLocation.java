// Stand-in for Baidu Location (com.baidu.location; not served by any registry): only the members this app calls. There is no location service, so a started client never reports a fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 167;

    public int getLocType() {
        return TypeServerError;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getTown() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }
}
