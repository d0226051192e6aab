/*
 * A confirm/cancel tip dialog whose chained setters only store values in fields, which onCreate
 * reads once to bind the title, message and button views, so configuration must be done before the
 * dialog is first shown. The window is set to 90% of the display width with a transparent
 * background, and touching outside does not cancel it. A key listener consumes every key event, so
 * the back key cannot close it either. Each button calls the optional listener first, then
 * dismisses only if its auto-dismiss flag is still true.
 */
package com.alvorio.lib_base.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.alvorio.lib_base.R
import kotlinx.android.synthetic.main.layout_custom_dalog_tip.*

class TipDialog : AlertDialog {

    // Callbacks run by the cancel and confirm buttons before any auto-dismiss; with no listener
    // set, the buttons only dismiss.
    interface DialogListener {
        fun onSure()
        fun onCancel()
    }

    // A null or empty value keeps the layout's own text; for the title it hides the view instead.
    private var title: String? = null
    private var message: String? = null
    private var sureText: String? = null
    private var cancelText: String? = null
    //是否显示取消按钮
    private var cancelButtonVisible = true
    //消息体对齐方式
    private var msgGravity = Gravity.START
    //取消按钮点击事件是否消失当前弹窗
    private var cancelAutoDismiss = true
    //确定按钮点击事件是否消失当前弹窗
    private var sureAutoDismiss = true

    private var mDialogListener: DialogListener? = null

    constructor(context: Context?) : super(context)
    constructor(
        context: Context?,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_custom_dalog_tip)
        setCanceledOnTouchOutside(false)
        window?.apply {
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            val layoutParams = attributes.apply {
                // Example: a 1080 px wide display gives 1080 * 9 / 10f = 972.0, so the dialog is
                // 972 px wide.
                width = (size.x * 9 / 10f).toInt()
            }
            setAttributes(layoutParams)
            // Replaces the default window background, so only the content layout is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        //title
        if (!TextUtils.isEmpty(title)) {
            title_tv.apply {
                visibility = View.VISIBLE
                (this as TextView).text = title
            }
        } else {
            // GONE rather than INVISIBLE, so an empty title takes no space.
            title_tv.apply {
                visibility = View.GONE
            }
        }
        //content
        if (!TextUtils.isEmpty(message)) {
            content_tv.apply {
                (this as TextView).text = message
            }
        }

        //对齐方式
        content_tv.gravity = msgGravity

        //取消按钮显示/隐藏
        cancel_tv.apply {
            // Hiding the cancel button also changes the confirm button's background further down.
            visibility = if (cancelButtonVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        //取消栏内容
        if (!TextUtils.isEmpty(cancelText)) {
            cancel_tv.apply {
                (this as TextView).text = cancelText
            }
        }

        //取消按钮点击事件
        cancel_tv.setOnClickListener {
            // The listener runs while the dialog is still showing, because dismiss comes after it.
            if (mDialogListener != null) {
                mDialogListener!!.onCancel()
            }
            if (cancelAutoDismiss) {
                dismiss()
            }
        }

        //确认按钮栏内容
        if (!cancelButtonVisible) {
            // With no cancel button, confirm is the only button, so it gets the
            // selector_dialog_btn_left_right background.
            sure_tv.apply {
                background =
                    ActivityCompat.getDrawable(context, R.drawable.selector_dialog_btn_left_right)
            }
        }
        if (!TextUtils.isEmpty(sureText)) {
            sure_tv.apply {
                (this as TextView).text = sureText
            }
        }

        //确定按钮点击事件
        sure_tv.setOnClickListener {
            if (mDialogListener != null) {
                mDialogListener!!.onSure()
            }
            // If set to false, the dialog stays open after onSure and the caller must dismiss it.
            if (sureAutoDismiss) {
                dismiss()
            }
        }

        // 屏蔽所有按键（包括后退键）
        setOnKeyListener { _, _, _ -> true }
    }

    //标题
    fun setTitle(title: String?): TipDialog {
        // Each setter returns this for chaining; calls made after onCreate do not update views
        // that are already bound.
        this.title = title
        return this
    }

    //消息内容
    fun setMsg(message: String?): TipDialog {
        this.message = message
        return this
    }

    //确认按钮栏内容
    fun setSureText(sureText: String?): TipDialog {
        this.sureText = sureText
        return this
    }

    //取消按钮栏内容
    fun setCancelText(cancelText: String?): TipDialog {
        this.cancelText = cancelText
        return this
    }

    //消息体对齐方式
    fun setMsgGravity(gravity: Int): TipDialog {
        this.msgGravity = gravity
        return this
    }

    //是否显示取消按钮
    fun setCancelButtonVisible(visible: Boolean): TipDialog {
        this.cancelButtonVisible = visible
        return this
    }

    //设置事件监听
    fun setDialogListener(listener: DialogListener?): TipDialog {
        mDialogListener = listener
        return this
    }

    //取消按钮点击事件是否消失当前弹窗
    fun setCancelAutoDismiss(cancelAutoDismiss: Boolean): TipDialog {
        this.cancelAutoDismiss = cancelAutoDismiss
        return this
    }

    //确定按钮点击事件是否消失当前弹窗
    fun setSureAutoDismiss(sureAutoDismiss: Boolean): TipDialog {
        this.sureAutoDismiss = sureAutoDismiss
        return this
    }

}
