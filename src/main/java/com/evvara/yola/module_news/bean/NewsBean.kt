/*
 * Holds one news item from search results, with every field a nullable string as parsed from the
 * server reply.
 */
package com.evvara.yola.module_news.bean

data class NewsBean(
    val news_id: String?,
    val news_check_time: String?,
    val news_desc: String?,
    val news_favorite_num: String?,
    val news_img: String?,
    val news_read_num: String?,
    val news_share_num: String?,
    val news_source: String?,
    val news_title: String?,
    val news_zan_num: String?
)
