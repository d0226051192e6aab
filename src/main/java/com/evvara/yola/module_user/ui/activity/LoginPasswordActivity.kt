/*
 * Runs the phone-and-password sign-in screen. A tap on the login button checks the policy checkbox
 * and both text fields, then passes phone, password and the chosen nation id and name to
 * LoginModel.loginWithPassword. The model's loginState drives the loading dialog and toasts. On
 * success the screen optionally routes to the injected path with the injected bundle, posts
 * LoginPhoneFinishEvent and closes itself. Picking a dialling code goes through NationCodeActivity
 * with request code 1, and its result replaces nationId and nationName in onActivityResult.
 */
package com.evvara.yola.module_user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.constant.WEB_PRIVACY
import com.alvorio.lib_base.constant.WEB_USER_RULE
import com.alvorio.lib_base.event.LoginPhoneFinishEvent
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.bean.NationCodeBean
import com.evvara.yola.module_user.databinding.ActivityLoginPasswordBinding
import com.evvara.yola.module_user.model.LoginModel

import org.greenrobot.eventbus.EventBus

/**
 * 账号密码登录
 */
@Route(path = "/user/activity/login/password")
class LoginPasswordActivity : BaseVMActivity<LoginModel, ActivityLoginPasswordBinding>(){
    /**
     * Optional routing extras that may never be set when the caller omits them, which is why the
     * success branch checks isInitialized before reading either one.
     */
    @Autowired
    lateinit var bundle:Bundle
    @Autowired
    lateinit var path:String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Autowired fields are already filled when
        // the base class starts its work.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Default nation sent with every login request until a valid result from NationCodeActivity
     * replaces both values.
     */
    private var nationId = "1"
    private var nationName = "中国"

    private lateinit var loadingDialog: LoadingDialog

    override fun getLayoutId(): Int  = R.layout.activity_login_password

    override fun initVM(): LoginModel = LoginModel()

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        // The policy box starts ticked, so login is allowed unless the user unticks it.
        findViewById<CheckBox>(R.id.policy_cb).isChecked = true
    }

    override fun startObserve(model: LoginModel) {
        // The branches are tried in order: a loading state only shows the dialog, a failure
        // message takes priority over a success message, and a state with none of these does
        // nothing.
        model.loginState.observe(this, Observer {
            if (it.isShowLoading){
                loadingDialog.show()
            }else if (it.isFailed != null){
                loadingDialog.dismiss()
                toast(it.isFailed!!)
            }else if (it.isSuccess != null){
                loadingDialog.dismiss()
                toast(it.isSuccess!!)
                // Without an injected path the screen just posts the event and closes; a missing
                // bundle means the route carries no extras.
                if (this::path.isInitialized){
                    ARouter.getInstance().build(path).with(if (this::bundle.isInitialized) bundle else null).navigation()
                }
                EventBus.getDefault().post(LoginPhoneFinishEvent())
                finish()
            }
        })
    }

    override fun setListener() {
        super.setListener()
        //协议
        val spannableString = SpannableString(getResources().getString(
                R.string.service_content))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {

                ARouter.getInstance().build("/common/activity/web")
                        .withString("url", WEB_PRIVACY)
                        .greenChannel()
                        .navigation()
            }

            public override fun updateDrawState(ds: TextPaint) { // 去除超链接的下划线
                super.updateDrawState(ds)
                ds.color = ActivityCompat.getColor(this@LoginPasswordActivity, R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                ARouter.getInstance().build("/common/activity/web")
                        .withString("url", WEB_USER_RULE)
                        .greenChannel()
                        .navigation()
            }

            public override fun updateDrawState(ds: TextPaint) { // 去除超链接的下划线
                super.updateDrawState(ds)
                ds.color = ActivityCompat.getColor(this@LoginPasswordActivity, R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        // Both spans are counted from the end of service_content. The last 6 characters link to
        // WEB_PRIVACY, and the range length-13 to length-7 links to WEB_USER_RULE, leaving one
        // unlinked character between them. For example, with a 30-character string, privacy covers
        // indices 24 to 30 and the user rules cover 17 to 23. Rewording the end of the string
        // shifts which characters are clickable.
        spannableString.setSpan(clickableSpan, spannableString.length - 6, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickableSpan2, spannableString.length - 13, spannableString.length - 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.policy_tip_tv).setText(spannableString)
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
        // onClick handlers.
        findViewById<TextView>(R.id.policy_tip_tv).movementMethod = LinkMovementMethod.getInstance()
        //选择国际区号
        findViewById<LinearLayout>(R.id.nation_layout).setOnClickListener {
            // Request code 1 is the code onActivityResult checks before it reads a nation result.
            startActivity(NationCodeActivity::class.java, 1)
        }
        findViewById<ImageView>(R.id.password_visibility_iv).setOnClickListener {
            // Toggles the icon's selected state, where selected means the password is shown as
            // plain text. The cursor is then placed back at the end of the text.
            findViewById<ImageView>(R.id.password_visibility_iv).isSelected = !findViewById<ImageView>(R.id.password_visibility_iv).isSelected
            findViewById<EditText>(R.id.password_et).setTransformationMethod(if (findViewById<ImageView>(R.id.password_visibility_iv).isSelected()) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance())
            findViewById<EditText>(R.id.password_et).setSelection(findViewById<EditText>(R.id.password_et).text.length)
        }
        findViewById<TextView>(R.id.forget_password_tv).setOnClickListener {
            // This launch also uses request code 1, so its OK result is passed through
            // NationCodeActivity.getResultBean too; nothing changes unless a bean comes back.
            startActivity(PasswordUpdateActivity::class.java, 1)
        }
        findViewById<TextView>(R.id.login_tv).setOnClickListener {
            // Checks run in order: policy, then phone, then password. The first failing check
            // shows its toast and no request is sent. Only emptiness is tested, so whitespace-only
            // input passes.
            if (findViewById<CheckBox>(R.id.policy_cb).isChecked()) {
                val phone = findViewById<EditText>(R.id.phone_et).text.toString()
                if (phone.isNullOrEmpty()) {
                    toast("请输入手机号")
                } else {
                    val password = findViewById<EditText>(R.id.password_et).text.toString()
                    if (password.isNullOrEmpty()) {
                        toast("请输入密码")
                    } else {
                        mViewModel.loginWithPassword(phone, password, nationId, nationName)
                    }
                }
            } else {
                toast("请同意服务条款")
            }
        }
        findViewById<LinearLayout>(R.id.code_login_layout).setOnClickListener{
            ARouter.getInstance().build("/user/activity/login/phone").navigation()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // State changes only for an OK result with request code 1, non-null data and a parsed
        // bean. The label gets a leading plus, so nation_code 86 is shown as "+86".
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    val bean: NationCodeBean? = NationCodeActivity.getResultBean(data)
                    if (bean != null) {
                        nationId = bean.nation_id
                        nationName = bean.nation_name
                        findViewById<TextView>(R.id.nation_tv).setText(String.format("+%s", bean.nation_code))
                    }
                }
            }
        }
    }
}
