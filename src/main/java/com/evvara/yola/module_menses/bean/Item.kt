/*
 * A single description and value pair, both kept as strings.
 */
package com.evvara.yola.module_menses.bean

data class Item(
    val desc: String,
    val value: String
)
