/*
 * Shows a privacy-consent dialog whose body text carries two clickable links, each opening a web
 * page through ARouter. The builder-style setters store the title and listener, and onCreate
 * applies them when the dialog is first shown. It also sizes the window to nine tenths of the
 * screen width. Back presses and outside touches are ignored, so the dialog closes only through
 * its cancel or confirm button, and each button calls the listener before dismissing.
 */
package com.alvorio.lib_base.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.R
import com.alvorio.lib_base.constant.WEB_PRIVACY
import com.alvorio.lib_base.constant.WEB_USER_RULE

/**
 * 隐私协议提示 dialog
 */
class PrivacyTipDialog(context: Context): AlertDialog(context) {

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    private var title: String? = null
    private var msgGravity = Gravity.START
    private var mDialogListener: DialogListener? = null

    interface DialogListener {
        fun onCancel()
        fun onSure()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_custom_dalog_tip_privacy)
        setCanceledOnTouchOutside(false)

        window?.let {
            val point = Point()
            it.windowManager.defaultDisplay.getSize(point)
            //设置窗口背景透明
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置窗口宽度为屏幕宽度的十分之九
            val attributes = it.attributes
            // Nine tenths of the display width, so a 1080 px wide screen gives a 972 px dialog.
            attributes.width = (point.x * 9 / 10f).toInt()
            it.attributes = attributes
        }

        val titleTv: TextView? = findViewById(R.id.title_tv)
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title) && titleTv != null) {
            titleTv.text = title
        }
        val contentTv: TextView = findViewById(R.id.content_tv)

        /**
         * 设置文字样式
         */
        val contentStr = this.context.resources.getString(R.string.privacy_content)
        val foregroundColorSpan = SpannableString(contentStr)
        val foregroundColorSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // greenChannel skips ARouter interceptors. Both links open the same web route and
                // differ only in the url extra.
                ARouter.getInstance().build("/common/activity/web").withString("url", WEB_PRIVACY)
                    .greenChannel().navigation()
            }
            // Draws the link in colorPrimary and turns off the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ActivityCompat.getColor(context, R.color.colorPrimary)
                ds.isUnderlineText = false   //无额外下划线
            }
        }
        val foregroundColorSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/common/activity/web").withString("url", WEB_USER_RULE)
                    .greenChannel().navigation()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ActivityCompat.getColor(context, R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        // Both link ranges are counted back from the end of privacy_content, so they depend on
        // that string's last 20 characters. With a length of 100, this span covers indices 87 to
        // 92 and the next one covers 80 to 85, six characters each.
        foregroundColorSpan.setSpan(foregroundColorSpan1,
            foregroundColorSpan.length - 13, foregroundColorSpan.length - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        foregroundColorSpan.setSpan(foregroundColorSpan2,
            foregroundColorSpan.length - 20, foregroundColorSpan.length - 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentTv.text = foregroundColorSpan
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links do
        // not respond.
        contentTv.movementMethod = LinkMovementMethod.getInstance()

        val cancelTv: TextView? = findViewById(R.id.cancel_tv)
        cancelTv?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The listener fires before dismiss. With no listener set, the button only
                // dismisses.
                mDialogListener?.onCancel()
                dismiss()
            }
        })
        val sureTv: TextView? = findViewById(R.id.sure_tv)
        sureTv?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mDialogListener?.onSure()
                dismiss()
            }
        })

        // 拦截返回键
        setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK })
    }

    /**
     * A String overload that only stores the title for onCreate instead of calling the dialog's
     * own title setter; it returns this for chaining.
     */
    fun setTitle(title: String?): PrivacyTipDialog {
        this.title = title
        return this
    }

    fun setMsgGravity(gravity: Int): PrivacyTipDialog {
        this.msgGravity = gravity
        return this
    }

    fun setDialogListener(listener: DialogListener?): PrivacyTipDialog {
        this.mDialogListener = listener
        return this
    }
}
