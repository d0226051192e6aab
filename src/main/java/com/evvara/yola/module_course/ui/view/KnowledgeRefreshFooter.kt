/*
 * Defines a SmartRefreshLayout footer: a FrameLayout that wraps an inflated layout and rewrites
 * its tip TextView when the pull-up and release-to-load states begin. In both states a fixed
 * prompt is shown with the caller-set text appended. All other callbacks are no-ops, and the
 * footer uses the Translate spinner style.
 */
package com.evvara.yola.module_course.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evvara.yola.module_course.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class KnowledgeRefreshFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RefreshFooter {

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int,maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    /**
     * Read only in onStateChanged, so a new value appears from the next pull state onward. A null
     * value is formatted as the word null.
     */
    private var text: String? = null

    fun setTipText(text: String?) {
        this.text = text
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    private val mTipTv: TextView

    init {
        // The layout is inflated without a root, so its root's XML layout params are dropped.
        // addView then gives it FrameLayout's default match-parent params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_knowledge_load_footer, null)
        mTipTv = view.findViewById(R.id.tip_tv)
        addView(view)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }



    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

        when (newState) {
            // The prompt is rebuilt each time one of these states begins. For example, after
            // setTipText("notes"), both states end in notes. All other states leave the last text
            // on screen.
            RefreshState.PullUpToLoad -> mTipTv.text = String.format("上拉浏览%s", text)
            RefreshState.ReleaseToLoad -> mTipTv.text = String.format("释放浏览%s",text)
            else -> {}
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * Returning 0 asks the layout for no extra delay before it springs back after loading
     * finishes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    /**
     * Returning false tells the layout that this footer has no no-more-data display.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }
}
