/*
 * Adds a love record for the given time, then publishes the returned message through
 * addMensesLove; the response data itself is ignored.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.module_menses.api.Api

/**
 * 按时间添加 love 记录，成功后发布返回的消息
 */
suspend fun MensesCalendarModel.addMensesLoveTask(time: String){
    val request = launchOnIO { Api.service.addMensesLove(time) }
    val success = { _: Any?, msg: String ->
        addMensesLove.value = msg
    }
    // The failure handler is empty, so addMensesLove keeps its old value.
    handlingHttpResponseWithMessage(request,success,{})
}
