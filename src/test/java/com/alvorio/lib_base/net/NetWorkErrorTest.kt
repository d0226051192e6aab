/*
 * Plain JUnit tests of how server responses and exceptions become callbacks and status values.
 * handlingHttpResponse must pass the data to the success lambda when the status is 0, and the
 * message to the failure lambda otherwise. handlingHttpResponseWithMessage passes both the data
 * and the message. handlingExceptions must write a Status into the given ObservableField according
 * to the exception's kind.
 */
package com.alvorio.lib_base.net

import androidx.databinding.ObservableField
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.view.MultipleStatusView.Status
import com.google.gson.JsonParseException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class NetWorkErrorTest {

    @Test
    fun statusZeroGivesDataAndOtherStatusGivesTheServerMessage() {
        val results = mutableListOf<String>()
        BaseBean(0, "ok", "data").handlingHttpResponse({ results += "success:$it" }, { results += "failure:$it" })
        BaseBean(1, "验证码错误", "data").handlingHttpResponse({ results += "success:$it" }, { results += "failure:$it" })
        handlingHttpResponseWithMessage(BaseBean(0, "已保存", 3), { data, message -> results += "$data $message" })
        // One shared list also proves that exactly one lambda ran per call, in call order.
        assertEquals(listOf("success:data", "failure:验证码错误", "3 已保存"), results)
    }

    @Test
    fun eachKindOfExceptionGivesItsStatus() {
        val status = ObservableField<Status>()
        // The same field is reused. Each call overwrites it, so each assertion sees only the
        // latest exception's status.
        fun statusOf(e: Throwable): Status? = status.apply { handlingExceptions(this, e) }.get()

        assertEquals(Status.StatusError("服务器响应超时,timeout"), statusOf(SocketTimeoutException("timeout")))
        assertEquals(
            Status.StatusError("解析错误(com.google.gson.JsonParseException),bad json"),
            statusOf(JsonParseException("bad json"))
        )
        // A refused connection and an unknown host both map to the no-network status, which
        // carries no message.
        assertEquals(Status.StatusNoNetwork, statusOf(ConnectException("refused")))
        assertEquals(Status.StatusNoNetwork, statusOf(UnknownHostException("host")))
        // An empty 500 body is enough here. The expected text embeds HttpException's own message
        // rather than a fixed string.
        val http = HttpException(Response.error<Any>(500, "".toResponseBody()))
        assertEquals(Status.StatusError("服务器错误(${http.message})"), statusOf(http))
        // Any other exception falls to the unknown-error text, which carries the class name and
        // the message.
        assertEquals(
            Status.StatusError("未知错误(java.lang.IllegalStateException), boom"),
            statusOf(IllegalStateException("boom"))
        )
    }
}
