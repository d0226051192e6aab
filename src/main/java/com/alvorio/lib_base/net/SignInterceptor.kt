/*
 * Rewrites outgoing non-multipart requests as signed form POSTs and reacts to 401 responses.
 * Existing form fields are copied into a map, and timestamp, token and sign are added. The map
 * then becomes a new FormBody sent to the original URL.
 */
package com.alvorio.lib_base.net

import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.deleteUserBean
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.util.SignUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import java.util.HashMap

class SignInterceptor : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        
        // 通过标识请求体的类型获取当前请求是否是上传文件请求，上传文件忽略token 设置
        if (request.body?.contentType()?.type?.equals("multipart") == true) {
            return chain.proceed(request)
        }
        
        // 当前请求所携带的参数
        val httpUrlParams: MutableMap<String, String> = if (request.body is FormBody) {
            // Non-form bodies start from an empty map, so only the added fields are sent.
            getHttpUrlParams(request.body as FormBody)
        } else {
            HashMap()
        }
        
        // 加入token
        httpUrlParams.run {
            // Seconds, truncated: 12345678 ms gives "12345".
            put("timestamp", (System.currentTimeMillis() / 1000).toString())
            user?.let { put("token", it.user_token) }
            // The sign is computed after timestamp and token are put, so it covers both.
            put("sign", SignUtil.getSignToken(httpUrlParams))
        }
        
        // 新的请求
        val newFormBodyBuilder = FormBody.Builder().also { formBuilder ->
            httpUrlParams.forEach {
                formBuilder.add(it.key, it.value)
            }
        }.build()
        
        val newRequest = request.newBuilder().run {
            method("POST", newFormBodyBuilder)
            url(request.url)
            build()
        }
        
        val response = chain.proceed(newRequest)
        // On 401 the stored user is deleted and the login route is opened, but the response is
        // still returned to the caller.
        if (response.code == 401) {
            user?.let { deleteUserBean(it) }
            ARouter.getInstance().build("/user/activity/login/phone").navigation()
        }
        return response
    }
    
    // 获取当前请求的参数
    private fun getHttpUrlParams(formBody: FormBody?): MutableMap<String, String> =
        HashMap<String, String>().also { map ->
            formBody?.let {
                var i = 0
                val size = it.size
                while (i < size) {
                    // A repeated field name keeps only its last value.
                    map[it.name(i)] = it.value(i)
                    ++i
                }
            }
        }
}
