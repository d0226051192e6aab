// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, app update checks; not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/** Keeps the request; with no update service behind it, no version request is sent. */
public class RequestVersionBuilder {

    public RequestVersionBuilder setRequestMethod(HttpRequestMethod method) {
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams params) {
        return this;
    }

    public RequestVersionBuilder setRequestUrl(String url) {
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder();
    }
}
