/*
 * Robolectric tests that drive the community screens of the app against the in-process stub
 * server: the community tab with its recommend and follow feeds, topic detail, user page, fan and
 * follow lists, and topic selection. Each test logs in with oldLogin and seeds or reads data
 * straight through server.ask. It then builds a screen through TestServer.screen and lays out its
 * lists so that rows bind and load-more fires. Because loads are asynchronous, waitFor polls until
 * the adapters or views show the result, and the test then compares them with what the server
 * returns. Globe.usertoken and the stub server are shared by all tests.
 */
package com.evvara.yola.old

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.activity.CommunityFansUsersActivity
import com.evvara.yola.activity.CommunityFragment
import com.evvara.yola.activity.CommunityPostActivity
import com.evvara.yola.activity.CommunityPostDetailActivity
import com.evvara.yola.activity.CommunityPosterFragment
import com.evvara.yola.activity.CommunitySubscribeFragment
import com.evvara.yola.activity.CommunitySubscribeUsersActivity
import com.evvara.yola.activity.CommunityTopicDetailActivity
import com.evvara.yola.activity.CommunityTopicSelectActivity
import com.evvara.yola.activity.CommunityUserCenterActivity
import com.evvara.yola.adapter.CommunityPosterAdapter
import com.evvara.yola.adapter.CommunityTopicSubscribeAdapter
import com.evvara.yola.all
import com.evvara.yola.lq.oldLogin
import com.evvara.yola.model.CommunityPoster
import com.evvara.yola.model.CommunityTopic
import com.evvara.yola.model.CommunitySubscribeUsers.DataBean.ItemlistBean as UserRow
import com.evvara.yola.widget.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evvara.yola.mvp.mvpbase.Globe
import com.evvara.yola.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yola.stubserver.ask
import yola.stubserver.member

@RunWith(RobolectricTestRunner::class)
class OldCommunityTest {

    /**
     * Application context used only as the source of the intents built in start.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use reads whatever TestServer.server holds at
     * that moment.
     */
    private val server get() = TestServer.server

