/*
 * Robolectric tests for the old web screen, the news article screen, the favourites list and the
 * consult screen, all run against TestServer. setUp starts the server and clears Globe.usertoken,
 * so each test itself decides whether it is logged in. WebActivity loads pages through a custom X5
 * view, and page() reaches the system WebView inside it so Robolectric's shadow can report what
 * was loaded. Tests seed server state through newToken and ask, open screens with
 * TestServer.screen, then check views, toasts, dialogs, clipboard and logs, and sometimes ask the
 * server again.
 */
package com.evvara.yola.old

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.evvara.yola.HomeApplication
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.activity.ConsultActivity
import com.evvara.yola.activity.LoginActivity
import com.evvara.yola.activity.MyCollectActivity
import com.evvara.yola.activity.NewsActivity
import com.evvara.yola.activity.WebActivity
import com.evvara.yola.fragment.ShareFragment
import com.evvara.yola.http.HttpUrlConstance
import com.evvara.yola.lq.adapter.NewsCollectAdapter
import com.evvara.yola.lq.dialogTexts
import com.evvara.yola.lq.lastToast
import com.evvara.yola.mvp.mvpbase.Globe
import com.evvara.yola.widget.MultipleStatusView
import com.evvara.yola.widget.custom_webview.CustomWebView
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import yola.stubserver.newToken
import yola.stubserver.ask

