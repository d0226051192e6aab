/*
 * Shows a paged list of recommended items loaded from the "stream/listmore" endpoint, with
 * pull-to-refresh, load-more, and a status view for loading, empty and error states. The first
 * load, a refresh, a retry and each load-more all call getNews, and its refresh and loadMore flags
 * decide which widget is told the outcome: the refresh layout, the adapter's load-more module, or
 * the status view. The shared mPage field tracks the page number across these calls, and a failed
 * load-more steps it back. Tapping an item passes that item's type, link and value to
 * CommonUtil.jump.
 */
package com.evvara.yola.lq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.adapter.NewsAdapter;
import com.evvara.yola.lq.bean.Recommend;
import com.evvara.yola.lq.bean.RecommendBean;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.widget.MultipleStatusView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class MainHomeRecommendActivity extends BaseActivity {

    private ImageView mBackBtn;
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;

    /**
     * Starts with no data. getNews fills it, and the item click handler reads its data list by the
     * clicked position.
     */
    private NewsAdapter mAdapter;
    /**
     * Page most recently loaded or being loaded. It is reset to 1 on first load and on refresh,
     * incremented before each load-more request is sent, and stepped back if that request fails.
     */
    private int mPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {
        mBackBtn = findViewById(R.id.back_btn);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mStatusView = findViewById(R.id.status_view);
        mRecyclerView = findViewById(R.id.recycler_view);

        mStatusView.setEmptyText("暂无推荐");

        // initListener reads mAdapter and the views, so they must be assigned here before the
        // listeners are attached.
        mAdapter = new NewsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(v -> this.finish());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 means a later load-more asks for page 2 again rather than
                // continuing from the old position.
                mPage = 1;
                getNews(true, false, mPage);
            }
        });

        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are false, so getNews treats this like the first load: the loading
                // view shows again and the current mPage is requested.
                getNews(false, false, mPage);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendBean data = mAdapter.getData().get(position);
            CommonUtil.jump(this, data.getItem_type(), data.getItem_link(), data.getItem_value());
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. getNews sets it back to pages -
                // 1 on any failure, so the same page is asked for next time.
                mPage++;
                getNews(false, true, mPage);
            }
        });
    }

    @Override
    public void initData() {
        mPage = 1;
        getNews(false, false, mPage);
    }

    /**
     * With both flags false this is a first load or a retry. refresh and loadMore are never passed
     * true together. pages goes into the URL and is compared with the page the server reports.
     */
    private void getNews(final boolean refresh, final boolean loadMore, final int pages) {
        if (!refresh && !loadMore) {
            mStatusView.showLoading();
        }
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> paramsMap = new HashMap<>();
        // Timestamp is in seconds. getSignToken gets the map only after timestamp and token are in
        // it.
        paramsMap.put("timestamp", String.valueOf(timestamp));
        paramsMap.put("token", Globe.usertoken);
        paramsMap.put("sign", HttpUrlConstance.getSignToken(paramsMap));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(pages, "stream/listmore"), paramsMap, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                Logger.json(result);
                Recommend recommend = GsonUtil.getGson().fromJson(result, Recommend.class);
                // Success needs status 0 and a non-empty item list. Any other reply, including an
                // empty page, goes to the empty or load-more-failure branch.
                if (recommend.getStatus() == 0 && recommend.getData() != null && recommend.getData().getItemlist() != null && !recommend.getData().getItemlist().isEmpty()) {
                    if (refresh) {
                        mRefreshLayout.finishRefresh(true);
                        // A refresh replaces the whole list and jumps back to the top, so the new
                        // first page is visible.
                        mAdapter.setNewData(recommend.getData().getItemlist());
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        // If the server reports a lower page than requested, the items are not
                        // added and load-more is ended. For example, requesting page 4 and getting
                        // page 3 back ends the list; getting page 4 back appends.
                        if (recommend.getData().getPage() < pages) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.addData(recommend.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    // 0 is the content status; a refresh with data also leaves the empty or error view
                    if (mStatusView.getViewStatus() != 0) {
                        mStatusView.showContent();
                    }
                } else {
                    if (loadMore) {
                        // The failed page is undone. For example, if page 5 gave no items, mPage
                        // goes back to 4, so the next scroll asks for page 5 again.
                        mPage = pages - 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        if (refresh) {
                            // A refresh that returns nothing still finishes as a success, then the
                            // empty view replaces the list.
                            mRefreshLayout.finishRefresh(true);
                        }
                        mStatusView.showEmpty();
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed refresh only stops the spinner and keeps the current list. Only the
                // first load or a retry shows the error view, whose retry button reloads mPage.
                if (refresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (loadMore) {
                    mPage = pages - 1;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestNoNet(String code, String handlerMsg) {
                if (refresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (loadMore) {
                    mPage = pages - 1;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showError();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_home_recommend;
    }

    @Override
    public void processClick(View v) {

    }
}
