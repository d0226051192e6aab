/*
 * Sends feedback text with an optional image reference and uploads multipart images, reporting
 * each request through its own LiveData. Each call first posts a loading state and then runs the
 * service call inside launchOnIO. The response is mapped into a success or failed state, and the
 * second callback turns a thrown error into an error state.
 */
package com.evvara.yola.module_user.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.UploadImageBean
import com.evvara.yola.module_user.api.Api
import okhttp3.MultipartBody

class FeedBackModel:BaseViewModel() {

    private val _uiStateFeedBack = MutableLiveData<BaseUiState<String>>()
    val uiState = _uiStateFeedBack

    private val _uiStateUploadImage = MutableLiveData<BaseUiState<UploadImageBean>>()
    val uploadState = _uiStateUploadImage

    fun feedback(content:String,image:String?=null){
        launchOnMain({
            _uiStateFeedBack.value=BaseUiState(isShowLoading = true)
            val result=launchOnIO { Api.service.feedback(content,image) }
            handlingHttpResponseWithMessage(result,{data,message->
                _uiStateFeedBack.value=BaseUiState(isSuccess = message)
            },{
                _uiStateFeedBack.value=BaseUiState(isFailed = it)
            })
        },{
            // Throwable.message is nullable, so the error state may hold null.
            _uiStateFeedBack.value=BaseUiState(isError = it.message)
        })
    }

    fun uploadImage(body:MultipartBody) {
        launchOnMain({
            _uiStateUploadImage.value=BaseUiState(isShowLoading = true)
            val result=launchOnIO { ApiCommon.service.uploadImage(body) }
            handlingHttpResponse(result,{
                // Unlike feedback, success here carries the parsed UploadImageBean itself.
                _uiStateUploadImage.value=BaseUiState(isSuccess = it)
            },{
                _uiStateUploadImage.value=BaseUiState(isFailed = it)
            })
        },{
            _uiStateUploadImage.value=BaseUiState(isError = it.message)
        })
    }
}
