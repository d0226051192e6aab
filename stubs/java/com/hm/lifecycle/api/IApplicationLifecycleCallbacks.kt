// Stand-in for AppLifecycleMgr com.hm.lifecycle.api (not served by any registry): only the members this app calls.
package com.hm.lifecycle.api

import android.content.Context

/**
 * A module's share of the Application's lifecycle; the Application calls every implementation,
 * higher priority first. Written in Kotlin because the app overrides priority as a property, which
 * a Java getter can't take.
 */
interface IApplicationLifecycleCallbacks {

    val priority: Int

    fun onCreate(context: Context?)

    fun onLowMemory()

    fun onTerminate()

    fun onTrimMemory(level: Int)
}
