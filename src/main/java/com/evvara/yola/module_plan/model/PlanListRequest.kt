package com.evvara.yola.module_plan.model

import com.evvara.yola.module_plan.api.Api

/**
 * Only fetches the plan list; the loader below sets status and data.
 */
internal suspend fun PlanModel.requestPlanList() = launchOnIO { Api.service.getPlanList() }
