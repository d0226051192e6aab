/*
 * Lets the user set a password, or skip it, before moving on to PeriodFirstSettingActivity. Both
 * fields are watched, so the save button is enabled only once each holds at least six characters.
 * savePassword then validates the input, signs it and posts the form, and a status-0 reply opens
 * the next screen and finishes this one. The loading dialog shown before the request is dismissed
 * in each of the three callbacks.
 */
package com.evvara.yola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.activity.PeriodFirstSettingActivity;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.KeyboardUtils;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class SetPasswordActivity extends BaseActivity implements TextWatcher {

    private ImageView mBackBtn;
    private EditText mPasswordEt;
    private EditText mPasswordConfirmEt;
    private TextView mSaveTv;
    private TextView mSkipTv;
    /**
     * Created in initViews, shown just before the request and dismissed by whichever callback
     * runs.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initViews() {
        mBackBtn = findViewById(R.id.back_btn);
        mPasswordEt = findViewById(R.id.password_et);
        mPasswordConfirmEt = findViewById(R.id.password_confirm_et);
        mSaveTv = findViewById(R.id.save_tv);
        mSkipTv = findViewById(R.id.skip_tv);
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(v -> finish());
        mPasswordEt.addTextChangedListener(this);
        mPasswordConfirmEt.addTextChangedListener(this);
        mSaveTv.setOnClickListener(v -> savePassword());
        // Skip opens the next screen without sending any request.
        mSkipTv.setOnClickListener(v -> {
            startActivity(new Intent(this, PeriodFirstSettingActivity.class));
            finish();
        });
    }

    private void savePassword() {
        String password = mPasswordEt.getText().toString();
        String passwordConfirm = mPasswordConfirmEt.getText().toString();
        // Either field being empty shows a toast and returns before any request.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
            ToastUtils.showShortToast(this, "密码不能为空");
            return;
        }

        // The comparison is exact, so "abc123" against "abc124" is rejected here before any
        // network call.
        if (!password.equals(passwordConfirm)) {
            ToastUtils.showShortToast(this, "两次密码输入必须一致");
            return;
        }

        KeyboardUtils.hideSoftInput(this);

        mLoadingDialog.show();

        // Converts milliseconds to whole seconds by integer division, so 12345 ms becomes 12.
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timestamp));
        params.put("token", Globe.usertoken);
        params.put("password", password);
        params.put("password_repeat", passwordConfirm);
        // The signature is computed over the four fields before "sign" is added, so it is not part
        // of its own input. Any parameter put after this line would go unsigned.
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_USER_SETPASS), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                // Any non-zero status only closes the dialog, and the user stays on this screen
                // with no message shown.
                if (status == 0) {
                    startActivity(new Intent(SetPasswordActivity.this, PeriodFirstSettingActivity.class));
                    finish();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String errcode, String content) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void processClick(View v) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in either field. Six and five characters leave the button
        // disabled, while six and six enable it even when the texts differ; a mismatch is caught
        // later in savePassword.
        mSaveTv.setEnabled(mPasswordEt.length() >= 6 && mPasswordConfirmEt.length() >= 6);
    }
}
