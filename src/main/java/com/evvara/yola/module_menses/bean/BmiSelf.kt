/*
 * Pairs an overall description with a list of Item entries.
 */
package com.evvara.yola.module_menses.bean

data class BmiSelf(
    val desc: String,
    val items: List<Item>,
)
