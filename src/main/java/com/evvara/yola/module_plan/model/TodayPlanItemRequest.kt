/*
 * Requests today's plan item from Api.service, wrapping the call in launchOnIO.
 */
package com.evvara.yola.module_plan.model

import com.evvara.yola.module_plan.api.Api

internal suspend fun PlanModel.requestTodayPlanItem() = launchOnIO { Api.service.getTodayPlanItem() }
