/*
 * Groups the latest BMI, its history and a breakdown; only the list is non-null.
 */
package com.evvara.yola.module_menses.bean

data class BmiDetailBean(
    val bmi_last: BmiLast?,
    val bmi_list: List<Bmi>,
    val bmi_self: BmiSelf?
)
