/*
 * Sends an unsubscribe request for one user and routes the response through handlingHttpResponse.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse

class UnSubscribeUserBlock(   private val model: PostListModel,private val userId: String) {
    suspend fun run() {
        val response = model.launchOnIO { UnSubscribeUserRequest(userId).run() }
        // Only the first handler has an effect: it posts an event for userId.
        handlingHttpResponse(response,
            UnSubscribeUserPostEvent(userId),
            UnSubscribeUserIgnore
        )
    }
}
