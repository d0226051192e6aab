/*
 * Turns a server-given jump type and target into a screen: most types open an ARouter route with
 * an id extra, and the rest open a WeChat mini program or the Sobot customer-service chat. Push
 * clicks first bring the main activity to the front and then reuse the same dispatch. The WeChat
 * helpers each build a fresh API object and request and hand it to the WeChat SDK.
 */
package com.evvara.yola.lib_common.util

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.constant.BASE_WEB_URL
import com.alvorio.lib_base.constant.user as loginUser
import com.sobot.chat.ZCSobotApi
import com.sobot.chat.api.model.Information
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 广告、导航、轮播图的跳转: type为跳转类型, link为链接, value为内容id(没有时用link)
 */
fun streamNavigation(context: Context, type: String?, link: String?, value: String? = null) {
    // The content id falls back to link, so a caller with only one field still works: type
    // "posts", link "35" and value null give postId "35".
    val id = value ?: link
    val router = ARouter.getInstance()
    // Types not listed, including null, fall through without any navigation.
    when (type) {
        "url" -> router.build("/common/activity/web").withString("url", link).navigation(context)
        "signin" -> router.build("/common/activity/web").withString("url", BASE_WEB_URL + "signin").navigation(context)
        "minprogram", "yanxuan" -> context.openWxMiniProgram(link)
        "contact" -> context.openSobot()
        "news" -> router.build("/news/activity/detail").withString("newsId", id).navigation(context)
        "posts" -> router.build("/social/activity/post/detail").withString("postId", id).navigation(context)
        "topic" -> router.build("/social/activity/topic/detail").withString("topicId", id).navigation(context)
        "hospital" -> router.build("/hospital/activity/detail").withString("hospitalId", id).navigation(context)
        "haoyun" -> router.build("/menses/activity/paper/record").navigation(context)
        "record" -> router.build("/menses/activity/paper/record").withInt("position", 2).navigation(context)
        "calendar" -> router.build("/menses/activity/calendar").navigation(context)
        "scan" -> router.build("/menses/activity/paper/scan").navigation(context)
        "report" -> router.build("/hospital/report/list").navigation(context)
    }
}

/**
 * 推送点击: 先回到首页, 再按推送的类型和内容跳转
 */
fun handlePushNotificationClick(context: Context, type: String?, value: String?) {
    // CLEAR_TOP removes activities above an existing main activity before the target screen opens
    // over it; NEW_TASK lets a non-activity context start it.
    ARouter.getInstance().build("/app/activity/main")
        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation(context)
    // The push value serves as both link and id, so a "url" push opens the value as the page
    // address, and a "news" push with value "12" opens news 12.
    streamNavigation(context, type, value, value)
}

/**
 * 打开在线客服
 */
fun Context.openSobot() {
    val info = Information()
    info.setApp_key("YOUR_SOBOT_APP_KEY")
    info.setShowLeftBackPop(true)
    // loginUser, as Context has a getUser() of its own
    loginUser?.let {
        info.setPartnerid(it.user_id.toString())
        info.setUser_nick(it.user_nickname)
    }
    ZCSobotApi.setEvaluationCompletedExit(this, true)
    ZCSobotApi.openZCChat(this, info, null)
}

/**
 * 打开微信小程序的页面
 */
fun Context.openWxMiniProgram(path: String?) {
    val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    val req = WXLaunchMiniProgram.Req()
    req.userName = "YOUR_MINI_PROGRAM_ID"
    req.path = path
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    api.sendReq(req)
}

/**
 * 打开微信客服会话
 */
fun Context.sendWxMessage() {
    val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    val req = WXOpenCustomerServiceChat.Req()
    req.corpId = "YOUR_WECHAT_CORP_ID"
    req.url = "YOUR_WECHAT_CUSTOMER_SERVICE_URL"
    api.sendReq(req)
}
