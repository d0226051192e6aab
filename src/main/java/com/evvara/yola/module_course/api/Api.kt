/*
 * Creates the course module's Retrofit service once, on first access.
 */
package com.evvara.yola.module_course.api

import com.alvorio.lib_base.net.RetrofitClient

object Api {
    val service by lazy { RetrofitClient.getService(ApiInterface::class.java) }
}
