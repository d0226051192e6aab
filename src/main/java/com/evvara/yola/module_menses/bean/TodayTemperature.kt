/*
 * Holds a temperature string with its description, label, suggestion and type code.
 */
package com.evvara.yola.module_menses.bean

data class TodayTemperature(
    val desc: String,
    val label: String,
    val suggest: String,
    val temperature: String,
    val type: Int
)
