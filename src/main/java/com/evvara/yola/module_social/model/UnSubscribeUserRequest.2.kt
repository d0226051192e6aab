package com.evvara.yola.module_social.model

import com.evvara.yola.module_social.api.Api

class UnSubscribeUserRequest(
    private val userId: String) {
    /**
     * Returns Api.service.unsubscribeUser's result directly; userId is passed through unchanged.
     */
    suspend fun run() =
        Api.service.unsubscribeUser(userId)
}
