package com.evvara.yola.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the old news page (activity_news). JavaScript is on: the page's script hands
 * tapped images to the jsCallJavaObj bridge.
 */
public class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
