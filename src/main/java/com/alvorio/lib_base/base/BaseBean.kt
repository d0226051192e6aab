package com.alvorio.lib_base.base

/**
 * 接口返回的统一结构: status为0表示成功
 */
data class BaseBean<T>(
    val status: Int,
    val message: String,
    val data: T
)

/**
 * 分页数据
 */
data class BasePageBean<T>(
    val page: Int,
    val pagetotal: Int,
    val itemlist: List<T>,
    val is_show_wx: Int = 0
) {
    /** Whether the page offers the WeChat consultation (the server sends 1). */
    fun is_show_wx() = is_show_wx == 1
}
