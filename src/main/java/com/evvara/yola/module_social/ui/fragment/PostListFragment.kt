/*
 * Shows a feed of posts, either recommended or from followed users, beneath a pager of hot topics.
 * The view model's topic LiveData fills the pager, six topics per page. Its uiState LiveData
 * drives the post list's refresh and load-more states, and shareInfoBean opens a share sheet.
 * Loading more is started by hand when the outer nested scroll view reaches its bottom. EventBus
 * handlers for login, logout, subscription, like and delete events keep this list in step with
 * other screens, and the type argument written by newInstance decides which branch each handler
 * takes.
 */
package com.evvara.yola.module_social.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.components.magicindicator.ViewPagerHelper
import com.alvorio.lib_base.components.magicindicator.buildins.circlenavigator.CircleNavigator
import com.alvorio.lib_base.constant.COMMUNITY_POSTS_DETAIL_URL
import com.alvorio.lib_base.constant.getUser
import com.alvorio.lib_base.event.LoginSuccessEvent
import com.alvorio.lib_base.event.LogoutSuccessEvent
import com.alvorio.lib_base.event.PostDeleteEvent
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.view.ClickScaleImageView
import com.alvorio.lib_base.view.MultipleStatusView
import com.alvorio.lib_base.view.StateNestedScrollView
import com.evvara.yola.lib_common.share.ShareBean
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.lib_common.share.ShareType
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.bean.PostZanEvent
import com.evvara.yola.module_social.bean.TopicSubscribeEvent
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import com.evvara.yola.module_social.databinding.FragmentPostListBinding
import com.evvara.yola.module_social.model.PostListModel
import com.evvara.yola.module_social.ui.adapter.PostAdapter
import com.evvara.yola.module_social.ui.adapter.PostAdapterDiff
import kotlinx.android.synthetic.main.fragment_post_list.*
import org.greenrobot.eventbus.Subscribe
import kotlin.math.ceil

class PostListFragment : BaseVMFragment<PostListModel, FragmentPostListBinding>() {


    /**
     * Stays null when the arguments carry no "type"; initView then takes its non-recommend branch,
     * while initData loads as for RECOMMEND.
     */
    private var type: PostType? = null

    /**
     * Backs the pager adapter directly and is cleared and rebuilt on every topic emission.
     */
    private val fragments = ArrayList<Fragment>()

    private val circleNavigator: CircleNavigator by lazy {
        CircleNavigator(context)
    }

    private val adapter: PostAdapter by lazy {
        PostAdapter().apply {
            // With auto load-more off, loading starts only when the scroll listener in setListener
            // calls loadMoreToLoading.
            loadMoreModule.isAutoLoadMore = false
            // Used by setDiffNewData when a refresh replaces the whole list.
            setDiffCallback(PostAdapterDiff())
        }
    }

    override fun getLayoutId() = R.layout.fragment_post_list

    override fun initVM(): PostListModel {
        return PostListModel()
    }

