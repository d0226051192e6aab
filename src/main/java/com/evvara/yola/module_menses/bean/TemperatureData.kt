/*
 * Groups a temperature entry's description, label, suggestion and numeric type code.
 */
package com.evvara.yola.module_menses.bean

data class TemperatureData(
    val desc: String,
    val label: String,
    val suggest: String,
    val type: Int
)
