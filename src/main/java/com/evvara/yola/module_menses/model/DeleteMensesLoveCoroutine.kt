/*
 * Deletes one MensesLove record by id by passing a request built from this instance through
 * model.launchOnIO into handlingHttpResponse.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.net.handlingHttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 删除 MensesLove 记录
 */
internal class DeleteMensesLoveCoroutine constructor(
    private val model: MensesCalendarModel,
    val id: String
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Both handlers given here have empty bodies on success and failure.
        handlingHttpResponse(
            model.launchOnIO(DeleteMensesLoveRequest(this)),
            DeleteMensesLoveSuccessHandler,
            DeleteMensesLoveFailureHandler
        )
    }
}
