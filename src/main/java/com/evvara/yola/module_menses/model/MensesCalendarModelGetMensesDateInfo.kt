/*
 * Fetches menses info for one date and publishes the result to mensesDateInfoBean.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_menses.api.Api

suspend fun MensesCalendarModel.getMensesDateInfo(date: String) {
    var response = launchOnIO { Api.service.getMensesDateInfo(date) }
    // The empty failure callback leaves mensesDateInfoBean unchanged.
    response.handlingHttpResponse(
        { mensesDateInfoBean.value = (it) },
        { }
    )
}
