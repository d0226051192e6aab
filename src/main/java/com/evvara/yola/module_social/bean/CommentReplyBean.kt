/*
 * Holds the replied-to comment nested in CommentBean, with every field read-only and non-null.
 */
package com.evvara.yola.module_social.bean

/**
 * Here reply_comment is a plain String, not another bean, so nesting stops at one level.
 */
data class CommentReplyBean(
    val comment_content: String,
    val comment_floor: String,
    val comment_id: String,
    val comment_status: String,
    val comment_time: String,
    val is_louzhu : String,
    val posts_id: String,
    val reply_comment: String,
    val reply_comment_id: String,
    val user_id: String,
    val user_nickname: String,
    val user_avatar: String,
    val zan_total: String
)
