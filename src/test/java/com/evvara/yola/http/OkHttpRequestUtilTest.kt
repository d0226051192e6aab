/*
 * Robolectric tests that drive the callback API of OkHttpRequestUtil against the app's server from
 * TestServer, after oldLogin. Each request goes through call, which runs the main looper until one
 * of the three Answer callbacks fires. The cases are: a caller-signed form, a form without a sign,
 * an image upload read back through its returned URL, a 404 reported through requestFailure on the
 * main thread, and an offline request that reports requestNoNet while the server's feedback count
 * stays the same.
 */
package com.evvara.yola.http

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.evvara.yola.TestServer
import com.evvara.yola.lq.oldLogin
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yola.stubserver.feedbacks
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class OkHttpRequestUtilTest {

    /** Records the one callback that arrives and whether it came on the main thread. */
    private class Answer : OkHttpRequestUtil.DataCallBack {
        /**
         * Only one callback is expected per request. A second one would overwrite these fields.
         */
        var result: String? = null
        var failure: IOException? = null
        var noNet: String? = null
        var onMainThread = false

        override fun requestSuccess(result: String) {
            this.result = result
            // Checked inside the callback, because the test reads the flag later on the main
            // thread anyway.
            onMainThread = Looper.myLooper() == Looper.getMainLooper()
        }

        override fun requestFailure(request: Request, e: IOException) {
            failure = e
            onMainThread = Looper.myLooper() == Looper.getMainLooper()
        }

        override fun requestNoNet(msg: String, code: String) {
            // onMainThread is not recorded here, and the offline test does not check it.
            noNet = msg
        }

        /**
         * Any of the three callbacks ends the wait in call.
         */
        val done get() = result != null || failure != null || noNet != null
    }

    private fun call(post: (Answer) -> Unit): Answer {
        val answer = Answer()
        post(answer)
        // waitUntil runs the main looper each round so that posted callbacks run. It fails after
        // 30 s.
        TestServer.waitUntil { answer.done }
        return answer
    }

    @Test
    fun signedFormsReachTheServerAndAnswerOnTheMainThread() {
        val token = oldLogin()
        // Signed by the caller, as the old screens do.
        val params = hashMapOf("token" to token, "timestamp" to (System.currentTimeMillis() / 1000).toString())
        // The sign is computed over token and timestamp before being added, so it never covers
        // itself.
        params["sign"] = HttpUrlConstance.getSignToken(params)
        val detail = call { OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("user/detail"), params, it) }
        assertTrue(detail.onMainThread)
        // The user_token in the response must equal the login token, which shows that the token
        // reached the server.
        assertEquals(token, JSONObject(detail.result!!).getJSONObject("data").getString("user_token"))

        // A form without a sign is signed on the way.
        val setting = call {
            OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("app/setting"), mapOf("setting_param" to "ad_show"), it)
        }
        assertEquals(0, JSONObject(setting.result!!).getInt("status"))

        // An image goes up as a file and is served back.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val upload = call { OkHttpRequestUtil.okPostImage(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_IMAGE_UPDLOAD), file, it) }
        val url = JSONObject(upload.result!!).getJSONObject("data").getString("imageUrl")
        // The returned URL is fetched directly, and the bytes must match the file's three bytes in
        // order.
        assertEquals(listOf<Byte>(1, 2, 3), java.net.URL(url).readBytes().toList())
    }

    @Test
    fun anHttpErrorIsAFailure() {
        oldLogin()
        val answer = call { OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("no/such/path"), mapOf(), it) }
        assertNull(answer.result)
        // The failure's message begins with the HTTP code, and no result is set.
        assertTrue(answer.failure!!.message!!.startsWith("HTTP 404"))
        assertTrue(answer.onMainThread)
    }

    @Test
    fun withoutANetworkNothingIsSent() {
        val token = oldLogin()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's ConnectivityManager shadow now reports no active network.
        shadowOf(cm).setActiveNetworkInfo(null)
        // The count is taken first. Equal counts afterwards show that no feedback reached the
        // server.
        val before = TestServer.server.feedbacks().size
        val answer = call {
            OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("user/feedback"), mapOf("token" to token, "content" to "离线"), it)
        }
        assertEquals("网络不可用，请检查网络设置", answer.noNet)
        assertEquals(before, TestServer.server.feedbacks().size)
    }
}
