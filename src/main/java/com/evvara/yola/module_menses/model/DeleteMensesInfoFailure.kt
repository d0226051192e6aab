package com.evvara.yola.module_menses.model

/**
 * 删除月经信息失败
 */
fun deleteMensesInfoFailure(msg: String){

}
