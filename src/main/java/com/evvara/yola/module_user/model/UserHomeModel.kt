/*
 * Keeps the user-center screen's data in LiveData by showing the LitePal copy first and then
 * refreshing it from the server. Each getter reads the local table, publishes a non-empty result
 * at once, then runs the request through launchOnMain, launchOnIO and handlingHttpResponse. When a
 * non-null reply arrives, it replaces both the LiveData value and the matching stored rows, so the
 * next call starts from the newer cache. The error handlers are empty, so a failed request leaves
 * whatever the cache published. setUserPregnant only writes to the server and announces success
 * over EventBus.
 */
package com.evvara.yola.module_user.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.event.UserInfoRefreshEvent
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.util.getDate_yyyy_MM_dd_HH_mm
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.lib_common.bean.NavigationActionBean
import com.evvara.yola.lib_common.bean.UserInfoBean
import com.evvara.yola.module_user.api.Api
import com.evvara.yola.module_user.bean.UserStatisticsBean
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

class UserHomeModel : BaseViewModel() {

    /**
     * Observers may receive two values per call: the cached one, then the fresh one.
     */
    val userInfoBean = MutableLiveData<UserInfoBean>()
    val userStatisticsBean = MutableLiveData<UserStatisticsBean>()
    val actionBean = MutableLiveData<List<NavigationActionBean>>()
    val adListBean = MutableLiveData<List<AdBean>>()

    fun getUserInfo() {
        // findLast returns null on an empty table, and then nothing is published until the reply.
        val userInfo = LitePal.findLast(UserInfoBean::class.java)
        if (userInfo != null) {
            userInfoBean.value = userInfo
        }
        launchOnMain({
            handlingHttpResponse(
                launchOnIO { Api.service.getUserInfo() },
                {
                    if (it != null) {
                        userInfoBean.value = it
                        // Clearing the table before saving keeps at most one stored user, so
                        // findLast reads the latest profile.
                        LitePal.deleteAll(UserInfoBean::class.java)
                        it.saveOrUpdate("user_id = ?", it.user_id.toString())
                    }
                },
                {}
            )
        }, {})

    }

    fun getUserStatistics() {
        val userStatistics = LitePal.findLast(UserStatisticsBean::class.java)
        if (userStatistics != null) {
            userStatisticsBean.value = userStatistics
        }
        launchOnMain({
            handlingHttpResponse(
                launchOnIO { Api.service.getUserStatistics() },
                {
                    if (it != null) {
                        userStatisticsBean.value = it
                        LitePal.deleteAll(UserStatisticsBean::class.java)
                        // This is a plain save with no key, but the deleteAll above still leaves a
                        // single row.
                        it.save()
                    }
                },
                {}
            )
        }, {})
    }

    fun getNavigationAction() {
        // Only rows tagged "bytools" are read and later replaced, and other positions in the same
        // table are left alone.
        val navigationAction =
            LitePal.where("action_position = ?", "bytools")
                .find(NavigationActionBean::class.java)
        if (navigationAction != null && navigationAction.isNotEmpty()) {
            actionBean.value = navigationAction
        }
        launchOnMain({
            handlingHttpResponse(
                launchOnIO { ApiCommon.service.getNavigationAction("bytools") },
                {
                    if (it != null) {
                        actionBean.value = it
                        LitePal.deleteAll(
                            NavigationActionBean::class.java,
                            "action_position = ?",
                            "bytools"
                        )
                        LitePal.saveAll(it)
                    }
                },
                {}
            )
        }, {})
    }

    fun getAd(){
        val adList = LitePal.where("ad_position = ?","Ad_UserCenter")
            .find(AdBean::class.java)
        if (adList != null && adList.isNotEmpty()){
            adListBean.value = adList
        }
        launchOnMain({
            handlingHttpResponse(
                launchOnIO { ApiCommon.service.getAd("Ad_UserCenter",4) },
                {
                    // A reply whose adList is null leaves both the LiveData and the cached ads
                    // unchanged.
                    if (it != null && it.adList != null) {
                        adListBean.value = it.adList
                        // This deletes only the "Ad_UserCenter" rows, the same ones the query at
                        // the top of getAd reads.
                        LitePal.deleteAll(AdBean::class.java,"ad_position = ?","Ad_UserCenter")
                        LitePal.saveAll(it.adList)
                    }
                },
                {}
            )
        }, {})
    }

    fun setUserPregnant(pregnantStatus:String){
        launchOnMain({
            handlingHttpResponse(
                launchOnIO {
                    // The time stamp is the device clock when the request is built.
                    Api.service.setUserInfo(pregnant = pregnantStatus, pregnantTime = getDate_yyyy_MM_dd_HH_mm(System.currentTimeMillis()))
                },
                {
                    // Saved: the mine tab and the home tab reload the user info.
                    EventBus.getDefault().post(UserInfoRefreshEvent())
                },
                {}
            )
        }, {})
    }
}
