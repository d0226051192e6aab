package com.evvara.yola.module_menses

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alvorio.lib_base.view.BottomWheelFragment
import org.robolectric.shadows.ShadowLooper

/** Confirms the bottom wheel the activity shows last, at its current positions. */
fun FragmentActivity.confirmWheel() {
    ShadowLooper.idleMainLooper()
    val wheel = supportFragmentManager.fragments.last { it is BottomWheelFragment } as BottomWheelFragment
    wheel.requireView().findViewById<View>(com.alvorio.lib_base.R.id.sure_tv).performClick()
    ShadowLooper.idleMainLooper()
}
