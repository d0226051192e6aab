/*
 * Shows a paged list of users tied to the user id passed in the launching intent, and lets each
 * row follow its user. initData reads the id and loads page 1. Pull-to-refresh, load-more and the
 * status view's retry all call getData, which shares mPage with those listeners and uses its two
 * flags to send each response to the refresh header, the load-more footer or the status view.
 * Tapping a row opens that user's community page. A child click stores the row in mPosition and
 * calls subscribe, whose success marks that row as subscribed and redraws it.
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
 * 说明：关注会员列表
 */
public class CommunitySubscribeUsersActivity extends BaseActivity {

    private ImageView mBackIv;
    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private CommunitySubscribeUsersAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    /**
     * One Gson instance parses every list response in getData.
     */
    private Gson mGson = new Gson();

    private String mUserId;
    /**
     * Page most recently requested. initData and refresh set it to 1, load-more raises it, and it
     * is lowered again when a load-more request fails or finds no network.
     */
    private int mPage;
    /**
     * Row whose child view was last clicked; subscribe's success handler reads it when the
     * response arrives to pick the row to update.
     */
    private int mPosition;

    /**
     * Starts this screen; the user id travels under the extra key "id", which initData reads back.
     */
    public static void toActivity(Context context, String userId) {
        Intent intent = new Intent(context, CommunitySubscribeUsersActivity.class);
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {

        mBackIv = (ImageView) findViewById(R.id.back_btn);
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);

        mLoadingDialog = new LoadingDialog(this);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were turned off on the item animator just above, so notifyItemChanged
        // in subscribe redraws a row in place without the cross-fade.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunitySubscribeUsersAdapter(R.layout.item_community_subscribe_users);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {

        mBackIv.setOnClickListener(v -> finish());
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reissues the plain load for the current mPage with both flags false, so
                // its result is shown through the status view.
                getData(false, false, mPage);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets mPage to 1 before the request, so later load-more calls count up
                // from the first page again.
                getData(true, false, mPage = 1);
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increments mPage, so the request asks for the next page; a failed or offline
                // response decrements it back.
                getData(false, true, ++mPage);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunitySubscribeUsers.DataBean.ItemlistBean bean = mAdapter.getData().get(position);
                CommunityUserCenterActivity.toActivity(CommunitySubscribeUsersActivity.this, bean.getUser_id());
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is saved before the request because subscribe's callback has no other
                // way to know which row to update.
                mPosition = position;
                CommunitySubscribeUsers.DataBean.ItemlistBean bean = mAdapter.getData().get(position);
                subscribe(bean.getUser_id());
            }
        });
    }

    @Override
    public void initData() {

        // User id from toActivity; it is sent as user_id with every list request.
        mUserId = getIntent().getStringExtra("id");

        mPage = 1;
        getData(false, false, mPage);
    }

    /**
     * 说明：获取关注用户列表
     */
    private void getData(boolean isRefresh, boolean isLoadMore, int page) {

        // The flags pick one of three modes: isRefresh replaces the list, isLoadMore appends a
        // page, and both false means the first load or a retry, which also appends. Parameters are
        // token, a timestamp in seconds and user_id; the signature is computed over those three
        // and only then added as sign, so it does not cover itself.
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("user_id", mUserId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        // The page number goes to the URL builder rather than into the form parameters.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(page, "circle/subscribeusers"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String alldata) throws Exception {

                CommunitySubscribeUsers users = mGson.fromJson(alldata, CommunitySubscribeUsers.class);
                // A response counts as data only with status 0 and a non-empty item list; anything
                // else, including an empty page, falls to the else branch.
                if (users.getStatus() == 0 && users.getData() != null && users.getData().getItemlist() != null && !users.getData().getItemlist().isEmpty()) {
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(true);
                        mAdapter.setNewData(users.getData().getItemlist());
                        // Scrolls back to the top because the replaced list may be shorter than
                        // what was shown.
                        mRecyclerView.scrollToPosition(0);
                        if (mStatusView.getViewStatus() != 0) {
                            mStatusView.showContent();
                        }
                    } else {
                        // If the server reports a page number lower than mPage, the request ran
                        // past the end. For example, asking for page 4 and getting page 3 back
                        // ends load-more, and those items are not appended.
                        if (users.getData().getPage() < mPage) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.addData(users.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                        // 0：当前显示内容
                        if (mStatusView.getViewStatus() != 0) {
                            mStatusView.showContent();
                        }
                    }
                } else {
                    // On an empty or non-zero-status reply, load-more shows the footer's failure
                    // state, while the first load, a retry or a refresh shows the empty view.
                    if (isLoadMore) {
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

                // On network failure, refresh only closes its header as failed and keeps the
                // current list. Load-more undoes its page increment so the next attempt asks for
                // the same page, and the first load shows the error view.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    if (isLoadMore) {
                        mPage--;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        mStatusView.showError();
                    }
                }
            }

            @Override
            public void requestNoNet(String url, String alldata) {

                // Same handling as a failure, except the first load shows the no-network view.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    if (isLoadMore) {
                        mPage--;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        mStatusView.showNoNetwork();
                    }
                }
            }
        });
    }

    /**
     * 说明：关注用户
     */
    private void subscribe(String userId) {

        // The loading dialog stays up until one of the three callbacks dismisses it; parameters
        // are signed the same way as in getData.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        // Here user_id is the clicked row's user, not mUserId.
        params.put("user_id", userId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/subscribe"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String alldata) throws Exception {

                mLoadingDialog.dismiss();
                JSONObject object = new JSONObject(alldata);
                int status = object.getInt("status");
                if (status == 0) {
                    ToastUtils.showLongToast(CommunitySubscribeUsersActivity.this, "关注成功");
                    // Changes the row's bean in place, setting is_subscribe to 1, then redraws
                    // just that row.
                    CommunitySubscribeUsers.DataBean.ItemlistBean bean = mAdapter.getData().get(mPosition);
                    bean.setIs_subscribe(1);
                    mAdapter.notifyItemChanged(mPosition);
                } else {
                    // A non-zero status gets the same failure toast as a network error.
                    ToastUtils.showLongToast(CommunitySubscribeUsersActivity.this, "关注失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunitySubscribeUsersActivity.this, "关注失败");
            }

            @Override
            public void requestNoNet(String url, String alldata) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunitySubscribeUsersActivity.this, "关注失败");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_subscribe_users;
    }

    @Override
    public void processClick(View v) { }
}
