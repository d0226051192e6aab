/*
 * Dialog-styled activity that explains one missing permission and sends the user to where it can
 * be turned on. Callers start it through toActivity with a PermissionType, which picks both the
 * title and tip text and the sure-button action.
 */
package com.evvara.yola.lq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.lib_base.util.NotificationUtilKt;
import com.evvara.yola.R;
import com.evvara.yola.event.LocationRequestEvent;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class PermissionRequestDialogActivity extends Activity {

    /**
     * The enum travels as a Serializable extra under "type", the key onCreate reads back.
     */
    public static void toActivity(Context context, PermissionType type) {
        Intent intent = new Intent(context, PermissionRequestDialogActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_request_dialog);
        ConstraintLayout layout = findViewById(R.id.layout);
        TextView titleTv = findViewById(R.id.title_tv);
        TextView tipTv = findViewById(R.id.tip_tv);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        // getRealMetrics measures the full display including system bars; 70% of a 1080 px width
        // gives 756 px.
        getWindow().getWindowManager().getDefaultDisplay().getRealMetrics(localDisplayMetrics);
        int screenWidthInPx = localDisplayMetrics.widthPixels;
        // 弹窗宽度为屏幕宽度的 70%
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = (int) (screenWidthInPx * 0.7f);
        layout.setLayoutParams(params);


        PermissionType type = (PermissionType) getIntent().getSerializableExtra("type");
        switch (type) {
            case notify: {
                titleTv.setText("请开启通知权限");
                tipTv.setText("开启消息推送，学习更多孕育问题~");
            }
            break;
            case camera: {
                titleTv.setText("请开启相机权限");
                tipTv.setText("应用于试纸的扫描、记录功能");
            }
            break;
            case storage: {
                titleTv.setText("请开启存储权限");
                tipTv.setText("应用于文件存储、应用缓存");
            }
            break;
            case calendar: {
                titleTv.setText("请开启日历权限");
                tipTv.setText("应用于排卵日的提醒");
            }
            break;
            case location: {
                titleTv.setText("请开启位置权限");
                tipTv.setText("应用于推送本地的咨询服务");
            }
            break;
        }

        findViewById(R.id.close_iv).setOnClickListener(v -> {
            finish();
        });

        // notify opens notification settings, and location only posts LocationRequestEvent for an
        // EventBus subscriber to act on. Camera, storage and calendar open the app's permission
        // settings with request code 0. Each path then closes this dialog.
        findViewById(R.id.sure_tv).setOnClickListener(v -> {
            if (type == PermissionType.notify) {
                NotificationUtilKt.toNotificationSet(this);
            } else if (type == PermissionType.location) {
                EventBus.getDefault().post(new LocationRequestEvent());
            } else {
                AndPermission.with(this).runtime().setting().start(0);
            }
            finish();
        });
    }

    public enum PermissionType implements Serializable {
        notify, camera, storage, location, calendar
    }
}
