/*
 * Drives the course screens under Robolectric against a test server that is started, and logged
 * into, before every test. It covers the home tab's course list, the user's own courses, the four
 * order tabs with a cancel, a cancel the server refuses, and the order detail's copy and payment
 * paths. Each test waits with TestServer.waitUntil until the screen's asynchronous load has filled
 * the adapter, then reads the adapter's data. It checks what the server stored by calling the
 * course Api directly with runBlocking.
 */
package com.evvara.yola.module_course

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evvara.yola.lib_common.api.ApiCommon
import com.alvorio.lib_base.view.TipDialog
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.evvara.yola.TestServer
import com.evvara.yola.module_course.api.Api
import com.evvara.yola.module_course.ui.activity.CourseOrderActivity
import com.evvara.yola.module_course.ui.activity.CourseOrderDetailActivity
import com.evvara.yola.module_course.ui.activity.MineCourseActivity
import com.evvara.yola.module_course.ui.adapter.CourseAdapter
import com.evvara.yola.module_course.ui.adapter.CourseOrderAdapter
import com.evvara.yola.module_course.ui.fragment.CourseHomeFragment
import com.evvara.yola.module_course.ui.fragment.CourseOrderFragment
import com.evvara.yola.ui.activity.MainActivity
import com.evvara.yola.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CourseTest {

    /**
     * Runs after every test, so screens opened through TestServer.screen are closed before the
     * next test starts.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * The Robolectric application, used to build intents and bare views and to reach the clipboard
     * service.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        TestServer.login()
    }

    /**
     * Reads page 1 of the order list straight from the API, without any screen. The cancel test
     * passes a null status and still finds its cancelled order among the results.
     */
    private fun orders(status: Int?) = runBlocking { Api.service.getCourseOrderList(status, 1) }.data.itemlist

    /**
     * Walks the fragment tree depth first, listing each fragment before its children, so a
     * fragment nested in another fragment's child manager is found as well as one added directly
     * to the activity.
     */
    private fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    @Test
    fun theHomeTabShowsTheRecommendedCourses() {
        // The home tab holds the courses for a user who is pregnant.
        ApiCommon.service.setUserPregnant("2", "2024-03-01").execute()
        // The activity is created only after the pregnancy status call has returned, so its first
        // load already sees that status.
        val main = TestServer.screen(MainActivity::class.java).setup().get()
        var course: CourseHomeFragment? = null
        // The lookup is repeated inside the wait because the fragment, and then its list, can
        // appear only on a later pass. The lambda leaves the last fragment it found in course,
        // which the lines after the wait reuse. The count of 3 matches the three titles asserted
        // below.
        TestServer.waitUntil {
            course = allFragments(main.supportFragmentManager).filterIsInstance<CourseHomeFragment>().firstOrNull()
            course != null && (course!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as CourseAdapter).data.size == 3
        }
        val adapter = course!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as CourseAdapter
        assertEquals(listOf("科学备孕21天", "读懂排卵试纸", "孕前检查全攻略"), adapter.data.map { it.course_title })
    }

    @Test
    fun myCoursesAreThoseOfFinishedOrders() {
        val mine = TestServer.screen(MineCourseActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for at least one row, but the equality below compares the whole list, so any extra
        // course would still fail the test.
        TestServer.waitUntil { list.adapter!!.itemCount >= 1 }
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        assertEquals(listOf("多囊调理课"), adapter.data.map { (it as com.evvara.yola.module_course.bean.MineCourseBean).course_title })
    }

    /**
     * Picks the order fragment by its "position" argument rather than by its place in the fragment
     * list, so the result does not depend on the order in which the pager added the fragments.
     */
    private fun tab(orders: CourseOrderActivity, index: Int): CourseOrderAdapter {
        val fragment = orders.supportFragmentManager.fragments.filterIsInstance<CourseOrderFragment>()
            .first { it.requireArguments().getInt("position") == index }
        return fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as CourseOrderAdapter
    }

    @Test
    fun ordersAreSplitIntoFourTabsAndACancelledOrderMovesToItsTab() {
        val orders = TestServer.screen(CourseOrderActivity::class.java).setup().get()
        assertEquals(4, orders.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        // Each tab reaches End only after it has loaded its last page, so the counts below are
        // never read from half-loaded lists.
        TestServer.waitUntil { (0..3).all { tab(orders, it).loadMoreModule.loadMoreStatus == LoadMoreStatus.End } }
        // Tab 0 holds all four orders, and tabs 1 to 3 split them by status: two with "0", one
        // with "4" and one with "9", and 2 + 1 + 1 = 4.
        assertEquals(4, tab(orders, 0).data.size)
        assertEquals(listOf("0", "0"), tab(orders, 1).data.map { it.order_status })
        assertEquals(listOf("4"), tab(orders, 2).data.map { it.order_status })
        assertEquals(listOf("9"), tab(orders, 3).data.map { it.order_status })

        // Keeps the unpaid tab's adapter and its first order number, so the same order can be
        // looked for in the cancelled tab later.
        val unpaid = tab(orders, 1)
        val number = unpaid.data[0].order_number
        orders.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        ShadowLooper.idleMainLooper()
        // Calls the row's child-click listener with a bare view that carries cancel_tv's id, as a
        // tap on row 0's cancel button would. The listener opens a TipDialog, and its sure button
        // confirms the cancel.
        unpaid.getOnItemChildClickListener()!!.onItemChildClick(unpaid, View(app).apply { id = R.id.cancel_tv }, 0)
        (ShadowDialog.getLatestDialog() as TipDialog).findViewById<TextView>(R.id.sure_tv).performClick()

        // Cancelling moves one order: the unpaid tab drops from 2 to 1 and the cancelled tab grows
        // from 1 to 2. Waiting on both counts shows that both tabs have reloaded.
        TestServer.waitUntil { tab(orders, 1).data.size == 1 && tab(orders, 3).data.size == 2 }
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast())
        assertTrue(tab(orders, 3).data.any { it.order_number == number })
        assertEquals("9", orders(null).first { it.order_number == number }.order_status)
    }

    @Test
    fun onlyAnUnpaidOrderCanBeCancelled() {
        // Takes the first order with status 4, which is not an unpaid order.
        val finished = orders(4)[0].order_number!!
        // Calls cancel directly on the API, skipping the screens. The server answers with status 1
        // and a message, and the order's status stays "4".
        val answer = runBlocking { Api.service.cancelCourseOrder(finished) }
        assertEquals(1, answer.status)
        assertEquals("只能取消待付款的订单", answer.message)
        assertEquals("4", orders(4)[0].order_status)
    }

    @Test
    fun theOrderDetailCopiesItsNumberAndAPaymentThatDoesNotCompleteLeavesItUnpaid() {
        // Takes an unpaid order whose pay type is "1", the type the payment steps below go
        // through.
        val order = orders(0).first { it.order_pay_type == "1" }
        val detail = TestServer.screen(CourseOrderDetailActivity::class.java,
            Intent(app, CourseOrderDetailActivity::class.java).putExtra("orderNumber", order.order_number)).setup().get()
        val number = detail.findViewById<TextView>(R.id.order_number_tv)
        TestServer.waitUntil { number.text.isNotEmpty() }
        assertEquals("待付款", detail.findViewById<TextView>(R.id.order_status_tv).text.toString())
        assertEquals("订单金额￥19.90", detail.findViewById<TextView>(R.id.order_amount_tv).text.toString())

        detail.findViewById<View>(R.id.copy_tv).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(order.order_number, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // WeChat Pay: the server gives the pay request, WeChat (not on this host) answers cancelled.
        val pay = detail.findViewById<View>(R.id.pay_tv)
        assertEquals(View.VISIBLE, pay.visibility)
        // The click asks the server for a pay request. Robolectric starts no real app, so the
        // entry activity is created here and handed a user-cancel response by hand.
        pay.performClick()
        ShadowLooper.idleMainLooper()
        val entry = TestServer.screen(WXPayEntryActivity::class.java).setup().get()
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        ShadowLooper.idleMainLooper()
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        // After the failed payment the detail screen stays open, and the server still reports the
        // order as "0".
        assertFalse(detail.isFinishing)
        assertEquals("0", runBlocking { Api.service.getCourseOrderDetail(order.order_number!!) }.data.order_status)
    }
}
