/*
 * Loads temperature detail and records menses entries through Api.service, running each request
 * with launchOnIO inside launchOnMain and publishing results on LiveData fields. Only the detail
 * load updates statusViewGlobal, through loading, content or error states, and only when it is not
 * a refresh, so a refresh leaves the shown state as it was.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.MensesInfoAddBean
import com.evvara.yola.module_menses.bean.TemperatureDetailBean

class TemperatureDetailModel : BaseViewModel() {
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val bean = MutableLiveData<TemperatureDetailBean>()
    val mensesInfoAddBean = MutableLiveData<MensesInfoAddBean>()
    /**
     * With isRefresh true, the status view stays unchanged on success, on HTTP error and on
     * exception alike, so only bean changes.
     */
    fun getMensesLoveDetail(isRefresh: Boolean = false) {
        launchOnMain({
            if (!isRefresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }
            launchOnIO {
                Api.service.getMensesTemperatureDetail()
            }.run {
                handlingHttpResponse(this, {
                    this@TemperatureDetailModel.bean.value=it
                    if (!isRefresh) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    }
                }, {
                    if (!isRefresh) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    }
                })
            }

        }, {
            if (!isRefresh) {
                handlingExceptions(statusViewGlobal, it)
            }
        })
    }

    /**
     * Success posts the response to mensesInfoAddBean; HTTP errors and exceptions get empty
     * handlers here, so no field of this model changes on failure.
     */
    fun addMensesInfo(date: String, type: String, value: String) {
        launchOnMain({
            launchOnIO {
                Api.service.addMensesInfo(date, type, value)
            }.run {
                handlingHttpResponse(this, {
                    mensesInfoAddBean.value=it
                }, {
                })
            }

        }, {
        })
    }
}
