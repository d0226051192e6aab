/*
 * Subscribes to a user through Api.service, then posts a UserSubscribeEvent flagged true with that
 * userId on EventBus.
 */
package com.evvara.yola.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

suspend fun SearchModel.subscribeUserBlock(userId: String) {
    val response = launchOnIO {
        Api.service.subscribeUser(userId)
    }
    // The last argument is SubscribeUserNoOpCallback, which takes a String and ignores it.
    handlingHttpResponse(
        response,
        { EventBus.getDefault().post(UserSubscribeEvent(userId, true)) },
        SubscribeUserNoOpCallback)
}
