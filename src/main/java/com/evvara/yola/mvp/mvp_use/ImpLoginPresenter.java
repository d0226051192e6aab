/*
 * Logs a user in, either by password or by SMS code, with a signed form POST, then reports the
 * result to the attached view. On success the response's user fields fill the static state in
 * Globe, the token and support id are saved to shared preferences, and the id, nickname and mobile
 * are attached to crash reports. attachView must run before login, because every callback calls
 * the stored view directly.
 */
package com.evvara.yola.mvp.mvp_use;

import android.content.Context;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.google.gson.Gson;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.MVPLoginBean;
import com.evvara.yola.model.MVPLoginResultBean;
import com.evvara.yola.model.UserModle;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.mvp.mvpbase.ImpBasePresenter;
import com.evvara.yola.tools.SharedPrefsUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ImpLoginPresenter extends ImpBasePresenter<MVPLoginView> implements MVPLoginPresenter {
    /**
     * View that the network callbacks report to; only attachView sets it.
     */
    private MVPLoginView mvpLoginView;
    private Context mContext;

    @Override
    public void attachView(Context context, MVPLoginView view) {
        // Stores the view in this class's own field without calling the base method, so
        // ImpBasePresenter's view field stays null.
        mvpLoginView = view;
        mContext = context;
    }

    /**
     * Does nothing, so mvpLoginView and mContext keep their values and a pending request can still
     * report to the view.
     */
    @Override
    public void detachView() {

    }

    @Override
    public void login(MVPLoginBean bean) {
        String userName = bean.getUserName();
        String passWord = bean.getPassWord();
        // Seconds since the epoch, for example 1700000000123 ms becomes 1700000000, sent as the
        // timestamp field.
        long timeStamp = System.currentTimeMillis() / 1000;
        Map<String, String> listMap = new HashMap<>();
        // Default endpoint for code login; the password branch replaces it.
        String endUrl = HttpUrlConstance.APP_INTERFACE_LOGIN;
        // When isType() is true, userName and passWord are sent as username and password to the
        // password endpoint; otherwise they are sent as mobile and code.
        if (bean.isType()) {
            //密码登录
            listMap.put("username", userName);
            listMap.put("password", passWord);
            endUrl = HttpUrlConstance.APP_INTERFACE_LOGINBYPASS;

        } else {
            //验证码登录
            listMap.put("mobile", userName);
            listMap.put("code", passWord);
        }
        listMap.put("timestamp", timeStamp + "");
        listMap.put("from", "android");
        listMap.put("nation_id", bean.getNationId());
        listMap.put("nation_name", bean.getNationName());
        // The sign is computed over the fields added so far, so any field put into listMap after
        // this line is not covered by it.
        listMap.put("sign", HttpUrlConstance.getSignToken(listMap));




        // Posts the form to the full URL built from endUrl; exactly one of the three callbacks
        // below handles the outcome.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(endUrl), listMap,
                new OkHttpRequestUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // A body that is not JSON makes this throw, and requestSuccess passes the
                        // exception on, so the view receives no call.
                        JSONObject jsonObject = new JSONObject(result);
                        Gson mGson = new Gson();
                        MVPLoginResultBean mvpLoginResultBean = mGson.
                                fromJson(jsonObject.toString(), MVPLoginResultBean.class);
                        int status = jsonObject.getInt("status");
                        mvpLoginResultBean.getMsg();
                        // A status of 0 is success; any other value reports the server's "message"
                        // field with code "netFaiure".
                        if (status == 0) {
                            // getString and getInt throw if a key is missing. A missing user field
                            // aborts before Globe changes, but a missing is_newuser leaves
                            // userModle and usertoken already set.
                            JSONObject jsobj = jsonObject.getJSONObject("data");
                            UserModle um = new UserModle();
                            um.setNickname(jsobj.getString("user_nickname"));
                            um.setAvatar(jsobj.getString("user_avatar"));
                            um.setUser_token(jsobj.getString("user_token"));
                            um.setUser_id(jsobj.getInt("user_id"));
                            um.setMobile(jsobj.getString("user_mobile"));

                            Globe.userModle = um;
                            Globe.usertoken = jsobj.getString("user_token");
                            Globe.IS_NEW_USER = jsobj.getInt("is_newuser");
                            // Support id is "yola_" plus the numeric user id, so id 42 gives
                            // "yola_42".
                            Globe.kefu_uid = "yola_" + jsobj.getInt("user_id");
                            // Saves the token and support id through the JMRTC application
                            // context, not mContext.
                            SharedPrefsUtil.putValue(JMRTCInternalUse.getApplicationContext(), SharedPrefsUtil.PARAM_USER_TOKEN, Globe.usertoken);
                            SharedPrefsUtil.putValue(JMRTCInternalUse.getApplicationContext(), SharedPrefsUtil.PARAM_USER_UID, Globe.kefu_uid);


                            CrashReport.setUserId(String.valueOf(um.getUser_id()));
                            CrashReport.putUserData(JMRTCInternalUse.getApplicationContext(), "user_nickname", um.getNickname());
                            CrashReport.putUserData(JMRTCInternalUse.getApplicationContext(), "user_mobile", um.getMobile());

                            // The success code is "netOK" and the extra object is an empty string.
                            mvpLoginView.loginSuccess("netOK", "登录成功", "");
                        } else {
                            mvpLoginView.loginFailed("netFaiure", jsonObject.getString("message"));
                        }

                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Transport failure; the request and exception are not passed to the view.
                        mvpLoginView.loginFailed("serverError", "serverError");
                    }

                    @Override
                    public void requestNoNet(String title, String content) {
                        // The title and content are ignored, and both arguments get the same fixed
                        // no-network message.
                        mvpLoginView.loginFailed("请检查网络链接~", "请检查网络链接~");
                    }
                });

    }
}
