package com.evvara.yola.lib_common.city_picker

/**
 * isChecked is local: it marks the province whose cities are shown.
 */
data class ProvinceBean(
    val code: String,
    val name: String,
    var isChecked: Boolean = false
)
