/*
 * Robolectric tests of the community screens, run against the local test server once login is done
 * and the first-entry preference has been stored as false. Feeds, detail screens and user pages
 * are opened from MainActivity or built directly with string extras. Their lists are found by
 * adapter type, and rows are forced through measure and layout so view holders exist for clicking.
 * Each visible result is compared with a direct, blocking API call made through posts and the
 * social Api. One test follows publishing into WorkManager and waits on the work's state before
 * reading the feeds. The last two tests call the API alone to check its rules for likes, deletion
 * and paging.
 */
package com.evvara.yola.module_social

import com.evvara.yola.all
import com.evvara.yola.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.alvorio.lib_base.view.MultipleStatusView
import com.alvorio.lib_base.view.StateNestedScrollView
import com.alvorio.lib_base.view.photosview.PhotosContentView
import com.alvorio.lib_base.view.photosview.PhotosContentViewAdapter
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.lib_common.emoticon.EmoticonEditText
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.CommentBean
import com.evvara.yola.lib_common.emoticon.BottomInputActivity
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.ui.activity.PostDetailActivity
import com.evvara.yola.module_social.ui.activity.PostReleaseActivity
import com.evvara.yola.module_social.ui.activity.TopicDetailActivity
import com.evvara.yola.module_social.ui.activity.TopicSelectActivity
import com.evvara.yola.module_social.ui.activity.UserHomePageActivity
import com.evvara.yola.module_social.ui.activity.UserSocialListActivity
import com.evvara.yola.module_social.ui.adapter.CommentAdapter
import com.evvara.yola.module_social.ui.adapter.PostAdapter
import com.evvara.yola.module_social.ui.adapter.SocialAdapter
import com.evvara.yola.module_social.ui.fragment.PostFragment
import com.evvara.yola.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowApplication
import android.webkit.WebView

