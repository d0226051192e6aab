// Stand-in for Umeng one-tap sign-in com.umeng.umverify (not served by any registry): only the members this app calls.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/**
 * One-tap sign-in through the mobile carrier. The carrier gateway is stood in for by the device:
 * when it reports its own line number, the token request succeeds with a token that carries that
 * number (the server stand-in resolves it at v1/site/loginbytoken); without a number, or without
 * leave to read it, the request reports failure and the app falls back to its own login form.
 */
public class UMVerifyHelper {

    private static final String UNAVAILABLE_CODE = "600011";
    private static final String UNAVAILABLE_MSG = "one-tap sign-in not available";

    private static final String SUCCESS_CODE = "600000";

    private final UMTokenResultListener tokenResultListener;
    private String authSDKInfo;
    private UMAuthRegisterXmlConfig registerXmlConfig;
    private UMAuthUIConfig authUIConfig;

    private UMVerifyHelper(UMTokenResultListener tokenResultListener) {
        this.tokenResultListener = tokenResultListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String authSDKInfo) {
        this.authSDKInfo = authSDKInfo;
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        listener.onTokenFailed("", failure());
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        this.registerXmlConfig = config;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void getLoginToken(Context context, int timeout) {
        String number = null;
        try {
            number = ((android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            // no leave to read the line number: as if the carrier could not tell it
        }
        if (number == null || number.isEmpty()) {
            tokenResultListener.onTokenFailed(failure());
        } else {
            tokenResultListener.onTokenSuccess("{\"code\":\"" + SUCCESS_CODE + "\",\"token\":\"umv-" + number + "\"}");
        }
    }

    public void hideLoginLoading() {
    }

    /** No sign-in page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }

    private static String failure() {
        return "{\"code\":\"" + UNAVAILABLE_CODE + "\",\"msg\":\"" + UNAVAILABLE_MSG + "\"}";
    }
}
