/*
 * Drives password reset. getCaptcha requests a verification code and setUserPassword submits the
 * new password. Each runs its request through launchOnIO and posts a loading, success or error
 * state to its own LiveData, so the two flows never overwrite each other's state.
 */
package com.evvara.yola.module_user.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.module_user.api.Api

class PasswordUpdateModel : BaseViewModel() {

    val uiState = MutableLiveData<BaseUiState<Any>>()
    /**
     * Written only by getCaptcha; uiState is written only by setUserPassword.
     */
    val codeState= MutableLiveData<BaseUiState<Any>>()
    fun getCaptcha(
        mobile: String,
        nationCode: String
    ){
        launchOnMain({
            // The loading state is posted before the request so the view can react while it is
            // pending.
            codeState.value = BaseUiState(isShowLoading = true)
            val mData = launchOnIO {
                ApiCommon.service.getCaptcha(
                    mobile,
                    nationCode
                )
            }
            mData.handlingHttpResponse(
                success = { result ->
                    codeState.value = BaseUiState(isSuccess = "")
                },
                error = { result ->
                    codeState.value = BaseUiState(false, null, result)
                })
        }, {
            // Thrown exceptions go here and carry only the message in the fourth slot, not a
            // result.
            codeState.value = BaseUiState(false, null, null, it.message)
        })
    }

    fun setUserPassword(mobile :String,
                        code :String,
                        password :String,
                        passwordRepeat :String){
        launchOnMain({
            uiState.value = BaseUiState(isShowLoading = true)
            val mData = launchOnIO {
                Api.service.setUserPassword(
                    mobile, code,password,passwordRepeat
                )
            }
            mData.handlingHttpResponse(
                success = { result ->
                    uiState.value = BaseUiState(isSuccess = "")
                },
                error = { result ->
                    uiState.value = BaseUiState(false, null, result)
                })
        }, {
            uiState.value = BaseUiState(false, null, null, it.message)
        })
    }
}
