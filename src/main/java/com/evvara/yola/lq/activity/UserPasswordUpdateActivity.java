/*
 * Screen for changing or resetting a password with an SMS captcha. The forget flag passed to
 * toActivity picks the mode. In forget mode the user types the phone number; otherwise the
 * logged-in user's number from Globe.userModle is shown masked and sent as the mobile field, and
 * it is fetched first when no user is cached. The captcha request and the update request are both
 * signed form posts. A successful captcha request locks its button behind a 60-second countdown,
 * and a successful update closes the screen.
 */
package com.evvara.yola.lq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.activity.SelectCountryActivity;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CountryBean;
import com.evvara.yola.model.UserModle;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class UserPasswordUpdateActivity extends BaseActivity implements TextWatcher {

    /**
     * Starts the screen. forget=true gives the reset mode, where the number is typed; false gives
     * the change mode for the logged-in user. initData reads the flag back under the same "forget"
     * key.
     */
    public static void toActivity(Context context, boolean forget) {
        Intent intent = new Intent(context, UserPasswordUpdateActivity.class);
        intent.putExtra("forget", forget);
        context.startActivity(intent);
    }

    private ImageView mBackBtn;
    private TextView mTitleTv;
    private EditText mPhoneEt;
    private EditText mCaptchaEt;
    private EditText mPasswordEt;
    private EditText mPasswordConfirmEt;
    private TextView mGetCaptchaTv;
    private TextView mSaveTv;
    private LinearLayout mNationCodeLayout;
    private TextView mCodeTv;
    private LoadingDialog mLoadingDialog;
    private CountDownTimer mTimer;
    /**
     * Mode flag from the launching intent; it decides where the mobile field of both requests
     * comes from.
     */
    private boolean mForget;
    /**
     * Country calling code sent with the captcha request. It starts as 86 and is replaced by the
     * country picked in SelectCountryActivity.
     */
    private String nationCode = "86";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_passwrod_update;
    }

    @Override
    public void initViews() {
        mBackBtn = findViewById(R.id.back_btn);
        mTitleTv = findViewById(R.id.title_tv);
        mPhoneEt = findViewById(R.id.phone_et);
        mCaptchaEt = findViewById(R.id.captcha_et);
        mPasswordEt = findViewById(R.id.password_et);
        mPasswordConfirmEt = findViewById(R.id.password_confirm_et);
        mGetCaptchaTv = findViewById(R.id.get_captcha_tv);
        mSaveTv = findViewById(R.id.save_tv);
        mNationCodeLayout = findViewById(R.id.nation_code_layout);
        mCodeTv = findViewById(R.id.code_tv);
        // One dialog is shared by both requests. Each request shows it, and each of its callback
        // paths dismisses it.
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(v -> finish());
        // The activity itself watches all four fields, so afterTextChanged recomputes the save
        // button state after an edit in any of them.
        mPhoneEt.addTextChangedListener(this);
        mCaptchaEt.addTextChangedListener(this);
        mPasswordEt.addTextChangedListener(this);
        mPasswordConfirmEt.addTextChangedListener(this);
        // Request code 1 is the one matched in onActivityResult.
        mNationCodeLayout.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectCountryActivity.class), 1));
        mGetCaptchaTv.setOnClickListener(v -> getCode());
        mSaveTv.setOnClickListener(v -> updatePassword());
    }

    @Override
    public void initData() {
        // Relies on initViews having run, since it writes to the title and phone fields.
        mForget = getIntent().getBooleanExtra("forget", false);
        if (mForget) {
            // Forget mode: the title reads "forgot password" and the phone field is made editable.
            // In the other mode the field shows a masked number instead.
            mTitleTv.setText("忘记密码");
            mPhoneEt.setEnabled(true);
        } else {
            if (Globe.userModle != null) {
                String telephone = Globe.userModle.getMobile();
                // Masking keeps the first three and last four digits, e.g. 12345678901 becomes
                // 123****8901. The length check keeps substring in range, and the requests still
                // read the unmasked number from Globe.userModle.
                if (!TextUtils.isEmpty(telephone) && telephone.length() > 3) {
                    String format = telephone.substring(0, 3);
                    String asterisk = "****";
                    String telLast = telephone.substring(telephone.length() - 4);

                    mPhoneEt.setText(format + asterisk + telLast);
                }
            } else {
                // No cached user: the number is fetched and masked asynchronously in getUserInfo.
                getUserInfo();
            }
        }


        // 60-second countdown that ticks every second. It is started only after a successful
        // captcha request and cancelled in onDestroy.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, e.g. 42,300 ms left gives "42s".
                mGetCaptchaTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that getCode disabled and restores its "get captcha"
                // label.
                mGetCaptchaTv.setEnabled(true);
                mGetCaptchaTv.setText("获取验证码");
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a country picked from request 1 with result code 10 is applied; any other result
        // keeps the current code.
        if (requestCode == 1 && resultCode == 10) {
            CountryBean.CountryChildrenBean result = (CountryBean.CountryChildrenBean) data.getSerializableExtra("result");
            nationCode = result.nation_code;
            mCodeTv.setText("+" + nationCode);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Save is enabled only while phone and captcha are non-empty and both passwords have at
        // least 6 characters. Whether the two passwords are equal is checked on click in
        // updatePassword.
        boolean enable = mPhoneEt.length() > 0 && mCaptchaEt.length() > 0 && mPasswordEt.length() >= 6 && mPasswordConfirmEt.length() >= 6;
        mSaveTv.setEnabled(enable);
    }

    // 获取验证码
    private void getCode() {
        // Only the text field is checked. In change mode it holds the masked number, so this
        // passes whenever a number is shown.
        if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
            ToastUtils.showShortToast(this, "请输入手机号");
            return;
        }

        mLoadingDialog.show();

        // Timestamp in seconds, signed along with the other fields.
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        // Forget mode sends the typed number; otherwise the cached user's unmasked number is sent.
        // With neither, no mobile field is sent.
        if (mForget) {
            params.put("mobile", mPhoneEt.getText().toString().trim());
        } else if (Globe.userModle != null) {
            params.put("mobile", Globe.userModle.getMobile());
        }
        params.put("timestamp", String.valueOf(timestamp));
        params.put("nation_code", nationCode);
        // The sign is computed over the map as filled so far and then added, so every field has to
        // be put before this call.
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.BASE_URL + HttpUrlConstance.APP_INTERFACE_GETCODE, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Dismissed before parsing, so the dialog closes even when the body is not valid
                // JSON and parsing throws.
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                String message = jsonObject.getString("message");
                // The server message is shown whatever the status.
                ToastUtils.showShortToast(UserPasswordUpdateActivity.this, message);
                // Status 0 means the code was sent: the button is locked and the countdown starts,
                // and onFinish unlocks it again.
                if (status == 0) {
                    mGetCaptchaTv.setEnabled(false);
                    mTimer.start();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The failure and no-network paths only close the dialog; no message is shown and
                // the button stays usable.
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String code, String msg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void updatePassword() {
        String password = mPasswordEt.getText().toString();
        String passwordConfirm = mPasswordConfirmEt.getText().toString();
        // Checked again here, although the watcher already requires 6 characters in each field.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
            ToastUtils.showShortToast(this, "密码不能为空");
            return;
        }
        // A mismatch is reported with a toast ("both entries must match") and nothing is sent.
        if (!password.equals(passwordConfirm)) {
            ToastUtils.showShortToast(this, "两次密码输入必须一致");
            return;
        }

        mLoadingDialog.show();

        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        // The mobile field is chosen as in getCode; nation_code is not part of this request.
        if (mForget) {
            params.put("mobile", mPhoneEt.getText().toString().trim());
        } else if (Globe.userModle != null) {
            params.put("mobile", Globe.userModle.getMobile());
        }
        params.put("code", mCaptchaEt.getText().toString());
        params.put("timestamp", String.valueOf(timestamp));
        params.put("password", password);
        params.put("password_repeat", passwordConfirm);
        // Signed after all fields, including both passwords, are in the map.
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SITE_FORGETPASS), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("message");
                ToastUtils.showShortToast(UserPasswordUpdateActivity.this, message);
                int status = jsonObject.getInt("status");
                // A non-zero status keeps the screen open with the input intact; status 0 closes
                // it.
                if (status != 0) return;
                finish();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Closes the dialog only; the form keeps what was entered.
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String code, String msg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the logged-in profile with Globe.usertoken and caches it in Globe.userModle for
     * later requests. It then tags crash reports with the user and fills the masked phone field.
     * Runs without the loading dialog.
     */
    private void getUserInfo() {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timestamp));
        params.put("token", Globe.usertoken);
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_USER_DETAIL), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject0 = new JSONObject(result);
                JSONObject jsonObject1 = jsonObject0.getJSONObject("data");
                UserModle userModle = new UserModle();
                userModle.setNickname(jsonObject1.getString("user_nickname"));
                userModle.setAvatar(jsonObject1.getString("user_avatar"));
                userModle.setUser_token(jsonObject1.getString("user_token"));
                userModle.setUser_id(jsonObject1.getInt("user_id"));
                userModle.setMobile(jsonObject1.getString("user_mobile"));

                // Cached globally, so getCode and updatePassword can read the unmasked number once
                // this returns.
                Globe.userModle = userModle;

                // Bugly crash reports are tagged with the user id, nickname and mobile.
                CrashReport.setUserId(String.valueOf(userModle.getUser_id()));

                CrashReport.putUserData(getApplicationContext(), "user_nickname", userModle.getNickname());
                CrashReport.putUserData(getApplicationContext(), "user_mobile", userModle.getMobile());

                // Same masking as in initData.
                String telephone = Globe.userModle.getMobile();
                if (!TextUtils.isEmpty(telephone) && telephone.length() > 3) {
                    String format = telephone.substring(0, 3);
                    String asterisk = "****";
                    String telLast = telephone.substring(telephone.length() - 4);
                    mPhoneEt.setText(format + asterisk + telLast);
                }
            }

            // Failures are ignored: the phone field stays empty and Globe.userModle stays null.
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String code, String msg) {

            }
        });
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onTick and onFinish do not touch the views of a destroyed
        // screen. mTimer is null only if initData never ran.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
