/*
 * Four named outcomes for a payment attempt, carrying no extra data.
 */
package com.evvara.yola.lib_common.pay

enum class PayResult {
    success, unkown, cancel, failed
}
