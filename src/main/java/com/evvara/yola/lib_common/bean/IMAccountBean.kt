package com.evvara.yola.lib_common.bean

/**
 * 即时通讯账号
 */
data class IMAccountBean(
    val username: String,
    val password: String
)
