// Stand-in for the city picker citypickerview (com.lljjcoder; not served by any registry): only the members this app calls.
package com.lljjcoder.citywheel;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the picker's area list (provinces, their cities and districts) from the asset
 * china_city_data.json, as the library does, and keeps the chosen province, city and district.
 * Cities are found by province name, districts by province name + city name, and one district by
 * province + city + district name.
 */
public class CityParseHelper {

    private List<ProvinceBean> provinces = new ArrayList<>();
    private final Map<String, List<CityBean>> proCityMap = new HashMap<>();
    private final Map<String, List<DistrictBean>> cityDisMap = new HashMap<>();
    private final Map<String, DistrictBean> disMap = new HashMap<>();
    private ProvinceBean provinceBean;
    private CityBean cityBean;
    private DistrictBean districtBean;

    public void initData(Context context) {
        try (Reader in = new InputStreamReader(context.getAssets().open("china_city_data.json"), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(in, new TypeToken<ArrayList<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("the city picker's area list is missing", e);
        }
        for (ProvinceBean p : provinces) {
            proCityMap.put(p.getName(), p.getCityList());
            for (CityBean c : p.getCityList()) {
                cityDisMap.put(p.getName() + c.getName(), c.getCityList());
                for (DistrictBean d : c.getCityList()) {
                    disMap.put(p.getName() + c.getName() + d.getName(), d);
                }
            }
        }
    }

    public List<ProvinceBean> getProvinceBeanArrayList() {
        return provinces;
    }

    public List<ProvinceBean> getProvinceBeenArray() {
        return provinces;
    }

    public Map<String, List<CityBean>> getPro_CityMap() {
        return proCityMap;
    }

    public Map<String, List<DistrictBean>> getCity_DisMap() {
        return cityDisMap;
    }

    public Map<String, DistrictBean> getDisMap() {
        return disMap;
    }

    public ProvinceBean getProvinceBean() {
        return provinceBean;
    }

    public void setProvinceBean(ProvinceBean provinceBean) {
        this.provinceBean = provinceBean;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public DistrictBean getDistrictBean() {
        return districtBean;
    }

    public void setDistrictBean(DistrictBean districtBean) {
        this.districtBean = districtBean;
    }
}
