package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

// Errors while deleting a comment are ignored.
internal suspend fun CoroutineScope.deleteCommentFailure(e: Throwable) {
}
