/*
 * Fetches share info for the given url in launchOnIO on the shared SearchModel. The first callback
 * stores the result in shareInfoBean. The second callback takes no action, so that field is left
 * unwritten in that path.
 */
package com.evvara.yola.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.api.ApiCommon

internal class ShareInfoTask(private val model: SearchModel,private val url :String) {
    suspend operator fun invoke() {
        model.launchOnIO { ApiCommon.service.getShareInfo(url) }.run {
            handlingHttpResponse(this,{
                model.shareInfoBean.value=it

            }){

            }

        }
    }
}
