/*
 * Sends an unsubscribe request for a user through launchOnIO and passes the result to
 * handlingHttpResponse, whose first callback posts an event and whose second callback is empty.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

suspend fun TopicDetailModel.unSubscribeUserBlock(userId: String) {
    val result = launchOnIO({
        Api.service.unsubscribeUser(userId)
    })
    handlingHttpResponse(result,
        {
            // Carries the user id and false to any EventBus subscribers.
            EventBus.getDefault().post(
                UserSubscribeEvent(
                    userId,
                    false
                )
            )
        },  {})
}
