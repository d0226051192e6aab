/*
 * Countdown page shown before a strip scan. It starts a foreground countdown service, shows
 * countdown values that arrive as broadcasts, and opens the scan page when the countdown ends or
 * the user taps to scan now. initData creates the receiver and filter, onCreate registers them and
 * onDestroy unregisters them, so the receiver lives as long as the activity. The page also asks
 * for camera and notification permission and asks again when camera permission is denied. A
 * tutorial is loaded into a WebView, and a cached copy is preferred over the bundled one.
 */
package com.evvara.yola.module_menses.ui.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.constant.WEB_URL_TEACH
import com.alvorio.lib_base.util.isNotificationEnabled
import com.evvara.yola.lib_common.common.PermissionRequestDialogActivity
import com.evvara.yola.lib_common.common.PermissionType
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.scan.PaperScanActivity2
import com.evvara.yola.module_menses.ui.service.CountDownService
import com.tencent.smtt.sdk.WebView
import java.io.File

/**
 * 扫描倒计时页面
 */
@Route(path = "/menses/activity/paper/scan")
class PaperScanCountdownActivity : BaseActivity(true) {

    private lateinit var receiver: CountDownReceiver

    private lateinit var intentFilter: IntentFilter

    /**
     * receiver and intentFilter are lateinit and assigned in initData, so this registration needs
     * initData to have already run inside super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(receiver, intentFilter)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_paper_scan_countdown;
    }

    override fun initPre() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
    }


    /**
     * Requests are sent without waiting; 291 is the request code that onRequestPermissionsResult
     * matches. The notification check runs regardless of the camera result.
     */
    override fun initView() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 291)
        }
        if (!isNotificationEnabled()) {
            PermissionRequestDialogActivity.toActivity(this, PermissionType.notify)
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }
        // greenChannel makes the router skip its interceptors for this navigation.
        findViewById<TextView>(R.id.teacher_tv).setOnClickListener {
            ARouter.getInstance().build("/common/activity/web")
                .withString("url", WEB_URL_TEACH)
                .greenChannel()
                .navigation()
        }
        // Resets by sending the service another start intent with reset=true; if starting fails,
        // the exception is swallowed and the tap has no effect.
        findViewById<TextView>(R.id.reset_tv).setOnClickListener {
            val intent = android.content.Intent(this@PaperScanCountdownActivity, CountDownService::class.java)
            intent.putExtra("reset", true)
            try {
                ContextCompat.startForegroundService(this@PaperScanCountdownActivity, intent)
            } catch (e: Exception) {}
        }
        // finish leads to onDestroy unregistering the receiver, so a later countdown_end cannot
        // open a second scan page from here.
        findViewById<TextView>(R.id.scan_now_tv).setOnClickListener {
            stopService(android.content.Intent(this@PaperScanCountdownActivity, CountDownService::class.java))
            PaperScanActivity2.start(this@PaperScanCountdownActivity)
            finish()
        }
    }


    override fun initData() {
        // 广播接收
        receiver = CountDownReceiver()
        intentFilter = IntentFilter()
        intentFilter.addAction("countdown_inner")
        intentFilter.addAction("countdown_end")

        // Plain start with no extras, unlike the reset button; a start failure is swallowed and no
        // countdown broadcasts follow.
        val startIntent = android.content.Intent(this@PaperScanCountdownActivity, CountDownService::class.java)
        try {
            ContextCompat.startForegroundService(this@PaperScanCountdownActivity, startIntent)
        } catch (e: Exception) {
        }
        //优先读取本地教学文件
        val cachePath = cacheDir.absolutePath
        val destPath = "$cachePath/scan.html"
        val destFile = File(destPath)
        if (destFile.exists()) {
            findViewById<WebView>(R.id.web_view).loadUrl("file://${destFile.absolutePath}")
        } else {
            findViewById<WebView>(R.id.web_view).loadUrl("file:///android_asset/scan_tutorial.html")
        }
    }

    /**
     * 广播接收
     */
    inner class CountDownReceiver : BroadcastReceiver() {
        /**
         * Inner class so it can reach this activity's views and finish it; a countdown_inner
         * without countdown_time shows -1.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "countdown_inner" -> {
                    findViewById<TextView>(R.id.time_tv).text =
                        intent.getIntExtra("countdown_time", -1).toString()
                }
                "countdown_end" -> {
                    PaperScanActivity2.start(this@PaperScanCountdownActivity)
                    finish()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request code is handled here.
        if (requestCode == 291) {
            // A denial arriving within 1000 ms of the previous result opens the camera permission
            // page instead of asking again; lastTime starts at 0, so the first result always asks
            // again on denial.
            val granted = permissions.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            // Example: a result at 4500 ms sets lastTime, and a denial at 5000 ms gives 500 <
            // 1000, so the permission page opens; lastTime is not updated on this branch.
            if (!granted && System.currentTimeMillis() - lastTime < 1000) {
                PermissionRequestDialogActivity.toActivity(this, PermissionType.camera)
            } else {
                lastTime = System.currentTimeMillis()
                // An empty permissions array means the request was cancelled, and nothing is
                // requested again.
                if (permissions.isNotEmpty()) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 291)
                    }
                }
            }
        }
    }

    /**
     * Time in ms of the last camera result handled in the else branch; 0 until the first one.
     */
    private var lastTime = 0L

    /**
     * Unregistering pairs with the registration in onCreate; the WebView is destroyed to release
     * it with the page.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        findViewById<WebView>(R.id.web_view).destroy()
    }

}
