/*
 * Receives WeChat Pay results and forwards them to the shared payResultBlock callback. Both
 * onCreate and onNewIntent pass the incoming intent to the IWXAPI, which calls back onResp with
 * the payment response. onResp maps the error code to a PayResult, then finishes the activity
 * after a short delay. The window is also set up so content extends under a transparent status
 * bar.
 */
package com.evvara.yola.wxapi

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import com.evvara.yola.lib_common.pay.PayResult
import com.evvara.yola.lib_common.pay.payResultBlock
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * des:微信支付回调
 */
class WXPayEntryActivity:Activity(),IWXAPIEventHandler {

    /**
     * Created in onCreate. onNewIntent uses it, so it relies on onCreate having already run.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 取消透明状态栏，使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 布局延伸到状态栏，并设置状态栏颜色
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // 设置透明状态栏,这样才能让 ContentView 向上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID")
        // handleIntent dispatches the WeChat data in the intent to onReq or onResp on this
        // activity.
        api.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent){
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the latest delivery.
        setIntent(intent)
        api.handleIntent(intent,this)
    }

    override fun onResp(baseResp: BaseResp) {
        // Only OK, user cancel and ERR_COMM get specific results, and every other code maps to
        // unkown. If payResultBlock is null, no one is notified.
        when(baseResp.errCode){
            BaseResp.ErrCode.ERR_OK ->payResultBlock?.invoke(PayResult.success)
            BaseResp.ErrCode.ERR_USER_CANCEL -> payResultBlock?.invoke(PayResult.cancel)
            BaseResp.ErrCode.ERR_COMM -> payResultBlock?.invoke(PayResult.failed)
            else -> payResultBlock?.invoke(PayResult.unkown)
        }
        // The Handler is bound to the calling thread's looper. The activity closes 200 ms after
        // the result is delivered.
        Handler().postDelayed(Runnable { finish() },200)
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    override fun onReq(baseReq: BaseReq) {

    }

}
