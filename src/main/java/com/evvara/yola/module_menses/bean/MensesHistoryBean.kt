/*
 * Holds one menses history record as an immutable data class, with equality, hashCode and copy
 * generated from all twenty-one fields.
 */
package com.evvara.yola.module_menses.bean

/**
 * Every field is a non-null String, even numeric-looking ones such as weight or counts, so callers
 * must parse numbers themselves.
 */
data class MensesHistoryBean(
    val baidai: String,
    val bmi: String,
    val bmi_status: String,
    val feeling: String,
    val height: String,          // 身高
    val love_date: String,
    val create_time: String,
    val love_time: String,
    val love_count: String,
    val love_last_time: String,
    val menses_data_id: String,
    val menses_love_id: String,
    val menses_date: String,
    val ovulate_count: String,
    val ovulate_last_value: String,
    val remark: String,
    val symptoms: String,
    val temperature: String,
    val temperature_status: String,
    val user_id: String,
    val weight: String
)
