/*
 * Loads paged news search results for a keyword and turns each outcome into observable state for
 * the screen. getNewsSearchList fetches one page on IO inside a main-thread coroutine, then
 * handlingHttpResponse routes the result to a success or a failure callback. Those callbacks drive
 * the status view for first-page loads, the refresh flag for pull-to-refresh, and uiState for list
 * data or load-more failures. currentPage is kept between calls.
 */
package com.evvara.yola.module_news.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_news.api.Api
import com.evvara.yola.module_news.bean.NewsBean

class NewsSearchModel : BaseViewModel() {

    val statusViewGlobal: ObservableField<MultipleStatusView.Status> = ObservableField()
    val refreshLayout: ObservableField<Boolean?> = ObservableField<Boolean?>()

    val uiState: MutableLiveData<BaseUiState<MutableList<NewsBean>?>> =
        MutableLiveData<BaseUiState<MutableList<NewsBean>?>>()
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-null successful
     * page, so a failed load-more asks for the same page again.
     */
    private var currentPage: Int = 1

    fun getNewsSearchList(
        keyword: String,
        isRefresh: Boolean = false,
    ) {
        launchOnMain({
            if (isRefresh) {
                currentPage = 1
                // ObservableField notifies only when its value changes, so clearing it first lets
                // a later true or false be seen even if it matches the last result.
                refreshLayout.set(null)
            }
            // The full-screen loading state is shown only for a first page that is not a refresh.
            if (currentPage == 1 && !isRefresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }
            val result = launchOnIO {
                Api.service.getNewsSearchList(keyword, currentPage)
            }
            handlingHttpResponse(result, { data ->
                if (data == null) {
                    return@handlingHttpResponse
                }
                if (isRefresh) {
                    refreshLayout.set(true)
                }
                // isLoadMoreEnd compares the server's page counters, e.g. page 3 with pagetotal 3
                // gives true.
                uiState.value = BaseUiState(
                    isShowLoading = false,
                    isSuccess = data.itemlist.toMutableList(),
                    isRefresh = isRefresh,
                    isLoadMoreEnd = data.page >= data.pagetotal
                )
                if (currentPage == 1) {
                    if (data.itemlist.isNullOrEmpty()) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                    } else {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    }
                }
                currentPage++
            }, { msg ->
                if (isRefresh) {
                    refreshLayout.set(false)
                } else {
                    // First-page failures replace the screen with the error view, while later
                    // pages only report a load-more failure to the list.
                    if (currentPage == 1) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(msg))
                    } else {
                        uiState.value = BaseUiState(isLoadMoreFail = true)
                    }
                }
            })
        }, { exception ->
            if (isRefresh) {
                refreshLayout.set(false)
            } else {
                if (currentPage == 1) {
                    handlingExceptions(statusViewGlobal, exception)
                } else {
                    uiState.value = BaseUiState(isLoadMoreFail = true)
                }
            }
        })
    }

}
