/*
 * Binding adapters for a press-alpha touch effect and for a rounded solid-colour background built
 * as a GradientDrawable.
 */
package com.alvorio.lib_base.binding

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter
import com.alvorio.lib_base.util.dp2px

/**
 * 按下时变为 alpha 透明度，松开或取消时还原。返回 false，点击事件照常传递。
 */
@SuppressLint("ClickableViewAccessibility")
@BindingAdapter("touchAlpha")
fun touchAlpha(view: View, alpha: Float) {
    // Setting a new touch listener replaces any listener set before on this view.
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = alpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

/**
 * 圆角背景，单位 dp。radius 为四角统一圆角，单独设置的角优先。
 * 背景色取自原有的纯色背景，没有时为白色。
 */
@BindingAdapter(value = ["radius", "topLeftRadius", "topRightRadius", "bottomLeftRadius", "bottomRightRadius"], requireAll = false)
fun setViewBackground(view: View, radius: Float?, topLeftRadius: Float?, topRightRadius: Float?, bottomLeftRadius: Float?, bottomRightRadius: Float?) {
    val context = view.context
    // With no radius given, corners not set one by one get 0, so they are drawn square.
    val all = radius ?: 0f
    val topLeft = dp2px(context, topLeftRadius ?: all)
    val topRight = dp2px(context, topRightRadius ?: all)
    val bottomLeft = dp2px(context, bottomLeftRadius ?: all)
    val bottomRight = dp2px(context, bottomRightRadius ?: all)
    // A background that is not a plain ColorDrawable, such as an image or a gradient, is dropped
    // and replaced with white.
    val color = (view.background as? ColorDrawable)?.color ?: Color.WHITE
    val drawable = GradientDrawable()
    drawable.setColor(color)
    // cornerRadii takes an x and a y radius per corner, in the order top-left, top-right,
    // bottom-right, bottom-left, so each value is given twice. For example, radius 8 with
    // topLeftRadius 0 gives 0, 0, then 8 dp in pixels for the other six entries.
    drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    view.background = drawable
}
