package com.evvara.yola

import android.app.Activity
import android.app.Application
import androidx.work.Configuration
import android.os.Bundle
import com.alibaba.android.arouter.core.LogisticsCenter
import com.evvara.yola.lib_application.YolaApplication

/**
 * The app's Application: registers the route tables and starts the app's lifecycle callbacks.
 * WorkManager starts on its first use from the configuration given here (its start-up provider
 * is not declared: under Robolectric each test's Application would start it again).
 */
class HomeApplication : Application(), Configuration.Provider {

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** What the old version's screens share across the process. */
    companion object {
        /** The running Application (the old HTTP client checks the network through it). */
        @JvmStatic
        lateinit var app: HomeApplication

        /** Whether the old main screen (lq MainHomeActivity) is alive. */
        @JvmField
        var mainActivityExist = false

        /** A web page to open once the old main screen is up. */
        @JvmField
        var webUrl: String? = null

        /** Whether the old scan countdown screen is in front. */
        @JvmField
        var isScanCountDownShow = false

        /** Old screens that are alive, by class name. */
        @JvmField
        val mActivityMap = HashMap<String, Activity>()
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                mActivityMap[activity.javaClass.name] = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                mActivityMap.remove(activity.javaClass.name, activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        registerRoutes()
        YolaApplication().onCreate(this)
    }

    /**
     * arouter-compiler writes the route tables at build time; registering them is the job of
     * ARouter's Gradle plugin, which does not run here, so this calls the same LogisticsCenter
     * entry the plugin's generated code calls. ARouter.init keeps what is registered before it.
     */
    private fun registerRoutes() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in listOf("arouterapi", "app")) {
            for (table in listOf("Root", "Providers", "Interceptors")) {
                val name = "com.alibaba.android.arouter.routes.ARouter$$$table$$$module"
                // A module without interceptors has no interceptor table.
                if (runCatching { Class.forName(name) }.isSuccess) register.invoke(null, name)
            }
        }
    }
}
