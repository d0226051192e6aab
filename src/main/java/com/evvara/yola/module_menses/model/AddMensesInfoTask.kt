/*
 * Adds menses info for a date and type through Api.service, then stores the returned bean, which
 * may be null, in mensesInfoAddBean.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.MensesInfoAddBean

/**
 *Describe 添加月经信息
 */
suspend fun MensesCalendarModel.addMensesInfoTask(date: String, type: String, value: String){
    val request  = launchOnIO { Api.service.addMensesInfo(date,type,value) }
    val success = { bean: MensesInfoAddBean? ->
        mensesInfoAddBean.value = bean
    }
    // The failure handler is empty, so a failed request leaves mensesInfoAddBean unchanged.
    handlingHttpResponse(request,success,{})
}
