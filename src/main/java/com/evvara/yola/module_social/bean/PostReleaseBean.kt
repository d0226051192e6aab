package com.evvara.yola.module_social.bean

import org.litepal.crud.LitePalSupport

/**
 *功能：发布帖子信息
 */
data class PostReleaseBean(val id:Long=System.currentTimeMillis(),var post_id:String?=null,var title:String?=null,var content:String?=null,var topic_id:String?=null,var topic_name:String?=null,var images:List<String>?=null):
    LitePalSupport()
