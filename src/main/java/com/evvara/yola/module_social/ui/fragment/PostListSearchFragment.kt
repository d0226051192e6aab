/*
 * Searches posts by keyword and shows them in a paged list whose rows can open the post, its
 * author or its topic, or toggle follow, like and share. Requests go to PostListModel, and its
 * uiState results either replace the list through a diff or append a page and set the load-more
 * state. Its shareInfoBean results open a share sheet. Paging starts from a scroll listener, not
 * from the adapter's auto load-more. EventBus events from other screens keep follow state, likes,
 * deletions and the keyword in step with this list.
 */
package com.evvara.yola.module_social.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.constant.COMMUNITY_POSTS_DETAIL_URL
import com.alvorio.lib_base.event.PostDeleteEvent
import com.alvorio.lib_base.event.SearchRefreshEvent
import com.alvorio.lib_base.view.ClickScaleImageView
import com.evvara.yola.lib_common.share.ShareBean
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.lib_common.share.ShareType
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.PostZanEvent
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import com.evvara.yola.module_social.databinding.FragmentPostListSearchBinding
import com.evvara.yola.module_social.model.PostListModel
import com.evvara.yola.module_social.ui.adapter.PostAdapter
import com.evvara.yola.module_social.ui.adapter.PostAdapterDiff
import kotlinx.android.synthetic.main.fragment_post_list_search.*
import org.greenrobot.eventbus.Subscribe

@Route(path = "/social/fragment/post/search")
class PostListSearchFragment : BaseVMFragment<PostListModel, FragmentPostListSearchBinding>() {
    /**
     * Filled by ARouter from the route's "keyword" argument during inject in onCreate; it stays
     * unset when no such argument was passed, which initData handles.
     */
    @Autowired
    lateinit var keyword: String

    private val adapter: PostAdapter by lazy {
        PostAdapter().apply {
            // Auto load-more is off, so the scroll listener in setListener is what moves the list
            // into the loading state.
            loadMoreModule.isAutoLoadMore = false
            // The diff callback is what setDiffNewData uses when a refresh result replaces the
            // whole list.
            setDiffCallback(PostAdapterDiff())
        }
    }
    override fun eventBus() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base class's onCreate, so keyword is already set during the
        // rest of that setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.fragment_post_list_search

