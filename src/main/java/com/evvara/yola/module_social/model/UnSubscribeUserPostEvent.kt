/*
 * Callback that ignores its argument and posts UserSubscribeEvent(userId, false) on the default
 * EventBus.
 */
package com.evvara.yola.module_social.model

import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

class UnSubscribeUserPostEvent(private val userId: String) : (Any?)->Unit{
    override fun invoke(p1: Any?) {
        EventBus.getDefault().post(UserSubscribeEvent(userId, false))
    }
}
