package com.evvara.yola

import com.alvorio.lib_base.base.UserBean
import com.alvorio.lib_base.base.saveUserBean
import com.alvorio.lib_base.constant.initConstant
import com.evvara.yola.lib_common.api.ApiCommon
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import com.alvorio.lib_base.net.RetrofitClient
import com.evvara.yola.http.OkHttpRequestUtil
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import yola.stubserver.StubServer

/**
 * The app's server stand-in, started once in-process on a free port; the app is pointed at it
 * through its server setting.
 */
object TestServer {

    val server: StubServer by lazy { StubServer.start(0) }

    fun start(): StubServer {
        System.setProperty("yola.server", server.baseUrl())
        initConstant()
        restartRouter()
        return server
    }

    /**
     * ARouter keeps its first Application for the life of the JVM, while Robolectric makes a new
     * one for each test: initialise it again with this test's Application.
     */
    private fun restartRouter() {
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        ARouter.setExecutor(routerPool)
        ARouter.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Logs the seed's account in through the app's own API and stores it as the app does.
     */
    fun login(isMenses: String = "1"): UserBean {
        val bean = runBlocking { ApiCommon.service.loginWithPassword("13800000000", "123456") }.data
        bean.is_menses = isMenses
        bean.saveUserBean()
        return bean
    }

    /**
     * Runs the main looper until the condition holds: answers arrive on other threads. NATIVE
     * drawing is slow on a loaded machine, so it waits up to 30 s.
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** ARouter's threads (interceptors, then the start of a routed screen), counting the tasks not yet done. */
    private val routerPool = object : ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, LinkedBlockingQueue()) {
        val unfinished = AtomicInteger()
        override fun execute(command: Runnable) {
            unfinished.incrementAndGet()
            super.execute { try { command.run() } finally { unfinished.decrementAndGet() } }
        }
    }

    /** The screens the running test opened through [screen]. */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Robolectric.buildActivity, keeping the screen to close after the test. */
    fun <T : Activity> screen(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }

    /**
     * Run after each test that opens screens. Lets each answer on its way arrive, then closes the
     * test's screens, which leave EventBus and cancel their requests, and runs what closing leaves
     * behind. Else a late answer lays a screen out again in the next test's start, where Robolectric
     * has no Application yet.
     */
    fun closeScreens() {
        settle()
        screens.asReversed().forEach { it.close() }
        screens.clear()
        settle()
    }

    /**
     * Waits until no request is in flight and the main looper has had nothing to run for 100 ms:
     * what a screen does with its answers is then done, or never happens.
     */
    fun settle() {
        var since = System.currentTimeMillis()
        waitUntil {
            val quiet = inFlight() == 0 && routerPool.unfinished.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle
            if (!quiet) since = System.currentTimeMillis()
            System.currentTimeMillis() - since > 100
        }
    }

    /** The app's two HTTP clients' calls not yet done: an answer posts to the main looper before its call is done. */
    private fun inFlight(): Int {
        val retrofit = RetrofitClient::class.java.getDeclaredField("retrofit\$delegate").apply { isAccessible = true }.get(RetrofitClient) as Lazy<*>
        val old = OkHttpRequestUtil::class.java.getDeclaredField("CLIENT").apply { isAccessible = true }.get(null) as OkHttpClient
        val clients = listOfNotNull(old, (retrofit.takeIf { it.isInitialized() }?.value as Retrofit?)?.callFactory() as OkHttpClient?)
        return clients.sumOf { it.dispatcher.runningCallsCount() + it.dispatcher.queuedCallsCount() }
    }

    /** The screen started last, once ARouter's threads are done. */
    fun started(): Intent {
        waitUntil { routerPool.unfinished.get() == 0 }
        ShadowLooper.idleMainLooper()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }
}

/** Like waitUntil, moving the test clock a frame each round: data binding redraws only on frames. */
fun waitFor(condition: () -> Boolean) =
    TestServer.waitUntil { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); condition() }

/** This view and every view under it of the given type. */
fun <T : View> View.all(type: Class<T>): List<T> {
    val out = mutableListOf<T>()
    if (type.isInstance(this)) out.add(type.cast(this)!!)
    if (this is ViewGroup) for (i in 0 until childCount) out.addAll(getChildAt(i).all(type))
    return out
}

/** The colour each text is drawn in when this view draws itself, as on a device's canvas. */
fun View.drawnTextColours(): Map<String, Int> {
    val colours = HashMap<String, Int>()
    draw(object : Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            colours[text] = paint.color
            super.drawText(text, x, y, paint)
        }
    })
    return colours
}
