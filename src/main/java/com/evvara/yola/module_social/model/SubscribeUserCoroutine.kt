/*
 * Requests a subscription to userId and broadcasts a UserSubscribeEvent on the default EventBus.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.UserSubscribeEvent

import org.greenrobot.eventbus.EventBus

internal suspend fun TopicDetailModel.subscribeUserCoroutine(userId: String) = launchOnIO {
    Api.service.subscribeUser(userId)
}.handlingHttpResponse({
    // Only the first handler posts anything; the second handler is empty and does nothing.
    EventBus.getDefault().post(UserSubscribeEvent(userId, true))
}, {

})
