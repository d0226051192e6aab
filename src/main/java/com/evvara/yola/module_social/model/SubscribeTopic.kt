package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.TopicSubscribeEvent
import org.greenrobot.eventbus.EventBus

/**
 * 订阅话题
 * @param topicId [String]
 */
suspend fun TopicDetailModel.subscribeTopic(topicId: String) {
    val result = launchOnIO {
        Api.service.subscribeTopic(topicId)
    }
    // A failed subscription is silently dropped; the success event carries no topicId, so
    // listeners cannot tell which topic changed.
    result.handlingHttpResponse(
        onSuccess = {
            // 订阅成功，发送订阅事件
            EventBus.getDefault().post(TopicSubscribeEvent())
        },
        onFailure = {

        }
    )
}
