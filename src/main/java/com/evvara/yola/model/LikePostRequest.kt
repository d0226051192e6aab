/*
 * Suspends on the like call for the outer task's postId and returns the service result typed as
 * Any.
 */
package com.evvara.yola.model

import com.evvara.yola.module_social.api.Api

internal class LikePostRequest(private val outer: LikePostTask) {
    suspend operator fun invoke(): Any {
         return Api.service.likePostOrComment(outer.postId)
    }
}
