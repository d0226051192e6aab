package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.base.BaseBean
import com.evvara.yola.module_menses.api.Api
import kotlinx.coroutines.CoroutineScope

/**
 * 执行编辑经期日志的请求
 */
internal class EditMensesInfoRequest constructor(
    private val coroutine: EditMensesInfoCoroutine
) : suspend CoroutineScope.() -> BaseBean {
    /**
     * Each edit type maps to exactly one call. Add sends only the dates, update sends the id and
     * dates, and delete sends only the id.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseBean =
        when (coroutine.type) {
            MensesCalendarModel.MensesEditType.add ->
                Api.service.addMensesInfo(
                    coroutine.beginDate,
                    coroutine.endDate
                )
            MensesCalendarModel.MensesEditType.update ->
                Api.service.updateMensesInfo(
                    coroutine.id,
                    coroutine.beginDate,
                    coroutine.endDate
                )
            MensesCalendarModel.MensesEditType.delete ->
                Api.service.deleteMensesInfo(coroutine.id)
        }
}
