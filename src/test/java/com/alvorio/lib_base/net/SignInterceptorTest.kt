/*
 * Runs SignInterceptor inside a real OkHttpClient whose last interceptor records the request it is
 * given and answers 200 with "{}" without any network. The tests then inspect that recorded
 * request. A form post gains a timestamp, a token when a user is set, and a sign over the other
 * fields. A GET without a body is sent as a POST with timestamp and sign only. A multipart body
 * passes through as the very same object.
 */
package com.alvorio.lib_base.net

import com.alvorio.lib_base.base.UserBean
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.util.SignUtil
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SignInterceptorTest {

    /**
     * Overwritten by each call, and read with !! because each test executes a call first.
     */
    private var sent: Request? = null
    private val client = OkHttpClient.Builder()
        .addInterceptor(SignInterceptor())
        .addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }
        .build()

    @After
    fun clearUser() {
        // user is global state. Clearing it keeps one test's token out of the next test.
        user = null
    }

    private fun fields(body: RequestBody?): Map<String, String> {
        // The cast fails the test if the body sent is not a form.
        val form = body as FormBody
        return (0 until form.size).associate { form.name(it) to form.value(it) }
    }

    @Test
    fun addsTimestampTokenAndSignToTheForm() {
        user = UserBean(user_token = "tk-1")
        // Taken in seconds, like the timestamp field. The check below accepts up to 5 s later.
        val before = System.currentTimeMillis() / 1000
        client.newCall(
            Request.Builder().url("http://localhost/v1/sms/code")
                .post(FormBody.Builder().add("mobile", "13800000000").build()).build()
        ).execute()

        val fields = fields(sent!!.body)
        assertEquals("POST", sent!!.method)
        assertEquals("13800000000", fields["mobile"])
        assertEquals("tk-1", fields["token"])
        assertTrue(fields.getValue("timestamp").toLong() in before..before + 5)
        // The sign is recomputed over every field except itself, so any field added or changed
        // after signing breaks the match.
        assertEquals(SignUtil.getSignToken(fields - "sign"), fields["sign"])
    }

    @Test
    fun signsAGetAsAPostWithoutTokenWhenLoggedOut() {
        client.newCall(Request.Builder().url("http://localhost/common/area/city?province_code=44").build()).execute()

        val fields = fields(sent!!.body)
        assertEquals("POST", sent!!.method)
        // The query stays on the URL, while the body carries only the two added fields.
        assertEquals("province_code=44", sent!!.url.query)
        assertEquals(setOf("timestamp", "sign"), fields.keys)
        assertFalse(fields.containsKey("token"))
    }

    @Test
    fun letsMultipartThroughUnchanged() {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "a.jpg", "jpeg".toRequestBody("image/jpeg".toMediaType())).build()
        client.newCall(Request.Builder().url("http://localhost/v1/image/upload").post(body).build()).execute()

        // assertSame requires the identical body object, not just equal content.
        assertSame(body, sent!!.body)
    }
}
