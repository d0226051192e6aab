/*
 * Opens the market details page for this app's package through a market: URI, and shows a message
 * when no activity handles it. getTools returns one lazily created shared instance.
 */
package com.alvorio.lib_base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 打开应用市场的本应用详情页
 */
class MarketTools private constructor() {

    fun startMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            "未找到应用市场".toast()
        }
    }

    companion object {
        private val instance by lazy { MarketTools() }

        fun getTools() = instance
    }
}
