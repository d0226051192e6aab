/*
 * Callback that ignores its argument and, when postId is non-null, posts PostZanEvent(postId,
 * true, any) on the default EventBus.
 */
package com.evvara.yola.module_social.model

import com.evvara.yola.module_social.bean.PostZanEvent

import org.greenrobot.eventbus.EventBus

class LikePostEventHandler(private val postId:String?,private val any:Any?) : (Any?) -> Unit{
    override fun invoke(p1: Any?) {
        // A null postId posts no event.
        postId?.let {
            EventBus.getDefault().post(PostZanEvent(it, true, any))
        }
    }
}
