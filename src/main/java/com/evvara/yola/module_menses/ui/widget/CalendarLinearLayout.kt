/*
 * Implements the calendar library's CalendarScrollView contract for a LinearLayout whose second
 * child is a NestedScrollView, reporting "scrolled to top" from that child's most recent scroll
 * position.
 */
package com.evvara.yola.module_menses.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.haibin.calendarview.CalendarLayout

class CalendarLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CalendarLayout.CalendarScrollView {

    override fun isScrollToTop(): Boolean = isScrollToTop

    private var isScrollToTop = true


    override fun onFinishInflate() {
        super.onFinishInflate()

        // Index 1 must be a NestedScrollView or this cast throws; until the first scroll event
        // isScrollToTop stays true.
        val childAt = getChildAt(1)
        (childAt as NestedScrollView).setOnScrollChangeListener { _, _, scrollY, _, _ ->
            isScrollToTop = scrollY == 0
        }
    }

}
