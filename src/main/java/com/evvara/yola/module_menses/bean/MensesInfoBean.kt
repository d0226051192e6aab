/*
 * Bundles an optional Menses with nullable lists of logs and date strings, whose elements may also
 * be null.
 */
package com.evvara.yola.module_menses.bean

data class MensesInfoBean(
    val menses: Menses?,
    val mensesLogs: List<MensesLog?>?,
    val menses_dates: List<String?>?,
    val menses_love_dates: List<String?>?
)
