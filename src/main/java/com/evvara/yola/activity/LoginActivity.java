/*
 * Runs the phone-number login screen: it reads the number and code fields, asks the server for a
 * verification code, and hands the login to ImpLoginPresenter. Text watchers keep the login button
 * enabled only while both fields hold text. The code button posts a signed form request; a success
 * locks the button behind a 90-second countdown. login() packs the input and the chosen country
 * into an MVPLoginBean for the presenter, which reports back through loginSuccess or loginFailed.
 * On success the token and mobile are saved and a LoginSuccessEvent is posted, then the screen
 * routes to password setup or the home screen.
 */
package com.evvara.yola.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.event.LoginSuccessEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.activity.MainHomeActivity;
import com.evvara.yola.model.CountryBean;
import com.evvara.yola.model.MVPLoginBean;
import com.evvara.yola.mvp.mvp_use.ImpLoginPresenter;
import com.evvara.yola.mvp.mvp_use.MVPLoginView;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.KeyboardUtils;
import com.evvara.yola.tools.SharedPrefsUtil;
import com.alvorio.lib_base.view.LoadingDialog;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements MVPLoginView {
    /**
     * Set to true in initViews and back to false in onDestroy, so it tells other code whether a
     * LoginActivity instance is currently alive.
     */
    public static boolean isExist;
    private final String LENGTH_EMPTY = "请检查帐号/密码输入";
    private EditText username, password;
    private Button login, code;
    private TextView rule,privacyPolicyTv,nationCodeTv;
    private LoadingDialog mLoadingDialog;
    private LinearLayout select_country_layout, switch_login_type, login_account_layout, login_code_layout;
    private ImageView check_rule, clearIv;
    /**
     * The country code, id and name start with these defaults and change only when
     * onActivityResult gets a country back from SelectCountryActivity.
     */
    private String nationCode = "86";
    private String nationId = "1";
    private String nationName = "中国";

    /**
     * The agreement checkbox starts checked; processClick toggles it, and login is refused while
     * it is false.
     */
    private boolean check_state = true;
    private boolean switch_type = false;
    private ImpLoginPresenter impLoginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        // On API 26 and up, this excludes the whole window and its children from autofill before
        // the layout id goes back to the base class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        return R.layout.activity_login2;
    }

    @Override
    public void initViews() {
        // Marks the screen as alive; onDestroy clears the flag again.
        isExist = true;
        mLoadingDialog = new LoadingDialog(this);
        impLoginPresenter = new ImpLoginPresenter();
        impLoginPresenter.attachView(this, this);
        username = $(R.id.login_account);
        password = $(R.id.login_password);
        login_account_layout = $(R.id.login_account_layout);
        login_code_layout = $(R.id.login_code_layout);
        code = $(R.id.login_code_button);
        nationCodeTv = $(R.id.code_tv);
        switch_login_type = $(R.id.login_switch_login_type);
        select_country_layout = $(R.id.select_country_layout);
        login = $(R.id.login_sign_in_button);
        rule = $(R.id.login_user_rule);
        privacyPolicyTv = $(R.id.privacy_policy_tv);
        check_rule = $(R.id.login_user_check);
        clearIv = $(R.id.clear_iv);
        // Loads the saved token into the shared Globe field so initData can skip login for a
        // returning user.
        Globe.usertoken = SharedPrefsUtil.getValue(this, SharedPrefsUtil.PARAM_USER_TOKEN, "");
        // The button starts disabled because both fields are empty; the text watchers enable it
        // later.
        login.setClickable(false);

        // Focus listeners highlight the focused field's container and text, and restore the
        // default look when focus leaves.
        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    login_account_layout.setBackgroundResource(R.drawable.choose_login_background);
                    username.setTextColor(getResources().getColor(R.color.colorPink));
                } else {
                    login_account_layout.setBackgroundResource(R.drawable.login_background);
                    username.setTextColor(getResources().getColor(R.color.grav_btn_text));

                }
            }
        });
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    login_code_layout.setBackgroundResource(R.drawable.choose_login_background);
                    password.setTextColor(getResources().getColor(R.color.colorPink));
                } else {
                    login_code_layout.setBackgroundResource(R.drawable.login_background);
                    password.setTextColor(getResources().getColor(R.color.grav_btn_text));

                }
            }
        });
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // The clear icon shows only while the number field has text. With an empty number
                // the login button stays disabled; otherwise it is enabled only when the password
                // field is non-empty too.
                if (TextUtils.isEmpty(username.getText().toString())) {
                    clearIv.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(username.getText().toString()) && !TextUtils.isEmpty(password.getText().toString())) {
                        login.setBackgroundResource(R.drawable.login_btn_choose_background);
                        login.setClickable(true);
                    } else {
                        login.setBackgroundResource(R.drawable.login_btn_background);
                        login.setClickable(false);
                    }
                } else {
                    clearIv.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(password.getText().toString())) {
                        login.setBackgroundResource(R.drawable.login_btn_background);
                        login.setClickable(false);
                    } else {
                        login.setBackgroundResource(R.drawable.login_btn_choose_background);
                        login.setClickable(true);
                    }
                }
            }

        });
        // Enables login when the password and the number are both non-empty and disables it
        // otherwise.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                if (TextUtils.isEmpty(password.getText().toString()) || TextUtils.isEmpty(username.getText().toString())) {
                    login.setBackgroundResource(R.drawable.login_btn_background);
                    login.setClickable(false);

                } else {
                    login.setBackgroundResource(R.drawable.login_btn_choose_background);
                    login.setClickable(true);
                }
            }

        });
    }

    @Override
    public void initListener() {
        setOnClick(login);
        setOnClick(code);
        setOnClick(rule);
        setOnClick(check_rule);
        setOnClick(switch_login_type);
        setOnClick(select_country_layout);
        setOnClick(privacyPolicyTv);
        setOnClick(clearIv);
        // Asks for phone-state permission with request code 291 as soon as the listeners are set
        // up.
        ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 291);
    }

    @Override
    public void initData() {
        // Pre-fills the number field with the last mobile that logged in successfully, which
        // loginSuccess stores.
        String saveName = SharedPrefsUtil.getFirstValue(this, SharedPrefsUtil.PARAM_USER_MOBILE, "");
        if (!"".equals(saveName)) {
            username.setText(saveName);
        }
        // A stored token that is neither empty nor the literal string "null" counts as an existing
        // session, so the screen jumps straight to MainHomeActivity and finishes.
        if (!"".equals(Globe.usertoken) && !"null".equals(Globe.usertoken)) {
            Intent intent = new Intent(this, MainHomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.login_sign_in_button:
                // Stops the login if the user has unticked the agreement checkbox.
                if (!check_state) {
                    ShowToast.ShowLongtoast(LoginActivity.this, "您必须同意用户协议才能继续使用");
                    return;
                }
                login();
                break;
            case R.id.login_code_button:
                if (TextUtils.isEmpty(username.getText().toString())) {
                    ShowToast.ShowShorttoast(LoginActivity.this, "请输入手机号！");
                    return;
                }
                getcode();
                break;
            case R.id.login_user_rule:
                jumpActivity(HttpUrlConstance.WEB_USER_RULE, "用户服务协议");
                break;
            case R.id.privacy_policy_tv:
                jumpActivity(HttpUrlConstance.WEB_PRIVACY, "隐私政策条款");
                break;
            case R.id.login_user_check:
                // Flips the agreement state and swaps the checkbox image to match, so the image
                // always reflects check_state.
                check_state = !check_state;
                if (check_state) {
                    check_rule.setImageDrawable(getResources().getDrawable(R.drawable.check_rule_selected));
                } else {
                    check_rule.setImageDrawable(getResources().getDrawable(R.drawable.check_rule_unselect));
                }
                break;
            case R.id.login_switch_login_type:
                // Switches to the other login screen and finishes this one, so the two screens do
                // not pile up on the back stack.
                startActivity(new Intent(LoginActivity.this, Login4WordActivity.class));
                finish();
                break;
            case R.id.select_country_layout:
                // Request code 1 is the one onActivityResult checks when the country comes back.
                startActivityForResult(new Intent(this, SelectCountryActivity.class), 1);
                break;
            case R.id.clear_iv:
                // Clearing the number also disables login right away, since login needs both
                // fields filled.
                username.setText("");
                login.setBackgroundResource(R.drawable.login_btn_background);
                login.setClickable(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request 1 with result code 10. The CountryChildrenBean in the "result"
        // extra replaces the nation id, code and name, and the prefix label shows the code, e.g.
        // "+86".
        if (requestCode == 1 && resultCode == 10) { // 选择国家
            CountryBean.CountryChildrenBean countryChildrenBean = (CountryBean.CountryChildrenBean) data.getSerializableExtra("result");
            nationId = countryChildrenBean.nation_id;
            nationCode = countryChildrenBean.nation_code;
            nationName = countryChildrenBean.nation_name;
            nationCodeTv.setText("+"+nationCode);
        }
    }

    private void login() {
        String input_username = username.getText().toString().trim();
        String input_password = password.getText().toString().trim();
        // Stops without a message when the trimmed number is empty. A number shorter than 6
        // characters (e.g. "12345") gets a format toast further down and no request.
        if (TextUtils.isEmpty(input_username)) {
            return;
        }
        if (TextUtils.isEmpty(input_username) && TextUtils.isEmpty(input_password)) {
            ShowToast.ShowLongtoast(this, LENGTH_EMPTY);
            return;
        }
        if (input_username.length() < 6) {
            ShowToast.ShowLongtoast(this, "手机号码格式不正确");
            return;
        }
        // The loading dialog stays up until loginSuccess or loginFailed dismisses it.
        mLoadingDialog.show();
        KeyboardUtils.hideSoftInput(this);
        // Bundles the trimmed inputs with the selected nation id and name and the switch_type
        // flag; the presenter does the network call.
        MVPLoginBean mvploginbean = new MVPLoginBean(input_username, input_password, nationId,nationName,switch_type);
        impLoginPresenter.login(mvploginbean);
    }

    private void getcode() {
        // The server takes the timestamp in seconds, e.g. 1700000000123 ms becomes 1700000000.
        long ts = System.currentTimeMillis() / 1000;
        String mobile = username.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("nation_code", nationCode);
        map.put("timestamp", String.valueOf(ts));
        // The signature is computed over the map before "sign" itself is added, so any new field
        // must go in before this line.
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.BASE_URL + HttpUrlConstance.APP_INTERFACE_GETCODE, map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                String messages = json.getString("message");
                // A status of 0 means the code was sent, so the button is locked and the countdown
                // starts; any other status shows the server's message.
                if (status == 0) {
                    code.setClickable(false);
                    timer.start();
                } else {
                    ShowToast.ShowLongtoast(LoginActivity.this, messages);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String errorCode, String message) {

            }
        });
    }

    /**
     * Counts down 90 seconds in 1-second ticks, shows the remaining time on the code button and
     * keeps it unclickable until the countdown ends.
     */
    CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left: at 89500 ms remaining, 89500 / 1000 gives "89s".
            code.setText(millisUntilFinished / 1000 + "s");
            code.setClickable(false);
            code.setTextColor(getResources().getColor(R.color.colorPink));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and offers a retry once the 90 seconds are up.
            code.setClickable(true);
            code.setText("重新获取");
            code.setTextColor(getResources().getColor(R.color.colorPink));

        }
    };

    @Override
    public void loginSuccess(String status, String message, Object data) {
        // Closes the dialog opened in login() before anything else runs.
        mLoadingDialog.dismiss();

        // Turns on push messages for the logged-in user; both callbacks are left empty.
        PushAgent.getInstance(this).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        ShowToast.ShowLongtoast(this, message);
        // Persists whatever Globe.usertoken holds at this point, so the token must already be set
        // when this callback runs; initData reads it on the next launch.
        SharedPrefsUtil.putValue(this, SharedPrefsUtil.PARAM_USER_TOKEN, Globe.usertoken);
        SharedPrefsUtil.putFirstValue(this, SharedPrefsUtil.PARAM_USER_MOBILE, username.getText().toString());
        EventBus.getDefault().post(new LoginSuccessEvent());
        // Globe.IS_NEW_USER equal to 1 sends the user to SetPasswordActivity; any other value goes
        // to the home screen. Either way this screen finishes.
        if (Globe.IS_NEW_USER == 1) {
            startActivity(new Intent(this, SetPasswordActivity.class));
        } else {
            Intent intent = new Intent(this, MainHomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void loginFailed(String errcode, String message) {
        mLoadingDialog.dismiss();
        // Only these three error codes show the message; any other code just closes the dialog
        // silently.
        switch (errcode) {
            case "请检查网络链接~":
            case "netFaiure":
            case "serverError":
                ShowToast.ShowLongtoast(this,message);
                break;
        }
    }

    private void jumpActivity(String interfaceUrl, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key", interfaceUrl);
        bundle.putString("title", title);
        // Opens WebActivity with the URL under "key", the page title and a "flag" of "1".
        bundle.putString("flag", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showInfo(String status, String message, Object data) {
        ShowToast.ShowLongtoast(this,message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and cancels the countdown so neither callback touches views after
        // the activity is gone.
        impLoginPresenter.detachView();
        timer.cancel();
        isExist = false;
    }

}
