/*
 * Holds one day's date, label, love count, rate text, suggestion and type.
 */
package com.evvara.yola.module_menses.bean

data class TodayData(
    val date: String,
    val lable: String,
    val love_count: Int,
    val rate: String,
    val suggest: String,
    val type: Int
)
