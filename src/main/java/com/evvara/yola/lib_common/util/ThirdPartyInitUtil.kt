/*
 * Starts the app's third-party libraries from the single entry point thirdPartyInit, which must be
 * given an Application because it is cast to one. It first sets the shared top-level isDebug and
 * channel, since the router, analytics, crash-report and IM setup read them later. Toast,
 * database, router, player and image loader always start. Analytics is only pre-initialised until
 * the stored first-entry flag is false; after that, initAfterAgreement also starts crash
 * reporting, full analytics with share, push and auth, IM and the X5 web core.
 */
package com.evvara.yola.lib_common.util

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

import cn.jpush.im.android.api.JMessageClient

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import com.hjq.toast.style.ToastBlackStyle
import com.kk.taurus.exoplayer.ExoMediaPlayer
import com.kk.taurus.playerbase.config.PlayerLibrary
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.alvorio.lib_base.base.UserBean
import com.alvorio.lib_base.constant.UM_AUTH_INFO
import com.alvorio.lib_base.constant.UM_KEY
import com.alvorio.lib_base.constant.UM_SECRET
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.util.getAppMetaData
import com.alvorio.lib_base.util.getAppPackageName
import com.alvorio.lib_base.util.logD
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.MsgConstant
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.litepal.LitePal

/**
 * Stays empty until thirdPartyInit fills it from manifest meta-data; preInit and UMConfigure.init
 * both read it, so they must run after that assignment.
 */
var channel = ""
var isDebug: Boolean = false

fun thirdPartyInit(context: Context) {
    // Masks the debuggable bit out of the flags, so only a debuggable build gives true.
    isDebug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    channel = getAppMetaData(context,"YOLA_CHANNEL").toString()
    // Throws ClassCastException if the context is not the Application.
    ToastUtils.init(context as Application, ToastBlackStyle(context))
    // Must run before initBeforeAgreement, because initUMAuth decides on the user this step loads.
    initDatabase(context)
    initARouter(context)
    initPlayer(context)
    // The old version's lists load their pictures through Universal-Image-Loader.
    if (!ImageLoader.getInstance().isInited) ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context))
    initBeforeAgreement(context)
}

fun initPlayer(context: Context){
    //exo内核
    PlayerLibrary.init(context)
    ExoMediaPlayer.init(context)
}

fun initDatabase(context: Context) {
    LitePal.initialize(context)
    // findLast gives the most recently stored UserBean, or null when the table is empty, which
    // later enables the login preload.
    user = LitePal.findLast(UserBean::class.java)
}

fun initBugly(context: Context) {
    // Marks this device as a development device only in debuggable builds.
    CrashReport.setIsDevelopmentDevice(context, isDebug)
    val strategy = CrashReport.UserStrategy(context)
    strategy.appPackageName = getAppPackageName(context)
    strategy.setEnableUserInfo(true)
    CrashReport.initCrashReport(context, strategy)
}

fun initARouter(context: Context) {
    // Logging and debug mode must be switched on before ARouter.init to take effect.
    if (isDebug) {
        ARouter.openLog()
        ARouter.openDebug()
    }
    ARouter.init(context as Application)
}

/** X5 内核初始化 */
fun initQbSdk(context: Context) {
    // The download policy and the settings map are set before initX5Environment so that they apply
    // to this initialisation.
    QbSdk.setDownloadWithoutWifi(true)
    val map = mutableMapOf<String, Any>()
    map["use_speedy_classloader"] = true
    map["use_dexloader_service"] = true
    QbSdk.initTbsSettings(map)
    // Both callbacks only log; nothing waits on the core being ready.
    QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {
            logD("QbSdk init finished")
        }

        override fun onViewInitFinished(arg0: Boolean) {
            logD("QbSdk view init finished $arg0")
        }
    })
}

fun initBeforeAgreement(context: Context){
    UMConfigure.setLogEnabled(isDebug)
    // Push is set up with the same key and secret before preInit.
    PushAgent.setup(context, UM_KEY, UM_SECRET)
    UMConfigure.preInit(context, UM_KEY, channel)

    // The default is true, so on a fresh install with nothing stored this returns early and the
    // full setup waits for a later initAfterAgreement call.
    if(SharedPrefsUtil.getCommonValue(context, SharedPrefsUtil.KEY_FIRST_ENTRY,true))
            return
    initAfterAgreement(context)
}

fun initAfterAgreement(context: Context){
    initBugly(context)
    initUM(context)
    initIM(context)
    initQbSdk(context)
}

fun initUM(context: Context){
    // Completes the earlier preInit with the same key and channel before share, push and auth are
    // configured.
    UMConfigure.init(context, UM_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, UM_SECRET)
    initUMShare(context)
    initUMPUsh(context)
    initUMAuth(context)
}

fun initIM(context: Context){
    JMessageClient.setDebugMode(isDebug)
    JMessageClient.init(context, true);
    JMessageClient.setNotificationFlag(Int.MIN_VALUE)
}

private fun initUMShare(context: Context) {
    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
    // The authority is the package name plus a suffix, e.g. com.evvara.yola becomes
    // com.evvara.yola.fileprovider.
    PlatformConfig.setWXFileProvider(getAppPackageName(context) +".fileprovider")
}

private fun initUMPUsh(context: Context) {
    val instance = PushAgent.getInstance(context)
    instance.register(object : IUmengRegisterCallback {
        override fun onSuccess(deviceToken: String) {
            //注册成功会返回device token
            logD("push_register_success : $deviceToken")
        }

        override fun onFailure(errorCode: String, errorDesc: String) {
            logD("push_register_fail $errorCode：$errorDesc")
        }
    })
    // Sound, lights and vibration are all left to the SDK.
    instance.notificationPlaySound = MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE
    instance.notificationPlayLights = MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE
    instance.notificationPlayVibrate = MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE
    // A mute duration of zero and a no-disturb window from 0:00 to 0:00 keep notifications from
    // being held back.
    instance.muteDurationSeconds = 0
    instance.setNoDisturbMode(0, 0, 0, 0)

    instance.resourcePackageName = "com.evvara.yola"

    instance.notificationClickHandler = object : UmengNotificationClickHandler() {
        override fun launchApp(context: Context?, msg: UMessage?) {
            // The default launch runs first; the extra values are then passed on, possibly null,
            // and context!! throws if the SDK passes no context.
            super.launchApp(context, msg)
            val extra = msg?.extra
            if (extra != null) {
                logD(extra.toString())
                handlePushNotificationClick(
                    context!!,
                    extra["message_type"],
                    extra["message_value"]
                )
            } else logD("msg.extra is null")
        }
    }

    //小米推送
    MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
    //华为推送
    HuaWeiRegister.register(context as Application?)
    //oppo推送
    OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
    //vivo推送
    VivoRegister.register(context)
}

fun initUMAuth(context: Context){
    // The one-click login helper is prepared only when no user was loaded from the database.
    if(user==null){
        val instance = UMVerifyHelper.getInstance(context, object : UMTokenResultListener{
            override fun onTokenSuccess(s: String) {
            }

            override fun onTokenFailed(s: String) {
            }
        })
        instance.setAuthSDKInfo(UM_AUTH_INFO)
        // Both listeners ignore their results, so the preload's outcome is not used here.
        instance.accelerateLoginPage(5000, object : UMPreLoginResultListener{
            override fun onTokenSuccess(s: String) {}

            override fun onTokenFailed(s: String, s1: String) {}
        })
    }
}
