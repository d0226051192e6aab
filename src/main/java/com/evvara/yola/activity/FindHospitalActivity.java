/*
 * Shows a pageable list of hospitals fetched from the server and lets the user narrow it with
 * three drop-down panels: a province/city wheel, a level wheel and a tag wheel. initViews binds
 * views and wheels; initData wires the toolbar, parses the region data, builds the wheel config
 * and runs the first fetch. Province and city wheel changes cascade through onChanged into
 * updateCities and updateAreas, which keep the current choice in parseHelper. Confirming a panel
 * sets a filter field (provinces, cityId, level or tags), resets curPage and the list, and calls
 * findHospiital, whose callback appends a page to mList and switches the pull-to-refresh mode; a
 * sequence counter drops success responses from superseded requests.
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
import android.widget.Toast;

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
import com.evvara.yola.adapter.FindHospitalAdapter;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.FindHospitalModel;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.SystemBarTintManager;
import com.evvara.yola.widget.HospitalChooseDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Implements OnWheelChangedListener so that the province and city wheels, which initData
 * registers, report their changes to onChanged.
 */
public class FindHospitalActivity extends BaseActivity implements OnWheelChangedListener {
    private Activity mContext;
    private Toolbar topbar;
    private TextView title;
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    /**
     * Backing list shared with mAdapter; each change to it is followed by notifyDataSetChanged so
     * the ListView redraws.
     */
    private List<FindHospitalModel> mList;
    private FindHospitalAdapter mAdapter;
    /**
     * Next page number to request: findHospiital sends it, the success callback increments it once
     * a page within pagetotal arrives, and every filter change or pull-down sets it back to 1.
     */
    int curPage = 1;
    /**
     * Incremented by each findHospiital call; the success callback compares its captured value
     * with this field so that only the newest request's response changes the list.
     */
    private int requestSeq;
    private View emptyView;
    private TextView address_tv, level_tv, burtte_tv;
    private RelativeLayout address_select, hospital_select, burette_select;
    private HospitalChooseDialog mChooseDialog;
    private ImageView iconIv, iconIv1, iconIv2;
    /**
     * Filter values read by findHospiital; each stays null, and is left out of the request, until
     * its panel is confirmed.
     */
    public String cityId;
    public String provinces;
    public String level;
    public String tags;

    @Override
    public void initViews() {
        mContext = this;

        initSystemBarTint();

        topbar = (Toolbar) $(R.id.main_toolbar);
        title = (TextView) $(R.id.main_toolbar_title);
        mRefreshListView = (PullToRefreshListView) $(R.id.find_hospital_listview);
        emptyView = (View) $(R.id.emptyView);
        address_tv = (TextView) $(R.id.address_tv);
        level_tv = (TextView) $(R.id.level_tv);
        burtte_tv = (TextView) $(R.id.burtte_tv);

        address_select = (RelativeLayout) $(R.id.address_select);
        hospital_select = (RelativeLayout) $(R.id.hospital_select);
        burette_select = (RelativeLayout) $(R.id.burette_select);

        iconIv = (ImageView) $(R.id.icon_iv);
        iconIv1 = (ImageView) $(R.id.icon_iv1);
        iconIv2 = (ImageView) $(R.id.icon_iv2);


        mList = new ArrayList<>();
        mAdapter = new FindHospitalAdapter(mContext, mList);
        // The pull-to-refresh widget wraps a plain ListView; the adapter is set on that inner
        // view.
        mListView = mRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mRefreshListView.setOnRefreshListener(refreshListener);
        // Registers emptyView with the widget; findHospiital also switches this view and the list
        // visible or gone on its own.
        mRefreshListView.setEmptyView(emptyView);

        // All three arrows start in the down state, which processClick uses for a closed panel.
        iconIv.setBackgroundResource(R.mipmap.icon_down);
        iconIv1.setBackgroundResource(R.mipmap.icon_down);
        iconIv2.setBackgroundResource(R.mipmap.icon_down);


        // initData attaches listeners and adapters to these wheels, so they have to be assigned
        // before it runs.
        mViewProvince = this.findViewById(R.id.id_province);
        mViewCity = this.findViewById(R.id.id_city);
        mViewDistrict = this.findViewById(R.id.id_district);
        mViewhospital = this.findViewById(R.id.wheelview_hospital);
        mViewburette = this.findViewById(R.id.wheelview_burette);

    }

