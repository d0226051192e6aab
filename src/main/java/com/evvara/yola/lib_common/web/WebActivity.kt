/*
 * Shows a web page in an X5 WebView with a title bar, progress bar, share button and an optional
 * ad image, and routes taps on links either back into the WebView, into a new copy of this screen
 * or out to other apps. Routing injects url and adId first. initView then appends the user's token
 * for own pages and configures the WebView and its clients. setListener wires the buttons and
 * payment results, and initData starts the load and the ad request. WebModel's LiveData drives the
 * share sheet and the ad image. JavaScript hears about payments through app.payNotify().
 */
package com.evvara.yola.lib_common.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.constant.isOwnPage
import com.alvorio.lib_base.event.NotifyJsEvent
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.toast
import com.evvara.yola.lib_common.R
import com.evvara.yola.lib_common.databinding.ActivityWebBinding
import com.evvara.yola.lib_common.pay.PayResult
import com.evvara.yola.lib_common.pay.setPayResultBlock
import com.evvara.yola.lib_common.share.ShareBean
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.lib_common.share.ShareType
import com.evvara.yola.lib_common.util.streamNavigation
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import me.jingbin.progress.WebProgress

import org.greenrobot.eventbus.Subscribe

/**
 * This route path is also how shouldOverrideUrlLoading opens same-host links in a fresh copy of
 * this screen.
 */
@Route(path = "/common/activity/web")
class WebActivity : BaseVMActivity<WebModel, ActivityWebBinding>() {

    /**
     * Holds the page's file-chooser callback from onShowFileChooser until onActivityResult answers
     * it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Filled by ARouter in onCreate; addToken may rewrite it before initData loads it.
     */
    @Autowired
    lateinit var url: String
    /**
     * Optional: initData checks isInitialized, so a route without adId simply skips the ad
     * request.
     */
    @Autowired
    lateinit var adId: String
    /** The page now loading is on the app's own server: only such a page gets the token and the bridge. */
    @Volatile
    var ownPage = false

