/*
 * Loads collected news page by page for a list screen and deletes a collected item through the
 * API. getCollectNews keeps currentPage across calls: a refresh restarts at page 1, and each
 * successful response advances it, so the next call loads the following page. Results reach the
 * view through uiState. statusViewGlobal drives the full-screen loading, empty, content and error
 * states of the first page, and refreshLayout reports how a pull-to-refresh ended.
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
import com.evvara.yola.module_news.bean.NewsCollectBean

class NewsCollectModel : BaseViewModel() {

    val statusViewGlobal: ObservableField<MultipleStatusView.Status> = ObservableField()
    val uiState: MutableLiveData<BaseUiState<List<NewsCollectBean>>> = MutableLiveData()
    val refreshLayout = ObservableField<Boolean?>()

    private var currentPage = 1
    fun getCollectNews(isRefresh: Boolean = false) {
        launchOnMain({
            if (isRefresh) {
                // Setting refreshLayout to null first makes the later true or false a changed
                // value, so observers are notified even when it repeats the last outcome.
                currentPage = 1; refreshLayout.set(null)
            }
            if (currentPage == 1 && !isRefresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }
            val bean = launchOnIO {
                // the first parameter keeps its default value
                Api.service.getCollectNews(page = currentPage)
            }
            handlingHttpResponse(bean, {
                if (it == null) {
                    return@handlingHttpResponse
                }
                if (isRefresh) {
                    refreshLayout.set(true)
                }
                uiState.value = BaseUiState(
                    false,
                    it.itemlist,
                    isRefresh = isRefresh,
                    isLoadMoreEnd = (it.page >= it.pagetotal)
                )
                if (currentPage == 1) {
                    if (it.itemlist.isEmpty()) statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                    else statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                }
                // The page advances only after a non-null success, so a failed call or a null body
                // leaves the same page to be requested again.
                currentPage++
            }, {
                if (isRefresh) {
                    refreshLayout.set(false)
                } else {
                    // Errors after the first page leave the current content on screen and fail the
                    // load-more.
                    if (currentPage == 1) statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    else uiState.value = BaseUiState(isLoadMoreFail = true)
                }
            })
        }, {
            // Thrown exceptions take the same three routes as failed responses: a refresh failure,
            // a full-screen first-page error, or a load-more failure.
            if (!isRefresh) {
                if (currentPage == 1) handlingExceptions(statusViewGlobal, it)
                else uiState.value = BaseUiState(isLoadMoreFail = true)
            } else refreshLayout.set(false)
        })
    }

    fun deleteCollectNews(newsId: String) {
        launchOnMain({
            val bean = launchOnIO {
                Api.service.deleteCollectNews(newsId)
            }
            handlingHttpResponse(bean, {

            }, {

            })
        }, {

        })
    }

}
