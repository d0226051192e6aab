/*
 * One post record with author, topic, images and counters; extending LitePalSupport lets LitePal
 * save it locally.
 */
package com.evvara.yola.module_social.bean

import org.litepal.crud.LitePalSupport

/**
 * Only comment_total, is_subscribe, is_zan and zan_total are var; images defaults to an empty
 * list.
 */
data class PostsBean(
    val circle_id: String?,
    var comment_total: String,
    val images: List<ImageBean> = ArrayList(),
    var is_subscribe: Int,
    var is_zan: Int,
    val post_time: String,
    val posts_content: String,
    val posts_id: String,
    val posts_title: String?,
    val share_total: String,

    val user_id: String,
    val user_nickname: String,
    val user_avatar: String,
    var zan_total: String,
    val topic_id: String,
    val topic_name: String,
) : LitePalSupport()
