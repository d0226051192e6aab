/*
 * Shows a paged feed of community posts in a RecyclerView inside a pull-to-refresh layout, with a
 * status view for loading, empty, error and no-network states. The first load, pull refresh,
 * retry, login and load-more all go through getPosts. Its flags choose which widget to finish and
 * whether rows are replaced or appended. Taps on rows and their child views open other screens or
 * send signed like, cancel and subscribe requests, changing the row at once. mPosition remembers
 * the last tapped row so EventBus events from the detail screen can patch it. While scrolling,
 * Glide loading is paused and the parent CommunityFragment is asked to hide its button.
 */
package com.evvara.yola.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityPosterAdapter;
import com.evvara.yola.event.CommunityCommentSizeChangeEvent;
import com.evvara.yola.event.CommunityPostDeleteEvent;
import com.evvara.yola.event.CommunityPosterLikeEvent;
import com.evvara.yola.event.CommunityUserSubscribeEvent;
import com.evvara.yola.event.LoginSuccessEvent;
import com.evvara.yola.fragment.ShareFragment;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CommunityPoster;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.AntiShakeUtils;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.goodview.GoodView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 帖子页 (最新 ,推荐...)
 */
public class CommunityPosterFragment extends Fragment {

    /**
     * Index of the row tapped last. The subscribe reply and the like and comment events write to
     * this row.
     */
    private int mPosition;
    /**
     * Set when a detail screen is opened from a row and cleared in onStart, so only events that
     * arrive while that screen is in front are applied.
     */
    private boolean mDetailOpened;
    /**
     * Last page loaded. Load-more asks for mPage + 1 and advances mPage only when that page
     * actually returns rows.
     */
    private int mPage;
    /**
     * Stays null when this fragment has no parent fragment, and the scroll listener then skips
     * hiding the button.
     */
    private CommunityFragment mCommunityFragment;

    private LoadingDialog mLoadingDialog;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MultipleStatusView mStatusView;

    //帖子列表的适配器
    private CommunityPosterAdapter mAdapter;
    //解析帖子数据
    private Gson mGson = new Gson();
    //点赞的动画
    private GoodView mGoodView;

