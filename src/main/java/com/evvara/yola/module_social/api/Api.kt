/*
 * Holds one lazily created Retrofit service for the social ApiInterface.
 */
package com.evvara.yola.module_social.api

import com.alvorio.lib_base.net.RetrofitClient

object Api {

    val service by lazy {
        RetrofitClient.getService(ApiInterface::class.java)
    }
}
