/*
 * Sends an unlike request for a post or comment on the model's IO launcher, then posts a
 * PostZanEvent carrying false and the passed-through extra object to the EventBus.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.bean.PostZanEvent
import org.greenrobot.eventbus.EventBus

/**
 * Atomic action: unlike a post or comment
 */
internal class UnLikePostOrCommentAction(
    private val model: PostDetailModel,
    private val postId: String?,
    private val commentId: String?,
    private val any: Any?
) {
    suspend fun run() {
        // The third lambda is empty, so that branch of handlingHttpResponse has no effect here.
        handlingHttpResponse(
            model.launchOnIO { UnLikePostOrCommentRequest(postId, commentId).execute() },
            {
                // No event is posted when postId is null.
                postId?.let {
                    EventBus.getDefault().post(
                        PostZanEvent(
                            it,
                            false,
                            any
                        )
                    )
                }
            },
            {}
        )
    }
}