    /**
     * From Lollipop on, the status bar colour is set directly after clearing the translucent flag
     * and enabling system bar backgrounds; on KitKat a SystemBarTintManager paints the tint
     * instead; older versions are left unchanged.
     */
    protected void initSystemBarTint() {
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.hospital_title_color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.hospital_title_color));
        }
    }

    @Override
    public void initListener() {
        // Taps on the three header bars all end up in processClick.
        setOnClick(findViewById(R.id.address_layout));
        setOnClick(findViewById(R.id.level_layout));
        setOnClick(findViewById(R.id.burette_layout));
    }

    @Override
    public void processClick(View view) {
        // Each branch toggles its own panel and arrow and forces the other two panels closed with
        // their arrows down, so at most one panel is open at a time.
        switch (view.getId()) {
            case R.id.address_layout:
                if (address_select.getVisibility() == View.VISIBLE) {
                    address_select.setVisibility(View.GONE);
                    iconIv.setBackgroundResource(R.mipmap.icon_down);
                } else {
                    address_select.setVisibility(View.VISIBLE);
                    iconIv.setBackgroundResource(R.mipmap.icon_up);
                }
                hospital_select.setVisibility(View.GONE);
                burette_select.setVisibility(View.GONE);

                iconIv1.setBackgroundResource(R.mipmap.icon_down);
                iconIv2.setBackgroundResource(R.mipmap.icon_down);
                break;

            case R.id.level_layout:
                if (hospital_select.getVisibility() == View.VISIBLE) {
                    hospital_select.setVisibility(View.GONE);
                    iconIv1.setBackgroundResource(R.mipmap.icon_down);
                } else {
                    hospital_select.setVisibility(View.VISIBLE);
                    iconIv1.setBackgroundResource(R.mipmap.icon_up);
                }
                iconIv2.setBackgroundResource(R.mipmap.icon_down);
                iconIv.setBackgroundResource(R.mipmap.icon_down);

                address_select.setVisibility(View.GONE);
                burette_select.setVisibility(View.GONE);
                break;

            case R.id.burette_layout:
                if (burette_select.getVisibility() == View.VISIBLE) {
                    burette_select.setVisibility(View.GONE);
                    iconIv2.setBackgroundResource(R.mipmap.icon_down);
                } else {
                    burette_select.setVisibility(View.VISIBLE);
                    iconIv2.setBackgroundResource(R.mipmap.icon_up);
                }
                iconIv.setBackgroundResource(R.mipmap.icon_down);
                iconIv1.setBackgroundResource(R.mipmap.icon_down);

                address_select.setVisibility(View.GONE);
                hospital_select.setVisibility(View.GONE);
                break;
        }
    }


    private static final String HOSPITAL = "1";//医院标签
    private static final String BURETTE = "2";

    @Override
    public void initData() {
        setSupportActionBar(topbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        topbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("找医院");

        // Only the province and city wheels are registered here, so onChanged receives changes
        // from these two.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);

        // The helper's initData fills the region data only when its province list is still empty.
        parseHelper = new CityParseHelper();
        // 省份数据为空时才解析
        if (parseHelper.getProvinceBeanArrayList().isEmpty()) {
            parseHelper.initData(mContext);
        }
        //初始化配置
        config = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(visibleItems)
                .provinceCyclic(isProvinceCyclic)
                .setLineColor("#7f7f7f")
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .setCityWheelType(mWheelType)
                .drawShadows(isShowBg)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(isShowGAT)
                .build();
        // setUpData returns at once unless parseHelper and config exist, which is why both are
        // assigned first; the builder reads fields declared further down, whose initializers have
        // already run by now.
        setUpData();
        findViewById(R.id.confirm_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parseHelper != null) {
                    // The beans passed on depend on the wheel type, and levels the type does not
                    // cover get empty beans; with the PRO_CITY type set in mWheelType, the call
                    // carries the current province and city and an empty district.
                    if (config.getWheelType() == CityConfig.WheelType.PRO) {
                        mBaseListener.onSelected(parseHelper.getProvinceBean(), new
                                CityBean(), new DistrictBean());
                    } else if (config.getWheelType() == CityConfig.WheelType.PRO_CITY) {
                        mBaseListener.onSelected(parseHelper.getProvinceBean(), parseHelper.getCityBean(), new DistrictBean());
                    } else {
                        mBaseListener.onSelected(parseHelper.getProvinceBean(), parseHelper
                                .getCityBean(), parseHelper.getDistrictBean());
                    }

                } else {
                    // Without a parser all three beans are empty instances.
                    mBaseListener.onSelected(new ProvinceBean(), new CityBean(), new DistrictBean());
                }
            }
        });


        // The first fetch runs with no filters, since provinces, cityId, level and tags are all
        // still null.
        findHospiital();

        // Both filter wheels are filled from resource string arrays, and each gets its own confirm
        // handler.
        showChooseHospital(Arrays.asList(getResources().getStringArray(R.array.hospital_level)));
        showChooseBurette(Arrays.asList(getResources().getStringArray(R.array.burette_level)));
    }

    private WheelView mViewProvince, mViewCity, mViewDistrict, mViewhospital, mViewburette;

    //地址选择
    private CityParseHelper parseHelper;
    /**
     * 所有省
     */
    private List<ProvinceBean> proArra;
    /**
     * 回调接口
     */
    private OnCityItemClickListener mBaseListener = new OnCityItemClickListener() {
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            // The province id feeds the request while the city name is only shown in address_tv; a
            // null bean leaves its builder empty.
            super.onSelected(province, city, district);
            //省份和城市
            StringBuilder tip = new StringBuilder();
            StringBuilder provinceName = new StringBuilder();
            StringBuilder cid = new StringBuilder();
            if (null != province) {
                provinceName.append(province.getId());
            }
            if (null != city) {
                tip.append(city.getName());
                cid.append(city.getId());
            }
            Log.e("onSelected", "onSelected: " + cid.toString());
            address_tv.setText(tip.toString());
            // Both ids get "0" appended before use, so a city id of "12" becomes "120"; with a
            // null city the text is empty and cityId becomes "0", which is non-empty and is still
            // sent as the city filter.
            cityId = cid.toString() + "0";
            provinces = provinceName.toString() + "0";

            address_select.setVisibility(View.GONE);
            iconIv.setBackgroundResource(R.mipmap.icon_down);
            // Clearing the list and resetting curPage before the fetch makes the new filter start
            // again from page 1.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            curPage = 1;
            findHospiital();
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    /**
     * Built once in initData; setUpData, updateCities, updateAreas and the address confirm handler
     * read the wheel type, defaults and item layout from it.
     */
    private CityConfig config;
    /**
     * 设置当前显示的行数
     */
    private int visibleItems = 8;
    /**
     * 设置选择器的模式
     */
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY;
    /**
     * 省级联动是否循环展示
     */
    private boolean isProvinceCyclic = false;
    /**
     * 城市级联动是否循环展示
     */
    private boolean isCityCyclic = false;
    /**
     * 区县级联动是否循环展示
     */
    private boolean isDistrictCyclic = true;
    /**
     * 是否显示背景
     */
    private boolean isShowBg = true;
    /**
     * 是否显示“港澳台”
     */
    private boolean isShowGAT = true;

    /**
     * 默认省份
     */
    private String defaultProvinceName = "广东";
    /**
     * 默认城市
     */
    private String defaultCityName = "深圳";
    /**
     * 默认地区县
     */
    private String defaultDistrict = "新北区";


    /**
     * Copies the entries into a final list used by both the adapter and the click handler, so the
     * wheel's current index maps straight to the chosen string: index 2 yields the third array
     * entry.
     */
    private void showChooseHospital(List<String> HospitalList) {
        mViewhospital.setCyclic(false);
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.addAll(HospitalList);
        ArrayWheelAdapter mHospitalAdapter = new ArrayWheelAdapter<>(mContext, mOptionsItems);
        mViewhospital.setViewAdapter(mHospitalAdapter);
        findViewById(R.id.confirm_hospital).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = mOptionsItems.get(mViewhospital.getCurrentItem());
                level_tv.setText(str);
                // The raw string becomes the level filter; findHospiital leaves it out of the
                // request when it equals 不限.
                level = str;
                hospital_select.setVisibility(View.GONE);
                iconIv1.setBackgroundResource(R.mipmap.icon_down);
                curPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                findHospiital();
            }
        });
    }

    /**
     * Same pattern as showChooseHospital, applied to the tag filter held in tags.
     */
    private void showChooseBurette(List<String> BuretteList) {
        mViewburette.setCyclic(false);
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.addAll(BuretteList);
        ArrayWheelAdapter mBuretteAdapter = new ArrayWheelAdapter<>(mContext, mOptionsItems);
        mViewburette.setViewAdapter(mBuretteAdapter);
        findViewById(R.id.confirm_burette).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = mOptionsItems.get(mViewburette.getCurrentItem());
                burtte_tv.setText(str);
                // Stored as the tag filter; findHospiital leaves it out of the request when it
                // equals 不限.
                tags = str;
                burette_select.setVisibility(View.GONE);
                iconIv2.setBackgroundResource(R.mipmap.icon_down);
                curPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                findHospiital();
            }
        });
    }


    /**
     * Builds the form map from the token, a timestamp and the current filters, signs it, and posts
     * it for page curPage; the callback decides whether rows are appended or the list is emptied.
     */
    private void findHospiital() {
        // Timestamp in whole seconds, placed in the map before signing.
        long times1 = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(times1));
        // Only non-empty filters are sent, and a level or tag equal to 不限 is left out as well, so
        // those options send no filter at all.
        if (!TextUtils.isEmpty(provinces)) {
            map.put("province", provinces);
        }
        if (!TextUtils.isEmpty(cityId)) {
            map.put("city", cityId);
        }
        if (!TextUtils.isEmpty(level)) {
            if (!level.equals("不限")) {
                map.put("level", level);
            }
        }
        if (!TextUtils.isEmpty(tags)) {
            if (!tags.equals("不限")) {
                map.put("tag", tags);
            }
        }
        // getSignToken is given the map before sign is put into it, so any parameter added after
        // this call is not among what it receives.
        String token = HttpUrlConstance.getSignToken(map);
        map.put("sign", token);
        // The page number goes into the URL through getPageUrl rather than into the form map.
        String url = HttpUrlConstance.getPageUrl(curPage, HttpUrlConstance.APP_INTERFACE_SHENGZHI_HOSPITALS);
        // Captured before the call; if another findHospiital starts before this response arrives,
        // seq no longer matches requestSeq and the success body is skipped.
        final int seq = ++requestSeq;
        OkHttpRequestUtil.okPostFormRequest(url, map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (seq != requestSeq) {
                    return;
                }
                Log.e("requestSuccess", "requestSuccess result:" + result);
                JSONObject resultObject = new JSONObject(result);
                String message = resultObject.getString("message");
                String status = resultObject.getString("status");
                // Status "0" marks success; data holds pagetotal and itemlist.
                if ("0".equals(status)) {
                    JSONObject dataObj = resultObject.getJSONObject("data");
                    // When the first page arrives, any rows still in the list are replaced here.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    // The refresh indicator is stopped on every outcome, success, error status or
                    // network failure, so a pull never stays spinning.
                    mRefreshListView.onRefreshComplete(true);
                    int totalPage = dataObj.getInt("pagetotal");
                    // Example: with pagetotal 3, pages 1 to 3 each advance curPage, leaving it at
                    // 4; the next pull-up asks for page 4, and since 4 > 3 nothing is appended and
                    // only pull-down stays enabled.
                    if (curPage > totalPage) {
                        mAdapter.notifyDataSetChanged();
                        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        curPage++;
                        Gson gson = new Gson();
                        // itemlist is read as a JSON string with optString and parsed by Gson into
                        // model objects; a null or empty result takes the branch that hides the
                        // list.
                        List<FindHospitalModel> tempList = gson.fromJson(dataObj.optString("itemlist"), new TypeToken<List<FindHospitalModel>>() {
                        }.getType());
                        Log.e("requestSuccess", "requestSuccess templist: " + new Gson().toJson(tempList));
                        if (tempList != null && tempList.size() > 0) {
                            mList.addAll(tempList);
                            mAdapter.notifyDataSetChanged();
                            mRefreshListView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty page hides the list and shows the empty view; rows already
                            // in mList stay in it.
                            mRefreshListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A non-zero status shows the server's message; the list and curPage stay as
                    // they were.
                    mRefreshListView.onRefreshComplete(true);
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A network failure only ends the refresh indicator; curPage is unchanged, so the
                // next pull asks for the same page again.
                mRefreshListView.onRefreshComplete(true);
            }

            @Override
            public void requestNoNet(String exceptionInfo, String content) {
                mRefreshListView.onRefreshComplete(true);
            }
        });
    }


    /**
     * Pull-down resets to page 1, and the old rows stay visible until the response clears them;
     * pull-up asks for curPage, which the last successful response already advanced to the next
     * page.
     */
    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            curPage = 1;
            findHospiital();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            findHospiital();
        }
    };


    /**
     * Posts the area-list endpoint with a fixed province_code, logs the response and reads its
     * status and message.
     */
    private void getAreaList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("province_code", "1100000");
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl1(HttpUrlConstance.APP_INTERFACE_AREA_LIST), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("requestSuccess", "requestSuccess getAreaList:" + result);
                JSONObject resultObject = new JSONObject(result);
                String message = resultObject.getString("message");
                String status = resultObject.getString("status");
                if ("0".equals(status)) {

                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String exceptionInfo, String content) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_find_hospital;
    }

    /**
     * Cascades wheel changes: a province change reloads cities and, through updateCities,
     * districts; a city change reloads districts. For the district wheel, the list is looked up
     * under the province name followed by the city name, and newValue indexes into it.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            if (null == parseHelper || null == parseHelper.getCity_DisMap()) {
                return;
            }
            DistrictBean districtBean = parseHelper.getCity_DisMap().get
                    (parseHelper.getProvinceBean().getName() + parseHelper.getCityBean().getName()).get(newValue);
            parseHelper.setDistrictBean(districtBean);
        }
    }

    /**
     * 初始化对应的数据
     */
    private void setUpData() {
        // setUpData depends on the helper and config that initData creates first.
        if (null == parseHelper || null == config) {
            return;
        }
        // getProArrData also assigns proArra, which the loop below and updateCities index by wheel
        // position.
        List<ProvinceBean> provinceBeen = parseHelper.getProvinceBeenArray();
        getProArrData(provinceBeen);
        int currentProPosition = -1;

        // A province is preselected when its name contains the configured default province; with
        // no default or no match, currentProPosition stays -1 and the wheel keeps its current
        // position.
        if (!TextUtils.isEmpty(config.getDefaultProvinceName()) && proArra.size() > 0) {
            for (int i = 0; i < proArra.size(); i++) {
                if (proArra.get(i).getName().contains(config.getDefaultProvinceName())) {
                    currentProPosition = i;
                    break;
                }
            }
        }

        ArrayWheelAdapter proAdapter = new ArrayWheelAdapter(mContext, proArra);
        mViewProvince.setViewAdapter(proAdapter);
        /**
         * 将布局id 传入
         */
        if (config.getCustomItemLayout() != CityConfig.NONE && config.getCustomItemTextViewId() != CityConfig.NONE) {
            // The builder in initData sets a custom item layout and text id, so this branch
            // applies here; the default layout is used when either of them is NONE.
            proAdapter.setItemResource(config.getCustomItemLayout());
            proAdapter.setItemTextResource(config.getCustomItemTextViewId());
        } else {
            /**
             * 将布局id 传入
             */
            proAdapter.setItemResource(R.layout.default_item_city);
            proAdapter.setItemTextResource(R.id.default_item_city_name_tv);
        }
        if (-1 != currentProPosition) {
            mViewProvince.setCurrentItem(currentProPosition);
        }

        // Only the province and city wheels get the visible-item count; all three get the cyclic,
        // shadow and line settings.
        mViewProvince.setVisibleItems(config.getVisibleItems());
        mViewCity.setVisibleItems(config.getVisibleItems());

        mViewProvince.setCyclic(config.isProvinceCyclic());
        mViewCity.setCyclic(config.isCityCyclic());
        mViewDistrict.setCyclic(config.isDistrictCyclic());


        mViewProvince.setDrawShadows(config.isDrawShadows());
        mViewCity.setDrawShadows(config.isDrawShadows());
        mViewDistrict.setDrawShadows(config.isDrawShadows());

        mViewProvince.setLineColorStr(config.getLineColor());
        mViewProvince.setLineWidth(config.getLineHeigh());
        mViewCity.setLineColorStr(config.getLineColor());
        mViewCity.setLineWidth(config.getLineHeigh());
        mViewDistrict.setLineColorStr(config.getLineColor());
        mViewDistrict.setLineWidth(config.getLineHeigh());


        // Fills the city wheel for the selected province; updateAreas then runs once more for the
        // city that updateCities selected.
        updateCities();
        updateAreas();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // updateCities needs both the helper and the config, and does nothing without them.
        if (null == parseHelper || null == config) {
            return;
        }
        // The wheel index is used as an index into proArra, so the wheel's adapter and proArra
        // must come from the same getProArrData call; the chosen province is stored in parseHelper
        // for updateAreas and the confirm button.
        int pCurrent = mViewProvince.getCurrentItem();
        ProvinceBean mCurrentProvinceBean = proArra.get(pCurrent);
        parseHelper.setProvinceBean(mCurrentProvinceBean);
        if (null == parseHelper.getPro_CityMap()) {
            return;
        }
        // Cities are keyed by province name; a province missing from the map leaves the city wheel
        // unchanged.
        List<CityBean> cities = parseHelper.getPro_CityMap().get(mCurrentProvinceBean.getName());
        if (null == cities) {
            return;
        }
        int currentCityId = -1;
        // The match runs the other way from the province one: a city is chosen when the default
        // name contains the city's name, so a default "AB" matches a city named "A"; without a
        // match the wheel goes to index 0.
        if (!TextUtils.isEmpty(config.getDefaultCityName()) && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (config.getDefaultCityName().contains(cities.get(i).getName())) {
                    currentCityId = i;
                    break;
                }
            }
        }
        ArrayWheelAdapter mCitiesAdapter = new ArrayWheelAdapter(mContext, cities);
        /**
         * 将布局id 传入
         */
        if (config.getCustomItemLayout() != CityConfig.NONE && config.getCustomItemTextViewId() != CityConfig.NONE) {
            mCitiesAdapter.setItemResource(config.getCustomItemLayout());
            mCitiesAdapter.setItemTextResource(config.getCustomItemTextViewId());
        } else {
            mCitiesAdapter.setItemResource(R.layout.default_item_city);
            mCitiesAdapter.setItemTextResource(R.id.default_item_city_name_tv);
        }
        mViewCity.setViewAdapter(mCitiesAdapter);
        if (-1 != currentCityId) {
            mViewCity.setCurrentItem(currentCityId);
        } else {
            mViewCity.setCurrentItem(0);
        }
        // Districts are refreshed to follow the newly set city.
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int cCurrent = mViewCity.getCurrentItem();
        if (null == parseHelper.getPro_CityMap() || null == parseHelper.getCity_DisMap()) {
            return;
        }
        // Only the PRO_CITY and PRO_CITY_DIS types record a city; with the PRO_CITY type
        // configured here, the method returns right after storing the city bean, so the district
        // wheel is not filled.
        if (config.getWheelType() != CityConfig.WheelType.PRO_CITY && config.getWheelType() != CityConfig.WheelType.PRO_CITY_DIS) {
            return;
        }
        // The city is taken by the city wheel's index into the current province's list, so the
        // province bean and the city adapter must already be set by updateCities.
        CityBean mCurrentCityBean = (parseHelper.getPro_CityMap().get(parseHelper.getProvinceBean().getName())).get(cCurrent);
        parseHelper.setCityBean(mCurrentCityBean);
        if (config.getWheelType() != CityConfig.WheelType.PRO_CITY_DIS) {
            return;
        }
        // Districts are keyed by the province name followed by the city name, the same key
        // onChanged uses.
        List<DistrictBean> districtList = parseHelper.getCity_DisMap().get(parseHelper.getProvinceBean().getName() + mCurrentCityBean.getName());
        if (null == districtList) {
            return;
        }
        int currentDistrictId = -1;
        // As with cities, a district is chosen when the default district string contains its name.
        if (!TextUtils.isEmpty(config.getDefaultDistrict()) && districtList.size() > 0) {
            for (int i = 0; i < districtList.size(); i++) {
                if (config.getDefaultDistrict().contains(districtList.get(i).getName())) {
                    currentDistrictId = i;
                    break;
                }
            }
        }
        ArrayWheelAdapter mCitiesAdapter = new ArrayWheelAdapter(mContext, districtList);
        /**
         * 将布局id 传入
         */
        if (config.getCustomItemLayout() != CityConfig.NONE && config.getCustomItemTextViewId() != CityConfig.NONE) {
            mCitiesAdapter.setItemResource(config.getCustomItemLayout());
            mCitiesAdapter.setItemTextResource(config.getCustomItemTextViewId());
        } else {
            mCitiesAdapter.setItemResource(R.layout.default_item_city);
            mCitiesAdapter.setItemTextResource(R.id.default_item_city_name_tv);
        }
        mViewDistrict.setViewAdapter(mCitiesAdapter);
        DistrictBean district = null;
        // Without the district-by-name map no district bean is stored, although the wheel already
        // has its new adapter.
        if (null == parseHelper.getDisMap()) {
            return;
        }
        if (-1 != currentDistrictId) {
            mViewDistrict.setCurrentItem(currentDistrictId);
            // With a default match the bean comes from the name map under province + city + the
            // default district string, not from the list by index.
            district = parseHelper.getDisMap()
                    .get(parseHelper.getProvinceBean().getName() + mCurrentCityBean.getName() + config.getDefaultDistrict());
        } else {
            mViewDistrict.setCurrentItem(0);
            /**
             * 默认取第一个区县
             */
            if (districtList.size() > 0) {
                district = districtList.get(0);
            }
        }
        // district stays null when the list is empty and there was no default match.
        parseHelper.setDistrictBean(district);
    }

    /**
     * 得到所有省级消息
     *
     * @param mProArra
     * @return
     */
    private List<ProvinceBean> getProArrData(List<ProvinceBean> mProArra) {
        // Works on a new list, so removing entries never shortens the parser's own list; when
        // isShowGAT is false the last three entries are dropped, which needs at least three
        // provinces, but with isShowGAT true, as configured here, nothing is removed.
        List<ProvinceBean> mProArry = new ArrayList<>();
        for (int i = 0; i < mProArra.size(); i++) {
            mProArry.add(mProArra.get(i));
        }
        /**
         * 判断是否需要显示 港澳台
         */
        if (!config.isShowGAT()) {
            /**
             * 移除最后三项
             */
            mProArry.remove(mProArry.size() - 1);
            mProArry.remove(mProArry.size() - 1);
            mProArry.remove(mProArry.size() - 1);
        }
        // The result is stored in proArra as well as returned; setUpData uses the field rather
        // than the return value.
        proArra = new ArrayList<>();
        for (int i = 0; i < mProArry.size(); i++) {
            proArra.add(mProArry.get(i));
        }
        return proArra;
    }

}
