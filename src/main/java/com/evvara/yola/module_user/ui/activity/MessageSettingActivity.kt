/*
 * Holds three message preferences in SharedPrefsUtil, each defaulting to true. The internal and
 * target switches save their value as soon as they change. The push switch asks PushAgent to
 * enable or disable push and saves the value only when that call succeeds. On failure,
 * onPushSettingFailed sets the switch back on the UI thread. The revertingPush flag makes the
 * listener ignore that change, so it does not call PushAgent again.
 */
package com.evvara.yola.module_user.ui.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.widget.Toast
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushSettingCallback
import com.evvara.yola.module_user.R
import kotlinx.android.synthetic.main.activity_message_setting.*

class MessageSettingActivity : BaseActivity(true) {

    // True only while onPushSettingFailed is setting the switch back, so the push listener skips
    // that change.
    private var revertingPush = false

    override fun getLayoutId(): Int {
        return R.layout.activity_message_setting
    }

    override fun initPre() {
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            getLayoutId()
        )
    }

    override fun initView() {
        val internalMessage = SharedPrefsUtil.getCommonValue(this,SharedPrefsUtil.KEY_INTERNAL_MESSAGE_ENABLE,true)
        val pushMessage = SharedPrefsUtil.getCommonValue(this,SharedPrefsUtil.KEY_PUSH_MESSAGE_ENABLE,true)
        val targetMessage = SharedPrefsUtil.getCommonValue(this,SharedPrefsUtil.KEY_TARGET_MESSAGE_ENABLE,true)
        internal_switch.isChecked = internalMessage
        push_switch.isChecked = pushMessage
        target_switch.isChecked = targetMessage
    }

    override fun setListener() {
        super.setListener()

        internal_switch.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefsUtil.putCommonValue(this,SharedPrefsUtil.KEY_INTERNAL_MESSAGE_ENABLE,isChecked)
        }

        // The push setting is only stored once the push service confirms the change
        push_switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (revertingPush) return@setOnCheckedChangeListener
            // Each failure handler gets the state from before the tap: a failed enable restores
            // false, a failed disable restores true.
            if (isChecked) {
                PushAgent.getInstance(this).enable(object : UPushSettingCallback{
                    override fun onSuccess() {
                        SharedPrefsUtil.putCommonValue(this@MessageSettingActivity,SharedPrefsUtil.KEY_PUSH_MESSAGE_ENABLE,true)
                    }

                    override fun onFailure(p0: String?, p1: String?) {
                        onPushSettingFailed(false)
                    }
                })
            } else {
                PushAgent.getInstance(this).disable(object : UPushSettingCallback{
                    override fun onSuccess() {
                        SharedPrefsUtil.putCommonValue(this@MessageSettingActivity,SharedPrefsUtil.KEY_PUSH_MESSAGE_ENABLE,false)
                    }

                    override fun onFailure(p0: String?, p1: String?) {
                        onPushSettingFailed(true)
                    }
                })
            }
        }

        target_switch.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefsUtil.putCommonValue(this,SharedPrefsUtil.KEY_TARGET_MESSAGE_ENABLE,isChecked)
        }
    }

    private fun onPushSettingFailed(previous: Boolean) {
        // The push callbacks are not assumed to arrive on the main thread, so the switch is
        // changed here.
        runOnUiThread {
            // setChecked calls the listener before returning, so the flag has to be set before the
            // change and cleared after it.
            revertingPush = true
            push_switch.isChecked = previous
            revertingPush = false
            Toast.makeText(this, "推送设置失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }

}
