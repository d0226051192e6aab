/*
 * Persistable category row via LitePalSupport: its fields are nullable strings, plus an isSelected
 * flag that defaults to false and is the only var.
 */
package com.evvara.yola.module_course.bean

import org.litepal.crud.LitePalSupport

data class KnowledgeCategoryBean(
    val baike_icon: String?,
    val baike_id: String?,
    val baike_level: String?,
    val baike_name: String?,
    val baike_sort: String?,
    val baike_status: String?,
    val baike_url: String?,
    val create_time: String?,
    val parent_id: String?,
    var isSelected: Boolean = false
) : LitePalSupport()
