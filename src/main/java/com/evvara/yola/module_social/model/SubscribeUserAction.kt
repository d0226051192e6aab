/*
 * Sends a subscribe request for one user through the model and, when the response handler reports
 * success, announces it on EventBus.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

internal class SubscribeUserAction(val model: PostListModel, val userId: String) {
    suspend fun run() {

        val result = model.launchOnIO {
            Api.service.subscribeUser(userId)
        }

        result.handlingHttpResponse(
            success = {
                EventBus.getDefault().post(UserSubscribeEvent(userId, true))
            },
            error = {
                // Errors are ignored.
            }
        )
    }
}