    override fun startObserve(model: PostListModel) {
        model.topic.observe(viewLifecycleOwner, Observer {
            fragments.clear()
            // topics are split into pages of six, one TopicFragment per page
            val pageCount = ceil(it.topics.size * 1.0 / 6).toInt()
            for (page in 0 until pageCount) {
                val topics = ArrayList<TopicBean>()
                // Starts at the page's first index and stops at six items or at the end of the
                // list, so the last page may be short.
                for (index in page * 6 until it.topics.size) {
                    topics.add(it.topics[index])
                    if (topics.size == 6) {
                        break
                    }
                }
                fragments.add(TopicFragment.newInstance(topics))
            }
            // Because getItemPosition returns POSITION_NONE, this recreates every page from the
            // rebuilt list.
            view_pager.adapter?.notifyDataSetChanged()
            circleNavigator.setCircleCount(pageCount)
            // The dot indicator only appears when there is more than one page to swipe between.
            indicator.visibility = if (pageCount <= 1) View.GONE else View.VISIBLE
        })
        model.uiState.observe(viewLifecycleOwner, Observer {
            // The branches are checked in order, so a refresh result always replaces the data even
            // if other flags are also set.
            when {
                it.isRefresh -> {
                    adapter.setDiffNewData(it.isSuccess?.toMutableList())
                    adapter.loadMoreModule.loadMoreComplete()
                }
                // Appends the final page, then marks the end; the scroll listener checks this End
                // status to stop further loads.
                it.isLoadMoreEnd -> {
                    it.isSuccess?.let { posts ->
                        adapter.addData(posts)
                    }
                    adapter.loadMoreModule.loadMoreEnd()
                }
                // Marks the load-more footer as failed without touching the list data.
                it.isLoadMoreFail -> {
                    adapter.loadMoreModule.loadMoreFail()
                }
                else -> {
                    it.isSuccess?.let { posts ->
                        adapter.addData(posts)
                    }
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        // Each emission opens a new share sheet as a web share built from the returned title,
        // description, image and link.
        model.shareInfoBean.observe(this, Observer {
            ShareFragment.newInstance(
                ShareBean(
                    ShareType.web,
                    title = it.title,
                    description = it.desc,
                    thumbUrl = it.image,
                    webUrl = it.link
                )
            ).show(childFragmentManager, null)
        })
    }

    override fun initView() {
        arguments?.let {
            // PostType.valueOf throws IllegalArgumentException if the stored name matches no
            // constant.
            it.getString("type")?.let { name ->
                type = PostType.valueOf(name)
            }
            if (type == PostType.RECOMMEND) {
                post_tag_tv.text = "推荐帖子"
                no_login_layout.visibility = View.GONE
                status_view.visibility = View.VISIBLE
            } else {
                post_tag_tv.text = "关注的人"
                // A logged-out user on the followed list sees the login prompt in place of the
                // status view; when logged in, the layout's own visibilities are kept.
                if (getUser() == null) {
                    no_login_layout.visibility = View.VISIBLE
                    status_view.visibility = View.GONE
                }
            }
        }
        view_pager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        circleNavigator.apply {
            setIndicateColor(ActivityCompat.getColor(requireContext(), R.color.topic_color))
            setCircleColor(ActivityCompat.getColor(requireContext(), R.color.topic_bg_color))
            // Dots have a 3dp radius and 10dp spacing, converted to pixels for the current screen.
            radius = dp2px(context, 3F).toInt()
            setCircleSpacing(dp2px(context, 10F).toInt())
        }
        indicator.navigator = circleNavigator
        // Keeps the dot indicator in step with the pager's scroll and page changes.
        ViewPagerHelper.bind(indicator, view_pager)
        recycler_view.isFocusable = false
        // The list sits inside the outer scroll view, so it hands all scrolling to that view.
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
    }

    override fun setListener() {
        no_login_layout.setOnClickListener {
            ARouter.getInstance().build("/user/activity/login/phone").navigation()
        }
        // A safe cast: when the parent is not a PostFragment, the scroll-state callbacks below do
        // nothing.
        val fragment = parentFragment as? PostFragment
        scroll_view.setOnScrollListener(object : StateNestedScrollView.OnScrollListener {
            override fun onScrolled(
                v: StateNestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val view = v.getChildAt(0)
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, e.g. 3000 − 1200 = 1800; the check is exact equality.
                if (scrollY == view.measuredHeight - v.height && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                    adapter.loadMoreModule.loadMoreToLoading()
                }
            }

            override fun onScrollStateChanged(v: StateNestedScrollView, scrollState: Int) {
                // 1: touch scrolling, 2: flinging
                if (scrollState == 1) {
                    fragment?.btnIn()
                } else if (scrollState == 2) {
                    fragment?.btnOut()
                }
            }
        })
        // Pull-to-refresh reloads topics with the refresh flag set.
        refresh_layout.setOnRefreshListener {
            mViewModel.getHotTopics(true, type)
        }
        status_view.setOnRetryOnClickListener {
            mViewModel.getHotTopics(false, type)
        }
        list_status_view.setOnRetryOnClickListener {
            mViewModel.getPosts(false, type)
        }
        // Fires once the scroll listener has put the footer into its loading state.
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getPosts(false, type)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val posts = adapter.data[position]
            // Position and tag are passed along so that a later PostDeleteEvent can name this list
            // and row.
            ARouter.getInstance().build("/social/activity/post/detail")
                .withString("position", position.toString())
                .withString("postId", posts.posts_id)
                .withString("tag", type?.name)
                .navigation()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val posts = adapter.data[position]
            when (view.id) {
                R.id.head_iv -> {
                    ARouter.getInstance().build("/social/activity/user/homepage").withString("userId", posts.user_id)
                        .greenChannel().navigation()
                }
                R.id.topic_layout -> {
                    ARouter.getInstance().build("/social/activity/topic/detail").withString("topicId", posts.topic_id)
                        .navigation()
                }
                R.id.subscribe_tv -> {
                    // A value of 1 means the author is already followed, so the tap unfollows.
                    if (posts.is_subscribe == 1) {
                        mViewModel.unSubscribeUser(posts.user_id)
                    } else {
                        mViewModel.subscribeUser(posts.user_id)
                    }
                }
                R.id.like_layout -> {
                    if (posts.is_zan == 1) {
                        // Passing this fragment as the event source lets postZanEvent ignore the
                        // echo of its own like.
                        mViewModel.unLikePost(posts.posts_id, this)
                    } else {
                        // Runs the like icon's own click handling, only when liking.
                        view.findViewById<ClickScaleImageView>(R.id.like_iv)?.performClick()
                        mViewModel.likePost(posts.posts_id, this)
                    }
                    // Toggles the row at once, before any server reply; the argument is read from
                    // the pre-toggle is_zan value.
                    adapter.setDataZan(position, isZan = posts.is_zan != 1)
                }
                R.id.share_layout -> {
                    // The URL is the detail page with a query, e.g. COMMUNITY_POSTS_DETAIL_URL +
                    // "?posts_id=42", which the view model turns into share info.
                    val shareUrl = String.format(
                        "%s?posts_id=%s",
                        COMMUNITY_POSTS_DETAIL_URL,
                        posts.posts_id
                    )
                    mViewModel.getShareInfo(shareUrl)
                }
                R.id.comment_layout -> {
                    ARouter.getInstance().build("/social/activity/post/detail")
                        .withString("position", position.toString())
                        .withString("postId", posts.posts_id)
                        .withString("tag", type?.name)
                        .navigation()
                }
            }
        }
    }

    override fun initData() {
        // The followed feed loads only for a logged-in user; otherwise it waits for
        // loginSuccessEvent to call initData.
        if (type == PostType.SUBSCRIBE) {
            if (getUser() != null) {
                mViewModel.getHotTopics(false, type)
            }
        } else {
            mViewModel.getHotTopics(false, type)
        }
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reloads only when the last global status was "no network", so a reconnect does not
        // refetch data that already loaded.
        if (isConnect && mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
            initData()
        }
    }

    @Subscribe
    fun loginSuccessEvent(event: LoginSuccessEvent) {
        // Only the followed list depends on login, so only it swaps the prompt for the status view
        // and loads.
        if (type == PostType.SUBSCRIBE) {
            no_login_layout.visibility = View.GONE
            status_view.visibility = View.VISIBLE
            initData()
        }
    }

    @Subscribe
    fun logoutEvent(event: LogoutSuccessEvent) {
        if (type == PostType.SUBSCRIBE) {
            no_login_layout.visibility = View.VISIBLE
            status_view.visibility = View.GONE
        }
    }

    @Subscribe
    fun topicSubscribeEvent(event: TopicSubscribeEvent) {
        if (type == PostType.SUBSCRIBE) {
            // Subscribing to a topic changes the followed feed's topics, so that list reloads them
            // with the refresh flag.
            mViewModel.getHotTopics(true, type, true)
        }
    }

    @Subscribe
    fun userSubscribeEvent(event: UserSubscribeEvent) {
        // The followed feed re-fetches its posts because its set of authors changed; the other
        // list updates that user's follow flag in place.
        if (type == PostType.SUBSCRIBE) {
            mViewModel.getPosts(true, type)
        } else {
            adapter.setDataSubscribe(event.userId, event.isSubscribe)
        }
    }

    @Subscribe
    fun postZanEvent(event: PostZanEvent) {
        // Skips events that this fragment posted itself, since its row was already toggled on the
        // click.
        if (event.any != this) {
            adapter.setDataZan(null, event.postId, event.isZan)
        }
    }

    @Subscribe
    fun postDeleteEvent(event: PostDeleteEvent) {
        // Removes the row only in the list whose type name matches the tag that was sent to the
        // detail screen.
        if (type?.name == event.tag) {
            adapter.removeAt(event.position)
        }
    }

    override fun eventBus() = true

    enum class PostType {
        RECOMMEND,
        SUBSCRIBE
    }

    companion object {
        /**
         * Stores the enum name as a string, which initView reads back with valueOf.
         */
        fun newInstance(postType: PostType): PostListFragment {
            return PostListFragment().apply {
                arguments = Bundle().apply {
                    putString("type", postType.name)
                }
            }
        }
    }

}
