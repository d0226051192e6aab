/*
 * Lazily creates the user module's Retrofit service once, on first access, then reuses it.
 */
package com.evvara.yola.module_user.api

import com.alvorio.lib_base.net.RetrofitClient

/**
 * Description: 用户模块的接口实现类
 */
object Api {

    val service: ApiInterface by lazy {
        RetrofitClient.getService(ApiInterface::class.java)
    }
}
