package com.evvara.yola.module_social.bean

//话题详情
data class TopicDetailBean(
    val is_subscribe: Int,
    val posts_count: Int,
    val read_count: Int,
    val topic_create_time: String,
    val topic_id: Int,
    val topic_intro: String,
    val topic_logo: String,
    val topic_name: String,
    val topic_status: Int,
    val user_count: Int
)
