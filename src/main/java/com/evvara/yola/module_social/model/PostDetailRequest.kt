/*
 * Suspending call object that forwards postId to getPostDetail on Api.service.
 */
package com.evvara.yola.module_social.model

import com.evvara.yola.module_social.api.Api

class PostDetailRequest(private val postId:String) {
    suspend operator fun invoke()=Api.service.getPostDetail(postId)
}
