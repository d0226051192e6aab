/*
 * Loads a paged list of live items, fetching each page on IO and publishing rows through uiState,
 * full-screen status through statusViewGlobal and pull-to-refresh results through refreshLayout.
 * currentPage advances only after a successful response, and a refresh always requests page 1.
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
import com.evvara.yola.module_course.bean.LiveBean

class LiveModel : BaseViewModel() {
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val uiState = MutableLiveData<BaseUiState<List<LiveBean>>>()
    val refreshLayout = ObservableField<Boolean>()
    /**
     * Next page to request: on success it is set to the fetched page, then incremented, so loading
     * page 1 leaves it at 2.
     */
    private var currentPage = 1
    fun getLiveList(isRefresh: Boolean = false) {
        launchOnMain(block = {
            val page = if (isRefresh) 1 else currentPage
            if (isRefresh) {//是下拉刷新
                // Clearing to null first means the later set to true or false differs from the old
                // value, so observers are notified even when the result repeats.
                refreshLayout.set(null)
            }
            if (currentPage == 1 && !isRefresh)
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            val value = launchOnIO {
                Api.service.getLiveList(page)
            }
            value.handlingHttpResponse(success = {
                it?.let { result ->
                    currentPage = page
                    if (isRefresh){
                        refreshLayout.set(true)
                    }
                    uiState.value = BaseUiState(
                        isSuccess = result.itemlist,
                        isRefresh = isRefresh,
                        isLoadMoreEnd = (result.page >= result.pagetotal),
                    )
                    // Only the first page drives the full-screen status, and later pages leave it
                    // unchanged.
                    if (currentPage == 1) {
                        if (result.itemlist.isEmpty()) {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                        } else {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                        }
                    }
                    currentPage++
                }
            },
                error = {
                    if (isRefresh){
                        refreshLayout.set(false)
                    }else{
                        if (currentPage == 1)
                            statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    }
                })
        }, error = {
            if (!isRefresh) {
                // First-page failures go to the status view, while later pages report a load-more
                // failure through uiState.
                if (currentPage == 1) handlingExceptions(statusViewGlobal, it)
                else uiState.value = BaseUiState(isLoadMoreFail = true)
            }else{
                refreshLayout.set(false)
            }
        })
    }
}
