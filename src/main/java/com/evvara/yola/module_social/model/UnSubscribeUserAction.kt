/*
 * Sends an unsubscribe request for one user on the model's IO launcher, then posts a
 * UserSubscribeEvent with false for that user on the EventBus.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Atomic action: unsubscribe from a user
 */
internal class UnSubscribeUserAction(
    private val model: PostDetailModel,
    private val userId: String
) {
    suspend fun run() {
        handlingHttpResponse(
            model.launchOnIO { UnSubscribeUserRequest(userId).execute() },
            { EventBus.getDefault().post(UserSubscribeEvent(userId, false)) },
            {}
        )
    }
}
