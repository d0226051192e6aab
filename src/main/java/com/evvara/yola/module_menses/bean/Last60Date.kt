/*
 * One dated temperature entry for chart markers, mapping its type to a color slot and formatting
 * the reading.
 */
package com.evvara.yola.module_menses.bean

import com.evvara.yola.module_menses.ui.view.ChartMarkViewInterface

data class Last60Date(
    val date: String,
    val lable: String,
    val temperature: String,
    val type: Int
) : ChartMarkViewInterface {
    override fun getColorIndex(): Int {
        // Types 1 and 2 share slot 0, type 3 uses 1, and any other type uses 2.
        return if (type == 1 || type == 2) {
            0
        } else if (type == 3) {
            1
        } else {
            2
        }
    }

    override fun getChartValue(): String {
        // A temperature that parses to zero shows 36.5, so "0" yields "体温 36.5℃"; non-numeric text
        // makes toFloat throw.
        return "体温 ${
            if(temperature.toFloat()==0f){
                "36.5"
            }else{
                temperature
            }
        }℃"
    }

    override fun getChartDate(): String {
        return date
    }

}
