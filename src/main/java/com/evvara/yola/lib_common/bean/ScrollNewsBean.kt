/*
 * A LitePal-stored news item with text, tag and URL, tied to a HomePageBean.
 */
package com.evvara.yola.lib_common.bean

import org.litepal.crud.LitePalSupport

data class ScrollNewsBean(
    val bean: HomePageBean,
    val desc: String,
    val tag: String,
    val url: String
):LitePalSupport()
