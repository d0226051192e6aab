package com.evvara.yola.module_social.bean

/**
 *功能：帖子详情信息
 */
data class PostDetailBean(val comment_total: String, val is_subscribe: Int, val is_zan: Int, val zan_total: String, val share_total: String,
                          val post_time: String, val posts_content: String,var posts_content_html: String, val posts_id: String, val posts_title: String?,val user_avatar: String,
                          val user_id: String, val topic_id: String?, val topic_name: String?, val user_nickname: String, val images: List<ImageBean>,
                          var refresh_content: Boolean)
