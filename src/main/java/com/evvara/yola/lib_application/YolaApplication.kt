/*
 * Runs app-wide setup when the lifecycle framework calls onCreate. It first sets refresh defaults
 * for every SmartRefreshLayout. Then, only when a context is given, it registers the logger,
 * creates a channel, sets global constants and starts third-party libraries in that order.
 */
package com.evvara.yola.lib_application

import android.content.Context
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.alvorio.lib_base.constant.initConstant
import com.alvorio.lib_base.util.createChannel
import com.alvorio.lib_base.view.CommonRefreshHead
import com.evvara.yola.lib_common.util.thirdPartyInit
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class YolaApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context?) {
        // These defaults apply to layouts built afterwards, so they are set here before any screen
        // inflates one.
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.setEnableOverScrollBounce(false)
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { c, _ ->
            CommonRefreshHead(c)
        }
        // A null context skips the remaining setup, but the refresh defaults above are still in
        // place.
        context?.run {
            //初始化日志打印
            Logger.addLogAdapter(AndroidLogAdapter())
            createChannel()
            //初始化全局变量
            initConstant()
            //初始化第三方
            thirdPartyInit(this)
        }
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override val priority: Int
        get() = 5
}
