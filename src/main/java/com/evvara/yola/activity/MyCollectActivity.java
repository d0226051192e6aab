/*
 * Shows the user's collected news as a paged list with pull-to-refresh, load-more, a retry view,
 * tap to open a row and long-press to remove one. Every load goes through getNewsList. Its two
 * flags pick how the reply is shown: refresh replaces the list, load-more appends or ends paging,
 * and the first load or a retry reports problems through the status view. The page counter mPage
 * is shared by all three paths. Removal posts the favourite's id and, on a status of 0, drops the
 * matching row locally instead of reloading.
 */
package com.evvara.yola.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.adapter.NewsCollectAdapter;
import com.evvara.yola.lq.bean.NewsCollect;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.widget.MultipleStatusView;
import com.alvorio.lib_base.view.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 收藏
 */
public class MyCollectActivity extends BaseActivity {

    private ImageView mBackBtn;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MultipleStatusView mStatusView;
    /**
     * Holds the rows in memory. Load-more appends to it and removal edits it in place, so its data
     * list decides when the empty view appears.
     */
    private NewsCollectAdapter mAdapter;
    /**
     * mPage is the page last requested. It is reset to 1 for the first load and for refresh, and
     * raised by one before each load-more. mPosition is the adapter index of the row last
     * long-pressed.
     */
    private int mPage,mPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
    }
    @Override
    public void initViews() {
        mBackBtn = findViewById(R.id.back_btn);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mStatusView = findViewById(R.id.status_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new NewsCollectAdapter(R.layout.adapter_news_collect);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations stops rows updated through notify calls from cross-fading.
        // The cast expects a SimpleItemAnimator, as RecyclerView's default animator is.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        int space = DensityUtil.dip2px(this, 10);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the top offset is set, so every row, the first included, gets the gap above
                // it and the last row has none below.
                outRect.top = space;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mStatusView.setEmptyText("暂无收藏");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(v -> finish());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh also passes isLoadMore as true, but getNewsList checks isRefresh first,
                // so the reply replaces the list instead of being appended.
                mPage = 1;
                getNewsList(true, true, mPage);
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter advances before the request and is stepped back if the request
                // fails, so the retry button asks for the same page again.
                mPage ++;
                getNewsList(false, true, mPage);
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The bean is captured now, so the confirm dialog cancels the row that was
                // pressed.
                mPosition  = position;
                NewsCollect.DataBean.ItemlistBean itemlistBean = mAdapter.getData().get(position);
                 new TipDialog(MyCollectActivity.this)
                        .setMsg("确定要删除这项收藏吗?")
                        .setMsgGravity(Gravity.CENTER)
                        .setDialogListener(new TipDialog.DialogListener() {
                            @Override
                            public void onSure() {
                                // The favourite's source id is sent, and cancelCollect uses the
                                // same id to find the row again once the server answers.
                                cancelCollect(itemlistBean.getFavorites_source_id());

                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                 // The long press is consumed, so releasing it doesn't also open the row.
                 return true;

            }
        });


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsCollect.DataBean.ItemlistBean itemlistBean = mAdapter.getData().get(position);
            Intent intent = new Intent(MyCollectActivity.this, NewsActivity.class);
            // NewsActivity reads the news id back from the intent action string, so the int id
            // travels as text; for example, id 57 is sent as "57".
            intent.setAction(itemlistBean.getFavorites_source_id()+"");
            startActivity(intent);
        });

        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry passes neither flag, so it behaves like the first load: problems show on
                // the status view, and a success appends to the list at the current mPage.
                getNewsList(false, false, mPage);
            }
        });
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        mPage = 1;
        // Both flags are false here, so a failed first load shows on the status view instead of
        // the refresh header or load-more footer.
        getNewsList(false, false, mPage);
    }

    private void getNewsList(boolean isRefresh, boolean isLoadMore, int page) {
        long currentTime = System.currentTimeMillis();
        // The timestamp is in whole seconds because integer division drops the milliseconds; for
        // example, 5999 ms becomes 5.
        currentTime = currentTime/1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("news_cateogry_id", "1");
        map.put("timestamp", String.valueOf(currentTime));
        map.put("token", Globe.usertoken);
        // sign is put in after the other three entries, so getSignToken receives a map that
        // already holds all of them.
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_FAVORITE_LIST), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (isRefresh) {
                    // A failed refresh only closes the header in a failed state and keeps the rows
                    // already shown.
                    mRefreshLayout.finishRefresh(false);
                } else if (isLoadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    // The first load and a retry have no rows to fall back on, so the whole screen
                    // switches to the error view.
                    mStatusView.showError();
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                NewsCollect newsCollect = GsonUtil.getGson().fromJson(result, NewsCollect.class);
                // Only status 0 with non-null data counts as success. Anything else fails a
                // load-more and shows the empty view otherwise.
                if (newsCollect.getStatus() == 0 && newsCollect.getData()!=null) {
                    if (isRefresh) {
                        // setNewInstance replaces the whole list with the new page, so a refresh
                        // drops rows that earlier load-mores added.
                        mAdapter.setNewInstance(newsCollect.getData().getItemlist());
                    } else {
                        // The server reports which page it served. A page lower than the one asked
                        // for means paging is over, and the rows are not appended. For example,
                        // asking for page 3 and getting page 2 ends load-more. The same check also
                        // runs on the first load and on a retry.
                        if (newsCollect.getData().getPage()<page) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.addData(newsCollect.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    // A list left empty switches to the empty view, whichever mode requested it.
                    if (mAdapter.getData().isEmpty()) {
                        mStatusView.showEmpty();
                    } else if (mStatusView.getViewStatus() != 0) {
                        mStatusView.showContent();
                    }
                } else if (isLoadMore && !isRefresh) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showEmpty();
                }
                // Any reply that parsed closes the refresh header as successful, even when the
                // status check above failed.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }


            }

            @Override
            public void requestNoNet(String code, String result) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (isLoadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    // Only a first load or a retry without network swaps the screen to the
                    // no-network view. Refresh and load-more handle it like a transport failure.
                    mStatusView.showNoNetwork();
                }
            }

        });
    }

    private void cancelCollect(int new_id) {
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime/1000;
        HashMap<String, String> map = new HashMap<>();
        // The source id goes out under the key news_id, the same key NewsActivity uses with its
        // cancel request.
        map.put("news_id", new_id+"");
        map.put("timestamp", String.valueOf(currentTime));
        map.put("token", Globe.usertoken);
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_FAVORITE_CANCEL), map, new OkHttpRequestUtil.DataCallBack() {
            // Transport failures and a missing network leave the row and the list untouched, and
            // nothing is shown to the user.
            @Override
            public void requestFailure(Request request, IOException e) {


            }

            @Override
            public void requestSuccess(String result) throws Exception {

                // A refused cancel keeps the row. Otherwise the row of this favourite goes, wherever
                // it now stands.
                if (new JSONObject(result).optInt("status") != 0) return;
                // Only the first row with this id is removed because the loop stops there. If no
                // row matches, the list stays as it is.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getFavorites_source_id() == new_id) {
                        mAdapter.removeAt(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Removing the last row switches to the empty view, and the list is not reloaded
                // from the server.
                if (mAdapter.getData().isEmpty()) {
                    mStatusView.showEmpty();
                }
            }

            @Override
            public void requestNoNet(String code, String result) {


            }

        });
    }

}
