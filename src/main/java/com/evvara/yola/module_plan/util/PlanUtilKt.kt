/*
 * Turns a plan item's item_action into a navigation. "alert" opens PlanTipDialogActivity directly,
 * and the other known actions open ARouter paths, some with the item id or minutes as string
 * extras. Any other action leads nowhere. JvmName sets the Java-facing class name to PlanUtilKt.
 */
@file:JvmName("PlanUtilKt")

package com.evvara.yola.module_plan.util

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.evvara.yola.module_plan.bean.PlanItemBean
import com.evvara.yola.module_plan.ui.activity.PlanTipDialogActivity

/**
 * 根据计划项的 item_action 打开对应页面
 */
fun planNavigation(context: Context, bean: PlanItemBean?) {
    // Gson serializes a null bean as "null", so this log line runs even when no bean is passed.
    Log.e("tagg", Gson().toJson(bean))

    // A null bean gives a null action, which matches no branch, so every branch below runs only
    // with a non-null bean.
    when (bean?.item_action) {
        "alert" -> {
            PlanTipDialogActivity.start(context, bean)
        }

        "sport" -> {
            ARouter.getInstance().build("/plan/activity/sport")
                .withString("userPlanItemId", bean.user_plan_item_id)
                .withString("minute", bean.item_minute)
                .navigation()
        }

        "summary" -> {
            // The summary screen gets no extras, unlike every other ARouter branch here.
            ARouter.getInstance().build("/menses/activity/today/record").navigation()
        }

        "temperature" -> {
            ARouter.getInstance().build("/menses/activity/temperature")
                .withString("userPlanItemId", bean.user_plan_item_id)
                .navigation()
        }

        "ovulate" -> {
            ARouter.getInstance().build("/menses/activity/paper/scan")
                .withString("userPlanItemId", bean.user_plan_item_id)
                .navigation()
        }

        "weight" -> {
            ARouter.getInstance().build("/menses/activity/weight")
                .withString("userPlanItemId", bean.user_plan_item_id)
                .navigation()
        }
    }
}
