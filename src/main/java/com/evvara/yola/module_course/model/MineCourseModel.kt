/*
 * Loads the user's courses one page at a time and publishes each page through uiState, while also
 * driving a full-screen status view and a pull-to-refresh flag. getMineCourse fetches the current
 * page off the main thread and advances the page counter only when a page arrives. A refresh first
 * resets the counter to 1, and puts back the previous page if the request fails. Only page 1
 * changes the global status.
 */
package com.evvara.yola.module_course.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_course.api.Api
import com.evvara.yola.module_course.bean.MineCourseBean

class MineCourseModel : BaseViewModel() {
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val uiState = MutableLiveData<BaseUiState<List<MineCourseBean>>>()
    val refreshLayout = ObservableField<Boolean?>()
    /**
     * Next page to request; it starts at 1 and is incremented only after a successful page.
     */
    private var currentPage = 1
    fun getMineCourse(isRefresh: Boolean = false) {
        // Saved for failed refreshes: if pages 1–2 are loaded and a refresh fails, the counter
        // goes back from 1 to 3.
        val previousPage = currentPage
        launchOnMain({
            if (isRefresh) {
                currentPage = 1
                // Null is a neutral value, so the later true or false is a new value that notifies
                // observers.
                refreshLayout.set(null)
            }
            // The full-screen loading view appears only on the first non-refresh load, since a
            // refresh has its own indicator.
            if (currentPage == 1 && !isRefresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }
            val response = launchOnIO {
                Api.service.getMineCourse(currentPage)
            }
            response.handlingHttpResponse(success = {
                if (it == null) return@handlingHttpResponse
                if (isRefresh) {
                    refreshLayout.set(true)
                }
                val lastPage = it.page >= it.pagetotal
                uiState.value = BaseUiState(
                    isLoadMoreEnd = lastPage,
                    isSuccess = it.itemlist,
                    isRefresh = isRefresh
                )
                if (currentPage == 1) {
                    // An empty first page shows the empty state instead of a blank list.
                    if (it.itemlist.isEmpty()) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                    } else {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    }
                }
                currentPage++
            }, error = {
                if (isRefresh) {
                    currentPage = previousPage
                    refreshLayout.set(false)
                } else {
                    if (currentPage == 1) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    }
                }
            })
        }, {
            // For exceptions, a first load or load-more failure goes to the shared handler, while
            // a refresh only restores the page and reports failure.
            if (!isRefresh) {
                handlingExceptions(statusViewGlobal, it)
            } else {
                currentPage = previousPage
                refreshLayout.set(false)
            }
        })
    }
}
