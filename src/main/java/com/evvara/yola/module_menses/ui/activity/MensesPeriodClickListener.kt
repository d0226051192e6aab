/*
 * On click, looks up the activity's current date in the shared MensesCalculateUtil.calendarMap and
 * chooses an action from that day's flags. A day with no entry is added as a new period. An end
 * day restores the switch and shows a tip. A start day deletes its record. A day inside a period
 * becomes that period's end. For any other day, the period_tv label decides what happens: either
 * the nearest period found by the positive-difference search is ended on this date, or a nearby
 * period's start is moved to this date after a confirm dialog, or a new period is added. Every
 * path reads the period list in MensesCalculateUtil.menses_calendar_list together with the
 * activity's currentCalendar and mensesMaxDay.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.Gravity
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MensesCalculateUtil
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.module_menses.R
import kotlin.math.abs
import kotlin.math.min

class MensesPeriodClickListener(private val calendarActivity: MensesCalendarActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The map is keyed by the date's toString text; null means no day record exists for this
        // date.
        val event = MensesCalculateUtil.calendarMap[calendarActivity.currentCalendar.toString()]
        if (event == null) {
            calendarActivity.addMensesInfo(calendarActivity.currentCalendar)
            return
        }
        when {
            event.isMensesEnd -> {
                val switch = (calendarActivity.findViewById<Switch>(R.id.period_switch))
                // Puts the switch back to checked, because the end day cannot be unset from here.
                switch.isChecked = true
                val dialog = TipDialog(calendarActivity)
                dialog.setMsgGravity(Gravity.CENTER)
                .setCancelButtonVisible(false)
                .setMsg("当前已是大姨妈截止日,需要修改可选择其他日期设置")
                .show()
            }
            event.isMensesStart -> {
                // Removes the whole period record identified by menses_log_id.
                calendarActivity.deleteMensesInfo(event.menses_log_id)
            }
            event.isMenses -> {
                var index = -1
                // Precondition: some period's first day must carry an id equal to the event's
                // menses_log_id. If several match, the last match wins.
                MensesCalculateUtil.menses_calendar_list.forEachIndexed { currentIndex, calendars ->
                    //查找到event所在的经期
                    if (calendars.first().id == event.menses_log_id) {
                        index = currentIndex
                    }
                }
                val defaultCalendar = MensesCalculateUtil.menses_calendar_list[index]
                // Keeps the period's first day as its start and passes the tapped date as the new
                // end.
                calendarActivity.updateMensesInfo(defaultCalendar.first().id, defaultCalendar.first(), calendarActivity.currentCalendar, index)
            }
            else -> {
                if ("大姨妈走了" == calendarActivity.findViewById<TextView>(R.id.period_tv).text.toString()) {
                    //找差值为正且最小的经期，以当前日期作为结束日期
                    var index = 0
                    var minDiffer = 0
                    // Example: differences -5, 12, 3 give -5 skipped, then minDiffer 12 with index
                    // 1, then min(12,3) = 3 with index 2. If no difference is positive, index
                    // stays 0.
                    MensesCalculateUtil.menses_calendar_list.forEachIndexed { currentIndex, calendars ->
                        val differ = calendarActivity.currentCalendar.differ(calendars.first())
                        if (differ > 0) {
                            minDiffer = if (minDiffer == 0) {
                                differ
                            } else {
                                min(minDiffer, differ)
                            }
                            if (minDiffer == differ) {
                                index = currentIndex
                            }
                        }
                    }
                    val defaultCalendar = MensesCalculateUtil.menses_calendar_list[index]
                    calendarActivity.updateMensesInfo(
                        defaultCalendar.first().id,
                        defaultCalendar.first(),
                        calendarActivity.currentCalendar,
                        index
                    )
                } else {
                    //找距离最近而且在容差范围内的
                    var index = 0
                    var minDistance = 0
                    // Index 0 seeds minDistance with its absolute distance whatever its sign;
                    // after that only negative distances can win. Example: 4, -10, -2 gives a seed
                    // of 4, then -10 loses because min(4,10) is 4, then -2 wins with index 2.
                    MensesCalculateUtil.menses_calendar_list.forEachIndexed { currentIndex, calendars ->
                        val distance = calendarActivity.currentCalendar.differ(calendars.first())
                        if (currentIndex == 0) {
                            minDistance = abs(distance)
                        }
                        if (distance < 0) {
                            minDistance = min(minDistance, abs(distance))
                            if (minDistance == abs(distance)) {
                                index = currentIndex
                            }
                        }
                    }
                    // getOrNull returns null when the list is empty.
                    val calendars = MensesCalculateUtil.menses_calendar_list.getOrNull(index)
                    val nearestIndex = if (calendars == null) {
                        -1
                    } else {
                        // The call order is reversed from the search above, so the sign here is
                        // flipped relative to distance.
                        calendars.first().differ(calendarActivity.currentCalendar)
                    }

                    // Example with mensesMaxDay 7: values 3 and 7 lead to the dialog, while 8 or
                    // -7 add a new period. A null period, or a value of exactly -1, also adds a
                    // new period.
                    if (calendars == null || nearestIndex == -1 || nearestIndex > calendarActivity.mensesMaxDay || nearestIndex <= -calendarActivity.mensesMaxDay) {
                        calendarActivity.addMensesInfo(calendarActivity.currentCalendar)
                        //这个日期跟最近的点离太远，当成独立的经期处理
                    } else {
                        val switch = (calendarActivity.findViewById<Switch>(R.id.period_switch))
                        // Unchecks the switch before asking; cancelling leaves it unchecked.
                        switch.isChecked = false
                        val dialog = TipDialog(calendarActivity)
                        dialog.setMsgGravity(Gravity.CENTER)
                        dialog.setMsg("近期已设置${calendars.first()}为经期开始日期，确定提前至${calendarActivity.currentCalendar}？")
                                .setDialogListener(object : TipDialog.DialogListener {
                                    override fun onSure() {
                                        // If the period's last day lies more than mensesMaxDay-1
                                        // days away by differ, the end is rebuilt as the tapped
                                        // date plus menses_duration-1 days, using 86,400,000 ms
                                        // per day. For example, a duration of 5 puts the end 4
                                        // days later.
                                        val fix = calendars.last().differ(calendarActivity.currentCalendar)
                                        var newEndMenses = calendars.last()
                                        if (fix > calendarActivity.mensesMaxDay - 1) {
                                            newEndMenses = Calendar(calendarActivity.currentCalendar.timeInMillis + 1000L * 3600 * 24 * (MensesCalculateUtil.menses_duration - 1))
                                        }
                                        // Uses the id of the period's last day, not its first, and
                                        // passes the extra true flag.
                                        calendarActivity.updateMensesInfo(
                                                calendars.last().id,
                                                calendarActivity.currentCalendar,
                                                newEndMenses,
                                                index,
                                                true
                                        )
                                    }

                                    override fun onCancel() {
                                    }
                                })
                                .show()
                    }
                }
            }
        }
    }
}
