package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostZanEvent
import org.greenrobot.eventbus.EventBus

/**
 * 点赞帖子
 */
suspend fun TopicDetailModel.likePost(postId: String, any: Any?) {
    val result = launchOnIO {
        Api.service.likePostOrComment(postId)
    }
    // A failed like is silently dropped, so no event is posted; any is passed into the event as
    // received.
    result.handlingHttpResponse(
        onSuccess = {
            // 点赞成功，发送点赞事件
            EventBus.getDefault().post(PostZanEvent(postId, true, any))
        },
        onFailure = {

        }
    )
}
