/*
 * Shows a pageable list of doctors that the user can narrow to one hospital, chosen through
 * cascading province and city wheels and a hospital wheel. Startup loads the first page with no
 * filter. Pull-to-refresh either reloads page one or appends the page held in curPage. Moving the
 * province or city wheel re-cascades the wheels through parseHelper. mBaseListener then turns the
 * selection into province and city codes and fetches that area's hospitals, whose names fill the
 * hospital wheel. Confirming a hospital stores its hospital_id, clears the list and restarts
 * paging with that filter; every request is a signed form POST carrying token and timestamp.
 */
package com.evvara.yola.activity;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityParseHelper;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.evvara.yola.R;
import com.evvara.yola.adapter.FindDoctorsAdapter;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.FindDoctorsModel;
import com.evvara.yola.model.FindHospitalModel;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.SystemBarTintManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 找医生
 */
public class FindDoctorsActivity extends BaseActivity implements OnWheelChangedListener {
    private RelativeLayout address_select;
    private TextView address_tv;
    private CityParseHelper parseHelper;
    private CityConfig config;
    /**
     * Set to this activity in initViews and used as the context for the list adapter, the wheel
     * adapters and region parsing.
     */
    private Activity mContext;
    private Toolbar topbar;
    private TextView title;
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    private View emptyView;
    /**
     * Backing list shared with mAdapter: it is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<FindDoctorsModel> mList;
    /**
     * Hospitals from the latest hospital fetch; the confirm handler matches the chosen wheel name
     * against this list to find hospital_id.
     */
    private List<FindHospitalModel> mHospitalList;
    private FindDoctorsAdapter mAdapter;
    private ImageView iconIv;
    /**
     * Provinces shown on the province wheel, filled by getProArrData; updateCities indexes it with
     * the wheel's current position, so the two must stay in step.
     */
    private List<ProvinceBean> proArra;
    /**
     * Number of the next doctors page to request: reset to 1 for a fresh load and advanced after
     * each page that exists.
     */
    int curPage = 1;
    private String defaultProvinceName = "广东";
    private String defaultCityName = "深圳";

    private int visibleItems = 8; //显示的item数量

    /**
     * PRO_CITY makes updateAreas stop after storing the city, so only the province and city wheels
     * cascade and onSelected receives a blank DistrictBean.
     */
    public CityConfig.WheelType
            mWheelType = CityConfig.WheelType.PRO_CITY;

