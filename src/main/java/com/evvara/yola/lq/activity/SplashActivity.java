/*
 * Opens the app. On first launch, or when the saved ad flag is off, it goes straight on; otherwise
 * it fetches a splash ad and moves on once the ad is dismissed or fails to load. With a user token
 * it opens the main screen and fetches user details in the background into shared globals and
 * crash-report data; without one it opens login. canJump, set by onResume, onPause and next, holds
 * the jump back until the activity is in the foreground.
 */
package com.evvara.yola.lq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvara.yola.R;
import com.evvara.yola.activity.LoginActivity;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.UserModle;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.SharedPrefsUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.Request;

import org.json.JSONObject;

public class SplashActivity extends Activity
        implements SplashADListener, CancelAdapt {

    /**
     * Kept so that onADClicked can read its ext data.
     */
    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    /**
     * Format for the skip label; %d receives whole seconds from onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * Set true in onResume and false in onPause; next jumps only when it is already true, and
     * otherwise just sets it.
     */
    public boolean canJump = false;
    private ImageView splashHolder;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // 针对5.0以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        // 针对9.0以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and up the layout also extends into display cutouts along the short edges.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.activity_old_splash);
        container = (ViewGroup) this.findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);
        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        feature();

    }

    /**
     * 处理跳转逻辑
     */
    private void feature() {
        // The first-entry flag defaults to true when unset, so a fresh install skips the ad; the
        // ad flag defaults to false, so the ad shows only when it was saved as on.
        if (SharedPrefsUtil.getCommonValue(this, SharedPrefsUtil.KEY_FIRST_ENTRY, true)) {
            entry();
            return;
        }
        if(SharedPrefsUtil.getCommonValue(this, SharedPrefsUtil.KEY_AD_IS_SHOW, false)){
            fetchSplashAD(this, container, skipView, getPosId(), this, 0);
        }else {
            entry();
        }
    }


    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, SplashADListener adListener, int fetchDelay) {
        // The ad is bound to the skip view and to this listener; its outcome arrives through
        // onADDismissed or onNoAD, and both call next.
        splashAD = new SplashAD(activity, skipContainer, appId, adListener, 3000);
        splashAD.fetchAndShowIn(adContainer);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
        // The skip view is revealed only once an ad is actually showing.
        skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        if (skipView != null) {
            // Rounds the remaining time to the nearest second: 2600 ms shows 3 and 2400 ms shows
            // 2.
            skipView.setText(String.format(Locale.getDefault(), SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告加载成功的回调
     *
     * @param expireTimestamp : 广告过期时间
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp:" + expireTimestamp);
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format(Locale.getDefault(), "LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        next();
    }

    /**
     * 用 canJump 控制当前开屏页面是否可以跳转
     */
    private void next() {
        // If the ad ends while the activity is paused, for instance after the user opened the ad,
        // canJump is false, so this call only sets it and onResume makes the jump on return.
        if (canJump) {
            entry();
        } else {
            canJump = true;
        }
    }


    private void entry() {
        // A non-empty token counts as logged in: user details load on a worker thread while the
        // main screen opens at once, without waiting for that fetch.
        if (!TextUtils.isEmpty(Globe.usertoken)){
            new Thread(){
                @Override
                public void run() {
                    getUserInfo();
                }
            }.start();
            Intent i = new Intent(SplashActivity.this, MainHomeActivity.class);
            startActivity(i);
        }else {
            Intent i = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(i);
        }
        // finish runs on both paths, so the splash does not stay in the back stack.
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A jump that was set up while paused is carried out here; either way canJump ends true,
        // so a later next jumps at once.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 开屏页一定要禁止用户对返回按钮的使用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back keeps the user on the splash until entry runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开屏广告位 ID
     */
    private String getPosId() {
        return "YOUR_SPLASH_POS_ID";
    }

    /**
     * Posts the token with a timestamp in seconds and a sign computed last over both.
     */
    private void getUserInfo() {


        long timestamp = (System.currentTimeMillis() / 1000);
        Map<String, String> resultParams = new HashMap<>();
        resultParams.put("timestamp", String.valueOf(timestamp));
        resultParams.put("token", Globe.usertoken);
        resultParams.put("sign", HttpUrlConstance.getSignToken(resultParams));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_USER_DETAIL), resultParams, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject mJsonObject = new JSONObject(result);
                // getJSONObject, getString and getInt throw on a missing field, so a partial reply
                // stops before Globe.userModle is replaced.
                JSONObject object = mJsonObject.getJSONObject("data");
                UserModle userLoginBean = new UserModle();
                userLoginBean.setNickname(object.getString("user_nickname"));
                userLoginBean.setAvatar(object.getString("user_avatar"));
                userLoginBean.setUser_token(object.getString("user_token"));
                userLoginBean.setUser_id(object.getInt("user_id"));
                userLoginBean.setMobile(object.getString("user_mobile"));
                Globe.userModle = userLoginBean;
                // The customer-service uid is yola_ plus the user id, so id 42 gives yola_42.
                Globe.kefu_uid = "yola_" + object.getInt("user_id");
                CrashReport.setUserId(String.valueOf(userLoginBean.getUser_id()));
                CrashReport.putUserData(getApplicationContext(), "user_nickname", userLoginBean.getNickname());
                CrashReport.putUserData(getApplicationContext(), "user_mobile", userLoginBean.getMobile());
                // The stored uid is written only when none exists yet, so the first value saved is
                // kept across later logins.
                if (SharedPrefsUtil.getValue(SplashActivity.this, SharedPrefsUtil.PARAM_USER_UID,null)==null){
                    SharedPrefsUtil.putValue(getApplicationContext(), SharedPrefsUtil.PARAM_USER_UID, Globe.kefu_uid);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String msg, String code) {

            }
        });
    }

}
