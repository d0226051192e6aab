/*
 * Walks the report upload screen through its input checks and the states of a photo upload, then
 * saves a report and reads it back from the server. layout measures and lays out a view at a fixed
 * size so pager pages and list rows exist. Photos go through ReportPhotoView's upload queue, and
 * each addData is followed by a wait on isUploadComplete before the next step.
 */
package com.evvara.yola.lq

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evvara.yola.R
import com.evvara.yola.TestServer
import com.evvara.yola.http.HttpUrlConstance
import com.evvara.yola.lq.report.activity.ReportAddActivity
import com.evvara.yola.lq.report.view.ReportPhotoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.evvara.yola.module_hospital.api.Api
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ReportTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 3000)
    }

    @Test
    fun reportIsSentWithAPhotoOfATestOfItsGroup() {
        oldLogin()
        val screen = TestServer.screen(ReportAddActivity::class.java).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        // The pager must hold three groups once loaded.
        TestServer.waitUntil { pager.adapter?.count == 3 }
        val save = screen.findViewById<View>(R.id.save_tv)
        val content = screen.findViewById<EditText>(R.id.content_et)

        // Each save shows a dialog for the first missing piece in turn: no text, text under 10
        // characters, then no report photo.
        save.performClick()
        assertTrue(dialogTexts().contains("请描述您的病情或疑问"))
        content.setText("月经推迟")
        save.performClick()
        assertTrue(dialogTexts().contains("内容不少于10个字"))
        content.setText("月经推迟十天，想看看激素六项结果")
        save.performClick()
        assertTrue(dialogTexts().contains("请选择要上传的报告"))

        // The picker (a stand-in) would hand the first test of the first group this photo.
        layout(pager)
        ShadowLooper.idleMainLooper()
        // The resumed fragment is the page the pager currently shows.
        val tab = screen.supportFragmentManager.fragments.first { it.isResumed } as Fragment
        val tests = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view).also { layout(it) }
        val photoView = tests.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ReportPhotoView>(R.id.photo_layout)
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "report.png")
        // A small real PNG is written so the upload has a file to read.
        png.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // offline the photo can't be sent: it leaves the list, and the queue takes the next one
        val network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val online = network.activeNetworkInfo
        // Clearing the active network makes the app see itself offline; the previous value is kept
        // and restored afterwards.
        shadowOf(network).setActiveNetworkInfo(null)
        photoView.addData(listOf(ReportPhotoView.Photo().apply { localPath = png.path }))
        TestServer.waitUntil { photoView.isUploadComplete }
        assertTrue(photoView.photos.isEmpty())
        shadowOf(network).setActiveNetworkInfo(online)
        // a server that can't be reached fails the upload: the photo leaves the list as well
        val server = HttpUrlConstance.BASE_URL
        // ServerSocket(0) takes a free port and closes it straight away, so the base URL points at
        // a port nothing listens on.
        HttpUrlConstance.BASE_URL = "http://localhost:" + ServerSocket(0).use { it.localPort }
        photoView.addData(listOf(ReportPhotoView.Photo().apply { localPath = png.path }))
        TestServer.waitUntil { photoView.isUploadComplete }
        // Restored before the assertion so a failure there cannot leave the unreachable address in
        // place.
        HttpUrlConstance.BASE_URL = server
        assertTrue(photoView.photos.isEmpty())
        // This photo is uploaded to the test server, and the saved report must carry its address.
        photoView.addData(listOf(ReportPhotoView.Photo().apply { localPath = png.path; status = ReportPhotoView.Status.loading }))
        TestServer.waitUntil { photoView.isUploadComplete }

        save.performClick()
        TestServer.waitUntil { dialogTexts().contains("上传成功,请您耐心等待,我们将尽快为您解读") }
        // The first report in the list must hold the text, the single test the photo belongs to
        // and one image served under files/.
        val report = runBlocking { Api.service.getReportList(1) }.data.itemlist.first()
        assertEquals("月经推迟十天，想看看激素六项结果", report.apply_desc)
        assertEquals("促卵泡生成素(FSH)", report.items!!.single().test_name)
        assertTrue(report.test_imgs!!.single().startsWith(TestServer.server.baseUrl() + "files/"))
        TestServer.waitUntil { dialogTexts().contains("上传成功,请您耐心等待,我们将尽快为您解读") }
        ShadowLooper.idleMainLooper()
    }
}
