package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.util.toast
import com.evvara.yola.module_social.api.Api

suspend fun PostDetailModel.reportDanger(postId:String, commentId:String) {
    val response = launchOnIO { Api.service.reportDanger(postId, commentId) }
    // The response data is ignored; only the server's message is toasted. Failure does nothing.
    response.handlingHttpResponseWithMessage({ _, msg: String ->
        toast(msg)
    },{})
}
