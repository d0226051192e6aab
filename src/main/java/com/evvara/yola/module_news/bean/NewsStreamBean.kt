/*
 * Holds one news stream entry with every field as a string; LitePalSupport makes it storable
 * through LitePal, and MultiItemEntity exposes a view type for multi-layout lists.
 */
package com.evvara.yola.module_news.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import org.litepal.crud.LitePalSupport

data class NewsStreamBean(
    val create_time: String,
    val item_id: String,
    val item_images: String,
    val item_link: String,
    val item_read_count: String,
    val item_show: String,
    val item_tag: String,
    val item_title: String,
    val item_type: String,
    val item_value: String
) : LitePalSupport(),MultiItemEntity{
    /**
     * Parsed from item_show on every read, so a non-numeric value such as "abc" throws
     * NumberFormatException.
     */
    override val itemType: Int
        get() = Integer.parseInt(item_show)

}
