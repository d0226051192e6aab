/*
 * Builds the plan module's Retrofit service lazily, once, on first access.
 */
package com.evvara.yola.module_plan.api

import com.alvorio.lib_base.net.RetrofitClient

object Api {
    val service: ApiInterface by lazy {
        RetrofitClient.getService(ApiInterface::class.java)
    }
}
