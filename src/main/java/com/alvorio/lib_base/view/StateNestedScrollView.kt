/*
 * Nested scroll view that tracks whether it is idle, being dragged or flinging, and reports each
 * change, plus every scroll position change, to a single listener. A touch move enters the drag
 * state and fling enters the fling state. Lifting the finger without a fling returns to idle. A
 * fling is treated as over once 50 ms pass without a scroll step.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * 可监听滚动状态的NestedScrollView：0 静止，1 手指拖动，2 惯性滑动
 */
class StateNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollListener {
        fun onScrolled(v: StateNestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)

        fun onScrollStateChanged(v: StateNestedScrollView, scrollState: Int)
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_TOUCH_SCROLL = 1
        const val SCROLL_STATE_FLING = 2
    }

    private var onScrollListener: OnScrollListener? = null
    /**
     * Mirrors the constants above; only setScrollState changes it, so the listener sees every
     * transition.
     */
    private var scrollState = SCROLL_STATE_IDLE

    /**
     * Posted again on every scroll step of a fling, so it runs once the fling has stopped moving.
     */
    private val idleRunnable = Runnable { setScrollState(SCROLL_STATE_IDLE) }

    fun setOnScrollListener(listener: OnScrollListener) {
        this.onScrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScrolled(this, l, t, oldl, oldt)
        // Outside a fling, scroll steps do not touch the idle timer, so a drag is ended only by
        // the touch handling.
        if (scrollState == SCROLL_STATE_FLING) {
            removeCallbacks(idleRunnable)
            postDelayed(idleRunnable, 50)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Only the first move of a drag changes state; later moves skip this block. A move during
        // a fling also cancels the pending switch to idle.
        if (ev.actionMasked == MotionEvent.ACTION_MOVE && scrollState != SCROLL_STATE_TOUCH_SCROLL) {
            removeCallbacks(idleRunnable)
            setScrollState(SCROLL_STATE_TOUCH_SCROLL)
        }
        // fling() runs inside super.onTouchEvent on ACTION_UP, so the state is already FLING here
        // when the finger left with speed.
        val handled = super.onTouchEvent(ev)
        // TOUCH_SCROLL still being set here means no fling started, so the gesture ends at idle.
        // After a fling the state is FLING and is left for idleRunnable.
        if ((ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            setScrollState(SCROLL_STATE_IDLE)
        }
        return handled
    }

    override fun fling(velocityY: Int) {
        super.fling(velocityY)
        setScrollState(SCROLL_STATE_FLING)
        // Replaces any pending switch so only one idleRunnable is queued; a fling with no scroll
        // steps still returns to idle after 50 ms.
        removeCallbacks(idleRunnable)
        postDelayed(idleRunnable, 50)
    }

    private fun setScrollState(state: Int) {
        // Repeated states are dropped, so the listener hears each change once.
        if (scrollState == state) return
        scrollState = state
        onScrollListener?.onScrollStateChanged(this, state)
    }
}
