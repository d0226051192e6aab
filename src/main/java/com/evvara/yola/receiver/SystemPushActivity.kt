/*
 * Handles a tap on a push notification: it parses the JSON string in the intent's "body" extra,
 * passes its extra.message_type and extra.message_value to handlePushNotificationClick, and then
 * closes itself. A missing, empty or malformed body opens the main screen instead.
 */
package com.evvara.yola.receiver

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.util.StatusBarUtil
import com.evvara.yola.lib_common.util.handlePushNotificationClick
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONException
import org.json.JSONObject

class SystemPushActivity : UmengNotifyClickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
    }

    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        //获取自定义消息内容
        val messageBody = intent.getStringExtra("body")
        // A null or empty body is not parsed. The clear-top and new-task flags bring an existing
        // main screen to the front.
        if (messageBody.isNullOrEmpty()) {
            toMain()
            finish()
            return
        }
        try {
            val jsonObject = JSONObject(messageBody)
            jsonObject.getJSONObject("body").getString("title")
            var type = jsonObject.getJSONObject("extra").getString("message_type")
            var url = jsonObject.getJSONObject("extra").getString("message_value")
            handlePushNotificationClick(this,type,url)
        } catch (e: JSONException) {
            e.printStackTrace()
            toMain()
        }
        // Reached after either path, so the screen never stays open.
        finish()
    }

    /**
     * 进入主页
     */
    private fun toMain() {
        ARouter.getInstance()
            .build("/app/activity/main")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

}
