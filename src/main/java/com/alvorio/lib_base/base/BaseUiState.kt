package com.alvorio.lib_base.base

/**
 * 页面请求状态: isSuccess为成功的数据, isFailed为接口返回的错误信息, isError为异常信息
 */
class BaseUiState<T>(
    val isShowLoading: Boolean = false,
    val isSuccess: T? = null,
    val isFailed: String? = null,
    val isError: String? = null,
    val isRefresh: Boolean = false,
    val isLoadMoreEnd: Boolean = false,
    val isLoadMoreFail: Boolean = false,
    val isEmpty: Boolean? = null,
    val extra: Any? = null
)

/**
 * 列表页的加载状态
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val listData: List<T>? = null,
    val hasMore: Boolean = false,
    val errMessage: String? = null
)
