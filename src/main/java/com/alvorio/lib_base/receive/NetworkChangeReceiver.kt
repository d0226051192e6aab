/*
 * Asks the connectivity service, on each broadcast received, whether the active network is
 * connected and passes the answer to the callback.
 */
package com.alvorio.lib_base.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * 网络变化广播: 把当前是否联网交给block
 */
class NetworkChangeReceiver(private val block: (Boolean) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When there is no active network, block receives false.
        block(manager.activeNetworkInfo?.isConnected == true)
    }
}
