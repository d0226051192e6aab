/*
 * Passes a user plan item id and status straight to Api.service.todayPlanItemNotifySet and returns
 * its result.
 */
package com.evvara.yola.module_plan.model

import com.evvara.yola.module_plan.api.Api

suspend fun todayPlanItemNotifySetRequest(userPlanItemId: String, status: String) =
    Api.service.todayPlanItemNotifySet(userPlanItemId, status)
