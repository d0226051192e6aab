/*
 * Suspending call object that forwards postId and commentId, either possibly null, to
 * likePostOrComment.
 */
package com.evvara.yola.module_social.model

import com.evvara.yola.module_social.api.Api

class LikeRequest(private val postId:String?, private val commentId:String?) {
    suspend operator fun invoke()=Api.service.likePostOrComment(postId, commentId)
}
