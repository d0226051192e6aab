/*
 * Robolectric tests that drive the home area's screens against a stub server reached through
 * TestServer and check what each one shows, stores, sends and starts. Most tests log in with
 * oldLogin, seed server data, set up a screen, then poll with waitUntil until the asynchronous
 * loads land before asserting on views, preferences, LitePal rows, server records or started
 * intents. The helpers below find pages inside the home screen, force RecyclerViews to lay out so
 * their rows exist, and drain Robolectric's queue of started activities. State shared between
 * tests is reset by clearing sticky EventBus events before each test and closing screens after it.
 */
package com.evvara.yola.old

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.waitFor
import com.evvara.yola.activity.HospitalFragment
import com.evvara.yola.activity.LoginActivity
import com.evvara.yola.activity.WebActivity
import com.evvara.yola.event.LoginSuccessEvent
import com.evvara.yola.lq.activity.LiveWebActivity
import com.evvara.yola.lq.activity.MainHomeActivity
import com.evvara.yola.lq.activity.MainHomeRecommendActivity
import com.evvara.yola.lq.activity.PermissionRequestActivity
import com.evvara.yola.lq.activity.PushTipActivity
import com.evvara.yola.lq.activity.ScanCountdownActivity
import com.evvara.yola.lq.activity.SplashActivity
import com.evvara.yola.lq.bean.ScrollnewsBean
import com.evvara.yola.lq.fragment.HomeBaikeFragment
import com.evvara.yola.lq.fragment.HomeLiveFragment
import com.evvara.yola.lq.fragment.HomePregnancyFragment
import com.evvara.yola.lq.fragment.HomeNavFragment
import com.evvara.yola.lq.activity.MineSettingActivity
import com.evvara.yola.lq.activity.PaperRecordActivity
import com.evvara.yola.activity.PeriodCalendarActivity
import com.evvara.yola.tools.CommonUtil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import yola.stubserver.adLogs
import yola.stubserver.addLive
import yola.stubserver.userId
import com.evvara.yola.lq.fragment.MainHomeFragment
import com.evvara.yola.lq.fragment.MainMineFragment
import com.evvara.yola.lq.oldLogin
import com.evvara.yola.mvp.mvpbase.Globe
import com.evvara.yola.tools.SharedPrefsUtil
import com.evvara.yola.widget.MultipleStatusView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import yola.stubserver.actionLogs
import yola.stubserver.baidai
import yola.stubserver.loves
import yola.stubserver.nickname
import yola.stubserver.periodLogs
import yola.stubserver.setPeriod
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class OldHomeTest {
    /**
     * Runs after every test so screens left open by one test cannot affect the next.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * A getter rather than a stored value, so every use reads the application of the currently
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The main screen hands its period data on as a sticky event: start each test without the last one's. */
    @org.junit.Before
    fun forgetThePeriodData() = org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents()

    /** The screens started since the last call, by class name. */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
    /**
     * Intents without a component, such as implicit ones, are dropped rather than failing the
     * comparison.
     */
    private fun startedNames() = started().mapNotNull { it.component?.className }
    /**
     * A plain Activity set up only so it can act as the context that CommonUtil and
     * LiveWebActivity start screens from.
     */
    private val host get() = TestServer.screen(android.app.Activity::class.java).setup().get()

    private fun home(): ActivityController<MainHomeActivity> = TestServer.screen(MainHomeActivity::class.java).setup()
    /**
     * single() fails if the home screen holds no MainHomeFragment or holds more than one.
     */
    private fun MainHomeActivity.homeFragment() = supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>().single()
    /**
     * Looks only in the home fragment's child manager, so it finds the pager pages and fails
     * unless exactly one page of type T exists.
     */
    private inline fun <reified T : Fragment> MainHomeActivity.page(): T = homeFragment().childFragmentManager.fragments.filterIsInstance<T>().single()
    /**
     * A RecyclerView that was never attached to a window has no size, so it binds no view holders;
     * measuring it at exactly 1000 by 4000 pixels and laying it out makes it bind as many rows as
     * fit.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 4000)
    }
    /**
     * Throws on the `!!` when the position is not bound, for example when it lies below the
     * 4000-pixel area or the adapter holds fewer rows.
     */
    private fun RecyclerView.row(position: Int): View = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun splashOpensLoginWithoutATokenAndHomeWithOneStoringTheUid() {
        // Starts the stub server first so the splash screen's requests have somewhere to go.
        TestServer.start()
        // With an empty token the splash screen is expected to send the user to login.
        Globe.usertoken = ""
        TestServer.screen(SplashActivity::class.java).setup()
        // Draining the queue here means the next assertion sees only the second splash screen's
        // starts.
        assertEquals(listOf(LoginActivity::class.java.name), startedNames())

        oldLogin()
        // Wipes the SETTING preferences before the second start; the uid is checked only after the
        // splash screen has run again.
        app.getSharedPreferences(SharedPrefsUtil.SETTING, 0).edit().clear().commit()
        TestServer.screen(SplashActivity::class.java).setup()
        assertEquals(listOf(MainHomeActivity::class.java.name), startedNames())
        // The uid is stored asynchronously, so the test polls until it appears before checking
        // that it is the user id prefixed with "yola_".
        TestServer.waitUntil { SharedPrefsUtil.getValue(app, SharedPrefsUtil.PARAM_USER_UID, null) != null }
        assertEquals("yola_" + Globe.userModle.user_id, SharedPrefsUtil.getValue(app, SharedPrefsUtil.PARAM_USER_UID, null))
    }

    @Test
    fun permissionScreenTicksGrantedPermissionsAndGoesOnWhenAllAre() {
        val token = oldLogin()
        // Cleared so the wait at the end shows that the permission screen loads the user model
        // again.
        Globe.userModle = null
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Only the camera permission is granted before setup, so the camera tick is visible and
        // the location tick is invisible.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = TestServer.screen(PermissionRequestActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.camera_allow_iv).visibility)
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.location_allow_iv).visibility)

        screen.findViewById<View>(R.id.save_tv).performClick()
        // Tapping save requests all seven permissions in this order, including the camera
        // permission that is already granted.
        assertEquals(perms.toList(), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*perms)
        // IntArray(7) holds seven zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted; 291 is the request code the screen is expected to
        // handle.
        screen.onRequestPermissionsResult(291, perms, IntArray(7))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.location_allow_iv).visibility)
        // Counts rather than comparing the whole list, so other starts from this screen do not
        // fail the check.
        assertEquals(1, startedNames().count { it == MainHomeActivity::class.java.name })
        assertTrue(screen.isFinishing)
        TestServer.waitUntil { Globe.userModle?.user_token == token }
    }

    @Test
    fun mainHomeShowsTheOvulationDaysStoresTheSettingsAndSwitchesTabs() {
        val token = oldLogin()
        // A 28-day cycle with a 5-day period that began three days ago and ends tomorrow, so today
        // falls inside the period; the screen is expected to show 11 days to ovulation and the
        // menstruation tag.
        TestServer.server.setPeriod(token, 28, 5, LocalDate.now().minusDays(3), LocalDate.now().plusDays(1))
        val controller = home()
        val home = controller.get()
        TestServer.waitUntil { home.findViewById<TextView>(R.id.ovulation_tv).text.isNotEmpty() }
        assertEquals("距排卵日11天", home.findViewById<TextView>(R.id.ovulation_tv).text.toString())
        assertEquals("月经期", home.findViewById<TextView>(R.id.ovulation_tag_tv).text.toString())
        // The tutorial URL comes from the server and is saved to preferences in the background, so
        // the test waits for it before comparing it with the stub server's address.
        TestServer.waitUntil { SharedPrefsUtil.getValue(app, SharedPrefsUtil.KEY_TUTORIAL_LINE_URL, "").isNotEmpty() }
        assertEquals(TestServer.server.baseUrl() + "static/tutorial-line", SharedPrefsUtil.getValue(app, SharedPrefsUtil.KEY_TUTORIAL_LINE_URL, ""))
        // Waits until the ad flag in the common preferences turns true.
        TestServer.waitUntil { SharedPrefsUtil.getCommonValue(app, SharedPrefsUtil.KEY_AD_IS_SHOW, false) }

        home.findViewById<View>(R.id.mine_layout).performClick()
        ShadowLooper.idleMainLooper()
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MainMineFragment>().single()
        // Switching tabs hides the home fragment rather than removing it, so the same instance is
        // reused when the home page is shown again.
        assertTrue(mine.isVisible && home.homeFragment().isHidden)
        // The tab's selected state is set on the layout's first child, not on the layout itself.
        assertTrue(home.findViewById<View>(R.id.mine_layout).let { (it as android.view.ViewGroup).getChildAt(0).isSelected })
        home.findViewById<View>(R.id.community_layout).performClick()
        ShadowLooper.idleMainLooper()
        // The community tab changes nothing here: the mine page stays visible and no
        // CommunityFragment is created.
        assertTrue(mine.isVisible && home.supportFragmentManager.fragments.none { it is com.evvara.yola.activity.CommunityFragment })
        home.findViewById<View>(R.id.hospital_layout).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(home.supportFragmentManager.fragments.filterIsInstance<HospitalFragment>().single().isVisible && mine.isHidden)

        // A new intent with home_position 2 brings the home fragment back and selects pager page
        // 2; the same extra is used by the zhibo and baike nav jumps further down.
        controller.newIntent(Intent(app, MainHomeActivity::class.java).putExtra("home_position", 2))
        ShadowLooper.idleMainLooper()
        assertTrue(home.homeFragment().isVisible)
        assertEquals(2, home.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun scanButtonAsksForTheCameraAndBackTwiceLeaves() {
        oldLogin()
        val home = home().get()
        // Throws away the starts made while the home screen was set up.
        started()
        home.findViewById<View>(R.id.scan_view).performClick()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // intArrayOf(0) reports the camera permission as granted, which opens the scan countdown
        // screen.
        home.onRequestPermissionsResult(291, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        assertEquals(listOf(ScanCountdownActivity::class.java.name), startedNames())

        // The same key event is sent twice with no time passing in between: the first press only
        // shows a toast, and the second finishes the screen.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }

    @Test
    fun homeTabsSwitchPagesAndMarkALiveBroadcast() {
        oldLogin()
        // One live item with status "2" is enough for the home tab bar to show its "live" tag.
        TestServer.server.addLive("正在直播", "2", 0, null)
        val home = home().get()
        val pager = home.findViewById<ViewPager>(R.id.view_pager)
        home.findViewById<View>(R.id.live_tab_tv).performClick()
        // Tapping the live tab selects pager page 1, and tapping the home tab returns to page 0.
        assertEquals(1, pager.currentItem)
        assertTrue(home.findViewById<View>(R.id.live_tab_tv).isSelected)
        TestServer.waitUntil { home.findViewById<View>(R.id.living_tag_tv).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.home_layout).performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun pregnancyPageShowsTheHomeContentAndCachesTheRollingNews() {
        oldLogin()
        // Empties the news cache so that the non-empty check below can only pass once this run has
        // stored the server's rows.
        LitePal.deleteAll(ScrollnewsBean::class.java)
        val home = home().get()
        val page = home.page<HomePregnancyFragment>()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Polls for two things together: the home content list has been filled, and the rolling
        // news has been saved to LitePal.
        TestServer.waitUntil { list.adapter!!.itemCount > 0 && LitePal.findAll(ScrollnewsBean::class.java).isNotEmpty() }
        assertEquals(listOf("小雨 备孕3个月 成功怀孕", "木木 坚持测排卵 两道杠啦", "糖糖 宝宝已满月"), LitePal.findAll(ScrollnewsBean::class.java).map { it.desc })
        assertTrue(page.requireView().findViewById<ViewPager>(R.id.nav_view_pager).adapter!!.count > 0)

        // Kept as a lambda so the same lookup of the first rolling-news row can be run on the
        // offline home screen later.
        val rolling = { h: MainHomeActivity -> h.page<HomePregnancyFragment>().requireView().findViewById<RecyclerView>(R.id.rolling_view).row(0) }
        assertEquals("小雨 备孕3个月 成功怀孕", rolling(home).findViewById<TextView>(R.id.title_tv).text.toString())

        page.requireView().findViewById<View>(R.id.recommend_more_iv).performClick()
        assertEquals(listOf(MainHomeRecommendActivity::class.java.name), startedNames())
        list.row(0).performClick()
        // Tapping the first content row starts exactly one screen; which screen depends on the
        // server's item.
        assertEquals(1, started().size)

        // The next start shows the cached news before (here: without) an answer.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // This second home screen can fetch nothing, so its first rolling row must come from the
        // LitePal rows saved above.
        val offline = home().get()
        assertEquals("小雨 备孕3个月 成功怀孕", rolling(offline).findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun periodSwitchAddsThenDeletesTodaysPeriodAndEndsARunningOne() {
        val token = oldLogin()
        val today = LocalDate.now()
        // A null period start leaves no current period, so the switch starts off with the prompt
        // that the period came today.
        TestServer.server.setPeriod(token, 28, 5, null)
        val controller = home()
        val home = controller.get()
        val view = home.page<HomePregnancyFragment>().requireView()
        val periodTv = view.findViewById<TextView>(R.id.period_tv)
        val switch = view.findViewById<Switch>(R.id.period_switch)
        TestServer.waitUntil { periodTv.text.isNotEmpty() }
        // Compares the text and the switch state as one pair, so a failure shows both values.
        assertEquals("大姨妈今天来了" to false, periodTv.text.toString() to switch.isChecked)

        switch.performClick()
        // Waits for the sticky event that the main screen posts after reloading, which proves the
        // new record reached the page.
        TestServer.waitUntil { shownLog() != null }
        // Turning the switch on records a period from today to today plus 4, which is five days
        // counting today and matches the period length of 5 passed to setPeriod.
        assertEquals(listOf("$today" to "${today.plusDays(4)}"), TestServer.server.periodLogs(token))
        assertTrue(switch.isChecked)

        switch.performClick()
        // Turning the switch off again removes the period that was just added.
        TestServer.waitUntil { TestServer.server.periodLogs(token).isEmpty() }

        // A period that began two days ago and runs until the day after tomorrow is in progress.
        TestServer.server.setPeriod(token, 28, 5, today.minusDays(2), today.plusDays(2))
        // Pausing and resuming makes the screen load the changed server data; the text then
        // changes to say the period ended today.
        controller.pause().resume()
        TestServer.waitUntil { periodTv.text == "大姨妈今天走了" }
        switch.performClick()
        // Turning the switch on during a running period ends that period today instead of adding a
        // new one.
        TestServer.waitUntil { TestServer.server.periodLogs(token) == listOf("${today.minusDays(2)}" to "$today") }

        // On the period's last day the switch stays on and only tells so.
        TestServer.waitUntil { shownLog()?.menses_end_date == "$today" }
        // Today is now the period's end date, so tapping the switch leaves it on, shows a dialog,
        // and does not change the server's records.
        switch.performClick()
        assertTrue(switch.isChecked)
        assertTrue("当前已是大姨妈截止日" in com.evvara.yola.lq.dialogTexts())
        assertEquals(listOf("${today.minusDays(2)}" to "$today"), TestServer.server.periodLogs(token))
    }

    /** The period log the main screen last handed to its pages. */
    private fun shownLog() = org.greenrobot.eventbus.EventBus.getDefault()
        .getStickyEvent(com.evvara.yola.event.PeriodHomeDataEvent::class.java)?.dataBean?.menses_logs

    /**
     * Idles the main looper first so that the pending transaction showing the dialog fragment is
     * committed; otherwise the lookup by tag finds nothing and the cast fails.
     */
    private fun sheet(page: Fragment, tag: String): View {
        ShadowLooper.idleMainLooper()
        return (page.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    @Test
    fun loveAndLeucorrheaAreRecordedForToday() {
        val token = oldLogin()
        // Same setup as above with no current period; the wait below only ensures the page has
        // finished loading before the taps.
        TestServer.server.setPeriod(token, 28, 5, null)
        val home = home().get()
        val page = home.page<HomePregnancyFragment>()
        val view = page.requireView()
        TestServer.waitUntil { view.findViewById<TextView>(R.id.period_tv).text.isNotEmpty() }

        view.findViewById<View>(R.id.love_add_iv).performClick()
        // Confirming the love sheet without changing anything records one entry for today; the
        // server keeps it as a pair whose first part is the date.
        sheet(page, "love").findViewById<View>(R.id.sure_tv).performClick()
        TestServer.waitUntil { view.findViewById<TextView>(R.id.love_count_tv).text == "记录1次" }
        assertEquals("${LocalDate.now()}", TestServer.server.loves(token).single().first)

        view.findViewById<View>(R.id.baidai_layout).performClick()
        val baidai = sheet(page, "baidai")
        val rows = baidai.findViewById<RecyclerView>(R.id.recycler_view)
        // The sheet's options load asynchronously, so the test waits for rows before picking the
        // first one.
        TestServer.waitUntil { rows.adapter!!.itemCount > 0 }
        rows.row(0).performClick()
        baidai.findViewById<View>(R.id.sure_tv).performClick()
        TestServer.waitUntil { view.findViewById<TextView>(R.id.leucorrhea_value_tv).text == "透明拉丝" }
        // The chosen value appears on the page and is also stored on the server under today's
        // date.
        assertEquals("透明拉丝", TestServer.server.baidai(token, LocalDate.now()))
    }

    @Test
    fun bannerTapOpensItsPageAndNavTapIsLoggedAndOpensTheAction() {
        val token = oldLogin()
        val home = home().get()
        val page = home.page<HomePregnancyFragment>()
        val banner = page.requireView().findViewById<com.stx.xhb.androidx.XBanner>(R.id.banner)
        // Waits until the banner has built its pages and a nav fragment has created its view,
        // since both are filled from server data.
        TestServer.waitUntil { banner.childCount > 0 && page.childFragmentManager.fragments.any { it is HomeNavFragment && it.view != null } }
        started()
        banner.getChildAt(0).performClick()
        // single() checks that a banner tap starts exactly one screen: a web page whose "key"
        // extra is the banner's URL.
        val web = started().single()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(TestServer.server.baseUrl() + "static/plan", web.extras!!.getString("key"))

        // The nav fragment's root view is the grid of tiles, so child 0 is the first tile.
        val tiles = page.childFragmentManager.fragments.filterIsInstance<HomeNavFragment>().first().requireView() as android.view.ViewGroup
        assertEquals("好孕日历", tiles.getChildAt(0).findViewById<TextView>(R.id.nav_tv).text.toString())
        tiles.getChildAt(0).performClick()
        assertEquals(listOf(PeriodCalendarActivity::class.java.name), startedNames())
        // The nav tap is also logged on the server as a pair of the user's id and "1".
        TestServer.waitUntil { TestServer.server.actionLogs().contains(TestServer.server.userId(token) to "1") }
    }

    @Test
    fun liveListPagesAndOpensALiveUnlessItHasEnded() {
        oldLogin()
        // Eleven status-"1" items plus the two added next make 13 items, so the first page of 10
        // is full and loading more brings the rest.
        repeat(11) { TestServer.server.addLive("直播$it", "1", 0, null) }
        val ended = TestServer.server.addLive("已结束", "3", 0, null)
        val playable = TestServer.server.addLive("回放", "3", 1, "1")
        val home = home().get()
        val live = home.page<HomeLiveFragment>()
        val list = live.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { list.adapter!!.itemCount >= 10 }
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        assertEquals(10, adapter.data.size)
        adapter.loadMoreModule.loadMoreToLoading()
        TestServer.waitUntil { adapter.data.size > 10 }
        val titles = adapter.data.map { (it as com.evvara.yola.lq.bean.HomeLive.DataBean.ItemlistBean).zhibo_title }
        // Distinct titles show that loading more appended the next page and did not repeat the
        // first one.
        assertEquals(titles.distinct(), titles)

        started()
        // Row 0 is the playable item, so the newest item comes first; it opens LiveWebActivity
        // with the item's live URL and its ad id.
        list.row(0).performClick()
        val opened = started().single()
        assertEquals(LiveWebActivity::class.java.name, opened.component!!.className)
        assertEquals(TestServer.server.baseUrl() + "live/$playable", opened.getStringExtra("url"))
        assertEquals("1", opened.getStringExtra("adId"))
        list.row(1).performClick()
        // Tapping the ended item starts nothing.
        assertEquals(emptyList<Intent>(), started())
        assertEquals("已结束", titles[1]); assertEquals(ended, (adapter.data[1] as com.evvara.yola.lq.bean.HomeLive.DataBean.ItemlistBean).zhibo_id)

        // a login elsewhere reloads the list from its first page instead of adding that page again
        EventBus.getDefault().post(LoginSuccessEvent())
        // After the login event the list reloads; waiting for the content state shows that the
        // reload finished before the titles are checked again.
        val status = live.requireView().findViewById<MultipleStatusView>(R.id.status_view)
        TestServer.waitUntil { status.viewStatus == MultipleStatusView.STATUS_CONTENT }
        val reloaded = adapter.data.map { (it as com.evvara.yola.lq.bean.HomeLive.DataBean.ItemlistBean).zhibo_title }
        assertEquals(reloaded.distinct(), reloaded)
    }

    @Test
    fun baikeShowsTheCategoriesItemsAndOpensAChild() {
        oldLogin()
        val home = home().get()
        val view = home.page<HomeBaikeFragment>().requireView()
        val categories = view.findViewById<RecyclerView>(R.id.category_recycler_view)
        val items = view.findViewById<RecyclerView>(R.id.content_recycler_view)
        // Items load for the first category by default, so its first item is the one with the
        // title checked below.
        TestServer.waitUntil { items.adapter!!.itemCount > 0 }
        assertEquals("孕前准备", items.row(0).findViewById<TextView>(R.id.name_tv).text.toString())

        categories.row(1).performClick()
        // Picking the second category replaces the items and moves the selected mark from the
        // first category row to the second.
        TestServer.waitUntil { items.row(0).findViewById<TextView>(R.id.name_tv).text != "孕前准备" }
        assertTrue(categories.row(1).findViewById<View>(R.id.name_tv).isSelected)
        assertFalse(categories.row(0).findViewById<View>(R.id.name_tv).isSelected)

        categories.row(0).performClick()
        TestServer.waitUntil { items.row(0).findViewById<TextView>(R.id.name_tv).text == "孕前准备" }
        started()
        // Each item row holds its own nested list; tapping the first child opens a web page built
        // from the server's baike path.
        items.row(0).findViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()
        val web = started().single()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(TestServer.server.baseUrl() + "baike/111", web.getStringExtra("key"))
    }

    @Test
    fun recommendScreenPagesToTheEndAndJumpsFromAnItem() {
        oldLogin()
        // offline at first: the error view, which a refresh with news gives way to
        val network = app.getSystemService(android.net.ConnectivityManager::class.java)
        // Saved so that the network can be restored after the offline start.
        val online = network.activeNetworkInfo
        shadowOf(network).setActiveNetworkInfo(null)
        val screen = TestServer.screen(MainHomeRecommendActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val status = screen.findViewById<MultipleStatusView>(R.id.status_view)
        // With no active network the screen shows its error view instead of content.
        TestServer.waitUntil { status.viewStatus == MultipleStatusView.STATUS_ERROR }
        shadowOf(network).setActiveNetworkInfo(online)
        // A refresh once the network is back replaces the error view with content.
        screen.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor { list.adapter!!.itemCount > 0 && status.viewStatus == MultipleStatusView.STATUS_CONTENT }
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        var size = 0
        // At most five load-more rounds, stopping once the module reports End. size records the
        // count before each load, so if pages held 10, 10 and then nothing, the rounds leave size
        // at 20 with 20 items, and the check below passes only if the round that ended loading
        // added no items.
        repeat(5) {
            if (adapter.loadMoreModule.loadMoreStatus == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End) return@repeat
            size = adapter.data.size
            adapter.loadMoreModule.loadMoreToLoading()
            TestServer.waitUntil { adapter.loadMoreModule.loadMoreStatus != com.chad.library.adapter.base.loadmore.LoadMoreStatus.Loading }
        }
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        assertEquals(size, adapter.data.size)
        started()
        list.row(0).performClick()
        assertEquals(com.evvara.yola.activity.NewsActivity::class.java.name, started().single().component!!.className)
    }

    @Test
    fun liveWebLoadsTheUrlWithTheTokenAndLogsAnAdTap() {
        val token = oldLogin()
        val url = TestServer.server.baseUrl() + "live/1"
        // Starts the live page from the plain host activity, and the resulting intent is then used
        // to set up the screen itself.
        LiveWebActivity.toActivity(host, url, "1")
        val screen = TestServer.screen(LiveWebActivity::class.java, started().single()).setup().get()
        // The web view's URL is the given URL with the user's token appended as a query parameter.
        assertEquals("$url?token=$token", screen.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webview).url)
        val ad = screen.findViewById<View>(R.id.ad_iv)
        // The ad view becomes visible only after its data has loaded.
        TestServer.waitUntil { ad.visibility == View.VISIBLE }
        val before = TestServer.server.adLogs().size
        ad.performClick()
        TestServer.waitUntil { TestServer.server.adLogs().size > before }
        // The tap adds one ad log entry, the pair "1" and "0", where "1" matches the ad id passed
        // in, and it opens a web page.
        assertEquals("1" to "0", TestServer.server.adLogs().last())
        assertEquals(WebActivity::class.java.name, started().single().component!!.className)
    }

    @Test
    fun mineTabShowsTheNameAndToolsAndOpensTheirScreens() {
        val token = oldLogin()
        val home = home().get()
        home.findViewById<View>(R.id.mine_layout).performClick()
        ShadowLooper.idleMainLooper()
        val view = home.supportFragmentManager.fragments.filterIsInstance<MainMineFragment>().single().requireView()
        val tools = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for both the server's nickname and the tool list, since each arrives
        // asynchronously.
        TestServer.waitUntil { view.findViewById<TextView>(R.id.name_tv).text == TestServer.server.nickname(token) && tools.adapter!!.itemCount > 0 }
        started()
        view.findViewById<View>(R.id.setting_iv).performClick()
        assertEquals(listOf(MineSettingActivity::class.java.name), startedNames())
        view.findViewById<View>(R.id.head_iv).performClick()
        assertEquals(listOf(com.evvara.yola.lq.activity.UserInfoActivity::class.java.name), startedNames())
        tools.row(0).performClick()
        val record = started().single()
        // The first tool opens the paper record screen at position 2, the same extra the "record"
        // nav jump sets.
        assertEquals(PaperRecordActivity::class.java.name to 2, record.component!!.className to record.getIntExtra("position", 0))
    }

    @Test
    fun settingsShowVersionAndCacheOpenPagesAndLogOut() {
        oldLogin()
        // A 2048-byte file in the cache directory makes the cache size non-zero, so clearing the
        // cache changes the label.
        java.io.File(app.cacheDir, "junk").writeBytes(ByteArray(2048))
        val screen = TestServer.screen(MineSettingActivity::class.java).setup().get()
        assertEquals("V" + app.packageManager.getPackageInfo(app.packageName, 0).versionName, screen.findViewById<TextView>(R.id.version_tv).text.toString())
        val cache = screen.findViewById<TextView>(R.id.cache_size_tv)
        val full = cache.text.toString()
        screen.findViewById<View>(R.id.clear_cache_tv).performClick()
        assertFalse(java.io.File(app.cacheDir, "junk").exists())
        // Passes the old label as the failure message, so a failure shows what was displayed
        // before clearing.
        assertTrue(full, cache.text.toString() != full)

        started()
        screen.findViewById<View>(R.id.protocol_layout).performClick()
        screen.findViewById<View>(R.id.privacy_layout).performClick()
        screen.findViewById<View>(R.id.update_password_layout).performClick()
        val opened = started()
        assertEquals(listOf(WebActivity::class.java.name, WebActivity::class.java.name, com.evvara.yola.lq.activity.UserPasswordUpdateActivity::class.java.name), opened.map { it.component!!.className })
        // The protocol and privacy pages pass the app's fixed web URLs in the "key" extra.
        assertEquals(listOf(com.evvara.yola.http.HttpUrlConstance.WEB_USER_RULE, com.evvara.yola.http.HttpUrlConstance.WEB_PRIVACY), opened.take(2).map { it.extras!!.getString("key") })

        // Stores a uid so that logging out can be seen removing it.
        SharedPrefsUtil.putValue(app, SharedPrefsUtil.PARAM_USER_UID, "yola_1")
        screen.findViewById<View>(R.id.exit_tv).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The exit button opens a dialog whose confirm button is tapped; idling then lets the
        // logout finish before the checks below.
        dialog.findViewById<View>(R.id.sure_tv)?.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(SharedPrefsUtil.getValue(app, SharedPrefsUtil.PARAM_USER_UID, null))
        assertEquals(listOf(LoginActivity::class.java.name), startedNames())
    }

    @Test
    fun commonJumpsOpenTheScreenOfEachType() {
        oldLogin()
        val host = host
        // jump expects exactly one started screen, while nav returns null when a type starts
        // nothing.
        fun jump(type: String) = CommonUtil.jump(host, type, "http://x/y", "7").let { started().single() }
        fun nav(type: String) = CommonUtil.navActionJump(host, type, "http://x/y").let { started().singleOrNull() }
        started()
        // A news jump passes the id as the intent's action rather than as an extra, as the push
        // tip does.
        assertEquals("7", jump("news").action)
        assertEquals("http://x/y", jump("url").extras!!.getString("key"))
        assertEquals("7", jump("hospital").getStringExtra("hospitalId"))
        assertEquals("7", jump("doctor").getStringExtra("doctorId"))
        assertEquals(com.evvara.yola.activity.CommunityPostDetailActivity::class.java.name, jump("posts").component!!.className)
        assertEquals(com.evvara.yola.activity.CommunityTopicDetailActivity::class.java.name, jump("topic").component!!.className)

        assertEquals(PaperRecordActivity::class.java.name, nav("haoyun")!!.component!!.className)
        // The record and haoyun jumps both open the paper record screen, and record also sets
        // position 2.
        assertEquals(2, nav("record")!!.getIntExtra("position", 0))
        assertEquals(PeriodCalendarActivity::class.java.name, nav("calendar")!!.component!!.className)
        assertEquals(ScanCountdownActivity::class.java.name, nav("scan")!!.component!!.className)
        assertEquals(com.evvara.yola.lq.report.activity.ReportActivity::class.java.name, nav("report")!!.component!!.className)
        assertEquals("http://x/y", nav("url")!!.extras!!.getString("key"))
        assertEquals("签到", nav("signin")!!.extras!!.getString("title"))
        // The zhibo and baike jumps set home_position 1 and 2, the pager pages of the live and
        // baike tabs.
        assertEquals(1, nav("zhibo")!!.getIntExtra("home_position", -1))
        assertEquals(2, nav("baike")!!.getIntExtra("home_position", -1))
        // The types "more" and "unknown" start nothing.
        assertNull(nav("more"))
        assertNull(nav("unknown"))
    }

    @Test
    fun pushTipShowsThePushAndOpensItsNews() {
        // A push of type 2 whose value "5" becomes the news id; no login is needed for this
        // screen.
        val push = android.os.Bundle().apply { putInt("type", 2); putString("value", "5"); putString("title", "新文章：备孕要补多少叶酸") }
        val tip = TestServer.screen(PushTipActivity::class.java, Intent(app, PushTipActivity::class.java).putExtra("bundle", push)).setup().get()
        assertEquals("新文章：备孕要补多少叶酸", tip.findViewById<TextView>(R.id.content_tv).text.toString())
        tip.findViewById<View>(R.id.sure_tv).performClick()
        val news = started().single()
        assertEquals(com.evvara.yola.activity.NewsActivity::class.java.name, news.component!!.className)
        assertEquals("5", news.action)
        // After opening the news, the tip screen finishes itself.
        assertTrue(tip.isFinishing)
    }

    @Test
    fun customerServiceNotificationOpensTheChat() {
        oldLogin()
        // Clears earlier log entries so that only this receiver's line under the tag is counted.
        org.robolectric.shadows.ShadowLog.clear()
        com.evvara.yola.receiver.KeFuMessageClickReceiver().onReceive(app, Intent())
        // The receiver is expected to log exactly one message under this tag, saying the chat is
        // not available.
        assertEquals(listOf("customer-service chat not available"), org.robolectric.shadows.ShadowLog.getLogsForTag("ZCSobotApi").map { it.msg })
    }
}
