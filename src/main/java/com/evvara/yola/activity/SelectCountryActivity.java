/*
 * Fetches the list of countries and regions from the server and shows it in a list that a letter
 * side bar can jump through. initViews builds the adapter over mList and wires the side bar;
 * initData sets up the toolbar and back buttons, then starts the request. The response callback
 * flattens the server's grouped data into mList and refreshes the adapter. mList is shared by
 * reference between the activity and the adapter, so it is refilled in place rather than replaced.
 */
package com.evvara.yola.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CountryListAdapter;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CountryBean;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.tools.CharacterParser;
import com.evvara.yola.tools.PinyinComparator;
import com.evvara.yola.widget.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class SelectCountryActivity extends BaseActivity {
    private Toolbar topbar;
    private TextView title;
    private ListView countryListView;
    private SideBar mSideBar;
    private ImageView backBtn;
    private List<CountryBean> mData = new ArrayList<>();
    private CountryListAdapter mAdapter;
    private Context mContext;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    /**
     * Flattened rows shown by the list. The adapter holds this same instance, so it must be
     * cleared and refilled in place; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<CountryBean.CountryChildrenBean> mList = new ArrayList<>();

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    public void initViews() {
        mContext = this;
        topbar = $(R.id.main_toolbar);
        title = $(R.id.main_toolbar_title);
        countryListView = (ListView) $(R.id.country_listview);
        mSideBar = (SideBar) $(R.id.sidebar);
        backBtn = $(R.id.back_btn);
        pinyinComparator = new PinyinComparator();
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Finds the first row whose section matches the touched letter. A result of -1
                // means no row has that letter, for example a letter no country starts with, and
                // the list then stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    countryListView.setSelection(position);
                }
            }
        });
        // The adapter starts over the still-empty mList; queryCountry fills it later.
        mAdapter = new CountryListAdapter(mContext, this, mList);
        countryListView.setAdapter(mAdapter);
    }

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
        title.setText("选择国家和地区");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after initViews has created mAdapter, since the response callback notifies it.
        queryCountry();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    private void queryCountry() {
        // The form is posted with no parameters.
        HashMap<String, String> map = new HashMap<>();
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_COMMON_NATION), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("TAG", result);
                JSONObject jsonObject = new JSONObject(result);
                // The value is discarded, but getString throws when "message" is absent, which
                // ends the callback before the status check.
                jsonObject.getString("message");
                // getString coerces the value to a string, so both a numeric 0 and the string "0"
                // pass.
                if ("0".equals(jsonObject.getString("status"))) {
                    String data = jsonObject.optString("data");
                    // optString yields an empty string when "data" is missing, and Gson returns
                    // null for that, which the check below covers.
                    List<CountryBean> tempList = new Gson().fromJson(data, new TypeToken<List<CountryBean>>() {
                    }.getType());
                    Log.e("requestSuccess", "requestSuccess tempList: " + new Gson().toJson(tempList));
                    if (tempList != null && tempList.size() > 0) {
                        // The list is cleared only once a non-empty result has arrived, so an
                        // empty or null parse keeps the rows already shown.
                        mList.clear();
                        for (CountryBean countryBean : tempList) {
                            if ("hot".equals(countryBean.letter)) {
                                // hot entries are grouped under the group's label instead of their own letter
                                for (CountryBean.CountryChildrenBean bean : countryBean.children) {
                                    bean.letter = countryBean.label;
                                    mList.add(bean);
                                }
                            } else {
                                // Other groups keep each child's own letter. Children are appended
                                // in server order, and nothing is sorted here.
                                for (CountryBean.CountryChildrenBean bean : countryBean.children) {
                                    mList.add(bean);
                                }
                            }
                        }

                        Log.e("requestSuccess", "requestSuccess mList: " + new Gson().toJson(mList));

                    }

                    // Runs for every status-0 response, even when mList was left unchanged.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String errcode, String content) {

            }
        });
    }
}
