/*
 * Tests the news module against the stub server. It covers the stream fragment and its paged
 * "more" screen, an article's like, favourite and useless marks, the favourites list with its
 * long-press delete and a failing later page, and keyword search through the Api. setUp settles
 * the first-entry flag and logs in. The list helper finds a list by its adapter type, and row
 * forces a layout so that a row's view holder exists before it is clicked. Server state is read
 * back with detail and favorites, and waitFor polls until the asynchronous requests have landed.
 */
package com.evvara.yola.module_news

import com.evvara.yola.all
import com.evvara.yola.waitFor
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.module_news.api.Api
import com.evvara.yola.module_news.ui.activity.NewsCollectActivity
import com.evvara.yola.module_news.ui.activity.NewsDetailActivity
import com.evvara.yola.module_news.ui.activity.NewsStreamActivity
import com.evvara.yola.module_news.ui.adapter.NewsCollectAdapter
import com.evvara.yola.module_news.ui.adapter.NewsStreamAdapter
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
import java.util.concurrent.TimeUnit
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, false)
        TestServer.login()
    }

    /**
     * Picks the first RecyclerView, among the views all returns, whose adapter is an instance of
     * the given class; first throws if there is none.
     */
    private fun <A> View.list(adapter: Class<A>): RecyclerView =
        all(RecyclerView::class.java).first { adapter.isInstance(it.adapter) }

    private fun RecyclerView.row(position: Int): View {
        // Measures the list at 1080 px wide and up to 20000 px tall, then lays it out at that
        // size, so view holders exist for the rows that fit. Without this layout
        // findViewHolderForAdapterPosition returns null and the !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun detail(id: String) = runBlocking { Api.service.getNewsDetail(id) }.data

    /**
     * Ids on the first page of favourites, turned into strings so they compare with the ids the
     * tests pass in.
     */
    private fun favorites() = runBlocking { Api.service.getCollectNews(page = 1) }.data.itemlist.map { it.favorites_source_id.toString() }

    @Test
    fun newsStreamShowsTheFeedAndItsMoreScreenPagesTheFullFeed() {
        // The home tab holds this route's fragment (for users who are pregnant); here a bare
        // activity hosts it.
        val host = TestServer.screen(AppCompatActivity::class.java).setup().get()
        val stream = ARouter.getInstance().build("/news/fragment/stream").navigation() as Fragment
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, stream).commitNow()
        val first = stream.requireView().list(NewsStreamAdapter::class.java).adapter as NewsStreamAdapter
        waitFor { first.data.isNotEmpty() }
        // The fragment shows the stream in the server's order.
        assertEquals(runBlocking { Api.service.getNewsStreamList() }.data.map { it.item_id }, first.data.map { it.item_id })

        stream.requireView().findViewById<View>(R.id.recommend_more_iv).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(NewsStreamActivity::class.java.name, next.component?.className)
        val more = TestServer.screen(NewsStreamActivity::class.java, next).setup().get()
        val adapter = more.window.decorView.list(NewsStreamAdapter::class.java).adapter as NewsStreamAdapter
        // The first page holds 10 items.
        waitFor { adapter.data.size == 10 }
        // Scrolling to the end of the list loads the next page.
        more.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 100_000)
        waitFor { adapter.data.size > 10 }
        val total = runBlocking { Api.service.getNewsStreamListWithPage(2) }.data
        // The second page is appended after the first 10; the set check below finds no item twice
        // across the two pages.
        assertEquals(10 + total.itemlist.size, adapter.data.size)
        assertEquals(adapter.data.size, adapter.data.map { it.item_id }.toSet().size)
    }

    private fun openArticle(id: String): NewsDetailActivity {
        val article = TestServer.screen(NewsDetailActivity::class.java,
            Intent(app, NewsDetailActivity::class.java).putExtra("newsId", id)).setup().get()
        // more_iv turns visible once the article has loaded, so callers get a screen with its
        // data.
        waitFor { article.findViewById<View>(R.id.more_iv).visibility == View.VISIBLE }
        return article
    }

    @Test
    fun articleIsLikedAndCollectedThenMarkedUselessInstead() {
        // Clears any favourite left by an earlier test, so that the share sheet click below is
        // what sets it.
        runBlocking { Api.service.unCollectNews("4") }
        val article = openArticle("4")
        val more = article.findViewById<View>(R.id.more_iv)

        article.findViewById<View>(R.id.like_layout).performClick()
        waitFor { detail("4").is_zan == 1 }
        assertTrue(article.findViewById<View>(R.id.like_layout).isSelected)

        more.performClick()
        waitFor { article.supportFragmentManager.fragments.any { it is ShareFragment && it.view != null } }
        val sheet = article.supportFragmentManager.fragments.first { it is ShareFragment }
        // Row 2 of the share sheet is the entry that sets the favourite, as the wait below
        // confirms.
        sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(2).performClick()
        waitFor { detail("4").is_favorite == 1 }
        assertTrue(favorites().contains("4"))

        // "Useless" takes the place of "like"; reopened, the article shows only the last one.
        article.findViewById<View>(R.id.unlike_layout).performClick()
        waitFor { detail("4").is_useless == 1 }
        // A fresh screen reads the marks back from the server.
        val again = openArticle("4")
        assertTrue(again.findViewById<View>(R.id.unlike_layout).isSelected)
        assertFalse(again.findViewById<View>(R.id.like_layout).isSelected)
    }

    @Test
    fun favouritesListDeletesOnLongPress() {
        // Two favourites, so deleting one leaves the other in the list.
        runBlocking { Api.service.collectNews("6") }
        runBlocking { Api.service.collectNews("5") }
        val collect = TestServer.screen(NewsCollectActivity::class.java).setup().get()
        val list = collect.window.decorView.list(NewsCollectAdapter::class.java)
        val adapter = list.adapter as NewsCollectAdapter
        waitFor { adapter.data.isNotEmpty() }
        // The list shows the server's first page in the same order.
        assertEquals(favorites(), adapter.data.map { it.favorites_source_id.toString() })

        // Found by id rather than by position, because the order comes from the server.
        val position = adapter.data.indexOfFirst { it.favorites_source_id == 5 }
        list.row(position).performLongClick()
        // Confirms the delete in the dialog that the long press opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_tv).performClick()
        waitFor { !favorites().contains("5") }
        assertFalse(adapter.data.any { it.favorites_source_id == 5 })

        // a later page the server refuses (logged out meanwhile) fails the footer
        com.alvorio.lib_base.constant.user = null
        // Forces a load of the next page without scrolling.
        adapter.loadMoreModule.loadMoreToLoading()
        waitFor { adapter.loadMoreModule.loadMoreStatus == com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail }
    }

    @Test
    fun searchFindsByKeywordAndPages() {
        val all = runBlocking { Api.service.getNewsSearchList("", 1) }.data
        // An empty keyword matches everything: 10 items per page over 2 pages.
        assertEquals(10, all.itemlist.size)
        assertEquals(2, all.pagetotal)
        val found = runBlocking { Api.service.getNewsSearchList("叶酸", 1) }.data.itemlist
        assertEquals(listOf("备孕要补多少叶酸"), found.map { it.news_title })
        // Removing a news item that is not a favourite is answered with a message rather than a
        // success.
        assertEquals("未收藏", runBlocking { Api.service.deleteCollectNews("13") }.message)
    }
}
