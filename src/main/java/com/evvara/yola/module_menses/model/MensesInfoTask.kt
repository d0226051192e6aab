/*
 * Requests the menses info and mirrors the request in the model's global status. It shows loading
 * first, then content once the result is stored in mensesInfoBean, or an error carrying the
 * failure.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_menses.api.Api

class MensesInfoTask(private val model: MensesCalendarModel) {

    suspend fun run() {
        // Set before the request starts, so the loading state shows while the request is awaited.
        model.statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
        model.launchOnIO { Api.service.getMensesInfo() }
            .handlingHttpResponse(success = {
                model.mensesInfoBean.value = it
                model.statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
            }, error = {
                model.statusViewGlobal.set(
                    MultipleStatusView.Status.StatusError(
                        it
                    )
                )
            })
    }
}
