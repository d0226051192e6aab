package com.evvara.yola.module_social.model

import com.evvara.yola.module_social.api.Api

/**
 * Async task: unsubscribe from a user
 */
internal class UnSubscribeUserRequest(
    private val userId: String
) {
    /**
     * Returns the service result directly; response handling is left to the caller.
     */
    suspend fun execute() = Api.service.unsubscribeUser(userId)

    suspend fun run() = execute()

}
