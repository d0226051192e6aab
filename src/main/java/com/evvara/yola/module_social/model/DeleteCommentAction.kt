/*
 * Asks the API to delete one comment by id through launchOnIO. On success it puts the server's
 * message into deleteComment. On failure it shows a fixed toast.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.util.toast
import com.evvara.yola.module_social.api.Api

internal suspend fun PostDetailModel.deleteCommentAction(commentId: String) {
    val deleteCommentResponse = launchOnIO {
        Api.service.deleteComment(commentId)
    }
    deleteCommentResponse.handlingHttpResponseWithMessage(
        { _, message -> deleteComment.value = message },
        { toast("删除失败") }
    )
}
