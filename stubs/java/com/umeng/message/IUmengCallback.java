// Stand-in for Umeng Push com.umeng.message (not served by any registry): only the members this app calls.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errorCode, String errorDesc);
}
