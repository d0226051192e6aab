/*
 * Runs the community post screens under Robolectric against the stub server: it sets up data
 * through the social Api service, then checks the screens and the server against each other. login
 * fills both the shared user and Globe.userModle. myPost creates a post through the API and finds
 * its id again in the first feed page. detail opens a post and waits for its author name.
 * RecyclerView rows only exist once laid out, so layout and row measure views at a fixed
 * 1080-pixel width before rows are clicked. menuItem, keyboard and emojiInAndOut stand in for taps
 * on the menu sheet, the soft keyboard and the emoji panel.
 */
package com.evvara.yola.old

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.activity.CommunityConversationActivity
import com.evvara.yola.activity.CommunityPostActivity
import com.evvara.yola.activity.CommunityPostDetailActivity
import com.evvara.yola.activity.CommunityTopicSelectActivity
import com.evvara.yola.activity.CommunityUserCenterActivity
import com.evvara.yola.adapter.CommunityPosterAdapter
import com.evvara.yola.adapter.CommunityPosterCommentAdapter
import com.evvara.yola.adapter.ShareItemAdapter
import com.evvara.yola.all
import com.evvara.yola.fragment.ShareFragment
import com.evvara.yola.waitFor
import com.evvara.yola.lq.dialogTexts
import com.evvara.yola.lq.oldLogin
import com.evvara.yola.model.UserModle
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.widget.MultipleStatusView
import com.evvara.yola.mvp.mvpbase.Globe
import com.evvara.yola.widget.InputDialog
import com.evvara.yola.widget.SortableNinePhotoLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ypx.imagepicker.tapInGallery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The old version's community posts: writing, editing, the post's detail, comments, likes, follows, reports. */
@RunWith(RobolectricTestRunner::class)
class OldCommunityPostTest {
    /**
     * Hands the screens built during the test to TestServer for closing after each test.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * The Robolectric application, used for hand-built intents and the cache directory.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Logs in as the old version does (token and user); answers the user id. */
    private fun login(): Int {
        oldLogin()
        // The !! fails the test if oldLogin left no shared user.
        val me = com.alvorio.lib_base.constant.user!!.user_id
        // Globe.userModle gets a new UserModle carrying only that user's id.
        Globe.userModle = UserModle().apply { user_id = me }
        return me
    }

