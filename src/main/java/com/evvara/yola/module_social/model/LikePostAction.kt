/*
 * Sends a like request for one post through the model and, when the response handler reports
 * success, announces it on EventBus.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostZanEvent
import org.greenrobot.eventbus.EventBus

internal class LikePostAction(private val model: PostListModel, val postId: String, val any: Any?) {
    suspend fun run() {

        val result = model.launchOnIO {
            Api.service.likePostOrComment(postId)
        }

        result.handlingHttpResponse(
            success = {
                EventBus.getDefault().post(PostZanEvent(postId, true, any))
            },
            error = {
                // Errors are ignored.
            }
        )
    }
}
