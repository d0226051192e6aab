package com.evvara.yola.module_social.bean

/**
 * 用户关注事件
 * @property userId String?
 * @property isSubscribe Boolean
 * @constructor
 */
class UserSubscribeEvent(
    val userId: String?,
    val isSubscribe: Boolean,
)
