package com.evvara.yola.module_social.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.ShareInfoBean
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.ui.fragment.PostListFragment

class PostListModel : BaseViewModel(){

    /**
     * Shared by getPosts and getPostsSearch, and advanced only after a successful non-null reply,
     * so a failed or empty-bodied page is requested again next time.
     */
    private var currentPage = 1

    suspend fun getPosts(isRefresh: Boolean, type: PostListFragment.PostType) {
        if (isRefresh) {
            currentPage = 1
        }

        // Only a first load that is not a refresh switches the view to loading.
        if (currentPage == 1 && !isRefresh) {
            statusViewList.set(MultipleStatusView.Status.StatusLoading)
        }

        launchOnIO {
            Api.service.getPosts(currentPage, type)
        }.handlingHttpResponse(
            onSuccess = {
                it ?: return@handlingHttpResponse

                if (isRefresh) {
                    uiState.value = BaseUiState(itemBeanList = it.itemlist, loadMoreError = true)
                } else {
                    if (it.page >= it.pagetotal) {
                        // A reply whose page is below the requested one came back past the end.
                        // For example, asking for page 4 with pagetotal 3 returns page 3, so no
                        // items are passed and rows already shown are not added twice.
                        uiState.value = BaseUiState(itemBeanList = if (currentPage > it.page) null else it.itemlist, loadMoreEnd = true)
                    } else {
                        uiState.value = BaseUiState(itemBeanList = it.itemlist)
                    }
                }

                if (currentPage == 1) {
                    if (it.itemlist.isEmpty()) {
                        statusViewList.set(MultipleStatusView.Status.StatusEmpty())
                    } else {
                        statusViewList.set(MultipleStatusView.Status.StatusContent)
                    }
                }

                currentPage++
            },
            onFailed = { errMsg ->
                if (currentPage == 1) {
                    statusViewList.set(MultipleStatusView.Status.StatusError(errMsg))
                }
            })
    }


    suspend fun getPostsSearch(isRefresh: Boolean, keyword : String) {
        if (isRefresh) {
            currentPage = 1
        }

        if (currentPage == 1 && !isRefresh) {
            statusViewList.set(MultipleStatusView.Status.StatusLoading)
        }

        launchOnIO {
            Api.service.getPostsSearch(currentPage, keyword)
        }.handlingHttpResponse(
            onSuccess = {
                it ?: return@handlingHttpResponse

                if (isRefresh) {
                    uiState.value = BaseUiState(itemBeanList = it.itemlist, loadMoreError = true)
                } else {
                    if (it.page >= it.pagetotal) {
                        uiState.value = BaseUiState(itemBeanList = if (currentPage > it.page) null else it.itemlist, loadMoreEnd = true)
                    } else {
                        uiState.value = BaseUiState(itemBeanList = it.itemlist)
                    }
                }

                if (currentPage == 1) {
                    if (it.itemlist.isEmpty()) {
                        statusViewList.set(MultipleStatusView.Status.StatusEmpty())
                    } else {
                        statusViewList.set(MultipleStatusView.Status.StatusContent)
                    }
                }

                currentPage++
            },
            onFailed = { errMsg ->
                if (currentPage == 1) {
                    statusViewList.set(MultipleStatusView.Status.StatusError(errMsg))
                }
            })
    }

    var shareInfoBean = MutableLiveData<ShareInfoBean>()
    /**
     * On failure shareInfoBean keeps its previous value.
     */
    suspend fun getShareInfo(url: String) {
        launchOnIO {
            ApiCommon.service.getShareInfo(url)
        }.handlingHttpResponse(
            onSuccess = {
                shareInfoBean.value = it
            },
            onFailed = {

            })
    }
}
