/*
 * Suspending call object that forwards url to getShareInfo on ApiCommon.service.
 */
package com.evvara.yola.module_social.model

import com.evvara.yola.lib_common.api.ApiCommon

class ShareInfoRequest(private val url: String) {
    suspend operator fun invoke()=ApiCommon.service.getShareInfo(url)
}
