/*
 * Holds one comment as a data class, nesting the replied-to comment when there is one.
 */
package com.evvara.yola.module_social.bean

 /**
  * Only is_zan, zan_total, comment_time, user_avatar and user_nickname are var, so only these can
  * change after construction.
  */
 data class CommentBean(
    val comment_content: String,
    val comment_floor: String,
    val comment_id: String,
    val comment_status: String,
    var comment_time: String,
    val create_time: String,
    var is_zan: Int,
    val is_louzhu : String,
    val posts_id: String,
    val reply_comment: CommentReplyBean?,
    val reply_comment_id: String,
    var user_avatar: String?,
    val user_id: String,
    var user_nickname: String?,
    var zan_total: String
)
