package com.evvara.yola.lib_common.im

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import com.alvorio.lib_base.util.getFriendlyDate
import org.greenrobot.eventbus.EventBus

/**
 * 即时通讯(极光 JMessage): 会话列表、未读数、消息分页
 */
object IMUtil {

    private const val PAGE_SIZE = 20

    fun jMessageLogout() {
        JMessageClient.logout()
    }

    /**
     * 读取会话列表, 以 IMConversationEvent 发出
     */
    fun getConversationList() {
        val list = JMessageClient.getConversationList().map { conversation ->
            val user = conversation.targetInfo as? UserInfo
            val latest = conversation.latestMessage
            ConversationBean(
                id = conversation.targetId,
                username = user?.userName ?: conversation.targetId,
                title = user?.nickname?.takeIf { it.isNotEmpty() } ?: conversation.title,
                avatar = user?.getExtra("user_avatar"),
                content = latest?.let { text(it) } ?: "",
                time = getFriendlyDate(latest?.createTime ?: conversation.lastMsgDate),
                unReadCount = conversation.unReadMsgCnt
            )
        }
        EventBus.getDefault().post(IMConversationEvent(list))
    }

    fun clearUnRead(id: String) {
        JMessageClient.getConversationList().find { it.targetId == id }?.resetUnreadCount()
    }

    fun clearAllUnRead() {
        JMessageClient.getConversationList().forEach { it.resetUnreadCount() }
        getConversationList()
    }

    /**
     * 跳过最新的 offset 条, 再取一页文本消息, 由新到旧
     */
    fun getMessageList(username: String?, offset: Int): List<MessageBean> {
        val conversation = username?.let { JMessageClient.getSingleConversation(it) } ?: return emptyList()
        return conversation.getMessagesFromNewest(offset, PAGE_SIZE)
            .filter { it.contentType == ContentType.text }
            .map { message ->
                val content = message.content
                MessageBean(
                    title = content.getStringExtra("title"),
                    content = (content as TextContent).text,
                    time = getFriendlyDate(message.createTime),
                    type = content.getStringExtra("action_type"),
                    link = content.getStringExtra("action_link"),
                    value = content.getNumberExtra("action_value")?.toString()
                )
            }
    }

    private fun text(message: Message): String = when (message.contentType) {
        ContentType.text -> (message.content as TextContent).text
        ContentType.image -> "[图片]"
        ContentType.voice -> "[语音]"
        ContentType.video -> "[视频]"
        ContentType.location -> "[位置]"
        ContentType.file -> "[文件]"
    }
}
