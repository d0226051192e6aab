/*
 * Shows one community post, loaded by its id, with its comments in a paged list, and sends the
 * like, comment, follow, share, edit, delete and report requests for it. Each request builds a
 * form map of token, a timestamp in seconds and the ids it needs, signs that map with
 * HttpUrlConstance.getSignToken, adds the sign and posts it through OkHttpRequestUtil, and its
 * callbacks then update the views directly. initData loads the detail and the first comment page
 * together. Pull-to-refresh, retry and a successful new comment reload both, and an activity
 * result with request code 1 reloads the detail. mPage, mDetailBean and the comment adapter's list
 * are shared by these callbacks, and delete, like, follow and comment-count changes are posted on
 * EventBus.
 */
package com.evvara.yola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.evvara.jg_chat.util.SimpleCommonUtils;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.lib_common.view.BottomItemSelectView;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityPosterCommentAdapter;
import com.evvara.yola.adapter.CommunityPosterDetailImageAdapter;
import com.evvara.yola.adapter.ShareItemAdapter;
import com.evvara.yola.event.CommunityCommentSizeChangeEvent;
import com.evvara.yola.event.CommunityPostDeleteEvent;
import com.evvara.yola.event.CommunityPosterLikeEvent;
import com.evvara.yola.event.CommunityUserSubscribeEvent;
import com.evvara.yola.fragment.ShareFragment;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CommunityPosterComment;
import com.evvara.yola.model.CommunityPosterDetail;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.AntiShakeUtils;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.KeyboardUtils;
import com.evvara.yola.tools.ToastUtils;
import com.evvara.yola.widget.InputDialog;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.MultipleStatusView;
import com.alvorio.lib_base.view.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.goodview.GoodView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Detail screen for one community post: the post body and images, its comment list with paging,
 * and like, comment, follow, share, edit, delete and report actions. mDetailBean stays null until
 * the first successful getDetail, and the menu, share, like and follow handlers do nothing before then.
 */
public class CommunityPostDetailActivity extends BaseActivity {
    /**
     * Views bound in initViews. The top* views sit in the header bar and fade in as the page
     * scrolls, and the rest belong to the scrolled body and the bottom action bar.
     */
    private ImageView mBackBtn;
    private ImageView mTopHeadIv;
    private TextView mTopNameTv;
    private TextView mTopSubscribeTv;
    private ImageView mTopMoreIv;
    private NestedScrollView mNestedScrollView;
    private MultipleStatusView mStatusView;
    private ImageView mHeadIv;
    private TextView mNameTv;
    private TextView mTimeTv;
    private TextView mSubscribeTv;
    private TextView mTitleTv;
    private TextView mContentTv;
    private RecyclerView mImageRecyclerView;
    private ConstraintLayout mTopicLayout;
    private TextView mTopicNameTv;
    private TextView mCommentSizeTv;
    private RecyclerView mCommentRecyclerView;
    private ImageView mLikeIv;
    private TextView mLikeSizeTv;
    private ConstraintLayout mLikeLayout;
    private TextView mShareSizeTv;
    private LinearLayout mCommentLayout;
    private ConstraintLayout mShareLayout;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Post id read from the "id" extra in initViews and sent as posts_id by the detail, comment
     * list, post like, delete and report requests.
     */
    String mPostId;
    /**
     * One Gson instance, reused to parse both the detail response and the comment list response.
     */
    private Gson mGson = new Gson();
    /**
     * One-based comment page placed in the URL by getComment. A refresh sets it back to 1,
     * load-more raises it before the request, and a failed load-more lowers it again, so the next
     * attempt asks for the same page.
     */
    private int mPage;
    /**
     * Holds the loaded comment rows. Its data list is the source for row taps, for deleteComment's
     * lookup and for the count that is shown after a refresh or a delete.
     */
    private CommunityPosterCommentAdapter mCommentAdapter;
    /**
     * Holds the post's images, and its data order is the order passed to the image preview.
     */
    private CommunityPosterDetailImageAdapter mImageAdapter;
    /**
     * Row index of the last comment whose child view was tapped. deleteComment finds its row by
     * comment id instead, so this index may change before the server answers.
     */
    private int mPosition;
    /**
     * Topic id taken from the detail only when the topic name is non-empty. The topic row is
     * hidden otherwise, so a stale value here is not reachable by a tap.
     */
    private String mTopicId;
    /**
     * Scroll distance in pixels, converted from 60dp, over which the header bar fades from
     * transparent to opaque.
     */
    private int mHeight;
    /**
     * Shown while an add-comment, delete or report request runs, and dismissed in each of that
     * request's callbacks.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Detail from the last successful getDetail. The post like handler changes its is_zan and
     * zan_total locally before it sends like2 or cancelLike2, and those requests post an event
     * built from these same fields.
     */
    private CommunityPosterDetail.DataBean mDetailBean;

