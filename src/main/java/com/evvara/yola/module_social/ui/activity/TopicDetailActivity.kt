/*
 * Shows one topic: a header with intro and follow button, and a paged list of posts below it.
 * Everything scrolls together inside a NestedScrollView. The view model publishes the header data
 * in topicDetail and list pages in uiState, and the activity renders both through observers. The
 * scroll position drives the title bar's fade from transparent to white and triggers load-more by
 * hand. Follow and like clicks call the view model and update the UI at once, while EventBus
 * handlers keep the list in step with changes made on other screens.
 */
package com.evvara.yola.module_social.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.StatusBarUtil
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.view.ClickScaleImageView
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.PostZanEvent
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import com.evvara.yola.module_social.databinding.ActivityTopicDetailBinding
import com.evvara.yola.module_social.model.TopicDetailModel
import com.evvara.yola.module_social.ui.adapter.PostAdapter
import com.evvara.yola.module_social.ui.adapter.PostAdapterDiff
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe

@Route(path = "/social/activity/topic/detail")
class TopicDetailActivity : BaseVMActivity<TopicDetailModel, ActivityTopicDetailBinding>() {

    /**
     * Assigned by the ARouter injector from the "topicId" extra, and passed to every detail, posts
     * and follow request.
     */
    lateinit var topicId: String
    // 标题栏颜色渐变估值器
    private val evaluator: ArgbEvaluator by lazy { ArgbEvaluator() }
    /**
     * Auto load-more is off because the list never scrolls on its own, so the scroll listener
     * calls loadMoreToLoading instead. The diff callback lets setDiffNewData compute row changes
     * on refresh.
     */
    private val adapter: PostAdapter by lazy {
        PostAdapter().apply {
            loadMoreModule.isAutoLoadMore = false
            setDiffCallback(PostAdapterDiff())
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so topicId is set before any base-class setup that
        // may use it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_detail
    }

    override fun initView() {
        // Nested scrolling is disabled so the outer NestedScrollView moves the whole page, list
        // included.
        findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@TopicDetailActivity)
            adapter = this@TopicDetailActivity.adapter
        }
    }

    override fun initVM(): TopicDetailModel {
        return TopicDetailModel()
    }

    override fun startObserve(model: TopicDetailModel) {
        model.apply {
            // is_subscribe == 1 means followed. The selected state set here is what the follow
            // click handler reads to decide which way to toggle.
            topicDetail.observe(this@TopicDetailActivity, Observer { data ->
                findViewById<TextView>(R.id.intro_tv).isVisible = data.topic_intro.isNotBlank()
                findViewById<TextView>(R.id.subscribe_tv).isSelected = data.is_subscribe == 1
                findViewById<TextView>(R.id.subscribe_tv).text =  if (data.is_subscribe == 1) "已关注" else "关注+"
            })
            // A refresh replaces the list through the diff. Otherwise the result is one of three
            // load-more outcomes: last page, failure, or a page with more to follow.
            uiState.observe(this@TopicDetailActivity, Observer { data ->
                if (data.isRefresh) {
                    //刷新
                    adapter.setDiffNewData(data.isSuccess?.toMutableList())
                    adapter.loadMoreModule.loadMoreComplete()

                } else {
                    // The end check comes before the fail check, so a state with both flags set is
                    // treated as the last page: its items are appended and further loading stops.
                    if (data.isLoadMoreEnd) {
                        data.isSuccess?.let {
                            adapter.addData(it)
                        }
                        //加载更多完成 - 无下一页
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else if (data.isLoadMoreFail) {
                        adapter.loadMoreModule.loadMoreFail()
                    } else {
                        //加载更多成功 - 有下一页
                        data.isSuccess?.let {
                            adapter.addData(it)
                        }
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            })
        }
    }

    override fun setListener() {
        super.setListener()

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Pull-to-refresh passes true so the result arrives as a refresh. The page retry below
            // passes false, and the list retry only reloads posts.
            mViewModel.getTopicDetail(true, topicId)
        }
        //错误重试监听
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            mViewModel.getTopicDetail(false, topicId)
        }
        findViewById<MultipleStatusView>(R.id.list_status_view).setOnRetryOnClickListener {
            mViewModel.getPosts(false, topicId)
        }

        // The header fade completes once the page has scrolled this many pixels, which is 100dp
        // converted for the screen.
        val maxOffset = dp2px(this, 100f)//最大透明度的临界偏移量
        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener { view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val child: View = view.getChildAt(0)
            // The page is at the bottom exactly when scrollY equals content height minus viewport
            // height. No more requests are made once the status is End.
            if (scrollY == (child.measuredHeight - view.height) && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                adapter.loadMoreModule.loadMoreToLoading()
            }
            // The ratio is clamped to 1. For example, with maxOffset 300px, a scrollY of 150 gives
            // 0.5, and a scrollY of 450 gives 1.
            var ratio = if (scrollY * 1f / maxOffset > 1f) 1f else scrollY * 1f / maxOffset

            // A fully scrolled header gets an opaque white bar, the topic name, dark status-bar
            // text and a 0xff333333 back arrow.
            if (ratio >= 1) {
                findViewById<TextView>(R.id.top_name_tv).visibility = View.VISIBLE
                StatusBarUtil.setLightMode(this)  //状态栏黑色字体
                findViewById<ConstraintLayout>(R.id.title_layout).setBackgroundColor(Color.WHITE)
                findViewById<ImageView>(R.id.back_btn).setColorFilter(0xff333333.toInt())
            } else {
                StatusBarUtil.setDarkMode(this) //状态栏白色字体
                findViewById<TextView>(R.id.top_name_tv).visibility = View.INVISIBLE
                // ArgbEvaluator.evaluate() 是它的核心方法，用于计算两个颜色之间的插值色。
                val currentColor = evaluator.evaluate(ratio, Color.TRANSPARENT, Color.WHITE) as Int
                val iconColor = evaluator.evaluate(ratio, Color.WHITE, 0xff333333.toInt()) as Int
                findViewById<ImageView>(R.id.back_btn).setColorFilter(iconColor)
                findViewById<ConstraintLayout>(R.id.title_layout).setBackgroundColor(currentColor)
            }


        }
        // Fires when the scroll listener calls loadMoreToLoading, and fetches the next page of
        // posts.
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getPosts(false,topicId)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as PostsBean
            ARouter.getInstance().build("/social/activity/post/detail").withString("postId",item.posts_id).navigation()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position] as PostsBean
            when (view.id) {
                R.id.head_iv -> {
                    // greenChannel makes this navigation skip ARouter interceptors.
                    ARouter.getInstance().build("/social/activity/user/homepage")
                        .withString("userId",item.user_id)
                        .greenChannel()
                        .navigation()
                }
                R.id.subscribe_tv -> {
                    // The request is sent and the adapter is flipped at once without waiting for
                    // the result. The update is keyed by user id, not by position.
                    val isSubscribe = item.is_subscribe == 1
                    if (isSubscribe) {
                        // 取消订阅逻辑
                        mViewModel.unSubscribeUser(item.user_id)
                    } else {
                        // 订阅逻辑
                        mViewModel.subscribeUser(item.user_id)
                    }
                    adapter.setDataSubscribe(item.user_id, !isSubscribe)
                }
                R.id.like_layout -> {
                    // Passes this as the event origin so postZanEvent can ignore events this
                    // screen caused. The adapter row is then flipped by position.
                    if (item.is_zan == 1) {
                        // 取消点赞逻辑
                        mViewModel.unLikePost(item.posts_id,this)
                    } else {
                        // 点赞逻辑
                        // 在视图中查找 ClickScaleImageView 并调用点击
                        view.findViewById<ClickScaleImageView>(R.id.like_iv)?.performClick()
                        mViewModel.likePost(item.posts_id,this)
                    }
                    adapter.setDataZan(position,null,item.is_zan != 1)
                }

            }
        }

        //关注 模块
        findViewById<TextView>(R.id.subscribe_tv).setOnClickListener {
            // isSelected is read before the topicDetail update resets it. When followed with
            // user_count 10, this unfollows, and the copy gets is_subscribe 0 and user_count 9.
            if (findViewById<TextView>(R.id.subscribe_tv).isSelected) {
                //取消订阅
                mViewModel.unSubscribeTopic(topicId)
            } else {
                //订阅
                mViewModel.subscribeTopic(topicId)
            }
            // If the detail has not loaded yet, the request is still sent, but the header is not
            // updated.
            mViewModel.topicDetail.value?.let {
                val userCount = if (findViewById<TextView>(R.id.subscribe_tv).isSelected) it.user_count -1 else it.user_count +1
                val newData = it.copy(
                    is_subscribe = if (findViewById<TextView>(R.id.subscribe_tv).isSelected) 0 else 1,
                    user_count = userCount
                )
                // Setting the value re-runs the topicDetail observer, which updates the button's
                // selection and text.
                mViewModel.topicDetail.value = newData
            }

        }

    }

    override fun initData() {
        // The first load uses false, so it is not treated as a pull-to-refresh.
        mViewModel.getTopicDetail(false, topicId)
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reloads only when the page is showing the no-network state, so that reconnecting
        // recovers from it.
        if (isConnect && mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
            initData()
        }

    }

    override fun lightMode(): Boolean = false
    override fun eventBus(): Boolean  = true

    @Subscribe
    fun userSubscribeEvent(event: UserSubscribeEvent) {
        // Applies follow changes made on other screens, keyed by user id.
        adapter.setDataSubscribe(event.userId,event.isSubscribe)
    }

    @Subscribe
    fun postZanEvent(event: PostZanEvent) {
        // 如果 event.any 是当前 Activity，则不处理事件
        if (event.any != this)  adapter.setDataZan(null,event.postId,event.isZan)
    }


}
