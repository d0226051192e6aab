/*
 * Holds a menses record as an immutable value. It mixes text fields, whole-number counts and ids,
 * and a nested TemperatureData.
 */
package com.evvara.yola.module_menses.bean

/**
 * Every property is non-null, so a missing value needs a placeholder.
 */
data class MensesInfoAddBean(
    val baidai: String,
    val bmi: String,
    val bmi_status: String,
    val bmi_status_desc: String,
    val bmi_status_suggest: String,
    val feeling: Int,
    val height: Int,
    val love_count: Int,
    val love_last_time: String,
    val menses_data_id: Int,
    val menses_date: String,
    val ovulate_count: Int,
    val ovulate_last_value: Int,
    val remark: String,
    val symptoms: String,
    val temperature: String,
    val temperature_status:String,
    val temperature_data: TemperatureData,
    val user_id: Int,
    val weight: Int
)
