/*
 * Builder.show creates a screen and applies it at once, so a caller holds a screen only in its
 * shown state until hide is called. show records every child of the container together with its
 * visibility before hiding it, then appends the inflated placeholder. hide reverses both steps.
 */
package com.alvorio.lib_base.components.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 骨架屏：show 时把目标布局的子 View 设为 GONE，并在目标布局里加入占位布局；hide 时移除占位布局并恢复子 View。
 * 子 View 一直留在视图树里，仍可通过 id 找到。
 */
class ViewSkeletonScreen private constructor(private val view: ViewGroup, @LayoutRes private val layoutRes: Int) {

    class Builder(private val view: ViewGroup) {
        /**
         * Stays 0 unless load is called. load must be called before show, because show inflates
         * whatever id is stored here.
         */
        @LayoutRes
        private var layoutRes = 0

        fun load(@LayoutRes layoutRes: Int): Builder {
            this.layoutRes = layoutRes
            return this
        }

        fun show(): ViewSkeletonScreen {
            val screen = ViewSkeletonScreen(view, layoutRes)
            screen.show()
            return screen
        }
    }

    private var skeletonView: View? = null
    private val hiddenViews = ArrayList<Pair<View, Int>>()

    private fun show() {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            // Recording the original visibility lets hide return children that were already
            // INVISIBLE or GONE to exactly that state.
            hiddenViews.add(child to child.visibility)
            child.visibility = View.GONE
        }
        val skeleton = LayoutInflater.from(view.context).inflate(layoutRes, view, false)
        view.addView(skeleton)
        skeletonView = skeleton
    }

    fun hide() {
        // Returns at once when no placeholder is present, so a second hide leaves the children
        // untouched.
        val skeleton = skeletonView ?: return
        view.removeView(skeleton)
        hiddenViews.forEach { (child, visibility) -> child.visibility = visibility }
        hiddenViews.clear()
        skeletonView = null
    }
}
