/*
 * Maps numeric status codes, sent as strings, to bracketed Chinese labels for display, with one
 * function for body temperature and one for BMI.
 */
package com.evvara.yola.module_menses.util

/**
 * 体温状态匹配
 */
fun getTemperatureStatus(temperatureStatus: String?): String {
    // Default label, returned for null or for any code not assigned below.
    var mTemperatureStatus = "(正常)"
    when (temperatureStatus) {
        "1" -> mTemperatureStatus = "(偏低)"
        "2" -> temperatureStatus == "2"
        "3" -> mTemperatureStatus = "(低烧)"
        "4" -> mTemperatureStatus = "(高烧)"
    }
    return mTemperatureStatus
}

/**
 * BMI状态匹配
 */
fun getBmiStatus(bmiStatus: String?): String {
    var mBmiStatus = "(正常)"
    when (bmiStatus) {
        "1" -> mBmiStatus = "(偏瘦)"
        "2" -> bmiStatus == "2"
        "3" -> mBmiStatus = "(偏胖)"
        "4" -> mBmiStatus = "(肥胖)"
    }
    return mBmiStatus
}
