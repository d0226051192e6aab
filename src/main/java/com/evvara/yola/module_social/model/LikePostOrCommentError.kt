/*
 * Declares a file-private suspending CoroutineScope extension that takes a Throwable and returns
 * without acting on it.
 */
package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.likePostOrCommentError(e: Throwable) {

}
