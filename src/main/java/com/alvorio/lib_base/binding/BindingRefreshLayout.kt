/*
 * Ends the pull-to-refresh animation of a SmartRefreshLayout with the bound success flag.
 */
package com.alvorio.lib_base.binding

import androidx.databinding.BindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 下拉刷新的结果：true 刷新成功，false 刷新失败，都结束刷新动画；null 不做改变（模型在刷新开始时先置 null）。
 */
@BindingAdapter("status")
fun setStatus(view: SmartRefreshLayout, success: Boolean?) {
    success ?: return
    view.finishRefresh(success)
}
