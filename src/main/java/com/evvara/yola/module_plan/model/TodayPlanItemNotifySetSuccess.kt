/*
 * A function object that accepts any value, including null, and ignores it.
 */
package com.evvara.yola.module_plan.model

object TodayPlanItemNotifySetSuccess : (Any?) -> Unit {
    override fun invoke(it: Any?) {
    }
}
