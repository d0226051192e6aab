/*
 * Resets a forgotten password through a phone verification code. The user enters a phone number,
 * can pick a dialing code in SelectCountryActivity, requests a code, and then submits the code
 * with a new password typed twice. getcode sends a signed form with mobile, timestamp and
 * nation_code. Its success starts a 90-second countdown that locks the code button. setPWD checks
 * the two passwords locally before posting a signed form, and the screen closes only when the
 * server answers status 0. nationCode is written by onActivityResult and read by getcode, and the
 * timer is cancelled in onDestroy.
 */
package com.evvara.yola.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CountryBean;
import com.evvara.yola.mvp.mvpbase.BaseActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    private TextView save, getcode, title;
    private EditText phone, code, password, password_repeat;
    /**
     * Dialing code used until a country is picked; it is sent only by getcode, not by setPWD.
     */
    private String nationCode = "86";
    private LinearLayout selectCountryLayout;
    private TextView nationCodeTv;
    private Toolbar topbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initViews() {
        topbar = (Toolbar) $(R.id.main_toolbar);
        title = (TextView) $(R.id.main_toolbar_title);
        phone = (EditText) $(R.id.forget_pwd_phone);
        getcode = (TextView) $(R.id.forget_pwd_getcode);
        code = (EditText) $(R.id.forget_pwd_code);
        password = (EditText) $(R.id.forget_pwd_password);
        password_repeat = (EditText) $(R.id.forget_pwd_password_repart);
        save = (TextView) $(R.id.forget_password_save);
        selectCountryLayout = (LinearLayout) $(R.id.select_country_layout);
        nationCodeTv = (TextView) $(R.id.code_tv);
    }

    @Override
    public void initListener() {
        setOnClick(getcode);
        setOnClick(save);
        setOnClick(selectCountryLayout);
    }

    @Override
    public void initData() {
        // The toolbar title is taken from the launching Intent's action string, so the caller
        // chooses the heading by setting an action.
        title.setText(getIntent().getAction());
    }

    /**
     * The passwords are validated before anything is sent. Emptiness is checked first, then
     * equality, so an empty field never reaches the equality message.
     */
    private void setPWD() {
        long now = System.currentTimeMillis();
        // Converts milliseconds to whole seconds by integer division, e.g. 1700000000123 ms gives
        // 1700000000.
        long timestamp = now / 1000;
        HashMap<String, String> map = new HashMap<>();
        String pass = password.getText().toString();
        String passs = password_repeat.getText().toString();
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(passs)) {
            ShowToast.ShowLongtoast(ForgetPasswordActivity.this, "密码不能为空");
            return;
        }
        if (!pass.equals(passs)) {
            ShowToast.ShowLongtoast(ForgetPasswordActivity.this, "两次密码输入必须一致");
            return;
        }
        map.put("mobile", phone.getText().toString().trim());
        map.put("code", code.getText().toString());
        map.put("timestamp", String.valueOf(timestamp));
        map.put("password", pass);
        map.put("password_repeat", passs);
        // getSignToken receives the map after every other field is in it, so any new request field
        // must be put before this line to be part of what it signs.
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SITE_FORGETPASS), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jo = new JSONObject(result);
                String note = jo.getString("message");
                ShowToast.ShowLongtoast(ForgetPasswordActivity.this, note);
                // The server message is shown whatever the status; only status 0 closes the
                // screen, and any other value leaves the form open for another try.
                if (jo.getInt("status") != 0) {
                    return;
                }
                finish();
            }

            // Network failures and the no-network case are ignored, so the user gets no feedback
            // beyond the button press.
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestNoNet(String message, String time) {

            }
        });
    }

    /**
     * Runs 90000 ms and ticks every 1000 ms. Each tick shows the whole seconds left, e.g. 45500 /
     * 1000 = 45 gives "45s", and keeps the button unclickable and grey. onFinish restores the
     * clickable style.
     */
    CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getcode.setText(millisUntilFinished / 1000 + "s");
            getcode.setClickable(false);
            getcode.setBackgroundResource(R.drawable.gray_getcode_halfround);
            getcode.setTextColor(getResources().getColor(R.color.grav_btn_text));
        }

        @Override
        public void onFinish() {
            getcode.setClickable(true);
            getcode.setBackgroundResource(R.drawable.login_btn_choose_background);
            getcode.setText("重新获取");
            getcode.setTextColor(getResources().getColor(R.color.white));
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching getcode after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd_getcode:
                // Only empty text is rejected here; getcode trims the number before sending it.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ShowToast.ShowLongtoast(ForgetPasswordActivity.this, "请输入手机号！");
                    return;
                }
                getcode();
                break;
            case R.id.select_country_layout:
                Intent intent = new Intent(ForgetPasswordActivity.this, SelectCountryActivity.class);
                // Request code 1 is the one onActivityResult matches.
                startActivityForResult(intent, 1);
                break;
            case R.id.forget_password_save:
                setPWD();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 for request 1 updates the dialing code; any other result, such as
        // backing out, keeps the previous nationCode. The result Intent is expected to carry a
        // CountryChildrenBean under "result".
        if (requestCode == 1 && resultCode == 10) {
            CountryBean.CountryChildrenBean bean = (CountryBean.CountryChildrenBean) data.getSerializableExtra("result");
            nationCode = bean.nation_code;
            nationCodeTv.setText("+" + nationCode);
        }
    }

    /**
     * 获取验证码
     */
    private void getcode() {
        long now = System.currentTimeMillis();
        long timestamp = now / 1000;
        String phoneStr = phone.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("nation_code", nationCode);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        // This URL is built by concatenating BASE_URL with the path, while setPWD goes through
        // getComptleUrl.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.BASE_URL + HttpUrlConstance.APP_INTERFACE_GETCODE, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jo = new JSONObject(result);
                int code = jo.getInt("status");
                String msg = jo.getString("message");
                // Status 0 starts or restarts the countdown. Any other status shows the server
                // message and leaves the button clickable.
                if (code == 0) {
                    timer.start();
                } else {
                    ShowToast.ShowLongtoast(ForgetPasswordActivity.this, msg);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String message, String time) {

            }
        });
    }
}
