package com.evvara.yola.module_menses

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.view.BottomWheelFragment
import com.bigkoo.pickerview.view.TimePickerView
import com.evvara.yola.TestServer
import com.evvara.yola.module_menses.ui.activity.MensesFirstSetActivity
import com.evvara.yola.module_plan.ui.activity.PlanListActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Confirms the bottom wheel the activity shows last, at its current positions. */
fun FragmentActivity.confirmWheel() {
    ShadowLooper.idleMainLooper()
    val wheel = supportFragmentManager.fragments.last { it is BottomWheelFragment } as BottomWheelFragment
    wheel.requireView().findViewById<View>(com.alvorio.lib_base.R.id.sure_tv).performClick()
    ShadowLooper.idleMainLooper()
}

/** Answers the first setting (cycle 28, 7 days from today, age 30, the first plan) and saves it. */
fun MensesFirstSetActivity.answerAndSave() {
    findViewById<View>(R.id.circle_layout).performClick()
    confirmWheel() // cycle 28
    confirmWheel() // duration 7
    // The date picker, not the latest dialog: a loading dialog of the screen before may show late.
    ShadowDialog.getShownDialogs().last { it is TimePickerView }.findViewWithText("确定").performClick() // last period: today
    ShadowLooper.idleMainLooper()
    confirmWheel() // age 30
    confirmWheel() // preparing for a year: the plan list opens for a result
    val forPlan = shadowOf(this).nextStartedActivityForResult
    assertEquals(PlanListActivity::class.java.name, forPlan.intent.component?.className)

    val plans = TestServer.screen(PlanListActivity::class.java, forPlan.intent).setup().get()
    val list = plans.findViewById<RecyclerView>(R.id.recycler_view)
    TestServer.waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
    list.getChildAt(0).performClick()
    shadowOf(this).receiveResult(forPlan.intent, shadowOf(plans).resultCode, shadowOf(plans).resultIntent)
    assertEquals(shadowOf(plans).resultIntent.getStringExtra("name"), findViewById<TextView>(R.id.plan_tv).text.toString())

    findViewById<View>(R.id.save_tv).performClick()
}
