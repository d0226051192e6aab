package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

// 点赞失败时不做处理
suspend fun CoroutineScope.onLikePostError(e: Throwable) {

}
