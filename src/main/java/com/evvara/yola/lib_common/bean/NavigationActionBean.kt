/*
 * Holds one navigation action's string fields plus a HomePageBean reference, and extends
 * LitePalSupport so LitePal can save and query it as a table row.
 */
package com.evvara.yola.lib_common.bean

import org.litepal.crud.LitePalSupport

data class NavigationActionBean(
    val bean: HomePageBean,
    val action_id: String,
    val action_create_time: String,
    val action_img_url: String,
    val action_link: String,
    val action_more: String,
    val action_name: String,
    val action_position: String,
    val action_icon_url:String?,
    val action_sort: String,
    val action_status: String,
    val action_system: String,
    val action_type: String

) : LitePalSupport()
