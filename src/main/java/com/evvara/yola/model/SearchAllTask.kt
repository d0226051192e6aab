/*
 * Runs a keyword search through the shared SearchModel. It sets the page, marks the global status
 * as loading, and fetches results in launchOnIO. It then either stores them and shows content, or
 * switches the status to reload.
 */
package com.evvara.yola.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView

internal class SearchAllTask(private val model: SearchModel, private val keyword: String) {
    suspend operator fun invoke() {
        model.currentPage = 2
        model.statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
        // The request reads currentPage, so the assignment above must come first.
        model.launchOnIO { SearchRequest.getSearchAll(keyword, model.currentPage) }.run {
            handlingHttpResponse(this, {
                model.beanData.value = it
                model.statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
            }
            ) {
                // The second callback only sets the reload status and leaves beanData untouched.
                model.statusViewGlobal.set(MultipleStatusView.Status.StatusReLoad)
            }
        }

    }
}
