/*
 * Exercises the hospital screens against a test server that is started before each test, with no
 * login. It covers the list tab (its recommended hospital, paging, and a reload after a city is
 * picked), a hospital's detail with its doctors, and the reservation form's checks. The list tab
 * is built from its ARouter route and hosted in a plain activity. Screens that ARouter starts are
 * read through TestServer.started, while the city picker, started by the fragment's own activity,
 * is read from that activity's shadow.
 */
package com.evvara.yola.module_hospital

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.evvara.yola.TestServer
import com.evvara.yola.lib_common.city_picker.CityPickerActivity
import com.evvara.yola.module_hospital.ui.activity.HospitalDetailActivity
import com.evvara.yola.module_hospital.ui.activity.HospitalReserveActivity
import com.evvara.yola.module_hospital.ui.adapter.HospitalAdapter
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HospitalTest {

    /**
     * Closes the screens each test opened, so none carry over into the next test.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
    }

    /** The hospital tab's fragment, reached by its route, in a plain host activity. */
    private fun hospitalTab(): Fragment {
        // With ARouter, navigating to a fragment route returns the fragment instance rather than
        // starting a screen, so the same route table as in the app is used. commitNow attaches the
        // fragment synchronously, so requireView works as soon as this function returns.
        val fragment = ARouter.getInstance().build("/hospital/fragment/list").navigation() as Fragment
        val host = TestServer.screen(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Reads the tab's RecyclerView adapter. It is valid only after hospitalTab has attached the
     * fragment and its view exists.
     */
    private fun list(fragment: Fragment) =
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as HospitalAdapter

    /** ARouter starts a screen from the application, after its interceptors ran on their own thread. */
    private fun nextStarted(): Intent = TestServer.started()

    @Test
    fun hospitalTabShowsTheRecommendedHospitalAndPagesThroughTheCitysHospitals() {
        val fragment = hospitalTab()
        val adapter = list(fragment)
        // Not located: the default city, 12 hospitals in pages of 10, loaded as the list's end shows.
        TestServer.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals("深圳市妇幼保健院", fragment.requireView().findViewById<TextView>(R.id.name_tv).text.toString())
        // A size of 12 together with a set of ids 1 to 12 shows that each hospital appears exactly
        // once across both pages, whatever order they arrived in.
        assertEquals(12, adapter.data.size)
        assertEquals((1..12).map { it.toString() }.toSet(), adapter.data.map { it.hospital_id }.toSet())

        // Sends a click on row 1 to the adapter's listener, with the fragment's root standing in
        // for the row view. The listener navigates through ARouter to the detail screen and passes
        // the row's hospitalId.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, fragment.requireView(), 1)
        val detail = nextStarted()
        assertEquals(HospitalDetailActivity::class.java.name, detail.component?.className)
        assertEquals(adapter.data[1].hospital_id, detail.getStringExtra("hospitalId"))
    }

    @Test
    fun aPickedCityReloadsTheListFromItsFirstPage() {
        val fragment = hospitalTab()
        val adapter = list(fragment)
        TestServer.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }

        // Tapping the location opens the city picker for a result, and the current city is passed
        // in the intent.
        fragment.requireView().findViewById<TextView>(R.id.location_select_tv).performClick()
        val picker = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals("深圳市", picker.intent.getStringExtra("city"))
        assertEquals(CityPickerActivity::class.java.name, picker.intent.component?.className)
        // The picker's answer, as the host hands it to the fragment under the code the fragment asked with.
        @Suppress("DEPRECATION")
        fragment.onActivityResult(1, Activity.RESULT_OK,
            Intent().putExtra("province_name", "广东省").putExtra("city_name", "广州市"))

        // Waiting for exactly 2 items shows the list was replaced from page 1. If the new city's
        // hospitals had been appended to the earlier 12, the count would never be 2.
        TestServer.waitUntil { adapter.data.size == 2 }
        assertEquals(listOf("广东省妇幼保健院", "广州医科大学附属第三医院"), adapter.data.map { it.hospital_name })
        assertEquals("广州市", fragment.requireView().findViewById<TextView>(R.id.location_city_tv).text.toString())
    }

    @Test
    fun hospitalDetailShowsItsDoctorsAndLeadsToTheReservation() {
        // Opens the detail screen for hospital "1", the same hospital the list tab showed as
        // recommended.
        val detail = TestServer.screen(HospitalDetailActivity::class.java,
            Intent(app, HospitalDetailActivity::class.java).putExtra("hospitalId", "1")).setup().get()
        val doctors = detail.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { doctors.adapter!!.itemCount == 2 }
        assertEquals("深圳市妇幼保健院", detail.findViewById<TextView>(R.id.name_tv).text.toString())
        assertEquals("0755-88000001", detail.findViewById<TextView>(R.id.phone_tv).text.toString())

        // The reserve button navigates through ARouter and carries the same hospitalId, read back
        // below from the started intent.
        detail.findViewById<android.view.View>(R.id.reserve_layout).performClick()
        val reserve = nextStarted()
        assertEquals(HospitalReserveActivity::class.java.name, reserve.component?.className)
        assertEquals("1", reserve.getStringExtra("hospitalId"))
    }

    @Test
    fun aReservationNeedsNameAndPhoneAndIsBookedByTheServer() {
        val reserve = TestServer.screen(HospitalReserveActivity::class.java,
            Intent(app, HospitalReserveActivity::class.java).putExtra("hospitalId", "1")).setup().get()
        reserve.findViewById<EditText>(R.id.user_name_et).setText("李女士")
        // With a name but no phone, the toast is asserted without waiting, so the refusal happens
        // synchronously on the click, before any server call.
        reserve.findViewById<TextView>(R.id.save_tv).performClick()
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast())

        // The server checks the number too.
        reserve.findViewById<EditText>(R.id.user_phone_et).setText("12345")
        // This toast comes back from the server, so the test waits for it rather than asserting at
        // once.
        reserve.findViewById<TextView>(R.id.save_tv).performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "手机号格式不正确" }

        reserve.findViewById<EditText>(R.id.user_phone_et).setText("13900001111")
        reserve.findViewById<TextView>(R.id.save_tv).performClick()
        // A valid number is booked, and success shows a TipDialog. Confirming it finishes the
        // reservation screen.
        TestServer.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is com.alvorio.lib_base.view.TipDialog }
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.alvorio.lib_base.R.id.sure_tv).performClick()
        assertTrue(reserve.isFinishing)
    }
}