@RunWith(RobolectricTestRunner::class)
class SocialTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        // Stored before login, so the app reads false from its first screen on.
        SharedPrefsUtil.putCommonValue(app, SharedPrefsUtil.KEY_FIRST_ENTRY, false)
        TestServer.login()
    }

    /** The shown list of the screen whose adapter is of the given type. */
    private fun <A> View.list(adapter: Class<A>): RecyclerView =
        all(RecyclerView::class.java).first { adapter.isInstance(it.adapter) }

    private fun RecyclerView.row(position: Int): View {
        // Measured at 1080 wide and up to 20000 tall, then laid out at the height measured, so the
        // RecyclerView binds enough rows for findViewHolderForAdapterPosition; a position that
        // still has no holder makes !! throw.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app, type)
        // Every extra is put as a string.
        extras.forEach { intent.putExtra(it.first, it.second) }
        return TestServer.screen(type, intent).setup().get()
    }

    /**
     * Page numbers start at 1; with no type, topic or user, the result is the list that the
     * community feed is compared against.
     */
    private fun posts(type: String? = null, page: Int = 1, topicId: String? = null, userId: String? = null) =
        runBlocking { Api.service.getPosts(page, type, userId, topicId) }.data

    /**
     * The logged-in user's id as a string; !! throws if no user is set.
     */
    private fun myId() = com.alvorio.lib_base.constant.user!!.user_id.toString()

    @Test
    fun aSinglePortraitPhotoOfAPostIsShownWhole() {
        val photos = PhotosContentView<Int>(RuntimeEnvironment.getApplication())
        photos.setAdapter(object : PhotosContentViewAdapter<Int>() {
            // Every image gets a 200 by 400 bitmap, a portrait shape.
            override fun onDisplayImage(context: android.content.Context, imageView: ImageView, data: Int) =
                imageView.setImageBitmap(android.graphics.Bitmap.createBitmap(200, 400, android.graphics.Bitmap.Config.ARGB_8888))
        })
        photos.setImageData(listOf(1))
        // The width is fixed at 900 and the height is left unspecified, so the view chooses its
        // own height from the single photo.
        photos.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // a third of the width across, so twice that down
        assertEquals(600, photos.measuredHeight)
    }

    @Test
    fun communityTabShowsTheFeedAndLikesAPost() {
        val main = TestServer.screen(MainActivity::class.java).setup().get()
        // Switching to the community tab adds the feed after the click, so the lookups below wait
        // on the whole window.
        main.findViewById<View>(R.id.community_layout).performClick()
        val root = main.window.decorView
        waitFor { root.all(RecyclerView::class.java).any { it.adapter is PostAdapter && it.adapter!!.itemCount > 0 } }
        val feed = root.list(PostAdapter::class.java)
        val adapter = feed.adapter as PostAdapter
        // The feed must show page one's posts, in the server's order.
        assertEquals(posts()!!.itemlist.map { it.posts_id }, adapter.data.map { it.posts_id })

        // is_zan is 0 for a post not yet liked and 1 once it is liked; first throws if every post
        // is already liked.
        val post = adapter.data.first { it.is_zan == 0 }
        val position = adapter.data.indexOf(post)
        feed.row(position).findViewById<View>(R.id.like_layout).performClick()
        // The like is confirmed on the server first, then in the adapter's own copy at the same
        // position.
        waitFor { posts()!!.itemlist.first { it.posts_id == post.posts_id }.is_zan == 1 }
        assertEquals(1, adapter.data[position].is_zan)
        assertTrue(main.supportFragmentManager.fragments.any { it is PostFragment })

        // Scrolling the feed to its end loads its next page.
        val scroll = root.all(StateNestedScrollView::class.java).first { feed in it.all(RecyclerView::class.java) }
        // The scroll can only reach an end once the content is taller than the scroll view.
        waitFor { scroll.getChildAt(0).height > scroll.height }
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        // More than 10 rows means page two has arrived; pages hold 10 posts, as
        // onlyTheAuthorDeletesAPostAndFeedsPageByTen checks.
        waitFor { adapter.data.size > 10 }
        // Page two must be appended after page one, in order, with nothing dropped.
        assertEquals((posts()!!.itemlist + posts(page = 2)!!.itemlist).map { it.posts_id }, adapter.data.map { it.posts_id })
    }

    @Test
    fun postDetailShowsThePostTakesACommentAndDeletesOwnPost() {
        // A fresh post of the user's own, which has no comments and may be deleted at the end.
        runBlocking { Api.service.addPost(content = "我的帖子：今天的基础体温36.5") }
        // The first post on page one is taken to be the one just added.
        val post = posts()!!.itemlist.first()
        val detail = start(PostDetailActivity::class.java, "postId" to post.posts_id)
        waitFor { detail.findViewById<TextView>(R.id.name_tv).text.isNotEmpty() }
        assertEquals(post.user_nickname, detail.findViewById<TextView>(R.id.name_tv).text.toString())
        // The host's part: the post body's page has loaded, which is when the screen asks for comments.
        val page = detail.findViewById<ViewGroup>(R.id.content_layout).all(WebView::class.java).single()
        // The screen's own WebViewClient is called directly, because Robolectric's WebView loads
        // nothing and would never report a finished page.
        shadowOf(page).webViewClient.onPageFinished(page, null)
        // A new post has no comments, so the comment list settles in its empty state.
        waitFor { detail.findViewById<MultipleStatusView>(R.id.list_status_view).getCurrentStatus() is MultipleStatusView.Status.StatusEmpty }

        detail.findViewById<View>(R.id.add_comment_layout).performClick()
        // The comment button opens the bottom input screen for a result.
        val input = shadowOf(detail).nextStartedActivity
        assertEquals(BottomInputActivity::class.java.name, input.component?.className)
        // The typed text comes back under "content"; receiveResult delivers it as if the input
        // screen had finished.
        shadowOf(detail).receiveResult(input, Activity.RESULT_OK, Intent().putExtra("content", "楼主加油"))
        val comments = detail.window.decorView.list(CommentAdapter::class.java).adapter as CommentAdapter
        waitFor { comments.data.any { (it as CommentBean).comment_content == "楼主加油" } }
        // The server holds exactly that one comment.
        assertEquals(listOf("楼主加油"), runBlocking { Api.service.getComment(1, post.posts_id) }.data.itemlist.map { it.comment_content })

        // A reply from the comment's row shows at once, above it, and the count follows.
        val rows = detail.window.decorView.list(CommentAdapter::class.java)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the screen opens one input per half second
        // Clicking a comment's row opens the input again; that intent carries a replyId, which is
        // handed back unchanged with the reply.
        rows.row(0).findViewById<View>(R.id.comment_layout).performClick()
        val reply = shadowOf(detail).nextStartedActivity
        shadowOf(detail).receiveResult(reply, Activity.RESULT_OK,
            Intent().putExtra("content", "谢谢").putExtra("replyId", reply.getStringExtra("replyId")))
        // Two comments now: the first comment and the reply.
        waitFor { comments.data.size == 2 }
        // The reply is listed first and carries the comment it answers.
        val replied = (comments.data.first() as CommentBean).reply_comment!!
        assertEquals("楼主加油", replied.comment_content)
        // The label is built from the answered comment's floor number and nickname.
        assertEquals("回复${replied.comment_floor}楼 ${replied.user_nickname}", rows.row(0).findViewById<TextView>(R.id.reply_user_info_tv).text.toString())
        assertEquals(View.VISIBLE, rows.row(0).findViewById<View>(R.id.reply_layout).visibility)
        // The original comment's row answers nothing, so its reply block is hidden.
        assertEquals(View.GONE, rows.row(1).findViewById<View>(R.id.reply_layout).visibility)
        assertEquals("2", detail.findViewById<TextView>(R.id.comment_size_tv).text.toString())

        // A like shows in the like mark's picture.
        val like = detail.findViewById<ImageView>(R.id.like_iv)
        // Before the like, the image comes from ic_social_like; drawable.current resolves the
        // drawable in use if it holds several states.
        assertEquals(R.mipmap.ic_social_like, shadowOf(like.drawable.current).createdFromResId)
        detail.findViewById<View>(R.id.like_layout).performClick()
        // isSelected turning true is the sign that the like has been applied.
        waitFor { like.isSelected }
        assertEquals(R.mipmap.ic_social_liked, shadowOf(like.drawable.current).createdFromResId)

        detail.findViewById<View>(R.id.top_more_btn).performClick()
        // The share sheet is added after the click, so the test waits for its view to exist.
        waitFor { detail.supportFragmentManager.fragments.any { it is ShareFragment && it.view != null } }
        val sheet = detail.supportFragmentManager.fragments.first { it is ShareFragment }
        // The third entry of the sheet deletes the own post, after which the screen closes.
        sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(2).performClick()
        waitFor { detail.isFinishing }
        // The deleted post is gone from page one.
        assertFalse(posts()!!.itemlist.any { it.posts_id == post.posts_id })
    }

    @Test
    fun publishingRunsInTheBackgroundAndShowsInTheFeedsAndTopic() {
        // The host's part: this is the app's own process, where WorkManager runs its work.
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        // A photo handed over by another screen, as the menses record chart does.
        val photo = java.io.File(app.cacheDir, "paper.png")
        // Writes the embedded bytes to the cache file whose path is passed to the screen under
        // "paths".
        photo.writeBytes(java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
        val release = TestServer.screen(PostReleaseActivity::class.java,
            Intent(app, PostReleaseActivity::class.java).putStringArrayListExtra("paths", arrayListOf(photo.path))).setup().get()
        release.findViewById<EmoticonEditText>(R.id.content_et).setText("今天第一次发帖，记录备孕第一天")
        // Topic "2" is checked again below in the topic feed.
        val topic = TopicBean(topic_id = "2", topic_name = "排卵试纸")
        release.findViewById<View>(R.id.topic_tool_iv).performClick()
        val pick = shadowOf(release).nextStartedActivity
        assertEquals(TopicSelectActivity::class.java.name, pick.component?.className)
        // The picked topic comes back as a serializable under "bean".
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("bean", topic))

        // Saving closes the screen at once; the upload runs as WorkManager work whose UUID the
        // screen returns under "id".
        release.findViewById<View>(R.id.save_tv).performClick()
        assertTrue(release.isFinishing)
        val id = shadowOf(release).resultIntent.getSerializableExtra("id") as java.util.UUID

        // Waits for any finished state, then asserts SUCCEEDED separately, so a failed upload
        // shows as a wrong state rather than a timeout.
        waitFor { WorkManager.getInstance(app).getWorkInfoById(id).get().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(id).get().state)
        val mine = posts()!!.itemlist.first()
        assertEquals("今天第一次发帖，记录备孕第一天", mine.posts_content)
        assertEquals("排卵试纸", mine.topic_name)
        assertEquals(1, mine.images.size)
        // The uploaded photo's URL points into the test server's "files/" path.
        assertTrue(mine.images.single().pic_url.startsWith(TestServer.server.baseUrl() + "files/"))
        // The same new post heads both the topic's feed and the user's own page feed.
        assertEquals(mine.posts_id, posts("topic", topicId = "2")!!.itemlist.first().posts_id)
        assertEquals(mine.posts_id, posts("userpage", userId = myId())!!.itemlist.first().posts_id)
    }

    @Test
    fun topicDetailSubscribesAndListsItsPosts() {
        // The detail of topic "3" is listed and then subscribed.
        val detail = start(TopicDetailActivity::class.java, "topicId" to "3")
        val list = detail.window.decorView.list(PostAdapter::class.java)
        val adapter = list.adapter as PostAdapter
        waitFor { adapter.data.isNotEmpty() }
        // The screen must list the same posts as the topic feed, in the same order.
        assertEquals(posts("topic", topicId = "3")!!.itemlist.map { it.posts_id }, adapter.data.map { it.posts_id })
        val subscribe = detail.findViewById<TextView>(R.id.subscribe_tv)
        // is_subscribe is read before the click, so the test can work either way.
        val before = runBlocking { Api.service.getTopicDetail("3") }.data.is_subscribe
        subscribe.performClick()
        waitFor { runBlocking { Api.service.getTopicDetail("3") }.data.is_subscribe != before }
        val mine = runBlocking { Api.service.getMyTopics() }.data.topics.map { it.topic_id }
        // If it was 0 before, the click subscribes and topic 3 must appear among my topics;
        // otherwise it unsubscribes and the topic must be gone.
        assertEquals(before == 0, mine.contains("3"))
    }

    @Test
    fun userHomePageFollowsAndOpensTheFansList() {
        // first throws if every post on page one is the user's own.
        val author = posts()!!.itemlist.first { it.user_id != myId() }
        // Unsubscribing first means the click below always follows the author.
        runBlocking { Api.service.unsubscribeUser(author.user_id) }
        val home = start(UserHomePageActivity::class.java, "userId" to author.user_id)
        val fans = home.findViewById<TextView>(R.id.fans_size_tv)
        waitFor { fans.text.isNotEmpty() }
        // The fans count is shown as a plain integer.
        val before = fans.text.toString().toInt()
        home.findViewById<View>(R.id.subscribe_tv).performClick()
        waitFor { runBlocking { Api.service.getUserSocial(author.user_id) }.data.is_subscribe == 1 }
        // For example, 7 fans before the click must read as 8 on the server after it.
        assertEquals(before + 1, runBlocking { Api.service.getUserSocial(author.user_id) }.data.user_follow_num.toInt())
        // The subscribe feed holds only posts whose authors are followed.
        assertTrue(posts("subscribe")!!.itemlist.all { it.user_id == author.user_id || it.is_subscribe == 1 })

        home.findViewById<View>(R.id.fans_layout).performClick()
        // The fans row opens UserSocialListActivity, which is then built from that intent.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(UserSocialListActivity::class.java.name, next.component?.className)
        val list = TestServer.screen(UserSocialListActivity::class.java, next).setup().get()
        val users = list.window.decorView.list(SocialAdapter::class.java)
        waitFor { users.adapter!!.itemCount > 0 }
        // The user now appears among the author's fans.
        assertTrue((users.adapter as SocialAdapter).data.any { it.user_id == myId() })
    }

    @Test
    fun ownUserPageShowsNoFollowButtonAndHowManyOneFollows() {
        // Following someone first means the following count is never zero.
        runBlocking { Api.service.subscribeUser(posts()!!.itemlist.first { it.user_id != myId() }.user_id) }
        val home = start(UserHomePageActivity::class.java, "userId" to myId())
        val following = home.findViewById<TextView>(R.id.subscribe_size_tv)
        waitFor { following.text.isNotEmpty() }
        // The page shows user_subscribe_num exactly as the server returns it.
        assertEquals(runBlocking { Api.service.getUserSocial(myId()) }.data.user_subscribe_num, following.text.toString())
        // The user's own page has no follow button.
        assertEquals(View.GONE, home.findViewById<View>(R.id.subscribe_tv).visibility)
    }

    @Test
    fun likingTwiceIsRefusedAndUnlikingRestoresTheCount() {
        // Takes the last post on page one.
        val post = posts()!!.itemlist.last()
        // Unliking first sets a known starting state; this call's result is ignored.
        runBlocking { Api.service.unlikePostOrComment(post.posts_id) }
        // Reads zan_total fresh from the post detail on every call.
        val zans = { runBlocking { Api.service.getPostDetail(post.posts_id) }.data.zan_total.toInt() }
        val start = zans()
        assertEquals(0, runBlocking { Api.service.likePostOrComment(post.posts_id) }.status)
        // A status of 0 means success; a second like gets status 1 and must not add to the count.
        assertEquals(1, runBlocking { Api.service.likePostOrComment(post.posts_id) }.status)
        assertEquals(start + 1, zans())
        assertEquals(0, runBlocking { Api.service.unlikePostOrComment(post.posts_id) }.status)
        assertEquals(start, zans())
    }

    @Test
    fun onlyTheAuthorDeletesAPostAndFeedsPageByTen() {
        val other = posts()!!.itemlist.first { it.user_id != myId() }
        // Deleting someone else's post is refused with this message.
        assertEquals("只能删除自己的帖子", runBlocking { Api.service.deletePost(other.posts_id) }.message)

        val first = posts()!!
        val second = posts(page = 2)!!
        // Pages hold 10 posts, there are at least two pages, and page two repeats nothing from
        // page one.
        assertEquals(10, first.itemlist.size)
        assertTrue(first.pagetotal >= 2)
        assertTrue(second.itemlist.none { p -> first.itemlist.any { it.posts_id == p.posts_id } })

        runBlocking { Api.service.addPost(content = "要删除的一条帖子内容") }
        val mine = posts()!!.itemlist.first()
        // The author's own delete gets status 0, and the post leaves the feed.
        assertEquals(0, runBlocking { Api.service.deletePost(mine.posts_id) }.status)
        assertFalse(posts()!!.itemlist.any { it.posts_id == mine.posts_id })
    }
}
