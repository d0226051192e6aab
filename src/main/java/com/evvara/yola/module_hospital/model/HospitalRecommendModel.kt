/*
 * Loads the hospital home screen: first a recommendation request, then, once that succeeds, a
 * paged list of hospitals for the selected province and city. Each request runs in launchOnMain
 * with its network call inside launchOnIO. Results reach the views through observable fields and
 * LiveData. currentPage is shared across calls to getAreaHospitals. isRefresh chooses between
 * full-page status changes and pull-to-refresh feedback.
 */
package com.evvara.yola.module_hospital.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.constant.CITY
import com.alvorio.lib_base.constant.PROVINCE
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_hospital.api.Api
import com.evvara.yola.module_hospital.bean.HospitalBean
import com.evvara.yola.module_hospital.bean.HospitalRecommendBean

class HospitalRecommendModel :BaseViewModel(){
    val recommendBean =MutableLiveData<HospitalRecommendBean>()

    //界面状态管理页面
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    /**
     * Set to null while a refresh is in flight, then true on success or false on failure.
     */
    val refreshLayout = ObservableField<Boolean>()
    //界面状态管理列表
    val statusViewList = ObservableField<MultipleStatusView.Status>()
    val uiState = MutableLiveData<BaseUiState<List<HospitalBean>>>()

    //当前位置
    var provinceName=if(PROVINCE.isEmpty()){"广东省"} else PROVINCE
    /**
     * Empty stored values fall back to fixed defaults; both names go with every list request.
     */
    var cityName=if(CITY.isEmpty()){"深圳市"} else CITY

    /**
     * Next page to request: reset to 1 on refresh and incremented only after a successful
     * response, so a failed load retries the same page.
     */
    var currentPage = 1
    //获取首页的推荐信息
    fun getRecommendHospital(isRefresh: Boolean){
        launchOnMain({
            if (!isRefresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }else{
                refreshLayout.set(null)
            }
            val data= launchOnIO {
                Api.service.getRecommend()
            }
            handlingHttpResponse(data,{
                recommendBean.value=it
                // The list loads only after recommendations arrive, passing the same isRefresh
                // flag so a refresh restarts the list too.
                getAreaHospitals(isRefresh)
                if (!isRefresh) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                }else{
                    refreshLayout.set(true)
                }
            },{
                if (!isRefresh) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                }else{
                    refreshLayout.set(false)
                }
            })
        },{
            if (!isRefresh) {
                handlingExceptions(statusViewGlobal, it)
            }else{
                refreshLayout.set(false)
            }
        })

    }
    /**
     * 获取所选省市的机构列表
     */
    fun getAreaHospitals(isRefresh: Boolean){
        launchOnMain({
            if (isRefresh) {
                // Without refresh the current page is kept, so repeated calls load further pages.
                currentPage = 1
            }
            if (currentPage == 1 && !isRefresh) {
                statusViewList.set(MultipleStatusView.Status.StatusLoading)
            }
            val data=launchOnIO {
                Api.service.getAreaHospitals(currentPage, provinceName = provinceName, cityName = cityName)
            }
            handlingHttpResponse(data,{res->
                res?:return@handlingHttpResponse
                if (isRefresh) {
                    uiState.value = BaseUiState(isRefresh = true, isSuccess = res.itemlist, isLoadMoreEnd = res.page >= res.pagetotal)
                } else {
                    // On the last page, if currentPage is past res.page (for example 4 against
                    // page 3 of 3), no items are emitted and only the end flag is set.
                    if (res.page < res.pagetotal) {
                        uiState.value = BaseUiState(
                            isSuccess = res.itemlist
                        )
                    } else {
                        //已到最后一页;currentPage 超过返回的 page 时不再追加数据
                        uiState.value = BaseUiState(
                            isSuccess = if (currentPage > res.page) null else res.itemlist,
                            isLoadMoreEnd = true
                        )
                    }
                }
                // Only the first page drives the list status view; later pages report through
                // uiState.
                if (currentPage == 1) {
                    if (res.itemlist.isEmpty()) {
                        statusViewList.set(MultipleStatusView.Status.StatusEmpty())
                    } else {
                        statusViewList.set(MultipleStatusView.Status.StatusContent)
                    }
                }
                currentPage++
            },{
                if (currentPage == 1) {
                    statusViewList.set(MultipleStatusView.Status.StatusError(it))
                }
            })
        },{
            // During a refresh, exceptions change nothing here; otherwise page 1 shows the error
            // and later pages flag a load-more failure.
            if (!isRefresh) {
                if (currentPage == 1) handlingExceptions(statusViewList, it)
                else uiState.value = BaseUiState(isLoadMoreFail = true)
            }
        })
    }
}
