/*
 * Fetches one course order's detail by order number and publishes it for the view. A first load
 * reports progress through the full-screen status view, while a pull-to-refresh reports only a
 * refresh flag, and the refresh argument picks which one every branch updates.
 */
package com.evvara.yola.module_course.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_course.api.Api
import com.evvara.yola.module_course.bean.CourseOrderBean

class CourseOrderDetailModel : BaseViewModel() {
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val courseOrderBean = MutableLiveData<CourseOrderBean>()
    /**
     * Used only in refresh mode: null while a request runs, true on success, false on an error
     * response or exception.
     */
    val refreshLayout = ObservableField<Boolean>()
    fun getCourseOrderDetail(orderNumber: String, refresh: Boolean = false) {
        launchOnMain({
            if (!refresh) {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            } else {
                refreshLayout.set(null)
            }
            val response = launchOnIO {
                Api.service.getCourseOrderDetail(orderNumber)
            }
            handlingHttpResponse(
                response,
                {
                    // The bean is published in both modes, so a refresh replaces the shown order.
                    courseOrderBean.value = it
                    if (!refresh) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    } else {
                        refreshLayout.set(true)
                    }
                },
                {
                    if (!refresh) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    } else {
                        refreshLayout.set(false)
                    }
                }
            )
        }, {
            // Exceptions thrown by the request land here; a first load turns them into an error
            // status, while a refresh only reports false.
            if (!refresh) {
                handlingExceptions(statusViewGlobal, it)
            } else {
                refreshLayout.set(false)
            }
        })
    }
}
