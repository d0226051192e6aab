/*
 * Stateless helpers over Android system services and display metrics: toasts through ToastUtils,
 * conversion between dp and px, the real screen size, applying an alpha to an RGB color, and
 * showing or hiding the soft keyboard through InputMethodManager.
 */
package com.alvorio.lib_base.util

import android.content.Context
import android.graphics.Point
import android.os.ResultReceiver
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.hjq.toast.ToastUtils

import kotlin.math.max
import kotlin.math.min

fun toast(text: String?) {
    ToastUtils.show(text)
}

@JvmName("toastText")
fun String?.toast() = toast(this)

fun dp2px(context: Context?, value: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        context?.resources?.displayMetrics
    )
}

@JvmName("dp2pxOf")
fun Context?.dp2px(value: Float): Float = dp2px(this, value)

/**
 * With no context the input comes back unchanged. For example, 48px at density 3.0 gives 16dp.
 */
fun px2dp(context: Context?, value: Float): Float {
    val density = context?.resources?.displayMetrics?.density ?: return value
    return value / density
}
/**
 * Fills outPoint with the full display size, including system bars. outPoint is left untouched
 * when the context or WindowManager is null.
 */
fun Context?.getScreenPoint(outPoint: Point) {
    this ?: return

    val windowManager = ContextCompat.getSystemService(this, WindowManager::class.java) ?: return
    windowManager.defaultDisplay?.getRealSize(outPoint)
}
/**
 * Alpha is scaled to 0..255 and clamped, then replaces the top byte of baseColor. For example,
 * alpha 0.5 with 0xFF336699 gives 127, so the result is 0x7F336699.
 */
fun getColorWithAlpha(alpha: Float, baseColor: Int): Int {
    val a: Int = min(255, max(0, (alpha * 255).toInt()))
    val r: Int = baseColor and 0xff0000 shr 16
    val g: Int = baseColor and 0xff00 shr 8
    val b: Int = baseColor and 0xff shr 0
    return a shl 24 or (r shl 16) or (g shl 8) or b
}
/**
 * 打开软键盘
 */
fun openSoftKeyboard(view: View, receiver: ResultReceiver? = null) {
    ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
        ?.showSoftInput(view, 0, receiver)
}

/**
 * 关闭软键盘
 */
fun closeSoftKeyboard(view: View, receiver: ResultReceiver? = null) {
    // Focus is cleared before hiding, so the view no longer holds input. The hide request is keyed
    // by the view's window token.
    val inputMethodManager = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
    view.clearFocus()
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0, receiver)
}
