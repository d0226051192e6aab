/*
 * Exercises the Globe-based account screens against the stub server: SMS-code login, password
 * login, the country picker, forgotten and changed passwords, and setting a first password. Before
 * every test, setUp starts the server and clears Globe.usertoken and Globe.userModle, so each test
 * starts logged out unless it stores a token itself with newToken. Each test types into fields and
 * clicks views by id, then reads the next started activity from Robolectric's shadow. What was
 * saved locally is then compared with what the server reports through token, smsCode and account.
 */
package com.evvara.yola.old

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.activity.Login4WordActivity
import com.evvara.yola.activity.LoginActivity
import com.evvara.yola.activity.SelectCountryActivity
import com.evvara.yola.activity.SetPasswordActivity
import com.evvara.yola.lq.activity.MainHomeActivity
import com.evvara.yola.lq.activity.PeriodFirstSettingActivity
import com.evvara.yola.lq.activity.UserPasswordUpdateActivity
import com.evvara.yola.lq.lastToast
import com.evvara.yola.model.CountryBean
import com.evvara.yola.mvp.mvpbase.Globe
import com.evvara.yola.tools.SharedPrefsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import yola.stubserver.account
import yola.stubserver.addAccount
import yola.stubserver.newToken
import yola.stubserver.smsCode
import yola.stubserver.token

