package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView

/**
 * Loading is shown before the IO request starts; TodayPlanItemSuccess and TodayPlanItemError both
 * receive this model.
 */
suspend fun PlanModel.getTodayPlanItem() {
    statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
    launchOnIO { TodayPlanItemRequest() }
        .handlingHttpResponse(
            TodayPlanItemSuccess(this),
            TodayPlanItemError(this)
        )
}
