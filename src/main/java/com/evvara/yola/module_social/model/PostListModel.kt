/*
 * Holds the state for a post list screen: it loads a set of topics, caches them in LitePal, and
 * then can go on to load pages of posts. getPosts and getPostsSearch share the currentPage counter
 * and both report through pageSuccess and pageFailure. Those two methods publish the list data to
 * uiState and the list status to statusViewList. statusViewGlobal tracks a full-page load, while
 * refreshLayout tracks a pull-to-refresh. The social actions and the share-info fetch each run in
 * their own launchOnMain block.
 */
package com.evvara.yola.module_social.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BasePageBean
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.ShareInfoBean
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.Topic
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.ui.fragment.PostListFragment

import org.litepal.LitePal

class PostListModel : BaseViewModel() {
    /*页面状态*/
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()

    /*刷新状态*/
    val refreshLayout = ObservableField<Boolean>()

    /*热门-推荐-全部*/
    val topic = MutableLiveData<Topic>()

    val shareInfoBean = MutableLiveData<ShareInfoBean>()
    /*帖子列表状态*/
    val statusViewList = ObservableField<MultipleStatusView.Status>()
    /*帖子列表*/
    val uiState: MutableLiveData<BaseUiState<List<PostsBean>>> = MutableLiveData()
    /*当前页码*/
    private var currentPage = 1

