/*
 * Copies a loaded MensesInfoBean into the shared state of MensesCalculateUtil that the calendar
 * reads, then redraws the calendar and scrolls it to the current date. Duration and cycle come
 * from menses, and each log becomes a begin/end Calendar pair tagged with its log id. Marked and
 * love dates go into maps keyed by their date string. If there are no logs, a setup prompt is
 * shown that leads to MensesFirstSetActivity. All maps are filled before update() is called on the
 * calendar.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.Gravity
import androidx.lifecycle.Observer
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MensesCalculateUtil
import com.alvorio.lib_base.util.yyyy_MM_dd_2_date
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.MensesInfoBean

internal class MensesInfoObserver(internal val activity: MensesCalendarActivity) : Observer<MensesInfoBean> {

    override fun onChanged(mensesInfo: MensesInfoBean) {
        mensesInfo.menses?.let {
            // Set only when menses is non-null; otherwise the values from earlier stay in place.
            MensesCalculateUtil.menses_duration = it.menses_days.toInt()
            MensesCalculateUtil.menses_cycle = it.menses_cycle.toInt()
        }
        // When logs are null or empty, the previous log list is cleared and the setup prompt is shown
        // instead.
        if (mensesInfo.mensesLogs != null && mensesInfo.mensesLogs!!.isNotEmpty()) {
            // Cleared first so that ranges from an earlier load do not remain next to the new
            // ones.
            MensesCalculateUtil.menses_calendar_list.clear()
            for (menses in mensesInfo.mensesLogs!!.filterNotNull()) {
                val beginCal = yyyy_MM_dd_2_date(menses.menses_begin_date)
                val endCal = yyyy_MM_dd_2_date(menses.menses_end_date)
                val beginCalendar = com.haibin.calendarview.Calendar(beginCal.time)
                val endCalendar = com.haibin.calendarview.Calendar(endCal.time)
                // Both ends carry the same id, so the pair stays tied to one log record.
                beginCalendar.id = menses.menses_log_id
                endCalendar.id = menses.menses_log_id
                // Each log adds one two-element array, [begin, end], so two logs give two arrays.
                MensesCalculateUtil.menses_calendar_list.add(arrayOf(beginCalendar, endCalendar))
            }
        } else {
            MensesCalculateUtil.menses_calendar_list.clear()
            TipDialog(activity)
                    .setTitle("经期设置")
                    .setMsg("填写经期信息，帮您智能推算排卵日")
                    .setMsgGravity(Gravity.CENTER)
                    .setCancelButtonVisible(false)
                    .setSureText("去设置")
                    .setDialogListener(NavigateToSettingsListener(this))
                    .show()
        }
        if (mensesInfo.menses_dates != null && mensesInfo.menses_dates!!.isNotEmpty()) {
            // Cleared only when new dates arrive, so a null or empty menses_dates list leaves the
            // earlier marks in place.
            MensesCalculateUtil.markMap.clear()
            for (date in mensesInfo.menses_dates!!) {
                val calendar = yyyy_MM_dd_2_date(date)
                MensesCalculateUtil.markMap[date] = com.haibin.calendarview.Calendar(calendar.time)
            }
        }
        if (mensesInfo.menses_love_dates != null && mensesInfo.menses_love_dates!!.isNotEmpty()) {
            // Follows the same rule as markMap: it is cleared and refilled only for a non-empty
            // list.
            MensesCalculateUtil.loveMarkMap.clear()
            for (date in mensesInfo.menses_love_dates!!) {
                val calendar = yyyy_MM_dd_2_date(date)
                MensesCalculateUtil.loveMarkMap[date] =
                        com.haibin.calendarview.Calendar(calendar.time)
            }
        }
        MensesCalculateUtil.calendarMap.clear()
        activity.findViewById<CalendarView>(R.id.calendar_view).update()
        // The scroll runs 100 ms later, through the view's message queue, rather than straight
        // after update().
        activity.findViewById<CalendarView>(R.id.calendar_view).postDelayed(ScrollToCurrentRunnable(this), 100)
    }

}
