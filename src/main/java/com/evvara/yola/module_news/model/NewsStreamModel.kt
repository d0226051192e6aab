/*
 * Loads the news stream and the bottom news ads for the news screen, showing rows cached with
 * LitePal first and then replacing both the display and the cache with the network result. Each
 * method starts a request with launchOnMain, whose second lambda handles thrown exceptions. The
 * request runs in launchOnIO, and its result goes to handlingHttpResponse, whose first lambda
 * receives the data and whose second receives the error. Page status goes to statusViewGlobal,
 * pull-to-refresh completion to refreshLayout, and paged results to uiState.
 */
package com.evvara.yola.module_news.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.module_news.api.Api
import com.evvara.yola.module_news.bean.NewsStreamBean
import org.litepal.LitePal

//资讯列表VM
class NewsStreamModel : BaseViewModel() {

    //页面的状态
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()

    //表示刷新状态的
    val refreshLayout = ObservableField<Boolean>()

    //新闻列表
    val newsStreamList = MutableLiveData<List<NewsStreamBean>>()

    //通知Ui的改变
    val uiState = MutableLiveData<BaseUiState<List<NewsStreamBean>>>()

    //分页使用 默认值是1
    var currentPage = 1

    //广告
    val adBean = MutableLiveData<List<AdBean>>()


    /**
     * 获取资讯流列表
     */
    fun getNewsStreamList(isRefresh: Boolean) {
        // The cache is read before the request, and the lambdas below capture this local list, so
        // their emptiness checks mean no cached rows were shown, not the current LiveData value.
        val newsStreamList: List<NewsStreamBean> =
            LitePal.findAll(NewsStreamBean::class.java)
        // A refresh skips the cache because the screen already shows data.
        if (!newsStreamList.isNullOrEmpty() && !isRefresh) {
            this.newsStreamList.value = newsStreamList
        }
        launchOnMain({
            if (!isRefresh) {
                // The loading state appears only on a first load with an empty cache, so cached
                // content stays visible while the request runs.
                if (newsStreamList.isNullOrEmpty()) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
                }
            }
            val getNewsList = launchOnIO {
                Api.service.getNewsStreamList()
            }
            getNewsList.handlingHttpResponse({
                this@NewsStreamModel.newsStreamList.value = it
                if (!isRefresh) {
                    if (newsStreamList.isNullOrEmpty()) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    }
                }
                //更新数据库中的数据
                LitePal.deleteAll(NewsStreamBean::class.java)
                // Old rows are deleted even when the result is null, so a null result leaves the
                // table empty.
                if (it != null) {
                    LitePal.saveAll(it)
                }
            }) {
                // On failure any cached content stays on screen, and the error state appears only
                // when nothing was cached.
                if (!isRefresh) {
                    if (newsStreamList.isNullOrEmpty()) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    }
                }
            }
        }, {
            // Thrown exceptions follow the same rule as HTTP failures above.
            if (!isRefresh) {
                if (newsStreamList.isNullOrEmpty()) {
                    handlingExceptions(statusViewGlobal, it)
                }
            }
        })
    }


    /**
     * 获取资讯流列 分页
     */
    fun getNewsStreamListWithPage(isRefresh: Boolean) {
        launchOnMain({
            if (isRefresh) {
                // Setting refreshLayout to null first means observers see a real change when it
                // later becomes true or false.
                currentPage = 1
                refreshLayout.set(null)
            }
            if (currentPage == 1 && !isRefresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }
            val response = launchOnIO {
                Api.service.getNewsStreamListWithPage(currentPage)
            }
            response.handlingHttpResponse({ newsStreamListBean ->
                newsStreamListBean?.let { bean ->
                    if (isRefresh) {
                        uiState.value =
                            BaseUiState(isRefresh = true, isSuccess = bean.itemlist)
                        refreshLayout.set(true)
                    } else {
                        // For example, asking for page 4 when the server answers page 3 of 3 gives
                        // a null list with isLoadMoreEnd, so no duplicate items are appended,
                        // while a reply for page 3 of 3 still delivers its items.
                        if (bean.page >= bean.pagetotal) {
                            uiState.value =
                                BaseUiState(
                                    isSuccess = if (currentPage > bean.page) {
                                        null
                                    } else {
                                        bean.itemlist
                                    },
                                    isLoadMoreEnd = true
                                )
                        } else {
                            uiState.value =
                                BaseUiState(isSuccess = bean.itemlist)
                        }
                    }
                    // Empty or content status is decided only for the first page, and the check
                    // runs before currentPage is incremented.
                    if (currentPage == 1) {
                        if (bean.itemlist.isEmpty()) {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                        } else {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                        }
                    }
                    // The page advances only on a non-null success, so a failed page is requested
                    // again on the next call.
                    currentPage++
                }
            }) {
                if (isRefresh) {
                    refreshLayout.set(false)
                } else {
                    if (currentPage == 1) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    }
                }
            }
        }, {
            if (!isRefresh) {
                if (currentPage == 1) {
                    handlingExceptions(statusViewGlobal, it)
                } else {
                    // A thrown exception on a later page emits isLoadMoreFail instead of changing
                    // the page status.
                    uiState.value = BaseUiState(isLoadMoreFail = true)
                }
            } else {
                refreshLayout.set(false)
            }
        })
    }


    /**
     * 获取广告
     */
    fun getAd() {
        // Cached ads for this position are shown before the request.
        val adLists =
            LitePal.where("ad_position = ?", "Ad_News_Bottom").find(AdBean::class.java)
        if (!adLists.isNullOrEmpty()) {
            adBean.value = adLists
        }
        launchOnMain({
            val getAdBean = launchOnIO {
                ApiCommon.service.getAd("Ad_News_Bottom", 4)
            }
            getAdBean.handlingHttpResponse({
                it?.let {
                    // Only a non-null adList updates the LiveData and replaces the cached rows for
                    // this position, leaving ads for other positions alone; failures and
                    // exceptions are ignored, so cached ads remain.
                    it.adList?.let {
                        adBean.value = it
                        //更新数据库中的
                        LitePal.deleteAll(AdBean::class.java, "ad_position = ?", "Ad_News_Bottom")
                        LitePal.saveAll(it)
                    }
                }
            }) {
            }
        }, {})
    }
}
