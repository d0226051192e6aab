package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.module_plan.api.Api

suspend fun PlanModel.todayPlanItemFinish(userPlanItemId: String) {
    // Both outcomes post a new BaseUiState with false first, so observers see the call end either
    // way.
    launchOnIO { Api.service.todayPlanItemFinish(userPlanItemId) }
        .handlingHttpResponseWithMessage(
            { _, message ->
                finishStatus.value = BaseUiState(false, message)
            },
            {
                // Failure keeps the error in its named field rather than as the message.
                finishStatus.value = BaseUiState(false, error = it)
            }
        )
}
