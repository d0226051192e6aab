/*
 * Wraps the AdBean records in adList, which may be null rather than empty.
 */
package com.evvara.yola.lib_common.bean

data class AdListBean(
    val adList: List<AdBean>?
)
