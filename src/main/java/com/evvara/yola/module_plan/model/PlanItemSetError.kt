/*
 * Takes a Throwable within a coroutine scope and does nothing with it.
 */
package com.evvara.yola.module_plan.model

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.planItemSetError(e: Throwable) {
}
