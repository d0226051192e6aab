package com.evvara.yola.module_social.model

import com.evvara.yola.module_social.api.Api

/**
 * Async task: unlike a post or comment
 */
internal class UnLikePostOrCommentRequest(
    private val postId: String?,
    private val commentId: String?
) {
    /**
     * postId may be null and is forwarded unchanged to the service call.
     */
    suspend fun execute() = Api.service.unlikePostOrComment(postId, commentId)
}
