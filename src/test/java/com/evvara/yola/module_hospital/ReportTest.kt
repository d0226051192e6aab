/*
 * Tests the report screens against a test server that is started and logged into before each test.
 * It covers listing reports and opening one, the detail's reply and image preview, committing a
 * report with images, the local checks that refuse a commit, and deletion. The commit tests fill
 * the test-item fragments' beans directly with temporary image files, because no gallery is
 * available. They then compare the server's report list, fetched with runBlocking, before and
 * after the action.
 */
package com.evvara.yola.module_hospital

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.components.imagepreview.ImagePreviewActivity
import com.alvorio.lib_base.view.BottomSelectDialog
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.TestServer
import com.evvara.yola.module_hospital.api.Api
import com.evvara.yola.module_hospital.bean.GroupTestBean
import com.evvara.yola.module_hospital.ui.activity.ReportCommitActivity
import com.evvara.yola.module_hospital.ui.activity.ReportDetailActivity
import com.evvara.yola.module_hospital.ui.activity.ReportListActivity
import com.evvara.yola.module_hospital.ui.adapter.ReportListAdapter
import com.evvara.yola.module_hospital.ui.fragment.ReportTestItemFragment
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
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportTest {

    /**
     * Closes the screens each test opened, so none carry over into the next test.
     */
    @After
    fun closeScreens() = TestServer.closeScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        TestServer.login()
    }

    /**
     * Page 1 of the user's reports, read straight from the API. The tests use it to match the
     * screen's list and to count reports before and after an action.
     */
    private fun reports() = runBlocking { Api.service.getReportList(1) }.data.itemlist

    private fun commitScreen(): ReportCommitActivity {
        // The commit screen builds three test-item fragments, one per group, and pick indexes
        // them. The wait ensures all three exist before any of them is used.
        val commit = TestServer.screen(ReportCommitActivity::class.java).setup().get()
        TestServer.waitUntil { commit.supportFragmentManager.fragments.filterIsInstance<ReportTestItemFragment>().size == 3 }
        return commit
    }

    /** Stands in for the gallery, which this host has not: the picked image is a file of ours. */
    private fun pick(commit: ReportCommitActivity, group: Int) {
        // Puts a four-byte temporary file into the image list of the group's first test bean. That
        // group then counts as having an image when commit_tv is clicked.
        val fragment = commit.supportFragmentManager.fragments.filterIsInstance<ReportTestItemFragment>()[group]
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val test = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<GroupTestBean, *>).data[0]
        val file = File.createTempFile("report", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        test.test_images = mutableListOf(Uri.fromFile(file))
    }

    @Test
    fun theReportListShowsTheUsersReportsAndOpensOne() {
        val list = TestServer.screen(ReportListActivity::class.java).setup().get()
        val adapter = list.findViewById<RecyclerView>(R.id.recycler_view).adapter as ReportListAdapter
        TestServer.waitUntil { adapter.data.isNotEmpty() }
        // The screen must list the same reports in the same order as the API's first page.
        assertEquals(reports().map { it.apply_id }, adapter.data.map { it.apply_id })
        val seed = adapter.data.indexOfFirst { it.apply_id == "1" }
        assertEquals("促卵泡生成素(FSH)", adapter.data[seed].test_names)

        // Clicks the row of report "1", with the decor view standing in for the row. The listener
        // starts the detail screen for a result. The wait allows the start to come after the click
        // returns.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list.window.decorView, seed)
        TestServer.waitUntil { shadowOf(list).peekNextStartedActivityForResult() != null }
        val next = shadowOf(list).nextStartedActivityForResult
        assertEquals(ReportDetailActivity::class.java.name, next.intent.component?.className)
        assertEquals("1", next.intent.getStringExtra("applyId"))
        // The position extra is the row index sent as a string, not an int.
        assertEquals(seed.toString(), next.intent.getStringExtra("position"))
    }

    @Test
    fun theDetailShowsTheDoctorsReplyAndPreviewsItsImages() {
        // Opens report "1" directly. The extras are strings, as the list screen sends them.
        val detail = TestServer.screen(ReportDetailActivity::class.java,
            Intent(app, ReportDetailActivity::class.java).putExtra("applyId", "1").putExtra("position", "0")).setup().get()
        val reply = detail.findViewById<TextView>(R.id.result_des_tv)
        TestServer.waitUntil { reply.text.isNotEmpty() }
        assertEquals("FSH和LH比值偏高，建议复查并做B超排除多囊卵巢。", reply.text.toString())
        assertEquals(View.VISIBLE, reply.visibility)
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        val images = detail.findViewById<RecyclerView>(R.id.result_recycler_view)
        val imageAdapter = images.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // Report "1" has two result images. Clicking the second one starts ImagePreviewActivity.
        assertEquals(2, imageAdapter.itemCount)
        imageAdapter.getOnItemClickListener()!!.onItemClick(imageAdapter, detail.findViewById(R.id.result_recycler_view), 1)
        val preview = shadowOf(detail).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component?.className)
    }

    @Test
    fun aCommitUploadsThePickedImagesThenTheReport() {
        // The count is taken before committing, so the check below that it is one higher shows
        // that exactly one report was added.
        val before = reports().size
        val commit = commitScreen()
        pick(commit, 0)
        pick(commit, 1)
        commit.findViewById<EditText>(R.id.content_et).setText("最近月经推迟，请帮忙看看报告")
        commit.findViewById<TextView>(R.id.commit_tv).performClick()

        TestServer.waitUntil { ShadowDialog.getLatestDialog() is TipDialog }
        // Confirming the success dialog finishes the commit screen with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.sure_tv).performClick()
        assertTrue(commit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(commit).resultCode)

        val stored = reports()
        assertEquals(before + 1, stored.size)
        // The newest report comes first on the list's first page, so stored[0] is the one just
        // committed.
        assertEquals("最近月经推迟，请帮忙看看报告", stored[0].apply_desc)
        // Each image is sent as its upload ends, so the tests come in either order.
        assertEquals(setOf("促卵泡生成素(FSH)", "卵泡监测"), stored[0].test_names!!.split(",").toSet())
        // Every stored image URL points under the test server's "files/" path. This shows the
        // images were uploaded before the report that refers to them was sent.
        assertTrue(stored[0].test_imgs!!.all { it.startsWith(TestServer.server.baseUrl() + "files/") })
    }

    @Test
    fun aDescriptionUnderTenCharactersOrNoImageIsRefusedBeforeAnyCall() {
        val before = reports().size
        val commit = commitScreen()
        // This description has 4 characters, under the limit of 10. The longer text used next has
        // 14 characters, so it passes that check and then fails on the missing image.
        commit.findViewById<EditText>(R.id.content_et).setText("看看报告")
        commit.findViewById<TextView>(R.id.commit_tv).performClick()
        assertEquals("内容不少于10个字符", ShadowToast.getTextOfLatestToast())

        commit.findViewById<EditText>(R.id.content_et).setText("最近月经推迟，请帮忙看看报告")
        commit.findViewById<TextView>(R.id.commit_tv).performClick()
        assertEquals("请选择需要上传的报告", ShadowToast.getTextOfLatestToast())
        // An unchanged report count after both refusals shows that no upload or commit call
        // reached the server.
        assertFalse(commit.isFinishing)
        assertEquals(before, reports().size)
    }

    @Test
    fun deletingAReportRemovesItFromTheServer() {
        // Seeds one report through the API with a single test entry, so deleting does not depend
        // on the commit screen. Being the newest, it becomes reports()[0].
        runBlocking { Api.service.reportUpload("请医生帮忙看看这份B超报告", """[{"test_id":"3","test_img":"x.png","test_img_thumbnail":"x.png"}]""") }
        val id = reports()[0].apply_id!!
        val detail = TestServer.screen(ReportDetailActivity::class.java,
            Intent(app, ReportDetailActivity::class.java).putExtra("applyId", id).putExtra("position", "0")).setup().get()
        // The description text is set only when the detail has loaded, so the menu acts on a
        // loaded report.
        TestServer.waitUntil { detail.findViewById<TextView>(R.id.des_tv).text.isNotEmpty() }

        // The more button opens a BottomSelectDialog. Its item at index 1 is the delete entry, and
        // that in turn opens a TipDialog whose sure button confirms.
        detail.findViewById<View>(R.id.more_iv).performClick()
        val menu = ShadowDialog.getLatestDialog() as BottomSelectDialog
        val items = menu.findViewById<LinearLayout>(R.id.bottom_select_item_layout)!!
        assertEquals("删除", (items.getChildAt(1) as TextView).text.toString())
        items.getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as TipDialog).findViewById<TextView>(R.id.sure_tv).performClick()

        TestServer.waitUntil { detail.isFinishing }
        // The finished screen returns the position extra it was opened with, "0" here, in its
        // result intent.
        assertEquals("0", shadowOf(detail).resultIntent.getStringExtra("position"))
        assertTrue(reports().none { it.apply_id == id })

    }
}
