/*
 * Sends an unlike request for one post and passes the response, with two handlers, to
 * handlingHttpResponse.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse

class UnLikePostBlock(
    private val model: PostListModel,
    private val postId: String,
    private val any: Any?,
) {

    suspend fun run() {
        val response = model.launchOnIO { UnLikePostRequest(model,postId,any).run() }
        // UnLikePostResult receives this block itself.
        handlingHttpResponse(response,
            UnLikePostResult(this),
            UnLikePostIgnore
        )
    }
}
