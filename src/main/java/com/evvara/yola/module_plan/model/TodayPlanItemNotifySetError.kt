package com.evvara.yola.module_plan.model

/**
 * Accepts the failure as a String and discards it.
 */
object TodayPlanItemNotifySetError : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
