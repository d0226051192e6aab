/*
 * Sizes an image view from its drawable's shape: the shorter side gets a third of the offered
 * width, and the longer side follows the drawable's aspect ratio. With no drawable, default
 * measuring applies. Detaching from the window clears the drawable.
 */
package com.alvorio.lib_base.view.photosview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class PhotoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        drawable?.apply {
            val intrinsicWidth = intrinsicWidth

            val intrinsicHeight = intrinsicHeight

            val mwidth: Int
            val mheight: Int
            // Square drawables take the portrait branch. For a width of 900 and a 1600×900
            // drawable, the height is 300 and the width is 300*1600/900 = 533.
            if (intrinsicWidth > intrinsicHeight) {
                // 横图
                mheight = MeasureSpec.getSize(widthMeasureSpec) / 3
                mwidth = mheight * intrinsicWidth / intrinsicHeight
            } else {
                // 竖图
                mwidth = MeasureSpec.getSize(widthMeasureSpec) / 3
                mheight = mwidth * intrinsicHeight / intrinsicWidth
            }

            setMeasuredDimension(mwidth, mheight)
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setImageDrawable(null)
    }
}
