/*
 * Holds four user statistic counts as strings, storable through LitePal's database support.
 */
package com.evvara.yola.module_user.bean

import org.litepal.crud.LitePalSupport

data class UserStatisticsBean(
    val point_count: String,val record_count: String ,val love_count: String,val user_posts_num:String
) : LitePalSupport()
