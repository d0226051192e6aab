// Stand-in for Umeng one-tap sign-in com.umeng.umverify (not served by any registry): only the members this app calls.
package com.umeng.umverify.model;

import org.json.JSONObject;

/** A token result as the listeners receive it in JSON: {"code": ..., "token": ...}. */
public class UMTokenRet {

    private String code;
    private String token;

    public static UMTokenRet fromJson(String json) {
        UMTokenRet ret = new UMTokenRet();
        if (json == null) {
            return ret;
        }
        try {
            JSONObject object = new JSONObject(json);
            ret.code = object.optString("code", null);
            ret.token = object.optString("token", null);
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
