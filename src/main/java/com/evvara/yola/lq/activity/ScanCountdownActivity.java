/*
 * Shows a scan countdown screen that starts the foreground CountDownService and follows its
 * broadcasts. "countdown_inner" updates the remaining-time text. "countdown_end" opens
 * ScanPagerActivity and closes this screen. The receiver and filter built in initData are
 * registered only between onResume and onPause. The WebView shows a cached scan.html from the
 * cache directory when present, otherwise a bundled tutorial asset. Camera permission is requested
 * on view setup and re-requested after each denial until a denial arrives quickly, which sends the
 * user to a permission explanation screen.
 */
package com.evvara.yola.lq.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.HomeApplication;
import com.evvara.yola.R;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.receiver.CountDownService;
import com.evvara.yola.widget.MultipleStatusView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class ScanCountdownActivity extends BaseActivity {

    private ImageView mBackIv;
    private TextView mTutorialTv, mTimeTv, mResetTv, mScanNowTv;
    private WebView mWebView;
    private CountDownReceiver mReceiver;
    private IntentFilter mIntentFilter;
    private MultipleStatusView mStatusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // Keeps the display awake while this window is visible, so the countdown stays on screen
        // without the device sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initViews() {
        mBackIv = findViewById(R.id.back_btn);
        mTutorialTv = findViewById(R.id.tutorial_tv);
        mTimeTv = findViewById(R.id.time_tv);
        mResetTv = findViewById(R.id.reset_tv);
        mScanNowTv = findViewById(R.id.scan_now_tv);
        mStatusView = findViewById(R.id.status_view);
        mWebView = findViewById(R.id.webview);
        // The tutorial page is loaded from file URLs in initData, which is why file access is
        // enabled alongside JavaScript and DOM storage.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDisplayZoomControls(false);
        // Asks only when the camera is not yet granted. The answer arrives in
        // onRequestPermissionsResult under the same code 0x123.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0x123);
        }
    }


    /**
     * Time in milliseconds of the previous camera permission result. It starts at 0, so the first
     * denial is never treated as quick.
     */
    private long lastTime;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x123) {
            // A denial less than 1000 ms after the previous result ends the retry loop. The activity
            // shows the permission explanation screen, stops the countdown service and closes.
            boolean granted = permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!granted && System.currentTimeMillis() - lastTime < 1000) {
                PermissionRequestDialogActivity.toActivity(this, PermissionRequestDialogActivity.PermissionType.camera);
                stopService(new Intent(this, CountDownService.class));
                finish();
                return;
            }
            // Example: a denial at 5000 ms stores 5000 and asks again. A denial at 5400 ms gives
            // 400 < 1000 and exits. One at 7000 ms gives 2000 and asks once more.
            lastTime = System.currentTimeMillis();
            // An empty result (permissions.length == 0) or a grant ends the retry loop.
            if (permissions.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0x123);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_countdown;
    }

    @Override
    public void initListener() {
        mBackIv.setOnClickListener(view -> onBackPressed());
        mTutorialTv.setOnClickListener(view -> {
            Intent intent = new Intent(ScanCountdownActivity.this, WebActivity.class);
            String webUrl = HttpUrlConstance.WEB_URL_TEACH;
            Bundle bundle = new Bundle();
            bundle.putString("key", webUrl);
            bundle.putBoolean("show_close", false);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        mResetTv.setOnClickListener(view -> {
            // The "reset" extra is delivered to the already running service through another start.
            // A failing start is reported to the crash reporter instead of crashing the screen.
            Intent intent = new Intent(ScanCountdownActivity.this, CountDownService.class);
            intent.putExtra("reset", true);
            try {
                ContextCompat.startForegroundService(this, intent);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        });
        mScanNowTv.setOnClickListener(view -> {
            // Stops the countdown before switching screens, so the service is no longer running
            // once the scanner opens.
            stopService(new Intent(ScanCountdownActivity.this, CountDownService.class));
            startActivity(new Intent(this, ScanPagerActivity.class));
            finish();
        });
    }

    @Override
    public void processClick(View v) {

    }


    @Override
    public void onBackPressed() {
        // When the main screen is flagged as absent, it is started first, so leaving this screen
        // lands on the home screen rather than out of the app.
        if (!HomeApplication.mainActivityExist) {
            startActivity(new Intent(this, MainHomeActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Global flag that is true only while this screen is resumed. It is cleared again in
        // onPause.
        HomeApplication.isScanCountDownShow = true;
        // Paired with unregisterReceiver in onPause, so countdown broadcasts reach the screen only
        // while it is in the foreground. mReceiver and mIntentFilter come from initData and must
        // exist by this point.
        registerReceiver(mReceiver, mIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HomeApplication.isScanCountDownShow = false;
        unregisterReceiver(mReceiver);
    }

    @Override
    public void initData() {
        // 创建倒计时广播接收者及过滤器
        mReceiver = new CountDownReceiver();
        mIntentFilter = new IntentFilter();
        // These two action strings must match the ones CountDownReceiver checks.
        mIntentFilter.addAction("countdown_inner");
        mIntentFilter.addAction("countdown_end");
        Intent intent = new Intent(this, CountDownService.class);
        try {
            // Starting the service here begins the countdown that drives the broadcasts above.
            // Failures go to the crash reporter.
            ContextCompat.startForegroundService(this, intent);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        File file = new File(getCacheDir().getAbsolutePath() + "/scan.html");
        // A scan.html in the cache directory takes precedence over the bundled tutorial asset.
        if (file.exists()) {
            mWebView.loadUrl("file://" + file.getAbsolutePath());
        } else {
            mWebView.loadUrl("file:///android_asset/scan_tutorial.html");
        }
    }

    /**
     * Non-static inner class, so it can update mTimeTv and finish the enclosing activity directly.
     */
    public class CountDownReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("countdown_inner".equals(action)) {
                // Shows -1 when a broadcast carries no "countdown_time".
                mTimeTv.setText(String.valueOf(intent.getIntExtra("countdown_time", -1)));
            } else if ("countdown_end".equals(action)) {
                startActivity(new Intent(ScanCountdownActivity.this, ScanPagerActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity is torn down.
        mWebView.destroy();
    }
}
