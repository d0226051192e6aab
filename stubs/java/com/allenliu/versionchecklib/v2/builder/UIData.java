// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, app update checks; not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    private final Bundle versionBundle = new Bundle();
    private String title;
    private String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String url) {
        versionBundle.putString("download_url", url);
        return this;
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
