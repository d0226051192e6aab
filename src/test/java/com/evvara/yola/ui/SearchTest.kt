/*
 * Robolectric tests of the search flow, run against TestServer, which is started and logged in
 * before each test and has its screens closed after. The search screen first shows the hot words
 * the server serves. A search typed there is stored as a HistorySearchBean row in LitePal and
 * starts SearchResultActivity with the keyword. The result screen fills its post and news lists
 * with matches and refills them when a new keyword is searched from its own field. The `lists`
 * helper finds those lists by adapter type, because the tests never look them up by id.
 */
package com.evvara.yola.ui

import com.evvara.yola.all
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.bean.HistorySearchBean
import com.evvara.yola.module_news.ui.adapter.NewsAdapter
import com.evvara.yola.module_social.ui.adapter.PostAdapter
import com.evvara.yola.ui.activity.SearchActivity
import com.evvara.yola.ui.activity.SearchResultActivity
import com.evvara.yola.ui.adapter.SearchHotAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * Application context, used to build the intent that opens the result screen directly.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Each test begins with a started server and a logged-in user.
        TestServer.start()
        TestServer.login()
    }

    /** Every list of the screen whose adapter is of the given type, in layout order. */
    private fun <A> View.lists(adapter: Class<A>): List<RecyclerView> =
        all(RecyclerView::class.java).filter { adapter.isInstance(it.adapter) }

    @Test
    fun searchShowsHotWordsSavesHistoryAndOpensTheResults() {
        val search = TestServer.screen(SearchActivity::class.java).setup().get()
        // single() fails if the screen holds no hot-word list or more than one.
        val hot = search.window.decorView.lists(SearchHotAdapter::class.java).single().adapter as SearchHotAdapter
        // The hot words arrive asynchronously, so the test waits for them before comparing the
        // exact list and its order.
        TestServer.waitUntil { hot.data.isNotEmpty() }
        assertEquals(listOf("排卵试纸", "备孕食谱", "基础体温", "叶酸"), hot.data)

        val input = search.findViewById<EditText>(R.id.search_et)
        input.setText("试纸")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Ordering rows by time, newest first, puts the search just made at the head.
        assertEquals("试纸", LitePal.order("time desc").limit(8).find(HistorySearchBean::class.java).first().name)
        val next = TestServer.started()
        assertEquals(SearchResultActivity::class.java.name, next.component?.className)
        assertEquals("试纸", next.getStringExtra("keyword"))
    }

    @Test
    fun resultTabsShowPostsAndNewsAndANewSearchRefreshesThem() {
        val result = TestServer.screen(SearchResultActivity::class.java,
            Intent(app, SearchResultActivity::class.java).putExtra("keyword", "试纸")).setup().get()
        val root = result.window.decorView
        fun posts() = root.lists(PostAdapter::class.java).map { it.adapter as PostAdapter }
        fun news() = root.lists(NewsAdapter::class.java).map { it.adapter as NewsAdapter }
        // Waits for exactly two post lists, each with data; news().all is also true when the
        // screen has no news list.
        TestServer.waitUntil { posts().size == 2 && posts().all { it.data.isNotEmpty() } && news().all { it.data.isNotEmpty() } }
        posts().forEach { adapter -> assertTrue(adapter.data.all { it.posts_content.contains("试纸") || it.topic_name.contains("试纸") }) }
        // The `!!` throws if a news item has no title or description.
        news().forEach { adapter -> assertTrue(adapter.data.all { it.news_title!!.contains("试纸") || it.news_desc!!.contains("试纸") }) }

        val input = result.findViewById<EditText>(R.id.search_et)
        input.setText("叶酸")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // After the second search, every news list must hold only items with the one expected
        // title.
        TestServer.waitUntil { news().all { a -> a.data.isNotEmpty() && a.data.all { it.news_title == "备孕要补多少叶酸" } } }
        // all{} is true on empty data, so this also passes when a post list ends up empty.
        TestServer.waitUntil { posts().all { a -> a.data.all { it.posts_content.contains("叶酸") } } }
    }
}
