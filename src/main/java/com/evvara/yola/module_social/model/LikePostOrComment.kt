package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse

suspend fun PostDetailModel.likePostOrComment(postId:String, commentId:String, any: Any) {
    val response = launchOnIO { likePostOrCommentRequest(postId, commentId, any) }
    // Success hands back the same post and comment ids that were sent.
    response.handlingHttpResponse({
        likePostOrCommentSuccess(postId, commentId)
    }, {
        likePostOrCommentFailure(it)
    })
}
