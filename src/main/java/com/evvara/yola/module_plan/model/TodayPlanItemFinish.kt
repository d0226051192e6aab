package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.module_plan.api.Api

/**
 * Bound to one userPlanItemId; call the instance itself to send the finish request.
 */
class TodayPlanItemFinish(
    private val model: HomePagePlanModel,
    private val userPlanItemId: String
) {

    /**
     * The outcome goes to todayPlanItemFinishStatus, not the caller: isOk holds the server message
     * and error the failure.
     */
    suspend operator fun invoke() {
        val result = model.launchOnIO { Api.service.todayPlanItemFinish(userPlanItemId) }
        result.handlingHttpResponseWithMessage(
            success = { _, message ->
                model.todayPlanItemFinishStatus.value =
                    BaseUiState(isOk = message)
            },
            complete = {
                model.todayPlanItemFinishStatus.value =
                    BaseUiState(error = it)
            }
        )
    }
}
