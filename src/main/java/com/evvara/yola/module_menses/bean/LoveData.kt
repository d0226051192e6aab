/*
 * One dated entry for chart markers, mapping its type to a color slot and showing rate as a
 * percentage.
 */
package com.evvara.yola.module_menses.bean

import com.evvara.yola.module_menses.ui.view.ChartMarkViewInterface

data class LoveData(
    val date: String,
    val lable: String,
    val love_count: Int,
    val rate: Int,
    val type: Int
) : ChartMarkViewInterface {
    override fun getColorIndex(): Int {
        // The same type-to-slot mapping as Last60Date, with slots 0, 1 and 2.
        return if (type == 1 || type == 2) {
            0
        } else if (type == 3) {
            1
        } else {
            2
        }
    }

    override fun getChartValue(): String {
        // For example, rate 25 yields "怀孕几率 25%".
        return "怀孕几率 ${rate}%"
    }

    override fun getChartDate(): String {
        return date
    }
}
