/*
 * Scales its drawable through a custom matrix so it covers the padded area, centred horizontally
 * and pinned to the top. The matrix is recomputed whenever the drawable or the view size changes.
 * It is skipped while either the view or the drawable has no positive size.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 开屏广告图：图片铺满整个View，顶部对齐，超出部分从底部裁掉
 */
class SplashImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateImageMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageMatrix()
    }

    private fun updateImageMatrix() {
        val d = drawable ?: return
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = d.intrinsicWidth
        val drawableHeight = d.intrinsicHeight
        // Before layout, and for drawables without an intrinsic size such as plain colours, the
        // previous matrix is kept.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) return
        // The larger of the two ratios makes the image cover the view in both directions.
        val scale = Math.max(viewWidth.toFloat() / drawableWidth, viewHeight.toFloat() / drawableHeight)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // Only x is shifted to centre; y stays 0, so extra height is cut from the bottom. Example:
        // a 1080×1920 view and a 1000×1600 image give scale max(1.08, 1.2) = 1.2, an image 1200
        // wide and a shift of −60.
        matrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, 0f)
        imageMatrix = matrix
    }
}
