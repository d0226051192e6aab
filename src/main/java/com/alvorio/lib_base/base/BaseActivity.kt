/*
 * Sets up every screen in portrait with its layout, its status bar or full-screen mode, a
 * connectivity receiver and optional EventBus, then calls initPre, initView, setListener and
 * initData in that order. Connectivity changes go to netWorkChange, which walks the fragment tree
 * and forwards them to each BaseVMFragment. Launches through startActivityForResult pass a
 * repeat-launch guard that keeps the last target and time in two fields. Registrations made in
 * onCreate are undone in onDestroy.
 */
package com.alvorio.lib_base.base

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvorio.lib_base.R
import com.alvorio.lib_base.receive.NetworkChangeReceiver
import com.alvorio.lib_base.util.StatusBarUtil
import com.alvorio.lib_base.util.toast
import org.greenrobot.eventbus.EventBus

/**
 * BaseActivity
 * @param useBinding 为true时由子类自行设置布局
 */
abstract class BaseActivity(private val useBinding: Boolean = false) : AppCompatActivity() {

    private var mClickTime: Long = 0L
    private var mActivityJumpTag: String? = null
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    var savedInstanceState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        //不允许横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // With useBinding true nothing is inflated here; the subclass sets its content itself, as
        // BaseVMActivity does in initPre.
        if (!useBinding) {
            setContentView(getLayoutId())
        }

        if (!fullScreen() && transparent()) {
            StatusBarUtil.setTransparent(this)
        }

        if (lightMode()) {
            StatusBarUtil.setLightMode(this)
        }

        if (eventBus()) {
            EventBus.getDefault().register(this)
        }

        // 注册网络广播监听
        registerNetworkChangeReceiver()
        // initPre runs first so that a binding or view model it creates is ready in initView.
        initPre()
        initView()
        setListener()
        initData()

    }

    /**
     * 在initView之前调用, 可用于绑定viewmodel
     */
    protected open fun initPre() {

    }

    /**
     * 设置初始化数据
     * @return Unit
     */
    protected open fun initData() {}

    protected open fun setListener() {
        // 返回按钮
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            onBackPressed()
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()


    /**
     * 是否需要隐藏状态栏
     */
    protected open fun transparent(): Boolean = true

    /**
     * 是否需要改变状态栏icon颜色
     */
    protected open fun lightMode(): Boolean = true

    /**
     * 是否开启eventbus,默认false
     */
    protected open fun eventBus(): Boolean = false


    /**
     * 注册广播监听器
     */
    private fun registerNetworkChangeReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        networkChangeReceiver = NetworkChangeReceiver { isConnect -> netWorkChange(isConnect) }
        registerReceiver(networkChangeReceiver, filter)
    }


    /**
     * 网络切换处理, 防止内部嵌套的fragment接收不到
     * @param isConnect Boolean
     */
    protected open fun netWorkChange(isConnect: Boolean) {
        // Each top-level fragment is notified before its children. The disconnect toast is shown
        // once, after the whole tree has been handled.
        supportFragmentManager.fragments?.forEach {
            if (it is BaseVMFragment<*, *>) {
                it.netWorkChange(isConnect)
            }
            childFragmentNetWorkChangeDispatch(it,isConnect)
        }
        if (!isConnect) "网络连接已断开,请检查您的网络连接".toast()
    }

    /**
     * 递归调用下层Fragment 子Fragment的网络监听回调
     * @param fragment Fragment?
     */

    private fun childFragmentNetWorkChangeDispatch(fragment: Fragment, isConnect: Boolean) {
        // Recurses through every level of child fragments, so a BaseVMFragment nested at any depth
        // gets the same isConnect value.
        fragment.childFragmentManager.fragments?.forEach {
            if (it is BaseVMFragment<*, *>) {
                it.netWorkChange(isConnect)
            }
            childFragmentNetWorkChangeDispatch(it,isConnect)
        }
    }

    /**
     * 设置全屏展示
     * api 19 以上支持
     */
    private fun setFullScreen() {
        // Hides the status and navigation bars and lays content out behind them; IMMERSIVE_STICKY
        // lets a swipe show the bars briefly.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        //适配系统刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.setAttributes(lp)
        }
    }

    /**
     * 是否全屏
     */
    protected open fun fullScreen(): Boolean {
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (fullScreen()) {
            setFullScreen()
            // When the bars come back the FULLSCREEN bit is cleared. For example, visibility 0
            // gives 0 and 0 == 0, so the full-screen flags are applied again.
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    setFullScreen()
                }
            }
        }
    }


    /**
     * 固定字体缩放比例, 不随系统字体大小变化
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // Each call builds a configuration context with font scale forced to 1.0, so sp sizes
        // ignore the system font setting. With density 3.0, 14sp is always 42px.
        val configContext = createConfigurationContext(resources.configuration)
        return configContext.resources.apply {
            configuration.fontScale = 1.0f
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Assumes onCreate reached registerNetworkChangeReceiver, since the lateinit receiver is
        // set only there.
        unregisterReceiver(networkChangeReceiver)
        if (eventBus()) EventBus.getDefault().unregister(this)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (checkDoubleClick(intent)) super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * return true 表示不属于启动同一界面，或者同界面且超过500ms可以点击跳转
     */
    protected open fun checkDoubleClick(intent: Intent): Boolean {
        // The target is the component class name, else the action. An intent with neither is
        // always allowed and leaves the stored tag and time unchanged.
        val activityJumpTag = if (intent.component != null) intent.component?.className else if (intent.action != null) intent.action else return true
        // A launch is blocked only if the same target was tried within 500 ms. A launch at 1000
        // and then at 1300 gives 1000 >= 800, so the second is blocked. It still resets the time,
        // so a try at 1700 is blocked as well.
        val ret = !(activityJumpTag == mActivityJumpTag && mClickTime >= SystemClock.uptimeMillis() - 500)
        mActivityJumpTag = activityJumpTag
        mClickTime = SystemClock.uptimeMillis()
        return ret
    }


    protected fun startActivity(clazz: Class<*>, requestCode: Int = -1) {
        // Goes through startActivityForResult so the repeat-launch guard applies; the default
        // requestCode -1 asks for no result.
        this.startActivityForResult(Intent(this, clazz), requestCode)
    }

    protected fun startActivity(block: () -> Unit) = block()


    /**
     * 判断是否是8.0系统,是的话需要判断是否windowIsTranslucent属性,来设置screenOrientation属性
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On Android 8.0 only, a translucent or floating activity ignores every orientation
        // request, including the portrait lock set in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }


    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        var typedArray: TypedArray? = null
        try {
            // Reads the hidden Window styleable array and calls the hidden
            // ActivityInfo.isTranslucentOrFloating through reflection. Any failure is printed and
            // the result stays false.
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val window = styleableClass.getField("Window").get(null) as IntArray
            typedArray = this.obtainStyledAttributes(window)
            val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            result = method.invoke(null, typedArray) as Boolean
            method.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray?.recycle()
        }
        return result
    }

}