    /**
     * Injection comes before super.onCreate because url is lateinit, and reading it unset would
     * throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initVM(): WebModel {
        return WebModel()
    }

    override fun startObserve(model: WebModel) {
        // Fires after getShareInfo, whether from the more button or from shareUrl, and opens the
        // share sheet with the returned page data.
        model.shareInfoBean.observe(this, Observer {
            val shareBean = ShareBean(
                shareType = ShareType.web,
                title = it.title,
                description = it.desc,
                thumbUrl = it.image,
                webUrl = it.link
            )
            Log.e("tagg", shareBean.toString())
            ShareFragment.newInstance(shareBean).show(supportFragmentManager, null)
        })
        model.adBean.observe(this, Observer {
            // ad_status is parsed with toInt, so a non-numeric value throws NumberFormatException,
            // while any number but 1 hides the ad.
            if (it.ad_status.toInt() == 1) {
                findViewById<ImageView>(R.id.ad_iv).visibility = View.VISIBLE
                // The bitmap is fetched first to learn its pixel size, so the view is sized before
                // the image is shown: a 300x120 bitmap gives layout params of 300 by 120 px.
                Glide.with(this@WebActivity).asBitmap().load(it.ad_img).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val width = resource.width
                        val height = resource.height
                        val lps = findViewById<ImageView>(R.id.ad_iv).layoutParams
                        lps.width = width
                        lps.height = height
                        findViewById<ImageView>(R.id.ad_iv).layoutParams = lps
                        findViewById<ImageView>(R.id.ad_iv).loadImage(it.ad_img)
                    }
                })
            } else {
                findViewById<ImageView>(R.id.ad_iv).visibility = View.GONE
            }
        })
    }

    override fun initView() {
        // Must run before addToken, which reads ownPage to decide whether to append the token.
        ownPage = isOwnPage(url)
        addToken()
        // These hex literals exceed Int.MAX_VALUE, so Kotlin types them as Long, and toInt keeps
        // the ARGB bits.
        findViewById<WebProgress>(R.id.web_progress).setColor(0xff50E3C2.toInt(), 0xff8AEEFA.toInt())
        findViewById<WebProgress>(R.id.web_progress).setProgress(0)
        findViewById<WebProgress>(R.id.web_progress).show()
        val webSetting = findViewById<WebView>(R.id.web_view).settings
        webSetting.setJavaScriptEnabled(true)
        // The bridge is exposed to page scripts as window.yolaApp.
        findViewById<WebView>(R.id.web_view).addJavascriptInterface(JsInterface(this), "yolaApp")
        // 加载图片
        webSetting.setLoadsImagesAutomatically(true)
        webSetting.setBlockNetworkImage(false)
        // 自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true)
        // 启用或禁止WebView访问文件数据
        webSetting.setAllowFileAccess(true)
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(true)
        webSetting.setAppCacheEnabled(true)
        // 开启 DOM 存储
        webSetting.domStorageEnabled = true
        // 缓存模式
        webSetting.cacheMode = 0

        webSetting.setBlockNetworkImage(false)
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        findViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                findViewById<WebProgress>(R.id.web_progress).setProgress(newProgress)
            }

            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)
                findViewById<TextView>(R.id.title_tv).text = title
            }

            // Returning true tells the WebView the activity will answer the callback, which
            // happens in onActivityResult under request code 1.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                this@WebActivity.filePathCallback = filePathCallback
                try {
                    val i = Intent(
                        Intent.ACTION_GET_CONTENT
                    )
                    i.type = "*/*"
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(
                        i,
                        1
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun onShowCustomView(
                view: View?,
                callback: IX5WebChromeClient.CustomViewCallback?
            ) {
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
            }
        }
        // True from the start of a page load until it finishes, so links followed during loading
        // count as redirects rather than taps.
        var isRedirect = true
        findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                isRedirect = true
                // Recomputed for every load, because navigation inside the WebView can leave or
                // return to own pages.
                ownPage = isOwnPage(url)
                url?.let {
                    // With fullscreen=1 in the URL, the spacer under the title bar collapses to 0
                    // and the title hides, so the page sits under a white back arrow.
                    if (it.contains("fullscreen=1")) {
                        val lps = findViewById<View>(R.id.empty_view).layoutParams
                        lps.height = 0
                        findViewById<View>(R.id.empty_view).layoutParams = lps
                        findViewById<TextView>(R.id.title_tv).visibility = View.GONE
                        findViewById<ImageView>(R.id.back_btn).setColorFilter(Color.WHITE)
                    }
                }
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                isRedirect = false
                // The share button shows only on pages whose URL contains share=1.
                findViewById<ImageView>(R.id.more_iv).visibility =
                    if (url?.contains("share=1") == true) View.VISIBLE else View.GONE
            }

            // Non-HTTP schemes go to the system as ACTION_VIEW. During a load, links stay in this
            // WebView. After a load, a link to another host opens externally, and a same-host link
            // opens a new WebActivity. Returning true means the WebView never navigates by itself,
            // only through the explicit loadUrl.
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                url?.let {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        if (isRedirect) {
                            webView?.loadUrl(url)
                        } else {
                            val pageHost = webView?.url?.let { page -> Uri.parse(page).host }
                            // If the current page has no URL or host, the link opens in a new
                            // WebActivity rather than externally.
                            if (pageHost != null && Uri.parse(it).host != pageHost) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // greenChannel makes ARouter skip its interceptors for this
                                // navigation.
                                ARouter.getInstance().build("/common/activity/web").withString("url", it).greenChannel().navigation()
                            }
                        }
                    }
                }

                return true
            }

            override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling stops the load of any page whose certificate fails.
                handler?.cancel()
            }

        }
    }

    override fun setListener() {
        // Sizes the spacer to the title bar's height once, after the first layout, then
        // unregisters so later layouts do not reset it.
        findViewById<ConstraintLayout>(R.id.title_layout).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val lps = findViewById<View>(R.id.empty_view).layoutParams
                    lps.height = findViewById<ConstraintLayout>(R.id.title_layout).height
                    findViewById<View>(R.id.empty_view).layoutParams = lps
                    findViewById<ConstraintLayout>(R.id.title_layout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.more_iv).setOnClickListener {
            mViewModel.getShareInfo(findViewById<WebView>(R.id.web_view).url)
        }
        findViewById<ImageView>(R.id.ad_iv).setOnClickListener {
            // Does nothing until an ad has loaded; otherwise logs the click and then navigates by
            // ad type and link.
            mViewModel.adBean.value?.let {
                mViewModel.addAdLog(it.ad_id)
                streamNavigation(this@WebActivity, it.ad_type, it.ad_link)
            }
        }
        // On success the page is notified through notifyJs. The unkown result only shows a failure
        // toast, and any other result opens the order screen with position 1.
        setPayResultBlock {
            when(it) {
                PayResult.success -> {
                    toast("支付成功")
                    notifyJs()
                }
                PayResult.unkown -> {
                    toast("支付失败")
                }
                else -> {
                    ARouter.getInstance().build("/course/activity/order").withInt("position", 1).navigation()
                }
            }
        }
    }

    override fun initData() {
        // url already carries the token here if addToken appended one.
        findViewById<WebView>(R.id.web_view).loadUrl(url)
        if (::adId.isInitialized) {
            mViewModel.getAdDetail(adId)
        }
    }

    override fun eventBus(): Boolean {
        return true
    }

    /**
     * Each branch answers the stored callback, either with the one picked URI or with null for a
     * cancel, a missing result or another request code, so the page's file input is not left
     * waiting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1) {
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        if (this.filePathCallback != null) {
                            this.filePathCallback!!.onReceiveValue(arrayOf(uri))
                        }
                    } else {
                        this.filePathCallback?.onReceiveValue(null)
                    }
                } else {
                    this.filePathCallback?.onReceiveValue(null)
                }
            } else {
                this.filePathCallback?.onReceiveValue(null)
            }
        } else {
            this.filePathCallback?.onReceiveValue(null)
        }
    }

    override fun finish() {
        super.finish()
        // The WebView is destroyed after the activity is marked finishing.
        findViewById<WebView>(R.id.web_view).destroy()
    }

    private fun addToken() {
        val user = com.alvorio.lib_base.constant.getUser()
        user?.takeIf { ownPage }?.let {
            val uri = Uri.parse(url)
            url = if (uri.query == null)
                String.format("%s?token=%s", url, user.user_token)
            else
                String.format("%s&token=%s", url, user.user_token)
        }
    }

    @Subscribe
    fun notifyJsEvent(event: NotifyJsEvent) {
        // Lets other screens trigger the same page notification that a successful payment here
        // sends.
        notifyJs()
    }

    private fun notifyJs() {
        // Calls the page's app.payNotify() and ignores the returned value.
        findViewById<WebView>(R.id.web_view).evaluateJavascript("javascript:app.payNotify()", ValueCallback<String> { })
    }

    fun shareUrl() {
        // Posted to the main looper because WebView must be read on the main thread, which lets
        // callers on other threads use this method.
        Handler(Looper.getMainLooper()).post {
            mViewModel.getShareInfo(findViewById<WebView>(R.id.web_view).url)
        }
    }
}
