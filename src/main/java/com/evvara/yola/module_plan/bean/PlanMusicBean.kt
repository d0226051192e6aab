/*
 * Holds one media record's fields, each a nullable string, compared by value as a data class.
 */
package com.evvara.yola.module_plan.bean

data class PlanMusicBean(
    val media_id: String?,
    val media_name: String?,
    val media_url: String?,
    val media_type: String?,
    val media_tags: String?,
    val create_time: String?
)
