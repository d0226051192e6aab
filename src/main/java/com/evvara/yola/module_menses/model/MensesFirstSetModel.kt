/*
 * Sends the user's cycle settings to the server and reports progress through uiState, first a
 * loading state and then a success, failure or error state.
 */
package com.evvara.yola.module_menses.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_menses.api.Api

class MensesFirstSetModel : BaseViewModel() {

    //页面UI状态
    val uiState: MutableLiveData<BaseUiState<Any>> = MutableLiveData()

    /**
     * Only cycleDay and durationDay are required, and the nullable optional values are passed on
     * unchanged.
     */
    fun setMensesInfo(cycleDay: Int, durationDay: Int, age: Int? = null, regular: Int? = null,
        mensesStartTime: String? = null, pregnantTime: String? = null, planId: String? = null) {
        // The second lambda handles exceptions thrown in the first and exposes only their message.
        launchOnMain({
            //显示loading
            uiState.value = BaseUiState(isShowLoading = true)
            //调用网络接口
            val award = launchOnIO {
                Api.service.setMensesInfo(cycleDay, durationDay, age, regular, mensesStartTime, pregnantTime, planId = planId)
            }
            //处理返回结果
            handlingHttpResponse(award, {
                // Each update is a fresh BaseUiState with just one field set, so observers see the
                // loading flag dropped along with the result.
                uiState.value = BaseUiState(isSuccess = it)
            }, {
                uiState.value = BaseUiState(isFailed = it)
            })
        }, {
            //error
            uiState.value = BaseUiState(isError = it.message)
        })
    }
}
