/*
 * On click, fills a height wheel with 120cm to 199cm and a weight wheel with 20kg to 150kg, then
 * shows them in a bottom picker. When the user confirms, the units are stripped and the height and
 * weight are sent through the activity's view model for the activity's current date. A weight plan
 * refresh is broadcast only when that date is today.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.View
import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.view.BottomWheelFragment
import com.alvorio.lib_base.view.OnWheelSelectListener
import org.greenrobot.eventbus.EventBus

class BmiAddClickListener(private val calendarActivity: MensesCalendarActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val tallList = ArrayList<String>()
        val weightList = ArrayList<String>()
        for (i in 120..199) {
            tallList.add(String.format("%dcm", i))
        }
        for (i in 20..150) {
            weightList.add(String.format("%dkg", i))
        }
        // The list indexes start at 0, so the preset positions are 45, which is 120+45 = 165cm,
        // and 30, which is 20+30 = 50kg.
        val bottomWheelFragment =
                BottomWheelFragment.newInstance("BMI记录", tallList, 45, weightList, 30)
        bottomWheelFragment.setOnWheelSelectListener(object : OnWheelSelectListener() {
            override fun sureClick(
                    item1: String,
                    position1: Int,
                    item2: String?,
                    position2: Int?,
                    item3: String?,
                    position3: Int?
            ) {
                val tall = item1.replace("cm", "")
                // The picker is built with a second column, so item2 is expected to be set; the !!
                // throws if it is null.
                val weight = item2!!.replace("kg", "")
                //上传数据
                calendarActivity.mViewModel.addMensesBmi(calendarActivity.currentCalendar.toString(),
                    tall, weight)
                // The refresh event fires only when the current date's toString text exactly
                // matches today's date as produced by getDate_y_M_d.
                if (calendarActivity.currentCalendar.toString() == getDate_y_M_d(System.currentTimeMillis())) {
                    //首页计划刷新
                    EventBus.getDefault().post(PlanRefreshEvent("weight"))
                }
            }

        })
        bottomWheelFragment.show(calendarActivity.supportFragmentManager, null)
    }
}
