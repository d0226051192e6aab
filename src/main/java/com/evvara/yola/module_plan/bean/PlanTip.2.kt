package com.evvara.yola.module_plan.bean

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_plan.api.Api

fun HomePagePlanModel.getPlanTip() {
    launch({
        val response = launchOnIO { Api.service.getPlanTip() }
        response.run {
            // Only success updates tipBean; on failure it keeps its last value.
            handlingHttpResponse(this, {
                tipBean.value = it
            }, { })
        }
    }, { })
}
