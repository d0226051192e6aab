/*
 * Handles full-screen video for a web view. When the page asks for a custom view, that view is put
 * into the host's full-screen container, the web view is hidden and the window goes full screen.
 * Hiding reverses each step and reports back through the saved callback. setCustomWebView and
 * setContext must be called first, or init must call them. The context must be an Activity,
 * because the window flags and orientation are set through it. Subclasses react to bar visibility
 * in setBarVisible.
 */
package com.evvara.yola.widget.custom_webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public abstract class CustomWebChromeClient extends WebChromeClient {

    private View customView;
    private FrameLayout fullScreenLayout;//全屏视频容器
    private IX5WebChromeClient.CustomViewCallback customCallback;
    private Context context;
    private WebView webView;

    /**
     * The web view is captured at this moment, so it is whichever page is on top of
     * CustomWebView's stack right now.
     */
    public void setCustomWebView(CustomWebView customWebView) {
        this.webView = customWebView.getWebView();
        this.fullScreenLayout = customWebView.getFullScreenLayout();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Gives the subclass a chance to supply the views through init before showCustomView uses
        // them.
        if (webView == null || fullScreenLayout == null) {
            init();
        }
        showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        hideCustomView();
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        Logger.d("showCustomView");
        // if a view already exists than immediately return a callback and discard it.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        setStatusBarVisibility(false);
        fullScreenLayout.addView(view); // add the video view to the fullScreenLayout
        this.customView = view;
        // The callback is kept so hideCustomView can tell the player the custom view is gone.
        this.customCallback = callback;
        webView.setVisibility(View.GONE);//hide the WebView whilst playing fullScreen Video
        fullScreenLayout.setVisibility(View.VISIBLE); // make the fullScreenLayout visible.
        fullScreenLayout.bringToFront(); // make the fullScreenLayout that it overlaps the WebView that was visible prior.
        ((Activity) context).setRequestedOrientation(-1);//不指定屏幕方向
    }

    public void hideCustomView() {
        Logger.d("hideCustomView");
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        customView.setVisibility(View.GONE);
        // This removes every child of the full-screen container, not only the video view.
        fullScreenLayout.removeAllViews();
        // Cleared before the callback, so webIsFullScreen reports false and a repeated hide
        // returns early.
        customView = null;
        fullScreenLayout.setVisibility(View.GONE);
        try {
            // A failing callback is only printed, so the web view is still made visible again
            // below.
            customCallback.onCustomViewHidden();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setVisibility(View.VISIBLE);
        ((Activity) context).setRequestedOrientation(-1);  //不指定屏幕方向
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is used as the mask, so only that bit changes: a value of 0 clears it
        // and shows the status bar again.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((Activity) context).getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setBarVisible(visible);
    }

    /**
     * True from a successful showCustomView until the next hideCustomView.
     */
    public boolean webIsFullScreen() {
        return customView != null;
    }

    protected abstract void init();

    protected abstract void setBarVisible(boolean visible);

}
