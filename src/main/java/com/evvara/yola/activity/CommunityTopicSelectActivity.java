/*
 * Lets the user search for a topic and pick one, returning it to the caller as an activity result.
 * Every edit to the text field calls getData with the current text, or with null once the field is
 * empty, and the screen starts with an unfiltered load. getData tags each request with a sequence
 * number so only the newest response fills the list. It may add a row for the typed name when no
 * topic matches, and it prepends a no-topic row when the caller passed a topicName. Tapping a row
 * returns its bean under "bean" with RESULT_OK and finishes.
 */
package com.evvara.yola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityTopicAdapter;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CommunityTopic;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.KeyboardUtils;
import com.evvara.yola.tools.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 说明：选择话题
 */
public class CommunityTopicSelectActivity extends BaseActivity {

    private EditText mTopicEt;
    private TextView mCancelTv;
    private RecyclerView mRecyclerView;
    private CommunityTopicAdapter mAdapter;

    private Gson mGson = new Gson();

    /**
     * Counter raised by each getData call; a response is used only if its captured number still
     * equals this value.
     */
    private int mRequestSeq;

    /**
     * Name passed by the caller under "topicName"; when non-empty, results get an extra first row
     * for choosing no topic.
     */
    private String mTopicName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {

        mTopicEt = (EditText) findViewById(R.id.topic_et);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunityTopicAdapter(R.layout.item_community_topic);
        mRecyclerView.setAdapter(mAdapter);

        // The field gets focus and the soft keyboard right away so the user can type a search.
        mTopicEt.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void initListener() {

        mCancelTv.setOnClickListener(v -> finish());

        mTopicEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, so fast typing sends one request per keystroke; the
                // sequence check in getData keeps stale replies from overwriting newer ones.
                if (!TextUtils.isEmpty(s.toString())) {
                    CommunityTopicSelectActivity.this.getData(s.toString());
                } else {
                    CommunityTopicSelectActivity.this.getData(null);
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommunityTopic.DataBean bean = mAdapter.getData().get(position);

            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            // The caller receives the chosen bean, which may be a placeholder row with topic_id
            // "0" or "-1".
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData() {

        mTopicName = getIntent().getStringExtra("topicName");
        getData(null);
    }

    /**
     * 说明：获取话题
     */
    private void getData(String topicName) {

        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        // Without a name no topic_name parameter is sent, which requests the unfiltered list.
        if (!TextUtils.isEmpty(topicName)) {
            params.put("topic_name", topicName);
        }
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        // Captured before sending. For example, typing "a" then "ab" sends requests 1 and 2; if
        // reply 1 comes back last it is dropped, because mRequestSeq is then 2.
        final int seq = ++mRequestSeq;

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/topic"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String alldata) throws Exception {
                // Logged before the sequence check, so stale replies still appear in the log.
                Logger.json(alldata);
                if (seq != mRequestSeq) {
                    return;
                }
                CommunityTopic communityTopic = mGson.fromJson(alldata, CommunityTopic.class);
                if (communityTopic.getStatus() == 0) {
                    // && binds tighter than ||, so the server list is used when it is non-empty or
                    // when no name was searched, even if that list is empty or null.
                    if (communityTopic.getData() != null && !communityTopic.getData().isEmpty() || TextUtils.isEmpty(topicName)) {
                        mAdapter.setNewData(communityTopic.getData());
                    } else {
                        // A search with no match shows one row carrying the typed name and
                        // topic_id "0".
                        CommunityTopic.DataBean bean = new CommunityTopic.DataBean();
                        bean.setTopic_name(topicName);
                        bean.setTopic_id("0");
                        mAdapter.setNewData(new ArrayList<>(Collections.singletonList(bean)));
                    }

                    if (!TextUtils.isEmpty(mTopicName)) {
                        CommunityTopic.DataBean bean = new CommunityTopic.DataBean();
                        bean.setTopic_name("不选择话题");
                        bean.setTopic_id("-1");
                        // Inserted at index 0 after either list is set, so it sits above the
                        // results.
                        mAdapter.addData(0, bean);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Failures only show a toast; the list keeps its previous rows.
                ToastUtils.showLongToast(CommunityTopicSelectActivity.this, "请求失败");
            }

            @Override
            public void requestNoNet(String url, String alldata) {
                ToastUtils.showLongToast(CommunityTopicSelectActivity.this, "请检查网络连接");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_topic_select;
    }

    @Override
    public void processClick(View v) { }
}
