/*
 * Shows the user's report applications as a paged list, loaded by getReportList, whose two flags
 * choose one of three modes: a first load or retry that drives the status view, a pull-to-refresh
 * that reloads page 1, and a load-more that appends the next page. mPage is the shared page
 * cursor: load-more advances it before the request, a failed or empty load-more steps it back, and
 * a successful refresh resets it. Three add buttons open ReportAddActivity with request code 0,
 * and an OK result from it triggers a refresh; tapping a row opens the detail screen for that
 * row's apply_id.
 */
package com.evvara.yola.lq.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.report.adapter.ReportAdapter;
import com.evvara.yola.lq.report.bean.ReportBean;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 报告列表
 */
public class ReportActivity extends BaseActivity {

    private ImageView mBackIv;
    private ConstraintLayout mServiceLayout;
    private ConstraintLayout mAddLayout;
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;

    private ReportAdapter mAdapter;
    private TextView mAddReportTv;
    /**
     * Page last asked for; starts at 1 in initData, is bumped by ++mPage before each load-more
     * request and set back to page - 1 when that request fails or returns nothing.
     */
    private int mPage;

    private View mEmptyView;
    private TextView mEmptyAddTv;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {
        mBackIv = findViewById(R.id.back_btn);
        mServiceLayout = findViewById(R.id.service_layout);
        mAddLayout = findViewById(R.id.add_report_layout);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mStatusView = findViewById(R.id.status_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAddReportTv = findViewById(R.id.add_report_tv);

        mAdapter = new ReportAdapter(R.layout.adapter_report);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Inflated without a parent so it can be handed to the status view's showEmpty; its add
        // button is wired in initListener.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_report_empty,null);
        mEmptyAddTv = mEmptyView.findViewById(R.id.add_tv);
    }

    @Override
    public void initListener() {
        mBackIv.setOnClickListener(view -> finish());
        mServiceLayout.setOnClickListener(view -> CommonUtil.toKeFu(this));
        // All three add entries use request code 0, the code onActivityResult checks before
        // refreshing.
        mAddReportTv.setOnClickListener(view -> startActivityForResult( new Intent(this,ReportAddActivity.class),0));
        mAddLayout.setOnClickListener(view -> startActivityForResult(new Intent(this,ReportAddActivity.class),0));
        mEmptyAddTv.setOnClickListener(view -> startActivityForResult(new Intent(this,ReportAddActivity.class),0));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                getReportList(true,false,1);
            }
        });

        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads mPage with neither flag set, so it shows the loading state and, on
                // success, goes through the non-refresh branch that appends items.
                getReportList(false,false,mPage);
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment asks for the page after the last one; the callback undoes it if
                // the page cannot be added.
                getReportList(false,true,++mPage);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReportBean.DataBean.ItemlistBean itemlistBean = mAdapter.getData().get(position);
                ReportDetailActivity.toActivity(ReportActivity.this,itemlistBean.getApply_id());
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {
        // mPage must be 1 before the first load so a retry uses page 1 and the first load-more
        // asks for page 2.
        mPage = 1;
        getReportList(false,false,1);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add screen (code 0) reloads the list from page 1;
        // ReportAddActivity sets it when its result dialog is confirmed.
        if (resultCode == RESULT_OK && requestCode == 0){
            getReportList(true,false,1);
        }
    }

    /**
     * Posts a form request for one page; refresh=true replaces the list, loadMore=true appends,
     * and both false is a first load or retry that uses the full-screen status view. No caller
     * sets both flags.
     */
    private void  getReportList(final boolean refresh, final boolean loadMore, final int page){
        if(!refresh && !loadMore){
            mStatusView.showLoading();
        }

        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String,String> params = new HashMap<>();
        params.put("timestamp",String.valueOf(timestamp));
        params.put("token",Globe.usertoken);
        // sign is put last because it is computed from the params map, so it covers the timestamp
        // and token added before it.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        // The page number goes into the URL through getPageUrl, not into the form fields.
        String comptleUrl = HttpUrlConstance.getPageUrl(page,"report/applylist");
        OkHttpRequestUtil.okPostFormRequest(comptleUrl, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                ReportBean bean = GsonUtil.getGson().fromJson(result,ReportBean.class);
                if(refresh){
                    // Only a successful response confirms a refresh, so mPage is reset here rather
                    // than when the refresh starts.
                    mPage = page;
                }

                if(mStatusView.getViewStatus() != 0){
                    mStatusView.showContent();
                }

                if(bean.getStatus() == 0 && bean.getData() != null && bean.getData().getItemlist() != null && !bean.getData().getItemlist().isEmpty()){
                    if(refresh){
                        mRefreshLayout.finishRefresh(true);
                        mAdapter.setNewInstance(bean.getData().getItemlist());
                        mRecyclerView.scrollToPosition(0);
                    }else {
                        // A page number in the response lower than the one requested ends
                        // load-more without adding those items; e.g. asking for page 4 when the
                        // response reports page 3.
                        if(bean.getData().getPage()<page){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.addData(bean.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    if(mStatusView.getViewStatus() != 0){
                        mStatusView.showContent();
                    }
                }else {

                    // An empty or non-zero-status reply to a load-more counts as a failure: the
                    // cursor steps back so the next load-more asks for the same page again.
                    if(loadMore){
                        mPage = page - 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }else {
                        if(refresh){
                            mRefreshLayout.finishRefresh(true);
                        }
                        // A first load or refresh with nothing to show switches to the empty view
                        // with its own add button.
                        mStatusView.showEmpty(mEmptyView);
                    }
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                if(refresh){
                    // A failed refresh keeps the current list and mPage and only stops the refresh
                    // indicator with a failure flag.
                    mRefreshLayout.finishRefresh(false);
                }else {
                    if(loadMore){
                        mPage = page - 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }else {
                        mStatusView.showError();
                    }
                }
            }

            @Override
            public void requestNoNet(String status, String message) {
                if(refresh){
                    mRefreshLayout.finishRefresh(false);
                }else {
                    if(loadMore){
                        mPage = page - 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }else {
                        mStatusView.showNoNetwork();
                    }
                }
            }
        });
    }


}
