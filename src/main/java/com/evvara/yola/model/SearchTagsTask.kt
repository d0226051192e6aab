/*
 * Fetches search tags in launchOnIO and passes the response to handlingHttpResponse. The first
 * callback stores the result in the model's bean. The second callback does nothing, so bean is not
 * written there.
 */
package com.evvara.yola.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.api.ApiCommon

internal class SearchTagsTask(private val model: SearchModel) {
     suspend operator fun invoke() {
        model.launchOnIO {
            ApiCommon.service.getSearchTags()
        }.run {
            handlingHttpResponse(this, {
                model.bean.value=it
            }) {

            }
        }
    }
}