@RunWith(RobolectricTestRunner::class)
class OldWebNewsTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * A getter, so it reads TestServer.server each time it is used, after setUp has started the
     * server.
     */
    private val server get() = TestServer.server

    @Before
    fun setUp() {
        TestServer.start()
        Globe.usertoken = null
    }

    /**
     * Reads the next started intent off the shadow and consumes it, so a second call sees the
     * following one.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    /** The system web view under the X5 view the web screen loads its page in. */
    private fun WebActivity.page(): android.webkit.WebView {
        // Reads the private field mTempWebView by reflection; renaming that field breaks every web
        // test here.
        val x5 = CustomWebView::class.java.getDeclaredField("mTempWebView").apply { isAccessible = true }
            .get(findViewById(R.id.custom_web_view)) as com.tencent.smtt.sdk.WebView
        // The X5 view's view is cast to the system WebView that Robolectric shadows.
        return x5.view as android.webkit.WebView
    }

    @Test
    fun webPageLoadsWithTheTokenAndASharePageOffersItsShare() {
        // newToken makes a token for that number on the server, and it is also stored as the app's
        // token.
        val token = server.newToken("13700000041").also { Globe.usertoken = it }
        val extras = Bundle().apply { putString("key", HttpUrlConstance.WEB_HOSPITAL); putString("title", "试管医院") }
        val screen = TestServer.screen(WebActivity::class.java, Intent().putExtras(extras)).setup().get()
        val web = screen.page()
        // WEB_HOSPITAL already carries a query, so the token is joined with "&"; the deep-link
        // page below, without one, gets "?token=".
        val url = HttpUrlConstance.WEB_HOSPITAL + "&token=" + token
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // The page finishes loading: a share=1 page fetches its share info and shows the share button.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        val share = screen.findViewById<View>(R.id.main_toolbar_share)
        assertEquals(View.VISIBLE, share.visibility)
        // The share info arrives asynchronously, so the click is repeated inside the wait until
        // the share sheet is shown.
        TestServer.waitUntil { share.performClick(); screen.supportFragmentManager.findFragmentByTag("share") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("share") as ShareFragment
        // The sheet gets its title and URL as a parcelable "bean" argument.
        val bean = sheet.requireArguments().getParcelable<ShareFragment.ShareBean>("bean")!!
        assertEquals("有啦 - 备孕好帮手", bean.title)
        assertEquals(url, bean.webUrl)

        // Sharing itself needs the WeChat client, which the share SDK's stand-in never finds.
        val targets = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Idling the main looper lets the share targets' recycler lay out its rows before the
        // first holder is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("微信", targets.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name_tv).text.toString())
        targets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first target ends in a toast, because no such client is installed.
        assertEquals("您的手机未安装微信", lastToast())
    }

    @Test
    fun deepLinkWithoutATokenGoesToLoginAndKeepsThePage() {
        val page = HttpUrlConstance.WEB_BABY
        // The target page goes in redirect_uri, URL-encoded so its own query survives.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("yola://web?redirect_uri=" + Uri.encode(page)))
        val screen = TestServer.screen(WebActivity::class.java, link).setup().get()
        assertTrue(screen.isFinishing)
        assertEquals(LoginActivity::class.java.name, screen.started().component!!.className)
        // Without a token the screen finishes, opens login, and keeps the page in
        // HomeApplication.webUrl for after login.
        assertEquals(page, HomeApplication.webUrl)
        HomeApplication.webUrl = null // the old main screen would open it in later tests
    }

    @Test
    fun aNewDeepLinkLoadsItsPageWithTheToken() {
        val token = server.newToken("13700000044").also { Globe.usertoken = it }
        val extras = Bundle().apply { putString("key", HttpUrlConstance.WEB_USER_RULE) }
        val screen = TestServer.screen(WebActivity::class.java, Intent().putExtras(extras)).setup()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("yola://web?redirect_uri=" + Uri.encode(HttpUrlConstance.WEB_BABY)))
        // newIntent hands the link to the already running screen, which loads the new page with
        // the token added.
        screen.newIntent(link)
        assertEquals(HttpUrlConstance.WEB_BABY + "?token=" + token, shadowOf(screen.get().page()).lastLoadedUrl)
    }

    @Test
    fun aPageOfAnotherSiteGetsNoToken() {
        Globe.usertoken = server.newToken("13700000046")
        val page = "https://example.com/page"
        val screen = TestServer.screen(WebActivity::class.java, Intent().putExtras(Bundle().apply { putString("key", page) })).setup()
        // A page on another host loads exactly as given, both at start and from a later deep link.
        assertEquals(page, shadowOf(screen.get().page()).lastLoadedUrl)
        val other = "https://example.com/other?a=1"
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("yola://web?redirect_uri=" + Uri.encode(other))))
        assertEquals(other, shadowOf(screen.get().page()).lastLoadedUrl)
    }

    @Test
    fun aLinkWithoutAPageKeepsTheScreenOpenWhenLoggedIn() {
        Globe.usertoken = server.newToken("13700000045")
        // A link with no redirect_uri still keeps the screen open when a token exists.
        val screen = TestServer.screen(WebActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("yola://web"))).setup().get()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun newsShowsTheArticleAndTogglesFavouriteAndLike() {
        Globe.usertoken = server.newToken("13700000042")
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsActivity::class.java).setAction("5") // as CommonUtil.jump and MyCollect open it
        val screen = TestServer.screen(NewsActivity::class.java, intent).setup().get()
        val count = screen.findViewById<TextView>(R.id.like_number_tv)
        val web = screen.findViewById<com.tencent.smtt.sdk.WebView>(R.id.main_web).view as android.webkit.WebView
        // The article body is loaded as HTML with loadDataWithBaseURL, so the shadow's last such
        // call holds it.
        TestServer.waitUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<p>"))
        // The like count before any tap is the base for the checks that follow.
        val likes = count.text.toString().toInt()

        screen.findViewById<View>(R.id.news_collect).performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        screen.findViewById<View>(R.id.news_thumb).performClick()
        TestServer.waitUntil { count.text == "${likes + 1}" }
        // A liked article shows the selected thumb drawable.
        assertEquals(R.drawable.thumb_selected, shadowOf(screen.findViewById<View>(R.id.news_thumb).background).createdFromResId)

        // Opened again, the page shows what the server kept; a second tap takes each back.
        val again = TestServer.screen(NewsActivity::class.java, intent).setup().get()
        val collect = again.findViewById<View>(R.id.news_collect)
        TestServer.waitUntil { shadowOf(collect.background).createdFromResId == R.drawable.collect_selected_pink }
        assertEquals("${likes + 1}", again.findViewById<TextView>(R.id.like_number_tv).text.toString())
        collect.performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "已取消收藏" }
        again.findViewById<View>(R.id.news_thumb).performClick()
        TestServer.waitUntil { again.findViewById<TextView>(R.id.like_number_tv).text == "$likes" }
    }

    @Test
    fun collectListsFavouritesCancelsOnLongPressAndOpensTheNews() {
        val token = server.newToken("13700000043").also { Globe.usertoken = it }
        // Two favourites are seeded on the server before the list opens.
        server.ask("v1/favorite/news", token, "news_id" to "3")
        server.ask("v1/favorite/news", token, "news_id" to "4")
        val screen = TestServer.screen(MyCollectActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as NewsCollectAdapter
        TestServer.waitUntil { adapter.data.size == 2 }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // The list shows news 4 before news 3, the reverse of the order they were added.
        assertEquals(listOf(4, 3), adapter.data.map { it.favorites_source_id })

        row(0).performClick()
        val opened = screen.started()
        assertEquals(NewsActivity::class.java.name, opened.component!!.className)
        // A row click opens the article with its news id as the intent action.
        assertEquals("4", opened.action)

        // the long press is taken, so its release opens nothing; a second press before the first
        // is answered doesn't change which favourite the first one cancels
        assertTrue(row(1).performLongClick())
        assertEquals("确定要删除这项收藏吗?", dialogTexts().first { it.isNotEmpty() && it != "提示" })
        val first = ShadowDialog.getLatestDialog()
        // The long press on row 0 comes before the first dialog is answered; the confirm below
        // must still cancel row 1's favourite, news 3.
        row(0).performLongClick()
        first.findViewById<View>(R.id.sure_tv).performClick()
        TestServer.waitUntil { adapter.data.size == 1 }
        assertEquals(4, adapter.data[0].favorites_source_id)
        // The server's own favourites list no longer holds news 3.
        assertTrue(server.ask("v1/favorite/list", token, "news_cateogry_id" to "1").toString().let { "\"favorites_source_id\":3" !in it })

        // a cancel the server refuses (cancelled elsewhere meanwhile) keeps the row
        server.ask("v1/favorite/cancel", token, "news_id" to "4")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_tv).performClick()
        // Waits until pending work has run, so the refused answer has been handled before the list
        // is checked.
        TestServer.settle()
        assertEquals(listOf(4), adapter.data.map { it.favorites_source_id })

        // a page the server refuses fails the footer and leaves the list on screen
        Globe.usertoken = ""
        // Starts a load of the next page by hand.
        adapter.loadMoreModule.loadMoreToLoading()
        TestServer.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        // The failed page shows only in the load-more footer; the status view stays on content.
        assertEquals(MultipleStatusView.STATUS_CONTENT, screen.findViewById<MultipleStatusView>(R.id.status_view).viewStatus)
    }

    @Test
    fun consultShowsTheContactsAndCopiesTheWechatId() {
        val screen = TestServer.screen(ConsultActivity::class.java).setup().get()
        val wechat = screen.findViewById<TextView>(R.id.consult_wechat_text)
        // The contact details arrive from the server, so the test waits for the WeChat id.
        TestServer.waitUntil { wechat.text == "yola_kefu" }
        assertEquals("4000000000", screen.findViewById<TextView>(R.id.consult_tel_text).text.toString())

        screen.findViewById<View>(R.id.consult_wechat_btn).performClick()
        // The copy button puts the id on the system clipboard and shows a toast.
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("yola_kefu", clipboard.text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        // The log is cleared so only this click's entries are counted.
        ShadowLog.clear()
        screen.findViewById<View>(R.id.actconsult_consult_btn).performClick()
        // The chat button only logs one message under the ZCSobotApi tag.
        assertEquals(listOf("customer-service chat not available"), ShadowLog.getLogsForTag("ZCSobotApi").map { it.msg })
    }
}
