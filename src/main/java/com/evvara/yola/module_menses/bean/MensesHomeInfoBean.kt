/*
 * Bundles menses logs with today's entries; every property may be null.
 */
package com.evvara.yola.module_menses.bean

data class MensesHomeInfoBean(
    val menses_logs: MensesLogs?,
    val today_baidai: String?,
    val today_love: TodayLove?,
    val today_pailuan: TodayPailuan?
)
