/*
 * Loads one page of a post's comments and posts the items and an end-of-list flag to uiState. For
 * the first page, statusViewList shows loading, empty, content or error. currentPage is kept
 * between calls and picks which page is fetched.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.api.Api

internal suspend fun PostDetailModel.getCommentAction(isRefresh: Boolean, postId: String) {
    // This runs before the refresh reset, so refreshing from page 3 keeps the current view and
    // shows no loading status.
    if (currentPage == 1) {
        statusViewList.set(MultipleStatusView.Status.StatusLoading)
    }
    if (isRefresh) {
        currentPage = 1
    }
    val response = launchOnIO {
        Api.service.getComment(currentPage, postId)
    }
    response.handlingHttpResponse({
        if (it == null) return@handlingHttpResponse
        // Example: page 2 with pagetotal 2 marks load-more as ended.
        val noMore = it.page >= it.pagetotal
        uiState.value = BaseUiState(
            false,
            it.itemlist,
            isRefresh = isRefresh,
            isLoadMoreEnd = noMore
        )
        if (currentPage == 1) {
            if (it.itemlist.isEmpty()) {
                statusViewList.set(MultipleStatusView.Status.StatusEmpty())
            } else {
                statusViewList.set(MultipleStatusView.Status.StatusContent)
            }
        }

        // The page only advances on a non-null success, so a failed page is requested again on the
        // next call.
        currentPage++
    }, {
        if (currentPage == 1) {
            statusViewList.set(MultipleStatusView.Status.StatusError(it))
        } else {
            uiState.value = BaseUiState(isLoadMoreFail = true)
        }
    })
}
