/*
 * Robolectric tests of TipDialog and PrivacyTipDialog shown over one FragmentActivity. They check
 * the texts each setter puts into the layout, which listener method each button calls, and whether
 * a tap dismisses the dialog. They also check that the privacy text carries clickable spans over
 * exactly the two agreement titles. The calls list records listener calls in order across repeated
 * shows of the same dialog.
 */
package com.alvorio.lib_base.view

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvorio.lib_base.R
import com.evvara.yola.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity. It
     * is opened through TestServer.screen so that closeScreens closes it afterwards.
     */
    private val activity = TestServer.screen(FragmentActivity::class.java).setup().get()
    /**
     * Fresh for each test, along with the instance.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun tipDialogShowsItsTextsAndReportsEachButton() {
        val dialog = TipDialog(activity).setTitle("提示").setMsg("确定删除吗?").setSureText("删除").setCancelText("再想想")
            .setDialogListener(object : TipDialog.DialogListener {
                override fun onSure() { calls += "sure" }
                override fun onCancel() { calls += "cancel" }
            })
        dialog.show()
        assertEquals("提示", dialog.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("确定删除吗?", dialog.findViewById<TextView>(R.id.content_tv).text.toString())
        assertEquals("删除", dialog.findViewById<TextView>(R.id.sure_tv).text.toString())
        assertEquals("再想想", dialog.findViewById<TextView>(R.id.cancel_tv).text.toString())

        // Cancel must report onCancel and dismiss the dialog.
        dialog.findViewById<TextView>(R.id.cancel_tv).performClick()
        assertEquals(listOf("cancel"), calls)
        assertFalse(dialog.isShowing)

        // Shows the same dialog again. calls keeps growing, so the next check expects both
        // entries, in order.
        dialog.show()
        dialog.findViewById<TextView>(R.id.sure_tv).performClick()
        assertEquals(listOf("cancel", "sure"), calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun tipDialogWithoutTitleOrCancelHidesThemAndCanStayOpen() {
        // The title is never set, cancel is hidden, and sure no longer dismisses. No listener is
        // set, so the sure tap must work without one.
        val dialog = TipDialog(activity).setMsg("内容").setCancelButtonVisible(false).setSureAutoDismiss(false)
        dialog.show()
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.title_tv).visibility)
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.cancel_tv).visibility)
        dialog.findViewById<TextView>(R.id.sure_tv).performClick()
        // With auto-dismiss off, the dialog stays open after the sure tap.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun privacyDialogLinksBothAgreementsAndReportsEachButton() {
        val dialog = PrivacyTipDialog(activity).setDialogListener(object : PrivacyTipDialog.DialogListener {
            override fun onSure() { calls += "sure" }
            override fun onCancel() { calls += "cancel" }
        })
        dialog.show()
        val content = dialog.findViewById<TextView>(R.id.content_tv).text
        // The whole text must equal the string resource, so the spans only mark parts of that text
        // and do not change it.
        assertEquals(activity.getString(R.string.privacy_content), content.toString())
        // Each span is mapped back to the text it covers. Comparing as a set ignores their order.
        val links = (content as Spanned).getSpans(0, content.length, ClickableSpan::class.java)
            .map { content.subSequence(content.getSpanStart(it), content.getSpanEnd(it)).toString() }
        assertEquals(setOf("用户服务协议", "隐私保护政策"), links.toSet())

        dialog.findViewById<TextView>(R.id.sure_tv).performClick()
        // Runs what the sure tap posted to the main looper before the call and the dismissal are
        // checked.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("sure"), calls)
        assertFalse(dialog.isShowing)

        dialog.show()
        dialog.findViewById<TextView>(R.id.cancel_tv).performClick()
        // Only the listener call is checked here, not whether cancel dismisses this dialog.
        assertEquals(listOf("sure", "cancel"), calls)
    }
}
