/*
 * Runs the launch screen. On first entry it asks for privacy consent. Otherwise it may show a
 * splash image ad with a countdown before routing onward. initData picks the path. showImageAd
 * loads the stored image URL with Glide and, once the image is ready, shows the skip label and
 * starts the one-second runnable, which counts down the shared time field and calls toMain at
 * zero. Skipping and a failed load both end in toMain. A tap on the ad sets next, so coming back
 * to this screen in onResume continues to toMain.
 */
package com.evvara.yola.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cn.jiguang.api.utils.JCollectionAuth

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kk.taurus.playerbase.event.OnErrorEventListener
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.render.AspectRatio
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.alvorio.lib_base.view.PrivacyTipDialog
import com.alvorio.lib_base.view.SplashImageView
import com.evvara.yola.R
import com.evvara.yola.lib_common.util.initAfterAgreement
import com.evvara.yola.lib_common.util.streamNavigation

class SplashActivity: BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    /**
     * Remaining countdown in milliseconds, cut by 1000 on each tick. Starting from 5000 the label
     * reads 5, then 4, 3, 2, 1, and the fifth tick brings it to 0 and calls toMain.
     */
    private var time = 5000

    private lateinit var adClickListener: View.OnClickListener

    private var videoView: BaseVideoView? = null

    /**
     * Set when an ad tap opens its link, so that returning here makes onResume route onward
     * instead of leaving the user on the splash.
     */
    private var next = false

    /**
     * Carries the countdown ticks; the same runnable is removed from it on skip, on an ad tap with
     * a link, and in onDestroy.
     */
    private val handle = Handler()
    /**
     * Each tick subtracts a second before testing, so the label always shows the whole seconds
     * still left; it reposts itself until time drops to 0 or below.
     */
    private val runnable = object : Runnable {
        override fun run() {
            time -= 1000
            if (time <= 0) {
                toMain()
                return
            }
            val view: TextView = findViewById(R.id.skip_view)
            view.text = String.format("跳过 %ss", time / 1000)
            handle.postDelayed(this, 1000)
        }
    }

    override fun initView() {
        val view: TextView = findViewById(R.id.skip_view)
        // Kept hidden until an ad image has loaded; INVISIBLE still reserves its space in the
        // layout.
        view.visibility = View.INVISIBLE
    }

    override fun setListener() {
        adClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val adType = SharedPrefsUtil.getCommonValue(this@SplashActivity, SharedPrefsUtil.KEY_AD_SPLASH_TYPE, "")
                val adLink = SharedPrefsUtil.getCommonValue(this@SplashActivity, SharedPrefsUtil.KEY_AD_SPLASH_LINK, "")
                // Without both a stored type and a link the tap does nothing and the countdown
                // keeps running.
                if (adType.isNullOrEmpty() || adLink.isNullOrEmpty()) return
                next = true
                // Stops the countdown so it cannot call toMain while the ad's destination is open;
                // onResume does that on return.
                handle.removeCallbacks(runnable)
                streamNavigation(this@SplashActivity, adType, adLink)
            }
        }
        val skipView: TextView = findViewById(R.id.skip_view)
        skipView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Cancels the pending tick first, so the countdown cannot reach toMain a second
                // time after the skip.
                handle.removeCallbacks(runnable)
                toMain()
            }
        })
        val view : SplashImageView = findViewById(R.id.ad_iv)
        view.setOnClickListener(adClickListener)
    }

    override fun initData() {
        val context : Context = this
        // Defaults to true when nothing is stored, so a fresh install always sees the privacy
        // dialog.
        val first = SharedPrefsUtil.getCommonValue(context, SharedPrefsUtil.KEY_FIRST_ENTRY, true)
        if (first) {
            PrivacyTipDialog(context)
                .setDialogListener(object : PrivacyTipDialog.DialogListener {
                    override fun onSure() {
                        SharedPrefsUtil.putCommonValue(this@SplashActivity, SharedPrefsUtil.KEY_FIRST_ENTRY, false)
                        // Only the consent path enables collection and runs the deferred
                        // initialisation before routing, and no ad is shown on this first entry.
                        JCollectionAuth.setAuth(applicationContext, true)
                        initAfterAgreement(applicationContext)
                        toMain()
                    }

                    override fun onCancel() {
                        // Declining closes the splash without storing the flag, so the dialog
                        // appears again on the next launch.
                        finish()
                    }
                }).show()
        } else {
            // Returning users get collection auth set to false here, before any ad decision.
            JCollectionAuth.setAuth(applicationContext, false)
            val adShow = SharedPrefsUtil.getCommonValue(context, SharedPrefsUtil.KEY_AD_IS_SHOW, false)
            if (adShow) {
                showImageAd()
            } else {
                toMain()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
        // Cleared before routing so repeated resumes route only once.
        if (next) {
            next = false
            toMain()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Prevents a queued tick from calling toMain after the activity is gone.
        handle.removeCallbacks(runnable)
        videoView?.stopPlayback()
    }

    private fun showImageAd() {
        val adUrl = SharedPrefsUtil.getCommonValue(this, SharedPrefsUtil.KEY_AD_SPLASH_IMG, "")
        // With no stored image URL the ad is skipped and routing happens at once.
        if (adUrl.isNullOrEmpty()) {
            toMain()
        } else {
            Glide.with(this).load(adUrl).listener(object : RequestListener<Drawable?>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    toMain()
                    // Returning false leaves Glide to run its normal failure handling after
                    // routing is triggered.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The countdown starts only after the image is ready, so a slow load does not
                    // shorten the time the ad is on screen.
                    findViewById<TextView>(R.id.skip_view).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.skip_view).text = String.format("跳过 %ss", time / 1000)
                    handle.postDelayed(runnable, 1000)
                    return false
                }
            }).into(findViewById<SplashImageView>(R.id.ad_iv))
        }
    }

    /**
     * Adds a full-size muted player into video_container, which plays test.mp4 from assets. One
     * player event code shows the skip label, and another event code or any error routes to
     * toMain. A tap uses the same handler as the image ad.
     */
    private fun showVideoAd() {
        val baseVideoView = BaseVideoView(this)
        videoView = baseVideoView
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        findViewById<FrameLayout>(R.id.video_container).addView(baseVideoView, lp)
        baseVideoView.setOnPlayerEventListener(object : OnPlayerEventListener {
            override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
                if (eventCode == -99015) {
                    findViewById<TextView>(R.id.skip_view).visibility = View.VISIBLE
                } else if (eventCode == -99016) {
                    toMain()
                }
            }
        })
        baseVideoView.setOnErrorEventListener(object : OnErrorEventListener {
            override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
                toMain()
            }
        })

        baseVideoView.superContainer.setGestureEnable(false)
        baseVideoView.setOnClickListener(adClickListener)
        val dataSource = com.kk.taurus.playerbase.entity.DataSource()
        dataSource.setAssetsPath("test.mp4")

        baseVideoView.setDataSource(dataSource)
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_FILL_HEIGHT)
        //静音
        baseVideoView.setVolume(0f, 0f)
        baseVideoView.start()
    }

    /**
     * Routing: no user goes to phone login, and a user whose is_menses is not "1" goes to first
     * set. Both pass the main route as the path to continue to.
     */
    private fun toMain() {
        if (com.alvorio.lib_base.constant.user == null) {
            ARouter.getInstance().build("/user/activity/login/phone")
                .withString("path", "/app/activity/main")
                .withBundle("bundle", Bundle())
                .navigation()
        } else {
            if (com.alvorio.lib_base.constant.user?.is_menses == "1") {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            } else {
                ARouter.getInstance().build("/menses/activity/first/set")
                    .withString("path", "/app/activity/main")
                    .withBundle("bundle", Bundle())
                    .navigation()
            }
        }
        // finish is posted one second after navigation starts, on the main looper, which removes
        // the splash from the back stack.
        val handle = Handler(Looper.getMainLooper())
        handle.postDelayed({ finish() }, 1000)
    }
}
