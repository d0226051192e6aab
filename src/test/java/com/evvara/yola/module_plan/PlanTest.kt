/*
 * Robolectric tests that drive the plan screens against the local test server, then check each
 * outcome by calling the plan API the app itself uses. Every test starts the server and logs in
 * first. Most then open a screen, either through an ARouter path or directly, click its views, and
 * poll until the server or the view shows the change. The private helpers share that path: route
 * builds the screen from the intent ARouter started, rows pumps the main looper until a list is
 * filled and laid out, and shows searches a view tree for text. The last test uses no screens; it
 * sets the menses calculator's static fields and checks the flags it gives each day.
 */
package com.evvara.yola.module_plan

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.drawnTextColours
import com.alvorio.lib_base.util.getDate_M_d2
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.module_plan.api.Api
import com.evvara.yola.module_plan.ui.activity.PlanItemListActivity
import com.evvara.yola.module_plan.ui.activity.PlanListActivity
import com.evvara.yola.module_plan.ui.fragment.HomePagePlanFragment
import com.evvara.yola.module_plan.ui.fragment.HomePagePlanSegFragment
import com.evvara.yola.ui.activity.MainActivity
import com.evvara.yola.ui.fragment.HomeFragment
import androidx.viewpager.widget.ViewPager
import com.evvara.yola.module_plan.ui.activity.PlanSportActivity
import com.evvara.yola.module_plan.ui.activity.PlanTipDialogActivity
import com.evvara.yola.module_plan.ui.activity.TodayPlanItemActivity
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MensesCalculateUtil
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
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlanTest {
    /**
     * JUnit calls this after each test, including one whose assertion failed.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Held in ISO year-month-day form and read when the instance is built; JUnit builds a fresh
     * instance per test, so each test sees the day it started on.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun setUp() {
        // The server is started before the login that talks to it.
        TestServer.start()
        TestServer.login()
    }

    /**
     * Blocking call on the test thread, read before the click and again after it, so the plan
     * change is seen on the server itself.
     */
    private fun userPlanId() = runBlocking { Api.service.getPlanDateDetail(today) }.data.user_plan.plan_id

    /**
     * Called anew inside waitUntil polls, so each poll sees the server's current items rather than
     * a stale list.
     */
    private fun todayItems() = runBlocking { Api.service.getTodayPlanItem() }.data

    /** The activity the route opens, built from the intent ARouter started. */
    private inline fun <reified A : Activity> route(path: String, extra: Pair<String, String>? = null): A {
        // ARouter only starts the activity; the helper then takes the started intent and builds A
        // from it, so any extras reach the screen.
        val card = ARouter.getInstance().build(path)
        // At most one string extra, such as PlanListActivity's "update" flag below.
        if (extra != null) card.withString(extra.first, extra.second)
        card.navigation()
        val intent = TestServer.started()
        // Fails here, before anything is built, if the path maps to some other screen.
        assertEquals(A::class.java.name, intent.component?.className)
        return TestServer.screen(A::class.java, intent).setup().get()
    }

    /** Waits for the list's rows to arrive and be laid out (the test clock has to move). */
    private fun Activity.rows(count: Int): RecyclerView {
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil {
            // Each poll advances the paused main looper by 100 ms, so posted work such as list
            // updates can run between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // childCount > 0 also requires rows that are laid out, because callers go on to use
            // getChildAt; a matching itemCount alone could still leave the list with no children.
            list.adapter?.itemCount == count && list.childCount > 0
        }
        return list
    }

    private fun View.shows(text: String): Boolean {
        val found = ArrayList<View>()
        // Searches this view and every descendant; the result is true if any of them holds the
        // text.
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    @Test
    fun pickingAPlanInChangeModeChangesTheUsersPlan() {
        // Picks whichever of plans "1" and "2" the user is not on, so the click is always a real
        // change.
        val other = if (userPlanId() == "1") "2" else "1"
        // The "update" extra set to "1" opens the list in the change mode the test is named for.
        val plans = route<PlanListActivity>("/plan/activity/list", "update" to "1")
        val list = plans.rows(2)
        // The row is found through the adapter's data rather than by position, so list order
        // doesn't matter; first throws if neither row holds the plan.
        val position = (0 until 2).first { (list.adapter as com.evvara.yola.module_plan.ui.adapter.PlanAdapter).data[it].plan_id == other }
        list.getChildAt(position).performClick()
        // The screen closes once the change is made, and only then is the server asked.
        TestServer.waitUntil { plans.isFinishing }
        assertEquals(other, userPlanId())
    }

    @Test
    fun itemScreensShowTheServersItemsAndTheirSwitchesSetThem() {
        val all = runBlocking { Api.service.getPlanItemList() }.data
        val items = route<PlanItemListActivity>("/plan/activity/item/list").rows(all.size)
        assertTrue(items.getChildAt(0).shows(all[0].item_name!!))
        // A status of "1" reads as on, so the click is expected to flip it to "0", and the other
        // way round.
        val on = all[0].item_status == "1"
        items.getChildAt(0).findViewById<CompoundButton>(R.id.item_switch).performClick()
        // Polls the server until the first item's status has flipped.
        TestServer.waitUntil { runBlocking { Api.service.getPlanItemList() }.data[0].item_status == if (on) "0" else "1" }

        // This local hides the class's date string; from here on, today is the list of today's
        // items.
        val today = todayItems()
        val todays = route<TodayPlanItemActivity>("/plan/activity/today/item").rows(today.size)
        assertTrue(todays.getChildAt(0).shows(today[0].item_name!!))
        // The reminder switch is on while remind_status is "0".
        val reminded = today[0].remind_status == "0"
        todays.getChildAt(0).findViewById<CompoundButton>(R.id.notify_switch).performClick()
        // Polls until remind_status holds the opposite of its value before the click.
        TestServer.waitUntil { todayItems()[0].remind_status == if (reminded) "1" else "0" }
    }

    @Test
    fun tipDialogFinishesAnItemOnlyNearItsTime() {
        // Takes an item not yet finished, so finishing it is a visible change; first throws if
        // every item already has status "1".
        val item = todayItems().first { it.item_status != "1" }
        // Formats item_time values as year-month-day hour:minute:second in the default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val home = TestServer.screen(Activity::class.java).setup().get() // the app opens it from its home page

        // Three hours back: 3 * 3,600,000 ms = 10,800,000 ms before now, which the screen must
        // treat as missed.
        PlanTipDialogActivity.start(home, item.copy(item_time = format.format(Date(System.currentTimeMillis() - 3 * 3600_000))))
        // PlanTipDialogActivity.start launches from home, so the intent is read from home's shadow
        // and not from TestServer.started().
        val late = TestServer.screen(PlanTipDialogActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val lateSure = late.findViewById<TextView>(R.id.sure_tv)
        // Missed: the confirm button is disabled and shows the missed-time message.
        assertFalse(lateSure.isEnabled)
        assertEquals("错过时间了，下次再来", lateSure.text.toString())

        // The same item again, now set to the current time, so the confirm button works.
        PlanTipDialogActivity.start(home, item.copy(item_time = format.format(Date())))
        val now = TestServer.screen(PlanTipDialogActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        now.findViewById<View>(R.id.sure_tv).performClick()
        TestServer.waitUntil { now.isFinishing }
        // Matched by user_plan_item_id, since the copies sent to the dialog carry altered times.
        assertEquals("1", todayItems().first { it.user_plan_item_id == item.user_plan_item_id }.item_status)
    }

    @Test
    fun sportTimerPlaysAndFinishesTheItemWhenItsTimeIsUp() {
        // Needs an unfinished item so the timer's finish shows on the server.
        val item = todayItems().first { it.item_status != "1" }
        // The "minute" extra set to "1" gives a one-minute timer; userPlanItemId names the item it
        // finishes.
        ARouter.getInstance().build("/plan/activity/sport")
            .withString("minute", "1").withString("userPlanItemId", item.user_plan_item_id).navigation()
        val sport = TestServer.screen(PlanSportActivity::class.java, TestServer.started()).setup().get()
        val name = sport.findViewById<TextView>(R.id.name_tv)
        // The name is filled from the server, so the test waits for it before pressing start.
        TestServer.waitUntil { name.text.isNotEmpty() }
        sport.findViewById<View>(R.id.start_layout).performClick()
        // Once the timer runs, the start button's label reads as pause.
        assertEquals("暂停", sport.findViewById<TextView>(R.id.start_tv).text.toString())

        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS) // the one minute runs out
        // The finish is checked on the server first, then in the text of the latest dialog.
        TestServer.waitUntil { todayItems().first { it.user_plan_item_id == item.user_plan_item_id }.item_status == "1" }
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.shows("今日运动已完成"))
    }

    @Test
    fun homePlanPageShowsADayPerPageWithTodaysItems() {
        ApiCommon.service.setUserPregnant("1", today).execute() // not pregnant: the home tab holds the plan
        val main = TestServer.screen(MainActivity::class.java).setup().get()
        // Looks for the plan fragment nested inside HomeFragment; it is re-run on each poll
        // because the fragments attach later, and it returns null until then.
        fun plan() = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<HomePagePlanFragment>()?.firstOrNull()
        // The wait ends when the pager's adapter reports 61 pages.
        TestServer.waitUntil { plan()?.view?.findViewById<ViewPager>(R.id.view_pager)?.adapter?.count == 61 }
        val plan = plan()!!
        val items = runBlocking { Api.service.getPlanDateDetail(today) }.data.plan_items!!
        // For example, 2 finished out of 5 items gives "2/5", the text the timeline must show.
        val shown = "${items.count { it.item_status == "1" }}/${items.size}"
        // The page in front is today's, and its timeline counts the day's items.
        TestServer.waitUntil {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Several day pages can be attached at once; only the resumed one counts as the page
            // in front.
            plan.childFragmentManager.fragments.filterIsInstance<HomePagePlanSegFragment>().any {
                it.isResumed && it.requireView().findViewById<TextView>(R.id.animation_value_tv).text == shown
            }
        }
        // The date wheel highlights the page's day.
        val wheel = plan.requireView().findViewById<View>(R.id.wheel_view).drawnTextColours()
        // Of the labels the wheel draws, only those in the plan's main colour are kept, and that
        // list must be today's label alone, in getDate_M_d2 form.
        assertEquals(listOf(getDate_M_d2(System.currentTimeMillis())), wheel.filterValues { it == app.getColor(R.color.color_plan_main) }.keys.toList())
    }

    @Test
    fun planNavigationOpensEachItemTypesScreen() {
        // A bare activity is enough to launch from.
        val home = TestServer.screen(Activity::class.java).setup().get()
        val item = todayItems().first()
        // Each item_action is mapped to the activity class expected under com.evvara.yola.
        val screens = mapOf(
            "alert" to "module_plan.ui.activity.PlanTipDialogActivity",
            "sport" to "module_plan.ui.activity.PlanSportActivity",
            "summary" to "module_menses.ui.activity.MensesTodayRecordActivity",
            "temperature" to "module_menses.ui.activity.TemperatureDetailActivity",
            "ovulate" to "module_menses.ui.activity.PaperScanCountdownActivity",
            "weight" to "module_menses.ui.activity.BmiDetailActivity",
        )
        for ((action, screen) in screens) {
            // The same item each time with only item_action changed, so the action alone picks the
            // screen.
            com.evvara.yola.module_plan.util.planNavigation(home, item.copy(item_action = action))
            // "alert" starts from the given activity and is read from its shadow; the others are
            // read from TestServer.started().
            val next = if (action == "alert") shadowOf(home).nextStartedActivity else TestServer.started()
            // The action is the assertion message, so a failure names the case.
            assertEquals(action, "com.evvara.yola.$screen", next.component?.className)
        }
    }

    @Test
    fun periodForecastAndOvulationFollowTheCycle() {
        val start = LocalDate.of(2026, 3, 1)
        // The calendar cell for local midnight of the given day, in epoch milliseconds.
        fun cal(d: LocalDate) = Calendar(d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        // These are static fields shared by every caller; the list is cleared so records from an
        // earlier test can't change the results.
        MensesCalculateUtil.menses_cycle = 28
        MensesCalculateUtil.menses_duration = 5
        MensesCalculateUtil.menses_calendar_list.clear()
        // One recorded period, from start to start + 4: five days inclusive, which matches the
        // duration of 5.
        MensesCalculateUtil.menses_calendar_list.add(arrayOf(cal(start), cal(start.plusDays(4))))
        fun day(offset: Long) = MensesCalculateUtil.calculate(cal(start.plusDays(offset)))

        // Offset 2 is the period's third day, so mensesDay is 3.
        assertEquals(true to 3, day(2).isMenses to day(2).mensesDay)
        assertTrue(day(-14).isOvulationDay) // 14 days before a recorded period
        // Offset 5 is the day after the five-day period: neither a period day nor a forecast one.
        assertFalse(day(5).isMenses || day(5).isMenstrualForecast)
        assertTrue(day(14).isOvulationDay) // forecast: cycle - 14
        // A window around day 14, from 5 days before it (day 9) to 4 days after it (day 18).
        assertTrue(day(9).isOvulationStart && day(18).isOvulationEnd)
        // The next period is forecast at one cycle on (day 28) and lasts the duration of 5,
        // through day 32.
        assertTrue(day(28).isMenstrualForecastStart && day(32).isMenstrualForecastEnd)
        assertFalse(day(33).isMenstrualForecast)
        // Day -28 still counts, but day -29, more than one cycle before the recorded period, is
        // invalid.
        assertTrue(day(-29).isInvalid)
        assertFalse(day(-28).isInvalid)
    }
}
