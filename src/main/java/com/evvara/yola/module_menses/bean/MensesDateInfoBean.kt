package com.evvara.yola.module_menses.bean

/**
 *  月经日历信息
 */
data class MensesDateInfoBean(
    val menses_data: MensesData?
)
