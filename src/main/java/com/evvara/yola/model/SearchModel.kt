/*
 * A ViewModel for a search screen that loads search tags, combined search results and paged post
 * results, and runs follow, like and share actions. Each request starts in launchOnMain, calls the
 * service inside launchOnIO, and then handlingHttpResponse passes the body to a success lambda or
 * calls an error lambda. Results reach the view through the LiveData fields and the two
 * ObservableFields. getPostsSearch keeps its page counter in currentPage across calls, so each
 * call depends on the one before it.
 */
package com.evvara.yola.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.bean.SearchAllBean
import com.evvara.yola.lib_common.bean.SearchTagBean
import com.evvara.yola.lib_common.bean.ShareInfoBean
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus
import com.evvara.yola.api.Api as YolaApi

class SearchModel : BaseViewModel() {

    /**
     * Only a failed refresh in postsSearchFailed writes this field, and it only writes false.
     */
    val refreshLayout = ObservableField<Boolean>()
    /**
     * Holds the whole-screen status, which only getSearchAll and its exception handler set.
     */
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()

    val bean = MutableLiveData<SearchTagBean>()

    fun getSearchTags() {
        launchOnMain({
            SearchTagsTask(this@SearchModel)()
        }, {})
    }

    val searchBean = MutableLiveData<SearchAllBean>()
    val uiState = MutableLiveData<BaseUiState<List<PostsBean>>>() // 帖子列表

    fun getSearchAll(keyword: String?) {
        launchOnMain({
            launchOnIO { YolaApi.service.getSearchAll(keyword!!) }.handlingHttpResponse({
                // The screen shows empty only when both news and the posts item list are null or
                // empty, so one non-empty list is enough to show content.
                if (it?.news.isNullOrEmpty() && it?.posts?.itemlist.isNullOrEmpty()) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                } else {
                    searchBean.value = it
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                }
            }, {
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        }, { e -> handlingExceptions(statusViewGlobal, e) })
    }

    /**
     * A refresh asks for the first page; the counter moves to the page after the one answered.
     */
    private var currentPage = 2 // 初始化请求第1页的数据，这里从请求第2页的数据开始
    fun getPostsSearch( keyword:String?,isRefresh: Boolean = false) {
        // For example, after page 3 is answered the counter is 4; a refresh then requests page 1
        // and sets the counter to 2.
        val page = if (isRefresh) 1 else currentPage
        launchOnMain({
            launchOnIO { Api.service.getPostsSearch(page,keyword) }.handlingHttpResponse({ listModel ->
                listModel?.let {
                    if (isRefresh) {
                        uiState.value = BaseUiState(
                            isSuccess = it.itemlist,
                            isRefresh = true
                        )
                    } else {
                        // If the request was for page 5 and the server answers page 4 of 4, page
                        // is greater than it.page, so the items are dropped as null and load-more
                        // ends.
                        if (it.page >= it.pagetotal) {
                            //没有更多数据了
                            uiState.value = BaseUiState(
                                isSuccess = if (page > it.page) null else it.itemlist,
                                isLoadMoreEnd = true
                            )
                        } else {
                            //不是最后一页数据
                            uiState.value = BaseUiState(isSuccess = it.itemlist)
                        }
                    }
                    // The counter follows the page that was requested, not it.page. It moves only
                    // when the body is non-null.
                    currentPage = page + 1
                }
            }, { postsSearchFailed(isRefresh) })
        }, { postsSearchFailed(isRefresh) })
    }

    /** A failed refresh ends the pull and keeps the results shown; a failed page fails the load-more. */
    private fun postsSearchFailed(isRefresh: Boolean) {
        if (isRefresh) refreshLayout.set(false)
        else uiState.value = BaseUiState(isLoadMoreFail = true)
    }
    fun subscribeUser(userId: String?) {
        launchOnMain({
            subscribeUserBlock(userId!!)
        }, {})
    }

    fun unSubscribeUser(userId: String?) {
        launchOnMain({
            launchOnIO { Api.service.unsubscribeUser(userId!!) }.handlingHttpResponse({
                // The event is posted only when the call succeeds, and it carries the userId that
                // was passed in. Errors are ignored.
                EventBus.getDefault().post(UserSubscribeEvent(userId, false))
            }, {})
        }, {})
    }

    //点赞
    fun likePost(postId: String?, any: Any) {
        launchOnMain({
            likePostBlock(postId!!, any)
        }, {})
    }

    //取消点赞
    fun unLikePost(postId: String?, any: Any) {
        launchOnMain({
            unLikePostBlock(postId!!, any)
        }, {})
    }

    val shareInfoBean = MutableLiveData<ShareInfoBean>()

    fun getShareInfo(url: String?) {
        launchOnMain({
            ShareInfoTask(this@SearchModel, url ?: "")()
        }, {})
    }
}
