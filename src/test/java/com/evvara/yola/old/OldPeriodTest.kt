/*
 * Robolectric tests for the old-version period calendar, its settings screen and its first-setting
 * screen, run against the test server. periodUser makes and logs in a fresh account and puts its
 * token in Globe.usertoken. periodCall sends that token with every form post, so periodUser must
 * run before any periodCall or screen. Each test seeds data through periodCall, opens a screen
 * with TestServer.screen, and acts through clicks or taps on a laid-out calendar. It then checks
 * both the views and the server's records, read back through periodCall. layOut, cell, tap and
 * drawn share one fixed 700 x 600 layout, so the pixel positions cell computes match what the
 * calendar draws.
 */
package com.evvara.yola.old

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.all
import com.evvara.yola.activity.MensesReSettingActivity
import com.evvara.yola.activity.PeriodCalendarActivity
import com.evvara.yola.http.HttpUrlConstance
import com.evvara.yola.http.OkHttpRequestUtil
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lq.activity.MainHomeActivity
import com.evvara.yola.lq.activity.PeriodFirstSettingActivity
import com.evvara.yola.lq.dialogTexts
import com.evvara.yola.lq.lastToast
import com.evvara.yola.mvp.mvpbase.Globe
import com.evvara.yola.widget.MultipleStatusView
import com.necer.calendar.Miui10Calendar
import com.necer.utils.CalendarUtil
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import yola.stubserver.addAccount
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A new account with no records, logged in for the old version; answers its token. */
fun periodUser(): String {
    TestServer.start()
    // The number is "1371" followed by the nanosecond clock modulo ten million, zero-padded to
    // seven digits, giving eleven digits in all; a clock ending in ...0004567 gives 13710004567.
    val mobile = "1371" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
    TestServer.server.addAccount(mobile, "123456")
    // runBlocking waits for the suspending login, and the token is taken from its answer's
    // data.user_token.
    val token = runBlocking { ApiCommon.service.loginWithPassword(mobile, "123456") }.data.user_token
    // Globe.usertoken is the global token that periodCall and the opened screens read.
    Globe.usertoken = token
    return token
}

