/*
 * Requests one page of plan music from Api.service, passing the page through and wrapping the call
 * in launchOnIO.
 */
package com.evvara.yola.module_plan.model

import com.evvara.yola.module_plan.api.Api

internal suspend fun PlanModel.requestPlanMusic(page: Int) = launchOnIO { Api.service.getPlanMusic(page) }