    /**
     * Opens this screen for one post. The id goes under the "id" extra, which initViews reads back
     * into mPostId.
     */
    public static void toActivity(Context context, String id){
        Intent intent = new Intent(context,CommunityPostDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transparent status bar and light-mode icons are set after the base class has
        // finished its own onCreate.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        // Layout that the base activity inflates for this screen.
        return R.layout.activity_community_post_detail;
    }

    @Override
    public void initViews() {
        // Binds every view by id and builds both adapters. initListener relies on mImageAdapter
        // and mCommentAdapter, so this has to run before it.
        mBackBtn = findViewById(R.id.back_btn);
        mTopHeadIv = findViewById(R.id.top_head_iv);
        mTopNameTv = findViewById(R.id.top_name_tv);
        mTopSubscribeTv = findViewById(R.id.top_subscribe_tv);
        mTopMoreIv = findViewById(R.id.top_more_btn);
        mNestedScrollView = findViewById(R.id.scroll_view);
        mStatusView = findViewById(R.id.status_view);
        mHeadIv  = findViewById(R.id.head_iv);
        mNameTv  = findViewById(R.id.name_tv);
        mTimeTv = findViewById(R.id.time_tv);
        mSubscribeTv  = findViewById(R.id.subscribe_tv);
        mTitleTv = findViewById(R.id.title_tv);
        mContentTv = findViewById(R.id.content_tv);
        mImageRecyclerView = findViewById(R.id.image_recycler_view);
        mTopicLayout = findViewById(R.id.topic_layout);
        mTopicNameTv  = findViewById(R.id.topic_tv);
        mCommentSizeTv  = findViewById(R.id.comment_size_tv);
        mCommentRecyclerView = findViewById(R.id.comment_recycler_view);
        mLikeIv  = findViewById(R.id.like_iv);
        mLikeSizeTv  = findViewById(R.id.like_size_tv);
        mLikeLayout  = findViewById(R.id.like_layout);
        mShareSizeTv = findViewById(R.id.share_size_tv);
        mCommentLayout = findViewById(R.id.comment_layout);
        mShareLayout = findViewById(R.id.share_layout);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mLoadingDialog = new LoadingDialog(this);

        // Both lists sit inside the NestedScrollView. Making them unfocusable keeps the scroll
        // view from jumping to them when they lay out, and turning off their nested scrolling lets
        // the outer view scroll the whole page as one piece.
        mImageRecyclerView.setFocusable(false);
        mCommentRecyclerView.setFocusable(false);
        mImageRecyclerView.setNestedScrollingEnabled(false);
        mCommentRecyclerView.setNestedScrollingEnabled(false);

        // The header fade uses alpha = min(scrollY / mHeight, 1). For example, with mHeight at 180
        // px, a scrollY of 90 gives 0.5 and any scrollY of 180 or more gives 1.
        mHeight = DensityUtil.dip2px(this,60.0f);
        // Comments start at page 1, and getComment reads this value when it builds the page URL.
        mPage = 1;
        mPostId = getIntent().getStringExtra("id");

        //初始化图片
        mImageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mImageAdapter = new CommunityPosterDetailImageAdapter(R.layout.item_community_poster_detail_image);
        mImageRecyclerView.setAdapter(mImageAdapter);

        //初始化评论
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator)mCommentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mCommentAdapter = new CommunityPosterCommentAdapter(R.layout.item_community_poster_comment);

        // The adapter shows this view while its list is empty. It is inflated with no parent
        // because the adapter attaches it itself.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty,null);
        mCommentAdapter.setEmptyView(emptyView);
        mCommentRecyclerView.setAdapter(mCommentAdapter);
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(v-> finish());
        mTopMoreIv.setOnClickListener(view -> showMenu());
        mShareLayout.setOnClickListener(view -> showShare());
        // Opens the author's user center using mDetailBean's user id, so this tap needs a loaded
        // detail.
        mHeadIv.setOnClickListener(v-> CommunityUserCenterActivity.toActivity(this,mDetailBean.getUser_id()));
        // On every scroll the soft keyboard is hidden and the three header views get the same
        // alpha.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            KeyboardUtils.hideSoftInput(this);
            // Worked example: scrollY 30 with mHeight 60 gives alpha 0.5, and scrollY 0 leaves the
            // header fully transparent.
            float distanceY = scrollY*1.0f;
            float alpha = Math.min((distanceY/mHeight),1.0f);
            mTopHeadIv.setAlpha(alpha);
            mTopNameTv.setAlpha(alpha);
            mTopSubscribeTv.setAlpha(alpha);

        });
        // Pull-to-refresh reloads the detail and comment page 1. The true flag makes getComment
        // reset mPage and close the refresh indicator in every callback.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetail();
                getComment(true,false);
            }
        });
        // Retry from the error or no-network view puts the status view back into loading and
        // repeats the first load exactly as initData does.
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStatusView.showLoading();
                getDetail();
                getComment(false,false);
            }
        });
        // Collects the URLs of all loaded images in adapter order, so the preview can open at the
        // tapped position and page through the rest.
        mImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> urls = new ArrayList<>();
                for (CommunityPosterDetail.DataBean.ImagesBean detailBean : mImageAdapter.getData()){
                    urls.add(detailBean.getPic_url());
                }
                ImagePreViewActivity.toActivity(CommunityPostDetailActivity.this,urls,position);
            }
        });
        // mPage is raised before the request, and getComment lowers it again if the page fails or
        // comes back empty.
        mCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                getComment(false,true);
            }
        });

        // The bottom comment bar opens an input dialog. Sending with a null reply id makes a
        // top-level comment, because addComment adds reply_comment_id only when it is non-empty.
        mCommentLayout.setOnClickListener(view -> {
            InputDialog inputDialog = new InputDialog("回复楼主", new InputDialog.SendBackListener() {
                @Override
                public void sendBack(String input_text) {
                    addComment(input_text,null);
                }
            });
            inputDialog.show(getSupportFragmentManager(), "input");
        });

        // A single GoodView with the liked icon, shared by the comment like handler and the post
        // like handler and shown over the icon that was tapped.
        GoodView goodView = new GoodView(this);
        goodView.setImage(R.drawable.ic_liked);
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps that AntiShakeUtils.isInvalidClick reports for this child view are dropped, so
            // a quick second tap cannot toggle the like twice.
            if (AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            // Saved before the switch so the like branch can redraw this row.
            mPosition = position;
            // The reply dialogs and the menu capture this bean, so they act on the comment that
            // was tapped even if the list changes while they are open.
            CommunityPosterComment.DataBean.ItemlistBean bean = mCommentAdapter.getData().get(position);
            switch (view.getId()){
                case R.id.like_layout:
                    //点赞
                    int comment_like = Integer.parseInt(bean.getZan_total());
                    // The row is flipped and redrawn before the request is sent. For example,
                    // is_zan 1 with zan_total "5" becomes is_zan 0 with "4", and then cancelLike
                    // is sent for this comment id.
                    if (bean.getIs_zan() == 1){
                        bean.setIs_zan(0);
                        comment_like--;
                        bean.setZan_total(String.valueOf(comment_like));
                        mCommentAdapter.notifyItemChanged(mPosition);
                        //取消点赞
                        cancelLike(bean.getComment_id());
                    }else {
                        // The animation is shown over the first child of the tapped like_layout.
                        goodView.show(((ViewGroup) view).getChildAt(0));
                        bean.setIs_zan(1);
                        comment_like++;
                        bean.setZan_total(String.valueOf(comment_like));
                        mCommentAdapter.notifyItemChanged(mPosition);
                        //点赞
                        like(bean.getComment_id());
                    }
                    break;
                case R.id.comment_layout:
                    //评论
                    InputDialog inputDialog = new InputDialog("回复"+bean.getComment_floor()+"楼 "+bean.getUser_nickname(), new InputDialog.SendBackListener() {
                        @Override
                        public void sendBack(String input_text) {
                            addComment(input_text,bean.getComment_id());
                        }
                    });
                    inputDialog.show(getSupportFragmentManager(), "input");

                    break;
                case R.id.more_iv:
                    //更多
                    boolean mine;
                    // With no user logged in, every comment counts as someone else's. Otherwise
                    // the logged-in user's int id is compared with the comment's user id parsed
                    // from its string.
                    if (Globe.userModle == null){
                        mine = false;
                    }else {
                        mine = Globe.userModle.getUser_id() == Integer.parseInt(bean.getUser_id());
                    }
                    String[] menu;
                    // The user's own comments offer only "删除" (delete). Other comments offer "举报"
                    // (report) and "回复" (reply).
                    if (mine){
                        menu = new String[]{"删除"};
                    } else {
                        menu = new String[]{"举报","回复"};
                    }
                    new BottomItemSelectView(this)
                            .setShowTitle(false)
                            .setItems(menu)
                            .setItemClickListener(new BottomItemSelectView.ItemClickListener() {
                                @Override
                                public void onItemClick(int position, String text) {
                                    // The switch matches the item text, so these labels must stay
                                    // identical to the strings in menu above.
                                    switch (text){
                                        case "删除":
                                            deleteComment(bean.getComment_id());
                                            break;
                                        case "举报":
                                            reportComment(bean.getComment_id());
                                            break;
                                        case "回复":
                                            InputDialog inputDialog = new InputDialog("回复"+bean.getComment_floor()+"楼 "+bean.getUser_nickname(), new InputDialog.SendBackListener() {
                                                @Override
                                                public void sendBack(String input_text) {
                                                    addComment(input_text,bean.getComment_id());
                                                }
                                            });
                                            inputDialog.show(getSupportFragmentManager(), "input");
                                            break;
                                    }
                                }
                            }).show();
                    break;
                // A tap on a comment's avatar or name opens that commenter's user center.
                case R.id.head_iv:
                case R.id.name_tv:
                    //头像和名称
                    CommunityUserCenterActivity.toActivity(this,bean.getUser_id());
                    break;
            }
        });

        mLikeLayout.setOnClickListener(v->{
            // Nothing happens before the detail has loaded or when the tap is rejected as a
            // repeat.
            if (mDetailBean == null || AntiShakeUtils.isInvalidClick(mLikeLayout)){
                return;
            }
            if (mDetailBean.getIs_zan() == 1){
                mDetailBean.setIs_zan(0);
                // For example, zan_total "12" becomes "11". The count, the grey colour and the
                // plain icon are updated before cancelLike2 is sent.
                mDetailBean.setZan_total(String.valueOf(Integer.parseInt(mDetailBean.getZan_total())-1));
                mLikeSizeTv.setText(mDetailBean.getZan_total());
                mLikeIv.setImageResource(R.drawable.ic_like);
                mLikeSizeTv.setTextColor(Color.GRAY);
                //取消点赞
                cancelLike2(mPostId);
            }else {
                mDetailBean.setIs_zan(1);
                // For example, zan_total "12" becomes "13". The count, the primary colour, the
                // liked icon and the animation are shown before like2 is sent.
                mDetailBean.setZan_total(String.valueOf(Integer.parseInt(mDetailBean.getZan_total())+1));
                mLikeSizeTv.setText(mDetailBean.getZan_total());
                mLikeSizeTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                mLikeIv.setImageResource(R.drawable.ic_liked);
                goodView.show(mLikeIv);
                like2(mPostId);
            }
        });

        // Both follow buttons send the same subscribe request for the post's author, and only once
        // the detail is loaded.
        mSubscribeTv.setOnClickListener(v-> { if (mDetailBean != null) subscribe(mDetailBean.getUser_id()); });
        mTopSubscribeTv.setOnClickListener(v-> { if (mDetailBean != null) subscribe(mDetailBean.getUser_id()); });

        // Opens the topic page with mTopicId. The topic row is visible only after a detail with a
        // topic name has set that id.
        mTopicLayout.setOnClickListener(v-> CommunityTopicDetailActivity.toActivity(this,mTopicId));
    }

    /**
     * Left empty because every view gets its own listener in initListener.
     */
    @Override
    public void processClick(View view) {

    }

    @Override
    public void initData() {
        // The status view stays in loading until getDetail's callback moves it to content, error
        // or no-network. A failed comment load only shows a toast.
        mStatusView.showLoading();
        getDetail(); //获取帖子详情
        getComment(false,false); //获取评论
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload, and only the detail is fetched
        // again, not the comments.
        if (requestCode == 1 && resultCode == RESULT_OK){
            getDetail();
        }
    }

    /*
    *   显示更多操作
    * */
    private void showMenu(){
        // The menu entries and the share bean both come from mDetailBean, so nothing is shown
        // before it has loaded.
        if (mDetailBean == null) return;
        ArrayList<ShareItemAdapter.ShareItem> shareItems = new ArrayList<>();
        boolean mine;
        // Ownership uses the same check as the comment menu: logged out means not mine, otherwise
        // the user id is compared with the author id parsed as an int.
        if (Globe.userModle == null){
            mine = false;
        }else {
            mine = Globe.userModle.getUser_id() == Integer.parseInt(mDetailBean.getUser_id());
        }
        if (mine){
            // The author gets "编辑" (edit) and "删除" (delete). Everyone else gets "举报" (report).
            shareItems.add(new ShareItemAdapter.ShareItem(R.drawable.ic_community_post_edit,"编辑"));
            shareItems.add(new ShareItemAdapter.ShareItem(R.drawable.ic_community_post_delete,"删除"));
        }else {
            shareItems.add(new ShareItemAdapter.ShareItem(R.drawable.ic_community_post_report,"举报"));
        }

        // The share sheet carries the post's title and content as title and description, a fixed
        // web URL, and the action items built above.
        ShareFragment.ShareBean shareBean = new ShareFragment.ShareBean();
        shareBean.setTitle(mDetailBean.getPosts_title());
        shareBean.setDescription(mDetailBean.getPosts_content());
        shareBean.setWebUrl("http://sharesdk.cn");
        shareBean.setShareItems(shareItems);
        ShareFragment shareFragment = ShareFragment.newInstance(shareBean);
        shareFragment.show(getSupportFragmentManager(),"share");
        // Items are dispatched by name, so the cases below must match the names added to
        // shareItems.
        shareFragment.setItemClickListener((pos, name) -> {
            switch (name){
                case "编辑":
                    //编辑
                    CommunityPostActivity.toActivity(this,mDetailBean);
                    break;
                case "删除":
                    //删除
                    new TipDialog(this).setTitle("温馨提示").setMsg("确认要删除吗？删除后不可恢复").setMsgGravity(Gravity.CENTER).setDialogListener(new TipDialog.DialogListener() {
                        @Override
                        public void onSure() {
                            deletePost(mPostId);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                    break;
                case "举报":
                    //举报
                    reportPost(mPostId);
                    break;
            }
        });
    }

    /*
    *   分享
    * */
    private void showShare(){
        // Same share sheet as showMenu but with no action items. Nothing is shown before the
        // detail has loaded.
        if (mDetailBean == null) return;
        ShareFragment.ShareBean shareBean = new ShareFragment.ShareBean();
        shareBean.setTitle(mDetailBean.getPosts_title());
        shareBean.setDescription(mDetailBean.getPosts_content());
        shareBean.setWebUrl("http://sharesdk.cn");
        ShareFragment shareFragment = ShareFragment.newInstance(shareBean);
        shareFragment.show(getSupportFragmentManager(),"share");
    }



    /*
    *   获取详情
    * */
    private void getDetail(){
        // The timestamp is in seconds. Every parameter is put into the map before getSignToken,
        // and the sign is added last, so the signature is computed over the map without the sign
        // in it.
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("posts_id", mPostId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        // getComptleUrl builds the full request URL for the detail endpoint.
        String url = HttpUrlConstance.getComptleUrl("circle/postsdetail");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The parsed response is only used further when its status is 0 and its data is
                // non-null.
                CommunityPosterDetail communityPosterDetail = mGson.fromJson(result,CommunityPosterDetail.class);
                CommunityPosterDetail.DataBean dataBean = communityPosterDetail.getData();
                // The view is filled only when status is 0 and data is present. Otherwise the error
                // view replaces any status view that is not yet showing content.
                if (communityPosterDetail.getStatus() == 0 && dataBean != null){
                    mDetailBean = dataBean;
                    // The avatar is loaded into both the body head view and the header bar head
                    // view.
                    Glide.with(CommunityPostDetailActivity.this).load(dataBean.getUser_avatar()).into(mHeadIv);
                    Glide.with(CommunityPostDetailActivity.this).load(dataBean.getUser_avatar()).into(mTopHeadIv);
                    mTopNameTv.setText(dataBean.getUser_nickname());
                    mNameTv.setText(dataBean.getUser_nickname());
                    mTimeTv.setText(dataBean.getPost_time());
                    boolean myself = false;
                    // The user's own post hides both follow buttons. The user ids are compared as
                    // strings here.
                    if (Globe.userModle != null && String.valueOf(Globe.userModle.getUser_id()).equals(dataBean.getUser_id())){
                        //自己
                        myself = true;
                        mSubscribeTv.setVisibility(View.GONE);
                        mTopSubscribeTv.setVisibility(View.GONE);
                    }
                    if (!myself){
                        // For someone else's post, the follow buttons are visible only while
                        // is_subscribe is not 1.
                        boolean subscribed = dataBean.getIs_subscribe() == 1;
                        mSubscribeTv.setText(subscribed?"已关注":"关注+");
                        if (subscribed){
                            mSubscribeTv.setVisibility(View.GONE);
                            mTopSubscribeTv.setVisibility(View.GONE);
                        }else {
                            mSubscribeTv.setVisibility(View.VISIBLE);
                            mTopSubscribeTv.setVisibility(View.VISIBLE);
                        }
                    }

                    // An empty or null topic name hides the topic row and leaves mTopicId
                    // unchanged.
                    if (TextUtils.isEmpty(dataBean.getTopic_name())){
                        mTopicLayout.setVisibility(View.GONE);
                    }else {
                        mTopicLayout.setVisibility(View.VISIBLE);
                        mTopicId = dataBean.getTopic_id();
                        mTopicNameTv.setText(dataBean.getTopic_name());
                    }

                    // comment_total is parsed from a string. setCommentSize hides the count label
                    // when it is zero or less.
                    setCommentSize(Integer.parseInt(dataBean.getComment_total()));

                    // The like count, colour and icon follow is_zan: 1 shows the primary colour
                    // and the liked icon, and any other value shows grey and the plain icon.
                    mLikeSizeTv.setText(mDetailBean.getZan_total());
                    mLikeSizeTv.setTextColor(mDetailBean.getIs_zan() == 1?getResources().getColor(R.color.colorPrimary):Color.GRAY);
                    mLikeIv.setImageResource(mDetailBean.getIs_zan() == 1?R.drawable.ic_liked:R.drawable.ic_like);

                    // An empty title hides the title view, and the content is always set.
                    if (TextUtils.isEmpty(dataBean.getPosts_title())){
                        mTitleTv.setVisibility(View.GONE);
                    }else {
                        mTitleTv.setVisibility(View.VISIBLE);
                        mTitleTv.setText(dataBean.getPosts_title());
                    }
                    // SimpleCommonUtils.spannableEmoticonFilter fills mContentTv from the post
                    // content.
                    SimpleCommonUtils.spannableEmoticonFilter(mContentTv,dataBean.getPosts_content());
                    // Images are replaced only when the list is non-empty, so a reload that
                    // returns no images leaves the earlier ones in the adapter.
                    if (dataBean.getImages() != null && !dataBean.getImages().isEmpty()){
                        mImageAdapter.replaceData(dataBean.getImages());
                    }
                    // 0: content status
                    if (mStatusView.getViewStatus() != 0) {
                        mStatusView.showContent();
                    }
                }else if (mStatusView.getViewStatus() != 0){
                    mStatusView.showError();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mStatusView.showError();
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                // With no network the no-network view replaces whatever the status view was
                // showing.
                mStatusView.showNoNetwork();
            }
        });
    }
    /**
     * Counts of zero or less use INVISIBLE rather than GONE, so the label keeps its space in the
     * layout.
     */
    private void setCommentSize(int size){
        if (size <= 0){
            mCommentSizeTv.setVisibility(View.INVISIBLE);
        }else {
            mCommentSizeTv.setVisibility(View.VISIBLE);
            mCommentSizeTv.setText(String.valueOf(size));
        }
    }

    /*
    *   获取评论
    * */
    private void getComment(boolean isRefresh,boolean loadMore){
        // A refresh resets the page before the URL is built, so it always asks for page 1.
        if (isRefresh) mPage = 1;
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("posts_id", mPostId);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        // The page goes into the URL through getPageUrl and not into the signed parameters.
        String url = HttpUrlConstance.getPageUrl(mPage,"circle/comments");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                CommunityPosterComment communityPosterComment = mGson.fromJson(result,CommunityPosterComment.class);
                CommunityPosterComment.DataBean dataBean = communityPosterComment.getData();
                // Only status 0 with a non-empty item list counts as a loaded page. An empty page
                // on load-more is handled like a failure, and on the first load the adapter simply
                // keeps showing its empty view.
                if (communityPosterComment.getStatus() == 0 && communityPosterComment.getData() != null
                        && dataBean != null && !dataBean.getItemlist().isEmpty()){
                    // A refresh replaces the whole list, scrolls to the top, and posts and shows
                    // the number of loaded rows as the comment count. For example, a first page of
                    // 10 rows shows 10.
                    if (isRefresh){
                        mRefreshLayout.finishRefresh(true);
                        mCommentAdapter.setNewInstance(dataBean.getItemlist());
                        mCommentRecyclerView.scrollToPosition(0);
                        EventBus.getDefault().post(new CommunityCommentSizeChangeEvent(mCommentAdapter.getData().size()));
                        setCommentSize(mCommentAdapter.getData().size());
                    }else {
                        // A returned page number lower than the one asked for ends paging. For
                        // example, asking for page 4 and getting back page 3 calls loadMoreEnd and
                        // adds nothing.
                        if (dataBean.getPage() < mPage){
                            //加载结束
                            mCommentAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            // Outside a refresh the rows are appended, which is also how the first
                            // load and a retry fill the list.
                            mCommentAdapter.addData(dataBean.getItemlist());
                            mCommentAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                }else {
                    // A failed load-more gives back the page it took, so the next attempt repeats
                    // the same page. A refresh that got nothing still closes its indicator as
                    // successful.
                    if (loadMore){
                        mPage--;
                        mCommentAdapter.getLoadMoreModule().loadMoreFail();
                    }else if (isRefresh){
                        mRefreshLayout.finishRefresh(true);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On a transport failure a refresh closes its indicator as failed and load-more
                // gives back its page. The first load only shows the toast.
                if (isRefresh){
                    mRefreshLayout.finishRefresh(false);
                }else  if (loadMore){
                    mPage--;
                    mCommentAdapter.getLoadMoreModule().loadMoreFail();
                }
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"评论加载失败");
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                if (isRefresh){
                    mRefreshLayout.finishRefresh(false);
                }else  if (loadMore){
                    mPage--;
                    mCommentAdapter.getLoadMoreModule().loadMoreFail();
                }
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"评论加载失败");
            }
        });
    }



    /*
     *   添加评论
     * */
    final void addComment(String text,String reply_comment_id){
        // The loading dialog stays up until one of the three callbacks dismisses it.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("posts_id", mPostId);
        params.put("content", text);
        // reply_comment_id is added only for replies. A null or empty id makes a top-level
        // comment.
        if (!TextUtils.isEmpty(reply_comment_id)){
            params.put("reply_comment_id", ""+reply_comment_id);
        }
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/addcomment");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                // After a successful post, comment page 1 and the detail are both reloaded so the
                // new comment and the counts appear.
                if (status == 0){
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,"评论成功");
                    getComment(true,false);
                    getDetail();
                }else {
                    // On a non-zero status the server's message is shown as the toast.
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,jsonObject.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"评论失败");
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"评论失败");
            }
        });
    }

    /*
     *   评论点赞
     * */
    private void like(String comment_id){
        // The comment row was already updated by the caller, so none of these callbacks change the
        // UI.
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("comment_id", comment_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        // This is the same addzan endpoint as like2. The comment_id parameter, instead of
        // posts_id, makes it a comment like.
        String url = HttpUrlConstance.getComptleUrl("circle/addzan");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String msg, String nonet) {

            }
        });
    }

    /*
     *   评论取消点赞
     * */
    private void cancelLike(String comment_id){
        // The comment row was already updated by the caller. Transport or network failures only
        // show a toast.
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("comment_id", comment_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/cancelzan");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"取消失败");
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"取消失败");
            }
        });
    }

    /*
     *   点赞
     * */
    private void like2(String posts_id){
        // Likes the post itself using posts_id on the addzan endpoint. On status 0 it posts a
        // CommunityPosterLikeEvent with mDetailBean's is_zan and zan_total as they are when the
        // response arrives.
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("posts_id", posts_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/addzan");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0){
                    CommunityPosterLikeEvent likeEvent = new CommunityPosterLikeEvent(mDetailBean.getIs_zan(),mDetailBean.getZan_total());
                    EventBus.getDefault().post(likeEvent);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String msg, String nonet) {

            }
        });
    }

    /**
     * Cancels the post like on the cancelzan endpoint. On status 0 it posts the same like event
     * built from mDetailBean's current state, and failures show a toast.
     */
    private void cancelLike2(String posts_id){
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("posts_id", posts_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/cancelzan");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0){
                    CommunityPosterLikeEvent likeEvent = new CommunityPosterLikeEvent(mDetailBean.getIs_zan(),mDetailBean.getZan_total());
                    EventBus.getDefault().post(likeEvent);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"取消失败");
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"取消失败");
            }
        });
    }

    /*
    *   关注用户
    * */
    private void subscribe(String user_id){
        // Follows the given user. On status 0 it hides both follow buttons and posts
        // CommunityUserSubscribeEvent. mDetailBean's is_subscribe is left as it was, so the next
        // getDetail sets the buttons again from the server.
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("user_id", user_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/subscribe");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0){
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,"关注成功");
                    mSubscribeTv.setVisibility(View.GONE);
                    mTopSubscribeTv.setVisibility(View.GONE);
                    EventBus.getDefault().post(new CommunityUserSubscribeEvent());
                }else {
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,jsonObject.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"关注失败");
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"关注失败");
            }
        });
    }

    /*
     *   删除
     * */
    final void deletePost(String posts_id){
        // Deletes the post. On status 0 it posts CommunityPostDeleteEvent with this id and
        // finishes the screen. Any other status shows the server's message and keeps the screen
        // open.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("posts_id", posts_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/delposts");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0){
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,"删除成功");
                    EventBus.getDefault().post(new CommunityPostDeleteEvent(posts_id));
                    finish();
                }else {
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,jsonObject.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"删除失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"删除失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /*
     *   举报帖子
     * */
    private void reportPost(String posts_id){
        // Reports the post through the danger endpoint using posts_id. Whatever the status, the
        // toast shows the server's message.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("posts_id", posts_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/danger");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0){
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,jsonObject.optString("message"));
                }else {
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,jsonObject.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"举报失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"举报失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /*
     *   举报评论
     * */
    final void reportComment(String comment_id){
        // Reports a comment through the same danger endpoint as reportPost, but sends comment_id
        // instead of posts_id. The server's message is shown for any status.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("comment_id", comment_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/danger");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0){
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,jsonObject.optString("message"));
                }else {
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,jsonObject.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"举报失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"举报失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /*
     *   删除评论
     * */
    final void deleteComment(String comment_id){
        // Deletes the caller's own comment. On success the row with this comment_id is removed.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("comment_id", comment_id);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        String url = HttpUrlConstance.getComptleUrl("circle/delcomment");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 0){
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,"已删除");
                    // The row is found by comment_id, not by a saved index. The count
                    // shown afterwards is the number of loaded rows.
                    for (int i = 0; i < mCommentAdapter.getData().size(); i++){
                        if (TextUtils.equals(mCommentAdapter.getData().get(i).getComment_id(), comment_id)){
                            mCommentAdapter.remove(i);
                            break;
                        }
                    }
                    // Other screens receive the new count through CommunityCommentSizeChangeEvent,
                    // and the label here is updated to the same number.
                    EventBus.getDefault().post(new CommunityCommentSizeChangeEvent(mCommentAdapter.getData().size()));
                    setCommentSize(mCommentAdapter.getData().size());
                }else {
                    ToastUtils.showLongToast(CommunityPostDetailActivity.this,jsonObject.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"删除失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String msg, String nonet) {
                ToastUtils.showLongToast(CommunityPostDetailActivity.this,"删除失败");
                mLoadingDialog.dismiss();
            }
        });
    }
}
