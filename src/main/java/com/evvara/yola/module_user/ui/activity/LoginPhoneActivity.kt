/*
 * Runs a phone-number login screen that first tries carrier one-tap login through the UMVerify SDK
 * and falls back to a manual form for requesting an SMS code. initView hides the form and calls
 * onceLogin, which sets up the token listener, a custom overlay layout and the UI config, then
 * asks for a token. A token with code 600000 goes to mViewModel.loginWithToken, and its outcome
 * arrives through loginState. On the manual path, get_code_tv calls getCaptcha, and codeState
 * success opens the code screen. The nation fields and the optional path and bundle are carried
 * through whichever route completes.
 */
package com.evvara.yola.module_user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.constant.UM_AUTH_INFO
import com.alvorio.lib_base.constant.WEB_PRIVACY
import com.alvorio.lib_base.constant.WEB_USER_RULE
import com.alvorio.lib_base.event.LoginPhoneFinishEvent
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ActivityLoginPhoneBinding
import com.evvara.yola.module_user.model.LoginModel
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

import org.greenrobot.eventbus.Subscribe

import com.evvara.yola.lib_common.R as CommonR

/**
 * @Description 手机号登录
 */
@Route(path = "/user/activity/login/phone")
class LoginPhoneActivity : BaseVMActivity<LoginModel, ActivityLoginPhoneBinding>() {

    /**
     * Optional target route injected by ARouter; nothing guarantees it is set, so every read first
     * checks isInitialized. When it is present, a successful login navigates there before
     * finishing.
     */
    @Autowired(name = "path")
    lateinit var path: String
    @Autowired(name = "bundle")
    lateinit var bundle: Bundle