    /*获取话题*/
    fun getHotTopics(isRefresh: Boolean, type: PostListFragment.PostType?,topicOnly: Boolean=false) {
        launchOnMain({
            //当前不是刷新页面  当前页面状态显示加载
            if (!isRefresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            } else {
                //当前如果是刷新页面  状态显示没有任何状态
                refreshLayout.set(null)
            }
            val result = launchOnIO {
                // RECOMMEND calls getHotTopics; any other type, including null, calls getMyTopics.
                if (type == PostListFragment.PostType.RECOMMEND) {
                    Api.service.getHotTopics()
                } else {
                    Api.service.getMyTopics()
                }
            }
            result.handlingHttpResponse(success = {
                if (it != null) {
                    //推荐话题
                    val is_recommend = it.`is_recommend`
                    topic.value = it
                    //设置
                    for (i in it.topics) {
                        // Each topic is given the response's is_recommend flag, so the cached rows
                        // can be told apart by that column.
                        i.is_recommend = is_recommend
                    }

                    // Only rows with the same is_recommend value are deleted before saveAll, so
                    // the cache for the other kind of topic stays. For example, a response with
                    // is_recommend false clears and rewrites only the false rows.
                    LitePal.deleteAll(
                        TopicBean::class.java,
                        "is_recommend = ?",
                        is_recommend.toString()
                    )
                    //保存数据库
                    LitePal.saveAll(it.topics)
                }
                //加载帖子
                if(!topicOnly){
                    // getPosts starts before the status below is set, so the page shows as content
                    // while posts may still be loading. It also runs when the topic body was null.
                    getPosts(isRefresh, type)
                }
                //刷新当前页面 成功
                if (!isRefresh) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                } else {
                    // During a refresh, refreshLayout goes from null (set at the start) to true
                    // here, or to false on an error or exception.
                    refreshLayout.set(true)
                }
            }, error = {
                //刷新当前页面 失败
                if (!isRefresh) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                } else {
                    refreshLayout.set(false)
                }
            })
        }, {
            //异常
            if (!isRefresh) {
                // This branch handles thrown exceptions rather than HTTP errors. A full-page load
                // gets its status from handlingExceptions, while a refresh only ends as failed.
                handlingExceptions(statusViewGlobal, it)
            } else {
                refreshLayout.set(false)
            }
        })
    }

    /*获取推荐/订阅  帖子*/
    fun getPosts(isRefresh: Boolean, type: PostListFragment.PostType?) {
        launchOnMain({
            if (isRefresh) {
                // A refresh restarts paging at 1, and a successful response then moves currentPage
                // to 2.
                currentPage = 1
            }

            // Only a first-page, non-refresh load shows the list loading view.
            if (currentPage == 1 && !isRefresh) {
                statusViewList.set(MultipleStatusView.Status.StatusLoading)
            }

            launchOnIO {
                // The recommended feed passes null as the second argument; every other type passes
                // "subscribe".
                Api.service.getPosts(currentPage, if (type == PostListFragment.PostType.RECOMMEND) null else "subscribe")
            }.handlingHttpResponse(
                success = { pageSuccess(isRefresh, it) },
                error = { pageFailure(it) })
        }, {
            if (currentPage == 1 && !isRefresh) {
                handlingExceptions(statusViewList, it)
            } else {
                // On an exception here, isRefresh repeats the caller's flag, and isLoadMoreFail is
                // true only when the call was not a refresh.
                uiState.value = BaseUiState(isRefresh = isRefresh, isLoadMoreFail = !isRefresh)
            }
        })
    }

    /*搜索*/
    fun getPostsSearch(keyword: String?, isRefresh: Boolean = false) {
        launchOnMain({
            if (isRefresh) {
                currentPage = 1
            }

            if (currentPage == 1 && !isRefresh) {
                statusViewList.set(MultipleStatusView.Status.StatusLoading)
            }

            launchOnIO {
                Api.service.getPostsSearch(currentPage, keyword)
            }.handlingHttpResponse(
                success = { pageSuccess(isRefresh, it) },
                error = { pageFailure(it) })
        }, {
            if (currentPage == 1 && !isRefresh) {
                handlingExceptions(statusViewList, it)
            } else if (!isRefresh) {
                // Unlike getPosts, an exception during a refresh search publishes nothing to
                // uiState.
                uiState.value = BaseUiState(isLoadMoreFail = true)
            }
        })
    }

    private fun pageSuccess(isRefresh: Boolean, it: BasePageBean<PostsBean>?) {
        // With a null body nothing is published and currentPage does not advance, so the next call
        // asks for the same page again.
        it ?: return

        if (isRefresh) {
            uiState.value = BaseUiState(isSuccess = it.itemlist, isRefresh = true)
        } else {
            if (it.page >= it.pagetotal) {
                // When the server reports its last page, isLoadMoreEnd is set. If currentPage is
                // already past the returned page (for example currentPage 4 against page 3 of 3),
                // the items are replaced by null.
                uiState.value = BaseUiState(isSuccess = if (currentPage > it.page) null else it.itemlist, isLoadMoreEnd = true)
            } else {
                uiState.value = BaseUiState(isSuccess = it.itemlist)
            }
        }

        // This check uses currentPage before the increment below, so only page 1, whether a first
        // load or a refresh, decides between the empty view and the content view.
        if (currentPage == 1) {
            if (it.itemlist.isEmpty()) {
                statusViewList.set(MultipleStatusView.Status.StatusEmpty())
            } else {
                statusViewList.set(MultipleStatusView.Status.StatusContent)
            }
        }

        // The counter advances only after a non-null response. Because it is shared, switching
        // between getPosts and getPostsSearch without a refresh carries on from the other call's
        // page.
        currentPage++
    }

    private fun pageFailure(errMsg: String) {
        // An error on the first page replaces the list with the error view; an error on a later
        // page only marks load-more as failed.
        if (currentPage == 1) {
            statusViewList.set(MultipleStatusView.Status.StatusError(errMsg))
        } else {
            uiState.value = BaseUiState(isLoadMoreFail = true)
        }
    }

    /**订阅用户*/
    fun subscribeUser(userId: String?) {
        // A failure is discarded; on success UserSubscribeEvent tells every list.
        launchOnMain({ SubscribeUserAction(this@PostListModel, userId!!).run() })
    }

    /**取消订阅用户*/
    fun unSubscribeUser(userId: String?) {
        launchOnMain({ UnSubscribeUserBlock(this@PostListModel, userId!!).run() })
    }

    /**点赞帖子*/
    fun likePost(postId: String?, any: Any) {
        // The any argument is handed unchanged to the action, together with the post id.
        launchOnMain({ LikePostAction(this@PostListModel, postId!!, any).run() })
    }

    /*取消点赞帖子*/
    fun unLikePost(postId: String?, any: Any) {
        launchOnMain({ UnlikePostAction(this@PostListModel, postId!!, any).run() })
    }

    /*分享*/
    fun getShareInfo(url: String?) {
        launchOnMain({
            launchOnIO {
                // A null url is sent as an empty string. Only success is handled here, so
                // shareInfoBean keeps its old value when the request fails.
                ApiCommon.service.getShareInfo(url ?: "")
            }.handlingHttpResponse(success = {
                shareInfoBean.value = it
            })
        })
    }
}
