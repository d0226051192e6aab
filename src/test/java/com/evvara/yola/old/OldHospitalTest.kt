/*
 * Robolectric tests drive the hospital tab, the hospital and doctor searches, the hospital and
 * doctor detail screens and the IVF hospital list against TestServer, checking what reaches the
 * screen and which screen each tap starts. Before every test a login runs and the Hangzhou
 * hospitals are added to the server, and every test closes its screens afterwards. Loading is
 * asynchronous, so each step waits with waitFor and then reads adapters directly instead of the
 * drawn rows. The helpers unwrap header adapters, inflate rows on demand, fake pull gestures with
 * synthetic touch events and lay lists out so that their end is reached.
 */
package com.evvara.yola.old

import android.app.Activity
import android.content.Intent
import android.database.DataSetObserver
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.waitFor
import com.evvara.yola.activity.BuretteActivity
import com.evvara.yola.activity.DoctorInformationActivity
import com.evvara.yola.activity.FindDoctorsActivity
import com.evvara.yola.activity.FindHospitalActivity
import com.evvara.yola.activity.HospitalFragment
import com.evvara.yola.activity.HospitalInformationActivity
import com.evvara.yola.activity.WebActivity
import com.evvara.yola.http.HttpUrlConstance
import com.evvara.yola.lq.oldLogin
import com.evvara.yola.module_hospital.api.Api
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import yola.stubserver.addHangzhouHospitals

@RunWith(RobolectricTestRunner::class)
class OldHospitalTest {

    /**
     * Runs after every test, so screens opened by one test are not seen by the next.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * The ids returned when the Hangzhou hospitals are added; the paging test expects them, in
     * this order, right after hospital "1".
     */
    private lateinit var hangzhou: List<String>

    @Before
    fun setUp() {
        oldLogin()
        // setUp runs before each test, so every test reads the ids added for its own run.
        hangzhou = TestServer.server.addHangzhouHospitals()
    }

    /** The rows of a list, without its header. */
    private fun rows(list: ListView): ListAdapter = (list.adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: list.adapter

    /**
     * Passing a null convertView makes the adapter inflate a fresh row, so any position can be
     * read, even one that is not on screen, and clicks on it run the adapter's own listeners.
     */
    private fun row(list: ListView, position: Int): View = rows(list).getView(position, null, list)

    /**
     * Reads the text of the given view id from every data row, header excluded, in adapter order;
     * an empty list gives an empty result.
     */
    private fun texts(list: ListView, id: Int) = (0 until rows(list).count).map { row(list, it).findViewById<TextView>(id).text.toString() }

    /** A finger drags the pull-to-refresh view by dy (down when positive) and lets go. */
    private fun pull(view: View, dy: Float) {
        // All three events share one down time, so they form a single gesture; x stays at 100 and
        // y starts at 300, so a dy of -200 moves the finger from 300 up to 100.
        val t = SystemClock.uptimeMillis()
        // The up event is sent at the moved position, so the finger is lifted where the drag
        // ended.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy).forEach { (action, y) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, 300f + y, 0))
        }
    }

    /** Shows the list's last row, so that it can be pulled up. */
    private fun toEnd(list: ListView) {
        // setSelection alone places no rows; the measure and layout that follow make the list
        // actually move to its last row before pull is called.
        list.setSelection(list.count - 1)
        // Exact sizes of 1000 by 3000 pixels, so the layout does not depend on the emulated
        // display.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
    }

    /** Opens a filter, turns its wheel to the item and confirms. */
    private fun choose(screen: Activity, layout: Int, wheel: Int, item: Int, confirm: Int) {
        screen.findViewById<View>(layout).performClick()
        // Set between opening and confirming, so the confirm click reads this index.
        screen.findViewById<WheelView>(wheel).currentItem = item
        screen.findViewById<View>(confirm).performClick()
    }

