package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

suspend fun PostDetailModel.subscribeUser(userId: String) {
    val response = launchOnIO { Api.service.subscribeUser(userId) }
    response.handlingHttpResponse({
        // Posts true for this user id to EventBus subscribers; on failure no event is sent.
        EventBus.getDefault().post(UserSubscribeEvent(userId, true))
    }, {
        //失败请不处理
    })
}
