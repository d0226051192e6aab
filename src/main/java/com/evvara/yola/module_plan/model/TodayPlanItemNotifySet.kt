/*
 * Sends one of today's plan item notification status updates through PlanModel, routing the
 * request via launchOnIO and then handlingHttpResponse.
 */
package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.net.handlingHttpResponse

suspend fun PlanModel.todayPlanItemNotifySet(userPlanItemId:String,status:String){
    val response = launchOnIO { todayPlanItemNotifySetRequest(userPlanItemId, status) }
    response.handlingHttpResponse(
        { },
        { }
    )
}
