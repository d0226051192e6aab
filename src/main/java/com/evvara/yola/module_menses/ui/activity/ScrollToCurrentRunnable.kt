/*
 * Posted with a delay by MensesInfoObserver to scroll the calendar view to the current date.
 */
package com.evvara.yola.module_menses.ui.activity

import com.haibin.calendarview.CalendarView
import com.evvara.yola.module_menses.R

internal class ScrollToCurrentRunnable(private val observer: MensesInfoObserver) : Runnable {

    override fun run() {
        observer.activity.findViewById<CalendarView>(R.id.calendar_view).scrollToCurrent()
    }

}
