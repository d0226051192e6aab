package com.evvara.yola.module_social.model

import com.evvara.yola.module_social.api.Api

/**
 * 发起关注用户的网络请求
 */
suspend fun subscribeUserRequest(userId: String) = Api.service.subscribeUser(userId)