    /**
     * Robolectric hands out each recorded intent once, so successive calls return the started
     * screens in order, and null once none is left.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun hospitalTabPagesTheRecommendedHospitalsAndLeadsToTheSearches() {
        // HospitalFragment is hosted in a bare FragmentActivity, added to the content view with 2
        // as its newInstance argument.
        val host = TestServer.screen(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HospitalFragment.newInstance(2)).commitNow()
        // The outer pull-to-refresh view; the ListView inside it carries the platform list id.
        val refresh = host.findViewById<View>(R.id.hospital_listview)
        val list = host.findViewById<ListView>(android.R.id.list)
        val actions = host.findViewById<GridView>(R.id.hospital_action_gridview)
        // The ten hospitals of the first page and the two actions load separately, so the wait
        // covers both.
        waitFor { rows(list).count == 10 && actions.adapter.count == 2 }
        assertEquals(listOf("检查报告", "在线客服"), (0..1).map { actions.adapter.getView(it, null, actions).findViewById<TextView>(R.id.item_action_name).text.toString() })
        assertEquals("深圳市妇幼保健院", texts(list, R.id.item_hos_name).first())

        // Pulling up at the end loads the second page; one more pull finds the end of the list.
        toEnd(list)
        // A drag up by 200 at the end of the list asks for the next page.
        pull(refresh, -200f)
        waitFor { rows(list).count == 11 }
        // Eleven rows after the second page, so the second page adds a single row: hospital "1" is
        // followed by the ten Hangzhou ids in the order they were added.
        assertEquals(listOf("1") + hangzhou, (0 until 11).map { (rows(list).getItem(it) as com.evvara.yola.model.FindHospitalModel).hospital_id })
        // A pull that finds no more rows leaves the count at eleven, so waiting on the count could
        // not tell whether the answer came; the observer marks the adapter's change notice
        // instead.
        var answered = false
        rows(list).registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() { answered = true }
        })
        toEnd(list)
        pull(refresh, -200f)
        waitFor { answered }
        // Still eleven: the third request added nothing.
        assertEquals(11, rows(list).count)
        // Pulling down loads the first page again.
        list.setSelection(0)
        // With the first row selected and a shorter layout of 1500, the list is at its top before
        // the pull down.
        list.layout(0, 0, 1000, 1500)
        pull(refresh, 200f)
        // A refresh replaces the rows with the ten of the first page instead of adding to them.
        waitFor { rows(list).count == 10 }

        row(list, 0).findViewById<View>(R.id.item_hos_layout).performClick()
        // Row 0 is hospital "1", so its id is what the started screen receives.
        assertEquals("1", started(host).getStringExtra("hospitalId"))
        // Each entry point starts its own screen; started() takes the intents in order, so each
        // check reads the intent of the click just before it.
        host.findViewById<View>(R.id.find_hospital_layout).performClick()
        assertEquals(FindHospitalActivity::class.java.name, started(host).component!!.className)
        host.findViewById<View>(R.id.find_doctor_layout).performClick()
        assertEquals(FindDoctorsActivity::class.java.name, started(host).component!!.className)
        host.findViewById<View>(R.id.report_interpretation_layout).performClick()
        val web = started(host)
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The report page is opened with BASE_WEB_URL plus "report" under the extra "key", and its
        // title under "title".
        assertEquals(HttpUrlConstance.BASE_WEB_URL + "report", web.getStringExtra("key"))
        assertEquals("报告解读", web.getStringExtra("title"))
    }

    @Test
    fun findHospitalFiltersByAreaLevelAndLabelFromTheFirstPage() {
        val screen = TestServer.screen(FindHospitalActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(android.R.id.list)
        // The unfiltered first page.
        waitFor { rows(list).count == 10 }

        // 广东省 深圳市: 12 hospitals in two pages.
        screen.findViewById<View>(R.id.address_layout).performClick()
        // These are wheel indexes; the address_tv check below ties index 2 and 1 to the city
        // shown.
        screen.findViewById<WheelView>(R.id.id_province).currentItem = 2
        screen.findViewById<WheelView>(R.id.id_city).currentItem = 1
        screen.findViewById<View>(R.id.confirm_address).performClick()
        assertEquals("深圳市", screen.findViewById<TextView>(R.id.address_tv).text.toString())
        // Waiting on the addresses as well as the count, so the old unfiltered page of ten rows
        // cannot pass the wait.
        waitFor { rows(list).count == 10 && texts(list, R.id.item_hos_address).all { it.startsWith("深圳市") } }
        toEnd(list)
        pull(screen.findViewById(R.id.find_hospital_listview), -200f)
        // Twelve rows: the filtered second page adds two.
        waitFor { rows(list).count == 12 }

        // A level starts again at page 1 with the filter.
        choose(screen, R.id.level_layout, R.id.wheelview_hospital, 3, R.id.confirm_hospital)
        assertEquals("二级甲等", screen.findViewById<TextView>(R.id.level_tv).text.toString())
        waitFor { rows(list).count == 2 }
        assertEquals(listOf("深圳市罗湖区妇幼保健院", "深圳市龙华区妇幼保健院"), texts(list, R.id.item_hos_name))

        // Each choice asks again from page 1; "不限" sends no filter.
        val empty = screen.findViewById<View>(R.id.emptyView)
        // Index 2 on the burette wheel, together with the city and level in force, matches
        // nothing, so the empty view shows.
        choose(screen, R.id.burette_layout, R.id.wheelview_burette, 2, R.id.confirm_burette)
        waitFor { empty.visibility == View.VISIBLE }
        choose(screen, R.id.level_layout, R.id.wheelview_hospital, 1, R.id.confirm_hospital)
        // Level index 1 with the same burette choice gives three rows, and the empty view is
        // hidden again.
        waitFor { rows(list).count == 3 }
        assertEquals(View.GONE, empty.visibility)
        assertEquals(listOf("深圳市妇幼保健院", "北京大学深圳医院", "香港大学深圳医院"), texts(list, R.id.item_hos_name))
        // Index 0 is the "不限" entry, so the burette filter is dropped: six rows for the city and
        // level 1.
        choose(screen, R.id.burette_layout, R.id.wheelview_burette, 0, R.id.confirm_burette)
        waitFor { rows(list).count == 6 }
        choose(screen, R.id.level_layout, R.id.wheelview_hospital, 0, R.id.confirm_hospital)
        // With the level cleared as well, only the city remains and the first page is ten rows
        // again.
        waitFor { rows(list).count == 10 }

        row(list, 1).findViewById<View>(R.id.item_hos_layout).performClick()
        val next = started(screen)
        assertEquals(HospitalInformationActivity::class.java.name, next.component!!.className)
        // Once the filters are cleared, row 1 holds hospital "2".
        assertEquals("2", next.getStringExtra("hospitalId"))
    }

    @Test
    fun findDoctorsListsTheDoctorsOfTheHospitalPickedInTheCity() {
        val screen = TestServer.screen(FindDoctorsActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(android.R.id.list)
        // Only a lower bound on the unfiltered first load.
        waitFor { rows(list).count >= 5 }

        // The wheels start on 浙江省 杭州市; 上海市 has no hospital, and confirming picks nothing.
        val hospitals = screen.findViewById<WheelView>(R.id.id_hospital)
        // The hospital wheel fills asynchronously for the starting city; its adapter can be null
        // until then, hence the safe call.
        waitFor { hospitals.adapter?.itemsCount == 10 }
        screen.findViewById<View>(R.id.address_layout).performClick()
        screen.findViewById<WheelView>(R.id.id_province).currentItem = 1
        // Province index 1 has no hospital, so the hospital wheel empties.
        waitFor { hospitals.adapter.itemsCount == 0 }
        screen.findViewById<View>(R.id.confirm_address).performClick()
        // With no hospital to pick, confirming leaves the picker open.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.address_select).visibility)
        screen.findViewById<WheelView>(R.id.id_province).currentItem = 2
        // Province index 2 lists two hospitals.
        waitFor { hospitals.adapter?.itemsCount == 2 }
        assertEquals(listOf("广东省妇幼保健院", "广州医科大学附属第三医院"), (0..1).map { hospitals.adapter.getItem(it) })
        // The first hospital is picked by default, so confirming names it in address_tv, hides the
        // picker and filters the list down to that hospital's one doctor.
        screen.findViewById<View>(R.id.confirm_address).performClick()
        assertEquals("广东省妇幼保健院", screen.findViewById<TextView>(R.id.address_tv).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.address_select).visibility)
        waitFor { rows(list).count == 1 }
        assertEquals(listOf("张敏"), texts(list, R.id.item_doc_name))

        row(list, 0).findViewById<View>(R.id.item_doctor_layout).performClick()
        val next = started(screen)
        assertEquals(DoctorInformationActivity::class.java.name, next.component!!.className)
        // The doctor's id, taken from the row that was clicked.
        assertEquals("4", next.getStringExtra("doctorId"))
    }

    @Test
    fun hospitalInformationShowsItsDetailsLabelsAndDoctors() {
        // The hospitalId extra selects the hospital the screen loads.
        val screen = TestServer.screen(HospitalInformationActivity::class.java,
            Intent().putExtra("hospitalId", "1")).setup().get()
        val doctors = screen.findViewById<GridView>(R.id.hospital_doctors_gridview)
        // Only the doctor grid is waited for; the details below are checked straight afterwards.
        waitFor { doctors.adapter.count == 2 }
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("深圳市妇幼保健院", "三级甲等", "深圳市福田区示例路1号", "0755-88000001"),
            listOf(text(R.id.hos_name_tv), text(R.id.hos_level_tv), text(R.id.hos_address_tv), text(R.id.hos_phone_tv)))
        // Only the start of the introduction is checked.
        assertTrue(text(R.id.hospital_introduction_tv).startsWith("深圳市妇幼保健院是一所"))
        val labels = screen.findViewById<GridView>(R.id.gridview)
        assertEquals(listOf("生殖中心", "试管婴儿", "孕前检查"), (0 until labels.adapter.count).map { labels.adapter.getItem(it) })

        // Position 1 is inflated directly; a click on its item view starts that doctor's screen.
        val doctor = doctors.adapter.getView(1, null, doctors)
        assertEquals("陈静", doctor.findViewById<TextView>(R.id.item_doc_name).text.toString())
        doctor.findViewById<View>(R.id.hospital_doctor_item).performClick()
        val next = started(screen)
        assertEquals(DoctorInformationActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("doctorId"))
    }

    @Test
    fun doctorInformationShowsTheDoctorAndOpensTheReportPage() {
        val screen = TestServer.screen(DoctorInformationActivity::class.java,
            Intent().putExtra("doctorId", "1")).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // The fields load asynchronously, so the wait is on the name.
        waitFor { text(R.id.doc_name_tv) == "王丽" }
        assertEquals(listOf("主任医师", "深圳市妇幼保健院", "不孕不育、多囊卵巢综合征", "王丽，主任医师，擅长不孕不育、多囊卵巢综合征。"),
            listOf(R.id.position_tv, R.id.department_tv, R.id.good_technology_tv, R.id.doctor_profile_tv).map { text(it) })

        screen.findViewById<View>(R.id.report_interpretation_layout).performClick()
        val web = started(screen)
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // Unlike the hospital tab, this screen builds the report link from the server's base url
        // with site/goto?redirect=report.
        assertEquals(TestServer.server.baseUrl() + "site/goto?redirect=report", web.getStringExtra("key"))
        assertEquals("报告解读", web.getStringExtra("title"))

        // A doctor without a description.
        val other = TestServer.screen(DoctorInformationActivity::class.java,
            Intent().putExtra("doctorId", "901")).setup().get()
        waitFor { other.findViewById<TextView>(R.id.doc_name_tv).text.toString() == "赵青" }
        // Doctor 901 has no description, so the screen falls back to "暂无介绍".
        assertEquals("暂无介绍", other.findViewById<TextView>(R.id.doctor_profile_tv).text.toString())
    }

    @Test
    fun buretteListsIvfHospitalsWithFeeRateAndReservations() {
        // Hospital 902 is booked through the API before the screen opens, blocking until the call
        // returns, so its row shows one reservation.
        runBlocking { Api.service.reserveHospital("902", "李女士", "13900001111") }
        val screen = TestServer.screen(BuretteActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(android.R.id.list)
        val actions = screen.findViewById<GridView>(R.id.hospital_action_gridview)
        // This screen has a single action.
        waitFor { rows(list).count == 10 && actions.adapter.count == 1 }
        assertEquals("在线客服", actions.adapter.getView(0, null, actions).findViewById<TextView>(R.id.item_action_name).text.toString())
        // containsAll, since the test does not fix the order of the rows.
        assertTrue(texts(list, R.id.item_hos_name).containsAll(listOf("深圳市妇幼保健院", "杭州生殖医院902")))
        // The first row with that name; first throws if no row matches.
        val row = (0 until rows(list).count).map { row(list, it) }.first { it.findViewById<TextView>(R.id.item_hos_name).text == "杭州生殖医院902" }
        // Fee range, success rate and reservation count, in that order.
        assertEquals(listOf("3-5万", "48%", "1"), listOf(R.id.item_hos_content, R.id.success_rate_tv, R.id.order_tv).map { row.findViewById<TextView>(it).text.toString() })

        val toggle = screen.findViewById<ImageView>(R.id.domestic_foreign_iv)
        // Each tap switches between domestic and foreign, shows a toast and swaps the icon, so two
        // taps end where they began.
        toggle.performClick()
        assertEquals("国外", ShadowToast.getTextOfLatestToast())
        assertEquals(R.mipmap.ic_foreign, shadowOf(toggle.drawable).createdFromResId)
        toggle.performClick()
        assertEquals("国内", ShadowToast.getTextOfLatestToast())
        assertEquals(R.mipmap.ic_domestic, shadowOf(toggle.drawable).createdFromResId)

        row.findViewById<View>(R.id.item_hospital).performClick()
        val web = started(screen)
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // A row click opens WEB_HOSPITAL_DETAIL with the hospital id appended.
        assertEquals(HttpUrlConstance.WEB_HOSPITAL_DETAIL + "902", web.getStringExtra("key"))
    }
}
