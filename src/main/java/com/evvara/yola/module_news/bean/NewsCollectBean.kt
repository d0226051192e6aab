/*
 * Holds one entry of the favorites list, where ids and type are nullable integers and the rest are
 * nullable strings.
 */
package com.evvara.yola.module_news.bean

data class NewsCollectBean(
    val favorites_create_time: String?,
    val favorites_desc: String?,
    val favorites_from: String?,
    val favorites_id: Int?,
    val favorites_img: String?,
    val favorites_source_id: Int?,
    val favorites_title: String?,
    val favorites_type: Int?,
    val user_id: Int?
)
