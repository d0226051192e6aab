package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.module_plan.api.Api

suspend fun PlanModel.updatePlan(planId: String){
    val response = launchOnIO { Api.service.updatePlan(planId) }
    // Observers tell the outcome apart by whether msg or error is set; the response data itself is
    // dropped.
    response.handlingHttpResponseWithMessage(
        successBlock = { _, msg ->
            updatePlanStatus.value = BaseUiState(msg = msg)
        },
        failureBlock = {
            updatePlanStatus.value = BaseUiState(error = it)
        }
    )
}
