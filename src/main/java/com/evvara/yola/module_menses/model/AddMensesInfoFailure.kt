package com.evvara.yola.module_menses.model

import kotlinx.coroutines.CoroutineScope

/**
 *Describe  添加月经信息失败
 */
suspend fun CoroutineScope.addMensesInfoFailure(e: Throwable){

}
