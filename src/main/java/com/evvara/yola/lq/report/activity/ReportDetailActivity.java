/*
 * Shows one report application in detail. The id passed in the launching intent is sent in a
 * signed form POST, and the parsed reply fills the header text fields, the reply image strip and a
 * list of per-test image rows. getReportDetail is the one loading path, shared by the first load,
 * the status view's retry button and pull-to-refresh. Its flag decides whether progress and
 * outcome appear in the full-screen status view or in the refresh header. The views set in
 * initViews and mApplyId set in initData must exist before a request is sent, because the
 * callbacks write straight into them.
 */
package com.evvara.yola.lq.report.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.report.adapter.ReportDetailAdapter;
import com.evvara.yola.lq.report.bean.ReportDetailBean;
import com.evvara.yola.lq.report.view.ReportPhotoView;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.tools.TimeUtil;
import com.evvara.yola.widget.MultipleStatusView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class ReportDetailActivity extends BaseActivity {


    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;

    private ImageView mBackIv;
    private TextView mTimeTv;
    private TextView mDesTv;
    private ReportPhotoView mResultRecyclerView;
    private TextView mHelpTv;
    private TextView mStatusTv;
    private TextView mResultDesTv;


    private String mApplyId;
    private ReportDetailAdapter mAdapter;

    /**
     * Builds the intent for this screen. initData reads the same "id" key back, so both sides must
     * change together.
     */
    public static void toActivity(Context context, String applyId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("id", applyId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; after it the status bar is made transparent and switched to
        // light mode.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mStatusView = findViewById(R.id.status_view);

        mBackIv = (ImageView) findViewById(R.id.back_btn);
        mTimeTv = (TextView) findViewById(R.id.time_tv);
        mDesTv = (TextView) findViewById(R.id.des_tv);
        mRecyclerView = findViewById(R.id.recycler_view);
        mResultRecyclerView = (ReportPhotoView) findViewById(R.id.result_recycler_view);
        mStatusTv = findViewById(R.id.status_tv);
        mResultDesTv = findViewById(R.id.result_des_tv);
        mHelpTv =findViewById(R.id.help_tv);

        // The item list gets a vertical linear layout and an empty adapter here. Its rows arrive
        // later through replaceData in the request callback.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new ReportDetailAdapter(R.layout.adapter_report_detail);
        mRecyclerView.setAdapter(mAdapter);

        mResultRecyclerView.setUpload(false);
        mResultRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        // Retry and refresh call the same loader with different flags. Retry passes false, so the
        // full-screen loading state shows again. Refresh passes true, which keeps the current
        // content and reports through the refresh header.
        mBackIv.setOnClickListener(view -> finish());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getReportDetail(true);
            }
        });

        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getReportDetail(false);
            }
        });

        mHelpTv.setOnClickListener(view -> CommonUtil.toKeFu(this));
    }

    @Override
    public void initData() {
        // The id is null if the intent lacks the extra. It is still sent as-is in the apply_id
        // parameter, since HashMap accepts null values.
        mApplyId = getIntent().getStringExtra("id");
        getReportDetail(false);
    }

    private void getReportDetail(final boolean isRefresh) {
        // Only a non-refresh load switches to the loading view, because during pull-to-refresh the
        // refresh header already shows progress.
        if (!isRefresh) {
            mStatusView.showLoading();
        }

        // The timestamp is in whole seconds, so 1700000000123 ms becomes 1700000000.
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String, String> param = new HashMap<>();
        param.put("timestamp", String.valueOf(timestamp));
        param.put("apply_id", mApplyId);
        param.put("token", Globe.usertoken);
        // The signature covers timestamp, apply_id and token, and is computed before sign itself
        // is put in the map. The sign value is therefore never part of its own input. Adding it
        // earlier would change what gets signed.
        String sign = HttpUrlConstance.getSignToken(param);
        param.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("report/applydetail"), param, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);

                ReportDetailBean detailBean = GsonUtil.getGson().fromJson(result, ReportDetailBean.class);
                ReportDetailBean.DataBean dataBean = detailBean.getData();
                // Only status 0 with a non-null data block is rendered. Everything else is reported
                // as a failure.
                if (detailBean.getStatus() == 0 && dataBean != null) {
                    mTimeTv.setText(TimeUtil.yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(dataBean.getApply_create_time()));
                    mDesTv.setText(dataBean.getApply_desc());

                    // Only apply_status "1" counts as answered: the status line shows the
                    // reformatted reply time and the reply text is made visible. Any other value,
                    // including null, shows the fixed 未回复 text and both hides and clears the reply
                    // text.
                    if ("1".equals(dataBean.getApply_status())) {
                        mStatusTv.setText(TimeUtil.yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(dataBean.getApply_result_time()));
                        mResultDesTv.setVisibility(View.VISIBLE);
                        mResultDesTv.setText(dataBean.getApply_result_desc());
                    } else {
                        mStatusTv.setText("未回复");
                        mResultDesTv.setVisibility(View.GONE);
                        mResultDesTv.setText(null);
                    }

                    // apply_result_img is a single comma-separated string, so "a.jpg,b.jpg" yields
                    // two Photo entries. String.split drops trailing empty parts, so "a.jpg,"
                    // still yields one. A null or empty value hides the strip instead.
                    if (TextUtils.isEmpty(dataBean.getApply_result_img())) {
                        mResultRecyclerView.setVisibility(View.GONE);
                    } else {
                        mResultRecyclerView.setVisibility(View.VISIBLE);
                        String[] imgs = dataBean.getApply_result_img().split(",");
                        ArrayList<ReportPhotoView.Photo> remotePath = new ArrayList<>();
                        for (String img : imgs) {
                            ReportPhotoView.Photo photo = new ReportPhotoView.Photo();
                            photo.setRemotePath(img);
                            remotePath.add(photo);
                        }
                        mResultRecyclerView.setData(remotePath, false);
                    }

                    // replaceData swaps the whole row list, so repeated refreshes never append
                    // duplicate rows.
                    mAdapter.replaceData(dataBean.getItems());
                    // The outcome is reported on the channel that started the request. A
                    // pull-to-refresh finishes through the refresh header. Otherwise the status
                    // view is used, and it switches to content only when its status is not 0.
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(true);
                    } else if (mStatusView.getViewStatus() != 0) {
                        mStatusView.showContent();
                    }
                } else if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestNoNet(String code, String message) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mStatusView.showNoNetwork();
                }
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_old_report_detail;
    }

    /**
     * Clicks are wired with separate listeners in initListener, so this hook has nothing to do.
     */
    @Override
    public void processClick(View view) {

    }

}
