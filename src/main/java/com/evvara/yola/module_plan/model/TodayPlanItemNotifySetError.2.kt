package com.evvara.yola.module_plan.model

/**
 * Changes no state, so callers see nothing when the notify request fails.
 */
fun PlanModel.todayPlanItemNotifySetError(throwable: Throwable){
    // Failures of the notify request are ignored.
}
