/*
 * Wraps an optional LoveRecordBean list, so a null list stays distinct from an empty one.
 */
package com.evvara.yola.module_menses.bean

data class LoveRecord(
    val love_list: List<LoveRecordBean>?
)
