package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView

/**
 * Shows loading first; a null body sets bean to null but still shows content.
 */
fun PlanModel.getPlanList() = launchOnUI {
    statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
    requestPlanList().handlingHttpResponse({
        bean.value = it?.itemlist
        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
    }, { statusViewGlobal.set(MultipleStatusView.Status.StatusError(it)) })
}
