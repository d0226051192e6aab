/*
 * Robolectric tests of the login flows: SMS code login, one-tap login with the device's number,
 * the nation code picker, and password reset. They run against the local test server's store of
 * accounts and sent codes. setUp starts the server, clears the shared user and stores the
 * first-entry preference as false. Each test follows the intents the screens start, reading them
 * from TestServer.started() or from the activity's own shadow, and builds the next screen from
 * that intent. Results are checked against the shared user, toasts, and the server's accounts and
 * codes.
 */
package com.evvara.yola.module_user

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.module_menses.answerAndSave
import com.evvara.yola.module_menses.ui.activity.MensesFirstSetActivity
import com.evvara.yola.module_user.ui.activity.FeedBackActivity
import com.evvara.yola.module_user.ui.activity.LoginCodeActivity
import com.evvara.yola.module_user.ui.activity.LoginPasswordActivity
import com.evvara.yola.module_user.ui.activity.LoginPhoneActivity
import com.evvara.yola.module_user.ui.activity.NationCodeActivity
import com.evvara.yola.module_user.ui.activity.PasswordUpdateActivity
import com.evvara.yola.ui.activity.MainActivity
import com.evvara.yola.ui.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import yola.stubserver.account
import yola.stubserver.addAccount
import yola.stubserver.smsCode

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        // No one is logged in, so the splash goes to login, and the later checks that user is null
        // have meaning.
        user = null
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, false)
    }

    private fun started(): Intent = TestServer.started()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        // Fails before building the screen if the intent names some other activity.
        assertEquals(cls.name, intent.component?.className)
        return TestServer.screen(cls, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Polls until the newest toast matches exactly; an earlier toast with the same text doesn't
     * count.
     */
    private fun toastIs(text: String) = TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /** The start without a user opens the phone login, whose one-tap try fails without a number. */
    private fun phoneLoginFromStart(): LoginPhoneActivity {
        TestServer.screen(SplashActivity::class.java).setup()
        val phone = open(LoginPhoneActivity::class.java, started())
        // A visible form means the one-tap attempt did not succeed; the one-tap tests expect
        // INVISIBLE instead.
        assertEquals(View.VISIBLE, phone.findViewById<View>(R.id.login_layout).visibility)
        return phone
    }

    @Test
    fun aNewUserLogsInWithAnSmsCodeAndGoesThroughTheFirstSettingToTheMainScreen() {
        val phone = phoneLoginFromStart()
        phone.type(R.id.phone_et, "13700000001")
        // The policy box is ticked before the code is asked for.
        phone.findViewById<CheckBox>(R.id.policy_cb).isChecked = true
        phone.click(R.id.get_code_tv)
        // The code request goes through the server, so the test waits for the code screen's
        // intent.
        TestServer.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val codeScreen = open(LoginCodeActivity::class.java, started())
        // The tip joins the +86 code to the number typed.
        assertEquals("验证码已通过信息的方式发送至 +8613700000001", codeScreen.findViewById<TextView>(R.id.tip_tv).text.toString())

        // Uses the code the test server recorded as sent to that number.
        codeScreen.type(R.id.code_et, TestServer.server.smsCode("13700000001")!!)
        codeScreen.click(R.id.login_tv)
        TestServer.waitUntil { codeScreen.isFinishing }
        // A successful login fills the shared user with the number and a non-empty token.
        assertEquals("13700000001", user!!.user_mobile)
        assertTrue(user!!.user_token.isNotEmpty())
        assertTrue(phone.isFinishing)
        // A new user goes to the first-setting screen, which answerAndSave fills in and saves.
        val set = open(MensesFirstSetActivity::class.java, started())
        set.answerAndSave()
        // Saving sets is_menses to "1", after which the main screen is started.
        TestServer.waitUntil { user!!.is_menses == "1" }
        assertEquals(MainActivity::class.java.name, started().component?.className)
    }

    @Test
    fun oneTapLoginUsesTheDevicesOwnNumber() {
        // Both permissions and a line number are needed for one-tap login to read the device's
        // number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13700000002")
        TestServer.screen(SplashActivity::class.java).setup()
        val phone = open(LoginPhoneActivity::class.java, started())
        // The form stays hidden while the one-tap login runs.
        assertEquals(View.INVISIBLE, phone.findViewById<View>(R.id.login_layout).visibility)
        TestServer.waitUntil { user != null }
        assertEquals("13700000002", user!!.user_mobile)
        // One second of the main clock lets the screen's delayed finish run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(phone.isFinishing)
        assertEquals(MensesFirstSetActivity::class.java.name, started().component?.className) // a new user
    }

    @Test
    fun oneTapLoginGoesOnToTheGivenPathThatCameWithoutABundle() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13700000003")
        TestServer.screen(SplashActivity::class.java).setup()
        // Discards the intent the splash started, so the next one read comes from this login.
        started()
        // The extra is given as a plain string "path" with no bundle.
        open(LoginPhoneActivity::class.java, Intent(app, LoginPhoneActivity::class.java).putExtra("path", "/user/activity/feedback"))
        TestServer.waitUntil { user != null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Collects every intent started from here on; generateSequence stops at the first null, so
        // the list holds every start in order.
        val opened = generateSequence(started()) { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.contains(FeedBackActivity::class.java.name))
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        ARouter.getInstance().build("/user/activity/login/phone").navigation()
        val phone = open(LoginPhoneActivity::class.java, started())
        phone.type(R.id.phone_et, "13700000003")
        phone.findViewById<CheckBox>(R.id.policy_cb).isChecked = true
        phone.click(R.id.get_code_tv)
        TestServer.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val codeScreen = open(LoginCodeActivity::class.java, started())
        val sent = TestServer.server.smsCode("13700000003")!!
        // A code sure to differ from the one sent: if "000000" was sent, "111111" is typed,
        // otherwise "000000".
        codeScreen.type(R.id.code_et, if (sent == "000000") "111111" else "000000")
        codeScreen.click(R.id.login_tv)
        toastIs("验证码错误")
        assertNull(user)
        // The code screen stays open after the refusal.
        assertTrue(!codeScreen.isFinishing)
    }

    @Test
    fun nationCodePickIsShownOnTheLoginForm() {
        val phone = phoneLoginFromStart()
        phone.click(R.id.nation_layout)
        // Read as a request for a result, so the picker's result can be handed back with the same
        // intent.
        val request = shadowOf(phone).nextStartedActivityForResult
        val picker = open(NationCodeActivity::class.java, request.intent)
        val groups = picker.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { (groups.adapter?.itemCount ?: 0) > 0 }
        // A fixed 1080 by 4000 layout makes the group rows bind, so their holders exist.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        groups.layout(0, 0, 1080, 4000)
        val hot = groups.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("热门", hot.findViewById<TextView>(R.id.label_tv).text.toString())
        // The second entry of the hot group, which the asserts below expect to be Hong Kong.
        val second = hot.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView
        second.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("中国香港", NationCodeActivity.getResultBean(shadowOf(picker).resultIntent)!!.nation_name)
        // Handing the picker's result to the login screen updates its code label to "+852".
        shadowOf(phone).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("+852", phone.findViewById<TextView>(R.id.nation_tv).text.toString())
    }

    @Test
    fun passwordResetFromThePasswordLoginThenLogsInWithTheNewPassword() {
        // An existing account with the old password, for the reset to replace.
        TestServer.server.addAccount("13700000004", "old123")
        ARouter.getInstance().build("/user/activity/login/password").navigation()
        val login = open(LoginPasswordActivity::class.java, started())
        login.click(R.id.forget_password_tv)
        val reset = open(PasswordUpdateActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent)
        // Opened from the password login, the screen is titled for a reset.
        assertEquals("重置密码", reset.findViewById<TextView>(R.id.title_tv).text.toString())

        reset.type(R.id.phone_et, "13700000004")
        reset.click(R.id.get_captcha_tv)
        // The code has been sent once this toast shows, so it can be read from the server.
        toastIs("验证码发送成功")
        reset.type(R.id.captcha_et, TestServer.server.smsCode("13700000004")!!)
        reset.type(R.id.password_et, "new456")
        reset.type(R.id.password_confirm_et, "new456")
        reset.click(R.id.save_tv)
        TestServer.waitUntil { reset.isFinishing }
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast())
        // The server's stored password, the second part of the account pair, is now the new one.
        assertEquals("new456", TestServer.server.account("13700000004")!!.second)

        // The login screen is still open and is reused for the new password.
        login.type(R.id.phone_et, "13700000004")
        login.type(R.id.password_et, "new456")
        login.click(R.id.login_tv)
        TestServer.waitUntil { login.isFinishing }
        assertEquals("13700000004", user!!.user_mobile)
    }

    @Test
    fun mismatchedPasswordsAreRefusedBeforeAnyCall() {
        // A plain intent with no extras.
        val reset = open(PasswordUpdateActivity::class.java, Intent(app, PasswordUpdateActivity::class.java))
        reset.type(R.id.phone_et, "13700000005")
        reset.type(R.id.captcha_et, "123456")
        reset.type(R.id.password_et, "abcdef")
        // The two passwords differ only in their last letter.
        reset.type(R.id.password_confirm_et, "abcdeg")
        reset.click(R.id.save_tv)
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast())
        // uiState is still null, so the view model never ran a request, and the server holds no
        // account for the number.
        assertNull(reset.mViewModel.uiState.value)
        assertNull(TestServer.server.account("13700000005"))
    }
}
