/*
 * Reads the newest cached device location and turns it into a province and city on a background
 * thread, delivering the result on the main thread. The caller must already hold location
 * permission.
 */
package com.evvara.yola.lib_common.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

class LocationBean(val province: String, val city: String)

/**
 * 定位: 取系统最近一次已知的位置, 反查出省、市后在主线程回调; 没有位置或查不到地址时不回调。
 * 调用前须已有定位权限。
 */
@SuppressLint("MissingPermission")
fun getLocation(context: Context, block: (LocationBean) -> Unit) {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Takes the most recent reading across enabled providers; if there is none, it returns without
     * a callback.
     */
    val location = manager.getProviders(true)
        .mapNotNull { manager.getLastKnownLocation(it) }
        .maxByOrNull { it.time } ?: return
    if (!Geocoder.isPresent()) return
    val geocoder = Geocoder(context)
    val handler = Handler(Looper.getMainLooper())
    Thread {
        // 反查要联网, 失败时抛 IOException
        val address = runCatching { geocoder.getFromLocation(location.latitude, location.longitude, 1) }
            .getOrNull()?.firstOrNull() ?: return@Thread
        // A missing province becomes empty; the city falls back from locality to subAdminArea,
        // then to empty.
        val bean = LocationBean(address.adminArea ?: "", address.locality ?: address.subAdminArea ?: "")
        handler.post { block(bean) }
    }.start()
}
