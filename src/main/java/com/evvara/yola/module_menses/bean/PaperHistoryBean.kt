/*
 * Wraps one ovulation test record and exposes its type, score and time to chart mark views through
 * ChartMarkViewInterface.
 */
package com.evvara.yola.module_menses.bean

import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd
import com.evvara.yola.module_menses.ui.view.ChartMarkViewInterface

data class PaperHistoryBean(
    val ovulate_log_desc: String,
    val ovulate_log_id: String,
    val ovulate_log_img: String,
    val ovulate_log_rate: Int,
    val ovulate_log_status: Int,
    val ovulate_log_suggest: String,
    val ovulate_log_time: String,
    val ovulate_log_top: Int,
    val ovulate_log_type: Int,
    val ovulate_log_value: String,
    val user_id: String
): ChartMarkViewInterface {
    val des: String
        get() {
            // Any type except 2 or 3, including 1 and unknown values, gets the first label.
            return when (ovulate_log_type) {
                1 -> {
                    "阴性"
                }
                2 -> {
                    "阳性"
                }
                3 -> {
                    "强阳"
                }
                else -> {
                    "阴性"
                }
            }
        }

    override fun getColorIndex(): Int {
        // Types 1, 2 and 3 map to indices 0, 1 and 2, and any other type falls back to 0, like the
        // fallback in des.
        return when (ovulate_log_type) {
            1 -> {
                0
            }
            2 -> {
                1
            }
            3 -> {
                2
            }
            else -> {
                0
            }

        }
    }

    override fun getChartValue(): String {
        // ovulate_log_value goes into the text as it is, without being parsed as a number.
        return "好孕指数 ${ovulate_log_value}分"
    }

    override fun getChartDate(): String {
        // Reformats ovulate_log_time through the date helper imported from lib_base.
        return yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd(ovulate_log_time)
    }
}
