/*
 * Loads share info and ad details for a web screen through the common API service and publishes
 * each result in its own LiveData; failed calls leave the LiveData unchanged. Ad logging is sent
 * separately and its result is ignored.
 */
package com.evvara.yola.lib_common.web

import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.lib_common.bean.ShareInfoBean

import java.io.IOException
import kotlin.concurrent.thread

class WebModel :BaseViewModel() {




    val shareInfoBean =MutableLiveData<ShareInfoBean>()
    /**
     * Written with setValue, which must run on the main thread, while shareInfoBean uses
     * postValue.
     */
    val adBean =MutableLiveData<AdBean>()

    fun getShareInfo(url: String) {
        launchOnMain( {

            val htmlResultLiveData = launchOnIO {
                ApiCommon.service.getShareInfo(url)
            }
            // Only a successful response posts a value, so observers see nothing on error.
            htmlResultLiveData.handlingHttpResponse( { result ->
                shareInfoBean.postValue(
                    result
                )
            }, {
            })
        }, {
            //异常时不做处理
        })
    }

    fun getAdDetail(adId: String) {
        launchOnMain( {

            val htmlResultLiveData = launchOnIO {
                ApiCommon.service.getAdDetail(adId)
            }
            htmlResultLiveData.handlingHttpResponse( { result ->
                adBean.setValue(
                    result
                )
            }, {
            })
        }, {
            //异常时不做处理
        })
    }

    fun addAdLog(adId: String) {
        // execute() blocks, so the call runs on a new thread.
        thread {
            try {
                ApiCommon.service.adAddLog(adId,"0").execute()
            } catch (e: IOException) {
                //异常时不做处理
            }
        }
    }




}
