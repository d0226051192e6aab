/*
 * Loads paper-record history page by page and deletes single records, publishing results through
 * LiveData and observable fields that the screen binds to. getPaperHistory shares currentPage
 * across calls: a refresh resets it to 1, and each successful non-null reply advances it by one.
 * The first page drives the global status view, while later pages only feed uiState.
 * deletePaperHistory reports a loading, success-message or failure state through deleteUiState.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.view.MultipleStatusView.Status
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.PaperHistoryBean

/**
 *  试纸记录列表界面管理
 */
class PaperRecordHistoryModel : BaseViewModel() {

    //状态框控制
    val statusViewGlobal = ObservableField<Status>()
    //列表
    val uiState = MutableLiveData<BaseUiState<List<PaperHistoryBean>>>()
    //删除
    val deleteUiState = MutableLiveData<BaseUiState<String>>()
    //页码
    private var currentPage = 1
    //控制刷新效果
    val refreshLayout = ObservableField<Boolean>()

    //数据加载
    fun getPaperHistory(isRefresh: Boolean = false) {
        launchOnMain(
            block = {
                if (isRefresh) {
                    currentPage = 1
                    // Clearing to null first makes the later true or false a real change, since
                    // ObservableField only notifies when the value differs, so the indicator
                    // reacts even when the last refresh ended the same way.
                    refreshLayout.set(null)
                }
                if (currentPage == 1 && !isRefresh) {
                    // The full-screen loading state is shown only for a first-page load that is
                    // not a refresh.
                    statusViewGlobal.set(Status.StatusLoading)
                }
                val result = launchOnIO { Api.service.getPaperHistory(currentPage) }
                result.handlingHttpResponse(
                    {
                        it?.let {
                            if (isRefresh) {
                                uiState.value = BaseUiState(isSuccess = it.itemlist, isRefresh = true, isLoadMoreEnd = it.page >= it.pagetotal)
                                refreshLayout.set(true)
                            } else if (it.page >= it.pagetotal) {
                                // At or past the last page the end flag is set; if the page asked
                                // for is beyond the reply's page, e.g. currentPage 4 with page 3
                                // of 3, isSuccess is null, so no items are passed, only the end
                                // flag.
                                uiState.value = BaseUiState(isSuccess = if (currentPage > it.page) null else it.itemlist, isLoadMoreEnd = true)
                            } else {
                                uiState.value = BaseUiState(isSuccess = it.itemlist)
                            }
                            if (currentPage == 1) {
                                if (it.itemlist.isEmpty()) {
                                    statusViewGlobal.set(Status.StatusEmpty())
                                } else {
                                    statusViewGlobal.set(Status.StatusContent)
                                }
                            }
                            // Advances only on a non-null body, so a null reply leaves the same
                            // page to be asked for next time.
                            currentPage++
                        }
                    },
                    error = {
                        if (isRefresh) {
                            // Failures are routed by context: a refresh only stops the indicator,
                            // a first-page load switches to the error status, and a later page
                            // marks load-more as failed.
                            refreshLayout.set(false)
                        } else if (currentPage == 1) {
                            statusViewGlobal.set(Status.StatusError(it))
                        } else {
                            uiState.value = BaseUiState(isLoadMoreFail = true)
                        }
                    }
                )
            },
            error = {
                if (isRefresh) {
                    refreshLayout.set(false)
                } else if (currentPage == 1) {
                    handlingExceptions(statusViewGlobal, it)
                } else {
                    uiState.value = BaseUiState(isLoadMoreFail = true)
                }
            }
        )
    }

    //删除一条记录
    fun deletePaperHistory(id: String) {
        launchOnMain(block = {
            deleteUiState.value = BaseUiState(isShowLoading = true)
            val result = launchOnIO { Api.service.deletePaperHistory(id) }
            result.handlingHttpResponseWithMessage({ _, msg ->
                deleteUiState.value = BaseUiState(isSuccess = msg)
            }, {
                deleteUiState.value = BaseUiState(isFailed = it)
            })
        }, error = {
            deleteUiState.value = BaseUiState(isFailed = it.message)
        })
    }
}
