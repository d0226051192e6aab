package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.module_plan.api.Api

/**
 * beginData and endData are sent exactly as given, with no parsing, ordering or range check.
 */
class UpdateMensesInfo(
    private val model: HomePagePlanModel,
    private val logId: String,
    private val beginData: String,
    private val endData: String
    ) {

    /**
     * The outcome goes to updateMensesStatus, not the caller: isOk holds the server message and
     * error the failure.
     */
    suspend operator fun invoke() {
        val result = model.launchOnIO { Api.service.updateMensesInfo(logId,beginData, endData) }
        result.handlingHttpResponseWithMessage(
            success = { _, message ->
                model.updateMensesStatus.value =
                    BaseUiState(isOk = message)
            },
            complete = {
                model.updateMensesStatus.value =
                    BaseUiState(error = it)
            }
        )
    }
}
