/*
 * Password login screen. initViews attaches a login presenter and loads any saved token into
 * Globe.usertoken. initData then pre-fills the last mobile number and skips straight to the home
 * screen when that token is neither empty nor the text "null". Text watchers enable the login
 * button only while both fields hold text, and login() checks the number before passing a bean to
 * the presenter. The presenter answers through loginSuccess, which saves the token and mobile for
 * the next launch, or through loginFailed. Both callbacks dismiss the loading dialog that login()
 * opened.
 */
package com.evvara.yola.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.lq.activity.MainHomeActivity;
import com.evvara.yola.lq.activity.UserPasswordUpdateActivity;
import com.evvara.yola.model.MVPLoginBean;
import com.evvara.yola.mvp.mvp_use.ImpLoginPresenter;
import com.evvara.yola.mvp.mvp_use.MVPLoginView;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.SharedPrefsUtil;
import com.alvorio.lib_base.view.LoadingDialog;

public class Login4WordActivity extends BaseActivity implements MVPLoginView {

    private Button login;
    private EditText username;
    private EditText password;
    private LinearLayout forgot_pwd;
    private LinearLayout login_account_layout;
    private LinearLayout login_password_layout;
    private ImageView clearIv;
    private LinearLayout switch_login_type;

    private LoadingDialog mLoadingDialog;
    private ImpLoginPresenter impLoginPresenter;
    /**
     * Toast text for an empty account and password.
     */
    private final String LENGTH_EMPTY = "请检查帐号/密码输入";
    /**
     * Passed as the last MVPLoginBean argument. No shown code changes it, so it is true on every
     * request.
     */
    private boolean switch_type = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so these status bar settings apply to a window that the base
        // class has already set up.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        // On Android O and later, autofill is turned off for the whole decor view and all its
        // descendants before the layout id is handed back.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        return R.layout.activity_login_pwd;
    }

    @Override
    public void initViews() {
        mLoadingDialog = new LoadingDialog(this);
        impLoginPresenter = new ImpLoginPresenter();
        // Paired with detachView in onDestroy.
        impLoginPresenter.attachView(this, Login4WordActivity.this);
        username = $(R.id.login_account);
        password = $(R.id.login_password);
        login_account_layout = $(R.id.login_account_layout);
        login_password_layout = $(R.id.login_password_layout);
        switch_login_type = $(R.id.login_switch_login_type);
        forgot_pwd = $(R.id.login_forgot_pwd);
        login = $(R.id.login_sign_in_button);
        clearIv = $(R.id.clear_iv);
        // Loads the token persisted by loginSuccess; initData reads it back to decide whether to
        // skip this screen.
        Globe.usertoken = SharedPrefsUtil.getValue(this,
                SharedPrefsUtil.PARAM_USER_TOKEN, "");
        // The button starts disabled; only the text watchers below switch it on, once both fields
        // have content.
        login.setClickable(false);

        ////////获取焦点去反色不同颜色的背景及文字颜色  1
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
        ////////获取焦点去反色不同颜色的背景及文字颜色  2
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    login_password_layout.setBackgroundResource(R.drawable.choose_login_background);
                    password.setTextColor(getResources().getColor(R.color.colorPink));
                } else {
                    login_password_layout.setBackgroundResource(R.drawable.login_background);
                    password.setTextColor(getResources().getColor(R.color.grav_btn_text));
                }
            }
        });
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the username has text. The button state is
                // recomputed from both fields, so typing in either field gives the same result as
                // the password watcher.
                if (TextUtils.isEmpty(username.getText().toString())) {
                    clearIv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(username.getText().toString()) || TextUtils.isEmpty(password.getText().toString())) {
                        login.setBackgroundResource(R.drawable.login_btn_background);
                        login.setClickable(false);
                    } else {
                        login.setBackgroundResource(R.drawable.login_btn_choose_background);
                        login.setClickable(true);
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
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is clickable only when the password and the username are both
                // non-empty.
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
        setOnClick(forgot_pwd);
        setOnClick(switch_login_type);
        setOnClick(clearIv);
    }

    @Override
    public void initData() {
        String mobile = SharedPrefsUtil.getFirstValue(this, SharedPrefsUtil.PARAM_USER_MOBILE, "");
        // The mobile saved by putFirstValue in loginSuccess is restored here, so a returning user
        // only needs to type the password.
        if (!"".equals(mobile)) {
            username.setText(mobile);
        }
        // A stored token counts as a session unless it is empty or the literal text "null". In
        // that case the screen goes straight to the home activity and finishes, so Back does not
        // return here.
        if (!"".equals(Globe.usertoken) && !"null".equals(Globe.usertoken)) {
            Intent intent = new Intent(Login4WordActivity.this, MainHomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.login_forgot_pwd: {//找回密码
                UserPasswordUpdateActivity.toActivity(this,  true);
            }
            break;
            case R.id.clear_iv: {
                // Emptying the field also hides the clear icon through the username watcher. The
                // lines below disable the button directly as well.
                username.setText("");
                login.setBackgroundResource(R.drawable.login_btn_background);
                login.setClickable(false);
            }
            break;
            case R.id.login_switch_login_type: {
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing means the two login screens replace each other instead of stacking.
                finish();
            }
            break;
            case R.id.login_sign_in_button: {//登录
                login();
                break;
            }
            case R.id.login_user_rule: {//用户协议
                // Opens WebActivity with the URL under the "key" extra and the page title under
                // "title".
                jumpActivity(HttpUrlConstance.WEB_USER_RULE, "用户协议");
                break;
            }
            default:
                break;
        }
    }

    private void login() {
        String mobile = username.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        // An empty mobile returns silently with no toast.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(pwd)) { //输入框为空
            ShowToast.ShowLongtoast(this, LENGTH_EMPTY);
            return;
        }
        // Anything shorter than six characters is refused: "12345" (5) shows the format toast,
        // while "123456" reaches the presenter.
        if (mobile.length() < 6)
            ShowToast.ShowLongtoast(this, "手机号码格式不正确");
        else {
            // The dialog is shown before the request is made and is dismissed by loginSuccess,
            // loginFailed or onDestroy.
            mLoadingDialog.show();
            MVPLoginBean mvpLoginBean = new MVPLoginBean(mobile, pwd, "1", "中国",switch_type);
            impLoginPresenter.login(mvpLoginBean);
        }
    }

    private void jumpActivity(String path, String title) {
        Intent mIntent = new Intent(this, WebActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("key", path);
        mBundle.putString("title", title);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    @Override
    public void showInfo(String errorType, String errorMsg, Object object) {
        ShowToast.ShowLongtoast(this, errorMsg);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the window it belongs
        // to.
        mLoadingDialog.dismiss();
        super.onDestroy();
        impLoginPresenter.detachView();
    }

    /**
     * 登录回调
     */
    @Override
    public void loginSuccess(String errorType, String errorMsg, Object object) {
        mLoadingDialog.dismiss();
        ShowToast.ShowLongtoast(this, errorMsg);
        // Persists whatever Globe.usertoken holds when this callback runs, together with the typed
        // username. initViews and initData read both back on the next launch.
        SharedPrefsUtil.putValue(this, SharedPrefsUtil.PARAM_USER_TOKEN,
                Globe.usertoken);
        SharedPrefsUtil.putFirstValue(this, SharedPrefsUtil.PARAM_USER_MOBILE,
                username.getText().toString());
        // Finishing removes the login screen from the back stack once the user is signed in.
        Intent intent = new Intent(Login4WordActivity.this, MainHomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFailed(String errorType, String errorMsg) {
        mLoadingDialog.dismiss();
        // Only these three error types raise a toast; any other type just closes the dialog. A
        // null errorType would throw NullPointerException from the string switch.
        switch (errorType) {
            case "请检查网络链接~":
            case "netFaiure":
            case "serverError":
                ShowToast.ShowLongtoast(this, errorMsg);
                break;
        }
    }

}
