/*
 * Supplies the value text, the yyyy-MM-dd date and the colorList index for ChartMarkView.
 */
package com.evvara.yola.module_menses.ui.view

interface ChartMarkViewInterface {

    fun getChartValue(): String

    fun getChartDate(): String

    fun getColorIndex(): Int
}
