// Stand-in for the GDT ads SDK (com.qq.e, splash ads; not served by any registry): only the members this app calls. It has no ads: every fetch reports "no ad".
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        listener.onNoAD(new AdError(5004, "没有广告"));
    }

    public Map<String, Object> getExt() {
        return null;
    }
}
