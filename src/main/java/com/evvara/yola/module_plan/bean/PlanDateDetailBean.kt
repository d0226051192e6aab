/*
 * Groups period logs and plan items with a UserPlan; only user_plan cannot be null.
 */
package com.evvara.yola.module_plan.bean

import com.alvorio.lib_base.event.UserPlan

data class PlanDateDetailBean(
    val menses_logs: List<MensesLog>?, // 经期
    val plan_items: List<PlanItemBean>?, // 计划
    val user_plan: UserPlan // 计划
)
