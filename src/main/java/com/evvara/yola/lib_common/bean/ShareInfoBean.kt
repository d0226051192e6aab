package com.evvara.yola.lib_common.bean

/**
 * 分享内容: 标题, 描述, 缩略图, 链接
 */
data class ShareInfoBean(
    val title: String?,
    val desc: String?,
    val image: String?,
    val link: String?
)
