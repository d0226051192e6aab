/*
 * Declares a suspend error callback for subscribing, run as a CoroutineScope extension, that takes
 * a throwable.
 */
package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

internal class SubscribeUserErrorHandler {
    suspend fun CoroutineScope.onError(e: Throwable) {
        // Errors are ignored.
    }
}
