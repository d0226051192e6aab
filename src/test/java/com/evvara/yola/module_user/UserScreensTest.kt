/*
 * Drives the user module's screens under Robolectric against the stub server, then checks both
 * what the screens show and what the server stored. Before every test, setUp starts the server and
 * clears the in-memory user, and TestServer.closeScreens runs after it, so tests do not share a
 * login. A test that needs an account either calls TestServer.login or makes its own with
 * ownAccount. Screens are reached as the app reaches them: an ARouter path or a click starts an
 * activity, and open builds that activity from the started intent. Results are then read back
 * through the same service interfaces the app uses, so each assertion covers the screen and the
 * server together.
 */
package com.evvara.yola.module_user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.UserBean
import com.alvorio.lib_base.base.saveUserBean
import com.alvorio.lib_base.constant.WEB_USER_RULE
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.PregnantStatusBean
import com.evvara.yola.lib_common.util.initDatabase
import com.evvara.yola.lib_common.web.WebActivity
import com.evvara.yola.module_course.ui.fragment.CourseHomeFragment
import com.evvara.yola.module_news.ui.fragment.NewsStreamFragment
import com.evvara.yola.module_plan.ui.fragment.HomePagePlanFragment
import com.evvara.yola.module_social.api.Api as SocialApi
import com.evvara.yola.module_user.api.Api
import com.evvara.yola.module_user.ui.activity.FeedBackActivity
import com.evvara.yola.module_user.ui.activity.LoginPhoneActivity
import com.evvara.yola.module_user.ui.activity.LogoutActivity
import com.evvara.yola.module_user.ui.activity.LogoutSureActivity
import com.evvara.yola.module_user.ui.activity.MessageCenterActivity
import com.evvara.yola.module_user.ui.activity.MessageDetailActivity
import com.evvara.yola.module_user.ui.activity.MessageSettingActivity
import com.evvara.yola.module_user.ui.activity.PasswordUpdateActivity
import com.evvara.yola.module_user.ui.activity.PregnantStatusSelectActivity
import com.evvara.yola.module_user.ui.activity.SettingActivity
import com.evvara.yola.module_user.ui.activity.UserInfoActivity
import com.evvara.yola.module_user.ui.fragment.HomeHeadFragment
import com.evvara.yola.module_user.ui.fragment.UserHomeFragment
import com.evvara.yola.ui.activity.MainActivity
import com.evvara.yola.ui.activity.SplashActivity
import com.evvara.yola.ui.fragment.HomeFragment
import com.evvara.yola.ui.fragment.PregnantFragment
import com.ypx.imagepicker.tapInGallery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import yola.stubserver.account
import yola.stubserver.addAccount
import yola.stubserver.feedbacks
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UserScreensTest {

    /**
     * Hands the screens built during the test to TestServer for closing after each test.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * The Robolectric application, used as the context for preferences, the cache directory and
     * hand-built intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server is started before anything touches the API, since ownAccount and several
        // tests call services directly.
        TestServer.start()
        // Clearing the shared user means no test inherits the previous test's login; tests that
        // need one log in explicitly.
        user = null
        // The first-entry flag is stored as false before any screen can read it.
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, false)
    }

    /**
     * The intent of the activity the app last asked to start, as TestServer reports it.
     */
    private fun started(): Intent = TestServer.started()

    /**
     * Checks that the intent targets cls before building the screen from that exact intent, so a
     * wrong navigation fails here and the screen still sees the caller's extras.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component?.className)
        return TestServer.screen(cls, intent).setup().get()
    }

    /**
     * Navigates by ARouter path as production code does, then opens what that navigation started;
     * if the path maps to another class, the check in open fails.
     */
    private fun <T : Activity> route(path: String, cls: Class<T>): T {
        ARouter.getInstance().build(path).navigation()
        return open(cls, started())
    }

    /**
     * Reads a TextView's text as a String so it can be compared with assertEquals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** An account of its own, logged in through the app's API and stored as the app does. */
    private fun ownAccount(mobile: String): UserBean {
        // Creates the account with a fixed password, then logs in through loginWithPassword, so
        // the bean's token is one the server really issued.
        TestServer.server.addAccount(mobile, "pass123")
        return runBlocking { ApiCommon.service.loginWithPassword(mobile, "pass123") }.data.apply {
            // is_menses is set on the returned bean before saveUserBean stores it as the local
            // user.
            is_menses = "1"
            saveUserBean()
        }
    }

    /**
     * Writes an 8 by 8 PNG into the cache directory and returns its file Uri; every call
     * overwrites the same pick.png.
     */
    private fun picture(): Uri {
        val file = File(app.cacheDir, "pick.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Searches the dialog's view tree depth first from its decor view and returns the first
     * TextView whose text equals text exactly.
     */
    private fun Dialog.viewWithText(text: String): View {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Both !! throw if the dialog has no window or no option with that text, so a missing
        // choice fails the test at this call.
        return find(window!!.decorView)!!
    }

    @Test
    fun userInfoChangesAvatarNicknameGenderAndBirthday() {
        ownAccount("13700000011")
        val info = route("/user/activity/info", UserInfoActivity::class.java)
        val name = info.findViewById<EditText>(R.id.name_et)
        // The nickname arrives from the server, so the test waits for it before typing; a load
        // landing after setText could otherwise replace the typed name.
        TestServer.waitUntil { name.text.toString() == "有啦用户0011" }

        // The picture is queued with tapInGallery before head_iv is clicked, so the picker that
        // the click opens answers with it.
        tapInGallery(picture())
        info.click(R.id.head_iv)
        // The upload counts as done once uploadState holds a non-null isSuccess; only then is the
        // rest of the form filled.
        TestServer.waitUntil { info.mViewModel.uploadState.value?.isSuccess != null }
        name.setText("小满")
        info.click(R.id.gender_layout)
        // The gender dialog's "男" option is what the server later reports as user_gender 1.
        ShadowDialog.getLatestDialog().viewWithText("男").performClick()
        info.click(R.id.birth_layout)
        // "确定" accepts the date picker as it opens; the next line shows that this is today in
        // getDate_y_M_d form.
        ShadowDialog.getLatestDialog().viewWithText("确定").performClick()
        assertEquals(getDate_y_M_d(System.currentTimeMillis()), info.text(R.id.birth_tv))
        info.click(R.id.save_tv)
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }

        // Read back from the server rather than from the screen, so the assertions prove that
        // save_tv sent every field.
        val detail = runBlocking { Api.service.getUserInfo() }.data
        assertEquals("小满", detail.user_nickname)
        assertEquals(1, detail.user_gender)
        assertEquals(getDate_y_M_d(System.currentTimeMillis()), detail.user_birth)
        // The avatar URL lies under the stub server's files/ path, which shows the picked image
        // was uploaded and not only shown locally.
        assertTrue(detail.user_avatar!!.startsWith(TestServer.server.baseUrl() + "files/"))
    }

    @Test
    fun feedbackSendsTheTextAndOnePhoto() {
        ownAccount("13700000012")
        val feedback = route("/user/activity/feedback", FeedBackActivity::class.java)
        tapInGallery(picture())
        feedback.click(R.id.photo_layout)
        TestServer.waitUntil { feedback.mViewModel.uploadState.value?.isSuccess != null }
        // The image URL returned by the upload is the one the feedback must carry.
        val image = feedback.mViewModel.uploadState.value!!.isSuccess!!.imageUrl
        feedback.findViewById<EditText>(R.id.content_et).setText("希望增加体温曲线")
        feedback.click(R.id.save_tv)
        // The screen finishing is the sign that the server accepted the feedback.
        TestServer.waitUntil { feedback.isFinishing }
        // feedbacks() pairs each stored text with its image, so one pair checks both fields
        // together.
        assertTrue(TestServer.server.feedbacks().contains("希望增加体温曲线" to image))
    }

    @Test
    fun settingsKeepMessageSwitchesClearTheCacheAndOpenTheirPages() {
        TestServer.login()
        // 4096 bytes in the cache directory is what the size label later shows: 4096 / 1024 =
        // 4.00, displayed as "4.00K".
        File(app.cacheDir, "old.bin").writeBytes(ByteArray(4096))
        val setting = TestServer.screen(SettingActivity::class.java).setup().resume().get()

        setting.click(R.id.message_setting_layout)
        // Message settings is started for a result, so its intent comes from
        // nextStartedActivityForResult and not from started().
        val messages = open(MessageSettingActivity::class.java, shadowOf(setting).nextStartedActivityForResult.intent)
        messages.findViewById<Switch>(R.id.internal_switch).performClick()
        messages.findViewById<Switch>(R.id.target_switch).performClick()
        // The default passed here is true, so reading false proves that the click wrote the value
        // to preferences at once.
        assertFalse(SharedPrefsUtil.getCommonValue(app, SharedPrefsUtil.KEY_INTERNAL_MESSAGE_ENABLE, true))
        assertFalse(SharedPrefsUtil.getCommonValue(app, SharedPrefsUtil.KEY_TARGET_MESSAGE_ENABLE, true))
        messages.findViewById<Switch>(R.id.push_switch).performClick()
        assertFalse(SharedPrefsUtil.getCommonValue(app, SharedPrefsUtil.KEY_PUSH_MESSAGE_ENABLE, true))
        // A fresh instance must load the stored values back into its switches, not just keep them
        // in the first instance.
        val reopened = TestServer.screen(MessageSettingActivity::class.java).setup().get()
        assertFalse(reopened.findViewById<Switch>(R.id.internal_switch).isChecked)
        assertFalse(reopened.findViewById<Switch>(R.id.push_switch).isChecked)

        assertEquals("4.00K", setting.text(R.id.cache_size_tv))
        // Clearing deletes the file itself and resets the label to "0K", both checked straight
        // after the click.
        setting.click(R.id.clear_cache_tv)
        assertFalse(File(app.cacheDir, "old.bin").exists())
        assertEquals("0K", setting.text(R.id.cache_size_tv))

        setting.click(R.id.update_version_layout)
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "已是最新版本" }

        setting.click(R.id.protocol_layout)
        // The agreement row opens WebActivity with WEB_USER_RULE in its "url" extra.
        val web = started()
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals(WEB_USER_RULE, web.getStringExtra("url"))

        setting.click(R.id.update_password_layout)
        val change = open(PasswordUpdateActivity::class.java, started())
        assertEquals("修改密码", change.text(R.id.title_tv))
        // The phone field holds the mobile of the account from TestServer.login and is disabled,
        // so a password change cannot target another number.
        assertEquals("13800000000", change.text(R.id.phone_et))
        assertFalse(change.findViewById<View>(R.id.phone_et).isEnabled)
    }

    @Test
    fun logOutDeletesTheLocalUserSoTheNextStartGoesToLogin() {
        TestServer.login()
        val setting = TestServer.screen(SettingActivity::class.java).setup().resume().get()
        setting.click(R.id.exit_tv)
        // Only after the dialog's sure_tv is clicked is the user cleared and settings finished.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_tv).performClick()
        assertNull(user)
        assertTrue(setting.isFinishing)

        // initDatabase runs again as at a new start; user staying null proves the stored user was
        // deleted, not just cleared in memory.
        initDatabase(app)
        assertNull(user)
        TestServer.screen(SplashActivity::class.java).setup()
        val next = started()
        assertEquals(LoginPhoneActivity::class.java.name, next.component?.className)
        // Splash sends a logged-out start to LoginPhoneActivity with "/app/activity/main" in its
        // "path" extra.
        assertEquals("/app/activity/main", next.getStringExtra("path"))
    }

    @Test
    fun accountDeletionRemovesTheAccountAndReturnsToLogin() {
        ownAccount("13700000013")
        val setting = TestServer.screen(SettingActivity::class.java).setup().resume().get()
        setting.click(R.id.logout_account_layout)
        val info = open(LogoutActivity::class.java, shadowOf(setting).nextStartedActivityForResult.intent)
        // The mobile has no id of its own here, so it is looked for among the TextViews beside
        // save_tv.
        val mobile = info.findViewById<View>(R.id.save_tv).parent as ViewGroup
        // Waiting for the mobile to show makes sure the account info has loaded before deletion
        // starts.
        TestServer.waitUntil { (0 until mobile.childCount).any { (mobile.getChildAt(it) as? TextView)?.text?.toString() == "13700000013" } }
        info.click(R.id.save_tv)
        val sure = open(LogoutSureActivity::class.java, shadowOf(info).nextStartedActivityForResult.intent)
        sure.click(R.id.save_tv)
        TestServer.waitUntil { sure.isFinishing }
        // Deletion must clear three places: the in-memory user, every LitePal UserBean row, and
        // the account on the server.
        assertNull(user)
        assertTrue(LitePal.findAll(UserBean::class.java).isEmpty())
        assertNull(TestServer.server.account("13700000013"))
        val login = started()
        assertEquals(LoginPhoneActivity::class.java.name, login.component?.className)
        assertEquals("/app/activity/main", login.getStringExtra("path"))
    }

    @Test
    fun mineTabShowsTheProfileCountsAndToolsAndOpensSettings() {
        val me = TestServer.login()
        // The post count is read before one post is added, so the tab must show posts + 1; 3 posts
        // before means "4".
        val posts = runBlocking { Api.service.getUserStatistics() }.data.user_posts_num.toInt()
        runBlocking { SocialApi.service.addPost(content = "我的一条帖子") }
        val host = TestServer.screen(FragmentActivity::class.java).setup().get()
        // Built through its ARouter path and added to a bare FragmentActivity with commitNow, so
        // requireView works at once.
        val mine = ARouter.getInstance().build("/user/fragment/home").navigation() as UserHomeFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val view = mine.requireView()
        TestServer.waitUntil { view.findViewById<TextView>(R.id.name_tv).text.toString() == me.user_nickname }
        TestServer.waitUntil { view.findViewById<TextView>(R.id.posts_value_tv).text.toString() == "${posts + 1}" }
        // The tool list must show exactly as many rows as getNavigationAction("bytools") returns.
        val tools = runBlocking { ApiCommon.service.getNavigationAction("bytools") }.data.size
        TestServer.waitUntil { view.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == tools }

        view.findViewById<View>(R.id.setting_iv).performClick()
        assertEquals(SettingActivity::class.java.name, started().component?.className)
    }

    @Test
    fun pregnancyPickedInTheMineTabSwitchesTheHomeTab() {
        ownAccount("13700000014")
        val main = TestServer.screen(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Only visible children of the home tab count, since the manager can also hold fragments
        // that are hidden.
        fun shown() = home.childFragmentManager.fragments.filter { it.isVisible }
        // The account from ownAccount starts on the plan fragment of the home tab.
        TestServer.waitUntil { shown().map { it.javaClass } == listOf(HomePagePlanFragment::class.java) }
        main.click(R.id.mine_layout)
        // Tab clicks take effect through the main looper, so it is run before the mine fragment is
        // looked up.
        ShadowLooper.idleMainLooper()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<UserHomeFragment>().single().requireView()
        // Opens the status picker for a result, taps a row and sure_tv, then passes the picker's
        // result back to MainActivity with receiveResult, since the two run as separate screens;
        // it ends once status_tv shows label.
        fun pick(row: Int, label: String) {
            mine.findViewById<View>(R.id.status_layout).performClick()
            val request = shadowOf(main).nextStartedActivityForResult.intent
            val select = open(PregnantStatusSelectActivity::class.java, request)
            select.click(row)
            select.click(R.id.sure_tv)
            shadowOf(main).receiveResult(request, shadowOf(select).resultCode, shadowOf(select).resultIntent)
            TestServer.waitUntil { mine.findViewById<TextView>(R.id.status_tv).text.toString() == label }
        }
        TestServer.waitUntil { mine.findViewById<TextView>(R.id.status_tv).text.toString() == "备孕中" }

        // Picking the second status shows "怀孕中" and turns the home tab into PregnantFragment,
        // which shows both the course and the news fragments.
        pick(R.id.status_layout_2, "怀孕中")
        main.click(R.id.home_layout)
        ShadowLooper.idleMainLooper()
        TestServer.waitUntil { shown().map { it.javaClass } == listOf(PregnantFragment::class.java) }
        val parts = shown().single().childFragmentManager.fragments.filter { it.isVisible }
        assertTrue(parts.any { it is CourseHomeFragment } && parts.any { it is NewsStreamFragment })

        main.click(R.id.mine_layout)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the app drops a second start of one screen within 500 ms
        // Picking the first status again returns the home tab to the plan fragment.
        pick(R.id.status_layout_1, "备孕中")
        TestServer.waitUntil { shown().map { it.javaClass } == listOf(HomePagePlanFragment::class.java) }
    }

    @Test
    fun statusPickerWithTwoStatusesReturnsTheTappedOne() {
        // Ids 1 and 2; tapping the second row must return 2 in the "status" extra, where 0 is the
        // default when nothing was set.
        val list = arrayListOf(PregnantStatusBean(1, "备孕中", null), PregnantStatusBean(2, "怀孕中", null))
        val select = TestServer.screen(PregnantStatusSelectActivity::class.java,
            Intent(app, PregnantStatusSelectActivity::class.java).putParcelableArrayListExtra("statusList", list)).setup().get()
        select.click(R.id.status_layout_2)
        select.click(R.id.sure_tv)
        assertEquals(2, shadowOf(select).resultIntent.getIntExtra("status", 0))
    }

    @Test
    fun homeHeaderShowsTheHomePageActions() {
        val host = TestServer.screen(FragmentActivity::class.java).setup().get()
        val head = ARouter.getInstance().build("/user/fragment/home/head").navigation() as Fragment
        // The ARouter path must resolve to HomeHeadFragment, not just to any Fragment.
        assertTrue(head is HomeHeadFragment)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, head).commitNow()
        val actions = runBlocking { Api.service.getAppHomePage() }.data.actions!!.size
        TestServer.waitUntil { head.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == actions }
        // Checked after the wait, so a page with no actions, which an empty adapter would match,
        // still fails.
        assertTrue(actions > 0)
    }

    @Test
    fun messageCenterShowsNoConversationsWithoutTheIMService() {
        val center = TestServer.screen(MessageCenterActivity::class.java).setup().get()
        val status = center.findViewById<MultipleStatusView>(R.id.status_view).getCurrentStatus()
        // Without the IM service the conversation list shows the empty status.
        assertTrue(status is MultipleStatusView.Status.StatusEmpty)
        MessageDetailActivity.start(center, "系统消息", "yola_admin")
        val detail = open(MessageDetailActivity::class.java, shadowOf(center).nextStartedActivity)
        assertEquals("系统消息", detail.text(R.id.title_tv))
    }

    @Test
    fun aRejectedTokenDeletesTheUserAndOpensLogin() {
        // A local user whose token the stub server rejects; saving it makes it the current user.
        UserBean(user_id = 1, user_token = "expired", user_mobile = "13800000000").saveUserBean()
        // The call itself fails, and on that path the user is cleared at once.
        assertTrue(runCatching { runBlocking { Api.service.getUserInfo() } }.isFailure)
        assertNull(user)
        // The login screen only starts once the main looper has run.
        ShadowLooper.idleMainLooper()
        assertEquals(LoginPhoneActivity::class.java.name, started().component?.className)
    }
}
