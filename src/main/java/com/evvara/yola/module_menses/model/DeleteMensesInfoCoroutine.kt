package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.net.handlingHttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 删除经期信息
 */
internal class DeleteMensesInfoCoroutine constructor(
    private val model: MensesCalendarModel,
    val date: String,
    val type: String
) : suspend CoroutineScope.() -> Unit {
    /**
     * Passes itself to the request, which reads the date and type from it when the call runs.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        handlingHttpResponse(
            model.launchOnIO(DeleteMensesInfoRequest(this)),
            DeleteMensesInfoSuccessHandler,
            DeleteMensesInfoFailureHandler
        )
    }
}
