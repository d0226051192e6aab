/*
 * On click, shows an hour wheel (00 to 23) and a minute wheel (00 to 59), preset to the current
 * clock time. On confirm, the chosen time is combined with the activity's current date. love_count
 * is then raised and love_last_time is set on a copy of the view model's mensesDateInfoBean. The
 * bean is pushed back into the LiveData before the timestamp is uploaded with addMensesLove. The
 * nowDate Calendar is first used for the presets and then reused by the confirm callback.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.View
import com.alvorio.lib_base.util.getDate_HH_mm_ss
import com.alvorio.lib_base.util.getDate_yyyy_MM_dd_HH_mm_ss
import com.alvorio.lib_base.view.BottomWheelFragment
import com.alvorio.lib_base.view.OnWheelSelectListener
import com.evvara.yola.module_menses.model.MensesCalendarModel
import java.util.Calendar

class MensesTimeClickListener(private val calendarActivity: MensesCalendarActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val hourList = ArrayList<String>()
        val minuteList = ArrayList<String>()
        val typeList = arrayListOf("无措施", "避孕套", "避孕药", "体外排精")
        for (i in 0..23) {
            hourList.add(String.format("%02d时", i))
        }
        for (i in 0..59) {
            minuteList.add(String.format("%02d分", i))
        }
        val nowDate = Calendar.getInstance()
        val hour = nowDate.get(Calendar.HOUR_OF_DAY)
        val minute = nowDate.get(Calendar.MINUTE)
        // Each list index equals the value it shows (position 7 is "07时"), so the current hour and
        // minute can be used directly as preset positions.
        val bottomWheelFragment = BottomWheelFragment.newInstance("爱爱记录", hourList, hour, minuteList, minute)
        bottomWheelFragment.setOnWheelSelectListener(object : OnWheelSelectListener() {
            override fun sureClick(
                    item1: String,
                    position1: Int,
                    item2: String?,
                    position2: Int?,
                    item3: String?,
                    position3: Int?
            ) {
                // Sets the tapped day first, then overwrites the hour and minute with the
                // positions, which equal their values, and zeroes the seconds.
                nowDate.timeInMillis = calendarActivity.currentCalendar.timeInMillis
                nowDate.set(Calendar.HOUR_OF_DAY, position1)
                nowDate.set(Calendar.MINUTE, position2!!)
                nowDate.set(Calendar.SECOND, 0)
                // If the LiveData holds no value, every step below works on null, so nothing
                // changes locally, but the upload still runs.
                val mensesDateInfoBean = (calendarActivity.mViewModel as MensesCalendarModel).mensesDateInfoBean.value?.copy()
                val timeBean = getDate_yyyy_MM_dd_HH_mm_ss(nowDate.timeInMillis)
                //统计爱爱次数
                val oldLoveCount = mensesDateInfoBean?.menses_data?.love_count?.toInt()
                mensesDateInfoBean?.menses_data?.love_last_time = getDate_HH_mm_ss(nowDate.timeInMillis)
                mensesDateInfoBean?.menses_data?.love_count = (if (oldLoveCount != null) oldLoveCount + 1 else 1).toString()
                //乐观更新
                (calendarActivity.mViewModel as MensesCalendarModel).mensesDateInfoBean.value = mensesDateInfoBean
                //上传数据
                calendarActivity.mViewModel.addMensesLove(timeBean)
            }

        })
        bottomWheelFragment.show(calendarActivity.supportFragmentManager, null)
    }
}
