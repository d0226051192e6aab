/*
 * Holds a test's name with its image and thumbnail strings, each of which may be null.
 */
package com.evvara.yola.module_hospital.bean

data class TestImgBean(
    val test_img: String?,
    val test_img_thumbnail: String?,
    val test_name: String?
)
