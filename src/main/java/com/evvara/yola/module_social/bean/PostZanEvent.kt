package com.evvara.yola.module_social.bean

/**
 *功能：帖子点赞状态变化事件
 */
class PostZanEvent(val postId: String?, val isZan: Boolean, val any: Any?) {
}
