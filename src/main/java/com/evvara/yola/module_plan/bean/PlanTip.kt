/*
 * Wraps one nullable list of tip records, which may be null or empty.
 */
package com.evvara.yola.module_plan.bean

data class PlanTip(
    val plan_tips: List<PlanTipBean>?
)
