package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

/**
 * Error handling: unsubscribe from user failure
 */
internal class UnSubscribeUserFailure {
    /**
     * Empty on purpose: a failed unsubscribe is dropped without rethrowing.
     */
    suspend fun CoroutineScope.handle(e: Throwable) {
        // 失败无需额外处理
    }
}