    private boolean isProvinceCyclic = false; //是否循环
    private boolean isCityCyclic = false; //城市是否循环
    private boolean isDistrictCyclic = true;//地区是否循环
    private boolean isShowBg = true;
    /**
     * Passed to the config; when false, getProArrData drops the last three provinces from the
     * list.
     */
    private boolean isShowGAT = true;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    /**
     * Fourth wheel listing the hospital names of the chosen area; filled by showChooseHospital and
     * read by the confirm button.
     */
    private WheelView mViewhospital;
    private WheelView mViewburette;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_doctors;
    }

    @Override
    public void initViews() {
        // Assigned first because the adapter created below and the later wheel adapters use it as
        // their context.
        mContext = this;
        initSystemBarTint();
        topbar = (Toolbar) $(R.id.main_toolbar);
        title = (TextView) $(R.id.main_toolbar_title);
        mRefreshListView = (PullToRefreshListView) $(R.id.find_doctor_listview);
        emptyView = $(R.id.emptyView);
        address_tv = (TextView) $(R.id.address_tv);
        iconIv = (ImageView) $(R.id.icon_iv);
        mList = new ArrayList<>();
        mHospitalList = new ArrayList<>();
        mAdapter = new FindDoctorsAdapter(mContext, mList);
        // The pull-to-refresh widget wraps a plain ListView, and the adapter goes on that inner
        // view.
        mListView = mRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        // Pull-down and pull-up both reach findDoctors through refreshListener; the empty view
        // shows while mList has no rows.
        mRefreshListView.setOnRefreshListener(refreshListener);
        mRefreshListView.setEmptyView(emptyView);
        // The arrow starts pointing down to match the collapsed address panel; processClick swaps
        // it when toggling.
        iconIv.setBackgroundResource(R.mipmap.icon_down);
        address_select = (RelativeLayout) $(R.id.address_select);
        // The wheels are only looked up here; setUpData and showChooseHospital fill them later.
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mViewhospital = (WheelView) findViewById(R.id.id_hospital);
    }

    /**
     * Colors the status bar with the title color: on Lollipop and later directly through the
     * window, on KitKat through SystemBarTintManager, and not at all on older versions.
     */
    protected void initSystemBarTint() {
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // setStatusBarColor only takes effect when translucent status is off and the window
            // draws the system bar background, hence these two flag changes first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(this.getResources().getColor(R.color.hospital_title_color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.hospital_title_color));
        }
    }

    @Override
    public void initListener() {
        // Only the address header is registered; processClick checks for its id to open or close
        // the picker panel.
        setOnClick(findViewById(R.id.address_layout));
    }

    @Override
    public void initData() {
        // The toolbar serves as the action bar with an up arrow that finishes the activity; its
        // built-in title is hidden because the text goes on main_toolbar_title.
        setSupportActionBar(topbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        topbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("找医生");
        // This first load runs before any area is picked, so hospital_id is empty and the request
        // carries no hospital filter.
        findDoctors();
        // Only the province and city wheels are listened to; each change re-cascades the wheels
        // and, through onChanged, starts a new hospital fetch.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        //解析省市区数据
        parseHelper = new CityParseHelper();
        // Region data is parsed only when the helper has no provinces yet; setUpData and the
        // update methods read from it.
        if (parseHelper.getProvinceBeanArrayList().isEmpty()) {
            parseHelper.initData(FindDoctorsActivity.this.mContext);
        }
        // The config must exist before setUpData, which returns early without it; its custom item
        // layout is also reused for the hospital wheel.
        config = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(visibleItems)
                .provinceCyclic(isProvinceCyclic)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .setLineColor("#7f7f7f")
                .setCityWheelType(mWheelType)
                .drawShadows(isShowBg)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(isShowGAT)
                .build();

        setUpData();

    }

    /**
     * Posts the selected province and city codes to the hospitals endpoint and, on status "0",
     * rebuilds mHospitalList and the hospital wheel from data.itemlist. Empty province or city
     * values are left out of the request. Failures and no-network are ignored, so the wheel keeps
     * its previous contents.
     */
    private void findHospiital() {
        long time = System.currentTimeMillis();
        // The server expects whole seconds: 5999 ms becomes 5.
        long timestamp = time / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        if (!TextUtils.isEmpty(provinces)) {
            params.put("province", provinces);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("city", cityId);
        }
        // The sign is computed over the params before it is added, so it does not cover itself;
        // any param added after this line would not be signed.
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        // The city's hospitals for the wheel: their first page, not the doctors' next one.
        String url = HttpUrlConstance.getPageUrl(1, HttpUrlConstance.APP_INTERFACE_SHENGZHI_HOSPITALS);
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("requestSuccess", "requestSuccess result:" + result);
                // The old list is cleared on every successful response, even when status is not
                // "0", and in that case the wheel is not rebuilt.
                mHospitalList.clear();
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("message");
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    List<FindHospitalModel> templist = new Gson().fromJson(data.optString("itemlist"), new TypeToken<List<FindHospitalModel>>() {
                    }.getType());
                    Log.e("requestSuccess", "requestSuccess templist: " + new Gson().toJson(templist));
                    mHospitalList.addAll(templist);
                    // Names keep the order of mHospitalList, so wheel position i shows hospital i.
                    List<String> namelist = new ArrayList<>();
                    namelist.clear();
                    for (FindHospitalModel bean : mHospitalList) {
                        namelist.add(bean.hospital_name);
                    }
                    showChooseHospital(namelist);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String tag1, String tag2) {

            }
        });
    }

    /**
     * Loads the given names into the hospital wheel at position 0 and installs the confirm handler
     * that applies the pick. Calling it again replaces both the wheel adapter and the handler, so
     * only the latest list is used.
     */
    private void showChooseHospital(List<String> list) {
        mViewhospital.setCyclic(false);
        List<String> options1Items = new ArrayList<>();
        options1Items.clear();
        options1Items.addAll(list);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(mContext, options1Items);
        // The config built in initData sets a custom layout and text view, so this branch uses
        // item_city; the default layout is the fallback.
        if (config.getCustomItemLayout() != CityConfig.NONE && config.getCustomItemTextViewId() != CityConfig.NONE) {
            adapter.setItemResource(config.getCustomItemLayout());
            adapter.setItemTextResource(config.getCustomItemTextViewId());
        } else {
            adapter.setItemResource(R.layout.default_item_city);
            adapter.setItemTextResource(R.id.default_item_city_name_tv);
        }
        mViewhospital.setViewAdapter(adapter);
        mViewhospital.setCurrentItem(0);

        // setOnClickListener replaces any earlier listener, so each hospital fetch rebinds confirm
        // to its own name list.
        findViewById(R.id.confirm_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list confirm does nothing and the panel stays open.
                if (options1Items.size() > 0 && options1Items != null) {
                    String hospitalSelect = options1Items.get(mViewhospital.getCurrentItem());
                    // The id is found by name: with duplicate names the last match wins, and with
                    // no match hospital_id keeps its earlier value.
                    for (FindHospitalModel bean : mHospitalList) {
                        if (hospitalSelect.equals(bean.hospital_name)) {
                            hospital_id = bean.hospital_id;
                        }
                    }
                    address_select.setVisibility(View.GONE);
                    address_tv.setText(hospitalSelect);

                    // The list is cleared and curPage reset before the request, so the filtered
                    // results start from page one instead of being appended to the old rows.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    curPage = 1;
                    findDoctors();
                }
            }
        });
    }

    /**
     * Requests page curPage of doctors, filtered by hospital_id when one is set, and merges the
     * result into mList. A page that exists advances curPage. Once curPage passes pagetotal,
     * pull-up loading is switched off until a pull-down restarts at page one. Every outcome ends
     * the refresh animation.
     */
    private void findDoctors() {
        long time = System.currentTimeMillis();
        long timestamp = time / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        if (!TextUtils.isEmpty(hospital_id)) {
            params.put("hospital_id", hospital_id);
        }
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getPageUrl(curPage, HttpUrlConstance.APP_INTERFACE_SHENGZHI_DOCTORS);
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("requestSuccess", "requestSuccess result:" + result);
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("message");
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Page one replaces the list; later pages append to it.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    mRefreshListView.onRefreshComplete(true);
                    int total = data.getInt("pagetotal");
                    // Example with pagetotal 2: pages 1 and 2 load and leave curPage at 3, so the
                    // next pull-up sends page 3, lands here and switches to pull-down only. With
                    // pagetotal 0 the first request lands here too, leaving the list empty and the
                    // empty view showing.
                    if (curPage > total) {
                        mAdapter.notifyDataSetChanged();
                        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        return;
                    } else {
                        // BOTH re-enables pull-up after a pull-down restarted the paging; curPage
                        // moves on before the items are added, so it names the page to fetch next.
                        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        curPage++;
                    }
                    List<FindDoctorsModel> templist = new Gson().fromJson(data.optString("itemlist"), new TypeToken<List<FindDoctorsModel>>() {
                    }.getType());
                    Log.e("requestSuccess", "requestSuccess templist: " + new Gson().toJson(templist));
                    // An empty or missing itemlist still counts as a page, because curPage has
                    // already moved on.
                    if (templist != null && templist.size() > 0) {
                        mList.addAll(templist);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero status leaves the list and curPage unchanged.
                    mRefreshListView.onRefreshComplete(true);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mRefreshListView.onRefreshComplete(true);
            }

            @Override
            public void requestNoNet(String tag1, String tag2) {
                mRefreshListView.onRefreshComplete(true);
            }
        });
    }

    /**
     * Toggles the picker panel under the address header and flips the arrow icon to match its new
     * state.
     */
    @Override
    public void processClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.address_layout) {
            //地址
            if (address_select.getVisibility() == View.VISIBLE) {
                address_select.setVisibility(View.GONE);
                iconIv.setBackgroundResource(R.mipmap.icon_down);
            } else {
                address_select.setVisibility(View.VISIBLE);
                iconIv.setBackgroundResource(R.mipmap.icon_up);
            }
        }
    }

    /**
     * Pull-down restarts at page one, and the response then clears the list; pull-up requests
     * curPage, which already points at the next page.
     */
    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            curPage = 1;
            findDoctors();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            findDoctors();
        }
    };

    /**
     * Re-cascades the wheels from the one that moved, then reports the current selection to
     * mBaseListener, trimmed to the configured wheel type. With PRO_CITY, a province change
     * refreshes the cities and a city change refreshes the stored CityBean; both end in a hospital
     * fetch.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        //城市数据与省、区 级联 需要刷新
        if (wheel == mViewProvince) {
            updateCities();
            Log.e("TAG", "onChanged updateCities: ");
        } else if (wheel == mViewCity) {
            updateAreas();
            Log.e("TAG", "onChanged updateAreas: ");
        } else if (wheel == mViewDistrict) {
            Log.e("TAG", "onChanged mViewDistrict: ");
            if (parseHelper != null && parseHelper.getCity_DisMap() != null) {
                int currentItem = newValue;
                // District lists are keyed by the province name followed by the city name, the
                // same key updateAreas uses.
                List<DistrictBean> dis_Cities = parseHelper.getCity_DisMap().get(parseHelper.getProvinceBean().getName() + parseHelper.getCityBean().getName());
                DistrictBean districtBean = dis_Cities.get(currentItem);
                parseHelper.setDistrictBean(districtBean);
            }
        }
        if (parseHelper != null) {
            // Levels below the configured depth arrive at the listener as blank beans rather than
            // as the helper's stored ones.
            if (config.getWheelType() == CityConfig.WheelType.PRO) {
                mBaseListener.onSelected(parseHelper.getProvinceBean(),
                        new CityBean(),
                        new DistrictBean());

            } else if (config.getWheelType() == CityConfig.WheelType.PRO_CITY) {
                mBaseListener.onSelected(parseHelper.getProvinceBean(),
                        parseHelper.getCityBean(),
                        new DistrictBean());
            } else {
                mBaseListener.onSelected(parseHelper.getProvinceBean(),
                        parseHelper.getCityBean(),
                        parseHelper.getDistrictBean());
            }

        } else {
            // Without a helper all three beans are blank.
            mBaseListener.onSelected(new ProvinceBean(), new CityBean(), new DistrictBean());
        }
    }

    /**
     * Request filters shared between the picker and the two fetches: onSelected writes provinces
     * and cityId for findHospiital, and the confirm handler writes hospital_id for findDoctors.
     * Empty or null values are left out of the requests.
     */
    public String provinces;
    public String cityId;
    public String hospital_id;

    /**
     * Turns a wheel selection into request codes and starts the hospital fetch. Each code is the
     * bean's id with "0" appended, so an id "X" becomes "X0". A null bean adds nothing, which
     * gives just "0"; that value is still sent because it is not empty.
     */
    private OnCityItemClickListener mBaseListener = new OnCityItemClickListener() {
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            super.onSelected(province, city, district);
            StringBuilder tip = new StringBuilder();
            StringBuilder provinceId = new StringBuilder();
            StringBuilder cityIdStr = new StringBuilder();
            if (province != null) {
                tip.append(province.getName());
                provinceId.append(province.getId());
            }

            if (city != null) {
                tip.append(city.getName());
                cityIdStr.append(city.getId());
            }
            Log.e("onSelected", "onSelected: " + cityIdStr.toString());
            cityId = cityIdStr.toString() + "0";
            provinces = provinceId.toString() + "0";
            findHospiital();
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    /**
     * 设置数据
     */
    private void setUpData() {

        // Fills the province wheel, applies the config's look to all wheels, then cascades into
        // cities and areas. It needs both the helper and the config and does nothing without
        // either.
        if (parseHelper == null || config == null) {
            return;
        }
        getProArrData(parseHelper.getProvinceBeenArray());
        int defaultProvinceIndex = -1;
        if (!TextUtils.isEmpty(config.getDefaultProvinceName()) && proArra.size() > 0) {
            for (int i = 0; i < proArra.size(); i++) {
                // A province is preselected when its name contains the configured default. The
                // first such province wins, and with no match the wheel keeps its own position.
                if (proArra.get(i).getName().contains(config.getDefaultProvinceName())) {
                    defaultProvinceIndex = i;
                    break;
                }
            }
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<ProvinceBean>(mContext, proArra);
        mViewProvince.setViewAdapter(adapter);
        if (config.getCustomItemLayout() != CityConfig.NONE && config.getCustomItemTextViewId() != CityConfig.NONE) {
            adapter.setItemResource(config.getCustomItemLayout());
            adapter.setItemTextResource(config.getCustomItemTextViewId());
        } else {
            adapter.setItemResource(R.layout.default_item_city);
            adapter.setItemTextResource(R.id.default_item_city_name_tv);
        }
        if (-1 != defaultProvinceIndex) {
            mViewProvince.setCurrentItem(defaultProvinceIndex);
        }

        // The hospital wheel shares the visible count, shadows and line style with the region
        // wheels; its cyclic flag is set separately in showChooseHospital.
        mViewProvince.setVisibleItems(config.getVisibleItems());
        mViewCity.setVisibleItems(config.getVisibleItems());
        mViewhospital.setVisibleItems(config.getVisibleItems());
        mViewProvince.setCyclic(config.isProvinceCyclic());
        mViewCity.setCyclic(config.isCityCyclic());
        mViewDistrict.setCyclic(config.isDistrictCyclic());
        mViewProvince.setDrawShadows(config.isDrawShadows());
        mViewCity.setDrawShadows(config.isDrawShadows());
        mViewhospital.setDrawShadows(config.isDrawShadows());
        mViewDistrict.setDrawShadows(config.isDrawShadows());
        mViewProvince.setLineColorStr(config.getLineColor());
        mViewProvince.setLineWidth(config.getLineHeigh());
        mViewCity.setLineColorStr(config.getLineColor());
        mViewhospital.setLineColorStr(config.getLineColor());
        mViewCity.setLineWidth(config.getLineHeigh());
        mViewDistrict.setLineColorStr(config.getLineColor());
        mViewDistrict.setLineWidth(config.getLineHeigh());
        mViewhospital.setLineWidth(config.getLineHeigh());
        // Cities are filled for the selected province, and that call then fills the areas.
        updateCities();
        updateAreas();
    }

    /**
     * 根据省份更新市级联动
     * 更新城市数据  联级数据获取 省-->市-->区
     */
    private void updateCities() {
        // Shows the cities of the province under the province wheel and records that province in
        // parseHelper, which updateAreas and onChanged read back. A missing city map or an unknown
        // province stops the method before the city wheel changes.
        if (parseHelper == null || config == null) {
            return;
        }
        int currentItem = mViewProvince.getCurrentItem();
        ProvinceBean provinceBean = proArra.get(currentItem);
        parseHelper.setProvinceBean(provinceBean);
        if (parseHelper.getPro_CityMap() == null) {
            return;
        }
        List<CityBean> cities = parseHelper.getPro_CityMap().get(provinceBean.getName());
        if (cities == null) {
            return;
        }
        int defaultCityIndex = -1;
        // Matching runs the other way from provinces: a city is chosen when the configured default
        // name contains the city's name. Without a match the wheel goes to the first city.
        if (!TextUtils.isEmpty(config.getDefaultCityName()) && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (config.getDefaultCityName().contains(cities.get(i).getName())) {
                    defaultCityIndex = i;
                    break;
                }
            }
        }

        ArrayWheelAdapter adapter = new ArrayWheelAdapter<CityBean>(mContext, cities);
        if (config.getCustomItemLayout() != CityConfig.NONE && config.getCustomItemTextViewId() != CityConfig.NONE) {
            adapter.setItemResource(config.getCustomItemLayout());
            adapter.setItemTextResource(config.getCustomItemTextViewId());
        } else {
            adapter.setItemResource(R.layout.default_item_city);
            adapter.setItemTextResource(R.id.default_item_city_name_tv);
        }
        mViewCity.setViewAdapter(adapter);
        if (-1 != defaultCityIndex) {
            mViewCity.setCurrentItem(defaultCityIndex);
        } else {
            mViewCity.setCurrentItem(0);
        }

        // Chaining into updateAreas keeps the CityBean in parseHelper matching the city wheel's
        // new position.
        updateAreas();
    }

    /**
     * Records the city at the city wheel's position in parseHelper. For PRO_CITY_DIS only, it also
     * fills the district wheel and records a district. It reads the province bean that
     * updateCities stored, so it must run after that method.
     */
    private void updateAreas() {
        int currentItem = mViewCity.getCurrentItem();
        //更新区县数据
        if (parseHelper.getPro_CityMap() == null || parseHelper.getCity_DisMap() == null) {
            return;
        }
        // Province-only pickers have no city to record.
        if (config.getWheelType() != CityConfig.WheelType.PRO_CITY
                && config.getWheelType() != CityConfig.WheelType.PRO_CITY_DIS) {
            return;
        }

        List<CityBean> city = parseHelper.getPro_CityMap().get(parseHelper.getProvinceBean().getName());
        CityBean cityBean = city.get(currentItem);
        parseHelper.setCityBean(cityBean);


        // With the PRO_CITY config built in initData, the method ends here after storing the city,
        // so the district wheel is not filled.
        if (config.getWheelType() != CityConfig.WheelType.PRO_CITY_DIS) {
            return;
        }

        List<DistrictBean> dis_Cities = parseHelper.getCity_DisMap().get(parseHelper.getProvinceBean().getName() + cityBean.getName());
        if (dis_Cities == null) {
            return;
        }

        int defaultDisIndex = -1;

        // The same containment rule as for cities applies: the configured default district name
        // must contain the district's name.
        if (!TextUtils.isEmpty(config.getDefaultDistrict()) && dis_Cities.size() > 0) {
            for (int i = 0; i < dis_Cities.size(); i++) {
                if (config.getDefaultDistrict().contains(dis_Cities.get(i).getName())) {
                    defaultDisIndex = i;
                    break;
                }
            }
        }

        ArrayWheelAdapter adapter = new ArrayWheelAdapter<DistrictBean>(mContext, dis_Cities);

        if (config.getCustomItemLayout() != CityConfig.NONE && config.getCustomItemTextViewId() != CityConfig.NONE) {
            adapter.setItemResource(config.getCustomItemLayout());
            adapter.setItemTextResource(config.getCustomItemTextViewId());
        } else {
            adapter.setItemResource(R.layout.default_item_city);
            adapter.setItemTextResource(R.id.default_item_city_name_tv);
        }

        mViewDistrict.setViewAdapter(adapter);

        DistrictBean districtBean = null;

        if (parseHelper.getDisMap() == null) {
            return;
        }

        // A default district is looked up in the district map by province, city and default name
        // joined together. Otherwise the first district is taken, or null when the list is empty.
        if (-1 != defaultDisIndex) {
            mViewDistrict.setCurrentItem(defaultDisIndex);
            districtBean = parseHelper.getDisMap().get(parseHelper.getProvinceBean().getName() + cityBean.getName() + config.getDefaultDistrict());
        } else {
            mViewDistrict.setCurrentItem(0);

            if (dis_Cities.size() > 0) {
                districtBean = dis_Cities.get(0);
            }

        }
        parseHelper.setDistrictBean(districtBean);
    }

    /**
     * Copies the parsed provinces into proArra, the list that the province wheel and updateCities
     * use. When the config hides GAT, the last three entries are removed before copying, so the
     * input must then hold at least three provinces.
     */
    private List<ProvinceBean> getProArrData(List<ProvinceBean> cityData) {
        List<ProvinceBean> provinceList = new ArrayList<>();
        for (int i = 0; i < cityData.size(); i++) {
            provinceList.add(cityData.get(i));
        }

        if (!config.isShowGAT()) {
            provinceList.remove(provinceList.size() - 1);
            provinceList.remove(provinceList.size() - 1);
            provinceList.remove(provinceList.size() - 1);
        }
        proArra = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            proArra.add(provinceList.get(i));
        }
        return proArra;
    }

}
