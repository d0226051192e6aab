/*
 * Keeps the logged-in user as the single LitePal row and mirrors it in the shared user value. Any
 * other stored user is replaced on save, and both are cleared on logout.
 */
package com.alvorio.lib_base.base

import com.alvorio.lib_base.constant.user
import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

/**
 * 登录用户, 保存在数据库中
 */
class UserBean(
    var user_id: Int = 0,
    var user_token: String = "",
    var user_nickname: String? = null,
    var user_avatar: String? = null,
    var user_mobile: String? = null,
    var is_menses: String? = null
) : LitePalSupport()

/**
 * 保存为当前用户, 数据库中只保留这一个用户
 */
fun UserBean.saveUserBean() {
    if (!isSaved) LitePal.deleteAll(UserBean::class.java)
    save()
    user = this
}

/**
 * 退出登录: 删除数据库中的用户并清空当前用户
 */
fun deleteUserBean(bean: UserBean) {
    LitePal.deleteAll(UserBean::class.java)
    // Clears the current user only when it is this same instance.
    if (user === bean) user = null
}
