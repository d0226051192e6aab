/*
 * Returns the raw menses info response without launchOnIO or status updates, leaving response
 * handling to the caller.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.base.BaseBean
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.MensesInfoBean

internal suspend fun MensesCalendarModel.requestMensesInfo() : BaseBean<MensesInfoBean> {
    return Api.service.getMensesInfo()
}
