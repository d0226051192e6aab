/*
 * Starts the WeChat and Alipay SDK payment requests and reports Alipay outcomes through one global
 * callback. openWxPay only sends the request and reports nothing here. openAliPay runs
 * PayTask.payV2 on a new thread, maps its resultStatus to a PayResult, and posts that result to
 * the main looper. There it invokes payResultBlock, which Java callers set through
 * listenPayResult.
 */
package com.evvara.yola.lib_common.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * There is a single global listener, so each set replaces the previous one; while it is null,
 * results are dropped.
 */
var payResultBlock: ((PayResult) -> Unit)? = null

@JvmName("listenPayResult")
fun setPayResultBlock(block: (PayResult) -> Unit) {
    payResultBlock = block
}
fun Context?.openWxPay(bean: OrderPayWechatBean?) {
    // A null bean sends nothing.
    bean?.let {
        val req = PayReq()
        req.appId = it.appid
        req.partnerId = it.partnerid
        req.prepayId = it.prepayid
        req.nonceStr = it.noncestr
        req.timeStamp = it.timestamp
        req.packageValue = it.packageX
        req.sign = it.sign
        val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        iwxapi.registerApp(req.appId)
        iwxapi.sendReq(req)
    }
}

fun Activity.openAliPay(params: OrderPayAliBean?) {
    val runnable = Runnable {
        // 构造PayTask 对象
        val alipay = PayTask(this)
        // 调用支付接口，获取支付结果
        val result: Map<String, String> = alipay.payV2(params?.body, true)
        // For example, "6001" gives cancel, while a missing key or any unlisted code gives unkown.
        val payResult = when (result["resultStatus"]) {
            "9000" -> PayResult.success
            "8000" -> PayResult.unkown
            "6001" -> PayResult.cancel
            "6004" -> PayResult.unkown
            "5000" -> PayResult.failed
            "6002" -> PayResult.failed
            else -> PayResult.unkown
        }
        // Posting to the main looper means the callback runs on the main thread, not the worker
        // thread.
        Handler(Looper.getMainLooper()).post {
            payResultBlock?.invoke(payResult)
        }
    }
    Thread(runnable).start()
}
