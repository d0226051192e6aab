/*
 * Deletes a post by id through launchOnIO. On success the server's message goes to deletePost. On
 * failure a fixed toast is shown.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.util.toast
import com.evvara.yola.module_social.api.Api

internal suspend fun PostDetailModel.deletePostAction(postId: String) {
    launchOnIO {
        Api.service.deletePost(postId)
    }.handlingHttpResponseWithMessage(
        { _, message -> deletePost.value = message },
        { toast("删除失败") }
    )
}
