/*
 * A view model that loads a paged list of course orders and cancels an order, publishing results
 * through observable fields and LiveData. getCourseOrderList fetches one page on IO and then
 * routes the outcome: first-page results go to statusViewGlobal, pull-to-refresh results go to
 * refreshLayout, and list data or later-page failures go to uiState. currentPage is shared between
 * calls and only advances after a non-null successful page, so a failed load retries the same
 * page. cancelCourseOrder reports its progress through cancelState.
 */
package com.evvara.yola.module_course.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_course.api.Api
import com.evvara.yola.module_course.bean.CourseOrderBean

class CourseOrderModel : BaseViewModel() {

    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val uiState = MutableLiveData<BaseUiState<List<CourseOrderBean>>>()
    val cancelState = MutableLiveData<BaseUiState<String>>()
    val refreshLayout = ObservableField<Boolean>()
    /**
     * Next page number to request; it starts at 1 and a refresh resets it to 1.
     */
    private var currentPage = 1

    fun getCourseOrderList(statusCode: Int? = null, isRefresh: Boolean = false) {
        launchOnMain(
            block = {
                if (isRefresh) {
                    currentPage = 1
                    // ObservableField only notifies when the value changes, so clearing it to null
                    // here makes sure the true or false set later is seen even if the last refresh
                    // ended the same way.
                    refreshLayout.set(null)
                }
                if (currentPage == 1 && !isRefresh) {
                    // The full-screen loading state appears only on the first load, not on a
                    // refresh or a load-more.
                    statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
                }
                val responseModel = launchOnIO {
                    Api.service.getCourseOrderList(statusCode, currentPage)
                }

                handlingHttpResponse(
                    bean = responseModel,
                    successBlock = {
                        if (it == null) return@handlingHttpResponse
                        if (isRefresh) {
                            refreshLayout.set(true)
                        }

                        val isTheLastPage = it.page >= it.pagetotal
                        uiState.value = BaseUiState(
                            isRefresh = isRefresh,
                            isLoadMoreEnd = isTheLastPage,
                            isSuccess = it.itemlist
                        )

                        if (currentPage == 1) {
                            // The empty or content screen is decided only for the first page; for
                            // example, an empty page 1 shows the empty state, while an empty page
                            // 3 only updates uiState.
                            if (it.itemlist.isEmpty()) {
                                statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                            } else {
                                statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                            }
                        }
                        currentPage++
                    },
                    failureBlock = { error ->
                        if (isRefresh) {
                            // A failed refresh only stops the refresh indicator and leaves the
                            // list as it was; a failed first page shows the error screen; a failed
                            // later page flags load-more failure.
                            refreshLayout.set(false)
                        } else if (currentPage == 1) {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusError(error))
                        } else {
                            uiState.value = BaseUiState(isFailed = error, isLoadMoreFail = true)
                        }
                    }
                )
            },
            error = {
                if (!isRefresh && currentPage == 1) {
                    // Thrown exceptions are routed by the same three cases as failureBlock, with
                    // the refresh case checked last.
                    handlingExceptions(statusViewGlobal, it)
                } else if (!isRefresh) {
                    uiState.value = BaseUiState(isFailed = it.message, isLoadMoreFail = true)
                } else {
                    refreshLayout.set(false)
                }
            }
        )
    }

    fun cancelCourseOrder(orderNumber: String) {
        // cancelState is first set to a BaseUiState built from true before the request, then
        // replaced by the returned data or a failure message.
        launchOnMain(
            block = {
                cancelState.value = BaseUiState(true)
                val responseModel = launchOnIO {
                    Api.service.cancelCourseOrder(orderNumber)
                }

                handlingHttpResponseWithMessage(
                    bean = responseModel,
                    successBlock = { _, d ->
                        cancelState.value = BaseUiState(isSuccess = d)
                    },
                    failureBlock = {
                        cancelState.value = BaseUiState(isFailed = it)
                    }
                )
            },
            error = {
                cancelState.value = BaseUiState(isFailed = it.message)
            }
        )
    }
}
