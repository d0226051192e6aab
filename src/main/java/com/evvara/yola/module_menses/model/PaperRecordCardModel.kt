/*
 * Loads the paper image card from the server into bean and drives a page-wide status view
 * alongside it: loading first, then content on success or error on failure.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.PaperImageCardBean

class PaperRecordCardModel : BaseViewModel() {

    //页面UI全局状态
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()

    /**
     * Changes only on a successful response, so a failed reload keeps the last loaded card.
     */
    val bean: MutableLiveData<PaperImageCardBean> = MutableLiveData()


    fun getPaperImageCard() {
        // Exceptions thrown inside the first block go to handlingExceptions, which receives
        // statusViewGlobal so it can set the page status itself.
        launchOnMain({
            //显示loading
            statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            //调用网络接口
            val award = launchOnIO {
                Api.service.getPaperImageCard()
            }
            //处理返回结果
            handlingHttpResponse(award, { it ->
                bean.value = it
                // bean is assigned before the status switches to content, so the content view has
                // data when it shows.
                statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
            }, {
                //error
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        }, {
            //error
            handlingExceptions(statusViewGlobal, it)
        })
    }

}
