/*
 * Shows one community topic: a header with its logo, name, intro and counts, and below it a paged
 * list of that topic's posts. initData reads the topic id from the launching Intent and then sends
 * two independent signed form POSTs. getTopicDetail fills the header and drives mStatusView, while
 * getPosts fills the adapter and drives mPostStatusView. mPage, mPosition and mFansNum are shared
 * between the listeners and the network callbacks: load-more failures roll mPage back, the like
 * calls capture mPosition to patch the tapped row, and subscribe toggles adjust mFansNum locally
 * instead of refetching. A scroll listener fades the title bar from transparent to white over the
 * first 100dp of scrolling.
 */
package com.evvara.yola.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityPosterAdapter;
import com.evvara.yola.event.TopicSubscribeEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CommunityPoster;
import com.evvara.yola.model.TopicDetail;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.AntiShakeUtils;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 社区话题详情
 */
public class CommunityTopicDetailActivity extends BaseActivity{

    /**
     * Page-wide state view driven by the topic detail request; its retry reloads both the header
     * and the posts.
     */
    private MultipleStatusView mStatusView;
    /**
     * State view for the post list alone, driven only by getPosts.
     */
    private MultipleStatusView mPostStatusView;
    private NestedScrollView mScrollView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTopicNameTv;
    private TextView mIntroTv;
    private TextView mTopNameTv;
    private TextView mPostCountTv;
    private TextView mSubscribeTv;
    private ImageView mBgIv;
    private TextView mScanCountTv;
    private TextView mSubscribeCountTv;
    private ConstraintLayout mTitleLayout;
    private ImageView mBackBtn;
    private ImageView mShareIv;

    /**
     * One-based number of the post page last requested. The load-more listener raises it before
     * sending, and the getPosts failure paths lower it again, so the next attempt asks for the
     * same page.
     */
    private int mPage;

    private Gson mGson = new Gson();
    /**
     * Read from the "id" extra in initData and sent as topic_id by the detail, posts and subscribe
     * requests.
     */
    private String mTopicId;

    private CommunityPosterAdapter mAdapter;

    private LoadingDialog mLoadingDialog;

    /**
     * Subscriber count taken from the last detail reply, then moved by one on each successful
     * subscribe or unsubscribe so the label updates without another request.
     */
    private int mFansNum;
    /**
     * Adapter index of the row last tapped, set by both item listeners before the like calls read
     * it.
     */
    private int mPosition;

