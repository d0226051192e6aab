/*
 * Shows a paged list of live items in a RecyclerView inside a pull-to-refresh layout and a
 * multi-state status view. Every request goes through getData. The initial load, retry and login
 * events call it with both flags false, so loading, empty and error states use the full status
 * view. Pull-to-refresh calls it for page 1, and load-more calls it for the incremented mPage.
 * mPage is shared by these paths: load-more raises it before requesting, its failures lower it
 * again, and a successful refresh sets it. A one-second timer redraws every row while the
 * fragment's user-visible hint is true.
 */
package com.evvara.yola.lq.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evvara.yola.R;
import com.evvara.yola.event.LoginSuccessEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.activity.LiveWebActivity;
import com.evvara.yola.lq.adapter.HomeLiveAdapter;
import com.evvara.yola.lq.bean.HomeLive;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页直播列表
 */
public class HomeLiveFragment extends Fragment {

    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private HomeLiveAdapter mAdapter;

    /**
     * The page the list has reached. It starts at 1, load-more pre-increments it, and a failed
     * load-more steps it back.
     */
    private int mPage;
    /**
     * Created in initView and cancelled and set to null in onDestroyView, so code that touches it
     * checks for null.
     */
    private CountDownTimer mTimer;
    /**
     * Only set when the parent fragment is a MainHomeFragment. Otherwise it stays null and the
     * live-state callback to the parent is skipped.
     */
    private MainHomeFragment mMainHomeFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_live, container, false);
        // Registration happens on every view creation and is undone in onDestroyView, so the
        // loginSuccess subscription lives exactly as long as the view.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mStatusView = view.findViewById(R.id.status_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);

        if(getParentFragment() instanceof MainHomeFragment)
            mMainHomeFragment = (MainHomeFragment) getParentFragment();

        // Change animations are turned off because mTimer calls notifyDataSetChanged every second,
        // and each call would otherwise animate every row.
        if (mRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        int space = DensityUtil.dip2px(getContext(), 15f);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first row gets no top offset, the last row gets a bottom gap instead of a
                // top one, and every other row gets a 15dp top gap. With 3 items: row 0 has top 0,
                // row 1 has top 15dp, row 2 has top 0 and bottom 15dp. A single item only hits the
                // position-0 branch.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                if (position == 0) {
                    outRect.top = 0;
                } else {
                    // Pre-decrement turns the item count into the last index, so with count 3 this
                    // compares the position against 2.
                    if (position == (--count)) {
                        outRect.top = 0;
                        outRect.bottom = space;
                    } else {
                        outRect.top = space;
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new HomeLiveAdapter(R.layout.adapter_home_live);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh asks for page 1 and sets mPage once it is answered. Load-more below
                // increments mPage before requesting.
                getData(true, false, 1);
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A failed load-more steps mPage back so the same page is requested again.
                getData(false, true, ++mPage);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeLive.DataBean.ItemlistBean bean = mAdapter.getData().get(position);
                // A row with status "3" and zhibo_play 0 ignores taps. Every other row opens the
                // web player with its URL and ad id.
                if("3".equals(bean.getZhibo_status()) && bean.getZhibo_play() == 0)
                    return;
                LiveWebActivity.toActivity(getContext(), bean.getZhibo_url(), bean.getAd_id());
            }
        });
        // Retry reloads the current mPage in the full-screen mode, showing the loading view first.
        mStatusView.setOnRetryClickListener(view1 -> {
            getData(false, false, mPage);
        });

        // A duration of Integer.MAX_VALUE ms (about 24.8 days) with a 1000 ms interval makes this
        // tick once a second with no practical end. onTick only redraws rows, so any per-second
        // display change comes from the adapter's binding.
        mTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        };
        // setUserVisibleHint can run before this method creates mTimer, so the visibility already
        // reported is checked here to start the timer.
        if (getUserVisibleHint()) {
            mTimer.start();
        }

        // The first load asks for page 1 in full-screen mode.
        mPage = 1;
        getData(false, false, mPage);
    }

    /**
     * After a login the list is cleared and page 1 is fetched again with the full-screen loading
     * view.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event){
        mPage = 1;
        mAdapter.setNewData(null);
        getData(false, false, mPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Starts or cancels the redraw timer as the fragment becomes visible or hidden. The null check
     * covers calls made before initView or after onDestroyView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mTimer != null){
            if(isVisibleToUser){
                mTimer.start();
            }else{
                mTimer.cancel();
            }
        }
    }

    /**
     * isRefresh and isLoadMore pick how results and errors are shown: the refresh header, the
     * load-more footer, or, when both are false, the status view. Each of the three callbacks
     * branches on the flags in that order.
     */
    private void getData(boolean isRefresh, boolean isLoadMore, int page) {
        if (!isRefresh && !isLoadMore)//非刷新加载更多直接loading
            mStatusView.showLoading();
        // The timestamp is in seconds. sign is computed from the map after token and timestamp are
        // in it, so it has to be the last entry added.
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timeStamp));
        params.put("token", Globe.usertoken);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(page, "zhibo/list"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (isLoadMore) {
                    // Undoes the pre-increment from onLoadMore, so the next load-more asks for the
                    // same page again.
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                HomeLive homeLive = GsonUtil.getGson().fromJson(result, HomeLive.class);
                if (isRefresh) {
                    // Only a refresh writes mPage here, which sets it to the page it requested
                    // (always 1).
                    mPage = page;
                }
                if (homeLive.getStatus() == 0 && homeLive.getData() != null) {
                    if (homeLive.getData().getItemlist() == null || homeLive.getData().getItemlist().isEmpty()) {
                        // An empty answer to a refresh clears the adapter and shows the empty
                        // view. An empty load-more ends paging. An empty initial load only shows
                        // the empty view.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(true);
                            mStatusView.showEmpty();
                            mAdapter.setNewData(null);
                        } else if (isLoadMore) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mStatusView.showEmpty();
                        }
                    } else {
                        // The server's page value below the requested one means the request went
                        // past the last page. For example, asking for page 4 and getting page 3
                        // ends load-more and returns before any data, refresh or status change.
                        if (homeLive.getData().getPage() < page) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        if (isRefresh) {
                            mAdapter.setNewData(homeLive.getData().getItemlist());
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            mAdapter.addData(homeLive.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if(mMainHomeFragment != null){
                            // The first row decides the parent's live indicator: status "1" or "2"
                            // calls setLiving.
                            String status = mAdapter.getData().get(0).getZhibo_status();
                            if("2".equals(status) || "1".equals(status))
                                mMainHomeFragment.setLiving();
                        }
                        // Switches to content only when the status view is not already in state 0.
                        if (mStatusView.getViewStatus() != 0)
                            mStatusView.showContent();
                    }
                } else if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (isLoadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestNoNet(String errorMsg, String ex) {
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
}
