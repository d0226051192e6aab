/*
 * Carries one plan's fields as nullable strings, so counts, fees, flags and times stay unparsed
 * text here.
 */
package com.evvara.yola.module_plan.bean

data class PlanBean(
    val create_time: String?,
    val is_default: String?,
    val plan_days: String?,
    val plan_desc: String?,
    val plan_fee: String?,
    val plan_id: String?,
    val plan_img: String?,
    val plan_name: String?,
    val plan_status: String?,
    val plan_tags: String?
)
