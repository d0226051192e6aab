/*
 * Failure callback that takes a message string and does nothing.
 */
package com.evvara.yola.module_menses.model

object DeleteMensesLoveFailureHandler : (String) -> Unit {
    override fun invoke(msg: String) {
        // 失败时无需处理
    }
}
