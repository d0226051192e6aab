/*
 * Fetches app settings for param, switching statusViewGlobal from loading to content or error
 * around the request.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.api.ApiCommon

suspend fun MensesCalendarModel.getAppSetting(param: String) {

    statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
    var response = launchOnIO { ApiCommon.service.getAppSetting(param) }
    // Success stores the result in symptomBean and then shows content; failure hands its value to
    // StatusError.
    response.handlingHttpResponse(
        { symptomBean.value = it
            statusViewGlobal.set(MultipleStatusView.Status.StatusContent)},
        { statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))}
    )
}
