/*
 * Fetches BMI detail data and submits new BMI entries through Api.service, running each request
 * inside launchOnIO within a launchOnMain block and publishing results to LiveData.
 * statusViewGlobal drives the page's loading, content and error states, but only for non-refresh
 * loads.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.BmiDetailBean
import com.evvara.yola.module_menses.bean.MensesInfoAddBean

class BmiDetailModel : BaseViewModel() {
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val bean = MutableLiveData<BmiDetailBean>()
    val bmiInfoAddBean = MutableLiveData<MensesInfoAddBean>()

    /**
     * When isRefresh is true, statusViewGlobal is never touched, so a refresh replaces bean
     * silently without showing loading or error.
     */
    fun getMensesBmiDetail(isRefresh: Boolean = false) {
        launchOnMain(block = {
            if (!isRefresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }

            val it = launchOnIO {
                Api.service.getMensesBmiDetail()
            }

            it.handlingHttpResponse(
                {
                    bean.value = it
                    if (!isRefresh) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    }
                }, { msg->
                    if (!isRefresh) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(msg))
                    }
                }
            )
        }, error = { e ->
            if (!isRefresh) {
                // Exceptions thrown in the block arrive here, and handlingExceptions is given
                // statusViewGlobal to show them.
                handlingExceptions(statusViewGlobal, e)
            }
        })
    }


    /**
     * The three values are sent as strings exactly as given, and a successful response is
     * published to bmiInfoAddBean.
     */
    fun addMensesBmi(date: String, height: String, weight: String) {
        launchOnMain(block = {

            val it = launchOnIO {
                Api.service.addMensesBmi(date, height, weight)
            }

            it.handlingHttpResponse(
                {
                    bmiInfoAddBean.value = it
                }, { _->

                }
            )
        }, error = { e ->

        })
    }
}
