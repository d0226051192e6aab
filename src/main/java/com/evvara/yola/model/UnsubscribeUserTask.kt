package com.evvara.yola.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

/**
 * 取消关注
 */
fun SearchModel.unSubscribeUser(userId:String) = launchWithLoading({
    launchOnIO {  Api.service.unsubscribeUser(userId)}.handlingHttpResponse({
        // Runs only in the first callback; the second, empty one ignores failure.
        EventBus.getDefault().post(UserSubscribeEvent(userId,false))
    },{})

}, {})
