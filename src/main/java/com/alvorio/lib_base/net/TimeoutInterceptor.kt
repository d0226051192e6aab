/*
 * Lets a single request override its connect, read and write timeouts through three request
 * headers holding milliseconds. Each header that parses as an Int replaces that timeout on a
 * derived chain. All three headers are then stripped so they are not sent, and the request
 * proceeds on the derived chain.
 */
package com.alvorio.lib_base.net

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * 单个请求的超时设置: 请求头 CONNECT_TIMEOUT / READ_TIMEOUT / WRITE_TIMEOUT, 单位毫秒
 */
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newChain = chain
        // A missing or non-numeric value keeps the client's timeout. For example, READ_TIMEOUT:
        // 5000 gives this request a 5 s read timeout.
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.let {
            newChain = newChain.withConnectTimeout(it, TimeUnit.MILLISECONDS)
        }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.let {
            newChain = newChain.withReadTimeout(it, TimeUnit.MILLISECONDS)
        }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.let {
            newChain = newChain.withWriteTimeout(it, TimeUnit.MILLISECONDS)
        }
        val newRequest = request.newBuilder()
            .removeHeader(CONNECT_TIMEOUT)
            .removeHeader(READ_TIMEOUT)
            .removeHeader(WRITE_TIMEOUT)
            .build()
        return newChain.proceed(newRequest)
    }

    companion object {
        private const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        private const val READ_TIMEOUT = "READ_TIMEOUT"
        private const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
