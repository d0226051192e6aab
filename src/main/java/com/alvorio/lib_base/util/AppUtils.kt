/*
 * Reads the running app's own label, version, package name, icon and manifest meta-data through
 * the PackageManager. The version name, version code and package name getters share the private
 * getPackageInfo lookup and turn any Exception into null or 0. getAppBitmap and getAppMetaData
 * query ApplicationInfo directly instead.
 */
package com.alvorio.lib_base.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

/**
 * Returns null for a null context, and also when resolving the label throws any Throwable.
 */
fun getAppName(context: Context?): String? {
    return try {
        context ?: return null
        val packageManager = context.packageManager
        packageManager.getApplicationLabel(context.applicationInfo).toString()
    } catch (ignore: Throwable) {
        ignore.printStackTrace()
        null
    }
}


fun getAppVersionName(context: Context): String? {
    return try {
        val packageInfo = getPackageInfo(context)
        packageInfo.versionName
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}

/**
 * Returns the Int versionCode from PackageInfo, or 0 if the lookup throws.
 */
fun getAppVersionCode(context: Context): Int {
    return try {
        val packageInfo = getPackageInfo(context)
        packageInfo.versionCode
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}


fun getAppPackageName(context: Context): String? {
    return try {
        val packageInfo = getPackageInfo(context)
        packageInfo.packageName
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


/**
 * Returns the icon's own bitmap when it is already a BitmapDrawable. Any other drawable is drawn
 * at its intrinsic size onto a new ARGB_8888 bitmap. A NameNotFoundException from the lookup is
 * caught without logging.
 */
fun getAppBitmap(context: Context): Bitmap {
    //获取包管理器
    var pm: PackageManager? = null
    var packageInfo: ApplicationInfo? = null
    try {
        val contex = context.applicationContext
        pm = contex.packageManager
        //获取包信息
        packageInfo = pm.getApplicationInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
    }
    val info = pm!!.getApplicationIcon(packageInfo)
    if (info is BitmapDrawable) return info.bitmap
    val bitmap = Bitmap.createBitmap(info.intrinsicWidth, info.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    info.setBounds(0, 0, canvas.width, canvas.height)
    info.draw(canvas)
    return bitmap
}

/**
 * Returns null for a null context or for a null or empty key. Returns the stored string when the
 * manifest meta-data bundle holds the key, and an empty string when there is no bundle or the
 * package lookup fails.
 */
fun getAppMetaData(context: Context?, key: String?): String? {
    context ?: return null
    if (key.isNullOrEmpty()) {
        return null
    }
    try {
        val pm = context.packageManager
        if (pm != null) {
            val info = pm.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            if (info.metaData != null) {
                return info.metaData.getString(key)
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return ""
}

private fun getPackageInfo(context: Context): PackageInfo {
    val packageManager = context.packageManager
    val packageName = context.packageName
    return packageManager.getPackageInfo(packageName, 0)
}
