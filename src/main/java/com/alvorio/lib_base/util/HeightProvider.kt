/*
 * Reports the soft keyboard height through a zero-width, full-height, transparent popup that
 * resizes with the input method. init shows the popup, and setHeightListener sets the receiver. On
 * each global layout of the popup's view, the current visible bottom is compared with the largest
 * bottom seen so far, and the difference is passed on.
 */
package com.alvorio.lib_base.util

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * 软键盘高度: 一个不可见的全高PopupWindow随键盘变化, 其可见区域的变化即键盘高度
 */
class HeightProvider(private val activity: Activity) : PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView = View(activity)
    private var heightMax = 0
    private var listener: ((Int) -> Unit)? = null

    init {
        contentView = rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // With ADJUST_RESIZE and INPUT_METHOD_NEEDED, the popup's window shrinks above the
        // keyboard, and that is what moves its visible bottom.
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    fun init(): HeightProvider {
        if (!isShowing) {
            val view = activity.window.decorView
            // Queued through the decor view rather than shown at once. The isShowing check stops a
            // repeated init from stacking a second show once the popup is up.
            view.post { showAtLocation(view, Gravity.NO_GRAVITY, 0, 0) }
        }
        return this
    }

    fun setHeightListener(listener: (Int) -> Unit): HeightProvider {
        this.listener = listener
        return this
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // heightMax keeps the tallest bottom seen and treats it as the keyboard-closed value. For
        // example, a maximum of 2000 and a current bottom of 1200 report 800, and the value drops
        // back to 0 when the keyboard closes.
        if (rect.bottom > heightMax) heightMax = rect.bottom
        listener?.invoke(heightMax - rect.bottom)
    }
}
