/*
 * Lists the users returned by the "circle/followusers" endpoint for the given user id, with
 * pull-to-refresh, load-more paging and a per-row follow action. initData, the retry button, the
 * refresh listener and the load-more listener all call getData, passing flags that tell it which
 * UI to update. They share mPage, which load-more increments before the request and decrements
 * again when the page comes back empty or fails. Tapping a row opens that user's profile. Tapping
 * a row's child view calls subscribe, which marks the row as followed when the server answers with
 * status 0.
 */
package com.evvara.yola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunitySubscribeUsersAdapter;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CommunitySubscribeUsers;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 粉丝列表
 */
public class CommunityFansUsersActivity extends BaseActivity {
    
    private ImageView mBackIv;
    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private LoadingDialog mLoadingDialog;
    
    
    
    private CommunitySubscribeUsersAdapter mAdapter;
    
    /**
     * Current page, starting at 1. It is reset to 1 by refresh and initData, and retry sends it
     * again unchanged.
     */
    private int mPage;
    
    private Gson mGson = new Gson();

    private String mUserId;
    /**
     * Row whose child view was clicked last. subscribe's callback reads it when the response
     * arrives, so a second click before then changes which row gets updated.
     */
    private int mPosition;
    
    public static void toActivity(Context context, String user_id) {
        Intent intent = new Intent(context, CommunityFansUsersActivity.class);
        // Read back in initData as mUserId and sent as user_id with every page request.
        intent.putExtra("id", user_id);
        context.startActivity(intent);
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_fans_users;
    }

    @Override
    public void initViews() {
        
        mBackIv = findViewById(R.id.back_btn);

        mStatusView = findViewById(R.id.status_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);

        mLoadingDialog = new LoadingDialog(this);


        // Change animations are turned off so that notifyItemChanged after a follow rebinds the
        // row without a cross-fade; the cast assumes the default animator is a SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CommunitySubscribeUsersAdapter(R.layout.item_community_subscribe_users);
        mRecyclerView.setAdapter(mAdapter);
        
    }

    @Override
    public void initListener() {
        mBackIv.setOnClickListener(view -> finish());

        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the current page as a plain load, so the result goes through the
                // non-refresh branch and the status view.
                getData(false, false, mPage);
            }
        });
        
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getData(true, false, mPage);
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request. getData undoes this on an empty page
                // or a failure, so the next load-more asks for the same page again.
                mPage++;
                getData(false, true, mPage);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunitySubscribeUsers.DataBean.ItemlistBean itemlistBean = mAdapter.getData().get(position);
                CommunityUserCenterActivity.toActivity(CommunityFansUsersActivity.this, itemlistBean.getUser_id());
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // The position must be stored before subscribe runs, because the callback uses
                // mPosition and not this local value.
                CommunitySubscribeUsers.DataBean.ItemlistBean itemlistBean = mAdapter.getData().get(position);
                subscribe(itemlistBean.getUser_id());
            }
        });
        
    }

    @Override
    public void initData() {
        mUserId = getIntent().getStringExtra("id");
        mPage = 1;
        getData(false, false, mPage);
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * isRefresh and isLoadMore choose which control to finish. When both are false the call is a
     * first load or a retry, and its outcome is shown in mStatusView.
     */
    private void getData(final boolean isRefresh, final boolean isLoadMore, int page) {
        long timeStapms = System.currentTimeMillis() / 1000;
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("token", Globe.usertoken);
        stringMap.put("timestamp", String.valueOf(timeStapms));
        stringMap.put("user_id", mUserId); // 用户id
        // The signature covers token, timestamp and user_id. The page number goes into the URL
        // through getPageUrl rather than into the signed map.
        String sign = HttpUrlConstance.getSignToken(stringMap);
        stringMap.put("sign", sign);

        String pageUrl = HttpUrlConstance.getPageUrl(page, "circle/followusers");
        OkHttpRequestUtil.okPostFormRequest(pageUrl, stringMap, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String data) throws Exception {
                CommunitySubscribeUsers model = mGson.fromJson(data, CommunitySubscribeUsers.class);
                // A response counts as data only when status is 0 and the item list is non-empty;
                // anything else goes to the empty branch.
                if (model.getStatus() == 0 && model.getData() != null && model.getData().getItemlist() != null && !model.getData().getItemlist().isEmpty()) {
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(true);
                        // Refresh replaces the whole list and scrolls back to the top.
                        mAdapter.setNewData(model.getData().getItemlist());
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        // A reported page lower than mPage ends paging without appending. For
                        // example, if mPage is 3 after load-more and the response reports page 2,
                        // loadMoreEnd is called. A first load or retry also passes through here
                        // and appends to the list.
                        if (model.getData().getPage() < mPage) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.addData(model.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // 0: content status
                        if (mStatusView.getViewStatus() != 0) {
                            mStatusView.showContent();
                        }
                    }
                } else {
                    // An empty load-more rolls mPage back and reports a failure; an empty first
                    // load or refresh shows the empty view.
                    if (isLoadMore) {
                        mPage--;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(true);
                        }
                        mStatusView.showEmpty();
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On a request failure, refresh finishes unsuccessfully, load-more rolls mPage
                // back, and a first load or retry shows the error view.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (isLoadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestNoNet(String code, String desc) {
                // The no-network view is shown only for a first load or retry; refresh and
                // load-more handle it as in requestFailure.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (isLoadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showNoNetwork();
                }
            }
        });
    }
    
    
    // 关注
    private void subscribe(String user_id) {
        // The dialog is shown before the request and dismissed in each of the three callbacks.
        mLoadingDialog.show();
        long timeStapms = System.currentTimeMillis() / 1000;
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("token", Globe.usertoken);
        stringMap.put("timestamp", String.valueOf(timeStapms));
        stringMap.put("user_id", user_id);
        String sign = HttpUrlConstance.getSignToken(stringMap);
        stringMap.put("sign", sign);

        String url = HttpUrlConstance.getComptleUrl("circle/subscribe");
        OkHttpRequestUtil.okPostFormRequest(url, stringMap, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String data) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(data);
                int status = jsonObject.getInt("status");
                // Only status 0 changes the data: is_subscribe becomes 1 on the item at mPosition,
                // and only that row is redrawn. Any other status just shows the failure toast.
                if (status == 0) {
                    ToastUtils.showLongToast(CommunityFansUsersActivity.this, "关注成功");

                    CommunitySubscribeUsers.DataBean.ItemlistBean itemlistBean = mAdapter.getData().get(mPosition);
                    itemlistBean.setIs_subscribe(1);
                    mAdapter.notifyItemChanged(mPosition);

                } else {
                    ToastUtils.showLongToast(CommunityFansUsersActivity.this, "关注失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityFansUsersActivity.this, "关注失败");
            }

            @Override
            public void requestNoNet(String code, String desc) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityFansUsersActivity.this, "关注失败");
            }
        });
    }
    
    
    
}
