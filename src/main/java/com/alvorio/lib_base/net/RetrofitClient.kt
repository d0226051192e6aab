/*
 * Holds one lazily built Retrofit instance with a Gson converter and a configured OkHttp client,
 * and creates service interfaces from it.
 */
package com.alvorio.lib_base.net

import com.alvorio.lib_base.constant.BASE_URL
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BASE_URL)
            .build()
    }
    
    /**
     * Application interceptors run in the order they are added, so logging sees the request before
     * SignInterceptor rewrites it.
     */
    private fun getClient(): OkHttpClient = OkHttpClient.Builder().run {
        addInterceptor(HttpLoggingInterceptor().apply { 
            level = HttpLoggingInterceptor.Level.BODY
        })
        addInterceptor(SignInterceptor())
        addInterceptor(TimeoutInterceptor())
        // Each timeout is TIME_OUT, that is, 10 seconds.
        connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        build()
    }
    
    fun <S> getService(serviceClass: Class<S>): S = retrofit.create(serviceClass)
    
    private const val TIME_OUT = 10
}
