/*
 * Sends an unlike request for one post through the model and, on reported success, broadcasts the
 * change on EventBus.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostZanEvent
import org.greenrobot.eventbus.EventBus

internal class UnlikePostAction(private val model: PostListModel, val postId: String, val any: Any?) {
    suspend fun run() {

        val result = model.launchOnIO {
            Api.service.unlikePostOrComment(postId)
        }


        result.handlingHttpResponse(
            success = {
                EventBus.getDefault().post(PostZanEvent(postId, false, any))
            },
            error = {
                // Errors are ignored.
            }
        )
    }
}
