package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

// Failures of the subscribe request are ignored.
internal suspend fun CoroutineScope.subscribeUserError(e: Throwable) {
}