    /**
     * The flag is only stored in the arguments; nothing in this class reads it.
     */
    public static CommunityPosterFragment newInstance(int flag) {
        CommunityPosterFragment fragment = new CommunityPosterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_latest, container, false);
        initView(view);
        // Registration is tied to the view's life and undone in onDestroyView. EventBus throws if
        // an already registered subscriber registers again, so the pair must stay matched.
        EventBus.getDefault().register(this);
        return view;
    }

    //view's 点击事件的id
    //R.id.comment_layout --- 跳到评论
    //R.id.head_iv --- 跳到用户中心
    //R.id.name_tv
    //R.id.image_iv1  --- 图片一
    //R.id.image_iv2  --- 图片二
    //R.id.image_iv3  --- 图片三
    //R.id.like_layout  --- 喜欢的事件
    //R.id.share_layout --- 分享的事件
    //R.id.subscribe_tv --- 关注的事件
    //R.id.topic_layout  --- 跳到话题详情
    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mStatusView = view.findViewById(R.id.status_view);
        mLoadingDialog = new LoadingDialog(getContext());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; rows arrive from getPosts.
        mRecyclerView.setAdapter(mAdapter = new CommunityPosterAdapter(null));

        if (getParentFragment() != null) {
            // The parent is cast directly, so this requires the parent fragment to be a
            // CommunityFragment.
            mCommunityFragment = (CommunityFragment) getParentFragment();
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //recyclerView在滑动的过程中 ,图片的加载和暂停加载的控制(优化滑动)
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Image loads paused during a drag or fling resume once the list comes to
                        // rest.
                        Glide.with(getContext()).resumeRequests(); //当屏幕停止滚动，加载图片
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //拖动
                    case RecyclerView.SCROLL_STATE_SETTLING: //"触摸后自由滚动""
                        // Both dragging and settling pause Glide, and each change into these
                        // states also pushes back the parent's one-second reshow timer.
                        Glide.with(getContext()).pauseRequests(); //当屏幕滚动时停止加载图片
                        if (mCommunityFragment != null) {
                            mCommunityFragment.hideFloatImage();
                        }
                        break;
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // mPage is reset to 1 inside the argument, before the request starts.
                getPosts(true, false, mPage = 1);
            }
        });
        //recyclerView的加载更多的监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getPosts(false, true, mPage + 1));
        //recyclerView的item的点击监听
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            mPosition = position;
            CommunityPoster.DataBean.ItemlistBean poster = mAdapter.getData().get(position);
            // Lets posterLike apply the like state the detail screen reports back.
            mDetailOpened = true;
            CommunityPostDetailActivity.toActivity(getContext(), poster.getPosts_id());
        });
        //一个放大点赞的效果.(其实就是一个动画而已)
        mGoodView = new GoodView(getContext());
        mGoodView.setImage(R.drawable.ic_liked);
        //当recyclerView的item的内控件被点击的时候的监听(主要是内部的点赞,分享,喝关注等....)
        mAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            // Repeated taps on the same child view in quick succession are dropped.
            if (AntiShakeUtils.isInvalidClick(childView)) {
                return;
            }
            mPosition = position;
            CommunityPoster.DataBean.ItemlistBean poster = mAdapter.getData().get(position);
            switch (childView.getId()) {
                case R.id.comment_layout:
                    mDetailOpened = true;
                    CommunityPostDetailActivity.toActivity(getContext(), poster.getPosts_id());
                    break;
                case R.id.head_iv:
                case R.id.name_tv:
                    CommunityUserCenterActivity.toActivity(getContext(), poster.getUser_id());
                    break;
                case R.id.image_iv1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The transition name is the image index, the same number passed to the
                        // preview as the start position.
                        childView.setTransitionName("0");
                    }
                    imagePreview(poster.getImages(), 0, childView); //图片手势拖动
                    break;
                case R.id.image_iv2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        childView.setTransitionName("1");
                    }
                    imagePreview(poster.getImages(), 1, childView);
                    break;
                case R.id.image_iv3:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        childView.setTransitionName("2");
                    }
                    imagePreview(poster.getImages(), 2, childView);
                    break;
                case R.id.like_layout: //点赞,
                    // Example: zan_total "12" with is_zan 1 becomes is_zan 0 and "11", then the
                    // cancel request is sent; with is_zan 0 it becomes 1 and "13", then the like
                    // request is sent. parseInt throws on a non-numeric count.
                    int likeTotal = Integer.parseInt(poster.getZan_total());
                    if (poster.getIs_zan() == 1) {
                        poster.setIs_zan(0);
                        poster.setZan_total(String.valueOf(likeTotal - 1));
                        mAdapter.notifyDataSetChanged();
                        cancelLike(Integer.parseInt(poster.getPosts_id()));
                    } else {
                        // Requires the like layout to be a ViewGroup whose first child is the
                        // icon; GoodView plays its enlarging icon over that child.
                        ViewGroup viewGroup = (ViewGroup) childView;
                        View v = viewGroup.getChildAt(0);
                        mGoodView.show(v);
                        poster.setIs_zan(1);
                        poster.setZan_total(String.valueOf(likeTotal + 1));
                        mAdapter.notifyDataSetChanged();
                        //点赞的请求
                        like(Integer.parseInt(poster.getPosts_id()));
                    }
                    break;
                case R.id.share_layout: //分享
                    showShare(poster);
                    break;
                case R.id.subscribe_tv:  //关注
                    subscribe(poster.getUser_id());//关注的接口调用
                    break;
                case R.id.topic_layout:  //话题的跳转
                    CommunityTopicDetailActivity.toActivity(getContext(), poster.getTopic_id());
                    break;
            }
        });
        //图片点击后的共享元素映射
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    sharedElements.put("0", (ImageView) mAdapter.getViewByPosition(0, R.id.image_iv1));
                }
            });
        }
        //加载状态布局的重试
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries page mPage, which stays 1 until a load-more succeeds, so a failed first
                // load retries page 1.
                mStatusView.showLoading();
                getPosts(false, false, mPage);
            }
        });
        mStatusView.showLoading();
        // Initial load: neither refresh nor load-more, so the status view shows the result and
        // rows are appended to the empty adapter.
        getPosts(false, false, mPage = 1);
    }

    //分享的个分享框
    private void showShare(CommunityPoster.DataBean.ItemlistBean poster) {
        // The share dialog takes the post's title and content as its title and description.
        ShareFragment.ShareBean shareBean = new ShareFragment.ShareBean();
        shareBean.setTitle(poster.getPosts_title());
        shareBean.setDescription(poster.getPosts_content());
        shareBean.setWebUrl("http://sharesdk.cn");
        ShareFragment shareFragment = ShareFragment.newInstance(shareBean);
        shareFragment.show(getChildFragmentManager(), "share");
    }

    //如果有图片,图片的手势拖动放大预览
    private void imagePreview(List<CommunityPoster.DataBean.ItemlistBean.ImagesBean> images, int position, View v) {
        // All image URLs of the post are passed along, and position picks the one the preview
        // opens on.
        ArrayList<String> urls = new ArrayList<>();
        for (CommunityPoster.DataBean.ItemlistBean.ImagesBean image : images)
            urls.add(image.getPic_url());
        ImagePreViewActivity.toActivity(getActivity(), urls, position);
    }

    /**
     * Reloads page 1 as a refresh, replacing the rows, without moving the list or running the
     * header animation.
     */
    public void refresh() {
        mPage = 1;
        getPosts(true, false, mPage);
    }

    /**
     * Scrolls to the top, then plays the header animation with no delay over 400 ms. Because
     * animationOnly is false, it also fires onRefresh, which reloads page 1.
     */
    public void autoRefresh() {
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh(0, 400, 1.0f, false);
    }

    /**
     * 请求帖子列表
     * @param refresh  是否为下拉刷新
     * @param loadMore 是否为加载更多
     * @param page  当前的页
     */
    private void getPosts(final boolean refresh, final boolean loadMore, final int page) {
        // Timestamp in seconds. The sign is computed over the map before "sign" is put in, so it
        // covers token and timestamp but not itself.
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timeStamp));
        map.put("sign", HttpUrlConstance.getSignToken(map));
        // The page number goes into the URL through getPageUrl, not into the signed form.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(page,"circle/posts"), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                CommunityPoster poster = mGson.fromJson(result, CommunityPoster.class);
                // Success needs status 0 and a non-empty item list. An empty page falls to the
                // else branch like a server error.
                if (poster.getStatus() == 0 && poster.getData() != null && poster.getData().getItemlist() != null && !poster.getData().getItemlist().isEmpty()) {
                    if (refresh) {
                        mRefreshLayout.finishRefresh(true);
                        mAdapter.setNewData(poster.getData().getItemlist());
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        // Example: load-more asks for page 4 and the reply reports page 3, so the
                        // list is marked as ended and mPage stays 3. On the first load both are 1
                        // and the rows are appended.
                        if (poster.getData().getPage() < page){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mPage = page;
                            mAdapter.addData(poster.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    //0 为内容状态
                    if (mStatusView.getViewStatus() != 0){
                        mStatusView.showContent();
                    }
                }else {
                    // Load-more marks a failure, not an end, so the footer lets the user try
                    // again. A first load or refresh shows the empty view in place of the list.
                    if (loadMore){
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }else {
                        if (refresh){
                            mRefreshLayout.finishRefresh(true);
                        }
                        mStatusView.showEmpty();
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed refresh closes the header as failed and keeps the current rows. A
                // failed load-more marks the footer, and a failed first load shows the error view
                // with its retry.
                if (refresh){
                    mRefreshLayout.finishRefresh(false);
                }else {
                    if (loadMore){
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }else {
                        mStatusView.showError();
                    }
                }
            }

            @Override
            public void requestNoNet(String code, String msg) {
                if (refresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    if (loadMore) {
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        // Same branching as a failure, but the first load shows the no-network
                        // view.
                        mStatusView.showNoNetwork();
                    }
                }
            }
        });
    }

    //点赞的接口
    private void like(int poster_id) {
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timeStamp));
        // posts_id is put in before signing, so the sign covers the post id as well.
        map.put("posts_id", poster_id + "");
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/addzan"), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The like or cancel reply only has its status read. The local like state has
                // already been changed; a failed like reverts it.
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") != 0) {
                    revertLike(poster_id);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                revertLike(poster_id);
            }

            @Override
            public void requestNoNet(String code, String msg) {
                revertLike(poster_id);
            }
        });
    }

    private void revertLike(int poster_id) {
        ToastUtils.showLongToast(getContext(), "点赞失败");
        // The adapter looks the row up by post id, not by position, and undoes the like on it.
        mAdapter.revertLike(String.valueOf(poster_id));
    }

    //取消点赞的接口
    private void cancelLike(int poster_id) {
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timeStamp));
        map.put("posts_id", poster_id + "");
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/cancelzan"), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.getInt("status");
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed cancel only shows a toast, and the row keeps the unliked state set on
                // tap.
                ToastUtils.showLongToast(getContext(), "取消失败");
            }

            @Override
            public void requestNoNet(String code, String msg) {
                ToastUtils.showLongToast(getContext(), "取消失败");
            }
        });
    }

    private void subscribe(String userId) {
        // The loading dialog stays up until one of the three callbacks dismisses it.
        mLoadingDialog.show();
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timeStamp));
        map.put("user_id", userId);
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/subscribe"), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0) {
                    ToastUtils.showLongToast(getContext(), "关注成功");
                    // The row at mPosition, the one tapped, is marked subscribed and redrawn. An
                    // event is then posted for other subscribers.
                    mAdapter.getData().get(mPosition).setIs_subscribe(1);
                    mAdapter.notifyItemChanged(mPosition);
                    EventBus.getDefault().post(new CommunityUserSubscribeEvent());
                } else {
                    ToastUtils.showLongToast(getContext(), "关注失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(getContext(), "关注失败");
            }

            @Override
            public void requestNoNet(String code, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(getContext(), "关注失败");
            }
        });
    }

    /**
     * Like and comment events from the detail screen update the row opened last, as held in
     * mPosition. Like events from detail screens opened elsewhere are ignored.
     */
    @Subscribe()
    public void posterLike(final CommunityPosterLikeEvent event) {
        // The size check covers a list that has shrunk since the row was tapped.
        if (!mDetailOpened || mPosition >= mAdapter.getData().size()) {
            return;
        }
        mAdapter.getData().get(mPosition).setIs_zan(event.getIs_zan());
        mAdapter.getData().get(mPosition).setZan_total(event.getZan_total());
        mAdapter.notifyItemChanged(mPosition);
    }

    @Subscribe()
    public void posterDelete(final CommunityPostDeleteEvent event) {
        // This removes the row of the deleted post, if this list holds it.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // TextUtils.equals treats two nulls as equal; only the first matching row is removed.
            if (TextUtils.equals(mAdapter.getData().get(i).getPosts_id(), event.getPosts_id())) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    @Subscribe()
    public void commentDelete(final CommunityCommentSizeChangeEvent event) {
        // The comment count reported by the detail screen is written to the row tapped last.
        mAdapter.getData().get(mPosition).setComment_total(String.valueOf(event.getCommentSize()));
        mAdapter.notifyItemChanged(mPosition);
    }

    @Subscribe()
    public void loginSuccess(final LoginSuccessEvent event) {
        // After login the feed is reloaded from page 1 as a refresh, so the request carries the
        // current Globe.usertoken.
        mPage = 1;
        getPosts(true, false, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs when the detail screen closes and this list comes back, so later like events are
        // ignored until a row opens detail again.
        mDetailOpened = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
