/*
 * Holds one report application as immutable values with no logic of its own, and every field may
 * be null.
 */
package com.evvara.yola.module_hospital.bean

/**
 * apply_result_pdf is typed Any?, so callers must check its runtime type before using it.
 */
data class ReportBean(
    val apply_create_time: String?,
    val apply_desc: String?,
    val apply_id: String?,
    val apply_result_desc: String?,
    val apply_result_img: String?,
    val apply_result_pdf: Any?,
    val apply_result_status: String?,
    val apply_result_time: String?,
    val apply_status: String?,
    val items: List<ReportItemBean>?,
    val test_imgs: List<String>?,
    val test_names: String?,
    val user_id: String?
)
