package com.evvara.yola.module_menses.model

import kotlinx.coroutines.CoroutineScope

/**
 * 添加 love 记录失败
 */
suspend fun CoroutineScope.addMensesLoveFailure(e: Throwable){

}
