/*
 * Shows a user's profile page with a blurred avatar header, a subscribe button, follower links and
 * that user's posts in a list that pages in more as it scrolls. Data flows from
 * UserHomePageModel's userSocial and uiState live data into the header and the adapter, and clicks
 * and scrolling call back into the model. Route injection in onCreate has to set userId before
 * anything reads it. Like and delete changes made on other screens arrive through EventBus and are
 * applied to the adapter by post id or by position.
 */
package com.evvara.yola.module_social.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.event.PostDeleteEvent
import com.alvorio.lib_base.util.StatusBarUtil
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.view.ClickScaleImageView
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.PostZanEvent
import com.evvara.yola.module_social.databinding.ActivityUserHomePageBinding
import com.evvara.yola.module_social.model.UserHomePageModel
import com.evvara.yola.module_social.ui.adapter.PostAdapter
import com.evvara.yola.module_social.ui.adapter.PostAdapterDiff
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.Subscribe

@Route(path = "/social/activity/user/homepage")
class UserHomePageActivity :
    BaseVMActivity<UserHomePageModel, ActivityUserHomePageBinding>() {

    private val evaluator: ArgbEvaluator by lazy {
        ArgbEvaluator()
    }

    /**
     * Auto load-more is off because the list sits inside a NestedScrollView, so the scroll
     * listener in setListener asks for loading instead. Diffing lets a refresh update only the
     * rows that changed.
     */
    private val adapter: PostAdapter by lazy {
        PostAdapter(false).apply {
            loadMoreModule.isAutoLoadMore = false
            setDiffCallback(PostAdapterDiff())
        }
    }

    /**
     * Set by the route injector from the "userId" extra. If that extra is absent, the property
     * stays unassigned and any read of it throws.
     */
    lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that userId is in place before the base class starts its
        // setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.activity_user_home_page

    override fun initView() {
        // Nested scrolling is off so that only the outer NestedScrollView scrolls, which is the
        // view the scroll listener watches.
        findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun initVM(): UserHomePageModel = UserHomePageModel()

    override fun startObserve(model: UserHomePageModel) {
        // Each new userSocial value reloads the blurred header and resets the button's selected
        // state and label. This includes the local value set by the subscribe click. Selected
        // means subscribed.
        model.userSocial.observe(this) {
            val transformations = MultiTransformation(CenterCrop(), BlurTransformation(25, 50));
            Glide.with(this).load(it.user_avatar)
                .apply(RequestOptions().optionalTransform(transformations))
                .into(findViewById<ImageView>(R.id.bg_iv))
            findViewById<TextView>(R.id.subscribe_tv).isSelected = it.is_subscribe == 1
            findViewById<TextView>(R.id.subscribe_tv).text = if (it.is_subscribe == 1) "已关注" else "关注+"
        }
        model.uiState.observe(this) {
            // A refresh replaces the whole list through the diff. A load-more end appends the last
            // page and stops paging. A failure only marks the footer as failed. Any other result
            // appends a page and lets paging continue.
            if (it.isRefresh) {
                adapter.setDiffNewData(it.isSuccess?.toMutableList())
                adapter.loadMoreModule.loadMoreComplete()
            } else if (it.isLoadMoreEnd) {
                it.isSuccess?.let { list ->
                    adapter.addData(list)
                }
                adapter.loadMoreModule.loadMoreEnd()
            } else if (it.isLoadMoreFail) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                it.isSuccess?.let { list ->
                    adapter.addData(list)
                }
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mViewModel.getUserSocial(true, userId)
        }
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            mViewModel.getUserSocial(false, userId)
        }
        val maxDistance = dp2px(100f)
        // Loads more at the bottom and fades the title bar in over the first 100dp of scrolling
        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val child = v.getChildAt(0)
            // The view is exactly at the bottom when scrollY equals the content height minus the
            // viewport height. Loading is asked for unless paging has already ended.
            if (scrollY == child.measuredHeight - v.height) {
                if (adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                    adapter.loadMoreModule.loadMoreToLoading()
                }
            }
            // For example, with maxDistance at 200px and scrollY at 100, fraction is 0.5. That
            // gives a half-transparent white bar and a back icon halfway between white and dark
            // grey. From 200px on, the bar is solid white and the name shows.
            val fraction = (scrollY * 1.0f / maxDistance).coerceAtMost(1f)
            if (fraction >= 1) {
                findViewById<TextView>(R.id.top_name_tv).visibility = View.VISIBLE
                StatusBarUtil.setLightMode(this)
                findViewById<ConstraintLayout>(R.id.title_layout).setBackgroundColor(Color.WHITE)
                findViewById<ImageView>(R.id.back_btn).setColorFilter(0xFF333333.toInt())
            } else {
                StatusBarUtil.setDarkMode(this)
                findViewById<TextView>(R.id.top_name_tv).visibility = View.INVISIBLE
                val bgColor = evaluator.evaluate(fraction, 0, 0xFFFFFFFF.toInt()) as Int
                val filterColor = evaluator.evaluate(fraction, 0xFFFFFFFF.toInt(), 0xFF333333.toInt()) as Int
                findViewById<ImageView>(R.id.back_btn).setColorFilter(filterColor)
                findViewById<ConstraintLayout>(R.id.title_layout).setBackgroundColor(bgColor)
            }
        }

        // Loads the next page of this user's posts, and the result comes back through uiState.
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getPosts(false, userId)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // The "homepage" tag and the position string come back in a PostDeleteEvent, which
            // lets postDeleteEvent remove the right row.
            ARouter.getInstance().build("/social/activity/post/detail")
                .withString("position", position.toString())
                .withString("postId", item.posts_id)
                .withString("tag", "homepage")
                .navigation()
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            when(view.id) {
                R.id.topic_layout -> {
                    ARouter.getInstance().build("/social/activity/topic/detail").withString("topicId", item.topic_id).navigation()
                }
                R.id.like_layout -> {
                    // is_zan is read before setDataZan flips it. If it was 1, the post is unliked
                    // and marked not liked; otherwise it is liked. Passing this lets postZanEvent
                    // skip the echo of this screen's own change.
                    if (item.is_zan == 1) {
                        mViewModel.unLikePost(item.posts_id, this)
                    } else {
                        view.findViewById<ClickScaleImageView>(R.id.like_iv)?.performClick()
                        mViewModel.likePost(item.posts_id, this)
                    }
                    adapter.setDataZan(position, isZan = item.is_zan != 1)
                }
            }
        }

        findViewById<LinearLayout>(R.id.subscribe_layout).setOnClickListener {
            UserSocialListActivity.start(this, userId, UserSocialListActivity.Type.SUBSCRIBE)
        }
        findViewById<LinearLayout>(R.id.fans_layout).setOnClickListener {
            UserSocialListActivity.start(this, userId, UserSocialListActivity.Type.FANS)
        }

        findViewById<TextView>(R.id.subscribe_tv).setOnClickListener {
            // The selected state mirrors is_subscribe == 1, so it decides whether to unsubscribe
            // or subscribe.
            if (findViewById<TextView>(R.id.subscribe_tv).isSelected) {
                mViewModel.unSubscribeUser(userId)
            } else {
                mViewModel.subscribeUser(userId)
            }
            // Update the shown state and count right away, before the request returns
            mViewModel.userSocial.value?.let {
                // For example, a selected button with user_follow_num "10" gives 9 and
                // is_subscribe 0, and an unselected one gives 11 and 1. Setting the value re-runs
                // the userSocial observer, which flips the button.
                val followNum = if (findViewById<TextView>(R.id.subscribe_tv).isSelected) it.user_follow_num.toInt() - 1 else it.user_follow_num.toInt() + 1
                val newBean = it.copy(is_subscribe = if (!findViewById<TextView>(R.id.subscribe_tv).isSelected) 1 else 0, user_follow_num = followNum.toString())
                mViewModel.userSocial.value = newBean
            }
        }
    }

    override fun initData() {
        // The text "null" is replaced with the signed-in user's id, so the page then shows that
        // user.
        if (userId == "null") {
            userId = com.alvorio.lib_base.constant.user?.user_id.toString()
        }
        // The subscribe button is hidden on the signed-in user's own page.
        findViewById<TextView>(R.id.subscribe_tv).visibility = if (userId == com.alvorio.lib_base.constant.user?.user_id.toString()) View.GONE else View.VISIBLE
        mViewModel.getUserSocial(false, userId)
    }

    override fun eventBus(): Boolean = true

    @Subscribe
    fun postZanEvent(event: PostZanEvent) {
        // Events sent by this activity are ignored because its own like click has already updated
        // the row.
        if (event.any !== this) {
            adapter.setDataZan(postId = event.postId, isZan = event.isZan)
        }
    }

    @Subscribe
    fun postDeleteEvent(event: PostDeleteEvent) {
        // Only deletes that started from this page's detail screen apply. The row is removed at
        // the position that was sent out, and an emptied list switches the status view to empty.
        if (event.tag == "homepage") {
            adapter.removeAt(event.position)
            if (adapter.data.isEmpty()) {
                findViewById<MultipleStatusView>(R.id.status_view).showEmpty()
            }
        }
    }

    override fun lightMode(): Boolean  = false
    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reloads only if the page last showed the no-network state, so reconnecting does not
        // refetch a page that already loaded.
        if (isConnect && mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
            initData()
        }
    }
}
