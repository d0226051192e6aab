package com.evvara.yola.lib_common.web

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.evvara.yola.lib_common.pay.PayModel
import com.evvara.yola.lib_common.util.openSobot

import org.json.JSONException
import org.json.JSONObject

class JsInterface(val activity: WebActivity) {

    @JavascriptInterface
    @Throws(JSONException::class)
    fun postMessage(json: String) {
        // Runs on the WebView's JavaScript thread. getString throws JSONException when a key is
        // missing, and unknown actions are ignored, as is every call from a page of another site.
        if (!activity.ownPage) return
        val currentJson = JSONObject(json)
        when (currentJson.getString("action")) {
            //支付
            "pay" -> {
                val payModel = PayModel(activity)
                val orderNumber = currentJson.getString("orderNumber")
                // "1" is WeChat and "2" is Alipay; any other value opens the order detail page.
                when (currentJson.getString("payType")) {
                    "1" -> payModel.wechatPay(orderNumber)
                    "2" -> payModel.aliPay(orderNumber)
                    else -> {
                        ARouter.getInstance().build("/course/activity/order/detail")
                            .withString("orderNumber", orderNumber).navigation()
                    }
                }
            }
            //跳转客服
            "service" -> Handler(Looper.getMainLooper()).post {
                // Posted to the main looper because it starts UI from the JavaScript thread.
                activity.openSobot()
            }
            //分享
            "share" -> {
                Log.e("tagg", "调起分享")
                activity.shareUrl()
            }
        }
    }
}
