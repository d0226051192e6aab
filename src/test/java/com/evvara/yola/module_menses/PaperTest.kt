/*
 * Tests the test-strip flow under Robolectric: the countdown screen and its CountDownService, the
 * camera scan that uploads a reading, and the record screen with its chart, colour card and
 * history. setUp resets the stub's paper data, logs in and grants the camera and notification
 * permissions. detect posts readings straight through the Api so that the record screens have data
 * to show. idleFor advances the main looper's clock, which is what drives the countdown ticks and
 * the frame-based layouts. Robolectric does not run started services on its own, so the tests
 * build CountDownService by hand from the intent the screen started.
 */
package com.evvara.yola.module_menses

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.util.Base64Utils
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.TestServer
import com.evvara.yola.waitFor
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.scan.PaperScanActivity2
import com.evvara.yola.module_menses.ui.activity.MensesCalendarActivity
import com.evvara.yola.module_menses.ui.activity.PaperRecordActivity
import com.evvara.yola.module_menses.ui.activity.PaperScanCountdownActivity
import com.evvara.yola.module_menses.ui.adapter.PaperHistoryAdapter
import com.evvara.yola.module_menses.ui.fragment.PaperRecordCardFragment
import com.evvara.yola.module_menses.ui.fragment.PaperRecordChartFragment
import com.evvara.yola.module_menses.ui.service.CountDownService
import com.evvara.yola.ui.activity.MainActivity
import com.github.mikephil.charting.charts.LineChart
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yola.stubserver.paperTests
import yola.stubserver.resetPaper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaperTest {
    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        TestServer.server.resetPaper()
        TestServer.login()
        // Granted up front so that the scan screen and the countdown notifications run without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Uploads a strip reading (control line, test line) as the scan screen does. */
    private fun detect(control: Double, test: Double) {
        // Sends the same fields the scan screen sends: Base64Utils.type followed by the encoded
        // bytes as the image, the strip type, the scan time, and a JSON list whose value holds
        // "control, test". execute() makes the call synchronous.
        val body = Api.service.paperAnalyze(
            mapOf(
                "image" to Base64Utils.type + Base64Utils.encode(byteArrayOf(1, 2, 3)),
                "papertype" to "0", "isnegative" to "0", "scan_time" to "10",
                "data" to """[{"id":0,"value":"$control, $test"}]"""
            )
        ).execute().body()!!
        // Status 0 means the server accepted the reading; the refused case further down answers 1
        // and stores nothing.
        assertEquals(0, body.status)
    }

    /**
     * Runs everything posted to the main looper within the given duration and advances the clock;
     * the countdown ticks and the list frames happen through this.
     */
    private fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun mainScanButtonShowsTheCountdownWithItsTutorialResetAndScanNow() {
        val main = TestServer.screen(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.scan_view).performClick()
        val next = TestServer.started()
        assertEquals(PaperScanCountdownActivity::class.java.name, next.component?.className)

        val countdown = TestServer.screen(PaperScanCountdownActivity::class.java, next).setup().get()
        val web = countdown.findViewById<WebView>(R.id.web_view)
        // The WebView wraps a platform WebView, and that view's shadow reports the last URL
        // loaded, here the bundled tutorial asset.
        assertEquals("file:///android_asset/scan_tutorial.html", shadowOf(web.view as android.webkit.WebView).lastLoadedUrl)
        val started = shadowOf(app).nextStartedService
        assertEquals(CountDownService::class.java.name, started.component?.className)
        // The service the screen requested is created here and given its first start command, with
        // startId 1.
        val service = Robolectric.buildService(CountDownService::class.java, started).create().startCommand(0, 1)
        idleFor(Duration.ofSeconds(3))
        val time = countdown.findViewById<TextView>(R.id.time_tv)
        val afterThree = time.text.toString().toInt()
        // Three seconds after starting at 600 the count is 597; the lower bound of 590 leaves room
        // for tick timing.
        assertTrue(afterThree in 590..597)

        countdown.findViewById<View>(R.id.reset_tv).performClick()
        val reset = shadowOf(app).nextStartedService
        // Reset arrives as a new start of the same service with the reset extra set to true.
        assertTrue(reset.getBooleanExtra("reset", false))
        service.withIntent(reset).startCommand(0, 2)
        idleFor(Duration.ofSeconds(1))
        // Reset restarts the count from the full time, so one second later the value is above the
        // earlier reading and below 600.
        assertTrue(time.text.toString().toInt() in afterThree + 1..599)

        countdown.findViewById<View>(R.id.scan_now_tv).performClick()
        assertEquals(CountDownService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertEquals(PaperScanActivity2::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // A single click on scan now stops the service, opens the scan screen and closes the
        // countdown.
        assertTrue(countdown.isFinishing)
    }

    @Test
    fun countdownReachingItsEndBroadcastsNotifiesAndOpensTheScan() {
        val countdown = TestServer.screen(PaperScanCountdownActivity::class.java).setup().get()
        // Created with no intent; the countdown notification is already posted once the service
        // has been created.
        val service = Robolectric.buildService(CountDownService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Starts at the full ten minutes; the first tick may already have come.
        assertTrue(shadowOf(notifications.getNotification(CountDownService.NOTIFY_ID1)).contentText in setOf("600s", "599s"))

        // Ten minutes of looper time run every tick down to zero.
        idleFor(Duration.ofMinutes(10))
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "countdown_end" })
        // The running notification is removed and replaced by the second one.
        assertNull(notifications.getNotification(CountDownService.NOTIFY_ID1))
        val end = notifications.getNotification(CountDownService.NOTIFY_ID2)
        assertEquals("排卵试纸反应时间已到,点击开始扫描吧", end.extras.getString("android.text"))
        assertEquals(PaperScanActivity2::class.java.name, shadowOf(end.contentIntent).savedIntent.component?.className)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The countdown screen reacts to the end by opening the scan screen and finishing.
        assertEquals(PaperScanActivity2::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(countdown.isFinishing)
    }

    @Test
    fun scanReadsTheStripFromCameraFramesUploadsItAndOpensTheRecord() {
        val scan = TestServer.screen(PaperScanActivity2::class.java).setup().get()
        // Gives the camera frames time to arrive and be analysed before the test polls for the
        // next screen.
        idleFor(Duration.ofMillis(150))
        TestServer.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val record = shadowOf(app).nextStartedActivity
        assertEquals(PaperRecordActivity::class.java.name, record.component?.className)
        // The scan opens the record screen on position 0.
        assertEquals(0, record.getIntExtra("position", -1))
        // an even grey frame: control and test line alike score 40 of 80
        assertEquals(listOf("40"), TestServer.server.paperTests().map { it.second })
        assertTrue(scan.isFinishing)
    }

    @Test
    fun calendarPaperRowOpensTheRecordsWithChartColourCardAndHistory() {
        // Two readings against a control line of 50, first 10 and then 30, stored oldest first.
        detect(50.0, 10.0)
        detect(50.0, 30.0)
        val calendar = TestServer.screen(MensesCalendarActivity::class.java).setup().get()
        calendar.findViewById<View>(R.id.pager_layout).performClick()
        val next = TestServer.started()
        assertEquals(PaperRecordActivity::class.java.name, next.component?.className)
        val record = TestServer.screen(PaperRecordActivity::class.java, next).setup().visible().get()
        // Opened from the calendar row, the record screen starts on page 2 of its pager.
        assertEquals(2, record.findViewById<ViewPager>(R.id.view_pager).currentItem)

        // chart: the values oldest to newest, the newest in the detail panel
        val chart = record.findViewById<LineChart>(R.id.line_chart)
        TestServer.waitUntil { chart.data != null }
        // 8 and 24 are 40 times 10/50 and 40 times 30/50, the same scale that gives 40 for two
        // equal lines.
        assertEquals(listOf(8f, 24f), (0 until 2).map { chart.data.getDataSetByIndex(0).getEntryForIndex(it).y })
        assertEquals("24", record.findViewById<TextView>(R.id.value_tv).text.toString())
        // The newest reading, 24, carries the positive tag; the older reading, 8, is checked for
        // the negative tag below.
        assertEquals("阳性", record.findViewById<TextView>(R.id.des_tag_tv).text.toString())
        TestServer.waitUntil { record.findViewById<View>(R.id.ad_container).visibility == View.VISIBLE }

        // colour card
        val card = record.supportFragmentManager.fragments.filterIsInstance<PaperRecordCardFragment>().single()
        // The card fragment fills its bean asynchronously, and cardUrl then points at the stub's
        // paper_card.png.
        TestServer.waitUntil { card.mViewModel.bean.value != null }
        assertTrue(card.mViewModel.bean.value!!.cardUrl.endsWith("files/paper_card.png"))

        // history: newest first
        val list = record.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { idleFor(Duration.ofMillis(20)); list.childCount >= 2 } // lists are laid out on frames
        // Newest first: row 0 holds the 24 and row 1 the older 8.
        assertEquals("24", list.getChildAt(0).findViewById<TextView>(R.id.lh_tv).text.toString())
        assertEquals("阴性", list.getChildAt(1).findViewById<TextView>(R.id.des_tag_tv).text.toString())
    }

    @Test
    fun aRecordScreenOpenedEmptyDrawsTheChartWhenAPullBringsATest() {
        // Opened on page 2 before any test exists.
        ARouter.getInstance().build("/menses/activity/paper/record").withInt("position", 2).navigation()
        val record = TestServer.screen(PaperRecordActivity::class.java, TestServer.started()).setup().visible().get()
        val chartPart = record.supportFragmentManager.fragments.filterIsInstance<PaperRecordChartFragment>().single()
        // The chart part first settles on its empty status.
        TestServer.waitUntil { chartPart.mViewModel.statusViewGlobal.get() is MultipleStatusView.Status.StatusEmpty }
        detect(50.0, 30.0)
        val refresh = chartPart.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // autoRefresh starts the pull the way a drag would, so the chart has to load the test
        // added just above.
        refresh.autoRefresh()
        val chart = record.findViewById<LineChart>(R.id.line_chart)
        // Keeps polling until the chart has data and the refresh has ended.
        waitFor { chart.data != null && !refresh.isRefreshing }
        assertEquals("24", record.findViewById<TextView>(R.id.value_tv).text.toString())
    }

    @Test
    fun deletingAHistoryRowRemovesTheTestFromServerListAndChart() {
        detect(50.0, 10.0)
        // Readings of 10 and 60 against a control of 50; the newer one is the row deleted below.
        detect(50.0, 60.0)
        val intent = ARouter.getInstance().build("/menses/activity/paper/record").withInt("position", 2)
        intent.navigation()
        val record = TestServer.screen(PaperRecordActivity::class.java, TestServer.started()).setup().visible().get()
        val list = record.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { idleFor(Duration.ofMillis(20)); list.childCount >= 2 } // lists are laid out on frames
        // The server's last test is the newest one, and its first element identifies it after the
        // delete.
        val newest = TestServer.server.paperTests().last()

        list.getChildAt(0).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.alvorio.lib_base.R.id.sure_tv).performClick()
        TestServer.waitUntil { (list.adapter as PaperHistoryAdapter).data.size == 1 }
        // No stored test keeps that identifier.
        assertTrue(TestServer.server.paperTests().none { it.first == newest.first })
        val chart = record.findViewById<LineChart>(R.id.line_chart)
        TestServer.waitUntil { chart.data.getDataSetByIndex(0).entryCount == 1 }
        // The remaining entry is 8, which is 40 times 10/50 from the older reading.
        assertEquals(8f, chart.data.getDataSetByIndex(0).getEntryForIndex(0).y)
    }

    @Test
    fun aStripWithoutTestLineScoresNegativeAndAMissingOneIsRefused() {
        detect(50.0, 0.0)
        // A test line of 0 scores 0.
        assertEquals(listOf("0"), TestServer.server.paperTests().map { it.second })
        // No control line (0.0) and none of the optional fields: the server answers with status 1
        // and stores nothing.
        val refused = Api.service.paperAnalyze(
            mapOf("image" to Base64Utils.type, "data" to """[{"id":0,"value":"0.0, 3.0"}]""")
        ).execute().body()!!
        assertEquals(1, refused.status)
        assertEquals("未识别到对照线", refused.message)
        // Still only the one reading detected at the start of this test.
        assertEquals(1, TestServer.server.paperTests().size)
    }
}
