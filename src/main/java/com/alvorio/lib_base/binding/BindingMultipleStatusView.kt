/*
 * Lets layouts switch a MultipleStatusView by a Status value, passing on the empty text or error
 * message that those states carry.
 */
package com.alvorio.lib_base.binding

import androidx.databinding.BindingAdapter
import com.alvorio.lib_base.view.MultipleStatusView

/**
 * 按状态切换 MultipleStatusView 显示的内容。null 不做改变。
 */
@BindingAdapter("status")
fun setStatus(view: MultipleStatusView, status: MultipleStatusView.Status?) {
    when (status) {
        is MultipleStatusView.Status.StatusContent -> view.showContent()
        is MultipleStatusView.Status.StatusLoading -> view.showLoading()
        is MultipleStatusView.Status.StatusEmpty -> view.showEmpty(emptyText = status.emptyText)
        is MultipleStatusView.Status.StatusError -> view.showError(errorMsg = status.errorMsg)
        is MultipleStatusView.Status.StatusNoNetwork -> view.showNoNetwork()
        null -> {
        }
    }
}