    /** The screens leave EventBus as they close: none of a test hears another test's events. */
    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * Measures at an exact width of 1080 and at most the given height, then lays out. A
     * RecyclerView binds rows only inside that height, so the default of 20000 binds nearly every
     * row and brings the list's end into view, which is what starts a load-more. Returns the
     * receiver so calls can chain.
     */
    private fun View.layOut(height: Int = 20000): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return this
    }

    /**
     * Adapter positions count header layouts before the data, so the header count is added: with
     * one header, data index 0 is adapter position 1. The !! throws when the row was not bound by
     * the layout.
     */
    private fun RecyclerView.row(position: Int): View {
        layOut()
        return findViewHolderForAdapterPosition(position + (adapter as BaseQuickAdapter<*, *>).headerLayoutCount)!!.itemView
    }

    private val RecyclerView.quick get() = adapter as BaseQuickAdapter<*, *>

    /**
     * Picks the first quick-adapter list among the views that all returns of that type. Lists
     * backed by CommunityTopicSubscribeAdapter are skipped, which keeps a nested topic list out of
     * the way so the feed itself is found.
     */
    private fun View.list(): RecyclerView = all(RecyclerView::class.java).first { it.adapter is BaseQuickAdapter<*, *> && it.adapter !is CommunityTopicSubscribeAdapter }

    /** The community tab as MainHomeActivity adds it, laid out so that both pages are made. */
    private fun community(): Pair<FragmentActivity, CommunityFragment> {
        // A bare FragmentActivity stands in for the real host; setup() takes it through create,
        // start and resume before the tab is added.
        val host = TestServer.screen(FragmentActivity::class.java).setup().get()
        val tab = CommunityFragment.newInstance(1)
        // commitNow runs the transaction at once, so the fragment's view exists when requireView
        // is called on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.requireView().layOut(1920)
        return host to tab
    }

    /**
     * Throws NoSuchElementException when the pager has not yet made a page of that type, which is
     * why community() lays the tab out first.
     */
    private inline fun <reified F : Fragment> CommunityFragment.page(): F = childFragmentManager.fragments.first { it is F } as F

    /**
     * Only string extras are supported; the screen comes back already set up, like the host in
     * community().
     */
    private fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app, type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return TestServer.screen(type, intent).setup().get()
    }

    /**
     * Reads one page of posts straight from the server and returns its items as JSON objects, so
     * tests can compare them with what the screens show.
     */
    private fun posts(token: String, page: Int, vararg fields: Pair<String, String>) =
        server.ask("v1/circle/posts", token, "page" to "$page", *fields).asJsonObject["itemlist"].asJsonArray.map { it.asJsonObject }

    private fun addPost(token: String, content: String, vararg fields: Pair<String, String>) =
        server.ask("v1/circle/addposts", token, "content" to content, *fields)

    /**
     * Robolectric hands out each recorded start only once, so every call takes the next intent in
     * order and later calls do not see earlier starts.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun tabShowsBothFeedsAndOpensThePostScreen() {
        oldLogin()
        val (host, tab) = community()
        // The indicator's tab titles, in order, must be exactly the two feed names.
        val titles = tab.requireView().findViewById<View>(R.id.indicator).all(TextView::class.java).map { it.text.toString() }
        assertEquals(listOf("推荐", "关注"), titles)
        tab.requireView().findViewById<View>(R.id.post_btn).performClick()
        assertEquals(CommunityPostActivity::class.java.name, started(host).component?.className)
    }

    @Test
    fun recommendFeedPagesToTheEndAndRefreshes() {
        val token = oldLogin()
        val (_, tab) = community()
        val list = tab.page<CommunityPosterFragment>().requireView().list()
        val adapter = list.adapter as CommunityPosterAdapter
        // pagetotal is read from page 1, and the expected list joins every page in order.
        val pages = server.ask("v1/circle/posts", token, "page" to "1").asJsonObject["pagetotal"].asInt
        val all = (1..pages).flatMap { posts(token, it) }
        // The first page must be on screen before scrolling; the refresh check at the end also
        // expects a full page of ten.
        waitFor { adapter.data.size >= 10 }
        // Laying the whole list out shows its end, which asks for the next page; past the last
        // page the server answers the last one again, which ends the list.
        repeat(pages) {
            // One round loads at most one page. With three pages, for example, rounds one and two
            // load pages 2 and 3, and round three asks for page 4, gets page 3 back and ends the
            // list.
            list.layOut()
            // Without this wait the next layout could land while a load is still running and ask
            // for nothing.
            waitFor { adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading }
        }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        // Same ids in the same order shows that the repeated last page was not appended a second
        // time.
        assertEquals(all.map { it["posts_id"].asString }, adapter.data.map { it.posts_id })

        // Another member posts, so the new post is newest and should lead the list after a
        // refresh.
        addPost(server.member("13900000002"), "新帖：今天测了排卵试纸")
        tab.page<CommunityPosterFragment>().requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor { adapter.data.first().posts_content == "新帖：今天测了排卵试纸" }
        // A refresh replaces the list with a single page instead of adding to the rows already
        // loaded.
        assertEquals(10, adapter.data.size)
    }

    @Test
    fun likeAndUnlikeFromARow() {
        val token = oldLogin()
        val (_, tab) = community()
        val list = tab.page<CommunityPosterFragment>().requireView().list()
        val adapter = list.adapter as CommunityPosterAdapter
        waitFor { adapter.data.isNotEmpty() }
        // The test needs a row the user has not liked yet; with none, -1 makes the next line
        // throw.
        val position = adapter.data.indexOfFirst { it.is_zan == 0 }
        val id = adapter.data[position].posts_id
        // A lambda, so each call asks the server again and returns the like flag paired with the
        // total as a string.
        val zans = { server.ask("v1/circle/postsdetail", token, "posts_id" to id).asJsonObject.let { it["is_zan"].asInt to it["zan_total"].asString } }
        val before = zans().second.toInt()

        // a like the server doesn't take (an unknown token) is undone on the row
        Globe.usertoken = "gone"
        // With the bad token the row first shows the like, then reverts once the server refuses
        // it; the wait polls until the icon is back to ic_like.
        list.row(position).findViewById<View>(R.id.like_layout).performClick()
        waitFor { shadowOf(list.row(position).findViewById<ImageView>(R.id.like_iv).drawable).createdFromResId == R.drawable.ic_like }
        assertEquals("$before", adapter.data[position].zan_total)
        // The real token is restored before the next tap, so that tap reaches the server.
        Globe.usertoken = token
        Thread.sleep(1000) // a second tap within a second is taken as a shake

        list.row(position).findViewById<View>(R.id.like_layout).performClick()
        val row = list.row(position)
        // These checks run without waiting: the row changes its icon and count at tap time, before
        // the server replies, and the wait that follows checks the server caught up.
        assertEquals(R.drawable.ic_liked, shadowOf(row.findViewById<ImageView>(R.id.like_iv).drawable).createdFromResId)
        assertEquals("${before + 1}", row.findViewById<TextView>(R.id.like_size_tv).text.toString())
        waitFor { zans() == 1 to "${before + 1}" }

        Thread.sleep(1000) // a second tap within a second is taken as a shake
        list.row(position).findViewById<View>(R.id.like_layout).performClick()
        // The unlike is also shown at once and then confirmed on the server by the next wait.
        assertEquals(R.drawable.ic_like, shadowOf(list.row(position).findViewById<ImageView>(R.id.like_iv).drawable).createdFromResId)
        waitFor { zans() == 0 to "$before" }
    }

    @Test
    fun followingAnAuthorFromARowReloadsTheFollowFeed() {
        val token = oldLogin()
        // The author is a separate member, so the logged-in user does not follow them yet and the
        // row offers the follow button.
        val author = server.member("13911120000")
        addPost(author, "作者的第一帖")
        val (_, tab) = community()
        val list = tab.page<CommunityPosterFragment>().requireView().list()
        val adapter = list.adapter as CommunityPosterAdapter
        waitFor { adapter.data.isNotEmpty() }
        val position = adapter.data.indexOfFirst { it.posts_content == "作者的第一帖" }
        val follow = list.row(position).findViewById<View>(R.id.subscribe_tv)
        assertEquals(View.VISIBLE, follow.visibility)
        follow.performClick()
        // A follow made on the recommend page should make the follow page reload and show the
        // author's post.
        val subscribed = tab.page<CommunitySubscribeFragment>().requireView().list().quick
        waitFor { subscribed.data.any { (it as CommunityPoster.DataBean.ItemlistBean).posts_content == "作者的第一帖" } }
        // row() binds the row again, so this reads the button's state after the follow.
        assertEquals(View.GONE, list.row(position).findViewById<View>(R.id.subscribe_tv).visibility)
        assertTrue(posts(token, 1, "type" to "subscribe").any { it["posts_content"].asString == "作者的第一帖" })
    }

    @Test
    fun followFeedShowsTheTopicCardAndFollowedPostsOrTheEmptyLayout() {
        // oldLogin runs for its side effects; its token is dropped and replaced by a fresh
        // member's token, a user who follows no one and no topic.
        Globe.usertoken = oldLogin().let { server.member("13911130000") }
        val (_, empty) = community()
        val emptyList = empty.page<CommunitySubscribeFragment>().requireView().list().quick
        val emptyHead = emptyList.headerLayout!!
        // For such a user the header shows the empty layout and hides shadow_layout, and the feed
        // holds no posts.
        waitFor { emptyHead.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE && emptyHead.findViewById<View>(R.id.shadow_layout).visibility == View.GONE }
        assertEquals(0, emptyList.data.size)

        val token = Globe.usertoken
        val author = server.member("13911130001")
        addPost(author, "关注的人发的帖")
        // The follow call takes a user id, which is read from the author's own user/detail.
        server.ask("v1/circle/subscribe", token, "user_id" to server.ask("v1/user/detail", author).asJsonObject["user_id"].asString)
        server.ask("v1/circle/subscribetopic", token, "topic_id" to "2")
        // A second tab is built so that it loads the new follows from scratch; the first one is
        // not reused.
        val (host, tab) = community()
        val list = tab.page<CommunitySubscribeFragment>().requireView().list()
        val feed = list.quick
        val page = feed.headerLayout!!
        waitFor { feed.data.isNotEmpty() && page.findViewById<TextView>(R.id.topic_tag_tv).text.isNotEmpty() }
        assertEquals(listOf("关注的人发的帖"), feed.data.map { (it as CommunityPoster.DataBean.ItemlistBean).posts_content })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.shadow_layout).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_layout).visibility)
        assertEquals("关注的话题", page.findViewById<TextView>(R.id.topic_tag_tv).text.toString())

        // Laying out the list lays out the header's view pager too, so the topic card binds its
        // rows.
        list.layOut()
        waitFor { page.findViewById<View>(R.id.view_pager).all(TextView::class.java).any { it.text == "排卵试纸" } }
        val topic = page.findViewById<View>(R.id.view_pager).all(RecyclerView::class.java).single()
        topic.row(0).performClick()
        val next = started(host)
        assertEquals(CommunityTopicDetailActivity::class.java.name, next.component?.className)
        // The topic row hands its topic id to the detail screen as the "id" extra.
        assertEquals("2", next.getStringExtra("id"))
    }

    private fun userId(token: String) = server.ask("v1/user/detail", token).asJsonObject["user_id"].asString

    private fun TextView.shown() = text.toString()

    @Test
    fun topicDetailShowsItsHeaderAndPostsAndIsFollowedAndUnfollowed() {
        val token = oldLogin()
        addPost(server.member("13911140000"), "好孕经验：每天散步", "topic_id" to "3")
        // Following topic 3 is cleared first, so the button starts in its unfollowed state
        // whatever earlier tests did.
        server.ask("v1/circle/cancelsubscribetopic", token, "topic_id" to "3")
        val detail = start(CommunityTopicDetailActivity::class.java, "id" to "3")
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view).quick
        val count = detail.findViewById<TextView>(R.id.subscribe_count_tv)
        waitFor { list.data.isNotEmpty() && count.text.isNotEmpty() }
        val topic = server.ask("v1/circle/topicdetail", token, "topic_id" to "3").asJsonObject
        assertEquals("#好孕经验", detail.findViewById<TextView>(R.id.topic_name_tv).shown())
        assertEquals("${topic["posts_count"].asInt}条帖子", detail.findViewById<TextView>(R.id.post_count_tv).shown())
        assertEquals(posts(token, 1, "type" to "topic", "topic_id" to "3").map { it["posts_id"].asString },
            list.data.map { (it as CommunityPoster.DataBean.ItemlistBean).posts_id })
        // The follower count is taken from the server before any tap; the screen must show it,
        // then one more after following, then the same number again after unfollowing.
        val fans = topic["user_count"].asInt
        assertEquals("${fans}人关注", count.shown())

        val follow = detail.findViewById<TextView>(R.id.subscribe_tv)
        assertEquals("关注+", follow.shown())
        follow.performClick()
        waitFor { follow.shown() == "已关注" }
        assertEquals("${fans + 1}人关注", count.shown())
        assertTrue(server.ask("v1/circle/mytopic", token).asJsonObject["topics"].asJsonArray.any { it.asJsonObject["topic_id"].asString == "3" })
        // The same one-second gap between taps as in the like test, so the second tap is not
        // ignored.
        Thread.sleep(1000)
        follow.performClick()
        waitFor { follow.shown() == "关注+" }
        assertEquals("${fans}人关注", count.shown())
        assertEquals(0, server.ask("v1/circle/topicdetail", token, "topic_id" to "3").asJsonObject["is_subscribe"].asInt)
    }

    @Test
    fun userPageShowsCountsAndPostsFollowsAndLinksToTheLists() {
        val token = oldLogin()
        val author = server.member("13911150000")
        addPost(author, "用户页的帖子")
        val id = userId(author)
        // The author is fresh and has written one post, which fixes the expected post count of one
        // and a fan count of zero.
        val page = start(CommunityUserCenterActivity::class.java, "id" to id)
        val fans = page.findViewById<TextView>(R.id.fans_size_tv)
        val list = page.findViewById<RecyclerView>(R.id.recycler_view).quick
        waitFor { fans.text.isNotEmpty() && list.data.isNotEmpty() }
        assertEquals("有啦用户0000", page.findViewById<TextView>(R.id.name_tv).shown())
        assertEquals("1篇", page.findViewById<TextView>(R.id.post_size_tv).shown())
        assertEquals("0", fans.shown())
        assertEquals(listOf("用户页的帖子"), list.data.map { (it as CommunityPoster.DataBean.ItemlistBean).posts_content })

        val follow = page.findViewById<TextView>(R.id.subscribe_tv)
        follow.performClick()
        waitFor { follow.shown() == "已关注" }
        assertEquals("1", fans.shown())
        // The follow must also be stored on the server, not only shown on the page.
        assertEquals(1, server.ask("v1/circle/userpage", token, "user_id" to id).asJsonObject["is_subscribe"].asInt)
        Thread.sleep(1000)
        follow.performClick()
        waitFor { follow.shown() == "关注+" }
        assertEquals("0", fans.shown())
        assertEquals("0", server.ask("v1/circle/userpage", token, "user_id" to id).asJsonObject["user_follow_num"].asString)

        // Both the follow list and the fan list are opened with the id of the user whose page this
        // is.
        page.findViewById<View>(R.id.subscribe_layout).performClick()
        started(page).let { assertEquals(CommunitySubscribeUsersActivity::class.java.name, it.component?.className); assertEquals(id, it.getStringExtra("id")) }
        page.findViewById<View>(R.id.fans_layout).performClick()
        started(page).let { assertEquals(CommunityFansUsersActivity::class.java.name, it.component?.className); assertEquals(id, it.getStringExtra("id")) }
    }

    @Test
    fun fanAndFollowListsPageFollowFromARowAndOpenTheUserPage() {
        val token = oldLogin()
        val star = server.member("13911160000")
        val starId = userId(star)
        // Eleven fans, each a new member who follows the star. That is one more than the first
        // page of ten, so the fan list needs exactly one load-more.
        val fanIds = (1..11).map { server.member("139111600${"%02d".format(it)}").also { fan -> server.ask("v1/circle/subscribe", fan, "user_id" to starId) }.let { userId(it) } }
        val fansList = start(CommunityFansUsersActivity::class.java, "id" to starId)
        val list = fansList.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.quick
        // The first page holds ten; the first layout shows the end and loads the eleventh, and the
        // second asks again and ends the list.
        waitFor { adapter.data.size == 10 }
        list.layOut()
        waitFor { adapter.data.size == 11 }
        list.layOut()
        waitFor { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // Compared as sets because only membership is checked here, not order.
        assertEquals(fanIds.toSet(), adapter.data.map { (it as UserRow).user_id }.toSet())

        val first = adapter.data[0] as UserRow
        list.row(0).findViewById<View>(R.id.subscribe_tv).performClick()
        // The wait reads the row's own bean, so it passes when the adapter sets is_subscribe on
        // that object after the follow.
        waitFor { first.is_subscribe == 1 }
        // After following, the button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.row(0).findViewById<View>(R.id.subscribe_tv).visibility)
        assertEquals(1, server.ask("v1/circle/userpage", token, "user_id" to first.user_id).asJsonObject["is_subscribe"].asInt)
        list.row(1).performClick()
        started(fansList).let { assertEquals(CommunityUserCenterActivity::class.java.name, it.component?.className); assertEquals(adapter.data[1].let { u -> (u as UserRow).user_id }, it.getStringExtra("id")) }

        // The first fan follows only the star, so their follow list holds exactly that one user.
        val followList = start(CommunitySubscribeUsersActivity::class.java, "id" to fanIds[0])
        val follows = followList.findViewById<RecyclerView>(R.id.recycler_view).quick
        waitFor { follows.data.isNotEmpty() }
        assertEquals(listOf(starId), follows.data.map { (it as UserRow).user_id })
    }

    @Test
    fun topicSelectSearchesOffersANewTopicAndReturnsTheChoice() {
        oldLogin()
        // A current topic name is passed, which makes the screen offer the no-topic entry at the
        // top.
        val select = start(CommunityTopicSelectActivity::class.java, "topicName" to "排卵试纸")
        val list = select.findViewById<RecyclerView>(R.id.recycler_view)
        // A lambda, so each call reads the adapter's current data.
        val names = { list.quick.data.map { (it as CommunityTopic.DataBean).topic_name } }
        waitFor { names().size > 1 }
        assertEquals("不选择话题", names().first())

        select.findViewById<EditText>(R.id.topic_et).setText("排卵")
        // Typing filters the list: every entry after the no-topic one must contain the query.
        waitFor { "排卵试纸" in names() && names().drop(1).all { "排卵" in it } }
        select.findViewById<EditText>(R.id.topic_et).setText("社区新话题甲")
        // A name no topic has is offered as a new topic after the no-topic entry.
        waitFor { names() == listOf("不选择话题", "社区新话题甲") }
        val row = list.row(1)
        assertEquals("#社区新话题甲#", row.findViewById<TextView>(R.id.name_tv).shown())
        assertEquals("新话题", row.findViewById<TextView>(R.id.size_tv).shown())
        row.performClick()
        // Picking a row finishes the screen and returns the chosen bean with RESULT_OK; a new
        // topic comes back with id "0" and the typed name.
        assertTrue(select.isFinishing)
        val bean = shadowOf(select).resultIntent.getParcelableExtra<CommunityTopic.DataBean>("bean")!!
        assertEquals("0" to "社区新话题甲", bean.topic_id to bean.topic_name)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
    }

    @Test
    fun noTopicIsOfferedOnlyWhenOneWasSetAndComesBackAsMinusOne() {
        oldLogin()
        // Without a topicName extra the no-topic entry is not offered at all.
        val plain = start(CommunityTopicSelectActivity::class.java)
        val plainList = plain.findViewById<RecyclerView>(R.id.recycler_view).quick
        waitFor { plainList.data.isNotEmpty() }
        assertFalse(plainList.data.any { (it as CommunityTopic.DataBean).topic_id == "-1" })

        val select = start(CommunityTopicSelectActivity::class.java, "topicName" to "排卵试纸")
        val list = select.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.quick.data.isNotEmpty() }
        // Row 0 is the no-topic entry here, and choosing it returns id "-1".
        list.row(0).performClick()
        assertEquals("-1", shadowOf(select).resultIntent.getParcelableExtra<CommunityTopic.DataBean>("bean")!!.topic_id)
    }

    @Test
    fun rowLayoutFollowsTheImageCount() {
        oldLogin()
        val author = server.member("13911170000")
        // Four posts with four, two, one and no images; the images field is the image URLs joined
        // with commas.
        for (n in listOf(4, 2, 1, 0)) addPost(author, "${n}张图的帖子", "images" to (1..n).joinToString(",") { "${server.baseUrl()}files/p$it.png" })
        val page = start(CommunityUserCenterActivity::class.java, "id" to userId(author))
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // The user page lists newest first, so the rows come in the reverse order of posting.
        waitFor { list.quick.data.size == 4 }
        // Newest first: no image, one, two, four.
        val rows = (0..3).map { list.row(it) }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.image_iv1, R.id.image_iv2, R.id.image_iv3).map { rows[0].findViewById<View>(it).visibility })
        // The one-image row has no iv2 or iv3 at all, so findViewById returns null for them.
        assertEquals(listOf(null, null), listOf(R.id.image_iv2, R.id.image_iv3).map { rows[1].findViewById<View>(it) })
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.image_iv1).visibility)
        // With two images the third view is INVISIBLE rather than GONE, so it still takes its
        // space.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), listOf(R.id.image_iv1, R.id.image_iv2, R.id.image_iv3).map { rows[2].findViewById<View>(it).visibility })
        // With four images all three views are shown and a label gives the full count.
        assertEquals("4张图", rows[3].findViewById<TextView>(R.id.image_size_tv).shown())
        assertEquals(View.VISIBLE, rows[3].findViewById<View>(R.id.image_iv3).visibility)
    }

    @Test
    fun rowTapsOpenThePostTheAuthorAndTheTopic() {
        oldLogin()
        addPost(server.member("13911180000"), "点开看看", "topic_id" to "1")
        val (host, tab) = community()
        val list = tab.page<CommunityPosterFragment>().requireView().list()
        val adapter = list.adapter as CommunityPosterAdapter
        waitFor { adapter.data.isNotEmpty() }
        val post = adapter.data.first()
        assertEquals("点开看看", post.posts_content)
        // Given 0 it taps the whole row, otherwise the child view with that id. It then takes the
        // next started intent and returns its class name with its "id" extra.
        val opened = { view: Int -> (if (view == 0) list.row(0) else list.row(0).findViewById(view)).performClick(); started(host).let { it.component?.className to it.getStringExtra("id") } }
        assertEquals(CommunityPostDetailActivity::class.java.name to post.posts_id, opened(0))
        assertEquals(CommunityPostDetailActivity::class.java.name to post.posts_id, opened(R.id.comment_layout))
        // Tapping the avatar opens the author's user page, keyed by the post's user id.
        assertEquals(CommunityUserCenterActivity::class.java.name to post.user_id, opened(R.id.head_iv))
        assertEquals(CommunityTopicDetailActivity::class.java.name to "1", opened(R.id.topic_layout))
        // The row shows the name of topic 1, the topic the post was made under.
        assertEquals("备孕打卡", list.row(0).findViewById<TextView>(R.id.topic_tv).shown())
    }

    @Test
    fun aTopicThatIsGoneShowsTheEmptyView() {
        oldLogin()
        // A topic id the server does not know; both the header status view and the post status
        // view must end up in STATUS_EMPTY.
        val detail = start(CommunityTopicDetailActivity::class.java, "id" to "999999")
        val status = detail.findViewById<MultipleStatusView>(R.id.status_view)
        val posts = detail.findViewById<MultipleStatusView>(R.id.post_status_view)
        waitFor { status.viewStatus == MultipleStatusView.STATUS_EMPTY && posts.viewStatus == MultipleStatusView.STATUS_EMPTY }
    }
}
