/*
 * Shows one social post: its body is HTML in a WebView, with a paged comment list below it and
 * actions to like, subscribe, share, delete, report and reply. initData requests the post detail.
 * The postDetail observer sets the header and counters and, when refresh_content is set, loads the
 * HTML. When the page finishes loading, the comment area is revealed and the first comment page is
 * requested, which the uiState observer puts into the adapter. Local actions write a changed copy
 * back into postDetail, so that one observer redraws every counter and selected state. New
 * comments are written in BottomInputActivity and come back through onActivityResult to
 * addComment.
 */
package com.evvara.yola.module_social.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.constant.COMMUNITY_POSTS_DETAIL_URL
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.event.PostDeleteEvent
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.BottomSelectDialog
import com.alvorio.lib_base.view.ClickScaleImageView
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.emoticon.BottomInputActivity
import com.evvara.yola.lib_common.emoticon.EMOTICON_RANGE
import com.evvara.yola.lib_common.emoticon.EmoticonConfig
import com.evvara.yola.lib_common.emoticon.spannableEmoticonFilter
import com.evvara.yola.lib_common.share.PlatformBean
import com.evvara.yola.lib_common.share.ShareBean
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.lib_common.share.ShareType
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.CommentBean
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import com.evvara.yola.module_social.databinding.ActivityPostDetailBinding
import com.evvara.yola.module_social.model.PostDetailModel
import com.evvara.yola.module_social.ui.adapter.CommentAdapter
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 帖子详情
 * @property postId String
 * @property webView WebView
 * @property topicVisible Boolean
 * @property extraMenu Boolean
 * @property userId String?
 * @property commentTotal Int
 * @property position String
 * @property tag String
 * @property topicId String?
 * @property commentPosition Int
 * @property adapter CommentAdapter
 */
@Route(path = "/social/activity/post/detail")
class PostDetailActivity : BaseVMActivity<PostDetailModel, ActivityPostDetailBinding>() {
    /**
     * Built in code in initView rather than taken from the layout, so onDestroy checks
     * isInitialized before touching it.
     */
    private lateinit var webView: WebView
    /**
     * Set from a non-blank topic_name in the post detail, but only applied to topic_layout once
     * the page has finished loading.
     */
    private var topicVisible = false
    /**
     * Set by showShare just before share info is requested, and read when that info arrives. The
     * top "more" button therefore adds a delete/report entry, while share_layout does not.
     */
    private var extraMenu = false

    /**
     * Filled by ARouter.inject in onCreate; reading it before injection throws because it is
     * lateinit.
     */
    @Autowired(name = "postId")
    lateinit var postId: String
    /**
     * Taken from the post detail; used to open the topic page.
     */
    private var topicId: String? = null
    /**
     * The author's id from the post detail. It is compared as a string with the logged-in user's
     * id to decide whether this is the user's own post.
     */
    private var userId: String? = null
    /**
     * Parsed from comment_total with toInt, so that field must be an integer string.
     */
    private var commentTotal = 0

    /**
     * May be absent from the route; the deletePost observer checks isInitialized and sends -1 in
     * that case.
     */
    @Autowired(name = "position")
    lateinit var position: String

    /**
     * Optional like position; when missing, the delete event carries null.
     */
    @Autowired(name = "tag")
    lateinit var tag: String
    /**
     * Adapter index of the comment the user chose to delete. The deleteComment observer removes
     * that index, so only one pending delete is tracked at a time.
     */
    private var commentPosition = 0

