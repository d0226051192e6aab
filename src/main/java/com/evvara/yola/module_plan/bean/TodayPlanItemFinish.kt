package com.evvara.yola.module_plan.bean

import com.alvorio.lib_base.base.BaseUiState
import com.evvara.yola.module_plan.api.Api

/**
 * @description 更新任务列表项
 */
 fun HomePagePlanModel.todayPlanItemFinish(userPlanItemId: String) {
    launch({
        launchOnIO { Api.service.todayPlanItemFinish(userPlanItemId) }.run {
            // Each outcome posts a new BaseUiState to finishStatus: on success the server message
            // goes in loadingMessage, on failure the error.
            setUiStateListener(
                onSuccess = { _, message ->
                    finishStatus.value = BaseUiState(loadingMessage = message)
                },
                onFailure = {
                    finishStatus.value = BaseUiState(error = it)
                }
            )
        }
    }, { })
}
