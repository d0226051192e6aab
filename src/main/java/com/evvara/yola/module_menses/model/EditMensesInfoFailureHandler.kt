package com.evvara.yola.module_menses.model

import com.alvorio.lib_base.base.BaseUiState

/**
 * 编辑经期日志请求失败处理类
 */
internal class EditMensesInfoFailureHandler constructor(
    private val coroutine: EditMensesInfoCoroutine
) : (String) -> Unit {

    /**
     * Posts the failure message as errMessage and leaves data unset.
     */
    override fun invoke(it: String) {
        coroutine.model.mensesInoEditBean.value =
            BaseUiState(errMessage = it)
    }
}