    /**
     * Auto load-more is off, so the next comment page is started by the scroll listener reaching
     * the bottom.
     */
    private val adapter: CommentAdapter by lazy {
        CommentAdapter().apply {
            this.loadMoreModule.isAutoLoadMore = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so postId, position and tag are already assigned
        // when the base onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        // Full width with wrap_content height, so the WebView grows to its content inside the
        // outer NestedScrollView.
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            webViewClient = object : WebViewClient() {
                // True from page start until page finish. URLs requested in that window are
                // treated as redirects and loaded in place; after finish, http(s) links open in
                // the separate web activity.
                private var isRedirect = true
                override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                    isRedirect = true
                    super.onPageStarted(p0, p1, p2)
                }

                override fun onPageFinished(p0: WebView?, p1: String?) {
                    isRedirect = false
                    this@PostDetailActivity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    this@PostDetailActivity.findViewById<ConstraintLayout>(R.id.comment_layout).visibility = View.VISIBLE
                    this@PostDetailActivity.findViewById<View>(R.id.topic_layout).visibility =
                        if (!topicVisible) View.GONE else View.VISIBLE
                    // Passing true requests the first page of comments again each time the HTML
                    // finishes loading.
                    mViewModel.getComment(postId, true)
                }

                // Always returns true, so the WebView never navigates by itself. Non-http schemes
                // go to an ACTION_VIEW intent, and failures such as no matching app are caught and
                // printed.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.run {
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            if (isRedirect)
                                view?.loadUrl(url)
                            else ARouter.getInstance()
                                .build("/common/activity/web")
                                .withString("url", url)
                                .greenChannel()
                                .navigation()
                        } else {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    return true
                }

            }
        }

        findViewById<RecyclerView>(R.id.comment_recycler_view).apply {
            // The list sits inside the NestedScrollView, which does the scrolling and also drives
            // paging.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@PostDetailActivity)
            adapter = this@PostDetailActivity.adapter
        }
    }

    override fun initVM(): PostDetailModel {
        return PostDetailModel()

    }

    override fun startObserve(mViewModel: PostDetailModel) {
        // Runs for server responses and for every copy written back by setSubscribe, setZan and
        // the comment add/delete observers.
        mViewModel.postDetail.observe(this) {
            userId = it.user_id
            topicId = it.topic_id
            topicVisible = (it.topic_name?.isNotBlank() == true)
            commentTotal = it.comment_total.toInt()
            findViewById<TextView>(R.id.top_subscribe_tv).isSelected = it.is_subscribe == 1
            findViewById<TextView>(R.id.subscribe_tv).isSelected = it.is_subscribe == 1
            findViewById<ClickScaleImageView>(R.id.like_iv).isSelected = it.is_zan == 1
            findViewById<TextView>(R.id.comment_size_tv).apply {
                // A total of 0 hides the badge; for example, a total of 7 shows "7".
                visibility =
                    if (commentTotal == 0) View.GONE else View.VISIBLE
                text = commentTotal.toString()
            }
            // These checks use the raw strings: a null, blank or "0" value hides the view.
            findViewById<TextView>(R.id.comment_num_tv).visibility =
                if (it.comment_total?.isNotBlank() == true && it.comment_total != "0") View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.like_size_tv).visibility =
                if (it.zan_total.isNotBlank() && it.zan_total != "0") View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.share_size_tv).visibility =
                if (it.share_total?.isNotBlank() == true && it.share_total != "0") View.VISIBLE else View.GONE
            if (!it.posts_title.isNullOrEmpty()) {
                findViewById<TextView>(R.id.title_tv).apply {
                    visibility = View.VISIBLE
                    spannableEmoticonFilter(this, it.posts_title)
                }
            } else {
                findViewById<TextView>(R.id.title_tv).apply {
                    visibility = View.GONE
                }
            }
            if (it.refresh_content) {
                // 将内容中的表情符号替换为本地图片标签
                val m = EMOTICON_RANGE.matcher(it.posts_content_html)
                while (m.find()) {
                    val bean = EmoticonConfig.emoticonMap[m.group()]
                    bean?.run {
                        it.posts_content_html = it.posts_content_html.replace(
                            m.group(),
                            String.format(
                                "<img src = \"file:///android_asset/%s\" height=\"20\" " +
                                        "width=\"20\" style=\"margin-left:2px;margin-bottom:4px" +
                                        ";display:inline-block;vertical-align:middle\">", path
                            )
                        )
                    }
                }
                Logger.d(it.posts_content_html)
                webView.loadDataWithBaseURL(
                    null,
                    it.posts_content_html, "text/html", "utf-8",
                    null
                )
                // Removing and then re-adding keeps the WebView attached exactly once, even when
                // content is reloaded.
                findViewById<FrameLayout>(R.id.content_layout).removeView(webView)
                findViewById<FrameLayout>(R.id.content_layout).addView(webView)
            }
        }
        mViewModel.uiState.observe(this) {
            // isSuccess holds the page's comments: a refresh replaces the list, and a later page
            // is appended.
            it.isSuccess?.run {
                if (it.isRefresh)
                    adapter.setList(this)
                else adapter.addData(this)
            }
            // Load-more state follows the ui state: End stops further scroll triggers, Fail allows
            // a retry, and otherwise the load is complete.
            if (it.isLoadMoreEnd) adapter.loadMoreModule.loadMoreEnd()
            else if (it.isLoadMoreFail) adapter.loadMoreModule.loadMoreFail()
            else adapter.loadMoreModule.loadMoreComplete()
        }

        mViewModel.addComment.observe(this) {
            // The returned comment lacks display fields, so the like count starts at "0" and the
            // nickname and avatar come from the logged-in user.
            it.zan_total = 0.toString()
            it.comment_time = it.create_time
            it.user_nickname = com.alvorio.lib_base.constant.user?.user_nickname
            it.user_avatar = com.alvorio.lib_base.constant.user?.user_avatar
            // Inserted at index 0 so the new comment appears first.
            adapter.addData(0, it)
            // If the list was showing another state such as empty, it switches to content and
            // load-more is marked ended.
            if (findViewById<MultipleStatusView>(R.id.list_status_view).getCurrentStatus() != MultipleStatusView.Status.StatusContent) {
                findViewById<MultipleStatusView>(R.id.list_status_view).showContent()
                adapter.loadMoreModule.loadMoreEnd()
            }
            // Scrolls to the top of the comment area plus twice the divider height.
            findViewById<NestedScrollView>(R.id.scroll_view)
                .scrollTo(
                    0,
                    findViewById<ConstraintLayout>(R.id.comment_layout).top + findViewById<View>(R.id.divider).height * 2
                )
            // Adds one to the count through a copy, for example "4" becomes "5", which re-runs the
            // detail observer.
            mViewModel.postDetail.value?.also { value ->
                mViewModel.postDetail.value =
                    value.copy(comment_total = (value.comment_total.toInt() + 1).toString())
            }
        }

        mViewModel.deleteComment.observe(this) {
            toast("评论已删除")
            // Relies on commentPosition having been set when delete was chosen from the comment
            // menu.
            adapter.removeAt(commentPosition)
            if (adapter.data.isEmpty()) {
                findViewById<MultipleStatusView>(R.id.list_status_view).showEmpty()
            }
            // Lowers the count by one through a copy, for example "5" becomes "4".
            mViewModel.postDetail.value?.also { value ->
                mViewModel.postDetail.value =
                    value.copy(comment_total = (value.comment_total.toInt() - 1).toString())
            }
        }
        mViewModel.deletePost.observe(this) {
            // Tells other screens which post was removed, using position (or -1) and tag (or
            // null), then shows the server message and closes.
            EventBus.getDefault()
                .post(PostDeleteEvent(if (this::position.isInitialized) position.toInt() else -1, if (this::tag.isInitialized) tag else null))
            toast(it)
            finish()
        }
        mViewModel.shareInfoBean.observe(this) {
            // When no user is logged in, the right side is the string "null".
            val isSelf = userId == com.alvorio.lib_base.constant.user?.user_id.toString()
            val bean =
                if (isSelf) PlatformBean("删除", R.drawable.ic_social_post_delete) else PlatformBean(
                    "举报", R.drawable.ic_social_post_report
                )
            val shareBean = ShareBean(
                shareType = ShareType.web,
                title = it.title,
                description = it.desc,
                imageUrl = it.image,
                webUrl = it.link,
                extraPlatforms = if (extraMenu) listOf(bean) else null
            )
            val dialog = ShareFragment.newInstance(shareBean)
            // The extra entry deletes the post for its author and reports it for anyone else.
            dialog.setExtraPlatformBlock {
                if (isSelf)
                    mViewModel.deletePost(postId)
                else {
                    mViewModel.reportDanger(postId)
                }
            }
            dialog.show(supportFragmentManager, null)
        }
    }

    override fun setListener() {
        super.setListener()
        // status_view retries the whole post, while list_status_view retries only the comments.
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            mViewModel.getPostDetail(postId)
        }
        findViewById<MultipleStatusView>(R.id.list_status_view).setOnRetryOnClickListener {
            mViewModel.getComment(postId)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Pull-to-refresh passes true to reload the post detail.
            mViewModel.getPostDetail(postId, true)
        }
        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val view = v.getChildAt(0)
            // The bottom is reached when scrollY exactly equals content height minus viewport
            // height, for example 2000 - 800 = 1200. Paging starts there unless load-more is
            // already at End.
            if (scrollY == view.measuredHeight - v.height && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                (adapter.loadMoreModule).loadMoreToLoading()
            }
            // The top bar fades in over the first 350px: scrollY 175 gives alpha 0.5, and 350 or
            // more gives 1.
            val alpha = (scrollY * 1.0F / 350).coerceAtMost(1F)
            findViewById<ImageView>(R.id.top_head_iv).alpha = alpha
            findViewById<TextView>(R.id.top_name_tv).alpha = alpha
            findViewById<TextView>(R.id.top_subscribe_tv).alpha = alpha
        }
        findViewById<ImageView>(R.id.top_more_btn).setOnClickListener {
            // true adds the delete/report entry to the share sheet.
            showShare(true)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getComment(postId)
        }
        adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val bean = adapter.data[i] as CommentBean
            when (view.id) {
                R.id.like_layout -> {
                    // Optimistic toggle: the flag and count change locally before the request, for
                    // example "3" likes becomes "4".
                    if (bean.is_zan == 1) {
                        bean.is_zan = 0
                        bean.zan_total = (bean.zan_total.toInt() - 1).toString()
                        mViewModel.unLikePostOrComment(commentId = bean.comment_id)
                    } else {
                        bean.is_zan = 1
                        bean.zan_total = (bean.zan_total.toInt() + 1).toString()
                        mViewModel.likePostOrComment(commentId = bean.comment_id)
                        val v = adapter.getViewByPosition(i, R.id.comment_like_iv)
                        v?.performClick()
                    }
                    // The bundle is passed as a payload so the adapter can rebind only the like
                    // state of that row.
                    val bundle = Bundle()
                    bundle.putInt("is_zan", bean.is_zan)
                    bundle.putString("zan_total", bean.zan_total)
                    adapter.notifyItemChanged(i, bundle)
                }
                R.id.head_iv -> {
                    ARouter.getInstance()
                        .build("/social/activity/user/homepage")
                        .withString("userId", bean.user_id)
                        .greenChannel()
                        .navigation()
                }
                R.id.more_iv -> {
                    // The author of the comment gets only "删除" (delete). Others get "举报" (report)
                    // at index 0 and "回复" (reply) at index 1.
                    val isSelf = bean.user_id == com.alvorio.lib_base.constant.user?.user_id.toString()
                    val arr =
                        if (isSelf) arrayOf("删除") else arrayOf("举报", "回复")
                    BottomSelectDialog(this@PostDetailActivity).setItems(*arr)
                        .setItemClickBlock { index: Int, _ ->
                            if (isSelf) {
                                // Stored before the request so the delete observer knows which row
                                // to remove.
                                commentPosition = i
                                mViewModel.deleteComment(bean.comment_id)
                            } else {
                                if (index == 0)
                                    mViewModel.reportDanger(commentId = bean.comment_id)
                                else
                                    BottomInputActivity.toActivityForResult(
                                        this@PostDetailActivity,
                                        replyId = bean.comment_id,
                                        replyFloor = bean.comment_floor,
                                        replyUserName = bean.user_nickname
                                    )
                            }
                        }
                        .show()
                }
                R.id.comment_layout -> {
                    BottomInputActivity.toActivityForResult(
                        this@PostDetailActivity,
                        replyId = bean.comment_id,
                        replyFloor = bean.comment_floor,
                        replyUserName = bean.user_nickname
                    )
                }
            }
        }
        findViewById<ImageView>(R.id.head_iv).setOnClickListener {
            ARouter.getInstance()
                .build("/social/activity/user/homepage")
                .withString("userId", userId)
                .greenChannel()
                .navigation()
        }
        findViewById<View>(R.id.topic_layout).setOnClickListener {
            ARouter.getInstance()
                .build("/social/activity/topic/detail")
                .withString("topicId", topicId)
                .navigation()
        }
        // Shared by both subscribe buttons; subscribe_tv's selected state decides which request is
        // sent. setSubscribe then flips is_subscribe in postDetail, and the observer updates both
        // buttons.
        val onSubscribeClick = View.OnClickListener {
            if (findViewById<TextView>(R.id.subscribe_tv).isSelected)
                mViewModel.unSubscribeUser(userId)
            else mViewModel.subscribeUser(userId)
            setSubscribe(!findViewById<TextView>(R.id.subscribe_tv).isSelected)
        }
        findViewById<TextView>(R.id.top_subscribe_tv).setOnClickListener(onSubscribeClick)
        findViewById<TextView>(R.id.subscribe_tv).setOnClickListener(onSubscribeClick)
        findViewById<ConstraintLayout>(R.id.like_layout).setOnClickListener {
            // like_iv's selected state decides between like and unlike. setZan then flips it and
            // adjusts zan_total through postDetail.
            if (findViewById<ClickScaleImageView>(R.id.like_iv).isSelected)
                mViewModel.unLikePostOrComment(postId = postId, any = this@PostDetailActivity)
            else {
                findViewById<ClickScaleImageView>(R.id.like_iv).performClick()
                mViewModel.likePostOrComment(postId = postId, any = this@PostDetailActivity)
            }
            setZan(!findViewById<ClickScaleImageView>(R.id.like_iv).isSelected)

        }
        findViewById<ConstraintLayout>(R.id.share_layout).setOnClickListener {
            showShare(false)
        }
        val onCommentClick = View.OnClickListener {
            // Starts a comment on the post with no reply target; the result returns in
            // onActivityResult.
            BottomInputActivity.toActivityForResult(this@PostDetailActivity)
        }
        findViewById<LinearLayout>(R.id.add_comment_layout).setOnClickListener(onCommentClick)
        findViewById<ConstraintLayout>(R.id.comment_num_layout).setOnClickListener(onCommentClick)
    }

    override fun initData() {
        mViewModel.getPostDetail(postId)
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reloads the post only when the connection returns while the global status is no-network.
        if (isConnect && mViewModel.statusViewGlobal.get() as MultipleStatusView.Status == MultipleStatusView.Status.StatusNoNetwork)
            initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with non-null content posts a comment. replyCommentId is passed as
        // returned, for a reply or a top-level comment.
        if (resultCode == Activity.RESULT_OK) {
            val content = BottomInputActivity.getContent(data)
            val replyCommentId = BottomInputActivity.getReplyCommentId(data)
            content?.run {
                mViewModel.addComment(postId, content, replyCommentId)
            }
        }
    }

    @Subscribe
    fun userSubscribeEvent(event: UserSubscribeEvent) {
        if (event.userId == userId) {
            setSubscribe(event.isSubscribe)
        }
    }

    override fun eventBus(): Boolean {
        // Returning true opts this activity into the event bus that userSubscribeEvent listens on.
        return true
    }

    private fun setSubscribe(isSubscribe: Boolean) {
        // Does nothing until a post detail has been loaded.
        mViewModel.postDetail.value?.also { value ->
            mViewModel.postDetail.value =
                value.copy(is_subscribe = if (isSubscribe) 1 else 0)
        }
    }

    private fun setZan(isZan: Boolean) {
        mViewModel.postDetail.value?.apply {
            // zan_total must parse as an integer. For example, "10" becomes "11" when liking and
            // "9" when unliking.
            val size = zan_total.toInt()
            mViewModel.postDetail.value =
                copy(
                    is_zan = if (isZan) 1 else 0,
                    zan_total = if (isZan) (size + 1).toString() else (size - 1).toString()
                )
        }
    }

    private fun showShare(isShowMenu: Boolean) {
        // Must be set before the request, because the shareInfoBean observer reads it when the
        // reply arrives.
        extraMenu = isShowMenu
        // The share link is the post detail URL with this post's id as the posts_id query
        // parameter.
        mViewModel.getShareInfo("${COMMUNITY_POSTS_DETAIL_URL}?posts_id=$postId")
    }

    override fun onDestroy() {
        // Skipped if initView never created the WebView. Otherwise it is detached from its
        // container before being destroyed.
        if (this::webView.isInitialized) {
            findViewById<FrameLayout>(R.id.content_layout).removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
    }
}
