/*
 * ViewModel that loads report groups, submits a report and uploads images, publishing each outcome
 * for the UI to observe. Each method starts with launchOnMain, awaits its network call through
 * launchOnIO, then splits the response into success and failure handlers. The group load drives a
 * page-wide status view, while submit and upload report through BaseUiState LiveData.
 */
package com.evvara.yola.module_hospital.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.UploadImageBean
import com.evvara.yola.module_hospital.api.Api
import com.evvara.yola.module_hospital.bean.ReportGroupBean
import okhttp3.MultipartBody

class ReportCommitModel : BaseViewModel() {

    /**
     * Page-wide loading, content or error state; only getReportGroup writes it.
     */
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val reportGroupBean = MutableLiveData<List<ReportGroupBean>>()
    val uploadState = MutableLiveData<BaseUiState<UploadImageBean>>()
    val reportCommitState = MutableLiveData<BaseUiState<String>>()

    fun getReportGroup() {
        launchOnMain({
            // Set before the request so the status view covers the wait.
            statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            val data = launchOnIO {
                Api.service.getReportGroup()
            }
            data.handlingHttpResponse({
                reportGroupBean.value = it
                statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
            }, {
                statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
            })
        }, {
            // Exceptions thrown in the first block go to handlingExceptions with the same status
            // field, so the page can still show an error.
            handlingExceptions(statusViewGlobal, it)
        })
    }

    fun reportUpload(desc: String, testJson: String) {
        launchOnMain({
            val data = launchOnIO {
                Api.service.reportUpload(desc, testJson)
            }
            // Only the server message is kept on success; the response data is discarded.
            data.handlingHttpResponseWithMessage({ _, message ->
                reportCommitState.value = BaseUiState(isSuccess = message)
            }, {
                reportCommitState.value = BaseUiState(isFailed = it)
            })
        }, {
            // Thrown exceptions land in the same field as server failures, carrying their message.
            reportCommitState.value = BaseUiState(isFailed = it.message)
        })
    }

    fun uploadImage(testId: String?, body: MultipartBody) {
        launchOnMain({
            // Published before the request with a positional true; the success or failure branch
            // then replaces it.
            uploadState.value = BaseUiState(true)
            val data = launchOnIO {
                ApiCommon.service.uploadImage(body)
            }
            data.handlingHttpResponse({
                // tag the uploaded image with the test it belongs to
                it?.extra = testId
                uploadState.value = BaseUiState(isSuccess = it)
            }, {
                uploadState.value = BaseUiState(isFailed = it)
            })
        }, {
            // Uses positional arguments: false, null, then the exception message.
            uploadState.value = BaseUiState(false, null, it.message)
        })
    }
}
