package com.alvorio.lib_base.view.expandabletextview.type

/**
 * 链接类型
 */
enum class LinkType {
    // 普通网址链接
    LINK_TYPE
}
