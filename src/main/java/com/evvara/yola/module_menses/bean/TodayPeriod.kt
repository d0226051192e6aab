/*
 * Holds a date, a label string and an integer type code.
 */
package com.evvara.yola.module_menses.bean

data class TodayPeriod(
    val date: String,
    val lable: String,
    val type: Int
)
