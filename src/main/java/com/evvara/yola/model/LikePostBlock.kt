/*
 * Likes a post through Api.service, then broadcasts on EventBus a PostZanEvent flagged true that
 * carries the postId and the any argument.
 */
package com.evvara.yola.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostZanEvent
import org.greenrobot.eventbus.EventBus

suspend fun SearchModel.likePostBlock(postId: String, any: Any) {
    val response = launchOnIO {
        Api.service.likePostOrComment(postId)
    }
    // The third argument is an empty lambda, so that path posts no event.
    handlingHttpResponse(
        response,
        { EventBus.getDefault().post(PostZanEvent(postId, true, any)) },
        {})
}
