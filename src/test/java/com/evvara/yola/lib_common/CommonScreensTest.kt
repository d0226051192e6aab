/*
 * Drives the shared web page, city picker and ad popup under Robolectric against the test server
 * that setUp starts before each test, and checks what each screen loads, shows and sends back.
 * Each test opens its screen through TestServer.screen, waits for background work with
 * TestServer.waitUntil, and reads the outcome from Robolectric shadows or the server's logs;
 * closeScreens runs after every test. The web tests check that the login token is appended to a
 * page of the test server but not to a page of another site, and that the JavaScript bridge
 * follows whichever page the view is on.
 */
package com.evvara.yola.lib_common

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.lib_common.ad.AdDialogFragment
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.city_picker.CityPickerActivity
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.lib_common.web.JsInterface
import com.evvara.yola.lib_common.web.WebActivity
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import yola.stubserver.adLogs

@RunWith(RobolectricTestRunner::class)
class CommonScreensTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    @Before
    fun setUp() {
        TestServer.start()
    }

    @Test
    fun webPageAddsTheTokenAndAnswersAJsShareCall() {
        // login returns the user whose user_token the loaded URL must carry.
        val user = TestServer.login()
        val url = TestServer.server.baseUrl() + "static/about?share=1"
        val intent = Intent().putExtra("url", url)
        val web = TestServer.screen(WebActivity::class.java, intent).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_view)
        // The URL already has a query (share=1), so the token is expected after an & rather than a
        // ?; the Tencent view wraps a system WebView, and that is the one whose loads Robolectric
        // records.
        assertEquals("$url&token=${user.user_token}", shadowOf(webView.view as android.webkit.WebView).lastLoadedUrl)

        JsInterface(web).postMessage("""{"action": "share"}""")
        // A share action posted through the bridge must open a ShareFragment, which does not
        // appear at once, hence the wait.
        TestServer.waitUntil { web.supportFragmentManager.fragments.any { it is ShareFragment } }
        val sheet = web.supportFragmentManager.fragments.first { it is ShareFragment }.requireView()
        assertEquals(2, sheet.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aPageOfAnotherSiteGetsNeitherTheTokenNorTheBridge() {
        TestServer.login()
        val other = "https://example.com/page"
        val web = TestServer.screen(WebActivity::class.java, Intent().putExtra("url", other)).setup().get()
        val system = web.findViewById<WebView>(R.id.web_view).view as android.webkit.WebView
        assertEquals(other, shadowOf(system).lastLoadedUrl)
        // Counts log lines tagged ZCSobotApi after a service action; clearing the log first makes
        // the count cover only this call, and idling the main looper lets the queued work run, so
        // 0 means the bridge ignored it.
        fun chatsAfterAServiceCall(): Int {
            ShadowLog.clear()
            JsInterface(web).postMessage("""{"action": "service"}""")
            ShadowLooper.idleMainLooper()
            return ShadowLog.getLogsForTag("ZCSobotApi").size
        }
        // The first page belongs to another site, so the service action must start nothing.
        assertEquals(0, chatsAfterAServiceCall())
        // the bridge follows the page the view moves to
        shadowOf(system).webViewClient.onPageStarted(system, TestServer.server.baseUrl() + "static/about", null)
        assertEquals(1, chatsAfterAServiceCall())
        shadowOf(system).webViewClient.onPageStarted(system, other, null)
        assertEquals(0, chatsAfterAServiceCall())
    }

    @Test
    fun cityPickerListsProvincesThenTheirCities() {
        val picker = TestServer.screen(CityPickerActivity::class.java).setup().get()
        val provinces = picker.findViewById<RecyclerView>(R.id.province_recycler_view)
        val cities = picker.findViewById<RecyclerView>(R.id.city_recycler_view)
        // Both lists fill from the server in the background; rows in the city list are taken as
        // the sign that loading has finished, and the province count is then compared with the
        // server's own answer.
        TestServer.waitUntil { (cities.adapter?.itemCount ?: 0) > 0 }
        val provinceCount = runBlocking { ApiCommon.service.getProvince() }.data.size
        assertEquals(provinceCount, provinces.adapter!!.itemCount)

        val firstCities = cities.adapter!!.itemCount
        // RecyclerView makes no view holders until laid out, so findViewHolderForAdapterPosition
        // would return null without this; 2000 px leaves room for the second row.
        provinces.layout(0, 0, 400, 2000)
        provinces.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val second = runBlocking { ApiCommon.service.getProvince() }.data[1]
        val expected = runBlocking { ApiCommon.service.getCity(second.code) }.data.map { it.name }
        // Compares the whole row list with the second province's cities in order, so rows left
        // over from the first province would keep the wait going.
        TestServer.waitUntil { (0 until (cities.adapter?.itemCount ?: 0)).map { cityName(cities, it) } == expected }
        assertTrue(expected.isNotEmpty() && firstCities > 0)

        cities.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking a city sets the activity result, whose extras must name the province and city
        // picked.
        val result = shadowOf(picker).resultIntent
        assertEquals(second.name, result.getStringExtra("province_name"))
        assertEquals(expected[0], result.getStringExtra("city_name"))
    }

    /**
     * Lays the list out 4000 px tall so the row has a holder; a row with no holder, or one that is
     * not a TextView, yields the string "null", which does not match the expected names, so
     * waitUntil keeps polling.
     */
    private fun cityName(list: RecyclerView, position: Int): String {
        list.layout(0, 0, 400, 4000)
        return (list.findViewHolderForAdapterPosition(position)?.itemView as? TextView)?.text.toString()
    }

    @Test
    fun adPopupShowsTheAdAndLogsItsClose() {
        TestServer.login()
        // Takes the first ad the server has for the Ad_Alert_Main slot; the test stops here if the
        // list is null or empty.
        val ad = runBlocking { ApiCommon.service.getAd("Ad_Alert_Main", 1) }.data.adList!!.first()
        val activity = TestServer.screen(FragmentActivity::class.java).setup().get()
        val popup = AdDialogFragment.newInstance(ad)
        popup.show(activity.supportFragmentManager, null)
        // The server's log must hold the ad's id paired with "0" once the popup is shown, and
        // paired with "1" after the close area is clicked.
        TestServer.waitUntil { TestServer.server.adLogs().contains(ad.ad_id to "0") }

        popup.requireView().findViewById<FrameLayout>(R.id.cancel_layout).performClick()
        TestServer.waitUntil { TestServer.server.adLogs().contains(ad.ad_id to "1") }
        // Either state counts as closed, since the dismiss may still be under way.
        assertTrue(popup.isRemoving || !popup.isAdded)
    }
}
