/*
 * Holds one region record, linked to its parent by parent_code.
 */
package com.evvara.yola.lib_common.city_picker

data class CityBean(
    val code: String,
    val level: String,
    val name: String,
    val parent_code: String
)
