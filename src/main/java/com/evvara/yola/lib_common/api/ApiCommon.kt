/*
 * Holds one ApiInterfaceCommon service, created on first access and then reused.
 */
package com.evvara.yola.lib_common.api

import com.alvorio.lib_base.net.RetrofitClient

object ApiCommon {
    val service: ApiInterfaceCommon by lazy {
        RetrofitClient.getService(ApiInterfaceCommon::class.java)
    }
}
