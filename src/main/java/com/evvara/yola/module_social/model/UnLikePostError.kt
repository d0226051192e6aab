package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

// Failures of the unlike request are ignored.
internal suspend fun CoroutineScope.unLikePostError(e: Throwable) {
}
