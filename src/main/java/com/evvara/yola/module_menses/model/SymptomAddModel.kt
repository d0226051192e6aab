/*
 * Loads app settings for a given parameter and publishes the result through a LiveData, while
 * tracking the request as loading, content or error for a multi-state view.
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

class SymptomAddModel : BaseViewModel() {
    //状态视图
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val bean = MutableLiveData< AppSettingInfoBean>()
    fun getAppSetting(param:String) {
        launchOnMain({
            statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            // The request runs inside launchOnIO, and its result is handled afterwards in the
            // coroutine started by launchOnMain.
            val result = launchOnIO { ApiCommon.service.getAppSetting(param) }
            handlingHttpResponse(result,
                {
                    // The bean is set before the status becomes content.
                    bean.value = it
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                },
                {
                    // On failure the bean is not changed, so it keeps its previous value.
                    statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                })
        }, {
            // Exceptions from the block end up here and are written onto the same status field.
            handlingExceptions(statusViewGlobal, it)
        })
    }
}
