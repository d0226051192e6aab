/*
 * Shows the last locally saved home page right away, then loads it from the server and, on
 * success, publishes it and replaces the stored copy.
 */
package com.evvara.yola.module_user.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.bean.HomePageBean
import com.evvara.yola.module_user.api.Api
import org.litepal.LitePal

class HomeHeadModel : BaseViewModel() {
    val homePageBean = MutableLiveData<HomePageBean>()

    fun getAppHomePage() {
        // Passing true loads associated records eagerly; when nothing is stored, no early value is
        // posted and observers wait for the network.
        var bean = LitePal.findLast(HomePageBean::class.java, true)
        if (bean != null) {
            homePageBean.value = bean
        }

        launchOnMain({
            var response = launchOnIO { Api.service.getAppHomePage() }
            response.handlingHttpResponse(success = {
                homePageBean.value = it
                bean?.deleteData()
                it?.saveData()
            }, error = {
            })
        }, error = {
        })
    }
}
