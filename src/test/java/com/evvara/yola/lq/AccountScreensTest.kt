/*
 * Exercises the forgotten-password screen against the test server: requesting an SMS code,
 * resetting the password with it, choosing a country's dialling code, and the checks that refuse a
 * reset. forgetScreen opens the screen with an Intent whose action is the text the toolbar must
 * show, and type fills an EditText by id. Each test starts the server itself and reads the
 * server's account and SMS records to confirm what reached it.
 */
package com.evvara.yola.lq

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.activity.ForgetPasswordActivity
import com.evvara.yola.activity.SelectCountryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import yola.stubserver.account
import yola.stubserver.addAccount
import yola.stubserver.smsCode

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    private fun forgetScreen() =
        TestServer.screen(ForgetPasswordActivity::class.java, Intent("忘记密码")).setup().get()

    private fun ForgetPasswordActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun forgotPasswordIsResetWithTheSmsCode() {
        TestServer.start()
        // addAccount returns the account's id, which must still be the same after the reset.
        val id = TestServer.server.addAccount("13700000021", "oldpass1")
        val screen = forgetScreen()
        assertEquals("忘记密码", screen.findViewById<TextView>(R.id.main_toolbar_title).text.toString())

        screen.type(R.id.forget_pwd_phone, "13700000021")
        screen.findViewById<View>(R.id.forget_pwd_getcode).performClick()
        TestServer.waitUntil { TestServer.server.smsCode("13700000021") != null }
        val getCode = screen.findViewById<TextView>(R.id.forget_pwd_getcode)
        // Once a code is sent the button shows a countdown ending in "s" and cannot be clicked
        // meanwhile.
        TestServer.waitUntil { getCode.text.endsWith("s") }
        assertFalse(getCode.isClickable)

        // The code typed is the one the server issued, read back from its SMS records.
        screen.type(R.id.forget_pwd_code, TestServer.server.smsCode("13700000021")!!)
        screen.type(R.id.forget_pwd_password, "newpass2")
        screen.type(R.id.forget_pwd_password_repart, "newpass2")
        screen.findViewById<View>(R.id.forget_password_save).performClick()
        TestServer.waitUntil { screen.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        // The same id with the new password shows that the existing account was updated rather
        // than a new one made.
        assertEquals(id to "newpass2", TestServer.server.account("13700000021"))
    }

    @Test
    fun countryPickedInTheListSetsTheDiallingCode() {
        TestServer.start()
        val screen = forgetScreen()
        screen.findViewById<View>(R.id.select_country_layout).performClick()
        // The country picker is started for a result; its intent is reused both to open the picker
        // and to hand the result back.
        val started = shadowOf(screen).nextStartedActivityForResult

        val picker = TestServer.screen(SelectCountryActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.country_listview)
        TestServer.waitUntil { list.adapter.count > 0 }
        // Rows are built by calling getView on the adapter, so no layout pass is needed; the row
        // is chosen by its dialling code text.
        val row = (0 until list.adapter.count).first { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.phone_country_tv).text == "+852" }
        list.adapter.getView(row, null, list).findViewById<View>(R.id.item_country_layout).performClick()
        val picked = shadowOf(picker)
        // The picker answers with result code 10 rather than RESULT_OK, and that same code is fed
        // back to the screen.
        assertEquals(10, picked.resultCode)

        shadowOf(screen).receiveResult(started.intent, picked.resultCode, picked.resultIntent)
        assertEquals("+852", screen.findViewById<TextView>(R.id.code_tv).text.toString())
        screen.type(R.id.forget_pwd_phone, "61234567")
        screen.findViewById<View>(R.id.forget_pwd_getcode).performClick()
        // The code request goes through for the eight-digit number once the dialling code has
        // changed.
        TestServer.waitUntil { TestServer.server.smsCode("61234567") != null }
    }

    @Test
    fun resetIsRefusedBeforeOrByTheServer() {
        TestServer.start()
        TestServer.server.addAccount("13700000022", "oldpass1")
        val screen = forgetScreen()
        // With the phone field empty the request is refused on the screen with a toast.
        screen.findViewById<View>(R.id.forget_pwd_getcode).performClick()
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast())

        screen.type(R.id.forget_pwd_phone, "13700000022")
        screen.type(R.id.forget_pwd_code, "000000")
        screen.type(R.id.forget_pwd_password, "newpass2")
        screen.type(R.id.forget_pwd_password_repart, "newpass3")
        // The two passwords differ (newpass2 and newpass3), so saving is refused before the code
        // is checked.
        screen.findViewById<View>(R.id.forget_password_save).performClick()
        assertEquals("两次密码输入必须一致", ShadowToast.getTextOfLatestToast())

        // The server's message shows and the screen stays when it refuses the code.
        screen.type(R.id.forget_pwd_password_repart, "newpass2")
        screen.findViewById<View>(R.id.forget_password_save).performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(screen.isFinishing)
        // The password is unchanged and no code was requested for this number, so the server holds
        // none; 000000 was refused as a wrong code.
        assertEquals("oldpass1", TestServer.server.account("13700000022")!!.second)
        assertNull(TestServer.server.smsCode("13700000022"))
    }
}
