/*
 * Checks that tapping a push notification routes to the main screen and, when the payload carries
 * a url message, to a web page as well, and that a WeChat pay result is shown to the user. setUp
 * starts the test server and logs in before every test. startedFrom collects launches from both
 * the push activity and the application and polls until enough have arrived.
 */
package com.evvara.yola.lib_common

import android.app.Activity
import android.content.Intent
import com.evvara.yola.TestServer
import com.evvara.yola.lib_common.web.WebActivity
import com.evvara.yola.receiver.SystemPushActivity
import com.evvara.yola.ui.activity.MainActivity
import com.evvara.yola.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PushAndPayTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * The application, whose shadow records activities started from outside the push activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        TestServer.login() // the main screen needs a user with a period set
    }

    @Test
    fun pushClickOpensTheMainScreenThenThePushedPage() {
        val body = """{"body": {"title": "新文章"}, "extra": {"message_type": "url", "message_value": "http://localhost/news"}}"""
        val push = TestServer.screen(SystemPushActivity::class.java, Intent().putExtra("body", body)).setup().get()

        // Two launches are awaited and may come in either order, so the class names are compared
        // as a set.
        val started = startedFrom(push, 2)
        assertEquals(setOf(MainActivity::class.java.name, WebActivity::class.java.name), started.map { it.component?.className }.toSet())
        assertEquals("http://localhost/news", started.first { it.component?.className == WebActivity::class.java.name }.getStringExtra("url"))
        assertTrue(push.isFinishing)
    }

    /**
     * ARouter runs its interceptors on a thread of its own, then starts the activity on the main
     * thread, from the caller or from the application.
     */
    private fun startedFrom(activity: Activity, count: Int): List<Intent> {
        val started = mutableListOf<Intent>()
        TestServer.waitUntil {
            // nextStartedActivity removes the intent it returns, so each launch is added once
            // across polls.
            listOfNotNull(shadowOf(activity).nextStartedActivity, shadowOf(app).nextStartedActivity).forEach { started += it }
            started.size >= count
        }
        return started
    }

    @Test
    fun pushWithoutABodyOpensTheMainScreen() {
        val push = TestServer.screen(SystemPushActivity::class.java, Intent()).setup().get()
        // With no body, only the main screen is expected.
        assertEquals(MainActivity::class.java.name, startedFrom(push, 1)[0].component?.className)
    }

    @Test
    fun weChatPayResultReachesTheWebPage() {
        val web = TestServer.screen(WebActivity::class.java, Intent().putExtra("url", TestServer.server.baseUrl())).setup().get()
        val entry = TestServer.screen(WXPayEntryActivity::class.java).setup().get()

        // ERR_OK is the success code; the main looper is idled so that queued UI work, including
        // the toast, runs before the check.
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        ShadowLooper.idleMainLooper()
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // The web page is still open when the pay result arrives.
        assertTrue(!web.isFinishing)
    }
}
