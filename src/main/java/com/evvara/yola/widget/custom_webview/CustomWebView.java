/*
 * A container that stacks web views like pages. addWeb creates and configures a WebView and starts
 * loading it, but the view is only attached to the inner layout when progress is first reported
 * through setProgress. The newest child is the current page; canGoBack and goBack pop it, and
 * destroy tears down every stacked web view. The clients must be set before addWeb, because they
 * are copied onto each new view at that point. A long press on an image offers to save the image
 * to the gallery, and a separate container is exposed for full-screen video.
 */
package com.evvara.yola.widget.custom_webview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvara.lib_common.view.BottomItemSelectView;
import com.evvara.yola.R;
import com.evvara.yola.tools.ImageUtils;
import com.evvara.yola.tools.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jingbin.progress.WebProgress;

public class CustomWebView extends FrameLayout {

    private FrameLayout mLayout;

    private FrameLayout mFullScreenLayout;//全屏视频容器

    private Context mContext;

    private WebView mTempWebView;

    private WebProgress mProgressBar;

    private WebViewClient mViewClient;

    private WebChromeClient mChromeClient;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs before mContext is assigned, so it works only from its parameter.
        init(context);
        mContext = context;
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this container itself, so the lookups through
        // view and the plain findViewById below search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_web_view, this, true);
        mLayout = view.findViewById(R.id.layout);
        mFullScreenLayout = view.findViewById(R.id.frame_full_screen);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.setColor("#FF50E3C2", "#FF8AEEFA");
    }

    private void initWebView(WebView mWebView) {
        initWebViewSettings(mWebView);
        setLongClick(mWebView);
    }

    public void addWeb(String url) {

        //1，初始化进度条，显示 0，
        mProgressBar.setWebProgress(0);
        mProgressBar.show();
        //2，创建WebView , 并且加载 网址，在 setProgress 中添加到 Layout
        mTempWebView = new WebView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTempWebView.setLayoutParams(layoutParams);
        // The clients are read now, so setting new ones later does not affect views that already
        // exist.
        mTempWebView.setWebChromeClient(mChromeClient);
        mTempWebView.setWebViewClient(mViewClient);
        initWebView(mTempWebView);
        mTempWebView.loadUrl(url);
    }

    //更新进度条 进度设置为 0 到 100
    public void setProgress(WebView view, int progress) {

        // Progress from older views is ignored once a newer view exists. For example, with page A
        // shown and B just added, reports from A are dropped, and B's first report both sets the
        // bar and attaches B. If no view has been added yet, any caller updates the bar.
        if (mTempWebView == null || mTempWebView == view){
            mProgressBar.setWebProgress(progress);
            // The parent check makes the attach happen only once, on the first progress report.
            if (mTempWebView != null && mTempWebView.getParent() == null) {
                mLayout.addView(mTempWebView);
            }
        }

    }

    public boolean canGoBack() {
        // One child is the bottom page and is never popped; back is possible only when more pages
        // sit above it.
        if (mLayout.getChildCount() > 1) {
            return true;
        }
        return false;
    }

    public void goBack() {
        //删除栈顶的view
        int position = mLayout.getChildCount();
        if (position > 1) {
            View top = mLayout.getChildAt(position - 1);
            // The top view is detached first and then destroyed if it is a WebView.
            mLayout.removeViewAt(position - 1);
            if (top instanceof WebView) {
                ((WebView) top).destroy();
            }
        }
    }

    private void initWebViewSettings(WebView webView) {
        // Every time a view is configured, this container's background is also set to white.
        this.setBackgroundColor(getResources().getColor(android.R.color.white));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        // Together with letting JavaScript open windows, this lets pages ask the chrome client for
        // new windows.
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache size effectively uncapped.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
    }

    public void setWebViewClient(WebViewClient client) {
        mViewClient = client;
    }

    //销毁所有已添加的WebView
    public void destroy() {
        // The count is read once, and the loop only destroys views without removing them, so the
        // indices stay valid and the views stay attached.
        int count = mLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mLayout.getChildAt(i);
            if (view instanceof WebView) {
                ((WebView) view).destroy();
            }
        }
    }

    private void setLongClick(WebView mWebView) {
        // The listener is set on the view returned by getView(), not on the WebView wrapper
        // itself.
        mWebView.getView().setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = mWebView.getHitTestResult();
                // 长按的是图片
                if (result.getType() == 5 ||
                        result.getType() == 6 ||
                        result.getType() == 8) {
                    // For an image hit, the extra string is the image address, which Glide loads
                    // as a bitmap.
                    String picUrl = result.getExtra();
                    new BottomItemSelectView(getContext())
                            .setShowTitle(false)
                            .setItems("保存图片到本地")
                            .setItemClickListener(new BottomItemSelectView.ItemClickListener() {
                                @Override
                                public void onItemClick(int position, String item) {
                                    if (position == 0) {
                                        Glide.with(getContext())
                                                .asBitmap()
                                                .load(picUrl)
                                                .into(new SimpleTarget<Bitmap>() {
                                                    // Saving happens only when the bitmap arrives, so a
                                                    // failed load saves nothing.
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        ImageUtils.saveImageToGallery(getContext(), resource);
                                                    }
                                                });
                                    } else if (position == 1) {
                                        try {
                                            Intent intent = new Intent();
                                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                            intent.setComponent(cmp);
                                            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.setAction("android.intent.action.VIEW");
                                            getContext().startActivity(intent);
                                        } catch (Exception e) {
                                            ToastUtils.showShortToast(getContext(), "微信唤醒失败");
                                        }
                                    }
                                }
                            })
                            .show();
                }
                // Returning true consumes every long press, image or not, so no default long-press
                // handling runs.
                return true;
            }
        });
    }

    public WebView getWebView() {
        // Returns the top page. With no children, getChildAt(-1) returns null; the cast assumes
        // the top child is a WebView.
        return (WebView) mLayout.getChildAt(mLayout.getChildCount() - 1);
    }

    public FrameLayout getFullScreenLayout() {
        // The container that CustomWebChromeClient fills with the full-screen video view.
        return mFullScreenLayout;
    }
}
