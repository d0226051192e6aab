/*
 * Home plan screen state holder: each method starts a coroutine with launchOnMain, runs one API
 * call inside launchOnIO, then hands the result to handlingHttpResponse or
 * handlingHttpResponseWithMessage to fill a LiveData field the UI observes. Navigation actions and
 * banner ads are read from the LitePal cache first, then replaced in both LiveData and cache when
 * the server answers. Plan detail and tip post null on failure, and the four write calls report
 * through BaseUiState status fields. The methods share no state besides these fields and need no
 * call order.
 */
package com.evvara.yola.module_plan.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.lib_common.bean.NavigationActionBean
import com.evvara.yola.module_plan.api.Api
import com.evvara.yola.module_plan.bean.PlanDateDetailBean
import com.evvara.yola.module_plan.bean.PlanTip
import org.litepal.LitePal

class HomePagePlanModel : BaseViewModel() {

    /**
     * Nullable fields below use null to mean the last load failed, so observers must handle a null
     * value.
     */
    val actionBean = MutableLiveData<List<NavigationActionBean>>()
    val planBean = MutableLiveData<PlanDateDetailBean?>()
    val tipBean = MutableLiveData<PlanTip?>()

    /**
     * Each path of a write call sets one BaseUiState: isSuccess with the server message, isFailed
     * with the failure value, or isError with the exception message.
     */
    val finishStatus = MutableLiveData<BaseUiState<String>>()

    val addMensesStatus = MutableLiveData<BaseUiState<String>>()
    val deleteMensesStatus = MutableLiveData<BaseUiState<String>>()
    val updateMensesStatus = MutableLiveData<BaseUiState<String>>()

    val adListBean = MutableLiveData<List<AdBean>?>()


    fun getNavigationAction() {
        // show the cached actions first, then refresh them from the server
        var localDate = LitePal.where("action_position = ?", "main_new")
                .find(NavigationActionBean::class.java)
        // An empty cache leaves actionBean untouched, so observers see no empty list before the
        // network result.
        if (localDate!=null&&localDate.isNotEmpty()){
           actionBean.value = localDate
       }

        launchOnMain({
            val result = launchOnIO {
                ApiCommon.service.getNavigationAction("main_new")
            }
            result.handlingHttpResponse({
                actionBean.value = it
                // Rows for this position are deleted before saveAll, so the cache holds one copy
                // of the latest list instead of piling up a new batch on every refresh.
                LitePal.deleteAll(NavigationActionBean::class.java,"action_position = ?","main_new")
                LitePal.saveAll(it)

            }, {
            })
        }, {

        })
    }


    fun getPlanDateDetail(date: String) {
        launchOnMain({
            val result = launchOnIO {
                Api.service.getPlanDateDetail(date)
            }
            result.handlingHttpResponse({
                planBean.value = it
            }, {
                // A failure or exception clears planBean, so detail from an earlier date does not
                // stay on screen after a failed request.
                planBean.value = null
            })
        }, {
            planBean.value = null
        })
    }

    fun getPlanTip() {
        launchOnMain({
            val result = launchOnIO {
                Api.service.getPlanTip()
            }
            result.handlingHttpResponse({
                tipBean.value = it
            }, {
                // A response failure clears tipBean, but the empty exception callback below leaves
                // the previous tip in place.
                tipBean.value = null
            })
        }, {
        })
    }

    fun todayPlanItemFinish(userPlanItemId: String) {
        launchOnMain({
            val result = launchOnIO {
                Api.service.todayPlanItemFinish(userPlanItemId)
            }

            // The response data is ignored; only the server message is passed on as the success
            // text.
            result.handlingHttpResponseWithMessage({ _, message ->
                finishStatus.value = BaseUiState(isSuccess = message)
            }, {
                finishStatus.value = BaseUiState(isFailed = it)
            })
        }, {
            // The exception message can be null, so isError may carry null.
            finishStatus.value = BaseUiState(isError = it.message)
        })
    }

    fun addMensesInfo(beginData: String, endData: String) {
        launchOnMain({
            val result = launchOnIO {
                Api.service.addMensesInfo(
                        beginData, endData
                )
            }
            result.handlingHttpResponseWithMessage({ _, message ->
                addMensesStatus.value = BaseUiState(isSuccess = message)
            }, {
                addMensesStatus.value = BaseUiState(isFailed = it)
            })
        }, {
            addMensesStatus.value = BaseUiState(isError = it.message)
        })
    }

    fun deleteMensesInfo(logId: String) {
        launchOnMain({
            val result = launchOnIO {
                Api.service.deleteMensesInfo(
                        logId
                )
            }
            result.handlingHttpResponseWithMessage({ _, message ->
                deleteMensesStatus.value = BaseUiState(isSuccess = message)
            }, {
                deleteMensesStatus.value = BaseUiState(isFailed = it)
            })
        }, {
            deleteMensesStatus.value = BaseUiState(isError = it.message)
        })
    }

    fun updateMensesInfo(logId: String, beginData: String, endData: String) {
        launchOnMain({
            val result = launchOnIO {
                Api.service.updateMensesInfo(
                        logId, beginData, endData
                )
            }
            result.handlingHttpResponseWithMessage({ _, message ->
                updateMensesStatus.value = BaseUiState(isSuccess = message)
            }, {
                updateMensesStatus.value = BaseUiState(isFailed = it)

            })
        }, {
            updateMensesStatus.value = BaseUiState(isError = it.message)
        })
    }


    fun getAd(){
        // show the cached banner ads first, then refresh them from the server
        var localAd = LitePal.where("ad_position = ?","Ad_Home_Banner").find(AdBean::class.java)
        if (localAd!=null&&localAd.isNotEmpty()){
            adListBean.value = localAd
        }
        launchOnMain({
            val result = launchOnIO {
                ApiCommon.service.getAd("Ad_Home_Banner", 4)
            }

            result.handlingHttpResponse({
                // If adList is null, both the LiveData and the cached rows stay as they were.
                it.adList?.let { list ->
                    adListBean.value = list
                    LitePal.deleteAll(AdBean::class.java,"ad_position = ?","Ad_Home_Banner")
                    LitePal.saveAll(list)
                }
            }, {
                // A response failure sets null even when cached ads were posted above, while an
                // exception leaves them showing.
                adListBean.value = null
            })
        }, {
        })
    }
}
