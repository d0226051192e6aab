/*
 * A settings screen with links to password change, a version check, the user agreement and privacy
 * pages, cache size display and clearing, and logout. Whether a newer version exists is read from
 * the static MainHomeActivity.hasNewVersion, both for the label in initData and to decide if
 * tapping the version row calls initUpdate. initUpdate builds a signed form and hands it to the
 * version-checker library. The library posts the form, passes the reply to onRequestVersionSuccess
 * to decide whether to offer an update, and builds the custom dialog from the returned UIData.
 * Logout confirmed in a TipDialog clears the session in several services, opens the login screen,
 * and finishes both the main screen and this one.
 */
package com.evvara.yola.lq.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jpush.im.android.api.JMessageClient;

import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.evvara.lib_common.util.AppUtils;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.activity.LoginActivity;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.event.TutorialScanUrlEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.receiver.CountDownService;
import com.alvorio.lib_base.util.CleanDataUtils;
import com.evvara.yola.tools.SharedPrefsUtil;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.TipDialog;
import com.evvara.yola.widget.UpdateDialog;
import com.orhanobut.logger.Logger;
import com.sobot.chat.ZCSobotApi;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MineSettingActivity extends BaseActivity {

    private ImageView mBackBtn;

    private ConstraintLayout mUpdatePasswordLayout;
    private ConstraintLayout mUpdateVersionLayout;
    private TextView mNewTagTv;
    private TextView mVersionTv;
    private ConstraintLayout mProtocolLayout;
    private ConstraintLayout mPrivacyLayout;
    /**
     * mCacheSizeTv only displays the size string. mClearSizeTv is the tap target that clears the
     * cache.
     */
    private TextView mCacheSizeTv;
    private TextView mClearSizeTv;
    private TextView mExitTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {
        mBackBtn = findViewById(R.id.back_btn);

        mUpdatePasswordLayout = findViewById(R.id.update_password_layout);
        mUpdateVersionLayout = findViewById(R.id.update_version_layout);
        mNewTagTv = findViewById(R.id.new_tag_tv);
        mVersionTv = findViewById(R.id.version_tv);
        mProtocolLayout = findViewById(R.id.protocol_layout);
        mPrivacyLayout = findViewById(R.id.privacy_layout);
        mCacheSizeTv = findViewById(R.id.cache_size_tv);
        mClearSizeTv = findViewById(R.id.clear_cache_tv);
        mExitTv = findViewById(R.id.exit_tv);
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(v -> this.finish());

        mUpdatePasswordLayout.setOnClickListener(v -> startActivity(new Intent(this, UserPasswordUpdateActivity.class)));

        mUpdateVersionLayout.setOnClickListener(v -> {
            // When the flag is false, no network check is made and only a toast is shown.
            if (MainHomeActivity.hasNewVersion) {
                initUpdate();
            } else {
                ToastUtils.showShortToast(this, "当前已是最新版本");
            }
        });

        // The agreement and privacy rows both open WebActivity with the URL under "key", a title,
        // and show_close false. They differ only in URL and title.
        mProtocolLayout.setOnClickListener(v -> {
            Intent home_privacy = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", HttpUrlConstance.WEB_USER_RULE);
            bundle.putString("title", "用户协议");
            bundle.putBoolean("show_close", false);
            home_privacy.putExtras(bundle);
            startActivity(home_privacy);
        });

        mPrivacyLayout.setOnClickListener(v -> {
            Intent home_privacy = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", HttpUrlConstance.WEB_PRIVACY);
            bundle.putString("title", "隐私政策");
            bundle.putBoolean("show_close", false);
            home_privacy.putExtras(bundle);
            startActivity(home_privacy);
        });

        mClearSizeTv.setOnClickListener(v -> {
            try {
                // The size is read again after clearing, so the label shows whatever the clear
                // left behind. If any step throws, the trace is printed, the label keeps its old
                // text, and no event is posted.
                CleanDataUtils.INSTANCE.clearAllCache(this);

                String cacheSize = CleanDataUtils.INSTANCE.getTotalCacheSize(this);

                mCacheSizeTv.setText(cacheSize);

                EventBus.getDefault().post(new TutorialScanUrlEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mExitTv.setOnClickListener(v -> new TipDialog(this)
                .setMsg("确定要退出当前登录的账号？").setMsgGravity(Gravity.CENTER)
                .setDialogListener(new TipDialog.DialogListener() {
                    @Override
                    public void onSure() {
                        // The in-memory token is emptied first, so code that reads Globe.usertoken
                        // afterwards no longer sees the old session.
                        Globe.usertoken = "";

                        SharedPrefsUtil.clear(MineSettingActivity.this);

                        JMessageClient.logout();

                        ZCSobotApi.outCurrentUserZCLibInfo(MineSettingActivity.this);

                        // Both callbacks are empty, so the result of disabling push is ignored and
                        // logout goes on without waiting for it.
                        PushAgent.getInstance(MineSettingActivity.this).disable(new IUmengCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure(String s, String s1) {

                            }
                        });

                        MineSettingActivity.this.stopService(new Intent(MineSettingActivity.this, CountDownService.class));

                        // The login screen is started before the main screen and this one are
                        // finished.
                        startActivity(new Intent(MineSettingActivity.this, LoginActivity.class));

                        MainHomeActivity.activity.finish();

                        MineSettingActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show());
    }

    @Override
    public void initData() {
        // Without a new version the label is "V" plus the version name. For example, version name
        // 2.3.1 shows as "V2.3.1".
        if (MainHomeActivity.hasNewVersion) {
            mNewTagTv.setVisibility(View.VISIBLE);
            mVersionTv.setText("发现新版本");
        } else {
            mNewTagTv.setVisibility(View.INVISIBLE);
            mVersionTv.setText("V" + AppUtils.getVersionName(this));
        }

        // If reading the cache size fails, the message is logged and the label keeps its layout
        // text.
        try {
            String cacheSize = CleanDataUtils.INSTANCE.getTotalCacheSize(this);
            mCacheSizeTv.setText(cacheSize);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    private void initUpdate() {
        // The installed version code is what the server's version_number is compared against
        // below.
        int versionCode = AppUtils.getVersionCode(MineSettingActivity.this);
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", Globe.VER_TYPE);
        paramsMap.put("version_number", versionCode + "");
        paramsMap.put("timestamp", String.valueOf(timestamp));
        // The sign is computed after type, version_number and timestamp are in the map. This form
        // carries no token.
        paramsMap.put("sign", HttpUrlConstance.getSignToken(paramsMap));

        HttpParams params = new HttpParams();
        // The signed map is copied into the library's HttpParams, which are sent as the POST body.
        params.putAll(paramsMap);

        DownloadBuilder downloadBuilder = AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestMethod(HttpRequestMethod.POST)
                .setRequestParams(params)
                .setRequestUrl(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SITE_VERSION))
                .request(new RequestVersionListener() {
                    // Returning null shows no update dialog. Returning UIData leads the library to
                    // ask getCustomVersionDialog for a dialog.
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        UIData data = null;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The data field is read as a string and parsed again as its own
                            // object.
                            String strData = jsonObject.getString("data");
                            JSONObject serverData = new JSONObject(strData);
                            boolean isMust = false;
                            if (!strData.equals("null")) {
                                int version_number_server = serverData.getInt("version_number");
                                serverData.getString("version_xs_number");
                                // Any non-zero version_must marks the update as forced.
                                int version_must = serverData.getInt("version_must");
                                if (version_must != 0) {
                                    isMust = true;
                                }

                                // The server's version code is recorded on the builder before the
                                // comparison, whether or not a dialog follows.
                                downloadBuilder.setNewestVersionCode(version_number_server);

                                // no dialog when the server version is not newer
                                if (version_number_server <= versionCode) {
                                    // For example, installed 12 and server 12 returns null with no
                                    // dialog. Server 13 goes on to build the dialog data.
                                    return data;
                                }
                            }

                            // optString gives an empty string for a missing key, so a reply
                            // without a URL or changelog still builds a dialog.
                            data = UIData.create()
                                    .setDownloadUrl(serverData.optString("version_url"))
                                    .setTitle("有啦邀请您体验新版本")
                                    .setContent(serverData.optString("version_changelog"));

                            Bundle bundle = data.getVersionBundle();
                            // The forced flag travels in the UIData bundle because
                            // getCustomVersionDialog receives only the UIData.
                            bundle.putBoolean("isMust", isMust);

                            if (isMust) {
                                downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                                    @Override
                                    public void onShouldForceUpdate() {
                                        // Only for forced updates: when the library signals that
                                        // the update must happen, this screen closes through
                                        // super.finish.
                                        MineSettingActivity.super.finish();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // On a parse error the trace is printed and data is returned as it
                            // stands. It is null if the error came before UIData was built.
                            e.printStackTrace();
                        }
                        return data;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                });

        // The trailing slash matters because onCommitClick joins this path directly to the apk
        // name.
        downloadBuilder.setDownloadAPKPath(getCacheDir().getAbsolutePath() + "/");
        downloadBuilder.setShowNotification(true);
        // Download progress is shown in a notification rather than in a dialog.
        downloadBuilder.setShowDownloadingDialog(false);
        downloadBuilder.setRunOnForegroundService(false);
        downloadBuilder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @NonNull
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                boolean isMust = versionBundle.getVersionBundle().getBoolean("isMust");
                // UpdateDialog receives the forced flag, then its tv_title and tv_update_info
                // views are filled from the UIData.
                UpdateDialog dialog = new UpdateDialog(context, isMust);
                TextView tvTitle = dialog.findViewById(R.id.tv_title);
                TextView tvUpdateInfo = dialog.findViewById(R.id.tv_update_info);
                tvTitle.setText(versionBundle.getTitle());
                tvUpdateInfo.setText(versionBundle.getContent());

                return dialog;
            }
        });

        downloadBuilder.setReadyDownloadCommitClickListener(new CommitClickListener() {
            @Override
            public void onCommitClick() {
                // The toast appears only when no apk with the expected name is already in the
                // download folder, that is, when a download is about to begin.
                File file = new File(downloadBuilder.getDownloadAPKPath() + downloadBuilder.getApkName() + ".apk");
                if (!file.exists()) {
                    Toast.makeText(MineSettingActivity.this, "开始下载...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The version request is started here, after every setter above has been applied to the
        // builder.
        downloadBuilder.executeMission(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void processClick(View v) {

    }
}
