package com.evvara.yola.lib_common.im

/**
 * 会话列表的一行; id 为会话对象的 targetId
 */
class ConversationBean(
    val id: String,
    val username: String,
    val title: String?,
    val avatar: String?,
    val content: String,
    val time: String,
    var unReadCount: Int
)

/**
 * 一条消息; type/link/value 为消息附带的跳转(见 streamNavigation)
 */
class MessageBean(
    val title: String?,
    val content: String,
    val time: String,
    val type: String?,
    val link: String?,
    val value: String?
)

/**
 * 会话列表已刷新
 */
class IMConversationEvent(val list: List<ConversationBean>)
