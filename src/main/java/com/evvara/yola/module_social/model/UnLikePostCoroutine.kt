/*
 * Sends an unlike request for postId and broadcasts a PostZanEvent on the default EventBus.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostZanEvent

import org.greenrobot.eventbus.EventBus

internal suspend fun TopicDetailModel.unLikePostCoroutine(postId: String, any: Any?) = launchOnIO {
    Api.service.unlikePostOrComment(postId)
}.handlingHttpResponse({
    // The false flag and the caller's any value reach subscribers unchanged.
    EventBus.getDefault().post(PostZanEvent(postId, false, any))
}, {

})
