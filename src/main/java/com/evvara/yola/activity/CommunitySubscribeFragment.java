/*
 * Shows the subscription tab of the community screen. A list header holds the user's topics, six
 * to a ViewPager page, and below it is a paged list of posts fetched with type "subscribe". Each
 * request builds a form map of token and a timestamp in seconds, adds a sign computed from that
 * map, and posts it through OkHttpRequestUtil with a callback that updates the views. mPage is
 * shared by refresh, load-more and retry. Events from other screens trigger reloads, and mPosition
 * with mDetailOpened apply a like change made on a detail screen back to the row that opened it.
 */
package com.evvara.yola.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.evvara.lib_common.component.magicindicator.MagicIndicator;
import com.evvara.lib_common.component.magicindicator.ViewPagerHelper;
import com.evvara.lib_common.component.magicindicator.buildins.circlenavigator.CircleNavigator;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityPosterAdapter;
import com.evvara.yola.event.CommunityPostDeleteEvent;
import com.evvara.yola.event.CommunityPosterLikeEvent;
import com.evvara.yola.event.CommunityUserSubscribeEvent;
import com.evvara.yola.event.LoginSuccessEvent;
import com.evvara.yola.event.TopicSubscribeEvent;
import com.evvara.yola.fragment.ShareFragment;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CommunityPoster;
import com.evvara.yola.model.CommunityTopicMine;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.AntiShakeUtils;
import com.evvara.lib_common.util.DensityUtil;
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

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CommunitySubscribeFragment extends Fragment {

    /**
     * One parser instance is reused for both the topic and the post responses.
     */
    private Gson mGson = new Gson();

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private CommunityPosterAdapter mAdapter;
    private MultipleStatusView mPostStatusView;

    private ShadowLayout mShadowLayout;
    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    private TextView mTopicTagTv;
    private TextView mPostTagTv;

    /**
     * Page number of the last post request. A refresh sets it to 1 and load-more increments it
     * before the request. Failure paths step it back, so the next scroll asks for the same page
     * again: if loading page 3 fails, mPage returns to 2 and the next attempt requests 3.
     */
    private int mPage;
    /**
     * Set only when this fragment is nested in a parent, and the cast requires that parent to be a
     * CommunityFragment.
     */
    private CommunityFragment mCommunityFragment;
    /**
     * Shown only while a subscribe request is in flight, and dismissed by every one of its
     * callbacks.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Index into the adapter data of the row last clicked, by item or child view. posterLike and
     * the subscribe callback read it later.
     */
    private int mPosition;
    /**
     * Set when a post detail is opened from this list and cleared in onStart when the fragment
     * becomes visible again, so it is true while that detail screen is in front.
     */
    private boolean mDetailOpened;
    /**
     * Lives in the list header and is shown or hidden by the adapter observer according to whether
     * any posts are loaded.
     */
    private ConstraintLayout mEmptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is passed only for layout params; the view is returned, not attached.
        View view = inflater.inflate(R.layout.fragment_community_subscribe, container, false);
        initView(view);
        /*向EventBus中订阅消息*/
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe
    public void posterDelete(CommunityPostDeleteEvent event) {
        getTopic();
        mPage = 1;
        getPosts(true, false, mPage);
    }

    @Subscribe
    public void topicSubscribe(TopicSubscribeEvent event) {
        getTopic();
    }

    @Subscribe
    public void userSubscribe(CommunityUserSubscribeEvent event) {
        mPage = 1;
        getPosts(true, false, mPage);
    }

    @Subscribe
    public void posterLike(CommunityPosterLikeEvent event) {
        // mPosition is the row last clicked, so a like change reported from the detail screen this
        // fragment opened is applied to that row. Events from detail screens opened elsewhere are
        // ignored.
        if (!mDetailOpened || mPosition >= mAdapter.getData().size()) {
            return;
        }
        mAdapter.getData().get(mPosition).setIs_zan(event.getIs_zan());
        mAdapter.getData().get(mPosition).setZan_total(event.getZan_total());
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        mPage = 1;
        getPosts(true, false, mPage);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDetailOpened = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /*注销订阅者*/
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the views, attaches the header to the adapter so it scrolls with the posts, wires
     * every listener, and finally starts the first load of topics and page 1.
     */
    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPostStatusView = view.findViewById(R.id.post_status_view);
        // Inflated with no parent because the adapter attaches it as its header view.
        View headView = getLayoutInflater().inflate(R.layout.layout_community_subscribe_head, null);
        mIndicator = headView.findViewById(R.id.indicator);
        mShadowLayout = headView.findViewById(R.id.shadow_layout);
        mTopicTagTv = headView.findViewById(R.id.topic_tag_tv);
        mPostTagTv = headView.findViewById(R.id.post_tag_tv);
        mViewPager = headView.findViewById(R.id.view_pager);
        mEmptyLayout = headView.findViewById(R.id.empty_layout);
        mRecyclerView.setFocusable(false);
        mLoadingDialog = new LoadingDialog(getContext());

        // 禁止动画
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows come only from setNewData and addData in getPosts.
        mAdapter = new CommunityPosterAdapter(null);
        mAdapter.setHeaderView(headView);
        // Only onChanged is overridden, so the empty layout follows whole-data notifications such
        // as notifyDataSetChanged. Item-range notifications like notifyItemChanged do not update
        // it.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mEmptyLayout.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        if(getParentFragment() != null) {
            mCommunityFragment = (CommunityFragment) getParentFragment();
        }

        // Image loading is paused while the list is dragged or settling and resumed when it stops.
        // Any scroll also hides the parent's floating image when a parent is present.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(CommunitySubscribeFragment.this.getContext()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(CommunitySubscribeFragment.this.getContext()).pauseRequests();
                        if(mCommunityFragment != null) {
                            mCommunityFragment.hideFloatImage();
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh reloads both the topic header and the first page of posts.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTopic();
                mPage = 1;
                getPosts(true, false, mPage);
            }
        });
        // The page is advanced before the request; getPosts steps it back if the page cannot be
        // loaded.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage += 1;
            getPosts(false, true, mPage);
        });
        // The position and flag are recorded before the detail opens, so posterLike can find this
        // row when the detail screen reports a like change.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mPosition = position;
            CommunityPoster.DataBean.ItemlistBean item = mAdapter.getData().get(mPosition);
            mDetailOpened = true;
            CommunityPostDetailActivity.toActivity(getContext(), item.getPosts_id());
        });
        // Created once and reused for the like animation on every row.
        GoodView goodView = new GoodView(getContext());
        goodView.setImage(R.drawable.ic_liked);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Repeated taps on the same view within the anti-shake window are ignored.
            if (!AntiShakeUtils.isInvalidClick(view1)) {
                mPosition = position;
                final CommunityPoster.DataBean.ItemlistBean item = mAdapter.getData().get(mPosition);
                switch (view1.getId()) {
                    case R.id.head_iv:
                    case R.id.name_tv:
                        CommunityUserCenterActivity.toActivity(getContext(), item.getUser_id());
                        break;
                    case R.id.subscribe_tv:
                        subscribe(item.getUser_id());
                        break;
                    case R.id.topic_layout:
                        CommunityTopicDetailActivity.toActivity(getContext(), item.getTopic_id());
                        break;
                    case R.id.comment_layout:
                        mDetailOpened = true;
                        CommunityPostDetailActivity.toActivity(getContext(), item.getPosts_id());
                        break;
                    case R.id.image_iv1:
                        imagePreview(item.getImages(), 0);
                        break;
                    case R.id.image_iv2:
                        imagePreview(item.getImages(), 1);
                        break;
                    case R.id.image_iv3:
                        imagePreview(item.getImages(), 2);
                        break;
                    case R.id.like_layout:
                        // zan_total and posts_id are strings that must parse as integers, or
                        // parseInt throws. The row changes by one and is redrawn before the
                        // request is sent. A failed like is undone; an unlike's outcome does not
                        // change it again.
                        int count = Integer.parseInt(item.getZan_total());
                        if (item.getIs_zan() == 1) {
                            item.setIs_zan(0);
                            --count;
                            item.setZan_total(String.valueOf(count));
                            mAdapter.notifyDataSetChanged();
                            cancelLike(Integer.parseInt(item.getPosts_id()));
                        } else {
                            // The animation is anchored on the first child of like_layout, so that
                            // view must be a ViewGroup.
                            goodView.show(((ViewGroup) view1).getChildAt(0));
                            item.setIs_zan(1);
                            ++count;
                            item.setZan_total(String.valueOf(count));
                            mAdapter.notifyDataSetChanged();
                            like(Integer.parseInt(item.getPosts_id()));
                        }
                        break;
                    case R.id.share_layout:
                        showShare(item);
                        break;
                }
            }
        });

        // Retry reuses the current mPage instead of resetting it, and passes neither refresh nor
        // load-more, so a success goes through the append branch of getPosts.
        mPostStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPostStatusView.showLoading();
                getTopic();
                getPosts(false, false, mPage);
            }
        });

        // First load: the status view shows loading while topics and page 1 of posts are
        // requested.
        mPostStatusView.showLoading();
        getTopic();
        mPage = 1;
        getPosts(false, false, mPage);
    }

    public void autoRefresh() {
        // Scrolls to the top first so the refresh header is reachable. With animationOnly set to
        // false, the refresh listener above runs and reloads topics and posts.
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh(0, 400, 1.0f, false);
    }

    /**
     * Builds the share payload from the post's title and content and shows the share dialog in
     * this fragment's child fragment manager.
     */
    private void showShare(CommunityPoster.DataBean.ItemlistBean item) {
        ShareFragment.ShareBean shareBean = new ShareFragment.ShareBean();
        shareBean.setTitle(item.getPosts_title());
        shareBean.setDescription(item.getPosts_content());
        shareBean.setWebUrl("http://sharesdk.cn");
        ShareFragment shareFragment = ShareFragment.newInstance(shareBean);
        shareFragment.show(getChildFragmentManager(), "share");
    }

    /**
     * Fetches the topics the user follows, or recommended ones, and rebuilds the header pager from
     * them.
     */
    private void getTopic() {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timestamp));
        // The sign is computed before it is put into the map, so it covers only token and
        // timestamp.
        String sign = HttpUrlConstance.getSignToken(map);
        map.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/mytopic"), map, new OkHttpRequestUtil.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                CommunityTopicMine topicMine = mGson.fromJson(result, CommunityTopicMine.class);
                // Only status 0 changes the header; any other status leaves it as it was.
                if (topicMine.getStatus() == 0) {
                    List<CommunityTopicMine.DataBean.TopicsBean> topics = topicMine.getData() != null ? topicMine.getData().getTopics() : null;
                    // With no topics, the topic container and its label are hidden and the pager
                    // is not rebuilt.
                    if (topicMine.getData() == null || topics == null || topics.isEmpty()) {
                        mShadowLayout.setVisibility(View.GONE);
                        mTopicTagTv.setVisibility(View.GONE);
                        return;
                    }
                    mShadowLayout.setVisibility(View.VISIBLE);
                    mTopicTagTv.setVisibility(View.VISIBLE);
                    // An is_recommend of 1 labels the topics as recommended; any other value
                    // labels them as followed topics.
                    if (topicMine.getData().getIs_recommend() == 1) {
                        mTopicTagTv.setText("推荐话题");
                    } else {
                        mTopicTagTv.setText("关注的话题");
                    }
                    // 每页最多6个话题
                    final int count = (int) Math.ceil((topics.size() * 1.0) / 6);
                    // Worked example: 14 topics give count = ceil(14 / 6) = 3. The inner loop
                    // starts at i * 6 and stops after six items, so the pages get indices 0–5,
                    // 6–11 and 12–13.
                    final List<Fragment> fragments = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        ArrayList<CommunityTopicMine.DataBean.TopicsBean> list = new ArrayList<>();
                        for (int j = i * 6; j < topics.size(); j++) {
                            list.add(topics.get(j));
                            if (list.size() == 6) {
                                break;
                            }
                        }
                        fragments.add(CommunityTopicFragment.newInstance(list));
                    }
                    // Each call sets a new adapter whose pages are the fragments built above, and
                    // getCount returns the page count computed from the topic total.
                    mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()){
                        @Override
                        public Fragment getItem(int position) {
                            return fragments.get(position);
                        }
                        @Override
                        public int getCount() {
                            return count;
                        }
                    });
                    // The dot indicator is shown only when there are at least two pages. Its
                    // circle count equals the page count, and the radius and spacing are converted
                    // from dp to pixels.
                    if (count > 1) {
                        final CircleNavigator navigator = new CircleNavigator(getActivity());
                        navigator.setIndicateColor(getResources().getColor(R.color.topic_color));
                        navigator.setCircleColor(getResources().getColor(R.color.topic_bg_color));
                        navigator.setRadius(DensityUtil.dip2px(getActivity(), 3.0f));
                        navigator.setCircleSpacing(DensityUtil.dip2px(getActivity(), 10.0f));
                        navigator.setCircleCount(count);
                        mIndicator.setNavigator(navigator);
                        ViewPagerHelper.bind(mIndicator, mViewPager);
                        mIndicator.setVisibility(View.VISIBLE);
                    } else {
                        mIndicator.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(getActivity(), "请求失败");
            }

            @Override
            public void requestNoNet(String error_heading, String error_messages) {
                ToastUtils.showLongToast(getActivity(), "请检查网络连接");

            }
        });
    }

    /**
     * Loads one page of subscribed posts in one of three modes. Refresh replaces the list.
     * Load-more appends and may end paging. With both flags false (first load and retry), a
     * success takes the append branch, which on the first load fills the empty adapter.
     */
    private void getPosts(final boolean isRefresh, final boolean isLoadMore, int page) {
        if (mPostStatusView.getViewStatus() != 0) {
            mPostStatusView.showLoading();
        }
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timestamp));
        // The type field selects subscribed posts, and it is put in the map before signing so the
        // sign covers it.
        map.put("type", "subscribe");
        String sign = HttpUrlConstance.getSignToken(map);
        map.put("sign", sign);
        // The page number goes into the URL built by getPageUrl, not into the signed form fields.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(page, "circle/posts"), map, new OkHttpRequestUtil.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                CommunityPoster communityPoster = mGson.fromJson(result, CommunityPoster.class);
                // Success needs status 0 and a non-empty item list; an empty page takes the else
                // branch.
                if (communityPoster.getStatus() == 0 && communityPoster.getData() != null && communityPoster.getData().getItemlist() != null && !communityPoster.getData().getItemlist().isEmpty()) {
                    mPostTagTv.setVisibility(View.VISIBLE);
                    // Refresh replaces all rows and scrolls to the top so the first new post is
                    // visible.
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(true);
                        mAdapter.setNewData(communityPoster.getData().getItemlist());
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        // If the server reports a page lower than the one requested, paging ends
                        // and nothing is added. For example, mPage 4 with a returned page of 3
                        // calls loadMoreEnd.
                        if (communityPoster.getData().getPage() < mPage) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.addData(communityPoster.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    if (mPostStatusView.getViewStatus() != 0) {
                        mPostStatusView.showContent();
                    }
                } else {
                    // A failed status or an empty page undoes the load-more increment and marks
                    // the load as failed. In the other modes the list is cleared and the post
                    // label hidden.
                    if (isLoadMore) {
                        mPage -= 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(true);
                        }
                        mAdapter.setNewData(null);
                        mPostTagTv.setVisibility(View.GONE);
                    }
                    if (mPostStatusView.getViewStatus() != 0) {
                        mPostStatusView.showContent();
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    if (isLoadMore) {
                        mPage -= 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        mPostStatusView.showError();
                    }
                }

            }

            @Override
            public void requestNoNet(String error_heading, String error_messages) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    if (isLoadMore) {
                        mPage -= 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        mPostStatusView.showNoNetwork();
                    }
                }

            }
        });
    }

    /**
     * Sends the like after the row has already been updated. A non-zero status, a transport
     * failure or no network hands the post id back to the adapter's revertLike.
     */
    private void like(int postsId) {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timestamp));
        // The id is sent as its decimal string and signed along with the token and timestamp.
        map.put("posts_id", postsId + "");
        String sign = HttpUrlConstance.getSignToken(map);
        map.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/addzan"), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") != 0) {
                    mAdapter.revertLike(String.valueOf(postsId));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mAdapter.revertLike(String.valueOf(postsId));
            }

            @Override
            public void requestNoNet(String error_heading, String error_messages) {
                mAdapter.revertLike(String.valueOf(postsId));
            }
        });
    }

    /**
     * Sends the unlike for a row that was already updated. A transport failure or no network shows
     * a "cancel failed" toast.
     */
    private void cancelLike(int postsId) {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("posts_id", postsId + "");
        String sign = HttpUrlConstance.getSignToken(map);
        map.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/cancelzan"), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.getInt("status");
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(getContext(), "取消失败");
            }

            @Override
            public void requestNoNet(String error_heading, String error_messages) {
                ToastUtils.showLongToast(getContext(), "取消失败");
            }
        });
    }

    /**
     * Follows the post's author. On status 0 the row at mPosition, read when the response arrives,
     * is marked subscribed and only that item is redrawn; other outcomes show a failure toast.
     */
    private void subscribe(String userId) {
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Globe.usertoken);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("user_id", userId);
        String sign = HttpUrlConstance.getSignToken(map);
        map.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/subscribe"), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0) {
                    ToastUtils.showLongToast(getContext(), "关注成功");
                    mAdapter.getData().get(mPosition).setIs_subscribe(1);
                    mAdapter.notifyItemChanged(mPosition);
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
            public void requestNoNet(String error_heading, String error_messages) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(getContext(), "关注失败");
            }
        });
    }

    /**
     * Collects every image URL of the post in order and opens the preview at the tapped index; for
     * example, image_iv3 opens at index 2.
     */
    private void imagePreview(List<CommunityPoster.DataBean.ItemlistBean.ImagesBean> images, int position) {
        ArrayList<String> list = new ArrayList<>();
        for (CommunityPoster.DataBean.ItemlistBean.ImagesBean image : images) {
            list.add(image.getPic_url());
        }
        ImagePreViewActivity.toActivity(getContext(), list, position);
    }
}
