package com.evvara.yola.module_plan.bean

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_plan.api.Api

/**
 * @description 获取任务日计划详情
 */
 fun HomePagePlanModel.getPlanDateDetail(date: String) {
    launch({
        val response = launchOnIO { Api.service.getPlanDateDetail(date) }
        response.run {
            // Only success writes planBean; the empty failure handler leaves its previous value in
            // place.
            handlingHttpResponse(this, {
                planBean.value = it
            }, { })
        }
    }, { })
 }
