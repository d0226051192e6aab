/*
 * Loads the paged paper-record history and an ad list for a chart detail screen. getPaperHistory
 * fetches one page on the IO side and then, back on the main side, publishes it to uiState with
 * refresh or end-of-list flags. It also drives the full-page status view and the pull-to-refresh
 * indicator. currentPage is shared between calls: a refresh resets it to 1, and each successful
 * non-null response advances it by one. getAd runs independently and only fills adListBean.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView.Status
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.PaperHistoryBean

/**
 *  Era测纸图表详情界面管理
 */
class PaperRecordChartModel : BaseViewModel() {

    //状态框控制
    val statusViewGlobal = ObservableField<Status>()
    //模块表
    val uiState = MutableLiveData<BaseUiState<List<PaperHistoryBean>>>()
    //广告
    val adListBean = MutableLiveData<List<AdBean>>()
    //页码
    var currentPage = 1
    //控制刷新效果
    val refreshLayout = ObservableField<Boolean>()

    //数据加载
    fun getPaperHistory(isRefresh: Boolean = false) {
        launchOnMain(
            block = {
                if (isRefresh){
                    currentPage = 1
                    // Clearing to null first means the later set(true) or set(false) always
                    // differs from the stored value, so observers are notified even if the last
                    // refresh ended the same way.
                    refreshLayout.set(null)
                }
                if (currentPage == 1 && !isRefresh){
                    // The full-page loading state is shown only for a first-page load that is not
                    // a pull refresh.
                    statusViewGlobal.set(Status.StatusLoading)
                }
                val result = launchOnIO { Api.service.getPaperHistory(currentPage) }
                result.handlingHttpResponse(
                    {
                        it?.let {
                            if (isRefresh){
                                //启动刷新状态
                                uiState.value = BaseUiState(isSuccess = it.itemlist, isRefresh = true, extra = it.is_show_wx())
                                refreshLayout.set(true)
                            }else{
                                if (it.page >= it.pagetotal){
                                    // If the server returns an earlier page than requested (for
                                    // example currentPage 4 but page 3 of 3), the list is null so
                                    // those rows are not appended again.
                                    uiState.value = BaseUiState(isSuccess = if (currentPage > it.page) null else it.itemlist, isLoadMoreEnd = true, extra = it.is_show_wx())
                                }else{
                                    uiState.value = BaseUiState(isSuccess = it.itemlist, extra = it.is_show_wx())
                                }
                            }
                            // Empty or content status is decided only from the first page.
                            if (currentPage == 1){
                                if (it.itemlist.isEmpty()){
                                    statusViewGlobal.set(Status.StatusEmpty())
                                }else{
                                    statusViewGlobal.set(Status.StatusContent)
                                }
                            }
                            // The page advances only when the body is non-null, so a null body
                            // repeats the same page next time.
                            currentPage++
                        }
                    },
                    error = {
                        if (isRefresh){
                            refreshLayout.set(false)
                        }else if (currentPage == 1){
                            // Later-page failures leave the status view unchanged.
                            statusViewGlobal.set(Status.StatusError(it))
                        }
                    }
                )
            },
            error = {
                if (!isRefresh){
                    handlingExceptions(statusViewGlobal, it)
                }else{
                    // During a pull refresh, failures only stop the refresh indicator.
                    refreshLayout.set(false)
                }
            }
        )
    }


    fun getAd(){
        launchOnMain({
            val result = launchOnIO { ApiCommon.service.getAd("Ad_Ovulate_Line_Bottom",4) }
            result.handlingHttpResponse({
                adListBean.value = it?.adList
            })
        })
    }
}