    /**
     * Puts the topic id under the "id" key, the same key initData reads back.
     */
    public static void toActivity(Context context, String topicId){
        Intent intent = new Intent(context, CommunityTopicDetailActivity.class);
        intent.putExtra("id",topicId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_topic_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void initViews() {
        mStatusView = findViewById(R.id.status_view);
        mPostStatusView = findViewById(R.id.post_status_view);
        mScrollView = findViewById(R.id.scroll_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mBgIv = findViewById(R.id.bg_iv);
        mTopicNameTv = findViewById(R.id.topic_name_tv);
        mIntroTv = findViewById(R.id.intro_tv);
        mPostCountTv = findViewById(R.id.post_count_tv);
        mScanCountTv = findViewById(R.id.scan_count_tv);
        mSubscribeCountTv = findViewById(R.id.subscribe_count_tv);
        mSubscribeTv = findViewById(R.id.subscribe_tv);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTitleLayout = findViewById(R.id.title_layout);
        mBackBtn = findViewById(R.id.back_btn);
        mTopNameTv = findViewById(R.id.top_name_tv);
        mShareIv = findViewById(R.id.share_iv);

        mLoadingDialog = new LoadingDialog(this);

        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list moves together with the NestedScrollView, whose
        // scroll offset drives the title fade.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data and is filled by the first getPosts reply. Both display
        // flags are set before the adapter is attached.
        mAdapter = new CommunityPosterAdapter(null);
        mAdapter.setShowSubscribe(false);
        mAdapter.setShowTopic(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(v -> finish());
        // Retries both requests at the current mPage rather than resetting it to 1.
        mStatusView.setOnRetryClickListener(v -> {
            mStatusView.showLoading();
            getPosts(false,false,mPage);
            getTopicDetail();
        });
        // Reloads only the post list at the current mPage; the header is left as it is.
        mPostStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPostStatusView.showLoading();
                getPosts(false,false,mPage);
            }
        });
        // Resets paging to 1 and reloads both parts. getPosts with isRefresh true replaces the
        // list and closes the refresh header on every outcome.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getPosts(true,false,mPage);
                getTopicDetail();
            }
        });
        // The selected state reflects is_subscribe from the detail reply and is flipped by the
        // subscribe callbacks, so it decides which request to send. Repeated taps that
        // AntiShakeUtils rejects are ignored.
        mSubscribeTv.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(mSubscribeTv)){
                return;
            }
            if (mSubscribeTv.isSelected()){
                canCelSubscribeTopic();
            }else{
                subscribeTopic();
            }
        });
        mShareIv.setOnClickListener(v -> {

        });
        // Pre-increments the page: after page 1 has loaded, this requests page 2. If that request
        // fails, getPosts lowers mPage again.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getPosts(false,true,++mPage));
        // Records the row before opening its post detail.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            CommunityPostDetailActivity.toActivity(this,mAdapter.getData().get(position).getPosts_id());
        });
        // Thumbnail ids map to entries 0, 1 and 2 of the post's image list. like_layout sends
        // cancelLike when is_zan is 1 and like otherwise. posts_id is held as a string and parsed
        // here, so a non-numeric id throws NumberFormatException.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            mPosition = position;
            CommunityPoster.DataBean.ItemlistBean bean = mAdapter.getData().get(position);
            switch (view.getId()){
                case R.id.head_iv:
                case R.id.name_tv:
                    CommunityUserCenterActivity.toActivity(this,bean.getUser_id());
                    break;
                case R.id.image_iv1:
                    imagePreview(bean.getImages(),0);
                    break;
                case R.id.image_iv2:
                    imagePreview(bean.getImages(),1);
                    break;
                case R.id.image_iv3:
                    imagePreview(bean.getImages(),2);
                    break;
                case R.id.like_layout:
                    if (bean.getIs_zan() == 1){
                        cancelLike(Integer.parseInt(bean.getPosts_id()));
                    }else{
                        like(Integer.parseInt(bean.getPosts_id()));
                    }
                    break;
            }
        });

        // 100dp converted to pixels: the scroll distance over which the title bar goes from
        // transparent to opaque.
        mHeight = DensityUtil.dip2px(this, 100);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            //根据滑动距离动态改变里面的title的背景透明度
            ArgbEvaluator mEvaluator = new ArgbEvaluator();

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // fraction is scrollY divided by mHeight, capped at 1. For example, with mHeight
                // of 300px, scrollY 150 gives 0.5, so each ARGB channel of the background is about
                // halfway from transparent to white, and the icon tint is halfway from white to
                // 0xFF333333.
                float fraction = Math.min(scrollY * 1f / mHeight, 1);
                // Once the full distance has been scrolled, the bar switches to a solid drawable
                // with the small topic name and dark icons, and the status bar switches to light
                // mode.
                if (fraction >= 1) {
                    mTopNameTv.setVisibility(View.VISIBLE);
                    StatusBarUtil.setLightMode(CommunityTopicDetailActivity.this);
                    mTitleLayout.setBackground(getResources().getDrawable(R.drawable.shape_divider_bottom));
                    mBackBtn.setColorFilter(0xFF333333);
                    mShareIv.setColorFilter(0xFF333333);
                } else {
                    StatusBarUtil.setDarkMode(CommunityTopicDetailActivity.this);
                    mTopNameTv.setVisibility(View.INVISIBLE);
                    // ArgbEvaluator interpolates alpha, red, green and blue separately, so the
                    // bar's opacity and the icon color change at the same rate.
                    int backgroundColor = (int) mEvaluator.evaluate(fraction, 0x00000000, 0xffffffff);
                    int textColor = (int) mEvaluator.evaluate(fraction, 0xffffffff, 0xFF333333);
                    mBackBtn.setColorFilter(textColor);
                    mShareIv.setColorFilter(textColor);
                    mTitleLayout.setBackgroundColor(backgroundColor);
                }
            }
        });
    }

    /**
     * Collects the image URLs in list order and opens the previewer at index, which is the
     * position of the tapped thumbnail among those URLs.
     */
    private void imagePreview(List<CommunityPoster.DataBean.ItemlistBean.ImagesBean> pics,int index){
        ArrayList<String> images = new ArrayList<>();
        for (CommunityPoster.DataBean.ItemlistBean.ImagesBean bean : pics) {
            images.add(bean.getPic_url());
        }
        ImagePreViewActivity.toActivity(this,images,index);
    }

    /**
     * Assigned in initListener before the scroll listener is registered, so the listener never
     * divides by an unset zero.
     */
    private int mHeight;

    @Override
    public void initData() {
        // The topic id must be set before either request, because both put it in their parameters.
        mTopicId = getIntent().getStringExtra("id");
        mPage = 1;
        getPosts(false,false,mPage);
        getTopicDetail();
    }

    @Override
    public void processClick(View view) {

    }

    /**
     * Signs token, timestamp in seconds and topic_id. The signature is computed from those three
     * entries and only then added to the map, so it is not part of its own input.
     */
    private void getTopicDetail(){
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", timestamp + "");
        params.put("topic_id",mTopicId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/topicdetail"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                TopicDetail topicDetail = mGson.fromJson(result,TopicDetail.class);
                TopicDetail.DataBean dataBean = topicDetail.getData();
                // A reply counts as valid only with status 0 and a data object. Anything else,
                // including a parse that yields no data, shows the empty state for the whole page.
                if (topicDetail.getStatus() == 0 && dataBean != null){
                    // Loads the topic logo as a bitmap into the background image, requesting a
                    // half-size thumbnail first.
                    Glide.with(CommunityTopicDetailActivity.this)
                            .asBitmap()
                            .thumbnail(0.5f)
                            .load(dataBean.getTopic_logo())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mBgIv.setImageBitmap(resource);
                                }
                            });
                    // The title bar shows the name wrapped as "#name#", and the header shows
                    // "#name".
                    mTopNameTv.setText("#"+dataBean.getTopic_name()+"#");
                    mTopicNameTv.setText("#"+dataBean.getTopic_name());
                    boolean isSubscribe = dataBean.getIs_subscribe() == 1;
                    mSubscribeTv.setSelected(isSubscribe);
                    mSubscribeTv.setText(isSubscribe ? "已关注" : "关注+");
                    mPostCountTv.setText(dataBean.getPosts_count() + "条帖子");
                    mScanCountTv.setText("·   " + dataBean.getRead_count() + "次浏览   ·");
                    mFansNum = dataBean.getUser_count();
                    mSubscribeCountTv.setText(mFansNum + "人关注");
                    if(TextUtils.isEmpty(dataBean.getTopic_intro())){
                        mIntroTv.setVisibility(View.GONE);
                    }else{
                        mIntroTv.setVisibility(View.VISIBLE);
                        mIntroTv.setText(dataBean.getTopic_intro());
                    }

                    // Status 0 is treated as content already shown, so showContent runs only when
                    // another state, such as loading or an error, is on screen.
                    if (mStatusView.getViewStatus() != 0){
                        mStatusView.showContent();
                    }
                }else{
                    mStatusView.showEmpty();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mStatusView.showError();
            }

            @Override
            public void requestNoNet(String jsonstr, String info) {
                mStatusView.showNoNetwork();
            }
        });
    }

    /**
     * isRefresh comes from pull-to-refresh and isLoadMore from the adapter's load-more. Both are
     * false for the first load and for retries. The page number goes into the URL through
     * getPageUrl rather than into params, so the signature does not cover it.
     */
    private void getPosts(boolean isRefresh,boolean isLoadMore,int page){
        // The loading state is shown only when the post view is not already showing content, so a
        // load-more does not blank an existing list.
        if (mPostStatusView.getViewStatus() != 0){
            mPostStatusView.showLoading();
        }
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("type","topic");
        params.put("topic_id",mTopicId);
        params.put("timestamp", timestamp + "");
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(page,"circle/posts"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                CommunityPoster topicPoster = mGson.fromJson(result, CommunityPoster.class);
                // Success requires status 0 and a non-empty item list. An empty page is handled by
                // the else branch exactly like a failed reply.
                if (topicPoster.getStatus() == 0
                        && topicPoster.getData() != null
                        && topicPoster.getData().getItemlist() != null
                        && !topicPoster.getData().getItemlist().isEmpty()){
                    // A refresh replaces the whole list and jumps back to the first item.
                    if (isRefresh){
                        mRefreshLayout.finishRefresh(true);
                        mAdapter.setNewData(topicPoster.getData().getItemlist());
                        mRecyclerView.scrollToPosition(0);
                        if (mPostStatusView.getViewStatus() != 0){
                            mPostStatusView.showContent();
                        }
                    }else{
                        // A returned page lower than mPage is taken as the end of the list. For
                        // example, if mPage is 3 and the reply reports page 2, nothing is appended
                        // and load-more is marked ended. Otherwise the items are appended and
                        // load-more is re-armed.
                        if (topicPoster.getData().getPage() < mPage){
                            //已加载完
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else{
                            mAdapter.addData(topicPoster.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if (mPostStatusView.getViewStatus() != 0){
                            mPostStatusView.showContent();
                        }
                    }
                }else{
                    // An empty refresh clears the list and shows the empty state. An empty
                    // load-more restores mPage and marks the load as failed. An empty first load
                    // clears the list and shows the empty state.
                    if (isRefresh){
                        mRefreshLayout.finishRefresh(false);
                        mAdapter.setNewData(null);
                        mPostStatusView.showEmpty();
                    }else{
                        if (isLoadMore){
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }else{
                            mAdapter.setNewData(null);
                            mPostStatusView.showEmpty();
                        }
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed refresh only closes the header, keeping the list already shown. A
                // failed load-more restores mPage. A failed first load shows the error state.
                if (isRefresh){
                    mRefreshLayout.finishRefresh(false);
                }else{
                    if (isLoadMore){
                        mPage--;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }else{
                        mPostStatusView.showError();
                    }
                }
            }

            @Override
            public void requestNoNet(String jsonstr, String info) {
                // Follows the same branches as a failure, but the first-load case shows the
                // no-network state instead.
                if (isRefresh){
                    mRefreshLayout.finishRefresh(false);
                }else{
                    if (isLoadMore){
                        mPage--;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }else{
                        mPostStatusView.showNoNetwork();
                    }
                }
            }
        });
    }

    //点赞、取消点赞
    private void like(int postId){
        // The position is copied now so that a tap on another row before the reply arrives does
        // not redirect the update to that row.
        final int position = mPosition;
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", timestamp + "");
        params.put("posts_id","" + postId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        // Only a reply with status 0 changes the row. Any other status, a failure or no network
        // leaves the row and the count unchanged.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/addzan"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 0){
                    // The reply updates the row that was clicked when the request was sent.
                    // The count is kept as a string, so "12" becomes "13"; a
                    // non-numeric count throws here.
                    mAdapter.getData().get(position).setIs_zan(1);
                    mAdapter.getData().get(position).setZan_total(String.valueOf(Integer.parseInt(mAdapter.getData().get(position).getZan_total()) + 1));
                    ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "点赞成功");
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String jsonstr, String info) {

            }
        });
    }

    /**
     * Mirror of like against the cancel endpoint, with the position captured the same way. Its
     * failure callbacks show a toast.
     */
    private void cancelLike(int postId){
        final int position = mPosition;
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", timestamp + "");
        params.put("posts_id","" + postId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/cancelzan"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // Only status 0 changes the row; any other status leaves it as it was.
                if (jsonObject.getInt("status") == 0){
                    mAdapter.getData().get(position).setIs_zan(0);
                    // The same row rule as for liking applies. The count goes down by one,
                    // "13" becoming "12", with no floor at zero.
                    mAdapter.getData().get(position).setZan_total(String.valueOf(Integer.parseInt(mAdapter.getData().get(position).getZan_total()) - 1));
                    ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "取消成功");
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "取消失败");
            }

            @Override
            public void requestNoNet(String jsonstr, String info) {
                ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "取消失败");
            }
        });
    }

    //关注话题
    private void subscribeTopic(){
        // The loading dialog stays up until a callback arrives, and each of the three callbacks
        // dismisses it first.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", timestamp + "");
        params.put("topic_id",mTopicId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/subscribetopic"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 0){
                    // On success the button becomes selected, so the next tap unsubscribes, and
                    // the local count goes up by one.
                    mSubscribeTv.setSelected(true);
                    mSubscribeTv.setText("已关注");
                    mFansNum += 1;
                    mSubscribeCountTv.setText(mFansNum + "人关注");
                    // Tells EventBus subscribers that a topic subscription changed, so other
                    // screens can refresh.
                    EventBus.getDefault().post(new TopicSubscribeEvent());
                    ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "关注成功");
                }else{
                    // A non-zero status changes nothing on screen apart from the toast.
                    ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "关注失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "关注失败");
            }

            @Override
            public void requestNoNet(String jsonstr, String info) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "关注失败");
            }
        });
    }

    //取消关注话题
    private void canCelSubscribeTopic(){
        // Counterpart of subscribeTopic against the cancel endpoint, with the same dialog
        // handling.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", timestamp + "");
        params.put("topic_id",mTopicId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/cancelsubscribetopic"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 0){
                    // On success the button is deselected and the local count goes down by one,
                    // for example from 20 to 19.
                    mSubscribeTv.setSelected(false);
                    mSubscribeTv.setText("关注+");
                    mFansNum -= 1;
                    mSubscribeCountTv.setText(mFansNum + "人关注");
                    // Posts the same event type as subscribing, so listeners receive no indication
                    // of which direction the change went.
                    EventBus.getDefault().post(new TopicSubscribeEvent());
                    ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "取消成功");
                }else{
                    ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "取消失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "取消失败");
            }

            @Override
            public void requestNoNet(String jsonstr, String info) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityTopicDetailActivity.this, "取消失败");
            }
        });
    }
}
