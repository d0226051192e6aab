package com.evvara.yola.lib_common.pay

import com.google.gson.annotations.SerializedName

/**
 * 微信支付下单参数
 */
data class OrderPayWechatBean(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,
    @SerializedName("package")
    val packageX: String,
    val sign: String
)
