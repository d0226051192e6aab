/*
 * Robolectric test of ImagePreviewActivity.start and the screen it opens. start must put the image
 * list and start index into an intent. The screen built from that intent must show one pager page
 * per image, opened at the given index. Screens come from TestServer.screen so that closeScreens
 * can close them after the test.
 */
package com.alvorio.lib_base.components

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.alvorio.lib_base.R
import com.alvorio.lib_base.components.imagepreview.ImageInfo
import com.alvorio.lib_base.components.imagepreview.ImagePreviewActivity
import com.evvara.yola.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagePreviewActivityTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    @Test
    fun opensOnTheGivenImageOfTwo() {
        val caller = TestServer.screen(FragmentActivity::class.java).setup().get()
        val images = arrayListOf(ImageInfo(url = "http://localhost:1/a.jpg"), ImageInfo(url = "http://localhost:1/b.jpg"))
        ImagePreviewActivity.start(caller, images, 1)
        // Under Robolectric, start only records the launch on the shadow. The intent is read back
        // from there and the screen is then built from it by hand.
        val intent = shadowOf(caller).nextStartedActivity

        val activity = TestServer.screen(ImagePreviewActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
    }
}
