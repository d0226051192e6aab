/*
 * Opens a two-wheel bottom picker titled for body temperature, with whole degrees on the left and
 * tenths on the right, and passes the selection to TemperatureSureListener.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.View
import com.alvorio.lib_base.view.BottomWheelFragment

internal class TemperatureAddListener(val calendarActivity: MensesCalendarActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val left = arrayListOf<String>()
        val right = arrayListOf<String>()
        // Gives nine entries, "34" to "42", with no decimal part.
        for (i in 34..42) {
            val str = String.format("%d", i)
            left.add(str)
        }
        for (i in 0..9) {
            // Gives ten entries, ".0℃" to ".9℃", so joining both wheels reads like "36.5℃".
            val str = String.format(".%d℃", i)
            right.add(str)
        }
        // Index 2 of left is "36" and index 5 of right is ".5℃".
        val wheel = BottomWheelFragment.newInstance("体温记录", left, 2, right, 5)
        wheel.setOnWheelSelectListener(TemperatureSureListener(this))
        wheel.show(calendarActivity.supportFragmentManager, null)
    }

}
