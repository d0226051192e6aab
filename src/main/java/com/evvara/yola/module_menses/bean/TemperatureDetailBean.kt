/*
 * Groups the last-60-dates list and link with a today period and temperature that may be null.
 */
package com.evvara.yola.module_menses.bean

data class TemperatureDetailBean(
    val last_60_dates: List<Last60Date>,
    val link_more: String,
    val pailuan_date: String,
    val today_period: TodayPeriod?,
    val today_temperature: TodayTemperature?
)
