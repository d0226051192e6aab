/*
 * Shows the recommended posts feed in a RecyclerView, fed by a PostListModel. The first load,
 * retry taps and load-more requests call getPosts(false, type), and a HomeRefreshEvent calls
 * getPosts(true, type). The observed uiState then either replaces the list through a diff or
 * appends a page, and sets the load-more footer to match. Row taps open detail, user and topic
 * screens through ARouter, or toggle subscribe and like through the view model. EventBus handlers
 * bring subscribe and like flags in line with changes made outside this list.
 */
package com.evvara.yola.module_social.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.constant.COMMUNITY_POSTS_DETAIL_URL
import com.alvorio.lib_base.event.HomeRefreshEvent
import com.alvorio.lib_base.view.ClickScaleImageView
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.share.ShareBean
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.lib_common.share.ShareType
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.PostZanEvent
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import com.evvara.yola.module_social.databinding.FragmentPostHomeBinding
import com.evvara.yola.module_social.model.PostListModel
import com.evvara.yola.module_social.ui.adapter.PostAdapter
import com.evvara.yola.module_social.ui.adapter.PostAdapterDiff
import org.greenrobot.eventbus.Subscribe

class PostHomeFragment : BaseVMFragment<PostListModel, FragmentPostHomeBinding>() {
    /**
     * Fixed to RECOMMEND; it is passed to every getPosts call and sent as the "tag" extra when a
     * post detail screen opens.
     */
    private val type = PostListFragment.PostType.RECOMMEND

    /**
     * Built once on first use; automatic load-more is off, and the diff callback is what
     * setDiffNewData uses to compare the old and new lists on refresh.
     */
    private val adapter by lazy {
        PostAdapter().apply {
            loadMoreModule.isAutoLoadMore = false
            setDiffCallback(PostAdapterDiff())
        }
    }

    override fun getLayoutId() = R.layout.fragment_post_home

    override fun initVM() = PostListModel()


    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            isFocusable = false
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@PostHomeFragment.context)
            adapter = this@PostHomeFragment.adapter
        }
    }

    override fun startObserve(model: PostListModel) {
        // Unlike shareInfoBean below, this observer is not tied to a lifecycle owner, so it keeps
        // receiving states after the view goes away.
        model.uiState.observeForever {
            // Checks run in order: refresh replaces the whole list; a final page still appends its
            // items before the end footer shows; a failure only changes the footer; anything else
            // appends and completes.
            if (it.isRefresh) {
                // A null isSuccess is passed on as null rather than skipped, unlike in the append
                // branches.
                adapter.setDiffNewData(it.isSuccess?.toMutableList())
                adapter.loadMoreModule.loadMoreComplete()
            } else if (it.isLoadMoreEnd) {
                it.isSuccess?.let { it1 -> adapter.addData(it1) }
                adapter.loadMoreModule.loadMoreEnd()
            } else if (it.isLoadMoreFail) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                it.isSuccess?.let { it1 -> adapter.addData(it1) }
                adapter.loadMoreModule.loadMoreComplete()
            }
        }

        // Fires after getShareInfo returns and opens a web share sheet for the shared post link.
        model.shareInfoBean.observe(this) {
            val shareBean = ShareBean(
                ShareType.web,
                it.title,
                it.desc,
                it.image,
                webUrl = it.link
            )
            ShareFragment.newInstance(shareBean).show(childFragmentManager, null)
        }
    }

    override fun setListener() {
        requireView().findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener(
            View.OnClickListener {

                // Retry uses the same non-refresh call as load-more and the first load.
                mViewModel.getPosts(false, type)
            })

        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getPosts(false, type)
        }

        // The position read here is also sent as a string extra so the detail screen can refer
        // back to the row.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = (adapter.data[position]) as PostsBean
            ARouter.getInstance()
                .build("/social/activity/post/detail")
                .withString("position", position.toString())
                .withString("postId", data.posts_id)
                .withString("tag", type.name)
                .navigation()
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = (adapter.data[position]) as PostsBean
            when (view.id) {
                R.id.head_iv -> {
                    ARouter.getInstance()
                        .build("/social/activity/user/homepage")
                        .withString("userId", data.user_id)
                        .greenChannel()
                        .navigation()
                }

                R.id.topic_layout -> {
                    ARouter.getInstance()
                        .build("/social/activity/topic/detail")
                        .withString("topicId", data.topic_id)
                        .navigation()
                }

                R.id.subscribe_tv -> {
                    // Only a value of 1 counts as subscribed; any other value subscribes.
                    if (data.is_subscribe == 1) {
                        mViewModel.unSubscribeUser(data.user_id)
                    } else {
                        mViewModel.subscribeUser(data.user_id)
                    }
                }

                R.id.like_layout -> {
                    if (data.is_zan == 1) {
                        // Passes this fragment, the same reference postZanEvent compares event.any
                        // against.
                        mViewModel.unLikePost(data.posts_id, this)
                    } else {
                        // The icon's own click handling runs only when liking, not when unliking.
                        view.findViewById<ClickScaleImageView>(R.id.like_iv)?.performClick()
                        mViewModel.likePost(data.posts_id, this)
                    }
                    // The row is flipped before the request returns, for example is_zan 1 gives
                    // isZan false.
                    this@PostHomeFragment.adapter.setDataZan(position = position, isZan = data.is_zan != 1)
                }

                R.id.share_layout -> {
                    // Builds the post link, for example post id 42 gives the base URL followed by
                    // ?posts_id=42.
                    mViewModel.getShareInfo(
                        String.format(
                            "%s?posts_id=%s",
                            COMMUNITY_POSTS_DETAIL_URL,
                            data.posts_id
                        )
                    )
                }

                // The comment button opens the same detail route with the same extras as a row
                // tap.
                R.id.comment_layout -> {
                    ARouter.getInstance()
                        .build("/social/activity/post/detail")
                        .withString("position", position.toString())
                        .withString("postId", data.posts_id)
                        .withString("tag", type.name)
                        .navigation()
                }
            }
        }
    }

    override fun initData() {
        mViewModel.getPosts(false, type)
    }

    @Subscribe
    fun userSubscribeEvent(event: UserSubscribeEvent) {
        // Rows are matched by user id, not by position.
        adapter.setDataSubscribe(event.userId, event.isSubscribe)
    }

    @Subscribe
    fun postZanEvent(event: PostZanEvent) {
        // skip events this fragment posted itself
        if (event.any !== this) {
            adapter.setDataZan(postId = event.postId, isZan = event.isZan)
        }
    }

    @Subscribe
    fun homeRefresh(event: HomeRefreshEvent) {
        // This is the only call that asks for a refresh, which sends the result into the replacing
        // branch of the observer.
        mViewModel.getPosts(true, type)
    }

    override fun eventBus() = true
}
