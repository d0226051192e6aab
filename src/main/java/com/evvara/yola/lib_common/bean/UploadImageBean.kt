/*
 * Pairs an image network URL with an optional extra parameter string.
 */
package com.evvara.yola.lib_common.bean

data class UploadImageBean(
    val imageUrl: String,//图片网络地址
    var extra:String?// 额外提供的参数
)
