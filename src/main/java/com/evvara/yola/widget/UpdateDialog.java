/*
 * Shows a full-screen update prompt whose window is stretched to the display's real pixel size.
 * When forceLoad is true the cancel button is removed, so the user cannot back out. Outside
 * touches and all keys are swallowed, so the dialog closes only through its own views or from
 * code.
 */
package com.evvara.yola.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.evvara.yola.R;

public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context, boolean forceLoad) {
        this(context, R.style.UpdateDialogStyle, forceLoad);
    }

    /**
     * Private, so callers always get the UpdateDialogStyle theme through the public constructor.
     */
    private UpdateDialog(Context context, int themeId, boolean forceLoad) {
        super(context, themeId);
        setContentView(R.layout.layout_update_dialog);
        if (getWindow() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            //获取屏幕真实宽高
            WindowManager windowManager = getWindow().getWindowManager();
            // getRealMetrics reports the full display size, including areas used by the system
            // bars.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = displayMetrics.widthPixels;
            layoutParams.height = displayMetrics.heightPixels;
            getWindow().setAttributes(layoutParams);
        }
        //强制时隐藏取消按钮
        if (forceLoad) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            findViewById(R.id.versionchecklib_version_dialog_cancel).setVisibility(View.GONE);
        }
        //点击空白处不响应事件
        setCanceledOnTouchOutside(false);
        //屏蔽所有按键，包括返回键
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }
}
