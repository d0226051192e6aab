/*
 * Suspend call that asks Api.service to delete the MensesLove record, reading the id from its
 * owning coroutine and returning the BaseBean.
 */
package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.base.BaseBean
import com.evvara.yola.module_menses.api.Api
import kotlinx.coroutines.CoroutineScope

internal class DeleteMensesLoveRequest(private val coroutine: DeleteMensesLoveCoroutine) :
    suspend CoroutineScope.() -> BaseBean<Any> {
    override suspend operator fun invoke(scope: CoroutineScope): BaseBean<Any> =
        Api.service.deleteMensesLove(coroutine.id)
}
