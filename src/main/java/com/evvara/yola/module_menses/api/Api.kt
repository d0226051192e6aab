/*
 * Builds the menses ApiInterface service once, on first use, through RetrofitClient.
 */
package com.evvara.yola.module_menses.api

import com.alvorio.lib_base.net.RetrofitClient

object Api {
    //1.api接口
    val service: ApiInterface by lazy {
        RetrofitClient.getService(
            ApiInterface::class.java
        )
    }

}
