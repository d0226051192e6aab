package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView

/**
 * Sets no loading status; a null or empty result keeps the old todayPlanItem and shows empty.
 */
fun PlanModel.getTodayPlanItem() = launchOnUI {
    requestTodayPlanItem().handlingHttpResponse({
        if (it.isNullOrEmpty()) {
            statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
        } else {
            todayPlanItem.value = it
            statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
        }
    }, { statusViewGlobal.set(MultipleStatusView.Status.StatusError(it)) })

}
