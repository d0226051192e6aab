/*
 * Image view whose every performClick runs a scale pulse, up to 1.3× over 120 ms and back to 1×
 * over 120 ms, before normal click handling.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 点击时放大再还原的ImageView（点赞、心情等图标）
 */
class ClickScaleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun performClick(): Boolean {
        // Cancelling and resetting first makes rapid taps restart the pulse from 1× instead of
        // building on a half-finished one.
        animate().cancel()
        scaleX = 1f
        scaleY = 1f
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(120).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(120).start()
        }.start()
        return super.performClick()
    }
}
