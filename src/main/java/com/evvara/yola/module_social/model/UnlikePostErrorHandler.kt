/*
 * Declares two error callbacks with empty bodies: one as a CoroutineScope extension, one taking
 * the scope as a parameter.
 */
package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

internal class UnlikePostErrorHandler {
    suspend fun CoroutineScope.onError(e: Throwable) {
        // Errors are ignored.
    }
}

class UnLikePostErrorHandler {

    // Failures are ignored.
    suspend fun handleError(scope: CoroutineScope, e: Throwable) {
    }
}
