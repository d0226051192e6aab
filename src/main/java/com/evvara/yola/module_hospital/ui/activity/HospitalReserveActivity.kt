/*
 * Collects a name and phone number and books the hospital whose id came in the launch intent. The
 * save button rejects empty fields, hides the keyboard and calls reserveHospital. Results come
 * back through uiState. Loading shows a dialog, success replaces it with a tip whose confirm
 * button closes the screen, and failure replaces it with a toast.
 */
package com.evvara.yola.module_hospital.ui.activity

import android.os.Bundle
import android.view.Gravity

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.closeSoftKeyboard
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.databinding.ActivityHospitalReserveBinding
import com.evvara.yola.module_hospital.model.HospitalReserveModel
import kotlinx.android.synthetic.main.activity_hospital_reserve.*

@Route(path = "/hospital/activity/reserve")
class HospitalReserveActivity
    : BaseVMActivity<HospitalReserveModel, ActivityHospitalReserveBinding>() {

    override fun getLayoutId() = R.layout.activity_hospital_reserve
    override fun initVM() = HospitalReserveModel()

    // Filled in by HospitalReserveActivity$$ARouter$$Autowired from the "hospitalId" extra
    lateinit var hospitalId: String

    // Created in initView and used only by the uiState observer.
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        loadingDialog = LoadingDialog(this)
    }

    override fun startObserve(model: HospitalReserveModel) {
        model.uiState.observe(this, Observer {
            // The checks run in order, so a state with isShowLoading set shows the loading dialog
            // even if isSuccess or isFailed is also set.
            when {
                it.isShowLoading -> {
                    loadingDialog.show()
                }
                it.isSuccess != null -> {
                    loadingDialog.dismiss()
                    // A fixed message with no cancel button, so the only way out is confirming,
                    // which finishes the activity.
                    TipDialog(this).setMsg("\u9884\u7ea6\u6210\u529f,\u8bf7\u60a8\u8010\u5fc3\u7b49\u5f85\u56de\u590d")
                            .setMsgGravity(Gravity.CENTER)
                            .setCancelButtonVisible(false)
                            .setDialogListener(object : TipDialog.DialogListener {
                                // Empty because the cancel button is hidden.
                                override fun onCancel() {}
                                override fun onSure() {
                                    finish()
                                }
                            })
                            .show()
                }
                it.isFailed != null -> {
                    loadingDialog.dismiss()
                    // The isFailed text is shown directly as the error message.
                    toast(it.isFailed!!)
                }
            }
        })

    }

    override fun setListener() {
        super.setListener()
        save_tv.setOnClickListener {
            val name = user_name_et.text.toString()
            val phone = user_phone_et.text.toString()
            // Only an empty string is rejected. A name or phone made of spaces passes, and the
            // phone's format is not checked.
            if (name.isEmpty()) {
                toast("\u8bf7\u8f93\u5165\u60a8\u7684\u59d3\u540d")
                return@setOnClickListener
            }
            if (phone.isEmpty()) {
                toast("\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7")
                return@setOnClickListener
            }
            // Hides the keyboard before the request so the loading dialog is not covered.
            closeSoftKeyboard(user_phone_et)


            mViewModel.reserveHospital(hospitalId, name, phone)
        }
    }

}
