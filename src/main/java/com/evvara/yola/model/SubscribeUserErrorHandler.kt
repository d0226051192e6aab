/*
 * CoroutineScope extension that receives a Throwable and discards it unused.
 */
package com.evvara.yola.model

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.subscribeUserErrorHandler(e: Throwable) {
    // errors are ignored
}
