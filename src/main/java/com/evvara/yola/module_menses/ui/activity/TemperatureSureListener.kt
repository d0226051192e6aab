/*
 * Confirm handler for a two-column temperature wheel. It joins the first and second items, removes
 * the ℃ sign and uploads the result as a temperature-type info entry for the date in the owner's
 * calendarActivity. When that date is today, it also posts a temperature plan refresh event.
 */
package com.evvara.yola.module_menses.ui.activity

import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.view.OnWheelSelectListener
import com.evvara.yola.module_menses.api.ApiInterface
import org.greenrobot.eventbus.EventBus

internal class TemperatureSureListener(private val owner: TemperatureAddListener) : OnWheelSelectListener() {
    override fun sureClick(
            item1: String,
            position1: Int,
            item2: String?,
            position2: Int?,
            item3: String?,
            position3: Int?
    ) {
        // The two items are joined before stripping, so the sign can sit in either one; the !!
        // throws if the second item is null.
        val temperatureAdd =
                (item1 + item2!!).replace("℃", "")
        //上传数据
        owner.calendarActivity.mViewModel.addMensesInfo(owner.calendarActivity.currentCalendar.toString(),
                ApiInterface.MensesInfoType.temperature.name, temperatureAdd)
        // The refresh event fires only when currentCalendar's toString text exactly matches
        // getDate_y_M_d for the present moment.
        if (owner.calendarActivity.currentCalendar.toString() == getDate_y_M_d(System.currentTimeMillis())) {
            //首页计划刷新
            EventBus.getDefault().post(PlanRefreshEvent("temperature"))
        }
    }
}
