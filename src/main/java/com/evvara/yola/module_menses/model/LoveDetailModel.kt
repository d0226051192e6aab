/*
 * Fetches the menses love detail from Api.service in a coroutine and publishes it through bean,
 * while statusViewGlobal drives a loading, content or error status view. When isRefresh is true,
 * every status change is skipped, so the current screen stays as it is.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView.Status
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.LoveDetailBean

class LoveDetailModel : BaseViewModel() {
    val statusViewGlobal: ObservableField<Status> = ObservableField()
    val bean = MutableLiveData<LoveDetailBean>()
    /**
     * On failure bean is left untouched, so observers keep the last loaded value.
     */
    fun getMensesLoveDetail(isRefresh: Boolean = false) {
        launchOnMain({
            if(!isRefresh){
                statusViewGlobal.set(Status.StatusLoading)
            }
            handlingHttpResponse(launchOnIO {
                Api.service.getMensesLoveDetail()
            }, {
                // bean is set before the status becomes content, so the content view has data when
                // it appears.
                bean.value = it
                if(!isRefresh){
                    statusViewGlobal.set(Status.StatusContent)
                }
            }, {
                if(!isRefresh) {
                    statusViewGlobal.set(Status.StatusError(it))
                }

            })
        }, {
            // Exceptions thrown inside the block land here; during a refresh they are dropped
            // silently.
            if(!isRefresh) {
                handlingExceptions(statusViewGlobal, it)
            }
        })
    }
}
