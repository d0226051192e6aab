/*
 * Fetches share info for url through launchOnIO, then passes the response to handlingHttpResponse.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse

class ShareInfoLoad(private val model: PostDetailModel, private val url: String) {
    suspend fun run(){
        val response=model.launchOnIO {
            ShareInfoRequest(url).invoke()
        }
        // On success the bean goes into the model; errors go to ShareInfoIgnoreError, which
        // discards them.
        handlingHttpResponse(response,ShareInfoSuccessHandler(model), ShareInfoIgnoreError)
    }
}
