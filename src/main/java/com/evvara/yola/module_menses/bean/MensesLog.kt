/*
 * Holds one menses log span, with every date and id as a non-null string.
 */
package com.evvara.yola.module_menses.bean

data class MensesLog(
    val menses_begin_date: String,
    val menses_end_date: String,
    val menses_log_id: String,
    val menses_log_time: String,
    val user_id: String
)
