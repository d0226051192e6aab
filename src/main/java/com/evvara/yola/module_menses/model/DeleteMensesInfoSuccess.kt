package com.evvara.yola.module_menses.model

/**
 * 删除月经信息成功
 */
fun deleteMensesInfoSuccess(value: Any?){

}
