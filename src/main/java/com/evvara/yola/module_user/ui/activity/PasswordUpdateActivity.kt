/*
 * Lets the user reset or change a password with an SMS captcha: type 0 means reset with an
 * editable phone field, and any other value means change using the stored user's mobile. The phone
 * number and nation code go to the model's getCaptcha, and a success in codeState starts a
 * 60-second resend countdown. The save button validates the form and calls setUserPassword, and a
 * success in uiState finishes the screen. The nation code starts as "86" and is replaced by the
 * result from NationCodeActivity. Both state observers share one loading dialog.
 */
package com.evvara.yola.module_user.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ActivityPasswordUpdateBinding
import com.evvara.yola.module_user.model.PasswordUpdateModel

@Route(path = "/user/activity/password/update")
class PasswordUpdateActivity : BaseVMActivity<PasswordUpdateModel,ActivityPasswordUpdateBinding>() {


    // filled from the "type" intent extra by the ARouter syringe
    @JvmField
    var type : Int = 0

    private lateinit var timer: CountDownTimer

    /**
     * Sent with every captcha request, and changed only in onActivityResult.
     */
    private var nationCode : String = "86"

    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate sets type from the intent before any setup the base
        // class runs during onCreate.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The timer is created in initView, so this check avoids touching an uninitialized
        // lateinit; cancelling stops ticks from updating views after destruction.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDestroy()
    }

    override fun getLayoutId() = R.layout.activity_password_update


    override fun initVM() = PasswordUpdateModel()

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        // Counts down 60 000 ms in 1000 ms steps, and the label shows whole seconds left; for
        // example, 42 500 ms remaining shows "42s".
        timer = object : CountDownTimer(60 * 1000L,1000){
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.get_captcha_tv).text = String.format("%ds", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Re-enables the button that the success branch of codeState disabled, so a new
                // code can be requested.
                findViewById<TextView>(R.id.get_captcha_tv).isEnabled = true
                findViewById<TextView>(R.id.get_captcha_tv).text = "获取验证码"
            }

        }
        findViewById<TextView>(R.id.title_tv).text = if (type==0){
            "重置密码"
        }else{
            "修改密码"
        }
        // In change mode the phone field is locked and prefilled; if no user is stored, phone is
        // null and the field is left empty.
        findViewById<EditText>(R.id.phone_et).isEnabled = type == 0
        val phone = if (type == 0){
            null
        }else{
            com.alvorio.lib_base.constant.getUser()?.user_mobile
        }
        findViewById<EditText>(R.id.phone_et).setText(phone)
    }

    override fun startObserve(model: PasswordUpdateModel) {
        // Branches are checked in order, so a state with isShowLoading set counts as loading even
        // if other fields are non-null; only the success branch closes the screen.
        model.uiState.observe(this){
            if (it.isShowLoading){
                loadingDialog.show()
            }else if (it.isFailed != null){
                loadingDialog.dismiss()
                toast(it.isFailed!!)
            }else if (it.isError != null){
                loadingDialog.dismiss()
                toast(it.isError!!)
            }else if (it.isSuccess != null){
                loadingDialog.dismiss()
                toast(if (type == 0) "密码重置成功" else "密码修改成功")
                finish()
            }
        }
        model.codeState.observe(this){
            if (it.isShowLoading){
                loadingDialog.show()
            }else if (it.isFailed != null){
                loadingDialog.dismiss()
                toast(it.isFailed!!)
            }else if (it.isError != null){
                loadingDialog.dismiss()
                toast(it.isError!!)
            }else if (it.isSuccess != null){
                loadingDialog.dismiss()
                // Disabling the label before starting the timer blocks repeat requests until
                // onFinish runs.
                findViewById<TextView>(R.id.get_captcha_tv).isEnabled = false
                timer.start()
                toast("验证码发送成功")
            }
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<LinearLayout>(R.id.nation_code_layout).setOnClickListener {
            // onActivityResult matches request code 1 to read the chosen code.
            startActivity(NationCodeActivity::class.java, 1)
        }
        findViewById<TextView>(R.id.get_captcha_tv).setOnClickListener {
            val mobile = findViewById<EditText>(R.id.phone_et).text.toString()
            if (mobile.isEmpty()){
                toast("请输入手机号")
                return@setOnClickListener
            }
            mViewModel.getCaptcha(mobile,nationCode)
        }
        findViewById<TextView>(R.id.save_tv).setOnClickListener {
            // Checks run in order, and the first failure shows its toast and stops: phone,
            // captcha, both passwords non-empty, both at least 6 characters, then equal. For
            // example, "abc123" with confirm "abc124" passes the length check but fails the match.
            val phone = findViewById<EditText>(R.id.phone_et).text.toString()
            if (phone.isEmpty()){
                toast("请输入手机号")
                return@setOnClickListener
            }
            val captcha = findViewById<EditText>(R.id.captcha_et).text.toString()
            if (captcha.isEmpty()){
                toast("请输入验证码")
                return@setOnClickListener
            }
            val password = findViewById<EditText>(R.id.password_et).text.toString()
            val passwordConfirm = findViewById<EditText>(R.id.password_confirm_et).text.toString()
            if (password.isEmpty() || passwordConfirm.isEmpty()){
                toast("请输入密码")
                return@setOnClickListener
            }
            if (password.length < 6 || passwordConfirm.length < 6){
                toast("密码长度为6-18位")
                return@setOnClickListener
            }
            if (!password.contentEquals(passwordConfirm)){
                toast("两次密码不一致")
                return@setOnClickListener
            }
            mViewModel.setUserPassword(phone, captcha, password, passwordConfirm)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code leaves nationCode unchanged; a bean with
        // nation_code "44" sets nationCode to "44" and the label to "+44".
        if (resultCode == RESULT_OK && requestCode == 1){
            val bean = NationCodeActivity.getResultBean(data)
            if (bean != null){
                nationCode = bean.nation_code
                findViewById<TextView>(R.id.code_tv).text = String.format("+%s", bean.nation_code)
            }
        }
    }
}
