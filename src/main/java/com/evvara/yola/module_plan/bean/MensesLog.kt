/*
 * Carries one period log entry; every field is a nullable string.
 */
package com.evvara.yola.module_plan.bean

data class MensesLog( // 经期记录
    val menses_begin_date: String?,
    val menses_end_date: String?,
    val menses_log_id: String?,
    val menses_log_time: String?,
    val user_id: String?
)
