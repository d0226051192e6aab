/*
 * Shows a hospital home tab: a pull-to-refresh list of recommended hospitals under a header with a
 * banner, an action grid and four shortcut tiles. onCreateView builds the views once and keeps
 * rootView. It first fills the banner from BannerModle rows stored with LitePal, then starts three
 * signed POST requests: initData for the paged list, initBanner and initActionAll. curPage is
 * shared by initData and refreshListener. Pulling down resets it to 1 and reloads all three, while
 * pulling up asks for the next page. If the banner request fails, the locally stored banner rows
 * are shown again.
 */
package com.evvara.yola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.adapter.FindHospitalAdapter;
import com.evvara.yola.adapter.HospitalActionAdapter;
import com.evvara.yola.banner.AdEntity;
import com.evvara.yola.banner.BannerAdView;
import com.evvara.yola.banner.BannerModle;
import com.evvara.yola.banner.GoodsAd;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.ActionModle;
import com.evvara.yola.model.FindHospitalModel;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class HospitalFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View rootView, headView;
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    private FindHospitalAdapter mAdapter;
    private List<FindHospitalModel> mList;
    private Activity mContext;
    private TextView headTitle;
    private RelativeLayout headlayout;

    /**
     * Next page number to request. initData advances it after each page that falls within
     * pagetotal.
     */
    int curPage = 1;

    public static HospitalFragment newInstance(int index) {
        HospitalFragment fragment = new HospitalFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dark status bar mode is applied here on attach and again in onHiddenChanged. Showing a
        // hidden fragment does not attach it again.
        StatusBarUtil.setDarkMode(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.setDarkMode(getActivity());
        }
    }

    public static HospitalFragment newInstance(String param1) {
        HospitalFragment fragment = new HospitalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    private BannerAdView adView;
    List<AdEntity> adlist;
    ArrayList<BannerModle> banUrl;

    private HospitalActionAdapter mActionAdapter;
    private MyGridView mActionView;
    private ArrayList<ActionModle> mActionLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Reading stored banners before any network call lets the header show them at once.
        List<BannerModle> modleList = LitePal.findAll(BannerModle.class);
        // rootView is kept for the fragment's lifetime, so view setup and the first requests run
        // only on the first onCreateView. Later calls reuse the same view tree and only detach it
        // from its old parent below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hospital, null);
            mRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.hospital_listview);
            // BOTH enables pull-down refresh and pull-up loading of further pages.
            mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            mListView = mRefreshListView.getRefreshableView();

            mList = new ArrayList<>();
            mAdapter = new FindHospitalAdapter(mContext, mList);
            mListView.setAdapter(mAdapter);
            mRefreshListView.setOnRefreshListener(refreshListener);
            headView = inflater.inflate(R.layout.head_hospital, null);
            // setHeadTitle finds its views in rootView, not headView, so it needs rootView
            // inflated first.
            setHeadTitle();
            mListView.addHeaderView(headView);
            headView.findViewById(R.id.report_interpretation_layout).setOnClickListener(this);
            headView.findViewById(R.id.find_hospital_layout).setOnClickListener(this);
            headView.findViewById(R.id.find_doctor_layout).setOnClickListener(this);
            headView.findViewById(R.id.more_layout).setOnClickListener(this);

            adView = (BannerAdView) headView.findViewById(R.id.hospital_action_banner);
            adlist = new ArrayList<>();
            banUrl = new ArrayList<>();

            mActionLists = new ArrayList<>();
            mActionAdapter = new HospitalActionAdapter(mContext, mActionLists);
            mActionView = (MyGridView) headView.findViewById(R.id.hospital_action_gridview);
            mActionView.setAdapter(mActionAdapter);
            // Keeps the grid inside the list header from taking focus.
            mActionView.setFocusable(false);

            Log.e("onCreateView", "onCreateView modleList:" + new Gson().toJson(modleList));

            // With stored banners the banner shows right away; with none it stays hidden until
            // initBanner fills it.
            if (modleList != null && modleList.size() > 0) {
                for (BannerModle modle : modleList) {
                    adlist.add(new GoodsAd(mContext, modle));
                    banUrl.add(modle);
                }
                adView.setVisibility(View.VISIBLE);
                adView.setAdList(adlist, banUrl);
            } else {
                adView.setVisibility(View.GONE);
            }


            // The three requests run independently and may finish in any order. The notify below
            // only refreshes the still-empty list.
            initData();
            initBanner();
            initActionAll();
            mAdapter.notifyDataSetChanged();
        }
        // A View can have only one parent, so the cached rootView must be removed from the
        // previous container before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    protected void setHeadTitle() {
        headTitle = (TextView) rootView.findViewById(R.id.head_title);
        headlayout = (RelativeLayout) rootView.findViewById(R.id.fragmrnt_headlayout);
        headlayout.setBackgroundColor(getResources().getColor(R.color.hospital_title_color));
        headTitle.setVisibility(View.VISIBLE);
        headTitle.setText("生殖医院");
    }

    /**
     * Loads one page of recommended hospitals (is_recommend "1") for curPage, signed over token
     * and timestamp.
     */
    private void initData() {
        long now = System.currentTimeMillis();
        long timestamp = now / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("is_recommend", "1");
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(curPage, HttpUrlConstance.APP_INTERFACE_SHENGZHI_HOSPITALS), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("requestSuccess", "requestSuccess result:" + result);
                JSONObject jo = new JSONObject(result);
                jo.getString("message");
                // The refresh indicator is stopped before the status check, so it also stops when
                // the server reports an error.
                mRefreshListView.onRefreshComplete(true);
                // getString turns a numeric status into text, so a JSON 0 and "0" both match here.
                if ("0".equals(jo.getString("status"))) {
                    JSONObject jsonObject = jo.getJSONObject("data");
                    // Page 1 replaces the list instead of appending, which is how pull-down
                    // refresh discards old rows.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    int pageTotal = jsonObject.getInt("pagetotal");
                    // Past the last page, nothing is added and pull-up is switched off. Example
                    // with pagetotal 3: pages 1 to 3 load and curPage becomes 4. The next pull-up
                    // requests page 4, 4 > 3, so the mode drops to PULL_FROM_START. A pull-down
                    // resets curPage and restores BOTH at the branch below. With pagetotal 0, the
                    // first page clears the list and leaves it empty.
                    if (curPage > pageTotal) {
                        mAdapter.notifyDataSetChanged();
                        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    } else {
                        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        // curPage moves on before itemlist is parsed, so an empty page still
                        // counts as loaded.
                        curPage++;
                        // optString gives an empty string when itemlist is absent. Gson then
                        // yields null, which the size check below skips.
                        String itemlist = jsonObject.optString("itemlist");
                        List<FindHospitalModel> templist = (List<FindHospitalModel>) new Gson().fromJson(itemlist, new TypeToken<List<FindHospitalModel>>() {
                        }.getType());
                        Log.e("requestSuccess", "requestSuccess templist: " + new Gson().toJson(templist));
                        if (templist != null && templist.size() > 0) {
                            mList.addAll(templist);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure the spinner stops, while curPage and the current list are kept for
                // the next pull.
                mRefreshListView.onRefreshComplete(true);
            }

            @Override
            public void requestNoNet(String message, String time) {
                mRefreshListView.onRefreshComplete(true);
            }
        });
    }

    /**
     * Fetches the action entries for the "hospital" position and rebuilds the grid. The response
     * must carry a data array; no status field is read.
     */
    private void initActionAll() {
        long now = System.currentTimeMillis();
        long timestamp = now / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("position", "hospital");
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2(HttpUrlConstance.APP_INTERFACE_APP_ACTION_ALL), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("requestSuccess", "requestSuccess result:" + result);
                // The list is cleared before parsing. If an entry lacks a field, getString or
                // getInt throws, the loop stops with the entries read so far, and the adapter is
                // not notified.
                mActionLists.clear();
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    ActionModle modle = new ActionModle();
                    modle.setType(jsonObject1.getString("action_type"));
                    modle.setImg(jsonObject1.getString("action_img_url"));
                    modle.setAction_id(jsonObject1.getInt("action_id"));
                    modle.setLink(jsonObject1.getString("action_link"));
                    modle.setName(jsonObject1.getString("action_name"));
                    mActionLists.add(modle);
                }
                mActionAdapter.notifyDataSetChanged();
            }

            // On failure the grid keeps whatever entries it already holds.
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestNoNet(String message, String time) {
            }
        });
    }


    /**
     * Pull-down resets paging and reloads the list, banner and actions. Pull-up requests only the
     * next list page.
     */
    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            curPage = 1;
            initData();
            initBanner();
            initActionAll();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Uses the curPage that initData left advanced after the previous page.
            initData();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Both the find-hospital tile and the "more" tile open FindHospitalActivity. The report tile
     * opens WebActivity with the URL under "key" and the page title under "title".
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.find_hospital_layout:
                startActivity(new Intent(mContext, FindHospitalActivity.class));
                break;
            case R.id.find_doctor_layout:
                startActivity(new Intent(mContext, FindDoctorsActivity.class));
                break;
            case R.id.more_layout:
                startActivity(new Intent(mContext, FindHospitalActivity.class));
                break;
            case R.id.report_interpretation_layout:
                intent.setClass(getActivity(), WebActivity.class);
                bundle.putString("key", HttpUrlConstance.BASE_WEB_URL + HttpUrlConstance.WEB_REPORT);
                bundle.putString("title", "报告解读");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches banners for the "hospital" position and replaces the header banner; no status field
     * is read.
     */
    private void initBanner() {
        long now = System.currentTimeMillis();
        long timestamp = now / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("position", "hospital");
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2(HttpUrlConstance.APP_INTERFACE_APP_BANNER), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // initData also stops the refresh indicator; whichever response arrives first ends
                // it.
                mRefreshListView.onRefreshComplete(true);
                Log.e("HospitalFragment", "requestSuccess result:" + result);
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The old banners are cleared only when a first entry arrives. An empty data
                    // array therefore leaves the old lists in place and just hides the banner
                    // below.
                    if (i == 0) {
                        adlist.clear();
                        banUrl.clear();
                    }
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    BannerModle modle = new BannerModle();
                    modle.setId(jsonObject1.getInt("banner_id"));
                    modle.setImgUrl(jsonObject1.getString("banner_img_url"));
                    modle.setType(jsonObject1.getString("banner_type"));
                    modle.setLink(jsonObject1.getString("banner_link"));
                    modle.setTitle(jsonObject1.getString("banner_title"));

                    adlist.add(new GoodsAd(mContext, modle));
                    banUrl.add(modle);
                }
                // The banner is hidden when the server returns no entries, even if stored rows
                // were shown before.
                if (jsonArray.length() == 0) {
                    adView.setVisibility(View.GONE);
                } else {
                    adView.setVisibility(View.VISIBLE);
                    adView.setAdList(adlist, banUrl);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On a network failure the banner is rebuilt from the LitePal rows, the same
                // source onCreateView uses, or hidden if none are stored.
                adlist.clear();
                banUrl.clear();
                List<BannerModle> modleList = LitePal.findAll(BannerModle.class);
                Log.e("onCreateView", "onCreateView modleList:" + new Gson().toJson(modleList));
                if (modleList != null && modleList.size() > 0) {
                    for (BannerModle modle : modleList) {
                        adlist.add(new GoodsAd(mContext, modle));
                        banUrl.add(modle);
                    }
                    adView.setVisibility(View.VISIBLE);
                    adView.setAdList(adlist, banUrl);
                } else {
                    adView.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestNoNet(String message, String time) {
                // Same local fallback as requestFailure, for the no-network case.
                adlist.clear();
                banUrl.clear();
                List<BannerModle> modleList = LitePal.findAll(BannerModle.class);
                Log.e("onCreateView", "onCreateView modleList:" + new Gson().toJson(modleList));
                if (modleList != null && modleList.size() > 0) {
                    for (BannerModle modle : modleList) {
                        adlist.add(new GoodsAd(mContext, modle));
                        banUrl.add(modle);
                    }
                    adView.setVisibility(View.VISIBLE);
                    adView.setAdList(adlist, banUrl);
                } else {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }
}
