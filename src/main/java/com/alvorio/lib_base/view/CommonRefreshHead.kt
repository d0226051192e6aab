/*
 * Refresh header that shows a progress bar and a prompt text and updates them only from state
 * changes. A child layout is inflated once and added to this frame, and getView returns the frame
 * itself. The drag, release and animator callbacks are empty, so nothing follows the pull
 * distance. onFinish shows the outcome and holds it for a fixed time before the header closes.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alvorio.lib_base.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * 通用下拉刷新头
 */
class CommonRefreshHead @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val progressBar: ProgressBar
    private val tipTv: TextView

    init {
        // Inflated with this frame as parent but not attached, so it gets frame layout params,
        // then added explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_common_refresh_head, this, false)
        progressBar = view.findViewById(R.id.refresh_head_pb)
        tipTv = view.findViewById(R.id.refresh_head_tv)
        addView(view)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move together with the pulled content.
        return SpinnerStyle.Translate
    }

    /**
     * Colours passed in by the refresh layout are ignored; the inflated layout's own colours stay.
     */
    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // States not listed leave both views as they are, so the result text from onFinish remains
        // until the state returns to None.
        when (newState) {
            // Idle and pulling share the pull prompt. The spinner appears only after release or
            // while refreshing.
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                progressBar.visibility = View.GONE
                tipTv.text = "下拉刷新"
            }
            RefreshState.ReleaseToRefresh -> {
                progressBar.visibility = View.GONE
                tipTv.text = "释放立即刷新"
            }
            RefreshState.RefreshReleased, RefreshState.Refreshing -> {
                progressBar.visibility = View.VISIBLE
                tipTv.text = "正在刷新..."
            }
            else -> {
            }
        }
    }

    /**
     * The result text stays on screen for the returned 300 ms before the header closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        progressBar.visibility = View.GONE
        tipTv.text = if (success) "刷新完成" else "刷新失败"
        return 300
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }
}
