package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.api.Api

/**
 * 加载话题详情
 */
suspend fun TopicDetailModel.getTopicDetail(isRefresh: Boolean, topicId: String) {
    // Only a first load shows the full-page loading view; a refresh leaves it alone and resets
    // refreshLayout instead.
    if (!isRefresh) {
        statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
    } else {
        refreshLayout.set(null)
    }
    val result = launchOnIO {
        Api.service.getTopicDetail(topicId)
    }

    // Both the success and failure handlers receive this model.
    result.handlingHttpResponse(
        onTopicDetailSuccess(this@getTopicDetail),
        onTopicDetailFailure(this@getTopicDetail)
    )
}
