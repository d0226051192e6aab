package com.evvara.yola.module_social.bean

import org.litepal.crud.LitePalSupport

/**
 *功能：帖子图片信息
 */
data class ImageBean(val pic_thumbnail_url: String, val pic_url: String,
                     val posts_id:String? = null, val bean: PostsBean? = null): LitePalSupport()
