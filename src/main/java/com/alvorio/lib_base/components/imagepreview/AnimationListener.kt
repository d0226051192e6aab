/*
 * Callbacks that SmoothImageView uses to report its zoom animation to the preview screen.
 */
package com.alvorio.lib_base.components.imagepreview

/**
 * 预览图进出场动画的回调，isReverse 为 true 表示退出动画
 */
interface AnimationListener {
    fun alphaChange(alpha: Float)

    fun animationStart(isReverse: Boolean)

    fun animationEnd(isReverse: Boolean)
}
