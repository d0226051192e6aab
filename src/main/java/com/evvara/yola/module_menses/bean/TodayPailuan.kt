/*
 * Holds a day count and a label, both as nullable strings.
 */
package com.evvara.yola.module_menses.bean

data class TodayPailuan(
    val days: String?,
    val label: String?
)
