/*
 * Holds today's love count and time, and either one may be null.
 */
package com.evvara.yola.module_menses.bean

data class TodayLove(
    val love_count: Int?,
    val love_time: String?
)
