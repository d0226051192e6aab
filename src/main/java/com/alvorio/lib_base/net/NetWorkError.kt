/*
 * Turns network outcomes into UI state and callbacks. handlingExceptions maps a thrown exception
 * to a MultipleStatusView status held in an ObservableField. The response handlers pass a BaseBean
 * through convertHttpRes and route the resulting HttpResponse to a success or failure block. The
 * extension forms only forward to the top-level functions, so both call styles share one path.
 */
package com.alvorio.lib_base.net

import androidx.databinding.ObservableField
import com.google.gson.JsonParseException
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BasePageBean
import com.alvorio.lib_base.view.MultipleStatusView
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

private val defaultErrorBlock: (String) -> Unit = {}

/**
 * Timeouts, parse errors and HTTP errors become StatusError with text that includes the exception
 * message. Connection and host-lookup failures both become StatusNoNetwork, and anything else is
 * reported with its class name.
 */
fun handlingExceptions(statusView: ObservableField<MultipleStatusView.Status>, e: Throwable) {
    when (e) {
        is SocketTimeoutException ->
            statusView.set(MultipleStatusView.Status.StatusError("服务器响应超时,${e.message}"))
        is JsonParseException, is JSONException, is ParseException ->
            statusView.set(MultipleStatusView.Status.StatusError("解析错误(${e.javaClass.name}),${e.message}"))
        is ConnectException ->
            statusView.set(MultipleStatusView.Status.StatusNoNetwork)
        is UnknownHostException ->
            statusView.set(MultipleStatusView.Status.StatusNoNetwork)
        is HttpException ->
            statusView.set(MultipleStatusView.Status.StatusError("服务器错误(${e.message})"))
        else ->
            statusView.set(MultipleStatusView.Status.StatusError("未知错误(${e.javaClass.name}), ${e.message}"))
    }
}

fun <T> handlingHttpResponse(
    bean: BaseBean<T>,
    successBlock: ((T) -> Unit)? = null,
    failureBlock: ((String) -> Unit)? = null
) {
    when (val res = convertHttpRes(bean)) {
        is HttpResponse.Success -> successBlock?.invoke(res.data)
        is HttpResponse.Failure -> {
            // With no failure block, the failure goes to defaultErrorBlock, which ignores it.
            if (failureBlock == null) {
                defaultErrorBlock(res.error)
            } else {
                failureBlock(res.error) ?: defaultErrorBlock(res.error)
            }
        }
    }
}

fun <T> handlingHttpResponseWithMessage(
    bean: BaseBean<T>,
    successBlock: ((T, String) -> Unit)? = null,
    failureBlock: ((String) -> Unit)? = null
) {
    when (val res = convertHttpRes(bean)) {
        is HttpResponse.Success -> successBlock?.invoke(res.data, res.message)
        is HttpResponse.Failure -> {
            if (failureBlock == null) {
                defaultErrorBlock(res.error)
            } else {
                failureBlock(res.error) ?: defaultErrorBlock(res.error)
            }
        }
    }
}

/**
 * Only status 0 counts as success. For example, status 1 with message "x" yields Failure("x"), and
 * data is not read.
 */
private fun <T> convertHttpRes(bean: BaseBean<T>): HttpResponse<T> =
    if (bean.status != 0) {
        HttpResponse.Failure(bean.message)
    } else {
        HttpResponse.Success(bean.data, bean.message)
    }

/**
 * The JvmName is needed because the extension compiles with its receiver as the first parameter,
 * which gives it the same JVM signature as the top-level handlingHttpResponse.
 */
@JvmName("handlingHttpResponseOf")
fun <T> BaseBean<T>.handlingHttpResponse(
    success: ((T) -> Unit)? = null,
    error: ((String) -> Unit)? = null
) = handlingHttpResponse(this, success, error)

@JvmName("handlingHttpResponseWithMessageOf")
fun <T> BaseBean<T>.handlingHttpResponseWithMessage(
    success: ((T, String) -> Unit)? = null,
    error: ((String) -> Unit)? = null
) = handlingHttpResponseWithMessage(this, success, error)

/**
 * 分页接口: 成功时把分页数据交给successBlock
 */
fun <T> BaseBean<BasePageBean<T>>.handlingPageResponse(
    successBlock: (BasePageBean<T>) -> Unit,
    errBlock: ((String) -> Unit)? = null
) = handlingHttpResponse(this, successBlock, errBlock)