    /**
     * Measures with exact specs, 1080 wide and height tall, then lays out from the origin; views
     * need this pass before they have rows or sizes.
     */
    private fun layout(view: View, height: Int = 1920) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
    }

    /** Lays the whole list out (a scroll to its end) and answers the row's view. */
    private fun RecyclerView.row(position: Int): View {
        // RecyclerView binds holders only for rows within its laid-out height, so the 20000-pixel
        // height is there to cover the rows used here; a row outside it, or position -1, gives
        // null and !! fails.
        layout(this, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Page n of the feed, numbered from 1 as the callers below use it.
     */
    private fun page(n: Int) = runBlocking { Api.service.getPosts(n) }.data

    /** The feed, newest first: its first page unless the whole feed is asked for. */
    private fun posts(all: Boolean = false) = (1..(if (all) page(1).pagetotal else 1)).flatMap { page(it).itemlist }

    private fun myPost(content: String, title: String? = null, topicId: String? = null, images: String? = null): String {
        // The post's id is not taken from addPost's answer.
        runBlocking { Api.service.addPost(title = title, content = content, topic_id = topicId, images = images) }
        // It is found by its content on the first feed page instead, so contents must be unique
        // within a test and the new post must land on page 1.
        return posts().first { it.posts_content == content }.posts_id
    }

    /** Opens a post's detail as the feeds do (extra "id") and waits for it. */
    private fun detail(postId: String): CommunityPostDetailActivity {
        // The post id travels in the "id" extra.
        val intent = Intent(app, CommunityPostDetailActivity::class.java).putExtra("id", postId)
        val screen = TestServer.screen(CommunityPostDetailActivity::class.java, intent).setup().get()
        // A non-empty author name is the sign that the post has loaded.
        TestServer.waitUntil { screen.findViewById<TextView>(R.id.name_tv).text.isNotEmpty() }
        return screen
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun comments(screen: Activity) = screen.findViewById<RecyclerView>(R.id.comment_recycler_view)

    /** The screen's own view of the id, not one of a comment row's. */
    private fun bar(screen: Activity, id: Int): View =
        screen.window.decorView.all(View::class.java).first { it.id == id && !comments(screen).all(View::class.java).contains(it) }

    private fun barText(screen: Activity, id: Int) = (bar(screen, id) as TextView).text.toString()

    /** Opens the post's menu sheet and taps its item [name]; a delete is confirmed in its dialog. */
    private fun menuItem(screen: CommunityPostDetailActivity, name: String) {
        screen.findViewById<View>(R.id.top_more_btn).performClick()
        // Runs the sheet's show so the "share" fragment can be found.
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.findFragmentByTag("share") as ShareFragment
        val list = sheet.requireView().all(RecyclerView::class.java).first()
        // Items are found by name in ShareItemAdapter's data, so menu order does not matter; a
        // missing name gives -1, and row then fails.
        val items = (list.adapter as ShareItemAdapter).data.map { it.name }
        list.row(items.indexOf(name)).performClick()
        ShadowLooper.idleMainLooper()
        // Only a delete asks for confirmation, which is given through the dialog's sure_tv.
        if (name == "删除") (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.sure_tv).performClick()
    }

    /** The host's part: the soft keyboard takes (or gives back) the bottom of the window, which lays out again. */
    private fun keyboard(screen: Activity, up: Boolean) {
        val display = ShadowDisplay.getDefaultDisplay()
        // Shrinking the default display by 300 pixels and dispatching a global layout tells the
        // screen the keyboard is up; growing it by 300 means down, so calls must come in pairs.
        shadowOf(display).setHeight(display.height + if (up) -300 else 300)
        screen.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
    }

    /** Taps the first emoji of the shown emoji panel, then its delete key; answers the text in between. */
    private fun emojiInAndOut(root: View, field: EditText): Pair<String, String> {
        // The root is laid out at 1080 by 1920 before the shown GridView page is looked for.
        layout(root)
        val page = root.all(GridView::class.java).first { it.isShown }
        val emoji = page.adapter.getItem(0) as String
        // The first item inserts its emoji at the cursor; the last item, at count - 1, is clicked
        // as the delete key.
        page.performItemClick(null, 0, 0)
        val between = field.text.toString()
        page.performItemClick(null, page.count - 1, 0)
        // For field text "加油" with the cursor at its end, the pair is the emoji and "加油" plus that
        // emoji, and the field ends as "加油" again.
        return emoji to between
    }

    private fun inputDialog(screen: CommunityPostDetailActivity): Dialog {
        ShadowLooper.idleMainLooper()
        // The input dialog is a fragment tagged "input"; the looper is run first so its show is
        // committed and the tag lookup finds it.
        return (screen.supportFragmentManager.findFragmentByTag("input") as InputDialog).requireDialog()
    }

    @Test
    fun writingAPostUploadsItsPhotoAndPostsItWithItsTopic() {
        login()
        val screen = TestServer.screen(CommunityPostActivity::class.java).setup().get()
        val content = screen.findViewById<EditText>(R.id.content_et)
        screen.findViewById<View>(R.id.post_btn).performClick()
        // An empty post is refused with a dialog before anything is sent.
        assertTrue(dialogTexts().contains("请输入内容"))

        screen.findViewById<EditText>(R.id.title_et).setText("第一次发帖")
        content.setText("今天测了排卵试纸")
        // The cursor is put at the end, so the emoji is added after the text.
        content.setSelection(content.length())
        screen.findViewById<View>(R.id.emoji_iv).performClick()
        val (emoji, between) = emojiInAndOut(screen.window.decorView, content)
        assertEquals("今天测了排卵试纸$emoji", between)
        assertEquals("今天测了排卵试纸", content.text.toString())

        val png = File(app.cacheDir, "post.png")
        png.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        tapInGallery(Uri.fromFile(png))
        val photos = screen.findViewById<SortableNinePhotoLayout>(R.id.photo_layout)
        // The photo grid's first cell opens the gallery, which answers with the queued png; the
        // photo counts as uploaded once its remotePath is set.
        photos.row(0).performClick()
        TestServer.waitUntil { photos.data.singleOrNull()?.remotePath != null }

        screen.findViewById<View>(R.id.topic_select_layout).performClick()
        val pick = shadowOf(screen).nextStartedActivity
        val select = TestServer.screen(CommunityTopicSelectActivity::class.java, pick).setup().get()
        val topics = select.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { (topics.adapter?.itemCount ?: 0) > 0 }
        topics.row(0).performClick()
        // The topic picker's result is passed back by hand with RESULT_OK, since it runs as a
        // separate screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).resultIntent)
        // The topic is read from the screen after the pick, so it can be compared with the
        // server's topic_name.
        val topic = text(screen, R.id.topic_tv)

        screen.findViewById<View>(R.id.post_btn).performClick()
        TestServer.waitUntil { screen.isFinishing }
        // Posting finishes the screen with RESULT_OK for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val post = posts().first { it.posts_content == "今天测了排卵试纸" }
        assertEquals("第一次发帖", post.posts_title)
        assertEquals(topic, post.topic_name)
        assertEquals(photos.data.single().remotePath, post.images.single().pic_url)
    }

    @Test
    fun ownPostIsEditedFromItsMenuAndDeleted() {
        login()
        // The user's avatar URL serves as an image already known to the server.
        val image = com.alvorio.lib_base.constant.user!!.user_avatar
        val id = myPost("旧内容", title = "旧标题", topicId = "2", images = image)
        val screen = detail(id)
        menuItem(screen, "编辑")
        // Edit is started for a result, and that result is passed back below so the detail screen
        // refreshes.
        val edit = shadowOf(screen).nextStartedActivityForResult
        val editor = TestServer.screen(CommunityPostActivity::class.java, edit.intent).setup().get()
        assertEquals("编辑帖子", text(editor, R.id.main_toolbar_title))
        assertEquals("旧标题", text(editor, R.id.title_et))
        assertEquals("旧内容", text(editor, R.id.content_et))
        assertEquals(text(screen, R.id.topic_tv), text(editor, R.id.topic_tv))
        assertEquals(listOf(image), editor.findViewById<SortableNinePhotoLayout>(R.id.photo_layout).data.map { it.remotePath })
        editor.findViewById<EditText>(R.id.content_et).setText("新内容")
        editor.findViewById<View>(R.id.post_btn).performClick()
        TestServer.waitUntil { editor.isFinishing }
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        TestServer.waitUntil { text(screen, R.id.content_tv) == "新内容" }
        val edited = posts().first { it.posts_id == id }
        // Only the content changed: title and image are as they were before the edit.
        assertEquals(listOf("旧标题", image), listOf(edited.posts_title, edited.images.single().pic_url))

        menuItem(screen, "删除")
        TestServer.waitUntil { screen.isFinishing }
        assertFalse(posts().any { it.posts_id == id })
    }

    @Test
    fun aPostDeletedFromItsScreenLeavesOnlyItsOwnRowOnTheUserPage() {
        val me = login()
        val kept = myPost("留下的帖子")
        val gone = myPost("删掉的帖子")
        // The user page takes the user id as a String in its "id" extra.
        val intent = Intent(app, CommunityUserCenterActivity::class.java).putExtra("id", "$me")
        val page = TestServer.screen(CommunityUserCenterActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as CommunityPosterAdapter
        // The page loads after the screen starts, so it waits until both new posts are listed.
        TestServer.waitUntil { adapter.data.map { it.posts_id }.containsAll(listOf(kept, gone)) }
        val shown = adapter.data.map { it.posts_id }
        // the row tapped last is the one that stays; the other post is deleted from its own screen
        list.row(shown.indexOf(kept)).performClick()
        menuItem(detail(gone), "删除")
        TestServer.waitUntil { adapter.data.size == shown.size - 1 }
        // Exactly the deleted row goes and the order of the rest stays: shown [gone, kept] becomes
        // [kept].
        assertEquals(shown - gone, adapter.data.map { it.posts_id })
    }

    @Test
    fun detailShowsThePostAndPagesItsCommentsToTheEnd() {
        login()
        val image = com.alvorio.lib_base.constant.user!!.user_avatar
        // Two URLs joined by a comma make two images in image_recycler_view.
        val id = myPost("十一条评论的帖子", title = "三月打卡", topicId = "1", images = "$image,$image")
        repeat(11) { runBlocking { Api.service.addComment(id, "评论$it") } }
        val screen = detail(id)
        assertEquals("三月打卡", text(screen, R.id.title_tv))
        assertEquals("十一条评论的帖子", text(screen, R.id.content_tv))
        assertEquals(posts().first { it.posts_id == id }.topic_name, text(screen, R.id.topic_tv))
        // Eleven comments show "11" in the count, and the like bar starts at "0".
        assertEquals("11", text(screen, R.id.comment_size_tv))
        assertEquals("0", barText(screen, R.id.like_size_tv))
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.image_recycler_view).adapter!!.itemCount)

        val list = comments(screen)
        val adapter = list.adapter as CommunityPosterCommentAdapter
        // The list lies open in the page's scroll view: laid out whole, it asks for the next page until the last.
        TestServer.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // All 11 comments in order proves paging went past the first page without dropping or
        // repeating any.
        assertEquals((0 until 11).map { "评论$it" }, adapter.data.map { it.comment_content })

        // A refresh shows what changed meanwhile and lists the comments again from their first page.
        runBlocking { Api.service.likePostOrComment(id) }
        runBlocking { Api.service.addComment(id, "评论11") }
        screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // All three must hold at once: the bar shows one like, the list has 12 rows, and paging
        // has reached its end again.
        waitFor { barText(screen, R.id.like_size_tv) == "1" && adapter.data.size == 12 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals((0 until 12).map { "评论$it" }, adapter.data.map { it.comment_content })
    }

    @Test
    fun aDeletedPostShowsTheErrorViewAndItsBarsWaitForAPost() {
        login()
        val id = myPost("打开前已删除的帖子")
        // The post is deleted through the API before its screen is opened.
        runBlocking { Api.service.deletePost(id) }
        val intent = Intent(app, CommunityPostDetailActivity::class.java).putExtra("id", id)
        val screen = TestServer.screen(CommunityPostDetailActivity::class.java, intent).setup().get()
        // Loading a missing post puts the status view into its error state.
        TestServer.waitUntil { screen.findViewById<MultipleStatusView>(R.id.status_view).viewStatus == MultipleStatusView.STATUS_ERROR }
        screen.findViewById<View>(R.id.top_more_btn).performClick()
        // Neither the menu button nor the like bar may leave the error state while no post has
        // loaded.
        bar(screen, R.id.like_layout).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MultipleStatusView.STATUS_ERROR, screen.findViewById<MultipleStatusView>(R.id.status_view).viewStatus)
    }

    @Test
    fun anEditTheServerRefusesKeepsTheEditorOpenWithItsAnswer() {
        login()
        val id = myPost("马上被删的帖子")
        val screen = detail(id)
        menuItem(screen, "编辑")
        val editor = TestServer.screen(CommunityPostActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Deleted between opening the editor and saving, so the save is refused by the server.
        runBlocking { Api.service.deletePost(id) }
        editor.findViewById<View>(R.id.post_btn).performClick()
        // The server's answer is shown in a dialog and the editor stays open.
        TestServer.waitUntil { dialogTexts().contains("帖子不存在或已删除") }
        assertFalse(editor.isFinishing)
    }

    @Test
    fun commentsAndRepliesGoThroughTheInputDialogAndOwnCommentIsDeleted() {
        login()
        val nickname = com.alvorio.lib_base.constant.user!!.user_nickname
        val id = myPost("求好孕经验")
        val screen = detail(id)
        // Own post: no follow button; no comment yet: no count.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.subscribe_tv).visibility)
        assertEquals(View.INVISIBLE, bar(screen, R.id.comment_size_tv).visibility)
        bar(screen, R.id.comment_layout).performClick()
        var input = inputDialog(screen)
        val field = input.findViewById<EditText>(R.id.content_et)
        // A comment with no target carries the hint "回复楼主".
        assertEquals("回复楼主", field.hint.toString())
        // send_tv stays disabled while the field is empty.
        assertFalse(input.findViewById<View>(R.id.send_tv).isEnabled)
        field.setText("加油")
        // The cursor goes after both characters of "加油", so the emoji is added at the end.
        field.setSelection(2)
        // The dialog opens with the keyboard; the emoji key closes it, and the panel shows once it is gone.
        keyboard(screen, true)
        input.findViewById<View>(R.id.emoticon_iv).performClick()
        keyboard(screen, false)
        val (emoji, between) = emojiInAndOut(input.window!!.decorView, field)
        assertEquals("加油$emoji", between)
        assertEquals("加油", field.text.toString())
        input.findViewById<View>(R.id.send_tv).performClick()
        val adapter = comments(screen).adapter as CommunityPosterCommentAdapter
        // Sending adds the comment to the list and sets the count to "1".
        TestServer.waitUntil { adapter.data.map { it.comment_content } == listOf("加油") && text(screen, R.id.comment_size_tv) == "1" }

        // Laid out whole, the list asks for its next page. The reply waits for that answer, which
        // would else add to the list that the reply's refresh sets.
        comments(screen).row(0)
        TestServer.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        comments(screen).row(0).findViewById<View>(R.id.comment_layout).performClick()
        input = inputDialog(screen)
        // Replying to a row sets the hint to its floor and author: the first comment, by this
        // user, gives "回复1楼" and the nickname.
        assertEquals("回复1楼 $nickname", input.findViewById<EditText>(R.id.content_et).hint.toString())
        input.findViewById<EditText>(R.id.content_et).setText("谢谢")
        input.findViewById<View>(R.id.send_tv).performClick()
        TestServer.waitUntil { adapter.data.map { it.comment_content } == listOf("加油", "谢谢") && text(screen, R.id.comment_size_tv) == "2" }
        val reply = comments(screen).row(1)
        // A reply row names the comment it answers and quotes that comment's text.
        assertEquals("回复1楼 $nickname", reply.findViewById<TextView>(R.id.reply_user_info_tv).text.toString())
        assertEquals("加油", reply.findViewById<TextView>(R.id.reply_content_tv).text.toString())

        reply.findViewById<View>(R.id.more_iv).performClick()
        val choices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // On the user's own comment, the more menu offers a single choice, which deletes it.
        assertEquals(1, choices.adapter!!.itemCount)
        choices.row(0).performClick()
        TestServer.waitUntil { adapter.data.map { it.comment_content } == listOf("加油") }
        // The server's first comment page keeps only "加油", so the delete reached the server.
        assertEquals(listOf("加油"), runBlocking { Api.service.getComment(1, id) }.data.itemlist.map { it.comment_content })
    }

    @Test
    fun likesFollowsAndReportsOnSomeoneElsesPost() {
        val me = login()
        // Searches every page for a post by someone else that this user has not liked (is_zan 0).
        val post = posts(all = true).first { it.user_id != me.toString() && it.is_zan == 0 }
        // Unfollowing first makes the follow button show, and the added comment gives a comment to
        // like.
        runBlocking { Api.service.unsubscribeUser(post.user_id) }
        runBlocking { Api.service.addComment(post.posts_id, "好帖") }
        val screen = detail(post.posts_id)
        val before = barText(screen, R.id.like_size_tv).toInt()
        // Both lambdas fetch from the server on every call, so the waits below see the latest
        // state.
        val serverPost = { runBlocking { Api.service.getPostDetail(post.posts_id) }.data }
        // The comment checked is the last one on the first comment page.
        val serverComment = { runBlocking { Api.service.getComment(1, post.posts_id) }.data.itemlist.last() }
        val adapter = comments(screen).adapter as CommunityPosterCommentAdapter
        TestServer.waitUntil { adapter.data.isNotEmpty() }
        val commentLike = comments(screen).row(adapter.data.size - 1).findViewById<View>(R.id.like_layout)

        bar(screen, R.id.like_layout).performClick()
        // The like count changes at once, before the server answers.
        assertEquals(before + 1, barText(screen, R.id.like_size_tv).toInt())
        commentLike.performClick()
        TestServer.waitUntil { serverPost().is_zan == 1 && serverComment().is_zan == 1 }
        Thread.sleep(1000) // the screen drops a second tap on the same button within a second
        bar(screen, R.id.like_layout).performClick()
        assertEquals(before, barText(screen, R.id.like_size_tv).toInt())
        comments(screen).row(adapter.data.size - 1).findViewById<View>(R.id.like_layout).performClick()
        TestServer.waitUntil { serverPost().is_zan == 0 && serverComment().is_zan == 0 }

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.subscribe_tv).visibility)
        screen.findViewById<View>(R.id.subscribe_tv).performClick()
        // Following hides both follow buttons, the one in the page and the one in the top bar.
        TestServer.waitUntil { !screen.findViewById<View>(R.id.subscribe_tv).isShown && !screen.findViewById<View>(R.id.top_subscribe_tv).isShown }
        assertEquals(1, runBlocking { Api.service.getUserSocial(post.user_id) }.data.is_subscribe)

        menuItem(screen, "举报")
        // Reporting through the menu ends in a confirmation dialog.
        TestServer.waitUntil { dialogTexts().contains("举报成功，我们会尽快处理") }
    }

    @Test
    fun conversationListShowsNoMessagesWithoutTheImService() {
        val screen = TestServer.screen(CommunityConversationActivity::class.java).setup().get()
        // Without the IM service the conversation screen shows the text "暂无消息".
        assertTrue(screen.window.decorView.all(TextView::class.java).any { it.isShown && it.text.toString() == "暂无消息" })
    }
}
