/*
 * Record kind a history list shows; MensesHistoryAdapter chooses each row's fields by it.
 */
package com.evvara.yola.module_menses.ui.activity

enum class Type {
    love,
    temperature,
    bmi,
    baidai,
    symptoms,
    feeling,
    remark
}
