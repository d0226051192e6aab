/*
 * Fetches paged report lists from the API and exposes them to the UI. A refresh resets paging to
 * page one. Each successful page is published through uiState, along with whether it was a refresh
 * and whether it was the last page. Whole-screen loading, empty, content and error states go
 * through statusViewGlobal, but only while page one is loading. Pull-to-refresh outcomes go
 * through refreshLayout.
 */
package com.evvara.yola.module_hospital.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_hospital.api.Api
import com.evvara.yola.module_hospital.bean.ReportBean

class ReportListModel : BaseViewModel() {

    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()

    val uiState = MutableLiveData<BaseUiState<List<ReportBean>>>()

    /**
     * Tri-state refresh result: null when a refresh starts, true on success, false on a failed
     * response or exception.
     */
    val refreshLayout = ObservableField<Boolean?>()

    /**
     * Next page to request; it advances only after a non-null successful response, so a failed
     * page is requested again on the next call.
     */
    var currentPage = 1

    fun getReportList(isRefresh: Boolean = false) {
        launchOnMain({
            if (isRefresh) {
                currentPage = 1
                refreshLayout.set(null)
            }
            // Only an initial non-refresh load shows the full-screen spinner; a refresh relies on
            // the pull indicator instead.
            if (currentPage == 1 && !isRefresh) statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            //构建
            val result = launchOnIO {
                Api.service.getReportList(page = currentPage)
            }
            handlingHttpResponse(result, { mData ->
                if (mData == null) {
                    // Null data leaves the page number and all states untouched.
                    return@handlingHttpResponse
                }
                if (isRefresh) {
                    refreshLayout.set(true)
                }
                //包装成BaseUiState，
                val isLastPage = mData.page >= mData.pagetotal
                val listData = mData.itemlist
                uiState.value = BaseUiState(
                    isSuccess = listData,
                    isRefresh = isRefresh,
                    isLoadMoreEnd = isLastPage,
                )
                if (currentPage == 1) {
                    if (mData.itemlist.isEmpty()) statusViewGlobal.set(
                        MultipleStatusView.Status.StatusEmpty()
                    ) else {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    }
                }
                //传递完 成功的消息 后页码在++
                currentPage++
            }, { error ->
                //是刷新 一个逻辑 不是 一个逻辑
                if (isRefresh) {
                    refreshLayout.set(false)
                } else {
                    // Errors on later pages leave the existing content visible.
                    if (currentPage == 1) statusViewGlobal.set(
                        MultipleStatusView.Status.StatusError(
                            error
                        )
                    )
                }
            }
            )
        }, {
            if (!isRefresh) {
                //非刷新 交给统一异常处理
                handlingExceptions(statusViewGlobal, it)
            } else {
                refreshLayout.set(false)
            }

        })
    }
}
