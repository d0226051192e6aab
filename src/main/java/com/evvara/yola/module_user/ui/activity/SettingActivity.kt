/*
 * A settings screen that shows the app version, the cache size and a new-version tag, then sends
 * each row tap to another screen, a web page, the app market, an update check or a cache clear.
 * initView reads views through synthetic accessors, so it relies on initPre having set the content
 * view first. onResume re-reads the shared user value on every return, so login-dependent rows
 * follow changes made on other screens. Signing out goes through a confirmation dialog before any
 * state is touched.
 */
package com.evvara.yola.module_user.ui.activity

import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.base.deleteUserBean
import com.alvorio.lib_base.constant.NEW_VERSION
import com.alvorio.lib_base.constant.WEB_ABOUT_US
import com.alvorio.lib_base.constant.WEB_PRIVACY
import com.alvorio.lib_base.constant.WEB_USER_RULE
import com.alvorio.lib_base.event.LogoutSuccessEvent
import com.alvorio.lib_base.util.CleanDataUtils
import com.alvorio.lib_base.util.MarketTools
import com.alvorio.lib_base.util.getAppVersionName
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.lib_common.im.IMUtil
import com.evvara.yola.lib_common.update.checkUpdate
import com.evvara.yola.module_user.R
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus

/**
 * 设置页面
 */
class SettingActivity : BaseActivity(true) {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initPre() {
        // The returned binding is discarded; views are reached through the synthetic imports
        // instead.
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            getLayoutId()
        )
    }

    override fun initView() {
        // A version name of 1.2.0 is shown as V1.2.0.
        version_tv.text = "V${getAppVersionName(this)}"
        cache_size_tv.text = CleanDataUtils.getTotalCacheSize(this)
        // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift.
        new_tag_tv.visibility =
            if (NEW_VERSION) View.VISIBLE else View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Set here instead of in initView so that a sign-out or account removal on another screen
        // is reflected when this one resumes; both rows appear only while a user is present.
        exit_tv.visibility =
            if (com.alvorio.lib_base.constant.user != null) View.VISIBLE else View.GONE
        logout_account_layout.visibility =
            if (com.alvorio.lib_base.constant.user == null) View.GONE else View.VISIBLE
    }

    override fun setListener() {
        super.setListener()
        message_setting_layout.setOnClickListener {
            startActivity(MessageSettingActivity::class.java)
        }
        update_password_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/user/activity/password/update")
                .withInt("type", 1)
                .navigation()
        }
        logout_account_layout.setOnClickListener {
            startActivity(LogoutActivity::class.java)
        }
        update_version_layout.setOnClickListener {
            checkUpdate(this, true)
        }
        feedback_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/user/activity/feedback")
                .navigation()
        }
        evaluate_layout.setOnClickListener {
            MarketTools.getTools().startMarket(this)
        }
        protocol_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/common/activity/web")
                .withString("url", WEB_USER_RULE)
                .greenChannel()
                .navigation()
        }
        privacy_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/common/activity/web")
                .withString("url", WEB_PRIVACY)
                .greenChannel()
                .navigation()
        }
        clear_cache_tv.setOnClickListener {
            CleanDataUtils.clearAllCache(this)
            // Recomputed after clearing so the label shows what is left rather than the old total.
            cache_size_tv.text = CleanDataUtils.getTotalCacheSize(this)
        }
        about_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/common/activity/web")
                .withString("url", WEB_ABOUT_US)
                .greenChannel()
                .navigation()
        }
        exit_tv.setOnClickListener {
            TipDialog(this).setMsg("确定要退出当前登录的账号？")
                .setMsgGravity(Gravity.CENTER)
                .setDialogListener(object : TipDialog.DialogListener {
                    override fun onSure() {
                        // Order matters: the IM session ends and the stored user is deleted before
                        // the event is posted, so subscribers see a logged-out state, and then the
                        // screen closes.
                        IMUtil.jMessageLogout()
                        com.alvorio.lib_base.constant.user?.let { deleteUserBean(it) }
                        EventBus.getDefault().post(LogoutSuccessEvent())
                        finish()
                    }

                    // Cancelling leaves the session untouched.
                    override fun onCancel() {

                    }
                })
                .show()
        }
    }
}
