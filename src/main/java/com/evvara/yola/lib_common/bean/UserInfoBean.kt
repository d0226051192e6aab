/*
 * Holds one user's profile as a Kotlin data class that, by extending LitePalSupport, can also be
 * saved to and loaded from a LitePal database.
 */
package com.evvara.yola.lib_common.bean

import org.litepal.crud.LitePalSupport

/**
 * Only user_id is read-only and every other field can be reassigned; all fields except
 * pregnant_status_list are nullable, and the generated equals and hashCode compare every
 * constructor field, that list included.
 */
data class UserInfoBean(
    val user_id: Int,
    var account_name: String?,
    var is_phone: Int?,
    var nation_id: Int?,
    var nation_name: String?,
    var user_age: Int?,
    var user_avatar: String?,
    var user_birth: String?,
    var user_comment_num: Int?,
    var user_created_time: String?,
    var user_device_token: String?,
    var user_favor_num: Int?,
    var user_follow_num: Int?,
    var user_from: String?,
    var user_gender: Int?,
    var user_mobile: String?,
    var user_nickname: String?,
    var user_posts_num: Int?,
    var user_pregnant: String?,
    var user_pregnant_text: String?,
    var user_pregnant_time: String?,
    var user_remark: String?,
    var user_status: Int?,
    var user_subscribe_num: Int?,
    var user_token: String?,
    var user_wx_nickname: String?,
    var user_wxid: String?,
    var user_level_icon: String?,
    var user_zan_num: Int?,
    var pregnant_status_list: ArrayList<PregnantStatusBean>
) : LitePalSupport() {
}
