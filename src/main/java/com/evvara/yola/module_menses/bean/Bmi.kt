/*
 * Holds one BMI record as strings and feeds chart markers a fixed color slot, a labelled value and
 * its date.
 */
package com.evvara.yola.module_menses.bean

import com.evvara.yola.module_menses.ui.view.ChartMarkViewInterface

data class Bmi(
    val bmi: String,
    val bmi_status: String,
    val height: String,
    val menses_date: String,
    val user_id: String,
    val weight: String
) : ChartMarkViewInterface {
    override fun getColorIndex(): Int {
        return 0
    }

    /**
     * For example, bmi "22.5" yields "BMI 22.5".
     */
    override fun getChartValue(): String {
        return "BMI $bmi"
    }

    override fun getChartDate(): String {
        return menses_date
    }
}
