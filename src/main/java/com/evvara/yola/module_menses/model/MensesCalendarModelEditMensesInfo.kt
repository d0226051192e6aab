package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponse

suspend fun MensesCalendarModel.editMensesInfo(type: MensesCalendarModel.MensesEditType, beginDate: String, endDate: String, id: String) {
    // Publishes the loading state before the request; the outcome goes to the success or error
    // handler along with type.
    mensesInoEditBean.value = BaseUiState(changeLoading = true)
    var response = launchOnIO { editMensesInfoRequest(type, beginDate, endDate, id) }
    response.handlingHttpResponse(
        { editMensesInfoSuccess(it, type) },
        { editMensesInfoError(it) }
    )
}
