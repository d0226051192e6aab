/*
 * Holds one named report group and its tests as immutable values.
 */
package com.evvara.yola.module_hospital.bean

/**
 * Only group_name is non-null, and group_desc is typed Any?.
 */
data class ReportGroupBean(
    val group_create_time: String?,
    val group_desc: Any?,
    val group_id: String?,
    val group_name: String,
    val group_status: String?,
    val group_tests: List<GroupTestBean>?
)
