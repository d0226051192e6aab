/*
 * Suspend handler taking a scope and throwable, with an empty body.
 */
package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

class UnSubscribeUserErrorHandler {
    // Failures are ignored.
    suspend fun handleError(scope: CoroutineScope, e: Throwable) {
    }
}
