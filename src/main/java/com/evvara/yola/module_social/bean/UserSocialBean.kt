package com.evvara.yola.module_social.bean

//用户-社交
data class UserSocialBean(
    val is_subscribe: Int,
    val user_avatar: String,
    val user_comment_num: String,
    val user_favor_num: String,
    val user_follow_num: String,
    val user_id: String,
    val user_nickname: String,
    val user_posts_num: String,
    val user_subscribe_num: String,
    val user_zan_num: String
)
