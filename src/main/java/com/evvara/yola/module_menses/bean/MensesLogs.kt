/*
 * Has the same fields as MensesLog, but every property may be null.
 */
package com.evvara.yola.module_menses.bean

data class MensesLogs(
    val menses_begin_date: String?,
    val menses_end_date: String?,
    val menses_log_id: String?,
    val menses_log_time: String?,
    val user_id: String?
)
