/*
 * Pairs a test name with a thumbnail string, and either may be null.
 */
package com.evvara.yola.module_hospital.bean

data class ReportItemBean(
    val test_img_thumbnail: String?,
    val test_name: String?
)
