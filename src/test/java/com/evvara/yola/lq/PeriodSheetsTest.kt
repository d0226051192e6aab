/*
 * Opens each record sheet of the period tracker as a DialogFragment on a bare FragmentActivity and
 * checks what it lists, what it refuses and what it hands its listener. show adds the sheet and
 * idles the main looper so the dialog exists, list lays the RecyclerView out at a fixed size so
 * rows have view holders, and row fetches a row by position. Sheets that load their options from
 * the server need oldLogin first; addLove seeds love records through the app's own HTTP helper.
 */
package com.evvara.yola.lq

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.http.HttpUrlConstance
import com.evvara.yola.http.OkHttpRequestUtil
import com.evvara.yola.lq.fragment.BaiDaiSelectFragment
import com.evvara.yola.lq.fragment.LoveRecordFragment
import com.evvara.yola.lq.fragment.NoteInputFragment
import com.evvara.yola.lq.fragment.PeriodSelectFragment
import com.evvara.yola.lq.fragment.SymptomSelectFragment
import com.evvara.yola.lq.fragment.TemperatureInputFragment
import com.evvara.yola.lq.fragment.TimeSelectFragment
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import yola.stubserver.loves
import java.io.IOException
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PeriodSheetsTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * Each read starts a new activity, so every call to show uses a fresh host.
     */
    private val host get() = TestServer.screen(FragmentActivity::class.java).setup().get()

    private fun show(fragment: DialogFragment): View {
        fragment.show(host.supportFragmentManager, "sheet")
        ShadowLooper.idleMainLooper()
        // The sheet's views live in the dialog's window, not in the host's.
        return fragment.dialog!!.window!!.decorView
    }

    private fun list(view: View): RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
        // Rows are bound only after measure and layout; 1000 by 3000 px is tall enough for every
        // row these tests touch.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 3000)
    }

    private fun row(view: View, position: Int): View = list(view).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Waits for the success callback only; a failure or no-network callback leaves done false, so
     * the wait does not end on success.
     */
    private fun addLove(token: String, time: String) {
        var done = false
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/addlove"),
            mapOf("token" to token, "love_time" to time), object : OkHttpRequestUtil.DataCallBack {
                override fun requestSuccess(result: String) { done = true }
                override fun requestFailure(request: Request, e: IOException) {}
                override fun requestNoNet(msg: String, code: String) {}
            })
        TestServer.waitUntil { done }
    }

    @Test
    fun loveRecordSheetListsTheDaysRecordsAndDeletesOne() {
        val token = oldLogin()
        val today = LocalDate.now().toString()
        addLove(token, "$today 00:01:00")
        addLove(token, "$today 00:02:00")
        // Filled by the listener after a delete with the remaining count and a time string.
        var deleted: Pair<Int, String?>? = null
        val fragment = LoveRecordFragment.newInstance(today)
        fragment.setListener { count, last -> deleted = count to last }
        val view = show(fragment)
        // Two records were added today, at 00:01 and 00:02.
        TestServer.waitUntil { list(view).adapter!!.itemCount == 2 }
        // The latest record is on top, numbered highest.
        assertEquals("第2次", row(view, 0).findViewById<TextView>(R.id.position_tv).text.toString())
        assertEquals("00:02", row(view, 0).findViewById<TextView>(R.id.time_tv).text.toString())

        // Deleting the top row removes the 00:02 record: the listener gets 1 and 00:01:00, the
        // server keeps only that record and the list drops to one row.
        row(view, 0).findViewById<View>(R.id.delete_iv).performClick()
        TestServer.waitUntil { deleted != null }
        assertEquals(1 to "00:01:00", deleted)
        assertEquals(listOf(today to "00:01:00"), TestServer.server.loves(token))
        assertEquals(1, list(view).adapter!!.itemCount)
    }

    @Test
    fun baiDaiSheetOffersTheServersTypesAndReturnsTheCheckedOne() {
        oldLogin()
        var picked: String? = null
        // The sheet opens with this type checked, which is expected at row 1 of the three.
        val fragment = BaiDaiSelectFragment.newInstance("乳白黏稠")
        fragment.setListener { picked = it }
        val view = show(fragment)
        TestServer.waitUntil { list(view).adapter!!.itemCount == 3 }
        assertTrue(row(view, 1).findViewById<View>(R.id.container).isSelected)

        // Tapping row 0 moves the check there, and confirming hands that row's name to the
        // listener.
        row(view, 0).performClick()
        view.findViewById<View>(R.id.sure_tv).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("透明拉丝", picked)
    }

    @Test
    fun symptomSheetJoinsTheCheckedWordsAndNeedsOne() {
        oldLogin()
        var picked: String? = null
        val fragment = SymptomSelectFragment.newInstance(null)
        fragment.setListener { picked = it }
        val view = show(fragment)
        TestServer.waitUntil { list(view).adapter!!.itemCount == 6 }

        // Confirming with nothing checked shows a toast and keeps the sheet open.
        view.findViewById<View>(R.id.sure_tv).performClick()
        assertEquals("请选择类型", lastToast())
        assertTrue(fragment.isAdded)

        // Rows 0 and 2 are checked; their words come back joined in the order of the rows.
        row(view, 0).performClick()
        row(view, 2).performClick()
        view.findViewById<View>(R.id.sure_tv).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("头痛、乳房胀痛", picked)
    }

    @Test
    fun periodWheelReturnsTheValueNotTheIndex() {
        var picked = 0
        // Title, default 28, minimum 21, maximum 35, unit: the wheel index is the value minus the
        // minimum, so 28 opens at index 7 and index 3 gives 21 + 3 = 24.
        val fragment = PeriodSelectFragment.newInstance("周期", 28, 21, 35, "天")
        fragment.setOnDaySelectListener { picked = it }
        val view = show(fragment)
        val wheel = view.findViewById<WheelView>(R.id.wheel_view)
        assertEquals(7, wheel.currentItem)
        wheel.currentItem = 3
        view.findViewById<View>(R.id.sure_tv).performClick()
        assertEquals(24, picked)
    }

    @Test
    fun timeWheelKeepsTheDayAndSetsHourAndMinute() {
        // Calendar months start at 0, so 4 is May; the 42 seconds and the milliseconds left by
        // getInstance must both be cleared in the result.
        val start = Calendar.getInstance().apply { set(2024, 4, 6, 8, 15, 42) }
        var picked = 0L
        val fragment = TimeSelectFragment.newInstance(start.timeInMillis)
        fragment.setOnTimeSelectListener { picked = it }
        val view = show(fragment)
        // The wheel indexes are the hour and minute themselves, so 21 and 30 must give 21:30 on
        // the same day.
        view.findViewById<WheelView>(R.id.hour_wheel_view).currentItem = 21
        view.findViewById<WheelView>(R.id.minute_wheel_view).currentItem = 30
        view.findViewById<View>(R.id.sure_tv).performClick()
        val expected = Calendar.getInstance().apply { set(2024, 4, 6, 21, 30, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(expected.timeInMillis, picked)
    }

    @Test
    fun noteSheetNeedsText() {
        var note: String? = null
        val fragment = NoteInputFragment.newInstance(null)
        fragment.setOnNoteListener { note = it }
        val view = show(fragment)
        view.findViewById<View>(R.id.sure_tv).performClick()
        assertEquals("请输入内容", lastToast())
        view.findViewById<EditText>(R.id.note_et).setText("有点累")
        // The counter shows characters typed out of 300; the three-character note gives 3/300.
        assertEquals("3/300", view.findViewById<TextView>(R.id.length_tv).text.toString())
        view.findViewById<View>(R.id.sure_tv).performClick()
        assertEquals("有点累", note)
    }

    @Test
    fun temperatureSheetTakesOnly34To42Degrees() {
        var temperature: String? = null
        val fragment = TemperatureInputFragment.newInstance(null)
        fragment.setOnTimeSelectListener { temperature = it }
        val view = show(fragment)
        val input = view.findViewById<EditText>(R.id.temperature_et)
        // 33.9 is below the accepted range, so it is refused with a toast; 37 is then accepted,
        // returned with one decimal as 37.0, and the sheet closes.
        input.setText("33.9")
        view.findViewById<View>(R.id.sure_tv).performClick()
        assertEquals("请输入正确的体温", lastToast())
        input.setText("37")
        view.findViewById<View>(R.id.sure_tv).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("37.0", temperature)
        assertFalse(fragment.isAdded)
    }
}
