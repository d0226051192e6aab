/*
 * Robolectric test of BottomWheelFragment with a title and two wheels, each with a start index.
 * After the fragment is shown, it checks the title, the first wheel's position, and that the
 * second wheel is visible while the third is gone. It then turns the first wheel, taps confirm,
 * and checks that sureClick gets each wheel's item and index, with null for the third item, and
 * that the fragment is removed.
 */
package com.alvorio.lib_base.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvorio.lib_base.R
import com.contrarywind.view.WheelView
import com.evvara.yola.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BottomWheelFragmentTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    @Test
    fun returnsThePickedValuesOfEachShownWheel() {
        val activity = TestServer.screen(FragmentActivity::class.java).setup().get()
        var picked: List<Any?>? = null
        val fragment = BottomWheelFragment.newInstance(
            "经期长度", arrayListOf("3天", "4天", "5天"), 1, arrayListOf("上午", "下午"), 1
        )
        fragment.setOnWheelSelectListener(object : OnWheelSelectListener() {
            override fun sureClick(item1: String, position1: Int, item2: String?, position2: Int?, item3: String?, position3: Int?) {
                picked = listOf(item1, position1, item2, position2, item3)
            }
        })
        fragment.show(activity.supportFragmentManager, "wheel")
        // show commits the fragment transaction asynchronously. Running the main looper lets the
        // view be created before requireView.
        ShadowLooper.idleMainLooper()

        val view = fragment.requireView()
        assertEquals("经期长度", view.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals(1, view.findViewById<WheelView>(R.id.wheel_view1).currentItem)
        assertEquals(View.VISIBLE, view.findViewById<WheelView>(R.id.wheel_view2).visibility)
        assertEquals(View.GONE, view.findViewById<WheelView>(R.id.wheel_view3).visibility)

        // Setting currentItem directly acts as a scroll. The confirm tap must read positions at
        // tap time, not the start indexes.
        view.findViewById<WheelView>(R.id.wheel_view1).currentItem = 2
        view.findViewById<TextView>(R.id.sure_tv).performClick()
        // Lets the dismissal run before isAdded is checked.
        ShadowLooper.idleMainLooper()

        // Index 2 of the first list gives "5天". The second wheel kept its start index 1, giving
        // "下午".
        assertEquals(listOf("5天", 2, "下午", 1, null), picked)
        assertFalse(fragment.isAdded)
    }
}
