// Stand-in for the city picker citypickerview (com.lljjcoder; not served by any registry): only the members this app calls.
package com.lljjcoder.bean;

import java.util.ArrayList;

/** An area of the picker's data file (assets/china_city_data.json); the wheel shows its name. */
public class CityBean {

    private String id;
    private String name;
    private ArrayList<DistrictBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
