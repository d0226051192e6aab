package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

// 订阅失败时不做处理
suspend fun CoroutineScope.onSubscribeTopicError(e: Throwable) {

}