    /**
     * Defaults until a NationCodeActivity result replaces all three together. nationCode is sent
     * with getCaptcha, and all three are forwarded to the code screen.
     */
    private var nationId: String = "1" //国籍id
    private var nationCode: String = "86" //国籍code
    private var nationName: String = "中国" //国籍名称
    /**
     * Created in initView before onceLogin runs, so the SDK callbacks and observers can rely on
     * it.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Assigned in onceLogin before getLoginToken is called, so the listener and the loginState
     * observer can use it by the time they fire.
     */
    private lateinit var umVerifyHelper: UMVerifyHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so path and bundle are already filled when later
        // lifecycle steps read them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_phone
    }

    override fun initVM(): LoginModel {
        return LoginModel()
    }

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        // The manual form stays hidden during the one-tap attempt and is revealed only by
        // onTokenFailed with a code other than 700000.
        findViewById<ConstraintLayout>(R.id.login_layout)
            .visibility = View.INVISIBLE
        onceLogin()

    }

    /**
     * 本机一键登录
     */
    private fun onceLogin(){

        loadingDialog.show()
        // The result listener is registered at getInstance. Its callbacks read umVerifyHelper,
        // which is assigned before any token request starts.
        umVerifyHelper = UMVerifyHelper.getInstance(this@LoginPhoneActivity,
                object : UMTokenResultListener{
                    override fun onTokenSuccess(p0: String?) {
                        // The dialog is dismissed for every success callback, but only code 600000
                        // proceeds to login. Any other code leaves the form invisible.
                        loadingDialog.dismiss()
                        val tokenRet = UMTokenRet.fromJson(p0)
                        when(tokenRet.code){
                            "600000" -> {
                                //成功回调
                                umVerifyHelper.hideLoginLoading()
                                //一键登录
                                mViewModel.loginWithToken(tokenRet.token)
                            }
                        }
                    }

                    override fun onTokenFailed(p0: String?) {
                        // Code 700000 closes the activity without showing the form. Every other
                        // failure code dismisses loading and shows the manual form.
                        when (UMTokenRet.fromJson(p0).code) {
                            "700000"->{
                                finish()
                            }else -> {
                                loadingDialog.dismiss()
                                //取号失败回调
                                umVerifyHelper.hideLoginLoading()
                                findViewById<ConstraintLayout>(R.id.login_layout)
                                        .visibility = View.VISIBLE
                            }
                        }
                    }
                }
        )

        umVerifyHelper.setAuthSDKInfo(UM_AUTH_INFO)
        // A custom XML layout is drawn over the authorization page. Its back_btn finishes this
        // activity and also quits the SDK page, so neither stays open.
        val registerView = UMAuthRegisterXmlConfig.Builder()
                .setLayout(CommonR.layout.layout_login_auth, object : UMAbstractPnsViewDelegate() {
                    public override fun onViewCreated(p0: View?) {
                        // If the SDK passes a null view, no back handler is attached.
                        if (p0 != null) {
                            val backIv = p0.findViewById<ImageView>(R.id.back_btn)
                            backIv?.setOnClickListener {
                                finish()
                                umVerifyHelper.quitLoginPage()//退出当前授权页面
                            }
                        } }
                }).build()
        umVerifyHelper.addAuthRegisterXmlConfig(registerView)

        // Resource ids are passed as strings via toString. The vertical offsets stack logo,
        // slogan, number field, login button and switch link at 20, 110, 160, 240 and 300.
        val config = UMAuthUIConfig.Builder()
                .setLightColor(true)//statusBar字体颜色是否为深色
                .setNavHidden(true) //隐藏导航栏
                .setLogoImgPath(CommonR.mipmap.start_logo.toString())
                .setLogBtnTextSize(18)
                .setLogBtnHeight(40)
                .setLogoHeight(80)
                .setLogoWidth(80)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnBackgroundPath(CommonR.drawable.selector_btn.toString())
                .setSloganTextSize(13)
                .setSwitchAccText("其他手机号码登录")
                .setProtocolGravity(Gravity.START)
                .setAppPrivacyColor(ActivityCompat.getColor(this@LoginPhoneActivity, R.color.text_color_common_7), ActivityCompat.getColor(this, R.color.colorPrimary))
                .setPrivacyTextSize(13)
                .setCheckedImgPath(CommonR.drawable.ic_check_box_selected.toString())
                .setUncheckedImgPath(CommonR.drawable.ic_check_box_unselect.toString())
                .setCheckBoxWidth(30)
                .setCheckBoxHeight(30)
                .setAppPrivacyOne("《用户协议》",WEB_USER_RULE)
                .setAppPrivacyTwo("《隐私政策》", WEB_PRIVACY)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoOffsetY(20)
                .setSloganOffsetY(110)
                .setNumFieldOffsetY(160)
                .setLogBtnOffsetY(240)
                .setSwitchOffsetY(300)
                .create()
        umVerifyHelper.setAuthUIConfig(config)
        // The timeout is 5 * 1000 = 5000 ms; the result arrives through the listener above.
        umVerifyHelper.getLoginToken(this@LoginPhoneActivity, 5 * 1000)
    }

    override fun startObserve(model: LoginModel) {
        // when takes the first matching branch: loading, then success, then failure. On success
        // the code screen receives the phone_et text as it reads at that moment, not the value
        // sent to getCaptcha.
        model.codeState.observe(this, { obj ->
            when {
                obj.isShowLoading -> {
                    loadingDialog.show()
                }
                obj.isSuccess != null -> {
                    loadingDialog.dismiss()
                    obj.isSuccess.toast()
                    ARouter.getInstance().build("/user/activity/login/code")
                            .withString("path",if (this::path.isInitialized) path else null)
                            .withBundle("bundle",if (this::bundle.isInitialized) bundle else null)
                            .withString("phone",findViewById<EditText>(R.id.phone_et)
                                    .text.toString())
                            .withString("nationId",nationId)
                            .withString("nationCode",nationCode)
                            .withString("nationName",nationName)
                            .greenChannel().navigation()
                }
                obj.isFailed != null -> {
                    loadingDialog.dismiss()
                    obj.isFailed.toast()
                }
            }
        })
        // Failure is checked before success here, so a state carrying both shows only the failure
        // message.
        model.loginState.observe(this, { obj ->
            when {
                obj.isShowLoading -> {
                    loadingDialog.show()
                }
                obj.isFailed != null -> {
                    loadingDialog.dismiss()
                    obj.isFailed!!.toast()
                }
                obj.isSuccess != null -> {
                    loadingDialog.dismiss()
                    obj.isSuccess!!.toast()
                    if (this::path.isInitialized){
                        ARouter.getInstance().build(path)
                                .with(if (this::bundle.isInitialized) bundle else null).navigation()
                        // With a path, the SDK page is quit and the activity finished 500 ms after
                        // the navigation call. Without a path, both happen immediately.
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                            override fun run() {
                               umVerifyHelper.quitLoginPage()
                                finish()
                            }
                        },500)
                    }else {
                        umVerifyHelper.quitLoginPage()
                        finish()
                    }
                }
            }
        })

    }

    override fun setListener() {
        super.setListener()
        // Both spans are placed by offsets from the end of service_content. The privacy link
        // covers the last 6 characters, and the user-rule link covers length-13 to length-7. For
        // example, with length 20, privacy spans 14–20 and user rule spans 7–13. A string shorter
        // than 13 characters would give negative offsets.
        val string1 = SpannableString(resources.getString(R.string.service_content))
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/common/activity/web")
                        .withString("url", WEB_PRIVACY)
                        .greenChannel().navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link in the primary color without an underline, overriding the default
                // link styling.
                ds.color = ActivityCompat.getColor(this@LoginPhoneActivity, R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/common/activity/web")
                        .withString("url", WEB_USER_RULE)
                        .greenChannel().navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ActivityCompat.getColor(this@LoginPhoneActivity, R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        string1.setSpan(span, string1.length - 6, string1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string1.setSpan(span1, string1.length - 13, string1.length - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.policy_tip_tv).text = string1
        // Without LinkMovementMethod, touches on the TextView never reach the ClickableSpan
        // onClick handlers.
        findViewById<TextView>(R.id.policy_tip_tv).movementMethod = LinkMovementMethod.getInstance()

        findViewById<LinearLayout>(R.id.nation_layout).setOnClickListener {
            // Request code 1 must match the check in onActivityResult, or the chosen nation is
            // ignored.
            startActivity(NationCodeActivity::class.java,1)

        }
        findViewById<LinearLayout>(R.id.password_login_layout).setOnClickListener {
            // Password login receives the same optional path and bundle, passed as null when
            // absent.
            ARouter.getInstance().build("/user/activity/login/password")
                    .withString("path",if (this::path.isInitialized) path else null)
                    .withBundle("bundle",if (this::bundle.isInitialized) bundle else null)
                    .greenChannel().navigation()
        }
        findViewById<TextView>(R.id.get_code_tv).setOnClickListener {
            // Consent is checked before the phone number. The only phone check is non-emptiness,
            // with no format validation, and the current nationCode is sent with it.
            if (!findViewById<CheckBox>(R.id.policy_cb).isChecked) {
                "请同意服务条款".toast()
                return@setOnClickListener
            }
            findViewById<EditText>(R.id.phone_et)
                    .text.toString().run {
                        if(isEmpty()){
                            "请输入手机号".toast()
                            return@setOnClickListener
                        }
                        mViewModel.getCaptcha(this,nationCode)
                    }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1 with data is applied. A null bean leaves the previous
        // nation values and label unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null){
            val bean = NationCodeActivity.getResultBean(data)
            bean?.run {
                nationId = this.nation_id
                nationCode = this.nation_code
                nationName = this.nation_name
                // The label shows the code with a plus sign; for example, "86" becomes "+86".
                findViewById<TextView>(R.id.nation_tv).text = String.format("+%s",bean.nation_code)
            }

        }
    }
    /**
     * Receiving a LoginPhoneFinishEvent closes this screen. eventBus returning true is what this
     * class supplies alongside the subscriber.
     */
    @Subscribe
    fun finishEvent(event: LoginPhoneFinishEvent){
        finish()
    }

    override fun eventBus(): Boolean {
        return true
    }
}
