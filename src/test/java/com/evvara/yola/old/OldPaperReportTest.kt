/*
 * Robolectric tests cover the ovulation strip record, the scan countdown and scan screens, and the
 * report list and detail. Before each test a period user is set and the camera permission is
 * granted; data is seeded and read back through periodCall, so the screens can be compared against
 * the server. Time moves by idling the main looper, asynchronous loads are awaited with
 * TestServer.waitUntil, and started or stopped activities and services are read in order from the
 * application shadow.
 */
package com.evvara.yola.old

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.util.Base64Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.activity.OVCardFragment
import com.evvara.yola.http.HttpUrlConstance
import com.evvara.yola.lq.activity.PaperRecordActivity
import com.evvara.yola.lq.activity.ScanCountdownActivity
import com.evvara.yola.lq.activity.ScanPagerActivity
import com.evvara.yola.lq.activity.ScanTipActivity
import com.evvara.yola.lq.fragment.PagerRecordNotesFragment
import com.evvara.yola.lq.bean.PageRecordNotes
import com.evvara.yola.mvp.mvpbase.Globe
import com.evvara.yola.lq.report.activity.ReportActivity
import com.evvara.yola.lq.report.activity.ReportAddActivity
import com.evvara.yola.lq.report.activity.ReportDetailActivity
import com.evvara.yola.receiver.CountDownService
import com.evvara.yola.widget.MultipleStatusView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.ChartTouchListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OldPaperReportTest {
    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * The Robolectric application, whose shadow records started activities, started and stopped
     * services, and granted permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        periodUser()
        // The camera permission is granted on the application up front, for the scan tests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Runs the main looper tasks due within the duration, advancing the Robolectric clock, so
     * timers fire without real waiting.
     */
    private fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** A strip reading (control, test line) uploaded as the scan screen does; answers its value. */
    private fun detect(test: Int): String = periodCall(
        HttpUrlConstance.getComptleUrl("ovulate/detect"), "image" to Base64Utils.type + Base64Utils.encode(byteArrayOf(1, 2, 3)),
        "papertype" to "0", "isnegative" to "0", "scan_time" to "10", "data" to """[{"id":0,"value":"50.0, $test.0"}]"""
    ).getJSONObject("data").getString("ovulate_log_value")

    /**
     * Page 1 of the strip list, read as the values of its entries in server order; the tests treat
     * that order as newest first.
     */
    private fun paperValues(): List<String> =
        periodCall(HttpUrlConstance.getPageUrl(1, "ovulate/imagelist")).getJSONObject("data").getJSONArray("itemlist")
            .let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("ovulate_log_value") } }

    /**
     * Uploads a report with the given description and one fixed test item with test_id "1", and
     * answers the server's reply.
     */
    private fun report(desc: String) = periodCall(
        HttpUrlConstance.getComptleUrl("report/upload"), "apply_desc" to desc,
        "test_data" to """[{"test_id":"1","test_img":"a.png","test_img_thumbnail":"a.png"}]"""
    )

    /**
     * The apply_id of the first entry on page 1, which the tests treat as the newest report.
     */
    private fun newestReport(): String = periodCall(HttpUrlConstance.getPageUrl(1, "report/applylist")).getJSONObject("data")
        .getJSONArray("itemlist").getJSONObject(0).getString("apply_id")

    /**
     * Measures and lays out at 1000 by 3000, so the RecyclerView binds view holders;
     * findViewHolderForAdapterPosition returns null for rows never laid out.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 3000)
    }

    /**
     * The status of the MultipleStatusView with id status_view inside the given view.
     */
    private fun status(view: View) = view.findViewById<MultipleStatusView>(R.id.status_view).viewStatus

    @Test
    fun paperRecordShowsTheChartTheColourCardAndPagesAndDeletesNotes() {
        val values = (1..11).map { detect(it * 3) } // 2, 5, ... 66
        val record = TestServer.screen(PaperRecordActivity::class.java, Intent(app, PaperRecordActivity::class.java).putExtra("position", 2))
            .setup().visible().get() as FragmentActivity
        // The position extra chooses the pager page.
        assertEquals(2, record.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem)

        // chart: the latest page, oldest to newest; the newest in the panel
        val chart = record.findViewById<LineChart>(R.id.line_chart)
        TestServer.waitUntil { chart.data != null }
        // The chart holds the newest ten readings oldest first, which is every upload except the
        // first.
        assertEquals(values.drop(1).map { it.toFloat() }, (0 until 10).map { chart.data.getDataSetByIndex(0).getEntryForIndex(it).y })
        assertEquals(values.last(), record.findViewById<TextView>(R.id.value_tv).text.toString())
        assertEquals("阳性", record.findViewById<TextView>(R.id.des_tag_tv).text.toString())
        // dragged to its left end, the chart puts the older page before the points and shows its newest
        chart.moveViewToX(0f)
        idleFor(Duration.ofMillis(100))
        chart.onChartGestureListener.onChartGestureEnd(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0), ChartTouchListener.ChartGesture.DRAG)
        // After the older page there are eleven points, with the first upload at index 0 and in
        // the panel.
        TestServer.waitUntil { chart.data.getDataSetByIndex(0).entryCount == 11 }
        assertEquals(values.first().toFloat(), chart.data.getDataSetByIndex(0).getEntryForIndex(0).y)
        assertEquals(values.first(), record.findViewById<TextView>(R.id.value_tv).text.toString())

        // colour card
        val card = record.supportFragmentManager.fragments.filterIsInstance<OVCardFragment>().single()
        val image = card.requireView().findViewById<ImageView>(R.id.ov_card_iamge)
        // The card image loads asynchronously.
        TestServer.waitUntil { image.drawable != null }

        // notes: newest first, ten a page, the next page on loading more
        val notes = record.supportFragmentManager.fragments.filterIsInstance<PagerRecordNotesFragment>().single().requireView()
        val list = notes.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // Ten notes make up a page; loadMoreToLoading asks for the second one, which holds the
        // eleventh.
        TestServer.waitUntil { adapter.data.size == 10 }
        adapter.loadMoreModule.loadMoreToLoading()
        TestServer.waitUntil { adapter.data.size == 11 }
        layOut(list)
        // Newest first, so position 0 is the last upload.
        assertEquals(values.last(), list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.lh_tv).text.toString())

        // A long click opens a confirm dialog, and its sure_tv confirms the delete.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.alvorio.lib_base.R.id.sure_tv).performClick()
        TestServer.waitUntil { adapter.data.size == 10 }
        // The server has dropped the newest reading; the ten left come back newest first.
        assertEquals(values.dropLast(1).reversed().take(10), paperValues())
    }

    @Test
    fun recordPagesThatFailAreAskedForAgainAndARefusedDeleteKeepsItsRow() {
        (1..11).forEach { detect(it * 3) }
        // Kept so that it can be restored after the failing calls.
        val token = Globe.usertoken
        val record = TestServer.screen(PaperRecordActivity::class.java, Intent(app, PaperRecordActivity::class.java).putExtra("position", 2))
            .setup().visible().get() as FragmentActivity
        val chart = record.findViewById<LineChart>(R.id.line_chart)
        TestServer.waitUntil { chart.data != null }
        val drag = { chart.onChartGestureListener.onChartGestureEnd(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0), ChartTouchListener.ChartGesture.DRAG) }

        // the chart's older page fails (an unknown token is answered with HTTP 401); the next drag,
        // five seconds on, asks for it again
        Globe.usertoken = "gone"
        chart.moveViewToX(0f)
        idleFor(Duration.ofMillis(100))
        drag()
        // Lets the refused request finish before the token is restored, so its failure comes from
        // the bad token.
        TestServer.settle()
        Globe.usertoken = token
        // A real sleep rather than idleFor, so the five seconds named above pass in wall-clock
        // time before the next drag.
        Thread.sleep(5100)
        drag()
        TestServer.waitUntil { chart.data.getDataSetByIndex(0).entryCount == 11 }

        // a page of notes the server refuses fails the footer, and the same page loads on retry
        val notes = record.supportFragmentManager.fragments.filterIsInstance<PagerRecordNotesFragment>().single().requireView()
        val list = notes.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        TestServer.waitUntil { adapter.data.size == 10 }
        // An empty token makes the next page of notes fail.
        Globe.usertoken = ""
        adapter.loadMoreModule.loadMoreToLoading()
        // The footer ends in Fail and the rows stay at ten.
        TestServer.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        Globe.usertoken = token
        // The retry with the token restored loads the same second page: eleven rows, not twelve.
        adapter.loadMoreModule.loadMoreToLoading()
        TestServer.waitUntil { adapter.data.size == 11 }

        // a delete the server refuses (the test was deleted elsewhere) keeps the row
        val newest = (adapter.data[0] as PageRecordNotes.DataBean.ItemlistBean).ovulate_log_id
        // Deleting it on the server first makes the screen's own delete be refused.
        periodCall(HttpUrlConstance.getComptleUrl("ovulate/deletelog"), "ovulate_log_id" to "$newest")
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.alvorio.lib_base.R.id.sure_tv).performClick()
        TestServer.settle()
        // Still eleven: the refused delete kept its row.
        assertEquals(11, adapter.data.size)
    }

    @Test
    fun notesOfNoTestShowTheEmptyView() {
        // No reading is uploaded in this test, so the notes list ends on the empty status.
        val record = TestServer.screen(PaperRecordActivity::class.java).setup().get() as FragmentActivity
        val notes = record.supportFragmentManager.fragments.filterIsInstance<PagerRecordNotesFragment>().single().requireView()
        TestServer.waitUntil { status(notes) == MultipleStatusView.STATUS_EMPTY }
    }

    @Test
    fun countdownShowsTheTimeResetsAndScansNow() {
        val countdown = TestServer.screen(ScanCountdownActivity::class.java).setup().get()
        // Opening the screen starts CountDownService; Robolectric only records the start, so the
        // test builds the service with that intent and delivers the start command itself.
        val started = shadowOf(app).nextStartedService
        assertEquals(CountDownService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(CountDownService::class.java, started).create().startCommand(0, 1)
        // Three seconds of looper time.
        idleFor(Duration.ofSeconds(3))
        val time = countdown.findViewById<TextView>(R.id.time_tv)
        val afterThree = time.text.toString().toInt()
        // A range instead of an exact value, so ticks landing on either side of a boundary do not
        // matter.
        assertTrue(afterThree in 590..597)

        countdown.findViewById<View>(R.id.reset_tv).performClick()
        val reset = shadowOf(app).nextStartedService
        // The reset click sends the service an intent carrying reset set to true.
        assertTrue(reset.getBooleanExtra("reset", false))
        // Delivered to the same service with start id 2.
        service.withIntent(reset).startCommand(0, 2)
        idleFor(Duration.ofSeconds(1))
        // One second after the reset the number is above the earlier reading and at most 599.
        assertTrue(time.text.toString().toInt() in afterThree + 1..599)

        // Scanning now stops the service, starts the scan screen and finishes the countdown.
        countdown.findViewById<View>(R.id.scan_now_tv).performClick()
        assertEquals(CountDownService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertEquals(ScanPagerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(countdown.isFinishing)
    }

    @Test
    fun countdownEndOpensTheScanOnTheCountdownScreenAndTheTipElsewhere() {
        val screen = TestServer.screen(ScanCountdownActivity::class.java).setup()
        // Built without the screen's intent; ten minutes of looper time run the countdown to its
        // end.
        Robolectric.buildService(CountDownService::class.java).create()
        idleFor(Duration.ofMinutes(10))
        // With the countdown screen alive, the end opens the scan and finishes that screen.
        assertEquals(ScanPagerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(screen.get().isFinishing)
        // Destroying the screen means the second run finds no countdown screen.
        screen.pause().stop().destroy()

        // the countdown screen gone: the service itself brings up the tip
        Robolectric.buildService(CountDownService::class.java).create()
        idleFor(Duration.ofMinutes(10))
        assertEquals(ScanTipActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun scanAnalysesACameraFrameSavesTheTestAndOpensTheRecord() {
        val scan = TestServer.screen(ScanPagerActivity::class.java).setup().get()
        // Gives the scan screen 150 ms of looper time before waiting for a started activity.
        idleFor(Duration.ofMillis(150))
        TestServer.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PaperRecordActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // an even grey frame: control and test line alike score 40 of 80
        assertEquals(listOf("40"), paperValues())
        assertTrue(scan.isFinishing)
    }

    @Test
    fun aScanThatCantBeSentSaysSoAndLeaves() {
        // With no active network the reading cannot be sent, so the scan shows a toast, finishes
        // and starts nothing.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val scan = TestServer.screen(ScanPagerActivity::class.java).setup().get()
        idleFor(Duration.ofMillis(150))
        TestServer.waitUntil { scan.isFinishing }
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun scanTipScansOrCloses() {
        val tip = TestServer.screen(ScanTipActivity::class.java).setup().get()
        // Confirming the tip starts the scan and finishes the tip; the close icon below only
        // finishes it.
        tip.findViewById<View>(R.id.sure_tv).performClick()
        assertEquals(ScanPagerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(tip.isFinishing)
        val closed = TestServer.screen(ScanTipActivity::class.java).setup().get()
        closed.findViewById<View>(R.id.close_iv).performClick()
        assertTrue(closed.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun reportListIsEmptyAtFirstThenPagesAndOpensADetail() {
        val screen = TestServer.screen(ReportActivity::class.java).setup().get()
        val root = screen.window.decorView
        // No report has been uploaded yet, so the list shows the empty status.
        TestServer.waitUntil { status(root) == MultipleStatusView.STATUS_EMPTY }
        root.findViewById<View>(R.id.add_tv).performClick()
        // The add screen is started for a result.
        val add = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ReportAddActivity::class.java.name, add.intent.component?.className)

        (1..11).forEach { report("第${it}份报告，请医生帮忙看看") }
        // A RESULT_OK from the add screen makes the list load again, this time finding the eleven
        // reports uploaded just before.
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, Intent())
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        TestServer.waitUntil { adapter.data.size == 10 }
        // Ten reports to a page; the second page holds the eleventh.
        adapter.loadMoreModule.loadMoreToLoading()
        TestServer.waitUntil { adapter.data.size == 11 }
        layOut(list)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Every upload sends test_id "1", and the row shows 促卵泡生成素(FSH) as its title, with no
        // reply yet.
        assertEquals("促卵泡生成素(FSH)" to "未回复", first.findViewById<TextView>(R.id.title_tv).text.toString() to
            first.findViewById<TextView>(R.id.status_tv).text.toString())
        first.performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(ReportDetailActivity::class.java.name, detail.component?.className)
        // The first row is the newest report, so its id is what the detail screen receives.
        assertEquals(newestReport(), detail.getStringExtra("id"))
    }

    @Test
    fun reportDetailShowsTheReportOrTheErrorView() {
        report("月经推迟十天，想看看激素六项")
        val id = newestReport()
        val detail = TestServer.screen(ReportDetailActivity::class.java,
            Intent(app, ReportDetailActivity::class.java).putExtra("id", id)).setup().get()
        // Waits until the content status, after the report has loaded.
        TestServer.waitUntil { status(detail.window.decorView) == MultipleStatusView.STATUS_CONTENT }
        assertEquals("月经推迟十天，想看看激素六项", detail.findViewById<TextView>(R.id.des_tv).text.toString())
        assertEquals("未回复", detail.findViewById<TextView>(R.id.status_tv).text.toString())
        // With no reply yet, the result text is hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.result_des_tv).visibility)
        val items = detail.findViewById<RecyclerView>(R.id.recycler_view)
        layOut(items)
        assertEquals("促卵泡生成素(FSH)", items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name_tv).text.toString())

        val missing = TestServer.screen(ReportDetailActivity::class.java,
            Intent(app, ReportDetailActivity::class.java).putExtra("id", "0")).setup().get()
        // Id "0" matches no report, so the screen ends on the error status.
        TestServer.waitUntil { status(missing.window.decorView) == MultipleStatusView.STATUS_ERROR }
    }
}
