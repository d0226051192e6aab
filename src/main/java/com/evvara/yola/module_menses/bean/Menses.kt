/*
 * Holds one user's cycle settings as non-null strings, except menses_start_date, so any arithmetic
 * on them needs parsing first.
 */
package com.evvara.yola.module_menses.bean

data class Menses(
    val is_regular: String,
    val luteal_days: String,
    val menses_create_time: String,
    val menses_cycle: String,
    val menses_days: String,
    val menses_id: String,
    val menses_start_date: String?,
    val user_id: String
)
