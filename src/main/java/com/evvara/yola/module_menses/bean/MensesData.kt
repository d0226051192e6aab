/*
 * Holds one day's recorded entries, each as a nullable string.
 */
package com.evvara.yola.module_menses.bean

/**
 * Most fields are var and change in place, while menses_data_id, menses_date and user_id stay
 * fixed; the generated equals and hashCode use the current values, so a change after use as a map
 * key breaks lookups.
 */
data class MensesData(
    var baidai: String?,
    var feeling: String?,
    var love_count: String?,
    var love_last_time: String?,
    val menses_data_id: String?,
    val menses_date: String?,
    var ovulate_count: String?,
    var ovulate_last_value: String?,
    var remark: String?,
    var symptoms: String?,
    var temperature: String?,
    var temperature_status: String?,
    var bmi: String?,
    var bmi_status: String?,
    val user_id: String?
)
