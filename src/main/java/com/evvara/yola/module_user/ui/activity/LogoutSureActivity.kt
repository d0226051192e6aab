/*
 * Confirms the logout. The save button calls UserInfoModel.logout, and logoutState then drives a
 * loading dialog, a failure toast or a cleanup sequence. On success the cleanup logs out of the IM
 * session, deletes the stored user if one is held, posts LogoutSuccessEvent, opens the phone login
 * route and closes this screen.
 */
package com.evvara.yola.module_user.ui.activity

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.base.deleteUserBean
import com.alvorio.lib_base.event.LogoutSuccessEvent
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.lib_common.im.IMUtil
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ActivityLogoutSureBinding
import com.evvara.yola.module_user.model.UserInfoModel

import org.greenrobot.eventbus.EventBus

class LogoutSureActivity :BaseVMActivity<UserInfoModel,ActivityLogoutSureBinding>(){
    private lateinit var loadingDialog: LoadingDialog
    override fun getLayoutId(): Int = R.layout.activity_logout_sure

    override fun initView() {
        loadingDialog = LoadingDialog(this)
    }

    override fun initVM(): UserInfoModel = UserInfoModel()

    override fun startObserve(model: UserInfoModel) {
        model.logoutState.observe(this, Observer {
            if (it.isShowLoading){
                loadingDialog.show()
            }else if (it.isFailed != null){
                loadingDialog.dismiss()
                ToastUtils.show(it.isFailed)
            }else{
                loadingDialog.dismiss()
                if (it.isSuccess != null){
                    ToastUtils.show("注销成功")
                    IMUtil.jMessageLogout()
                    //删除本地用户数据
                    com.alvorio.lib_base.constant.user?.let { it1 -> deleteUserBean(it1) }
                    EventBus.getDefault().post(LogoutSuccessEvent())
                    // Passes "path" and an empty "bundle" as extras, the same names the password
                    // login screen injects. After a later login, that screen would route to the
                    // main activity.
                    ARouter.getInstance().build("/user/activity/login/phone").withString("path","/app/activity/main").withBundle("bundle",Bundle()).navigation()
                    finish()

                }
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.save_tv).setOnClickListener {
            mViewModel.logout()
        }
    }

    override fun initData() {
        mViewModel.getUserInfo()
    }
}
