/*
 * Sends a hospital reservation and reports its progress and result through uiState. The first
 * state is set before the request, then a second one is set from the server message, the API error
 * or the thrown exception's message.
 */
package com.evvara.yola.module_hospital.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.module_hospital.api.Api

class HospitalReserveModel : BaseViewModel(){

    val uiState = MutableLiveData<BaseUiState<String>>()

    fun reserveHospital(
        hospitalId: String,
        username: String,
        phone: String
    ) {
        launchOnMain({
            // True here and false in every later state, so observers can tell the request is still
            // running.
            uiState.value = BaseUiState(true)
            val result = launchOnIO {
                Api.service.reserveHospital(hospitalId, username, phone)
            }
            result.handlingHttpResponseWithMessage({ _, message ->
                uiState.value = BaseUiState(
                    false, message
                )
            }, { error ->
                uiState.value = BaseUiState(
                    false, isFailed = error
                )
            })
        }, {
            // it.message may be null, so the failure text can be null too.
            uiState.value = BaseUiState(
                false, isFailed = it.message
            )
        })
    }

}
