/*
 * Success callback that accepts any result, including null, and ignores it.
 */
package com.evvara.yola.module_menses.model

internal object DeleteMensesLoveSuccessHandler : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // 成功时无需处理
    }
}
