/*
 * Loads a user's subscriptions or fans one page at a time and passes the results to a screen
 * through bound fields and LiveData. The single method starts on the main dispatcher, fetches the
 * current page on IO, then maps the reply onto three outputs: the pull-to-refresh flag, the
 * full-screen status view and the list state. currentPage is kept across calls: a refresh resets
 * it to 1 and each successful page moves it forward by one.
 */
package com.evvara.yola.module_social.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.UserSocialBean
import com.evvara.yola.module_social.ui.activity.UserSocialListActivity

class UserSocialListModel : BaseViewModel() {
    val refreshLayout = ObservableField<Boolean>()
    val statusViewList = ObservableField<MultipleStatusView.Status>()
    val uiState = MutableLiveData<BaseUiState<List<UserSocialBean>>>()
    /**
     * Next page to request. A failed request does not advance it, so the next load asks for the
     * same page again.
     */
    private var currentPage = 1
    fun getUserSocialList(type: UserSocialListActivity.Type, isRefresh: Boolean, userId: String?) {
        launchOnMain(
            {
                if (isRefresh) {
                    currentPage = 1
                    refreshLayout.set(null)
                }
                // The full-screen loading state appears only on the first load when it is not a
                // refresh. A refresh shows only the refresh indicator.
                if (currentPage == 1 && !isRefresh) {
                    statusViewList.set(MultipleStatusView.Status.StatusLoading)
                }
                val response = launchOnIO {
                    if (type == UserSocialListActivity.Type.SUBSCRIBE) {
                        // userId must not be null for either list type.
                        Api.service.getUserSubscribes(currentPage, userId!!)
                    } else {
                        Api.service.getUserFans(currentPage, userId!!)
                    }
                }

                handlingHttpResponse(response, { bean ->
                    if (bean == null) return@handlingHttpResponse
                    if (isRefresh) {
                        uiState.value = BaseUiState(isSuccess = bean.itemlist, isRefresh = true)
                        refreshLayout.set(true)
                    } else if (bean.page >= bean.pagetotal) {
                        // Past the last page no items are handed on, only the "no more data" state
                        uiState.value =
                            BaseUiState(isSuccess = if (currentPage > bean.page) null else bean.itemlist, isLoadMoreEnd = true)
                    } else {
                        uiState.value = BaseUiState(isSuccess = bean.itemlist)
                    }
                    // The status view changes only for page 1. An empty first page shows the empty
                    // state, and later pages leave the view as it is.
                    if (currentPage == 1) {
                        if (bean.itemlist.isEmpty()) statusViewList.set(MultipleStatusView.Status.StatusEmpty())
                        else statusViewList.set(MultipleStatusView.Status.StatusContent)
                    }
                    // This also runs after a refresh, so the next load-more after a refresh asks
                    // for page 2.
                    currentPage++
                }, { message ->
                    if (isRefresh)
                        refreshLayout.set(false)
                    else if (currentPage == 1)
                        statusViewList.set(MultipleStatusView.Status.StatusError(message))
                })

            },
            { exception ->
                if (isRefresh)
                    // Unlike the error-message callback, an exception on a later page marks the
                    // load-more as failed in uiState.
                    refreshLayout.set(false)
                else if (currentPage == 1)
                    handlingExceptions(statusViewList, exception)
                else
                    uiState.value = BaseUiState(isLoadMoreFail = true)
            })

    }
}
