/*
 * Robolectric tests of app start through SplashActivity against TestServer. setUp starts the
 * server and turns on ARouter debug mode, and closeScreens runs after each test. On a first launch
 * a consent dialog appears. Agreeing stores KEY_FIRST_ENTRY as false, starts the phone login
 * screen and finishes the splash one second later. Cancelling finishes the splash at once and
 * stores nothing. A logged-in user whose isMenses is "1" goes straight to MainActivity, where
 * exactly one bottom tab is selected at a time. When an ad is stored, the splash first shows a
 * skip label counting down before it starts the main screen.
 */
package com.evvara.yola.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.ui.activity.MainActivity
import com.evvara.yola.ui.fragment.HomeFragment
import com.evvara.yola.ui.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        // ARouter names a route it can't find in a toast when it runs in debug mode.
        ARouter.openDebug()
    }

    @Test
    fun firstLaunchAsksForConsentThenRoutesToLogin() {
        val splash = TestServer.screen(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog body must match the privacy_content string resource.
        assertEquals(app.getString(R.string.privacy_content), dialog.findViewById<TextView>(R.id.content_tv).text.toString())

        dialog.findViewById<TextView>(R.id.sure_tv).performClick()
        // Runs what the click posted to the main looper before the results are checked.
        ShadowLooper.idleMainLooper()
        // The default is true, so reading false proves that agreeing stored the value.
        assertFalse(SharedPrefsUtil.getCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, true))
        assertEquals("com.evvara.yola.module_user.ui.activity.LoginPhoneActivity", TestServer.started().component?.className)
        // The splash finishes only after one more second of main-looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun cancellingConsentFinishes() {
        val splash = TestServer.screen(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cancel_tv).performClick()
        assertTrue(splash.isFinishing)
        // Still reads true: cancelling leaves the first-entry flag unset.
        assertTrue(SharedPrefsUtil.getCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, true))
    }

    @Test
    fun aUserWithPeriodSetReachesTheMainScreenAndSwitchesTabs() {
        // Marks the first entry as done, so no consent dialog opens.
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, false)
        // Logs in a user with isMenses "1", the case expected to route the splash to MainActivity.
        TestServer.login(isMenses = "1")
        val splash = TestServer.screen(SplashActivity::class.java).setup().get()
        // nextStartedActivity consumes the intent, which then builds the main screen below.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = TestServer.screen(MainActivity::class.java, next).setup().get()
        // A tab counts as selected when the second child of its LinearLayout is selected.
        fun selected(id: Int) = main.findViewById<LinearLayout>(id).getChildAt(1).isSelected
        assertTrue(selected(R.id.home_layout))
        // Visits community, then mine, then back to home. Each click must select that tab and
        // leave exactly one of the four tabs selected. The hospital tab is only counted, never
        // clicked.
        for (tab in listOf(R.id.community_layout, R.id.mine_layout, R.id.home_layout)) {
            main.findViewById<View>(tab).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(selected(tab))
            assertEquals(1, listOf(R.id.home_layout, R.id.community_layout, R.id.hospital_layout, R.id.mine_layout).count { selected(it) })
        }
        // Back on home, HomeFragment must be the only visible fragment in main_container.
        val shown = main.supportFragmentManager.fragments.filter { it.id == R.id.main_container && it.isVisible }
        assertEquals(listOf(HomeFragment::class.java), shown.map { it.javaClass })
    }

    @Test
    fun laterLaunchShowsTheStoredSplashAdAndCountsDownToTheMainScreen() {
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, false)
        TestServer.login(isMenses = "1")
        // Takes the first start-up ad from the server. The `!!` throws on a missing list, and
        // first() throws on an empty one.
        val ad = runBlocking { ApiCommon.service.getAd("Ad_StartApp", 1) }.data.adList!!.first()
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_AD_IS_SHOW, true)
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_AD_SPLASH_IMG, ad.ad_img)

        val splash = TestServer.screen(SplashActivity::class.java).setup().get()
        val skip = splash.findViewById<TextView>(R.id.skip_view)
        // The skip label appears only after the stored ad is shown.
        TestServer.waitUntil { skip.visibility == View.VISIBLE }
        assertEquals("跳过 5s", skip.text.toString())
        // peek leaves the queue untouched: nothing has been started while the ad counts down.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())

        // One second of looper time turns the label from 5s to 4s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("跳过 4s", skip.text.toString())
        // Five more seconds run past the end of the countdown, and the splash starts MainActivity.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
