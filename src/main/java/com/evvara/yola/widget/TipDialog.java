/*
 * Builds a confirm/cancel tip dialog that is set up through chained setters before it is shown,
 * because onCreate reads the title, message, button texts, gravity and flags only when it builds
 * the views. It sizes the window to a fraction of the display width and hides the title when it is
 * empty. It wires both buttons to the optional DialogListener and then dismisses, unless
 * auto-dismiss was turned off for that button. Outside touches and every key, including back, are
 * consumed, so the dialog closes only through its buttons or from code.
 */
package com.evvara.yola.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvara.yola.R;

public class TipDialog extends AlertDialog {

    /**
     * A null or empty string keeps the layout's own text, except for the title, whose view is
     * hidden when it is empty.
     */
    private String title, message, sureText, cancelText;
    private boolean cancelButtonVisible = true;
    /**
     * When a flag is false, its button still calls the listener but leaves the dialog open, so the
     * caller has to dismiss it.
     */
    private boolean cancelAutoDismiss = true, sureAutoDismiss = true;
    private DialogListener mDialogListener;
    private int msgGravity = Gravity.START;

    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_dalog_tip);
        //点击空白处不关闭
        setCanceledOnTouchOutside(false);
        Point outSize = new Point();
        WindowManager wm = getWindow().getWindowManager();
        wm.getDefaultDisplay().getSize(outSize);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_tip_dialog);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is the display width times 4, divided by 5.5, which is about 73%. For example,
        // 1080 px gives 4320 / 5.5 = 785.45, truncated to 785 px.
        layoutParams.width = (int) (outSize.x * 4 / 5.5f);
        getWindow().setAttributes(layoutParams);
        // These views are filled once here, so setters called after the dialog has been created do
        // not change what is on screen.
        final TextView tvTitle = findViewById(R.id.title_tv);
        if (!TextUtils.isEmpty(title)) {
            if (tvTitle != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        final TextView tvMsg = findViewById(R.id.content_tv);
        if (tvMsg != null) {
            if (!TextUtils.isEmpty(message)) tvMsg.setText(message);
            tvMsg.setGravity(msgGravity);
        }
        final TextView tvCancel = findViewById(R.id.cancel_tv);
        if (tvCancel != null) {
            tvCancel.setVisibility(cancelButtonVisible ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss, so it is called while the dialog is
                    // still showing.
                    if (mDialogListener != null) mDialogListener.onCancel();
                    if (cancelAutoDismiss) TipDialog.this.dismiss();
                }
            });
        }
        TextView tvSure = findViewById(R.id.sure_tv);
        if (tvSure != null) {
            // With no cancel button, the sure button is the only visible button and gets a
            // different background drawable.
            if (!cancelButtonVisible) {
                tvSure.setBackground(getContext().getResources().getDrawable(R.drawable.selector_dialog_btn_left_right));
            }
            if (!TextUtils.isEmpty(sureText)) tvSure.setText(sureText);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialogListener != null) mDialogListener.onSure();
                    if (sureAutoDismiss) dismiss();
                }
            });
        }
        // Returning true for every key also swallows back, so no key can cancel the dialog or
        // trigger the cancel listener passed to the constructor.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setMsg(String msg) {
        this.message = msg;
        return this;
    }

    public TipDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public TipDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TipDialog setMsgGravity(int msgGravity) {
        this.msgGravity = msgGravity;
        return this;
    }

    public TipDialog setCancelButtonVisible(boolean visible) {
        this.cancelButtonVisible = visible;
        return this;
    }

    public TipDialog setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
        return this;
    }

    public TipDialog setCancelAutoDismiss(boolean autoDismiss) {
        this.cancelAutoDismiss = autoDismiss;
        return this;
    }

    public TipDialog setSureAutoDismiss(boolean autoDismiss) {
        this.sureAutoDismiss = autoDismiss;
        return this;
    }


    /**
     * Callbacks for the two buttons; each runs before that button's optional auto-dismiss.
     */
    public interface DialogListener {
        void onCancel();

        void onSure();
    }
}
