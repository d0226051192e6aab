/*
 * Robolectric test of the lib_base MultipleStatusView holding one TextView as content. It moves
 * through loading, empty, error twice, no network and back to content. After each step it checks
 * that exactly one child is visible, with the expected id and text. It also checks that taps on
 * the error and no-network retry views both reach the one retry listener.
 */
package com.alvorio.lib_base.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvorio.lib_base.R
import com.evvara.yola.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultipleStatusViewTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    @Test
    fun showsEachStateAndOnlyThatOne() {
        val activity = TestServer.screen(FragmentActivity::class.java).setup().get()
        val statusView = MultipleStatusView(activity)
        val content = TextView(activity)
        // Added before any show call, so it is the content that the status views replace.
        statusView.addView(content)
        var retries = 0
        statusView.setOnRetryOnClickListener { retries++ }

        // Lists the direct children that are VISIBLE. A one-element result means every other child
        // is hidden or absent.
        fun visible() = (0 until statusView.childCount).map { statusView.getChildAt(it) }.filter { it.visibility == View.VISIBLE }

        statusView.showLoading()
        assertEquals(listOf(R.id.status_loading_view), visible().map { it.id })
        assertEquals(MultipleStatusView.Status.StatusLoading, statusView.getCurrentStatus())

        statusView.showEmpty(emptyText = "还没有记录")
        assertEquals(listOf(R.id.status_empty_view), visible().map { it.id })
        // The text is read from status_tv inside the visible status view.
        assertEquals("还没有记录", visible()[0].findViewById<TextView>(R.id.status_tv).text.toString())

        statusView.showError(errorMsg = "服务器错误")
        assertEquals(listOf(R.id.status_error_view), visible().map { it.id })
        assertEquals("服务器错误", visible()[0].findViewById<TextView>(R.id.status_tv).text.toString())
        visible()[0].findViewById<View>(R.id.error_retry_view).performClick()
        // A second showError must replace the shown message with the new one.
        statusView.showError(errorMsg = "网络超时")
        assertEquals("网络超时", visible()[0].findViewById<TextView>(R.id.status_tv).text.toString())

        statusView.showNoNetwork()
        assertEquals(listOf(R.id.status_no_network_view), visible().map { it.id })
        visible()[0].findViewById<View>(R.id.no_network_retry_view).performClick()
        // One tap on each retry view, and both go to the same listener.
        assertEquals(2, retries)

        statusView.showContent()
        // Back to content, only the original TextView is visible. View equality is identity, so
        // this must be that exact object.
        assertEquals(listOf(content), visible())
    }
}
