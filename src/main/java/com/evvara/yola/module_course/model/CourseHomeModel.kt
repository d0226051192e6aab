/*
 * Loads courses cache-first: LitePal rows are published to courseBean at once, then a network
 * fetch replaces both the LiveData and the stored rows. statusViewGlobal changes only on a
 * non-refresh call with an empty cache, so cached content is never covered by loading or error
 * views.
 */
package com.evvara.yola.module_course.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_course.api.Api
import com.evvara.yola.module_course.bean.CourseBean
import org.litepal.LitePal

class CourseHomeModel : BaseViewModel(){

    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()

    val courseBean = MutableLiveData<List<CourseBean>>()

    /**
     * 获取课程
     */
    fun getCourse(isRefresh : Boolean = false) {
        val list = LitePal.findAll(CourseBean::class.java)
        if (list != null) courseBean.value = list
        launchOnMain({
            // The same guard sits before each status update: with isRefresh false and zero cached
            // rows, loading is shown, but any cached row skips it.
            if (!isRefresh && list.isNullOrEmpty())
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            /*网络请求*/
            val response = launchOnIO { Api.service.getCourse() }
            handlingHttpResponse(response, { data ->
                //接口数据
                if (data != null){
                    // Old rows are deleted before saving, so the cache holds only this response's
                    // list.
                    courseBean.value = data.itemlist
                    //缓存到LitePal
                    LitePal.deleteAll(CourseBean::class.java)
                    LitePal.saveAll(data.itemlist)
                }
                if (!isRefresh && list.isNullOrEmpty())
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
            }, {
                if (!isRefresh && list.isNullOrEmpty())
                    statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        }, {
            // Thrown failures go to handlingExceptions, under the same guard.
            if (!isRefresh && list.isNullOrEmpty())
                handlingExceptions(statusViewGlobal,it)
        })
    }

}
