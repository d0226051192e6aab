/*
 * Sends an unsubscribe request for topicId and posts a TopicSubscribeEvent on the default
 * EventBus.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.TopicSubscribeEvent

import org.greenrobot.eventbus.EventBus

internal suspend fun TopicDetailModel.unSubscribeTopicCoroutine(topicId: String) = launchOnIO {
    Api.service.unsubscribeTopic(topicId)
}.handlingHttpResponse({
    // The event is built with no arguments, so topicId is not passed to listeners through it.
    EventBus.getDefault().post(TopicSubscribeEvent())
}, {

})
