/*
 * Holds process-wide mutable settings: the signed-in user, the server base address, page addresses
 * derived from it, the located province and city, and a new-version flag. The page addresses stay
 * blank until initConstant runs. initConstant reads the server setting, rebuilds every page
 * address from BASE_URL and copies them into HttpUrlConstance, so both sets point at one server.
 */
package com.alvorio.lib_base.constant

import android.net.Uri
import com.alvorio.lib_base.base.UserBean
import com.evvara.yola.http.HttpUrlConstance

/**
 * 当前登录用户, 未登录为null; 启动时从数据库读取, 登录/退出时由saveUserBean/deleteUserBean更新
 */
var user: UserBean? = null

/**
 * Gives Java callers currentUser(). The property's own generated getter already takes the getUser
 * name on the JVM.
 */
@JvmName("currentUser")
fun getUser(): UserBean? = user

/**
 * 服务器地址是一项设置: 系统属性 yola.server (如 http://localhost:8090/), 默认指向本机的服务
 */
var BASE_URL = "http://localhost:8090/"

/**
 * 地址是否在本应用的服务器上: 只有这些页面带用户的token (web页面的js桥也只回应它们)
 */
fun isOwnPage(url: String?) = url != null && Uri.parse(url).host == Uri.parse(BASE_URL).host

/**
 * h5基础地址
 */
var BASE_WEB_URL = ""
var WEB_URL_TEACH = ""
var SHARE_URL_NEWS = ""
var WEB_USER_RULE = ""
var WEB_PRIVACY = ""
var WEB_ABOUT_US = ""
var WEB_PREGNANT_WALL = ""
var WEB_CHART_LINE_URL = ""
var COMMUNITY_POSTS_DETAIL_URL = ""

/**
 * 定位得到的省市, 未定位为空
 */
var PROVINCE = ""
var CITY = ""

/**
 * 是否有新版本
 */
var NEW_VERSION = false

const val UM_KEY = "YOUR_UM_KEY"
const val UM_SECRET = "YOUR_UM_SECRET"
const val UM_AUTH_INFO = "YOUR_UM_AUTH_INFO"

/**
 * 读取服务器地址设置, 并据此设置各h5地址
 */
fun initConstant() {
    // A trailing slash is added when it is missing, so each concatenation below joins the base and
    // the path with exactly one separator.
    System.getProperty("yola.server")?.let { BASE_URL = if (it.endsWith("/")) it else "$it/" }
    BASE_WEB_URL = "${BASE_URL}site/goto?redirect="
    WEB_URL_TEACH = "${BASE_URL}course?share=1"
    SHARE_URL_NEWS = "${BASE_URL}news/share?news_id="
    WEB_USER_RULE = "${BASE_URL}static/agreement"
    WEB_PRIVACY = "${BASE_URL}static/privacy"
    WEB_ABOUT_US = "${BASE_URL}static/about"
    WEB_PREGNANT_WALL = "${BASE_URL}baby/wall"
    WEB_CHART_LINE_URL = "${BASE_URL}static/chart-line"
    COMMUNITY_POSTS_DETAIL_URL = "${BASE_URL}posts/detail"
    // The old version's addresses: the same server
    HttpUrlConstance.BASE_URL = BASE_URL.removeSuffix("/")
    HttpUrlConstance.BASE_WEB_URL = BASE_WEB_URL
    HttpUrlConstance.WEB_URL_TEACH = WEB_URL_TEACH
    HttpUrlConstance.WEB_USER_RULE = WEB_USER_RULE
    HttpUrlConstance.WEB_PRIVACY = WEB_PRIVACY
    HttpUrlConstance.SHARE_URL_NEWS = SHARE_URL_NEWS
    HttpUrlConstance.WEB_BABY = "${BASE_URL}baby"
    HttpUrlConstance.WEB_HOSPITAL = "${BASE_URL}baby/hospital/list?share=1"
    HttpUrlConstance.WEB_HOSPITAL_DETAIL = "${BASE_URL}baby/hospital/detail?share=1&hospital_id="
    // Appends report as the value of the redirect parameter in BASE_WEB_URL, rather than as a path
    // on BASE_URL.
    HttpUrlConstance.WEB_MINE_REPORT = "${BASE_WEB_URL}report"
}
