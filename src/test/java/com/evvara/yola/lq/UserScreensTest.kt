/*
 * Checks three account screens against the test server: sending feedback, showing and renaming the
 * user, and changing the pregnancy status from the mine tab. Each test puts a token in
 * Globe.usertoken, drives the screen with clicks, then confirms the change both on screen and in
 * the server's records.
 */
package com.evvara.yola.lq

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.lq.activity.PregnantStatusSelectActivity
import com.evvara.yola.lq.activity.UserFeedBackActivity
import com.evvara.yola.lq.activity.UserInfoActivity
import com.evvara.yola.lq.fragment.MainMineFragment
import com.evvara.yola.mvp.mvpbase.Globe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yola.stubserver.feedbacks
import yola.stubserver.newToken
import yola.stubserver.nickname

@RunWith(RobolectricTestRunner::class)
class UserScreensTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    @Test
    fun feedbackIsSentAndClosesTheScreen() {
        oldLogin()
        val screen = TestServer.screen(UserFeedBackActivity::class.java).setup().get()
        // An empty message is refused with a toast.
        screen.findViewById<View>(R.id.save_tv).performClick()
        assertEquals("请输入内容", lastToast())

        screen.findViewById<EditText>(R.id.content_et).setText("记录页面希望能导出")
        screen.findViewById<View>(R.id.save_tv).performClick()
        TestServer.waitUntil { screen.isFinishing }
        // Each feedback entry is a pair whose first element is the text sent.
        assertEquals("记录页面希望能导出", TestServer.server.feedbacks().last().first)
        assertEquals("感谢您的反馈", lastToast())
    }

    @Test
    fun userInfoShowsTheAccountAndSavesANewName() {
        val token = oldLogin()
        val screen = TestServer.screen(UserInfoActivity::class.java).setup().get()
        val name = screen.findViewById<EditText>(R.id.name_et)
        // The name field fills from the server, so a non-empty name marks the loaded profile.
        TestServer.waitUntil { name.text.isNotEmpty() }
        // The account shows the first 3 digits and the last 4 of the phone number with four stars
        // between.
        assertEquals("138****0000", screen.findViewById<TextView>(R.id.account_tv).text.toString())

        name.setText("小满")
        screen.findViewById<View>(R.id.save_tv).performClick()
        TestServer.waitUntil { TestServer.server.nickname(token) == "小满" }
        TestServer.waitUntil { lastToast() == "保存成功" }
    }

    @Test
    fun mineTabSavesThePregnancyStatusPicked() {
        TestServer.start()
        // This test uses its own account, with a token taken straight from the server instead of
        // the shared login.
        Globe.usertoken = TestServer.server.newToken("13700000015")
        val host = TestServer.screen(FragmentActivity::class.java).setup().get()
        val mine = MainMineFragment.newInstance(3)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val status = mine.requireView().findViewById<TextView>(R.id.status_tv)
        // The tab first shows the account's current status as loaded from the server.
        TestServer.waitUntil { status.text.toString() == "备孕中" }
        status.performClick()
        // The click starts the status picker for a result; its intent opens the picker and later
        // carries the result back.
        val request = shadowOf(host).nextStartedActivityForResult.intent
        val screen = TestServer.screen(PregnantStatusSelectActivity::class.java, request).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.status_check_iv_1).visibility)

        screen.findViewById<View>(R.id.status_layout_2).performClick()
        // Choosing another row moves the check mark off the first one.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.status_check_iv_1).visibility)
        screen.findViewById<View>(R.id.sure_tv).performClick()
        val result = shadowOf(screen)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("怀孕中", result.resultIntent.getStringExtra("label"))
        // The second row returns status 2 together with its label.
        assertEquals(2, result.resultIntent.getIntExtra("status", 0))
        shadowOf(host).receiveResult(request, result.resultCode, result.resultIntent)
        TestServer.waitUntil { status.text.toString() == "怀孕中" } // as the server now answers
    }
}
