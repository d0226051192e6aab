package com.evvara.yola.module_social.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.base.ListDataUiState
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingPageResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.bean.ShareInfoBean
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.Topic
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.ui.fragment.PostListFragment

import org.litepal.LitePal

/**
 * Holds topic, post-list, search and share state. Pages are 1-based, and currentPage moves forward
 * by one on each later load.
 */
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
                // A null type, or any type other than RECOMMEND, loads the user's own topics.
                if (type == PostListFragment.PostType.RECOMMEND) {
                    Api.service.getHotTopics()
                } else {
                    Api.service.getMyTopics()
                }
            }
            result.handlingHttpResponse(successBlock = {
                if (it != null) {
                    //推荐话题
                    val is_recommend = it.`is_recommend`
                    topic.value = it
                    //设置
                    for (i in it.topics) {
                        // Stamp every topic with the response's flag, because the delete above
                        // filters the saved rows by that column.
                        i.set_recommend(is_recommend)
                    }

                    // Clear only the cached topics that share this response's recommend flag
                    // before saving the new ones, so the other group's rows stay and this group
                    // never holds duplicates.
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
                    // Posts load only after topics succeed; a topic failure leaves the post list
                    // untouched.
                    getPosts(isRefresh, type)
                }
                //刷新当前页面 成功
                if (!isRefresh) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                } else {
                    refreshLayout.set(true)
                }
            }, errBlock = {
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
                statusViewGlobal.handlingExceptions(it)
            } else {
                refreshLayout.set(false)
            }
        })
    }

    /*获取推荐/订阅  帖子*/
    fun getPosts(isRefresh: Boolean, type: PostListFragment.PostType?) {
        launchOnMain({
            if (!isRefresh) {
                // currentPage is shared with getPostsSearch, so a first load from either one
                // restarts the count for both.
                currentPage = 1
                statusViewList.set(MultipleStatusView.Status.StatusLoading)
            } else {
                //上拉加载  页码+1
                currentPage += 1
            }
            val result = launchOnIO {
                if (type == PostListFragment.PostType.RECOMMEND) {
                    Api.service.getPosts(currentPage)
                } else {
                    Api.service.getPosts(currentPage,"subscribe")
                }
            }
            // uiState is only updated through a copy of its current value, so while it holds null
            // these updates leave it null.
            result.handlingPageResponse(successBlock = {
                //第一次加载如果没有数据  显示空白页
                if (it.list.isEmpty() && !isRefresh) {
                    statusViewList.set(MultipleStatusView.Status.StatusEmpty)
                    return@handlingPageResponse
                }
                statusViewList.set(MultipleStatusView.Status.StatusContent)
                uiState.value = uiState.value?.copy(
                    listDataUiState = ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = it.list.isEmpty(),
                        listData = it.list,
                        hasMore = it.currentPage < it.totalPage
                    )
                )
            }, errBlock = {
                //第一次加载错误  提示错误
                if (!isRefresh) {
                    // A failed later page keeps the list view as it is and reports the error only
                    // through uiState.
                    statusViewList.set(MultipleStatusView.Status.StatusError(it))
                }

                uiState.value = uiState.value?.copy(
                    listDataUiState = ListDataUiState(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        errMessage = it,
                    )
                )
            })
        }, {
            //第一次加载失败  显示错误页面
            if (!isRefresh) {
                // Exceptions on a later page are dropped, so uiState gets no failure entry for
                // them.
                statusViewList.handlingExceptions(it)
            }
        })
    }

    /*搜索*/
    fun getPostsSearch(keyword: String?, isRefresh: Boolean = false) {
        launchOnMain({
            if (!isRefresh) {
                currentPage = 1
                statusViewList.set(MultipleStatusView.Status.StatusLoading)
            } else {
                //上拉加载  页码+1
                currentPage += 1
            }
            val result = launchOnIO { Api.service.getPostsSearch(currentPage, keyword) }
            result.handlingPageResponse(successBlock = {
                //第一次加载如果没有数据  显示空白页
                if (it.list.isEmpty() && !isRefresh) {
                    statusViewList.set(MultipleStatusView.Status.StatusEmpty)
                    return@handlingPageResponse
                }
                statusViewList.set(MultipleStatusView.Status.StatusContent)
                uiState.value = uiState.value?.copy(
                    listDataUiState = ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = it.list.isEmpty(),
                        listData = it.list,
                        hasMore = it.currentPage < it.totalPage
                    )
                )
            }, errBlock = {
                //第一次加载错误  提示错误
                if (!isRefresh) {
                    statusViewList.set(MultipleStatusView.Status.StatusError(it))
                }

                uiState.value = uiState.value?.copy(
                    listDataUiState = ListDataUiState(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        errMessage = it,
                    )
                )
            })
        }, {
            //第一次加载失败  显示错误页面
            if (!isRefresh) {
                statusViewList.handlingExceptions(it)
            }
        })
    }

    /**订阅用户*/
    fun subscribeUser(userId: String?) {
        // The result and any failure are discarded; callers get no confirmation either way.
        launchOnMain(
            { launchOnIO { Api.service.subscribeUser(userId) } },
            { })
    }

    /**取消订阅用户*/
    fun unSubscribeUser(userId: String?) {
        launchOnMain(
            { launchOnIO { Api.service.unSubscribeUser(userId) } },
            { })
    }

    /**点赞帖子*/
    fun likePost(postId: String?, any: Any) {
        launchOnMain(
            { launchOnIO { Api.service.likePost(postId) } },
            { })
    }

    /*取消点赞帖子*/
    fun unLikePost(postId: String?, any: Any) {
        launchOnMain(
            { launchOnIO { Api.service.unLikePost(postId) } },
            { })
    }

    /*分享*/
    fun getShareInfo(url: String?) {
        launchOnMain(
            {
                val result = launchOnIO { Api.service.getShareInfo(url) }
                // On error shareInfoBean keeps its previous value.
                result.handlingHttpResponse(successBlock = {
                    shareInfoBean.value = it
                }, errBlock = { })
            },
            { })
    }
}
