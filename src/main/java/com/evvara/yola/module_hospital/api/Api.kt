/*
 * Exposes one ApiInterface implementation, built by RetrofitClient, for module-wide use.
 */
package com.evvara.yola.module_hospital.api

import com.alvorio.lib_base.net.RetrofitClient

object Api {

    val service: ApiInterface = RetrofitClient.getService(
        ApiInterface::class.java
    )


}
