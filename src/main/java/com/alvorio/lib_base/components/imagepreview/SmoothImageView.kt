/*
 * An image view that animates between a thumbnail's rectangle on screen and its own laid-out
 * bounds, by scaling, translating and fading its alpha. setAutoAnimator arms a one-time entry
 * animation for the next non-null drawable. animatorStart runs either direction and reports the
 * start, each frame's fraction and the end to animationListener.
 */
package com.alvorio.lib_base.components.imagepreview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 进场时从缩略图位置放大到全屏，退场时缩回缩略图位置，同时通过 AnimationListener 报告背景透明度
 */
class SmoothImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var animationListener: AnimationListener? = null

    // 缩略图在屏幕上的位置，为空时从半尺寸的居中位置开始
    var thumbRect: Rect? = null

    private var autoAnimator = false
    private var animator: ValueAnimator? = null

    /**
     * 为 true 时，下一张设置进来的图片播放进场动画
     */
    fun setAutoAnimator(autoAnimator: Boolean) {
        this.autoAnimator = autoAnimator
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (autoAnimator && drawable != null) {
            autoAnimator = false
            alpha = 0f
            // Alpha 0 hides the full-size image until the first frame moves it onto the thumbnail.
            // The start is posted, so it runs after the current call returns.
            post { animatorStart(false) }
        }
    }

    fun animatorStart(isReverse: Boolean) {
        // Cancelling a running ValueAnimator also fires its onAnimationEnd, so the listener can
        // hear animationEnd for the old direction first.
        animator?.cancel()
        // The transforms are reset first, so the position measured below is that of the
        // untransformed view.
        scaleX = 1f
        scaleY = 1f
        translationX = 0f
        translationY = 0f
        var startScale = 0.5f
        var dx = 0f
        var dy = 0f
        val rect = thumbRect
        if (rect != null && width > 0 && height > 0) {
            val location = IntArray(2)
            getLocationOnScreen(location)
            // The start scale follows width only. For example, a 200 px wide thumbnail over a 1000
            // px wide view starts at 0.2, and a thumbnail of another aspect ratio is not matched
            // in height.
            startScale = rect.width().toFloat() / width
            // The offsets run from the view's centre to the thumbnail's centre; as translation
            // they shrink to 0 as the fraction reaches 1.
            dx = rect.exactCenterX() - (location[0] + width / 2f)
            dy = rect.exactCenterY() - (location[1] + height / 2f)
        }
        animationListener?.animationStart(isReverse)
        // The exit runs the same curve backwards, from 1 to 0, so it ends shrunk onto the
        // thumbnail at alpha 0.
        animator = ValueAnimator.ofFloat(if (isReverse) 1f else 0f, if (isReverse) 0f else 1f).apply {
            duration = 300
            addUpdateListener {
                val fraction = it.animatedValue as Float
                scaleX = startScale + (1 - startScale) * fraction
                scaleY = scaleX
                translationX = dx * (1 - fraction)
                translationY = dy * (1 - fraction)
                alpha = fraction
                animationListener?.alphaChange(fraction)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animationListener?.animationEnd(isReverse)
                }
            })
            start()
        }
    }
}
