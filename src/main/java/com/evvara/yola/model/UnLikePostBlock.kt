/*
 * Unlikes a post through Api.service, then posts a PostZanEvent flagged false on EventBus,
 * carrying the postId and the any argument unchanged.
 */
package com.evvara.yola.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostZanEvent
import org.greenrobot.eventbus.EventBus

suspend fun SearchModel.unLikePostBlock(postId: String, any: Any) {
    val response = launchOnIO {
        Api.service.unlikePostOrComment(postId)
    }
    // Apart from the API call and the false flag, this differs from likePostBlock only in passing
    // a named no-op callback.
    handlingHttpResponse(
        response,
        { EventBus.getDefault().post(PostZanEvent(postId, false, any)) },
        UnLikePostNoOpCallback)
}
