/*
 * Second step of phone login: it shows where the code was sent, counts down before a resend is
 * allowed, and signs in with the typed code. ARouter injects the route arguments in onCreate
 * before the base setup runs. phone and nationCode must be present because initView reads them,
 * while path and bundle are optional and are checked with isInitialized. loginState and codeState
 * both drive the shared loading dialog. A successful login may navigate to a caller-given route,
 * posts LoginPhoneFinishEvent and finishes, and the single CountDownTimer restarts after each
 * successful resend.
 */
package com.evvara.yola.module_user.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.event.LoginPhoneFinishEvent
import com.alvorio.lib_base.util.closeSoftKeyboard
import com.alvorio.lib_base.util.openSoftKeyboard
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ActivityLoginCodeBinding
import com.evvara.yola.module_user.model.LoginModel
import org.greenrobot.eventbus.EventBus

/**
 * 验证码页面
 */
@Route(path = "/user/activity/login/code")
class LoginCodeActivity : BaseVMActivity<LoginModel, ActivityLoginCodeBinding>() {
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Like nationId, nationCode and nationName, this is read without a check, so a missing
     * argument makes its first read throw.
     */
    @Autowired
    lateinit var phone: String

    @Autowired
    lateinit var nationId: String

    @Autowired
    lateinit var nationCode: String

    @Autowired
    lateinit var nationName: String

    /**
     * Optional route to open after a successful login; it is only read after an isInitialized
     * check.
     */
    @Autowired
    lateinit var path: String

    /**
     * Optional extras for that route; they are forwarded only when injected.
     */
    @Autowired
    lateinit var bundle: Bundle

    /**
     * Created in initView; onDestroy checks isInitialized so it still works if the timer was never
     * created.
     */
    private lateinit var timer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields are filled before the base class's
        // setup reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        if (this::timer.isInitialized) {
            // Cancelling stops further ticks from touching views of a destroyed page.
            timer.cancel()
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_login_code

    override fun initVM(): LoginModel = LoginModel()

    override fun initView() {
        loadingDialog = LoadingDialog(this@LoginCodeActivity)
        findViewById<TextView>(R.id.tip_tv).text =
            String.format("验证码已通过信息的方式发送至 +%s%s", nationCode, phone)
        // Runs 60000 ms with ticks every 1000 ms. The label shows whole seconds left, truncated,
        // so 59980 ms shows 59s.
        timer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.get_code_tv).text =
                    String.format("重新发送%ds", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Re-enables the resend button that a successful resend disabled.
                findViewById<TextView>(R.id.get_code_tv).isEnabled = true
                findViewById<TextView>(R.id.get_code_tv).text = "重新发送"
            }
        }
        timer.start()
        //弹起输入法
        val editText = findViewById<EditText>(R.id.code_et)
        editText.isFocusableInTouchMode = true;
        editText.isFocusable = true;
        editText.requestFocus()
        openSoftKeyboard(editText)
    }

    override fun startObserve(model: LoginModel) {
        model.loginState.observe(this, object : Observer<BaseUiState<String>> {

            override fun onChanged(uiState: BaseUiState<String>) {
                // Order matters: loading is checked before failure and success. Any other state
                // leaves the dialog as it is.
                when {
                    uiState.isShowLoading -> {
                        loadingDialog.show()
                    }

                    uiState.isFailed != null -> {
                        loadingDialog.dismiss()
                        toast(uiState.isFailed!!)
                    }

                    uiState.isSuccess != null -> {
                        loadingDialog.dismiss()
                        toast(uiState.isSuccess!!)
                        // The redirect is optional, and so is the bundle passed with it.
                        if (this@LoginCodeActivity::path.isInitialized) {
                            ARouter.getInstance().build(path).with(if (this@LoginCodeActivity::bundle.isInitialized) bundle else null).navigation()
                        }
                        //登录完成，关闭登录页
                        EventBus.getDefault().post(LoginPhoneFinishEvent())
                        // Closes this page after the event is posted and any navigation has
                        // started.
                        finish()
                    }
                }
            }
        })
        model.codeState.observe(this, object : Observer<BaseUiState<String>> {

            override fun onChanged(uiState: BaseUiState<String>) {
                when {
                    uiState.isShowLoading -> {
                        loadingDialog.show()
                    }

                    uiState.isSuccess != null -> {
                        loadingDialog.dismiss()
                        toast(uiState.isSuccess)
                        // Blocks further resends until onFinish. Restarting runs the countdown
                        // again from the full 60 s.
                        findViewById<TextView>(R.id.get_code_tv).isEnabled = false
                        timer.start()
                    }

                    uiState.isFailed != null -> {
                        loadingDialog.dismiss()
                        toast(uiState.isFailed)
                    }
                }
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.get_code_tv).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Requests a new code for the same number; a success arriving in codeState
                // restarts the countdown.
                mViewModel.getCaptcha(phone, nationCode)
            }
        })
        findViewById<TextView>(R.id.login_tv).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                val code = findViewById<EditText>(R.id.code_et).text.toString()
                // Only an empty code is rejected; its length and format are left to the server.
                if (code.isEmpty()) {
                    toast("请输入验证码")
                    return
                }
                // Hides the keyboard that initView opened before the loading dialog appears.
                closeSoftKeyboard(findViewById<EditText>(R.id.code_et))
                // The result arrives through loginState, which handles navigation and closing.
                mViewModel.loginWithCode(phone, code, nationId, nationName)
            }
        })
    }
}
