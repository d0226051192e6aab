package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

// Errors while deleting a post are ignored.
internal suspend fun CoroutineScope.deletePostFailure(e: Throwable) {
}
