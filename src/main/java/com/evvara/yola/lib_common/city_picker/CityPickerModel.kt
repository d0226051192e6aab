/*
 * Fetches province and city lists from ApiCommon.service and publishes them through LiveData for
 * observers. Each request runs inside launchOnMain, awaits the network call made in launchOnIO,
 * then passes the response to handlingHttpResponse, whose callbacks write the result.
 */
package com.evvara.yola.lib_common.city_picker

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.api.ApiCommon

class CityPickerModel:BaseViewModel() {

    val provinceBean = MutableLiveData<ArrayList<ProvinceBean>>()
    val cityBean = MutableLiveData<ArrayList<CityBean>>()

    /**
     * State for a MultipleStatusView. Only getProvince updates it: loading first, then content, an
     * error status, or whatever handlingExceptions sets.
     */
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()


    fun getProvince() {
        launchOnMain({
            statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            val response =
                launchOnIO { ApiCommon.service.getProvince() }
            response.run {
                handlingHttpResponse(
                    {
                        provinceBean.value = it
                        statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                    },
                    {
                        // In the second callback the list becomes empty, so provinceBean observers
                        // still receive a value, and the error status wraps the callback's
                        // argument.
                        provinceBean.value = ArrayList()
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    }
                )
            }
        }, {
            // Exceptions from the block go to handlingExceptions together with the status field.
            t -> handlingExceptions(statusViewGlobal,t)
        })
    }

    fun getCity(provinceCode:String) {
        launchOnMain({
            // Clears the previous cities before the request, so a failed fetch leaves an empty
            // list. Unlike getProvince, this has no second callback and never touches
            // statusViewGlobal.
            cityBean.value = ArrayList()
            val response =
                launchOnIO { ApiCommon.service.getCity(provinceCode) }
            response.run {
                handlingHttpResponse(
                    { cityBean.value = it }
                )
            }
        })
    }

}
