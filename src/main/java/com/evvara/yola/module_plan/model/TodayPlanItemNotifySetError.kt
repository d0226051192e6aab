package com.evvara.yola.module_plan.model

/**
 * Accepts the failure as a String and discards it.
 */
object TodayPlanItemNotifySetError : (String) -> Unit {
    override fun invoke(it: String) {
    }
}

/**
 * Changes no state, so callers see nothing when the notify request fails.
 */
fun PlanModel.todayPlanItemNotifySetError(throwable: Throwable){
    // Failures of the notify request are ignored.
}
