/*
 * Holds one record's ids, date, time and creation time, each as a nullable string.
 */
package com.evvara.yola.module_menses.bean

data class LoveRecordBean(
    val create_time: String?,
    val love_date: String?,
    val love_time: String?,
    val menses_love_id: String?,
    val user_id: String?
)
