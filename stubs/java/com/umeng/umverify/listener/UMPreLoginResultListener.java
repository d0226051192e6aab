// Stand-in for Umeng one-tap sign-in com.umeng.umverify (not served by any registry): only the members this app calls.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
