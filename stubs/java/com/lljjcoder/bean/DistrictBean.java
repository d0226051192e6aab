// Stand-in for the city picker citypickerview (com.lljjcoder; not served by any registry): only the members this app calls.
package com.lljjcoder.bean;

/** An area of the picker's data file (assets/china_city_data.json); the wheel shows its name. */
public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
