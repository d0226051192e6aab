/*
 * Fetches app settings for a caller-given parameter and exposes both the result and a page status
 * to observers. getAppSetting marks the status as loading and awaits the request from launchOnIO.
 * handlingHttpResponse then either stores the data in bean and shows content, or sets an error
 * status. Thrown exceptions go to handlingExceptions instead.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AppSettingInfoBean

class BaiDaiAddModel : BaseViewModel() {
    /**
     * Holds null until getAppSetting is first called.
     */
    val statusViewGlobal: ObservableField<MultipleStatusView.Status> = ObservableField()
    val bean : MutableLiveData<AppSettingInfoBean> = MutableLiveData()

    fun getAppSetting(param: String){
        launchOnMain(
            block = {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
                val respContent = launchOnIO {
                    ApiCommon.service.getAppSetting(param)
                }
                handlingHttpResponse(respContent,
                    {
                        bean.value = it
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    },
                    {
                        // Bean keeps its previous value when a request fails.
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    }
                )
            },
            error = { handlingExceptions(statusViewGlobal, it) }
        )
    }
}
