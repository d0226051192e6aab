// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, app update checks; not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST
}
