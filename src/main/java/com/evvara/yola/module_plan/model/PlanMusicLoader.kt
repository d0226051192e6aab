package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView

fun PlanModel.getPlanMusic(isRefresh: Boolean) = launchOnUI {
    if (isRefresh) {
        currentPage = 1
        // Clears refresh state before the request; success sets true, failure false.
        refreshLayout.set(null)
    }
    //首次加载第一页时（非下拉刷新），显示加载状态页
    if (currentPage == 1 && !isRefresh) statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
    requestPlanMusic(currentPage).handlingHttpResponse({ data ->
        if (data == null) return@handlingHttpResponse
        if (isRefresh) refreshLayout.set(true)
        // Last page once page reaches pagetotal, e.g. page 3 of 3 sets isOverPage.
        val over = data.page >= data.pagetotal
        planMusic.value = BaseUiState(itemData = data.itemlist, isRefresh = isRefresh, isOverPage = over)
        if (currentPage == 1) {
            if (data.itemlist.isEmpty()) statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty()) else statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
        }
        // Advances only after a non-null success, so a failed page is requested again.
        currentPage ++
    }, {
        if (isRefresh) {
            refreshLayout.set(false)
        } else {
            if (currentPage == 1) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            } else {
                planMusic.value = BaseUiState(isLoadError = true)
            }
        }
    })
}
