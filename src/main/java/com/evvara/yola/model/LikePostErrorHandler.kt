package com.evvara.yola.model

import kotlinx.coroutines.CoroutineScope

/**
 * The throwable is neither read, logged nor rethrown here.
 */
suspend fun CoroutineScope.likePostErrorHandler(e: Throwable) {
    // errors are ignored
}
