/*
 * Loads nation code groups from the server, publishes them through LiveData and tracks the
 * request's progress in a status field a multi-state view can bind to.
 */
package com.evvara.yola.module_user.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView.Status
import com.alvorio.lib_base.view.MultipleStatusView.Status.StatusContent
import com.alvorio.lib_base.view.MultipleStatusView.Status.StatusError
import com.alvorio.lib_base.view.MultipleStatusView.Status.StatusLoading
import com.evvara.yola.module_user.api.Api
import com.evvara.yola.module_user.bean.NationCodeGroupBean

class NationCodeModel : BaseViewModel() {
    val statusViewGlobal = ObservableField<Status>()

    val groupBean = MutableLiveData<List<NationCodeGroupBean>>()

    fun getNationCode() {
        launchOnMain({
            statusViewGlobal.set(StatusLoading)
            val response = launchOnIO { Api.service.getNationCode() }
            // Groups are set before the status turns to StatusContent, so the view has data when
            // it shows content; an error response sets StatusError with its payload instead.
            response.handlingHttpResponse(success = {
                groupBean.value = it
                statusViewGlobal.set(StatusContent)
            }, error = {
                statusViewGlobal.set(StatusError(it))
            })
        }, error = {
            handlingExceptions(statusViewGlobal, it)
        })
    }
}
