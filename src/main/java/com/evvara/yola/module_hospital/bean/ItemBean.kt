/*
 * Groups a test's id, name, creation time and images; every property may be null.
 */
package com.evvara.yola.module_hospital.bean

data class ItemBean(
    val test_create_time: String?,
    val test_id: String?,
    val test_imgs: List<TestImgBean>?,
    val test_name: String?
)
