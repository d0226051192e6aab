package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage

/**
 * 删除经期信息
 */
fun HomePagePlanModel.deleteMensesInfo(logId: String) {
   launchOnUI {
       // Success defers to deleteMensesInfoSuccess; failure only sets deleteMensesStatus, nothing
       // else is refreshed.
       handlingHttpResponseWithMessage(launchOnIO {
           deleteMensesInfoRequest(logId)
       },{ _, _ ->
           //刷新数据
           deleteMensesInfoSuccess()
       },{
           //错误提示
           deleteMensesStatus.value=BaseUiState(showError = it)
       })
   }
}
