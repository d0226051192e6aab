/*
 * Shows one community user's profile page: a header with avatar, blurred background, counts and a
 * follow toggle, above a paged list of that user's posts. initData reads the user id from the
 * launching Intent and starts two independent signed form POSTs: getData fills the header and
 * getPosts fills the list. The two callbacks share the MultipleStatusView, so whichever responds
 * first can switch it from loading to content, error or empty. Like and follow taps change the UI
 * first or after the server replies, and keep the fields mPage, mPosition and mFansNum in step
 * with what is shown. An EventBus subscription, registered in initListener and unregistered in
 * onDestroy, removes posts deleted elsewhere.
 */
package com.evvara.yola.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityPosterAdapter;
import com.evvara.yola.event.CommunityPostDeleteEvent;
import com.evvara.yola.event.CommunityUserSubscribeEvent;
import com.evvara.yola.fragment.ShareFragment;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CommunityPoster;
import com.evvara.yola.model.CommunityUserCenter;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.AntiShakeUtils;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.MultipleStatusView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.goodview.GoodView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CommunityUserCenterActivity extends BaseActivity {

    /**
     * Acts as the follow toggle; its selected state records whether the viewer follows this user
     * and decides which request a tap sends.
     */
    private TextView mSubscribeTv;

    private LinearLayout mFansLayout;
    private LoadingDialog mLoadingDialog;

    private ImageView mBackIv;
    private ImageView mBgIv;
    private ImageView mHeadIv;

    private TextView mTopNameTv;
    private TextView mNameTv;

    private TextView mSubscribeSizeTv;
    private TextView mFansSizeTv;
    private TextView mLikeSizeTv;
    private TextView mPostSizeTv;

    private RecyclerView mRecyclerView;
    private MultipleStatusView mStatusView;
    private ConstraintLayout mTitleLayout;
    private SmartRefreshLayout mRefreshLayout;

    private CommunityPosterAdapter mAdapter;

    private NestedScrollView mScrollView;
    private LinearLayout mSubscribeLayout;

    /**
     * Set in initData to a whole-number string and sent as user_id by the header, posts, follow
     * and unfollow requests.
     */
    private String mUserId;
    /**
     * Local copy of the follower count, so a successful follow or unfollow can update the label by
     * one without refetching the header.
     */
    private int mFansNum;

    /**
     * Page last requested for the post list; load-more raises it before the call and each failed
     * load-more lowers it back.
     */
    private int mPage;
    /**
     * Index of the row most recently tapped; the like branch uses it to redraw that row.
     */
    private int mPosition;

    private Gson mGson=new Gson();

    /**
     * True until the first empty or failed post response, so the adapter's empty view is inflated
     * and attached only once.
     */
    private boolean mFirst;


    /**
     * Makes the status bar transparent right after creation, so the header image can sit under it
     * until the scroll listener changes the bar mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
    }

    /**
     * Passes the user id under the extra key "id", which initData reads back; the id must be a
     * numeric string or initData will throw.
     */
    public static void toActivity(Context context, String userId) {
        Intent intent = new Intent(context, CommunityUserCenterActivity.class);
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_user_center;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initViews() {
        mStatusView = findViewById(R.id.status_view);

        mBackIv = findViewById(R.id.back_btn);
        mBgIv = findViewById(R.id.bg_iv);
        mTopNameTv = findViewById(R.id.top_name_tv);
        mNameTv = findViewById(R.id.name_tv);
        mHeadIv = findViewById(R.id.head_iv);

        mSubscribeTv = findViewById(R.id.subscribe_tv);

        mSubscribeSizeTv = findViewById(R.id.subscribe_size_tv);
        mFansSizeTv = findViewById(R.id.fans_size_tv);
        mLikeSizeTv = findViewById(R.id.like_size_tv);
        mPostSizeTv = findViewById(R.id.post_size_tv);

        mRecyclerView = findViewById(R.id.recycler_view);
        mScrollView = findViewById(R.id.scroll_view);

        mTitleLayout = findViewById(R.id.title_layout);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mSubscribeLayout = findViewById(R.id.subscribe_layout);
        mFansLayout = findViewById(R.id.fans_layout);

        // The next line casts the item animator to SimpleItemAnimator and turns off change
        // animations, so the notifyItemChanged calls from like taps redraw a row in place without
        // a cross-fade.
        mLoadingDialog = new LoadingDialog(this);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls header and posts together, which is also what drives the
        // title-bar fade.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data; rows arrive through setNewData or addData in getPosts.
        mAdapter = new CommunityPosterAdapter(null);
        mAdapter.setShowSubscribe(false);
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh resets mPage to 1 inside the call and reloads both the header and the
        // first page, in refresh mode so the list is replaced.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPosts(true, false, mPage = 1);
                getData();
            }
        });

        // Advances mPage before the request; getPosts lowers it again if that page fails or comes
        // back empty, so the next attempt asks for the same page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getPosts(false, true, ++mPage);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row is remembered.
            mPosition = position;
            CommunityPostDetailActivity.toActivity(this, mAdapter.getData().get(position).getPosts_id());
        });

        GoodView goodView = new GoodView(this);
        goodView.setImage(R.drawable.ic_liked);

        // Taps that AntiShakeUtils judges invalid are dropped before any state changes, so a
        // double tap cannot toggle a like twice.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            mPosition = position;
            CommunityPoster.DataBean.ItemlistBean bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.comment_layout:
                    CommunityPostDetailActivity.toActivity(this, bean.getPosts_id());
                    break;

                case R.id.image_iv1:
                    imagePreview(bean.getImages(), 0);
                    break;

                case R.id.image_iv2:
                    imagePreview(bean.getImages(), 1);
                    break;
                case R.id.image_iv3:
                    imagePreview(bean.getImages(), 2);
                    break;

                case R.id.like_layout:
                    // The like count is stored as a string and parsed here; a non-numeric value
                    // would throw NumberFormatException.
                    int likeSize = Integer.parseInt(bean.getZan_total());

                    // Likes are optimistic: the row's flag and count flip locally first, then the
                    // request is sent, e.g. a count of "12" becomes "11" on unlike or "13" on
                    // like.
                    if (bean.getIs_zan() == 1) {
                        bean.setIs_zan(0);
                        --likeSize;
                        bean.setZan_total(String.valueOf(likeSize));

                        // mPosition was just set to this row's index, so this redraws the tapped
                        // row.
                        mAdapter.notifyItemChanged(mPosition);

                        // A failed cancel only shows a toast; nothing here restores the row's
                        // liked state.
                        cancelLike(Integer.parseInt(bean.getPosts_id()));

                    } else {
                        // The floating like animation is anchored on the layout's first child.
                        goodView.show(((ViewGroup) view).getChildAt(0));
                        bean.setIs_zan(1);
                        ++likeSize;
                        bean.setZan_total(String.valueOf(likeSize));

                        mAdapter.notifyItemChanged(mPosition);

                        // Calls like(), which undoes this local change through revertLike when the
                        // server status is non-zero or the request fails.
                        like(Integer.parseInt(bean.getPosts_id()));
                    }
                    break;


                case R.id.topic_layout:
                    CommunityTopicDetailActivity.toActivity(this, bean.getTopic_id());
                    break;

                case R.id.share_layout:
                    showShare(bean);
                    break;
            }
        });

        // Retry shows the loading state, clears the list and reloads page 1 in plain mode, which
        // appends to the now empty adapter.
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStatusView.showLoading();
                mAdapter.setNewData(null);
                getPosts(false, false, mPage = 1);
                getData();
            }
        });

        mSubscribeLayout.setOnClickListener(view -> {
            CommunitySubscribeUsersActivity.toActivity(this, mUserId);
        });

        mFansLayout.setOnClickListener(view -> {
            CommunityFansUsersActivity.toActivity(this, mUserId);
        });
    }

    /**
     * Collects each image's URL in order and opens the previewer at the given index; the callers
     * pass 0, 1 or 2 for the three thumbnails.
     */
    private void imagePreview(List<CommunityPoster.DataBean.ItemlistBean.ImagesBean> images, int position) {
        ArrayList<String> list = new ArrayList<>();
        for (CommunityPoster.DataBean.ItemlistBean.ImagesBean bean : images) {
            list.add(bean.getPic_url());
        }
        ImagePreViewActivity.toActivity(this, list, position);
    }

    @Override
    public void initListener() {
        // Registration here pairs with unregistration in onDestroy; posterDelete only receives
        // events while the activity is registered.
        EventBus.getDefault().register(this);

        mBackIv.setOnClickListener((view) -> {
            finish();
        });

        mSubscribeTv.setOnClickListener((view) -> {
            if (AntiShakeUtils.isInvalidClick(mSubscribeTv)) {
                return;
            }

            // The selected state set by getData or by an earlier follow reply decides whether this
            // tap unfollows or follows.
            if (mSubscribeTv.isSelected()) {
                canCelSubscribe(mUserId);
            } else {
                subscribe(mUserId);
            }
        });

        // The fade distance is 100dp converted to pixels; mHeight is declared lower down but is
        // set here, before any scroll event can read it.
        mHeight = DensityUtil.dip2px(this, 100);
        // Fade the title bar from transparent to white while scrolling through the header area
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            ArgbEvaluator mEvaluator = new ArgbEvaluator();

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Progress is the scroll offset over mHeight, capped at 1; e.g. with mHeight
                // 300px, a scrollY of 150 gives 0.5 and 450 gives 1.
                float ratio = Math.min(scrollY * 1.0f / mHeight, 1f);

                // Past the fade distance the bar is fixed: name visible, light status bar, divider
                // background and a dark back icon.
                if (ratio >= 1) {
                    mTopNameTv.setVisibility(View.VISIBLE);
                    StatusBarUtil.setLightMode(CommunityUserCenterActivity.this);
                    mTitleLayout.setBackground(getResources().getDrawable(R.drawable.shape_divider_bottom));
                    mBackIv.setColorFilter(0xff333333);
                } else {
                    StatusBarUtil.setDarkMode(CommunityUserCenterActivity.this);
                    mTopNameTv.setVisibility(View.INVISIBLE);
                    // Blends from 0 (fully transparent) to opaque white, so the bar's alpha grows
                    // with ratio, about half opaque at 0.5.
                    int color = (int) mEvaluator.evaluate(ratio, 0, 0xFFFFFFFF);

                    // The back icon tint moves from white toward the dark grey used once the bar
                    // is solid, so it stays visible on the brightening bar.
                    int alphaColor = (int) mEvaluator.evaluate(ratio, 0xFFFFFFFF, 0xff333333);
                    mBackIv.setColorFilter(alphaColor);

                    mTitleLayout.setBackgroundColor(color);
                }
            }
        });
    }

    /**
     * Scroll distance in pixels over which the title bar fades; set in initListener.
     */
    private int mHeight;

    @Override
    public void initData() {
        mFirst=true;
        mUserId = getIntent().getStringExtra("id");
        // The id may arrive in decimal form, normalize it to an integer string
        double parseDouble = Double.parseDouble(mUserId);
        // For example "25.0" or "25" both become "25"; any fractional part is truncated by the int
        // cast, and a missing or non-numeric extra makes parseDouble throw.
        mUserId = String.valueOf((int) parseDouble);
        mPage = 1;
        // Both requests run asynchronously; showLoading is called right after they are sent, and
        // either callback later replaces that state.
        getPosts(false, false, 1);
        getData();
        mStatusView.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initListener, so no delete events reach the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the thread that posts the event.
     */
    @Subscribe
    public void posterDelete(CommunityPostDeleteEvent bean) {
        // This removes the row of the deleted post, if this list holds it.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(mAdapter.getData().get(i).getPosts_id(), bean.getPosts_id())) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Builds the share payload from the post's title and content; the web URL is the same fixed
     * value for every post.
     */
    private void showShare(CommunityPoster.DataBean.ItemlistBean bean) {
        ShareFragment.ShareBean shareBean = new ShareFragment.ShareBean();
        shareBean.setTitle(bean.getPosts_title());
        shareBean.setDescription(bean.getPosts_content());
        shareBean.setWebUrl("http://sharesdk.cn");
        ShareFragment.newInstance(shareBean).show(getSupportFragmentManager(), "share");
    }

    /**
     * Loads the header for mUserId; the sign is computed from token, timestamp and user_id before
     * being added to the map, so it does not cover itself.
     */
    private void getData() {
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();

        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timeStamp));
        params.put("user_id", mUserId);

        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/userpage"), params, new OkHttpRequestUtil.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                CommunityUserCenter userCenter = mGson.fromJson(result, CommunityUserCenter.class);
                CommunityUserCenter.DataBean dataBean = userCenter.getData();
                // A non-zero status or a missing data block shows the empty state for the whole
                // page, even if posts have loaded.
                if (userCenter.getStatus() == 0 && dataBean != null) {
                    Glide.with(CommunityUserCenterActivity.this).asBitmap().load(dataBean.getUser_avatar()).into(mHeadIv);
                    // The same avatar is loaded again at half-size thumbnail and blurred (radius
                    // 5, sampling 30) for the header background.
                    Glide.with(CommunityUserCenterActivity.this).asBitmap().thumbnail(0.5f).load(dataBean.getUser_avatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 30))).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBgIv.setImageBitmap(resource);
                        }
                    });
                    mTopNameTv.setText(dataBean.getUser_nickname());
                    mNameTv.setText(dataBean.getUser_nickname());
                    mSubscribeSizeTv.setText(String.valueOf(dataBean.getUser_subscribe_num()));
                    mFansSizeTv.setText(String.valueOf(dataBean.getUser_follow_num()));
                    mLikeSizeTv.setText(String.valueOf(dataBean.getUser_zan_num()));
                    mPostSizeTv.setText(dataBean.getUser_posts_num() + "篇");

                    // When the viewed user is the signed-in user the follow button is hidden but
                    // keeps its space (INVISIBLE); otherwise its selected state and label follow
                    // is_subscribe.
                    if (Globe.userModle!=null&&Globe.userModle.getUser_id() == dataBean.getUser_id()) {
                        mSubscribeTv.setVisibility(View.INVISIBLE);
                    } else {
                        mSubscribeTv.setVisibility(View.VISIBLE);
                        boolean selected = dataBean.getIs_subscribe() == 1;
                        mSubscribeTv.setSelected(selected);
                        mSubscribeTv.setText(selected ? "已关注" : "关注+");
                    }
                    // Keeps the server's follower count so follow and unfollow replies can adjust
                    // the label by one.
                    mFansNum = dataBean.getUser_follow_num();
                    // Skips showContent when the view's status already equals 0.
                    if(mStatusView.getViewStatus()!=0){
                        mStatusView.showContent();
                    }
                } else {
                    mStatusView.showEmpty();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mStatusView.showError();
            }

            @Override
            public void requestNoNet(String url, String queryValue) {
                mStatusView.showNoNetwork();
            }
        });
    }

    /**
     * isRefresh replaces the list and ends the pull-to-refresh; isLoadMore appends and drives the
     * load-more footer; with both false the result is appended as a first load. The page goes into
     * the URL, not the signed parameters.
     */
    private void getPosts(final boolean isRefresh, final boolean isLoadMore, int page) {
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();

        params.put("token", Globe.usertoken);
        params.put("type", "userpage");
        params.put("user_id", mUserId);
        params.put("timestamp", String.valueOf(timeStamp));

        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(page, "circle/posts"), params, new OkHttpRequestUtil.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                CommunityPoster poster = mGson.fromJson(result, CommunityPoster.class);

                // Only a zero status with a non-empty item list counts as data; an empty page
                // falls to the else branch like an error.
                if (poster.getStatus() == 0 && poster.getData() != null && poster.getData().getItemlist() != null && !poster.getData().getItemlist().isEmpty()) {
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(true);
                        // Refresh swaps in the new page and scrolls to the top, leaving mPage at
                        // the 1 set by the caller.
                        mAdapter.setNewData(poster.getData().getItemlist());
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        // If the server reports a page lower than the one requested, the list is
                        // taken as finished and nothing is appended; e.g. asking for page 3 and
                        // getting page 2 back ends loading.
                        if (poster.getData().getPage() < mPage) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            // The plain first load also comes here, appending page 1 to the empty
                            // adapter.
                            mAdapter.addData(poster.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if(mStatusView.getViewStatus()!=0){
                            mStatusView.showContent();
                        }
                    }
                } else {
                    // The empty view is attached only on the first empty result; later ones reuse
                    // it.
                    if(mFirst){
                        mFirst=false;
                        View emptyView=getLayoutInflater().inflate(R.layout.layout_empty,null);
                        mAdapter.setEmptyView(emptyView);
                    }
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(false);
                        mAdapter.setNewData(null);
                    } else if (isLoadMore) {
                        // Undoes the increment made by the load-more listener, so retrying
                        // requests the same page.
                        mPage--;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        mAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (isLoadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    // Errors in plain mode affect the whole page status, even though the header
                    // may have loaded.
                    mStatusView.showError();
                }
            }

            @Override
            public void requestNoNet(String url, String queryValue) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (isLoadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showError();
                }
            }
        });
    }

    /**
     * Confirms an optimistic like; the post id is sent as a decimal string.
     */
    private void like(int postId) {
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timeStamp));
        params.put("posts_id", "" + postId);

        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/addzan"), params, new OkHttpRequestUtil.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                // Any non-zero status rolls the row back through the adapter's revertLike, as do
                // transport failures and missing network below.
                if (object.getInt("status") != 0) {
                    mAdapter.revertLike(String.valueOf(postId));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mAdapter.revertLike(String.valueOf(postId));
            }

            @Override
            public void requestNoNet(String url, String queryValue) {
                mAdapter.revertLike(String.valueOf(postId));
            }
        });
    }

    /**
     * Confirms an optimistic unlike; on success the reply is parsed and its status read, with no
     * further action.
     */
    private void cancelLike(int postId) {
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timeStamp));
        params.put("posts_id", "" + postId);

        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/cancelzan"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                // getInt throws if "status" is missing, and the exception propagates out of
                // requestSuccess.
                object.getInt("status");
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityUserCenterActivity.this, "取消失败");
            }

            @Override
            public void requestNoNet(String url, String queryValue) {
                ToastUtils.showLongToast(CommunityUserCenterActivity.this, "取消失败");
            }
        });
    }

    /**
     * Shows a blocking dialog until the reply arrives; each of the three callbacks dismisses it.
     */
    private void subscribe(String userId) {
        mLoadingDialog.show();
        long timeStamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timeStamp));
        params.put("user_id", userId);

        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/subscribe"), params, new OkHttpRequestUtil.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject object = new JSONObject(result);
                int status = object.getInt("status");
                if (status == 0) {
                    mSubscribeTv.setSelected(true);
                    mSubscribeTv.setText("已关注");
                    // Pre-increments mFansNum so the stored count and the label stay equal, e.g.
                    // 10 becomes 11.
                    mFansSizeTv.setText(String.valueOf(++mFansNum));
                    // Tells other screens that a follow relationship changed; the event carries no
                    // data.
                    EventBus.getDefault().post(new CommunityUserSubscribeEvent());
                    ToastUtils.showLongToast(CommunityUserCenterActivity.this, "关注成功");
                } else {
                    ToastUtils.showLongToast(CommunityUserCenterActivity.this, "关注失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityUserCenterActivity.this, "关注失败");
            }

            @Override
            public void requestNoNet(String url, String queryValue) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityUserCenterActivity.this, "关注失败");
            }
        });
    }

    /**
     * Mirror of subscribe: same dialog handling and signed user_id parameter, but posting to the
     * cancel endpoint.
     */
    private void canCelSubscribe(String userId) {
        mLoadingDialog.show();
        long timeStamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timeStamp));
        params.put("user_id", userId);

        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/cancelsubscribe"), params, new OkHttpRequestUtil.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject object = new JSONObject(result);
                int status = object.getInt("status");
                if (status == 0) {
                    mSubscribeTv.setSelected(false);
                    mSubscribeTv.setText("关注+");
                    // Pre-decrements mFansNum so it stays in step with the label, e.g. 11 becomes
                    // 10.
                    mFansSizeTv.setText(String.valueOf(--mFansNum));
                    EventBus.getDefault().post(new CommunityUserSubscribeEvent());
                    ToastUtils.showLongToast(CommunityUserCenterActivity.this, "取消成功");
                } else {
                    ToastUtils.showLongToast(CommunityUserCenterActivity.this, "取消失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityUserCenterActivity.this, "取消失败");
            }

            @Override
            public void requestNoNet(String url, String queryValue) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityUserCenterActivity.this, "取消失败");
            }
        });
    }

}
