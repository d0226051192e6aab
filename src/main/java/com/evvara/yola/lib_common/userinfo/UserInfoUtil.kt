/*
 * Runs two independent requests after login: one fetches the instant-messaging account and signs
 * it in with JMessageClient, the other uploads a map describing the device and the app. Both calls
 * are enqueued one after the other without waiting, so neither depends on the other's result, and
 * failures of either are dropped.
 */
package com.evvara.yola.lib_common.userinfo

import android.app.Activity
import android.os.Build
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.util.getAppVersionName
import com.alvorio.lib_base.util.logD
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.IMAccountBean
import com.umeng.message.PushAgent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 登录后的初始化: 登录即时通讯账号, 上传设备信息
 */
fun userInfoInit(activity: Activity) {
    val context = activity.applicationContext
    ApiCommon.service.getIMAccount().enqueue(object : Callback<BaseBean<IMAccountBean>> {
        override fun onResponse(call: Call<BaseBean<IMAccountBean>>, response: Response<BaseBean<IMAccountBean>>) {
            // Goes on only when the body exists, its status is 0 and data is non-null; any other
            // answer ends the callback without a login.
            val account = response.body()?.takeIf { it.status == 0 }?.data ?: return
            JMessageClient.login(account.username, account.password, object : BasicCallback() {
                override fun gotResult(code: Int, message: String?) {
                    // The login result is only logged; a non-zero code leaves the app without an
                    // IM session, and nothing here retries it.
                    logD("im login $code $message")
                }
            })
        }

        override fun onFailure(call: Call<BaseBean<IMAccountBean>>, t: Throwable) {}
    })
    // A missing push registration id or version name is sent as an empty string instead of null.
    val device = mapOf(
        "device_token" to (PushAgent.getInstance(context).registrationId ?: ""),
        "device_brand" to Build.BRAND,
        "device_model" to Build.MODEL,
        "device_system" to "android ${Build.VERSION.RELEASE}",
        "app_version" to (getAppVersionName(context) ?: "")
    )
    ApiCommon.service.uploadDeviceInfo(device).enqueue(object : Callback<BaseBean<Any>> {
        override fun onResponse(call: Call<BaseBean<Any>>, response: Response<BaseBean<Any>>) {}

        override fun onFailure(call: Call<BaseBean<Any>>, t: Throwable) {}
    })
}
