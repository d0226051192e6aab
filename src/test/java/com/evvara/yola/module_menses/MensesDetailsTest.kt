/*
 * Drives the period module's detail screens under Robolectric against the stub server and checks
 * what each screen saves through the module's Api. Every test starts from the state setUp builds:
 * server started, period data reset, user logged in, and a 28-day cycle of 5 days whose last
 * period began 13 days ago. Screens open either from a direct intent or through route, which
 * follows an ARouter path and builds the activity from the intent that navigation started. Results
 * are read back with blocking Api calls, often through dayInfo, and TestServer.waitUntil polls
 * until the asynchronous loads and saves have landed.
 */
package com.evvara.yola.module_menses

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evvara.yola.TestServer
import com.evvara.yola.drawnTextColours
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.ui.activity.BmiDetailActivity
import com.evvara.yola.module_menses.ui.activity.LoveDetailActivity
import com.evvara.yola.module_menses.ui.activity.MensesHistoryActivity
import com.evvara.yola.module_menses.ui.activity.MensesSetActivity
import com.evvara.yola.module_menses.ui.activity.MensesTodayRecordActivity
import com.evvara.yola.module_menses.ui.activity.TemperatureDetailActivity
import com.evvara.yola.module_menses.ui.activity.Type
import com.evvara.yola.module_menses.ui.adapter.MensesHistoryAdapter
import com.evvara.yola.module_menses.ui.view.ArcIndicatorView
import com.alvorio.lib_base.util.yyyy_MM_dd_2_MM_dd2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yola.stubserver.resetMenses
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MensesDetailsTest {
    /**
     * Runs after every test so that screens opened by one test do not stay around for the next.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The current day in ISO yyyy-MM-dd form, the same form the day lookups and the love
     * timestamps below are built from.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun setUp() {
        TestServer.start()
        TestServer.server.resetMenses()
        TestServer.login()
        // Seeding comes after the reset, which would otherwise clear it. A last period 13 days
        // back puts today on day 14 of the 28-day cycle, and the temperature and love expectations
        // rest on that state.
        runBlocking { Api.service.setMensesInfo(28, 5, null, null, LocalDate.now().minusDays(13).toString(), null, planId = null) }
    }

    /**
     * Today's record as the server holds it now; the !! fails the test when the server returns no
     * day data.
     */
    private fun dayInfo() = runBlocking { Api.service.getMensesDateInfo(today) }.data.menses_data!!

    /** The activity the route opens, built from the intent ARouter started. */
    private inline fun <reified A : Activity> route(path: String): A {
        // Under Robolectric navigation only records the started intent, so the activity is then
        // built from that same intent and any route extras reach it.
        ARouter.getInstance().build(path).navigation()
        val intent = TestServer.started()
        // Fails early when the path resolves to an activity other than A.
        assertEquals(A::class.java.name, intent.component?.className)
        return TestServer.screen(A::class.java, intent).setup().get()
    }

    @Test
    fun settingTheCycleSavesItAndReturnsIt() {
        val intent = Intent(app, MensesSetActivity::class.java).putExtra("cycleDays", 28).putExtra("durationDays", 5)
        val set = TestServer.screen(MensesSetActivity::class.java, intent).setup().get()
        set.findViewById<View>(R.id.circle_layout).performClick()
        set.confirmWheel() // 28 days stay
        set.findViewById<View>(R.id.duration_layout).performClick()
        set.confirmWheel()
        set.findViewById<View>(R.id.save_tv).performClick()
        // Saving finishes the screen asynchronously, so the result intent is read only once the
        // screen is finishing.
        TestServer.waitUntil { set.isFinishing }
        assertEquals(28, MensesSetActivity.getCycleDays(shadowOf(set).resultIntent))
        // The server returns the cycle as a string, hence "28" rather than 28.
        assertEquals("28", runBlocking { Api.service.getMensesInfo() }.data.menses!!.menses_cycle)
    }

    @Test
    fun temperatureDetailFromItsRouteRecordsTodayAndShowsTheCycle() {
        val detail = route<TemperatureDetailActivity>("/menses/activity/temperature")
        // Waits for the cycle data to load before editing, so the wheel opens on a screen that has
        // its data.
        TestServer.waitUntil { detail.findViewById<TextView>(R.id.ovulation_value_tv).text.isNotEmpty() }
        detail.findViewById<View>(R.id.edit_layout).performClick()
        detail.confirmWheel() // 36.5
        TestServer.waitUntil { dayInfo().temperature == "36.5" }
        // The status the server stores next to the 36.5 reading for this seeded cycle day.
        assertEquals("2", dayInfo().temperature_status)
    }

    @Test
    fun bmiDetailFromItsRouteRecordsHeightAndWeight() {
        val detail = route<BmiDetailActivity>("/menses/activity/weight")
        detail.findViewById<View>(R.id.edit_layout).performClick()
        detail.confirmWheel()
        // The wheel's default height and weight are what get saved; the arc check below relies on
        // them giving 18.4.
        TestServer.waitUntil { dayInfo().bmi != null }
        TestServer.waitUntil { detail.findViewById<TextView>(R.id.bmi_normal_range_tv).text.toString() == "18.5~23.9" }
        val bmi = runBlocking { Api.service.getMensesBmiDetail() }.data
        assertEquals(dayInfo().bmi, bmi.bmi_last!!.bmi)
        // There is one entry because setUp reset the period data before this single save.
        assertEquals(1, bmi.bmi_list.size)
        // The arc draws the user's BMI, its pointer on the thin side: 50 kg at 165 cm is 18.4.
        val arc = detail.findViewById<ArcIndicatorView>(R.id.bmi_view)
        TestServer.waitUntil { arc.arcValueText == bmi.bmi_last!!.bmi }
        assertTrue(arc.drawnTextColours().containsKey(bmi.bmi_last!!.bmi))
        // 18.4 lies below the 18.5 lower bound of the range shown above, so the pointer turns
        // left.
        assertEquals(ArcIndicatorView.Direction.LEFT, arc.pointerDirection)
    }

    @Test
    fun loveDetailShowsTheChanceOfToday() {
        // Seeded before the screen opens so that its first load already counts one love record
        // today.
        runBlocking { Api.service.addMensesLove("$today 21:00:00") }
        val detail = TestServer.screen(LoveDetailActivity::class.java).setup().get()
        val love = runBlocking { Api.service.getMensesLoveDetail() }.data
        TestServer.waitUntil { detail.findViewById<TextView>(R.id.ovulation_value_tv).text.isNotEmpty() }
        // The ovulation label shows the server's pailuan_date passed through yyyy_MM_dd_2_MM_dd2.
        assertEquals(yyyy_MM_dd_2_MM_dd2(love.pailuan_date), detail.findViewById<TextView>(R.id.ovulation_value_tv).text.toString())
        assertEquals(1, love.today_data!!.love_count)
    }

    @Test
    fun historyListsTheRecordsAndALongPressDeletesOne() {
        runBlocking {
            Api.service.addMensesInfo(today, "remark", "早睡")
            // Two remarks on two different days let the test check both the order and the
            // deletion.
            Api.service.addMensesInfo(LocalDate.now().minusDays(1).toString(), "remark", "散步")
        }
        // The type extra, a Type name, picks which kind of record the history lists.
        val intent = Intent(app, MensesHistoryActivity::class.java).putExtra("title", "备注").putExtra("type", Type.remark.name)
        val history = TestServer.screen(MensesHistoryActivity::class.java, intent).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as MensesHistoryAdapter
        // Both conditions are needed, because getChildAt reads row views, and those exist only
        // after layout.
        TestServer.waitUntil { adapter.data.size == 2 && list.childCount >= 2 }
        // Row 0 holds today's remark, so the list runs newest first.
        assertEquals("早睡", list.getChildAt(0).findViewById<TextView>(R.id.content_tv).text.toString())
        list.getChildAt(0).performLongClick()
        // The long press opens a confirm dialog, and its sure_tv button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(com.alvorio.lib_base.R.id.sure_tv).performClick()
        TestServer.waitUntil { adapter.data.size == 1 }
        // The deleted row was today's, so today's record has no remark left.
        assertEquals(null, dayInfo().remark)
    }

    @Test
    fun todayRecordFromItsRouteListsLoveAndSavesTheNoteOnBack() {
        runBlocking { Api.service.addMensesLove("$today 07:30:00") }
        val record = route<MensesTodayRecordActivity>("/menses/activity/today/record")
        val loves = record.findViewById<RecyclerView>(R.id.love_recycler_view)
        // One row, for the 07:30 love record seeded above.
        TestServer.waitUntil { loves.childCount == 1 }
        record.findViewById<EditText>(R.id.note_et).setText("多喝水")
        // The note is saved on back rather than by a button, so the test only presses back.
        record.onBackPressed()
        TestServer.waitUntil { dayInfo().remark == "多喝水" }
    }
}
