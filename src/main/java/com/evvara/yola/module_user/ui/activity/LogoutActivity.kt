/*
 * Shows the logout notice screen, which asks UserInfoModel to load user info when it starts but
 * observes none of its state.
 */
package com.evvara.yola.module_user.ui.activity

import android.widget.TextView

import com.alvorio.lib_base.base.BaseVMActivity
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ActivityLogoutBinding
import com.evvara.yola.module_user.model.UserInfoModel

/**
 * 注销登录
 */
class LogoutActivity : BaseVMActivity<UserInfoModel,ActivityLogoutBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_logout

    override fun initVM(): UserInfoModel  = UserInfoModel()

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.save_tv).setOnClickListener {
            // The screen finishes right after opening LogoutSureActivity, so going back from the
            // confirmation skips this screen.
            startActivity(LogoutSureActivity::class.java)
            finish()
        }
    }

    override fun initData() {
        mViewModel.getUserInfo()
    }

    override fun initView() {
    }

    override fun startObserve(model: UserInfoModel) {
    }
}
