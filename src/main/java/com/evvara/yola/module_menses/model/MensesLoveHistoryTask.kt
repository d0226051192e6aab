/*
 * Loads the love history for one date and stores its love_list in the model; it leaves the global
 * status untouched, and a failed request changes nothing.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_menses.api.Api

class MensesLoveHistoryTask(
    private val model: MensesCalendarModel,
    private val date: String
) {

    suspend fun run() {
        // A null response body sets loveListBean to null, which clears any earlier list.
        model.launchOnIO { Api.service.getMensesLoveHistory(date) }
            .handlingHttpResponse(success = {
                model.loveListBean.value = it?.love_list
            }, error = {
                // Errors of this request are ignored.
            })
    }
}
