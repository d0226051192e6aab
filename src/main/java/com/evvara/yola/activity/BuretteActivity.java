/*
 * Shows a screen of recommended hospitals in a pull-to-refresh list, with a header holding a
 * banner carousel, a grid of action entries, a domestic/foreign toggle icon and four entry links.
 * initBanner, initHospital and initActionAll each send a signed form POST built from the user
 * token, a timestamp in seconds and one request-specific field. Banner results are also written to
 * LitePal, and that stored copy is shown at start-up and whenever the banner request fails.
 * curPage is shared by the refresh listener and initHospital. Pulling down resets paging and
 * reloads all three sources, while pulling up only fetches the next hospital page.
 */
package com.evvara.yola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.yola.R;
import com.evvara.yola.adapter.HospitalActionAdapter;
import com.evvara.yola.adapter.HospitalAdapter;
import com.evvara.yola.banner.AdEntity;
import com.evvara.yola.banner.BannerAdView;
import com.evvara.yola.banner.BannerModle;
import com.evvara.yola.banner.GoodsAd;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.ActionModle;
import com.evvara.yola.model.HospitalModel;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.SystemBarTintManager;
import com.evvara.yola.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class BuretteActivity extends BaseActivity {
    private TextView title;
    private Toolbar topbar;

    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    private List<HospitalModel> mList;
    private HospitalAdapter mAdapter;

    private BannerAdView adView;
    List<AdEntity> adlist;
    ArrayList<BannerModle> banUrl;

    private ArrayList<ActionModle> mActionLists;
    private HospitalActionAdapter mActionAdapter;
    private MyGridView mActionView;

    private View headView;
    private Activity mContext;

    /**
     * Next hospital page to request, starting at 1. initHospital advances it only after a page
     * within pagetotal succeeds. With pagetotal 3, loading pages 1 to 3 leaves it at 4, and the
     * next pull-up then finds 4 > 3.
     */
    int curPage = 1;
    private static final String FLAG_OPEN = "1";
    private static final String FLAG_CLOSE = "0";
    /**
     * Holds FLAG_CLOSE or FLAG_OPEN. It is flipped only by the toggle icon's click handler, which
     * reads it to pick the icon and the toast.
     */
    public String justDomesticForeign = FLAG_CLOSE;


    public ImageView domesticForeign;
    /**
     * Pull-down starts the list over and also reloads the banner and action grid. Pull-up requests
     * just the page that curPage points at.
     */
    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // This must be reset before initHospital runs, because initHospital reads curPage for
            // the page URL and clears mList only when it is 1.
            curPage = 1;
            initBanner();
            initHospital();
            initActionAll();

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            initHospital();

        }
    };


    @Override
    public void initViews() {
        mContext = this;
        initSystemBarTint();

        topbar = (Toolbar) $(R.id.main_toolbar);
        title = (TextView) $(R.id.main_toolbar_title);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.hospital_listview);
        // Allows both pull directions. initHospital later narrows this to PULL_FROM_START once the
        // last page has been passed, and widens it again on the next in-range page.
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mRefreshListView.getRefreshableView();
        mList = new ArrayList<HospitalModel>();
        mAdapter = new HospitalAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mRefreshListView.setOnRefreshListener(refreshListener);


        headView = this.getLayoutInflater().inflate(R.layout.head_burette, null);
        adView = (BannerAdView) headView.findViewById(R.id.hospital_action_banner);
        adlist = new ArrayList<AdEntity>();
        banUrl = new ArrayList<BannerModle>();
        // The header becomes the ListView's first row, so positions the ListView reports are one
        // higher than the matching index in mList.
        mListView.addHeaderView(headView);

        mActionLists = new ArrayList<ActionModle>();
        mActionAdapter = new HospitalActionAdapter(mContext, mActionLists);
        mActionView = (MyGridView) headView.findViewById(R.id.hospital_action_gridview);
        mActionView.setAdapter(mActionAdapter);


        domesticForeign = (ImageView) headView.findViewById(R.id.domestic_foreign_iv);

        domesticForeign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Modification icon
                int     domesticIco = FLAG_CLOSE.equals(BuretteActivity.this.justDomesticForeign) ? R.mipmap.ic_foreign : R.mipmap.ic_domestic;
                domesticForeign.setImageResource(domesticIco);


                if (FLAG_OPEN.equals(BuretteActivity.this.justDomesticForeign)) {
                    BuretteActivity.this.justDomesticForeign = FLAG_CLOSE;
                    ShowToast.ShowShorttoast(mContext, "国内");
                } else {
                    ShowToast.ShowShorttoast(mContext, "国外");
                    BuretteActivity.this.justDomesticForeign = FLAG_OPEN;
                }
            }
        });


    }


    /**
     * On Lollipop and later, the translucent flag is cleared and system-bar backgrounds are
     * requested so that setStatusBarColor takes effect. KitKat uses SystemBarTintManager instead,
     * and older versions keep the default bar.
     */
    protected void initSystemBarTint() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        // Needs initViews to have run first, since headView is only inflated there. processClick
        // has no case for test_tube_layout, so a click on it does nothing.
        setOnClick(headView.findViewById(R.id.test_tube_layout));
        setOnClick(headView.findViewById(R.id.domestic_test_tube_layout));
        setOnClick(headView.findViewById(R.id.foreign_test_tube_layout));
        setOnClick(headView.findViewById(R.id.more_layout));
    }

    @Override
    public void initData() {
        // The toolbar's navigation arrow finishes the activity rather than going to a parent
        // screen.
        setSupportActionBar(topbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        topbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("试管助手");

        //show cached Banner pics
        List<BannerModle> modleList = LitePal.findAll(BannerModle.class);
        Log.e("onCreateView", "onCreateView modleList:" + new Gson().toJson(modleList));
        // Stored banners from an earlier successful response are shown at once. The network result
        // from initBanner then replaces them.
        if (modleList != null && modleList.size() > 0) {
            for (BannerModle bean : modleList) {
                adlist.add(new GoodsAd(mContext, bean));
                banUrl.add(bean);
            }
            adView.setVisibility(View.VISIBLE);
            adView.setAdList(adlist, banUrl);
        } else {
            adView.setVisibility(View.GONE);
        }
        initBanner();
        initHospital();
        initActionAll();
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the action grid from the "data" array. Both failure callbacks are empty, so a
     * failed request leaves whatever the grid already showed.
     */
    private void initActionAll() {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> postData = new HashMap<>();
        postData.put("token", Globe.usertoken);
        postData.put("timestamp", String.valueOf(timestamp));
        postData.put("position", "shiguan");
        // The signature is computed over token, timestamp and position before "sign" itself is
        // added, so it is not part of its own input.
        String sign = HttpUrlConstance.getSignToken(postData);
        postData.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2(HttpUrlConstance.APP_INTERFACE_APP_ACTION_ALL), postData, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("requestSuccess", "requestSuccess result:" + result);
                // The grid is cleared before parsing so a pull-down refresh replaces entries
                // instead of appending duplicates. getString and getInt throw JSONException when a
                // key is absent.
                mActionLists.clear();
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obe = array.getJSONObject(i);
                    ActionModle modle = new ActionModle();
                    modle.setType(obe.getString("action_type"));
                    modle.setImg(obe.getString("action_img_url"));
                    modle.setAction_id(obe.getInt("action_id"));
                    modle.setLink(obe.getString("action_link"));
                    modle.setName(obe.getString("action_name"));
                    mActionLists.add(modle);
                }
                mActionAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestNoNet(String msg, String type) {
            }
        });

    }


    //Get the hospital list
    private void initHospital() {
        // Appends one page of recommended hospitals to mList. On page 1 it replaces the list
        // instead.
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> postData = new HashMap<>();
        postData.put("token", Globe.usertoken);
        postData.put("timestamp", String.valueOf(timestamp));
        postData.put("is_recommend", "1");
        String sign = HttpUrlConstance.getSignToken(postData);
        postData.put("sign", sign);
        // The page number goes into the URL via getPageUrl, while the signed form carries only
        // token, timestamp and is_recommend.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(curPage, HttpUrlConstance.APP_INTERFACE_BABY_HOSPITAL), postData, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("requestSuccess", "requestSuccess result:" + result);
                JSONObject json = new JSONObject(result);
                String message = json.getString("message");
                // Only status "0" is handled. Any other status leaves the list as it was and only
                // stops the refresh indicator.
                if ("0".equals(json.getString("status"))) {
                    JSONObject object = json.getJSONObject("data");
                    // Page 1 means a fresh load, so old rows are dropped before the new ones
                    // arrive.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    // Stops the pull indicator as soon as a status-"0" response arrives, before
                    // the page is checked or parsed.
                    mRefreshListView.onRefreshComplete(true);
                    int page = object.getInt("pagetotal");
                    // Past the last page, nothing is appended and pull-up is switched off.
                    // Pull-down still works, and it resets curPage to 1.
                    if (curPage > page) {
                        mAdapter.notifyDataSetChanged();
                        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        return;
                    }
                    mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Advanced before parsing, so the next pull-up asks for the following page
                    // even if this page's item list turns out empty.
                    curPage++;
                    String listtemp = object.optString("itemlist");
                    List<HospitalModel> templist = new Gson().fromJson(listtemp, new TypeToken<List<HospitalModel>>() {
                    }.getType());
                    Log.e("requestSuccess", "requestSuccess templist: " + new Gson().toJson(templist));
                    // Gson can yield null here, for example when "itemlist" is absent and
                    // optString supplies an empty value, so nothing is added in that case.
                    if (templist != null && templist.size() > 0) {
                        mList.addAll(templist);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mRefreshListView.onRefreshComplete(true);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Each failure path still ends the refresh so the pull indicator does not stay
                // stuck.
                mRefreshListView.onRefreshComplete(true);
            }

            @Override
            public void requestNoNet(String msg, String type) {
                mRefreshListView.onRefreshComplete(true);
            }
        });

    }

    //get Banner image
    private void initBanner() {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> postData = new HashMap<>();
        postData.put("token", Globe.usertoken);
        postData.put("timestamp", String.valueOf(timestamp));
        postData.put("position", "shiguan");
        String sign = HttpUrlConstance.getSignToken(postData);
        postData.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2(HttpUrlConstance.APP_INTERFACE_APP_BANNER), postData, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mRefreshListView.onRefreshComplete(true);
                Log.e("HospitalFragment", "requestSuccess result:" + result);


                // The stored banners are wiped before parsing so the store holds exactly the
                // latest response. An empty "data" array therefore leaves nothing to fall back on
                // later.
                LitePal.deleteAll(BannerModle.class);

                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    // The in-memory lists are cleared only when at least one banner arrived. With
                    // an empty array they keep their old entries, but the view is hidden below.
                    if (i == 0) {
                        adlist.clear();
                        banUrl.clear();
                    }
                    JSONObject object = array.getJSONObject(i);
                    BannerModle modle = new BannerModle();
                    modle.setId(object.getInt("banner_id"));
                    modle.setImgUrl(object.getString("banner_img_url"));
                    modle.setType(object.getString("banner_type"));
                    modle.setLink(object.getString("banner_link"));
                    modle.setTitle(object.getString("banner_title"));
                    // Persisted one by one, so the next launch or a failed request can show these
                    // same banners.
                    modle.save();
                    adlist.add(new GoodsAd(mContext, modle));
                    banUrl.add(modle);
                }
                if (array.length() == 0) {
                    adView.setVisibility(View.GONE);
                } else {
                    adView.setVisibility(View.VISIBLE);
                    adView.setAdList(adlist, banUrl);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Cleared first because the lists may still hold the previous load. Then the
                // stored banners are used, as initData does at start-up.
                adlist.clear();
                banUrl.clear();
                List<BannerModle> modleList = LitePal.findAll(BannerModle.class);
                Log.e("onCreateView", "onCreateView modleList:" + new Gson().toJson(modleList));
                if (modleList != null && modleList.size() > 0) {
                    for (BannerModle bean : modleList) {
                        adlist.add(new GoodsAd(mContext, bean));
                        banUrl.add(bean);
                    }
                    adView.setVisibility(View.VISIBLE);
                    adView.setAdList(adlist, banUrl);
                } else {
                    adView.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestNoNet(String msg, String type) {
                adlist.clear();
                banUrl.clear();
                List<BannerModle> modleList = LitePal.findAll(BannerModle.class);
                Log.e("onCreateView", "onCreateView modleList:" + new Gson().toJson(modleList));
                if (modleList != null && modleList.size() > 0) {
                    for (BannerModle bean : modleList) {
                        adlist.add(new GoodsAd(mContext, bean));
                        banUrl.add(bean);
                    }
                    adView.setVisibility(View.VISIBLE);
                    adView.setAdList(adlist, banUrl);
                } else {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void processClick(View view) {
        // Three of the four header links are handled here. The two web links load the same
        // HttpUrlConstance.WEB_HOSPITAL key and differ only in the title they pass.
        int index = view.getId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (index) {
            case R.id.domestic_test_tube_layout:
                startActivity(new Intent(this, FindHospitalActivity.class));
                break;
            case R.id.foreign_test_tube_layout:
                intent.setClass(this, WebActivity.class);
                bundle.putString("key", HttpUrlConstance.WEB_HOSPITAL);
                bundle.putString("title", "国外试管");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.more_layout:
                // This reassigns intent while reusing the same bundle. Only one case runs per
                // click, so no extras carry over between cases.
                intent = new Intent(mContext, WebActivity.class);
                bundle.putString("key", HttpUrlConstance.WEB_HOSPITAL);
                bundle.putString("title", "试管医院");
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_burette;
    }
}
