/*
 * Holds one news item's detail as read-only values: text, image and video links, counters and
 * per-item Int flags, with all times kept as strings.
 */
package com.evvara.yola.module_news.bean

/**
 * Every property is non-null, and the data class derives equality, hashCode and copy from all 25
 * of them.
 */
data class NewsDetailBean(
    val editor_type: Int,
    val is_favorite: Int,
    val is_zan: Int,
    val is_useless: Int,
    val media_id: Int,
    val news_category_id: Int,
    val news_check_time: String,
    val news_content: String,
    val news_create_time: String,
    val news_desc: String,
    val news_favorite_num: Int,
    val news_id: Int,
    val news_img: String,
    val news_keyword: String,
    val news_read_num: Int,
    val news_share_num: Int,
    val news_showtype: Int,
    val news_source: String,
    val news_status: Int,
    val news_title: String,
    val news_type: Int,
    val news_useless_num: Int,
    val news_zan_num: Int,
    val video_img: String,
    val video_url: String
)
