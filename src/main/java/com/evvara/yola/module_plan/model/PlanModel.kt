/*
 * Runs the plan screen's network requests and hands their results to the view through LiveData and
 * observable fields. Each method starts a coroutine with launchOnMain, runs the request inside
 * launchOnIO, and then passes the response to a handlingHttpResponse helper. That helper splits
 * the outcome into success and server error, while thrown exceptions go to the second lambda.
 * statusViewGlobal is shared by the list loaders and getPlanMusic, so whichever call finishes last
 * decides the page state. getPlanMusic also keeps currentPage between calls to page through music.
 */
package com.evvara.yola.module_plan.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_plan.api.Api
import com.evvara.yola.module_plan.bean.PlanBean
import com.evvara.yola.module_plan.bean.PlanItemBean
import com.evvara.yola.module_plan.bean.PlanMusicBean

class PlanModel : BaseViewModel() {
    //公共加载状态
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    /**
     * Holds the last non-empty plan list, because an empty response leaves this value unchanged.
     */
    val bean = MutableLiveData<List<PlanBean>>()
    /**
     * Both getTodayPlanItem_2 and getPlanItemList write here, so the last response to arrive
     * replaces the earlier one.
     */
    val todayPlanItem = MutableLiveData<List<PlanItemBean>>()
    val finishStatus = MutableLiveData<BaseUiState<String>>()
    val refreshLayout = ObservableField<Boolean>()
    /**
     * Holds the next music page to request. It starts at 1, goes up only after a page loads, and
     * goes back to 1 on a refresh.
     */
    private var currentPage = 1
    val planMusic = MutableLiveData<BaseUiState<MutableList<PlanMusicBean>>>()
    val updatePlanStatus = MutableLiveData<BaseUiState<String>>()

    /**
     * 计划列表
     */
    fun getPlanList() {
        launchOnMain(block = {
            statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            val planData = launchOnIO {
                Api.service.getPlanList()
            }
            planData.handlingHttpResponse({
                // A null or empty itemlist shows the empty state instead of posting an empty list.
                if (it.itemlist.isNullOrEmpty()) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                } else {
                    bean.value = it.itemlist
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                }
            }, error = {
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        }, error = {
            handlingExceptions(statusViewGlobal, it)
        })
    }

    /**
     * 今日计划打点列表
     */
    fun getTodayPlanItem_2() {
        launchOnMain(block = {
            statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            val todayPlanItemData = launchOnIO {
                Api.service.getTodayPlanItem()
            }
            todayPlanItemData.handlingHttpResponse({
                // This has the same empty rule as the plan list, so observers only ever receive a
                // non-empty list.
                if (it.isNullOrEmpty()) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                } else {
                    todayPlanItem.value = it
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                }
            }, error = {
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        }, error = {
            handlingExceptions(statusViewGlobal, it)
        })
    }

    /**
     * 今日计划打点列表
     */
    fun getPlanItemList() {
        launchOnMain({
            //打开加载中状态
            statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            val todayPlanItemData = launchOnIO {
                Api.service.getPlanItemList()
            }
            /**
             * 处理请求结果 自动处理http code非0异常
             */
            todayPlanItemData.handlingHttpResponse({
                if (it.isNullOrEmpty()) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                } else {
                    //这里处理数据
                    todayPlanItem.value = it
                    //恢复展示view
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                }
            }, error = {
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        }, error = {
            handlingExceptions(statusViewGlobal, it)
        })
    }

    fun todayPlanItemNotifySet(userPlanItemId: String, status: String) {
        // The response is discarded and the error lambda is empty, so a failed request gives the
        // view no signal.
        launchOnMain({
            launchOnIO {
                Api.service.todayPlanItemNotifySet(userPlanItemId, status)
            }
        }, {
        })
    }

    /**
     * Like todayPlanItemNotifySet, this is fire-and-forget, with no result or error passed on.
     */
    fun planItemSet(itemId: String, status: String) {
        launchOnMain({
            launchOnIO {
                Api.service.planItemSet(itemId, status)
            }
        }, {
        })
    }

    fun todayPlanItemFinish(userPlanItemId: String) {
        launchOnMain({
            val finishData = launchOnIO {
                Api.service.todayPlanItemFinish(userPlanItemId)
            }
            // The data part of the response is ignored, and only the server message reaches
            // finishStatus.
            finishData.handlingHttpResponseWithMessage({ _, message ->
                finishStatus.value = BaseUiState(false, message)
            }, error = {
                finishStatus.value = BaseUiState(isFailed = it)
            })
        }, {
            // finishStatus tells three outcomes apart: a message on success, isFailed for a server
            // error, and isError for an exception thrown on the way.
            finishStatus.value = BaseUiState(isError = it.message)
        })
    }

    fun getPlanMusic(isRefresh: Boolean = false) {
        launchOnMain({
            if (isRefresh) {
                // The page is reset before the request, so a refresh always fetches page 1 even
                // after several load-more calls.
                currentPage = 1
            }
            val planMusicData = launchOnIO {
                Api.service.getPlanMusic(currentPage)
            }
            planMusicData.handlingHttpResponse({
                if (isRefresh) {
                    refreshLayout.set(false)
                }
                // isLoadMoreEnd is true once the page returned reaches pagetotal. For example,
                // page 3 of 3 gives true, and page 2 of 3 gives false.
                planMusic.value = BaseUiState(false, it.itemlist.toMutableList(), isRefresh = isRefresh, isLoadMoreEnd = it.page >= it.pagetotal)
                statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                // The page only advances after a success, so a failed load-more asks for the same
                // page on the next call.
                currentPage++
            }, error = {
                if (isRefresh) {
                    // The refresh indicator is stopped on a server error too, so it never keeps
                    // spinning.
                    refreshLayout.set(false)
                }
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        }, {
            // On an exception, a refresh only stops the indicator. A first load with currentPage
            // still 1 shows the error state. A later page marks loading as ended.
            when {
                isRefresh -> refreshLayout.set(false)
                currentPage == 1 -> handlingExceptions(statusViewGlobal, it)
                else -> planMusic.value = BaseUiState(isLoadMoreEnd = true)
            }
        })
    }

    fun updatePlan(planId: String) {
        launchOnMain({
            val updateData = launchOnIO {
                Api.service.updatePlan(planId)
            }
            // This uses the same three-way result as todayPlanItemFinish, but writes to
            // updatePlanStatus.
            updateData.handlingHttpResponseWithMessage({ _, message ->
                updatePlanStatus.value = BaseUiState(false, message)
            }, error = {
                updatePlanStatus.value = BaseUiState(isFailed = it)
            })
        }, {
            updatePlanStatus.value = BaseUiState(isError = it.message)
        })
    }
}
