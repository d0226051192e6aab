/*
 * Suspend error callback on CoroutineScope that silently drops every Throwable it receives.
 */
package com.evvara.yola.module_menses.model

import kotlinx.coroutines.CoroutineScope

internal class DeleteMensesInfoErrorHandler :
    suspend CoroutineScope.(Throwable) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        // 忽略异常
    }

}
