/*
 * Checks the first-time period setup. The splash screen sends a logged-in user whose is_menses is
 * "0" to the setup wizard, and saving the wizard stores the cycle, logs the period and leads on to
 * the main screen. setUp starts and resets the stub server and settles the first-entry flag before
 * any screen opens. Each test logs in on its own so that it can choose is_menses. The wizard is
 * filled in by answerAndSave, and the results are read back from the stub's mensesLogs and through
 * the Api.
 */
package com.evvara.yola.module_menses

import android.view.View
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.evvara.yola.TestServer
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.ui.activity.MensesCalendarActivity
import com.evvara.yola.module_menses.ui.activity.MensesFirstSetActivity
import com.evvara.yola.ui.activity.MainActivity
import com.evvara.yola.ui.activity.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import yola.stubserver.mensesLogs
import yola.stubserver.resetMenses
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MensesFirstSetTest {
    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        TestServer.server.resetMenses()
        // Written before the splash starts, so the first-entry state is already settled when the
        // splash reads it.
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, false)
    }

    @Test
    fun splashSendsAUserWithoutPeriodSettingsThroughTheWizardToTheMainScreen() {
        // "0" marks a user with no period settings yet, which is the case the splash routes to the
        // wizard.
        TestServer.login(isMenses = "0")
        TestServer.screen(SplashActivity::class.java).setup()
        val next = TestServer.started()
        assertEquals(MensesFirstSetActivity::class.java.name, next.component?.className)

        val set = TestServer.screen(MensesFirstSetActivity::class.java, next).setup().get()
        set.answerAndSave()
        val today = LocalDate.now()
        TestServer.waitUntil { TestServer.server.mensesLogs().isNotEmpty() }
        // A 7-day period starting today ends on today plus 6, since both the first and the last
        // day count.
        assertEquals(listOf(today.toString() to today.plusDays(6).toString()), TestServer.server.mensesLogs())
        val menses = runBlocking { Api.service.getMensesInfo() }.data.menses!!
        assertEquals("28" to "7", menses.menses_cycle to menses.menses_days)
        // Waits until the stored user's flag reads "1" before the start of MainActivity is
        // checked.
        TestServer.waitUntil { com.alvorio.lib_base.constant.user?.is_menses == "1" }
        assertEquals(MainActivity::class.java.name, TestServer.started().component?.className)
    }

    @Test
    fun saveAsksForTheFirstMissingAnswer() {
        TestServer.login(isMenses = "0")
        val set = TestServer.screen(MensesFirstSetActivity::class.java).setup().get()
        set.findViewById<View>(R.id.save_tv).performClick()
        // Nothing was answered, so the toast asks for the first field in the form, the cycle days.
        assertEquals("请填写月经周期天数", ShadowToast.getTextOfLatestToast())
        // The refused save sent no period log to the server.
        assertEquals(emptyList<Pair<String, String>>(), TestServer.server.mensesLogs())
    }
}

/** The view in this dialog that shows the text. */
fun android.app.Dialog.findViewWithText(text: String): View {
    val found = ArrayList<View>()
    // Collects every view under the dialog's decor view whose text matches the given text.
    window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    // first() throws NoSuchElementException when no view matched, which fails the calling test.
    return found.first()
}
