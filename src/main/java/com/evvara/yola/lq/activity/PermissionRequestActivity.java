/*
 * Gate screen that shows which of seven runtime permissions are granted and routes into the app
 * once all of them are. Five tick icons mirror the grants, and storage and calendar each need both
 * a read and a write permission. onResume refreshes the icons whenever the screen comes back, so a
 * grant made in system settings makes setPermissionState call entry and leave automatically. The
 * save button either enters or requests all seven at once under code 291. Denied results are
 * requested again, and a result that arrives within a second of the previous one opens a dialog
 * pointing to the settings page. entry sends a user with a token to home and starts a user-detail
 * fetch; everyone else goes to login.
 */
package com.evvara.yola.lq.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.activity.LoginActivity;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.UserModle;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.alvorio.lib_base.view.TipDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * @name 权限请求
 */
public class PermissionRequestActivity extends Activity {
    private ImageView mBackBtn;
    private TextView mSaveTv;
    private ImageView mLocationAllowIv;
    private ImageView mPhoneInfoAllowIv;
    private ImageView mCameraAllowIv;
    private ImageView mStorageAllowIv;
    private ImageView mCalendarAllowIv;
    /**
     * Time of the last normally handled result callback, in ms. It starts at 0, so the first
     * callback is never treated as too fast.
     */
    private long lastTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 竖屏固定
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        setContentView(R.layout.activity_permission_request);

        mBackBtn = findViewById(R.id.back_btn);
        mSaveTv = findViewById(R.id.save_tv);
        mLocationAllowIv = findViewById(R.id.location_allow_iv);
        mPhoneInfoAllowIv = findViewById(R.id.phone_info_allow_iv);
        mCameraAllowIv = findViewById(R.id.camera_allow_iv);
        mStorageAllowIv = findViewById(R.id.storage_allow_iv);
        mCalendarAllowIv = findViewById(R.id.calendar_allow_iv);

        mBackBtn.setOnClickListener(view -> {
            finish();
        });
        mSaveTv.setOnClickListener(view -> {
            if (hasPermission()) {
                entry();
            } else {
                requestPermission();
            }
        });
    }

    /**
     * Runs on first show and on every return, including the return from the settings page opened
     * with code 292.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setPermissionState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // lastTime is set only after a normal callback, and a denial re-requests at once, so the
        // gap measured is between two results. Example: a callback at 5,000 ms re-requests, the
        // next arrives at 5,200 ms, and 200 < 1000 shows the dialog instead of asking again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 回调过快说明系统未弹出授权框，引导用户去设置页开启
        if (System.currentTimeMillis() - lastTime < 1000) {
            new TipDialog(this).setMsg("为了您能正常使用有啦APP并且提供更完整的服务," +
                    "请前往设置开启相关权限").setSureText("去设置").setDialogListener(new TipDialog.DialogListener() {
                @Override
                public void onSure() {
                    // 292 is only a request code; the grant state is re-read in onResume when the
                    // user comes back.
                    AndPermission.with(PermissionRequestActivity.this)
                            .runtime()
                            .setting()
                            .start(292);
                }

                @Override
                public void onCancel() {
                }
            }).show();
            return;
        }
        lastTime = System.currentTimeMillis();
        // 291 matches requestPermission. Results for any other code get only the timing check
        // above.
        if (requestCode == 291) {
            setPermissionState();
            // 0 is PackageManager.PERMISSION_GRANTED. The seven indexes follow the array order in
            // requestPermission, so both must change together. setPermissionState has already
            // entered once all are granted, so the screen is left only once.
            if (grantResults.length >= 7 && grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0 && grantResults[3] == 0 && grantResults[4] == 0 && grantResults[5] == 0 && grantResults[6] == 0) {
                if (!isFinishing()) entry();
            } else {
                // Any denial asks again for all seven, which produces the quick repeat callback
                // that the timing check catches.
                requestPermission();
            }
        }
    }

    /**
     * Checks the same seven permissions as requestPermission and setPermissionState. It is true
     * only if every one is granted and false at the first that is not.
     */
    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        //请求所需的全部权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                .ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission
                .CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission
                .WRITE_CALENDAR}, 291);
    }

    /**
     * Sets each tick icon to VISIBLE or INVISIBLE, which keeps its space. It enters the app when
     * all five groups are granted, so calling it can finish this activity.
     */
    private void setPermissionState() {
        boolean hasLocationPermission = ContextCompat.checkSelfPermission(this, Manifest
                .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        mLocationAllowIv.setVisibility(hasLocationPermission ? View.VISIBLE : View.INVISIBLE);

        boolean hasPhonePermission = ContextCompat.checkSelfPermission(this, Manifest
                .permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        mPhoneInfoAllowIv.setVisibility(hasPhonePermission ? View.VISIBLE : View.INVISIBLE);

        boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest
                .permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        mCameraAllowIv.setVisibility(hasCameraPermission ? View.VISIBLE : View.INVISIBLE);

        boolean hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest
                .permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        mStorageAllowIv.setVisibility(hasStoragePermission ? View.VISIBLE : View.INVISIBLE);

        boolean hasCalendarPermission = ContextCompat.checkSelfPermission(this, Manifest
                .permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) ==
                        PackageManager.PERMISSION_GRANTED;
        mCalendarAllowIv.setVisibility(hasCalendarPermission ? View.VISIBLE : View.INVISIBLE);

        if (hasLocationPermission && hasPhonePermission && hasCameraPermission &&
                hasStoragePermission && hasCalendarPermission) {
            entry();
        }
    }

    /**
     * 进入
     */
    private void entry() {
        // The token alone decides the route; an empty or null token goes to login.
        if (!TextUtils.isEmpty(Globe.usertoken)) {
            // The fetch runs on a new thread and the home screen opens without waiting, so
            // Globe.userModle may not yet hold this fetch's result when MainHomeActivity starts.
            new Thread() {
                @Override
                public void run() {
                    getUserInfo();
                }
            }.start();
            startActivity(new Intent(this, MainHomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Both branches finish here, so pressing back on the next screen does not return to this
        // one.
        finish();
    }

    private void getUserInfo() {
        long stamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(stamp));
        params.put("token", Globe.usertoken);
        // Signed over timestamp and token only; it is put last so both are in the map when
        // getSignToken runs.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance
                .APP_INTERFACE_USER_DETAIL), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // getJSONObject, getString and getInt throw JSONException on a missing key. A
                // reply without data or any of the five fields therefore ends before
                // Globe.userModle is replaced.
                JSONObject jb = new JSONObject(result);
                JSONObject data = jb.getJSONObject("data");

                UserModle userModle = new UserModle();
                userModle.setNickname(data.getString("user_nickname"));
                userModle.setAvatar(data.getString("user_avatar"));
                userModle.setUser_token(data.getString("user_token"));
                userModle.setUser_id(data.getInt("user_id"));
                userModle.setMobile(data.getString("user_mobile"));
                Globe.userModle = userModle;

                // Tags crash reports with the user id, nickname and mobile once the profile is
                // known.
                CrashReport.setUserId(String.valueOf(userModle.getUser_id()));
                CrashReport.putUserData(PermissionRequestActivity.this.getApplicationContext(), "user_nickname",
                        userModle.getNickname());
                CrashReport.putUserData(PermissionRequestActivity.this.getApplicationContext(), "user_mobile",
                        userModle.getMobile());
            }

            // Failures are ignored, and Globe.userModle keeps whatever it held before.
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestNoNet(String respCode, String respMsg) {
            }
        });
    }
}
