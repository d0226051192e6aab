/*
 * Loads one report's detail and deletes reports, each time awaiting an IO-dispatched API call
 * inside a main-thread coroutine. Detail results fill detailBean and drive a loading, content or
 * error status, while deletion outcomes go to deleteState.
 */
package com.evvara.yola.module_hospital.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_hospital.api.Api
import com.evvara.yola.module_hospital.bean.ReportDetailBean

class ReportDetailModel: BaseViewModel() {
    /**
     * Set only after a successful detail response, just before the status switches to content.
     */
    val detailBean = MutableLiveData<ReportDetailBean>()
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val deleteState = MutableLiveData<BaseUiState<String>>()

    fun getReportDetail(id: String){
        launchOnMain({
            // Loading is shown before the request starts, and either handler below then replaces
            // it.
            statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            val apply = launchOnIO {
                Api.service.getReportDetail(id)
            }
            apply.handlingHttpResponse({
                detailBean.value = it
                statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
            },{
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        },{
            // Exceptions thrown in the block bypass the response handlers and reach the shared
            // status field here.
            handlingExceptions(statusViewGlobal, it)
        })
    }

    fun deleteReport(id: String){
        launchOnMain({
            val apply = launchOnIO {
                Api.service.deleteReport(id)
            }
            apply.handlingHttpResponseWithMessage({ _, message ->
                // Success carries the message positionally while failures fill isFailed, so
                // observers tell the outcomes apart by which field is set.
                deleteState.value = BaseUiState(false, message)
            },{
                deleteState.value = BaseUiState(false, isFailed = it)
            })
        },{
            // Thrown exceptions report their message, which Kotlin types as nullable.
            deleteState.value = BaseUiState(false, isFailed = it.message)
        })
    }
}