@RunWith(RobolectricTestRunner::class)
class OldAccountTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * A getter, so each use sees the server TestServer holds at that moment rather than one
     * captured when the class was built.
     */
    private val server get() = TestServer.server

    @Before
    fun setUp() {
        TestServer.start()
        Globe.usertoken = null
        Globe.userModle = null
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Robolectric hands each started intent out once, so a second call moves past the first.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity
    /**
     * The !! fails the test when the screen started nothing.
     */
    private fun Activity.next() = started().component!!.className

    /** Asks the login screen for a code to the mobile; answers the code the server sent. */
    private fun LoginActivity.askCode(mobile: String): String {
        type(R.id.login_account, mobile)
        click(R.id.login_code_button)
        // Waits until the server has recorded the code, so the value returned is the one actually
        // sent to that mobile.
        TestServer.waitUntil { server.smsCode(mobile) != null }
        return server.smsCode(mobile)!!
    }

    @Test
    fun codeLoginSendsANewAccountToSetPasswordAndItsSavedTokenSkipsTheScreen() {
        val screen = TestServer.screen(LoginActivity::class.java).setup().get()
        // The code goes into login_password, which takes the code in this login mode.
        screen.type(R.id.login_password, screen.askCode("13700000031"))
        screen.click(R.id.login_sign_in_button)
        TestServer.waitUntil { screen.isFinishing }
        assertEquals(SetPasswordActivity::class.java.name, screen.next())
        // The token saved under PARAM_USER_TOKEN must equal the one the server issued for this
        // mobile, and the mobile is kept with getFirstValue.
        assertEquals(server.token("13700000031"), SharedPrefsUtil.getValue(screen, SharedPrefsUtil.PARAM_USER_TOKEN, ""))
        assertEquals("13700000031", SharedPrefsUtil.getFirstValue(screen, SharedPrefsUtil.PARAM_USER_MOBILE, ""))

        val again = TestServer.screen(LoginActivity::class.java).setup().get()
        // A second login screen finds the saved token and finishes at once, going to
        // MainHomeActivity while still filling in the saved mobile.
        assertTrue(again.isFinishing)
        assertEquals(MainHomeActivity::class.java.name, again.next())
        assertEquals("13700000031", again.findViewById<TextView>(R.id.login_account).text.toString())
    }

    @Test
    fun countryPickerShowsTheHotGroupFirstAndEachLetterOnce() {
        val login = TestServer.screen(LoginActivity::class.java).setup().get()
        login.click(R.id.select_country_layout)
        val picker = TestServer.screen(SelectCountryActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.country_listview)
        // The country list loads after the screen starts, so the test waits for rows.
        TestServer.waitUntil { list.adapter.count > 0 }
        val rows = 0 until list.adapter.count
        // letters holds each row's letter and headers the catalog_tv text of rows whose header is
        // visible; a header shows only on the first row of a letter group, so letters [热门, 热门, A,
        // A, B] must give headers [热门, A, B].
        val letters = rows.map { (list.adapter.getItem(it) as CountryBean.CountryChildrenBean).letter }
        val headers = rows.map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.catalog_tv) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        assertEquals("热门", headers.first())
        assertEquals(letters.distinct(), headers)
    }

    @Test
    fun codeLoginRefusesAWrongCodeAndSendsAnExistingAccountHome() {
        server.addAccount("13700000032", "pass1234")
        val screen = TestServer.screen(LoginActivity::class.java).setup().get()
        val code = screen.askCode("13700000032")
        screen.type(R.id.login_password, code)
        // One click unchecks the agreement, and sign-in is then refused with a toast; the second
        // click below checks it again.
        screen.click(R.id.login_user_check)
        screen.click(R.id.login_sign_in_button)
        assertEquals("您必须同意用户协议才能继续使用", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.login_user_check)
        // Any code but the one sent is wrong; choosing between "000000" and "111111" by comparison
        // makes sure it differs.
        screen.type(R.id.login_password, if (code == "000000") "111111" else "000000")
        screen.click(R.id.login_sign_in_button)
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A refused code keeps the screen open, so the right code can still be tried.
        assertFalse(screen.isFinishing)

        screen.type(R.id.login_password, code)
        screen.click(R.id.login_sign_in_button)
        TestServer.waitUntil { screen.isFinishing }
        assertEquals(MainHomeActivity::class.java.name, screen.next())
        // Code login stores the server's token in Globe.usertoken.
        assertEquals(server.token("13700000032"), Globe.usertoken)
    }

    @Test
    fun passwordLoginShowsTheServersRefusalThenGoesHome() {
        server.addAccount("13700000033", "pass1234")
        val login = TestServer.screen(LoginActivity::class.java).setup().get()
        // The switch link starts Login4WordActivity, which is opened from that intent.
        login.click(R.id.login_switch_login_type)
        val screen = TestServer.screen(Login4WordActivity::class.java, login.started()).setup().get()
        screen.type(R.id.login_account, "13700000033")
        screen.type(R.id.login_password, "wrong99")
        screen.click(R.id.login_sign_in_button)
        // The server's refusal is shown as a toast and the screen stays open.
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertFalse(screen.isFinishing)

        screen.type(R.id.login_password, "pass1234")
        screen.click(R.id.login_sign_in_button)
        TestServer.waitUntil { screen.isFinishing }
        assertEquals(MainHomeActivity::class.java.name, screen.next())
        // After a successful password login, the server's token is saved under PARAM_USER_TOKEN.
        assertEquals(server.token("13700000033"), SharedPrefsUtil.getValue(screen, SharedPrefsUtil.PARAM_USER_TOKEN, ""))
    }

    @Test
    fun forgotPasswordFromPasswordLoginResetsItWithTheSmsCode() {
        server.addAccount("13700000035", "oldpass1")
        val login = TestServer.screen(Login4WordActivity::class.java).setup().get()
        login.click(R.id.login_forgot_pwd)
        val screen = TestServer.screen(UserPasswordUpdateActivity::class.java, login.started()).setup().get()
        // Opened from the forgot link, the screen shows the "忘记密码" title.
        assertEquals("忘记密码", screen.findViewById<TextView>(R.id.title_tv).text.toString())

        screen.type(R.id.phone_et, "13700000035")
        screen.click(R.id.get_captcha_tv)
        TestServer.waitUntil { server.smsCode("13700000035") != null }
        // The test also waits until get_captcha_tv is disabled after the send, before typing the
        // code.
        TestServer.waitUntil { !screen.findViewById<View>(R.id.get_captcha_tv).isEnabled }
        screen.type(R.id.captcha_et, server.smsCode("13700000035")!!)
        screen.type(R.id.password_et, "newpass2")
        screen.type(R.id.password_confirm_et, "newpass2")
        screen.click(R.id.save_tv)
        TestServer.waitUntil { screen.isFinishing }
        // account(...).second is the stored password, so the reset must have reached the server.
        assertEquals("newpass2", server.account("13700000035")!!.second)
    }

    @Test
    fun passwordUpdateOfTheLoggedInUserShowsTheMaskedNumber() {
        Globe.usertoken = server.newToken("13700000036")
        // "forget" false opens the screen for the logged-in user, whose number is loaded from the
        // token.
        val screen = TestServer.screen(UserPasswordUpdateActivity::class.java, Intent().putExtra("forget", false)).setup().get()
        val phone = screen.findViewById<TextView>(R.id.phone_et)
        TestServer.waitUntil { phone.text.isNotEmpty() }
        // The first three and last four digits are kept: 13700000036 shows as 137****0036.
        assertEquals("137****0036", phone.text.toString())
        // The code goes to the account's own number, not to the masked text.
        screen.click(R.id.get_captcha_tv)
        TestServer.waitUntil { server.smsCode("13700000036") != null }
    }

    @Test
    fun setPasswordSavesOnTheServerOrIsSkippedAndBothGoOnToPeriodSetting() {
        // A token from newToken acts as a logged-in session for this mobile.
        Globe.usertoken = server.newToken("13700000034")
        val skipped = TestServer.screen(SetPasswordActivity::class.java).setup().get()
        // Skipping finishes at once without a server call and goes to period setting.
        skipped.click(R.id.skip_tv)
        assertTrue(skipped.isFinishing)
        assertEquals(PeriodFirstSettingActivity::class.java.name, skipped.next())

        val screen = TestServer.screen(SetPasswordActivity::class.java).setup().get()
        screen.type(R.id.password_et, "abc123")
        screen.type(R.id.password_confirm_et, "abc124")
        screen.click(R.id.save_tv)
        // Mismatched passwords are refused on the screen with a toast, before any request.
        assertEquals("两次密码输入必须一致", lastToast())

        screen.type(R.id.password_confirm_et, "abc123")
        screen.click(R.id.save_tv)
        TestServer.waitUntil { screen.isFinishing }
        assertEquals(PeriodFirstSettingActivity::class.java.name, screen.next())
        // The server stores the new password, and the screen goes on to period setting as a skip
        // does.
        assertEquals("abc123", server.account("13700000034")!!.second)
    }
}
