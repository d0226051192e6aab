package com.evvara.yola.module_plan.ui.view

import android.graphics.Bitmap

/**
 * 时间
 */
data class TimeItem(


    var time: String?,

    var timeStamp: Long,

    var icon: String?,
    val itemStatus: String? = "0",
    var bitmap: Bitmap? = null

)
