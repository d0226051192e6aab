/*
 * Holds a report application's detail with the same apply fields as ReportBean but without
 * test_imgs or test_names.
 */
package com.evvara.yola.module_hospital.bean

/**
 * Its items are ItemBean values, not ReportItemBean.
 */
data class ReportDetailBean(
    val apply_create_time: String?,
    val apply_desc: String?,
    val apply_id: String?,
    val apply_result_desc: String?,
    val apply_result_img: String?,
    val apply_result_pdf: Any?,
    val apply_result_status: String?,
    val apply_result_time: String?,
    val apply_status: String?,
    val items: List<ItemBean>?,
    val user_id: String?
)
