/*
 * Fetches one hospital's details and reports the outcome to the view. getHospitalDetail starts on
 * the main thread, runs the request on IO, then sends success, API error or thrown exception to
 * one of two indicators. On a first load these go to the full-page status view; on a refresh they
 * go only to the pull-to-refresh flag.
 */
package com.evvara.yola.module_hospital.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_hospital.api.Api
import com.evvara.yola.module_hospital.bean.HospitalDetailBean

class HospitalDetailModel: BaseViewModel() {

    /**
     * Written only on a successful response, so a failed request keeps the previous detail.
     */
    val detailBean = MutableLiveData<HospitalDetailBean>()

    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    /**
     * Null while a refresh is running, true after a successful refresh, false after a failed one.
     */
    val refreshLayout = ObservableField<Boolean?>()

    fun getHospitalDetail(hospitalId: String, refresh: Boolean){
        launchOnMain({
            if (!refresh){
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }else{
                // ObservableField notifies only when the value changes, so clearing it to null
                // lets two refreshes in a row that both end true still notify.
                refreshLayout.set(null)
            }
            val result = launchOnIO {
                Api.service.getHospitalDetail(hospitalId)
            }
            result.handlingHttpResponse({ data ->
                detailBean.value = data
                if (!refresh){
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                }else{
                    refreshLayout.set(true)
                }
            }, { error ->
                if (!refresh){
                    statusViewGlobal.set(MultipleStatusView.Status.StatusError(error))
                }else{
                    refreshLayout.set(false)
                }
            })
        }, {
            // Exceptions thrown in the block end up here; a first load passes them to
            // handlingExceptions for the status view, a refresh only marks failure.
            if (!refresh){
                handlingExceptions(statusViewGlobal, it)
            }else{
                refreshLayout.set(false)
            }
        })
    }

}
