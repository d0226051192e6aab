package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

/**
 * Error handling: unlike post failure
 */
internal class UnLikePostOrCommentFailure {
    /**
     * Empty on purpose: the error is dropped and nothing is rethrown.
     */
    suspend fun CoroutineScope.handle(e: Throwable) {
        // 失败无需额外处理
    }
}
