/*
 * Persistable child knowledge entry that also serves as a multi-type list item for the adapter
 * library.
 */
package com.evvara.yola.module_course.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import org.litepal.crud.LitePalSupport

data class KnowledgeItemChildBean(
    val baike_icon: String?,
    val baike_id: String?,
    val baike_level: String?,
    val baike_name: String?,
    val baike_sort: String?,
    val baike_status: String?,
    val baike_url: String?,
    val create_time: String?,
    val parent_id: String?
) : LitePalSupport(), MultiItemEntity {
    /**
     * An entry with a null or empty icon reports view type 2, and an entry with any other icon
     * reports type 1.
     */
    override val itemType: Int get() = if (baike_icon.isNullOrEmpty()) 2 else 1
}