    override fun initVM() = PostListModel()

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
    }

    override fun startObserve(model: PostListModel) {
        // This observer is not tied to the fragment's lifecycle, unlike the share observer below.
        model.uiState.observeForever(
            Observer {
                // A refresh result replaces the list, and a null result is passed straight
                // through. Any other result appends its page if it has one and sets the load-more
                // state to end, fail or complete.
                if (it.isRefresh) {
                    adapter.setDiffNewData(it.isSuccess?.toMutableList())
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    // After loadMoreEnd the scroll listener stops asking for more, because it
                    // checks for the End status.
                    if (it.isLoadMoreEnd) {
                        it.isSuccess?.let { list ->
                            adapter.addData(list)
                        }
                        adapter.loadMoreModule.loadMoreEnd()
                    } else if (it.isLoadMoreFail) {
                        // On failure nothing is appended.
                        adapter.loadMoreModule.loadMoreFail()
                    } else {
                        it.isSuccess?.let { list ->
                            adapter.addData(list)
                        }
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        )
        model.shareInfoBean.observe(
            this,
            Observer {
                val shareBean = ShareBean(
                    ShareType.web,
                    it.title,
                    it.desc,
                    it.image,
                    webUrl = it.link
                )
                val shareFragment =
                    ShareFragment.newInstance(shareBean)
                // The sheet is shown with a null tag in the child fragment manager.
                shareFragment.show(childFragmentManager, null)
            }
        )
    }

    override fun setListener() {
        // Retry reruns the search with the current keyword, which a SearchRefreshEvent may have
        // replaced.
        status_view.setOnRetryOnClickListener(
            View.OnClickListener {
                mViewModel.getPostsSearch(keyword)
            }
        )
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list can't scroll further down, meaning
                // the bottom has been reached.
                if (!recyclerView.canScrollVertically(1)) {
                    if (adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                        // Switching to loading hands off to the load-more listener set just below,
                        // which requests the next page.
                        adapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            }
        })
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getPostsSearch(keyword)
        }
        // The "search" tag is the value postDeleteEvent checks, so a delete reported back with
        // this tag removes the row at the position passed here.
        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            val item = adapter.data[position] as PostsBean
            ARouter.getInstance().build("/social/activity/post/detail").withString("position",position.toString())
                .withString("postId", item.posts_id).withString("tag","search").navigation()
        }

        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val item = adapter.data[position] as PostsBean
            when(view.id){
                // greenChannel makes ARouter skip its interceptors for this navigation.
                R.id.head_iv -> ARouter.getInstance().build("/social/activity/user/homepage")
                    .withString("userId", item.user_id).greenChannel().navigation()
                R.id.topic_layout -> ARouter.getInstance().build("/social/activity/topic/detail")
                    .withString("topicId", item.topic_id).navigation()
                R.id.subscribe_tv -> {
                    // is_subscribe == 1 means the author is followed, so the tap unfollows. Any
                    // other value follows.
                    if (item.is_subscribe == 1) {
                        mViewModel.unSubscribeUser(item.user_id)
                    } else {
                        mViewModel.subscribeUser(item.user_id)
                    }
                }
                R.id.like_layout -> {
                    if (item.is_zan == 1) {
                        mViewModel.unLikePost(item.posts_id,this)
                    } else {
                        // The like icon's own click is performed only when liking, not when
                        // unliking.
                        view.findViewById<ClickScaleImageView>(R.id.like_iv)?.performClick()
                        mViewModel.likePost(item.posts_id,this)
                    }
                    // The row is updated at once from the value read before the request. For
                    // example, is_zan 1 gives unLikePost and isZan false, while is_zan 0 gives
                    // likePost and isZan true.
                    adapter.setDataZan(position, isZan = item.is_zan != 1)
                }
                R.id.share_layout -> {
                    // For example, posts_id "42" gives COMMUNITY_POSTS_DETAIL_URL followed by
                    // "?posts_id=42". The share info for that URL comes back through the
                    // shareInfoBean observer.
                    val format = String.format(
                        "%s?posts_id=%s",
                        COMMUNITY_POSTS_DETAIL_URL,
                        item.posts_id
                    )
                    mViewModel.getShareInfo(format)
                }
                R.id.comment_layout -> {
                    // The comment tap opens the same detail route, with the same extras as a row
                    // tap.
                    ARouter.getInstance().build("/social/activity/post/detail")
                        .withString("position", position.toString())
                        .withString("postId", item.posts_id).withString("tag","search").navigation()
                }
            }
        }
    }

    override fun initData() {
        // The router leaves the field unset when no keyword argument was passed
        if (!this::keyword.isInitialized){
            // The fallback keeps the lateinit read below from throwing.
            keyword = ""
        }
        mViewModel.getPostsSearch(keyword)
    }

    @Subscribe
    fun userSubscribeEvent(event: UserSubscribeEvent) {
        adapter.setDataSubscribe(event.userId, event.isSubscribe)
    }

    @Subscribe
    fun postZanEvent(event: PostZanEvent) {
        // Likes made from other screens update the matching row by postId. Likes that originate
        // from this fragment are ignored.
        if (event.any !=this){
            adapter.setDataZan(postId = event.postId, isZan = event.isZan)
        }
    }

    @Subscribe
    fun postDeleteEvent(event: PostDeleteEvent){
        if ("search" == event.tag){
            // The event's position is used as is, so it must still index the same row in this
            // adapter.
            adapter.removeAt(event.position)
        }
    }

    @Subscribe
    fun searchRefreshEvent(event: SearchRefreshEvent){
        // A null keyword is ignored. Otherwise the new keyword is stored, so later retries and
        // load-more use it, and a search runs with true as the second argument.
        event.keyword?.let {
            keyword = it
            mViewModel.getPostsSearch(keyword,true)
        }
    }
}
