/*
 * Adjusts an activity's status bar through its window flags and the decor view's system UI bits.
 * setTransparent lays content out under a transparent bar. setLightMode and setDarkMode flip only
 * the light-status-bar bit and keep every other bit.
 */
package com.alvorio.lib_base.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 状态栏: 透明(内容延伸到状态栏下), 浅色模式(深色图标), 深色模式(白色图标)
 */
object StatusBarUtil {

    @JvmStatic
    fun setTransparent(activity: Activity) {
        activity.window.apply {
            // The translucent flag is cleared and system bar drawing is enabled, because
            // statusBarColor takes effect only under FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // OR-ing keeps the flags already set; LAYOUT_STABLE keeps insets steady when bars are
            // shown or hidden.
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    @JvmStatic
    fun setLightMode(activity: Activity) {
        activity.window.decorView.apply {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    @JvmStatic
    fun setDarkMode(activity: Activity) {
        activity.window.decorView.apply {
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
