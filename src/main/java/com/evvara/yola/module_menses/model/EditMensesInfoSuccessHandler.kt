package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.base.BaseUiState
import com.evvara.yola.module_menses.bean.MensesLog

/**
 * 编辑经期日志请求成功处理类
 */
internal class EditMensesInfoSuccessHandler constructor(
    private val coroutine: EditMensesInfoCoroutine
) : (Any?) -> Unit {

    /**
     * Only add reads the new log id from the result, and a result that is not a MensesLog gives
     * null. Update and delete post the literal string "null".
     */
    override fun invoke(result: Any?) {
        coroutine.model.mensesInoEditBean.value =
            BaseUiState(
                data = if (coroutine.type == MensesCalendarModel.MensesEditType.add) {
                    (result as? MensesLog)?.menses_log_id
                } else {
                    "null"
                }
            )
    }
}
