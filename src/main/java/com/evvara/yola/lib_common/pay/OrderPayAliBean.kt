/*
 * Holds the Alipay order string that openAliPay passes to PayTask.payV2.
 */
package com.evvara.yola.lib_common.pay

data class OrderPayAliBean(
    val body: String?
)
