/*
 * Exposes one Retrofit service for ApiInterface, created on first access.
 */
package com.evvara.yola.api

import com.alvorio.lib_base.net.RetrofitClient

object Api {

    val service by lazy {
        RetrofitClient.getService(ApiInterface::class.java)
    }

}
