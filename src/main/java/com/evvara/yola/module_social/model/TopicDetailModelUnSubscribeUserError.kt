/*
 * Defines an error callback that ignores whatever Throwable it receives.
 */
package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

val unSubscribeUserError: suspend CoroutineScope.(Throwable) -> Unit = {}
