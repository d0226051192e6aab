/*
 * Holds a record of nullable fields as a LitePal model, so instances can be saved to and queried
 * from the local database.
 */
package com.evvara.yola.module_course.bean

import org.litepal.crud.LitePalSupport

/**
 * Only zhibo_status is var, so it alone can change after construction.
 */
data class LiveBean(

    val zhibo_begin_time: String?,
    val zhibo_create_time: String?,
    val zhibo_id: String?,
    val zhibo_img: String?,
    val zhibo_play: Int?,
    var zhibo_status: String?,
    val zhibo_title: String?,
    val zhibo_url: String?,
    val ad_id: String?
):LitePalSupport()
