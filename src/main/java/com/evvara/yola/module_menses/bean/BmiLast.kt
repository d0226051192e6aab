/*
 * Latest BMI reading, where status is an Int code, unlike the String status in Bmi.
 */
package com.evvara.yola.module_menses.bean

data class BmiLast(
    val bmi: String,
    val bmi_status: Int,
    val bmi_status_desc: String,
    val bmi_status_suggest: String,
    val height: String,
    val menses_date: String,
    val user_id: String,
    val weight: String,
)
