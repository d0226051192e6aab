/*
 * Holds love_data, pailuan_date and an optional today_data together as one immutable value.
 */
package com.evvara.yola.module_menses.bean

data class LoveDetailBean(
    val love_data: List<LoveData>,
    val pailuan_date: String,
    val today_data: TodayData?
)
