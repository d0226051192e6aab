/*
 * Holds one lazily created Retrofit service for the news endpoints.
 */
package com.evvara.yola.module_news.api

import com.alvorio.lib_base.net.RetrofitClient

object Api {

    val service: ApiInterface by lazy {
        RetrofitClient.getService(ApiInterface::class.java)
    }
}