/** One old-version call (token added, signed by OkHttpRequestUtil) and its answer. */
fun periodCall(url: String, vararg params: Pair<String, String>): JSONObject {
    // answer stays null until one of the three callbacks writes it, and the wait below keys on
    // that.
    var answer: String? = null
    // The token is put in the map first and the params are added after it, so with Map plus a
    // param named token would replace it.
    OkHttpRequestUtil.okPostFormRequest(url, mapOf("token" to Globe.usertoken) + params, object : OkHttpRequestUtil.DataCallBack {
        override fun requestSuccess(result: String) { answer = result }
        // Failures become small JSON answers with status -1 or -2, so the wait ends and the caller
        // still gets a parseable object.
        override fun requestFailure(request: Request, e: IOException) { answer = "{\"status\":-1}" }
        override fun requestNoNet(msg: String, code: String) { answer = "{\"status\":-2}" }
    })
    // Blocks until a callback has set answer, which the answer!! below relies on.
    TestServer.waitUntil { answer != null }
    return JSONObject(answer!!)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldPeriodTest {
    /**
     * Closes the screens each test opened, so none of them carries into the next test.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fixed when the test instance is built; every day the tests use is computed from it.
     */
    private val today = LocalDate.now()
    /**
     * The same year-and-month pattern the calendar header date_tv shows, with its Chinese
     * suffixes.
     */
    private val month = DateTimeFormatter.ofPattern("yyyy年MM月")

    /**
     * v1 and v2 build URLs for the two API generations: settings, addlog and detail go through v1,
     * while info, dateinfo, addinfo and addlove go through v2.
     */
    private fun v1(path: String) = HttpUrlConstance.getComptleUrl(path)
    private fun v2(path: String) = HttpUrlConstance.getComptleUrl2(path)

    /**
     * Stores the cycle length and the period length for the logged-in user.
     */
    private fun setting(cycle: Int, days: Int) =
        periodCall(v1("menses/setting"), "menses_cycle" to "$cycle", "menses_days" to "$days")

    /**
     * Dates go out through LocalDate.toString, i.e. ISO yyyy-MM-dd, the same form logs() compares
     * against.
     */
    private fun addLog(begin: LocalDate, end: LocalDate) =
        periodCall(v1("menses/addlog"), "menses_begin_date" to "$begin", "menses_end_date" to "$end")

    /** The user's periods on the server, as (begin, end). */
    private fun logs(): List<Pair<String, String>> = periodCall(v2("menses/info")).getJSONObject("data").getJSONArray("mensesLogs")
        .let { a -> (0 until a.length()).map { a.getJSONObject(it).run { getString("menses_begin_date") to getString("menses_end_date") } } }

    /**
     * The server's record for one day: its data.menses_data object.
     */
    private fun dayRecord(day: LocalDate) = periodCall(v2("menses/dateinfo"), "menses_date" to "$day")
        .getJSONObject("data").getJSONObject("menses_data")

    private fun open(): PeriodCalendarActivity {
        val screen = TestServer.screen(PeriodCalendarActivity::class.java).setup().get()
        // The screen counts as loaded once its status view leaves loading or error for
        // STATUS_CONTENT.
        TestServer.waitUntil { screen.findViewById<MultipleStatusView>(R.id.status_view).viewStatus == MultipleStatusView.STATUS_CONTENT }
        // Runs what the main looper has queued in the next 200 ms, so UI updates posted after
        // loading are applied before the test reads views.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        return screen
    }

    /** Lays the month out 700 x 600: day cells of 100 x 100. */
    private fun layOut(screen: Activity): View = screen.findViewById<Miui10Calendar>(R.id.calendar).apply {
        // EXACTLY specs force the size whatever the layout params say: 700 / 7 columns and 600 / 6
        // rows give 100 x 100 cells.
        measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 700, 600)
    }

    /** The day cell's centre on the month page showing `shown`: six week rows, Sunday first. */
    private fun cell(shown: LocalDate, day: LocalDate): Pair<Float, Float> {
        // The grid starts on the Sunday on or before the 1st. dayOfWeek.value runs from 1 for
        // Monday to 7 for Sunday, so value % 7 is how many days to step back (0 when the 1st is a
        // Sunday).
        val first = shown.withDayOfMonth(1)
        // index counts days from the grid's first cell. If the 1st is a Wednesday (value 3), the
        // grid starts three days earlier and the 10th gets index 12.
        val index = java.time.temporal.ChronoUnit.DAYS.between(first.minusDays((first.dayOfWeek.value % 7).toLong()), day).toInt()
        // Column is index % 7 and row is index / 7, each taken to its cell centre; index 12 is
        // column 5, row 1, giving (550, 150).
        return (index % 7 + 0.5f) * 100f to (index / 7 + 0.5f) * 100f
    }

    private fun tap(screen: Activity, shown: LocalDate, day: LocalDate) {
        // Lays the calendar out again first, so the cell position matches the current geometry.
        val (x, y) = cell(shown, day)
        val now = SystemClock.uptimeMillis()
        // Only an ACTION_UP is sent, at the cell centre; the tests rely on that alone selecting
        // the day.
        layOut(screen).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        TestServer.waitUntil { true }
    }

    /** The calendar as drawn now. */
    private fun drawn(screen: Activity): Bitmap =
        Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888).also { layOut(screen).draw(Canvas(it)) }

    /** Whether the ovulation-day icon is drawn below the day's number. */
    private fun ovulationIcon(bitmap: Bitmap, shown: LocalDate, day: LocalDate) =
        cell(shown, day).let { (x, y) -> bitmap.getPixel(x.toInt(), (y + 30).toInt()) != 0 }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** A finger taps the middle of the view where the screen shows it. */
    private fun touch(screen: Activity, id: Int) {
        // Touches go through the window's decor view rather than performClick, so the event passes
        // down the view hierarchy like a real finger.
        val view = screen.findViewById<View>(id)
        // Window coordinates are needed because the decor view receives events in window space.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    private fun sheet(screen: FragmentActivity, tag: String): View {
        // Idles the main looper so the dialog fragment the click committed exists before it is
        // looked up by tag.
        ShadowLooper.idleMainLooper()
        return (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    @Test
    fun calendarDrawsTheRecordedPeriodAndFillsTodaysRecords() {
        // Days are placed relative to the 1st of the current month, so the whole period and its
        // forecast fall on this month's page.
        periodUser()
        setting(21, 5)
        // The period runs from the 2nd to the 6th of this month, five days as the setting says.
        val start = today.withDayOfMonth(1).plusDays(1)
        addLog(start, start.plusDays(4))
        // Temperature, remark and one love record are seeded for today, which the screen opens on.
        periodCall(v2("menses/addinfo"), "menses_date" to "$today", "menses_type" to "temperature", "menses_value" to "36.6")
        periodCall(v2("menses/addinfo"), "menses_date" to "$today", "menses_type" to "remark", "menses_value" to "有点累")
        periodCall(v2("menses/addlove"), "love_time" to "$today 08:30:00")

        val screen = open()
        // Day data fills in after the content status, so the test waits for the temperature text
        // before reading any field.
        TestServer.waitUntil { text(screen, R.id.temperature_value_tv) == "36.6℃" }
        assertEquals(today.format(month), text(screen, R.id.date_tv))
        assertEquals("1次", text(screen, R.id.love_count_tv))
        assertEquals("08:30", text(screen, R.id.love_time_tv))
        assertEquals("有点累", text(screen, R.id.note_value_tv))
        // The temperature add icon is hidden once the day already has a value.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.temperature_add_iv).visibility)

        // The period band is drawn in the period colour across its days, and nowhere after them.
        val bitmap = drawn(screen)
        val period = screen.getColor(R.color.color_period)
        // band samples 45 px left of and 20 px above the cell centre, inside the cell's band but
        // away from its number.
        fun band(day: LocalDate) = cell(today, day).let { (x, y) -> bitmap.getPixel((x - 45).toInt(), (y - 20).toInt()) }
        for (d in 0L..4L) assertEquals("day $d", period, band(start.plusDays(d)))
        assertNotEquals(period, band(start.plusDays(5)))
        // The next period, a cycle on, is drawn as forecast: its numbers in the forecast colour.
        val forecast = screen.getColor(R.color.color_period_prediction)
        // numberIn looks for the forecast colour anywhere in a 41 x 31 px box above the centre,
        // where the day number is drawn.
        fun numberIn(day: LocalDate, colour: Int) = cell(today, day).let { (x, y) ->
            (-20..20).any { dx -> (-35..-5).any { dy -> bitmap.getPixel((x + dx).toInt(), (y + dy).toInt()) == colour } }
        }
        // With a 21-day cycle the next period starts 21 days after start and lasts five days, to
        // day 25; day 20 is still before it.
        assertEquals(listOf(false, true, true), listOf(20L, 21L, 25L).map { numberIn(start.plusDays(it), forecast) })
    }

    @Test
    fun periodSwitchStartsEndsAndDeletesAPeriodOfAPastDay() {
        periodUser()
        setting(28, 5)
        val screen = open()
        // Moves to the previous month, so every tapped day is in the past and the period switch is
        // offered.
        screen.findViewById<View>(R.id.pre_month_layout).performClick()
        val shown = today.minusMonths(1).withDayOfMonth(1)
        TestServer.waitUntil { text(screen, R.id.date_tv) == shown.format(month) }
        val switch = screen.findViewById<Switch>(R.id.period_switch)
        // day(n) is the nth day of the month shown, so day(1) is the 1st.
        fun day(n: Long) = shown.plusDays(n - 1)

        // came: a period of the set length from the tapped day
        tap(screen, shown, day(3))
        assertEquals("大姨妈来了", text(screen, R.id.period_tv))
        switch.performClick()
        // Later changes send the period's id, which the screen takes from the server's answer.
        TestServer.waitUntil { logs() == listOf("${day(3)}" to "${day(7)}") && CalendarUtil.period_calendar_list.all { it[0].menses_log_id != null } }
        // left, on a day after it: the period reaches that day
        tap(screen, shown, day(9))
        assertEquals("大姨妈走了", text(screen, R.id.period_tv))
        switch.performClick()
        TestServer.waitUntil { logs() == listOf("${day(3)}" to "${day(9)}") }
        // left, inside it: the period ends there
        tap(screen, shown, day(5))
        assertEquals("大姨妈走了" to false, text(screen, R.id.period_tv) to switch.isChecked)
        switch.performClick()
        TestServer.waitUntil { logs() == listOf("${day(3)}" to "${day(5)}") }
        // its end stays: another day is to be chosen
        tap(screen, shown, day(5))
        switch.performClick()
        assertTrue(switch.isChecked && "当前已是大姨妈截止日,修改可选择其他日期设置" in dialogTexts())
        // its start switched off: the period is deleted
        tap(screen, shown, day(3))
        assertEquals("大姨妈来了" to true, text(screen, R.id.period_tv) to switch.isChecked)
        switch.performClick()
        TestServer.waitUntil { logs().isEmpty() }
    }

    @Test
    fun aStartShortlyBeforeAPeriodAsksToMoveItAndAnOverlapIsRefused() {
        periodUser()
        setting(28, 5)
        val shown = today.minusMonths(1).withDayOfMonth(1)
        fun day(n: Long) = shown.plusDays(n - 1)
        // An existing seven-day period from day 12 to day 18 of last month.
        addLog(day(12), day(18))
        val screen = open()
        screen.findViewById<View>(R.id.pre_month_layout).performClick()
        val switch = screen.findViewById<Switch>(R.id.period_switch)

        // Day 5 is seven days before that period's start, close enough that the screen asks to
        // move the start instead of adding a new period.
        tap(screen, shown, day(5))
        switch.performClick()
        // dialogTexts()[1] is the dialog's message, naming both the old start and the new one.
        assertEquals("近期已设置${day(12)}为经期开始日期，确定提前至${day(5)}？", dialogTexts()[1])
        // The switch stays off until the move is confirmed.
        assertTrue(!switch.isChecked)
        ShadowDialog.getLatestDialog().findViewById<View>(com.alvorio.lib_base.R.id.sure_tv).performClick()
        // moved earlier; the end, more than the longest period after the new start, is cut to that longest period
        TestServer.waitUntil { logs() == listOf("${day(5)}" to "${day(14)}") }
        assertTrue(switch.isChecked)

        // Meanwhile another screen records a period this calendar has not loaded: starting one there is refused.
        addLog(day(20), day(24))
        tap(screen, shown, day(22))
        switch.performClick()
        TestServer.waitUntil { lastToast() == "与已有经期重叠" }
        // The refusal leaves both stored periods unchanged.
        assertEquals(listOf("${day(5)}" to "${day(14)}", "${day(20)}" to "${day(24)}"), logs())
    }

    @Test
    fun dayRecordsEnteredOnTheCalendarReachTheServer() {
        val token = periodUser()
        setting(28, 5)
        // Cast so sheet() can reach supportFragmentManager.
        val screen = open() as FragmentActivity

        screen.findViewById<View>(R.id.temperature_layout).performClick()
        // Each record sheet is looked up by its fragment tag and confirmed with its own sure_tv.
        sheet(screen, "temperature").findViewById<EditText>(R.id.temperature_et).setText("36.8")
        sheet(screen, "temperature").findViewById<View>(R.id.sure_tv).performClick()
        screen.findViewById<View>(R.id.baidai_layout).performClick()
        val baidai = sheet(screen, "baidai").findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { baidai.adapter!!.itemCount > 0 }
        // The recycler inside the sheet is measured and laid out by hand, because RecyclerView
        // creates view holders only during layout; 2000 px is tall enough for the first row to get
        // a holder.
        baidai.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        baidai.layout(0, 0, 700, 2000)
        baidai.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet(screen, "baidai").findViewById<View>(R.id.sure_tv).performClick()
        screen.findViewById<View>(R.id.symptoms_layout).performClick()
        val symptoms = sheet(screen, "symptom").findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { symptoms.adapter!!.itemCount > 0 }
        symptoms.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        symptoms.layout(0, 0, 700, 2000)
        symptoms.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet(screen, "symptom").findViewById<View>(R.id.sure_tv).performClick()
        screen.findViewById<View>(R.id.note_layout).performClick()
        sheet(screen, "note").findViewById<EditText>(R.id.note_et).setText("睡得好")
        sheet(screen, "note").findViewById<View>(R.id.sure_tv).performClick()
        // The third emotion icon is saved as feeling "3".
        screen.findViewById<View>(R.id.feeling_emotion_iv3).performClick()
        screen.findViewById<View>(R.id.love_add_iv).performClick()
        sheet(screen, "love").findViewById<View>(R.id.sure_tv).performClick()

        // The love record is the last one entered, so its count showing on screen is the signal to
        // read the server.
        TestServer.waitUntil { text(screen, R.id.love_count_tv) == "记录1次" }
        val record = dayRecord(today)
        assertEquals("36.8", record.getString("temperature"))
        assertEquals("透明拉丝", record.getString("baidai"))
        assertEquals("头痛", record.getString("symptoms"))
        assertEquals("睡得好", record.getString("remark"))
        assertEquals("3", record.getString("feeling"))
        assertEquals("1", record.getString("love_count"))
        assertEquals("透明拉丝" to View.VISIBLE, text(screen, R.id.baidai_value_tv) to screen.findViewById<View>(R.id.baidai_value_tv).visibility)
    }

    @Test
    fun monthPagesAndBackToToday() {
        periodUser()
        val screen = open()
        val todayButton = screen.findViewById<View>(R.id.today_layout)
        // The back-to-today button stays hidden while the current month is shown.
        assertEquals(View.INVISIBLE, todayButton.visibility)
        screen.findViewById<View>(R.id.next_month_layout).performClick()
        assertEquals(today.plusMonths(1).format(month), text(screen, R.id.date_tv))
        // a later day shows only the records area, no period switch
        assertEquals(View.GONE, screen.findViewById<View>(R.id.bottom_group).visibility)
        screen.findViewById<View>(R.id.pre_month_layout).performClick()
        // Two steps back from next month land on last month, a past month, where the switch group
        // returns.
        screen.findViewById<View>(R.id.pre_month_layout).performClick()
        assertEquals(today.minusMonths(1).format(month), text(screen, R.id.date_tv))
        assertEquals(View.VISIBLE, todayButton.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bottom_group).visibility)
        screen.findViewById<View>(R.id.back_today_btn).performClick()
        assertEquals(today.format(month), text(screen, R.id.date_tv))
        assertEquals(View.INVISIBLE, todayButton.visibility)
    }

    @Test
    fun settingsLoadAndSaveAndTheCalendarTakesTheNewLength() {
        periodUser()
        // A 30-day cycle with five-day periods; the logged period starts on the 1st of last month.
        setting(30, 5)
        val shown = today.minusMonths(1).withDayOfMonth(1)
        addLog(shown, shown.plusDays(4))
        val calendar = open()
        calendar.findViewById<View>(R.id.pre_month_layout).performClick()
        // 11 days after a start counts as after the period while the longest period is 10 days
        tap(calendar, shown, shown.plusDays(11))
        assertEquals("大姨妈来了", text(calendar, R.id.period_tv))
        // the next cycle's ovulation day: 14 days before the next period is due
        val before = drawn(calendar)
        assertEquals(listOf(false, true), listOf(14L, 16L).map { ovulationIcon(before, shown, shown.plusDays(it)) })

        calendar.findViewById<View>(R.id.period_set_tv).performClick()
        // The settings screen is started for a result; its intent is replayed to build that screen
        // here.
        val started = shadowOf(calendar).nextStartedActivityForResult
        val screen = TestServer.screen(MensesReSettingActivity::class.java, started.intent).setup().get()
        TestServer.waitUntil { text(screen, R.id.circle_tv) == "30天" }
        assertEquals("5天", text(screen, R.id.duration_tv))
        screen.findViewById<View>(R.id.duration_layout).performClick()
        val wheelSheet = sheet(screen, "duration")
        wheelSheet.findViewById<WheelView>(R.id.wheel_view).currentItem = 10 // 2 + 10 days
        wheelSheet.findViewById<View>(R.id.sure_tv).performClick()
        assertEquals("12 天", text(screen, R.id.duration_tv))
        screen.findViewById<View>(R.id.circle_layout).performClick()
        val circleSheet = sheet(screen, "circle")
        circleSheet.findViewById<WheelView>(R.id.wheel_view).currentItem = 8 // 20 + 8 days
        circleSheet.findViewById<View>(R.id.sure_tv).performClick()
        screen.findViewById<View>(R.id.save_tv).performClick()
        // Saving finishes the screen once the server has answered.
        TestServer.waitUntil { screen.isFinishing }
        val saved = periodCall(v1("menses/detail")).getJSONObject("data")
        // Wheel indexes 8 and 10 map to a 28-day cycle and a 12-day period.
        assertEquals("28" to "12", saved.getString("menses_cycle") to saved.getString("menses_days"))

        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Robolectric does not hand the result back on its own, so it is delivered to the calendar
        // by hand.
        shadowOf(calendar).receiveResult(started.intent, result.resultCode, result.resultIntent)
        tap(calendar, shown, shown.plusDays(11))
        // With 12-day periods, day 11 after the start is now inside the period, so the tap shows
        // the period-end label.
        assertEquals("大姨妈走了", text(calendar, R.id.period_tv))
        val after = drawn(calendar)
        // A 28-day cycle moves the next period to day 28, so the ovulation icon moves to day 14.
        assertEquals(listOf(true, false), listOf(14L, 16L).map { ovulationIcon(after, shown, shown.plusDays(it)) })
    }

    @Test
    fun settingsWithoutValuesAreNotSaved() {
        periodUser()
        val screen = TestServer.screen(MensesReSettingActivity::class.java).setup().get()
        // A new account has no settings, so both values show as 0 days.
        TestServer.waitUntil { text(screen, R.id.circle_tv) == "0天" }
        screen.findViewById<View>(R.id.save_tv).performClick()
        assertEquals("请选择月经周期天数", lastToast())
        screen.findViewById<View>(R.id.circle_layout).performClick()
        // Confirming the cycle sheet with its default value clears the first complaint, leaving
        // only the missing period length.
        sheet(screen, "circle").findViewById<View>(R.id.sure_tv).performClick()
        screen.findViewById<View>(R.id.save_tv).performClick()
        assertEquals("请选择月经天数", lastToast())
        // Neither save reached the server: menses/detail answers an empty data object.
        assertTrue(periodCall(v1("menses/detail")).getJSONObject("data").length() == 0)
    }

    @Test
    fun firstSettingSavesTheCycleAndLastPeriodAndOpensHome() {
        periodUser()
        val screen = TestServer.screen(PeriodFirstSettingActivity::class.java).setup().get()
        val save = screen.findViewById<View>(R.id.save_tv)
        save.performClick()
        assertEquals("请选择月经周期", lastToast())
        // Each sheet is opened by a real touch and confirmed with its default value.
        for ((layout, tag) in listOf(R.id.circle_layout to "circle", R.id.duration_layout to "duration", R.id.age_layout to "age")) {
            touch(screen, layout)
            sheet(screen, tag).findViewById<View>(R.id.sure_tv).performClick()
        }
        save.performClick()
        assertEquals("请选择末次月经时间", lastToast())
        touch(screen, R.id.end_period_layout)
        ShadowLooper.idleMainLooper()
        // The date picker dialog is confirmed by finding its button through the button's text.
        ShadowDialog.getLatestDialog().window!!.decorView.all(TextView::class.java).first { it.text == "确定" }.performClick()
        touch(screen, R.id.time_layout)
        ShadowLooper.idleMainLooper()
        val items = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        items.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        items.layout(0, 0, 700, 2000)
        // Row 1 of the time list sets the time text the next line checks.
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("一年", text(screen, R.id.time_tv))
        save.performClick()

        // Saving goes to the server first, so the test waits until an activity has been started.
        TestServer.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
        val menses = periodCall(v1("menses/detail")).getJSONObject("data")
        // The default wheel values save a 28-day cycle and five-day periods.
        assertEquals("28" to "5", menses.getString("menses_cycle") to menses.getString("menses_days"))
        // The default last-period date is today, so one five-day period is logged from today.
        assertEquals(listOf("$today" to "${today.plusDays(4)}"), logs())
    }
}
