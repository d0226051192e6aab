/*
 * Describes one tip record that LitePal can persist through LitePalSupport; show_date is its only
 * field that can change after construction.
 */
package com.evvara.yola.module_plan.bean

import org.litepal.crud.LitePalSupport

data class PlanTipBean(
    val create_time: String?,
    val tip_content: String?,
    val tip_day: String?,
    val tip_id: String?,
    val tip_tags: String?,
    var show_date:String?   //用于保存计划显示的日期
) : LitePalSupport()
