/*
 * Tests the period calendar against a test server whose period data is reset before each test.
 * Each test seeds a period with setMensesInfo, opens the calendar, and renders it by drawing the
 * decor view into a bitmap and idling the main looper. It then taps controls and checks the
 * server's day record or period logs. MensesCalculateUtil's lists are static, so they are cleared
 * in setUp, and the tests wait on them to know that the periods have loaded.
 */
package com.evvara.yola.module_menses

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.alvorio.lib_base.net.RetrofitClient
import com.evvara.yola.TestServer
import com.evvara.yola.all
import com.evvara.yola.drawnTextColours
import com.evvara.yola.module_menses.ui.widget.MensesMonthView
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.ui.activity.BaiDaiAddActivity
import com.evvara.yola.module_menses.ui.activity.MensesCalendarActivity
import com.evvara.yola.module_menses.ui.activity.MensesFirstSetActivity
import com.evvara.yola.module_menses.ui.activity.MensesHistoryActivity
import com.evvara.yola.module_menses.ui.activity.RemarkAddActivity
import com.evvara.yola.module_menses.ui.activity.SymptomAddActivity
import com.haibin.calendarview.MensesCalculateUtil
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import yola.stubserver.mensesLogs
import yola.stubserver.resetMenses
import java.time.LocalDate
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MensesCalendarTest {
    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Taken once per test instance, and every date in these tests is an offset from it.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        TestServer.start()
        // Clears the server's period data, and then the static MensesCalculateUtil lists.
        // Otherwise, the waits on menses_calendar_list would see the previous test's periods at
        // once.
        TestServer.server.resetMenses()
        TestServer.login()
        MensesCalculateUtil.menses_calendar_list.clear()
        MensesCalculateUtil.calendarMap.clear()
    }

    /** Sets a 28-day cycle whose last period began daysAgo days ago and lasts 5 days. */
    private fun setPeriod(daysAgo: Long) = runBlocking {
        // The arguments are the cycle length (28), the period length (5), and the start date in
        // the ISO form LocalDate.toString gives. With a daysAgo of 2, today is the third of the
        // five period days.
        Api.service.setMensesInfo(28, 5, null, null, today.minusDays(daysAgo).toString(), null, planId = null)
    }

    /**
     * Today's record as the server holds it, read directly without the screen.
     */
    private fun dayInfo() = runBlocking { Api.service.getMensesDateInfo(today.toString()) }.data.menses_data!!

    /** Opens the calendar on today once the periods are loaded and drawn. */
    private fun open(): MensesCalendarActivity {
        val calendar = TestServer.screen(MensesCalendarActivity::class.java).setup().get()
        // The wait ends when the calendar's periods have arrived in the static list. Rendering
        // after that draws them.
        TestServer.waitUntil { MensesCalculateUtil.menses_calendar_list.isNotEmpty() }
        calendar.render()
        return calendar
    }

    /** Draws the screen, as the device does after each change, and lets the posted work run. */
    private fun Activity.render() {
        // Drawing into a bitmap of the decor view's size runs the views' draw code. Idling for 200
        // ms then runs the work they posted, including delayed work within that time.
        val root = window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    }

    /**
     * Waits until no answer for the day is on its way: each tap on today asks for the day again, and
     * a late answer would overwrite what is recorded meanwhile.
     */
    private fun waitForTheDay() {
        // Reads RetrofitClient's lazy retrofit instance through its static "$delegate" field,
        // where Kotlin keeps a by-lazy property. From it the test reaches the OkHttp client and
        // its dispatcher.
        val retrofit = RetrofitClient::class.java.getDeclaredField("retrofit\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        val client = (retrofit.value as Retrofit).callFactory() as OkHttpClient
        // Once no dateinfo call is running, the short sleep and the idle let an answer that has
        // just come back be handled on the main thread before the day is edited.
        TestServer.waitUntil { client.dispatcher.runningCalls().none { it.request().url.encodedPath.endsWith("menses/dateinfo") } }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun todayInAPeriodIsShownAndTheDayIsRecorded() {
        setPeriod(2)
        val calendar = open()
        // The label follows the selected day; going back to today reads it once the periods are in.
        TestServer.waitUntil {
            calendar.findViewById<View>(R.id.today_iv).performClick()
            calendar.render()
            calendar.findViewById<TextView>(R.id.period_tv).text.toString() == "大姨妈走了"
        }
        waitForTheDay()

        calendar.findViewById<View>(R.id.temperature_add_iv).performClick()
        calendar.confirmWheel() // 36 and .5
        TestServer.waitUntil { calendar.findViewById<TextView>(R.id.temperature_value_tv).text.startsWith("36.5℃") }
        calendar.findViewById<View>(R.id.feeling_emotion_layout2).performClick()
        // The second emotion choice is stored as feeling "2".
        TestServer.waitUntil { dayInfo().feeling == "2" }
        calendar.findViewById<View>(R.id.love_add_iv).performClick()
        calendar.confirmWheel()
        TestServer.waitUntil { dayInfo().love_count == "1" }
        assertEquals("36.5", dayInfo().temperature)
        assertEquals("1次", calendar.findViewById<TextView>(R.id.love_count_tv).text.toString())

        calendar.findViewById<View>(R.id.baidai_add_iv).performClick()
        // Robolectric only records the intent of an activity started for a result. So each editor
        // is created here from that intent, and its result is passed back to the calendar with
        // receiveResult.
        val forBaidai = shadowOf(calendar).nextStartedActivityForResult
        assertEquals(BaiDaiAddActivity::class.java.name, forBaidai.intent.component?.className)
        val baidai = TestServer.screen(BaiDaiAddActivity::class.java, forBaidai.intent).setup().get()
        val types = baidai.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { types.childCount == 3 }
        // The second of the three discharge types is selected, and it is checked in the day record
        // further down.
        types.getChildAt(1).performClick()
        baidai.findViewById<View>(R.id.save_tv).performClick()
        shadowOf(calendar).receiveResult(forBaidai.intent, shadowOf(baidai).resultCode, shadowOf(baidai).resultIntent)
        calendar.findViewById<View>(R.id.symptoms_add_iv).performClick()
        val forSymptoms = shadowOf(calendar).nextStartedActivityForResult
        val symptoms = TestServer.screen(SymptomAddActivity::class.java, forSymptoms.intent).setup().get()
        val words = symptoms.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { words.childCount == 6 }
        words.getChildAt(0).performClick()
        // Rendering between the two taps lets the first selection settle before the fourth word
        // (index 3) is tapped. The day record then holds both symptoms.
        symptoms.render()
        words.getChildAt(3).performClick()
        symptoms.findViewById<View>(R.id.save_tv).performClick()
        shadowOf(calendar).receiveResult(forSymptoms.intent, shadowOf(symptoms).resultCode, shadowOf(symptoms).resultIntent)
        TestServer.waitUntil { dayInfo().symptoms == "头痛、腰酸" }
        calendar.findViewById<View>(R.id.note_add_iv).performClick()
        val forNote = shadowOf(calendar).nextStartedActivityForResult
        val note = TestServer.screen(RemarkAddActivity::class.java, forNote.intent).setup().get()
        note.findViewById<EditText>(R.id.remark_et).setText("早睡")
        note.findViewById<View>(R.id.save_tv).performClick()
        shadowOf(calendar).receiveResult(forNote.intent, shadowOf(note).resultCode, shadowOf(note).resultIntent)
        TestServer.waitUntil { dayInfo().remark == "早睡" }
        assertEquals("乳白黏稠", dayInfo().baidai)

        // Tapping the note area opens the history screen, not an editor.
        calendar.findViewById<View>(R.id.note_layout).performClick()
        assertEquals(MensesHistoryActivity::class.java.name, shadowOf(calendar).nextStartedActivity.component?.className)
    }

    /**
     * Starting dayOfMonth + 3 days ago places the start at L - 3, where L is the last day of the
     * previous month. The five days L - 3 to L and then the 1st make up the period. Adding 28 days
     * gives L + 25, which is this month's 25th. Day 11 is 14 days before that.
     */
    @Test
    fun theMonthMarksRecordedPredictedAndOvulationDays() {
        // A period ending on the 1st puts its next ovulation day (the 11th) and period (25th on) in this month.
        setPeriod(today.dayOfMonth + 3L)
        // Takes the one month view that is visible on screen, and the text colour each day label
        // was drawn in. Today's label is drawn as a character rather than its number.
        val colours = open().window.decorView.all(MensesMonthView::class.java).single { it.getGlobalVisibleRect(Rect()) }.drawnTextColours()
        fun day(d: Int) = colours[if (d == today.dayOfMonth) "今" else "$d"]
        assertEquals(Color.WHITE, day(1)) // on the recorded period's background
        assertEquals(app.getColor(R.color.color_calendar_ovulation), day(11))
        assertEquals(app.getColor(R.color.color_calendar_menses), day(25))
    }

    @Test
    fun thePeriodSwitchDeletesAddsAndEndsPeriods() {
        setPeriod(0)
        val calendar = open()
        // Waits until the loaded list holds a period that starts today (element 0 is the start
        // date).
        TestServer.waitUntil { MensesCalculateUtil.menses_calendar_list.any { it[0].toString() == today.toString() } }
        calendar.render()
        val switch = calendar.findViewById<Switch>(R.id.period_switch)
        switch.performClick() // today starts the period: it is deleted
        TestServer.waitUntil { MensesCalculateUtil.menses_calendar_list.isEmpty() }
        // Deleting today's period leaves the server with no period logs at all.
        assertEquals(emptyList<Pair<String, String>>(), TestServer.server.mensesLogs())
        calendar.render()
        switch.performClick() // no period today: one starts, as long as the set duration
        TestServer.waitUntil { TestServer.server.mensesLogs().isNotEmpty() }
        // The new period runs from today to today + 4, five days inclusive, which matches the
        // duration of 5 set by setPeriod.
        assertEquals(listOf(today.toString() to today.plusDays(4).toString()), TestServer.server.mensesLogs())
    }

    @Test
    fun inAPeriodTheSwitchEndsItTodayAndTheEndDayStays() {
        setPeriod(2)
        val calendar = open()
        val switch = calendar.findViewById<Switch>(R.id.period_switch)
        switch.performClick()
        // The first tap ends the running period today, so the end date (element 1) of the first
        // entry becomes today.
        TestServer.waitUntil { MensesCalculateUtil.menses_calendar_list.first()[1].toString() == today.toString() }
        calendar.render()
        // Tapping again on the end day shows a dialog and leaves the switch on. The server still
        // logs one period, from two days ago to today.
        switch.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(switch.isChecked)
        assertEquals(listOf(today.minusDays(2).toString() to today.toString()), TestServer.server.mensesLogs())
    }

    @Test
    fun withoutAnyPeriodTheCalendarAsksForTheSettings() {
        // No period is seeded here, so the calendar opens a dialog whose settings button starts
        // MensesFirstSetActivity.
        val calendar = TestServer.screen(MensesCalendarActivity::class.java).setup().get()
        TestServer.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewWithText("去设置").performClick()
        assertEquals(MensesFirstSetActivity::class.java.name, shadowOf(calendar).nextStartedActivity.component?.className)
    }
}
